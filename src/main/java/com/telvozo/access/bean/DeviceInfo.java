package com.telvozo.access.bean;

/**
 * A door asked for in one search: its Bluetooth address and the id it is matched by in the scan
 * results.
 */
public class DeviceInfo {
    private String mac;
    private String deviceId;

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
}
