/*
 * Part of HospitalServer, a stand-in for the hospital's back-end servers (the default RPC
 * endpoint, the HIS gateway /api/* and the queue server /publish/wapapi/*), which can't be had here.
 * Consultations (chatmessage.*), articles and notices (cmscontent.*, clinic.get_notice_by_hospitalid),
 * the disease library (disease.*) and version.mobileupdate.
 */
package com.hb.hostital.stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static com.hb.hostital.stubs.server.HospitalData.*;

final class ContentApi {
    private ContentApi() {
    }

    static JSONObject handle(String m, Req r, HospitalData d) {
        switch (m) {
            case "chatmessage.getchatmessagelist": return chatList(r, d);
            case "chatmessage.submitchatmessage": return ask(r, d);
            case "chatmessage.replymessage": return reply(r, d);
            case "cmscontent.getinfo": return article(r, d);
            case "cmscontent.getlist": return contents(r, d, r.has("type") ? r.get("type") : "");
            case "clinic.get_notice_by_hospitalid": return contents(r, d, "notice");
            case "disease.gettypelist": return diseaseTypes(r, d);
            case "disease.getlist": return diseases(r, d);
            case "disease.getinfo": return disease(r, d);
            case "version.mobileupdate": return version(r, d);
            default: return null;
        }
    }

    // ------------------------------------------------------------------ consultations

    /** The name of whoever has this id: a patient account, or a doctor. */
    private static String nameOf(HospitalData d, String id) {
        JSONObject a = d.account(id);
        if (a != null) return a.getString("Accountname");
        JSONObject doc = d.doctor(id);
        return doc == null ? "" : doc.getString("TrueName");
    }

    private static JSONObject chatView(JSONObject c, HospitalData d) {
        JSONObject o = obj();
        for (String k : new String[]{"ChatId", "AccountId", "AccountName", "DoctorId", "Title", "ChatContent", "CreateDate"}) {
            o.put(k, str(c.get(k)));
        }
        o.put("DoctorName", nameOf(d, c.getString("DoctorId")));
        o.put("IsAcccountIdDisplay", "1".equals(c.getString("IsAnonymity")) ? "0" : "1");
        o.put("ReplyCount", where(d.replies, x -> x.getString("ChatId").equals(c.getString("ChatId"))).size());
        return o;
    }

    /** chatid: the thread (ChatMessageInfo + replies); else accountid: my questions; else doctorid: questions to that doctor. */
    private static JSONObject chatList(Req r, HospitalData d) {
        String chatId = r.get("chatid"), account = r.get("accountid"), doctor = r.get("doctorid");
        List<JSONObject> out = new ArrayList<>();
        if (!chatId.isEmpty()) {
            JSONObject c = first(d.chats, "ChatId", chatId);
            if (c != null) {
                for (JSONObject x : where(d.replies, x -> x.getString("ChatId").equals(chatId))) out.add(copy(x));
            }
            JSONObject o = page("ChatMessageList", out, r);
            if (c != null) o.put("ChatMessageInfo", chatView(c, d));
            return o;
        }
        for (JSONObject c : list(d.chats)) {
            if (!account.isEmpty() ? account.equals(c.getString("AccountId"))
                    : !doctor.isEmpty() && doctor.equals(c.getString("DoctorId"))) out.add(chatView(c, d));
        }
        Collections.reverse(out);
        return page("ChatMessageList", out, r);
    }

    private static JSONObject ask(Req r, HospitalData d) {
        JSONObject a = d.account(r.get("accountid"));
        if (a == null) return nestedResult("0", "请先登录");
        if (d.doctor(r.get("doctorid")) == null) return nestedResult("0", "医生不存在");
        String text = r.get("chatcontent");
        if (text.isEmpty()) return nestedResult("0", "请输入咨询内容");
        JSONObject c = obj();
        c.put("ChatId", d.nextId());
        c.put("AccountId", a.getString("AccountId"));
        c.put("AccountName", a.getString("Accountname"));
        c.put("DoctorId", r.get("doctorid"));
        c.put("Title", r.has("title") ? r.get("title") : text.length() > 12 ? text.substring(0, 12) + "…" : text);
        c.put("ChatContent", text);
        c.put("CreateDate", now());
        c.put("IsAnonymity", "0".equals(r.get("isanonymity")) ? "0" : "1");
        d.chats.add(c);
        JSONObject o = nestedResult("1", "提交成功，请耐心等待医生回复");
        o.put("ChatId", c.getString("ChatId"));
        return o;
    }

