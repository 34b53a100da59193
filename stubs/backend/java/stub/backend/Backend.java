/*
 * Stand-in for the attendance backend (account, attendance, personnel and systemsettings services):
 * a small working HTTP server on 127.0.0.1 with a free port, started in-process by
 * the tests and the start. Every route answers under its normal and its TEST_ prefix with
 * {"code":..,"msg":..,"data":..}, computed from the Store; it also serves the uploaded images and
 * the release packages at the absolute URLs it hands out.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    static final int SUCCESS = 1;
    static final int NONEUSER = 1001;
    static final int PASSWORDERROR = 1002;
    static final int ILLEGALPARAM = 1009;
    static final int LOGIN_GO_NULL_PAGE = 1018;
    static final int NO_POWER = 1818;

    static final long CODE_INTERVAL = 60 * 1000L;
    static final long CODE_VALIDITY = 10 * 60 * 1000L;

    /**
     * Service prefixes, normal and TEST_. Structure and Zuul both lead to the systemsettings routes.
     */
    private static final String[][] PREFIXES = {
            {"/account/", "account"}, {"/testAccount/", "account"},
            {"/attendance/", "attendance"}, {"/testAttendance/", "attendance"},
            {"/personnel/", "personnel"}, {"/testPersonnel/", "personnel"},
            {"/zuul/systemsettings/systemsettings/", "systemsettings"},
            {"/testZuul/testSystemsettings/testSystemsettings/", "systemsettings"},
            {"/systemsettings/", "systemsettings"}, {"/testSystemsettings/", "systemsettings"},
    };

    /**
     * A business failure, answered with HTTP 200 and its code and message.
     */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * One request: query and form fields together, headers, raw body.
     */
    static class Call {
        final Map<String, String> params = new HashMap<>();
        HttpExchange exchange;
        byte[] body;

        String str(String name) {
            String value = params.get(name);
            if (value == null) throw new Fail(ILLEGALPARAM, "非法请求");
            return value;
        }

        int num(String name) {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail(ILLEGALPARAM, "非法请求");
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    interface Route {
        Object handle(Call call) throws IOException;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    /**
     * Routes' paths (after the service prefix) that a test makes answer HTTP 500, as a failing
     * server does.
     */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    private final Store store;
    private HttpServer server;
    private ExecutorService executor;

    private Backend(Store store) {
        this.store = store;
        routes();
    }

    public static Backend start() {
        Backend backend = new Backend(Store.load());
        try {
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        backend.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        backend.server.setExecutor(backend.executor);
        backend.server.createContext("/", backend::serve);
        backend.server.start();
        System.setProperty("api.server", backend.url());
        return backend;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    private void routes() {
        routes.put("account POST account/login", this::login);
        routes.put("account POST account/sendauthcode", this::sendCode);
        routes.put("account POST account/register", this::register);
        routes.put("account POST account/findPassword", this::findPassword);
        routes.put("systemsettings GET systemsetting/clientuser/selectMenuByuseId", this::authorityFilter);
        routes.put("personnel GET personnel/employee/get/nameByPhone", this::nameByPhone);
        routes.put("personnel GET personnel/employee/find/list/app", this::employeeList);
        routes.put("personnel GET personnel/employee/find/employee/app", this::employeeInfo);
        routes.put("personnel POST personnel/employee/upload/image", this::uploadImage);
        routes.put("personnel POST personnel/employee/update/headPortrait", this::headPortrait);
        routes.put("attendance POST attendance/getemployeepermsion", this::conditions);
        routes.put("attendance POST attendance/datareceive/app", this::punch);
        routes.put("attendance POST attendance/getapptodayinfo",
                c -> attendance().today(employee(c.num("EnterpriseId"), c.num("employeeJobNumber"))));
        routes.put("attendance POST attendance/getmonthdata", c -> attendance().month(
                employee(c.num("EnterpriseId"), c.num("employeeJobNumber")), c.num("year"), month(c)));
        routes.put("attendance POST attendance/getmonthSummary", c -> attendance().summary(
                employee(c.num("EnterpriseId"), c.num("employeeJobNumber")), c.num("year"), month(c)));
        routes.put("systemsettings GET systemsetting/clientmessage/AppUnreadMsgOfCount", this::msgCount);
        routes.put("systemsettings GET systemsetting/clientmessage/findAppMessage", this::notices);
        routes.put("systemsettings GET systemsetting/clientmessage/findAppMessages", this::announcements);
        routes.put("systemsettings GET api/department/departmentTree", this::departmentTree);
        routes.put("systemsettings GET api/department/mydepartmentTree", this::subDepartment);
        routes.put("systemsettings GET api/department/departmentInquiry", this::search);
        routes.put("systemsettings GET systemsetting/version/getAppVersion", this::version);
        routes.put("systemsettings GET api/enterprise/getenterprise", this::enterpriseDetail);
        routes.put("systemsettings POST systemsetting/clientuser/udpateUserPhoneByPhone", this::modifyPhone);
    }

    // ---------------------------------------------------------------- account

    private Object login(Call c) {
        Store.Account account = store.account(c.str("mobile"));
        if (account == null) throw new Fail(NONEUSER, "未加入该平台");
        if (!account.password.equals(c.str("password"))) throw new Fail(PASSWORDERROR, "密码错误");
        String token = store.newToken();
        account.tokens.add(token);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("token", token);
        bean.put("id", account.id);
        bean.put("mobile", account.mobile);
        return bean;
    }

    private Object sendCode(Call c) {
        String mobile = c.str("mobile");
        if (!mobile.matches("\\d{11}")) throw new Fail(ILLEGALPARAM, "非法请求");
        long now = System.currentTimeMillis();
        Store.Code code = store.codes.get(mobile);
        if (code != null && now - code.sentAt < CODE_INTERVAL) throw new Fail(ILLEGALPARAM, "验证码发送过于频繁");
        code = new Store.Code();
        code.mobile = mobile;
        code.code = String.format(Locale.ROOT, "%06d", Store.RANDOM.nextInt(1000000));
        code.sentAt = now;
        store.codes.put(mobile, code);
        return code.code;
    }

    private Object register(Call c) {
        String mobile = c.str("mobile");
        if (store.account(mobile) != null) throw new Fail(ILLEGALPARAM, "该手机号已注册");
        checkCode(mobile);
        String password = c.str("password");
        if (password.isEmpty()) throw new Fail(ILLEGALPARAM, "非法请求");
        store.addAccount(mobile, password);
        return "注册成功";
    }

    private Object findPassword(Call c) {
        Store.Account account = store.account(c.str("mobile"));
        if (account == null) throw new Fail(NONEUSER, "未加入该平台");
        checkCode(account.mobile);
        String password = c.str("password");
        if (password.isEmpty()) throw new Fail(ILLEGALPARAM, "非法请求");
        account.password = password;
        return "修改成功";
    }

    /**
     * The app checks the typed code itself; the server only requires one sent to the mobile lately.
     */
    private void checkCode(String mobile) {
        Store.Code code = store.codes.get(mobile);
        if (code == null || System.currentTimeMillis() - code.sentAt > CODE_VALIDITY) {
            throw new Fail(ILLEGALPARAM, "请先获取验证码");
        }
    }

    private Object modifyPhone(Call c) {
        String old = c.str("iphone");
        String newPhone = c.str("newPhone");
        Store.Account account = store.account(old);
        if (account == null) throw new Fail(NONEUSER, "未加入该平台");
        if (!newPhone.matches("\\d{11}")) throw new Fail(ILLEGALPARAM, "非法请求");
        if (store.account(newPhone) != null) throw new Fail(ILLEGALPARAM, "该手机号已注册");
        checkCode(newPhone);
        account.mobile = newPhone;
        for (Store.Employee e : store.employees) if (e.phone.equals(old)) e.phone = newPhone;
        return "修改成功";
    }

    private Object authorityFilter(Call c) {
        String token = c.header("token");
        String iphone = c.header("iphone");
        Store.Account account = token == null ? null : store.accountByToken(token);
        if (account == null || !account.mobile.equals(iphone) || !account.mobile.equals(c.str("iphone"))) {
            throw new Fail(ILLEGALPARAM, "非法请求");
        }
        Store.Employee e = store.employeeByPhone(account.mobile);
        if (e == null || !e.active) throw new Fail(LOGIN_GO_NULL_PAGE, "账号未激活");
        if (!e.appAccess) throw new Fail(NO_POWER, "没有权限");
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("enterpriseId", e.enterpriseId);
        bean.put("empId", e.employeeId);
        bean.put("enterpriseName", store.enterprise(e.enterpriseId).enterpriseName);
        bean.put("menus", new ArrayList<>());
        return bean;
    }

    // ---------------------------------------------------------------- personnel

    private Object nameByPhone(Call c) {
        Store.Employee e = store.employeeByPhone(c.str("phone"));
        if (e == null) throw new Fail(ILLEGALPARAM, "未找到员工");
        return e.name;
    }

    /**
     * Active employees of a department, or of no department when the id is not one of the enterprise's.
     */
    private Object employeeList(Call c) {
        int enterpriseId = c.num("enterpriseId");
        int departmentId = c.num("departmentId");
        if (store.department(enterpriseId, departmentId) == null) departmentId = 0;
        List<Object> items = new ArrayList<>();
        List<Store.Employee> list = new ArrayList<>();
        for (Store.Employee e : store.employees) {
            if (e.enterpriseId == enterpriseId && e.departmentId == departmentId && e.active) list.add(e);
        }
        list.sort((a, b) -> Integer.compare(a.jobNumber, b.jobNumber));
        for (Store.Employee e : list) items.add(employeeItem(e));
        Map<String, Object> bean = page(items, c.num("currentpage"), c.num("pageSize"));
        bean.put("pageNum", Math.max(1, c.num("currentpage")));
        bean.put("pageSize", c.num("pageSize"));
        return bean;
    }

    private Object employeeInfo(Call c) {
        Store.Employee e = store.employeeById(c.num("employeeId"));
        if (e == null || e.enterpriseId != c.num("enterpriseId")) throw new Fail(ILLEGALPARAM, "员工不存在");
        Store.Department d = store.department(e.enterpriseId, e.departmentId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("employeeId", e.employeeId);
        bean.put("enterpriseId", e.enterpriseId);
        bean.put("departmentId", e.departmentId);
        bean.put("name", e.name);
        bean.put("sex", e.sex);
        bean.put("enterpriseName", store.enterprise(e.enterpriseId).enterpriseName);
        bean.put("departmentName", d == null ? "" : d.departmentName);
        bean.put("postName", e.postName);
        bean.put("phone", e.phone);
        bean.put("jobNumber", e.jobNumber);
        bean.put("headPortrait", e.headPortrait);
        bean.put("employeeNature", e.employeeNature);
        return bean;
    }

    private Object uploadImage(Call c) {
        Store.Blob blob = filePart(c);
        if (blob == null) throw new Fail(ILLEGALPARAM, "非法请求");
        String id = store.newToken().substring(0, 16);
        store.images.put(id, blob);
        return url() + "/personnel/files/img/" + id + ".jpg";
    }

    private Object headPortrait(Call c) {
        Store.Employee e = store.employeeById(c.num("employeeId"));
        if (e == null || e.enterpriseId != c.num("enterpriseId")) throw new Fail(ILLEGALPARAM, "员工不存在");
        e.headPortrait = c.str("newHeadPortrait");
        return "修改成功";
    }

    // ---------------------------------------------------------------- attendance

    private Object conditions(Call c) {
        Store.Employee e = employee(c.num("EnterpriseId"), c.num("employeeJobNumber"));
        Store.Rule rule = store.rule(e.enterpriseId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("wifiFlag", rule == null ? 0 : rule.wifiFlag);
        bean.put("gpsFlag", rule == null ? 0 : rule.gpsFlag);
        bean.put("wifiName", rule == null ? "" : rule.wifiName);
        bean.put("macAddress", rule == null ? "" : rule.macAddress);
        bean.put("gpsLatitude", rule == null ? "" : rule.gpsLatitude);
        bean.put("gpsRadius", rule == null ? 0 : rule.gpsRadius);
        return bean;
    }

    private Object punch(Call c) {
        Store.Employee e = employee(c.num("companyId"), c.num("employJobNumber"));
        int type = c.num("punchMachineType");
        Store.Rule rule = store.rule(e.enterpriseId);
        boolean allowed = rule != null && (type == 3 && rule.wifiFlag == 1 || type == 4 && rule.gpsFlag == 1);
        if (!allowed) throw new Fail(ILLEGALPARAM, "不支持的打卡方式");
        long punchTime;
        try {
            punchTime = Long.parseLong(c.str("punchTime").trim());
        } catch (NumberFormatException ex) {
            throw new Fail(ILLEGALPARAM, "非法请求");
        }
        Store.Punch p = store.addPunch(e, punchTime, type, c.params.getOrDefault("punchInfor", ""));
        if (c.params.get("employeeName") != null) p.employeeName = c.params.get("employeeName");
        return "打卡成功";
    }

    private Store.Employee employee(int enterpriseId, int jobNumber) {
        Store.Employee e = store.employee(enterpriseId, jobNumber);
        if (e == null) throw new Fail(ILLEGALPARAM, "员工不存在");
        return e;
    }

    private static int month(Call c) {
        int month = c.num("month");
        if (month < 1 || month > 12) throw new Fail(ILLEGALPARAM, "非法请求");
        return month;
    }

    private Attendance attendance() {
        String tz = System.getProperty("backend.tz");
        return new Attendance(store, tz == null ? TimeZone.getDefault() : TimeZone.getTimeZone(tz), System.currentTimeMillis());
    }

    // ---------------------------------------------------------------- systemsettings

    /**
     * userId carries the employee id (the app sends its employeeId).
     */
    private Object msgCount(Call c) {
        Store.Employee e = store.employeeById(c.num("userId"));
        if (e == null) throw new Fail(ILLEGALPARAM, "员工不存在");
        int common = 0;
        for (Store.Message m : store.notices) {
            if (visible(m, e.enterpriseId, e.departmentId) && !store.isRead(e.employeeId, m.id)) common++;
        }
        int system = 0;
        for (Store.Message m : store.announcements) {
            if (m.enterpriseId == e.enterpriseId && !store.isRead(e.employeeId, m.id)) system++;
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("commonmessage", common);
        bean.put("systemmessage", system);
        return bean;
    }

    private Object notices(Call c) {
        int enterpriseId = c.num("enterpriseId");
        int departmentId = c.num("departmentId");
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message m : store.notices) if (visible(m, enterpriseId, departmentId)) list.add(m);
        return messages(list, c);
    }

    private Object announcements(Call c) {
        int enterpriseId = c.num("enterpriseId");
        List<Store.Message> list = new ArrayList<>();
        for (Store.Message m : store.announcements) if (m.enterpriseId == enterpriseId) list.add(m);
        return messages(list, c);
    }

    private static boolean visible(Store.Message m, int enterpriseId, int departmentId) {
        return m.enterpriseId == enterpriseId && (m.departmentId == null || m.departmentId == departmentId);
    }

    private Map<String, Object> messages(List<Store.Message> list, Call c) {
        list.sort((a, b) -> Long.compare(b.sendtime, a.sendtime));
        List<Object> items = new ArrayList<>();
        for (Store.Message m : list) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", m.id);
            item.put("title", m.title);
            item.put("content", m.content);
            item.put("sendtime", m.sendtime);
            items.add(item);
        }
        return page(items, c.num("currentPage"), c.num("pageSize"));
    }

    /**
     * The enterprise's departments under one root node named after the enterprise.
     */
    private Object departmentTree(Call c) {
        Store.Enterprise enterprise = store.enterprise(c.num("enterppriseId"));
        if (enterprise == null) throw new Fail(ILLEGALPARAM, "企业不存在");
        Map<String, Object> root = new LinkedHashMap<>();
        root.put("departmentId", 0);
        root.put("departmentName", enterprise.enterpriseName);
        root.put("enterppriseId", enterprise.enterpriseId);
        root.put("superiorDepartmentId", -1);
        root.put("trees", subtrees(enterprise.enterpriseId, 0));
        List<Object> data = new ArrayList<>();
        data.add(root);
        return data;
    }

    private Object subDepartment(Call c) {
        Store.Department d = store.department(c.num("enterppriseId"), c.num("departmentId"));
        List<Object> data = new ArrayList<>();
        if (d != null) data.add(node(d));
        return data;
    }

    private List<Object> subtrees(int enterpriseId, int superiorId) {
        List<Object> trees = new ArrayList<>();
        for (Store.Department d : store.departments) {
            if (d.enterpriseId == enterpriseId && d.superiorDepartmentId == superiorId) trees.add(node(d));
        }
        return trees;
    }

    private Map<String, Object> node(Store.Department d) {
        Map<String, Object> node = department(d);
        node.put("superiorDepartmentId", d.superiorDepartmentId);
        node.put("trees", subtrees(d.enterpriseId, d.departmentId));
        return node;
    }

    private static Map<String, Object> department(Store.Department d) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("departmentId", d.departmentId);
        item.put("departmentName", d.departmentName);
        item.put("enterppriseId", d.enterpriseId);
        return item;
    }

    private static Map<String, Object> employeeItem(Store.Employee e) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("employeeId", e.employeeId);
        item.put("name", e.name);
        item.put("enterpriseId", e.enterpriseId);
        item.put("headPortrait", e.headPortrait == null ? "" : e.headPortrait);
        return item;
    }

    /**
     * Departments by name, active employees by name, phone or job number, case-insensitive.
     */
    private Object search(Call c) {
        int enterpriseId = c.num("enterpriseId");
        String key = c.str("parameter").trim().toLowerCase(Locale.ROOT);
        List<Object> departments = new ArrayList<>();
        for (Store.Department d : store.departments) {
            if (d.enterpriseId == enterpriseId && d.departmentName.toLowerCase(Locale.ROOT).contains(key)) {
                departments.add(department(d));
            }
        }
        List<Object> employees = new ArrayList<>();
        for (Store.Employee e : store.employees) {
            if (e.enterpriseId == enterpriseId && e.active && (e.name.toLowerCase(Locale.ROOT).contains(key)
                    || e.phone.contains(key) || String.valueOf(e.jobNumber).contains(key))) {
                employees.add(employeeItem(e));
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("department", departments);
        bean.put("employee", employees);
        return bean;
    }

    /**
     * The newest release when it is newer than the caller's version, else the caller's version with ifComple 0.
     */
    private Object version(Call c) {
        String version = c.params.getOrDefault("version", "");
        Store.Release latest = store.latestRelease(c.num("type"));
        Map<String, Object> bean = new LinkedHashMap<>();
        if (latest == null || Store.compareVersions(latest.version, version) <= 0) {
            bean.put("version", version);
            bean.put("ifComple", 0);
            bean.put("versionDesccribe", "");
            bean.put("versionUrl", "");
        } else {
            bean.put("version", latest.version);
            bean.put("ifComple", latest.ifComple);
            bean.put("versionDesccribe", latest.versionDesccribe);
            bean.put("versionUrl", url() + "/systemsettings/files/apk/" + latest.file);
        }
        return bean;
    }

    private Object enterpriseDetail(Call c) {
        Store.Enterprise e = store.enterprise(c.num("enterpriseId"));
        if (e == null) throw new Fail(ILLEGALPARAM, "企业不存在");
        return e;
    }

    /**
     * One page (1-based) of the items; a page past the end is empty.
     */
    private static Map<String, Object> page(List<Object> items, int page, int size) {
        page = Math.max(1, page);
        if (size <= 0) size = 10;
        int from = Math.min(items.size(), (page - 1) * size);
        int to = Math.min(items.size(), from + size);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("hasNextPage", to < items.size());
        bean.put("total", items.size());
        bean.put("list", new ArrayList<>(items.subList(from, to)));
        return bean;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            Call call = new Call();
            call.exchange = exchange;
            call.body = readAll(exchange.getRequestBody());
            parse(exchange.getRequestURI().getRawQuery(), call.params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(call.body, StandardCharsets.UTF_8), call.params);
            }
            if (path.equals("/")) {
                send(exchange, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String group = null;
            String rest = null;
            for (String[] prefix : PREFIXES) {
                if (path.startsWith(prefix[0])) {
                    group = prefix[1];
                    rest = path.substring(prefix[0].length());
                    break;
                }
            }
            boolean read = method.equals("GET") || method.equals("HEAD");
            if (group != null && read && serveFile(exchange, group, rest)) return;
            Route route = group == null ? null : routes.get(group + " " + method + " " + rest);
            if (route == null) {
                send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (failing.contains(rest)) {
                send(exchange, 500, "text/plain", "Internal Server Error".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            try {
                Object data;
                synchronized (store) {
                    data = route.handle(call);
                }
                answer.put("code", SUCCESS);
                answer.put("msg", "success");
                answer.put("data", data);
            } catch (Fail f) {
                answer.put("code", f.code);
                answer.put("msg", f.getMessage());
                answer.put("data", null);
            }
            send(exchange, 200, "application/json;charset=UTF-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", "Internal Server Error".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /**
     * Uploaded images and release packages.
     */
    private boolean serveFile(HttpExchange exchange, String group, String rest) throws IOException {
        byte[] bytes = null;
        String type = null;
        synchronized (store) {
            if (group.equals("personnel") && rest.startsWith("files/img/") && rest.endsWith(".jpg")) {
                Store.Blob blob = store.images.get(rest.substring("files/img/".length(), rest.length() - 4));
                if (blob != null) {
                    bytes = blob.bytes;
                    type = blob.contentType == null || blob.contentType.contains("*") ? "image/jpeg" : blob.contentType;
                }
            } else if (group.equals("systemsettings") && rest.startsWith("files/apk/")) {
                bytes = store.apk(rest.substring("files/apk/".length()));
                type = "application/vnd.android.package-archive";
            } else {
                return false;
            }
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, type, bytes);
        }
        return true;
    }

    /**
     * The part named "file" of a multipart/form-data body.
     */
    private static Store.Blob filePart(Call c) {
        String type = c.exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = c.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersFrom = start + delimiter.length + 2;
            int headersTo = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersFrom);
            if (headersTo < 0 || next < 0) return null;
            String headers = new String(body, headersFrom, headersTo - headersFrom, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                Store.Blob blob = new Store.Blob();
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) blob.contentType = line.substring(13).trim();
                }
                blob.bytes = Arrays.copyOfRange(body, headersTo + 4, next);
                return blob;
            }
            start = next + 2;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException ignored) {
                // a malformed pair is skipped
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /**
     * The JDK server adds the Date header the app reads its clock from.
     */
    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
