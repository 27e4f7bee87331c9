// Stand-in replacement for the campus app's backend, written from the app's callers. This file: the
// in-memory data (users, events, interests, uploads, feeds, notifications, coins), identity, and
// the province/city/university names read from GuoDongDB.sql.
package stubserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

import static stubserver.StubServer.fail;

/**
 * Keeps all server state in static in-memory maps and lists, with every entity id taken from one
 * shared counter, and offers look-ups that throw a Fail for an unknown or null id. identify
 * matches the userId and userKey form fields, plain or as MD5 hex, against each user's id and
 * keys; it sets the request's caller or flags the identity as bad. The shared actions add
 * notification rows (never to the sender), coin ledger rows (refusing a negative balance), feed
 * rows, uploaded images with a URL on this server, and verification codes that are printed to
 * stdout and removed once used. Times are formatted and parsed in the system zone, and loadAreas
 * fills the province, city and university names from the INSERT lines of a SQL script. Nothing
 * here locks: StubServer holds the Store.class lock whenever it touches this state.
 */
final class Store {

    // Every entity takes its id from one counter, so an id names one thing (a user id and a team id
    // never collide: RefuseApply and GetApplyData receive either).
    private static int lastId = 10000;
    static final SecureRandom RANDOM = new SecureRandom();

    static final Map<Integer, User> users = new LinkedHashMap<>();
    static final Map<Integer, Event> events = new LinkedHashMap<>();
    static final Map<Integer, Interest> interests = new LinkedHashMap<>();
    static final Map<String, Image> images = new HashMap<>();
    static final List<Dynamic> dynamics = new ArrayList<>();
    static final List<Msg> messages = new ArrayList<>();
    static final List<Gold> golds = new ArrayList<>();
    static final List<String[]> reports = new ArrayList<>();
    /** Verification codes by verifyType + ":" + address. */
    static final Map<String, String> codes = new HashMap<>();

    static final Map<String, String> provinces = new HashMap<>();     // ProvinceCode -> Name
    static final Map<String, String> cities = new HashMap<>();        // CityCode -> Name
    static final Map<String, String[]> universities = new LinkedHashMap<>(); // id -> {name, provinceId, cityId}

    static int nextId() {
        return ++lastId;
    }

    // ---- entities ----

    static class User {
        int id;
        boolean official;
        String accounts;
        String password;
        String third; // userSource + ":" + thirdId for third-party accounts
        final Set<String> keys = new HashSet<>();
        String rongToken;
        String nickName, realName, signature, intro, sex = "0", birthday, hobby, tel, email, qq, weiXin, weiBo;
        String universityId, provinceId, cityId, college, majorClass, studentId, enrolledTime;
        String photoS, photoM, photoB;
        String lng, lat;
        int coins;
        long addTime = System.currentTimeMillis();
        long lastSign;
        int views;
        boolean verifyTel, verifyEmail, isFrist;
        /** Visible to others: 0 realName, 1 sex, 2 college, 3 majorClass, 4 studentId, 5 qq, 6 tel. */
        final boolean[] pub = {false, true, true, true, false, false, false};
        final Map<Integer, Long> follows = new LinkedHashMap<>(); // followed user id -> time
        final Map<Integer, Long> members = new LinkedHashMap<>(); // club members (official users)
    }

    static class Event {
        int id;
        int ownerId;
        String name, place, introduce = "", type = "", applyType = "0", applySex = "0", lat, lng;
        int applyCapacity, teamCapacity;
        /** applyNeedStr indices: 0 realName, 1 tel, 2 qq, 3 college, 4 sex, 5 degree, 6 studentnum. */
        boolean[] need = new boolean[7];
        long begin, finish, applyBegin, applyFinish, addTime = System.currentTimeMillis();
        String coverS, coverM, coverB, universityId, provinceId, cityId;
        int views, shares;
        final Set<Integer> admirers = new HashSet<>();
        final List<Apply> applies = new ArrayList<>();
        final List<Team> teams = new ArrayList<>();
        final Map<Integer, Long> signs = new LinkedHashMap<>();
        final List<Comment> comments = new ArrayList<>();
        final List<Grade> grades = new ArrayList<>();
        final List<Draw> draws = new ArrayList<>();
        final List<Tip> tips = new ArrayList<>();

