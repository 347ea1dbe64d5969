/*
 * Defers a connectivity-change notice: when executed, it makes the monitor notify its registered
 * listeners.
 */
package ltk.sdk;

class ConnectivityChangedTask extends Task {
    final NetworkStatusMonitor monitor;

    ConnectivityChangedTask(NetworkStatusMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void execute() {
        this.monitor.notifyConnectivityChanged();
    }
}
