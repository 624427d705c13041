package com.telvozo.access.btsmart;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

/**
 * Holds the GATT connection to one door: connects, turns on the door's notifications and writes
 * its characteristic. Bound locally by the BleManager.
 */
public class BtSmartService extends Service {
    private static final String TAG = BtSmartService.class.getSimpleName();
    private final IBinder binder = new LocalBinder();
    private BluetoothGatt gatt;

    public class LocalBinder extends Binder {
        public BtSmartService getService() {
            return BtSmartService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        disconnect();
        return super.onUnbind(intent);
    }

    public boolean connect(BluetoothDevice device, BluetoothGattCallback callback) {
        disconnect();
        gatt = device.connectGatt(this, false, callback);
        return gatt != null;
    }

    /** Asks the door to notify changes of the characteristic (its answers). */
    public boolean enableNotification(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, characteristicUuid);
        return characteristic != null && gatt.setCharacteristicNotification(characteristic, true);
    }

    /**
     * Writes one packet to the characteristic.
     *
     * @param requestId what the packet is (5 data, 7 receive status), for the log
     */
    public boolean writeCharacteristic(int requestId, UUID serviceUuid, UUID characteristicUuid, byte[] value) {
        BluetoothGattCharacteristic characteristic = characteristic(serviceUuid, characteristicUuid);
        if (characteristic == null) {
            Log.w(TAG, "write " + requestId + ": no characteristic");
            return false;
        }
        characteristic.setValue(value);
        return gatt.writeCharacteristic(characteristic);
    }

    public void disconnect() {
        if (gatt != null) {
            BluetoothGatt old = gatt;
            gatt = null;
            old.disconnect();
            old.close();
        }
    }

    private BluetoothGattCharacteristic characteristic(UUID serviceUuid, UUID characteristicUuid) {
        BluetoothGattService service = gatt == null ? null : gatt.getService(serviceUuid);
        return service == null ? null : service.getCharacteristic(characteristicUuid);
    }
}
