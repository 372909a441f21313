/*
 * Part of HospitalServer, a stand-in for the hospital's back-end servers (the default RPC
 * endpoint, the HIS gateway /api/* and the queue server /publish/wapapi/*), which can't be had here.
 * Departments, doctors, clinic slots, booking and cancelling, follows (attention.*) and the
 * doctor-side patient records (clinicAppointment.*).
 */
package com.hb.hostital.stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.hb.hostital.stubs.server.HospitalData.*;

final class ClinicApi {
    private ClinicApi() {
    }

    static JSONObject handle(String m, Req r, HospitalData d) {
        switch (m) {
            case "departments.getdepartmentlist": return departments(r, d, "1");
            case "departments.getcheckdepartmentlist": return departments(r, d, "2");
            case "departments.get_list_by_diseaseid": return departmentsByDisease(r, d);
            case "doctor.get_list_by_departid": return doctors(r, d);
            case "doctor.get_list_by_diseaseid": return doctorsByDisease(r, d);
            case "doctor.emp_maillist": return mailList(r, d);
            case "clinic.registgetlistbycliniclabelid": return slots(r, d);
            case "clinic.books_order_by_patientid":
            case "clinic.booksorder": return book(r, d);
            case "clinic.booksorderquery": return myBookings(r, d);
            case "clinic.cancel_clinic_books_prompt": return cancel(r, d);
            case "attention.isattentioncliniclabel": return isFollowing(r, d);
            case "attention.userattentionadd": return follow(r, d);
            case "attention.userattentiondel": return unfollow(r, d);
            case "attention.getuserattentionlist": return followList(r, d);
            case "clinicappointment.getdiseaseinfobydiseaseid": return patientInfo(r, d);
            case "clinicappointment.getclinicappointmentreccord": return patientRecords(r, d);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ departments and doctors

    private static JSONObject deptView(JSONObject x, HospitalData d) {
        JSONObject o = obj();
        o.put("departmentid", x.getString("departmentid"));
        o.put("hospitalid", d.hospitalId);
        o.put("departmentname", x.getString("departmentname"));
        o.put("departmentalias", "");
        o.put("departmenttype", x.getString("departmenttype"));
        o.put("departmenttypename", "2".equals(x.getString("departmenttype")) ? "检查科室" : "门诊科室");
        o.put("inputcode", x.getString("inputcode"));
        return o;
    }

    /** type "1" = clinics, "2" = examination departments; only for our hospitalid (or none sent). */
    private static JSONObject departments(Req r, HospitalData d, String type) {
        String h = r.get("hospitalid");
        List<JSONObject> out = new ArrayList<>();
        if (h.isEmpty() || h.equals(d.hospitalId)) {
            for (JSONObject x : where(d.departments, x -> type.equals(x.getString("departmenttype")))) out.add(deptView(x, d));
        }
        return page("departList", out, r);
    }

    private static List<String> diseaseDepts(Req r, HospitalData d) {
        JSONObject dis = first(d.diseases, "DiseaseId", r.get("diseaseid"));
        return dis == null ? Collections.emptyList() : dis.getJSONArray("Departments").toJavaList(String.class);
    }

    private static JSONObject departmentsByDisease(Req r, HospitalData d) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : diseaseDepts(r, d)) {
            JSONObject x = d.dept(id);
            if (x == null) continue;
            JSONObject o = obj();
            o.put("DepartmentID", id);
            o.put("HospitalID", d.hospitalId);
            o.put("HospitalName", d.hospitalName);
            o.put("DepartmentName", x.getString("departmentname"));
            o.put("Introduce", str(x.get("Introduce")));
            o.put("LogoUri", r.image("dept" + id));
            out.add(o);
        }
        return page("Datas", out, r);
    }

