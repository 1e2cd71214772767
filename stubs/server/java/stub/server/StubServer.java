// Server stand-in (not the real backend): a small HTTP server on 127.0.0.1 that plays the app's
// server for tests and local runs. It answers POST Json/App/Invoke.aspx?JsonRequest=... (every
// JSON `method` the app sends, see Api), the multipart Json/App/UploadAvatar.aspx, the menu files
// GET Data/Menu/{n}.json, and the images, HTML pages and APK its own data points at. State lives in
// memory, fresh from stub-seed.json on each start. The app reaches it through the system property
// newxita.server = url().
// Alone: java -cp <classes>:<resources>:gson-2.4.jar -Dstub.port=8080 stub.server.StubServer
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** A plain 8x8 grey PNG served for every image the data names. */
    private static final byte[] PLACEHOLDER = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;
    private Store store;
    private Api api;
    private final Set<String> failNext = new HashSet<String>();
    private final Set<String> breakNext = new HashSet<String>();

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store = new Store(url);
        api = new Api(store);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        server.start();
    }

    // ================= API for tests and the launcher =================

    /** Starts a server with fresh state from the seed; port 0 = any free port. Listens on 127.0.0.1 only. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server did not start: " + e, e);
        }
    }

    /** "http://127.0.0.1:PORT/", the value for the system property newxita.server. */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Back to the seed state, as if the server had just started (the tests share one server). */
    public synchronized void reset() {
        try {
            store = new Store(url);
        } catch (IOException e) {
            throw new IllegalStateException("seed not readable: " + e, e);
        }
        api = new Api(store);
        failNext.clear();
        breakNext.clear();
    }

    /** The last verification code the server "sent" to this phone (SMS or voice), or null. */
    public synchronized String lastCode(String phone) {
        return store.codes.get(phone);
    }

    /** From now on NewGetUpdateInfo offers this version (when newer than the app's), mandatory or not. */
    public synchronized void offerUpdate(String version, boolean mandatory) {
        store.offeredVersion = version;
        store.offeredMandatory = mandatory;
    }

    /**
     * The next request for this JSON method (or "UploadAvatar", or "Menu" for Data/Menu/*.json) is
     * answered with HTTP 500 and an empty body.
     */
    public synchronized void failNext(String method) {
        failNext.add(method);
    }

    /**
     * The next request for this method is answered with HTTP 200 and a body that is not JSON, so
     * the app's JSON converter fails and its callback's onFailure runs.
     */
    public synchronized void breakNext(String method) {
        breakNext.add(method);
    }

    /** A notice for this user, as the server leaves one when an order changes (newest first in the list). */
    public synchronized void addMessage(String userId, String text) {
        store.addMessage(userId, text);
    }

    /** From now on the home page's group buy ends in this many seconds (after that none is listed). */
    public synchronized void groupBuyEndsIn(long seconds) {
        store.homePromotion.addProperty("GroupBuySeconds", seconds + (System.currentTimeMillis() - store.started) / 1000);
    }

    /** From now on the paged lists answer pages of this length (10 after reset), so a short list spans pages. */
    public synchronized void pageSize(int n) {
        api.PAGE = n;
    }

    /** What the seller does: takes a goods off the shelf, with the reason its detail screen shows. */
    public synchronized void offShelf(String goodsId, String word) {
        JsonObject g = Store.find(store.goods, "Idx", goodsId);
        g.addProperty("OffTheShelf", 1);
        g.addProperty("OffTheShelfWord", word);
    }

    /** What the payment provider's notice would do: order (OrderNo or OrderId) 10 -> 100. */
    public synchronized boolean markPaid(String order) {
        return api.setOrderStatus(order, 10, 100);
    }

    /** What the seller does: order (OrderNo or OrderId) 100 -> 20. */
    public synchronized boolean shipOrder(String order) {
        return api.setOrderStatus(order, 100, 20);
    }

    /** What the seller does with an after-sale request: status 3 (done) with the money returned. */
    public synchronized boolean resolveComplaint(String complainId, double backMoney) {
        return api.resolveComplaint(complainId, backMoney);
    }

    /** The current OrderStatus of an order (OrderNo or OrderId), or null. */
    public synchronized Integer orderStatus(String order) {
        for (JsonObject o : store.orders)
            if (Store.str(o, "OrderId").equals(order) || Store.str(o, "OrderNo").equals(order))
                return Store.num(o, "OrderStatus", 0);
        return null;
    }

    public static void main(String[] a) throws InterruptedException {
        StubServer s = start(Integer.getInteger("stub.port", 8080));
        System.out.println("stub server: " + s.url());
        Thread.currentThread().join();
    }

    // ================= HTTP =================

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
        String lower = path.toLowerCase();
        if (lower.equals("json/app/invoke.aspx")) {
            invoke(ex);
        } else if (lower.equals("json/app/uploadavatar.aspx")) {
            upload(ex);
        } else if (lower.startsWith("data/menu/") && lower.endsWith(".json")) {
            if (failed(ex, "Menu")) return;
            String text;
            synchronized (this) {
                String n = path.substring(10, path.length() - 5);
                text = n.equals(String.valueOf(store.navVersion)) ? GSON.toJson(store.navMenu)
                        : n.equals(String.valueOf(store.goodsVersion)) ? GSON.toJson(store.goodsMenu) : null;
            }
            if (text == null) send(ex, 404, "text/plain", "no such menu".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } else if (lower.startsWith("img/")) {
            byte[] b;
            synchronized (this) {
                b = store.files.get(path);
            }
            send(ex, 200, b != null ? "image/jpeg" : "image/png", b != null ? b : PLACEHOLDER);
        } else if (lower.startsWith("html/") || lower.equals("json/app/commonproblem.aspx")) {
            String[] parts = path.split("/");
            String html;
            synchronized (this) {
                html = lower.startsWith("html/") ? (parts.length == 3 ? api.html(parts[1], parts[2]) : null)
                        : api.html("problems", "");
            }
            if (html == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (lower.startsWith("apk/")) {
            send(ex, 200, "application/vnd.android.package-archive", "stand-in package".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void invoke(HttpExchange ex) throws IOException {
        String text = param(ex.getRequestURI().getRawQuery(), "JsonRequest");
        if (text == null) { // also accepted as a form body, for hand-made requests
            text = param(new String(Store.readAll(ex.getRequestBody()), StandardCharsets.UTF_8), "JsonRequest");
        }
        JsonObject req = parse(text == null ? "" : text);
        String method = Store.str(req, "method");
        JsonArray params = Store.arr(req, "params");
        JsonObject p = params.size() > 0 && params.get(0).isJsonObject() ? params.get(0).getAsJsonObject() : new JsonObject();
        if (failed(ex, method)) return;
        JsonElement payload;
        synchronized (this) {
            payload = api.call(method, p);
        }
        JsonObject body = new JsonObject();
        body.add("result", payload);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** True when a failure was asked for this method and has now been sent. */
    private boolean failed(HttpExchange ex, String method) throws IOException {
        boolean fail, broken;
        synchronized (this) {
            fail = failNext.remove(method);
            broken = !fail && breakNext.remove(method);
        }
        if (fail) send(ex, 500, "text/plain", new byte[0]);
        else if (broken) send(ex, 200, "application/json; charset=utf-8", "<not json>".getBytes(StandardCharsets.UTF_8));
        return fail || broken;
    }

    /**
     * The app's request text is loose JSON (single quotes, bare keys), read leniently. When even
     * that fails, the method and the flat 'Key':value pairs are taken out by pattern.
     */
    static JsonObject parse(String text) {
        try {
            JsonElement e = new JsonParser().parse(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        JsonObject req = new JsonObject(), p = new JsonObject();
        Matcher m = Pattern.compile("method\\s*:\\s*'([^']*)'").matcher(text);
        if (m.find()) req.addProperty("method", m.group(1));
        m = Pattern.compile("'(\\w+)'\\s*:\\s*(?:'([^']*)'|([^,'}\\]\\[\\s]+))").matcher(text);
        while (m.find()) p.addProperty(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
        JsonArray params = new JsonArray();
        params.add(p);
        req.add("params", params);
        return req;
    }

    private static String param(String query, String name) throws IOException {
        if (query == null) return null;
        for (String part : query.split("&")) {
            int i = part.indexOf('=');
            if (i > 0 && part.substring(0, i).equals(name)) return URLDecoder.decode(part.substring(i + 1), "UTF-8");
        }
        return null;
    }

    /** multipart/form-data with parts UserId, Token and the file part "image". */
    private void upload(HttpExchange ex) throws IOException {
        if (failed(ex, "UploadAvatar")) return;
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        byte[] raw = Store.readAll(ex.getRequestBody());
        if (bm.find()) {
            // ISO-8859-1 keeps one char per byte, so indexes in the text are byte offsets
            String all = new String(raw, StandardCharsets.ISO_8859_1), sep = "--" + bm.group(1);
            int at = all.indexOf(sep);
            while (at >= 0) {
                int next = all.indexOf("\r\n" + sep, at + sep.length());
                int head = all.indexOf("\r\n\r\n", at);
                if (next < 0 || head < 0 || head > next) break;
                Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(all.substring(at, head));
                if (nm.find()) parts.put(nm.group(1), all.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1));
                at = next + 2;
            }
        }
        JsonObject r;
        synchronized (this) {
            r = api.uploadAvatar(text(parts.get("UserId")), text(parts.get("Token")), parts.get("image"));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private static String text(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8).trim();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