    /** Only the asker or the doctor asked may reply. */
    private static JSONObject reply(Req r, HospitalData d) {
        JSONObject c = first(d.chats, "ChatId", r.get("chatid"));
        if (c == null) return nestedResult("0", "该咨询不存在");
        String who = r.get("accountid");
        if (!who.equals(c.getString("AccountId")) && !who.equals(c.getString("DoctorId"))) return nestedResult("0", "您无权回复该咨询");
        String text = r.get("replycontent");
        if (text.isEmpty()) return nestedResult("0", "请输入回复内容");
        JSONObject x = obj();
        x.put("ReplyId", d.nextId());
        x.put("ChatId", c.getString("ChatId"));
        x.put("AccountId", who);
        x.put("AccountName", nameOf(d, who));
        x.put("ChatContent", text);
        x.put("CreateDate", now());
        d.replies.add(x);
        return nestedResult("1", "回复成功");
    }

    // ------------------------------------------------------------------ articles and notices

    private static JSONObject contents(Req r, HospitalData d, String type) {
        String h = r.get("hospitalid");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list(d.contents)) {
            if ((type.isEmpty() || type.equals(c.getString("Type"))) && (h.isEmpty() || h.equals(c.getString("HospitalId")))) {
                JSONObject o = obj();
                for (String k : new String[]{"ContentId", "Title", "Author", "CreateDt", "HospitalId"}) o.put(k, c.getString(k));
                out.add(o);
            }
        }
        return page("CmsContentList", out, r);
    }

    private static JSONObject article(Req r, HospitalData d) {
        JSONObject c = first(d.contents, "ContentId", r.get("contentid"));
        if (c == null) return nestedResult("0", "文章不存在");
        JSONObject o = nestedResult("1", "");
        JSONObject info = obj();
        for (String k : new String[]{"ContentId", "Title", "Author", "CreateDt"}) info.put(k, c.getString(k));
        String body = c.getString("Views");
        info.put("Views", "1".equals(r.get("clearhtml")) ? body.replaceAll("<[^>]*>", "\n").replaceAll("\n+", "\n").trim() : body);
        o.put("CmsContentInfo", info);
        return o;
    }

    // ------------------------------------------------------------------ diseases

    /** parentid "0" gives the top level; diseaselevel, when sent, is the parent's level (children have level+1). */
    private static JSONObject diseaseTypes(Req r, HospitalData d) {
        String parent = r.has("parentid") ? r.get("parentid") : "0";
        int level = r.num("diseaselevel", -1);
        List<JSONObject> out = where(d.diseaseTypes, t -> parent.equals(t.getString("ParentId"))
                && (level < 0 || t.getIntValue("DiseaseTypeLevel") == level + 1));
        return page("DiseaseTypeList", out, r);
    }

    /** Diseases of a type (or of its sub-types), diseaselevel "0" 常见 / "1" 其他 when sent. */
    private static JSONObject diseases(Req r, HospitalData d) {
        Set<String> types = new HashSet<>();
        types.add(r.get("diseasetypeid"));
        for (JSONObject t : list(d.diseaseTypes)) if (types.contains(t.getString("ParentId"))) types.add(t.getString("DiseaseTypeId"));
        String level = r.get("diseaselevel");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject x : list(d.diseases)) {
            if (types.contains(x.getString("DiseaseTypeId")) && (level.isEmpty() || level.equals(x.getString("DiseaseLevel")))) {
                JSONObject o = copy(x);
                o.remove("Departments");
                out.add(o);
            }
        }
        return page("DiseaseList", out, r);
    }

    private static JSONObject disease(Req r, HospitalData d) {
        JSONObject x = first(d.diseases, "DiseaseId", r.get("diseaseid"));
        if (x == null) return nestedResult("0", "疾病信息不存在");
        JSONObject info = copy(x);
        info.remove("Departments");
        info.put("WebUri", "");
        JSONObject o = nestedResult("1", "");
        o.put("DiseaseInfo", info);
        return o;
    }

    // ------------------------------------------------------------------ version

    /** Compares the sent version number (versionid / versioncode / version) with the seed's VersionId. */
    private static JSONObject version(Req r, HospitalData d) {
        JSONObject v = d.version;
        int latest = v.getIntValue("VersionId");
        String sent = r.any("versionid", "versioncode", "version", "clientversion");
        int mine;
        try {
            mine = sent.isEmpty() ? 0 : Integer.parseInt(sent.replaceAll("\\..*", ""));
        } catch (NumberFormatException e) {
            mine = 0;
        }
        boolean newer = mine < latest;
        JSONObject o = nestedResult(newer ? "1" : "0", newer ? "发现新版本" + v.getString("VersionName") : "已是最新版本");
        JSONObject out = obj();
        out.put("VersionId", v.getString("VersionId"));
        out.put("VersionName", v.getString("VersionName"));
        out.put("DownloadPath", "http://" + r.host + v.getString("DownloadPath"));
        out.put("Description", v.getString("Description"));
        o.put("Version", out);
        return o;
    }
}
