/* Stand-in for the place search API: "search?q=" lists the places of data/places.csv whose name holds the query,
   "timezone?lat=&lon=" answers the time zone of the place at those coordinates. */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PlaceHandler implements HttpHandler {
    @Override
    public void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = StubHttp.query(ex);
        List<Object> found = new ArrayList<>();
        for (String line : StubHttp.data("places.csv").split("\n")) {
            String[] f = line.split(",");
            if (ex.getRequestURI().getPath().endsWith("/search")) {
                if (f[0].toLowerCase().contains(q.getOrDefault("q", "").toLowerCase()))
                    found.add(Map.of("name", f[0], "state", f[1], "country", f[2],
                            "latitude", Double.parseDouble(f[3]), "longitude", Double.parseDouble(f[4])));
            } else if (f[3].equals(q.get("lat")) && f[4].equals(q.get("lon"))) {
                StubHttp.send(ex, 200, Map.of("timezone", f[5]));
                return;
            }
        }
        if (ex.getRequestURI().getPath().endsWith("/search")) StubHttp.send(ex, 200, Map.of("candidates", found));
        else StubHttp.send(ex, 404, Map.of("message", "Unknown place"));
    }
}
