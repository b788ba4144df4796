/*
 * Stands in for the app's backend (the decoration firm's server, which cannot be reached here):
 * the in-memory data of the server replacement, seeded at start, and every rule that changes it.
 * DecorServer turns requests into calls on this class and its answers into JSON.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.quavero.tbsbusinessplus.module.feed.bean.FeedItem;
import com.quavero.tbsbusinessplus.module.login.bean.User;
import com.quavero.tbsbusinessplus.module.main.bean.ConfigInfo;
import com.quavero.tbsbusinessplus.module.main.bean.NoticeItem;
import com.quavero.tbsbusinessplus.module.main.bean.UpdateInfo;
import com.quavero.tbsbusinessplus.module.order.bean.CompanyListBean;
import com.quavero.tbsbusinessplus.module.order.bean.Disclaimer;
import com.quavero.tbsbusinessplus.module.order.bean.OrderDetail;
import com.quavero.tbsbusinessplus.module.order.bean.OrderItem;
import com.quavero.tbsbusinessplus.module.order.bean.OrderTrackBean;
import com.quavero.tbsbusinessplus.module.store.bean.LocalCity;
import com.quavero.tbsbusinessplus.module.store.bean.MyStore;
import com.quavero.tbsbusinessplus.utils.PswdUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The server's state: one company with its order password, store, disclaimer and push devices; its
 * accounts; its orders with tracks and feedback threads; its notices; the city list, the config,
 * the latest version, the SMS codes, the suggestions and the served files. Every method that reads
 * or changes state is synchronized, since the HTTP server answers on several threads.
 * <p>
 * Seeded logins (also printed by DecorServer on start):
 * <ul>
 * <li>company 2001 "鸿宇装饰工程有限公司", order password 888888;</li>
 * <li>account uid 10001: cellphone 13800000000 (also user name "hongyu"), password 123456,
 * WeChat unionid wx-union-0001, grade 3, phone and WeChat bound;</li>
 * <li>account uid 10002: user name "hongyu02", password 123456, no phone and no WeChat bound
 * (for the binding screens);</li>
 * <li>13900000000 is no account; wx-union-0002 is bound to none.</li>
 * </ul>
 * Orders: 50 (ids 3001-3050, numbers TB2405001-TB2405050, newest last): 26 in state "1", 8 in "2",
 * 7 in "3", 4 in "4", 3 in "5", 2 in "7". The newest state-"4" order (3044) has no owner phone.
 * The newest state-"5" order (3032) and the newest state-"2" order (3046) have a feedback thread of
 * 33 rows (30 messages, 3 time rows); the others have 4. Notices: 23 (ids 5001-5023), type "1" for
 * every other new order and "5" for the orders in states "2"-"5"; the newest 6 are unread.
 */
public class Data {

    public static final String COMPANY_ID = "2001";
    public static final String COMPANY_NAME = "鸿宇装饰工程有限公司";
    public static final String ORDER_PASSWORD = "888888";
    public static final String CELLPHONE = "13800000000";
    public static final String PASSWORD = "123456";
    public static final String UNIONID = "wx-union-0001";
    public static final String FREE_CELLPHONE = "13900000000";
    public static final String FREE_UNIONID = "wx-union-0002";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A failed rule: the status and message the reply carries. */
    public static class Refusal extends RuntimeException {
        public final String status;

