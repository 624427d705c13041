package com.telvozo.access.ble;

/**
 * Ends an LE scan after its duration and goes on with what was heard.
 */
final class ScanStopTask implements Runnable {
    private final BleManager manager;

    ScanStopTask(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.scanLeDevice(false);
        if (manager.opening) {
            manager.doAfterSearch();
        }
    }
}
