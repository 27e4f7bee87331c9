// Stand-in replacement for the campus app's backend, written from the app's callers. This file: the
// JSON shape of each model the app reads (field names = the app's model fields; booleans become 1/0
// through StubServer.GSON; times yyyy/MM/dd HH:mm:ss).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.Store.time;
import static stubserver.Store.users;

/**
 * Turns Store models into the maps the app reads, one method per shape. Users, events, comments,
 * feed rows and messages are read from the Store maps on every call, and counts such as fans,
 * photos and draws are found by scanning all users, interests or events. In user, the private
 * fields are filled only when the viewer is the same user, the user is official, or the matching
 * pub flag is set; otherwise they are blank. An event's status index comes from comparing the
 * current time with its apply and run times, and it picks the text in STATUS_TEXT. dynamics walks
 * the feed from last to first and drops rows whose event or interest no longer exists.
 */
final class Views {

    static final String[] EVENT_TYPES = {"讲座", "比赛", "文艺演出", "体育运动", "社团活动", "志愿公益", "聚会交友", "其他"};

    static String typeName(String typeId) {
        int i = Store.toInt(typeId);
        return i >= 1 && i <= EVENT_TYPES.length ? EVENT_TYPES[i - 1] : "";
    }

    static Map<String, Object> pic(Store.Image i) {
        return obj("imageS", i.url, "imageM", i.url, "imageB", i.url, "width", i.width, "height", i.height);
    }

    static List<Object> pics(List<Store.Image> l) {
        List<Object> out = new ArrayList<>();
        for (Store.Image i : l) {
            out.add(pic(i));
        }
        return out;
    }

    static int fansCount(Store.User u) {
        int n = 0;
        for (Store.User x : users.values()) {
            n += x.follows.containsKey(u.id) ? 1 : 0;
        }
        return n;
    }

    static int photoCount(Store.User u) {
        int n = 0;
        for (Store.Interest i : Store.interests.values()) {
            n += i.userId == u.id ? i.pics.size() : 0;
        }
        return n;
    }

    /** UserInfo. Others see a person's private fields blank (publicInfo), and no key, token, coins or position. */
    static Map<String, Object> user(Store.User u, Store.User viewer, String key) {
        boolean self = viewer != null && viewer.id == u.id;
        // an organisation has no privacy boxes: its fields go out as they are
        boolean open = self || u.official;
        int drawNum = 0;
        int received = 0;
        for (Store.Event e : Store.events.values()) {
            for (Store.Draw d : e.draws) {
                drawNum += d.numberOf(u.id) > 0 ? 1 : 0;
            }
            if (e.ownerId == u.id) {
                received += e.rewardCount();
            }
        }
        boolean[] p = u.pub;
        return obj("userId", String.valueOf(u.id), "userType", u.official, "nickName", u.nickName,
                "userKey", self ? key : "", "realName", open || p[0] ? u.realName : "",
                "signature", u.signature, "intro", u.intro, "sex", open || p[1] ? u.sex : "0",
                "birthday", u.birthday, "hobby", u.hobby, "tel", open || p[6] ? u.tel : "",
                "email", self ? u.email : "", "qq", open || p[5] ? u.qq : "",
                "weiXin", u.weiXin, "weiBo", u.weiBo,
                "universityId", u.universityId, "universityName", Store.universityName(u.universityId),
                "provinceId", u.provinceId, "provinceName", u.provinceId == null ? "" : Store.provinces.get(u.provinceId),
                "cityId", u.cityId, "cityName", u.cityId == null ? "" : Store.cities.get(u.cityId),
                "college", open || p[2] ? u.college : "", "majorClass", open || p[3] ? u.majorClass : "",
                "studentId", open || p[4] ? u.studentId : "", "enrolledTime", u.enrolledTime,
                "userPhotoS", u.photoS, "userPhotoM", u.photoM, "userPhotoB", u.photoB, "userPhoto", u.photoM,
                "coinCount", self ? String.valueOf(u.coins) : "", "lng", self ? u.lng : "", "lat", self ? u.lat : "",
                "isAuth", false, "rongToken", self ? u.rongToken : "", "addTime", time(u.addTime),
                "drawNum", String.valueOf(drawNum), "rewardCount", String.valueOf(received),
                "followUserCount", String.valueOf(u.follows.size()), "fansCount", String.valueOf(fansCount(u)),
                "isAttention", viewer != null && viewer.follows.containsKey(u.id),
                "isVerifyTel", u.verifyTel, "isVerifyEmai", u.verifyEmail, "isFrist", u.isFrist,
                "publicInfo", obj("realName", p[0], "sex", p[1], "college", p[2], "majorClass", p[3],
                        "studentId", p[4], "qq", p[5], "tel", p[6]),
                "distance", "", "selected", false, "isJoinTeam", "",
                "photoCount", String.valueOf(photoCount(u)), "viewCount", String.valueOf(u.views),
                "userCount", String.valueOf(u.members.size()), "topStr", "粉丝 " + fansCount(u),
                "tagStr", u.hobby, "data_analyze", "http://web.campus.stub:8024/User/DataAnalyze/" + u.id);
    }

