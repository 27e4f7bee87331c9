/*
 * Drives the app's event screens under Robolectric against the server the tests post to. The form
 * helpers seed events, sign-ups and comments as a chosen user. The screen helpers start activities
 * with the extras the app itself passes, lay out their RecyclerViews to reach rows, and work
 * dialogs and toasts. Each test seeds data, logs a user in or out, starts a screen, acts on it,
 * then checks the next started intent, the visible text or what the server stored. tap idles the
 * main looper after each click and toast clears the last toast, so each later check sees only new
 * work.
 */
package com.DalvaVo.campus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.DalvaVo.campus.activity.BallotListActivity;
import com.DalvaVo.campus.activity.CreatGroupActivity;
import com.DalvaVo.campus.activity.EventCommentActivity;
import com.DalvaVo.campus.activity.EventDetailActivtiy;
import com.DalvaVo.campus.activity.EventDetailSignActivity;
import com.DalvaVo.campus.activity.EventGellayActivity;
import com.DalvaVo.campus.activity.LoginActivity;
import com.DalvaVo.campus.activity.MainActivity;
import com.DalvaVo.campus.activity.OfficialPersonalInfoActivity;
import com.DalvaVo.campus.activity.PersonalInfoActivity;
import com.DalvaVo.campus.activity.PicDetailZoomActivity;
import com.DalvaVo.campus.activity.ScannerActivity;
import com.DalvaVo.campus.activity.SelectUserActivity;
import com.DalvaVo.campus.activity.ShowGroupDetailActivity;
import com.DalvaVo.campus.activity.WebActivity;
import com.DalvaVo.campus.modle.Pic;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.zxing.client.android.Intents;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14-20: an event's detail, signing up alone or as a team, check-in, comments, pictures, the sign-up list. */
public class EventTest extends Jobs {

    // ---- data on the server ----

    private static String at(int hours) {
        // Offsets now by whole hours, so at(-2) is two hours ago and at(48) two days ahead. The
        // long literal makes the product long: an int product would overflow past about 596 hours.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    /** Posts as the user and checks the server took it; returns the details. */
    private static JSONObject as(UserInfo u, String path, String... namesAndValues) throws Exception {
        // copyOf pads the four credential entries with nulls up to the full length. With
        // ("activityId", eid) the form grows to six slots, and the next line fills slots 4 and 5.
        String[] form = Arrays.copyOf(new String[]{"userId", u.getUserId(), "userKey", u.getUserKey()}, 4 + namesAndValues.length);
        System.arraycopy(namesAndValues, 0, form, 4, namesAndValues.length);
        JSONObject answer = post(path, form);
        // The whole answer is the assertion message, so a refused post shows the server's reason.
        assertEquals(answer.toString(), "1", answer.getString("success"));
        return answer.getJSONObject("details");
    }

    /** "篮球赛", open for sign-up and running now; applyType "1" = teams of 3; need = the form's fields. */
    private static String event(UserInfo owner, String applyType, String need, String intro) throws Exception {
        // Sign-up opened two hours ago and closes in a day, and the event began an hour ago and
        // ends in two days. The event is therefore both "报名中" and running when the screens load
        // it.
        return as(owner, "/Activity/AddActivity", "activityName", "篮球赛", "activityPlace", "体育馆", "activityIntroduce", intro,
                "applyBeginTime", at(-2), "applyFinishTime", at(24), "beginTime", at(-1), "finishTime", at(48),
                "applyType", applyType, "teamCapacity", "3", "applyNeedStr", need).getString("activityId");
    }

    private static JSONArray list(String path, String... namesAndValues) throws Exception {
        // Unwraps details.list, the shape the list endpoints answer with; a missing key throws
        // instead of returning empty.
        return post(path, namesAndValues).getJSONObject("details").getJSONArray("list");
    }

    private static byte[] png(int size) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A size×size RGB image left at its zero pixels, encoded as PNG. Different sizes give
        // different bytes, which lets the gallery test tell its first picture from the second.
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }

    /** A comment with pictures, sent as the app's multipart form. */
    private static void commentWithPics(UserInfo u, String eid, byte[]... pics) throws Exception {
        // Built by hand rather than through post because pictures travel as file parts; the
        // credentials and activityId are plain fields.
        MultipartBuilder form = new MultipartBuilder().type(MultipartBuilder.FORM).addFormDataPart("userId", u.getUserId())
                .addFormDataPart("userKey", u.getUserKey()).addFormDataPart("activityId", eid);
        for (byte[] pic : pics) {
            // One commentPic part per picture, all with the same file name. With no pictures the
            // form holds only the three fields.
            form.addFormDataPart("commentPic", "p.png", RequestBody.create(MediaType.parse("image/png"), pic));
        }
        String answer = new OkHttpClient().newCall(new Request.Builder().url("http://app.example:8024/Activity/DoReply")
                .post(form.build()).build()).execute().body().string();
        // Checks the raw body text rather than parsing it, so only the compact form of the success
        // flag passes.
        assertTrue(answer, answer.contains("\"success\":\"1\""));
    }

