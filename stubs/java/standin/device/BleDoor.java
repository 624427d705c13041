package standin.device;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a LiLin Bluetooth door (the GATT peer of the access SDK): what it advertises (the
 * door service), its GATT service, and its side of the packet protocol. It gathers the framed
 * command (A5 seq total data, A6 data, A7 length data), and once all of it is in, answers an open
 * command (first byte 0x01) with a framed reply (C5/C6/C7) of 32 bytes whose byte 27 is 1 when it
 * opens and 0 when it refuses.
 */
public final class BleDoor {
    public static final UUID SERVICE = UUID.fromString("039FA342-34C1-11E4-99E2-7845C4A6DF7D");
    public static final UUID CHARACTERISTIC = UUID.fromString("039FA343-34C1-11E4-99E3-7845C4A6DF7D");

    private final String address;
    private final int rssi;
    private boolean opens = true;
    private BluetoothGattService service;
    private final ByteArrayOutputStream command = new ByteArrayOutputStream();
    private int expected;
    private int seq;
    private final List<byte[]> commands = new ArrayList<>();

    public BleDoor(String address, int rssi) {
        this.address = address;
        this.rssi = rssi;
    }

    public String getAddress() {
        return address;
    }

    public int getRssi() {
        return rssi;
    }

    /** Whether the door opens for the next commands. */
    public void setOpens(boolean opens) {
        this.opens = opens;
    }

    /** The whole commands received. */
    public List<byte[]> getCommands() {
        return commands;
    }

    /** The advertising data: flags, then the door service as a complete list of 128-bit UUIDs. */
    public byte[] advertisement() {
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(SERVICE.getLeastSignificantBits());
        uuid.putLong(SERVICE.getMostSignificantBits());
        ByteBuffer record = ByteBuffer.allocate(21);
        record.put(new byte[]{2, 0x01, 0x06, 17, 0x07});
        record.put(uuid.array());
        return record.array();
    }

    public BluetoothGattService service() {
        if (service == null) {
            service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
            service.addCharacteristic(new BluetoothGattCharacteristic(CHARACTERISTIC,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE));
        }
        return service;
    }

    /** Takes one written packet; returns the reply packets to notify (none until a command is whole). */
    public List<byte[]> receive(byte[] packet) {
        List<byte[]> replies = new ArrayList<>();
        int kind = packet[0] & 0xff;
        if (kind == 0xA5) {
            command.reset();
            seq = packet[2] & 0xff;
            expected = packet[3] & 0xff;
            command.write(packet, 4, Math.min(packet.length - 4, expected));
        } else if (kind == 0xA6 || kind == 0xA7) {
            command.write(packet, 2, packet.length - 2);
        } else {
            return replies;
        }
        if (expected > 0 && command.size() >= expected) {
            byte[] whole = command.toByteArray();
            commands.add(whole);
            expected = 0;
            replies = frame(answer(whole));
        }
        return replies;
    }

    private byte[] answer(byte[] whole) {
        byte[] reply = new byte[32];
        reply[0] = (byte) 0x81;
        System.arraycopy(whole, 1, reply, 1, Math.min(8, whole.length - 1));
        reply[27] = (byte) (whole[0] == 0x01 && opens ? 1 : 0);
        return reply;
    }

    private List<byte[]> frame(byte[] reply) {
        List<byte[]> packets = new ArrayList<>();
        ByteBuffer source = ByteBuffer.wrap(reply);
        ByteBuffer first = ByteBuffer.allocate(20);
        first.put((byte) 0xC5).put((byte) 18).put((byte) seq).put((byte) reply.length);
        byte[] chunk = new byte[16];
        source.get(chunk);
        packets.add(first.put(chunk).array());
        while (source.remaining() > 18) {
            chunk = new byte[18];
            source.get(chunk);
            packets.add(ByteBuffer.allocate(20).put((byte) 0xC6).put((byte) 18).put(chunk).array());
        }
        chunk = new byte[source.remaining()];
        source.get(chunk);
        packets.add(ByteBuffer.allocate(chunk.length + 2).put((byte) 0xC7).put((byte) chunk.length).put(chunk).array());
        return packets;
    }
}
