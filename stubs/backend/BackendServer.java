/*
 * Stand-in for the app's backend, which can't be reached from here: a small HTTP server on the JDK's
 * HttpServer that does the backend's work for every endpoint of api/ApiServer the app calls, keeps
 * its users, codes, orders, traffic and reports in memory, and reads its packages, categories and
 * feed from data.json beside this file. SMS codes are printed on the console (the SMS gateway's
 * part). Payments are the payment side's: only markPaid, which tests call, marks an order paid.
 *
 * Start: java backend.BackendServer [port] [newer versionCode to offer as an update], or the same
 * two as the system properties backend.port and backend.update.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public class BackendServer {
    static final int MONTHLY_MB = 700;
    static final int DAILY_MB = 10;
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final String[] CHINA_MOBILE = {"134", "135", "136", "137", "138", "139", "147", "148", "150", "151",
            "152", "157", "158", "159", "172", "178", "182", "183", "184", "187", "188", "195", "197", "198"};

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Integer> reports = new HashMap<>();
    private final List<String> actions = new ArrayList<>();
    private final long feedEpoch = System.currentTimeMillis() / 1000;
    private long updateVersionCode;
    private boolean updateForce;

    static class User {
        String phone;
        String token;
        String month;
        int totalBuy;
        /**
         * KB used per day ("yyyy-MM-dd") while a screen of the app is shown, and while none is.
         */
        Map<String, Long> consume = new HashMap<>();
        Map<String, Long> extraConsume = new HashMap<>();
    }

    static class Order {
        String orderid;
        String phone;
        String goods_id;
        String goods_type;
        int goods_flow_mb;
        String order_status;
        String total_amount;
        String gmt_create;
        long timestamp;
        transient boolean paid;
    }

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("data.json")) {
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
    }

    public static void main(String[] args) throws IOException {
        String port = args.length > 0 ? args[0] : System.getProperty("backend.port", "8080");
        String update = args.length > 1 ? args[1] : System.getProperty("backend.update");
        BackendServer backend = new BackendServer(Integer.parseInt(port));
        if (update != null) {
            backend.setUpdate(Long.parseLong(update), false);
        }
        backend.start();
        System.out.println("Backend listening on " + backend.baseUrl());
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Offers versionCode as a newer version, with its APK on this server.
     */
    public synchronized void setUpdate(long versionCode, boolean force) {
        updateVersionCode = versionCode;
        updateForce = force;
    }

    /**
     * The payment side's notice that an order was paid; with recharge the traffic is credited at
     * once, without it the order waits for order/patchOrder.
     */
    public synchronized void markPaid(String orderid, boolean recharge) {
        Order order = orders.get(orderid);
        order.paid = true;
        order.order_status = "pay_success";
        if (recharge) {
            recharge(order);
        }
    }

    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized int reportCount(String path) {
        return reports.getOrDefault(path, 0);
    }

    public synchronized List<String> actions() {
        return new ArrayList<>(actions);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            synchronized (this) {
                route(exchange, path, query, body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String path, Map<String, String> query, byte[] body) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("x-access-token");
        String[] parts = path.split("/");
        if (path.startsWith("user/sms/")) {
            sms(exchange, parts[2]);
        } else if (path.startsWith("user/signin/")) {
            signin(exchange, parts[2], json(body));
        } else if (path.equals("feed/categories")) {
            ok(exchange, categories());
        } else if (path.equals("feed")) {
            if (optionalUser(exchange, token)) {
                ok(exchange, feed(json(body)));
            }
        } else if (path.startsWith("action/")) {
            if (optionalUser(exchange, token)) {
                User user = usersByToken.get(token);
                actions.add(parts[1] + " " + (user == null ? "-" : user.phone) + " " + query.get("imei"));
                ok(exchange, new JsonObject());
            }
        } else if (path.startsWith("update/")) {
            ok(exchange, update(Long.parseLong(parts[1])));
        } else if (path.equals("heartbeat")) {
            heartbeat(exchange, query.get("session"), new String(body, StandardCharsets.UTF_8));
        } else if (path.startsWith("report/") || path.startsWith("article/") || path.startsWith("h5/")
                || path.startsWith("download/") || path.startsWith("apk/") || path.startsWith("img/")) {
            reports.merge(path, 1, Integer::sum);
            serveFile(exchange, path);
        } else {
            User user = usersByToken.get(token == null ? "" : token);
            if (user == null) {
                send(exchange, 401, "application/json", envelope(401, "登录已失效，请重新登录", null));
                return;
            }
            userRoute(exchange, path, query, json(body), user);
        }
    }

    private void userRoute(HttpExchange exchange, String path, Map<String, String> query, JsonObject body, User user) throws IOException {
        switch (path) {
            case "traffic/packages/all":
                JsonArray packages = new JsonArray();
                for (JsonElement p : data.getAsJsonArray("packages")) {
                    if (p.getAsJsonObject().get("isp").getAsString().equals(query.get("isp"))
                            && p.getAsJsonObject().get("goods_type").getAsString().equals(query.get("goods_type"))) {
                        packages.add(p);
                    }
                }
                ok(exchange, packages);
                break;
            case "order/create/alipay":
                createOrder(exchange, user, body);
                break;
            case "order/list":
                JsonArray list = new JsonArray();
                List<Order> mine = new ArrayList<>();
                for (Order order : orders.values()) {
                    if (order.phone.equals(user.phone)) {
                        mine.add(0, order);
                    }
                }
                for (Order order : mine) {
                    list.add(gson.toJsonTree(order));
                }
                ok(exchange, list);
                break;
            case "order/patchOrder":
                Order order = orders.get(string(body, "orderid"));
                if (order == null || !order.phone.equals(user.phone)) {
                    fail(exchange, "订单不存在");
                } else if (!order.paid) {
                    fail(exchange, "订单未支付");
                } else if ("recharge_success".equals(order.order_status)) {
                    fail(exchange, "订单已充值");
                } else {
                    recharge(order);
                    ok(exchange, new JsonObject());
                }
                break;
            case "traffic/connect":
                connect(exchange, user, body);
                break;
            case "traffic/count":
                user.consume.merge(today(), number(body, "consume"), Long::sum);
                user.extraConsume.merge(today(), number(body, "extraConsume"), Long::sum);
                ok(exchange, new JsonObject());
                break;
            case "traffic/last":
                ok(exchange, trafficLast(user));
                break;
            case "traffic/last/7days":
                ok(exchange, week(user));
                break;
            default:
                send(exchange, 404, "application/json", envelope(404, "no such endpoint: " + path, null));
        }
    }

    private void sms(HttpExchange exchange, String phone) throws IOException {
        if (!phone.matches("1[3-9]\\d{9}")) {
            fail(exchange, "手机号格式错误");
            return;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        ok(exchange, new JsonObject());
    }

    private void signin(HttpExchange exchange, String code, JsonObject body) throws IOException {
        String phone = string(body, "id");
        if (phone == null || !code.equals(smsCodes.get(phone))) {
            fail(exchange, "验证码错误");
            return;
        }
        smsCodes.remove(phone);
        User user = usersByPhone.get(phone);
        if (user == null) {
            user = new User();
            user.phone = phone;
            user.month = month();
            usersByPhone.put(phone, user);
            Order gift = newOrder(user, "gift_" + MONTHLY_MB, "2", MONTHLY_MB, "0.00");
            gift.paid = true;
            gift.order_status = "recharge_success";
        }
        if (user.token != null) {
            usersByToken.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(user.token, user);
        JsonObject result = new JsonObject();
        result.addProperty("token", user.token);
        ok(exchange, result);
    }

    private JsonObject trafficLast(User user) {
        JsonObject t = new JsonObject();
        boolean firstMonth = month().equals(user.month);
        t.addProperty("mobile", user.phone);
        t.addProperty("ym", month());
        t.addProperty("consume", monthConsume(user));
        t.addProperty("extraConsume", user.extraConsume.getOrDefault(today(), 0L));
        t.addProperty("total_buy", user.totalBuy);
        t.addProperty("total_give", MONTHLY_MB + DAILY_MB);
        t.addProperty("new_user_700mb", firstMonth ? MONTHLY_MB : 0);
        t.addProperty("give_user_monthly_700mb", firstMonth ? 0 : MONTHLY_MB);
        t.addProperty("give_user_daily_10mb", DAILY_MB);
        return t;
    }

    /**
     * The MB the app's own connection may still use: what is left of the monthly allowance, and
     * the purchased traffic less the consumption above the monthly and daily allowances.
     */
    private long appRemindMb(User user) {
        long consume = monthConsume(user) / 1024;
        long extra = user.extraConsume.getOrDefault(today(), 0L) / 1024;
        long monthly = Math.max(MONTHLY_MB - consume, 0);
        long over = Math.max(consume - MONTHLY_MB, 0) + Math.max(extra - DAILY_MB, 0);
        return monthly + Math.max(user.totalBuy - over, 0);
    }

    private static long monthConsume(User user) {
        long sum = 0;
        for (Map.Entry<String, Long> day : user.consume.entrySet()) {
            if (day.getKey().startsWith(month())) {
                sum += day.getValue();
            }
        }
        return sum;
    }

    private JsonObject week(User user) {
        JsonObject week = new JsonObject();
        JsonArray list = new JsonArray();
        long total = 0;
        for (int i = 6; i >= 0; i--) {
            String day = LocalDate.now(ZONE).minusDays(i).toString();
            JsonObject item = new JsonObject();
            item.addProperty("ymd", day);
            item.addProperty("consume", user.consume.getOrDefault(day, 0L));
            item.addProperty("extraConsume", user.extraConsume.getOrDefault(day, 0L));
            total += user.consume.getOrDefault(day, 0L) + user.extraConsume.getOrDefault(day, 0L);
            list.add(item);
        }
        week.addProperty("consume", total);
        week.add("list", list);
        return week;
    }

    private void createOrder(HttpExchange exchange, User user, JsonObject body) throws IOException {
        JsonObject pack = null;
        for (JsonElement p : data.getAsJsonArray("packages")) {
            if (p.getAsJsonObject().get("goods_id").getAsString().equals(string(body, "goods_id"))) {
                pack = p.getAsJsonObject();
            }
        }
        if (pack == null) {
            fail(exchange, "流量包不存在");
            return;
        }
        Order order = newOrder(user, pack.get("goods_id").getAsString(), pack.get("goods_type").getAsString(),
                pack.get("goods_flow_mb").getAsInt(), pack.get("goods_sale_price").getAsString());
        JsonObject result = new JsonObject();
        result.addProperty("authinfo", "out_trade_no=" + order.orderid + "&total_amount=" + order.total_amount
                + "&subject=" + order.goods_id + "&method=alipay.trade.app.pay");
        ok(exchange, result);
    }

    private Order newOrder(User user, String goodsId, String goodsType, int flowMb, String amount) {
        Order order = new Order();
        order.orderid = "CD" + System.currentTimeMillis() + String.format("%04d", random.nextInt(10000));
        order.phone = user.phone;
        order.goods_id = goodsId;
        order.goods_type = goodsType;
        order.goods_flow_mb = flowMb;
        order.order_status = "wait_pay";
        order.total_amount = amount;
        order.timestamp = System.currentTimeMillis();
        order.gmt_create = LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        orders.put(order.orderid, order);
        return order;
    }

    private void recharge(Order order) {
        usersByPhone.get(order.phone).totalBuy += order.goods_flow_mb;
        order.order_status = "recharge_success";
    }

    private void connect(HttpExchange exchange, User user, JsonObject body) throws IOException {
        if (number(body, "isp") != 1 || !isChinaMobile(user.phone)) {
            fail(exchange, "暂只支持移动用户");
        } else if (number(body, "wifi") != 0) {
            fail(exchange, "当前为wifi状态下，暂无需连接。");
        } else if (appRemindMb(user) <= 0) {
            fail(exchange, "流量已用完，充值后再使用");
        } else {
            String session = UUID.randomUUID().toString().replace("-", "");
            sessions.put(session, user);
            JsonObject postdata = new JsonObject();
            postdata.addProperty("phonenum", user.phone);
            postdata.addProperty("deviceid", string(body, "deviceid"));
            JsonObject heartbeat = new JsonObject();
            heartbeat.addProperty("url", baseUrl() + "heartbeat?session=" + session);
            heartbeat.addProperty("method", "POST");
            heartbeat.add("postdata", postdata);
            JsonObject auth = new JsonObject();
            auth.addProperty("ovpn", "");
            auth.addProperty("token", session);
            auth.addProperty("ip", "127.0.0.1");
            auth.addProperty("port", "8388");
            auth.addProperty("udp_port", "8389");
            auth.addProperty("connecttype", "ss");
            auth.add("heartbeat", heartbeat);
            ok(exchange, auth);
        }
    }

    private void heartbeat(HttpExchange exchange, String session, String form) throws IOException {
        User user = session == null ? null : sessions.get(session);
        boolean alive = user != null && form.contains(user.phone) && appRemindMb(user) > 0;
        if (!alive && user != null) {
            sessions.remove(session);
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", alive ? "ok" : "error");
        send(exchange, 200, "application/json", gson.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private JsonArray categories() {
        JsonArray categories = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject().deepCopy();
            if (category.has("url")) {
                category.addProperty("url", baseUrl() + category.get("url").getAsString());
            }
            categories.add(category);
        }
        return categories;
    }

    /**
     * A page of the feed, newest first. A cursor's max_behot_time asks for the items older than it
     * (load more), its min_behot_time for the items newer than it (refresh, which falls back to
     * the newest page when nothing is newer).
     */
    private JsonObject feed(JsonObject body) {
        JsonObject cursor = body.has("access_tokens") && body.get("access_tokens").isJsonObject()
                ? body.getAsJsonObject("access_tokens").getAsJsonObject("jinritoutiaofeed") : null;
        long olderThan = cursor != null ? number(cursor, "max_behot_time") : 0;
        long newerThan = cursor != null ? number(cursor, "min_behot_time") : 0;
        int pageSize = data.get("page_size").getAsInt();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("feed")) {
            all.add(feedItem(e.getAsJsonObject()));
        }
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject item : all) {
            long time = item.get("behot_time").getAsLong();
            if ((olderThan == 0 || time < olderThan) && (newerThan == 0 || time > newerThan) && page.size() < pageSize) {
                page.add(item);
            }
        }
        if (page.isEmpty() && newerThan != 0) {
            page.addAll(all.subList(0, Math.min(pageSize, all.size())));
        }
        JsonArray ads = new JsonArray();
        page.forEach(ads::add);
        long min = page.isEmpty() ? 0 : page.get(page.size() - 1).get("behot_time").getAsLong();
        long max = page.isEmpty() ? 0 : page.get(0).get("behot_time").getAsLong();
        JsonObject feedCursor = new JsonObject();
        feedCursor.addProperty("min_behot_time", min);
        feedCursor.addProperty("max_behot_time", max);
        feedCursor.addProperty("has_more", !page.isEmpty() && all.get(all.size() - 1).get("behot_time").getAsLong() < min);
        JsonObject tokens = new JsonObject();
        tokens.add("jinritoutiaofeed", feedCursor);
        JsonObject result = new JsonObject();
        result.add("access_tokens", tokens);
        result.add("ads", ads);
        return result;
    }

    private JsonObject feedItem(JsonObject source) {
        String id = source.get("id").getAsString();
        boolean ad = source.has("ad");
        JsonObject item = new JsonObject();
        item.addProperty("adID", ad ? id : "");
        item.addProperty("title", source.get("title").getAsString());
        item.addProperty("text", source.get("title").getAsString());
        item.addProperty("content", source.has("content") ? source.get("content").getAsString() : "");
        item.addProperty("source", source.get("source").getAsString());
        item.addProperty("label", source.get("label").getAsString());
        item.addProperty("comment_count", source.has("comment_count") ? source.get("comment_count").getAsInt() : 0);
        item.addProperty("behot_time", feedEpoch - source.get("minutes_ago").getAsLong() * 60);
        item.addProperty("clicktype", source.has("clicktype") ? source.get("clicktype").getAsInt() : 1);
        JsonObject template = new JsonObject();
        template.addProperty("id", source.get("template").getAsString());
        item.add("template", template);
        JsonArray materials = new JsonArray();
        for (int i = 0; i < source.get("pictures").getAsInt(); i++) {
            JsonObject material = new JsonObject();
            material.addProperty("url", baseUrl() + "img/" + id + "_" + i + ".png");
            materials.add(material);
        }
        item.add("materials", materials);
        if (source.has("apk")) {
            JsonObject apk = new JsonObject();
            apk.addProperty("name", source.get("apk").getAsString());
            item.add("apk_info", apk);
            item.addProperty("curl", baseUrl() + "download/" + source.get("apk").getAsString() + ".apk");
        } else {
            item.addProperty("curl", baseUrl() + "article/" + id);
        }
        for (String kind : new String[]{"views", "clicks", "check_downloads", "check_downloadeds", "check_installs",
                "check_installeds", "check_activations"}) {
            JsonArray urls = new JsonArray();
            urls.add(baseUrl() + "report/" + kind + "/" + id);
            item.add(kind, urls);
        }
        return item;
    }

    private JsonObject update(long versionCode) {
        JsonObject update = new JsonObject();
        boolean newer = updateVersionCode > versionCode;
        long code = newer ? updateVersionCode : versionCode;
        update.addProperty("versioncode", code);
        update.addProperty("versionname", "1." + code + ".0");
        update.addProperty("updatedesc", newer ? "修复问题，提升连接稳定性" : "");
        update.addProperty("link", baseUrl() + "apk/celldataking_" + code + ".apk");
        update.addProperty("forceupdate", newer && updateForce);
        return update;
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith(".apk")) {
            byte[] apk = new byte[256 * 1024];
            new java.util.Random(path.hashCode()).nextBytes(apk);
            send(exchange, 200, "application/vnd.android.package-archive", apk);
        } else if (path.endsWith(".png")) {
            send(exchange, 200, "image/png", new byte[0]);
        } else {
            String title = path.substring(path.lastIndexOf('/') + 1);
            send(exchange, 200, "text/html; charset=utf-8", ("<html><body><h3>" + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    private boolean optionalUser(HttpExchange exchange, String token) throws IOException {
        if (token != null && !token.isEmpty() && !usersByToken.containsKey(token)) {
            send(exchange, 401, "application/json", envelope(401, "登录已失效，请重新登录", null));
            return false;
        }
        return true;
    }

    private static boolean isChinaMobile(String phone) {
        for (String prefix : CHINA_MOBILE) {
            if (phone.startsWith(prefix) && !phone.startsWith("1349")) {
                return true;
            }
        }
        return false;
    }

    private static String month() {
        return LocalDate.now(ZONE).toString().substring(0, 7);
    }

    private static String today() {
        return LocalDate.now(ZONE).toString();
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static long number(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? new JsonParser().parse(text).getAsJsonObject() : new JsonObject();
    }

    private byte[] envelope(int code, String msg, JsonElement payload) {
        JsonObject response = new JsonObject();
        response.addProperty("code", code);
        response.addProperty("msg", msg);
        response.add("data", payload);
        return gson.toJson(response).getBytes(StandardCharsets.UTF_8);
    }

    private void ok(HttpExchange exchange, JsonElement payload) throws IOException {
        send(exchange, 200, "application/json", envelope(0, "success", payload));
    }

    private void fail(HttpExchange exchange, String msg) throws IOException {
        send(exchange, 200, "application/json", envelope(1, msg, null));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }
}
