/*
 * Stand-in for a subscription provider (the HTTP server behind a subscription URL). It serves a
 * file of links, plain or base64, at every path, with the headers a client reads:
 * subscription-userinfo (upload, download, total, expire), profile-title and sirr-domains. Told
 * to, it answers every request with a fixed status instead (401/403 for a denied subscription, 410
 * for one that is gone). Tests start it on 127.0.0.1 port 0; as a program:
 *   java provider.SubscriptionProvider --file links.txt [--port 8080] [--base64] [--title T]
 *        [--upload U] [--download D] [--total T] [--expire EPOCH_SEC] [--domains a.com,b.com]
 *        [--status 401]
 */
package provider;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

public final class SubscriptionProvider {
    private final HttpServer server;
    private final Path links;
    public volatile boolean base64;
    public volatile String title;
    public volatile String domains;
    /** Traffic and quota in bytes, expiry in epoch seconds; -1 leaves the field out. */
    public volatile long upload = -1, download = -1, total = -1, expire = -1;
    /** When not 0, every request is answered with this status and no body. */
    public volatile int status;

    public SubscriptionProvider(String host, int port, Path links) throws IOException {
        this.links = links;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (status != 0) {
                ex.sendResponseHeaders(status, -1);
                return;
            }
            byte[] body = Files.readAllBytes(links);
            if (base64) {
                body = Base64.getEncoder().encode(body);
            }
            StringBuilder info = new StringBuilder();
            String[] names = {"upload", "download", "total", "expire"};
            long[] values = {upload, download, total, expire};
            for (int i = 0; i < names.length; i++) {
                if (values[i] >= 0) {
                    info.append(info.length() > 0 ? "; " : "").append(names[i]).append('=').append(values[i]);
                }
            }
            if (info.length() > 0) {
                ex.getResponseHeaders().set("subscription-userinfo", info.toString());
            }
            if (title != null) {
                ex.getResponseHeaders().set("profile-title",
                        "base64:" + Base64.getEncoder().encodeToString(title.getBytes(StandardCharsets.UTF_8)));
            }
            if (domains != null) {
                ex.getResponseHeaders().set("sirr-domains", domains);
            }
            ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        Path file = null;
        int port = 8080;
        String host = "127.0.0.1";
        SubscriptionProvider p;
        java.util.Map<String, String> opt = new java.util.HashMap<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--base64")) {
                opt.put("base64", "1");
            } else if (i + 1 < args.length) {
                opt.put(args[i].replaceFirst("^--", ""), args[++i]);
            }
        }
        if (opt.containsKey("file")) {
            file = Paths.get(opt.get("file"));
        }
        if (file == null) {
            System.err.println("usage: --file links.txt [--port N] [--host H] [--base64] [--title T] [--upload U]"
                    + " [--download D] [--total T] [--expire S] [--domains a,b] [--status CODE]");
            System.exit(2);
        }
        if (opt.containsKey("port")) {
            port = Integer.parseInt(opt.get("port"));
        }
        if (opt.containsKey("host")) {
            host = opt.get("host");
        }
        p = new SubscriptionProvider(host, port, file);
        p.base64 = opt.containsKey("base64");
        p.title = opt.get("title");
        p.domains = opt.get("domains");
        p.upload = Long.parseLong(opt.getOrDefault("upload", "-1"));
        p.download = Long.parseLong(opt.getOrDefault("download", "-1"));
        p.total = Long.parseLong(opt.getOrDefault("total", "-1"));
        p.expire = Long.parseLong(opt.getOrDefault("expire", "-1"));
        p.status = Integer.parseInt(opt.getOrDefault("status", "0"));
        System.out.println("subscription provider on http://" + host + ":" + p.port() + "/");
    }
}
