package com.telvozo.access.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A door heard during a scan: the device, its signal strength and its id (the device's address).
 */
public class ScanResult {
    public final String deviceId;
    public final int rssi;
    private final BluetoothDevice device;

    public ScanResult(BluetoothDevice device, int rssi, String deviceId) {
        this.device = device;
        this.rssi = rssi;
        this.deviceId = deviceId;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
