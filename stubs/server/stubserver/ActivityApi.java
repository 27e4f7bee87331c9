// Stand-in replacement for the campus app's backend, written from the app's callers. This file:
// /Activity/* (events, sign-ups and forms, teams and invitations, comments, grades, ballots,
// check-ins, likes, shares and tips).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.Req;
import stubserver.Store.Apply;
import stubserver.Store.Comment;
import stubserver.Store.Draw;
import stubserver.Store.Event;
import stubserver.Store.Form;
import stubserver.Store.Team;
import stubserver.Store.User;

import static stubserver.StubServer.all;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.open;
import static stubserver.StubServer.page;
import static stubserver.StubServer.user;

final class ActivityApi {

    static void register() {
        open("/Activity/GetActivityType", r -> {
            List<Object> l = new ArrayList<>();
            for (int i = 1; i <= Views.EVENT_TYPES.length; i++) {
                l.add(obj("typeId", String.valueOf(i), "typeName", Views.EVENT_TYPES[i - 1]));
            }
            return all(l);
        });
        open("/Activity/GetList", ActivityApi::getList);
        open("/Activity/GetSearchList", r -> {
            String k = r.p("keyword", "").trim().toLowerCase();
            List<Event> l = newest(Store.events.values());
            l.removeIf(e -> k.isEmpty() || !e.name.toLowerCase().contains(k));
            return all(Views.events(l, false));
        });
        open("/Activity/GetActivity", r -> {
            Event e = Store.event(r.need("activityId"));
            if (r.me == null || r.me.id != e.ownerId) {
                e.views++;
            }
            return Views.eventDetail(e, r.me);
        });
        user("/Activity/AddActivity", ActivityApi::addActivity);
        user("/Activity/ModifyActivity", ActivityApi::modifyActivity);
        user("/Activity/DelActivity", r -> {
            Store.events.remove(owned(r).id);
            return null;
        });
        user("/Activity/GetUserActivity", r -> {
            List<Event> l = newest(Store.events.values());
            l.removeIf(e -> e.ownerId != r.me.id);
            return page(r, Views.events(l, true));
        });
        user("/Activity/GetUserJoinActivity", r -> page(r, Views.events(joined(r.me), true)));
        user("/Activity/GetAwaitGrade", r -> {
            List<Event> l = joined(r.me);
            l.removeIf(e -> e.finish > System.currentTimeMillis() || gradeOf(e, r.me) != null);
            return page(r, Views.events(l, true));
        });
        user("/Activity/DoGrade", ActivityApi::doGrade);
        user("/Activity/GetGradeList", ActivityApi::getGradeList);
        open("/Activity/GetReplyList", r -> {
            Event e = Store.event(r.need("activityId"));
            List<Object> l = new ArrayList<>();
            for (Comment c : e.comments) {
                l.add(0, Views.comment(c, true));
            }
            Map<String, Object> d = page(r, l);
            d.put("replyCount", String.valueOf(e.comments.size()));
            return d;
        });
        user("/Activity/DoReply", ActivityApi::doReply);
        user("/Activity/DelReply", r -> {
            int id = Store.toInt(r.need("replyId"));
            for (Event e : Store.events.values()) {
                for (Comment c : e.comments) {
                    if (c.id == id) {
                        if (c.userId != r.me.id) {
                            throw fail("只能删除自己的评论");
                        }
                        e.comments.remove(c);
                        return null;
                    }
                }
            }
            throw fail("评论不存在");
        });
        open("/Activity/GetImageList", r -> {
            List<Object> l = new ArrayList<>();
            for (Comment c : Store.event(r.need("activityId")).comments) {
                l.addAll(0, Views.pics(c.pics));
            }
            return page(r, l);
        });
        open("/Activity/GetApplyList", r -> {
            Event e = Store.event(r.need("activityId"));
            boolean refused = "0".equals(r.p("listType"));
            List<Object> l = new ArrayList<>();
            for (Apply a : e.applies) {
                if (a.refused == refused) {
                    l.add(0, signRow(e, a, r.me));
                }
            }
            return page(r, l);
        });
        user("/Activity/GetApplyData", ActivityApi::getApplyData);
        user("/Activity/RefuseApply", ActivityApi::refuseApply);
        user("/Activity/DoUserApply", ActivityApi::doUserApply);
        user("/Activity/DoTeamApply", ActivityApi::doTeamApply);
        user("/Activity/DoJoinTeam", ActivityApi::doJoinTeam);
        user("/Activity/DoQuitApply", ActivityApi::doQuitApply);
        open("/Activity/GetTeamDetails", r -> group(Store.team(r.need("teamId")), r.me));
        user("/Activity/GetJoinTeamList", r -> {
            List<Object> l = new ArrayList<>();
            for (Event e : Store.events.values()) {
                Apply a = e.applyOf(r.me.id);
                if (a != null && a.team != null) {
                    Team t = a.team;
                    l.add(0, obj("teamId", String.valueOf(t.id), "teamName", t.name, "teamPhoto", t.photoM,
                            "userCapacity", capacity(e.teamCapacity), "userCount", String.valueOf(t.members.size()),
                            "teamUserId", String.valueOf(t.captainId)));
                }
            }
            return page(r, l);
        });
        user("/Activity/FSendMessage", ActivityApi::fSendMessage);
        user("/Activity/LaunchDraw", ActivityApi::launchDraw);
        open("/Activity/GetDrawList", r -> {
            List<Object> l = new ArrayList<>();
            for (Draw d : Store.event(r.need("activityId")).draws) {
                l.add(0, ballot(d, r.me));
            }
            return page(r, l);
        });
        user("/Activity/DelDraw", r -> {
            Draw d = draw(r.need("drawId"));
            Event e = Store.events.get(d.eventId);
            if (e.ownerId != r.me.id) {
                throw fail("只有发起人可以删除抽签");
            }
            e.draws.remove(d);
            return null;
        });
        open("/Activity/GetDrawDetails", r -> ballot(draw(r.need("drawId")), r.me));
        user("/Activity/JoinDraw", ActivityApi::joinDraw);
        open("/Activity/GetDrawUserList", ActivityApi::getDrawUserList);
        user("/Activity/DoSign", r -> {
            Event e = Store.event(r.need("activityId"));
            if (e.applyOf(r.me.id) == null) {
                throw fail("你没有报名该活动");
            }
            if (e.signs.containsKey(r.me.id)) {
                throw fail("你已经签到过了");
            }
            if (System.currentTimeMillis() > e.finish) {
                throw fail("活动已结束");
            }
            e.signs.put(r.me.id, System.currentTimeMillis());
            return null;
        });
        open("/Activity/SignUserList", r -> {
            Event e = Store.event(r.need("activityId"));
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Long> s : e.signs.entrySet()) {
                l.add(0, Views.byUser(Store.users.get(s.getKey()), "addTime", Store.time(s.getValue())));
            }
            return page(r, l);
        });
        user("/Activity/DoAdmire", r -> {
            if (!Store.event(r.need("activityId")).admirers.add(r.me.id)) {
                throw fail("你已经赞过了");
            }
            return null;
        });
        user("/Activity/CancelAdmire", r -> {
            if (!Store.event(r.need("activityId")).admirers.remove(r.me.id)) {
                throw fail("你还没有赞过");
            }
            return null;
        });
        user("/Activity/DoShare", r -> {
            Store.event(r.need("activityId")).shares++;
            return null;
        });
        user("/Activity/ShareActivity", r -> {
            Event e = Store.event(r.need("activityId"));
            String reason = r.p("remark", "");
            e.shares++;
            Store.dynamic(r.me, 3, e.id, reason);
            Store.notifyEvent(e.ownerId, 9, r.me, e, reason);
            return null;
        });
        user("/Activity/DoReward", ActivityApi::doReward);
        open("/Activity/GetRewardList", r -> {
            Event e = Store.event(r.need("activityId"));
            Map<Integer, Object[]> byUser = new LinkedHashMap<>(); // userId -> {coins, last time}
            for (Store.Tip t : e.tips) {
                Object[] sum = byUser.remove(t.userId);
                byUser.put(t.userId, new Object[]{(sum == null ? 0 : (Integer) sum[0]) + t.coins, t.addTime});
            }
            List<Object> l = new ArrayList<>();
            for (Map.Entry<Integer, Object[]> s : byUser.entrySet()) {
                l.add(0, Views.byUser(Store.users.get(s.getKey()), "rewardCount", String.valueOf(s.getValue()[0]),
                        "addTime", Store.time((Long) s.getValue()[1])));
            }
            return page(r, l);
        });
    }

    // ---- events ----

    static List<Event> newest(Iterable<Event> source) {
        List<Event> l = new ArrayList<>();
        for (Event e : source) {
            l.add(0, e);
        }
        return l;
    }

    /** Events by hotness (sign-ups, likes, comments, views), newest first among equals. */
    static List<Event> hottest() {
        List<Event> l = newest(Store.events.values());
        l.sort(Comparator.comparingInt(Event::hotness).reversed());
        return l;
    }

    /**
     * listType "1" = the viewer's university; userType "1" events by persons, "2" by organisations,
     * else all; orderBy "1" hottest first, else newest first.
     */
    static Object getList(Req r) {
        List<Event> l = "1".equals(r.p("orderBy")) ? hottest() : newest(Store.events.values());
        String userType = r.p("userType", "0");
        boolean mySchool = "1".equals(r.p("listType")) && r.me != null;
        l.removeIf(e -> ("1".equals(userType) && e.owner().official) || ("2".equals(userType) && !e.owner().official)
                || (mySchool && (r.me.universityId == null || !r.me.universityId.equals(e.universityId))));
        return page(r, Views.events(l, false));
    }

    static Event owned(Req r) {
        Event e = Store.event(r.need("activityId"));
        if (e.ownerId != r.me.id) {
            throw fail("只有发起人可以操作");
        }
        return e;
    }

    static Object addActivity(Req r) {
        Event e = new Event();
        e.id = Store.nextId();
        e.ownerId = r.me.id;
        fill(e, r);
        e.lat = number(r.p("lat"));
        e.lng = number(r.p("lng"));
        e.universityId = r.me.universityId;
        e.provinceId = r.me.provinceId;
        e.cityId = r.me.cityId;
        Store.events.put(e.id, e);
        Store.dynamic(r.me, 1, e.id, "发起了活动");
        return obj("activityId", String.valueOf(e.id));
    }

    static Object modifyActivity(Req r) {
        Event e = owned(r);
        String applyType = r.p("applyType", e.applyType);
        if (!applyType.equals(e.applyType) && e.applyCount() > 0) {
            throw fail("已有人报名，不能修改报名方式");
        }
        fill(e, r);
        for (Apply a : e.applies) {
            if (!a.refused) {
                for (int uid : a.userIds()) {
                    Store.notifyEvent(uid, 8, r.me, e, "");
                }
            }
        }
        return null;
    }

    /** The fields AddActivity and ModifyActivity share; an unknown activityType is ignored. */
    private static void fill(Event e, Req r) {
        long begin = Store.parseTime(r.need("beginTime"), "活动开始时间");
        long finish = Store.parseTime(r.need("finishTime"), "活动结束时间");
        long applyBegin = Store.parseTime(r.need("applyBeginTime"), "报名开始时间");
        long applyFinish = Store.parseTime(r.need("applyFinishTime"), "报名结束时间");
        if (finish <= begin) {
            throw fail("活动结束时间必须晚于开始时间");
        }
        if (applyFinish <= applyBegin) {
            throw fail("报名结束时间必须晚于报名开始时间");
        }
        if (applyFinish > finish) {
            throw fail("报名结束时间不能晚于活动结束时间");
        }
        String applySex = r.p("applySex", "0");
        if (!applySex.matches("[0-3]")) {
            throw fail("报名性别限制不正确");
        }
        e.name = r.need("activityName");
        e.place = r.p("activityPlace", "");
        e.introduce = r.p("activityIntroduce", "");
        e.begin = begin;
        e.finish = finish;
        e.applyBegin = applyBegin;
        e.applyFinish = applyFinish;
        e.applySex = applySex;
        if (!Views.typeName(r.p("activityType")).isEmpty()) {
            e.type = r.p("activityType");
        }
        e.need = new boolean[7];
        for (String s : r.p("applyNeedStr", "").split(",")) {
            int i = Store.toInt(s);
            if (i >= 0 && i < 7) {
                e.need[i] = true;
            }
        }
        e.applyType = "1".equals(r.p("applyType")) ? "1" : "0";
        e.applyCapacity = Math.max(0, r.num("applyCapacity", 0));
        e.teamCapacity = "1".equals(e.applyType) ? Math.max(0, r.num("teamCapacity", 0)) : 0;
        StubServer.Upload cover = r.file("cover");
        if (cover != null) {
            Store.Image img = Store.save(cover);
            e.coverS = e.coverM = e.coverB = img.url;
        }
    }

    private static String number(String s) {
        try {
            return String.valueOf(Double.parseDouble(s));
        } catch (RuntimeException ex) {
            return null;
        }
    }

    static String capacity(int n) {
        return n <= 0 ? "不限" : String.valueOf(n);
    }

    /** Events the user signed up for (alone or in a team, not refused), latest sign-up first. */
    static List<Event> joined(User u) {
        List<Event> l = new ArrayList<>(Store.events.values());
        l.removeIf(e -> e.applyOf(u.id) == null);
        l.sort(Comparator.comparingLong((Event e) -> {
            Apply a = e.applyOf(u.id);
            return a.team == null ? a.addTime : a.team.members.get(u.id).addTime;
        }).reversed());
        return l;
    }

    // ---- grades ----

    static Store.Grade gradeOf(Event e, User u) {
        for (Store.Grade g : e.grades) {
            if (g.userId == u.id) {
                return g;
            }
        }
        return null;
    }

    static Object doGrade(Req r) {
        Event e = Store.event(r.need("activityId"));
        int count = r.num("gradeCount", 0);
        if (e.applyOf(r.me.id) == null) {
            throw fail("你没有参加该活动");
        }
        if (e.finish > System.currentTimeMillis()) {
            throw fail("活动尚未结束");
        }
        if (gradeOf(e, r.me) != null) {
            throw fail("你已经评价过了");
        }
        if (count < 1 || count > 5) {
            throw fail("评分须为1到5");
        }
        Store.Grade g = new Store.Grade();
        g.id = Store.nextId();
        g.userId = r.me.id;
        g.count = count;
        g.remark = r.p("remark", "");
        g.anonymous = "1".equals(r.p("isPrivate"));
        e.grades.add(g);
        return null;
    }

    static Object getGradeList(Req r) {
        Event e = owned(r);
        List<Object> l = new ArrayList<>();
        int sum = 0;
        for (Store.Grade g : e.grades) {
            sum += g.count;
            Map<String, Object> m = Views.byUser(Store.users.get(g.userId), "gradeId", String.valueOf(g.id),
                    "gradeCount", String.valueOf(g.count), "remark", g.remark, "addTime", Store.time(g.addTime));
            if (g.anonymous) {
                m.putAll(obj("userId", "0", "userNickName", "匿名用户", "userPhoto", "", "userUniversityName", "", "userType", false));
            }
            l.add(0, m);
        }
        Map<String, Object> d = page(r, l);
        d.put("averageCount", e.grades.isEmpty() ? "0" : String.format("%.1f", (double) sum / e.grades.size()));
        return d;
    }

    // ---- comments ----

    static Object doReply(Req r) {
        Event e = Store.event(r.need("activityId"));
        Comment c = new Comment();
        c.id = Store.nextId();
        c.objectId = e.id;
        c.userId = r.me.id;
        c.content = r.p("contentStr", "").trim();
        String target = r.p("targetUserId", "0");
        c.targetUserId = "0".equals(target) ? 0 : Store.user(target).id;
        List<StubServer.Upload> files = r.files("commentPic");
        if (c.content.isEmpty() && files.isEmpty()) {
            throw fail("评论内容不能为空");
        }
        c.pics.addAll(Store.saveAll(files));
        e.comments.add(c);
        String remark = c.content.isEmpty() ? "[图片]" : c.content;
        Store.notifyEvent(e.ownerId, 10, r.me, e, remark);
        if (c.targetUserId != 0 && c.targetUserId != e.ownerId) {
            Store.notifyEvent(c.targetUserId, 10, r.me, e, remark);
        }
        return null;
    }

    // ---- sign-ups ----

    /** SignPersonGroup: a person (applyId = userId) or a team (applyId = teamId). */
    static Map<String, Object> signRow(Event e, Apply a, User viewer) {
        if (a.team == null) {
            User u = Store.users.get(a.form.userId);
            return obj("applyId", String.valueOf(u.id), "dataId", String.valueOf(a.form.id), "applyName", u.nickName,
                    "applyIntro", Store.universityName(u.universityId), "applyPhoto", u.photoM, "applyType", "0",
                    "applyRemark", "", "isJoin", false, "isPassword", false, "userCapacity", "1", "userCount", "1",
                    "addTime", Store.time(a.addTime), "applyUserType", u.official);
        }
        Team t = a.team;
        return obj("applyId", String.valueOf(t.id), "dataId", String.valueOf(t.members.get(t.captainId).id),
                "applyName", t.name, "applyIntro", t.intro, "applyPhoto", t.photoM, "applyType", "1", "applyRemark", "",
                "isJoin", viewer != null && t.members.containsKey(viewer.id), "isPassword", t.password != null,
                "userCapacity", capacity(e.teamCapacity), "userCount", String.valueOf(t.members.size()),
                "addTime", Store.time(a.addTime), "applyUserType", false);
    }

    /** The checks every way of signing up shares. */
    private static void checkCanApply(Event e, User me) {
        long now = System.currentTimeMillis();
        if (e.ownerId == me.id) {
            throw fail("不能报名自己发起的活动");
        }
        if (e.applyOf(me.id) != null) {
            throw fail("你已报名该活动");
        }
        for (Apply a : e.applies) {
            if (a.refused && a.userIds().contains(me.id)) {
                throw fail("你的报名已被发起人拒绝");
            }
        }
        if (now < e.applyBegin) {
            throw fail("报名尚未开始");
        }
        if (now > e.applyFinish) {
            throw fail("报名已结束");
        }
    }

    private static void checkCapacity(Event e) {
        if (e.applyCapacity > 0 && e.applyCount() >= e.applyCapacity) {
            throw fail("报名名额已满");
        }
    }

    /** The sign-up form the event asks for; sex arrives as 男/女 and is kept as 1/2. isSync copies it to the profile. */
    private static Form readForm(Event e, Req r, User me) {
        String[] names = {"realName", "tel", "qq", "college", "sex", "degree", "studentnum"};
        for (int i = 0; i < names.length; i++) {
            if (e.need[i] && r.p(names[i], "").trim().isEmpty()) {
                throw fail("请填写完整的报名信息");
            }
        }
        Form f = new Form();
        f.userId = me.id;
        f.realName = r.p("realName");
        f.tel = r.p("tel");
        f.qq = r.p("qq");
        f.college = r.p("college");
        String sex = r.p("sex", "");
        f.sex = sex.matches("1|男") ? "1" : sex.matches("2|女") ? "2" : null;
        f.degree = r.p("degree");
        f.studentnum = r.p("studentnum");
        String sexOf = f.sex != null ? f.sex : me.sex;
        if (("1".equals(e.applySex) && !"1".equals(sexOf)) || ("2".equals(e.applySex) && !"2".equals(sexOf))) {
            throw fail("1".equals(e.applySex) ? "该活动仅限男生报名" : "该活动仅限女生报名");
        }
        if ("1".equals(r.p("isSync"))) {
            me.realName = f.realName != null ? f.realName : me.realName;
            me.qq = f.qq != null ? f.qq : me.qq;
            me.college = f.college != null ? f.college : me.college;
            me.sex = f.sex != null ? f.sex : me.sex;
            me.majorClass = f.degree != null ? f.degree : me.majorClass;
            me.studentId = f.studentnum != null ? f.studentnum : me.studentId;
            if (f.tel != null && !me.verifyTel) {
                me.tel = f.tel;
            }
        }
        return f;
    }

    static Object doUserApply(Req r) {
        Event e = Store.event(r.need("activityId"));
        if ("1".equals(e.applyType)) {
            throw fail("该活动需要组队报名");
        }
        checkCanApply(e, r.me);
        checkCapacity(e);
        Apply a = new Apply();
        a.form = readForm(e, r, r.me);
        e.applies.add(a);
        Store.notifyEvent(e.ownerId, 11, r.me, e, "");
        Store.dynamic(r.me, 1, e.id, "报名了活动");
        return null;
    }

    static Object doTeamApply(Req r) {
        Event e = Store.event(r.need("activityId"));
        if (!"1".equals(e.applyType)) {
            throw fail("该活动为个人报名");
        }
        checkCanApply(e, r.me);
        checkCapacity(e);
        String name = r.need("teamName");
        for (Team t : e.teams) {
            if (t.name.equals(name)) {
                throw fail("队伍名称已存在");
            }
        }
        String password = r.p("teamPassword", "");
        if (!password.isEmpty() && !password.matches("\\d{4}")) {
            throw fail("队伍密码须为4位数字");
        }
        List<User> invited = new ArrayList<>();
        for (String id : r.p("inviteUserList", "").split(",")) {
            if (!id.trim().isEmpty() && Store.toInt(id) != r.me.id) {
                invited.add(Store.user(id));
            }
        }
        Form form = readForm(e, r, r.me);
        Team t = new Team();
        t.id = Store.nextId();
        t.eventId = e.id;
        t.captainId = r.me.id;
        t.name = name;
        t.intro = r.p("teamIntro", "");
        t.password = password.isEmpty() ? null : password;
        StubServer.Upload head = r.file("groupHead");
        if (head != null) {
            Store.Image img = Store.save(head);
            t.photoS = t.photoM = t.photoB = img.url;
        } else {
            t.photoS = t.photoM = t.photoB = r.me.photoM;
        }
        t.members.put(r.me.id, form);
        Apply a = new Apply();
        a.team = t;
        e.teams.add(t);
        e.applies.add(a);
        for (User u : invited) {
            t.invites.put(u.id, System.currentTimeMillis());
            Store.notify(u.id, 19, r.me, t.id, t.name, t.intro, t.photoM, e.name);
        }
        Store.notifyEvent(e.ownerId, 11, r.me, e, t.name);
        Store.dynamic(r.me, 1, e.id, "报名了活动");
        return null;
    }

    static Object doJoinTeam(Req r) {
        Event e = Store.event(r.need("activityId"));
        Team t = Store.team(r.need("teamId"));
        if (t.eventId != e.id) {
            throw fail("队伍不属于该活动");
        }
        for (Apply a : e.applies) {
            if (a.team == t && a.refused) {
                throw fail("该队伍的报名已被拒绝");
            }
        }
        checkCanApply(e, r.me);
        if (e.teamCapacity > 0 && t.members.size() >= e.teamCapacity) {
            throw fail("队伍人数已满");
        }
        if (t.password != null && !t.invites.containsKey(r.me.id) && !t.password.equals(r.p("password"))) {
            throw fail("队伍密码错误");
        }
        t.members.put(r.me.id, readForm(e, r, r.me));
        t.invites.remove(r.me.id);
        Store.notify(t.captainId, 17, r.me, t.id, t.name, t.intro, t.photoM, "");
        Store.notifyEvent(e.ownerId, 12, r.me, e, t.name);
        Store.dynamic(r.me, 1, e.id, "报名了活动");
        return null;
    }

    /** Leaves the event; a captain who leaves hands the team to the next member, the last one ends it. */
    static Object doQuitApply(Req r) {
        Event e = Store.event(r.need("activityId"));
        Apply a = e.applyOf(r.me.id);
        if (a == null) {
            throw fail("你没有报名该活动");
        }
        if (a.team == null) {
            e.applies.remove(a);
            Store.notifyEvent(e.ownerId, 13, r.me, e, "");
            return null;
        }
        Team t = a.team;
        t.members.remove(r.me.id);
        if (t.members.isEmpty()) {
            e.applies.remove(a);
            e.teams.remove(t);
            Store.notifyEvent(e.ownerId, 14, r.me, e, t.name);
            return null;
        }
        if (t.captainId == r.me.id) {
            t.captainId = t.members.keySet().iterator().next();
        }
        Store.notify(t.captainId, 18, r.me, t.id, t.name, t.intro, t.photoM, "");
        return null;
    }

    /** The form behind a dataId (or, as RefuseActivity sends, an applicant's userId). */
    static Object getApplyData(Req r) {
        Event e = Store.event(r.need("activityId"));
        int id = Store.toInt(r.need("dataId"));
        for (Apply a : e.applies) {
            List<Form> forms = a.team == null ? List.of(a.form) : new ArrayList<>(a.team.members.values());
            for (Form f : forms) {
                if (f.id == id || f.userId == id) {
                    if (r.me.id != e.ownerId && r.me.id != f.userId && (a.team == null || a.team.captainId != r.me.id)) {
                        throw fail("无权查看报名资料");
                    }
                    return Views.form(f);
                }
            }
        }
        throw fail("报名资料不存在");
    }

    /** Moves sign-ups (applyIds, comma list) to the refused list; an already refused one is deleted. */
    static Object refuseApply(Req r) {
        Event e = owned(r);
        List<Apply> picked = new ArrayList<>();
        for (String id : r.need("applyList").split(",")) {
            Apply found = null;
            for (Apply a : e.applies) {
                if (a.applyId() == Store.toInt(id)) {
                    found = a;
                }
            }
            if (found == null) {
                throw fail("报名不存在");
            }
            picked.add(found);
        }
        for (Apply a : picked) {
            if (a.refused) {
                e.applies.remove(a);
                e.teams.remove(a.team);
                continue;
            }
            a.refused = true;
            for (int uid : a.userIds()) {
                if (a.team != null && uid != a.team.captainId) {
                    Store.notify(uid, 20, r.me, a.team.id, a.team.name, a.team.intro, a.team.photoM, e.name);
                } else {
                    Store.notifyEvent(uid, 16, r.me, e, "");
                }
            }
        }
        return null;
    }

    /** Group: the team with its members and invitees, seen by the viewer. */
    static Map<String, Object> group(Team t, User viewer) {
        Event e = Store.events.get(t.eventId);
        List<Object> members = new ArrayList<>();
        for (Map.Entry<Integer, Form> m : t.members.entrySet()) {
            members.add(Views.member(t, m.getKey(), m.getValue(), false));
        }
        List<Object> invites = new ArrayList<>();
        for (Integer uid : t.invites.keySet()) {
            invites.add(Views.member(t, uid, null, true));
        }
        boolean captain = viewer != null && viewer.id == t.captainId;
        return obj("teamId", String.valueOf(t.id), "teamName", t.name, "teamIntro", t.intro,
                "teamCapacity", String.valueOf(e.teamCapacity), "teamImageS", t.photoS, "teamImageM", t.photoM,
                "teamImageB", t.photoB, "activityId", String.valueOf(e.id), "userId", String.valueOf(t.captainId),
                "isPassword", t.password != null, "password", captain ? t.password : "",
                "isJoin", viewer != null && t.members.containsKey(viewer.id),
                "isInvite", viewer != null && t.invites.containsKey(viewer.id),
                "isApply", viewer != null && e.applyOf(viewer.id) != null, "joinNeed", Views.need(e.need),
                "addTime", Store.time(t.addTime), "userList", members, "inviteList", invites);
    }

    /** targetType "0" everyone who signed up (kept or refused), "1" kept sign-ups, "2" refused ones. */
    static Object fSendMessage(Req r) {
        Event e = owned(r);
        String type = r.p("targetType", "0");
        String content = r.need("contentStr");
        List<Integer> to = new ArrayList<>();
        for (Apply a : e.applies) {
            if ("0".equals(type) || a.refused == "2".equals(type)) {
                for (int uid : a.userIds()) {
                    if (!to.contains(uid)) {
                        to.add(uid);
                    }
                }
            }
        }
        if (to.isEmpty()) {
            throw fail("没有可通知的用户");
        }
        for (int uid : to) {
            Store.notifyEvent(uid, 7, r.me, e, content);
        }
        return null;
    }

    // ---- ballots ----

    static Draw draw(String id) {
        int did = Store.toInt(id);
        for (Event e : Store.events.values()) {
            for (Draw d : e.draws) {
                if (d.id == did) {
                    return d;
                }
            }
        }
        throw fail("抽签不存在或已删除");
    }

    static Map<String, Object> ballot(Draw d, User viewer) {
        return obj("drawId", String.valueOf(d.id), "drawName", d.name, "drawIntro", d.intro, "drawSum", String.valueOf(d.sum),
                "drawNum", String.valueOf(viewer == null ? 0 : d.numberOf(viewer.id)), "beginTime", Store.time(d.begin),
                "finishTime", Store.time(d.finish), "isPublic", d.isPublic, "addTime", Store.time(d.addTime));
    }

    /** isPublic "0" = the list of who drew what is public, "1" = only the organiser sees it. */
    static Object launchDraw(Req r) {
        Event e = owned(r);
        Draw d = new Draw();
        d.id = Store.nextId();
        d.eventId = e.id;
        d.name = r.need("drawName");
        d.intro = r.p("drawIntro", "");
        d.sum = r.num("drawSum", 0);
        if (d.sum < 1 || d.sum > 100000) {
            throw fail("抽签数量不正确");
        }
        d.begin = Store.parseTime(r.need("beginTime"), "开始时间");
        d.finish = Store.parseTime(r.need("finishTime"), "结束时间");
        if (d.finish <= d.begin) {
            throw fail("结束时间必须晚于开始时间");
        }
        d.isPublic = "1".equals(r.p("isPublic")) ? "1" : "0";
        e.draws.add(d);
        return null;
    }

    /** A random number not drawn yet from 1..drawSum, for sign-ups only, within the draw's time. */
    static Object joinDraw(Req r) {
        Draw d = draw(r.need("drawId"));
        Event e = Store.events.get(d.eventId);
        long now = System.currentTimeMillis();
        if (e.applyOf(r.me.id) == null) {
            throw fail("只有报名的用户才能抽签");
        }
        if (d.numberOf(r.me.id) > 0) {
            throw fail("你已经抽过签了");
        }
        if (now < d.begin) {
            throw fail("抽签尚未开始");
        }
        if (now > d.finish) {
            throw fail("抽签已结束");
        }
        if (d.taken.size() >= d.sum) {
            throw fail("签已抽完");
        }
        boolean[] used = new boolean[d.sum + 1];
        for (int[] t : d.taken) {
            used[t[1]] = true;
        }
        int pick = Store.RANDOM.nextInt(d.sum - d.taken.size());
        int num = 0;
        for (int n = 1; n <= d.sum; n++) {
            if (!used[n] && pick-- == 0) {
                num = n;
                break;
            }
        }
        d.taken.add(new int[]{r.me.id, num});
        d.takenAt.add(now);
        return obj("drawNum", String.valueOf(num));
    }

    static Object getDrawUserList(Req r) {
        Draw d = draw(r.need("drawId"));
        Event e = Store.events.get(d.eventId);
        boolean everyone = "0".equals(d.isPublic) || (r.me != null && r.me.id == e.ownerId);
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < d.taken.size(); i++) {
            int uid = d.taken.get(i)[0];
            if (everyone || (r.me != null && r.me.id == uid)) {
                Form f = e.formOf(uid);
                l.add(0, Views.byUser(Store.users.get(uid), "drawNum", String.valueOf(d.taken.get(i)[1]),
                        "addTime", Store.time(d.takenAt.get(i)), "dataId", f == null ? "" : String.valueOf(f.id)));
            }
        }
        return page(r, l);
    }

    // ---- tips ----

    /** rewardCount coins from the caller to the organiser. */
    static Object doReward(Req r) {
        Event e = Store.event(r.need("activityId"));
        int n = r.num("rewardCount", 0);
        if (e.ownerId == r.me.id) {
            throw fail("不能打赏自己的活动");
        }
        if (n < 1) {
            throw fail("打赏金币数不正确");
        }
        Store.coins(r.me, -n, "2", e.id, "打赏活动" + e.name);
        Store.coins(e.owner(), n, "3", e.id, "活动" + e.name + "获得打赏");
        Store.Tip t = new Store.Tip();
        t.userId = r.me.id;
        t.coins = n;
        e.tips.add(t);
        Store.notifyEvent(e.ownerId, 6, r.me, e, String.valueOf(n));
        return null;
    }
}
