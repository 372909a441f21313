/*
 * Part of HospitalServer, a stand-in for the hospital's back-end servers (the default RPC
 * endpoint, the HIS gateway /api/* and the queue server /publish/wapapi/*), which can't be had here.
 * users.*: login, profile, passwords, SMS, registration and medical cards.
 */
package com.hb.hostital.stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.List;

import static com.hb.hostital.stubs.server.HospitalData.*;

final class UserApi {
    private UserApi() {
    }

    static JSONObject handle(String m, Req r, HospitalData d) {
        switch (m) {
            case "users.login": return login(r, d);
            case "users.getinfobyaccountid": return getInfo(r, d);
            case "users.setinfo": return setInfo(r, d);
            case "users.findloginpwd": return findPwd(r, d);
            case "users.sendsms": return sendSms(r, d);
            case "users.usercardlist": return cardList(r, d);
            case "users.cardband": return cardBand(r, d);
            case "users.cardbandbyinfo": return cardBandByInfo(r, d);
            case "users.cardbandbyuserinfo": return cardBandByUserInfo(r, d);
            case "users.existsbyloginname": return exists(r, d);
            case "users.register": return register(r, d);
            case "users.setloginpwd": return setPwd(r, d);
            default: return null;
        }
    }

    private static boolean pwdOk(JSONObject a, String md5) {
        return !md5.isEmpty() && md5.equalsIgnoreCase(a.getString("pwd"));
    }

    /** logintype "0" 用户名, "1-x" card number, "2-x" ID document of type x; loginpwd is md5. */
    private static JSONObject login(Req r, HospitalData d) {
        String name = r.get("loginname"), type = r.get("logintype");
        JSONObject a;
        if (type.startsWith("1")) {
            JSONObject card = first(d.cards, "cardnum", name);
            if (card == null) return nestedResult("0", "卡");
            a = d.account(card.getString("patientid"));
            if (a == null) return nestedResult("2", "该卡尚未绑定账户，请填写个人信息完成绑定");
        } else if (type.startsWith("2")) {
            String idType = type.length() > 2 ? type.substring(2) : "1";
            a = null;
            for (JSONObject x : list(d.accounts)) {
                if (!name.isEmpty() && name.equalsIgnoreCase(x.getString("IdNumber"))
                        && idType.equals(x.getString("IdNumberTypeId"))) a = x;
            }
            if (a == null) return nestedResult("0", "证件");
        } else {
            a = d.accountByName(name);
            if (a == null) return nestedResult("0", "用户名");
        }
        if (!pwdOk(a, r.get("loginpwd"))) return nestedResult("0", "密码错误，请重新输入");
        JSONObject o = nestedResult("1", "登录成功");
        JSONObject u = obj();
        u.put("Patientid", a.getString("AccountId"));
        u.put("PatientName", a.getString("Accountname"));
        u.put("LoginName", a.getString("LoginName"));
        u.put("Hospitalid", d.hospitalId);
        u.put("LoginType", type.isEmpty() ? "0" : type);
        u.put("LoginInput", name);
        u.put("Accounttypeid", a.getString("Accounttypeid"));
        o.put("UserLoginInfo", u);
        return o;
    }

    private static JSONObject getInfo(Req r, HospitalData d) {
        JSONObject a = d.account(r.get("accountid"));
        if (a == null) return nestedResult("0", "账户不存在");
        JSONObject o = nestedResult("1", "");
        o.put("UserInfo", d.userInfo(a));
        return o;
    }

    private static final String[][] INFO_PARAMS = {
            {"sex", "sex"}, {"nationid", "NationId"}, {"marriageid", "MarriageID"}, {"occupationid", "OccupationId"},
            {"idnumbertypeid", "IdNumberTypeId"}, {"idnumber", "IdNumber"}, {"dateofbirth", "DateOfBirth"},
            {"zipcode", "ZipCode"}, {"mobiletelephone", "Mobiletelephone"}, {"fixedtelephone", "FixedTelephone"},
            {"email", "Email"}, {"mailingaddress", "MailingAddress"}, {"truename", "Accountname"}};

    /** Updates the sent (non-empty) profile fields; a doctor's AccountId also updates the doctor's Telephone. */
    private static JSONObject setInfo(Req r, HospitalData d) {
        String id = r.get("accountid");
        JSONObject a = d.account(id), doc = d.doctor(id);
        if (a == null && doc == null) return flatResult(0, "账户不存在");
        String mobile = r.get("mobiletelephone");
        if (!mobile.isEmpty() && !mobile.matches("[1-9]\\d{10}")) return flatResult(0, "手机号码格式不正确");
        if (r.has("sex") && !r.get("sex").matches("[012]")) return flatResult(0, "性别不正确");
        if (r.has("email") && !r.get("email").contains("@")) return flatResult(0, "邮箱格式不正确");
        if (r.has("idnumbertypeid") && d.dict("idtype", r.get("idnumbertypeid")).isEmpty()) return flatResult(0, "证件类型不正确");
        String idType = r.has("idnumbertypeid") ? r.get("idnumbertypeid") : a == null ? "1" : a.getString("IdNumberTypeId");
        if (r.has("idnumber") && "1".equals(idType) && !idCardOk(r.get("idnumber"))) return flatResult(0, "身份证号格式不正确");
        LocalDate birth = r.has("dateofbirth") ? date(r.get("dateofbirth")) : null;
        if (r.has("dateofbirth") && (birth == null || birth.isAfter(d.today))) return flatResult(0, "出生日期不正确");
        if (a != null) {
            for (String[] p : INFO_PARAMS) if (r.has(p[0])) a.put(p[1], r.get(p[0]));
            if (birth != null) a.put("DateOfBirth", birth.toString());
        }
        if (doc != null && !mobile.isEmpty()) doc.put("Telephone", mobile);
        return flatResult(1, "修改成功");
    }

