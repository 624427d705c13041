/*
 * Sets up a simulated door for Robolectric tests. place must run before the app binds, scans or
 * connects, because the service binding, the adapter state and the connection interceptor are
 * registered there. For each packet the app writes, every reply that BleDoor.receive returns is
 * posted to the main looper. It is delivered there as a separate notification, after the write
 * callback.
 */
package standin.host;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.telvozo.access.btsmart.BtSmartService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.util.ArrayList;

import standin.device.BleDoor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's radio, played under Robolectric's Bluetooth shadows for a door stand-in in range:
 * Bluetooth is on, the access SDK's BtSmartService binds, the door advertises to every running LE
 * scan every 100 ms, accepts a GATT connection (offering its service), and answers the packets
 * written to it by notifications.
 */
public final class DoorRadio {
    private DoorRadio() {
    }

    public static void place(final BleDoor door) {
        Application app = RuntimeEnvironment.getApplication();
        BtSmartService service = Robolectric.setupService(BtSmartService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BtSmartService.class),
                service.onBind(new Intent(app, BtSmartService.class)));
        final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        final BluetoothDevice device = adapter.getRemoteDevice(door.getAddress());
        final Handler main = new Handler(Looper.getMainLooper());
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            final ShadowBluetoothGatt shadow = shadowOf(gatt);
            shadow.addDiscoverableService(door.service());
            shadow.setGattCallback(new Relay(shadow.getGattCallback(), door, main));
            main.post(() -> shadow.notifyConnection(door.getAddress()));
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
                    callback.onLeScan(device, door.getRssi(), door.advertisement());
                }
                main.postDelayed(this, 100);
            }
        });
    }

    /** Passes the GATT events to the app's callback and each written packet to the door. */
    private static final class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback app;
        private final BleDoor door;
        private final Handler main;

        Relay(BluetoothGattCallback app, BleDoor door, Handler main) {
            this.app = app;
            this.door = door;
            this.main = main;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicWrite(gatt, characteristic, status);
            for (final byte[] reply : door.receive(characteristic.getValue())) {
                main.post(() -> {
                    characteristic.setValue(reply);
                    app.onCharacteristicChanged(gatt, characteristic);
                });
            }
        }
    }
}
