/*
 * Stand-in for the app's REST API (ServerConfig.REST_BASE_URL): events, holidays, notes and checklists
 * (with items) held in memory, each created one given a server id "_id"; file upload keeps the bytes and
 * serves them back under /api/files/. Answers {status, message, data}; failures {status:false, message, error}.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Requests under /api/ are routed by their first path segment: "files" goes to upload or download,
 * the four kinds go to an in-memory list per kind, and anything else gets a 404. All work runs
 * while holding the RestHandler class lock, the same lock items uses, so the static maps and the
 * id counter are never changed by two requests at once. Ids come from one counter written as 24
 * hex digits, so the first is 23 zeros and a 1. PUT merges the sent fields into the stored object
 * and keeps fields that were not sent. Any method other than PUT or DELETE on an existing id
 * returns the item.
 */
public class RestHandler implements HttpHandler {
    private static final Set<String> KINDS = Set.of("events", "holidays", "notes", "checklists");
    private static final Map<String, List<JsonObject>> DATA = new HashMap<>();
    private static final Map<String, byte[]> FILES = new HashMap<>();
    private static final Map<String, JsonObject> UPLOADS = new HashMap<>();
    private static long lastId;

    /** What the server holds of one kind (events, holidays, notes, checklists); for tests. */
    public static synchronized List<JsonObject> items(String kind) {
        return new ArrayList<>(DATA.computeIfAbsent(kind, k -> new ArrayList<>()));
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        synchronized (RestHandler.class) {
            String[] path = ex.getRequestURI().getPath().substring("/api/".length()).split("/");
            String kind = path[0], id = path.length > 1 ? path[1] : null, method = ex.getRequestMethod();
            if (kind.equals("files")) {
                if (method.equals("POST")) upload(ex);
                else if (FILES.containsKey(id)) StubHttp.sendBytes(ex, 200, UPLOADS.get(id).get("type").getAsString(), FILES.get(id));
                else error(ex, 404, "file " + id + " not found");
                return;
            }
            if (!KINDS.contains(kind)) {
                error(ex, 404, "unknown resource " + kind);
                return;
            }
            List<JsonObject> list = DATA.computeIfAbsent(kind, k -> new ArrayList<>());
            if (id == null && method.equals("GET")) {
                JsonArray all = new JsonArray();
                list.forEach(all::add);
                ok(ex, 200, "", all);
            } else if (id == null && method.equals("POST")) {
                JsonObject item = fill(new JsonObject(), StubHttp.bodyText(ex));
                item.addProperty("_id", newId());
                list.add(item);
                ok(ex, 201, kind + " created", item);
            } else {
                JsonObject item = list.stream().filter(o -> o.get("_id").getAsString().equals(id)).findFirst().orElse(null);
                if (item == null) {
                    error(ex, 404, kind + " " + id + " not found");
                } else if (method.equals("PUT")) {
                    ok(ex, 200, kind + " updated", fill(item, StubHttp.bodyText(ex)));
                } else if (method.equals("DELETE")) {
                    list.remove(item);
                    ok(ex, 200, kind + " deleted", null);
                } else {
                    ok(ex, 200, "", item);
                }
            }
        }
    }

    /** Copies the sent fields into item; checklist items get ids, event file URLs become the uploaded files. */
    private static JsonObject fill(JsonObject item, String body) {
        StubHttp.GSON.fromJson(body, JsonObject.class).entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
        if (item.has("items")) {
            for (JsonElement it : item.getAsJsonArray("items")) {
                if (!it.getAsJsonObject().has("_id")) it.getAsJsonObject().addProperty("_id", newId());
            }
        }
        if (item.has("file") && item.get("file").isJsonArray()) {
            JsonArray files = new JsonArray();
            for (JsonElement f : item.getAsJsonArray("file")) {
                String url = f.isJsonObject() ? f.getAsJsonObject().get("url").getAsString() : f.getAsString();
                JsonObject known = UPLOADS.values().stream().filter(u -> u.get("url").getAsString().equals(url)).findFirst().orElse(null);
                JsonObject file = new JsonObject();
                file.addProperty("_id", known == null ? null : known.get("_id").getAsString());
                file.addProperty("url", url);
                file.addProperty("fileType", url.substring(url.lastIndexOf('.') + 1));
                files.add(file);
            }
            item.add("file", files);
        }
        return item;
    }

    /** Reads a multipart/form-data body; each part with a file name is stored and answered with its URL. */
    private static void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            error(ex, 400, "multipart body expected");
            return;
        }
        String body = new String(StubHttp.body(ex), StandardCharsets.ISO_8859_1);
        JsonArray files = new JsonArray();
        for (String part : body.split("--" + type.substring(b + 9).replace("\"", ""))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!name.find()) continue;
            Matcher ct = Pattern.compile("(?i)content-type: *(\\S+)").matcher(part.substring(0, head));
            String mime = ct.find() ? ct.group(1) : "application/octet-stream", fn = name.group(1);
            String ext = (fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1) : mime.substring(mime.indexOf('/') + 1)).toLowerCase();
            String id = newId(), file = id + "." + ext;
            FILES.put(file, part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            JsonObject up = new JsonObject();
            up.addProperty("_id", id);
            up.addProperty("url", "http://" + ex.getRequestHeaders().getFirst("Host") + "/api/files/" + file);
            up.addProperty("fileType", ext);
            up.addProperty("type", mime);
            UPLOADS.put(file, up);
            files.add(up);
        }
        if (files.size() == 0) {
            error(ex, 400, "no file sent");
            return;
        }
        JsonObject answer = answer(true, files.size() + " files uploaded");
        answer.add("files", files);
        StubHttp.send(ex, 200, answer);
    }

    private static String newId() {
        return String.format("%024x", ++lastId);
    }

    private static JsonObject answer(boolean status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    private static void ok(HttpExchange ex, int code, String message, JsonElement data) throws IOException {
        JsonObject o = answer(true, message);
        o.add("data", data);
        StubHttp.send(ex, code, o);
    }

    private static void error(HttpExchange ex, int code, String error) throws IOException {
        JsonObject o = answer(false, error);
        o.addProperty("error", error);
        StubHttp.send(ex, code, o);
    }
}
