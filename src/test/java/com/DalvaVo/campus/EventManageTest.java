/*
 * Robolectric tests for an event's life: ballots, grading, my events, publishing, editing and
 * managing. They build server state directly with as and post, open the screens the app would, act
 * on them like a user and check both the screens and what the server returns afterwards. Event
 * times are relative to now, so sign-up is open when a test runs, and finish shifts them into the
 * past for grading. Screens are followed by taking the Intent the previous activity started, and
 * RecyclerView rows are reached by laying each list out at 1080 by 1920 so view holders exist.
 */
package com.DalvaVo.campus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.style.ImageSpan;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.DalvaVo.campus.activity.BallotActivity;
import com.DalvaVo.campus.activity.BallotListActivity;
import com.DalvaVo.campus.activity.CheckJoinActivity;
import com.DalvaVo.campus.activity.EditEventActivtiy;
import com.DalvaVo.campus.activity.EventDetailActivtiy;
import com.DalvaVo.campus.activity.EventGradeListActivity;
import com.DalvaVo.campus.activity.FeedBackActivity;
import com.DalvaVo.campus.activity.GradeActivity;
import com.DalvaVo.campus.activity.JoinAndRefuseActivity;
import com.DalvaVo.campus.activity.LaunchBallotActivity;
import com.DalvaVo.campus.activity.LoginActivity;
import com.DalvaVo.campus.activity.MainActivity;
import com.DalvaVo.campus.activity.ManagerBallotListActivity;
import com.DalvaVo.campus.activity.ManagerEventActivity;
import com.DalvaVo.campus.activity.PersalEventActivity;
import com.DalvaVo.campus.activity.ReEditEventActivtiy;
import com.DalvaVo.campus.activity.RefuseActivity;
import com.DalvaVo.campus.activity.SendNoticeActivity;
import com.DalvaVo.campus.customView.RichEditTextPro;
import com.DalvaVo.campus.fragment.EventAboutMeFragment;
import com.DalvaVo.campus.fragment.JoinEventFragment;
import com.DalvaVo.campus.fragment.LaunchEventFragment;
import com.DalvaVo.campus.modle.EventDetail;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.DisplayUtil;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-25: ballots, grading, my events, publishing and managing an event. */
public class EventManageTest extends Jobs {

    /** An app time the given number of hours from now. */
    private static String at(int hours) {
        // hours * 3600000L is long arithmetic: at(-1) is one hour ago and at(2) two hours ahead,
        // formatted as yyyy/MM/dd HH:mm in the default time zone.
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    /** Posts as the user and checks the server took it. */
    private static JSONObject as(UserInfo u, String path, String... namesAndValues) throws Exception {
        // The form starts with the user's id and key, and copyOf pads it to 4 + n entries;
        // arraycopy fills slots 4 onward. E.g. two extra name/value pairs, four strings, give an
        // eight-entry array.
        String[] form = Arrays.copyOf(new String[]{"userId", u.getUserId(), "userKey", u.getUserKey()},
                4 + namesAndValues.length);
        System.arraycopy(namesAndValues, 0, form, 4, namesAndValues.length);
        JSONObject answer = post(path, form);
        // The server's whole answer is the assertion message, so a refusal shows why.
        assertEquals(answer.toString(), "1", answer.getString("success"));
        return answer;
    }

    /** An event open for sign-up now, for 20 people, asking for name and phone; returns its id. */
    private static String event(UserInfo owner, String name) throws Exception {
        // Sign-up runs from at(-1) to at(1) and the event from at(2) to at(3), so apply works at
        // once while grading does not yet; the returned details carry the new activityId.
        return as(owner, "/Activity/AddActivity", "activityName", name, "activityPlace", "操场",
                "activityIntroduce", "介绍", "applyBeginTime", at(-1), "applyFinishTime", at(1), "beginTime", at(2),
                "finishTime", at(3), "applyNeedStr", "0,1,", "applyCapacity", "20").getJSONObject("details").getString("activityId");
    }

    /** The organiser moves the event into the past, as if it had taken place. */
    private static void finish(UserInfo owner, String eid, String name) throws Exception {
        // All four times move three to six hours back, keeping sign-up start before sign-up end
        // before begin before finish; name and needed fields are sent along with them.
        as(owner, "/Activity/ModifyActivity", "activityId", eid, "activityName", name, "applyBeginTime", at(-6),
                "applyFinishTime", at(-5), "beginTime", at(-4), "finishTime", at(-3), "applyNeedStr", "0,1,");
    }

    private static JSONObject detail(String eid) throws Exception {
        return post("/Activity/GetActivity", "activityId", eid);
    }

    private static void apply(UserInfo u, String eid, String realName) throws Exception {
        as(u, "/Activity/DoUserApply", "activityId", eid, "realName", realName, "tel", "13800000000");
    }

    /** The draws of an event, newest first. */
    private static JSONArray draws(String eid) throws Exception {
        // Index 0 is the newest draw, which the tests read right after launching one.
        return post("/Activity/GetDrawList", "activityId", eid).getJSONObject("details").getJSONArray("list");
    }

    /** Lays the list out and returns the row at an adapter position. */
    private static View row(RecyclerView rec, int position) {
        // A fixed-size measure and layout makes the RecyclerView bind its rows; without it
        // findViewHolderForAdapterPosition has nothing to return. Rows beyond the 1920-pixel
        // height stay unbound, hence scrollToPosition before reaching a late row.
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 1920);
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks a view and runs the main looper, which lets ButterKnife take the next click. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the main looper after the click lets ButterKnife take the next click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the activity asked for, with the intent it built. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // The Intent is the one the app built, so the extras it put are the ones the new screen
        // reads.
        return Robolectric.buildActivity(type, next(from, type)).setup().get();
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog with a custom view (a form, a drawn number) and returns that view. */
    private static View shownDialog() throws Exception {
        // All three checks are needed: an older dialog may still be the latest one, or the latest
        // may have no custom view or not be shown yet.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && dialog().getCustomView() != null
                && dialog().isShowing());
        return dialog().getCustomView();
    }

