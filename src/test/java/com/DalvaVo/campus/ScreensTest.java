/*
 * Starts each screen of the app under Robolectric, with the extras and signed-in account it
 * expects, and reports every screen that throws in one assertion. The test first seeds data
 * through the shared helpers: three accounts, a plain event and a team event, an individual and a
 * team apply, a draw and an interest with a picture. It then reads back the ids and parsed detail
 * objects that the screens need as extras. The main screen is built before the table of intents
 * because the scanner intent is created from it. Each row is then started in order after signing
 * in as that row's user.
 */
package com.DalvaVo.campus;

import android.app.Activity;
import android.content.Intent;

import com.DalvaVo.campus.activity.*;
import com.DalvaVo.campus.modle.EventDetail;
import com.DalvaVo.campus.modle.Pic;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.integration.android.IntentIntegrator;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import static com.DalvaVo.campus.FindingTest.as;
import static com.DalvaVo.campus.FindingTest.list;
import static org.junit.Assert.assertTrue;

/** Every screen of JOBS.md starts, as its caller starts it, without a missing view, resource or asset (issue 12). */
public class ScreensTest extends Jobs {

    /**
     * Takes extras as alternating key, value pairs, so keys sit at even indexes and an odd count
     * throws ArrayIndexOutOfBoundsException. Each value picks the putExtra overload for its
     * runtime type: screen(X, "type", true) stores a boolean, "index", 0 an int and "type", "0" a
     * String. Anything else, such as an ArrayList or a parsed detail object, is cast to
     * Serializable, which throws ClassCastException if the value is not serializable.
     */
    private static Intent screen(Class<? extends Activity> type, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Boolean) {
                intent.putExtra((String) extras[i], (Boolean) v);
            } else if (v instanceof Integer) {
                intent.putExtra((String) extras[i], (Integer) v);
            } else if (v instanceof String) {
                intent.putExtra((String) extras[i], (String) v);
            } else {
                intent.putExtra((String) extras[i], (Serializable) v);
            }
        }
        return intent;
    }

    /**
     * Re-serialises the envelope's "details" object and parses it with the shared Gson, so the
     * screens get the same model types the app builds. A missing "details" key throws
     * JSONException.
     */
    private static <T> T details(JSONObject envelope, Class<T> type) throws Exception {
        return GsonFactory.getInstance().fromJson(envelope.getJSONObject("details").toString(), type);
    }

    @Test
    public void everyScreenStarts() throws Exception {
        // register's first argument is true only for club, whose id and info feed the
        // official-profile and member-management rows.
        UserInfo me = register(false, "张三"), club = register(true, "学生会"), other = register(false, "李四");
        String uid = me.getUserId(), cid = club.getUserId();
        String eid = FindingTest.event(me, "迎新晚会");
        String tid = FindingTest.event(me, "接力赛", "applyType", "1", "teamCapacity", "5");
        as(other, "/Activity/DoUserApply", "activityId", eid);
        as(other, "/Activity/DoTeamApply", "activityId", tid, "teamName", "飞毛腿");
        // Taking the first entry fails the whole test before any screen starts if the team apply
        // produced no list entry.
        String teamId = list(post("/Activity/GetApplyList", "activityId", tid, "listType", "1")).getJSONObject(0).getString("applyId");
        // The draw window starts in the past and ends far ahead, so the draw stays valid whenever
        // the test runs.
        as(me, "/Activity/LaunchDraw", "activityId", eid, "drawName", "座位", "drawSum", "10",
                "beginTime", "2020-01-01 08:00", "finishTime", "2099-01-01 08:00");
        String drawId = list(post("/Activity/GetDrawList", "activityId", eid)).getJSONObject(0).getString("drawId");
        FindingTest.upload(me, "/UserInteresting/AddInteresting", "InterestsPic", "contentStr", "晚霞");
        JSONObject interest = list(post("/UserInteresting/GetAllInterestingList")).getJSONObject(0);
        Gson gson = GsonFactory.getInstance();
        // A TypeToken carries the generic ArrayList<Pic> type, which a Class literal cannot. The
        // list must be an ArrayList so that screen() can pass it as a Serializable extra.
        ArrayList<Pic> pics = gson.fromJson(interest.getJSONArray("interestingImage").toString(), new TypeToken<ArrayList<Pic>>() {
        }.getType());
        EventDetail event = details(as(me, "/Activity/GetActivity", "activityId", eid), EventDetail.class);
        EventDetail teamEvent = details(as(me, "/Activity/GetActivity", "activityId", tid), EventDetail.class);
        UserInfo myInfo = details(as(me, "/User/GetUserInfo", "targetUserId", uid), UserInfo.class);
        UserInfo clubInfo = details(post("/User/GetUserInfo", "targetUserId", cid), UserInfo.class);

        // A signed-in user must exist before MainActivity is built, because the table below needs
        // main as the scanner intent's host.
        UserStatusHandler.getInstence().login(me, RuntimeEnvironment.getApplication());
        // the main screen first: the scanner's intent is built from it, as its drawer entry does
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work queued by the main screen finish before any row starts.
        FindingTest.settle();
        // Each row pairs the account to sign in as with the intent to start, so group screens run
        // as other and the official-profile editor runs as club.
        Object[][] screens = {
                {me, screen(WelcomeActivity.class)}, {me, screen(GideActivity.class)},
                {me, screen(LoginActivity.class, "type", "0")}, {me, screen(RegisterPersonalActivity.class)},
                {me, screen(RegisterGroupActivity.class)}, {me, screen(SettingActivtiy.class)},
                {me, screen(RebootActivity.class, "message", "登录已失效")}, {me, screen(WebActivity.class, "url", "http://www.demo-site.example/")},
                {me, screen(TopUserActivity.class, "type", true)}, {me, screen(EventsActivity.class)},
                {me, screen(PersalEventActivity.class)}, {me, screen(SearchActivity.class)},
                {me, screen(EventDetailActivtiy.class, "eid", eid, "name", event.getActivityName(), "uid", uid)},
                {me, screen(EventDetailSignActivity.class, "activityId", eid, "uId", uid)},
                {other, screen(CreatGroupActivity.class, "eventDetail", teamEvent)},
                {other, screen(ManageGroupActivity.class, "eventDetail", teamEvent)},
                {other, screen(SelectUserActivity.class, "selected", new ArrayList<UserInfo>(), "lastKey", "", "haveData", "1", "limite", "5")},
                {me, screen(ShowGroupDetailActivity.class, "teamId", teamId, "isEventLauncher", true)},
                {me, new IntentIntegrator(main).setCaptureActivity(ScannerActivity.class).createScanIntent()},
                {me, screen(EventCommentActivity.class, "activityId", eid)}, {me, screen(EventGellayActivity.class, "activityId", eid)},
                {me, screen(PicDetailZoomActivity.class, "index", 0, "pics", pics)},
                {other, screen(BallotListActivity.class, "activityId", eid)},
                {me, screen(BallotActivity.class, "drawId", drawId, "isLauncher", true, "activityId", eid)},
                {other, screen(EventGradeListActivity.class)}, {other, screen(GradeActivity.class, "activityId", eid)},
                {me, screen(EditEventActivtiy.class)}, {me, screen(ManagerEventActivity.class, "eid", eid, "name", event.getActivityName())},
                {me, screen(ReEditEventActivtiy.class, "event", event)}, {me, screen(FeedBackActivity.class, "activityId", eid)},
                {me, screen(SendNoticeActivity.class, "activityId", eid)},
                {me, screen(JoinAndRefuseActivity.class, "activityId", eid, "sign", event.getApplyCount(), "refuse", event.getRefuseCount())},
                {me, screen(CheckJoinActivity.class, "activityId", eid)}, {me, screen(RefuseActivity.class, "activityId", eid)},
                {me, screen(ManagerBallotListActivity.class, "activityId", eid)}, {me, screen(LaunchBallotActivity.class, "activityId", eid)},
                {me, screen(InterestsActivity.class)}, {me, screen(EditInterestsActivity.class)},
                {other, screen(InterestsDetailActivity.class, "iid", interest.getString("interestingId"), "uid", uid, "uname", me.getNickName())},
                {other, screen(PersonalInfoActivity.class, "uid", uid)}, {other, screen(ShowPersaonalMoreInfoActivity.class, "user", myInfo)},
                {me, screen(OfficialPersonalInfoActivity.class, "uid", cid)}, {me, screen(ShareActivity.class, "targetUserId", cid)},
                {me, screen(ShowOfficalPersaonalMoreInfoActivity.class, "user", clubInfo)}, {me, screen(EditPersaonalInfoActivity.class)},
                {club, screen(EditOfficalPersaonalInfoActivity.class)}, {me, screen(FansActivity.class, "targetUserId", uid)},
                {me, screen(FollowsActivity.class, "targetUserId", uid)}, {me, screen(PersonalGalleryActivtiy.class, "targetUserId", uid)},
                {me, screen(NearbyUserActivity.class)}, {me, screen(MemberActivity.class, "teamId", cid)},
                {club, screen(ManageMemberActivity.class)}, {other, screen(MyGroupActivity.class)},
                {me, screen(MessageActivity.class)}, {me, screen(TalkActivity.class)}, {me, screen(GoldActivity.class)},
        };
        // Failures are collected rather than asserted one by one, so a broken screen does not hide
        // the screens after it.
        List<String> failed = new ArrayList<>();
        for (Object[] s : screens) {
            Intent intent = (Intent) s[1];
            // Signs in again for every row, because the previous row may have used a different
            // account.
            UserStatusHandler.getInstence().login((UserInfo) s[0], RuntimeEnvironment.getApplication());
            try {
                // The activity class is resolved from the intent's component, which also covers
                // the scanner intent that IntentIntegrator builds. setup() runs create, start and
                // resume, so missing views or resources surface here.
                Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
                FindingTest.settle();
            } catch (Throwable t) {
                // Throwable is caught so that errors, not only exceptions, are reported with the
                // screen's short name.
                failed.add(intent.getComponent().getShortClassName() + ": " + t);
            }
        }
        // The message lists each failed screen on its own line.
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }
}
