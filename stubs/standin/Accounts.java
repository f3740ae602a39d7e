// Part of the backend stand-in (see BackendServer): the Role.* calls — users, tokens, SMS codes,
// sign-up and log-in, profile, company and its area, certification, staff and sub-dealers.
package standin;

import com.google.gson.reflect.TypeToken;
import standin.BackendServer.M;
import standin.BackendServer.Q;

import java.util.ArrayList;
import java.util.List;

import static standin.BackendServer.fail;
import static standin.BackendServer.m;

final class Accounts {
    final BackendServer b;

    M userByTel(String tel) {
        for (M u : b.users.values()) if (u.s("tel").equals(tel)) return u;
        return null;
    }

    void sendSms(String tel, String purpose) {
        if (!tel.matches("1\\d{10}")) throw fail("手机号码格式错误");
        String code = String.format("%04d", b.rnd.nextInt(10000)); // the reset screen takes 4 digits
        b.sms.put(tel, m("code", code, "purpose", purpose, "at", System.currentTimeMillis()));
        b.log("SMS to " + tel + ": 验证码 " + code + " (" + purpose + ")");
    }

    void checkSms(String tel, String code) {
        M s = b.sms.get(tel);
        if (s == null || code.isEmpty() || !s.s("code").equals(code)
                || System.currentTimeMillis() - (Long) s.get("at") > 10 * 60_000) throw fail("验证码错误或已过期");
    }

    /** Looks up a user by phone and checks the password (type 1) or SMS code (type 2). */
    M credentials(String tel, String secret, int type) {
        M u = userByTel(tel);
        if (type == 2) {
            if (u == null) throw fail("该手机号未注册");
            checkSms(tel, secret);
        } else if (u == null || !u.s("pwd").equals(secret)) throw fail("账号或密码错误");
        if (u.i("istate") == 0) throw fail("账号已停用，请联系管理员");
        return u;
    }

    /** Earlier sessions stay valid: the app logs in again after a password or phone change while still
     *  sending the token it holds. */
    String issueToken(M u) {
        String t = b.rndStr(32);
        b.tokens.put(t, u.i("id"));
        u.p("token", t);
        return t;
    }

    M account(M u) {
        M c = b.companies.get(u.i("companyId"));
        if (c == null) c = m();
        return m("userid", u.i("id"), "_name", u.s("name"), "username", u.s("tel"), "userpass", "", "token", u.s("token"),
                "company_id", u.i("companyId"), "rightid", u.i("rightid"), "company_name", c.s("name"),
                "_position", u.s("position"), "province", c.s("province"), "kf_tel", c.s("kf_tel"), "company_logo", c.s("logo"),
                "province_id", c.s("provinceid"), "city_id", c.s("cityid"), "city", c.s("city"), "isp", 0,
                "balance", Services.balances(c));
    }

    M login(M u) {
        issueToken(u);
        M c = b.companies.get(u.i("companyId"));
        return m("userInfo", account(u), "status", u.get("pending") == Boolean.TRUE || c == null || c.i("cityid") == 0 ? 0 : 1);
    }

    M newUser(String tel, String pwd, String name, int companyId, boolean admin) {
        if (userByTel(tel) != null) throw fail("该手机号已注册");
        if (!tel.matches("1\\d{10}")) throw fail("手机号码格式错误");
        int id = b.next();
        M u = m("id", id, "tel", tel, "pwd", pwd, "name", name, "companyId", companyId, "isadmin", admin ? 1 : 0,
                "rightid", admin ? 1 : 2, "position", admin ? "管理员" : "业务员", "istate", 1, "lastRead", System.currentTimeMillis());
        b.users.put(id, u);
        return u;
    }

