// Stand-in replacement for the campus app's backend, written from the app's callers. This file:
// /Passport/* (codes, register, log in, reset password, third-party).
package stubserver;

import stubserver.StubServer.Req;
import stubserver.Store.User;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.open;

final class PassportApi {

    static void register() {
        open("/Passport/SendVerifyCode", PassportApi::sendVerifyCode);
        open("/Passport/Register", PassportApi::signUp);
        open("/Passport/Login", PassportApi::login);
        open("/Passport/ResetPassword", PassportApi::resetPassword);
        open("/Passport/ThirdLogin", PassportApi::thirdLogin);
    }

    /** verifyType 0 register, 1 bind phone, 2 bind e-mail, 3 reset password. */
    static Object sendVerifyCode(Req r) {
        String way = r.need("verifyWay");
        String type = r.need("verifyType");
        User owner = Store.byAccount(way);
        switch (type) {
            case "0":
                checkAccount(way);
                if (owner != null) {
                    throw fail("该账号已注册");
                }
                break;
            case "1":
            case "2":
                if (owner != null && owner != r.me) {
                    throw fail("1".equals(type) ? "该手机号已被绑定" : "该邮箱已被绑定");
                }
                break;
            case "3":
                if (owner == null) {
                    throw fail("该账号不存在");
                }
                break;
            default:
                throw fail("验证类型不正确");
        }
        Store.sendCode(type, way);
        return null;
    }

    private static void checkAccount(String account) {
        if (!account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") && !account.matches("\\+?\\d{5,20}")) {
            throw fail("请输入正确的手机号或邮箱");
        }
    }

    static Object signUp(Req r) {
        String accounts = r.need("accounts");
        String password = r.need("password");
        String nickName = r.need("nickName");
        checkAccount(accounts);
        if (password.length() < 6) {
            throw fail("密码至少6位");
        }
        if (Store.byAccount(accounts) != null) {
            throw fail("该账号已注册");
        }
        Store.useCode("0", accounts, r.p("verifyCode"));
        User u = newUser();
        u.official = "1".equals(r.p("userType"));
        u.accounts = accounts;
        u.password = password;
        u.nickName = nickName;
        if (accounts.contains("@")) {
            u.email = accounts;
            u.verifyEmail = true;
        } else {
            u.tel = accounts;
            u.verifyTel = true;
        }
        if (u.official) {
            u.universityId = r.p("universityId");
            if (u.universityId != null && !Store.universities.containsKey(u.universityId)) {
                throw fail("学校不存在");
            }
            u.provinceId = r.p("provinceId");
            u.cityId = r.p("cityId");
            u.college = r.p("college");
            u.majorClass = r.p("majorClass");
        }
        Store.users.put(u.id, u);
        return session(u);
    }

    static Object login(Req r) {
        User u = Store.byAccount(r.need("accounts"));
        if (u == null || u.password == null || !u.password.equals(r.p("password"))) {
            throw fail("账号或密码错误");
        }
        if (u.official != "1".equals(r.p("userType"))) {
            throw fail(u.official ? "该账号是社团账号，请选择社团登录" : "该账号是个人账号，请选择个人登录");
        }
        return session(u);
    }

    static Object resetPassword(Req r) {
        String accounts = r.need("accounts");
        String password = r.need("newPassword");
        User u = Store.byAccount(accounts);
        if (u == null) {
            throw fail("该账号不存在");
        }
        if (password.length() < 6) {
            throw fail("密码至少6位");
        }
        Store.useCode("3", accounts, r.p("verifyCode"));
        u.password = password;
        return null;
    }

    /** userSource 1 QQ, 2 WeChat, 3 Sina; an unknown thirdId makes a new personal user. */
    static Object thirdLogin(Req r) {
        String third = r.need("userSource") + ":" + r.need("thirdId");
        for (User u : Store.users.values()) {
            if (third.equals(u.third)) {
                return session(u);
            }
        }
        User u = newUser();
        u.third = third;
        u.nickName = r.p("thirdName", "用户" + u.id);
        u.photoS = u.photoM = u.photoB = r.p("thirdPic");
        String sex = r.p("sex", "");
        u.sex = sex.matches("1|男|m") ? "1" : sex.matches("2|女|f") ? "2" : "0";
        u.isFrist = true;
        Store.users.put(u.id, u);
        return session(u);
    }

    static User newUser() {
        User u = new User();
        u.id = Store.nextId();
        u.rongToken = Store.token("rong");
        return u;
    }

    /** A new session: a fresh userKey, answered with the whole UserInfo. */
    static Object session(User u) {
        String key = Store.token("");
        u.keys.add(key);
        Object info = Views.user(u, u, key);
        u.isFrist = false;
        return info;
    }
}
