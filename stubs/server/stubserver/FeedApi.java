// Stand-in replacement for the campus app's backend, written from the app's callers. This file:
// /Home/* (plaza, rankings), /UserInteresting/* (interest posts, replies, likes, shares),
// /UserDynamic/* (feeds, notifications) and /BasisData/* (image uploads, app shares, reports,
// schools).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;
import stubserver.Store.Comment;
import stubserver.Store.Event;
import stubserver.Store.Interest;
import stubserver.Store.User;

import static stubserver.StubServer.all;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.open;
import static stubserver.StubServer.page;
import static stubserver.StubServer.user;

final class FeedApi {

    static final int SHARE_APP_COINS = 2;
    static final int MAX_PICS = 5;

    static void register() {
        open("/Home/Plaza", FeedApi::plaza);
        open("/Home/GetTopUser", r -> page(r, Views.users(ranking(false), r.me)));
        open("/Home/GetTopTeam", r -> page(r, Views.users(ranking(true), r.me)));

        // getType "2" = shares only (dynamicType 3, 4); "0" and "1" (person and club profiles) = all rows.
        open("/UserDynamic/GetUserDynamic", r -> {
            User t = Store.user(r.need("targetUserId"));
            boolean shares = "2".equals(r.p("getType"));
            List<Store.Dynamic> l = new ArrayList<>(Store.dynamics);
            l.removeIf(d -> d.fromUserId != t.id || (shares && d.type < 3));
            return page(r, Views.dynamics(l));
        });
        user("/UserDynamic/GetAttentionDynamic", r -> {
            List<Store.Dynamic> l = new ArrayList<>(Store.dynamics);
            l.removeIf(d -> !r.me.follows.containsKey(d.fromUserId));
            return page(r, Views.dynamics(l));
        });
        user("/UserDynamic/GetDynamicAboutList", r -> {
            List<Object> l = new ArrayList<>();
            for (Store.Msg m : Store.messages) {
                if (m.toUserId == r.me.id) {
                    l.add(0, Views.message(m));
                }
            }
            Map<String, Object> d = page(r, l);
            for (Store.Msg m : Store.messages) {
                m.read |= m.toUserId == r.me.id;
            }
            return d;
        });
        user("/UserDynamic/GetDynamicAboutNewCount", r -> {
            int n = 0;
            for (Store.Msg m : Store.messages) {
                n += m.toUserId == r.me.id && !m.read ? 1 : 0;
            }
            return obj("count", String.valueOf(n));
        });

        open("/UserInteresting/GetAllInterestingList", r -> {
            List<Object> l = new ArrayList<>();
            for (Interest i : Store.interests.values()) {
                l.add(0, Views.interestItem(i, r.me));
            }
            return page(r, l);
        });
        user("/UserInteresting/AddInteresting", FeedApi::addInteresting);
        open("/UserInteresting/GetInteresting", r -> {
            Interest i = Store.interest(r.need("interestingId"));
            if (r.me == null || r.me.id != i.userId) {
                i.views++;
            }
            return Views.interestItem(i, r.me);
        });
        open("/UserInteresting/GetInterestingReply", r -> {
            List<Object> l = new ArrayList<>();
            for (Comment c : Store.interest(r.need("interestingId")).replies) {
                l.add(0, Views.comment(c, false));
            }
            return page(r, l);
        });
        user("/UserInteresting/DoReply", FeedApi::doReply);
        user("/UserInteresting/DelReply", r -> {
            int id = Store.toInt(r.need("replyId"));
            for (Interest i : Store.interests.values()) {
                for (Comment c : i.replies) {
                    if (c.id == id) {
                        if (c.userId != r.me.id) {
                            throw fail("只能删除自己的回复");
                        }
                        i.replies.remove(c);
                        return null;
                    }
                }
            }
            throw fail("回复不存在");
        });
        user("/UserInteresting/DoAdmire", r -> {
            Interest i = Store.interest(r.need("interestingId"));
            if (!i.admirers.add(r.me.id)) {
                throw fail("你已经赞过了");
            }
            notifyInterest(i, 3, r.me, "");
            return null;
        });
        user("/UserInteresting/CancelAdmire", r -> {
            if (!Store.interest(r.need("interestingId")).admirers.remove(r.me.id)) {
                throw fail("你还没有赞过");
            }
            return null;
        });
        user("/UserInteresting/ShareToDynamic", r -> {
            Interest i = Store.interest(r.need("interestingId"));
            String reason = r.p("remark", "");
            i.shares++;
            Store.dynamic(r.me, 4, i.id, reason);
            notifyInterest(i, 4, r.me, reason);
            return null;
        });
        user("/UserInteresting/DelInteresting", r -> {
            Interest i = Store.interest(r.need("interestingId"));
            if (i.userId != r.me.id) {
                throw fail("只能删除自己的有趣事");
            }
            Store.interests.remove(i.id);
            return null;
        });

        user("/BasisData/UploadImages", r -> {
            List<StubServer.Upload> files = r.files("eventPic");
            if (files.isEmpty()) {
                throw fail("请选择图片");
            }
            return obj("image", Views.pics(Store.saveAll(files)));
        });
        user("/BasisData/ShareApp", r -> {
            Store.coins(r.me, SHARE_APP_COINS, "4", 0, "分享应用");
            return obj("coinCount", String.valueOf(r.me.coins));
        });
        user("/BasisData/Report", r -> {
            Store.reports.add(new String[]{String.valueOf(r.me.id), r.p("objectType", ""), r.need("objectId"), r.need("contentStr")});
            return null;
        });
        open("/BasisData/GetAreaUniversity", r -> {
            List<Object> l = new ArrayList<>();
            for (Map.Entry<String, String[]> u : Store.universities.entrySet()) {
                String[] v = u.getValue();
                if (r.p("provinceId", v[1]).equals(v[1]) && r.p("cityId", v[2]).equals(v[2])) {
                    l.add(obj("universityId", u.getKey(), "universityName", v[0], "provinceId", v[1], "cityId", v[2], "status", "1"));
                }
            }
            return all(l);
        });
    }

