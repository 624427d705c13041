package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The stand-in server's customers, houses, parking spaces and their fees (seed file arrears.json):
 * the arrears search, a customer's unpaid fees, arrears reasons, urge and letter records, and the
 * house picker's list. Houses and customers are the ones the other areas' stand-ins read too
 * (through {@link #DATA}); a fee is unpaid while its "Paid" is false.
 */
final class ArrearsApi {
    static final JsonObject DATA = StandInServer.seed("arrears.json");

    private ArrearsApi() {
    }

    static void register(StandInServer server) {
        server.on("getArrearsCustList", p -> inCommunity("customers", p.get("CommID")));
        server.on("getArrearsParkingList", p -> inCommunity("parkings", p.get("CommID")));
        server.on("getRoomSignList", p -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : inCommunity("houses", p.get("CommID"))) {
                list.add(roomSign(e.getAsJsonObject()));
            }
            return list;
        });
        server.on("getArrearsList", ArrearsApi::search);
        server.on("getArrearsDetail", p -> detail(StandInServer.param(p, "CustID")));
        server.on("getArrearsReason", p -> DATA.getAsJsonArray("reasons"));
        server.on("saveArrearsReason", ArrearsApi::saveReason);
        server.on("getUrgeFeeHistory", p -> ofCustomer("urges", StandInServer.param(p, "CustID")));
        server.on("getSendLetterHistory", p -> ofCustomer("letters", StandInServer.param(p, "CustID")));
        server.on("generateOrder", ArrearsApi::generateOrder);
    }

    static JsonArray customers() {
        return DATA.getAsJsonArray("customers");
    }

    static JsonArray houses() {
        return DATA.getAsJsonArray("houses");
    }

    static JsonArray fees() {
        return DATA.getAsJsonArray("fees");
    }

    static JsonObject customer(String custId) {
        return StandInServer.find(customers(), "CustID", custId);
    }

    static JsonObject house(String roomId) {
        return StandInServer.find(houses(), "RoomID", roomId);
    }

    /** A house joined with its owner, as the house picker hands it on. */
    static JsonObject roomSign(JsonObject house) {
        JsonObject bean = house.deepCopy();
        JsonObject owner = house.get("CustID").isJsonNull() ? null : customer(house.get("CustID").getAsString());
        if (owner != null) {
            for (String key : new String[]{"CustName", "Sex", "PaperCode", "MobilePhone"}) {
                bean.add(key, owner.get(key));
            }
        }
        return bean;
    }

    /** The rows of a list in the community ("", null or "0": every community). */
    private static JsonArray inCommunity(String list, String commId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            if (any(commId) || e.getAsJsonObject().get("CommID").getAsString().equals(commId)) {
                found.add(e);
            }
        }
        return found;
    }

    private static boolean any(String filter) {
        return filter == null || filter.isEmpty() || filter.equals("0");
    }

    private static JsonArray ofCustomer(String list, String custId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("CustID").getAsString().equals(custId)) {
                found.add(e);
            }
        }
        return found;
    }

    private static boolean matches(JsonObject fee, String field, String filter) {
        return any(filter) || (!fee.get(field).isJsonNull() && fee.get(field).getAsString().equals(filter));
    }

    /** Unpaid fees whose period starts between the dates, grouped by customer, one page of customers. */
    private static Object search(Map<String, String> p) throws StandInServer.Failure {
        String from = StandInServer.param(p, "FromDate");
        String to = StandInServer.param(p, "ToDate");
        boolean excludeUrged = "1".equals(p.get("ExcludeUrged"));
        boolean excludeLetter = "1".equals(p.get("ExcludeLetter"));
        int page = Integer.parseInt(StandInServer.param(p, "PageIndex"));
        int size = Integer.parseInt(StandInServer.param(p, "PageSize"));
        Map<String, JsonArray> byCustomer = new TreeMap<>();
        for (JsonElement e : fees()) {
            JsonObject fee = e.getAsJsonObject();
            String start = fee.get("FeesStateDate").getAsString().substring(0, 10);
            String custId = fee.get("CustID").getAsString();
            if (fee.get("Paid").getAsBoolean() || start.compareTo(from) < 0 || start.compareTo(to) > 0
                    || !matches(house(fee.get("RoomID").getAsString()), "CommID", p.get("CommID"))
                    || !matches(fee, "CustID", p.get("CustID")) || !matches(fee, "RoomID", p.get("RoomID"))
                    || !matches(fee, "CarparkID", p.get("CarparkID"))
                    || excludeUrged && ofCustomer("urges", custId).size() > 0
                    || excludeLetter && ofCustomer("letters", custId).size() > 0) {
                continue;
            }
            byCustomer.computeIfAbsent(custId, k -> new JsonArray()).add(fee);
        }
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal late = BigDecimal.ZERO;
        Set<String> allRooms = new LinkedHashSet<>();
        JsonArray details = new JsonArray();
        int index = 0;
        for (Map.Entry<String, JsonArray> entry : byCustomer.entrySet()) {
            JsonObject cust = customer(entry.getKey());
            BigDecimal total = BigDecimal.ZERO;
            String oldest = to;
            Map<String, JsonObject> rooms = new LinkedHashMap<>();
            for (JsonElement e : entry.getValue()) {
                JsonObject fee = e.getAsJsonObject();
                amount = amount.add(fee.get("DueAmount").getAsBigDecimal());
                late = late.add(fee.get("LateAmount").getAsBigDecimal());
                total = total.add(fee.get("DueAmount").getAsBigDecimal()).add(fee.get("LateAmount").getAsBigDecimal());
                String start = fee.get("FeesStateDate").getAsString().substring(0, 10);
                oldest = start.compareTo(oldest) < 0 ? start : oldest;
                String roomId = fee.get("RoomID").getAsString();
                allRooms.add(roomId);
                JsonObject room = new JsonObject();
                room.addProperty("RoomID", roomId);
                room.addProperty("RoomSign", house(roomId).get("RoomSign").getAsString());
                rooms.put(roomId, room);
            }
            if (index++ / size + 1 != page) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("CustID", entry.getKey());
            row.add("CustName", cust.get("CustName"));
            row.add("MobilePhone", cust.get("MobilePhone"));
            JsonArray roomList = new JsonArray();
            rooms.values().forEach(roomList::add);
            row.add("Rooms", roomList);
            row.addProperty("RoomCount", rooms.size());
            row.addProperty("ArrearageNum", entry.getValue().size());
            row.addProperty("DebtsTotalAmount", total);
            row.addProperty("MaxFeesAging", months(oldest, to));
            row.add("PrecBalance", cust.get("PrecBalance"));
            row.add("IncidentCount", cust.get("IncidentCount"));
            row.add("ComplainCount", cust.get("ComplainCount"));
            details.add(row);
        }
        JsonObject result = new JsonObject();
        result.addProperty("ArrearageRoomCount", allRooms.size());
        result.addProperty("DebtsAmountCount", amount);
        result.addProperty("DebtsLateAmountCount", late);
        result.add("Details", details);
        return result;
    }

    /** Whole months from one yyyy-MM-dd date to another, the month begun counted. */
    private static int months(String from, String to) {
        int fromMonths = Integer.parseInt(from.substring(0, 4)) * 12 + Integer.parseInt(from.substring(5, 7));
        int toMonths = Integer.parseInt(to.substring(0, 4)) * 12 + Integer.parseInt(to.substring(5, 7));
        return toMonths - fromMonths + 1;
    }

    /** A customer's unpaid fees by room. */
    private static Object detail(String custId) throws StandInServer.Failure {
        if (customer(custId) == null) {
            throw new StandInServer.Failure("客户不存在");
        }
        BigDecimal amount = BigDecimal.ZERO;
        BigDecimal late = BigDecimal.ZERO;
        int count = 0;
        Map<String, JsonObject> rooms = new TreeMap<>();
        for (JsonElement e : fees()) {
            JsonObject fee = e.getAsJsonObject();
            if (!fee.get("CustID").getAsString().equals(custId) || fee.get("Paid").getAsBoolean()) {
                continue;
            }
            count++;
            amount = amount.add(fee.get("DueAmount").getAsBigDecimal());
            late = late.add(fee.get("LateAmount").getAsBigDecimal());
            String roomId = fee.get("RoomID").getAsString();
            JsonObject room = rooms.computeIfAbsent(roomId, k -> {
                JsonObject r = new JsonObject();
                r.addProperty("RoomID", k);
                r.addProperty("RoomSign", house(k).get("RoomSign").getAsString());
                r.add("Fees", new JsonArray());
                return r;
            });
            room.getAsJsonArray("Fees").add(fee);
        }
        JsonObject result = new JsonObject();
        result.addProperty("ArrearageNum", count);
        result.addProperty("DebtsAmountCount", amount);
        result.addProperty("DebtsLateAmountCount", late);
        JsonArray details = new JsonArray();
        rooms.values().forEach(details::add);
        result.add("Details", details);
        return result;
    }

    /** The customer's unpaid fee with the id, or a refusal. */
    private static JsonObject unpaidFee(String custId, String feesId) throws StandInServer.Failure {
        JsonObject fee = StandInServer.find(fees(), "FeesID", feesId.trim());
        if (fee == null || !fee.get("CustID").getAsString().equals(custId) || fee.get("Paid").getAsBoolean()) {
            throw new StandInServer.Failure("费项不存在或已缴: " + feesId);
        }
        return fee;
    }

    /** Stores the reason as an urge record of the customer, one record for the listed fees. */
    private static Object saveReason(Map<String, String> p) throws StandInServer.Failure {
        String custId = StandInServer.param(p, "CustID");
        String feesIds = StandInServer.param(p, "FeesIDs");
        for (String id : feesIds.split(",")) {
            unpaidFee(custId, id);
        }
        JsonObject reason = StandInServer.find(DATA.getAsJsonArray("reasons"), "TypeCode", StandInServer.param(p, "ReasonCode"));
        if (reason == null) {
            throw new StandInServer.Failure("请选择欠费原因");
        }
        JsonArray urges = DATA.getAsJsonArray("urges");
        JsonObject urge = new JsonObject();
        urge.addProperty("HurryID", String.valueOf(6001 + urges.size()));
        urge.addProperty("CustID", custId);
        urge.addProperty("RoomID", p.get("RoomID"));
        urge.addProperty("FeesIDs", feesIds);
        urge.addProperty("HurryDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        urge.add("ReasonCode", reason.get("TypeCode"));
        urge.add("ReasonName", reason.get("TypeName"));
        for (String key : new String[]{"LinkMan", "Content", "ArrearsTime", "ReturnMark", "UserName"}) {
            urge.addProperty(key, p.get(key));
        }
        urges.add(urge);
        return "登记成功";
    }

    /** An unpaid order of {@link PayApi} for the fees in the body {"Type": 1, "Data": [{"FeesId": ...}]}. */
    private static Object generateOrder(Map<String, String> p) throws StandInServer.Failure {
        JsonArray items = JsonParser.parseString(StandInServer.param(p, "Data")).getAsJsonObject().getAsJsonArray("Data");
        JsonObject order = PayApi.newOrder("XG", 0, PayApi.fees(items, "FeesId", StandInServer.param(p, "CustID")));
        order.addProperty("QrCode", "http://127.0.0.1:" + StandInServer.DEFAULT_PORT + "/qr/" + order.get("OrderSN").getAsString() + ".png");
        return order;
    }
}
