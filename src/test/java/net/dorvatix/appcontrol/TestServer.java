/*
 * Runs an in-process HTTP server for the tests on a port the system picks, and publishes its
 * address through the appcontrol.base_url system property so the code under test sends its
 * requests here. Every request is logged and answered with status 200 and a fixed body looked up
 * by path. Preloaded files from stubs/server cover the three status paths and three images.
 * waitFor and settle pump the main looper so that callbacks delivered there run during the test.
 */
package net.dorvatix.appcontrol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The ad-control server for the tests, on a free 127.0.0.1 port that the appcontrol.base_url
 * setting points at. It answers a path with what answers holds for it ("[]" when nothing),
 * first the stand-in's data from stubs/server, and keeps each request as "METHOD path?query body".
 */
public class TestServer {

    /**
     * Concurrent collections, because server threads write requests while the test thread reads
     * them and may add answers.
     */
    public final Map<String, byte[]> answers = new ConcurrentHashMap<String, byte[]>();
    public final List<String> requests = new CopyOnWriteArrayList<String>();
    public final String base;
    private final HttpServer server;

    public TestServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path, so handle sees all requests.
        server.createContext("/", this::handle);
        server.start();
        // without the trailing slash, since this server refuses the "//" that it would make
        System.setProperty("appcontrol.base_url", "http://127.0.0.1:" + server.getAddress().getPort());
        // base adds the trailing slash back, so a relative path such as img/ad1.png can be
        // appended directly.
        base = System.getProperty("appcontrol.base_url") + "/";
        for (String path : new String[]{"adsstat/43", "hadsstatus/43", "interstitialstatus/43"}) {
            String json = new String(Files.readAllBytes(Paths.get("stubs/server", path)), StandardCharsets.UTF_8);
            // The stub files name port 8000 in their image URLs; replacing that prefix points them
            // at this server.
            answer("/" + path, json.replace("http://127.0.0.1:8000/", base));
        }
        for (String image : new String[]{"ad1.png", "ad2.png", "ad3.png"}) {
            // Images are stored as raw bytes instead of through answer, which would treat them as
            // text.
            answers.put("/img/" + image, Files.readAllBytes(Paths.get("stubs/server/img", image)));
        }
    }

    public void answer(String path, String json) {
        answers.put(path, json.getBytes(StandardCharsets.UTF_8));
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Splits at the first '?' only: "/user/register?device=tv" gives the path "/user/register"
        // and the query "device=tv".
        String[] target = exchange.getRequestURI().toString().split("\\?", 2);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // Logs the method and path, then "?query" only when the query is non-empty, then a space
        // and the body only when there is one, so a POST with body device=tv logs "POST
        // /user/register device=tv".
        requests.add(exchange.getRequestMethod() + " " + target[0]
                + (target.length > 1 && !target[1].isEmpty() ? "?" + target[1] : "")
                + (body.isEmpty() ? "" : " " + body));
        // Lookup uses the path without the query. An unknown path still gets 200 with "[]", a
        // two-byte body.
        byte[] answer = answers.getOrDefault(target[0], "[]".getBytes(StandardCharsets.UTF_8));
        // The exact length is sent first, so the body is not chunked; a length of 0 would switch
        // to chunked mode, so every answer here is non-empty.
        exchange.sendResponseHeaders(200, answer.length);
        exchange.getResponseBody().write(answer);
        exchange.close();
    }

    public void stop() {
        server.stop(0);
        // Clearing the property keeps a stopped server's address away from the next test.
        System.clearProperty("appcontrol.base_url");
    }

    /** Runs the main looper, where the answers arrive, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Each round runs all due main-looper work, then sleeps 10 ms so server and background
        // threads can make progress.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /** Runs the main looper for a while, to see that nothing more comes. */
    public static void settle() throws InterruptedException {
        // Thirty rounds of 10 ms give roughly 300 ms for stray answers to arrive and be processed.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