    static List<Object> users(List<Store.User> l, Store.User viewer) {
        List<Object> out = new ArrayList<>();
        for (Store.User u : l) {
            out.add(user(u, viewer, null));
        }
        return out;
    }

    // ---- events ----

    static String status(Store.Event e) {
        long now = System.currentTimeMillis();
        return now < e.applyBegin ? "0" : now <= e.applyFinish ? "1" : now < e.begin ? "2" : now <= e.finish ? "3" : "4";
    }

    static final String[] STATUS_TEXT = {"报名未开始", "报名中", "报名已结束", "进行中", "已结束"};

    static boolean isHot(Store.Event e) {
        return e.hotness() > 0 && ActivityApi.hottest().indexOf(e) < 6;
    }

    static Map<String, Object> need(boolean[] n) {
        return obj("realName", n[0], "tel", n[1], "qq", n[2], "college", n[3], "sex", n[4], "degree", n[5], "studentnum", n[6]);
    }

    static Map<String, Object> eventDetail(Store.Event e, Store.User viewer) {
        Store.User o = e.owner();
        String shareUrl = "http://web.campus.stub:8024/Activity/Share/" + e.id;
        return obj("activityId", String.valueOf(e.id), "userId", String.valueOf(o.id), "userNickName", o.nickName,
                "userPhoto", o.photoM, "userType", o.official, "userIsAuth", "0",
                "universityId", e.universityId, "universitName", Store.universityName(e.universityId),
                "activityType", e.type, "activityTypeName", typeName(e.type), "activityName", e.name,
                "activityPlace", e.place, "activityIntro", plain(e.introduce), "activityIntroduce", e.introduce,
                "activityStatus", STATUS_TEXT[Integer.parseInt(status(e))], "beginTime", time(e.begin), "finishTime", time(e.finish),
                "applyType", e.applyType, "applyBeginTime", time(e.applyBegin), "applyFinishTime", time(e.applyFinish),
                "applyCapacity", String.valueOf(e.applyCapacity), "applyNeed", need(e.need), "applySex", e.applySex,
                "teamCapacity", String.valueOf(e.teamCapacity),
                "provinceId", e.provinceId, "provinceName", e.provinceId == null ? "" : Store.provinces.get(e.provinceId),
                "cityId", e.cityId, "cityName", e.cityId == null ? "" : Store.cities.get(e.cityId),
                "coverImageUrlS", e.coverS, "coverImageUrlM", e.coverM, "coverImageUrlB", e.coverB,
                "isAdmire", viewer != null && e.admirers.contains(viewer.id),
                "isApply", viewer != null && e.applyOf(viewer.id) != null, "isHot", isHot(e),
                "sponsorId", "", "sponsorImageUrl", "", "sponsorUrl", "", "lat", e.lat, "lng", e.lng,
                "replyCount", String.valueOf(e.comments.size()), "admireCount", String.valueOf(e.admirers.size()),
                "applyCount", String.valueOf(e.applyCount()), "shareCount", String.valueOf(e.shares),
                "viewCount", String.valueOf(e.views), "rewardCount", String.valueOf(e.rewardCount()),
                "refuseCount", String.valueOf(e.applies.size() - e.applyCount()),
                "imageCount", String.valueOf(e.imageCount()), "signCount", String.valueOf(e.signs.size()),
                "addTime", time(e.addTime),
                "viewArrangeUrl", "http://web.campus.stub:8024/Activity/Arrange/" + e.id,
                "share_url", shareUrl, "share_image_url", e.coverM,
                "vote_url", "http://web.campus.stub:8024/Activity/Vote/" + e.id, "vote_name", "投票", "vote_count", "0",
                "arrange_Url", "http://web.campus.stub:8024/Activity/Arrange/" + e.id);
    }

