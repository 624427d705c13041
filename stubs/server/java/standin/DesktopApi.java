package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's desktop requests of the zhongji builds (seed file desktop.json): the module
 * groups a user may use, and the badge counts of modules, each counted from the main screen's data
 * (main.json) by the module's rule: a list, in the user's community or anywhere, whose rows have the
 * given fields ("@user": the user's code).
 */
final class DesktopApi {
    static final JsonObject DATA = StandInServer.seed("desktop.json");

    private DesktopApi() {
    }

    static void register(StandInServer server) {
        server.on("getAppModulePermission", p -> {
            String user = StandInServer.param(p, "UserCode");
            String commId = StandInServer.param(p, "CommID");
            JsonObject account = StandInServer.find(DATA.getAsJsonArray("users"), "UserCode", user);
            if (account == null) {
                throw new StandInServer.Failure("用户不存在");
            }
            List<String> codes = new ArrayList<>();
            account.getAsJsonArray("Modules").forEach(code -> codes.add(code.getAsString()));
            JsonArray groups = new JsonArray();
            for (JsonElement g : DATA.getAsJsonArray("groups")) {
                JsonArray modules = new JsonArray();
                for (JsonElement m : g.getAsJsonObject().getAsJsonArray("Submodules")) {
                    JsonObject module = m.getAsJsonObject();
                    if (codes.contains(module.get("Code").getAsString())) {
                        JsonObject item = new JsonObject();
                        item.add("Name", module.get("Name"));
                        item.add("Code", module.get("Code"));
                        item.addProperty("Badge", badge(module, user, commId));
                        item.add("Memo", module.get("Memo"));
                        modules.add(item);
                    }
                }
                if (modules.size() > 0) {
                    JsonObject group = new JsonObject();
                    group.add("Name", g.getAsJsonObject().get("Name"));
                    group.add("Submodules", modules);
                    groups.add(group);
                }
            }
            return groups;
        });
        server.on("getBadge", p -> {
            String user = StandInServer.param(p, "UserCode");
            String commId = StandInServer.param(p, "CommID");
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String code : StandInServer.param(p, "Codes").split(",")) {
                JsonObject module = module(code);
                if (module != null) {
                    counts.put(code, badge(module, user, commId));
                }
            }
            return counts;
        });
    }

    private static JsonObject module(String code) {
        for (JsonElement g : DATA.getAsJsonArray("groups")) {
            JsonObject module = StandInServer.find(g.getAsJsonObject().getAsJsonArray("Submodules"), "Code", code);
            if (module != null) {
                return module;
            }
        }
        return null;
    }

    /** The module's count by its rule; 0 for a module without one. */
    private static int badge(JsonObject module, String user, String commId) {
        if (!module.has("Count")) {
            return 0;
        }
        JsonObject rule = module.getAsJsonObject("Count");
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, JsonElement> field : rule.getAsJsonObject("Where").entrySet()) {
            pairs.add(field.getKey());
            String value = field.getValue().getAsString();
            pairs.add("@user".equals(value) ? user : value);
        }
        return MainApi.count(rule.get("List").getAsString(), rule.get("InCommunity").getAsBoolean() ? commId : null,
                pairs.toArray(new String[0]));
    }
}
