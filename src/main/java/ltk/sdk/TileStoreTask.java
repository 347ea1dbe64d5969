/*
 * A task that passes one tile to TileDispatcher.storeTile when executed.
 */
package ltk.sdk;

class TileStoreTask extends Task {
   final TileDispatcher dispatcher;
   final Tile tile;

   TileStoreTask(final TileDispatcher dispatcher, final Tile tile) {
      this.dispatcher = dispatcher;
      this.tile = tile;
   }

   @Override
   public void execute() {
      dispatcher.storeTile(tile);
   }
}