    // ---- the screens ----

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs the activity through create, start, resume and visible, so its onCreate
        // requests are already sent when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The detail as an event list row opens it (eid, name, uid = organiser), once loaded. */
    private static EventDetailActivtiy detail(String eid, UserInfo owner) throws Exception {
        EventDetailActivtiy a = start(EventDetailActivtiy.class, new Intent().putExtra("eid", eid)
                .putExtra("name", "篮球赛").putExtra("uid", owner.getUserId()));
        // The comment counter gets its "评论 " prefix once the event has loaded, so this is the
        // point where the head row holds real data.
        waitFor(() -> text(a.findViewById(R.id.tv_comment)).startsWith("评论 "));
        return a;
    }

    /** Lays a list out around a position and returns that row. */
    private static View row(RecyclerView rec, int position) {
        // A RecyclerView has no view holders until it is measured and laid out, so without these
        // steps findViewHolderForAdapterPosition returns null.
        rec.scrollToPosition(position);
        // A fixed 1080×1920 box; only rows that fit around the scrolled position are bound.
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 1920);
        // Throws a NullPointerException if the position was not laid out.
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView rec(View root, int id) {
        return (RecyclerView) root.findViewById(id);
    }

    /** The head row of a screen's list. */
    private static View head(Activity a, int recId) {
        return row(rec(a.getWindow().getDecorView(), recId), 0);
    }

