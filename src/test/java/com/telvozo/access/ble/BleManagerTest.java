/*
 * Robolectric tests of BleManager's door-opening flow. The singleton manager is given a
 * BtSmartService whose writeCharacteristic only records request ids and bytes, and ConnectCallback
 * results are collected as strings. The tests cover the argument and Bluetooth-state checks in
 * open, the splitting of a command into 20-byte packets with header bytes, and answer packets fed
 * through handleResponsePacket. getInstance returns the same manager to every test, so tearDown
 * closes it after each one.
 */
package com.telvozo.access.ble;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.telvozo.access.bean.ResultDevice;
import com.telvozo.access.bean.SearchTask;
import com.telvozo.access.btsmart.BtSmartService;
import com.telvozo.access.callback.ConnectCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {
    private final List<String> results = new ArrayList<>();
    private final List<byte[]> written = new ArrayList<>();
    private final List<Integer> writeIds = new ArrayList<>();
    private BleManager manager;
    private final ConnectCallback callback = new ConnectCallback() {
        @Override
        public void onSuccess(boolean mode, List<ResultDevice> devices) {
            results.add("opened");
        }

        @Override
        public void onFailure(boolean mode, String code) {
            results.add(code);
        }
    };

    @Before
    public void setUp() {
        manager = BleManager.getInstance(RuntimeEnvironment.getApplication());
        // Replaces the service field directly so writes never reach a device; returning true
        // reports each write as accepted.
        manager.btService = new BtSmartService() {
            @Override
            public boolean writeCharacteristic(int requestId, UUID service, UUID characteristic, byte[] value) {
                writeIds.add(requestId);
                written.add(value);
                return true;
            }

            @Override
            public void disconnect() {
            }
        };
    }

    @After
    public void tearDown() {
        manager.close();
    }

    @Test
    public void openChecksItsParametersBluetoothAndARunningOpening() {
        List<String> doors = Collections.singletonList("C8:FD:19:20:10:01");
        // Six calls give five results. The malformed first argument, the empty door list and the
        // zero value each give 10005, and Bluetooth off gives 10001. The first valid call adds
        // nothing yet, and the second valid call, made while the first is running, gives 10008.
        manager.open("8888x", doors, true, 5, callback);
        manager.open("88888888", Collections.<String>emptyList(), true, 5, callback);
        manager.open("88888888", doors, true, 0, callback);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        manager.open("88888888", doors, true, 5, callback);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        manager.open("88888888", doors, true, 5, callback);
        manager.open("88888888", doors, true, 5, callback);
        assertEquals(Arrays.asList("10005", "10005", "10005", "10001", "10008"), results);
    }

    @Test
    public void commandsAreFramedInto20BytePackets() {
        // Filled with bytes 1 to 40 so each payload position can be checked after reassembly.
        byte[] data = new byte[40];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (i + 1);
        }
        manager.transmitBlePacket(data);
        // 40 bytes need three packets: 16 after the first packet's 4-byte header, 18 after the
        // middle packet's 2-byte header, and the remaining 6 in the last (16 + 18 + 6 = 40).
        assertEquals(3, written.size());
        // Byte 1 of every packet counts the bytes after its first two. The first packet is 0xA5,
        // 18, sequence 1, total 40; the middle packet starts 0xA6, 18 and the last starts 0xA7, 6.
        assertArrayEquals(new byte[]{(byte) 0xA5, 18, 1, 40}, Arrays.copyOf(written.get(0), 4));
        assertArrayEquals(new byte[]{(byte) 0xA6, 18}, Arrays.copyOf(written.get(1), 2));
        assertArrayEquals(new byte[]{(byte) 0xA7, 6}, Arrays.copyOf(written.get(2), 2));
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(written.get(0), 4, 16);
        payload.write(written.get(1), 2, 18);
        payload.write(written.get(2), 2, 6);
        assertArrayEquals(data, payload.toByteArray());

        // a short command goes in one packet, under the next sequence number
        manager.transmitBlePacket(new byte[]{9, 8, 7});
        // Three bytes fit in one 7-byte packet, so byte 1 is 5. The sequence number went from 1 to
        // 2 between the two commands.
        assertArrayEquals(new byte[]{(byte) 0xA5, 5, 2, 3, 9, 8, 7}, written.get(3));
    }

    @Test
    public void theReassembledAnswersByte27DecidesAndAShortAnswerIsReported() {
        // Sets the fields handleResponsePacket works with directly instead of going through open.
        manager.callback = callback;
        manager.searchTask = new SearchTask();
        manager.searchTask.setConnectMode(true);

        // Each answer is delivered with opening set true. A byte 27 of 1 gives "opened"; a byte 27
        // of 0 gives code 10003.
        manager.opening = true;
        answer(1, 32);
        manager.opening = true;
        answer(0, 32);
        assertEquals(Arrays.asList("opened", "10003"), results);

        // the first packet announces 40 bytes but only 32 come: the receive status is written back
        answer(1, 40);
        // With 40 announced and 32 received, the manager writes a receive-status packet under
        // request id 7: 0xA8, length 3, the 32 bytes received, then 0x44. No result reaches the
        // callback.
        assertEquals(Integer.valueOf(7), writeIds.get(0));
        assertArrayEquals(new byte[]{(byte) 0xA8, 3, 32, 0x44}, written.get(0));
        assertEquals(2, results.size());
    }

    /** The door's 32-byte answer (first byte 0x81, byte 27 the verdict) in a C5 and a C7 packet. */
    private void answer(int verdict, int announced) {
        byte[] reply = new byte[32];
        reply[0] = (byte) 0x81;
        reply[27] = (byte) verdict;
        byte[] first = new byte[20];
        first[0] = (byte) 0xC5;
        first[1] = 18;
        first[2] = 3;
        first[3] = (byte) announced;
        System.arraycopy(reply, 0, first, 4, 16);
        byte[] last = new byte[18];
        last[0] = (byte) 0xC7;
        last[1] = 16;
        System.arraycopy(reply, 16, last, 2, 16);
        manager.handleResponsePacket(first);
        manager.handleResponsePacket(last);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
