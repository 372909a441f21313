/*
 * Part of HospitalServer, a stand-in for the hospital's back-end servers (the default RPC
 * endpoint, the HIS gateway /api/* and the queue server /publish/wapapi/*), which can't be had here.
 * The HIS gateway /api/<name>: same-day registration (ghdepartlist, ghdoctorlist, ghaddlock, personalghlist)
 * and lab reports (check, checkshow).
 */
package com.hb.hostital.stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static com.hb.hostital.stubs.server.HospitalData.*;

final class GatewayApi {
    private GatewayApi() {
    }

    static JSONObject handle(String name, Req r, HospitalData d) {
        switch (name) {
            case "ghdepartlist": return ghDepartments(r, d);
            case "ghdoctorlist": return ghDoctors(r, d);
            case "ghaddlock": return lock(r, d);
            case "personalghlist": return unpaid(r, d);
            case "check": return reports(r, d);
            case "checkshow": return reportItems(r, d);
            default: return null;
        }
    }

    /** Clinic departments that have doctors, for a day that is today or later (day = yyyy-M-d, default today). */
    private static JSONObject ghDepartments(Req r, HospitalData d) {
        LocalDate day = r.has("day") ? date(r.get("day")) : d.today;
        List<JSONObject> out = new ArrayList<>();
        if (day != null && !day.isBefore(d.today)) {
            for (JSONObject x : where(d.departments, x -> "1".equals(x.getString("departmenttype")))) {
                if (where(d.doctors, doc -> doc.getString("DepartmentId").equals(x.getString("departmentid"))).isEmpty()) continue;
                JSONObject o = obj();
                o.put("depId", x.getString("departmentid"));
                o.put("parDepId", "0");
                o.put("depName", x.getString("departmentname"));
                out.add(o);
            }
        }
        return page("OutputInfo", out, r);
    }

    /** The doctors of a department (depid) for a day that is today or later; the fee is 10.00 for 主任 titles, else 5.00. */
    private static JSONObject ghDoctors(Req r, HospitalData d) {
        LocalDate day = r.has("day") ? date(r.get("day")) : d.today;
        String dept = r.get("depid");
        List<JSONObject> out = new ArrayList<>();
        if (day != null && !day.isBefore(d.today)) {
            for (JSONObject x : where(d.doctors, x -> x.getString("DepartmentId").equals(dept))) {
                JSONObject o = obj();
                o.put("rowId", x.getString("AccountId"));
                o.put("markDesc", x.getString("TrueName") + "(" + x.getString("TitleName") + ")");
                o.put("depId", dept);
                o.put("depDesc", d.deptName(dept));
                o.put("sumFee", x.getString("TitleName").contains("主任") ? "10.00" : "5.00");
                out.add(o);
            }
        }
        return page("OutputInfo", out, r);
    }

    private static JSONObject lockAnswer(int code, String msg) {
        JSONObject o = obj();
        o.put("ReturnCode", code);
        o.put("Message", msg);
        return o;
    }

