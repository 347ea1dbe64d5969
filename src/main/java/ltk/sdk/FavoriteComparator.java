/*
 * Sorts FavoritePlace objects ascending by order number; for example, 3 against 7 gives -1.
 */
package ltk.sdk;

import com.evridor.common.data.FavoritePlace;

import java.util.Comparator;

/** Orders favorites by their order number, lowest first. */
class FavoriteComparator implements Comparator {
    final FavoritePlaceStore owner;

    FavoriteComparator(FavoritePlaceStore owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object first, Object second) {
        int a = ((FavoritePlace) first).getOrderNumber();
        int b = ((FavoritePlace) second).getOrderNumber();
        // Comparing instead of subtracting keeps extreme order numbers from overflowing to the
        // wrong sign.
        return a < b ? -1 : (a == b ? 0 : 1);
    }
}
