package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's inspection plans and rectifications (seed file inspection.json): the plans
 * of each community and inspector with their points, the objects at the points and their check
 * standards (both downloaded by the task download), and the rectifications the inspections found,
 * which the inspector urges, sends back or accepts.
 */
final class InspectionApi {
    static final JsonObject DATA = StandInServer.seed("inspection.json");

    private InspectionApi() {
    }

    static void register(StandInServer server) {
        // The user's plans in the community, each with its points and the counts of its must-check
        // and other points and of those scanned.
        server.on("getInspectionPlanList", p -> {
            String commId = StandInServer.param(p, "CommID");
            String user = StandInServer.param(p, "UserCode");
            JsonArray list = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray("plans")) {
                JsonObject plan = e.getAsJsonObject();
                if (plan.get("CommID").getAsString().equals(commId) && plan.get("UserCode").getAsString().equals(user)) {
                    JsonObject row = plan.deepCopy();
                    int[] counts = new int[4];
                    for (JsonElement point : plan.getAsJsonArray("Points")) {
                        int kind = point.getAsJsonObject().get("IsMustCheck").getAsInt() == 1 ? 0 : 1;
                        counts[kind]++;
                        counts[kind + 2] += point.getAsJsonObject().get("Scan").getAsBoolean() ? 1 : 0;
                    }
                    row.addProperty("MustCheckPointCount", counts[0]);
                    row.addProperty("OtherCheckPointCount", counts[1]);
                    row.addProperty("CompleteMustCheckPointCount", counts[2]);
                    row.addProperty("CompleteOtherCheckPointCount", counts[3]);
                    list.add(row);
                }
            }
            return list;
        });
        // The check standards of the objects at the points of the user's plans in the community.
        server.on("getInspectionStandardList", p -> {
            String commId = StandInServer.param(p, "CommID");
            String user = StandInServer.param(p, "UserCode");
            List<String> codes = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("plans")) {
                JsonObject plan = e.getAsJsonObject();
                if (plan.get("CommID").getAsString().equals(commId) && plan.get("UserCode").getAsString().equals(user)) {
                    for (JsonElement point : plan.getAsJsonArray("Points")) {
                        codes.add(point.getAsJsonObject().get("PointCode").getAsString());
                    }
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement o : DATA.getAsJsonArray("objects")) {
                JsonObject object = o.getAsJsonObject();
                if (!codes.contains(object.get("PointCode").getAsString())) {
                    continue;
                }
                for (JsonElement s : DATA.getAsJsonArray("standards")) {
                    if (s.getAsJsonObject().get("ObjId").equals(object.get("ObjId"))) {
                        JsonObject row = s.getAsJsonObject().deepCopy();
                        row.add("PointCode", object.get("PointCode"));
                        row.add("ObjName", object.get("ObjName"));
                        list.add(row);
                    }
                }
            }
            return list;
        });
        // A page of the community's rectifications not yet accepted.
        server.on("getInspectionReformList", p -> {
            String commId = StandInServer.param(p, "CommID");
            List<JsonElement> open = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("reforms")) {
                JsonObject reform = e.getAsJsonObject();
                if (reform.get("CommID").getAsString().equals(commId) && !"已验收".equals(reform.get("State").getAsString())) {
                    open.add(reform);
                }
            }
            return page(open, p);
        });
        server.on("rectificationReturn", p -> {
            JsonObject reform = reform(p, "已整改", "该整改尚未完成,无法回退");
            if (!reform.get("InspectionCorrectiveUserID").getAsString().equals(StandInServer.param(p, "InspectionCorrectiveUserID"))) {
                throw new StandInServer.Failure("整改人不符");
            }
            reform.addProperty("State", "待整改");
            reform.addProperty("CompleteTime", "");
            reform.addProperty("UpdateTime", now());
            return "回退成功";
        });
        server.on("rectificationAcceptance", p -> {
            JsonObject reform = reform(p, "已整改", "该整改尚未完成,无法验收");
            if (!reform.get("InspectionTaskID").getAsString().equals(StandInServer.param(p, "InspectionTaskID"))) {
                throw new StandInServer.Failure("巡查任务不符");
            }
            reform.addProperty("State", "已验收");
            reform.addProperty("CheckUser", StandInServer.param(p, "UserCode"));
            reform.addProperty("UpdateTime", now());
            return "验收成功";
        });
        server.on("rectificationUrge", p -> {
            JsonObject reform = reform(p, "待整改", "该整改不在整改中,无需催办");
            reform.addProperty("UrgeCount", reform.get("UrgeCount").getAsInt() + 1);
            reform.addProperty("UpdateTime", now());
            return "催办成功";
        });
    }

    /** The rectification of InspectionResultID, which must be in the state. */
    private static JsonObject reform(Map<String, String> p, String state, String refusal) throws StandInServer.Failure {
        JsonObject reform = StandInServer.find(DATA.getAsJsonArray("reforms"), "InspectionResultID",
                StandInServer.param(p, "InspectionResultID"));
        if (reform == null) {
            throw new StandInServer.Failure("该整改不存在");
        }
        if (!state.equals(reform.get("State").getAsString())) {
            throw new StandInServer.Failure(refusal);
        }
        return reform;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** The page PageIndex (from 1) of PageSize rows. */
    private static JsonArray page(List<JsonElement> rows, Map<String, String> p) throws StandInServer.Failure {
        int index;
        int size;
        try {
            index = Integer.parseInt(StandInServer.param(p, "PageIndex"));
            size = Integer.parseInt(StandInServer.param(p, "PageSize"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Failure("分页参数错误");
        }
        if (index < 1 || size < 1) {
            throw new StandInServer.Failure("分页参数错误");
        }
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < rows.size() && i < index * size; i++) {
            page.add(rows.get(i));
        }
        return page;
    }
}