    private static View head(Activity a) {
        return head(a, R.id.rec);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    private static Intent next(Activity a, Class<?> expected) {
        // Pops the next recorded intent, so each call consumes one start. If nothing was started,
        // the class-name check throws.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static MaterialDialog dialog() {
        // The cast fails if the latest dialog is not a MaterialDialog.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Picks an item of the latest list dialog. */
    private static void pick(int which) {
        // The position doubles as the item id, as for a plain list adapter.
        dialog().onItemClick(dialog().getListView(), null, which, which);
    }

    /** Types into the latest input dialog and confirms it. */
    private static void input(String text) {
        MaterialDialog d = dialog();
        d.getInputEditText().setText(text);
        click(d.getActionButton(DialogAction.POSITIVE));
    }

    /** Taps a view and runs what the tap posts (ButterKnife takes further taps only after that). */
    private static void tap(View view) {
        view.performClick();
        // Runs the click handler's posted work before the next step; a second tap before that
        // would be swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a button that must be enabled. */
    private static void click(View view) {
        assertTrue(view.isEnabled());
        tap(view);
    }

    private static void toast(String text) throws Exception {
        // Waits for an exact match with the latest toast only, so an earlier toast with the same
        // text does not count once a newer one has shown.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing here lets the check-in test assert that no second toast follows.
        ShadowToast.reset();
    }

    /** The tap opens a new dialog asking to log in. */
    private static void asksLogin(View view) {
        // Remembering the previous dialog proves the tap opened a new one rather than finding an
        // old login dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        tap(view);
        assertNotSame(before, dialog());
        assertEquals(view.getContext().getString(R.string.login), text(dialog().getTitleView()));
    }

    /** Scans a code from the drawer of the main screen; returns the screen it opens, or null. */
    private static Intent scan(MainActivity main, int resultCode, String contents) {
        tap(main.findViewById(R.id.ll_scanner));
        // The scanner is started for a result; the record holds the intent that receiveResult must
        // match.
        ShadowActivity.IntentForResult scanner = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // startActivityForResult also lands in the plain started list. Draining it means the value
        // returned below is only what handling the result started.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the scanner itself
        }
        // The scan text travels in the extra the ZXing scanner uses; a cancelled result carries it
        // too, so the screen has to check the result code.
        shadowOf(main).receiveResult(scanner.intent, resultCode, new Intent().putExtra(Intents.Scan.RESULT, contents));
        // Null when the result opened nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps a picture button and takes a photo; the system recreates the screen while the camera is open. */
    private static <T extends Activity> T photoAfterRecreate(ActivityController<T> controller, View button) throws Exception {
        tap(button);
        pick(0);
        // pick(0) chose the first item of the picture dialog, and the camera intent names its
        // output file in EXTRA_OUTPUT.
        Uri photo = shadowOf(controller.get()).getNextStartedActivityForResult().intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes an 8×8 PNG where the camera would have saved the photo, so the file exists when
        // the result arrives.
        Files.write(new File(photo.getPath()).toPath(), png(8));
        // recreate saves and restores instance state into a new activity. The photo path must
        // survive that for the result to find its file.
        T a = controller.recreate().get();
        // The new instance never started the camera itself, so receiveResult could not match the
        // intent. The result is delivered directly with request code 1010 and no data.
        shadowOf(a).callOnActivityResult(1010, Activity.RESULT_OK, null);
        return a;
    }

    /** The gallery hands back an item its provider has no row for. */
    private static void emptyGalleryItem(Activity a) {
        Uri item = Uri.parse("content://media/external/images/media/1");
        // A cursor with the DATA column and no rows, so moveToFirst returns false and no path can
        // be read.
        MatrixCursor empty = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        // Only these four calls are forwarded to the empty cursor.
        shadowOf(a.getContentResolver()).setCursor(item, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return empty.moveToFirst();
            }

            @Override
            public int getColumnIndex(String column) {
                return empty.getColumnIndex(column);
            }

            @Override
            public String getString(int column) {
                return empty.getString(column);
            }

            @Override
            public void close() {
                empty.close();
            }
        });
        // Request code 2020 with the item as the result's data.
        shadowOf(a).callOnActivityResult(2020, Activity.RESULT_OK, new Intent().setData(item));
    }

    // ---- the jobs ----

    /** Job 14: the detail shows the event, its rich intro and applicants, and opens its parts. */
    @Test
    public void eventDetailShowsTheEventAndOpensItsParts() throws Exception {
        // An individual event with no form fields whose intro has one image tag between two texts;
        // one other student signs up before the viewer logs in.
        UserInfo owner = register(true, "学生会");
        String eid = event(owner, "0", "", "开场<img src=\"http://img.campus.stub/a.jpg\" w=\"300\" h=\"200\"/>结束");
        as(register(false, "小红"), "/Activity/DoUserApply", "activityId", eid);
        logIn(false, "小明");
        EventDetailActivtiy a = detail(eid, owner);
        View head = head(a);
        assertEquals("篮球赛", text(head, R.id.tv_name));
        assertEquals("人数限制：不限（个人报名）", text(head, R.id.tv_limit));
        assertEquals("已报名 1 人", text(head, R.id.tv_join_num));
        assertEquals("报名中", text(head, R.id.tv_status));
        assertEquals("我要报名", text(a.findViewById(R.id.btn_apply)));
        RecyclerView rec = rec(a.getWindow().getDecorView(), R.id.rec);
        // The head plus the intro split around the image: "开场", the image row, then "结束".
        assertEquals(4, rec.getAdapter().getItemCount());
        assertEquals("开场", text(row(rec, 1), R.id.tv));
        assertNotNull(row(rec, 2).findViewById(R.id.iv));
        assertEquals("结束", text(row(rec, 3), R.id.tv));

        RecyclerView strip = rec(head, R.id.rv_joined);
        // The applicants strip fills after its own request, hence the wait for its single
        // applicant.
        waitFor(() -> strip.getAdapter().getItemCount() == 1);
        tap(row(strip, 0));
        // The strip opens the full sign-up list with the event and organiser ids.
        Intent signs = next(a, EventDetailSignActivity.class);
        assertEquals(eid, signs.getStringExtra("activityId"));
        assertEquals(owner.getUserId(), signs.getStringExtra("uId"));
        tap(head.findViewById(R.id.ll_owner));
        assertEquals(owner.getUserId(), next(a, OfficialPersonalInfoActivity.class).getStringExtra("uid"));
        tap(a.findViewById(R.id.tv_comment));
        assertEquals(eid, next(a, EventCommentActivity.class).getStringExtra("activityId"));
        tap(head.findViewById(R.id.tv_gallery));
        assertEquals(eid, next(a, EventGellayActivity.class).getStringExtra("activityId"));
        tap(head.findViewById(R.id.tv_ballot));
        assertEquals(eid, next(a, BallotListActivity.class).getStringExtra("activityId"));
    }

    /** Job 14: like and unlike, share to my feed with a reason and to friends, tip the organiser (refused without coins). */
    @Test
    public void likeShareAndTipFromTheDetail() throws Exception {
        UserInfo owner = register(true, "学生会");
        String eid = event(owner, "0", "", "介绍");
        UserInfo me = logIn(false, "小明");
        EventDetailActivtiy a = detail(eid, owner);
        View like = a.findViewById(R.id.tv_like);
        // Liking and unliking each toast, and the label switches between "已赞" and "点赞" with the
        // count.
        tap(like);
        toast("点赞成功");
        waitFor(() -> "已赞 1".equals(text(like)));
        tap(like);
        toast("已取消点赞");
        waitFor(() -> "点赞 0".equals(text(like)));

        tap(a.findViewById(R.id.tv_share));
        // The first share item asks for a reason. The owner's dynamics list then holds a share of
        // aboutType "9" carrying that reason as its remark.
        pick(0);
        input("一起来打球");
        toast("分享成功");
        JSONObject message = as(owner, "/UserDynamic/GetDynamicAboutList").getJSONArray("list").getJSONObject(0);
        assertEquals("9", message.getString("aboutType"));
        assertEquals("一起来打球", message.getString("remark"));
        tap(a.findViewById(R.id.tv_share));
        // The second share item posts with no reason dialog, and the head's counter ends at 2 for
        // both shares.
        pick(1);
        toast("分享成功");
        waitFor(() -> text(head(a), R.id.tv_count).endsWith("分享 2"));

        tap(a.findViewById(R.id.tv_tip));
        // A new student has too few coins to tip 3. After the sign-in call the same tip goes
        // through, so signing in gives at least 3 coins.
        input("3");
        toast("金币不足");
        as(me, "/User/SignIn");
        tap(a.findViewById(R.id.tv_tip));
        input("3");
        toast("打赏成功");
        waitFor(() -> "打赏 3".equals(text(head(a), R.id.tv_tip_num)));
        tap(head(a).findViewById(R.id.tv_tip_num));
        RecyclerView tippers = (RecyclerView) dialog().getCustomView();
        // The tippers dialog lists two items; the first is this tip of 3, and tapping it opens the
        // tipper's profile.
        waitFor(() -> tippers.getAdapter().getItemCount() == 2);
        assertEquals("3", text(row(tippers, 0), R.id.tv_num));
        tap(row(tippers, 0));
        assertEquals(me.getUserId(), next(a, PersonalInfoActivity.class).getStringExtra("uid"));
    }

    /** Job 15: sign up alone with the form the event asks for (sent only when filled), then quit. */
    @Test
    public void signUpAloneWithTheEventsForm() throws Exception {
        UserInfo owner = register(true, "学生会");
        // Need "0,4,6" gives a form with real name, student number and gender, which the steps
        // below fill.
        String eid = event(owner, "0", "0,4,6", "介绍");
        UserInfo me = logIn(false, "小明");
        EventDetailActivtiy a = detail(eid, owner);
        View apply = a.findViewById(R.id.btn_apply);
        tap(apply);
        MaterialDialog form = dialog();
        View fields = form.getCustomView();
        View send = form.getActionButton(DialogAction.POSITIVE);
        ((EditText) fields.findViewById(R.id.tv_real_name)).setText("王明");
        ((EditText) fields.findViewById(R.id.tv_student_number)).setText("2016001");
        // Send stays disabled while a field is empty; the gender is still unset here.
        assertFalse(send.isEnabled());
        tap(fields.findViewById(R.id.rl_gender_title));
        // The first gender item shows "男" and is stored on the server as sex "1".
        pick(0);
        assertEquals("男", text(fields, R.id.tv_gender));
        click(send);
        toast("报名成功");
        waitFor(() -> "退出报名".equals(text(apply)));
        // The organiser reads the stored form, keyed by the applicant's user id as dataId.
        JSONObject data = as(owner, "/Activity/GetApplyData", "activityId", eid, "dataId", me.getUserId());
        assertEquals("王明", data.getString("realName"));
        assertEquals("1", data.getString("sex"));
        assertEquals("2016001", data.getString("studentnum"));

        // Once signed up, the same button quits; the server's sign-up list is then empty.
        tap(apply);
        toast("已退出报名");
        waitFor(() -> "我要报名".equals(text(apply)));
        assertEquals(0, list("/Activity/GetApplyList", "activityId", eid, "listType", "1").length());
    }

    /** Job 16: create a team with a password; another student joins it from the sign-up list (wrong password refused), then quits. */
    @Test
    public void signUpAsATeamThenJoinAndQuitIt() throws Exception {
        UserInfo owner = register(true, "学生会");
        // applyType "1" turns the apply button into team sign-up, which opens the team-creating
        // screen.
        String eid = event(owner, "1", "", "介绍");
        logIn(false, "小明");
        EventDetailActivtiy a = detail(eid, owner);
        assertEquals("组队报名", text(a.findViewById(R.id.btn_apply)));
        tap(a.findViewById(R.id.btn_apply));
        CreatGroupActivity create = start(CreatGroupActivity.class, next(a, CreatGroupActivity.class));
        // Done without a team name is refused with a toast.
        tap(create.findViewById(R.id.btn_done));
        toast("请填写队伍名称");
        View head = head(create, R.id.container);
        ((EditText) head.findViewById(R.id.et_group_name)).setText("篮球队");
        tap(head.findViewById(R.id.tv_password));
        input("1234");
        // Done asks for confirmation first; after the team is created the screen finishes itself.
        tap(create.findViewById(R.id.btn_done));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        toast("创建成功");
        assertTrue(create.isFinishing());

        // A second student opens the same event, where the strip now shows the team.
        logIn(false, "小红");
        EventDetailActivtiy b = detail(eid, owner);
        RecyclerView strip = rec(head(b), R.id.rv_joined);
        waitFor(() -> strip.getAdapter().getItemCount() == 1);
        tap(row(strip, 0));
        EventDetailSignActivity signs = start(EventDetailSignActivity.class, next(b, EventDetailSignActivity.class));
        RecyclerView rows = rec(signs.getWindow().getDecorView(), R.id.rec);
        // Two items in the sign-up list, the team being the first.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        tap(row(rows, 0));
        Intent page = next(signs, ShowGroupDetailActivity.class);
        // She is not the organiser, so the team page opens with isEventLauncher false and shows
        // the join button.
        assertFalse(page.getBooleanExtra("isEventLauncher", true));
        ShowGroupDetailActivity team = start(ShowGroupDetailActivity.class, page);
        RecyclerView members = rec(team.getWindow().getDecorView(), R.id.rec);
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        View fab = team.findViewById(R.id.fab_atten);
        // Joining asks for confirmation, then the password. A wrong one is refused and the member
        // count stays at one.
        tap(fab);
        click(dialog().getActionButton(DialogAction.POSITIVE));
        input("0000");
        toast("队伍密码错误");
        tap(fab);
        click(dialog().getActionButton(DialogAction.POSITIVE));
        input("1234");
        toast(team.getString(R.string.suc));
        waitFor(() -> members.getAdapter().getItemCount() == 2);
        // A member tapping the button again leaves with no dialog, back to one member.
        tap(fab);
        toast(team.getString(R.string.suc));
        waitFor(() -> members.getAdapter().getItemCount() == 1);
    }

    /** Job 16: inviting to a team stops at its limit, counting those invited on an earlier visit; the label counts down to none left. */
    @Test
    public void invitingStopsAtTheTeamsLimit() {
        // Three follows, the first already chosen on an earlier visit, with a limit of 2.
        ArrayList<UserInfo> follows = new ArrayList<>(Arrays.asList(new UserInfo(), new UserInfo(), new UserInfo()));
        follows.get(0).setSelected(true);
        SelectUserActivity select = start(SelectUserActivity.class, new Intent().putExtra("selected", follows)
                .putExtra("lastKey", "").putExtra("haveData", "0").putExtra("limite", "2"));
        RecyclerView rows = rec(select.getWindow().getDecorView(), R.id.rec);
        // The one earlier pick plus this tap fill the limit of 2, so the label shows 0 left.
        tap(row(rows, 1));
        assertEquals(select.getString(R.string.can_invite_num, 0), text(select.findViewById(R.id.tv_person_num_limite)));
        // A third pick past the limit is refused: the label stays at 0 and the box stays
        // unchecked.
        tap(row(rows, 2));
        assertEquals(select.getString(R.string.can_invite_num, 0), text(select.findViewById(R.id.tv_person_num_limite)));
        assertFalse(((CheckBox) row(rows, 2).findViewById(R.id.cb_select)).isChecked());
    }

    /** Job 17: the organiser's code scanned from the main screen opens the detail, which checks in once. */
    @Test
    public void scanTheEventsCodeToCheckIn() throws Exception {
        UserInfo owner = register(true, "学生会");
        String eid = event(owner, "0", "", "介绍");
        UserInfo me = logIn(false, "小明");
        as(me, "/Activity/DoUserApply", "activityId", eid);
        MainActivity main = start(MainActivity.class, new Intent());
        // The code's JSON as the organiser's code carries it: type "1", the event's id and name,
        // and the organiser.
        JSONObject code = new JSONObject().put("type", "1").put("eventId", eid).put("eventName", "篮球赛")
                .put("userId", owner.getUserId());
        Intent event = scan(main, Activity.RESULT_OK, code.toString());
        assertEquals(EventDetailActivtiy.class.getName(), event.getComponent().getClassName());
        assertEquals(owner.getUserId(), event.getStringExtra("uid"));
        // The scan opens the detail with sign set, which makes the screen check in on its own.
        assertTrue(event.getBooleanExtra("sign", false));

        EventDetailActivtiy a = start(EventDetailActivtiy.class, event);
        toast("签到成功");
        waitFor(() -> "签到 1".equals(text(head(a), R.id.tv_sign_num)));
        // After the idle no new toast has shown, so the check-in ran only once.
        idle(300);
        assertNull(ShadowToast.getTextOfLatestToast());
        tap(head(a).findViewById(R.id.tv_sign_num));
        RecyclerView signed = (RecyclerView) dialog().getCustomView();
        // The signed-in dialog lists two items, the first being the student who checked in.
        waitFor(() -> signed.getAdapter().getItemCount() == 2);
        assertEquals("小明", text(row(signed, 0), R.id.tv_name));
    }

    /** Job 18: read the comments, reply to one, post a picture from the camera, delete my own. */
    @Test
    public void readReplyPostAPictureAndDeleteComments() throws Exception {
        UserInfo owner = register(true, "学生会");
        String eid = event(owner, "0", "", "介绍");
        UserInfo other = register(false, "小红");
        // Another student's comment, posted before the viewer logs in.
        as(other, "/Activity/DoReply", "activityId", eid, "contentStr", "有人一起吗");
        logIn(false, "小明");
        EventCommentActivity a = start(EventCommentActivity.class, new Intent().putExtra("activityId", eid));
        RecyclerView rec = rec(a.getWindow().getDecorView(), R.id.rec);
        // One comment plus one further item.
        waitFor(() -> rec.getAdapter().getItemCount() == 2);
        assertEquals("有人一起吗", text(row(rec, 0), R.id.tv_replay_detail));
        // Tapping a comment makes the reply target its author, whose name shows above the input.
        tap(row(rec, 0));
        assertEquals("小红", text(a.findViewById(R.id.cv_comment), R.id.tv_replay_name));
        ((EditText) a.findViewById(R.id.et_comment)).setText("我来");
        click(a.findViewById(R.id.btn_send));
        waitFor(() -> rec.getAdapter().getItemCount() == 3);
        // The newest reply is first, and it targets the tapped comment's author.
        JSONObject reply = list("/Activity/GetReplyList", "activityId", eid).getJSONObject(0);
        assertEquals("我来", reply.getString("contentStr"));
        assertEquals(other.getUserId(), reply.getString("targetUserId"));

        // The screens check external storage before taking a photo, so it is marked mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(a.findViewById(R.id.btn_add_pic));
        tap(row(rec(a.getWindow().getDecorView(), R.id.rv_pic), 0).findViewById(R.id.iv_item_update_pic));
        pick(0);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(photo.getPath()).toPath(), png(8));
        // The same activity started the camera, so receiveResult matches its intent.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        click(a.findViewById(R.id.btn_send));
        waitFor(() -> rec.getAdapter().getItemCount() == 4);
        JSONObject withPic = list("/Activity/GetReplyList", "activityId", eid).getJSONObject(0);
        // After the earlier send the reply target is cleared, so this comment targets "0" and
        // carries the one picture.
        assertEquals("0", withPic.getString("targetUserId"));
        assertEquals(1, withPic.getJSONArray("imageList").length());

        // Tapping my own newest comment offers to delete it; confirming removes it and leaves "我来"
        // newest.
        tap(row(rec, 0));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        waitFor(() -> rec.getAdapter().getItemCount() == 3);
        assertEquals("我来", list("/Activity/GetReplyList", "activityId", eid).getJSONObject(0).getString("contentStr"));
    }