    /** EventItem, a list row. */
    static Map<String, Object> eventItem(Store.Event e) {
        Store.User o = e.owner();
        return obj("activityId", String.valueOf(e.id), "activityName", e.name, "activityImage", e.coverM,
                "activityApplyCount", String.valueOf(e.applyCount()), "activityRepluCount", String.valueOf(e.comments.size()),
                "activityAdmireCount", String.valueOf(e.admirers.size()),
                "activitySponsor", false, "activityTypeName", typeName(e.type),
                "activityStatusStr", STATUS_TEXT[Integer.parseInt(status(e))],
                "userId", String.valueOf(o.id), "userNickName", o.nickName, "userPhoto", o.photoM,
                "userIsAuth", false, "userType", o.official, "universityName", Store.universityName(e.universityId));
    }

    /** EventJoinOrLaunch: EventItem plus place, times and views; userId is a number. */
    static Map<String, Object> eventJoin(Store.Event e) {
        Map<String, Object> m = eventItem(e);
        m.put("userId", e.ownerId);
        m.put("activityPlace", e.place == null ? "" : e.place);
        m.put("activityViewCount", String.valueOf(e.views));
        m.put("beginTime", time(e.begin));
        m.put("finishTime", time(e.finish));
        m.put("applyBeginTime", time(e.applyBegin));
        m.put("applyFinishTime", time(e.applyFinish));
        m.put("activityAddTime", time(e.addTime));
        return m;
    }

    static List<Object> events(List<Store.Event> l, boolean join) {
        List<Object> out = new ArrayList<>();
        for (Store.Event e : l) {
            out.add(join ? eventJoin(e) : eventItem(e));
        }
        return out;
    }

    /** EventComment (events) or Comment (interests): the same fields, pictures only for events. */
    static Map<String, Object> comment(Store.Comment c, boolean event) {
        Store.User u = users.get(c.userId);
        Store.User t = users.get(c.targetUserId);
        Map<String, Object> m = obj("replyId", String.valueOf(c.id), event ? "activityId" : "interestingId", String.valueOf(c.objectId),
                "userId", String.valueOf(u.id), "userType", u.official, "userNickName", u.nickName,
                "userUniversityName", Store.universityName(u.universityId), "userPhoto", u.photoM, "userIsAuth", "0",
                "targetUserId", t == null ? "0" : String.valueOf(t.id), "targetUserNickName", t == null ? "" : t.nickName,
                "contentStr", c.content, "addTime", time(c.addTime));
        if (event) {
            m.put("imageList", pics(c.pics));
        }
        return m;
    }

    /** The user fields several rows share under the prefix "user" (BallotUser, Gradle, TipUser...). */
    static Map<String, Object> byUser(Store.User u, Object... more) {
        Map<String, Object> m = obj("userId", String.valueOf(u.id), "userNickName", u.nickName, "userPhoto", u.photoM,
                "userType", u.official, "userIsAuth", "0", "userUniversityName", Store.universityName(u.universityId));
        m.putAll(obj(more));
        return m;
    }

    static Map<String, Object> form(Store.Form f) {
        return obj("realName", f.realName, "sex", f.sex, "tel", f.tel, "college", f.college, "degree", f.degree,
                "qq", f.qq, "studentnum", f.studentnum);
    }

    static Map<String, Object> member(Store.Team t, int userId, Store.Form f, boolean invited) {
        Store.User u = users.get(userId);
        return obj("userId", String.valueOf(u.id), "userName", u.nickName, "userPhoto", u.photoM,
                "userUniversityName", Store.universityName(u.universityId), "isCaptain", userId == t.captainId,
                "remark", invited ? "已邀请" : "", "addTime", time(invited ? t.invites.get(userId) : f.addTime),
                "dataId", f == null ? "" : String.valueOf(f.id));
    }

    // ---- interests, feeds, notifications ----

