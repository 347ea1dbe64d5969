/*
 * A task that passes its array of named entries to TileDispatcher.loadTiles when executed.
 */
package ltk.sdk;

class TileLoadTask extends Task {
   final TileDispatcher dispatcher;
   final NamedEntry[] tiles;
   
   TileLoadTask(final TileDispatcher dispatcher, final NamedEntry[] tiles) {
      this.dispatcher = dispatcher;
      this.tiles = tiles;
   }
   
   @Override
   public void execute() {
      dispatcher.loadTiles(tiles);
   }
}
