/*
 * Registers handlers that read and change the seed object DATA in place, looking up houses and
 * customers through ArrearsApi, so a saved reading shows in later list requests until
 * StandInServer.reset restores the seed. Both save handlers check the meter (and, for a house
 * meter, the customer), then call read. read refuses the form unless OldEndDegree still equals the
 * stored EndDegree. It then writes the new degrees, dosages, amount and a time, and appends a copy
 * tagged with Pictures and UserName to readings. Example: last end 100, reading 120, ratio 1,
 * price 2, no loss gives dosage 20 and amount 40. An upload only records a path and size, numbered
 * by the pictures count plus one, so the first "a.jpg" becomes ".../1_a.jpg".
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

/**
 * The stand-in server's meters (seed file meter.json): each house's meters (by RoomID of
 * arrears.json, the owner a customer of arrears.json), the houses' former customers, and the
 * communities' public meters. A saved reading becomes the meter's last reading, with its dosage and
 * amount computed from the meter's ratio and price, and is kept in "readings"; uploaded pictures
 * are kept in "pictures".
 */
final class MeterApi {
    static final JsonObject DATA = StandInServer.seed("meter.json");

    private MeterApi() {
    }

    static void register(StandInServer server) {
        server.on("getRoomMeterList", MeterApi::roomMeters);
        server.on("getRoomHistoryCustomers", p -> {
            String roomId = StandInServer.param(p, "RoomID");
            JsonArray list = new JsonArray();
            JsonArray former = DATA.getAsJsonObject("formerCustomers").getAsJsonArray(roomId);
            for (JsonElement id : former == null ? new JsonArray() : former) {
                JsonObject cust = ArrearsApi.customer(id.getAsString());
                JsonObject row = new JsonObject();
                row.add("CustID", cust.get("CustID"));
                row.add("CustName", cust.get("CustName"));
                list.add(row);
            }
            return list;
        });
        server.on("getPublicMeterList", p -> {
            String commId = p.get("CommID");
            JsonArray list = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray("publicMeters")) {
                if (commId == null || commId.isEmpty() || commId.equals("0")
                        || e.getAsJsonObject().get("CommID").getAsString().equals(commId)) {
                    list.add(e);
                }
            }
            return list;
        });
        server.on("uploadMeterPicture", p -> {
            byte[] content = Base64.getDecoder().decode(StandInServer.param(p, "Content"));
            if (content.length == 0) {
                throw new StandInServer.Failure("图片为空");
            }
            JsonArray pictures = DATA.getAsJsonArray("pictures");
            JsonObject picture = new JsonObject();
            picture.addProperty("Path", "/m_main/upload/meter/" + (pictures.size() + 1) + "_" + StandInServer.param(p, "FileName"));
            picture.addProperty("Size", content.length);
            pictures.add(picture);
            return picture.get("Path").getAsString();
        });
        server.on("custMeterInsUpdate", p -> {
            JsonObject meter = StandInServer.find(DATA.getAsJsonArray("meters"), "MeterID", StandInServer.param(p, "MeterID"));
            if (meter == null) {
                throw new StandInServer.Failure("表不存在");
            }
            String custId = StandInServer.param(p, "CustID");
            if (ArrearsApi.customer(custId) == null) {
                throw new StandInServer.Failure("客户不存在");
            }
            read(meter, p);
            meter.addProperty("OwnerCustID", custId);
            return "保存成功";
        });
        server.on("publicMeterInsUpdate", p -> {
            JsonObject meter = StandInServer.find(DATA.getAsJsonArray("publicMeters"), "MeterID", StandInServer.param(p, "MeterID"));
            if (meter == null) {
                throw new StandInServer.Failure("表不存在");
            }
            read(meter, p);
            return "保存成功";
        });
    }

    /** The house's meters (of the type, if given), each with the house's sign and its owner's name. */
    private static Object roomMeters(Map<String, String> p) throws StandInServer.Failure {
        String roomId = StandInServer.param(p, "RoomID");
        JsonObject house = ArrearsApi.house(roomId);
        if (house == null) {
            throw new StandInServer.Failure("房屋不存在");
        }
        String type = p.get("MeterType");
        JsonArray list = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("meters")) {
            JsonObject meter = e.getAsJsonObject();
            if (!meter.get("RoomID").getAsString().equals(roomId)
                    || type != null && !type.isEmpty() && !meter.get("MeterType").getAsString().equals(type)) {
                continue;
            }
            JsonObject row = meter.deepCopy();
            row.add("RoomSign", house.get("RoomSign"));
            JsonObject owner = ArrearsApi.customer(meter.get("OwnerCustID").getAsString());
            row.addProperty("OwnerCustName", owner == null ? "" : owner.get("CustName").getAsString());
            list.add(row);
        }
        return list;
    }

    /**
     * Stores a reading as the meter's last one. Without a meter change: dosage = (reading − last
     * end) × ratio. With one (new meter's start and end): the old meter's dosage is (reading − last
     * end) × ratio, the dosage (new end − new start) × ratio, and the new meter's degrees are kept.
     * Total = old dosage + dosage + loss; amount = total × price.
     */
    private static void read(JsonObject meter, Map<String, String> p) throws StandInServer.Failure {
        BigDecimal lastEnd = meter.get("EndDegree").getAsBigDecimal();
        if (number(StandInServer.param(p, "OldEndDegree")).compareTo(lastEnd) != 0) {
            throw new StandInServer.Failure("上次止数已变更，请重新读取");
        }
        BigDecimal reading = number(StandInServer.param(p, "EndDegree"));
        if (reading.compareTo(lastEnd) < 0) {
            throw new StandInServer.Failure("本次止数必须大于等于上次止数");
        }
        BigDecimal loss = number(StandInServer.param(p, "ExtraDosage"));
        BigDecimal ratio = meter.get("Ratio").getAsBigDecimal();
        String newStart = p.get("NewStartDegree");
        String newEnd = p.get("NewEndDegree");
        BigDecimal oldDosage = BigDecimal.ZERO;
        BigDecimal dosage = reading.subtract(lastEnd).multiply(ratio);
        BigDecimal start = lastEnd;
        BigDecimal end = reading;
        if (newStart != null && !newStart.isEmpty() && newEnd != null && !newEnd.isEmpty()) {
            start = number(newStart);
            end = number(newEnd);
            if (end.compareTo(start) < 0) {
                throw new StandInServer.Failure("新表止数必须大于等于新表起数");
            }
            oldDosage = dosage;
            dosage = end.subtract(start).multiply(ratio);
        }
        BigDecimal total = oldDosage.add(dosage).add(loss);
        BigDecimal amount = total.multiply(meter.get("Price").getAsBigDecimal());
        meter.addProperty("StartDegree", text(start));
        meter.addProperty("EndDegree", text(end));
        meter.addProperty("ExtraDosage", text(loss));
        meter.addProperty("OldDosage", text(oldDosage));
        meter.addProperty("Dosage", text(dosage));
        meter.addProperty("TotalDosage", text(total));
        meter.addProperty("Amount", text(amount));
        meter.addProperty("ListDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        JsonObject record = meter.deepCopy();
        record.addProperty("Pictures", p.get("Pictures"));
        record.addProperty("UserName", p.get("UserName"));
        DATA.getAsJsonArray("readings").add(record);
    }

    private static BigDecimal number(String text) throws StandInServer.Failure {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.Failure("数值错误: " + text);
        }
    }

    private static String text(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }
}