    M newCompany(Q q, String name, String type, int parentId, String tel) {
        if (name.isEmpty()) throw fail("请输入车行名称");
        int id = b.next();
        M c = m("id", id, "parentId", parentId, "name", name, "type", type.isEmpty() ? "二手车" : type, "address", q.s("address"),
                "logo", "", "authState", 0, "progressBak", "", "materials", new ArrayList<M>(), "kf_tel", tel,
                "coins", 0.0, "t3", 0, "t4", 0, "free", 3, "vipType", 0, "vipBegin", "", "vipEnd", "", "shareApplied", 0, "log", new ArrayList<M>());
        setArea(c, q);
        b.companies.put(id, c);
        Catalog.seedPlans(b, id);
        return c;
    }

    /** Stores the area from the province/city/area name+id fields, each placed by its id's level (the
     *  profile screen sends the district in province/provinceid and the province in area/areaid). */
    static void setArea(M c, Q q) {
        String[][] f = {{"province", "provinceid"}, {"city", "cityid"}, {"area", "areaid"}};
        for (String[] k : f) { c.putIfAbsent(k[0], ""); c.putIfAbsent(k[1], 0); }
        for (int i = 0; i < 3; i++) {
            int id = q.i(f[i][1]);
            String name = q.s(f[i][0]);
            if (id == 0 && name.isEmpty()) continue;
            int lvl = id == 0 ? i : id % 10000 == 0 ? 0 : id % 100 == 0 ? 1 : 2;
            c.put(f[lvl][0], name.isEmpty() ? Catalog.regionName(id) : name);
            c.put(f[lvl][1], id);
        }
    }

    M mine(Q q, int companyId) {
        M c = b.companies.get(companyId);
        if (c == null || (companyId != q.c.i("id") && c.i("parentId") != q.c.i("id"))) throw fail("车商不存在");
        return c;
    }

    M staff(Q q, int id) {
        M u = b.users.get(id);
        if (u == null || u.i("companyId") != q.u.i("companyId")) throw fail("员工不存在");
        return u;
    }

    void needAdmin(Q q) { if (q.u.i("isadmin") != 1 && q.u.i("rightid") != 1) throw fail("只有管理员可以管理员工"); }

    void editCS(Q q) {
        M me = b.company(q);
        int add = q.i("add");
        if (add == 1) {
            M c = newCompany(q, q.s("companyname"), q.s("type"), me.i("id"), q.s("tel"));
            newUser(q.need("tel", "请输入手机号"), q.need("pwd", "请输入密码"), q.s("name"), c.i("id"), true).p("istate", q.has("istate") ? q.i("istate") : 1);
            return;
        }
        M c = mine(q, q.i("company_id"));
        if (c == me) throw fail("不能修改本车行");
        if (add == -1) {
            b.companies.remove(c.i("id"));
            for (M u : BackendServer.filter(b.users.values(), u -> u.i("companyId") == c.i("id"))) {
                b.users.remove(u.i("id"));
                b.tokens.values().removeIf(id -> id == u.i("id"));
            }
            return;
        }
        c.p("name", q.s("companyname")).p("type", q.s("type")).p("address", q.s("address"));
        setArea(c, q);
        M u = b.users.get(q.i("userid"));
        if (u != null && u.i("companyId") == c.i("id")) {
            M other = userByTel(q.s("tel"));
            if (other != null && other != u) throw fail("该手机号已注册");
            u.p("name", q.s("name")).p("tel", q.s("tel")).p("istate", q.i("istate"));
            if (q.has("pwd")) u.p("pwd", q.s("pwd"));
            if (q.i("istate") == 0) b.tokens.values().removeIf(id -> id == u.i("id"));
        }
    }

