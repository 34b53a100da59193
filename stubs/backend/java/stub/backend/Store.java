/*
 * Stand-in for the attendance backend's database: the in-memory state of the stand-in server,
 * loaded from /seed.json and changed by the requests (accounts, codes, tokens, punches, images).
 * Fields and lists are public so a test can set up data before it drives the app.
 */
package stub.backend;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public class Store {

    public static class Account {
        public int id;
        public String mobile;
        public String password;
        public List<String> tokens = new ArrayList<>();
        public long createdAt;
    }

    /**
     * 验证码: sentAt in ms
     */
    public static class Code {
        public String mobile;
        public String code;
        public long sentAt;
    }

    public static class Enterprise {
        public int enterpriseId;
        public String enterpriseName;
        public String address;
    }

    /**
     * superiorDepartmentId 0 = top level
     */
    public static class Department {
        public int departmentId;
        public int enterpriseId;
        public String departmentName;
        public int superiorDepartmentId;
    }

    /**
     * departmentId 0 = no department; sex 1 男 / 2 女; employeeNature 1 正式 / 2 试用 / 3 实习 / 4 离职
     */
    public static class Employee {
        public int employeeId;
        public int enterpriseId;
        public int departmentId;
        public int jobNumber;
        public String name;
        public int sex;
        public String phone;
        public String postName;
        public int employeeNature = 1;
        public String headPortrait = "";
        public boolean active = true;
        public boolean appAccess = true;
    }

    /**
     * on/off in seconds of day, workdays as ISO weekdays (1 = Monday), holidays as yyyy-MM-dd
     */
    public static class Rule {
        public int id;
        public int enterpriseId;
        public String shiftName;
        public int on;
        public int off;
        public List<Integer> workdays = new ArrayList<>();
        public List<String> holidays = new ArrayList<>();
        public int wifiFlag;
        public String wifiName = "";
        public String macAddress = "";
        public int gpsFlag;
        public String gpsLatitude = "";
        public int gpsRadius;
    }

    /**
     * punchTime/createTime in epoch seconds; punchMachine 3 WiFi / 4 GPS
     */
    public static class Punch {
        public int enterpriseId;
        public int jobNumber;
        public String employeeName;
        public long punchTime;
        public int punchMachine;
        public String punchInfor;
        public long createTime;
    }

    /**
     * 通知 or 公告; departmentId null = the whole enterprise (notices only); sendtime in epoch seconds
     */
    public static class Message {
        public int id;
        public int enterpriseId;
        public Integer departmentId;
        public String title;
        public String content;
        public long sendtime;
    }

    public static class Read {
        public int employeeId;
        public int messageId;
    }

    /**
     * type 1 = Android; file ends with .apk, its bytes are generated with the given size
     */
    public static class Release {
        public int type = 1;
        public String version;
        public int ifComple;
        public String versionDesccribe = "";
        public String file;
        public int size = 65536;
    }

    public static class Blob {
        public String contentType;
        public byte[] bytes;
    }

    public List<Account> accounts = new ArrayList<>();
    public Map<String, Code> codes = new HashMap<>();
    public List<Enterprise> enterprises = new ArrayList<>();
    public List<Department> departments = new ArrayList<>();
    public List<Employee> employees = new ArrayList<>();
    public List<Rule> rules = new ArrayList<>();
    public List<Punch> punches = new ArrayList<>();
    public List<Message> notices = new ArrayList<>();
    public List<Message> announcements = new ArrayList<>();
    public List<Read> reads = new ArrayList<>();
    public List<Release> releases = new ArrayList<>();
    public Map<String, Blob> images = new HashMap<>();
    public Map<String, byte[]> apks = new HashMap<>();

    public static final SecureRandom RANDOM = new SecureRandom();

    public static Store load() {
        try (Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Store.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
    }

    public Account account(String mobile) {
        for (Account a : accounts) if (a.mobile.equals(mobile)) return a;
        return null;
    }

    public Account accountByToken(String token) {
        for (Account a : accounts) if (a.tokens.contains(token)) return a;
        return null;
    }

    public Account addAccount(String mobile, String password) {
        Account a = new Account();
        for (Account other : accounts) a.id = Math.max(a.id, other.id);
        a.id++;
        a.mobile = mobile;
        a.password = password;
        a.createdAt = System.currentTimeMillis();
        accounts.add(a);
        return a;
    }

    public Enterprise enterprise(int enterpriseId) {
        for (Enterprise e : enterprises) if (e.enterpriseId == enterpriseId) return e;
        return null;
    }

    public Department department(int enterpriseId, int departmentId) {
        for (Department d : departments) {
            if (d.enterpriseId == enterpriseId && d.departmentId == departmentId) return d;
        }
        return null;
    }

    public Employee employee(int enterpriseId, int jobNumber) {
        for (Employee e : employees) if (e.enterpriseId == enterpriseId && e.jobNumber == jobNumber) return e;
        return null;
    }

    public Employee employeeById(int employeeId) {
        for (Employee e : employees) if (e.employeeId == employeeId) return e;
        return null;
    }

    public Employee employeeByPhone(String phone) {
        for (Employee e : employees) if (e.phone.equals(phone)) return e;
        return null;
    }

    public Rule rule(int enterpriseId) {
        for (Rule r : rules) if (r.enterpriseId == enterpriseId) return r;
        return null;
    }

    public Punch addPunch(Employee e, long punchTime, int punchMachine, String punchInfor) {
        Punch p = new Punch();
        p.enterpriseId = e.enterpriseId;
        p.jobNumber = e.jobNumber;
        p.employeeName = e.name;
        p.punchTime = punchTime;
        p.punchMachine = punchMachine;
        p.punchInfor = punchInfor;
        p.createTime = System.currentTimeMillis() / 1000;
        punches.add(p);
        return p;
    }

    public boolean isRead(int employeeId, int messageId) {
        for (Read r : reads) if (r.employeeId == employeeId && r.messageId == messageId) return true;
        return false;
    }

    /**
     * The newest release of the type by version number, or null.
     */
    public Release latestRelease(int type) {
        Release latest = null;
        for (Release r : releases) {
            if (r.type == type && (latest == null || compareVersions(r.version, latest.version) > 0)) latest = r;
        }
        return latest;
    }

    /**
     * The package bytes of a release file, generated once (a zip-like header and random filler).
     */
    public byte[] apk(String file) {
        for (Release r : releases) {
            if (r.file.equals(file)) {
                return apks.computeIfAbsent(file, f -> {
                    byte[] bytes = new byte[r.size];
                    new Random(f.hashCode()).nextBytes(bytes);
                    bytes[0] = 'P';
                    bytes[1] = 'K';
                    return bytes;
                });
            }
        }
        return null;
    }

    public String newToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format(Locale.ROOT, "%02x", b));
        return sb.toString();
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p), Long.parseLong(q));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }
}