    /** The fragment of a type a manager holds (MainActivity's pages, or EventAboutMeFragment's tabs). */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        // Returns the first fragment of the type and fails the test when the manager holds none.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Opens the camera the way GetPicUtil's dialog does and writes its picture; returns the request. */
    private static ShadowActivity.IntentForResult camera(Activity a, int button) throws Exception {
        click(a, button);
        // Row 0 of the picture dialog is the choice that starts the camera intent read next.
        dialog().onItemClick(null, null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        // A 40 by 30 PNG is written to the output path the app handed the camera, so the app finds
        // a picture there when the result arrives.
        File file = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return camera;
    }

    /** Takes a picture with the camera the way GetPicUtil's dialog opens it. */
    private static void photo(Activity a, int button) throws Exception {
        // receiveResult delivers the result under the request code the app used when it started
        // the camera.
        shadowOf(a).receiveResult(camera(a, button).intent, Activity.RESULT_OK, null);
    }

    /** Takes a picture for the intro, the system recreating the form while the camera is open. */
    private static void introPhotoAfterRecreate(ActivityController<? extends Activity> controller) throws Exception {
        Uri photo = camera(controller.get(), R.id.btn_add_pic).intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // recreate() destroys the form and builds a new activity from its saved state; the camera
        // result then goes to that new activity.
        Activity a = controller.recreate().get();
        // The new activity never started the camera itself; the wait checks that the photo's path
        // still ends up in its intro.
        shadowOf(a).callOnActivityResult(1010, Activity.RESULT_OK, null);
        // A local picture shows in the intro as a "< file src=" tag holding its path.
        waitFor(() -> text(a.getWindow().getDecorView(), R.id.et_edit_sport_intro).contains("< file src=\"" + photo.getPath()));
    }

    /** Opens the manage screen as LaunchEventFragment does and waits for the event's details. */
    private static ManagerEventActivity manage(String eid, String name) throws Exception {
        ManagerEventActivity manage = Robolectric.buildActivity(ManagerEventActivity.class,
                new Intent().putExtra("eid", eid).putExtra("name", name)).setup().get();
        // The sign-up counter is filled once the details arrive, so non-empty text marks the
        // screen ready.
        waitFor(() -> !text(manage.getWindow().getDecorView(), R.id.tv_sign_num).isEmpty());
        return manage;
    }

    /**
     * Job 21: the list of an event's draws opens a draw; a draw whose numbers ran out is refused with
     * the server's message; drawing shows my number; the drawers' list is public or mine only.
     */
    @Test
    public void drawANumberFromABallot() throws Exception {
        UserInfo owner = register(true, "学生会");
        UserInfo other = register(false, "小红");
        String eid = event(owner, "迎新晚会");
        apply(other, eid, "李红");
        // A one-number draw with isPublic "0": once the other user draws it, it is full, and its
        // drawers are listed to everyone.
        as(owner, "/Activity/LaunchDraw", "activityId", eid, "drawName", "座位", "drawSum", "1",
                "beginTime", at(-1), "finishTime", at(1), "isPublic", "0");
        // A three-number draw with isPublic "1": its drawer list shows only the viewer's own row.
        as(owner, "/Activity/LaunchDraw", "activityId", eid, "drawName", "出场顺序", "drawIntro", "抽取出场顺序",
                "drawSum", "3", "beginTime", at(-1), "finishTime", at(1), "isPublic", "1");
        // The other user draws from both; the list is reread each time and indexes 0 and 1 are the
        // two draws just made.
        for (int i = 0; i < 2; i++) {
            as(other, "/Activity/JoinDraw", "drawId", draws(eid).getJSONObject(i).getString("drawId"));
        }
        UserInfo me = logIn(false, "小明");
        apply(me, eid, "王明");

        BallotListActivity list = Robolectric.buildActivity(BallotListActivity.class,
                new Intent().putExtra("activityId", eid)).setup().get();
        RecyclerView rec = (RecyclerView) list.findViewById(R.id.rec);
        waitFor(() -> rec.getAdapter().getItemCount() == 3);
        assertEquals("出场顺序", text(row(rec, 0), R.id.tv_ballot_name));
        // Row 1 is the older, one-number draw.
        assertEquals("签数:1", text(row(rec, 1), R.id.tv_ballot_num));

        // the public draw whose single number is gone: the other drawer is listed, drawing is refused
        row(rec, 1).performClick();
        BallotActivity full = open(list, BallotActivity.class);
        RecyclerView drawers = (RecyclerView) full.findViewById(R.id.rec);
        // In the full draw's list, row 0 is the draw itself and row 1 the other user with number
        // 1.
        waitFor(() -> drawers.getAdapter().getItemCount() == 3
                && text(row(drawers, 0), R.id.tv_ballot_name).equals("座位"));
        assertEquals("小红", text(row(drawers, 1), R.id.tv_name));
        assertEquals("1", text(row(drawers, 1), R.id.tv_ballot_num));
        // Drawing from the full draw is refused; the toast carries the server's message.
        row(drawers, 0).findViewById(R.id.btn_ballot).performClick();
        waitFor(() -> "签已抽完".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // the private draw: I draw a number and see it; the list holds only my own row
        row(rec, 0).performClick();
        BallotActivity draw = open(list, BallotActivity.class);
        RecyclerView mine = (RecyclerView) draw.findViewById(R.id.rec);
        waitFor(() -> text(row(mine, 0), R.id.tv_ballot_name).equals("出场顺序"));
        // Before drawing, the list has two items although the other user drew here too: only the
        // viewer's own row would be listed.
        assertEquals(2, mine.getAdapter().getItemCount());
        row(mine, 0).findViewById(R.id.btn_ballot).performClick();
        String number = text(shownDialog(), R.id.ballot_num);
        // Three numbers with one taken, so the drawn one is 1, 2 or 3.
        assertTrue(number.matches("[1-3]"));
        // After drawing, the list gains the viewer's row and the draw row shows the same number.
        waitFor(() -> mine.getAdapter().getItemCount() == 3
                && text(row(mine, 0), R.id.tv_my_ballot).equals("我的抽签:" + number));
        assertEquals("小明", text(row(mine, 1), R.id.tv_name));
        assertEquals(number, text(row(mine, 1), R.id.tv_ballot_num));
    }

    /**
     * Job 22: a finished event I joined waits for my grade (one not finished yet does not); a remark
     * under 10 characters is refused; the grade reaches the organiser, anonymous when asked.
     */
    @Test
    public void gradeAFinishedEvent() throws Exception {
        UserInfo club = register(true, "篮球社");
        String game = event(club, "篮球赛");
        String later = event(club, "足球赛");
        UserInfo me = logIn(false, "小明");
        apply(me, game, "王明");
        apply(me, later, "王明");
        // Only the basketball game moves into the past; the football event stays upcoming and is
        // not offered for grading.
        finish(club, game, "篮球赛");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment about = fragment(main.getSupportFragmentManager(), EventAboutMeFragment.class);
        JoinEventFragment joined = fragment(about.getChildFragmentManager(), JoinEventFragment.class);
        // The grade button on the first joined row opens the list of events waiting for a grade.
        row((RecyclerView) joined.getView().findViewById(R.id.rec), 0).findViewById(R.id.btn_event_grade).performClick();
        EventGradeListActivity waiting = open(main, EventGradeListActivity.class);
        RecyclerView rec = (RecyclerView) waiting.findViewById(R.id.rec);
        // Two items: the one finished event and the list's footer.
        waitFor(() -> rec.getAdapter().getItemCount() == 2);
        assertEquals("篮球赛", text(row(rec, 0), R.id.tv_title));
        row(rec, 0).performClick();

        GradeActivity grade = open(waiting, GradeActivity.class);
        EditText remark = (EditText) grade.findViewById(R.id.et_edit_interests_content);
        // Seven characters with the spaces, under the 10 required, so done is refused with a
        // toast.
        remark.setText("  还不错  ");
        click(grade, R.id.btn_done);
        assertEquals("字数必须大于10个字", ShadowToast.getTextOfLatestToast());
        ((LinearLayout) grade.findViewById(R.id.ratingbar)).getChildAt(3).performClick();
        remark.setText("组织得很好，场地也不错，下次还来");
        ((CheckBox) grade.findViewById(R.id.cb_anonymity)).setChecked(true);
        // By now the fourth star, child index 3, is set, which the organiser reads as averageCount
        // 4.0, and the remark is long enough.
        click(grade, R.id.btn_done);
        // The screen closes once the server has taken the grade.
        waitFor(grade::isFinishing);
        assertEquals("评分成功", ShadowToast.getTextOfLatestToast());
        JSONObject graded = as(club, "/Activity/GetGradeList", "activityId", game).getJSONObject("details");
        assertEquals("4.0", graded.getString("averageCount"));
        JSONObject g = graded.getJSONArray("list").getJSONObject(0);
        assertEquals("组织得很好，场地也不错，下次还来", g.getString("remark"));
        // The anonymity box hides the nickname even from the organiser.
        assertEquals("匿名用户", g.getString("userNickName"));
    }

    /** Job 22: the events waiting for my grade come ten a page; the list's footer loads the rest. */
    @Test
    public void gradeListPagesToTheEnd() throws Exception {
        UserInfo club = register(true, "篮球社");
        UserInfo me = logIn(false, "小明");
        // Eleven finished events, one more than a page of ten.
        for (int i = 1; i <= 11; i++) {
            String eid = event(club, "比赛" + i);
            apply(me, eid, "王明");
            finish(club, eid, "比赛" + i);
        }
        EventGradeListActivity waiting = Robolectric.buildActivity(EventGradeListActivity.class).setup().get();
        RecyclerView rec = (RecyclerView) waiting.findViewById(R.id.rec);
        // Eleven items: the first ten events and the footer.
        waitFor(() -> rec.getAdapter().getItemCount() == 11);
        // Scrolled first so position 10 is bound when row() lays the list out.
        rec.scrollToPosition(10);
        row(rec, 10).performClick();
        // Clicking the footer loads the eleventh event, making twelve items.
        waitFor(() -> rec.getAdapter().getItemCount() == 12);
    }

    /** Job 23: my events, logged out a prompt asking for login, logged in the launched and joined tabs. */
    @Test
    public void myLaunchedAndJoinedEvents() throws Exception {
        UserInfo club = register(true, "篮球社");
        String game = event(club, "篮球赛");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        EventAboutMeFragment about = fragment(main.getSupportFragmentManager(), EventAboutMeFragment.class);
        View root = about.getView().findViewById(R.id.root);
        // The login prompt is the second child of the parent of the fragment's root, visible while
        // logged out.
        ViewGroup prompt = (ViewGroup) ((ViewGroup) root.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // The prompt's second child opens the ask-login dialog; its row 0 starts LoginActivity
        // with type "0".
        prompt.getChildAt(1).performClick();
        dialog().onItemClick(null, null, 0, 0);
        assertEquals("0", next(main, LoginActivity.class).getStringExtra("type"));

        UserInfo me = logIn(false, "小明");
        String talk = event(me, "读书分享会");
        apply(me, game, "王明");
        // Pause and resume make the fragment see the login done outside the UI and hide the
        // prompt.
        controller.pause().resume();
        assertEquals(View.GONE, prompt.getVisibility());
        View tabs = about.getView().findViewById(R.id.viewpagertab);
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabs).getChildAt(0);
        assertEquals("发起的活动", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("参加的活动", ((TextView) strip.getChildAt(1)).getText().toString());
        FragmentManager pages = about.getChildFragmentManager();
        RecyclerView launched = (RecyclerView) fragment(pages, LaunchEventFragment.class).getView().findViewById(R.id.rec);
        RecyclerView joined = (RecyclerView) fragment(pages, JoinEventFragment.class).getView().findViewById(R.id.rec);
        // Both counts are awaited so each tab has loaded before any row is read.
        waitFor(() -> launched.getAdapter().getItemCount() == 2 && joined.getAdapter().getItemCount() == 3);
        assertEquals("读书分享会", text(row(launched, 0), R.id.tv_title));
        // A launched event opens the manage screen and a joined one the detail screen, each with
        // the event's eid and name.
        row(launched, 0).performClick();
        Intent manage = next(main, ManagerEventActivity.class);
        assertEquals(talk, manage.getStringExtra("eid"));
        assertEquals("读书分享会", manage.getStringExtra("name"));
        assertEquals("篮球赛", text(row(joined, 1), R.id.tv_title));
        row(joined, 1).performClick();
        Intent detail = next(main, EventDetailActivtiy.class);
        assertEquals(game, detail.getStringExtra("eid"));
        assertEquals("篮球赛", detail.getStringExtra("name"));
    }

    /** Job 23: recreated (a rotation), my events' tabs are the ones the pager restored, and a login fills them. */
    @Test
    public void recreatedMyEventsFillItsRestoredTabsOnLogin() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreated before logging in: the tab fragments looked up below are the ones the pager
        // restored, and the login must still fill them.
        controller.recreate();
        MainActivity main = controller.get();
        UserInfo me = logIn(false, "小明");
        event(me, "读书分享会");
        controller.pause().resume();
        EventAboutMeFragment about = fragment(main.getSupportFragmentManager(), EventAboutMeFragment.class);
        RecyclerView launched = (RecyclerView) fragment(about.getChildFragmentManager(), LaunchEventFragment.class).getView().findViewById(R.id.rec);
        waitFor(() -> launched.getAdapter().getItemCount() == 2);
        assertEquals("读书分享会", text(row(launched, 0), R.id.tv_title));
    }

    /**
     * Job 24: the main menu opens the form; its first check (an empty name) stops with a toast; the
     * filled form with cover, type, limit, needed fields and an intro with a picture is published.
     */
    @Test
    public void publishAnEvent() throws Exception {
        logIn(false, "小明");
        // The camera steps below run with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.menu_item1);
        EditEventActivtiy edit = open(main, EditEventActivtiy.class);
        // Empty form: the name check runs first and stops with a toast.
        click(edit, R.id.btn_done);
        assertEquals(edit.getString(R.string.error_incorrect_event_name), ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.et_edit_sport_name)).setText("读书会");
        ((EditText) edit.findViewById(R.id.et_edit_sport_location)).setText("图书馆");
        // the sign-up start is picked as a user does: its button opens the date, then the time dialog
        String now = new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date());
        // The start button opens a date dialog, then a time dialog once the first is confirmed;
        // the wait catches the second dialog becoming the latest.
        click(edit, R.id.et_edit_sport_time_sign_start);
        Dialog date = ShadowDialog.getLatestDialog();
        date.findViewById(R.id.ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != date);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        String[] times = {text(edit.getWindow().getDecorView(), R.id.et_edit_sport_time_sign_start), at(2), at(3), at(4)};
        // Strings in yyyy/MM/dd HH:mm sort like the times they show, so compareTo checks the
        // picked start lies between now and an hour ahead.
        assertTrue(times[0].compareTo(now) >= 0 && times[0].compareTo(at(1)) < 0);
        int[] buttons = {R.id.et_edit_sport_time_sign_start, R.id.et_edit_sport_time_sign_end,
                R.id.et_edit_sport_time_play_start, R.id.et_edit_sport_time_play_end};
        for (int i = 1; i < 4; i++) {
            ((TextView) edit.findViewById(buttons[i])).setText(times[i]);
        }
        click(edit, R.id.btn_type);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && dialog().getListView() != null
                && dialog().isShowing());
        // Type row 1 is chosen; the shown type text is kept to compare with the server's
        // activityTypeName.
        dialog().onItemClick(dialog().getListView(), null, 1, 1);
        String type = text(edit.getWindow().getDecorView(), R.id.btn_type);
        assertFalse(type.isEmpty());
        ((EditText) edit.findViewById(R.id.et_personal_limit_num)).setText("30");
        ((CheckBox) edit.findViewById(R.id.cb_name)).setChecked(true);
        ((CheckBox) edit.findViewById(R.id.cb_QQ)).setChecked(true);
        ((RadioButton) edit.findViewById(R.id.rb_gender_2)).setChecked(true);
        EditText intro = (EditText) edit.findViewById(R.id.et_edit_sport_intro);
        intro.setText("一起读书");
        // Cursor at the end, so the picture goes in after the text.
        intro.setSelection(intro.length());
        photo(edit, R.id.btn_add_pic);
        // The intro picture arrives asynchronously and first appears as a local file tag.
        waitFor(() -> intro.getText().toString().contains("< file src="));
        photo(edit, R.id.add_cover_pic);