    static boolean idCardOk(String s) {
        return s.matches("\\d{15}|\\d{17}[\\dxX]");
    }

    private static JSONObject findPwd(Req r, HospitalData d) {
        JSONObject a = d.accountByName(r.any("logininput", "loginname"));
        if (a == null) return flatResult(0, "用户名不存在");
        String email = r.get("email");
        if (email.isEmpty() || !email.equalsIgnoreCase(a.getString("Email"))) return flatResult(0, "邮箱与注册邮箱不一致");
        // Only records the reset mail in d.mails instead of sending it, as sendSms does with
        // texts.
        d.mails.add(email + ": 请点击链接重置" + a.getString("LoginName") + "的登录密码");
        return flatResult(1, "密码修改链接已发送到您的邮箱");
    }

    /** Records the message instead of sending it (receivenum is never set by the app, so it may be empty). */
    private static JSONObject sendSms(Req r, HospitalData d) {
        String text = r.get("smscontent"), to = r.get("receivenum");
        if (text.isEmpty()) return flatResult(0, "短信内容不能为空");
        if (!to.isEmpty() && !to.matches("1\\d{10}")) return flatResult(0, "接收号码不正确");
        d.sms.add(text);
        return flatResult(1, "短信已发送");
    }

    private static JSONObject cardList(Req r, HospitalData d) {
        String id = r.get("accountid");
        boolean picking = "1".equals(r.get("optype"));
        List<JSONObject> l = where(d.cards, c -> !id.isEmpty() && id.equals(c.getString("patientid"))
                && (!picking || "正常".equals(c.getString("status"))));
        List<JSONObject> out = new java.util.ArrayList<>();
        for (JSONObject c : l) {
            JSONObject o = obj();
            for (String k : new String[]{"patientid", "cardtypeid", "cardnum", "clinicnum", "logicnum", "status", "createdate"}) {
                o.put(k, str(c.get(k)));
            }
            o.put("cardpassword", "");
            out.add(o);
        }
        return page("CardList", out, r);
    }

    private static JSONObject cardBand(Req r, HospitalData d) {
        JSONObject a = d.account(r.get("accountid"));
        if (a == null) return flatResult(0, "账户不存在，请重新登录");
        JSONObject c = first(d.cards, "cardnum", r.get("cardnum"));
        if (c == null) return flatResult(0, "卡号不存在");
        String owner = str(c.get("patientid"));
        if (owner.equals(a.getString("AccountId"))) return flatResult(0, "该卡已绑定到当前账户");
        if (!owner.isEmpty()) return flatResult(0, "该卡已被其他账户绑定");
        if (!r.get("password").equalsIgnoreCase(md5(str(c.get("cardpassword"))))) return flatResult(0, "卡密码错误");
        if (r.has("truename") && !r.get("truename").equals(c.getString("truename"))) return flatResult(0, "姓名与卡信息不符");
        bind(c, a.getString("AccountId"));
        if (r.has("telephone")) c.put("telephone", r.get("telephone"));
        return flatResult(1, "绑定成功");
    }

    /** Login with an unbound card (Result "2") leads here: create an account for the card, or answer 2 when the ID number already has one. */
    private static JSONObject cardBandByInfo(Req r, HospitalData d) {
        JSONObject c = first(d.cards, "cardnum", r.get("cardnum"));
        if (c == null) return flatResult(0, "卡号不存在");
        if (!str(c.get("patientid")).isEmpty()) return flatResult(0, "该卡已绑定账户，请直接登录");
        String name = r.get("truename"), idNumber = r.get("idnumber");
        if (name.isEmpty()) return flatResult(0, "请输入真实姓名");
        if (!name.equals(c.getString("truename"))) return flatResult(0, "姓名与卡信息不符");
        if (!idCardOk(idNumber)) return flatResult(0, "身份证号格式不正确");
        for (JSONObject a : list(d.accounts)) {
            if (idNumber.equalsIgnoreCase(a.getString("IdNumber"))) {
                return flatResult(2, c.getString("cardnum") + "|" + c.getString("clinicnum") + "|" + c.getString("logicnum")
                        + "|" + a.getString("LoginName"));
            }
        }
        String login = r.get("username");
        if (login.isEmpty()) return flatResult(0, "请输入用户名");
        if (d.accountByName(login) != null) return flatResult(0, "用户名已存在");
        if (r.get("password").isEmpty()) return flatResult(0, "请输入密码");
        JSONObject a = newAccount(d, login, r.get("password"), name);
        a.put("IdNumberTypeId", r.has("idtype") ? r.get("idtype") : "1");
        a.put("IdNumber", idNumber);
        if (idNumber.length() == 18) {
            a.put("DateOfBirth", idNumber.substring(6, 10) + "-" + idNumber.substring(10, 12) + "-" + idNumber.substring(12, 14));
            a.put("sex", (idNumber.charAt(16) - '0') % 2 == 1 ? "1" : "2");
        }
        a.put("Mobiletelephone", r.get("telephone"));
        bind(c, a.getString("AccountId"));
        return flatResult(1, "绑定成功");
    }

