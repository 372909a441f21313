/*
 * Part of HospitalServer, a stand-in for the hospital's back-end servers (the default RPC
 * endpoint, the HIS gateway /api/* and the queue server /publish/wapapi/*), which can't be had here.
 * The in-memory state (loaded from hospital.json) and the small helpers every API area uses.
 */
package com.hb.hostital.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

final class HospitalData {
    static final String SEED = "/com/hb/hostital/stubs/server/hospital.json";
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final String hospitalId, hospitalName, hospitalAddress, hospitalRoute;
    final JSONObject dicts, timeparts, version;
    final JSONArray departments, doctors, staff, accounts, cards, bookings, follows, chats, replies,
            contents, diseaseTypes, diseases, reports, ghOrders, queueGroups, queues;
    final JSONArray slots = new JSONArray();
    final LocalDate today = LocalDate.now();
    final List<String> sms = new ArrayList<>(), mails = new ArrayList<>();
    private int seq = 10000;

    HospitalData(JSONObject s) {
        JSONObject hospital = s.getJSONObject("hospital");
        hospitalId = hospital.getString("HospitalId");
        hospitalName = hospital.getString("HospitalName");
        hospitalAddress = hospital.getString("Address");
        hospitalRoute = hospital.getString("Route");
        dicts = s.getJSONObject("dicts");
        timeparts = s.getJSONObject("timeparts");
        version = s.getJSONObject("version");
        departments = arr(s, "departments");
        doctors = arr(s, "doctors");
        staff = arr(s, "staff");
        accounts = arr(s, "accounts");
        cards = arr(s, "cards");
        bookings = arr(s, "bookings");
        follows = arr(s, "follows");
        chats = arr(s, "chats");
        replies = arr(s, "replies");
        contents = arr(s, "contents");
        diseaseTypes = arr(s, "diseaseTypes");
        diseases = arr(s, "diseases");
        reports = arr(s, "reports");
        ghOrders = arr(s, "ghOrders");
        queueGroups = arr(s, "queueGroups");
        queues = arr(s, "queues");
        for (JSONObject a : list(accounts)) a.put("pwd", md5(str(a.remove("Password"))));
        for (JSONObject d : list(doctors)) makeSlots(d);
    }

