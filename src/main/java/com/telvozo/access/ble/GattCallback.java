package com.telvozo.access.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

/**
 * The door's GATT events: once connected it looks up the door service, turns on notifications and
 * has the open command sent; the door's notifications are its answer. A connection lost before
 * the answer is a failed opening.
 */
final class GattCallback extends BluetoothGattCallback {
    private final BleManager manager;

    GattCallback(BleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED && manager.connecting) {
            manager.connecting = false;
            manager.bleHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && gatt.getService(BleManager.SERVICE_UUID) != null) {
            manager.btService.enableNotification(BleManager.SERVICE_UUID, BleManager.CHARACTERISTIC_UUID);
            manager.handler.sendEmptyMessageDelayed(DelayHandler.SEND_OPEN, 100);
        } else {
            manager.btService.disconnect();
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        manager.handleResponsePacket(characteristic.getValue());
    }
}