        // Publishing uploads the intro picture and swaps the tag for the server URL with the
        // picture's size, 40 by 30, as the pattern below expects.
        click(edit, R.id.btn_done);
        waitFor(edit::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        next(edit, PersalEventActivity.class);
        UserInfo me = UserStatusHandler.getInstence().getUser();
        String eid = as(me, "/Activity/GetUserActivity").getJSONObject("details").getJSONArray("list")
                .getJSONObject(0).getString("activityId");
        JSONObject e = detail(eid).getJSONObject("details");
        assertEquals("读书会", e.getString("activityName"));
        assertEquals("图书馆", e.getString("activityPlace"));
        // The server's times carry seconds, so ":00" is appended to the minute the form sent.
        assertEquals(times[0] + ":00", e.getString("applyBeginTime"));
        assertEquals(times[3] + ":00", e.getString("finishTime"));
        assertEquals(type, e.getString("activityTypeName"));
        assertEquals("30", e.getString("applyCapacity"));
        // rb_gender_2 gives applySex "2".
        assertEquals("2", e.getString("applySex"));
        JSONObject need = e.getJSONObject("applyNeed");
        // cb_name and cb_QQ set realName and qq to 1; tel, left unchecked, is 0.
        assertEquals(1, need.getInt("realName"));
        assertEquals(1, need.getInt("qq"));
        assertEquals(0, need.getInt("tel"));
        String introduce = e.getString("activityIntroduce");
        assertTrue(introduce, introduce.matches("一起读书<img src=\"http://[^\"]+\" w=\"40\" h=\"30\"/>"));
        assertFalse(e.getString("coverImageUrlM").isEmpty());
    }

