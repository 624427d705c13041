package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * The stand-in server's task download (seed file download.json): the quality checks and
 * rectifications with the staff and problem types, the line-room inspections and rectifications with
 * their houses, units, kinds, objects and causes, each for the asking user's community (tasks: those
 * the user carries out); and the overview of what the user can download, counted from the lists the
 * server serves (the equipment and inspection kinds too, where their areas serve them).
 */
final class DownloadApi {
    static final JsonObject DATA = StandInServer.seed("download.json");

    /** The overview's fields and the request whose list each counts. */
    private static final String[][] KINDS = {
            {"QualityCheckCount", "getQualityCheckList"},
            {"QualityImprovementCount", "getQualityImprovementList"},
            {"EquipmentPatrolCount", "getEquipmentPatrolList"},
            {"EquipmentMaintenanceCount", "getEquipmentMaintenanceList"},
            {"InspectionPlanCount", "getInspectionPlanList"},
            {"LineRoomInspectionCount", "getLineRoomInspectionList"},
            {"LineRoomRectificationCount", "getLineRoomRectificationList"}};

    private DownloadApi() {
    }

    static void register(StandInServer server) {
        serve(server, "getQualityCheckList", "qualityChecks");
        serve(server, "getQualityImprovementList", "qualityImprovements");
        serve(server, "getPersonList", "persons");
        serve(server, "getProblemList", "problems");
        serve(server, "getLineRoomInspectionList", "lineRoomInspections");
        serve(server, "getLineRoomRectificationList", "lineRoomRectifications");
        serve(server, "getCommonRoomList", "commonRooms");
        serve(server, "getCommonUnitList", "commonUnits");
        serve(server, "getCommonGenreList", "commonGenres");
        serve(server, "getCommonObjectList", "commonObjects");
        serve(server, "getLineRoomCauseList", "lineRoomCauses");
        server.on("getDownloadWorkInfo", p -> {
            StandInServer.param(p, "CommID");
            JsonObject info = new JsonObject();
            for (String[] kind : KINDS) {
                Object list;
                try {
                    list = server.answer(kind[1], p);
                } catch (StandInServer.Failure e) {
                    list = null;
                }
                JsonElement tree = list == null ? null : StandInServer.gson().toJsonTree(list);
                if (tree != null && tree.isJsonArray()) {
                    info.addProperty(kind[0], tree.getAsJsonArray().size());
                }
            }
            return info;
        });
    }

    /**
     * Serves a list of the data: the rows of the asking community (rows without CommID belong to
     * all), and of a task list only the tasks whose Executor is the asking user.
     */
    private static void serve(StandInServer server, String name, String list) {
        server.on(name, p -> {
            String commId = StandInServer.param(p, "CommID");
            JsonArray rows = new JsonArray();
            for (JsonElement e : DATA.getAsJsonArray(list)) {
                JsonObject row = e.getAsJsonObject();
                if ((!row.has("CommID") || row.get("CommID").getAsString().equals(commId)) && executedBy(row, p)) {
                    rows.add(row);
                }
            }
            return rows;
        });
    }

    private static boolean executedBy(JsonObject row, Map<String, String> p) {
        return !row.has("Executor") || row.get("Executor").getAsString().equals(p.get("UserCode"));
    }
}
