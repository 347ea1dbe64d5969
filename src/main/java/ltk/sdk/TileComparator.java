/*
 * Orders tiles by ascending priority for a TileDispatcher; equal priorities compare as -1, so
 * compare never returns 0.
 */
package ltk.sdk;

class TileComparator implements ElementComparator {
   final TileDispatcher dispatcher;
   
   TileComparator(final TileDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }
   
   @Override
   public int compare(final Object left, final Object right) {
      final Tile leftTile = (Tile)left;
      final Tile rightTile = (Tile)right;
      return (leftTile.getPriority() <= rightTile.getPriority())? -1 : 1;
   }
}