    Accounts(BackendServer b) {
        this.b = b;
        b.pub("Role.checkIsPhoneRegistered", q -> userByTel(q.s("tel")) != null);
        b.pub("Role.SetPhoneSignWhenLogin2_8", q -> {
            if (userByTel(q.s("tel")) == null) throw fail("该手机号未注册");
            sendSms(q.s("tel"), "login");
            return "验证码已发送";
        });
        BackendServer.H signUpCode = q -> {
            M u = userByTel(q.s("tel"));
            if (u != null && u.get("pending") != Boolean.TRUE) throw fail("该手机号已注册");
            sendSms(q.s("tel"), "signup");
            return "验证码已发送";
        };
        b.pub("Role.SetPhoneSignOnSignUp2_8", signUpCode);
        b.pub("Role.SetPhoneSignOnSignUp", signUpCode);
        b.pub("Role.SignUp2_8", q -> {
            String tel = q.s("tel");
            checkSms(tel, q.s("phoneCode"));
            if (q.s("pwd").length() < 6) throw fail("密码不能少于6位");
            M u = userByTel(tel);
            if (u == null) u = newUser(tel, q.s("pwd"), "", 0, true).p("pending", true);
            else if (u.get("pending") != Boolean.TRUE) throw fail("该手机号已注册");
            u.p("pwd", q.s("pwd")).p("signupToken", b.rndStr(24));
            return m("msg", "注册成功，请完善车行信息", "signup_token", u.s("signupToken"));
        });
        b.pub("Role.editRegisterInfo", q -> {
            M u = null;
            for (M x : b.users.values())
                if (x.get("pending") == Boolean.TRUE && x.s("signupToken").equals(q.s("signup_token"))) u = x;
            if (u == null || !u.s("tel").equals(q.s("user"))) throw fail("注册信息已失效，请重新注册");
            if (q.s("name").isEmpty()) throw fail("请输入姓名/昵称");
            M c = newCompany(q, q.s("companyname"), "二手车", 0, u.s("tel"));
            u.p("name", q.s("name")).p("companyId", c.i("id")).p("pending", false).remove("signupToken");
            return login(u);
        });
        b.pub("Role.checkIsNeedEditInfo", q -> {
            M u = credentials(q.s("user"), q.s("pwdOrPhoneSign"), q.i("type"));
            if (u.get("pending") == Boolean.TRUE) {
                if (u.s("signupToken").isEmpty()) u.p("signupToken", b.rndStr(24));
                return m("isCompletion", false, "signup_token", u.s("signupToken"));
            }
            return m("isCompletion", true, "signup_token", "");
        });
        b.pub("Role.getToken2_2", q -> login(credentials(q.s("user"), q.s("pass"), 1)));
        b.pub("Role.getTokenByPhoneSign", q -> login(credentials(q.s("user"), q.s("phoneSign"), 2)));
        // The SDK builds "http://<host>/<key>" for a host that is neither an OSS domain nor an IP (an IP
        // endpoint needs ClientConfiguration.setIpWithHeader, which the app does not call), while AliKey
        // builds picture URLs as "http://" + bucket + "." + host: the empty user info ("@") keeps both at
        // this server.
        b.on("Role.getOSSConfig", q -> m("accessKey", b.accessKey, "secretKey", b.secretKey,
                "host", "@localhost:" + b.url().replaceAll(".*:(\\d+)/$", "$1"), "bucketName", Catalog.BUCKET));
        // Sent five seconds after every start, by a guest too (nothing to log for one).
        b.pub("Role.loginLog", q -> {
            if (q.u != null) q.u.p("lastSource", q.s("source")).p("loginLogAt", BackendServer.now());
            return "ok";
        });
        b.pub("Role.checkNewVer", q -> {
            boolean old = q.has("ver") && compareVersion(q.s("ver"), b.latest) < 0;
            return m("status", old ? -999 : 0, "msg", old ? "发现新版本 " + b.latest + "，请更新" : "已是最新版本",
                    "downurl", old ? b.url() + b.apkKey : "");
        });
        b.pub("Role.SetPhoneSignBeforeLogin", q -> {
            if (userByTel(q.s("tel")) == null) throw fail("该手机号未注册");
            sendSms(q.s("tel"), "reset");
            return "验证码已发送";
        });
        b.pub("Role.CheckPhoneSign", q -> {
            checkSms(q.s("tel"), q.s("code"));
            b.resetOk.put(q.s("tel"), System.currentTimeMillis());
            return "ok";
        });
        b.pub("Role.updatePasswordBeforeLogin", q -> {
            Long at = b.resetOk.get(q.s("tel"));
            M u = userByTel(q.s("tel"));
            if (at == null || u == null || System.currentTimeMillis() - at > 10 * 60_000) throw fail("请先验证手机号");
            if (q.s("pwd").length() < 6) throw fail("密码不能少于6位");
            u.p("pwd", q.s("pwd"));
            b.resetOk.remove(q.s("tel"));
            b.tokens.values().removeIf(id -> id == u.i("id"));
            return "ok";
        });
        b.on("Role.SetPhoneSign", q -> {
            if (userByTel(q.s("tel")) != null) throw fail("该手机号已注册");
            sendSms(q.s("tel"), "change phone");
            return "验证码已发送";
        });
        b.on("Role.updateAccount", q -> {
            String tel = q.s("tel_new");
            checkSms(tel, q.s("code"));
            if (userByTel(tel) != null) throw fail("该手机号已注册");
            q.u.p("tel", tel);
            return account(q.u);
        });
        b.on("Role.updatePassword", q -> {
            if (!q.u.s("pwd").equals(q.s("pwd_old"))) throw fail("原密码错误");
            if (q.s("pwd_new").length() < 6) throw fail("新密码不能少于6位");
            q.u.p("pwd", q.s("pwd_new"));
            return account(q.u);
        });
        b.pub("Role.SignUp2_2", q -> {
            checkSms(q.s("tel"), q.s("phoneCode"));
            if (userByTel(q.s("tel")) != null) throw fail("该手机号已注册");
            M c = newCompany(q, q.s("companyname"), q.s("type"), 0, q.s("tel"));
            newUser(q.s("tel"), q.need("pwd", "请输入密码"), q.s("name"), c.i("id"), true);
            return "注册成功";
        });
        b.on("Role.getUserEditableInfo", q -> {
            M c = b.company(q);
            return m("name", q.u.s("name"), "companyName", c.s("name"), "companyType", c.s("type"), "province", c.s("province"),
                    "city", c.s("city"), "area", c.s("area"), "address", c.s("address"), "isApprove", c.i("authState"));
        });
        b.on("Role.editName", q -> { q.u.p("name", q.need("name", "请输入姓名")); return "ok"; });
        b.on("Role.editCompanyName", q -> { b.company(q).p("name", q.need("companyName", "请输入车行名称")); return "ok"; });
        b.on("Role.editCompanyType", q -> {
            if (!q.s("type").matches("新车|二手车")) throw fail("车行类型错误");
            b.company(q).p("type", q.s("type"));
            return "ok";
        });
        b.on("Role.editCompanyAddress", q -> { b.company(q).p("address", q.s("address")); return "ok"; });
        b.on("Role.uploadLogo", q -> { b.company(q).p("logo", q.need("url", "请上传图片")); return "ok"; });
        b.on("Role.alterArea", q -> {
            M c = q.has("company_id") ? mine(q, q.i("company_id")) : b.company(q);
            setArea(c, q);
            return "ok";
        });
        b.on("Role.getAuthInfo", q -> {
            M c = b.company(q);
            return m("authState", c.i("authState"), "progressBak", c.s("progressBak"), "materialJson", c.get("materials"));
        });
        b.on("Role.uploadAuthMaterial", q -> {
            M c = b.company(q);
            List<M> in = b.gson.fromJson(q.need("materialJson", "请上传认证资料"), new TypeToken<List<M>>() {}.getType());
            List<M> mat = new ArrayList<>();
            for (M x : in) mat.add(m("itype", x.i("itype"), "url", x.s("url"), "sl_url", x.s("url")));
            if (mat.size() < 2) throw fail("请上传营业执照和身份证");
            c.p("materials", mat).p("authState", 2).p("progressBak", "资料已提交，审核中");
            return "ok";
        });
        b.on("Role.feedBack", q -> {
            b.feedback.add(m("userid", q.u.i("id"), "text", q.need("text", "请输入反馈内容"), "c_time", BackendServer.now()));
            return "ok";
        });
        b.on("Role.cancelAccount", q -> {
            b.users.remove(q.u.i("id"));
            b.tokens.values().removeIf(id -> id == q.u.i("id"));
            return "ok";
        });
        b.on("Role.getServiceTel", q -> Catalog.SERVICE_TEL);
        b.on("Role.getQQ", q -> Catalog.QQ);
        b.on("Role.getCSList", q -> {
            List<M> l = new ArrayList<>();
            for (M c : b.companies.values())
                if (c.i("parentId") == b.company(q).i("id")) {
                    M u = null;
                    for (M x : b.users.values()) if (x.i("companyId") == c.i("id") && u == null) u = x;
                    l.add(m("company_id", "" + c.i("id"), "userid", u == null ? "" : u.s("id"), "company_name", c.s("name"),
                            "itype", c.s("type"), "address", c.s("address"), "_name", u == null ? "" : u.s("name"),
                            "username", u == null ? "" : u.s("tel")));
                }
            return l;
        });
        b.on("Role.getCSinfo", q -> {
            M c = mine(q, q.i("company_id"));
            M u = b.users.get(q.i("userid"));
            if (u == null || u.i("companyId") != c.i("id")) u = m();
            return m("company_name", c.s("name"), "itype", c.s("type"), "address", c.s("address"), "_name", u.s("name"),
                    "username", u.s("tel"), "userpass", u.s("pwd"), "istate", u.i("istate"), "province", c.s("province"),
                    "province_id", c.i("provinceid"), "city", c.s("city"), "city_id", c.i("cityid"), "area", c.s("area"),
                    "area_id", c.i("areaid"));
        });
        b.on("Role.editCS2_2", q -> { editCS(q); return "ok"; });
        b.on("Role.editCS", q -> { editCS(q); return "ok"; });
        b.on("Role.getStaffList", q -> {
            List<M> l = new ArrayList<>();
            for (M u : b.users.values())
                if (u.i("companyId") == q.u.i("companyId"))
                    l.add(m("id", u.s("id"), "_name", u.s("name"), "username", u.s("tel"), "isadmin", u.i("isadmin")));
            return l;
        });
        b.on("Role.getStaffInfo", q -> {
            M u = staff(q, q.i("id"));
            return m("_name", u.s("name"), "username", u.s("tel"), "userpass", u.s("pwd"), "_position", u.s("position"));
        });
        b.on("Role.editStaff", q -> {
            needAdmin(q);
            int add = q.i("add");
            M u = add == 1 ? newUser(q.need("tel", "请输入手机号"), q.need("pwd", "请输入密码"), q.s("name"), q.u.i("companyId"), false)
                    : staff(q, q.i("id"));
            if (add == -1) {
                if (u == q.u || u.i("isadmin") == 1) throw fail("不能删除管理员账号");
                b.users.remove(u.i("id"));
                b.tokens.values().removeIf(id -> id == u.i("id"));
                return "ok";
            }
            M other = userByTel(q.s("tel"));
            if (other != null && other != u) throw fail("该手机号已注册");
            boolean manager = q.s("rightid").equals("1");
            u.p("name", q.s("name")).p("tel", q.s("tel")).p("rightid", manager ? 1 : 2).p("position", manager ? "管理员" : "业务员");
            if (q.has("pwd")) u.p("pwd", q.s("pwd"));
            return "ok";
        });
    }

    static int compareVersion(String a, String c) {
        String[] x = a.split("\\."), y = c.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = BackendServer.toInt(i < x.length ? x[i] : "0") - BackendServer.toInt(i < y.length ? y[i] : "0");
            if (d != 0) return d;
        }
        return 0;
    }
}
