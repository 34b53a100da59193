/*
 * Stand-in for the attendance backend's evaluation: turns the stored punches and the enterprise's
 * rule into today's schedule, the per-day rows of a month and the month totals.
 * Everything is computed from the Store and the clock, nothing is canned.
 */
package stub.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class Attendance {

    /**
     * One evaluated day.
     */
    static class Day {
        int day;
        long mid;
        boolean workday;
        boolean past;
        List<Store.Punch> punches = new ArrayList<>();
        List<Map<String, Object>> slots = new ArrayList<>();
        int late;
        int early;
        int leake;
    }

    private final Store store;
    private final TimeZone tz;
    private final long now;

    Attendance(Store store, TimeZone tz, long nowMillis) {
        this.store = store;
        this.tz = tz;
        this.now = nowMillis / 1000;
    }

    /**
     * 今日排班和打卡记录
     */
    Map<String, Object> today(Store.Employee e) {
        Calendar c = midnight(now);
        Store.Rule rule = store.rule(e.enterpriseId);
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("scheduling", isWorkday(rule, c) ? rule.shiftName + " " + hhmm(rule.on) + "-" + hhmm(rule.off) : "休息");
        List<Map<String, Object>> records = new ArrayList<>();
        for (Store.Punch p : punches(e, c)) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("attmachineName", "");
            r.put("connscheId", rule == null ? 0 : rule.id);
            r.put("createTime", p.createTime);
            r.put("employeeJobNumber", p.jobNumber);
            r.put("employeeName", p.employeeName);
            r.put("mobilePunchName", p.punchInfor);
            r.put("punchMachine", p.punchMachine);
            r.put("punchTime", p.punchTime);
            r.put("updateTime", p.createTime);
            records.add(r);
        }
        bean.put("ymAttendancePunchRecordsList", records);
        return bean;
    }

    /**
     * 月考勤: one row a day up to today
     */
    List<Map<String, Object>> month(Store.Employee e, int year, int month) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Day d : days(e, year, month)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("day", d.day);
            row.put("date", d.mid);
            Store.Rule rule = store.rule(e.enterpriseId);
            row.put("shiftName", d.workday ? rule.shiftName : "");
            row.put("punchCount", d.punches.size());
            row.put("leakeCount", d.leake);
            row.put("lateCount", d.late > 0 ? 1 : 0);
            row.put("leaveEarlyCount", d.early > 0 ? 1 : 0);
            row.put("punchTimeMacType", d.slots);
            rows.add(row);
        }
        return rows;
    }

    /**
     * 月汇总
     */
    Map<String, Object> summary(Store.Employee e, int year, int month) {
        List<Long> attendance = new ArrayList<>();
        List<Long> rest = new ArrayList<>();
        List<Map<String, Object>> late = new ArrayList<>();
        List<Map<String, Object>> early = new ArrayList<>();
        List<Long> leake = new ArrayList<>();
        List<Long> completion = new ArrayList<>();
        long lateTime = 0;
        long leaveTime = 0;
        for (Day d : days(e, year, month)) {
            int n = d.punches.size();
            if (n > 0) attendance.add(d.mid);
            if (!d.workday) {
                rest.add(d.mid);
                continue;
            }
            if (n == 0) {
                if (d.past) completion.add(d.mid);
                continue;
            }
            if (d.late > 0) {
                late.add(point(d.punches.get(0).punchTime, d.late));
                lateTime += d.late;
            }
            if (d.early > 0) {
                early.add(point(d.punches.get(n - 1).punchTime, d.early));
                leaveTime += d.early;
            }
            for (Map<String, Object> slot : d.slots) {
                if ("漏卡".equals(slot.get("punchType"))) {
                    leake.add(d.mid + Long.parseLong((String) slot.get("timeShouldPunch")));
                }
            }
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("attendanceCount", attendance.size());
        bean.put("attendanceTime", attendance);
        bean.put("restCount", rest.size());
        bean.put("restTime", rest);
        bean.put("lateCount", late.size());
        bean.put("lateTime", lateTime);
        bean.put("lateDateTime", late);
        bean.put("leaveEarlyCount", early.size());
        bean.put("leaveTime", leaveTime);
        bean.put("leaveEarlyDateTime", early);
        bean.put("leakeCount", leake.size());
        bean.put("leakeTime", leake);
        bean.put("completionCount", completion.size());
        bean.put("completionTime", completion);
        return bean;
    }

    /**
     * Days 1..last of the month, but not after today; a future month has none.
     */
    List<Day> days(Store.Employee e, int year, int month) {
        List<Day> days = new ArrayList<>();
        Calendar today = midnight(now);
        Calendar c = midnight(now);
        c.set(year, month - 1, 1);
        if (c.after(today)) return days;
        Store.Rule rule = store.rule(e.enterpriseId);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= last && !c.after(today); i++) {
            Day d = new Day();
            d.day = i;
            d.mid = c.getTimeInMillis() / 1000;
            d.workday = isWorkday(rule, c);
            d.past = c.before(today);
            d.punches = punches(e, c);
            if (d.workday) evaluate(d, rule);
            days.add(d);
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private void evaluate(Day d, Store.Rule rule) {
        String missing = d.past ? "漏卡" : "未打卡";
        int n = d.punches.size();
        if (n == 0) {
            d.slots.add(slot("上班", rule.on, missing, null));
            d.slots.add(slot("下班", rule.off, missing, null));
        } else {
            Store.Punch first = d.punches.get(0);
            long tod = first.punchTime - d.mid;
            if (tod <= rule.on) {
                d.slots.add(slot("上班", rule.on, "上班卡", first));
            } else {
                d.late = (int) (tod - rule.on);
                d.slots.add(slot("上班", rule.on, "迟到卡", first));
            }
            if (n >= 2) {
                Store.Punch lastPunch = d.punches.get(n - 1);
                tod = lastPunch.punchTime - d.mid;
                if (tod >= rule.off) {
                    d.slots.add(slot("下班", rule.off, "下班卡", lastPunch));
                } else {
                    d.early = (int) (rule.off - tod);
                    d.slots.add(slot("下班", rule.off, "早退卡", lastPunch));
                }
            } else {
                d.slots.add(slot("下班", rule.off, missing, null));
            }
        }
        for (Map<String, Object> s : d.slots) if ("漏卡".equals(s.get("punchType"))) d.leake++;
    }

    private static Map<String, Object> slot(String name, int should, String type, Store.Punch p) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("punchTimeName", name);
        s.put("timeShouldPunch", String.valueOf(should));
        s.put("punchType", type);
        s.put("punchTime", p == null ? "" : String.valueOf(p.punchTime));
        s.put("punchMachine", p == null ? "" : String.valueOf(p.punchMachine));
        s.put("punchMachineName", p == null || p.punchInfor == null ? "" : p.punchInfor);
        return s;
    }

    private static Map<String, Object> point(long timePoint, int timeSecond) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("timePoint", timePoint);
        m.put("timeSecond", timeSecond);
        return m;
    }

    /**
     * The employee's punches on the day starting at midnight c, ascending.
     */
    private List<Store.Punch> punches(Store.Employee e, Calendar c) {
        long from = c.getTimeInMillis() / 1000;
        Calendar next = (Calendar) c.clone();
        next.add(Calendar.DAY_OF_MONTH, 1);
        long to = next.getTimeInMillis() / 1000;
        List<Store.Punch> list = new ArrayList<>();
        for (Store.Punch p : store.punches) {
            if (p.enterpriseId == e.enterpriseId && p.jobNumber == e.jobNumber && p.punchTime >= from && p.punchTime < to) {
                list.add(p);
            }
        }
        list.sort((a, b) -> Long.compare(a.punchTime, b.punchTime));
        return list;
    }

    private boolean isWorkday(Store.Rule rule, Calendar c) {
        if (rule == null) return false;
        int iso = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        format.setTimeZone(tz);
        return rule.workdays.contains(iso) && !rule.holidays.contains(format.format(c.getTime()));
    }

    private Calendar midnight(long seconds) {
        Calendar c = Calendar.getInstance(tz);
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String hhmm(int seconds) {
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }
}