    static HospitalData load() {
        try (InputStream in = HospitalData.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IllegalStateException("seed file not on classpath: " + SEED);
            return new HospitalData(JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    Feature.OrderedField));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static JSONArray arr(JSONObject s, String key) {
        JSONArray a = s.getJSONArray(key);
        return a == null ? new JSONArray() : a;
    }

    /** One bookable slot per doctor, day offset, half day and time part; each takes one booking. */
    private void makeSlots(JSONObject d) {
        JSONObject dept = dept(d.getString("DepartmentId"));
        String title = d.getString("TitleName");
        for (Object day : d.getJSONArray("Days")) {
            String date = today.plusDays(((Number) day).longValue()).toString();
            for (Object part : d.getJSONArray("Parts")) {
                for (Object tp : timeparts.getJSONArray(part.toString())) {
                    JSONObject s = obj();
                    s.put("clinicdate", date);
                    s.put("timeparttype", part.toString());
                    s.put("timeparttypeName", partName(part.toString()));
                    s.put("timepart", tp.toString());
                    s.put("cliniclabelid", d.getString("ClinicLabelId"));
                    s.put("cliniclabelname", d.getString("ClinicLabelName"));
                    s.put("DepartmentName", str(dept == null ? null : dept.get("departmentname")));
                    s.put("DepartmentId", d.getString("DepartmentId"));
                    s.put("doctorId", d.getString("AccountId"));
                    s.put("doctorName", d.getString("TrueName"));
                    s.put("DoctorTitleName", title);
                    s.put("ClinicLabelTypeId", title != null && title.contains("主任") ? "2" : "1");
                    s.put("RsvMode", "1");
                    s.put("AppointmentNum", "0");
                    s.put("AppointmentLimits", "1");
                    slots.add(s);
                }
            }
        }
    }

    static String partName(String type) {
        return "1".equals(type) ? "上午" : "2".equals(type) ? "下午" : "全天";
    }

    // ------------------------------------------------------------------ lookups

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : a) l.add((JSONObject) o);
        return l;
    }

    static List<JSONObject> where(JSONArray a, Predicate<JSONObject> p) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : a) if (p.test((JSONObject) o)) l.add((JSONObject) o);
        return l;
    }

    static JSONObject first(JSONArray a, String key, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Object o : a) if (value.equals(((JSONObject) o).getString(key))) return (JSONObject) o;
        return null;
    }

    JSONObject account(String id) {
        return first(accounts, "AccountId", id);
    }

    JSONObject accountByName(String loginName) {
        for (JSONObject a : list(accounts)) {
            if (!loginName.isEmpty() && loginName.equalsIgnoreCase(a.getString("LoginName"))) return a;
        }
        return null;
    }

    JSONObject doctor(String id) {
        return first(doctors, "AccountId", id);
    }

    JSONObject dept(String id) {
        return first(departments, "departmentid", id);
    }

    String deptName(String id) {
        JSONObject d = dept(id);
        return d == null ? "" : d.getString("departmentname");
    }

    String dict(String name, String key) {
        JSONObject m = dicts.getJSONObject(name);
        return m == null || key == null || m.getString(key) == null ? "" : m.getString(key);
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    static JSONObject obj() {
        return new JSONObject(true);
    }

    /** A shallow copy that keeps the key order. */
    static JSONObject copy(JSONObject x) {
        JSONObject o = obj();
        o.putAll(x);
        return o;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** yyyy-M-d, yyyy-MM-dd or yyyy/M/d (optionally followed by a time) to a date, or null. */
    static LocalDate date(String s) {
        try {
            String[] p = s.trim().split("[ T]")[0].split("[-/]");
            return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ answers

    /** Nested result: {"Result":{"Result":res,"RetMsg":msg}}. */
    static JSONObject nestedResult(String res, String msg) {
        JSONObject in = obj();
        in.put("Result", res);
        in.put("RetMsg", msg);
        JSONObject o = obj();
        o.put("Result", in);
        return o;
    }

    /** Flat result: {"Result":res,"RetMsg":msg}. */
    static JSONObject flatResult(int res, String msg) {
        JSONObject o = obj();
        o.put("Result", res);
        o.put("RetMsg", msg);
        return o;
    }

    /** List answer {"key":[page items],"pageCount":N}, paged by pagesize and curpage/pageindex (all when no pagesize). */
    static JSONObject page(String key, List<?> items, Req r) {
        int size = r.num("pagesize", 0);
        int pageNo = Math.max(1, r.num("curpage", r.num("pageindex", 1)));
        JSONObject o = obj();
        if (size <= 0) {
            o.put(key, new JSONArray(new ArrayList<>(items)));
            o.put("pageCount", 1);
            return o;
        }
        long from = (long) (pageNo - 1) * size;
        int to = (int) Math.min(items.size(), from + size);
        o.put(key, new JSONArray(from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList((int) from, to))));
        o.put("pageCount", Math.max(1, (items.size() + size - 1) / size));
        return o;
    }

    // ------------------------------------------------------------------ shared views

    /** A doctor in the shape of DoctorListBean (also fits AttentionBean / DoctorTelephoneBean, case-insensitively). */
    JSONObject doctorView(JSONObject d, Req r) {
        String dept = deptName(d.getString("DepartmentId"));
        String label = d.getString("ClinicLabelId");
        JSONObject o = obj();
        o.put("AccountId", d.getString("AccountId"));
        o.put("ClinicLabelId", label);
        o.put("Avatar", r.image(d.getString("Photo")));
        o.put("TrueName", d.getString("TrueName"));
        o.put("titleid", d.getString("TitleName"));
        o.put("TitleName", d.getString("TitleName"));
        o.put("SexId", d.getString("SexId"));
        o.put("Specialty", d.getString("Specialty"));
        o.put("Introduce", d.getString("Introduce"));
        o.put("HospitalId", hospitalId);
        o.put("HospitalName", hospitalName);
        o.put("DepartmentId", d.getString("DepartmentId"));
        o.put("DepartName", dept);
        o.put("DepartmentName", dept);
        o.put("ClinicName", d.getString("TrueName"));
        o.put("ClinicLabelName", d.getString("ClinicLabelName"));
        o.put("Telephone", str(d.get("Telephone")));
        String status = "0"; // 0 不可预约, 2 已约满, 3 可预约
        String day = today.toString();
        for (JSONObject s : list(slots)) {
            if (label.equals(s.getString("cliniclabelid")) && s.getString("clinicdate").compareTo(day) >= 0) {
                if (s.getIntValue("AppointmentNum") < s.getIntValue("AppointmentLimits")) {
                    status = "3";
                    break;
                }
                status = "2";
            }
        }
        o.put("ClinicStatus", status);
        return o;
    }

    /** An account's profile in the shape of GetUserInfoResultPassport. */
    JSONObject userInfo(JSONObject a) {
        JSONObject o = obj();
        o.put("AccountId", a.getString("AccountId"));
        o.put("LoginName", a.getString("LoginName"));
        o.put("Accountname", a.getString("Accountname"));
        o.put("sex", str(a.get("sex")));
        o.put("sexName", dict("sex", a.getString("sex")));
        o.put("NationId", str(a.get("NationId")));
        o.put("NationName", dict("nation", a.getString("NationId")));
        o.put("MarriageID", str(a.get("MarriageID")));
        o.put("MarriageName", dict("marriage", a.getString("MarriageID")));
        o.put("OccupationId", str(a.get("OccupationId")));
        o.put("OccupationName", dict("occupation", a.getString("OccupationId")));
        o.put("MailingAddress", str(a.get("MailingAddress")));
        o.put("IdNumberTypeId", a.getString("IdNumberTypeId") == null || a.getString("IdNumberTypeId").isEmpty()
                ? "1" : a.getString("IdNumberTypeId"));
        o.put("IdNumberTypeName", dict("idtype", o.getString("IdNumberTypeId")));
        o.put("IdNumber", str(a.get("IdNumber")));
        o.put("DateOfBirth", str(a.get("DateOfBirth")));
        o.put("ZipCode", str(a.get("ZipCode")));
        o.put("FixedTelephone", str(a.get("FixedTelephone")));
        o.put("Mobiletelephone", str(a.get("Mobiletelephone")));
        o.put("Email", str(a.get("Email")));
        o.put("Accounttypeid", a.getString("Accounttypeid"));
        return o;
    }
}
