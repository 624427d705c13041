package com.telvozo.access.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telvozo.access.bean.SearchTask;

import java.nio.ByteBuffer;

/**
 * Sends the open command a moment after the door's notifications are on. The command is 19 bytes:
 * 0x01, the user's id (8 bytes), the door's address (6 bytes) and the time in seconds (4 bytes).
 */
final class DelayHandler extends Handler {
    static final int SEND_OPEN = 1;
    private final BleManager manager;

    DelayHandler(BleManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        SearchTask task = manager.searchTask;
        if (msg.what != SEND_OPEN || task == null || task.getTargetDevice() == null || !manager.connecting) {
            return;
        }
        ByteBuffer command = ByteBuffer.allocate(19);
        command.put((byte) 0x01);
        command.putLong(task.getId());
        for (String part : task.getTargetDevice().getMac().split(":")) {
            command.put((byte) Integer.parseInt(part, 16));
        }
        command.putInt((int) (System.currentTimeMillis() / 1000));
        manager.transmitBlePacket(command.array());
    }
}
