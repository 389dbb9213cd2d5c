/*
 * Stand-in for the app's API server (the one whose addresses StaticUrl holds), which can't be had here.
 * It serves the three actions that Redeempts calls, at /mobile/api.php, on 127.0.0.1:
 *   getprofile&mobile=M, withdraw&uid=U&withdraw_points=P&paytm_number=N, withdraw_history&uid=U.
 * Accounts and past requests come from stubs/seed.txt; its state then lives in memory while it runs.
 * Start it by hand with: java stubs/ApiServer.java [port]   (8080 by default)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    static final String[] STATUS_LABELS = {"Pending", "Success", "Cancel"};

    /** id, mobile, points, earned_amount, setting_points, setting_paisa of each account, by id */
    final Map<String, String[]> accounts = new LinkedHashMap<>();

    /** uid, withdraw_points, status, request_on of each request, oldest first */
    final List<String[]> requests = new ArrayList<>();

    ApiServer(String seedFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            if (f[0].equals("account")) {
                accounts.put(f[1], new String[]{f[1], f[2], f[3], f[4], f[5], f[6]});
            } else if (f[0].equals("request")) {
                requests.add(new String[]{f[1], f[2], f[3], f[4]});
            }
        }
    }

    public static HttpServer start(int port) throws IOException {
        final ApiServer api = new ApiServer("stubs/seed.txt");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/mobile/api.php", exchange -> api.handle(exchange));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
        System.out.println("API stand-in on http://127.0.0.1:" + port + "/mobile/api.php");
    }

    void handle(HttpExchange exchange) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        String action = String.valueOf(q.get("action"));
        String body;
        if (action.equals("getprofile")) {
            body = profile(q.get("mobile"));
        } else if (action.equals("withdraw")) {
            body = withdraw(q.get("uid"), q.get("withdraw_points"));
        } else if (action.equals("withdraw_history")) {
            body = history(q.get("uid"));
        } else {
            body = failure("Unknown action");
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    String profile(String mobile) {
        for (String[] a : accounts.values()) {
            if (a[1].equals(mobile)) {
                return "{\"status\":\"1\",\"user\":{\"id\":\"" + a[0] + "\",\"mobile\":\"" + a[1]
                        + "\",\"points\":\"" + a[2] + "\",\"earned_amount\":\"" + a[3]
                        + "\",\"setting_points\":\"" + a[4] + "\",\"setting_paisa\":\"" + a[5] + "\"}}";
            }
        }
        return failure("User not found");
    }

    String withdraw(String uid, String withdrawPoints) {
        String[] account = accounts.get(uid);
        if (account == null) {
            return failure("User not found");
        }
        long points;
        try {
            points = Long.parseLong(withdrawPoints);
        } catch (NumberFormatException e) {
            return failure("Invalid points");
        }
        long balance = Long.parseLong(account[2]);
        if (points <= 0 || points > balance) {
            return failure("Not enough points");
        }
        account[2] = String.valueOf(balance - points);
        requests.add(new String[]{uid, String.valueOf(points), "0", new SimpleDateFormat("yyyy-MM-dd").format(new Date())});
        return "{\"status\":\"1\",\"message\":\"Withdraw request sent\"}";
    }

    String history(String uid) {
        StringBuilder list = new StringBuilder();
        for (String[] r : requests) {
            if (r[0].equals(uid)) {
                list.append(list.length() == 0 ? "" : ",")
                        .append("{\"withdraw_points\":\"").append(r[1])
                        .append("\",\"status_label\":\"").append(STATUS_LABELS[Integer.parseInt(r[2])])
                        .append("\",\"status\":\"").append(r[2])
                        .append("\",\"request_on\":\"").append(r[3]).append("\"}");
            }
        }
        if (list.length() == 0) {
            return failure("No withdraw requests");
        }
        return "{\"status\":\"1\",\"withdrawhistory\":[" + list + "]}";
    }

    static String failure(String message) {
        return "{\"status\":\"0\",\"message\":\"" + message + "\"}";
    }
}
