// Stands in for the school's REST server (not available here): serves the calls of the app's
// APIInterface (staff attendance, buses, bus notifications, students) from school-data.json,
// keeping saved attendance and sent notifications in memory.
package schoolapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SchoolApiServer {
    public static final String DEFAULT_DATA = "stubs/schoolapi/school-data.json";
    private static final DateTimeFormatter DATE =
            DateTimeFormatter.ofPattern("uuuu-MM-dd").withResolverStyle(ResolverStyle.STRICT);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A notification sent to a bus. */
    public record Notification(int busId, String message) {}

    private record Staff(int id, String name, String type, int department_id) {}
    private record Bus(int id, String title) {}
    private record Data(List<Staff> staff, List<Bus> buses, JsonArray students) {}

    private final Data data;
    /** date (yyyy-MM-dd) -> staff id -> attendance status */
    private final Map<String, Map<Integer, Integer>> attendance = new ConcurrentHashMap<>();
    private final List<Notification> notifications = new CopyOnWriteArrayList<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private SchoolApiServer(int port, Data data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static SchoolApiServer start(int port) throws IOException {
        return start(port, Path.of(DEFAULT_DATA));
    }

    /** Starts a server with fresh state from the data file (a path from the project's folder). */
    public static SchoolApiServer start(int port, Path dataFile) throws IOException {
        Data data = GSON.fromJson(Files.readString(dataFile, StandardCharsets.UTF_8), Data.class);
        return new SchoolApiServer(port, data);
    }

    public void stop() {
        server.stop(0);
        executor.shutdown();
    }

    /** Notifications sent so far, oldest first (a snapshot). */
    public List<Notification> notifications() { return List.copyOf(notifications); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("School API stand-in on http://localhost:" + port + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath();
            switch (route) {
                case "GET /staff_attendance" -> staffAttendance(ex);
                case "POST /save_staff_attendance" -> saveStaffAttendance(ex);
                case "GET /buses" -> send(ex, 200, GSON.toJsonTree(data.buses()));
                case "POST /bus_notification" -> busNotification(ex);
                case "GET /students" -> send(ex, 200, data.students());
                default -> send(ex, 404, null);
            }
        } finally {
            ex.close();
        }
    }

    private void staffAttendance(HttpExchange ex) throws IOException {
        Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
        LocalDate date = parseDate(q.get("date"));
        JsonObject out = new JsonObject();
        JsonArray rows = new JsonArray();
        out.addProperty("status", date != null);
        out.add("data", rows);
        if (date != null) {
            String type = q.getOrDefault("stafftype", "");
            String dept = q.getOrDefault("department_id", "");
            Map<Integer, Integer> saved = attendance.getOrDefault(date.toString(), Map.of());
            for (Staff s : data.staff()) {
                boolean typeOk = type.isEmpty()
                        || (type.equals("0") && s.type().equals("teaching"))
                        || (type.equals("1") && s.type().equals("non-teaching"));
                boolean deptOk = dept.isEmpty() || dept.equals(String.valueOf(s.department_id()));
                if (!typeOk || !deptOk) continue;
                JsonObject row = new JsonObject();
                row.addProperty("pk_int_staff_id", s.id());
                row.addProperty("vchr_staff_name", s.name());
                Integer status = saved.get(s.id());
                if (status != null) row.addProperty("attendance", status);
                rows.add(row);
            }
        }
        send(ex, 200, out);
    }

    private void saveStaffAttendance(HttpExchange ex) throws IOException {
        JsonObject body = GSON.fromJson(readBody(ex), JsonObject.class);
        JsonElement d = body == null ? null : body.get("date");
        LocalDate date = d == null || d.isJsonNull() ? null : parseDate(d.getAsString());
        if (date == null) {
            send(ex, 200, message("Invalid date"));
            return;
        }
        int stored = 0;
        JsonArray list = body.has("list") ? body.getAsJsonArray("list") : new JsonArray();
        Map<Integer, Integer> day = attendance.computeIfAbsent(date.toString(), k -> new ConcurrentHashMap<>());
        for (JsonElement e : list) {
            JsonObject row = e.getAsJsonObject();
            JsonElement id = row.get("pk_int_staff_id");
            JsonElement status = row.get("attendance");
            if (id == null || id.isJsonNull() || status == null || status.isJsonNull()) continue;
            day.put(id.getAsInt(), status.getAsInt());
            stored++;
        }
        send(ex, 200, message("Attendance saved for " + stored + " staff on " + date));
    }

    private void busNotification(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(readBody(ex));
        Bus bus = null;
        try {
            int id = Integer.parseInt(form.getOrDefault("id", "").trim());
            for (Bus b : data.buses()) if (b.id() == id) bus = b;
        } catch (NumberFormatException ignored) {
            // not a number: treated as an unknown bus
        }
        if (bus == null) {
            send(ex, 404, message("Unknown bus"));
            return;
        }
        notifications.add(new Notification(bus.id(), form.getOrDefault("message", "")));
        send(ex, 200, message("Notification sent to " + bus.title()));
    }

    private static LocalDate parseDate(String s) {
        if (s == null) return null;
        try {
            return LocalDate.parse(s, DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            out.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }

    private static String readBody(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** Sends json (or an empty body when json is null) with the given status. */
    private static void send(HttpExchange ex, int code, JsonElement json) throws IOException {
        if (json == null) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
