/*
 * Stand-in for the app's back end (a small replacement server, run on this machine): serves the
 * endpoints the screens call, computing each answer from data.json and the request.
 */
package com.jh.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class StubServer {
    private final JsonObject data;
    /** The folder of the data file; its img/ holds the pictures the data names. */
    private final Path dataDir;
    private final HttpServer server;
    private final Map<String, byte[]> files = new HashMap<>();
    /** Each ad request puts the next ad first, so the dialog shows the ads in turn. */
    private int adsShown;

    public StubServer(int port, String dataFile) throws IOException {
        data = new Gson().fromJson(new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8), JsonObject.class);
        dataDir = Paths.get(dataFile).toAbsolutePath().getParent();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        new StubServer(8089, args.length > 0 ? args[0] : "stubs/server/data.json");
        System.out.println("stub server on http://127.0.0.1:8089/");
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String p : raw.split("&")) {
                String[] kv = p.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex);
        q.put("host", ex.getRequestHeaders().getFirst("Host"));
        q.put("body", new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Object body;
        try {
            body = route(path.substring(1), q);
        } catch (RuntimeException e) {
            body = null;
        }
        byte[] out = body instanceof byte[] ? (byte[]) body : (body == null ? "not found" : body instanceof String ? (String) body : new Gson().toJson(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? URLConnection.guessContentTypeFromName(path) : body instanceof String ? "text/html;charset=utf-8" : "application/json;charset=utf-8");
        ex.sendResponseHeaders(body == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject obj(String name) {
        return data.getAsJsonObject(name);
    }

    private static String userType(JsonObject user) {
        return user.has("type") ? user.get("type").getAsString() : "B";
    }

    private List<Map<String, String>> userStores(JsonObject user) {
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement id : user.getAsJsonArray("stores")) {
            String sid = id.getAsString();
            list.add(Map.of("storeId", sid, "storeName", obj("stores").getAsJsonObject(sid).get("storeName").getAsString(),
                    "orgId", "org_" + sid, "storeAppId", "app_" + sid, "operateId", "op_" + sid));
        }
        return list;
    }

    /** The role's template as a one-entry form work list, or an empty list for a role without one. */
    private List<Object> formWorks(String role) {
        JsonElement sections = obj("templates").get(role);
        return sections == null ? List.of() : List.of(Map.of("FWID", "fw_" + role, "IsOpen", 1, "FormWorkSectionList", sections));
    }

    private Object route(String path, Map<String, String> q) {
        JsonObject stores = obj("stores");
        JsonObject req = new Gson().fromJson(q.get("body"), JsonObject.class);
        if (path.equals("api/v1/Advertise/Dialog")) {
            JsonArray ads = data.getAsJsonArray("ads");
            JsonArray next = new JsonArray();
            for (int i = 0; i < ads.size(); i++) {
                next.add(ads.get((adsShown + i) % ads.size()));
            }
            adsShown++;
            return next;
        } else if (path.equals("api/v1/HealthIndex/Ranking")) {
            JsonObject store = stores.getAsJsonObject(q.get("storeId"));
            List<JsonObject> rank = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : stores.entrySet()) {
                JsonObject s = e.getValue().getAsJsonObject();
                if (store != null && s.get("tagId").getAsString().equals(q.get("tagId"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("Id", e.getKey());
                    r.addProperty("Name", s.get("storeName").getAsString());
                    r.addProperty("Score", s.get("score").getAsDouble());
                    rank.add(r);
                }
            }
            rank.sort((a, b) -> Double.compare(b.get("Score").getAsDouble(), a.get("Score").getAsDouble()));
            return Map.of("IsSuccess", true, "Message", "", "Content", Map.of("Data", Map.of("RankDistance", rank)));
        } else if (path.startsWith("api/v1/Shops/") && path.endsWith("/WindowCommodities")) {
            JsonArray all = obj("goods").getAsJsonArray(path.split("/")[3]);
            int page = Integer.parseInt(q.get("Page"));
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = (page - 1) * 10; all != null && i < Math.min(all.size(), page * 10); i++) {
                items.add(Map.of("name", all.get(i).getAsString(), "price", 5.0 + i));
            }
            return Map.of("items", items);
        } else if (path.equals("api/v1/Live/Stores")) {
            JsonObject user = obj("users").getAsJsonObject(q.get("userId"));
            List<Map<String, String>> list = new ArrayList<>();
            for (JsonElement id : user.getAsJsonArray("stores")) {
                list.add(Map.of("storeId", id.getAsString(), "storeName", stores.getAsJsonObject(id.getAsString()).get("storeName").getAsString()));
            }
            return list;
        } else if (path.equals("api/v1/User/RoleStores") || path.equals("api/v1/User/OrgRoles")) {
            JsonObject user = obj("users").getAsJsonObject(req.get("userId").getAsString());
            JsonArray storeIds = user.getAsJsonArray("stores");
            JsonElement storeId = req.get("storeId");
            String store = storeId != null && storeIds.contains(storeId) ? storeId.getAsString() : storeIds.get(0).getAsString();
            List<Map<String, Object>> roles = new ArrayList<>();
            for (JsonElement r : user.getAsJsonObject("roles").getAsJsonArray(store)) {
                roles.add(Map.of("name", r.getAsString(), "show", true, "formWorkList", formWorks(r.getAsString())));
            }
            if (path.endsWith("OrgRoles")) {
                return Map.of("IsSuccess", true, "Data", roles);
            }
            return Map.of("IsSuccess", true, "Data", Map.of("OrgUserType", userType(user), "UserRoleList", roles, "UserStoreList", userStores(user)));
        } else if (path.equals("api/v1/User/OrgUserType")) {
            return userType(obj("users").getAsJsonObject(req.get("userId").getAsString()));
        } else if (path.equals("api/v1/User/Stores")) {
            return Map.of("IsSuccess", true, "Data", userStores(obj("users").getAsJsonObject(req.get("userId").getAsString())));
        } else if (path.equals("api/v1/User/Roles")) {
            JsonObject user = obj("users").getAsJsonObject(req.get("userId").getAsString());
            List<Map<String, Object>> perStore = new ArrayList<>();
            for (JsonElement id : user.getAsJsonArray("stores")) {
                List<Map<String, String>> roles = new ArrayList<>();
                user.getAsJsonObject("roles").getAsJsonArray(id.getAsString()).forEach(r -> roles.add(Map.of("name", r.getAsString())));
                perStore.add(Map.of("ListRole", roles));
            }
            return perStore;
        } else if (path.equals("api/v1/Template/FormWorkStyle") || path.equals("api/v1/Template/FormWork")) {
            return Map.of("IsSuccess", true, "Data", formWorks(req.get("roleType").getAsString()));
        } else if (path.equals("api/v1/Template/Sections")) {
            JsonElement sections = obj("templates").get(req.get("FWIDs").getAsString().substring("fw_".length()));
            return Map.of("IsSuccess", sections != null, "FormWorkSectionList", sections == null ? List.of() : sections);
        } else if (path.equals("api/v1/Template/SectionData")) {
            List<String> ids = List.of(req.get("SIDs").getAsString().split(","));
            List<JsonElement> found = new ArrayList<>();
            obj("templates").entrySet().forEach(t -> t.getValue().getAsJsonArray().forEach(section -> {
                if (ids.contains(section.getAsJsonObject().get("FWSID").getAsString())) {
                    found.add(section);
                }
            }));
            return Map.of("IsSuccess", true, "Data", found);
        } else if (path.equals("api/v1/Template/Visitor")) {
            return Map.of("IsSuccess", true, "Data", obj("templates").get(req.get("roleType").getAsString()));
        } else if (path.equals("api/v1/User/Authority")) {
            return obj("users").getAsJsonObject(q.get("userId")).get("authority").getAsString();
        } else if (path.equals("api/v1/User/Info")) {
            JsonObject user = obj("users").getAsJsonObject(q.get("userId"));
            return Map.of("name", user.get("name").getAsString(), "headIcon", "");
        } else if (path.equals("api/v1/Sign/Level")) {
            String userId = req.getAsJsonObject("requestDto").get("userId").getAsString();
            return Map.of("IsSuccess", true, "Data", Map.of("LevelName", obj("users").getAsJsonObject(userId).get("level").getAsString()));
        } else if (path.equals("api/v1/Sign/StoreInfo")) {
            String storeId = req.get("storeId").getAsString();
            JsonObject store = stores.getAsJsonObject(storeId);
            JsonObject sign = obj("sign").deepCopy();
            sign.addProperty("IntegralScore", store.get("integral").getAsString());
            sign.addProperty("IndexIntegralIsUse", true);
            sign.addProperty("IndexScore", store.get("score").getAsString());
            sign.addProperty("IndexIsUse", true);
            sign.addProperty("IndexSkipType", "1");
            sign.addProperty("IndexSkipLink", "http://" + q.get("host") + "/page/healthIndex?storeId=" + storeId);
            return Map.of("IsSuccess", true, "Data", sign);
        } else if (path.equals("api/v1/Patrol/Promises")) {
            return obj("promises").get(q.get("storeId"));
        } else if (path.equals("api/v1/FindFault/Ranking")) {
            List<JsonObject> list = new ArrayList<>();
            data.getAsJsonArray("findFaultRanking").forEach(e -> list.add(e.getAsJsonObject().deepCopy()));
            list.sort((a, b) -> b.get("FindNum").getAsInt() - a.get("FindNum").getAsInt());
            Map<String, Object> content = new HashMap<>();
            double total = 0;
            for (int i = 0; i < list.size(); i++) {
                list.get(i).addProperty("OrderNo", i + 1);
                total += list.get(i).get("FindNum").getAsInt();
                if (list.get(i).get("userId").getAsString().equals(q.get("userId"))) {
                    content.put("MyRank", i + 1);
                    content.put("MyFindNum", list.get(i).get("FindNum").getAsInt());
                    content.put("MyAwardAmountCount", list.get(i).get("AwardAmountCount").getAsDouble());
                }
            }
            content.put("AverageFindNum", list.isEmpty() ? 0 : Math.round(total / list.size()));
            content.put("FirstReward", list.isEmpty() ? 0 : list.get(0).get("AwardAmountCount").getAsDouble());
            content.put("LeaderBoardList", list);
            return Map.of("IsSuccess", true, "Content", content);
        } else if (path.startsWith("api/v1/FindFault/")) {
            JsonObject game = obj("findFault");
            switch (path.substring("api/v1/FindFault/".length())) {
                case "GameSetting":
                    return Map.of("IsSuccess", true, "Content", game.get("setting"));
                case "Images":
                    return Map.of("IsSuccess", true, "Content", game.get("images"));
                case "DragSettings":
                    return Map.of("IsSuccess", true, "Content", game.get("settings"));
                case "Top":
                    JsonArray ranking = data.getAsJsonArray("findFaultRanking");
                    return Map.of("Content", Map.of("JackpotNum", game.get("jackpot").getAsDouble(),
                            "FirstReward", ranking.size() == 0 ? 0 : ranking.get(0).getAsJsonObject().get("AwardAmountCount").getAsDouble()));
                case "Score":
                    int points = req.get("ValidNum").getAsInt() * game.get("scorePerFind").getAsInt();
                    return Map.of("IsSuccess", true, "Score", points, "Message", "获得" + points + "积分");
                case "Share":
                    JsonObject share = game.getAsJsonObject("share").deepCopy();
                    share.addProperty("Url", "http://" + q.get("host") + "/page/findFault?userId=" + q.get("userId"));
                    return share;
                case "Submit":
                    for (JsonElement image : game.getAsJsonArray("images")) {
                        if (image.getAsJsonObject().get("Id").getAsString().equals(req.get("ImageId").getAsString())) {
                            boolean correct = new HashSet<>(image.getAsJsonObject().getAsJsonArray("violations").asList())
                                    .equals(new HashSet<>(req.getAsJsonArray("Violations").asList()));
                            return Map.of("IsCorrect", correct, "IsReward", correct, "Code", "0", "Message", correct ? "找对了" : "再找找");
                        }
                    }
                    return null;
                default:
                    return null;
            }
        } else if (path.startsWith("api/v1/Camera/")) {
            JsonObject cam = obj("cameras").getAsJsonObject(q.get("deviceNo"));
            String op = path.substring("api/v1/Camera/".length());
            if (op.equals("Login")) {
                return cam.get("key").getAsString().equals(q.get("key")) ? Map.of("sessionId", q.get("deviceNo").hashCode() & 0xffff) : null;
            }
            List<String> times = new ArrayList<>();
            for (JsonElement t : cam.getAsJsonArray("records")) {
                String time = t.getAsString();
                if (op.equals("Records") ? time.compareTo(q.get("start")) >= 0 && time.compareTo(q.get("end")) <= 0 : time.equals(q.get("time"))) {
                    times.add(time);
                }
            }
            if (op.equals("Records")) {
                return times;
            }
            List<Map<String, Object>> frames = new ArrayList<>();
            int n = 0;
            for (JsonElement f : cam.getAsJsonArray("frames")) {
                frames.add(Map.of("codec_id", 1, "buffer", f, "size", f.getAsJsonArray().size(), "width", 640, "height", 360,
                        "channel", Integer.parseInt(q.get("channel")), "time", n, "frameNo", n++));
            }
            return times.isEmpty() ? null : frames;
        } else if (path.equals("api/v1/File/Upload")) {
            files.put(req.get("FileName").getAsString(), Base64.getDecoder().decode(req.get("Data").getAsString()));
            return "http://" + q.get("host") + "/files/" + req.get("FileName").getAsString();
        } else if (path.startsWith("files/")) {
            return files.get(path.substring("files/".length()));
        } else if (path.startsWith("img/")) {
            try {
                return Files.readAllBytes(dataDir.resolve(path));
            } catch (IOException e) {
                return null;
            }
        } else if (path.startsWith("page/") || path.equals("SignIn")) {
            q.keySet().removeAll(List.of("host", "body"));
            return "<html><body><h3>" + path.substring(path.indexOf('/') + 1) + "</h3><p>" + q + "</p></body></html>";
        }
        return null;
    }
}
