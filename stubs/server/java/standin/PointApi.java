/*
 * Handlers filter the seed lists with where, which needs an exact string match. page cuts out
 * results: PageIndex 2 with PageSize 10 gives rows 10–19, and a page past the end is empty. The
 * point search matches CommID exactly, SysPointID only when it is not empty, and the name as a
 * substring. History lists the newest CheckTime string first.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's quality points (seed file point.json): the points of each community, the
 * objects checked at a point, each object's check standards and the points' check records. Serves
 * the point search, a point's objects and check history, and an object's standards.
 */
final class PointApi {
    static final JsonObject DATA = StandInServer.seed("point.json");

    private PointApi() {
    }

    static void register(StandInServer server) {
        server.on("getPointSearchList", p -> {
            String commId = StandInServer.param(p, "CommID");
            String sysPointId = StandInServer.param(p, "SysPointID");
            String name = StandInServer.param(p, "PointName");
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : DATA.getAsJsonArray("points")) {
                JsonObject point = e.getAsJsonObject();
                if (point.get("CommID").getAsString().equals(commId)
                        && (sysPointId.isEmpty() || point.get("SysPointID").getAsString().equals(sysPointId))
                        && point.get("PointName").getAsString().contains(name)) {
                    found.add(point);
                }
            }
            return page(found, p);
        });
        server.on("getPointObjectList", p -> {
            String sysPointId = StandInServer.param(p, "SysPointID");
            JsonArray list = new JsonArray();
            for (JsonObject object : where("objects", "SysPointID", sysPointId)) {
                JsonObject row = object.deepCopy();
                row.addProperty("StandardNum", where("standards", "SysObjID", object.get("SysObjID").getAsString()).size());
                list.add(row);
            }
            return list;
        });
        server.on("getPointStandard", p -> {
            JsonArray list = new JsonArray();
            for (JsonObject standard : where("standards", "SysObjID", StandInServer.param(p, "SysObjID"))) {
                list.add(standard);
            }
            return list;
        });
        server.on("getPointCheckingHistory", p -> {
            List<JsonElement> records = new ArrayList<>(where("checks", "SysPointID", StandInServer.param(p, "SysPointID")));
            records.sort(Comparator.comparing((JsonElement r) -> r.getAsJsonObject().get("CheckTime").getAsString()).reversed());
            return page(records, p);
        });
    }

    /** The seed entries of a list whose field equals the value. */
    private static List<JsonObject> where(String list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : DATA.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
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
