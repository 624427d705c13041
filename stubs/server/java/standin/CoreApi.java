package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The stand-in server's users and communities (seed file core.json): sign-in and the lists of the
 * organisation tree; the password change.
 */
final class CoreApi {
    static final JsonObject DATA = StandInServer.seed("core.json");

    private CoreApi() {
    }

    static void register(StandInServer server) {
        server.on("login", p -> {
            JsonObject user = StandInServer.find(users(), "UserCode", StandInServer.param(p, "UserName"));
            if (user == null || !user.get("PassWord").getAsString().equals(StandInServer.param(p, "PassWord"))) {
                throw new StandInServer.Failure("用户名或密码错误");
            }
            JsonArray list = new JsonArray();
            list.add(user);
            return list;
        });
        server.on("getProjectList", p -> DATA.getAsJsonArray("communities"));
        // the signed-in user's password: the old one must match, the new one counts from the next login
        server.on("modifyPassword", p -> {
            JsonObject user = StandInServer.find(users(), "UserCode", StandInServer.param(p, "UserCode"));
            if (user == null) {
                throw new StandInServer.Failure("用户不存在");
            }
            if (!user.get("PassWord").getAsString().equals(StandInServer.param(p, "OldPassWord"))) {
                throw new StandInServer.Failure("原密码错误");
            }
            user.addProperty("PassWord", StandInServer.param(p, "NewPassWord"));
            return "密码修改成功,请重新登录";
        });
    }

    static JsonArray users() {
        return DATA.getAsJsonArray("users");
    }
}
