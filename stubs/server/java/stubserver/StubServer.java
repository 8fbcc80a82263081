/*
 * Stand-in for every outside server of the app (REST API, horoscope API, banner/menu/promotion APIs,
 * kundali API, place search), on 127.0.0.1 at the port of ServerConfig. Tests and the start command
 * start it in-process; each handler does the work from what it is sent and its data files.
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class StubServer {
    private static HttpServer server;

    /** Starts the server once per JVM; later calls return at once. */
    public static synchronized void start() {
        if (server != null) return;
        int port = Integer.parseInt(System.getProperty("stub.port", "8089"));
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not bind port " + port, e);
        }
        server.createContext("/api/", new RestHandler());
        server.createContext("/horoscope/", new HoroscopeHandler());
        server.createContext("/home/", new HomeHandler());
        server.createContext("/kundali/", new KundaliHandler());
        server.createContext("/kundali/match/", new MatchHandler());
        server.createContext("/place/", new PlaceHandler());
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Stops the server (tests of the "server down" path). */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private StubServer() {
    }
}
