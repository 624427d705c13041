/*
 * Carries one found door from the search to the caller's onSuccess list. It takes no constructor
 * arguments and makes no checks, so each field stays null or 0 until its setter runs.
 */
package com.telvozo.access.bean;

import android.bluetooth.BluetoothDevice;

/**
 * A requested door that the search found: its address, id, signal strength and the device.
 */
public class ResultDevice {
    private String mac;
    private String deviceId;
    /**
     * Signal strength as the scan reported it, in dBm.
     */
    private int rssi;
    private BluetoothDevice device;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }
}
