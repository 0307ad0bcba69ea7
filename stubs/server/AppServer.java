// Stand-in for the app's server, which can't be had here: a small HTTP server for the endpoints that the
// app's jobs call (network/api/ApiService.java), keeping its data in memory, seeded from seed.json beside
// this file. It answers from what it holds and what it was sent, in the app's envelope {code, msg, data}.
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppServer {

    /** Where the seed data lies, relative to the project's root. */
    static final String SEED = "stubs/server/seed.json";

    /** An endpoint: it reads the request and returns the data part of the answer. */
    interface Endpoint {
        Object answer(Request request) throws ApiError;
    }

    /** An answer other than success, sent as {code, msg}. */
    static class ApiError extends Exception {
        final String code;

        ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its path below /api/, query and form parameters, and headers. */
    static class Request {
        final String method;
        final String path;
        final Map<String, String> params = new HashMap<>();
        final String token;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceFirst("^/api/", "");
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = read(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
            token = exchange.getRequestHeaders().getFirst("token");
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        String param(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError("400", "缺少参数 " + name);
            }
            return value;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** The data, by kind: each a list of records. */
    final Map<String, List<Map<String, Object>>> data;
    private HttpServer http;

    public AppServer() throws IOException {
        String json = new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8);
        data = gson.fromJson(json, new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
        }.getType());
        endpoints.put("knowledge/list", this::listKnowledge);
        endpoints.put("pussMessage/pushList", request -> records("pushMessages", "userIds", request.params.get("patientUserId")));
    }

    /** The articles of one type whose title or summary holds the keywords, ten a page. */
    private Object listKnowledge(Request request) throws ApiError {
        String keywords = request.params.getOrDefault("keywords", "");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> article : records("knowledge", "type", request.param("type"))) {
            if (String.valueOf(article.get("title")).contains(keywords)
                    || String.valueOf(article.get("summary")).contains(keywords)) {
                found.add(article);
            }
        }
        return page(found, request);
    }

    /** The records of a kind whose field holds the value (all of them for a null value). */
    List<Map<String, Object>> records(String kind, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : data.getOrDefault(kind, new ArrayList<>())) {
            if (value == null || value.equals(String.valueOf(record.get(field)))) {
                found.add(record);
            }
        }
        return found;
    }

    /** Page pageNo (from 1) of ten records. */
    static List<Map<String, Object>> page(List<Map<String, Object>> records, Request request) throws ApiError {
        int pageNo;
        try {
            pageNo = Integer.parseInt(request.param("pageNo"));
        } catch (NumberFormatException e) {
            throw new ApiError("400", "页码有误");
        }
        int from = Math.max(0, (pageNo - 1) * 10);
        return records.subList(Math.min(from, records.size()), Math.min(from + 10, records.size()));
    }

    /** Starts on 127.0.0.1 at a free port and returns the base address the app is pointed at. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Request request = new Request(exchange);
            System.out.println("server: " + request.method + " " + request.path + " " + request.params);
            Endpoint endpoint = endpoints.get(request.path);
            if (endpoint == null) {
                throw new ApiError("404", "未知接口 " + request.path);
            }
            Object answer = endpoint.answer(request);
            reply.put("code", "200");
            reply.put("msg", "成功");
            reply.put("data", answer);
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