    /** Locks a same-day number: creates an unpaid order (OrderTime yyyy/MM/dd HH:mm:ss). */
    private static JSONObject lock(Req r, HospitalData d) {
        if (r.has("hospitalid") && !r.get("hospitalid").equals(d.hospitalId)) return lockAnswer(-1, "医院不存在");
        JSONObject dept = d.dept(r.get("deptid"));
        if (dept == null) return lockAnswer(-1, "科室不存在");
        JSONObject doc = d.doctor(r.get("doctorid"));
        if (doc == null || !doc.getString("DepartmentId").equals(dept.getString("departmentid"))) return lockAnswer(-2, "该科室没有此医生");
        LocalDate day = date(r.get("regdate"));
        if (day == null || day.isBefore(d.today)) return lockAnswer(-3, "挂号日期不正确");
        String flag = r.get("timeflag");
        if (!flag.matches("[12]")) return lockAnswer(-4, "请选择上午或下午");
        int fee = r.num("regfee", -1), treat = Math.max(0, r.num("treatfee", 0));
        if (fee < 0) return lockAnswer(-5, "挂号费不正确");
        String his = r.get("patienthisid");
        for (JSONObject g : list(d.ghOrders)) {
            if ("0".equals(g.getString("paystatus")) && g.getString("doctorcode").equals(doc.getString("AccountId"))
                    && g.getString("regdate").equals(day.toString()) && g.getString("timeflag").equals(flag)
                    && his.equals(str(g.get("patienthisid"))) && !his.isEmpty() && !"0".equals(his)) {
                return lockAnswer(-6, "您已锁定该号源，请先支付");
            }
        }
        JSONObject a = d.account(his);
        String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss"));
        JSONObject g = obj();
        g.put("orderid", "G" + d.nextId());
        g.put("idnumber", a == null ? "" : str(a.get("IdNumber")));
        g.put("patienthisid", his);
        g.put("departcode", dept.getString("departmentid"));
        g.put("doctorcode", doc.getString("AccountId"));
        g.put("regdate", day.toString());
        g.put("timeflag", flag);
        g.put("fee", String.format("%.2f", fee / 100.0));
        g.put("treatfee", String.format("%.2f", treat / 100.0));
        g.put("payamount", String.format("%.2f", (fee + treat) / 100.0));
        g.put("orderpayid", "");
        g.put("ordertime", time);
        g.put("paystatus", "0");
        g.put("bussstatus", "0");
        d.ghOrders.add(g);
        JSONObject o = lockAnswer(0, "成功");
        JSONObject info = obj();
        info.put("LockId", g.getString("orderid"));
        info.put("OrderTime", time);
        o.put("OutputInfo", info);
        return o;
    }

    /** Unpaid same-day orders of one ID number. */
    private static JSONObject unpaid(Req r, HospitalData d) {
        String id = r.get("idnumber");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : where(d.ghOrders, g -> !id.isEmpty() && id.equalsIgnoreCase(g.getString("idnumber"))
                && "0".equals(g.getString("paystatus")))) {
            JSONObject o = copy(g);
            o.remove("idnumber");
            o.remove("patienthisid");
            out.add(o);
        }
        return page("OutputInfo", out, r);
    }

    /** "2024-03-01 09:30" to "/Date(<ms>+0800)/". */
    static String netDate(String s) {
        LocalDateTime t = LocalDateTime.parse(s.length() == 16 ? s + ":00" : s, HospitalData.TIME);
        return "/Date(" + t.toInstant(ZoneOffset.ofHours(8)).toEpochMilli() + "+0800)/";
    }

    private static JSONObject reportView(JSONObject x) {
        JSONObject o = copy(x);
        o.remove("accountid");
        o.remove("items");
        o.remove("CheckTime");
        o.put("_checkTime", netDate(x.getString("CheckTime")));
        o.put("_inspectionDate", x.getString("CheckTime").substring(0, 10));
        o.put("_inspectionTime", x.getString("CheckTime").substring(11));
        o.put("_samplingTime", x.getString("CheckTime"));
        return o;
    }

    /** The reports of one account, newest first. */
    private static JSONObject reports(Req r, HospitalData d) {
        String id = r.get("accountid");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : where(d.reports, x -> !id.isEmpty() && id.equals(x.getString("accountid")))) out.add(0, reportView(x));
        return page("OutputInfo", out, r);
    }

    private static JSONObject reportItems(Req r, HospitalData d) {
        JSONObject x = null;
        for (JSONObject y : list(d.reports)) if (y.getString("_reportid").equals(r.get("reportid"))) x = y;
        List<JSONObject> out = new ArrayList<>();
        if (x != null) {
            int sort = 0;
            for (JSONObject item : list(x.getJSONArray("items"))) {
                JSONObject o = copy(item);
                o.put("_reportid", x.getString("_reportid"));
                o.put("_itemSort", String.valueOf(++sort));
                o.put("_itemType", "");
                out.add(o);
            }
        }
        return page("OutputInfo", out, r);
    }
}