    /** Filters (all optional, combined): departmentid, doctornamekey (name, department or specialty), doctorid. */
    private static JSONObject doctors(Req r, HospitalData d) {
        String dept = r.get("departmentid"), key = r.get("doctornamekey"), id = r.get("doctorid");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : list(d.doctors)) {
            if (!dept.isEmpty() && !dept.equals(x.getString("DepartmentId"))) continue;
            if (!id.isEmpty() && !id.equals(x.getString("AccountId"))) continue;
            if (!key.isEmpty() && !(x.getString("TrueName").contains(key) || x.getString("Specialty").contains(key)
                    || d.deptName(x.getString("DepartmentId")).contains(key))) continue;
            out.add(d.doctorView(x, r));
        }
        return page("doctorList", out, r);
    }

    private static JSONObject doctorsByDisease(Req r, HospitalData d) {
        List<String> depts = diseaseDepts(r, d);
        List<JSONObject> out = new ArrayList<>();
        for (String dept : depts) {
            for (JSONObject x : where(d.doctors, x -> dept.equals(x.getString("DepartmentId")))) out.add(d.doctorView(x, r));
        }
        return page("doctorList", out, r);
    }

    /** Doctors and other staff of a department with their phone numbers (DoctorTelephoneBean). */
    private static JSONObject mailList(Req r, HospitalData d) {
        String dept = r.get("departmentid");
        List<JSONObject> people = new ArrayList<>(list(d.doctors));
        people.addAll(list(d.staff));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : people) {
            if (!dept.isEmpty() && !dept.equals(x.getString("DepartmentId"))) continue;
            JSONObject o = obj();
            o.put("AttId", "");
            o.put("AccountId", x.getString("AccountId"));
            o.put("Avatar", r.image(x.getString("Photo")));
            o.put("DepartmentName", d.deptName(x.getString("DepartmentId")));
            o.put("TrueName", x.getString("TrueName"));
            o.put("TitleName", x.getString("TitleName"));
            o.put("Telephone", str(x.get("Telephone")));
            o.put("HospitalId", d.hospitalId);
            out.add(o);
        }
        return page("doctorList", out, r);
    }

    // ------------------------------------------------------------------ slots and bookings

    private static JSONObject slots(Req r, HospitalData d) {
        String label = r.get("cliniclabelid"), today = d.today.toString();
        List<JSONObject> out = where(d.slots, s -> label.equals(s.getString("cliniclabelid"))
                && s.getString("clinicdate").compareTo(today) >= 0);
        return page("RegistGetList", out, r);
    }

    /** patientId, clinicLabelId, clinicDate (yyyy-M-d ok), timePartType, timePart, cardnum (optional), returnvisitid. */
    private static JSONObject book(Req r, HospitalData d) {
        JSONObject a = d.account(r.get("patientid"));
        if (a == null) return nestedResult("0", "请先登录");
        if (r.has("hospitalid") && !r.get("hospitalid").equals(d.hospitalId)) return nestedResult("0", "医院不存在");
        String label = r.get("cliniclabelid"), type = r.get("timeparttype"), part = r.get("timepart");
        LocalDate day = date(r.get("clinicdate"));
        if (label.isEmpty() || day == null) return nestedResult("0", "预约信息不完整，请重新选择时段");
        if (!day.isAfter(d.today.minusDays(1))) return nestedResult("0", "不能预约已过去的日期");
        if (r.has("returnvisitid") && !r.get("returnvisitid").matches("[123]")) return nestedResult("0", "就诊类型不正确");
        String cardnum = r.get("cardnum");
        if (!cardnum.isEmpty()) {
            JSONObject c = first(d.cards, "cardnum", cardnum);
            if (c == null || !a.getString("AccountId").equals(c.getString("patientid"))) return nestedResult("0", "就诊卡不属于当前账户");
        }
        String date = day.toString();
        List<JSONObject> cand = where(d.slots, s -> label.equals(s.getString("cliniclabelid")) && date.equals(s.getString("clinicdate"))
                && (type.isEmpty() || type.equals(s.getString("timeparttype"))) && (part.isEmpty() || part.equals(s.getString("timepart"))));
        if (cand.isEmpty()) return nestedResult("0", "该时段没有号源，请选择其他时段");
        JSONObject slot = null;
        for (JSONObject s : cand) {
            for (JSONObject b : list(d.bookings)) {
                if ("0".equals(b.getString("Status")) && a.getString("AccountId").equals(b.getString("PatientId"))
                        && label.equals(b.getString("ClinicLableId")) && date.equals(b.getString("ClinicDate"))
                        && s.getString("timeparttype").equals(b.getString("Timeparttype"))
                        && s.getString("timepart").equals(b.getString("Timepart"))) {
                    return nestedResult("0", "您已预约过该时段，请勿重复预约");
                }
            }
            if (slot == null && s.getIntValue("AppointmentNum") < s.getIntValue("AppointmentLimits")) slot = s;
        }
        if (slot == null) return nestedResult("0", "该时段号源已约满，请选择其他时段");
        slot.put("AppointmentNum", String.valueOf(slot.getIntValue("AppointmentNum") + 1));

        JSONObject b = obj();
        b.put("AppointmentId", d.hospitalId.substring(0, 7) + String.format("%06d", Integer.parseInt(d.nextId())));
        b.put("PatientId", a.getString("AccountId"));
        b.put("ClinicDate", date);
        b.put("Timeparttype", slot.getString("timeparttype"));
        b.put("TimeparttypeName", slot.getString("timeparttypeName"));
        b.put("Timepart", slot.getString("timepart"));
        b.put("ClinicLableId", label);
        b.put("ClinicLableName", slot.getString("cliniclabelname"));
        b.put("ClinicLabelTypeId", slot.getString("ClinicLabelTypeId"));
        b.put("DepartmentId", slot.getString("DepartmentId"));
        b.put("DepartmentName", slot.getString("DepartmentName"));
        b.put("DoctorId", slot.getString("doctorId"));
        b.put("DoctorName", slot.getString("doctorName"));
        b.put("DoctorTitleName", slot.getString("DoctorTitleName"));
        b.put("HospitalId", d.hospitalId);
        b.put("HospitalName", d.hospitalName);
        b.put("RecordAddressTip", "门诊楼" + slot.getString("DepartmentName"));
        b.put("RecordTip", "请于" + date + " " + slot.getString("timeparttypeName") + " " + slot.getString("timepart")
                + "前30分钟到" + slot.getString("DepartmentName") + "分诊台取号");
        b.put("CreateTime", now());
        b.put("Status", "0");
        b.put("StatusName", "待赴约");
        b.put("CardNum", cardnum);
        b.put("ReturnVisitId", r.has("returnvisitid") ? r.get("returnvisitid") : "1");
        b.put("ChannelType", r.get("channceltype"));
        d.bookings.add(b);

        JSONObject o = nestedResult("1", "预约成功，预约号" + b.getString("AppointmentId") + "，" + b.getString("RecordTip"));
        o.put("clinicSuccessResultInfo", copy(b));
        return o;
    }

    private static JSONObject myBookings(Req r, HospitalData d) {
        String pid = r.get("patientid");
        String h = r.get("hospitalid");
        List<JSONObject> out = where(d.bookings, b -> !pid.isEmpty() && pid.equals(b.getString("PatientId"))
                && (h.isEmpty() || h.equals(b.getString("HospitalId"))));
        Collections.reverse(out);
        return page("orderQuery", out, r);
    }

    /** RetMsg is "<code>&<text>"; the app treats "成功" in it as success. */
    private static JSONObject cancel(Req r, HospitalData d) {
        JSONObject b = first(d.bookings, "AppointmentId", r.get("appointmentid"));
        if (b == null || !b.getString("PatientId").equals(r.get("patientid"))) return nestedResult("0", "0&没有找到该预约记录");
        if (!"0".equals(b.getString("Status"))) return nestedResult("0", "0&该预约当前状态（" + b.getString("StatusName") + "）不能取消");
        LocalDate day = date(b.getString("ClinicDate"));
        if (day != null && day.isBefore(d.today)) return nestedResult("0", "0&已过就诊日期，不能取消");
        b.put("Status", "3");
        b.put("StatusName", "个人已取消");
        b.put("CancelReasonId", r.get("reasonid"));
        for (JSONObject s : list(d.slots)) {
            if (s.getString("cliniclabelid").equals(b.getString("ClinicLableId")) && s.getString("clinicdate").equals(b.getString("ClinicDate"))
                    && s.getString("timeparttype").equals(b.getString("Timeparttype")) && s.getString("timepart").equals(b.getString("Timepart"))) {
                s.put("AppointmentNum", String.valueOf(Math.max(0, s.getIntValue("AppointmentNum") - 1)));
            }
        }
        return nestedResult("1", "1&取消预约成功");
    }

    // ------------------------------------------------------------------ follows

    private static JSONObject findFollow(HospitalData d, String patient, String doctor) {
        for (JSONObject x : list(d.follows)) {
            if (x.getString("patientid").equals(patient) && x.getString("doctorid").equals(doctor)) return x;
        }
        return null;
    }

    private static JSONObject isFollowing(Req r, HospitalData d) {
        return findFollow(d, r.get("patientid"), r.get("doctorid")) != null ? flatResult(1, "已关注") : flatResult(0, "未关注");
    }

    private static JSONObject follow(Req r, HospitalData d) {
        String p = r.get("patientid"), doc = r.get("doctorid");
        if (d.account(p) == null) return flatResult(0, "请先登录");
        if (d.doctor(doc) == null) return flatResult(0, "医生不存在");
        if (findFollow(d, p, doc) != null) return flatResult(0, "已关注");
        JSONObject x = obj();
        x.put("attid", d.nextId());
        x.put("patientid", p);
        x.put("doctorid", doc);
        x.put("createtime", now());
        d.follows.add(x);
        return flatResult(1, "关注成功");
    }

    private static JSONObject unfollow(Req r, HospitalData d) {
        JSONObject x = findFollow(d, r.get("patientid"), r.get("doctorid"));
        if (x == null) return flatResult(0, "未关注该医生");
        d.follows.remove(x);
        return flatResult(1, "已取消关注");
    }

    /** One item shape that fits both AttentionBean and DoctorListBean. */
    private static JSONObject followList(Req r, HospitalData d) {
        String p = r.get("patientid"), h = r.get("hospitalid");
        List<JSONObject> out = new ArrayList<>();
        if (h.isEmpty() || h.equals(d.hospitalId)) {
            List<JSONObject> mine = where(d.follows, x -> x.getString("patientid").equals(p));
            Collections.reverse(mine);
            for (JSONObject x : mine) {
                JSONObject doc = d.doctor(x.getString("doctorid"));
                if (doc == null) continue;
                JSONObject o = d.doctorView(doc, r);
                o.put("attid", x.getString("attid"));
                o.put("doctorid", x.getString("doctorid"));
                o.put("createtime", x.getString("createtime"));
                out.add(o);
            }
        }
        return page("doctorList", out, r);
    }

    // ------------------------------------------------------------------ doctor side: patients

    /** The patient's profile for a doctor (memPatientInfo / PatientBean). */
    private static JSONObject patientInfo(Req r, HospitalData d) {
        JSONObject a = d.account(r.get("patientid"));
        if (a == null || !"1".equals(a.getString("Accounttypeid"))) return nestedResult("0", "没有该患者的信息");
        JSONObject o = nestedResult("1", "");
        JSONObject p = obj();
        p.put("patientId", a.getString("AccountId"));
        p.put("name", a.getString("Accountname"));
        p.put("sexId", str(a.get("sex")));
        LocalDate birth = date(str(a.get("DateOfBirth")));
        p.put("age", birth == null ? "" : String.valueOf(Period.between(birth, d.today).getYears()));
        p.put("mobileTelephone", str(a.get("Mobiletelephone")));
        p.put("avatar", r.image("p" + a.getString("AccountId")));
        p.put("relation", "本人");
        o.put("memPatientInfo", p);
        return o;
    }

    /** state "0" = all bookings with this doctor, "1" = visits (Status 1 已确认赴约). */
    private static JSONObject patientRecords(Req r, HospitalData d) {
        String doc = r.get("doctorid"), pid = r.get("patientid"), state = r.get("state");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : list(d.bookings)) {
            if (!b.getString("DoctorId").equals(doc) || (!pid.isEmpty() && !pid.equals(b.getString("PatientId")))) continue;
            if ("1".equals(state) && !"1".equals(b.getString("Status"))) continue;
            JSONObject o = obj();
            o.put("appointmentid", b.getString("AppointmentId"));
            o.put("departmentName", b.getString("DepartmentName"));
            o.put("clinicDate", b.getString("ClinicDate") + " " + b.getString("Timepart").split("-")[0]);
            o.put("statusName", b.getString("StatusName"));
            o.put("patientId", b.getString("PatientId"));
            o.put("doctorName", b.getString("DoctorName"));
            out.add(o);
        }
        Collections.reverse(out);
        return page("ClinicAppointmentList", out, r);
    }
}
