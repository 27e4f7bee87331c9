// Stand-in replacement for the campus app's backend, written from the app's callers. This file:
// /User/* (profile, follows, clubs, album, nearby, coins, sign-in).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Fail;
import stubserver.StubServer.Req;
import stubserver.Store.User;

import static stubserver.StubServer.all;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.open;
import static stubserver.StubServer.page;
import static stubserver.StubServer.user;

/**
 * Registers the handlers for the /User/ paths; each reads request parameters, changes the User
 * records and lists held in Store, and returns a map built with obj, page or all, or null, or
 * stops with a fail error. Follows and club memberships are maps from a user id to the time it was
 * added. The fan list is found by scanning every user and is sorted by that time, newest first.
 * Sign-in needs 8 hours (SIGN_GAP in milliseconds) since the last one and adds 5 coins through
 * Store.coins. Nearby users are sorted by great-circle distance from meters, using an earth radius
 * of 6371000 m.
 */
final class UserApi {

    static final long SIGN_GAP = 8 * 3600 * 1000L;
    static final int SIGN_COINS = 5;

    static void register() {
        open("/User/GetUserInfo", UserApi::getUserInfo);
        open("/User/GetSingleUserConciseInfo", r -> {
            User u = Store.user(r.need("targetUserId"));
            return obj("userId", String.valueOf(u.id), "nickName", u.nickName, "userPhoto", u.photoM);
        });
        user("/User/UpdateRongToken", r -> {
            r.me.rongToken = Store.token("rong");
            return obj("rongToken", r.me.rongToken);
        });
        open("/User/QuikLogin", r -> {
            if (r.me != null) {
                r.me.keys.remove(r.key);
            }
            return null;
        });
        user("/User/SetLocation", r -> {
            r.me.lng = String.valueOf(coordinate(r.need("lng")));
            r.me.lat = String.valueOf(coordinate(r.need("lat")));
            return null;
        });
        user("/User/SetArea", UserApi::setArea);
        user("/User/SetUniversity", r -> {
            String id = r.need("universityId");
            if (!Store.universities.containsKey(id)) {
                throw fail("学校不存在");
            }
            r.me.universityId = id;
            return null;
        });
        user("/User/ModifyUserSigleInfo", UserApi::modifyUserSigleInfo);
        user("/User/SetUserSignature", r -> {
            r.me.signature = r.p("signature", "");
            return null;
        });
        user("/User/ModifyPublicLimit", UserApi::modifyPublicLimit);
        user("/User/SetUserPhoto", r -> {
            StubServer.Upload f = r.file("UserPhoto");
            if (f == null) {
                throw fail("请选择头像");
            }
            Store.Image img = Store.save(f);
            r.me.photoS = r.me.photoM = r.me.photoB = img.url;
            return obj("photoUrlS", img.url, "photoUrlM", img.url, "photoUrlB", img.url);
        });
        user("/User/BindTel", r -> {
            String tel = r.need("tel");
            bindable(r.me, tel, "该手机号已被绑定");
            Store.useCode("1", tel, r.p("verifyCode"));
            r.me.tel = tel;
            r.me.verifyTel = true;
            return null;
        });
        // The app sends the e-mail under "tel".
        user("/User/BindEmail", r -> {
            String email = r.p("tel", "");
            if (!email.contains("@")) {
                throw fail("请输入正确的邮箱");
            }
            bindable(r.me, email, "该邮箱已被绑定");
            Store.useCode("2", email, r.p("verifyCode"));
            r.me.email = email;
            r.me.verifyEmail = true;
            return null;
        });
        user("/User/ModifyPassword", r -> {
            if (r.me.password != null && !r.me.password.equals(r.p("password"))) {
                throw fail("原密码错误");
            }
            if (r.need("newPassword").length() < 6) {
                throw fail("新密码至少6位");
            }
            r.me.password = r.need("newPassword");
            return null;
        });
        user("/User/AttentionUser", UserApi::attentionUser);
        user("/User/CancelAttentionUser", r -> {
            User t = Store.user(r.need("followUserId"));
            if (r.me.follows.remove(t.id) == null) {
                throw fail("你还没有关注TA");
            }
            return null;
        });
        open("/User/GetAttentionList", r -> {
            User t = target(r);
            List<User> l = new ArrayList<>();
            for (Integer id : t.follows.keySet()) {
                l.add(Store.users.get(id));
            }
            Collections.reverse(l);
            return page(r, Views.users(l, r.me));
        });
        open("/User/GetFansList", r -> {
            User t = target(r);
            List<User> l = new ArrayList<>();
            for (User u : Store.users.values()) {
                if (u.follows.containsKey(t.id)) {
                    l.add(u);
                }
            }
            l.sort(Comparator.comparing((User u) -> u.follows.get(t.id)).reversed());
            return page(r, Views.users(l, r.me));
        });
        open("/User/GetNeerUserList", UserApi::getNeerUserList);
        open("/User/GetSearchList", r -> {
            String k = r.p("keyword", "").trim().toLowerCase();
            List<User> l = new ArrayList<>();
            for (User u : Store.users.values()) {
                if (!k.isEmpty() && u.nickName != null && u.nickName.toLowerCase().contains(k)) {
                    l.add(u);
                }
            }
            return all(Views.users(l, r.me));
        });
        open("/User/GetTeamUserList", r -> {
            User club = club(r.need("teamId"));
            List<User> l = new ArrayList<>();
            for (Integer id : club.members.keySet()) {
                l.add(Store.users.get(id));
            }
            Collections.reverse(l);
            Map<String, Object> d = page(r, Views.users(l, r.me));
            d.put("isJoin", r.me != null && club.members.containsKey(r.me.id) ? "1" : "0");
            return d;
        });
        user("/User/JoinTeam", r -> {
            User club = club(r.need("teamId"));
            if (r.me.official) {
                throw fail("社团账号不能加入社团");
            }
            if (club.members.containsKey(r.me.id)) {
                throw fail("你已经是成员了");
            }
            club.members.put(r.me.id, System.currentTimeMillis());
            Store.notify(club.id, 21, r.me, club.id, club.nickName, club.intro, club.photoM, "");
            return null;
        });
        user("/User/QuitTeam", r -> {
            User club = club(r.need("teamId"));
            if (club.members.remove(r.me.id) == null) {
                throw fail("你不是该社团成员");
            }
            Store.notify(club.id, 22, r.me, club.id, club.nickName, club.intro, club.photoM, "");
            return null;
        });
        user("/User/KickTeam", r -> {
            User t = Store.user(r.need("targetUserId"));
            if (r.me.members.remove(t.id) == null) {
                throw fail("该用户不是你的成员");
            }
            Store.notify(t.id, 23, r.me, r.me.id, r.me.nickName, r.me.intro, r.me.photoM, "");
            return null;
        });
        open("/User/GetUserAlbumPhoto", r -> {
            User t = target(r);
            List<Object> l = new ArrayList<>();
            for (Store.Interest i : Store.interests.values()) {
                if (i.userId == t.id) {
                    l.addAll(0, Views.pics(i.pics));
                }
            }
            return page(r, l);
        });
        // listType "1" income only, "2" spending only, anything else all rows.
        user("/User/GetCoinDetail", r -> {
            String type = r.p("listType", "0");
            List<Object> l = new ArrayList<>();
            for (Store.Gold g : Store.golds) {
                if (g.userId == r.me.id && ("1".equals(type) ? g.count > 0 : !"2".equals(type) || g.count < 0)) {
                    l.add(0, obj("id", String.valueOf(g.id), "userId", String.valueOf(g.userId), "count", String.valueOf(g.count),
                            "balance", String.valueOf(g.balance), "payType", g.payType, "objectId", String.valueOf(g.objectId),
                            "addTime", Store.time(g.addTime), "remark", g.remark));
                }
            }
            return page(r, l);
        });
        user("/User/CheckSignIn", r -> obj("lastSignTime",
                Store.time(r.me.lastSign > 0 ? r.me.lastSign : 946684800000L, "yyyy-MM-dd HH:mm")));
        user("/User/SignIn", r -> {
            long now = System.currentTimeMillis();
            if (now - r.me.lastSign < SIGN_GAP) {
                throw fail("距离上次签到不足8小时，请稍后再来");
            }
            r.me.lastSign = now;
            Store.coins(r.me, SIGN_COINS, "1", 0, "签到");
            return null;
        });
    }

