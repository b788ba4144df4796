/*
 * Stands in for the app's backend (the decoration firm's API and upload server, which cannot be
 * reached here): a small working replacement on this machine, on the JDK's HTTP server with Gson,
 * answering the app's own bean classes from the in-memory state in Data.
 *
 * Seeded logins (printed on start; see Data for the orders, notices and store):
 *   company 2001 "鸿宇装饰工程有限公司", order password 888888
 *   account uid 10001: cellphone 13800000000 (user name "hongyu"), password 123456,
 *           WeChat unionid wx-union-0001, grade 3, phone and WeChat bound
 *   account uid 10002: user name "hongyu02", password 123456, no phone, no WeChat
 *   not an account: cellphone 13900000000; bound to no account: unionid wx-union-0002
 *   SMS codes: GetSms makes a 6-digit code and prints "[sms] <cellphone> -> <code>"
 *
 * Run alone: java -cp <class path with Gson and the app's classes> server.DecorServer [port]
 * (port 0 or none = a free port; also the system property tbs.server.port).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.quavero.tbsbusinessplus.utils.PswdUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server replacement. Paths: POST /api/&lt;Method&gt; for every method of module.aaapi.Api
 * (form-urlencoded), POST /cloud/upload/app_upload (multipart, file part "filedata"), GET
 * /files/&lt;name&gt;. Every API reply is {"status": "...", "msg": "...", "data": ...} with HTTP 200, as
 * BaseObject and BaseList read it. A request that carries a token other than
 * PswdUtil.getTBSToken() gets status "401"; only JPushOut, ConfigInfo and UpdateInfo may come
 * without one.
 */
public class DecorServer {

    /** The methods the app calls without a token. */
    private static final List<String> NO_TOKEN = Arrays.asList("JPushOut", "ConfigInfo", "UpdateInfo");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService executor;
    private final Data data;

