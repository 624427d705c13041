/*
 * Runs when a request's time runs out and ends whatever stage it reached, then calls the callback
 * directly with 10002.
 */
package com.telvozo.access.ble;

/**
 * Ends a request that got no answer in its time: stops scanning, drops the connection and
 * reports 10002.
 */
final class SearchTimeoutTask implements Runnable {
    private final BleManager manager;

    SearchTimeoutTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!manager.opening) {
            return;
        }
        // Cleared first, so a later MessageHandler message or ScanStopTask for this request does
        // nothing.
        manager.opening = false;
        BleManager.scanHandler.removeCallbacks(manager.discoveryRetryTask);
        manager.scanLeDevice(false);
        if (manager.bluetoothAdapter != null && manager.bluetoothAdapter.isDiscovering()) {
            manager.bluetoothAdapter.cancelDiscovery();
        }
        // Only an attempt that is still connecting has a link to drop.
        if (manager.connecting && manager.btService != null) {
            manager.btService.disconnect();
        }
        manager.connecting = false;
        manager.callback.onResult(manager.searchTask.isConnectMode(), "10002");
    }
}
