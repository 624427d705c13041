package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's customer lookup (seed file customer.json): a customer's file, unpaid fees
 * and their total, advance payments, and the staff contacts of a community. Customers, houses and
 * fees are the arrears stand-in's ({@link ArrearsApi}); customer.json adds each customer's file
 * details, the advance payments and the contacts. Arrears and advances come five a page.
 */
final class CustomerApi {
    static final JsonObject DATA = StandInServer.seed("customer.json");
    static final int PAGE_SIZE = 5;

    private CustomerApi() {
    }

    static void register(StandInServer server) {
        server.on("getCustomerBasic", p -> {
            JsonArray list = new JsonArray();
            JsonObject customer = ArrearsApi.customer(StandInServer.param(p, "CustID"));
            if (customer != null) {
                list.add(basic(customer));
            }
            return list;
        });
        server.on("getCustomerArrears", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject fee : unpaid(StandInServer.param(p, "CustID"))) {
                JsonObject row = fee.deepCopy();
                JsonObject house = ArrearsApi.house(fee.get("RoomID").getAsString());
                row.add("RoomSign", house == null ? null : house.get("RoomSign"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("FeesStateDate").getAsString())
                    .thenComparing(r -> r.get("FeesID").getAsString()));
            return page(rows, p);
        });
        server.on("getCustomerArrearsSum", p -> {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonObject fee : unpaid(StandInServer.param(p, "CustID"))) {
                sum = sum.add(fee.get("DueAmount").getAsBigDecimal()).add(fee.get("LateAmount").getAsBigDecimal());
            }
            return sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        });
        server.on("getCustomerAdvance", p -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject advance : where("advances", "CustID", StandInServer.param(p, "CustID"))) {
                JsonObject row = advance.deepCopy();
                JsonObject house = ArrearsApi.house(advance.get("RoomID").getAsString());
                row.add("RoomSign", house == null ? null : house.get("RoomSign"));
                rows.add(row);
            }
            rows.sort(Comparator.comparing((JsonObject r) -> r.get("PrecDate").getAsString()).reversed());
            return page(rows, p);
        });
        server.on("getCommunicationList", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject contact : where("contacts", "CommID", StandInServer.param(p, "CommID"))) {
                list.add(contact);
            }
            return list;
        });
    }

    /**
     * The customer joined with its file details. The file's sex code is "0" for male and "1" for
     * female, where the arrears data's Sex is 1 for male and 0 for female.
     */
    private static JsonObject basic(JsonObject customer) {
        JsonObject bean = new JsonObject();
        String custId = customer.get("CustID").getAsString();
        bean.addProperty("CustID", custId);
        bean.add("CustName", customer.get("CustName"));
        bean.addProperty("Sex", customer.get("Sex").getAsInt() == 1 ? "0" : "1");
        bean.add("PaperCode", customer.get("PaperCode"));
        bean.add("MobilePhone", customer.get("MobilePhone"));
        JsonObject profile = StandInServer.find(DATA.getAsJsonArray("profiles"), "CustID", custId);
        if (profile != null) {
            for (String key : new String[]{"CustTypeName", "FixedTel", "Address", "PostCode", "Recipient"}) {
                bean.add(key, profile.get(key));
            }
        }
        return bean;
    }

    private static List<JsonObject> unpaid(String custId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : ArrearsApi.fees()) {
            JsonObject fee = e.getAsJsonObject();
            if (fee.get("CustID").getAsString().equals(custId) && !fee.get("Paid").getAsBoolean()) {
                found.add(fee);
            }
        }
        return found;
    }

    private static List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The page PageIndex (from 1) of PAGE_SIZE rows; an index past the end gives an empty page. */
    private static JsonArray page(List<JsonObject> rows, Map<String, String> p) throws StandInServer.Failure {
        int index;
        try {
            index = Integer.parseInt(StandInServer.param(p, "PageIndex"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Failure("页码错误");
        }
        if (index < 1) {
            throw new StandInServer.Failure("页码错误");
        }
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * PAGE_SIZE; i < Math.min(rows.size(), index * PAGE_SIZE); i++) {
            page.add(rows.get(i));
        }
        return page;
    }
}