    private DecorServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        data = new Data("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "decor-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static DecorServer start(int port) {
        try {
            DecorServer server = new DecorServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The server's state, e.g. for reading the last SMS code or the bound push devices. */
    public Data data() {
        return data;
    }

    public static void main(String[] args) {
        String port = args.length > 0 ? args[0] : System.getProperty("tbs.server.port", "0");
        DecorServer server = start(Integer.parseInt(port));
        System.out.println("DecorServer (stands in for the app's backend) on http://127.0.0.1:" + server.port() + "/");
        System.out.println("  start the app with -Dtbs.server=http://127.0.0.1:" + server.port() + "/");
        System.out.println("  company " + Data.COMPANY_ID + " " + Data.COMPANY_NAME + ", order password " + Data.ORDER_PASSWORD);
        System.out.println("  login " + Data.CELLPHONE + " (or hongyu) / " + Data.PASSWORD + ", WeChat unionid " + Data.UNIONID);
        System.out.println("  login hongyu02 / " + Data.PASSWORD + " (no phone, no WeChat bound)");
        System.out.println("  not an account: " + Data.FREE_CELLPHONE + "; unbound unionid: " + Data.FREE_UNIONID);
        System.out.println("  SMS codes are printed here as [sms] <cellphone> -> <code>");
    }

    // ---------------------------------------------------------------- http

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.startsWith("/api/") && method.equals("POST")) {
                Map<String, String> params = form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
                sendJson(exchange, api(path.substring("/api/".length()), params));
            } else if (path.equals("/cloud/upload/app_upload") && method.equals("POST")) {
                String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
                Multipart body = Multipart.parse(contentType == null ? "" : contentType, readAll(exchange.getRequestBody()));
                sendJson(exchange, upload(body));
            } else if (path.startsWith("/files/") && method.equals("GET")) {
                byte[] file = data.file(path.substring("/files/".length()));
                if (file == null) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, contentType(path), file);
                }
            } else {
                send(exchange, 404, "application/json; charset=utf-8",
                        gson.toJson(reply("404", "没有这个接口: " + method + " " + path, null)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private JsonObject upload(Multipart body) {
        String token = body.fields.get("token");
        if (token == null || !token.equals(PswdUtil.getTBSToken())) {
            return reply("401", "token验证失败", null);
        }
        byte[] file = body.files.get("filedata");
        if (file == null || file.length == 0) {
            return reply("0", "请选择要上传的文件", null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("url", data.keepUpload(body.fileNames.get("filedata"), file));
        return reply("200", "上传成功", result);
    }

    // ---------------------------------------------------------------- api

    private JsonObject api(String name, Map<String, String> params) {
        if (!NO_TOKEN.contains(name) || params.containsKey("token")) {
            String token = params.get("token");
            if (token == null || !token.equals(PswdUtil.getTBSToken())) {
                return reply("401", "token验证失败，请更新应用或校准手机时间", null);
            }
        }
        try {
            switch (name) {
                case "GetSms": {
                    String code = data.makeSmsCode(params.get("cellphone"));
                    System.out.println("[sms] " + params.get("cellphone") + " -> " + code);
                    return ok("验证码已发送", "");
                }
                case "LoginSms":
                    return ok("登录成功", data.loginSms(params.get("cellphone"), params.get("verify_code")));
                case "LoginPswd":
                    return ok("登录成功", data.loginPswd(params.get("user_name"), params.get("password")));
                case "LoginWX":
                    return ok("登录成功", data.loginWX(params.get("unionid")));
                case "CheckInfo":
                    return data.checkInfo(params.get("uid"), params.get("account"), params.get("type"))
                            ? ok("登录信息有效", "") : reply("201", "登录信息已失效，请重新登录", "");
                case "CheckUser":
                    data.checkUser(params.get("cellphone"));
                    return ok("该手机号已注册", "");
                case "CheckSms":
                    data.checkSms(params.get("cellphone"), params.get("verify_code"));
                    return ok("验证成功", "");
                case "ForgetPswd":
                    data.forgetPswd(params.get("cellphone"), params.get("verify_code"), params.get("new_password"));
                    return ok("密码修改成功", "");
                case "JPush":
                    data.bindDevice(params.get("company_id"), params.get("device_id"));
                    return ok("绑定成功", "");
                case "JPushOut":
                    data.unbindDevice(params.get("company_id"), params.get("device_id"));
                    return ok("解绑成功", "");
                case "IsDisclaimer":
                    return ok("获取成功", data.disclaimer(params.get("comid")));
                case "CloseDisclaimer":
                    data.closeDisclaimer(params.get("comid"));
                    return ok("已关闭", "");
                case "ConfigInfo":
                    return ok("获取成功", data.config(params.get("type")));
                case "UpdateInfo":
                    return ok("获取成功", data.updateInfo(params.get("system_plat"), params.get("version")));
                case "CheckPswd":
                    data.checkOrderPassword(params.get("id"), params.get("password"));
                    return ok("验证成功", "");
                case "OrderList":
                    return ok("获取成功", data.orderList(params.get("id"), params.get("state"), params.get("key_word"),
                            number(params.get("page"), 1), number(params.get("page_size"), 20)));
                case "OrderDetail":
                    return ok("获取成功", data.orderDetail(params.get("id")));
                case "OrderStatus":
                    data.orderStatus(params.get("id"), params.get("state"), params.get("operate_type"), params.get("content"));
                    return ok("操作成功", "");
                case "FeedList":
                    return ok("获取成功", data.feedList(params.get("id"), number(params.get("page"), 1), number(params.get("page_size"), 20)));
                case "AddFeed":
                    data.addFeed(params.get("id"), params.get("content"));
                    return ok("发送成功", "");
                case "NoticeList":
                    return ok("获取成功", data.noticeList(params.get("id"), number(params.get("page"), 1), number(params.get("page_size"), 20)));
                case "CheckRead":
                    data.checkRead(params.get("id"));
                    return ok("已读", "");
                case "UserInfo":
                    return ok("获取成功", data.userInfo(params.get("uid")));
                case "BindTele":
                    data.bindTele(params.get("uid"), params.get("cellphone"), params.get("verify_code"));
                    return ok("绑定成功", "");
                case "BindWX":
                    data.bindWX(params.get("uid"), params.get("unionid"));
                    return ok("绑定成功", "");
                case "MyStore":
                    return ok("获取成功", data.myStore(data.storeCompany(params)));
                case "SubmitStore":
                    data.submitStore(data.storeCompany(params), params);
                    return ok("保存成功", "");
                case "GetCity":
                    return ok("获取成功", data.cityJson());
                case "AddSuggest":
                    data.addSuggest(params.get("uid"), params.get("content"));
                    return ok("提交成功，感谢您的反馈", "");
                default:
                    return reply("404", "没有这个接口: " + name, null);
            }
        } catch (Data.Refusal refusal) {
            boolean list = Arrays.asList("OrderList", "FeedList", "NoticeList").contains(name);
            return reply(refusal.status, refusal.getMessage(), list ? new ArrayList<>() : null);
        }
    }

    private JsonObject ok(String msg, Object payload) {
        return reply("200", msg, payload);
    }

    private JsonObject reply(String status, String msg, Object payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("msg", msg);
        if (payload != null) {
            reply.add("data", gson.toJsonTree(payload));
        }
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static int number(String text, int fallback) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static String contentType(String path) {
        if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    private void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
