/*
 * Stores the bound BtSmartService on BleManager.btService, and clears it when the service goes
 * away.
 */
package com.telvozo.access.ble;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.telvozo.access.btsmart.BtSmartService;

/**
 * Keeps the bound BtSmartService on the manager.
 */
final class BindListener implements ServiceConnection {
    private final BleManager manager;

    BindListener(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only the service's own LocalBinder is accepted; any other binder leaves btService as it
        // was.
        if (service instanceof BtSmartService.LocalBinder) {
            manager.btService = ((BtSmartService.LocalBinder) service).getService();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        manager.btService = null;
    }
}
