package ltk.sdk;

/** A place table whose records are read in the user's order. */
public class FavoriteDatabase extends PlaceDatabase {

    public FavoriteDatabase(SqlStorage storage, String table) {
        super(storage, table);
    }

    @Override
    String orderBy() {
        return "order_number, _id";
    }
}
