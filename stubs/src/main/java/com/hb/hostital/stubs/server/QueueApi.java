/*
 * Part of HospitalServer, a stand-in for the hospital's back-end servers (the default RPC
 * endpoint, the HIS gateway /api/* and the queue server /publish/wapapi/*), which can't be had here.
 * The queue server /publish/wapapi/<Groups|Find|Queues|QueueCount>. Each call carries
 * one parameter Data = "<json payload>&sign=<hex>"; the signature is ignored.
 */
package com.hb.hostital.stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.hb.hostital.stubs.server.HospitalData.*;

final class QueueApi {
    private QueueApi() {
    }

    static JSONObject handle(String name, Req r, HospitalData d) {
        Payload p = new Payload(r);
        switch (name) {
            case "groups": return groups(p, r, d);
            case "find": return find(p, d);
            case "queues": return waiting(p, d);
            case "queuecount": return counts(p, d);
            default: return null;
        }
    }

    /** The JSON before "&sign=" in Data (raw, or Base64 as a fallback); plain parameters as a second source. */
    static final class Payload {
        final JSONObject json;
        final Req r;

        Payload(Req r) {
            this.r = r;
            String s = r.get("data");
            int i = s.indexOf("&sign=");
            if (i >= 0) s = s.substring(0, i);
            if (!s.contains("{")) {
                try {
                    s = new String(Base64.getDecoder().decode(s.replace(' ', '+')), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException ignored) {
                    // not Base64 either
                }
            }
            JSONObject j = null;
            int a = s.indexOf('{'), b = s.lastIndexOf('}');
            if (a >= 0 && b > a) {
                try {
                    j = JSON.parseObject(s.substring(a, b + 1));
                } catch (RuntimeException ignored) {
                    // broken payload: treat as empty
                }
            }
            json = j == null ? new JSONObject() : j;
        }

        String get(String key) {
            for (Map.Entry<String, Object> e : json.entrySet()) {
                if (e.getKey().equalsIgnoreCase(key)) return e.getValue() == null ? "" : String.valueOf(e.getValue()).trim();
            }
            return r.get(key);
        }

        int num(String key) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private static JSONObject answer(boolean ok, String error, List<JSONObject> data) {
        JSONObject o = obj();
        o.put("Result", ok ? "true" : "false");
        o.put("Error", error);
        o.put("Data", new JSONArray(new ArrayList<>(data)));
        return o;
    }

    private static String mask(String name) {
        return name == null || name.isEmpty() ? "" : name.charAt(0) + "*".repeat(Math.max(1, name.length() - 1));
    }

    private static List<JSONObject> patients(JSONObject q) {
        return list(q.getJSONArray("patients"));
    }

    private static JSONObject groups(Payload p, Req r, HospitalData d) {
        int channel = p.num("ChannelId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : list(d.queueGroups)) {
            if (channel != 0 && channel != g.getIntValue("ChannelId")) continue;
            JSONObject o = obj();
            o.put("Id", g.getIntValue("Id"));
            o.put("Name", g.getString("Name"));
            out.add(o);
        }
        JSONObject o = page("Data", out, r);
        o.put("Result", "true");
        o.put("Error", "");
        return o;
    }

    private static JSONObject item(JSONObject q, JSONObject patient) {
        JSONObject o = obj();
        o.put("QueueId", q.getIntValue("QueueId"));
        o.put("QueueNameId", q.getIntValue("QueueNameId"));
        o.put("QueueName", q.getString("QueueName"));
        o.put("RoomName", q.getString("RoomName"));
        o.put("EmployeeName", q.getString("EmployeeName"));
        o.put("CallType", q.getString("CallType"));
        o.put("State", q.getIntValue("State"));
        o.put("Number", patient == null ? 0 : patient.getIntValue("Number"));
        o.put("PriorityLast", patient == null ? "普通" : patient.getString("Priority"));
        o.put("Name", patient == null ? "" : mask(patient.getString("Name")));
        o.put("Ahead", patient == null ? patients(q).size() : patients(q).indexOf(patient));
        return o;
    }

    /** By IdType + IdNumber (logged-in user), or by QueueId (QR scan; then the queue's last number). */
    private static JSONObject find(Payload p, HospitalData d) {
        int queueId = p.num("QueueId");
        String idType = p.get("IdType"), idNumber = p.get("IdNumber");
        if (queueId <= 0 && idNumber.isEmpty()) return answer(false, "缺少证件号码", new ArrayList<>());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : list(d.queues)) {
            if (queueId > 0 && queueId != q.getIntValue("QueueId")) continue;
            if (idNumber.isEmpty()) {
                List<JSONObject> ps = patients(q);
                out.add(item(q, ps.isEmpty() ? null : ps.get(ps.size() - 1)));
                continue;
            }
            for (JSONObject x : patients(q)) {
                if (idNumber.equalsIgnoreCase(x.getString("IdNumber")) && (idType.isEmpty() || idType.equals(x.getString("IdType")))) {
                    out.add(item(q, x));
                }
            }
        }
        return out.isEmpty() ? answer(false, "没有找到您的排队信息", out) : answer(true, "", out);
    }

    /** The waiting list of one queue in order; with IdNumber or Number it ends at that patient. */
    private static JSONObject waiting(Payload p, HospitalData d) {
        int queueId = p.num("QueueId"), nameId = p.num("QueueNameId"), number = p.num("Number");
        String idNumber = p.get("IdNumber");
        for (JSONObject q : list(d.queues)) {
            if ((queueId > 0 && queueId != q.getIntValue("QueueId")) || (nameId > 0 && nameId != q.getIntValue("QueueNameId"))
                    || (queueId <= 0 && nameId <= 0)) continue;
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject x : patients(q)) {
                JSONObject o = obj();
                o.put("Name", mask(x.getString("Name")));
                o.put("Number", x.getIntValue("Number"));
                o.put("Priority", x.getString("Priority"));
                o.put("Status", x.getString("Status"));
                o.put("QueueId", q.getIntValue("QueueId"));
                out.add(o);
                if ((!idNumber.isEmpty() && idNumber.equalsIgnoreCase(x.getString("IdNumber")))
                        || (number > 0 && number == x.getIntValue("Number"))) break;
            }
            return answer(true, "", out);
        }
        return answer(false, "队列不存在", new ArrayList<>());
    }

    /** Number of waiting patients per queue of one group (waiting area). */
    private static JSONObject counts(Payload p, HospitalData d) {
        int group = p.num("GroupId");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject q : list(d.queues)) {
            if (group != q.getIntValue("GroupId")) continue;
            JSONObject o = obj();
            o.put("QueueId", q.getIntValue("QueueId"));
            o.put("QueueNameId", q.getIntValue("QueueNameId"));
            o.put("QueueName", q.getString("QueueName"));
            o.put("RoomName", q.getString("RoomName"));
            o.put("QueueCount", patients(q).size());
            out.add(o);
        }
        return first(d.queueGroups, "Id", String.valueOf(group)) == null
                ? answer(false, "候诊区不存在", out) : answer(true, "", out);
    }
}
