package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's doors (seed file door.json): door cards per community and phone number,
 * the LiLin door lists per community, and the users' Bluetooth keys.
 */
final class DoorApi {
    static final JsonObject DATA = StandInServer.seed("door.json");

    private DoorApi() {
    }

    static void register(StandInServer server) {
        server.on("getDoorCardList", p -> {
            String commId = StandInServer.param(p, "CommID");
            String cellId = StandInServer.param(p, "CellId");
            JsonArray list = new JsonArray();
            for (JsonElement element : DATA.getAsJsonArray("doors")) {
                JsonObject door = element.getAsJsonObject();
                if (door.get("CommID").getAsString().equals(commId) && holds(door.getAsJsonArray("Cards"), cellId)) {
                    JsonObject item = new JsonObject();
                    item.add("DoorID", door.get("DoorID"));
                    item.add("DoorName", door.get("DoorName"));
                    list.add(item);
                }
            }
            return list;
        });
        server.on("getLiLinDoorList", p -> {
            JsonObject community = StandInServer.find(DATA.getAsJsonArray("lilin"), "CommID", StandInServer.param(p, "CommID"));
            if (community == null) {
                throw new StandInServer.Failure("该项目未配置门禁");
            }
            String userCode = StandInServer.param(p, "UserCode");
            JsonArray rooms = new JsonArray();
            for (JsonElement room : community.getAsJsonArray("RoomConfig")) {
                if (room.getAsJsonObject().get("UserCode").getAsString().equals(userCode)) {
                    rooms.add(room);
                }
            }
            if (rooms.size() == 0) {
                throw new StandInServer.Failure("您在该项目没有登记房屋");
            }
            JsonObject bean = new JsonObject();
            bean.add("DoorList", community.getAsJsonArray("DoorList"));
            bean.add("RoomConfig", rooms);
            return bean;
        });
        server.on("getDoorKeyList", p -> {
            String userCode = StandInServer.param(p, "UserCode");
            JsonArray list = new JsonArray();
            for (JsonElement key : DATA.getAsJsonArray("keys")) {
                if (key.getAsJsonObject().get("UserCode").getAsString().equals(userCode)) {
                    list.add(key);
                }
            }
            return list;
        });
    }

    private static boolean holds(JsonArray cards, String cellId) {
        for (JsonElement card : cards) {
            if (card.getAsString().equals(cellId)) {
                return true;
            }
        }
        return false;
    }
}
