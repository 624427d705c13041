package com.telvozo.access.callback;

import com.telvozo.access.bean.ResultDevice;

import java.util.List;

/**
 * The answer to an open-door request. The SDK reports through onResult: a code is a failure
 * (10001 Bluetooth off, 10002 timed out, 10003 the door refused, 10004 no requested door found,
 * 10005 bad parameter, 10008 an opening is already running), a device list a success.
 */
public abstract class ConnectCallback {

    public void onResult(boolean mode, String code) {
        onFailure(mode, code);
    }

    public void onResult(boolean mode, List<ResultDevice> devices) {
        onSuccess(mode, devices);
    }

    public abstract void onSuccess(boolean mode, List<ResultDevice> devices);

    public abstract void onFailure(boolean mode, String code);
}