    private static JSONObject cardBandByUserInfo(Req r, HospitalData d) {
        JSONObject c = first(d.cards, "cardnum", r.get("cardnum"));
        if (c == null) return flatResult(0, "卡号不存在");
        if ((r.has("clinicnum") && !r.get("clinicnum").equals(c.getString("clinicnum")))
                || (r.has("logicnum") && !r.get("logicnum").equals(c.getString("logicnum")))) return flatResult(0, "卡信息不一致");
        if (!str(c.get("patientid")).isEmpty()) return flatResult(0, "该卡已绑定账户，请直接登录");
        JSONObject a = d.accountByName(r.get("loginname"));
        if (a == null) return flatResult(0, "用户名不存在");
        if (!pwdOk(a, r.get("password"))) return flatResult(0, "密码错误");
        bind(c, a.getString("AccountId"));
        return flatResult(1, "绑定成功");
    }

    /** The card now belongs to the account, bound as of now (the card list shows createdate). */
    private static void bind(JSONObject c, String accountId) {
        c.put("patientid", accountId);
        c.put("createdate", now().replace(' ', 'T'));
    }

    private static JSONObject newAccount(HospitalData d, String login, String pwdMd5, String name) {
        int max = 1000;
        for (JSONObject a : list(d.accounts)) {
            if ("1".equals(a.getString("Accounttypeid"))) {
                try {
                    max = Math.max(max, Integer.parseInt(a.getString("AccountId")));
                } catch (NumberFormatException ignored) {
                    // non-numeric ids are skipped
                }
            }
        }
        JSONObject a = obj();
        a.put("AccountId", String.valueOf(max + 1));
        a.put("LoginName", login);
        a.put("pwd", pwdMd5.toLowerCase());
        a.put("Accounttypeid", "1");
        a.put("Accountname", name);
        a.put("sex", "0");
        a.put("IdNumberTypeId", "1");
        d.accounts.add(a);
        return a;
    }

    /** Result 1 = the name is taken, 0 = free. */
    private static JSONObject exists(Req r, HospitalData d) {
        String name = r.get("loginname");
        if (name.isEmpty()) return flatResult(0, "请输入用户名");
        return d.accountByName(name) != null ? flatResult(1, "用户名已存在") : flatResult(0, "用户名可以使用");
    }

    private static JSONObject register(Req r, HospitalData d) {
        String login = r.get("loginname"), pwd = r.any("loginpwd", "password");
        if (login.isEmpty()) return nestedResult("0", "请输入用户名");
        if (pwd.isEmpty()) return nestedResult("0", "请输入密码");
        if (d.accountByName(login) != null) return nestedResult("0", "用户名已存在");
        String idNumber = r.get("idnumber");
        if (!idNumber.isEmpty() && first(d.accounts, "IdNumber", idNumber) != null) return nestedResult("0", "该证件号已注册");
        String mobile = r.any("mobiletelephone", "telephone", "mobile");
        if (!mobile.isEmpty() && !mobile.matches("1\\d{10}")) return nestedResult("0", "手机号码格式不正确");
        JSONObject a = newAccount(d, login, pwd, r.any("truename", "accountname", "name"));
        a.put("Mobiletelephone", mobile);
        a.put("Email", r.get("email"));
        if (r.has("sex")) a.put("sex", r.get("sex"));
        if (r.has("idnumbertypeid")) a.put("IdNumberTypeId", r.get("idnumbertypeid"));
        a.put("IdNumber", idNumber);
        JSONObject o = nestedResult("1", "注册成功");
        o.put("AccountId", a.getString("AccountId"));
        return o;
    }

    /** accountid (or loginname), oldpwd (checked when sent), newpwd; both md5. */
    private static JSONObject setPwd(Req r, HospitalData d) {
        JSONObject a = r.has("accountid") ? d.account(r.get("accountid")) : d.accountByName(r.get("loginname"));
        if (a == null) return flatResult(0, "账户不存在");
        String oldPwd = r.any("oldpwd", "oldloginpwd", "oldpassword");
        String newPwd = r.any("newpwd", "newloginpwd", "newpassword", "loginpwd", "password");
        if (newPwd.isEmpty()) return flatResult(0, "请输入新密码");
        if (!oldPwd.isEmpty() && !pwdOk(a, oldPwd)) return flatResult(0, "原密码错误");
        a.put("pwd", newPwd.toLowerCase());
        return flatResult(1, "密码修改成功");
    }
}
