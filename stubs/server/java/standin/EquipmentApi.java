package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's equipment tasks (seed file equipment.json): patrol (设备巡检) and
 * maintenance (设备维保) tasks, each of a community (CommID) and assigned to a user (UserCode), with
 * its machine room (SpaceId, the code of the room's QR label), its equipment and their check
 * lines. The download asks for the tasks of a community and user; each comes with its
 * "Equipments", each equipment with its "EquipmentLines".
 */
final class EquipmentApi {
    static final JsonObject DATA = StandInServer.seed("equipment.json");

    private EquipmentApi() {
    }

    static void register(StandInServer server) {
        server.on("getEquipmentPatrolList", p -> tasks("patrols", p.get("CommID"), StandInServer.param(p, "UserCode")));
        server.on("getEquipmentMaintenanceList", p -> tasks("maintenances", p.get("CommID"), StandInServer.param(p, "UserCode")));
    }

    /** The tasks of the kind assigned to the user, of the community (all communities when none or 0). */
    private static JsonArray tasks(String kind, String commId, String userCode) {
        JsonArray list = new JsonArray();
        for (JsonElement e : DATA.getAsJsonArray(kind)) {
            JsonObject task = e.getAsJsonObject();
            boolean inCommunity = commId == null || commId.isEmpty() || commId.equals("0")
                    || task.get("CommID").getAsString().equals(commId);
            if (inCommunity && task.get("UserCode").getAsString().equals(userCode)) {
                list.add(task);
            }
        }
        return list;
    }
}
