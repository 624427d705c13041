/*
 * Filters ACTION_FOUND broadcasts by manager.opening, signal strength and address, then records
 * the devices that pass in scanAddresses and scanResults.
 */
package com.telvozo.access.ble;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvozo.access.bean.ScanResult;

/**
 * Adds the devices a classic discovery finds to the scan results while a request runs.
 */
final class DiscoveryReceiver extends BroadcastReceiver {
    private final BleManager manager;

    DiscoveryReceiver(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothDevice.ACTION_FOUND.equals(intent.getAction()) || !manager.opening) {
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // A broadcast without an RSSI reads as Short.MIN_VALUE, which fails the minRssi check
        // unless minRssi is that low.
        int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
        // The ScanResult is added only when scanAddresses.add returns true. LeScanCallbackImpl
        // adds to the same collection, so both scans share one record of addresses.
        if (device != null && rssi >= manager.minRssi && manager.scanAddresses.add(device.getAddress())) {
            manager.scanResults.add(new ScanResult(device, rssi, device.getAddress()));
        }
    }
}
