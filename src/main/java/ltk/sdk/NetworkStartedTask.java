package ltk.sdk;

/**
 * Task that delivers a network start to the monitor's listeners on the pool thread.
 */
class NetworkStartedTask extends Task {
    final NetworkStatusMonitor monitor;

    NetworkStartedTask(NetworkStatusMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void execute() {
        this.monitor.notifyNetworkStarted();
    }
}