    /** Jobs 24, 25: a picture taken for the intro while the system recreates the form is kept. */
    @Test
    public void anIntroPictureIsKeptWhenTheFormIsRecreatedMeanwhile() throws Exception {
        UserInfo me = logIn(true, "学生会");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The same recreate case runs for the new-event form and, below, for the edit form opened
        // from the manage screen.
        introPhotoAfterRecreate(Robolectric.buildActivity(EditEventActivtiy.class).setup());
        ManagerEventActivity manage = manage(event(me, "迎新晚会"), "迎新晚会");
        click(manage, R.id.fl_edit_event);
        introPhotoAfterRecreate(Robolectric.buildActivity(ReEditEventActivtiy.class, next(manage, ReEditEventActivtiy.class)).setup());
    }

    /**
     * Job 25: the manage screen shows the counters and the event's QR code (what the scanner
     * reads); deleting closes it, and the deleted event's screen closes with the server's message.
     */
    @Test
    public void manageCountersQrCodeAndDelete() throws Exception {
        UserInfo me = logIn(true, "学生会");
        String eid = event(me, "迎新晚会");
        UserInfo other = register(false, "小红");
        apply(other, eid, "李红");
        // One sign-up and one like, shown below as 1 and 1.
        as(other, "/Activity/DoAdmire", "activityId", eid);
        ManagerEventActivity manage = manage(eid, "迎新晚会");
        assertEquals(manage.getString(R.string.sign_num, "1"), text(manage.getWindow().getDecorView(), R.id.tv_sign_num));
        assertEquals(manage.getString(R.string.like_num, "1"), text(manage.getWindow().getDecorView(), R.id.tv_like_num));

        click(manage, R.id.rl_qr_code);
        ImageView qr = (ImageView) dialog().getCustomView().findViewById(R.id.iv_qr_code);
        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // getPixels gives ARGB ints row by row, the layout RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // the bitmap is the bare, upright code, as zxing reads a pure barcode
        JSONObject code = new JSONObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        // The code's JSON holds type "1", the event id and the organiser's user id.
        assertEquals("1", code.getString("type"));
        assertEquals(eid, code.getString("eventId"));
        assertEquals(me.getUserId(), code.getString("userId"));
        ShadowDialog.getLatestDialog().dismiss();

        // Delete from the options menu, then confirm in the dialog.
        shadowOf(manage).clickMenuItem(R.id.delete);
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(manage::isFinishing);
        assertEquals(manage.getString(R.string.delete_suc), ShadowToast.getTextOfLatestToast());
        // The server then answers the event's detail with its not-found message, and a manage
        // screen opened afterwards shows that message and closes.
        assertEquals("活动不存在或已删除", detail(eid).getString("message"));
        ManagerEventActivity gone = Robolectric.buildActivity(ManagerEventActivity.class,
                new Intent().putExtra("eid", eid).putExtra("name", "迎新晚会")).setup().get();
        waitFor(gone::isFinishing);
        assertEquals("活动不存在或已删除", ShadowToast.getTextOfLatestToast());
    }

