/*
 * Delivers one position to a NavEventSink when shouldDeliver accepts it against the navigation
 * state's last position; a null position does nothing.
 */
package ltk.sdk;

import com.jalnetec.nb.data.NavigationState;
import com.jalnetec.nb.data.Position;

public class PositionDeliveryTask extends PositionTask {
    private PositionProvider provider;
    private NavEventSink             consumer;
    private Position             position;


    public PositionDeliveryTask( PositionProvider provider, NavEventSink consumer, Position position ) {
        this.provider = provider;
        this.consumer = consumer;
        this.position = position;
    }

    @Override
    public void run() {
        NavigationState services = this.provider.getNavigationState();

        if ( this.position != null ) {
            if ( shouldDeliver( this.position, services.getLastPosition() ) ) {
                // Recorded as the last position before delivery, so the next task compares against
                // this one.
                services.setLastPosition( this.position );

                if ( Config3.logPositions) {
                    DebugUtil.dumpPosition( this.position );
                }

                this.consumer.onPosition( this.position );
            } else {
                // Rejected positions are dropped, and logged only when logging is enabled.
                if ( this.isLoggingEnabled() ) {
                    this.log( "Skip Position:" + this.position );
                }
            }
        }

    }
}
