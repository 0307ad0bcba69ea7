// Stand-in for the app's server, which can't be had here: a small HTTP server for the endpoints that the
// app's jobs call (network/api/ApiService.java), keeping its data in memory, seeded from the small data
// files in seed/ beside this file. It answers from what it holds and what it was sent, in the app's
// envelope {code, msg, data}: code "200" for success, "401" for a missing or unknown token. It serves the
// report portal's paths too, under /portal/ (see Report).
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppServer {

    /** Where the seed data lies, relative to the project's root. */
    static final String SEED = "stubs/server/seed";

    /** An endpoint: it reads the request and returns the data part of the answer. */
    public interface Endpoint {
        Object answer(Request request) throws ApiError;
    }

    /** An answer other than success, sent as {code, msg}. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer that the app reads as the whole body (a report's address): sent as it is, not in the envelope. */
    public static final class Plain {
        private final String text;

        public Plain(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** One request: its path below /api/ (or /portal/api/), its query, form, path and multipart parameters, files and token. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        /** The names of the files sent in a multipart body. */
        public final List<String> files = new ArrayList<>();
        /** Their contents, in the same order. */
        public final List<byte[]> fileBytes = new ArrayList<>();
        public final String token;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath().replaceFirst("^/(portal/+)?api/", "");
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = read(exchange.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/")) {
                parseMultipart(new String(body, StandardCharsets.ISO_8859_1), type.replaceFirst(".*boundary=", ""));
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

        /** Text parts become parameters; file parts are kept by their file name, with their bytes. */
        private void parseMultipart(String body, String boundary) {
            for (String part : body.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find()) {
                    continue;
                }
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
                if (file.find()) {
                    files.add(file.group(1));
                    fileBytes.add(part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                } else {
                    String value = part.substring(split + 4).replaceFirst("\r\n$", "");
                    params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        }

        /** A parameter that must be there. */
        public String param(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError("400", "缺少参数 " + name);
            }
            return value;
        }
    }

    private final Gson gson = new Gson();
    private final Map<Pattern, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<Pattern, List<String>> pathParams = new HashMap<>();
    private final Random random = new Random();
    /** The data, by kind: each a list of records. */
    private final Map<String, List<Map<String, Object>>> data = new HashMap<>();
    /** The SMS codes sent, by mobile, and the signed-in patients, by token. */
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, Object>> sessions = new HashMap<>();
    private HttpServer http;
    private String address;

    public AppServer() throws IOException {
        reset();
        register("sms/send", request -> {
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(request.param("mobile"), code);
            return null;
        });
        register("patient/login", this::login);
        register("wxAuth/verifyTokenOfApp", request -> {
            patient(request);
            return null;
        });
        register("patient/profile/{patientAppId}", request -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("followCount", String.valueOf(records("follows", "patientAppId", request.param("patientAppId")).size()));
            info.put("collectCount", String.valueOf(records("collections", "patientAppId", request.param("patientAppId")).size()));
            info.put("profile", one("patients", "patientAppId", request.param("patientAppId")));
            return info;
        });
        register("knowledge/list", this::listKnowledge);
        register("pussMessage/pushList", request -> records("pushMessages", "userIds", request.params.get("patientUserId")));
        Knowledge.install(this);
        Profile.install(this);
        Hospital.install(this);
        Consult.install(this);
        Endoscopy.install(this);
        Prep.install(this);
        Report.install(this);
        App.install(this);
    }

    /** Puts every kind of data back as the seed files have it, and forgets codes and sessions. */
    public void reset() throws IOException {
        data.clear();
        codes.clear();
        sessions.clear();
        File[] files = new File(SEED).listFiles((dir, name) -> name.endsWith(".json"));
        Arrays.sort(files);
        for (File file : files) {
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Map<String, List<Map<String, Object>>> kinds = gson.fromJson(json,
                    new TypeToken<LinkedHashMap<String, List<LinkedHashMap<String, Object>>>>() {
                    }.getType());
            data.putAll(kinds);
        }
    }

    /** Adds an endpoint; a path segment written {name} matches any value, kept as parameter name. */
    public void register(String path, Endpoint endpoint) {
        List<String> names = new ArrayList<>();
        Matcher matcher = Pattern.compile("\\{(\\w+)\\}").matcher(path);
        while (matcher.find()) {
            names.add(matcher.group(1));
        }
        Pattern pattern = Pattern.compile(path.replaceAll("\\{\\w+\\}", "([^/]+)"));
        endpoints.put(pattern, endpoint);
        pathParams.put(pattern, names);
    }

    /** Starts on 127.0.0.1 at a free port and returns the base address the app is pointed at. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/", this::handle);
        http.createContext("/portal/", this::handle);
        http.start();
        address = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
        return address;
    }

    public String address() {
        return address;
    }

    /** The report portal's address here, for the app's digestion.portal.url. */
    public String portal() {
        return address.replaceFirst("api/$", "portal/");
    }

    public void stop() {
        http.stop(0);
    }

    /** The code that sms/send last sent to a mobile, as the patient would read it. */
    public String sentCode(String mobile) {
        return codes.get(mobile);
    }

    /** Every record of a kind, as held now. */
    public List<Map<String, Object>> all(String kind) {
        List<Map<String, Object>> records = data.get(kind);
        if (records == null) {
            records = new ArrayList<>();
            data.put(kind, records);
        }
        return records;
    }

    /** The records of a kind whose field holds the value (all of them for a null value). */
    public List<Map<String, Object>> records(String kind, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : all(kind)) {
            if (value == null || value.equals(String.valueOf(record.get(field)))) {
                found.add(record);
            }
        }
        return found;
    }

    /** The one record of a kind whose field holds the value. */
    public Map<String, Object> one(String kind, String field, String value) throws ApiError {
        List<Map<String, Object>> found = records(kind, field, value);
        if (found.isEmpty()) {
            throw new ApiError("404", "记录不存在");
        }
        return found.get(0);
    }

    /** Adds a record with a new id under the given id field, and returns it. */
    public Map<String, Object> add(String kind, String idField, Map<String, Object> record) {
        record.put(idField, UUID.randomUUID().toString().replace("-", "").substring(0, 12));
        all(kind).add(record);
        return record;
    }

    /** The signed-in patient that the request's token names. */
    public Map<String, Object> patient(Request request) throws ApiError {
        Map<String, Object> patient = request.token == null ? null : sessions.get(request.token);
        if (patient == null) {
            throw new ApiError("401", "请先登录");
        }
        return patient;
    }

    /** Page pageNo (from 1) of ten records. */
    public static List<Map<String, Object>> page(List<Map<String, Object>> records, Request request) throws ApiError {
        int pageNo;
        try {
            pageNo = Integer.parseInt(request.param("pageNo"));
        } catch (NumberFormatException e) {
            throw new ApiError("400", "页码有误");
        }
        int from = Math.max(0, (pageNo - 1) * 10);
        return new ArrayList<>(records.subList(Math.min(from, records.size()), Math.min(from + 10, records.size())));
    }

    /**
     * Signs in with the code that sms/send sent; a mobile not seen before becomes a new patient whose
     * profile is not filled in yet.
     */
    private Object login(Request request) throws ApiError {
        String mobile = request.param("mobile");
        if (!request.param("captcha").equals(codes.get(mobile))) {
            throw new ApiError("500", "验证码错误");
        }
        codes.remove(mobile);
        List<Map<String, Object>> found = records("patients", "mobile", mobile);
        Map<String, Object> patient;
        if (found.isEmpty()) {
            patient = new LinkedHashMap<>();
            patient.put("mobile", mobile);
            patient.put("isSelf", "1");
            add("patients", "patientAppId", patient);
            patient.put("id", patient.get("patientAppId"));
        } else {
            patient = found.get(0);
        }
        return signIn(patient);
    }

    /** Opens a session for a patient, as a login does, and returns what the app's LoginBean reads. */
    public Map<String, Object> signIn(Map<String, Object> patient) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, patient);
        Map<String, Object> login = new LinkedHashMap<>();
        for (String field : new String[]{"patientAppId", "name", "mobile", "sex", "birthday", "cityName", "idcardNo"}) {
            login.put(field, patient.get(field));
        }
        boolean filled = patient.get("name") != null && patient.get("idcardNo") != null;
        login.put("isFilled", filled ? "1" : "0");
        login.put("token", token);
        return login;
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

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Request request = new Request(exchange);
            Endpoint endpoint = null;
            for (Map.Entry<Pattern, Endpoint> entry : endpoints.entrySet()) {
                Matcher matcher = entry.getKey().matcher(request.path);
                if (matcher.matches()) {
                    List<String> names = pathParams.get(entry.getKey());
                    for (int i = 0; i < names.size(); i++) {
                        request.params.put(names.get(i), URLDecoder.decode(matcher.group(i + 1), "UTF-8"));
                    }
                    endpoint = entry.getValue();
                    break;
                }
            }
            if (endpoint == null) {
                throw new ApiError("404", "未知接口 " + request.path);
            }
            Object answer;
            synchronized (this) {
                answer = endpoint.answer(request);
            }
            reply.put("code", "200");
            reply.put("msg", "成功");
            reply.put("data", answer);
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
        }
        Object data = reply.get("data");
        byte[] body = (data instanceof Plain ? data.toString() : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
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