    static Object getUserInfo(Req r) {
        String targetId = r.p("targetUserId", r.anyCase("userId"));
        // The app's self refresh (userId + targetUserId = own id) with a stale key: the session is gone.
        if (r.badIdentity && targetId != null && targetId.equals(r.anyCase("userId"))) {
            throw new Fail("501", "登录已失效，请重新登录");
        }
        User t = Store.user(targetId);
        if (r.me != t) {
            t.views++;
        }
        return Views.user(t, r.me, r.key);
    }

    private static User target(Req r) {
        String id = r.p("targetUserId");
        if ((id == null || id.isEmpty()) && r.me != null) {
            return r.me;
        }
        return Store.user(id);
    }

    private static User club(String id) {
        User c = Store.user(id);
        if (!c.official) {
            throw fail("该用户不是社团");
        }
        return c;
    }

    private static double coordinate(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw fail("位置格式不正确");
        }
    }

    private static void bindable(User me, String address, String taken) {
        User owner = Store.byAccount(address);
        if (owner != null && owner != me) {
            throw fail(taken);
        }
    }

    static Object setArea(Req r) {
        String p = r.need("provinceId");
        String c = r.p("cityId", "0");
        if (!Store.provinces.containsKey(p)) {
            throw fail("地区不存在");
        }
        if (!"0".equals(c) && !Store.cities.containsKey(c)) {
            throw fail("城市不存在");
        }
        r.me.provinceId = p;
        r.me.cityId = "0".equals(c) ? null : c;
        return null;
    }

    static Object modifyUserSigleInfo(Req r) {
        String v = r.p("value", "").trim();
        User u = r.me;
        switch (r.need("userInfoType")) {
            case "1": u.realName = v; break;
            case "2":
                if (v.isEmpty()) {
                    throw fail("昵称不能为空");
                }
                u.nickName = v;
                break;
            case "3":
                if (!v.matches("[12男女]")) {
                    throw fail("性别不正确");
                }
                u.sex = v.matches("1|男") ? "1" : "2";
                break;
            case "4": u.birthday = v; break;
            case "5": u.hobby = v; break;
            case "6": u.qq = v; break;
            case "7": u.weiXin = v; break;
            case "8": u.weiBo = v; break;
            case "9": u.college = v; break;
            case "10": u.majorClass = v; break;
            case "11": u.studentId = v; break;
            case "12": u.signature = v; break;
            case "13": u.intro = v; break;
            default: throw fail("修改类型不正确");
        }
        return null;
    }

    /** limitStr: the indices that are public, 0 realName 1 sex 2 college 3 majorClass 4 studentId 5 qq 6 tel. */
    static Object modifyPublicLimit(Req r) {
        boolean[] pub = new boolean[7];
        for (String s : r.p("limitStr", "").split(",")) {
            int i = Store.toInt(s);
            if (i >= 0 && i < 7) {
                pub[i] = true;
            } else if (!s.trim().isEmpty()) {
                throw fail("参数错误");
            }
        }
        System.arraycopy(pub, 0, r.me.pub, 0, 7);
        return null;
    }

    static Object attentionUser(Req r) {
        User t = Store.user(r.need("followUserId"));
        if (t == r.me) {
            throw fail("不能关注自己");
        }
        if (r.me.follows.containsKey(t.id)) {
            throw fail("你已经关注了TA");
        }
        r.me.follows.put(t.id, System.currentTimeMillis());
        Store.notify(t.id, 1, r.me, r.me.id, r.me.nickName, r.me.signature, r.me.photoM, "");
        return null;
    }

    /** Users with a known position, nearest first, distance as "850m" / "1.2km". */
    static Object getNeerUserList(Req r) {
        double lat = coordinate(r.need("lat"));
        double lng = coordinate(r.need("lng"));
        List<Object[]> near = new ArrayList<>();
        for (User u : Store.users.values()) {
            if (u.lat != null && u.lng != null && u != r.me) {
                near.add(new Object[]{u, meters(lat, lng, Double.parseDouble(u.lat), Double.parseDouble(u.lng))});
            }
        }
        near.sort(Comparator.comparingDouble(o -> (Double) o[1]));
        List<Object> l = new ArrayList<>();
        for (Object[] o : near) {
            double m = (Double) o[1];
            Map<String, Object> info = Views.user((User) o[0], r.me, null);
            info.put("distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
            l.add(info);
        }
        return page(r, l);
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
