/*
 * Stand-in for the TV pairing relay (https://tv-relay.example) that TvApi talks to. A TV opens a
 * session, shows its code and a QR of its url, and polls; a phone opens that url and hands the
 * session a key, which the TV's next poll receives. Sessions expire ttl seconds after they open.
 *   POST /api/tv/pair              -> {"code","token","url","ttl"}
 *   GET  /api/tv/poll  X-TV-Token  -> {"status":"pending"} | {"status":"done","key":K} |
 *                                     {"status":"expired"}; 404 for an unknown token
 *   GET  /tv/CODE                  -> a form for the phone
 *   POST /tv/CODE                  -> body is the key (plain text, or form field key=); 404 for an
 *                                     unknown, expired or answered code, 400 for a blank key
 * Tests start it on 127.0.0.1 port 0; as a program: java relay.TvRelay [--port 8090] [--ttl 600]
 */
package relay;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class TvRelay {
    private static final class Session {
        final String code;
        final String token;
        final long expiresAt;
        volatile String key;

        Session(String code, String token, long expiresAt) {
            this.code = code;
            this.token = token;
            this.expiresAt = expiresAt;
        }

        boolean expired() {
            return System.currentTimeMillis() >= expiresAt;
        }
    }

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> byToken = new ConcurrentHashMap<>();
    private final Map<String, Session> byCode = new ConcurrentHashMap<>();
    /** Lifetime in seconds of the sessions opened from now on. */
    public volatile int ttl = 600;

    public TvRelay(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/api/tv/pair", this::pair);
        server.createContext("/api/tv/poll", this::poll);
        server.createContext("/tv/", this::phone);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void pair(HttpExchange ex) throws IOException {
        try (ex) {
            if (!ex.getRequestMethod().equals("POST")) {
                ex.sendResponseHeaders(405, -1);
                return;
            }
            Session s;
            synchronized (this) {
                byCode.values().removeIf(Session::expired);
                String code;
                do {
                    code = String.format("%06d", random.nextInt(1_000_000));
                } while (byCode.containsKey(code));
                byte[] t = new byte[16];
                random.nextBytes(t);
                StringBuilder token = new StringBuilder();
                for (byte b : t) {
                    token.append(String.format("%02x", b));
                }
                s = new Session(code, token.toString(), System.currentTimeMillis() + ttl * 1000L);
                byCode.put(code, s);
                byToken.put(s.token, s);
            }
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + port();
            }
            json(ex, "{\"code\":" + quote(s.code) + ",\"token\":" + quote(s.token) + ",\"url\":"
                    + quote("http://" + host + "/tv/" + s.code) + ",\"ttl\":" + ttl + "}");
        }
    }

    private void poll(HttpExchange ex) throws IOException {
        try (ex) {
            String token = ex.getRequestHeaders().getFirst("X-TV-Token");
            Session s = token == null ? null : byToken.get(token);
            if (s == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            if (s.key != null) {
                json(ex, "{\"status\":\"done\",\"key\":" + quote(s.key) + "}");
            } else {
                json(ex, "{\"status\":\"" + (s.expired() ? "expired" : "pending") + "\"}");
            }
        }
    }

    private void phone(HttpExchange ex) throws IOException {
        try (ex) {
            Session s = byCode.get(ex.getRequestURI().getPath().substring("/tv/".length()));
            if (s == null || s.expired() || s.key != null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            if (ex.getRequestMethod().equals("GET")) {
                send(ex, 200, "text/html; charset=utf-8", "<!doctype html><form method=post>TV " + s.code
                        + "<br><textarea name=key rows=6 cols=40></textarea><br><button>Send</button></form>");
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded") && body.startsWith("key=")) {
                body = URLDecoder.decode(body.substring(4), StandardCharsets.UTF_8);
            }
            if (body.isBlank()) {
                ex.sendResponseHeaders(400, -1);
                return;
            }
            s.key = body.trim();
            send(ex, 200, "text/plain; charset=utf-8", "ok");
        }
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json", body);
    }

    private static String quote(String text) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    public static void main(String[] args) throws IOException {
        String host = "127.0.0.1";
        int port = 8090;
        int ttl = 600;
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--host": host = args[i + 1]; break;
                case "--port": port = Integer.parseInt(args[i + 1]); break;
                case "--ttl": ttl = Integer.parseInt(args[i + 1]); break;
                default: break;
            }
        }
        TvRelay relay = new TvRelay(host, port);
        relay.ttl = ttl;
        System.out.println("tv relay on http://" + host + ":" + relay.port() + "/ (garnovan.tv_relay)");
    }
}
