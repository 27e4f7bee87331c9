package com.DalvaVo.campus;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.DalvaVo.campus.activity.BallotActivity;
import com.DalvaVo.campus.activity.BallotListActivity;
import com.DalvaVo.campus.modle.UserInfo;
import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-25: ballots, grading, my events, publishing and managing an event. */
public class EventManageTest extends Jobs {

    /** An app time the given number of hours from now. */
    private static String at(int hours) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    /** Posts as the user and checks the server took it. */
    private static JSONObject as(UserInfo u, String path, String... namesAndValues) throws Exception {
        String[] form = Arrays.copyOf(new String[]{"userId", u.getUserId(), "userKey", u.getUserKey()}, 4 + namesAndValues.length);
        System.arraycopy(namesAndValues, 0, form, 4, namesAndValues.length);
        JSONObject answer = post(path, form);
        assertEquals(answer.toString(), "1", answer.getString("success"));
        return answer;
    }

    /** An event open for sign-up now, asking for name and phone; returns its id. */
    private static String event(UserInfo owner, String name) throws Exception {
        return as(owner, "/Activity/AddActivity", "activityName", name, "activityPlace", "操场", "activityIntroduce", "介绍",
                "applyBeginTime", at(-1), "applyFinishTime", at(1), "beginTime", at(2), "finishTime", at(3),
                "applyNeedStr", "0,1,").getJSONObject("details").getString("activityId");
    }

    private static void apply(UserInfo u, String eid, String realName) throws Exception {
        as(u, "/Activity/DoUserApply", "activityId", eid, "realName", realName, "tel", "13800000000");
    }

    /** The draws of an event, newest first. */
    private static JSONArray draws(String eid) throws Exception {
        return post("/Activity/GetDrawList", "activityId", eid).getJSONObject("details").getJSONArray("list");
    }

    /** Lays the list out and returns the row at an adapter position. */
    private static View row(RecyclerView rec, int position) {
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 1920);
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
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
        as(owner, "/Activity/LaunchDraw", "activityId", eid, "drawName", "座位", "drawSum", "1",
                "beginTime", at(-1), "finishTime", at(1), "isPublic", "0");
        as(owner, "/Activity/LaunchDraw", "activityId", eid, "drawName", "出场顺序", "drawIntro", "抽取出场顺序", "drawSum", "3",
                "beginTime", at(-1), "finishTime", at(1), "isPublic", "1");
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
        assertEquals("签数:1", text(row(rec, 1), R.id.tv_ballot_num));

        // the public draw whose single number is gone: the other drawer is listed, drawing is refused
        row(rec, 1).performClick();
        BallotActivity full = Robolectric.buildActivity(BallotActivity.class, next(list, BallotActivity.class)).setup().get();
        RecyclerView drawers = (RecyclerView) full.findViewById(R.id.rec);
        waitFor(() -> drawers.getAdapter().getItemCount() == 3 && text(row(drawers, 0), R.id.tv_ballot_name).equals("座位"));
        assertEquals("小红", text(row(drawers, 1), R.id.tv_name));
        assertEquals("1", text(row(drawers, 1), R.id.tv_ballot_num));
        row(drawers, 0).findViewById(R.id.btn_ballot).performClick();
        waitFor(() -> "签已抽完".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // the private draw: I draw a number and see it; the list holds only my own row
        row(rec, 0).performClick();
        BallotActivity draw = Robolectric.buildActivity(BallotActivity.class, next(list, BallotActivity.class)).setup().get();
        RecyclerView mine = (RecyclerView) draw.findViewById(R.id.rec);
        waitFor(() -> text(row(mine, 0), R.id.tv_ballot_name).equals("出场顺序"));
        assertEquals(2, mine.getAdapter().getItemCount());
        row(mine, 0).findViewById(R.id.btn_ballot).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        String number = text(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView(), R.id.ballot_num);
        assertTrue(number.matches("[1-3]"));
        waitFor(() -> mine.getAdapter().getItemCount() == 3 && text(row(mine, 0), R.id.tv_my_ballot).equals("我的抽签:" + number));
        assertEquals("小明", text(row(mine, 1), R.id.tv_name));
        assertEquals(number, text(row(mine, 1), R.id.tv_ballot_num));
    }
}
