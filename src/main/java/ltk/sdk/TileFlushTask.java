/*
 * A task that, when executed, asks its TileDispatcher to flush.
 */
package ltk.sdk;

class TileFlushTask extends Task {
   final TileDispatcher dispatcher;

   TileFlushTask(final TileDispatcher dispatcher) {
      this.dispatcher = dispatcher;
   }

   @Override
   public void execute() {
      dispatcher.flush();
   }
}