    /** Job 19: the gallery grid opens a picture at its place; swiping moves the counter; download saves the one shown. */
    @SuppressWarnings("unchecked")
    @Test
    public void galleryOpensAPictureToSwipeAndDownload() throws Exception {
        UserInfo owner = register(true, "学生会");
        String eid = event(owner, "0", "", "介绍");
        byte[] first = png(4);
        // The owner posts one comment with a 4-pixel and a 6-pixel picture.
        commentWithPics(owner, eid, first, png(6));
        EventGellayActivity a = start(EventGellayActivity.class, new Intent().putExtra("activityId", eid));
        RecyclerView grid = rec(a.getWindow().getDecorView(), R.id.rec);
        // Three grid items for two pictures.
        waitFor(() -> grid.getAdapter().getItemCount() == 3);
        // Grid position 1 opens the zoom on the second picture, shown as "2/2".
        tap(row(grid, 1));
        Intent intent = next(a, PicDetailZoomActivity.class);
        PicDetailZoomActivity zoom = start(PicDetailZoomActivity.class, intent);
        assertEquals("2/2", text(zoom.findViewById(R.id.tv_index)));
        ((ViewPager) zoom.findViewById(R.id.vp_pic)).setCurrentItem(0);
        assertEquals("1/2", text(zoom.findViewById(R.id.tv_index)));
        tap(zoom.findViewById(R.id.btn_tip));
        waitFor(() -> "保存成功".equals(text(dialog().getContentView())));
        String url = ((ArrayList<Pic>) intent.getSerializableExtra("pics")).get(0).getImageM();
        // The download is saved under the last path segment of the picture's medium URL.
        File saved = new File(Environment.getExternalStorageDirectory(), url.substring(url.lastIndexOf('/') + 1));
        // The saved bytes equal the uploaded 4-pixel PNG, so the server kept the bytes and the app
        // saved them as they came.
        assertArrayEquals(first, Files.readAllBytes(saved.toPath()));
    }

