package com.telvozo.access.ble;

/**
 * One second into a classic discovery: reports what it found, or scans LE again.
 */
final class DiscoveryRetryTask implements Runnable {
    private final BleManager manager;

    DiscoveryRetryTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!manager.opening) {
            return;
        }
        if (manager.scanResults.size() > 0) {
            manager.reportScanResults();
        } else {
            manager.bluetoothAdapter.cancelDiscovery();
            manager.scanLeDevice(true);
        }
    }
}