    /** Job 25: editing keeps what was not changed (times, limit, needed fields) and saves the rest. */
    @Test
    public void editAnEvent() throws Exception {
        UserInfo me = logIn(true, "学生会");
        String eid = event(me, "迎新晚会");
        JSONObject before = detail(eid).getJSONObject("details");
        ManagerEventActivity manage = manage(eid, "迎新晚会");
        click(manage, R.id.fl_edit_event);
        ReEditEventActivtiy edit = open(manage, ReEditEventActivtiy.class);
        assertEquals("迎新晚会", ((EditText) edit.findViewById(R.id.et_edit_sport_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_edit_sport_name)).setText("新生晚会");
        ((EditText) edit.findViewById(R.id.et_edit_sport_location)).setText("礼堂");
        // Only name and place were changed; everything else the form had must go back unchanged.
        click(edit, R.id.btn_done);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONObject after = detail(eid).getJSONObject("details");
        assertEquals("新生晚会", after.getString("activityName"));
        assertEquals("礼堂", after.getString("activityPlace"));
        // Values compared as strings, so the nested applyNeed object and numbers compare too.
        for (String kept : new String[]{"beginTime", "finishTime", "applyBeginTime", "applyFinishTime", "applyCapacity",
                "applyType", "applySex", "applyNeed", "activityIntroduce"}) {
            assertEquals(kept, before.get(kept).toString(), after.get(kept).toString());
        }
    }

    /** Job 25: the intro's square picture, larger than the limit, is drawn scaled down on its tag, though text was typed before it loaded. */
    @Test
    public void editAnEventDrawsTheIntroPictureScaledOnItsTag() throws Exception {
        UserInfo me = logIn(true, "学生会");
        File square = new File(RuntimeEnvironment.getApplication().getCacheDir(), "square.png");
        ImageIO.write(new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB), "png", square);
        // The picture is uploaded directly as multipart with the user's id and key, to get a
        // server URL for a 400 by 400 image.
        Request upload = new Request.Builder().url("http://app.example:8024/BasisData/UploadImages").post(new MultipartBuilder()
                .type(MultipartBuilder.FORM).addFormDataPart("userId", me.getUserId()).addFormDataPart("userKey", me.getUserKey())
                .addFormDataPart("eventPic", "square.png", RequestBody.create(MediaType.parse("image/png"), square)).build()).build();
        String url = new JSONObject(new OkHttpClient().newCall(upload).execute().body().string()).getJSONObject("details")
                .getJSONArray("image").getJSONObject(0).getString("imageM");
        // The tag carries the picture's real size, 400 by 400.
        String tag = "<img src=\"" + url + "\" w=\"400\" h=\"400\"/>";
        JSONObject event = detail(event(me, "迎新晚会")).getJSONObject("details").put("activityIntroduce", "介绍" + tag);
        // With Glide paused the picture cannot load until the text below has been typed.
        Glide.with(RuntimeEnvironment.getApplication()).pauseRequests(); // a slow network: the picture comes after the typing
        ReEditEventActivtiy edit = Robolectric.buildActivity(ReEditEventActivtiy.class, new Intent().putExtra("event",
                GsonFactory.getInstance().fromJson(event.toString(), EventDetail.class))).setup().get();
        EditText intro = (EditText) edit.findViewById(R.id.et_edit_sport_intro);
        // Two characters go in before the existing two, so the picture's span must start at 4,
        // where the tag now begins.
        intro.getText().insert(0, "欢迎");
        Glide.with(RuntimeEnvironment.getApplication()).resumeRequests();
        waitFor(() -> intro.getText().getSpans(0, intro.length(), ImageSpan.class).length == 1);
        assertEquals("欢迎介绍" + tag, intro.getText().toString());
        ImageSpan picture = intro.getText().getSpans(0, intro.length(), ImageSpan.class)[0];
        assertEquals(4, intro.getText().getSpanStart(picture));
        // The 400-pixel picture is drawn 100 dp wide, in pixels for this activity.
        assertEquals(DisplayUtil.dip2px(edit, 100), picture.getDrawable().getBounds().width());
    }

