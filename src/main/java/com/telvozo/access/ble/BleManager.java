/*
 * Runs a single-instance BLE session that searches for requested access devices and exchanges one
 * framed command and response with a chosen device. open validates its arguments, builds a
 * SearchTask and starts a timed LE scan. After the scan, doAfterSearch either falls back to
 * classic discovery or calls reportScanResults, which matches seen devices against the requested
 * IDs and connects through the bound BtSmartService when connect mode finds exactly one. Outgoing
 * data is split into 20-byte frames by transmitBlePacket, and replies are reassembled by
 * handleResponsePacket with receivePayload. Outcomes reach callers as bleHandler messages or
 * ConnectCallback codes, and sequence counters, buffers and searchTask are fields shared across
 * these steps.
 */
package com.telvozo.access.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.telvozo.access.bean.DeviceInfo;
import com.telvozo.access.bean.ResultDevice;
import com.telvozo.access.bean.ScanResult;
import com.telvozo.access.bean.SearchTask;
import com.telvozo.access.btsmart.BtSmartService;
import com.telvozo.access.callback.ConnectCallback;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleManager {

    /**
     * Every outbound write and status report in this class targets this service and characteristic
     * pair.
     */
    protected final static UUID SERVICE_UUID = UUID.fromString("039FA342-34C1-11E4-99E2-7845C4A6DF7D");
    protected final static UUID CHARACTERISTIC_UUID = UUID.fromString("039FA343-34C1-11E4-99E3-7845C4A6DF7D");
    /**
     * Static, so the scan stop and discovery retry callbacks share one queue across instances;
     * built with no looper argument, it binds to the looper of the thread that first loads the
     * class.
     */
    static Handler scanHandler = new Handler();

    ConnectCallback callback;
    final String tag = BleManager.class.getSimpleName();
    BtSmartService btService = null;

    private BluetoothManager bluetoothManager;
    BluetoothAdapter bluetoothAdapter;

    /**
     * Only opening is initialised explicitly, and connecting defaults to false; opening rejects a
     * second open call while set, and reportScanResults sets connecting before it connects.
     */
    boolean connecting, opening = false;

    /**
     * Outbound message sequence, starting at 1 and advanced once per message sent by
     * transmitBlePacket; it travels in the third byte of the first packet.
     */
    int flagSeq = 1;
    /**
     * Reassembly state for one device response: receiveSeq and totalLength come from the first
     * packet, and receivedLength counts the payload bytes taken in so far.
     */
    int receiveSeq = 0;
    int totalLength = 0;
    int receivedLength = 0;

    /**
     * True once a chunk of the current response held a byte outside printable ASCII; receivedData
     * then holds hex digits instead of text.
     */
    boolean hexMode = false;
    StringBuilder receivedData = new StringBuilder();

    HashSet<String> scanAddresses = new HashSet<String>();
    /**
     * Length of each LE scan in milliseconds before scanStopTask is due.
     */
    protected long scanDuration = 500;

    private static BleManager instance;
    final int minRssi = -90;
    private Context context;
    CopyOnWriteArrayList<ScanResult> scanResults = new CopyOnWriteArrayList<ScanResult>();
    /**
     * Result messages are delivered on the main thread; the search timeout is posted here as well.
     */
    Handler bleHandler = new MessageHandler(this, Looper.getMainLooper());
    Runnable searchTimeoutTask = new SearchTimeoutTask(this);
    private ServiceConnection serviceConnection = new BindListener(this);
    private Runnable scanStopTask = new ScanStopTask(this);
    private BluetoothAdapter.LeScanCallback leScanCallback = new LeScanCallbackImpl(this);
    Runnable discoveryRetryTask = new DiscoveryRetryTask(this);
    final Handler handler = new DelayHandler(this);

    private BroadcastReceiver discoveryReceiver = new DiscoveryReceiver(this);
    SearchTask searchTask;


    /**
     * Binding is asynchronous, so btService is not set here; the receiver registered below hears
     * classic discovery start, finish and found broadcasts.
     */
    private BleManager(Context context) {

        this.context = context;
        this.context.bindService(new Intent(context, BtSmartService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);

        bluetoothManager = (BluetoothManager) this.context.
                getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();

        IntentFilter discoveryFilter = new IntentFilter();
        discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        discoveryFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        discoveryFilter.addAction(BluetoothDevice.ACTION_FOUND);
        this.context.registerReceiver(discoveryReceiver, discoveryFilter);
    }

    /**
     * Lazily creates the single instance; the context from the first call is kept and later
     * contexts are ignored until close clears the instance.
     */
    public static BleManager getInstance(Context context) {
        if (instance == null) {
            instance = new BleManager(context);
        }
        return instance;
    }


    /**
     * 注销广播，解绑服务，释放单例
     */
    public final void close() {
        // Any exception, such as unregistering a receiver that is no longer registered, is
        // swallowed; if unregisterReceiver throws, the unbind and the reset of instance are
        // skipped.
        try {
            context.unregisterReceiver(discoveryReceiver);
            // The constructor always binds, so the binding is undone even before the service
            // has connected.
            context.unbindService(serviceConnection);
            instance = null;
        } catch (Exception e) {

        }
    }

    /**
     * Walks advertising data as length-type-value structures in which len counts the type byte
     * plus the value. Example: bytes 03 03 0D 18 give len 3, type 3 and one 16-bit UUID 0x180D,
     * expanded onto the Bluetooth base UUID as 0000180d-0000-1000-8000-00805f9b34fb. A zero length
     * ends the walk.
     */
    List<UUID> parseUuids(byte[] advertisedData) {
        List<UUID> uuids = new ArrayList<UUID>();

        int offset = 0;
        // Continues only while at least three bytes remain, enough for a length, a type and one
        // value byte.
        while (offset < (advertisedData.length - 2)) {
            int len = advertisedData[offset++];
            if (len == 0)
                break;

            int type = advertisedData[offset++];
            switch (type) {
                case 0x02: // Partial list of 16-bit UUIDs
                case 0x03: // Complete list of 16-bit UUIDs
                    // Each 16-bit UUID is stored low byte first.
                    while (len > 1) {
                        int uuid16 = (advertisedData[offset++] & 0xff) + ((advertisedData[offset++] & 0xff) << 8);
                        len -= 2;
                        uuids.add(UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", uuid16)));
                    }
                    break;
                case 0x06: // Partial list of 128-bit UUIDs
                case 0x07: // Complete list of 128-bit UUIDs
                    while (len >= 16) {
                        try {
                            // The data is little-endian, so the first long read is the low half of
                            // the UUID and is passed as the least significant bits. The offset++
                            // here plus the 15 added in finally advances exactly 16 bytes per
                            // UUID, even when a read fails.
                            ByteBuffer buffer = ByteBuffer.wrap(advertisedData, offset++, 16).order(ByteOrder.LITTLE_ENDIAN);
                            long mostSignificantBit = buffer.getLong();
                            long leastSignificantBit = buffer.getLong();
                            uuids.add(new UUID(leastSignificantBit,
                                    mostSignificantBit));

                        } catch (IndexOutOfBoundsException e) {
                            // Defensive programming.
                            Log.e(tag, e.toString());
                            continue;
                        } finally {
                            // Move the offset to read the next uuid.
                            offset += 15;
                            len -= 16;
                        }
                    }
                    break;
                default:
                    // len already includes the type byte consumed above.
                    offset += (len - 1);
                    break;
            }
        }
        /* Log the advertised UUIDs */
        for (UUID uuid : uuids) {
            Log.i(tag, uuid.toString());
        }
        return uuids;
    }

    /**
     * Resolves the MAC address to a device object and hands it, with gattCallback, to the service
     * to connect.
     */
    private void connectDevice(String address) {
        BluetoothDevice deviceToConnect = bluetoothAdapter.getRemoteDevice(address);
        Log.i(tag, "deviceToConnect!=null:" + (deviceToConnect != null));
        if (deviceToConnect != null) {
            btService.connect(deviceToConnect, gattCallback);
        }
    }

    /**
     * Starting clears the previous scan's addresses and results and reschedules scanStopTask, so
     * only one stop is pending; stopping cancels that task. With no adapter it only fetches the
     * adapter again and does not scan.
     */
    void scanLeDevice(final boolean enable) {
        if (bluetoothAdapter != null) {
            Log.i(tag, "scanLeDevice " + enable);
            if (enable) {
                scanAddresses.clear();
                scanResults.clear();
                scanHandler.removeCallbacks(scanStopTask);
                scanHandler.postDelayed(scanStopTask, scanDuration);

                bluetoothAdapter.startLeScan(leScanCallback);
            } else {
                scanHandler.removeCallbacks(scanStopTask);
                bluetoothAdapter.stopLeScan(leScanCallback);

            }
        } else {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
    }

    /**
     * 分包发送数据给设备
     *
     * @param data
     */
    void transmitBlePacket(byte[] data) {
        // Frames a message into writes of at most 20 bytes. Example with 50 bytes: a first packet
        // A5, 18, seq, 50 plus bytes 0 to 15; 34 remain, so one middle packet A6, 18 plus 18
        // bytes; the last 16 go in a tail packet A7, 16 plus data, 18 bytes long.
        Log.i(tag, "transmitBlePacket");
        if (data != null && data.length != 0) {
            int length = data.length;
            ByteBuffer source = ByteBuffer.wrap(data);
            if (length > 0) {
                if (length > 16) {
                    // 首包：包头、长度、序号、总长度和16字节数据
                    ByteBuffer firstPacket = ByteBuffer.allocate(20);
                    firstPacket.put((byte) 0xA5);
                    // 18 counts the sequence and total-length bytes plus the 16 data bytes.
                    firstPacket.put((byte) 18);
                    firstPacket.put((byte) flagSeq);
                    // The total length goes in one byte, so only its low 8 bits are sent.
                    firstPacket.put((byte) length);
                    byte[] firstChunk = new byte[16];
                    source.get(firstChunk);
                    firstPacket.put(firstChunk);
                    btService.writeCharacteristic(5, SERVICE_UUID, CHARACTERISTIC_UUID, firstPacket.array());
                    length -= 16;
                    // 中间包：每包18字节数据
                    for (; length >= 18; length -= 18) {
                        byte[] middleChunk = new byte[18];
                        ByteBuffer middlePacket = ByteBuffer.allocate(20);
                        middlePacket.put((byte) 0xA6);
                        middlePacket.put((byte) 18);
                        source.get(middleChunk);
                        middlePacket.put(middleChunk);
                        btService.writeCharacteristic(5, SERVICE_UUID, CHARACTERISTIC_UUID, middlePacket.array());
                    }
                    // 尾包：剩余数据
                    if (length > 0) {
                        ByteBuffer lastPacket = ByteBuffer.allocate(length + 2);
                        byte[] lastChunk = new byte[length];
                        lastPacket.put((byte) 0xA7);
                        lastPacket.put((byte) length);
                        source.get(lastChunk);
                        lastPacket.put(lastChunk);
                        btService.writeCharacteristic(5, SERVICE_UUID, CHARACTERISTIC_UUID, lastPacket.array());
                    }
                } else {
                    // 单包：包头、长度、序号、总长度和全部数据
                    ByteBuffer singlePacket = ByteBuffer.allocate(length + 4);
                    singlePacket.put((byte) 0xA5);
                    singlePacket.put((byte) (length + 2));
                    singlePacket.put((byte) flagSeq);
                    singlePacket.put((byte) length);
                    singlePacket.put(data);
                    btService.writeCharacteristic(5, SERVICE_UUID, CHARACTERISTIC_UUID, singlePacket.array());
                }
                flagSeq++;
            } else {
                Log.w(tag, "Invalid packet!");
            }
        } else {
            Log.w(tag, "Invalid parameter!");
        }
    }

    /**
     * 接收到命令数据
     *
     * @param data
     */
    final void receivePayload(byte[] data) {
        // Appends one chunk to receivedData and adds its size to receivedLength. While every byte
        // so far is printable ASCII (0x20 to 0x7E), chunks are kept as text; the first
        // non-printable chunk switches to hex. Example: chunk 41 42 is stored as AB, and a later
        // chunk 01 rewrites AB to 4142 and appends 01, giving 414201.
        Log.i(tag, Arrays.toString(data));
        receivedLength += data.length;
        String convertedData = null;
        boolean isValidText = false;
        try {
            if (!hexMode) {
                boolean printable = true;
                for (byte datum : data) {
                    if (datum < 0x20 || datum > 0x7e) {
                        printable = false;
                        break;
                    }
                }
                if (printable) {
                    // Printable ASCII bytes decode the same in UTF-8, so this yields one char per
                    // byte.
                    convertedData = new String(data, "UTF-8");
                    isValidText = true;
                }
            }
        } catch (UnsupportedEncodingException e) {
        }
        if (!isValidText) {
            if (!hexMode) {
                // Earlier chunks of this response taken as text were bytes too: they turn to hex.
                String earlier = receivedData.toString();
                receivedData.setLength(0);
                for (char c : earlier.toCharArray()) {
                    receivedData.append(String.format("%02x", (int) c));
                }
            }
            StringBuilder hexBuf = new StringBuilder();
            for (byte b : data) {
                // Formatting a byte with %02x yields two digits even for negative values; for
                // example, (byte) 0xFF gives ff.
                hexBuf.append(String.format("%02x", b));
            }
            convertedData = hexBuf.toString();
            hexMode = true;
        }


        receivedData.append(convertedData);
    }

    /**
     * 处理设备返回的数据包，收齐后解析结果
     *
     * @param data
     */
    void handleResponsePacket(byte[] data) {
        // Reassembles a response from packets tagged C5 (first, with sequence and total length in
        // bytes 2 and 3 and payload from byte 4), C6 (middle) and C7 (last), both with payload
        // from byte 2. Only the last packet checks completeness: a full response is parsed and
        // reported, otherwise a status packet is written.
        if (data == null || data.length < 2) {
            Log.w(tag, "Invalid packet!");
            return;
        }
        if (data[0] == (byte) 0xC5) {// 首包
            if (data.length < 4) {
                Log.w(tag, "Invalid packet!");
                return;
            }
            receiveSeq = data[2] & 0xff;
            totalLength = data[3] & 0xff;
            // A first packet resets the count and the text or hex mode for a new response;
            // receivedData itself is emptied only after a last packet.
            receivedLength = 0;
            hexMode = false;
            receivePayload(Arrays.copyOfRange(data, 4, data.length));
        } else if (data[0] == (byte) 0xC6) {// 中间包
            receivePayload(Arrays.copyOfRange(data, 2, data.length));
        } else if (data[0] == (byte) 0xC7) {// 尾包
            receivePayload(Arrays.copyOfRange(data, 2, data.length));
            if (totalLength == receivedLength) {
                // receivedData is read as hex text, either as pairs of digits or as 0x-prefixed
                // four-character groups. Example: 0x010x02 has length 8 and gives bytes 1 and 2,
                // while 0a1b gives 10 and 27. An odd or malformed string yields null.
                String hexString = receivedData.toString().replace(" ", "");
                int length = hexString.length();
                byte[] bytes;
                try {
                    if (!hexString.startsWith("0x") && !hexString.startsWith("0X")) {
                        if (length > 0 && length % 2 == 0) {
                            bytes = new byte[length / 2];
                            for (int i = 0; i < length / 2; i++) {
                                bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, (i + 1) * 2), 16);
                            }
                        } else {
                            bytes = null;
                        }
                    } else if (length > 0 && length % 4 == 0) {
                        bytes = new byte[length / 4];
                        for (int i = 0; i < length / 4; i++) {
                            bytes[i] = Integer.decode(hexString.substring(i * 4, (i + 1) * 4)).byteValue();
                        }
                    } else {
                        bytes = null;
                    }
                } catch (NumberFormatException e) {
                    Log.w(tag, e.toString());
                    bytes = null;
                }
                Log.i(tag, "devlog data = " + receivedData.toString());
                Log.i(tag, "devlog data(byte) = " + Arrays.toString(bytes));
                // Byte 27 of the decoded response carries the result. A value of 1 sends message
                // what 0; anything else, including a short or undecodable response, sends what 1.
                // Both carry searchTask, and the link is dropped afterwards.
                byte resp = (bytes != null && bytes.length > 27) ? bytes[27] : 0;
                Log.i(tag, "resp:" + resp);
                if (resp == 1) {
                    if (bleHandler != null) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = searchTask;
                        bleHandler.sendMessage(msg);
                    } else {
                        Log.w(tag, "ble handler is null");
                    }
                } else if (bleHandler != null) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = searchTask;
                    bleHandler.sendMessage(msg);
                } else {
                    Log.w(tag, "ble handler is null");
                }
                btService.disconnect();
            } else {
                // 未收齐，上报接收状态
                Log.i(tag, "reportPacketStatus packet_flag = 68");
                // Status report: A8, the sequence from the first packet, the byte count received
                // so far, then flag 68.
                byte[] status = {(byte) 0xA8, (byte) receiveSeq, (byte) receivedLength, 68};
                btService.writeCharacteristic(7, SERVICE_UUID, CHARACTERISTIC_UUID, status);
            }
            // Runs after every last packet, complete or not, so an incomplete response is
            // discarded and the next one starts from an empty buffer.
            receivedData.delete(0, receivedData.length());
            receivedLength = 0;
        }
    }

    private static UUID[] getServiceUuids() {
        return new UUID[]{SERVICE_UUID};
    }


    /**
     * 搜索设备结束，将搜索到的设备列表返回上层
     */
    final void reportScanResults() {
        // Classic discovery is cancelled first because the result list is being finalised.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        List<DeviceInfo> devList = searchTask.getDevices();
        List<ResultDevice> matchDevs = new ArrayList<ResultDevice>();
        // Each scan result is matched against the requested devices by ID; the first match yields
        // one ResultDevice with the requested MAC and ID and the scanned RSSI and device.
        for (ScanResult result : scanResults) {
            for (DeviceInfo dev : devList) {
                if (dev.getDeviceId().equals(result.deviceId)) {
                    ResultDevice resultDevice = new ResultDevice();
                    resultDevice.setMac(dev.getMac());
                    resultDevice.setDeviceId(dev.getDeviceId());
                    resultDevice.setRssi(result.rssi);
                    resultDevice.setDevice(result.getDevice());
                    matchDevs.add(resultDevice);
                    break;
                }
            }
        }
        searchTask.setResultDevices(matchDevs);
        // Only connect mode with exactly one match connects; zero or several matches are reported
        // as a list instead.
        if (searchTask.isConnectMode() && matchDevs.size() == 1) {// 处理单个设备连接
            ResultDevice targetDevice = matchDevs.get(0);
            searchTask.setTargetDevice(targetDevice);
            connecting = true;
            connectDevice(targetDevice.getMac());
        } else {
            if (bleHandler != null) {//返回结果
                Message msg = new Message();
                msg.what = 3;
                // null means nothing was scanned at all, while an empty list means devices were
                // seen but none was requested.
                msg.obj = scanResults.size() == 0 ? null : matchDevs;
                bleHandler.sendMessage(msg);
            } else {
                Log.w(tag, "bleHandler is null");
            }
        }
    }

    /**
     * BLE 扫描结束后：无结果时启动经典蓝牙搜索，否则返回结果
     */
    void doAfterSearch() {
        Log.i(tag, "doAfterSearch mScanResults.size = " + scanResults.size()
                + " mBluetoothAdapter.isDiscovering():" + bluetoothAdapter.isDiscovering());
        // With no LE results and discovery idle, it falls back to classic discovery and schedules
        // discoveryRetryTask one second later; otherwise results are reported at once.
        if (scanResults.size() <= 0 && !bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.startDiscovery();
            scanHandler.removeCallbacks(discoveryRetryTask);
            scanHandler.postDelayed(discoveryRetryTask, 1000);
        } else {
            reportScanResults();
        }
    }

    /**
     * 开始搜索设备
     *
     * @param userId   蓝牙id
     * @param devs     设备列表
     * @param mode     模式
     * @param timeout  搜索时长(秒, >0)
     * @param callback 回调接口
     */
    public final void open(String userId, List<String> devs, boolean mode, int timeout, ConnectCallback callback) {
        // Errors are reported as callback codes: 10005 for bad arguments, 10008 for a repeated
        // open, and 10001 when Bluetooth is missing or off.
        this.callback = callback;
        long taskId;
        try {
            // The task ID is userId with a leading 6, so 123 gives 6123. A non-numeric or overlong
            // userId fails parsing and returns 10005 with no further work.
            taskId = Long.parseLong("6" + userId);
        } catch (Exception e) {
            if (this.callback != null) {// 参数有问题的情况下直接返回
                this.callback.onResult(mode, "10005");
            }
            return;
        }
        // callback is checked last, so with no callback a parameter error is only logged.
        if (taskId == 0 || devs == null || devs.size() <= 0 || timeout <= 0 || this.callback == null) {
            Log.i(tag, "parameter error!");
            if (this.callback != null) {
                this.callback.onResult(mode, "10005");
            }
        } else {
            if (opening) {// 重复调用的情况下直接返回
                Log.i(tag, "try to open now!");
                this.callback.onResult(mode, "10008");
            } else {
                // Set before the Bluetooth check and cleared again if Bluetooth is off.
                opening = true;// 连接中

                if (BluetoothAdapter.getDefaultAdapter() == null
                        || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                    // 设备不支持蓝牙或蓝牙未开启，并退出
                    Log.i(tag, "bluetooth disable");
                    this.callback.onResult(mode, "10001");
                    opening = false;

                } else {
                    // Binds again when no service object is held yet.
                    if (btService == null) {
                        Intent intent = new Intent(context, BtSmartService.class);
                        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                    }

                    if (bluetoothAdapter == null) {
                        bluetoothManager = (BluetoothManager) context.
                                getSystemService(Context.BLUETOOTH_SERVICE);
                        bluetoothAdapter = bluetoothManager.getAdapter();

                    }
                    searchTask = new SearchTask();
                    searchTask.setId(taskId);
                    List<DeviceInfo> list = new ArrayList<DeviceInfo>();
                    // Each requested string serves as both MAC and device ID, so reportScanResults
                    // matches scan results on this same string.
                    for (int i = 0; i < devs.size(); i++) {
                        DeviceInfo info = new DeviceInfo();
                        info.setMac(devs.get(i));
                        info.setDeviceId(devs.get(i));
                        list.add(info);
                    }
                    searchTask.setDevices(list);
                    searchTask.setConnectMode(mode);
                    bleHandler.removeCallbacks(searchTimeoutTask);
                    // timeout is in seconds; any earlier timeout is removed first, so only the
                    // latest open's deadline stands.
                    bleHandler.postDelayed(searchTimeoutTask, timeout * 1000);// search timeout
                    scanLeDevice(true);
                }
            }
        }
    }


    /**
     * Handed to the service for each connection made by connectDevice.
     */
    private final GattCallback gattCallback = new GattCallback(this);

}
