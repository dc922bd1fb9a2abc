// Stand-in for libv2ray.CoreController, the xray core of the gomobile library AndroidLibXrayLite. It speaks
// no proxy protocol: it reads the JSON config that XrayConfig builds, listens on the config's SOCKS inbounds
// on 127.0.0.1 (username/password auth where the inbound asks for it) and relays each CONNECT to the
// requested target only while the first outbound's server (address and port from the config) accepts a TCP
// connection, checked again for each request sent on, so the server's reachability stands for the tunnel
// working. It holds the TUN descriptor that startLoop is given without reading packets from it, and reports
// start and stop through the handler.
package libv2ray;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class CoreController {
    private final CoreCallbackHandler handler;
    /** Listeners and live connections, closed by stopLoop. */
    private final List<Closeable> open = new ArrayList<>();
    private volatile boolean running;
    private volatile int tunFd;
    private String serverHost;
    private int serverPort;

    CoreController(CoreCallbackHandler handler) {
        this.handler = handler;
    }

    /** Starts the inbounds of the config; throws, as the Go core returns an error, on a bad config or a busy port. */
    public void startLoop(String config, int tunFd) throws Exception {
        if (running) throw new IllegalStateException("core already running");
        JSONObject cfg = new JSONObject(config);
        JSONObject settings = cfg.getJSONArray("outbounds").getJSONObject(0).getJSONObject("settings");
        // vless/vmess name their server in vnext, trojan/shadowsocks in servers, hysteria in the settings.
        JSONObject server = settings.has("vnext") ? settings.getJSONArray("vnext").getJSONObject(0)
                : settings.has("servers") ? settings.getJSONArray("servers").getJSONObject(0) : settings;
        serverHost = server.getString("address");
        serverPort = server.getInt("port");
        JSONArray inbounds = cfg.optJSONArray("inbounds");
        int listeners = 0;
        try {
            for (int i = 0; inbounds != null && i < inbounds.length(); i++) {
                JSONObject in = inbounds.getJSONObject(i);
                if (!"socks".equals(in.optString("protocol"))) continue;
                JSONObject s = in.optJSONObject("settings");
                Map<String, String> accounts = null;
                if (s != null && "password".equals(s.optString("auth"))) {
                    accounts = new HashMap<>();
                    JSONArray a = s.getJSONArray("accounts");
                    for (int j = 0; j < a.length(); j++) accounts.put(a.getJSONObject(j).getString("user"), a.getJSONObject(j).getString("pass"));
                }
                ServerSocket ss = new ServerSocket(in.getInt("port"), 50, InetAddress.getByName(in.optString("listen", "127.0.0.1")));
                track(ss);
                Map<String, String> acc = accounts;
                daemon("core-socks-" + ss.getLocalPort(), () -> acceptLoop(ss, acc));
                listeners++;
            }
        } catch (Exception e) {
            closeAll();
            throw e;
        }
        this.tunFd = tunFd;
        running = true;
        handler.startup();
        handler.onEmitStatus(0, "Xray started: " + listeners + " SOCKS inbound(s)" + (tunFd > 0 ? ", TUN fd " + tunFd : ""));
    }

    public void stopLoop() {
        if (!running) return;
        running = false;
        closeAll();
        tunFd = 0;
        handler.shutdown();
        handler.onEmitStatus(0, "Xray stopped");
    }

    private void acceptLoop(ServerSocket ss, Map<String, String> accounts) {
        while (true) {
            Socket c;
            try {
                c = ss.accept();
            } catch (IOException e) {
                return; // closed by stopLoop
            }
            track(c);
            daemon("core-conn", () -> {
                try {
                    serve(c, accounts);
                } catch (IOException ignored) {
                } finally {
                    close(c);
                }
            });
        }
    }

    /** One SOCKS5 session (RFC 1928, auth per RFC 1929): CONNECT only. */
    private void serve(Socket c, Map<String, String> accounts) throws IOException {
        DataInputStream in = new DataInputStream(c.getInputStream());
        OutputStream out = c.getOutputStream();
        if (in.readUnsignedByte() != 5) return;
        byte[] methods = new byte[in.readUnsignedByte()];
        in.readFully(methods);
        int want = accounts == null ? 0 : 2;
        boolean offered = false;
        for (byte m : methods) offered |= m == want;
        if (!offered) {
            out.write(new byte[] {5, (byte) 0xFF});
            return;
        }
        out.write(new byte[] {5, (byte) want});
        if (accounts != null) {
            in.readUnsignedByte();
            String user = readString(in, in.readUnsignedByte());
            String pass = readString(in, in.readUnsignedByte());
            boolean ok = pass.equals(accounts.get(user));
            out.write(new byte[] {1, (byte) (ok ? 0 : 1)});
            if (!ok) return;
        }
        if (in.readUnsignedByte() != 5) return;
        int cmd = in.readUnsignedByte();
        in.readUnsignedByte();
        String host;
        switch (in.readUnsignedByte()) {
            case 1: { byte[] a = new byte[4]; in.readFully(a); host = InetAddress.getByAddress(a).getHostAddress(); break; }
            case 4: { byte[] a = new byte[16]; in.readFully(a); host = InetAddress.getByAddress(a).getHostAddress(); break; }
            case 3: host = readString(in, in.readUnsignedByte()); break;
            default: return;
        }
        int port = in.readUnsignedShort();
        if (cmd != 1) { reply(out, 7); return; }          // command not supported
        if (!serverReachable()) { reply(out, 5); return; } // the tunnel's server is down
        Socket target = new Socket();
        track(target);
        try {
            target.connect(new InetSocketAddress(host, port), 10_000);
        } catch (IOException e) {
            close(target);
            reply(out, 4); // host unreachable
            return;
        }
        reply(out, 0);
        daemon("core-relay", () -> {
            // Each request sent on through the tunnel needs the server up, so a kept-alive connection dies with it.
            byte[] buf = new byte[16384];
            try {
                OutputStream to = target.getOutputStream();
                for (int n; (n = in.read(buf)) >= 0; ) {
                    if (!serverReachable()) { close(target); return; }
                    to.write(buf, 0, n);
                }
                target.shutdownOutput();
            } catch (IOException ignored) {
            }
        });
        pump(target.getInputStream(), c);
        close(target);
    }

    private boolean serverReachable() {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(serverHost, serverPort), 3000);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void pump(InputStream from, Socket to) {
        byte[] buf = new byte[16384];
        try {
            OutputStream out = to.getOutputStream();
            for (int n; (n = from.read(buf)) >= 0; ) out.write(buf, 0, n);
        } catch (IOException ignored) {
        }
    }

    private static void reply(OutputStream out, int rep) throws IOException {
        out.write(new byte[] {5, (byte) rep, 0, 1, 0, 0, 0, 0, 0, 0});
    }

    private static String readString(DataInputStream in, int len) throws IOException {
        byte[] b = new byte[len];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    private static void daemon(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void track(Closeable c) {
        synchronized (open) { open.add(c); }
    }

    private void close(Closeable c) {
        synchronized (open) { open.remove(c); }
        try { c.close(); } catch (IOException ignored) {}
    }

    private void closeAll() {
        List<Closeable> all;
        synchronized (open) { all = new ArrayList<>(open); open.clear(); }
        for (Closeable c : all) try { c.close(); } catch (IOException ignored) {}
    }
}