    /** Job 24: an intro picture upload the server refuses (the session ended meanwhile) is reported as a failure. */
    @Test
    public void aRefusedIntroUploadIsReportedAsAFailure() throws Exception {
        UserInfo me = logIn(false, "小明");
        // Ends the session on the server, so the upload with this key is refused.
        as(me, "/User/QuikLogin");
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", pic);
        RichEditTextPro intro = new RichEditTextPro(Robolectric.buildActivity(Activity.class).setup().get());
        // Text plus one local picture tag, so getContent has a picture to upload.
        intro.setText("一起读书< file src=\"" + pic.getPath() + "\" random=\"1\"/>");
        boolean[] failed = {false};
        // suc is left empty: only fail() ends the wait below.
        intro.getContent(new RichEditTextPro.UploadImagesCallBack() {
            @Override
            public void suc(String suc) {
            }

            @Override
            public void fail() {
                failed[0] = true;
            }
        });
        waitFor(() -> failed[0]);
    }

    /**
     * Job 25: the organiser reads the grades with their average, and sends a notice; its first check
     * (empty text) stops with a toast, and "refused only" reaches the refused sign-up alone.
     */
    @Test
    public void readGradesAndSendANotice() throws Exception {
        UserInfo me = logIn(true, "学生会");
        String eid = event(me, "迎新晚会");
        UserInfo red = register(false, "小红");
        UserInfo strong = register(false, "小强");
        apply(red, eid, "李红");
        apply(strong, eid, "赵强");
        finish(me, eid, "迎新晚会");
        // Grades 5 and 2 average 3.5; the second has isPrivate "1" and shows as anonymous.
        as(red, "/Activity/DoGrade", "activityId", eid, "gradeCount", "5", "remark", "非常精彩的晚会节目",
                "isPrivate", "0");
        as(strong, "/Activity/DoGrade", "activityId", eid, "gradeCount", "2", "remark", "人太多了看不清楚",
                "isPrivate", "1");
        ManagerEventActivity manage = manage(eid, "迎新晚会");

        click(manage, R.id.fl_feedback);
        FeedBackActivity feedback = open(manage, FeedBackActivity.class);
        RecyclerView rec = (RecyclerView) feedback.findViewById(R.id.rec);
        waitFor(() -> rec.getAdapter().getItemCount() == 4);
        // Row 0 holds the average, row 1 the anonymous grade and row 2 the public one.
        assertEquals("平均分:3.5分", text(row(rec, 0), R.id.tv_average));
        assertEquals("匿名用户", text(row(rec, 1), R.id.tv_name));
        assertEquals("非常精彩的晚会节目", text(row(rec, 2), R.id.tv_gradle_content));

        // The first entry of list type 1 is the second applicant's sign-up, refused next.
        String strongApply = post("/Activity/GetApplyList", "activityId", eid, "listType", "1").getJSONObject("details")
                .getJSONArray("list").getJSONObject(0).getString("applyId");
        as(me, "/Activity/RefuseApply", "activityId", eid, "applyList", strongApply);
        click(manage, R.id.fl_send_notice);
        SendNoticeActivity notice = open(manage, SendNoticeActivity.class);
        click(notice, R.id.btn_done);
        assertEquals("请填写信息内容", ShadowToast.getTextOfLatestToast());
        ((EditText) notice.findViewById(R.id.et_edit_notice)).setText("晚会改到周六");
        ((CheckBox) notice.findViewById(R.id.cb_notice_refuse)).setChecked(true);
        // With the refused-only box checked, the notice reaches only refused sign-ups, as the two
        // dynamic lists show.
        click(notice, R.id.btn_done);
        waitFor(notice::isFinishing);
        assertEquals(notice.getString(R.string.notice_suc), ShadowToast.getTextOfLatestToast());
        assertTrue(as(strong, "/UserDynamic/GetDynamicAboutList").toString().contains("晚会改到周六"));
        assertFalse(as(red, "/UserDynamic/GetDynamicAboutList").toString().contains("晚会改到周六"));
    }

