package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's main-screen requests (seed file main.json): the badge counts computed from
 * the approvals, incidents, messages, rectifications and merchants waiting for the user in the
 * community; the community's news and unread count; the order-grabbing flag; the app versions.
 */
final class MainApi {
    static final JsonObject DATA = StandInServer.seed("main.json");

    private MainApi() {
    }

    static void register(StandInServer server) {
        server.on("getUnreadNewsCount", p -> {
            // A code of 6+ characters is sent as the community id, a shorter one as an organisation
            // code that covers the communities under it.
            String code = StandInServer.param(p, "OrganCode");
            String user = StandInServer.param(p, "UserCode");
            int count = 0;
            for (JsonElement e : DATA.getAsJsonArray("news")) {
                JsonObject news = e.getAsJsonObject();
                boolean ours = news.get("CommID").getAsString().equals(code)
                        || news.get("OrganCode").getAsString().startsWith(code);
                if (ours && !readBy(news, user)) {
                    count++;
                }
            }
            return count;
        });
        server.on("getNewsList", p -> {
            String commId = StandInServer.param(p, "CommID");
            String user = StandInServer.param(p, "UserCode");
            JsonArray list = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray("news")) {
                JsonObject news = e.getAsJsonObject();
                if (news.get("CommID").getAsString().equals(commId)) {
                    JsonObject item = new JsonObject();
                    item.add("NewsId", news.get("NewsId"));
                    item.add("Title", news.get("Title"));
                    item.addProperty("IsRead", readBy(news, user));
                    list.add(item);
                }
            }
            return list;
        });
        server.on("getStatistics", p -> {
            String commId = StandInServer.param(p, "CommID");
            String user = StandInServer.param(p, "UserCode");
            Map<String, Integer> counts = new LinkedHashMap<>();
            counts.put("OACheckCount", count("approvals", commId, "Kind", "OA", "Approver", user, "State", "待审批"));
            counts.put("BussCheckCount", count("approvals", commId, "Kind", "Buss", "Approver", user, "State", "待审批"));
            counts.put("WaitRobSingleCount", count("incidents", commId, "State", "待抢单"));
            counts.put("WaitDispatchSingleCount", count("incidents", commId, "State", "待派单"));
            counts.put("WaitDealSingleCount", count("incidents", commId, "State", "处理中", "DealUser", user));
            int warnings = 0;
            for (JsonElement e : DATA.getAsJsonArray("incidents")) {
                JsonObject incident = e.getAsJsonObject();
                if (incident.get("CommID").getAsString().equals(commId) && incident.get("Warning").getAsBoolean()
                        && !"已关闭".equals(incident.get("State").getAsString())) {
                    warnings++;
                }
            }
            counts.put("WarningCount", warnings);
            counts.put("OnLineSMSCount", count("sms", null, "Receiver", user, "IsRead", "false"));
            counts.put("RectificationCount", count("rectifications", commId, "DealUser", user, "State", "待整改"));
            counts.put("GoldMerchantCount", count("merchants", commId, "State", "待评分"));
            return counts;
        });
        server.on("getIsCanSnatchBack", p -> {
            JsonObject flag = StandInServer.find(DATA.getAsJsonArray("snatch"), "CommID", StandInServer.param(p, "CommID"));
            return flag == null ? "0" : flag.get("Flag").getAsString();
        });
        server.on("getUpdateInfo", p -> {
            List<JsonElement> versions = new ArrayList<>();
            DATA.getAsJsonArray("versions").forEach(versions::add);
            versions.sort((x, y) -> y.getAsJsonObject().get("VersionCode").getAsInt()
                    - x.getAsJsonObject().get("VersionCode").getAsInt());
            return versions;
        });
    }

    private static boolean readBy(JsonObject news, String user) {
        for (JsonElement reader : news.getAsJsonArray("ReadBy")) {
            if (reader.getAsString().equals(user)) {
                return true;
            }
        }
        return false;
    }

    /** The rows of a list in the community (commId null: any) whose fields equal the values given in pairs. */
    static int count(String list, String commId, String... pairs) {
        int count = 0;
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            JsonObject row = e.getAsJsonObject();
            boolean match = commId == null || row.get("CommID").getAsString().equals(commId);
            for (int i = 0; match && i + 1 < pairs.length; i += 2) {
                match = row.get(pairs[i]).getAsString().equals(pairs[i + 1]);
            }
            if (match) {
                count++;
            }
        }
        return count;
    }
}