        User owner() {
            return users.get(ownerId);
        }

        /** The live sign-up row of a user: alone, or through a team. */
        Apply applyOf(int userId) {
            for (Apply a : applies) {
                if (!a.refused && (a.team == null ? a.form.userId == userId : a.team.members.containsKey(userId))) {
                    return a;
                }
            }
            return null;
        }

        /** The form a user sent for this event, kept or refused. */
        Form formOf(int userId) {
            for (Apply a : applies) {
                Form f = a.team == null ? (a.form.userId == userId ? a.form : null) : a.team.members.get(userId);
                if (f != null) {
                    return f;
                }
            }
            return null;
        }

        int applyCount() {
            int n = 0;
            for (Apply a : applies) {
                n += a.refused ? 0 : 1;
            }
            return n;
        }

        int imageCount() {
            int n = 0;
            for (Comment c : comments) {
                n += c.pics.size();
            }
            return n;
        }

        int rewardCount() {
            int n = 0;
            for (Tip t : tips) {
                n += t.coins;
            }
            return n;
        }

        int hotness() {
            return applyCount() * 3 + admirers.size() * 2 + comments.size() + views;
        }
    }

    /** One sign-up: a person with a form, or a team. */
    static class Apply {
        Form form;
        Team team;
        boolean refused;
        long addTime = System.currentTimeMillis();

        int applyId() {
            return team == null ? form.userId : team.id;
        }

        Set<Integer> userIds() {
            return team == null ? Set.of(form.userId) : team.members.keySet();
        }
    }

    /** A sign-up form answer (JoinForm); sex stored as "1"/"2". */
    static class Form {
        int id = nextId();
        int userId;
        String realName, sex, tel, college, degree, qq, studentnum;
        long addTime = System.currentTimeMillis();
    }

    static class Team {
        int id;
        int eventId;
        int captainId;
        String name, intro, password, photoS, photoM, photoB;
        long addTime = System.currentTimeMillis();
        final Map<Integer, Form> members = new LinkedHashMap<>(); // captain first
        final Map<Integer, Long> invites = new LinkedHashMap<>();
    }

    static class Comment {
        int id;
        int objectId; // activityId or interestingId
        int userId;
        int targetUserId;
        String content;
        final List<Image> pics = new ArrayList<>();
        long addTime = System.currentTimeMillis();
    }

    static class Grade {
        int id;
        int userId;
        int count;
        String remark;
        boolean anonymous;
        long addTime = System.currentTimeMillis();
    }

    static class Draw {
        int id;
        int eventId;
        String name, intro, isPublic;
        int sum;
        long begin, finish, addTime = System.currentTimeMillis();
        final List<int[]> taken = new ArrayList<>();      // {userId, number}
        final List<Long> takenAt = new ArrayList<>();

        int numberOf(int userId) {
            for (int[] t : taken) {
                if (t[0] == userId) {
                    return t[1];
                }
            }
            return 0;
        }
    }

    static class Tip {
        int userId;
        int coins;
        long addTime = System.currentTimeMillis();
    }

    static class Interest {
        int id;
        int userId;
        String content, address, lng, lat;
        final List<Image> pics = new ArrayList<>();
        long addTime = System.currentTimeMillis();
        int views, shares;
        final Set<Integer> admirers = new HashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    /** A feed row: 1 event launched or joined, 2 interest posted, 3 event shared, 4 interest shared. */
    static class Dynamic {
        int id = nextId();
        int fromUserId;
        int type;
        int objectId;
        String remark;
        long addTime = System.currentTimeMillis();
    }

    /** A notification (Message aboutType); the object's title, intro and image are kept as sent. */
    static class Msg {
        int id = nextId();
        int toUserId;
        int type;
        int fromUserId;
        int objectId;
        String title, intro, image, remark;
        boolean read;
        long addTime = System.currentTimeMillis();
    }

    static class Gold {
        int id = nextId();
        int userId;
        int count;
        int balance;
        String payType;
        int objectId;
        String remark;
        long addTime = System.currentTimeMillis();
    }