    /** Job 25: the sign-up list shows a form, refuses a sign-up, and the refused list shows it. */
    @Test
    public void refuseASignUp() throws Exception {
        UserInfo me = logIn(true, "学生会");
        String eid = event(me, "迎新晚会");
        UserInfo red = register(false, "小红");
        apply(red, eid, "李红");
        apply(register(false, "小强"), eid, "赵强");
        ManagerEventActivity manage = manage(eid, "迎新晚会");
        click(manage, R.id.fl_check_sign_list);
        JoinAndRefuseActivity counts = open(manage, JoinAndRefuseActivity.class);
        // Two kept sign-ups and none refused yet.
        assertEquals(counts.getString(R.string.person_num, "2"), text(counts.getWindow().getDecorView(), R.id.tv_2));
        assertEquals(counts.getString(R.string.person_num, "0"), text(counts.getWindow().getDecorView(), R.id.tv_3));

        click(counts, R.id.check2);
        CheckJoinActivity kept = open(counts, CheckJoinActivity.class);
        RecyclerView rec = (RecyclerView) kept.findViewById(R.id.rec);
        waitFor(() -> rec.getAdapter().getItemCount() == 3);
        assertEquals("小红", text(row(rec, 1), R.id.tv_name));
        // Clicking a row shows the sign-up form with the real name and phone given when applying.
        row(rec, 1).performClick();
        View form = shownDialog();
        assertEquals("李红", text(form, R.id.et_real_name));
        assertEquals("13800000000", text(form, R.id.et_phone));
        ShadowDialog.getLatestDialog().dismiss();
        // Deleting a row here refuses that sign-up; the row is gone at once, before the server is
        // checked.
        row(rec, 1).findViewById(R.id.btn_del).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(2, rec.getAdapter().getItemCount());
        // Afterwards the server's list of type 0 holds the refused user.
        waitFor(() -> post("/Activity/GetApplyList", "activityId", eid, "listType", "0").toString().contains("小红"));

        click(counts, R.id.check3);
        // The refused list shows the user with the same form.
        RefuseActivity refused = open(counts, RefuseActivity.class);
        RecyclerView gone = (RecyclerView) refused.findViewById(R.id.rec);
        waitFor(() -> gone.getAdapter().getItemCount() == 2);
        assertEquals("小红", text(row(gone, 0), R.id.tv_name));
        row(gone, 0).performClick();
        assertEquals("李红", text(shownDialog(), R.id.tv_real_name));
    }

