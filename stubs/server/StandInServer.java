package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's two servers, which can't be had here: the service's /app API and the
 * shop's order API. It listens on loopback and keeps its state in memory, seeded from
 * stubs/seed.json: one signed-in user and a few orders in each status. Every reply holds
 * success, msg, obj and data.
 */
public class StandInServer {

    private static HttpServer server;
    private static JsonObject seed;
    public static String serviceInfo;

    /**
     * Seeds fresh state, and listens on the port of address unless it already does.
     */
    public static synchronized void start(String address) throws IOException {
        seed = JsonParser.parseString(Files.readString(Path.of("stubs/seed.json"))).getAsJsonObject();
        serviceInfo = null;
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(address).getPort()), 0);
            server.createContext("/", exchange -> {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                    String[] field = pair.split("=", 2);
                    form.put(field[0], URLDecoder.decode(field[field.length - 1], UTF_8));
                }
                String path = exchange.getRequestURI().getPath();
                byte[] body = answer(path.substring(path.lastIndexOf('/') + 1), form).toString().getBytes(UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }
    }

    public static synchronized void stop() {
        server.stop(0);
        server = null;
    }

    private static synchronized JsonObject answer(String call, Map<String, String> form) {
        boolean list = call.equals("order_list.do");
        JsonArray data = new JsonArray();
        int skip = list ? (Integer.parseInt(form.get("page")) - 1) * 10 : 0;
        for (JsonElement order : seed.getAsJsonArray("orders")) {
            if (list ? order.getAsJsonObject().get("status").getAsString().equals(form.get("status")) && skip-- <= 0 && data.size() < 10
                    : order.getAsJsonObject().get("order_num").getAsString().equals(form.get("order_num"))) {
                data.add(order);
            }
        }
        String refusal = null;
        if (!seed.get(call.startsWith("order_") ? "shopping_token" : "zf_token").getAsString().equals(form.get("token"))) {
            refusal = "token\u627e\u4e0d\u5230";
        } else if (call.equals("customerInfo_save.do")) {
            serviceInfo = form.get("serviceCustomer");
        } else if (call.equals("user_changePassword.do")) {
            if (seed.get("password").getAsString().equals(form.get("oldPassword"))) {
                seed.addProperty("password", form.get("newPassword"));
            } else {
                refusal = "原密码错误";
            }
        } else if (!list && data.size() == 0) {
            refusal = "订单不存在";
        } else if (call.equals("order_cancel.do") || call.equals("order_confirm.do")) {
            String[] move = call.equals("order_cancel.do") ? new String[]{"待付款", "取消"} : new String[]{"待收货", "已收货"};
            JsonObject order = data.get(0).getAsJsonObject();
            if (order.get("status").getAsString().equals(move[0])) {
                order.addProperty("status", move[1]);
            } else {
                refusal = "该订单不是" + move[0] + "订单";
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("success", refusal == null);
        reply.addProperty("msg", refusal == null ? "" : refusal);
        reply.addProperty("obj", form.getOrDefault("serviceCustomer", ""));
        reply.add("data", data);
        return reply;
    }
}