    static class Image {
        String id;
        String type;
        byte[] data;
        int width, height;
        String url;
    }

    // ---- look-ups ----

    static User user(String id) {
        User u = id == null ? null : users.get(toInt(id));
        if (u == null) {
            throw fail("用户不存在");
        }
        return u;
    }

    /** The user who logs in with this text: the account, or a verified phone or e-mail. */
    static User byAccount(String account) {
        for (User u : users.values()) {
            if (account.equals(u.accounts) || (u.verifyTel && account.equals(u.tel)) || (u.verifyEmail && account.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    static Event event(String id) {
        Event e = id == null ? null : events.get(toInt(id));
        if (e == null) {
            throw fail("活动不存在或已删除");
        }
        return e;
    }

    static Team team(String id) {
        int tid = toInt(id);
        for (Event e : events.values()) {
            for (Team t : e.teams) {
                if (t.id == tid) {
                    return t;
                }
            }
        }
        throw fail("队伍不存在");
    }

    static Interest interest(String id) {
        Interest i = id == null ? null : interests.get(toInt(id));
        if (i == null) {
            throw fail("有趣事不存在或已删除");
        }
        return i;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String universityName(String id) {
        String[] u = id == null ? null : universities.get(id);
        return u == null ? "" : u[0];
    }

    /** Sets the caller from the form fields userId + userKey (any case; plain or MD5). */
    static void identify(StubServer.Req r) {
        String uid = r.anyCase("userId");
        String key = r.anyCase("userKey");
        if (uid == null || uid.isEmpty()) {
            return;
        }
        for (User u : users.values()) {
            String id = String.valueOf(u.id);
            if (id.equals(uid) || md5(id).equalsIgnoreCase(uid)) {
                for (String k : u.keys) {
                    if (key != null && (k.equals(key) || md5(k).equalsIgnoreCase(key))) {
                        r.me = u;
                        r.key = k;
                        return;
                    }
                }
            }
        }
        r.badIdentity = true;
    }

    static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String token(String prefix) {
        return prefix + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    // ---- actions shared by several paths ----

    /** Raises a notification for toUserId (never to oneself). */
    static void notify(int toUserId, int type, User from, int objectId, String title, String intro, String image, String remark) {
        if (from != null && toUserId == from.id) {
            return;
        }
        Msg m = new Msg();
        m.toUserId = toUserId;
        m.type = type;
        m.fromUserId = from == null ? 0 : from.id;
        m.objectId = objectId;
        m.title = title;
        m.intro = intro;
        m.image = image;
        m.remark = remark;
        messages.add(m);
    }

    static void notifyEvent(int toUserId, int type, User from, Event e, String remark) {
        notify(toUserId, type, from, e.id, e.name, e.place, e.coverM, remark);
    }

    /** Adds coins (count may be negative) and the ledger row. */
    static void coins(User u, int count, String payType, int objectId, String remark) {
        if (u.coins + count < 0) {
            throw fail("金币不足");
        }
        u.coins += count;
        Gold g = new Gold();
        g.userId = u.id;
        g.count = count;
        g.balance = u.coins;
        g.payType = payType;
        g.objectId = objectId;
        g.remark = remark;
        golds.add(g);
    }

    static void dynamic(User from, int type, int objectId, String remark) {
        Dynamic d = new Dynamic();
        d.fromUserId = from.id;
        d.type = type;
        d.objectId = objectId;
        d.remark = remark;
        dynamics.add(d);
    }

    /** Keeps an uploaded file and gives it a URL this server answers (through the proxy). */
    static Image save(StubServer.Upload u) {
        Image img = new Image();
        img.id = "i" + nextId();
        img.data = u.data;
        img.type = u.type == null || !u.type.startsWith("image/") ? "image/jpeg" : u.type;
        try {
            BufferedImage b = ImageIO.read(new ByteArrayInputStream(u.data));
            if (b != null) {
                img.width = b.getWidth();
                img.height = b.getHeight();
            }
        } catch (Exception ignored) {
            // not an image ImageIO reads; the size stays unknown
        }
        if (img.width <= 0 || img.height <= 0) {
            img.width = 100;
            img.height = 100;
        }
        String ext = img.type.endsWith("png") ? ".png" : img.type.endsWith("gif") ? ".gif" : ".jpg";
        img.url = "http://img.campus.stub:" + StubServer.PORT + "/upload/" + img.id + ext;
        images.put(img.id, img);
        return img;
    }

    static List<Image> saveAll(List<StubServer.Upload> files) {
        List<Image> l = new ArrayList<>();
        for (StubServer.Upload u : files) {
            l.add(save(u));
        }
        return l;
    }

    /** A verification code sent to an address: made per request and printed on stdout. */
    static void sendCode(String type, String way) {
        int digits = 4 + RANDOM.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(RANDOM.nextInt(10));
        }
        codes.put(type + ":" + way, code.toString());
        System.out.println("stubserver: verification code for " + way + " (verifyType " + type + "): " + code);
    }

    /** Checks and uses up a code. */
    static void useCode(String type, String way, String code) {
        String k = type + ":" + way;
        if (code == null || !code.trim().equals(codes.get(k))) {
            throw fail("验证码错误");
        }
        codes.remove(k);
    }

    // ---- time ----

    private static final DateTimeFormatter OUT = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    private static final String[] IN = {"yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};

    static String time(long millis) {
        return millis <= 0 ? "" : OUT.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
    }

    static String time(long millis, String pattern) {
        return DateTimeFormatter.ofPattern(pattern).format(LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()));
    }

    /** Reads an app time (yyyy/MM/dd HH:mm, seconds optional). */
    static long parseTime(String s, String what) {
        if (s != null) {
            for (String p : IN) {
                try {
                    return LocalDateTime.parse(s.trim(), DateTimeFormatter.ofPattern(p)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                } catch (RuntimeException ignored) {
                    // try the next pattern
                }
            }
        }
        throw fail(what + "格式不正确");
    }

    // ---- areas and universities ----

    private static final Pattern INSERT = Pattern.compile("^\\s*INSERT INTO\\s+(\\w+)\\s*\\(([^)]*)\\)\\s*VALUES\\s*\\((.*)\\)\\s*;\\s*$", Pattern.CASE_INSENSITIVE);

    /** Reads the ProvinceCity and University rows of the app's data script, by column name. */
    static void loadAreas() {
        Path file = Paths.get(System.getProperty("stubserver.data", "src/main/assets/GuoDongDB.sql"));
        List<String> lines;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.out.println("stubserver: cannot read " + file.toAbsolutePath() + "; area and school names stay empty");
            return;
        }
        for (String line : lines) {
            Matcher m = INSERT.matcher(line);
            if (!m.matches()) {
                continue;
            }
            Map<String, String> row = new HashMap<>();
            String[] cols = m.group(2).split(",");
            List<String> vals = sqlValues(m.group(3));
            for (int i = 0; i < cols.length && i < vals.size(); i++) {
                row.put(cols[i].trim().toLowerCase(), vals.get(i));
            }
            if (m.group(1).equalsIgnoreCase("ProvinceCity")) {
                if ("0".equals(row.get("type"))) {
                    provinces.put(row.get("provincecode"), row.get("name"));
                } else {
                    cities.put(row.get("citycode"), row.get("name"));
                }
            } else if (m.group(1).equalsIgnoreCase("University")) {
                universities.put(row.get("universityid"), new String[]{row.get("universityname"), row.get("provinceid"), row.get("cityid")});
            }
        }
    }

    /** Splits a SQL VALUES list: 'quoted text' (with '' escapes), numbers, NULL. */
    private static List<String> sqlValues(String s) {
        List<String> out = new ArrayList<>();
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (quoted) {
                if (c == '\'' && i + 1 < s.length() && s.charAt(i + 1) == '\'') {
                    cur.append('\'');
                    i++;
                } else if (c == '\'') {
                    quoted = false;
                } else {
                    cur.append(c);
                }
            } else if (c == '\'') {
                quoted = true;
            } else if (c == ',') {
                out.add(cur.toString().trim());
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        out.add(cur.toString().trim());
        return out;
    }
}
