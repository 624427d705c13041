package com.telvozo.access.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.telvozo.access.bean.ScanResult;

/**
 * Collects the doors heard in an LE scan: devices near enough (rssi at least minRssi) that
 * advertise the door service, each once.
 */
final class LeScanCallbackImpl implements BluetoothAdapter.LeScanCallback {
    private final BleManager manager;

    LeScanCallbackImpl(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null || scanRecord == null || rssi < manager.minRssi
                || manager.scanAddresses.contains(device.getAddress())) {
            return;
        }
        if (manager.parseUuids(scanRecord).contains(BleManager.SERVICE_UUID)) {
            manager.scanAddresses.add(device.getAddress());
            manager.scanResults.add(new ScanResult(device, rssi, device.getAddress()));
        }
    }
}
