/*
 * Stand-in for the app's backend server, for tests and the start: one HTTP server on 127.0.0.1
 * and a free port, in-memory state, one handler per endpoint that a job calls. Each answer is
 * computed from the requests: a create stores, a read returns what is stored, a bad value is
 * refused with a nonzero code and a msg. Answers are the backend's JSON: code, msg, data.
 */
package com.torteren.secondmoveliveproject.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendServer {

    /** One endpoint: computes the answer's JSON object from the request. */
    public interface Endpoint {
        Map<String, Object> handle(Request request);
    }

    /** A request: its parameters from the query, the form or the JSON body, and uploaded files. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String key) {
            return params.get(key);
        }

        /** The user the request's token names: the app sends its logincode, the user's IM code (its id here). */
        public int tokenUser() {
            return getInt("token");
        }

        public int getInt(String key) {
            String value = params.get(key);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }
    }

    public static final Gson GSON = new Gson();

    /** Users by id; each a JSON-like map of the user's fields. */
    public final Map<Integer, Map<String, Object>> users = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Every request received, in order, for tests to read what the app sent. */
    public final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final HttpServer server;

    private BackendServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true);
            return thread;
        }));
        RedPackEndpoints.register(this);
        RoomEndpoints.register(this);
        ProfileFeedEndpoints.register(this);
        ProfileEndpoints.register(this);
        HomeEndpoints.register(this);
        RoomSettingEndpoints.register(this);
        GroupEndpoints.register(this);
        CircleEndpoints.register(this);
    }

    /** Starts a server with no state on a free port of 127.0.0.1. */
    public static BackendServer start() {
        try {
            BackendServer backend = new BackendServer();
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers the endpoint answering a path (as the app's endpoint constants name it). */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Holds each answer on a path for ms before it is made, so that requests sent with it are answered first. */
    public void delay(String path, long ms) {
        delays.put(path, ms);
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** The last request received on a path, or null. */
    public Request lastRequest(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).path.equals(path)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    /** Adds a user with the given fields and returns its map. */
    public Map<String, Object> addUser(int id, String nick, int diamonds) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("nick", nick);
        user.put("pic", "");
        user.put("sex", 1);
        user.put("tengxuncode", id);
        user.put("diamonds", diamonds);
        users.put(id, user);
        return user;
    }

    public Map<String, Object> user(int id) {
        return users.get(id);
    }

    public static Map<String, Object> ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("msg", "成功");
        answer.put("data", data);
        return answer;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Request request = new Request(path);
        parseForm(exchange.getRequestURI().getRawQuery(), request);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                request.params.put(e.getKey(), e.getValue().isJsonPrimitive()
                        ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request);
        }
        requests.add(request);
        try {
            Thread.sleep(delays.getOrDefault(path, 0L));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Endpoint endpoint = endpoints.get(path);
        Map<String, Object> answer;
        int status = 200;
        if (endpoint == null) {
            status = 404;
            answer = fail(404, "no such endpoint: " + path);
        } else {
            try {
                synchronized (this) {
                    answer = endpoint.handle(request);
                }
            } catch (RuntimeException e) {
                answer = fail(500, String.valueOf(e));
                status = 500;
            }
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String form, Request request) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            request.params.put(key, value);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            if (headers.contains("filename=\"")) {
                request.files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A JSON object from a map, for endpoints that build nested data. */
    public static JsonObject json(Object value) {
        return GSON.toJsonTree(value).getAsJsonObject();
    }
}
