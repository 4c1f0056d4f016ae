// BackendStub.java: a plain stand-in for the cloud-phone backend.
//
// The real backend is a server that commands other machines (the cloud phones); it is not rebuilt
// here. This single JDK-only file lets the app run: it answers every path that api/*.java calls,
// over HTTPS on 127.0.0.1:443, whatever the host, with JSON computed from the request and from
// in-memory state seeded at start (and again on POST /stub/reset).
//
//   java stubs/backend/BackendStub.java target/stub/keystore.p12 [port]     (keystore password "changeit")
//
// Test controls (plain JSON, not used by the app):
//   POST /stub/reset                 re-seed all state
//   GET  /stub/sms?phone=P           {"code":"123456"}  the last SMS code sent to P
//   GET  /stub/captcha?uuid=U        {"code":"1234"}    the text of the captcha issued for U
//   GET  /stub/state                 the whole state as JSON
//   POST /stub/update?versionCode=N  the version offered by the update check (N <= 21 offers none)
//   POST /stub/notify?orderno=X      the payment provider's notice: settles an Alipay/WeChat order
//
// Seed: 13800000000 / 123456 (real-name verified, 1000 coins, groups 未分组(0), 分组一, 分组二 with
// five phones of two device types, apps, files); 13900000000 / 123456 (not verified, 100 coins).
// Codes: success "200", session expired "401", real-name verification needed "403", other "500".

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStub {

    // ---------------------------------------------------------------- state
    static final Object LOCK = new Object();
    static final Random RND = new Random();
    static int nextId;
    static Map<String, Map<String, Object>> accounts;   // account -> user
    static Map<String, String> sessions;                // session key -> account
    static List<Map<String, Object>> groups, cards, apps, files, orders, reservations, ops;
    static Map<String, String> sms, captchas;
    static Map<String, Object> update;
    static Map<String, Runnable> pending;               // orderno -> settlement once paid

    // fixed catalogues
    static final List<Map<String, Object>> SITES = List.of(
            m("id", 1, "region", "华东一站", "siteurl", "https://site1.cloud.example"),
            m("id", 2, "region", "华东二站", "siteurl", "https://site2.cloud.example"));
    static final List<Map<String, Object>> DEV_TYPES = List.of(
            m("enginetype", 1, "salename", "标准版", "resolution", "720x1280", "dpi", "320", "memory", "4G",
                    "flash", "32G", "cpu", "4核", "version", "Android 10", "offline", 0, "monthprice", 59, "orderseq", 1),
            m("enginetype", 2, "salename", "高配版", "resolution", "1080x1920", "dpi", "480", "memory", "8G",
                    "flash", "64G", "cpu", "8核", "version", "Android 12", "offline", 0, "monthprice", 99, "orderseq", 2));
    static final int[] DAYS = {1, 7, 30, 90};
    static final double[][] PRICE = {{2, 12, 45, 120}, {3, 18, 68, 180}};   // per device type, per DAYS
    static final String[] VAS_TYPES = {"IP代理拨号业务", "IP代理常规业务", "IP代理大流量视频业务", "云机内下载", "设备大师"};
    static final double[] VAS_MONTH = {30, 18, 60, 9, 15};
    static final List<Map<String, Object>> HELP = List.of(
            m("id", 1, "title", "如何购买云机"), m("id", 2, "title", "如何续费"),
            m("id", 3, "title", "如何上传应用和文件"), m("id", 4, "title", "常见问题"));
    static final List<Map<String, Object>> CITIES = List.of(
            m("name", "北京", "value", "beijing"), m("name", "上海", "value", "shanghai"),
            m("name", "广州", "value", "guangzhou"), m("name", "深圳", "value", "shenzhen"),
            m("name", "杭州", "value", "hangzhou"));
    static final List<Map<String, Object>> BRANDS = List.of(
            m("name", "华为", "models", List.of(m("id", 1, "name", "Mate 40"), m("id", 2, "name", "P50"))),
            m("name", "小米", "models", List.of(m("id", 3, "name", "小米 12"), m("id", 4, "name", "Redmi K50"))),
            m("name", "OPPO", "models", List.of(m("id", 5, "name", "Reno 8"))));

    static void seed() {
        nextId = 100;
        accounts = new LinkedHashMap<>();
        sessions = new LinkedHashMap<>();
        groups = new ArrayList<>(); cards = new ArrayList<>(); apps = new ArrayList<>(); files = new ArrayList<>();
        orders = new ArrayList<>(); reservations = new ArrayList<>(); ops = new ArrayList<>();
        sms = new LinkedHashMap<>(); captchas = new LinkedHashMap<>(); pending = new LinkedHashMap<>();
        update = m("id", 1, "type", 0, "packageName", "com.fennoro.bayberry", "appName", "Bayberry",
                "apkName", "bayberry-0.0.22.apk", "versionName", "0.0.22", "versionCode", 22, "isForce", 0,
                "content", "修复已知问题，提升稳定性", "updateTime", "2025-01-01 10:00:00",
                "apkUrl", "https://cloud.service.example/download/bayberry-0.0.22.apk");
        String a = "13800000000", b = "13900000000";
        addAccount(a, "123456", true, 1000);
        addAccount(b, "123456", false, 100);
        addGroup(a, 1, "分组一");
        addGroup(a, 2, "分组二");
        String[] remarks = {"主力机", "", "测试机", "高配A", ""};
        int[] dueDays = {2, 30, 30, 60, 60};
        nextId = 1000;
        for (int i = 0; i < 5; i++) {
            Map<String, Object> c = newCard(a, i < 3 ? 1 : 2, i < 3 ? 1 : 2, 0);
            c.put("remark", remarks[i]);
            c.put("duetime", fmt(addDays(new Date(), dueDays[i])) + ".0");
        }
        card(a, "1003").put("urldown", 1);
        card(a, "1004").put("ipproxy", 1); card(a, "1004").put("ipbind", "1");
        card(a, "1005").put("newphone", 1);
        nextId = 2000;
        addApp(a, 0, "微信", "com.tencent.mm", "8.0.40", 2400).put("groups", new ArrayList<>(List.of(1)));
        addApp(a, 0, "抖音", "com.ss.android.ugc.aweme", "28.5.0", 2850);
        addApp(a, 1, "淘宝", "com.taobao.taobao", "10.30.0", 1030);
        addApp(a, 1, "京东", "com.jingdong.app.mall", "12.4.0", 1240);
        addFile(a, "autorun.js", 1, 1200);
        addFile(a, "background.png", 2, 34000);
    }

    static Map<String, Object> addAccount(String acc, String pwd, boolean verified, double coins) {
        Map<String, Object> u = m("userId", ++nextId, "account", acc, "pwd", pwd, "verified", verified,
                "hemacoin", coins, "nickname", "用户" + acc.substring(Math.max(0, acc.length() - 4)),
                "nationality", 0, "tryflag", 1, "authUntil", "", "authReason", "");
        accounts.put(acc, u);
        addGroup(acc, 0, "未分组");
        return u;
    }

    static Map<String, Object> addGroup(String acc, int id, String name) {
        Map<String, Object> g = m("groupId", id, "name", name, "account", acc);
        groups.add(g);
        return g;
    }

    static Map<String, Object> newCard(String acc, int groupId, int type, int days) {
        int id = ++nextId;
        Map<String, Object> c = m("id", id, "ip", "127.0." + (id / 250 % 250) + "." + (id % 250 + 1),
                "port", 9000 + id % 1000, "appnum", 0, "remark", "", "urldown", 0,
                "duetime", fmt(addDays(new Date(), days)) + ".0", "screenurl", "", "isRenew", 0, "renewmode", 0,
                "newphone", 0, "funcnewphone", 1, "funcip", 1, "ipLoc", 0, "groupid", groupId, "type", type,
                "iscontainer", 0, "locking", 0, "hostid", 1, "status", 2, "iptype", "动态IP", "ipproxy", 0,
                "logcat", 0, "salename", devType(type).get("salename"), "dataflag", 0, "ipbind", "",
                "account", acc);
        cards.add(c);
        return c;
    }

    static Map<String, Object> addApp(String acc, int market, String name, String pkg, String version, int code) {
        int id = ++nextId;
        Map<String, Object> app = m("id", id, "appname", name, "apkname", name + ".apk", "versionname", version,
                "versioncode", code, "packagename", pkg, "apkid", id, "updatetime", fmt(new Date()),
                "md5", md5(pkg + version), "market", market, "account", acc, "groups", new ArrayList<Integer>());
        apps.add(app);
        return app;
    }

    static Map<String, Object> addFile(String acc, String name, int type, int size) {
        int id = ++nextId;
        Map<String, Object> f = m("id", id, "cardgroupid", 0, "cfgfilename", name, "filetype", type,
                "downurl", "https://cloud.service.example/files/" + id + "/" + name, "saveurl", "/sdcard/Download/",
                "uploadtime", fmt(new Date()), "filedesc", size + "字节", "md5", md5(name + size), "apkid", 0,
                "userid", accounts.get(acc).get("userId"), "account", acc, "devices", new ArrayList<Integer>());
        files.add(f);
        return f;
    }

    // ---------------------------------------------------------------- server
    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        char[] pw = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[0])) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        seed();
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 64);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", BackendStub::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("BackendStub listening on https://127.0.0.1:" + port);
    }

    /** A reply: status, content type and body. */
    record Reply(int status, String type, byte[] body) {}

    static void handle(HttpExchange ex) throws IOException {
        Reply r;
        try {
            Map<String, String> p = new LinkedHashMap<>();
            List<Map<String, Object>> uploads = new ArrayList<>();
            parseQuery(ex.getRequestURI().getRawQuery(), p);
            byte[] body = ex.getRequestBody().readAllBytes();
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                parseMultipart(body, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), p, uploads);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), p);
            }
            synchronized (LOCK) {
                r = route(ex.getRequestURI().getPath(), p, uploads);
            }
        } catch (Exception e) {
            e.printStackTrace();
            r = json(m("success", false, "code", "500", "message", "服务器错误：" + e));
        }
        ex.getResponseHeaders().set("Content-Type", r.type());
        ex.sendResponseHeaders(r.status(), r.body().length == 0 ? -1 : r.body().length);
        ex.getResponseBody().write(r.body());
        ex.close();
    }

    static final Set<String> PUBLIC = Set.of("siteList", "getAppUpdate", "login", "acquireSmsCodeReg", "register",
            "acquireCaptcha", "acquireSmsCodeForgotPwd", "resetPwd", "chatwin", "getMobileShowPage");
    static final Set<String> NEEDS_VERIFIED = Set.of("deviceTryApply", "deviceTryChange", "deviceOrder", "reserve");

    static Reply route(String path, Map<String, String> p, List<Map<String, Object>> uploads) throws IOException {
        if (path.startsWith("/stub/")) return control(path.substring(6), p);
        if (path.startsWith("/download/")) {
            return new Reply(200, "application/vnd.android.package-archive", apk());
        }
        String name = path.substring(path.lastIndexOf('!') + 1);
        if (PUBLIC.contains(name)) return publicCall(name, p);
        Map<String, Object> u = accounts.get(p.get("account"));
        if (u == null || !p.get("account").equals(sessions.get(p.get("sessionkey")))) {
            return json(m("success", false, "code", "401", "message", "会话已过期，请重新登录"));
        }
        if (NEEDS_VERIFIED.contains(name) && !Boolean.TRUE.equals(u.get("verified"))) {
            return json(m("success", false, "code", "403", "message", "请先完成实名认证"));
        }
        Object out = userCall(name, u, (String) u.get("account"), p, uploads);
        return out instanceof Reply ? (Reply) out : json(out);
    }

    // ---------------------------------------------------------------- test controls
    static Reply control(String name, Map<String, String> p) {
        switch (name) {
            case "reset":
                seed();
                return json(ok());
            case "sms":
                return json(m("code", sms.get(p.get("phone"))));
            case "captcha":
                return json(m("code", captchas.get(p.get("uuid"))));
            case "update":
                update.put("versionCode", i(p, "versionCode", 22));
                update.put("versionName", "0.0." + update.get("versionCode"));
                update.put("isForce", i(p, "isForce", 0));
                return json(ok());
            case "notify": {
                Runnable settle = pending.remove(p.get("orderno"));
                if (settle == null) return json(fail("订单不存在或已支付"));
                settle.run();
                return json(ok());
            }
            case "state":
                return json(m("accounts", accounts, "sessions", sessions, "groups", groups, "cards", cards,
                        "apps", apps, "files", files, "orders", orders, "reservations", reservations, "ops", ops,
                        "sms", sms, "captchas", captchas, "update", update, "pendingOrders", pending.keySet()));
            default:
                return new Reply(404, "application/json; charset=utf-8", json(fail("no such control")).body());
        }
    }

    // ---------------------------------------------------------------- calls without a session
    static Reply publicCall(String name, Map<String, String> p) throws IOException {
        switch (name) {
            case "siteList":
                return json(ok("list", SITES));
            case "getAppUpdate":
                return json(i(p, "versionCode", 0) < (int) update.get("versionCode") ? ok("data", update) : ok());
            case "login": {
                Map<String, Object> u = accounts.get(p.get("account"));
                if (u == null || !u.get("pwd").equals(p.get("pwd"))) return json(fail("账号或密码错误"));
                // Keys count from each re-seed, so a call still under way from before a reset keeps its session.
                String key = "sk" + (sessions.size() + 1) + "-" + u.get("userId");
                sessions.put(key, (String) u.get("account"));
                return json(ok("message", "登录成功", "data", m("userId", u.get("userId"), "account", u.get("account"),
                        "sessionkey", key, "deviceNum", myCards((String) u.get("account")).size(),
                        "hemacoin", u.get("hemacoin"), "nickname", u.get("nickname"),
                        "nationality", u.get("nationality"), "tryflag", u.get("tryflag"))));
            }
            case "acquireCaptcha": {
                String code = String.format("%04d", RND.nextInt(10000));
                captchas.put(p.get("uuid"), code);
                return new Reply(200, "image/png", digitsPng(100, 40, new Color(235, 240, 250), new Color(40, 60, 140), code, true));
            }
            case "acquireSmsCodeReg":
                if (accounts.containsKey(p.get("phone"))) return json(fail("该手机号已注册"));
                return json(sendSms(p.get("phone")));
            case "acquireSmsCodeForgotPwd":
                if (!accounts.containsKey(p.get("account"))) return json(fail("账号不存在"));
                return json(sendSms(p.get("account")));
            case "register":
            case "resetPwd": {
                boolean reg = name.equals("register");
                String phone = reg ? p.get("phone") : p.get("account");
                String img = captchas.get(p.get("uuid"));
                if (img == null || !img.equalsIgnoreCase(String.valueOf(p.get("imgCode")))) return json(fail("图形验证码错误"));
                String code = sms.get(phone);
                if (code == null || !code.equals(p.get("verifycode"))) return json(fail("短信验证码错误"));
                String pwd = p.get("pwd");
                if (pwd == null || pwd.isEmpty()) return json(fail("请输入密码"));
                if (reg == accounts.containsKey(phone)) return json(fail(reg ? "该手机号已注册" : "账号不存在"));
                captchas.remove(p.get("uuid"));
                sms.remove(phone);
                if (reg) addAccount(phone, pwd, false, 0).put("channel", p.get("channel"));
                else accounts.get(phone).put("pwd", pwd);
                return json(ok("message", reg ? "注册成功" : "密码重置成功"));
            }
            case "chatwin":
                return html("在线客服", "<p>您好，" + esc(p.get("account")) + "，客服人员将尽快为您服务。</p>"
                        + "<div id='messages'></div><input id='msg' placeholder='请输入消息'><button>发送</button>");
            case "getMobileShowPage": {
                Map<String, Object> h = HELP.stream().filter(x -> String.valueOf(x.get("id")).equals(p.get("id")))
                        .findFirst().orElse(m("title", "帮助文档"));
                return html((String) h.get("title"), "<h1>" + h.get("title") + "</h1><p>本页介绍" + h.get("title")
                        + "的操作步骤。如有疑问请联系在线客服。</p>");
            }
            default:
                return json(fail("未知接口"));
        }
    }

    static Map<String, Object> sendSms(String phone) {
        if (phone == null || phone.isEmpty()) return fail("请输入手机号");
        sms.put(phone, String.format("%06d", RND.nextInt(1000000)));
        return ok("message", "验证码已发送");
    }

    // ---------------------------------------------------------------- calls with a session
    static Object userCall(String name, Map<String, Object> u, String acc, Map<String, String> p,
                           List<Map<String, Object>> uploads) throws IOException {
        switch (name) {
            // ---- account
            case "logout":
                sessions.remove(p.get("sessionkey"));
                return ok("message", "已退出登录");
            case "hemacoin":
                return ok("data", u.get("hemacoin"));
            case "useridentify":
                if (blank(p.get("idname")) || blank(p.get("idcode"))) return fail("请填写姓名和身份证号");
                u.put("verified", true);
                u.put("idname", p.get("idname"));
                return ok("message", "实名认证成功");
            case "my": {
                long soon = System.currentTimeMillis() + 3L * 24 * 3600 * 1000;
                long due3 = myCards(acc).stream().filter(c -> parse((String) c.get("duetime")).getTime() < soon).count();
                return ok("data", m("account", acc, "deviceNum", myCards(acc).size(), "deviceNum3dayOver", due3,
                        "hemacoin", u.get("hemacoin"), "tryflag", u.get("tryflag")));
            }
            case "authorizeOpen":
            case "authorizeChange": {
                int hours = i(p, "authhours", 0);
                if (hours <= 0) return fail("请选择授权时长");
                if (name.equals("authorizeOpen")) u.put("authReason", p.get("authreason"));
                else if (authUntil(u).isEmpty()) return fail("当前没有进行中的授权");
                u.put("authUntil", fmt(new Date(System.currentTimeMillis() + hours * 3600_000L)));
                return ok("message", "授权成功");
            }
            case "authorizeCheck":
                return ok("data", authUntil(u));
            case "authorizeClose":
                u.put("authUntil", "");
                return ok("message", "已关闭授权");
            case "orderList":
                return page(mine(orders, acc), p);
            case "appHelpTitleList":
                return ok("count", HELP.size(), "titles", HELP);

            // ---- groups and phones
            case "groupList": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> g : mine(groups, acc)) {
                    int gid = (int) g.get("groupId");
                    list.add(m("groupId", gid, "name", g.get("name"),
                            "devnum", myCards(acc).stream().filter(c -> (int) c.get("groupid") == gid).count(),
                            "appnum", mine(apps, acc).stream().filter(a -> groupsOf(a).contains(gid)).count()));
                }
                return ok("total", list.size(), "list", list);
            }
            case "cardList": {
                String gid = String.valueOf(p.get("groupId"));
                String q = p.get("queryParam");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : myCards(acc)) {
                    if (!gid.equals("-1") && !gid.equals(String.valueOf(c.get("groupid")))) continue;
                    if (!blank(q) && !String.valueOf(c.get("id")).contains(q) && !String.valueOf(c.get("remark")).contains(q)) continue;
                    list.add(cardView(acc, c));
                }
                return ok("total", list.size(), "list", list);
            }
            case "groupAdd": {
                String gname = p.get("groupname");
                if (blank(gname)) return fail("请输入分组名称");
                if (group(acc, gname) != null) return fail("分组名称已存在");
                addGroup(acc, ++nextId, gname);
                return ok("message", "新建分组成功");
            }
            case "groupModify":
            case "groupEdit": {
                Map<String, Object> g = group(acc, i(p, name.equals("groupEdit") ? "id" : "groupid", -1));
                if (g == null) return fail("分组不存在");
                if (blank(p.get("groupname"))) return fail("请输入分组名称");
                Map<String, Object> same = group(acc, p.get("groupname"));
                if (same != null && same != g) return fail("分组名称已存在");
                g.put("name", p.get("groupname"));
                return ok("message", "修改成功");
            }
            case "groupDel": {
                int gid = i(p, "id", -1);
                Map<String, Object> g = group(acc, gid);
                if (g == null) return fail("分组不存在");
                if (gid == 0) return fail("默认分组不能删除");
                for (Map<String, Object> c : myCards(acc)) {
                    if ((int) c.get("groupid") == gid) moveCard(c, 0, i(p, "breserved", 1) == 1);
                }
                for (Map<String, Object> a : mine(apps, acc)) groupsOf(a).remove(Integer.valueOf(gid));
                groups.remove(g);
                return ok("message", "删除成功");
            }
            case "deviceToNewGroup": {
                int to = i(p, "groupIdNew", -1);
                if (group(acc, to) == null) return fail("目标分组不存在");
                List<Map<String, Object>> list = byIds(acc, p.get("deviceIds"));
                if (list.isEmpty()) return fail("请选择云机");
                for (Map<String, Object> c : list) moveCard(c, to, i(p, "isKeepData", 1) == 1);
                return ok("message", "移动成功");
            }
            case "devRemark": {
                List<Map<String, Object>> list = byIds(acc, p.get("deviceIds"));
                if (list.isEmpty()) return fail("请选择云机");
                for (Map<String, Object> c : list) c.put("remark", p.get("remark"));
                return ok("message", "修改成功");
            }
            case "deviceScreen": {
                Map<String, Object> c = card(acc, p.get("deviceId"));
                if (c == null) return fail("云机不存在");
                int id = (int) c.get("id");
                Color bg = Color.getHSBColor((id * 37 % 360) / 360f, 0.35f, 0.95f);
                String png = Base64.getEncoder().encodeToString(
                        digitsPng(72, 128, bg, Color.DARK_GRAY, String.valueOf(id % 10000), false));
                return ok("data", png);
            }
            case "pushToken": {
                Map<String, Object> c = card(acc, p.get("deviceId"));
                if (c == null) return fail("云机不存在");
                if ((int) c.get("status") == 3) return fail("设备故障中，请联系客服处理");
                String token = md5(acc + c.get("id") + System.nanoTime()).substring(0, 24);
                c.put("token", token);
                return ok("data", m("ip", c.get("ip"), "domain", "phone" + c.get("id") + ".cloud.example",
                        "port", c.get("port"), "tokens", token, "phoneShow", true));
            }
            case "deviceTransfer": {
                String to = p.get("toAccount");
                if (!accounts.containsKey(to)) return fail("接收账号不存在");
                if (to.equals(acc)) return fail("不能转移给自己");
                List<Map<String, Object>> list = byIds(acc, p.get("deviceIds"));
                if (list.isEmpty()) return fail("请选择云机");
                for (Map<String, Object> c : list) {
                    c.put("account", to);
                    moveCard(c, 0, "1".equals(p.get("transferData")));
                }
                return ok("message", "转移成功");
            }
            case "deviceTryList":
                return ok("total", DEV_TYPES.size(), "list", DEV_TYPES);
            case "deviceTryApply":
            case "deviceTryChange": {
                boolean apply = name.equals("deviceTryApply");
                int type = i(p, "enginetype", 0);
                if (devType(type) == null) return fail("机型不存在");
                if ((int) u.get("tryflag") != (apply ? 1 : 2)) return fail(apply ? "您已申请过试用云机" : "当前没有可更换的试用云机");
                Map<String, Object> g = group(acc, "试用分组");
                if (g == null) g = addGroup(acc, ++nextId, "试用分组");
                Map<String, Object> c = apply ? newCard(acc, (int) g.get("groupId"), type, 1)
                        : cards.stream().filter(x -> x.get("trial") != null && acc.equals(x.get("account"))).findFirst().orElse(null);
                if (c == null) return fail("当前没有可更换的试用云机");
                c.put("trial", true);
                c.put("type", type);
                c.put("salename", devType(type).get("salename"));
                u.put("tryflag", apply ? 2 : 0);
                return ok("message", apply ? "申请成功" : "更换成功");
            }

            // ---- apps and files
            case "appList": {
                String market = String.valueOf(p.get("marketapp"));
                String q = p.get("queryParam");
                int gid = i(p, "groupId", 0);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> a : mine(apps, acc)) {
                    if (market.equals("1") && (int) a.get("market") != 1) continue;
                    if (market.equals("0") && (int) a.get("market") != 0) continue;
                    if (market.equals("-1") && gid > 0 && !groupsOf(a).contains(gid)) continue;
                    if (!blank(q) && !String.valueOf(a.get("appname")).contains(q) && !String.valueOf(a.get("packagename")).contains(q)) continue;
                    list.add(a);
                }
                return ok("total", list.size(), "list", list);
            }
            case "appUpload": {
                if (uploads.isEmpty()) return fail("请选择要上传的应用");
                for (Map<String, Object> f : uploads) {
                    String fn = (String) f.get("filename");
                    String base = fn.replaceAll("(?i)\\.apk$", "");
                    Map<String, Object> a = addApp(acc, 0, base, "com.upload." + base.replaceAll("[^A-Za-z0-9]", "").toLowerCase(),
                            "1.0", 1);
                    a.put("apkname", fn);
                    a.put("size", f.get("size"));
                    a.put("md5", md5(new String((byte[]) f.get("bytes"), StandardCharsets.ISO_8859_1)));
                }
                return ok("message", "上传成功");
            }
            case "appDelete": {
                Set<String> ids = new HashSet<>(ids(p.get("ids")));
                if (!apps.removeIf(a -> acc.equals(a.get("account")) && ids.contains(String.valueOf(a.get("id"))))) return fail("应用不存在");
                return ok("message", "删除成功");
            }
            case "appIssue": {
                List<Map<String, Object>> list = byIdsIn(mine(apps, acc), p.get("ids"));
                if (list.isEmpty()) return fail("请选择应用");
                List<String> gids = ids(p.get("groupIds"));
                if (gids.isEmpty()) return fail("请选择分组");
                for (Map<String, Object> a : list) {
                    for (String g : gids) {
                        if (group(acc, Integer.parseInt(g)) != null && !groupsOf(a).contains(Integer.parseInt(g))) groupsOf(a).add(Integer.parseInt(g));
                    }
                }
                return ok("message", "分发成功");
            }
            case "fileList": {
                String kw = p.get("keyword");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> f : mine(files, acc)) {
                    if (blank(kw) || String.valueOf(f.get("cfgfilename")).toLowerCase().contains(kw.toLowerCase())) list.add(f);
                }
                return ok("total", list.size(), "list", list);
            }
            case "fileDelete": {
                Set<String> ids = new HashSet<>(ids(p.get("ids")));
                if (!files.removeIf(f -> acc.equals(f.get("account")) && ids.contains(String.valueOf(f.get("id"))))) return fail("文件不存在");
                return ok("message", "删除成功");
            }
            case "fileUpload": {
                if (uploads.isEmpty()) return fail("请选择要上传的文件");
                for (Map<String, Object> f : uploads) {
                    Map<String, Object> fi = addFile(acc, (String) f.get("filename"), i(p, "filetype", 6), (int) f.get("size"));
                    fi.put("saveurl", p.getOrDefault("targeturl", "/"));
                    fi.put("md5", md5(new String((byte[]) f.get("bytes"), StandardCharsets.ISO_8859_1)));
                }
                return ok("message", "上传成功");
            }
            case "fileIssue": {
                List<Map<String, Object>> list = byIdsIn(mine(files, acc), p.get("fileIds"));
                List<Map<String, Object>> devs = byIds(acc, p.get("deviceIds"));
                if (list.isEmpty() || devs.isEmpty()) return fail("请选择文件和云机");
                for (Map<String, Object> f : list) {
                    for (Map<String, Object> c : devs) {
                        @SuppressWarnings("unchecked") List<Integer> d = (List<Integer>) f.get("devices");
                        if (!d.contains((Integer) c.get("id"))) d.add((Integer) c.get("id"));
                    }
                }
                return ok("message", "分发成功");
            }

            // ---- commands to phones
            case "ipCityList":
                return ok("list", CITIES);
            case "newphoneList":
                return ok("list", BRANDS);
            case "batchOper": case "ipLoc": case "ipClose": case "ipSwitch": case "root": case "resolution":
            case "saveAppPermission": case "saveAccessibility": case "startApp": case "stopApp":
            case "deviceMaster": case "setSocksHttp":
                return command(name, acc, p);

            // ---- buying and paying
            case "devTypeOnSaleList":
                return ok("total", DEV_TYPES.size(), "list", DEV_TYPES);
            case "checkReserveDev": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> t : DEV_TYPES) {
                    list.add(m("devicetype", t.get("enginetype"), "editionname", t.get("salename"), "days", "30",
                            "toplimit", (int) t.get("enginetype") == 1 ? 10 : 5));
                }
                return ok("deviceinfo", list);
            }
            case "devSerPrice": {
                int type = i(p, "cardtype", 1);
                if (devType(type) == null) return fail("机型不存在");
                List<Map<String, Object>> prices = new ArrayList<>();
                for (int d = 0; d < DAYS.length; d++) prices.add(m("id", type * 10 + d + 1, "days", DAYS[d], "price", PRICE[type - 1][d]));
                return ok("prices", prices, "vas", vasList());
            }
            case "deviceOrder": {
                int type = i(p, "cardtype", 0);
                Map<String, Object> price = price(type, i(p, "setid", 0));
                int n = i(p, "ordernum", 0);
                if (price == null || n <= 0) return fail("请选择机型、套餐和数量");
                List<Map<String, Object>> vas = vas(p.get("serviceset"));
                double amount = n * ((double) price.get("price") + sum(vas));
                return pay(u, p.get("paymethod"), amount, "新购" + devType(type).get("salename") + n + "台（" + price.get("days") + "天）", n, () -> {
                    for (int k = 0; k < n; k++) {
                        Map<String, Object> c = newCard(acc, 0, type, (int) price.get("days"));
                        for (Map<String, Object> v : vas) applyVas(c, v);
                    }
                });
            }
            case "renewal": {
                List<Map<String, Object>> list = byIds(acc, p.get("deviceIds"));
                if (list.isEmpty()) return fail("请选择要续费的云机");
                Map<String, Object> price = price((int) list.get(0).get("type"), i(p, "setid", 0));
                if (price == null) return fail("请选择套餐");
                List<Map<String, Object>> vas = vas(p.get("serviceset"));
                double amount = list.size() * ((double) price.get("price") + sum(vas));
                return pay(u, p.get("paymethod"), amount, "续费云机" + list.size() + "台（" + price.get("days") + "天）", list.size(), () -> {
                    for (Map<String, Object> c : list) {
                        Date from = parse((String) c.get("duetime"));
                        c.put("duetime", fmt(addDays(from.after(new Date()) ? from : new Date(), (int) price.get("days"))) + ".0");
                        for (Map<String, Object> v : vas) applyVas(c, v);
                    }
                });
            }
            case "orderService": {
                List<Map<String, Object>> list = byIds(acc, p.get("deviceIds"));
                List<Map<String, Object>> vas = vas(p.get("setid"));
                if (list.isEmpty() || vas.isEmpty()) return fail("请选择云机和服务套餐");
                Map<String, Object> v = vas.get(0);
                return pay(u, p.get("paymethod"), list.size() * (double) v.get("vas_price"),
                        "购买" + v.get("vas_price_type") + list.size() + "台（" + v.get("vas_days") + "天）", list.size(), () -> {
                            for (Map<String, Object> c : list) applyVas(c, v);
                        });
            }
            case "autoRenewSwitch": {
                List<Map<String, Object>> list = byIds(acc, p.get("deviceIds"));
                if (list.isEmpty()) return fail("请选择云机");
                int mode = i(p, "autoRenewMode", 0);
                for (Map<String, Object> c : list) {
                    c.put("renewmode", mode);
                    c.put("isRenew", mode);
                }
                return ok("message", mode > 0 ? "开通成功" : "关闭成功");
            }
            case "recharge": {
                int amount = blank(p.get("coinRechargeSelect")) ? i(p, "coinRechargeCustom", 0) : i(p, "coinRechargeSelect", 0);
                if (amount <= 0) return fail("请输入充值金额");
                Runnable credit = () -> u.put("hemacoin", round2(coins(u) + amount));
                return pay(u, p.get("paymethod"), amount, "河马币充值" + amount + "个", 1, credit);
            }
            case "reserve": {
                int type = i(p, "cardtype", 0);
                Map<String, Object> price = price(type, i(p, "setid", 0));
                int n = i(p, "ordernum", 0);
                if (price == null || n <= 0) return fail("请选择机型、套餐和数量");
                if (n > ((int) devType(type).get("enginetype") == 1 ? 10 : 5)) return fail("超出可预定数量");
                List<Map<String, Object>> vas = vas(p.get("serviceset"));
                double amount = round2(n * ((double) price.get("price") + sum(vas)));
                String content = "预定" + devType(type).get("salename") + n + "台（" + price.get("days") + "天）";
                Map<String, Object> r = m("id", ++nextId, "createTime", fmt(new Date()), "reserveContent", content,
                        "reserveStatus", 1, "coin", 0, "payMode", i(p, "paymethod", 0), "amount", amount,
                        "phone", p.get("phone"), "isSplit", p.get("isSplit"), "account", acc);
                Map<String, Object> reply = pay(u, p.get("paymethod"), amount, content, n, () -> {
                    r.put("reserveStatus", 3);
                    if (r.get("payMode").equals(3)) r.put("coin", amount);
                });
                if (Boolean.TRUE.equals(reply.get("success"))) reservations.add(0, r);
                return reply;
            }
            case "reserveList":
                return page(mine(reservations, acc), p);
            default:
                return fail("未知接口：" + name);
        }
    }

    /** The commands sent to phones: every one is logged in ops and changes what a phone would. */
    static Map<String, Object> command(String name, String acc, Map<String, String> p) {
        List<Map<String, Object>> list = name.equals("setSocksHttp") ? byIds(acc, p.get("id")) : targets(acc, p);
        if (list.isEmpty()) return fail("请选择云机");
        for (Map<String, Object> c : list) {
            switch (name) {
                case "batchOper": {
                    String mode = Map.of("1", "restart", "2", "factoryReset", "3", "home").getOrDefault(String.valueOf(p.get("mode")), String.valueOf(p.get("mode")));
                    c.put("lastOper", mode);
                    if (mode.equals("factoryReset")) c.put("runningApps", new ArrayList<>());
                    break;
                }
                case "ipLoc": c.put("ipLoc", i(p, "mode", 0)); break;
                case "ipClose": c.put("ipproxy", 0); c.put("ipbind", ""); break;
                case "ipSwitch":
                    if ("0".equals(p.get("ipbind"))) c.put("ip", "127.8." + RND.nextInt(250) + "." + (RND.nextInt(250) + 1));
                    c.put("ipbind", "0".equals(p.get("ipbind")) ? "1" : "2");
                    c.put("ipcities", p.getOrDefault("cities", ""));
                    break;
                case "root": c.put("root", i(p, "mode", 0)); break;
                case "resolution": c.put("resolution", p.get("resolution")); break;
                case "saveAppPermission": c.put("permissionApps", p.get("ids")); break;
                case "saveAccessibility": c.put("accessibilityApps", p.get("ids")); break;
                case "startApp":
                case "stopApp": {
                    @SuppressWarnings("unchecked") List<String> running = (List<String>) c.computeIfAbsent("runningApps", k -> new ArrayList<String>());
                    for (String id : ids(p.get("id"))) {
                        running.remove(id);
                        if (name.equals("startApp")) running.add(id);
                    }
                    break;
                }
                case "deviceMaster": {
                    Object model = BRANDS.stream().flatMap(b -> ((List<?>) b.get("models")).stream())
                            .filter(x -> String.valueOf(((Map<?, ?>) x).get("id")).equals(p.get("phoneid")))
                            .map(x -> ((Map<?, ?>) x).get("name")).findFirst().orElse(null);
                    if (model == null) return fail("请选择机型");
                    c.put("newphoneModel", model);
                    c.put("lastOper", "deviceMaster");
                    break;
                }
                case "setSocksHttp":
                    c.put("socks", m("proxyType", p.get("proxyType"), "serverIp", p.get("serverIp"), "serverPort",
                            p.get("serverPort"), "loginName", p.get("loginName"), "loginPwd", p.get("loginPwd")));
                    break;
            }
        }
        Map<String, String> logged = new LinkedHashMap<>(p);
        logged.remove("sessionkey");
        ops.add(m("op", name, "account", acc, "deviceIds", list.stream().map(c -> c.get("id")).toList(), "params", logged));
        return ok("message", "操作成功");
    }

    /** An order in the chosen pay type: coins are settled here; Alipay / WeChat wait for the provider. */
    static Map<String, Object> pay(Map<String, Object> u, String payMethod, double amount, String content, int quantity, Runnable settle) {
        int pm = "1".equals(payMethod) ? 1 : "2".equals(payMethod) ? 2 : "3".equals(payMethod) ? 3 : 0;
        if (pm == 0) return fail("请选择支付方式");
        double total = round2(amount);
        if (pm == 3) {
            if (coins(u) < total) return fail("河马币余额不足");
            u.put("hemacoin", round2(coins(u) - total));
            Map<String, Object> o = order(u, content, total, quantity, 5, true);
            o.put("coin", total);
            orders.add(0, o);
            settle.run();
            return ok("message", "支付成功", "orderno", o.get("orderno"));
        }
        Map<String, Object> o = order(u, content, total, quantity, pm, false);
        orders.add(0, o);
        String no = (String) o.get("orderno");
        pending.put(no, () -> {
            o.put("applysts", "支付成功");
            o.put("tradestatus", "TRADE_SUCCESS");
            o.put("paytime", fmt(new Date()));
            settle.run();
        });
        if (pm == 1) {
            return ok("message", "下单成功", "orderno", no, "payInfo", "app_id=2021000000000000&method=alipay.trade.app.pay"
                    + "&out_trade_no=" + no + "&total_amount=" + total + "&subject=" + content + "&sign=" + md5(no).substring(0, 16));
        }
        String nonce = md5(no + "nonce").substring(0, 16), ts = String.valueOf(System.currentTimeMillis() / 1000);
        return ok("message", "下单成功", "orderno", no, "payWechat", m("appid", "wx0000000000000000", "partnerid", "1900000109",
                "prepayid", "wx" + no, "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay", "packageValue", "Sign=WXPay",
                "sign", md5(no + nonce + ts).toUpperCase()));
    }

    static Map<String, Object> order(Map<String, Object> u, String content, double amount, int quantity, int tradetype, boolean paid) {
        int id = ++nextId;
        String now = fmt(new Date());
        return m("id", id, "orderno", "NO" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id,
                "ordercontent", content, "orderamount", amount, "applytime", now, "applysts", paid ? "支付成功" : "等待支付",
                "userid", u.get("userId"), "tradeno", paid ? "T" + id : "", "tradestatus", paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY",
                "tradetype", tradetype, "paytime", paid ? now : "", "coin", 0, "username", u.get("account"),
                "quantity", quantity, "price", amount, "account", u.get("account"));
    }

    static List<Map<String, Object>> vasList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int days : DAYS) {
            for (int k = 0; k < VAS_TYPES.length; k++) {
                list.add(m("vas_id", 1000 + days * 10 + k + 1, "vas_days", days,
                        "vas_price", round2(VAS_MONTH[k] * days / 30), "vas_price_type", VAS_TYPES[k]));
            }
        }
        return list;
    }

    static List<Map<String, Object>> vas(String csv) {
        Set<String> want = new HashSet<>(ids(csv));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : vasList()) if (want.contains(String.valueOf(v.get("vas_id")))) out.add(v);
        return out;
    }

    static double sum(List<Map<String, Object>> vas) {
        return vas.stream().mapToDouble(v -> (double) v.get("vas_price")).sum();
    }

    static void applyVas(Map<String, Object> c, Map<String, Object> v) {
        String t = (String) v.get("vas_price_type");
        if (t.equals("设备大师")) c.put("newphone", 1);
        else if (t.equals("云机内下载")) c.put("urldown", 1);
        else {
            c.put("ipproxy", Arrays.asList(VAS_TYPES).indexOf(t) == 0 ? 1 : Arrays.asList(VAS_TYPES).indexOf(t) == 1 ? 2 : 3);
            c.put("ipbind", "1");
        }
    }

    static Map<String, Object> price(int type, int setId) {
        if (devType(type) == null) return null;
        int d = setId - type * 10 - 1;
        return d < 0 || d >= DAYS.length ? null : m("id", setId, "days", DAYS[d], "price", PRICE[type - 1][d]);
    }

    static Map<String, Object> devType(int type) {
        return DEV_TYPES.stream().filter(t -> (int) t.get("enginetype") == type).findFirst().orElse(null);
    }

    // ---------------------------------------------------------------- lookups
    static List<Map<String, Object>> mine(List<Map<String, Object>> all, String acc) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : all) if (acc.equals(x.get("account"))) out.add(x);
        return out;
    }

    static List<Map<String, Object>> myCards(String acc) {
        return mine(cards, acc);
    }

    static Map<String, Object> card(String acc, String id) {
        for (Map<String, Object> c : myCards(acc)) if (String.valueOf(c.get("id")).equals(id)) return c;
        return null;
    }

    /** A phone as the list shows it: its apps are those dispatched to its group. */
    static Map<String, Object> cardView(String acc, Map<String, Object> c) {
        Map<String, Object> v = new LinkedHashMap<>(c);
        int gid = (int) c.get("groupid");
        v.put("appnum", mine(apps, acc).stream().filter(a -> groupsOf(a).contains(gid)).count());
        return v;
    }

    static List<Map<String, Object>> byIds(String acc, String csv) {
        return byIdsIn(myCards(acc), csv);
    }

    static List<Map<String, Object>> byIdsIn(List<Map<String, Object>> from, String csv) {
        Set<String> want = new HashSet<>(ids(csv));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : from) if (want.contains(String.valueOf(x.get("id")))) out.add(x);
        return out;
    }

    /** Phones a command names: its deviceIds and every phone of its groupIds, else the whole groupId. */
    static List<Map<String, Object>> targets(String acc, Map<String, String> p) {
        Set<String> devs = new HashSet<>(ids(p.get("deviceIds"))), grps = new HashSet<>(ids(p.get("groupIds")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : myCards(acc)) {
            boolean all = devs.isEmpty() && grps.isEmpty() && String.valueOf(c.get("groupid")).equals(p.get("groupId"));
            if (all || devs.contains(String.valueOf(c.get("id"))) || grps.contains(String.valueOf(c.get("groupid")))) out.add(c);
        }
        return out;
    }

    static Map<String, Object> group(String acc, int id) {
        for (Map<String, Object> g : mine(groups, acc)) if ((int) g.get("groupId") == id) return g;
        return null;
    }

    static Map<String, Object> group(String acc, String name) {
        for (Map<String, Object> g : mine(groups, acc)) if (g.get("name").equals(name)) return g;
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Integer> groupsOf(Map<String, Object> app) {
        return (List<Integer>) app.get("groups");
    }

    static void moveCard(Map<String, Object> c, int groupId, boolean keepData) {
        c.put("groupid", groupId);
        if (!keepData) {
            c.put("runningApps", new ArrayList<>());
            c.put("dataCleared", true);
        }
    }

    static String authUntil(Map<String, Object> u) {
        String t = (String) u.get("authUntil");
        if (!t.isEmpty() && parse(t).before(new Date())) u.put("authUntil", t = "");
        return t;
    }

    static double coins(Map<String, Object> u) {
        return ((Number) u.get("hemacoin")).doubleValue();
    }

    static Map<String, Object> page(List<Map<String, Object>> all, Map<String, String> p) {
        int limit = Math.max(1, i(p, "limit", 10)), no = Math.max(1, i(p, "pageno", 1));
        int from = Math.min(all.size(), (no - 1) * limit);
        return ok("total", all.size(), "list", all.subList(from, Math.min(all.size(), from + limit)));
    }

    // ---------------------------------------------------------------- replies
    static Map<String, Object> ok(Object... kv) {
        Map<String, Object> r = m("success", true, "code", "200", "message", "操作成功");
        r.putAll(m(kv));
        return r;
    }

    static Map<String, Object> fail(String message) {
        return m("success", false, "code", "500", "message", message);
    }

    static Reply json(Object o) {
        return new Reply(200, "application/json; charset=utf-8", toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    static Reply html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    static String toJson(Object o) {
        StringBuilder sb = new StringBuilder();
        writeJson(sb, o);
        return sb.toString();
    }

    static void writeJson(StringBuilder sb, Object o) {
        if (o == null) {
            sb.append("null");
        } else if (o instanceof Map<?, ?> map) {
            sb.append('{');
            boolean first = true;
            for (Map.Entry<?, ?> e : map.entrySet()) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, String.valueOf(e.getKey()));
                sb.append(':');
                writeJson(sb, e.getValue());
            }
            sb.append('}');
        } else if (o instanceof Collection<?> list) {
            sb.append('[');
            boolean first = true;
            for (Object x : list) {
                if (!first) sb.append(',');
                first = false;
                writeJson(sb, x);
            }
            sb.append(']');
        } else if (o instanceof Double || o instanceof Float) {
            sb.append(new java.math.BigDecimal(o.toString()).stripTrailingZeros().toPlainString());
        } else if (o instanceof Number || o instanceof Boolean) {
            sb.append(o);
        } else {
            sb.append('"');
            for (char ch : o.toString().toCharArray()) {
                switch (ch) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
                        else sb.append(ch);
                }
            }
            sb.append('"');
        }
    }

    // ---------------------------------------------------------------- images and files
    static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /** A PNG showing digits as seven-segment figures (no fonts needed); noise lines for a captcha. */
    static byte[] digitsPng(int w, int h, Color bg, Color fg, String digits, boolean noise) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(bg);
        g.fillRect(0, 0, w, h);
        int n = digits.length(), dw = Math.min(w / (n + 1), h / 2), dh = dw * 2, t = Math.max(2, dw / 5);
        int x = (w - n * dw - (n - 1) * t * 2) / 2, y = (h - dh) / 2;
        g.setColor(fg);
        for (char ch : digits.toCharArray()) {
            int s = SEGMENTS[ch - '0'];
            if ((s & 1) != 0) g.fillRect(x, y, dw, t);
            if ((s & 2) != 0) g.fillRect(x + dw - t, y, t, dh / 2);
            if ((s & 4) != 0) g.fillRect(x + dw - t, y + dh / 2, t, dh / 2);
            if ((s & 8) != 0) g.fillRect(x, y + dh - t, dw, t);
            if ((s & 16) != 0) g.fillRect(x, y + dh / 2, t, dh / 2);
            if ((s & 32) != 0) g.fillRect(x, y, t, dh / 2);
            if ((s & 64) != 0) g.fillRect(x, y + dh / 2 - t / 2, dw, t);
            x += dw + t * 2;
        }
        if (noise) {
            for (int k = 0; k < 4; k++) {
                g.setColor(new Color(RND.nextInt(200), RND.nextInt(200), RND.nextInt(200)));
                g.drawLine(RND.nextInt(w), RND.nextInt(h), RND.nextInt(w), RND.nextInt(h));
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** The offered update: a small archive standing for the APK. */
    static byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion: " + update.get("versionName") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- request parsing
    static void parseQuery(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            p.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Form fields go to p; each file part becomes {name, filename, size, bytes} in uploads. */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> p, List<Map<String, Object>> uploads) {
        String s = new String(body, StandardCharsets.ISO_8859_1);   // one char per byte
        String delim = "--" + boundary;
        int pos = s.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (s.startsWith("--", start)) break;
            int headEnd = s.indexOf("\r\n\r\n", start);
            int next = s.indexOf("\r\n" + delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(s.substring(start, headEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = s.substring(headEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename != null) {
                uploads.add(m("name", name, "filename", filename, "size", content.length, "bytes", content));
            } else if (name != null) {
                p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    static String attr(String head, String key) {
        int k = head.indexOf("; " + key + "=\"");
        if (k < 0) return null;
        int from = k + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    // ---------------------------------------------------------------- small helpers
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k + 1 < kv.length; k += 2) map.put((String) kv[k], kv[k + 1]);
        return map;
    }

    static int i(Map<String, String> p, String key, int def) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (Exception e) {
            return def;
        }
    }

    static List<String> ids(String csv) {
        List<String> out = new ArrayList<>();
        if (csv != null) for (String x : csv.replaceAll("[\\[\\]\\s]", "").split(",")) if (!x.isEmpty()) out.add(x);
        return out;
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double round2(double d) {
        return Math.round(d * 100) / 100.0;
    }

    static String fmt(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static Date parse(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s);
        } catch (Exception e) {
            return new Date();
        }
    }

    static Date addDays(Date d, int days) {
        return new Date(d.getTime() + days * 24L * 3600 * 1000);
    }

    static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
