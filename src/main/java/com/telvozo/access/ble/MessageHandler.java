package com.telvozo.access.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvozo.access.bean.ResultDevice;

import java.util.List;

/**
 * Hands a finished search or opening to the caller's callback on the main thread, once per
 * request: what 0 the door opened, 1 it did not, 3 the search's list (null when nothing was heard).
 */
final class MessageHandler extends Handler {
    private final BleManager manager;

    MessageHandler(BleManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (!manager.opening) {
            return;
        }
        manager.opening = false;
        manager.connecting = false;
        removeCallbacks(manager.searchTimeoutTask);
        boolean mode = manager.searchTask != null && manager.searchTask.isConnectMode();
        switch (msg.what) {
            case 0:
                manager.callback.onResult(mode, manager.searchTask.getResultDevices());
                break;
            case 1:
                manager.callback.onResult(mode, "10003");
                break;
            case 3:
                List<ResultDevice> devices = (List<ResultDevice>) msg.obj;
                if (devices == null || devices.isEmpty()) {
                    manager.callback.onResult(mode, "10004");
                } else {
                    manager.callback.onResult(mode, devices);
                }
                break;
            default:
                break;
        }
    }
}