    /** Job 20: the sign-up list opens a person's or a club's profile; the organiser opens a team and reads a member's form. */
    @Test
    public void signUpListOpensProfilesAndTeamPages() throws Exception {
        UserInfo owner = register(true, "学生会");
        UserInfo person = register(false, "小红");
        UserInfo club = register(true, "摄影社");
        String eid = event(owner, "0", "", "介绍");
        as(person, "/Activity/DoUserApply", "activityId", eid);
        as(club, "/Activity/DoUserApply", "activityId", eid);
        EventDetailSignActivity a = start(EventDetailSignActivity.class, new Intent().putExtra("activityId", eid)
                .putExtra("uId", owner.getUserId()));
        RecyclerView rows = rec(a.getWindow().getDecorView(), R.id.rec);
        // Two applicants plus one more item; the club is first, then the student.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        tap(row(rows, 0));
        // A club applicant opens the official profile, a student the personal one.
        assertEquals(club.getUserId(), next(a, OfficialPersonalInfoActivity.class).getStringExtra("uid"));
        tap(row(rows, 1));
        assertEquals(person.getUserId(), next(a, PersonalInfoActivity.class).getStringExtra("uid"));

        // A team event whose form asks only for the real name. The student signs her team up
        // straight on the server.
        String teams = event(owner, "1", "0", "介绍");
        as(person, "/Activity/DoTeamApply", "activityId", teams, "teamName", "红队", "realName", "李红");
        // Logs the organiser in through the app's status handler, so the sign-up list sees its
        // viewer as the organiser.
        UserStatusHandler.getInstence().login(owner, RuntimeEnvironment.getApplication());
        EventDetailSignActivity b = start(EventDetailSignActivity.class, new Intent().putExtra("activityId", teams)
                .putExtra("uId", owner.getUserId()));
        RecyclerView teamRows = rec(b.getWindow().getDecorView(), R.id.rec);
        waitFor(() -> teamRows.getAdapter().getItemCount() == 2);
        tap(row(teamRows, 0));
        Intent page = next(b, ShowGroupDetailActivity.class);
        // The organiser's view of the team is flagged isEventLauncher and hides the join button.
        assertTrue(page.getBooleanExtra("isEventLauncher", false));
        ShowGroupDetailActivity team = start(ShowGroupDetailActivity.class, page);
        assertEquals(View.GONE, team.findViewById(R.id.fab_atten).getVisibility());
        RecyclerView members = rec(team.getWindow().getDecorView(), R.id.rec);
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        tap(row(members, 0));
        // The member's form arrives after a request, so the dialog's custom view is awaited.
        waitFor(() -> dialog().getCustomView() != null);
        assertEquals("李红", text(dialog().getCustomView(), R.id.et_real_name));
    }