    /**
     * Job 25: the organiser launches a ballot (its first check, an empty name, stops with a toast),
     * sees who drew with their forms although the list is private, and deletes it.
     */
    @Test
    public void launchSeeAndDeleteABallot() throws Exception {
        UserInfo me = logIn(true, "学生会");
        String eid = event(me, "迎新晚会");
        UserInfo red = register(false, "小红");
        apply(red, eid, "李红");
        ManagerEventActivity manage = manage(eid, "迎新晚会");
        click(manage, R.id.fl_ballot);
        ActivityController<ManagerBallotListActivity> controller = Robolectric.buildActivity(
                ManagerBallotListActivity.class, next(manage, ManagerBallotListActivity.class)).setup();
        ManagerBallotListActivity ballots = controller.get();
        click(ballots, R.id.btn_add);
        LaunchBallotActivity launch = open(ballots, LaunchBallotActivity.class);
        click(launch, R.id.btn_done);
        // Empty form: the name check runs first and stops with a toast.
        assertEquals(launch.getString(R.string.error_incorrect_event_name), ShadowToast.getTextOfLatestToast());
        ((EditText) launch.findViewById(R.id.et_edit_sport_name)).setText("座位");
        ((EditText) launch.findViewById(R.id.et_edit_ballot_content)).setText("抽取座位号");
        ((EditText) launch.findViewById(R.id.et_ballot_num)).setText("5");
        ((TextView) launch.findViewById(R.id.et_edit_sport_time_sign_start)).setText(at(-1));
        ((TextView) launch.findViewById(R.id.et_edit_sport_time_sign_end)).setText(at(1));
        ((RadioButton) launch.findViewById(R.id.rb_no)).setChecked(true);
        // rb_no sends the ballot so that the server stores isPublic "1", as asserted below.
        click(launch, R.id.btn_done);
        waitFor(launch::isFinishing);
        assertEquals("发起抽签成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", draws(eid).getJSONObject(0).getString("isPublic"));
        String drawId = draws(eid).getJSONObject(0).getString("drawId");
        // The applicant draws; that number must appear in the organiser's drawer list, with the
        // form, although the list is private.
        String number = as(red, "/Activity/JoinDraw", "drawId", drawId).getJSONObject("details").getString("drawNum");

        // Pause and resume reload the ballot list after the launch screen closed.
        controller.pause().resume();
        RecyclerView rec = (RecyclerView) ballots.findViewById(R.id.rec);
        waitFor(() -> rec.getAdapter().getItemCount() == 2);
        assertEquals("座位", text(row(rec, 0), R.id.tv_ballot_name));
        assertEquals("签数:5", text(row(rec, 0), R.id.tv_ballot_num));
        row(rec, 0).performClick();
        BallotActivity drawn = open(ballots, BallotActivity.class);
        RecyclerView drawers = (RecyclerView) drawn.findViewById(R.id.rec);
        waitFor(() -> drawers.getAdapter().getItemCount() == 3);
        assertEquals(number, text(row(drawers, 1), R.id.tv_ballot_num));
        row(drawers, 1).performClick();
        assertEquals("李红", text(shownDialog(), R.id.et_real_name));

        // Deleting from the row: the list shrinks to one item and the server has no draws left.
        row(rec, 0).findViewById(R.id.btn_del).performClick();
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> rec.getAdapter().getItemCount() == 1);
        assertEquals(ballots.getString(R.string.delete_suc), ShadowToast.getTextOfLatestToast());
        assertEquals(0, draws(eid).length());
    }
}