        Refusal(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    static class Company {
        String id, name, orderPassword, disclaimerText;
        boolean disclaimerClosed;
        Set<String> devices = new LinkedHashSet<>();
        MyStore store;
    }

    static class Account {
        String uid, companyId, userName, cellphone, password, unionid, nickname, icon, gender;
        int grade;
    }

    static class Order {
        String id, number, companyId, state, owner, cellphone, district, area, layout, houseType,
                community, address, style, type, isGetKey, isOldHouse, budget, lfTime, decorateTime,
                demand, addTime, isGive;
        List<CompanyListBean> companies = new ArrayList<>();
        /** Newest first. */
        List<OrderTrackBean> track = new ArrayList<>();
        /** Oldest first. */
        List<FeedItem> feed = new ArrayList<>();
    }

    static class Notice {
        String id, companyId, orderId, type, addTime, isRead, content;
    }

    private final Gson gson = new Gson();
    private final String base;
    private final Map<String, Company> companies = new LinkedHashMap<>();
    private final List<Account> accounts = new ArrayList<>();
    /** Oldest first. */
    private final List<Order> orders = new ArrayList<>();
    /** Oldest first. */
    private final List<Notice> notices = new ArrayList<>();
    private final Map<String, String> smsCodes = new LinkedHashMap<>();
    private final List<String[]> suggestions = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final List<LocalCity> cities = new ArrayList<>();
    private final ConfigInfo config = new ConfigInfo();
    private final Random random = new Random();
    private String latestVersion = "1.1.0";
    private String updateType = "0";
    private List<String> updateLines = new ArrayList<>(Arrays.asList(
            "新增订单搜索按小区查找", "优化消息列表加载速度", "修复部分机型闪退问题"));
    private int uploads;

    /**
     * @param base this server's address with a trailing slash, e.g. http://127.0.0.1:8080/; the
     *             URLs of served files start with it
     */
    public Data(String base) {
        this.base = base;
        seedFiles();
        seedCities();
        seedCompanyAndAccounts();
        seedOrders();
        seedNotices();
        config.setCustom_service_tel("400-800-1234");
        config.setCustom_service_qq("800012345");
        config.setApplets_name("鸿宇装修助手");
        config.setApplets_id("gh_0a1b2c3d4e5f");
        config.setOfficial_accounts("鸿宇装饰服务号");
    }

    // ---------------------------------------------------------------- accounts and login

    /** Makes and keeps a 6-digit code for an 11-digit cellphone; the caller prints it. */
    public synchronized String makeSmsCode(String cellphone) {
        if (cellphone == null || !cellphone.matches("1\\d{10}")) {
            throw new Refusal("0", "请输入正确的手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(cellphone, code);
        return code;
    }

    /** The code last sent to this cellphone, or null (for tests, standing in for reading the SMS). */
    public synchronized String smsCode(String cellphone) {
        return smsCodes.get(cellphone);
    }

    public synchronized void checkSms(String cellphone, String code) {
        String kept = smsCodes.get(cellphone);
        if (code == null || code.isEmpty()) {
            throw new Refusal("0", "请输入验证码");
        }
        if (kept == null || !kept.equals(code)) {
            throw new Refusal("0", "验证码错误");
        }
    }

    public synchronized User loginSms(String cellphone, String code) {
        checkSms(cellphone, code);
        Account account = byCellphone(cellphone);
        if (account == null) {
            throw new Refusal("0", "该手机号未注册");
        }
        smsCodes.remove(cellphone);
        return user(account);
    }

    public synchronized User loginPswd(String userName, String md5Password) {
        for (Account account : accounts) {
            boolean named = userName != null && !userName.isEmpty()
                    && (userName.equals(account.cellphone) || userName.equals(account.userName));
            if (named && account.password.equals(md5Password)) {
                return user(account);
            }
        }
        throw new Refusal("0", "账号或密码错误");
    }

    public synchronized User loginWX(String unionid) {
        if (unionid == null || unionid.isEmpty()) {
            throw new Refusal("0", "微信授权失败");
        }
        for (Account account : accounts) {
            if (unionid.equals(account.unionid)) {
                return user(account);
            }
        }
        throw new Refusal("0", "该微信未绑定账号");
    }

    /**
     * True while the stored login still matches: type "1" = password login (account is the md5
     * password), "2" = WeChat (the unionid), "3" = SMS (the cellphone).
     */
    public synchronized boolean checkInfo(String uid, String account, String type) {
        Account stored = byUid(uid);
        if (stored == null || account == null || account.isEmpty()) {
            return false;
        }
        switch (type == null ? "" : type) {
            case "1":
                return account.equals(stored.password);
            case "2":
                return account.equals(stored.unionid);
            case "3":
                return account.equals(stored.cellphone);
            default:
                return false;
        }
    }

    public synchronized void checkUser(String cellphone) {
        if (cellphone == null || cellphone.isEmpty() || byCellphone(cellphone) == null) {
            throw new Refusal("0", "该手机号未注册");
        }
    }

    public synchronized void forgetPswd(String cellphone, String code, String md5Password) {
        Account account = byCellphone(cellphone);
        if (account == null) {
            throw new Refusal("0", "该手机号未注册");
        }
        checkSms(cellphone, code);
        if (md5Password == null || md5Password.isEmpty()) {
            throw new Refusal("0", "密码不能为空");
        }
        account.password = md5Password;
        smsCodes.remove(cellphone);
    }

    public synchronized User userInfo(String uid) {
        return user(account(uid));
    }

    /** Binds a cellphone to the account; wrong input answers "0", which the screen shows. */
    public synchronized void bindTele(String uid, String cellphone, String code) {
        Account account = account(uid);
        checkSms(cellphone, code);
        Account other = byCellphone(cellphone);
        if (other != null && other != account) {
            throw new Refusal("0", "该手机号已绑定其他账号");
        }
        account.cellphone = cellphone;
        smsCodes.remove(cellphone);
    }

    public synchronized void bindWX(String uid, String unionid) {
        Account account = account(uid);
        if (unionid == null || unionid.isEmpty()) {
            throw new Refusal("0", "微信授权失败");
        }
        for (Account other : accounts) {
            if (other != account && unionid.equals(other.unionid)) {
                throw new Refusal("0", "该微信已绑定其他账号");
            }
        }
        account.unionid = unionid;
    }

    public synchronized void addSuggest(String uid, String content) {
        account(uid);
        if (content == null || content.trim().isEmpty()) {
            throw new Refusal("0", "请填写意见内容");
        }
        suggestions.add(new String[]{uid, content.trim(), now()});
    }

    /** The suggestions kept so far, each {uid, text, time}. */
    public synchronized List<String[]> suggestions() {
        return new ArrayList<>(suggestions);
    }

    // ---------------------------------------------------------------- company

    public synchronized void bindDevice(String companyId, String deviceId) {
        Company company = company(companyId);
        if (deviceId == null || deviceId.isEmpty()) {
            throw new Refusal("0", "设备号不能为空");
        }
        company.devices.add(deviceId);
    }

    public synchronized void unbindDevice(String companyId, String deviceId) {
        Company company = company(companyId);
        if (deviceId == null || deviceId.isEmpty()) {
            throw new Refusal("0", "设备号不能为空");
        }
        company.devices.remove(deviceId);
    }

    /** The push device ids bound to the company. */
    public synchronized Set<String> devices(String companyId) {
        return new LinkedHashSet<>(company(companyId).devices);
    }

    public synchronized Disclaimer disclaimer(String companyId) {
        Company company = company(companyId);
        Disclaimer disclaimer = new Disclaimer();
        disclaimer.setStatus(company.disclaimerClosed ? 0 : 1);
        disclaimer.setContent(company.disclaimerText);
        return disclaimer;
    }

    public synchronized void closeDisclaimer(String companyId) {
        company(companyId).disclaimerClosed = true;
    }

    public synchronized void checkOrderPassword(String companyId, String md5Password) {
        if (!company(companyId).orderPassword.equals(md5Password)) {
            throw new Refusal("0", "查单密码错误");
        }
    }

    public synchronized ConfigInfo config(String type) {
        if (!"1".equals(type)) {
            throw new Refusal("0", "未知的配置类型");
        }
        return config;
    }

    /** The latest version for platform "1" is compared with the sent one, part by part. */
    public synchronized UpdateInfo updateInfo(String platform, String version) {
        if (!"1".equals(platform)) {
            throw new Refusal("0", "未知的平台");
        }
        UpdateInfo info = new UpdateInfo();
        if (compareVersions(version, latestVersion) < 0) {
            info.setIs_update("1");
            info.setApk_url(base + "files/app-update.apk");
            info.setContent(new ArrayList<>(updateLines));
            info.setType(updateType);
        } else {
            info.setIs_update("0");
        }
        return info;
    }

    /** Sets the latest version, its type ("1" forces) and its change lines. */
    public synchronized void setLatestVersion(String version, String type, List<String> lines) {
        latestVersion = version;
        updateType = type;
        updateLines = new ArrayList<>(lines);
    }

    static int compareVersions(String a, String b) {
        String[] x = (a == null ? "" : a.trim()).split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0;
            int q = i < y.length ? number(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D.*$", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    // ---------------------------------------------------------------- orders

    /**
     * One page of the company's orders, newest first. state "0" lists all; key_word matches the
     * order number, owner, community or district. An empty page answers "201".
     */
    public synchronized List<OrderItem> orderList(String companyId, String state, String keyWord,
                                                  int page, int pageSize) {
        company(companyId);
        List<OrderItem> matching = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (!order.companyId.equals(companyId)) {
                continue;
            }
            if (state != null && !state.isEmpty() && !state.equals("0") && !state.equals(order.state)) {
                continue;
            }
            if (keyWord != null && !keyWord.trim().isEmpty()) {
                String key = keyWord.trim();
                if (!(order.number.contains(key) || order.owner.contains(key)
                        || order.community.contains(key) || order.district.contains(key))) {
                    continue;
                }
            }
            matching.add(item(order));
        }
        List<OrderItem> result = page(matching, page, pageSize);
        if (result.isEmpty()) {
            throw new Refusal("201", page <= 1 ? "暂无相关订单" : "没有更多订单了");
        }
        return result;
    }

    public synchronized OrderDetail orderDetail(String id) {
        return detail(order(id));
    }

    /**
     * Moves an order on: 1 "1"→"2" (viewed), 2 "1"/"2"→"6" (measure failed), 3 "1"/"2"→"3"
     * (measured), 4 "3"→"4" (signed), 6 "3"→"5" (not signed). state is the state the app
     * believes; when the order has moved on meanwhile the answer is "205". The text goes to the
     * order's track.
     */
    public synchronized void orderStatus(String id, String state, String operateType, String content) {
        Order order = order(id);
        if (state == null || !state.equals(order.state)) {
            throw new Refusal("205", "订单状态已变更，请刷新后再试");
        }
        String text = content == null ? "" : content.trim();
        String to;
        String title;
        List<String> from;
        switch (operateType == null ? "" : operateType) {
            case "1":
                from = Collections.singletonList("1");
                to = "2";
                title = "订单已查看";
                break;
            case "2":
                from = Arrays.asList("1", "2");
                to = "6";
                title = "量房失败";
                break;
            case "3":
                from = Arrays.asList("1", "2");
                to = "3";
                title = "确认量房";
                break;
            case "4":
                from = Collections.singletonList("3");
                to = "4";
                title = "确认签单";
                break;
            case "6":
                from = Collections.singletonList("3");
                to = "5";
                title = "未签单";
                break;
            default:
                throw new Refusal("0", "未知的操作类型");
        }
        if (!from.contains(order.state)) {
            throw new Refusal("0", "当前订单状态不能进行此操作");
        }
        if (!operateType.equals("1") && text.isEmpty()) {
            throw new Refusal("0", "请填写反馈内容");
        }
        order.state = to;
        order.track.add(0, track(text.isEmpty() ? title : title + "：" + text, now()));
    }

    /**
     * One page of an order's feedback thread, oldest first within the page; page 1 holds the
     * newest rows, each later page the rows before it. An empty page answers "201".
     */
    public synchronized List<FeedItem> feedList(String id, int page, int pageSize) {
        List<FeedItem> feed = order(id).feed;
        int end = feed.size() - (Math.max(page, 1) - 1) * pageSize;
        if (end <= 0) {
            throw new Refusal("201", "没有更多反馈了");
        }
        List<FeedItem> result = new ArrayList<>();
        for (FeedItem item : feed.subList(Math.max(0, end - pageSize), end)) {
            result.add(copy(item));
        }
        return result;
    }

    public synchronized void addFeed(String id, String content) {
        Order order = order(id);
        if (content == null || content.trim().isEmpty()) {
            throw new Refusal("0", "请输入反馈内容");
        }
        order.feed.add(feed(content.trim(), 1));
    }

    // ---------------------------------------------------------------- notices

    /**
     * One page of the company's notices, newest first. An empty first page is an empty list
     * (no notices yet); an empty later page answers "201".
     */
    public synchronized List<NoticeItem> noticeList(String companyId, int page, int pageSize) {
        company(companyId);
        List<NoticeItem> all = new ArrayList<>();
        for (int i = notices.size() - 1; i >= 0; i--) {
            if (notices.get(i).companyId.equals(companyId)) {
                all.add(item(notices.get(i)));
            }
        }
        List<NoticeItem> result = page(all, page, pageSize);
        if (result.isEmpty() && page > 1) {
            throw new Refusal("201", "没有更多消息了");
        }
        return result;
    }

    /** Drops the company's notices, leaving it with none. */
    public synchronized void removeNotices(String companyId) {
        notices.removeIf(notice -> notice.companyId.equals(companyId));
    }

    public synchronized void checkRead(String id) {
        for (Notice notice : notices) {
            if (notice.id.equals(id)) {
                notice.isRead = "1";
                return;
            }
        }
        throw new Refusal("0", "消息不存在");
    }

    // ---------------------------------------------------------------- store

    /** The company of a store request: company_id, comid, id or the user's uid, in that order. */
    public synchronized String storeCompany(Map<String, String> params) {
        for (String key : new String[]{"company_id", "comid", "id"}) {
            String value = params.get(key);
            if (value != null && companies.containsKey(value)) {
                return value;
            }
        }
        String uid = params.get("uid");
        if (uid != null && byUid(uid) != null) {
            return byUid(uid).companyId;
        }
        throw new Refusal("0", "店铺不存在");
    }

    public synchronized MyStore myStore(String companyId) {
        return gson.fromJson(gson.toJson(company(companyId).store), MyStore.class);
    }

    /**
     * Keeps the store fields the request names: each MyStore field is a form key whose value is a
     * plain string (names, image URLs) or JSON (address and licence objects; the chip lists as
     * arrays of {name, is_selected} or of the chosen names; honour images as URLs or {img_url}).
     * A key "store" may carry the whole MyStore as JSON.
     *
     * @return how many fields were kept
     */
    public synchronized int submitStore(String companyId, Map<String, String> params) {
        Company company = company(companyId);
        JsonObject store = gson.toJsonTree(company.store).getAsJsonObject();
        Map<String, JsonElement> changes = new LinkedHashMap<>();
        try {
            if (params.containsKey("store")) {
                for (Map.Entry<String, JsonElement> e : new JsonParser().parse(params.get("store"))
                        .getAsJsonObject().entrySet()) {
                    changes.put(e.getKey(), e.getValue());
                }
            }
            for (String key : STORE_TEXT) {
                if (params.containsKey(key)) {
                    changes.put(key, new JsonPrimitive(params.get(key)));
                }
            }
            for (String key : STORE_JSON) {
                if (params.containsKey(key)) {
                    changes.put(key, new JsonParser().parse(params.get(key)));
                }
            }
            int kept = 0;
            for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
                String key = e.getKey();
                JsonElement value = e.getValue();
                if (Arrays.asList(STORE_TEXT).contains(key) || key.equals("address")
                        || key.equals("business_license")) {
                    store.add(key, value);
                } else if (key.equals("honor_img")) {
                    JsonArray images = new JsonArray();
                    for (JsonElement image : value.getAsJsonArray()) {
                        if (image.isJsonPrimitive()) {
                            JsonObject bean = new JsonObject();
                            bean.addProperty("img_url", image.getAsString());
                            images.add(bean);
                        } else {
                            images.add(image);
                        }
                    }
                    store.add(key, images);
                } else if (Arrays.asList(STORE_CHIPS).contains(key)) {
                    store.add(key, chips(store.getAsJsonArray(key), value.getAsJsonArray()));
                } else {
                    continue;
                }
                kept++;
            }
            company.store = gson.fromJson(store, MyStore.class);
            return kept;
        } catch (RuntimeException e) {
            throw new Refusal("0", "店铺数据格式错误");
        }
    }

    private static final String[] STORE_TEXT = {"full_name", "simple_name", "online_logo",
            "brand_logo", "company_photo"};
    private static final String[] STORE_CHIPS = {"service_area", "home_improvement",
            "tool_improvement", "good_at_style"};
    private static final String[] STORE_JSON = {"address", "business_license", "honor_img",
            "service_area", "home_improvement", "tool_improvement", "good_at_style"};

    /** A chip list from full beans, or from the chosen names marked on the kept list. */
    private static JsonArray chips(JsonArray kept, JsonArray sent) {
        if (sent.size() == 0 || !sent.get(0).isJsonPrimitive()) {
            return sent;
        }
        Set<String> chosen = new LinkedHashSet<>();
        for (JsonElement name : sent) {
            chosen.add(name.getAsString());
        }
        JsonArray result = new JsonArray();
        for (JsonElement bean : kept == null ? new JsonArray() : kept) {
            String name = bean.getAsJsonObject().get("name").getAsString();
            result.add(chip(name, chosen.remove(name)));
        }
        for (String name : chosen) {
            result.add(chip(name, true));
        }
        return result;
    }

    private static JsonObject chip(String name, boolean selected) {
        JsonObject bean = new JsonObject();
        bean.addProperty("name", name);
        bean.addProperty("is_selected", selected ? 1 : 0);
        return bean;
    }

    /** The city list as the JSON text GetCity carries in its data. */
    public synchronized String cityJson() {
        return gson.toJson(cities);
    }

    // ---------------------------------------------------------------- files

    /** Keeps an uploaded file and returns the URL it is served at. */
    public synchronized String keepUpload(String fileName, byte[] content) {
        String safe = fileName == null ? "" : fileName.replaceAll("[^A-Za-z0-9._-]", "");
        String name = "upload-" + (++uploads) + (safe.isEmpty() ? ".bin" : "-" + safe);
        files.put(name, content);
        return base + "files/" + name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    // ---------------------------------------------------------------- lookups and conversions

    private Account byUid(String uid) {
        for (Account account : accounts) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private Account byCellphone(String cellphone) {
        for (Account account : accounts) {
            if (!account.cellphone.isEmpty() && account.cellphone.equals(cellphone)) {
                return account;
            }
        }
        return null;
    }

    private Account account(String uid) {
        Account account = byUid(uid);
        if (account == null) {
            throw new Refusal("0", "用户不存在");
        }
        return account;
    }

    private Company company(String id) {
        Company company = id == null ? null : companies.get(id);
        if (company == null) {
            throw new Refusal("0", "公司不存在");
        }
        return company;
    }

    private Order order(String id) {
        for (Order order : orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        throw new Refusal("0", "订单不存在");
    }

    private static <T> List<T> page(List<T> all, int page, int pageSize) {
        int size = pageSize > 0 ? pageSize : 20;
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static User user(Account account) {
        User user = new User();
        user.setUid(account.uid);
        user.setCompany_id(account.companyId);
        user.setCellphone(account.cellphone);
        user.setCellphone_check(account.cellphone.isEmpty() ? "0" : "1");
        user.setWechat_check(account.unionid.isEmpty() ? "0" : "1");
        user.setNickname(account.nickname);
        user.setIcon(account.icon);
        user.setGender(account.gender);
        user.setGrade(account.grade);
        return user;
    }

    private static OrderItem item(Order order) {
        OrderItem item = new OrderItem();
        item.setId(order.id);
        item.setOrder_id(order.number);
        item.setState(order.state);
        item.setCellphone(order.cellphone);
        item.setAdd_time(order.addTime);
        item.setIs_give(order.isGive);
        item.setDistrict_name(order.district);
        item.setArea(order.area);
        item.setLayout_name(order.layout);
        item.setHouse_type(order.houseType);
        item.setCommunity_name(order.community);
        return item;
    }

    private static OrderDetail detail(Order order) {
        OrderDetail detail = new OrderDetail();
        detail.setId(order.id);
        detail.setState(order.state);
        detail.setOwner_name(order.owner);
        detail.setCellphone(order.cellphone);
        detail.setDistrict_name(order.district);
        detail.setArea(order.area);
        detail.setLayout_name(order.layout);
        detail.setHouse_type(order.houseType);
        detail.setCommunity_name(order.community);
        detail.setAddress(order.address);
        detail.setDecorate_style(order.style);
        detail.setDecorate_type(order.type);
        detail.setIs_get_key(order.isGetKey);
        detail.setIs_old_house(order.isOldHouse);
        detail.setBudget(order.budget);
        detail.setLf_time(order.lfTime);
        detail.setDecorate_time(order.decorateTime);
        detail.setOrder_demand(order.demand);
        detail.setCompany_list(new ArrayList<>(order.companies));
        detail.setOrder_track(new ArrayList<>(order.track));
        return detail;
    }

    private NoticeItem item(Notice notice) {
        NoticeItem item = new NoticeItem();
        item.setId(notice.id);
        item.setCom_order_id(notice.orderId);
        item.setOrder_id(order(notice.orderId).number);
        item.setNotice_type(notice.type);
        item.setAdd_time(notice.addTime);
        item.setIs_read(notice.isRead);
        item.setContent(notice.content);
        return item;
    }

    private static FeedItem feed(String content, int sendType) {
        FeedItem item = new FeedItem();
        item.setContent(content);
        item.setSend_type(sendType);
        return item;
    }

    private static FeedItem copy(FeedItem item) {
        return feed(item.getContent(), item.getSend_type());
    }

    private static OrderTrackBean track(String title, String time) {
        OrderTrackBean bean = new OrderTrackBean();
        bean.setTitle(title);
        bean.setTime(time);
        return bean;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    // ---------------------------------------------------------------- seed

    private void seedCompanyAndAccounts() {
        Company company = new Company();
        company.id = COMPANY_ID;
        company.name = COMPANY_NAME;
        company.orderPassword = PswdUtil.md5(ORDER_PASSWORD);
        company.disclaimerText = "免责声明：平台仅提供装修信息撮合服务，订单信息由业主提供，请与业主核实后再上门量房。";
        company.store = seedStore();
        companies.put(company.id, company);

        Account first = new Account();
        first.uid = "10001";
        first.companyId = COMPANY_ID;
        first.userName = "hongyu";
        first.cellphone = CELLPHONE;
        first.password = PswdUtil.md5(PASSWORD);
        first.unionid = UNIONID;
        first.nickname = "鸿宇小王";
        first.icon = base + "files/icon-user.png";
        first.gender = "1";
        first.grade = 3;
        accounts.add(first);

        Account second = new Account();
        second.uid = "10002";
        second.companyId = COMPANY_ID;
        second.userName = "hongyu02";
        second.cellphone = "";
        second.password = PswdUtil.md5(PASSWORD);
        second.unionid = "";
        second.nickname = "鸿宇小李";
        second.icon = base + "files/icon-user2.png";
        second.gender = "2";
        second.grade = 1;
        accounts.add(second);
    }

    private void seedOrders() {
        // Oldest first; the newest order is the last character.
        String states = "12131415121317121314121513141215131712131214121311";
        String[] surnames = {"王", "李", "张", "刘", "陈", "杨", "赵", "黄", "周", "吴"};
        String[] districts = {"朝阳区", "海淀区", "东城区", "西城区", "丰台区", "通州区"};
        String[] communities = {"阳光花园", "翠湖小区", "锦绣家园", "金色港湾", "枫林绿洲", "望京新城", "远洋山水"};
        String[] layouts = {"三室两厅", "两室一厅", "一室一厅", "四室两厅"};
        String[] houseTypes = {"住宅", "公寓", "别墅"};
        String[] styles = {"现代简约", "北欧", "新中式", "美式", "日式"};
        String[] types = {"全包", "半包", "清包"};
        String[] others = {"安居装饰", "美家装饰", "匠心家居"};
        LocalDateTime start = LocalDateTime.of(2024, 5, 1, 8, 0);
        int newestFour = states.lastIndexOf('4');
        int newestFive = states.lastIndexOf('5');
        int newestTwo = states.lastIndexOf('2');
        for (int i = 0; i < states.length(); i++) {
            Order order = new Order();
            LocalDateTime added = start.plusHours(7L * i);
            order.id = String.valueOf(3001 + i);
            order.number = String.format("TB2405%03d", i + 1);
            order.companyId = COMPANY_ID;
            order.state = String.valueOf(states.charAt(i));
            order.owner = surnames[i % surnames.length] + (i % 2 == 0 ? "先生" : "女士");
            order.cellphone = i == newestFour ? "" : String.format("137%08d", 10000000 + i * 7919);
            order.district = districts[i % districts.length];
            order.community = communities[i % communities.length];
            order.area = (60 + (i * 13) % 120) + "㎡";
            order.layout = layouts[i % layouts.length];
            order.houseType = houseTypes[i % houseTypes.length];
            order.address = "北京市" + order.district + order.community + (i % 9 + 1) + "号楼" + (101 + i % 5 * 100) + "室";
            order.style = styles[i % styles.length];
            order.type = types[i % types.length];
            order.isGetKey = i % 3 == 0 ? "1" : "0";
            order.isOldHouse = String.valueOf(i % 5);
            order.budget = String.valueOf(8 + (i * 3) % 40);
            order.lfTime = added.plusDays(3).withHour(14).format(TIME);
            order.decorateTime = added.plusMonths(1).format(DateTimeFormatter.ofPattern("yyyy-MM"));
            order.demand = "希望" + order.style + "风格，" + (i % 2 == 0 ? "注重收纳，" : "预算有限，") + "尽快开工";
            order.addTime = added.format(TIME);
            order.isGive = i % 4 == 0 ? "1" : "0";
            if (i % 5 != 4) {
                for (int k = 0; k < 2; k++) {
                    CompanyListBean other = new CompanyListBean();
                    other.setCompany_name(others[(i + k) % others.length]);
                    other.setState(1 + (i + k * 2) % 5);
                    order.companies.add(other);
                }
            }
            seedTrack(order, added);
            boolean big = i == newestFive || i == newestTwo;
            seedFeed(order, added, big ? 30 : 3);
            orders.add(order);
        }
    }

    /** The track of what led to the order's seeded state, newest first. */
    private static void seedTrack(Order order, LocalDateTime added) {
        List<OrderTrackBean> steps = new ArrayList<>();
        steps.add(track("订单已派发", added.format(TIME)));
        String state = order.state;
        if (!state.equals("1")) {
            steps.add(track("订单已查看", added.plusHours(1).format(TIME)));
        }
        if (state.equals("3") || state.equals("4") || state.equals("5")) {
            steps.add(track("确认量房：已上门量房，业主满意", added.plusDays(3).format(TIME)));
        }
        if (state.equals("4")) {
            steps.add(track("确认签单：已签订装修合同", added.plusDays(6).format(TIME)));
        }
        if (state.equals("5")) {
            steps.add(track("未签单：业主选择了其他公司", added.plusDays(6).format(TIME)));
        }
        if (state.equals("7")) {
            steps.add(track("撤单已返款", added.plusDays(2).format(TIME)));
        }
        Collections.reverse(steps);
        order.track.addAll(steps);
    }

    /** A thread of the given number of messages, both sides taking turns, with a time row every 10. */
    private static void seedFeed(Order order, LocalDateTime added, int messages) {
        for (int m = 1; m <= messages; m++) {
            if (m % 10 == 1) {
                order.feed.add(feed(added.plusHours(2 + m).format(TIME), 3));
            }
            boolean firm = m % 2 == 1;
            order.feed.add(feed((firm ? "客服：" : "") + "订单" + order.number + "第" + m + "条"
                    + (firm ? "，请及时跟进业主" : "，已联系业主"), firm ? 2 : 1));
        }
    }

    private void seedNotices() {
        int n = 0;
        for (Order order : orders) {
            String type;
            String content;
            if (order.state.equals("1") && Integer.parseInt(order.id) % 2 == 0) {
                type = "1";
                content = "您有新订单：" + order.community + " " + order.layout + "，请及时查看";
            } else if (!order.state.equals("1") && !order.state.equals("7")) {
                type = "5";
                content = "订单" + order.number + "有新的反馈，请及时回复";
            } else {
                continue;
            }
            Notice notice = new Notice();
            notice.id = String.valueOf(5001 + n++);
            notice.companyId = order.companyId;
            notice.orderId = order.id;
            notice.type = type;
            notice.addTime = order.addTime;
            notice.content = content;
            notices.add(notice);
        }
        for (int i = 0; i < notices.size(); i++) {
            notices.get(i).isRead = i >= notices.size() - 6 ? "0" : "1";
        }
    }

    private MyStore seedStore() {
        MyStore store = new MyStore();
        store.setFull_name(COMPANY_NAME);
        store.setSimple_name("鸿宇装饰");
        store.setOnline_logo(base + "files/store-online.png");
        store.setBrand_logo(base + "files/store-brand.png");
        MyStore.AddressBean address = new MyStore.AddressBean();
        address.setProvince_id("110000");
        address.setProvince_name("北京市");
        address.setCity_id("110100");
        address.setCity_name("北京市");
        address.setDistrict_id(110105);
        address.setDistrict_name("朝阳区");
        address.setAddress("建国路88号SOHO现代城2号楼1201");
        store.setAddress(address);
        List<MyStore.ServiceAreaBean> areas = new ArrayList<>();
        String[] areaNames = {"东城区", "西城区", "朝阳区", "丰台区", "海淀区", "通州区"};
        for (int i = 0; i < areaNames.length; i++) {
            MyStore.ServiceAreaBean bean = new MyStore.ServiceAreaBean();
            bean.setName(areaNames[i]);
            bean.setIs_selected(i >= 2 && i <= 4 ? 1 : 0);
            areas.add(bean);
        }
        store.setService_area(areas);
        List<MyStore.HomeImprovementBean> homes = new ArrayList<>();
        String[] homeNames = {"全屋装修", "局部翻新", "厨卫改造", "软装搭配"};
        for (int i = 0; i < homeNames.length; i++) {
            MyStore.HomeImprovementBean bean = new MyStore.HomeImprovementBean();
            bean.setName(homeNames[i]);
            bean.setIs_selected(i < 2 ? 1 : 0);
            homes.add(bean);
        }
        store.setHome_improvement(homes);
        List<MyStore.ToolImprovementBean> tools = new ArrayList<>();
        String[] toolNames = {"办公室", "商铺", "酒店", "餐厅"};
        for (int i = 0; i < toolNames.length; i++) {
            MyStore.ToolImprovementBean bean = new MyStore.ToolImprovementBean();
            bean.setName(toolNames[i]);
            bean.setIs_selected(i == 0 ? 1 : 0);
            tools.add(bean);
        }
        store.setTool_improvement(tools);
        List<MyStore.GoodAtStyleBean> styles = new ArrayList<>();
        String[] styleNames = {"现代简约", "北欧", "新中式", "美式", "日式", "轻奢"};
        for (int i = 0; i < styleNames.length; i++) {
            MyStore.GoodAtStyleBean bean = new MyStore.GoodAtStyleBean();
            bean.setName(styleNames[i]);
            bean.setIs_selected(i % 2 == 0 ? 1 : 0);
            styles.add(bean);
        }
        store.setGood_at_style(styles);
        MyStore.BusinessLicenseBean license = new MyStore.BusinessLicenseBean();
        license.setImg_url(base + "files/store-license.png");
        license.setEffect_time("2030-12-31");
        license.setRegistration_number("91110105MA01HY8821");
        license.setFont_name(COMPANY_NAME);
        store.setBusiness_license(license);
        store.setCompany_photo(base + "files/store-reception.png");
        List<MyStore.HonorImgBean> honors = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            MyStore.HonorImgBean bean = new MyStore.HonorImgBean();
            bean.setImg_url(base + "files/store-honor-" + i + ".png");
            honors.add(bean);
        }
        store.setHonor_img(honors);
        return store;
    }

    private void seedCities() {
        cities.add(province("110000", "北京市",
                city("110100", "北京市", "110101", "东城区", "110102", "西城区", "110105", "朝阳区",
                        "110106", "丰台区", "110108", "海淀区", "110112", "通州区")));
        cities.add(province("310000", "上海市",
                city("310100", "上海市", "310101", "黄浦区", "310104", "徐汇区", "310115", "浦东新区")));
        cities.add(province("440000", "广东省",
                city("440100", "广州市", "440104", "越秀区", "440105", "海珠区", "440106", "天河区"),
                city("440300", "深圳市", "440304", "福田区", "440305", "南山区", "440306", "宝安区"),
                city("441900", "东莞市")));
        cities.add(province("330000", "浙江省",
                city("330100", "杭州市", "330102", "上城区", "330106", "西湖区"),
                city("330200", "宁波市", "330203", "海曙区")));
    }

    private static LocalCity province(String id, String name, LocalCity.CityBean... cityBeans) {
        LocalCity province = new LocalCity();
        province.setProvince_id(id);
        province.setProvince_name(name);
        province.setCity(new ArrayList<>(Arrays.asList(cityBeans)));
        return province;
    }

    /** A city; the pairs after its name are district ids and names (none: no districts). */
    private static LocalCity.CityBean city(String id, String name, String... districts) {
        LocalCity.CityBean city = new LocalCity.CityBean();
        city.setCity_id(id);
        city.setCity_name(name);
        List<LocalCity.DistrictBean> list = new ArrayList<>();
        for (int i = 0; i + 1 < districts.length; i += 2) {
            LocalCity.DistrictBean district = new LocalCity.DistrictBean();
            district.setDistrict_id(districts[i]);
            district.setDistrict_name(districts[i + 1]);
            list.add(district);
        }
        city.setDistrict(list);
        return city;
    }

    private void seedFiles() {
        files.put("icon-user.png", png(0x3F51B5));
        files.put("icon-user2.png", png(0x009688));
        files.put("store-online.png", png(0xE91E63));
        files.put("store-brand.png", png(0xFF9800));
        files.put("store-license.png", png(0x4CAF50));
        files.put("store-reception.png", png(0x9C27B0));
        files.put("store-honor-1.png", png(0xF44336));
        files.put("store-honor-2.png", png(0x2196F3));
        files.put("store-honor-3.png", png(0xFFC107));
        files.put("app-update.apk", updatePackage());
    }

    /** A 16x16 PNG of one colour (0xRRGGBB). */
    static byte[] png(int rgb) {
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0, p = 0; y < size; y++) {
            raw[p++] = 0;
            for (int x = 0; x < size; x++) {
                raw[p++] = (byte) (rgb >> 16);
                raw[p++] = (byte) (rgb >> 8);
                raw[p++] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] idat = Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(name);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The update package: a zip with a placeholder manifest, which the app's package check refuses. */
    private static byte[] updatePackage() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
                zip.write(("<manifest package=\"com.quavero.tbsbusinessplus\" versionName=\"1.1.0\"/>\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
                zip.putNextEntry(new ZipEntry("classes.dex"));
                zip.write(new byte[]{'d', 'e', 'x', '\n', '0', '3', '5', 0});
                zip.closeEntry();
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