    // ---- the rules these rest on ----

    /** Logged out, the detail loads; liking, signing up and a scanned check-in ask for login, the check-in done once logged in. */
    @Test
    public void loggedOutTheDetailLoadsButAsksLoginToAct() throws Exception {
        UserInfo owner = register(true, "学生会");
        String eid = event(owner, "0", "", "介绍");
        // No uid extra and sign set: the check-in path runs with no one logged in.
        ActivityController<EventDetailActivtiy> controller = Robolectric.buildActivity(EventDetailActivtiy.class,
                new Intent().putExtra("eid", eid).putExtra("name", "篮球赛").putExtra("sign", true)).setup();
        EventDetailActivtiy a = controller.get();
        waitFor(() -> text(a.findViewById(R.id.tv_comment)).startsWith("评论 "));
        // The check-in asks for login on its own; its first item opens the login screen with type
        // "0".
        assertEquals(a.getString(R.string.login), text(dialog().getTitleView()));
        pick(0);
        assertEquals("0", next(a, LoginActivity.class).getStringExtra("type"));
        asksLogin(a.findViewById(R.id.tv_like));
        asksLogin(a.findViewById(R.id.btn_apply));
        // The refused like and sign-up changed nothing on the server: both counters stay "0".
        JSONObject event = post("/Activity/GetActivity", "activityId", eid).getJSONObject("details");
        assertEquals("0", event.getString("admireCount"));
        assertEquals("0", event.getString("signCount"));

        UserInfo me = logIn(false, "小明");
        as(me, "/Activity/DoUserApply", "activityId", eid);
        // After logging in and signing up, pausing and resuming the same screen retries the
        // check-in, which now succeeds.
        controller.pause().resume();
        toast("签到成功");
    }

