// Stand-in for the app's server: an in-process HTTP server on this machine that answers the app's
// calls from state in memory, seeded from stubs/server-seed.json on every start. Sign-in (guest)
// and billing (always unpaid) live here too.
package com.zalsabex.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class MallServer {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static HttpServer server;
    private static JsonObject seed;
    private static final List<Map<String, Object>> skins = new ArrayList<>();
    private static final List<Map<String, Object>> records = new ArrayList<>();
    private static int diamond;
    private static int active;
    private static boolean newUser;

    /** Seeds the state and, once per process, listens on the port of the app's base URL. */
    public static synchronized void start(String baseUrl) throws IOException {
        try (FileReader reader = new FileReader("stubs/server-seed.json", StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        diamond = seed.get("diamond").getAsInt();
        active = seed.get("active").getAsInt();
        newUser = true;
        records.clear();
        skins.clear();
        for (JsonElement game : seed.getAsJsonArray("games")) {
            int gameId = game.getAsJsonObject().get("id").getAsInt();
            JsonArray list = game.getAsJsonObject().getAsJsonArray("skins");
            for (int i = 0; i < list.size(); i++) {
                JsonArray s = list.get(i).getAsJsonArray();
                Map<String, Object> skin = new LinkedHashMap<>();
                skin.put("id", gameId * 100 + i + 1);
                skin.put("gameId", gameId);
                skin.put("skinName", s.get(0).getAsString());
                skin.put("diamond", s.get(1).getAsInt());
                skin.put("skinActive", s.get(2).getAsInt());
                skin.put("skinAttributes", s.get(3).getAsString());
                skins.add(skin);
            }
        }
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
            server.createContext("/", MallServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        Object body;
        synchronized (MallServer.class) {
            body = answer(exchange.getRequestURI().getPath().substring(1), query);
        }
        byte[] bytes = (body == null ? "unknown call" : GSON.toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static Object answer(String path, Map<String, String> q) {
        switch (path) {
            case "login":
                return seed.get("user");
            case "appConfig":
                return seed.get("appConfig");
            case "gameTitles":
                JsonArray titles = new JsonArray();
                for (JsonElement game : seed.getAsJsonArray("games")) {
                    JsonObject title = game.getAsJsonObject().deepCopy();
                    title.remove("skins");
                    title.remove("notices");
                    titles.add(title);
                }
                return Map.of("data", titles);
            case "skins":
                List<Map<String, Object>> found = new ArrayList<>();
                String name = q.getOrDefault("gameName", "");
                for (Map<String, Object> skin : skins) {
                    boolean match = "1".equals(q.get("sourceType"))
                            ? ((String) skin.get("skinName")).contains(name)
                            : String.valueOf(skin.get("gameId")).equals(q.get("gameId"));
                    if (match) {
                        found.add(skin);
                    }
                }
                return Map.of("data", page(found, Integer.parseInt(q.get("page")), Integer.parseInt(q.get("pageSize"))));
            case "notices":
                for (JsonElement game : seed.getAsJsonArray("games")) {
                    if (game.getAsJsonObject().get("game").getAsString().equals(q.get("gameName"))) {
                        return game.getAsJsonObject().get("notices");
                    }
                }
                return List.of();
            case "panicBuy":
                return panicBuy();
            case "quota":
                return Map.of("userActive", active, "userDiamond", diamond);
            case "exchange":
                return exchange(Integer.parseInt(q.get("skinId")));
            case "cdkPage":
                return cdkPage(Integer.parseInt(q.get("pageSize")), Integer.parseInt(q.get("pageNum")));
            case "receiveDiamonds":
                diamond += seed.get("playVideoReward").getAsInt();
                return cdkPage(10, 1);
            case "records":
                return page(records, Integer.parseInt(q.get("page")), Integer.parseInt(q.get("size")));
            case "payOrder":
                return Map.of("orderId", q.getOrDefault("prepayId", ""), "paid", false);
            default:
                return null;
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Sessions start on each whole hour and run for half of it; status 1 runs now, 2 is next. */
    private static Map<String, Object> panicBuy() {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = now.withMinute(0).withSecond(0).withNano(0);
        boolean running = now.getMinute() < 30;
        if (!running) {
            start = start.plusHours(1);
        }
        Map<String, Object> session = new HashMap<>();
        session.put("session", start.getHour() + ":00 场");
        session.put("status", running ? 1 : 2);
        session.put("startTime", start.format(TIME));
        session.put("endTime", start.plusMinutes(30).format(TIME));
        return Map.of("status", true, "currentSessionInfo", session);
    }

    private static Map<String, Object> exchange(int skinId) {
        Map<String, Object> result = new HashMap<>();
        for (Map<String, Object> skin : skins) {
            if ((int) skin.get("id") != skinId) {
                continue;
            }
            int price = (int) skin.get("diamond");
            if (active < (int) skin.get("skinActive")) {
                result.put("msg", "活跃度不足");
            } else if (diamond < price) {
                result.put("wantage", price - diamond);
                result.put("msg", "钻石不足");
            } else {
                diamond -= price;
                String cdKey = UUID.randomUUID().toString().substring(0, 13).toUpperCase();
                records.add(0, Map.of("skinName", skin.get("skinName"), "cdKey", cdKey, "time", LocalDateTime.now().format(TIME)));
                result.put("status", true);
                result.put("cdKey", cdKey);
            }
            return result;
        }
        result.put("msg", "没有这个皮肤");
        return result;
    }

    private static Map<String, Object> cdkPage(int pageSize, int pageNum) {
        Map<String, Object> page = new HashMap<>();
        page.put("userDiamondInfo", Map.of("currentDiamond", diamond));
        page.put("skinList", page(skins, pageNum, pageSize));
        page.put("newUser", newUser);
        page.put("reward", seed.get("reward").getAsInt());
        page.put("playVideoReward", seed.get("playVideoReward").getAsInt());
        page.put("minDiamond", seed.get("minDiamond").getAsInt());
        newUser = false;
        return page;
    }
}
