package com.telvozo.access;

import android.content.Context;

import com.telvozo.access.ble.BleManager;
import com.telvozo.access.callback.ConnectCallback;

import java.util.List;

/**
 * The access SDK's entry: opens a door over Bluetooth LE and frees the SDK's resources.
 */
public final class AccessManager {
    private AccessManager() {
    }

    /**
     * @param userId   the user's id
     * @param devs     the addresses of the doors the user may open
     * @param mode     true: connect to the one door found and open it
     * @param timeout  search time in seconds
     * @param callback the answer
     */
    public static void openDoor(Context context, String userId, List<String> devs, boolean mode, int timeout,
                                ConnectCallback callback) {
        BleManager.getInstance(context).open(userId, devs, mode, timeout, callback);
    }

    public static void release(Context context) {
        BleManager.getInstance(context).close();
    }
}