    /** A scanned link on the app's host opens inside the app, other links outside; other codes and a cancelled scan open nothing. */
    @Test
    public void scanResultsOtherThanAnEventCode() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        // A link on the app's own host opens the in-app web screen with the scanned text
        // unchanged, even without a scheme.
        Intent web = scan(main, Activity.RESULT_OK, "http://www.demo-site.example/a");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.demo-site.example/a", web.getStringExtra("url"));
        assertEquals("www.demo-site.example/b", scan(main, Activity.RESULT_OK, "www.demo-site.example/b").getStringExtra("url"));
        // A host that only begins with the app's host name counts as outside and opens through
        // ACTION_VIEW.
        Intent outside = scan(main, Activity.RESULT_OK, "https://demo-site.example.other.example/c");
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://demo-site.example.other.example/c", outside.getDataString());
        assertEquals("http://www.other.example/d", scan(main, Activity.RESULT_OK, "www.other.example/d").getDataString());
        // A JSON code of any other type, plain text and a cancelled scan all start nothing.
        assertNull(scan(main, Activity.RESULT_OK, "{\"type\":\"2\",\"eventId\":\"1\"}"));
        assertNull(scan(main, Activity.RESULT_OK, "篮球赛"));
        assertNull(scan(main, Activity.RESULT_CANCELED, "http://www.demo-site.example/a"));
    }

    /**
     * A photo taken while the system recreates the screen is kept, as a team's head and a comment's
     * picture; a gallery item with no row changes nothing (the comment screen says so).
     */
    @Test
    public void aPhotoIsKeptWhenTheScreenIsRecreatedMeanwhile() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UserInfo owner = register(true, "学生会");
        String eid = event(owner, "1", "", "介绍");
        logIn(false, "小明");
        EventDetailActivtiy a = detail(eid, owner);
        tap(a.findViewById(R.id.btn_apply));
        ActivityController<CreatGroupActivity> c = Robolectric.buildActivity(CreatGroupActivity.class,
                next(a, CreatGroupActivity.class)).setup();
        // The camera photo becomes the team's head even though the screen was recreated while the
        // camera was open.
        CreatGroupActivity create = photoAfterRecreate(c, head(c.get(), R.id.container).findViewById(R.id.iv_head));
        // A gallery item with no row leaves the photo in place, so the team's applyPhoto is the
        // uploaded one.
        emptyGalleryItem(create);
        ((EditText) head(create, R.id.container).findViewById(R.id.et_group_name)).setText("篮球队");
        tap(create.findViewById(R.id.btn_done));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        toast("创建成功");
        String head = list("/Activity/GetApplyList", "activityId", eid, "listType", "1").getJSONObject(0).optString("applyPhoto");
        assertTrue(head, head.startsWith("http://"));

        ActivityController<EventCommentActivity> cc = Robolectric.buildActivity(EventCommentActivity.class,
                new Intent().putExtra("activityId", eid)).setup();
        tap(cc.get().findViewById(R.id.btn_add_pic));
        EventCommentActivity comments = photoAfterRecreate(cc,
                row(rec(cc.get().getWindow().getDecorView(), R.id.rv_pic), 0).findViewById(R.id.iv_item_update_pic));
        emptyGalleryItem(comments);
        // On the comment screen the same empty gallery item toasts add_pic_fail, and the photo
        // still goes out with the comment.
        toast(comments.getString(R.string.add_pic_fail));
        click(comments.findViewById(R.id.btn_send));
        waitFor(() -> list("/Activity/GetReplyList", "activityId", eid).length() == 1);
        assertEquals(1, list("/Activity/GetReplyList", "activityId", eid).getJSONObject(0).getJSONArray("imageList").length());
    }

    /** Comments come ten a page; the list's footer loads the rest, then says there is no more. */
    @Test
    public void commentsPageToTheEnd() throws Exception {
        UserInfo owner = register(true, "学生会");
        String eid = event(owner, "0", "", "介绍");
        // Eleven comments, one more than a page.
        for (int i = 1; i <= 11; i++) {
            as(owner, "/Activity/DoReply", "activityId", eid, "contentStr", "第" + i + "条");
        }
        EventCommentActivity a = start(EventCommentActivity.class, new Intent().putExtra("activityId", eid));
        RecyclerView rec = rec(a.getWindow().getDecorView(), R.id.rec);
        // Ten comments plus the footer; the input's hint shows the total of 11.
        waitFor(() -> rec.getAdapter().getItemCount() == 11);
        assertTrue(((EditText) a.findViewById(R.id.et_comment)).getHint().toString().contains("11"));
        // Tapping the footer at position 10 loads the second page.
        tap(row(rec, 10));
        waitFor(() -> rec.getAdapter().getItemCount() == 12);
        // The oldest comment comes last, then the footer says there are no more.
        assertEquals("第1条", text(row(rec, 10), R.id.tv_replay_detail));
        assertEquals("没有更多了", text(row(rec, 11), R.id.tv_load));
    }
}
