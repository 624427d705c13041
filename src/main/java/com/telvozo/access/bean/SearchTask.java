/*
 * Holds one request's state for the BLE handlers. DelayHandler writes id as the 8-byte user field
 * of the open command and takes the target's address from its mac. MessageHandler reports
 * resultDevices on success, and connectMode is the mode passed back in every result.
 */
package com.telvozo.access.bean;

import java.util.List;

/**
 * One open-door request: the user's id, the doors asked for, whether to connect to the one found,
 * and what the search found.
 */
public class SearchTask {
    private long id;
    private List<DeviceInfo> devices;
    private boolean connectMode;
    private List<ResultDevice> resultDevices;
    /**
     * Stays null until a door is chosen; DelayHandler sends nothing while it is null.
     */
    private ResultDevice targetDevice;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public List<DeviceInfo> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfo> devices) {
        this.devices = devices;
    }

    public boolean isConnectMode() {
        return connectMode;
    }

    public void setConnectMode(boolean connectMode) {
        this.connectMode = connectMode;
    }

    public List<ResultDevice> getResultDevices() {
        return resultDevices;
    }

    public void setResultDevices(List<ResultDevice> resultDevices) {
        this.resultDevices = resultDevices;
    }

    public ResultDevice getTargetDevice() {
        return targetDevice;
    }

    public void setTargetDevice(ResultDevice targetDevice) {
        this.targetDevice = targetDevice;
    }
}