    /** FindPage: hottest events, newest interests, top clubs and people. */
    static Object plaza(Req r) {
        List<Object> carousel = new ArrayList<>();
        List<Object> hot = new ArrayList<>();
        List<Object> personal = new ArrayList<>();
        for (Event e : ActivityApi.hottest()) {
            if (e.coverM != null && carousel.size() < 4) {
                carousel.add(Views.find(e.id, e.name, e.coverM, "1"));
            }
            if (hot.size() < 6) {
                hot.add(Views.find(e.id, e.name, e.coverM, "1"));
            }
        }
        for (Event e : ActivityApi.newest(Store.events.values())) {
            if (!e.owner().official && personal.size() < 6) {
                personal.add(Views.find(e.id, e.name, e.coverM, "1"));
            }
        }
        List<Object> interests = new ArrayList<>();
        Interest pictured = null;
        for (Interest i : Store.interests.values()) {
            interests.add(0, Views.find(i.id, i.content, i.pics.isEmpty() ? "" : i.pics.get(0).url, "2"));
            pictured = i.pics.isEmpty() ? pictured : i;
        }
        // the newest interest with a picture joins the carousel
        if (pictured != null) {
            carousel.add(Views.find(pictured.id, pictured.content, pictured.pics.get(0).url, "2"));
        }
        return obj("topCarousel", carousel, "hotActivity", hot, "newInteresting", interests.subList(0, Math.min(6, interests.size())),
                "hotTeam", finds(ranking(true)), "hotUser", finds(ranking(false)), "userActivity", personal,
                "sponsor", new ArrayList<>(), "sponsor_url", "http://web.campus.stub:8024/Home/Sponsor");
    }

    private static List<Object> finds(List<User> users) {
        List<Object> l = new ArrayList<>();
        for (User u : users.subList(0, Math.min(6, users.size()))) {
            l.add(Views.find(u.id, u.nickName, u.photoM, "3"));
        }
        return l;
    }

    /** People by fans, or clubs by members then fans; newest first among equals. */
    static List<User> ranking(boolean clubs) {
        List<User> l = new ArrayList<>();
        for (User u : Store.users.values()) {
            if (u.official == clubs) {
                l.add(0, u);
            }
        }
        Comparator<User> byFans = Comparator.comparingInt(Views::fansCount);
        l.sort((clubs ? Comparator.comparingInt((User u) -> u.members.size()).thenComparing(byFans) : byFans).reversed());
        return l;
    }

    static void notifyInterest(Interest i, int type, User from, String remark) {
        Store.notify(i.userId, type, from, i.id, i.content, i.content, i.pics.isEmpty() ? "" : i.pics.get(0).url, remark);
    }

    static Object addInteresting(Req r) {
        List<StubServer.Upload> files = r.files("InterestsPic");
        String content = r.p("contentStr", "").trim();
        if (content.isEmpty() && files.isEmpty()) {
            throw fail("内容不能为空");
        }
        if (files.size() > MAX_PICS) {
            throw fail("最多上传5张图片");
        }
        Interest i = new Interest();
        i.id = Store.nextId();
        i.userId = r.me.id;
        i.content = content;
        i.address = r.p("address", "");
        i.lng = r.p("lng");
        i.lat = r.p("lat");
        i.pics.addAll(Store.saveAll(files));
        Store.interests.put(i.id, i);
        Store.dynamic(r.me, 2, i.id, "");
        return null;
    }

    static Object doReply(Req r) {
        Interest i = Store.interest(r.need("interestingId"));
        Comment c = new Comment();
        c.id = Store.nextId();
        c.objectId = i.id;
        c.userId = r.me.id;
        c.content = r.p("contentStr", "").trim();
        if (c.content.isEmpty()) {
            throw fail("回复内容不能为空");
        }
        String target = r.p("targetUserId", "0");
        c.targetUserId = "0".equals(target) ? 0 : Store.user(target).id;
        i.replies.add(c);
        notifyInterest(i, 5, r.me, c.content);
        if (c.targetUserId != 0 && c.targetUserId != i.userId) {
            Store.notify(c.targetUserId, 5, r.me, i.id, i.content, i.content, i.pics.isEmpty() ? "" : i.pics.get(0).url, c.content);
        }
        return null;
    }
}
