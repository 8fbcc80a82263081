/*
 * Stand-in for the home APIs (banner, menu, promotion): GET home/banners?device_id=&category=&lang=,
 * home/menu?lang=, home/promotion?lang= answer the entries of data/home.json for that language
 * (banner images as URLs of this server); GET home/img/<file> serves an image of data/.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;

public class HomeHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/home/".length());
        if (path.startsWith("img/")) {
            try (InputStream in = HomeHandler.class.getResourceAsStream("/stubdata/" + path.substring(4))) {
                if (in == null) StubHttp.send(ex, 404, "{\"error\":\"no image\"}");
                else StubHttp.sendBytes(ex, 200, "image/png", in.readAllBytes());
            }
            return;
        }
        JsonArray entries = StubHttp.GSON.fromJson(StubHttp.data("home.json"), JsonObject.class).getAsJsonArray(path);
        if (entries == null) {
            StubHttp.send(ex, 404, "{\"error\":\"unknown path\"}");
            return;
        }
        String lang = StubHttp.query(ex).getOrDefault("lang", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject();
            if (!lang.equals(o.remove("lang").getAsString()) && !lang.isEmpty()) continue;
            if (o.has("image")) {
                o.addProperty("imageUrl", "http://" + ex.getRequestHeaders().getFirst("Host") + "/home/img/" + o.remove("image").getAsString());
            }
            out.add(o);
        }
        if (path.equals("banners")) StubHttp.send(ex, 200, out);
        else if (out.size() == 0) StubHttp.send(ex, 404, "{\"error\":\"nothing for language " + lang + "\"}");
        else if (path.equals("promotion")) StubHttp.send(ex, 200, out.get(0));
        else {
            JsonObject menu = new JsonObject();
            menu.add("items", out);
            StubHttp.send(ex, 200, menu);
        }
    }
}
