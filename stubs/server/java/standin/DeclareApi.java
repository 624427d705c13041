package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's visitor declarations and pass cards (seed file declare.json): the
 * declaration questions, storing a declaration and issuing its pass card, looking a card up with
 * whether it may pass now, the in/out purposes, letting a card in or out, and a card's records. A
 * card's rules come from its person type (the first of its relation): its validity, a daily limit
 * of entries, a warning interval and whether the temperature is taken. Houses are ArrearsApi's.
 */
final class DeclareApi {
    static final JsonObject DATA = StandInServer.seed("declare.json");

    private DeclareApi() {
    }

    static void register(StandInServer server) {
        server.on("getAdditionalInfoList", p -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray("questions")) {
                if (e.getAsJsonObject().get("Type").getAsString().equals(StandInServer.param(p, "Type"))) {
                    found.add(e);
                }
            }
            return found;
        });
        server.on("saveUserDeclare", DeclareApi::save);
        server.on("getScanPassCard", p -> scan(card(StandInServer.param(p, "PassCardID"))));
        server.on("getInOutPurpose", p -> DATA.getAsJsonObject("purposes"));
        server.on("submitCheckInOut", DeclareApi::checkInOut);
        server.on("getUserHistory", DeclareApi::history);
    }

    private static JsonObject card(String passCardId) throws StandInServer.Failure {
        JsonObject card = StandInServer.find(DATA.getAsJsonArray("passCards"), "PassCardID", passCardId);
        if (card == null) {
            throw new StandInServer.Failure("未找到该通行证");
        }
        return card;
    }

    private static JsonObject personType(String relation) throws StandInServer.Failure {
        JsonObject type = StandInServer.find(DATA.getAsJsonArray("personTypes"), "Name", relation.split(",")[0]);
        if (type == null) {
            throw new StandInServer.Failure("人员类型错误");
        }
        return type;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /** Stores the declaration and issues a pass card for the declared person; the card's id is the reply. */
    private static Object save(Map<String, String> p) throws StandInServer.Failure {
        JsonObject house = ArrearsApi.house(StandInServer.param(p, "RoomID"));
        if (house == null) {
            throw new StandInServer.Failure("房屋不存在");
        }
        JsonObject type = personType(StandInServer.param(p, "UserType"));
        JsonArray answers;
        try {
            answers = JsonParser.parseString(StandInServer.param(p, "Options")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new StandInServer.Failure("问题选项格式错误");
        }
        for (JsonElement e : answers) {
            JsonObject answer = e.getAsJsonObject();
            JsonObject question = StandInServer.find(DATA.getAsJsonArray("questions"), "IID", answer.get("IID").getAsString());
            if (question == null || StandInServer.find(question.getAsJsonArray("Options"), "IID",
                    answer.get("Value").getAsString()) == null) {
                throw new StandInServer.Failure("问题选项错误");
            }
        }
        JsonArray cards = DATA.getAsJsonArray("passCards");
        String id = String.valueOf(1001 + cards.size());
        Calendar validTo = Calendar.getInstance();
        validTo.add(Calendar.DAY_OF_MONTH, type.get("ValidDays").getAsInt());
        JsonObject card = new JsonObject();
        card.addProperty("PassCardID", "PC" + id);
        card.addProperty("PassNo", "TX" + id);
        card.addProperty("PersonName", StandInServer.param(p, "UserName"));
        card.addProperty("Gender", Integer.parseInt(StandInServer.param(p, "Sex")));
        card.addProperty("IDNumber", StandInServer.param(p, "IDNumber"));
        card.addProperty("Phone", StandInServer.param(p, "Phone"));
        card.addProperty("Relation", StandInServer.param(p, "UserType"));
        card.addProperty("RoomID", house.get("RoomID").getAsString());
        card.addProperty("ValidTo", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(validTo.getTime()));
        cards.add(card);
        JsonObject declaration = new JsonObject();
        for (String key : new String[]{"CustID", "RoomID", "OwnerName", "UserName", "Sex", "IDNumber", "Phone",
                "UserType", "Address", "Remark"}) {
            declaration.addProperty(key, StandInServer.param(p, key));
        }
        declaration.add("Options", answers);
        declaration.addProperty("PassCardID", "PC" + id);
        declaration.addProperty("DeclareTime", now("yyyy-MM-dd HH:mm:ss"));
        DATA.getAsJsonArray("declarations").add(declaration);
        return "PC" + id;
    }

    /** The card as the check screen reads it: holder, type, house, last release and whether it may pass now. */
    private static JsonObject scan(JsonObject card) throws StandInServer.Failure {
        JsonObject type = personType(card.get("Relation").getAsString());
        JsonObject control = type.getAsJsonObject("Control");
        JsonObject bean = card.deepCopy();
        bean.addProperty("PassTypeCode", type.get("PassTypeCode").getAsString());
        bean.addProperty("PassTypeName", type.get("PassTypeName").getAsString());
        JsonObject house = ArrearsApi.house(card.get("RoomID").getAsString());
        bean.addProperty("RoomSign", house == null ? "" : house.get("RoomSign").getAsString());
        bean.addProperty("RoomName", house == null ? "" : house.get("RoomName").getAsString());
        bean.addProperty("CommID", house == null ? "" : house.get("CommID").getAsString());
        bean.add("Control", control);
        JsonArray records = records(card.get("PassCardID").getAsString());
        int inCount = 0;
        int todayIn = 0;
        for (JsonElement e : records) {
            JsonObject record = e.getAsJsonObject();
            if (record.get("Type").getAsInt() == 1) {
                inCount++;
                todayIn += record.get("ReleaseTime").getAsString().startsWith(now("yyyy-MM-dd")) ? 1 : 0;
            }
        }
        String warning = "";
        boolean recent = false;
        if (records.size() > 0) {
            JsonObject last = records.get(records.size() - 1).getAsJsonObject();
            JsonObject lastBean = new JsonObject();
            lastBean.add("ReleaseUser", last.get("ReleaseUser"));
            lastBean.add("ReleaseTime", last.get("ReleaseTime"));
            lastBean.add("ActionName", last.get("ActionName"));
            lastBean.addProperty("InCount", String.valueOf(inCount));
            lastBean.addProperty("OutCount", String.valueOf(records.size() - inCount));
            bean.add("LastInOutRecord", lastBean);
            try {
                long minutes = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
                        .parse(last.get("ReleaseTime").getAsString()).getTime()) / 60000;
                recent = minutes < control.get("InOutWarningInterval").getAsInt();
            } catch (java.text.ParseException e) {
                throw new StandInServer.Failure("出入记录时间错误");
            }
        }
        if (card.get("ValidTo").getAsString().compareTo(now("yyyy-MM-dd")) < 0) {
            warning = "该通行证已于" + card.get("ValidTo").getAsString() + "过期";
        } else if (control.get("InOutLimit").getAsInt() > 0 && todayIn >= control.get("InOutLimit").getAsInt()) {
            warning = "今日进入已达" + control.get("InOutLimit").getAsInt() + "次上限";
        }
        bean.addProperty("CanRelease", warning.isEmpty() ? 1 : 0);
        bean.addProperty("Warning", warning.isEmpty() && !recent ? 0 : 1);
        bean.addProperty("WarningMessage", warning);
        return bean;
    }

    /** A card's records, oldest first. */
    private static JsonArray records(String passCardId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray("records")) {
            if (e.getAsJsonObject().get("PassCardID").getAsString().equals(passCardId)) {
                found.add(e);
            }
        }
        return found;
    }

    /** Records a card going in (Type 1) or out (Type 0) when its rules let it pass. */
    private static Object checkInOut(Map<String, String> p) throws StandInServer.Failure {
        JsonObject card = card(StandInServer.param(p, "PassCardID"));
        JsonObject bean = scan(card);
        if (bean.get("CanRelease").getAsInt() != 1) {
            throw new StandInServer.Failure(bean.get("WarningMessage").getAsString());
        }
        String type = StandInServer.param(p, "Type");
        if (!type.equals("1") && !type.equals("0")) {
            throw new StandInServer.Failure("放行类型错误");
        }
        JsonArray all = DATA.getAsJsonArray("records");
        JsonObject record = new JsonObject();
        record.addProperty("RecordID", all.size() + 1);
        record.addProperty("PassCardID", card.get("PassCardID").getAsString());
        record.addProperty("Type", Integer.parseInt(type));
        record.addProperty("ActionName", type.equals("1") ? "进入" : "外出");
        record.addProperty("ReleaseTime", now("yyyy-MM-dd HH:mm:ss"));
        record.addProperty("ReleaseUser", StandInServer.param(p, "UserName"));
        record.addProperty("Temperature", StandInServer.param(p, "Temperature"));
        record.addProperty("Purpose", StandInServer.param(p, "Purpose"));
        record.addProperty("Remark", StandInServer.param(p, "Remark"));
        record.addProperty("RoomID", StandInServer.param(p, "RoomID"));
        all.add(record);
        return bean.get("PersonName").getAsString() + record.get("ActionName").getAsString() + "登记成功";
    }

    /** One page (from 1) of a card's records, newest first, with the house of each. */
    private static Object history(Map<String, String> p) throws StandInServer.Failure {
        JsonArray records = records(card(StandInServer.param(p, "PassCardID")).get("PassCardID").getAsString());
        int page = Integer.parseInt(StandInServer.param(p, "PageIndex"));
        int size = Integer.parseInt(StandInServer.param(p, "PageSize"));
        JsonArray rows = new JsonArray();
        for (int i = records.size() - 1 - (page - 1) * size; i >= 0 && rows.size() < size; i--) {
            JsonObject row = records.get(i).getAsJsonObject().deepCopy();
            JsonObject house = ArrearsApi.house(row.get("RoomID").getAsString());
            row.addProperty("RoomSign", house == null ? "" : house.get("RoomSign").getAsString());
            rows.add(row);
        }
        return rows;
    }
}
