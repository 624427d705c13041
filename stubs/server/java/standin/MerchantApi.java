package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's gold merchant scoring (seed file merchant.json): the scoring tasks of a
 * user, the merchant points of a task, each point's rows (one a standard of the task, with its
 * total, its stored score and photos), the uploaded photos, and the guide of a standard.
 */
final class MerchantApi {
    static final JsonObject DATA = StandInServer.seed("merchant.json");
    /** Uploaded photos by their address. */
    static final Map<String, byte[]> FILES = new HashMap<>();
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private MerchantApi() {
    }

    static void register(StandInServer server) {
        // IsComplete 0: all tasks of the user; otherwise only the tasks in that state (2: finished).
        server.on("getGoldMerchantList", p -> {
            String user = StandInServer.param(p, "UserCode");
            int status = Integer.parseInt(StandInServer.param(p, "IsComplete"));
            JsonArray list = new JsonArray();
            for (JsonElement element : DATA.getAsJsonArray("tasks")) {
                JsonObject task = element.getAsJsonObject();
                int state = planState(task.get("TaskId").getAsString());
                if (!task.get("UserCode").getAsString().equals(user) || (status != 0 && state != status)) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String field : new String[]{"TaskId", "PlanName", "TaskNO", "TaskDepName", "TaskUserName"}) {
                    row.add(field, task.get(field));
                }
                row.addProperty("PlanState", state);
                list.add(row);
            }
            return list;
        });
        server.on("getMerchantList", p -> {
            task(StandInServer.param(p, "TaskId"));
            return points(StandInServer.param(p, "TaskId"));
        });
        server.on("getMerchantDetail", p -> {
            JsonObject task = task(StandInServer.param(p, "TaskId"));
            JsonObject body = new JsonObject();
            body.addProperty("Result", true);
            body.addProperty("data", StandInServer.gson().toJson(rows(task, point(task, StandInServer.param(p, "TaskPointId")))));
            body.add("BeginTime", task.get("BeginTime"));
            body.add("EndTime", task.get("EndTime"));
            return new StandInServer.Reply(body);
        });
        // Files: [{"FileName": name, "Content": base64}]; data: the stored photos' addresses, comma-joined.
        server.on("uploadFiles", p -> {
            JsonArray files = JsonParser.parseString(StandInServer.param(p, "Files")).getAsJsonArray();
            if (files.size() == 0) {
                throw new StandInServer.Failure("没有要上传的图片");
            }
            List<String> urls = new ArrayList<>();
            for (JsonElement element : files) {
                JsonObject file = element.getAsJsonObject();
                String url = "http://127.0.0.1:" + Integer.getInteger("standin.port", StandInServer.DEFAULT_PORT)
                        + "/files/" + (FILES.size() + 1) + "_" + file.get("FileName").getAsString();
                FILES.put(url, Base64.getDecoder().decode(file.get("Content").getAsString()));
                urls.add(url);
            }
            return String.join(",", urls);
        });
        server.on("uploadMerchant", p -> {
            JsonObject task = task(StandInServer.param(p, "TaskId"));
            JsonObject point = point(task, StandInServer.param(p, "TaskPointId"));
            if (System.currentTimeMillis() > millis(task.get("EndTime").getAsString())) {
                throw new StandInServer.Failure("任务已结束，不能提交");
            }
            JsonArray rows = rows(task, point);
            JsonArray details = JsonParser.parseString(StandInServer.param(p, "ScoreDetailList")).getAsJsonArray();
            for (JsonElement element : details) {
                JsonObject detail = element.getAsJsonObject();
                JsonObject row = StandInServer.find(rows, "TsId", detail.get("TsId").getAsString());
                if (row == null) {
                    throw new StandInServer.Failure("评分项不存在");
                }
                double score = Double.parseDouble(detail.get("Score").getAsString());
                if (score < 0 || score > row.get("OccupiedScore").getAsDouble()) {
                    throw new StandInServer.Failure("所得分数不能大于总分数");
                }
            }
            for (JsonElement element : details) {
                JsonObject detail = element.getAsJsonObject();
                JsonObject stored = StandInServer.find(DATA.getAsJsonArray("scores"), "TsId", detail.get("TsId").getAsString());
                if (stored == null) {
                    stored = new JsonObject();
                    stored.add("TsId", detail.get("TsId"));
                    DATA.getAsJsonArray("scores").add(stored);
                }
                stored.addProperty("Score", Double.parseDouble(detail.get("Score").getAsString()));
                stored.addProperty("Files", detail.has("Files") ? detail.get("Files").getAsString() : "");
            }
            point.addProperty("PointState", 1);
            point.addProperty("DidTime", new SimpleDateFormat(TIME).format(new Date()));
            return "提交成功";
        });
        server.on("getMerchantGuide", p -> {
            JsonObject standard = StandInServer.find(DATA.getAsJsonArray("standards"), "StandId",
                    StandInServer.param(p, "StandId"));
            if (standard == null) {
                throw new StandInServer.Failure("没有该标准的指引");
            }
            JsonObject guide = new JsonObject();
            for (String field : new String[]{"TaskTypeName", "StandName", "StandardContent", "CheckWay", "Remark",
                    "CheckFiles", "SamplePic"}) {
                guide.add(field, standard.get(field));
            }
            return guide;
        });
    }

    private static JsonObject task(String taskId) throws StandInServer.Failure {
        JsonObject task = StandInServer.find(DATA.getAsJsonArray("tasks"), "TaskId", taskId);
        if (task == null) {
            throw new StandInServer.Failure("任务不存在");
        }
        return task;
    }

    private static JsonArray points(String taskId) {
        JsonArray points = new JsonArray();
        for (JsonElement element : DATA.getAsJsonArray("points")) {
            if (element.getAsJsonObject().get("TaskId").getAsString().equals(taskId)) {
                points.add(element);
            }
        }
        return points;
    }

    private static JsonObject point(JsonObject task, String taskPointId) throws StandInServer.Failure {
        JsonObject point = StandInServer.find(points(task.get("TaskId").getAsString()), "TaskPointId", taskPointId);
        if (point == null) {
            throw new StandInServer.Failure("商家不存在");
        }
        return point;
    }

    /** 0: no point scored, 1: some, 2: every open point (state 0 or 1) scored. */
    private static int planState(String taskId) {
        int open = 0;
        int scored = 0;
        for (JsonElement element : points(taskId)) {
            int state = element.getAsJsonObject().get("PointState").getAsInt();
            open += state == 0 || state == 1 ? 1 : 0;
            scored += state == 1 ? 1 : 0;
        }
        return scored == 0 ? 0 : scored < open ? 1 : 2;
    }

    /** One row a standard of the task, with the point's stored score and photos (0 and none before scoring). */
    private static JsonArray rows(JsonObject task, JsonObject point) {
        JsonArray rows = new JsonArray();
        for (JsonElement standId : task.getAsJsonArray("Standards")) {
            JsonObject standard = StandInServer.find(DATA.getAsJsonArray("standards"), "StandId", standId.getAsString());
            String tsId = point.get("TaskPointId").getAsString() + "_" + standId.getAsString();
            JsonObject stored = StandInServer.find(DATA.getAsJsonArray("scores"), "TsId", tsId);
            JsonObject row = new JsonObject();
            row.addProperty("TsId", tsId);
            for (String field : new String[]{"StandId", "StandName", "StandardContent", "OccupiedScore", "Category"}) {
                row.add(field, standard.get(field));
            }
            row.addProperty("Score", stored == null ? 0 : stored.get("Score").getAsDouble());
            row.addProperty("Files", stored == null ? "" : stored.get("Files").getAsString());
            rows.add(row);
        }
        return rows;
    }

    private static long millis(String time) throws StandInServer.Failure {
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            throw new StandInServer.Failure("时间格式错误: " + time);
        }
    }
}