    static Map<String, Object> interestItem(Store.Interest i, Store.User viewer) {
        Store.User u = users.get(i.userId);
        return obj("interestingId", String.valueOf(i.id), "fromUserId", String.valueOf(u.id), "fromUserNickName", u.nickName,
                "fromUserPhoto", u.photoM, "fromUserType", u.official, "fromUserIsAuth", "0",
                "fromUserProvinceName", u.provinceId == null ? "" : Store.provinces.get(u.provinceId),
                "fromUserCityName", u.cityId == null ? "" : Store.cities.get(u.cityId),
                "fromUserUniversityName", Store.universityName(u.universityId), "contentStr", i.content,
                "address", i.address, "isPhone", false, "phoneVersion", "",
                "replyCount", String.valueOf(i.replies.size()), "shareCount", String.valueOf(i.shares),
                "viewsCount", String.valueOf(i.views), "admireCount", String.valueOf(i.admirers.size()),
                "isAdmire", viewer != null && i.admirers.contains(viewer.id), "addTime", time(i.addTime),
                "share_url", "http://web.campus.stub:8024/UserInteresting/Share/" + i.id,
                "interestingImage", pics(i.pics));
    }

    /** An InterestsOrEvent feed row, or null when its object has been deleted. */
    static Map<String, Object> dynamic(Store.Dynamic d) {
        Store.User f = users.get(d.fromUserId);
        Map<String, Object> m = obj("dynamicId", String.valueOf(d.id), "fromUserId", String.valueOf(f.id),
                "fromUserType", f.official, "fromUserNickName", f.nickName,
                "fromUserUniversityName", Store.universityName(f.universityId), "fromUserIsAuth", "0",
                "fromUserPhoto", f.photoM, "dynamicType", d.type, "objectId", String.valueOf(d.objectId),
                "disposeId", "", "remark", d.remark, "addTime", time(d.addTime));
        if (d.type == 1 || d.type == 3) {
            Store.Event e = Store.events.get(d.objectId);
            if (e == null) {
                return null;
            }
            List<Object> cover = new ArrayList<>();
            if (e.coverM != null) {
                cover.add(obj("imageS", e.coverS, "imageM", e.coverM, "imageB", e.coverB, "width", 0, "height", 0));
            }
            m.putAll(obj("objectUserId", String.valueOf(e.ownerId), "objectUserName", e.owner().nickName,
                    "objectTitle", e.name, "objectIntro", plain(e.introduce), "objectImage", e.coverM,
                    "objectParameter", time(e.begin) + " " + (e.place == null ? "" : e.place), "objectImages", cover));
        } else {
            Store.Interest i = Store.interests.get(d.objectId);
            if (i == null) {
                return null;
            }
            m.putAll(obj("objectUserId", String.valueOf(i.userId), "objectUserName", users.get(i.userId).nickName,
                    "objectTitle", i.content, "objectIntro", i.content,
                    "objectImage", i.pics.isEmpty() ? "" : i.pics.get(0).url,
                    "objectParameter", i.address, "objectImages", pics(i.pics)));
        }
        return m;
    }

    static List<Object> dynamics(List<Store.Dynamic> l) {
        List<Object> out = new ArrayList<>();
        for (int k = l.size() - 1; k >= 0; k--) {
            Map<String, Object> m = dynamic(l.get(k));
            if (m != null) {
                out.add(m);
            }
        }
        return out;
    }

    static Map<String, Object> message(Store.Msg m) {
        Store.User f = users.get(m.fromUserId);
        return obj("aboutId", String.valueOf(m.id), "aboutType", m.type,
                "fromUserId", f == null ? "" : String.valueOf(f.id), "fromUserNickName", f == null ? "" : f.nickName,
                "fromUserIsAuth", "0", "fromUserPhoto", f == null ? "" : f.photoM, "fromUserType", f != null && f.official,
                "objectId", String.valueOf(m.objectId), "objectTitle", m.title, "objectIntro", m.intro,
                "objectImage", m.image, "disposeId", "", "remark", m.remark, "addTime", time(m.addTime),
                "objectImages", new ArrayList<>());
    }

    /** A Find (plaza) item: objectType "1" event, "2" interest, "3" user. */
    static Map<String, Object> find(int id, String title, String image, String type) {
        return obj("objectId", String.valueOf(id), "objectTitle", title, "objectImage", image, "objectType", type, "objectUrl", "");
    }

    /** Rich intro text with the <img .../> tags taken out. */
    static String plain(String rich) {
        return rich == null ? "" : rich.replaceAll("<img[^>]*/?>", "").trim();
    }
}
