/*
 * Drives the drawer, notification list, chat list, coins screen and share entry under Robolectric,
 * checking both what the screens show and what the server has recorded. Each test first builds its
 * data by posting straight to the server (registering, logging in, following, replying), then
 * builds activities, clicks their views and feeds the intents they start into the next screen.
 * Results that arrive asynchronously are checked through waitFor conditions, while state set by a
 * click is asserted at once. Chat messages enter through RongIM.getInstance().receive, and
 * SignTimes plants a past sign-in time so the eight-hour window can be tested without waiting.
 */
package com.DalvaVo.campus;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.DalvaVo.campus.activity.GoldActivity;
import com.DalvaVo.campus.activity.InterestsDetailActivity;
import com.DalvaVo.campus.activity.MainActivity;
import com.DalvaVo.campus.activity.MessageActivity;
import com.DalvaVo.campus.activity.PersonalInfoActivity;
import com.DalvaVo.campus.activity.TalkActivity;
import com.DalvaVo.campus.modle.UserInfo;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import stubserver.SignTimes;

import static com.DalvaVo.campus.InterestsTest.bar;
import static com.DalvaVo.campus.InterestsTest.dialog;
import static com.DalvaVo.campus.InterestsTest.interest;
import static com.DalvaVo.campus.InterestsTest.next;
import static com.DalvaVo.campus.InterestsTest.row;
import static com.DalvaVo.campus.InterestsTest.text;
import static com.DalvaVo.campus.InterestsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 36-40: notifications and drawer badges, chat, coins and sign-in, sharing the app, help texts. */
public class MessagesTest extends Jobs {

    /**
     * One hour in milliseconds; the long literal keeps every product with HOUR in long arithmetic,
     * so the sign-in offsets below are computed as longs.
     */
    private static final long HOUR = 3600 * 1000L;

    /**
     * Reads a bundled asset whole and decodes it as UTF-8, so a help dialog can be compared with
     * the file's exact text.
     */
    private static String asset(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; with a 4096-byte
            // buffer a blocking read never returns 0, so no data is skipped.
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            // Decoding happens only once all chunks are collected, so a multi-byte character split
            // across two 4096-byte reads still decodes whole.
            return out.toString("UTF-8");
        }
    }

    /** The text dialog the help entries show: its title and text. */
    private static void assertText(String title, String asset) throws Exception {
        // The dialog checked is the one shown last, so the caller must tap the help entry right
        // before calling this.
        MaterialDialog d = dialog();
        assertTrue(d.isShowing());
        assertEquals(title, d.getTitleView().getText().toString());
        // The custom view's text must match the asset exactly, line breaks included.
        assertEquals(asset(asset), text(d.getCustomView(), R.id.tv_cotent));
        // Dismissing leaves no open dialog behind before the next entry is tapped.
        d.dismiss();
    }

    /**
     * A badge reads as its text only while VISIBLE; INVISIBLE or GONE gives "", so a hidden badge
     * still holding an old count reads empty and a check such as "1".equals(shown(v)) fails until
     * it is really shown.
     */
    private static String shown(View v) {
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    /**
     * Replies on the server as from, asserting success "1", so the notification exists before any
     * screen loads.
     */
    private static void reply(UserInfo from, String iid, String content) throws Exception {
        assertEquals("1", post("/UserInteresting/DoReply", "userId", from.getUserId(), "userKey", from.getUserKey(),
                "interestingId", iid, "contentStr", content).getString("success"));
    }

    /**
     * Job 36: the drawer opens the notifications; a reply opens the interest with its sender as the reply target,
     * a follow and an avatar open the sender's profile. Badges: unread notifications, the sign-in one, and chat
     * counts, above 9 as "N".
     */
    @Test
    public void notificationsAndBadges() throws Exception {
        UserInfo me = logIn(false, "小明");
        UserInfo other = register(false, "小红");
        assertEquals("1", post("/User/AttentionUser", "userId", other.getUserId(), "userKey", other.getUserKey(),
                "followUserId", me.getUserId()).getString("success"));
        String iid = interest(me, "湖边的天鹅", false);
        // The reply is posted after the follow, so in the newest-first list it becomes row 0.
        reply(other, iid, "真好看");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View all = main.findViewById(R.id.tv_all_num);
        // Waits for the sign-in badge and for 2 unread notifications (the follow and the reply);
        // the total then reads 3, those two plus one for the sign-in still open.
        waitFor(() -> main.findViewById(R.id.tv_sign_gold).getVisibility() == View.VISIBLE
                && "2".equals(shown(main.findViewById(R.id.tv_official_num))));
        assertEquals("3", shown(all));
        // One unread chat message raises the chat badge to 1 and the total to 4.
        RongIM.getInstance().receive(new Message(other.getUserId(), "在吗"));
        waitFor(() -> "1".equals(shown(main.findViewById(R.id.tv_talk_num))));
        assertEquals("4", shown(all));
        // Nine more make ten unread messages; above 9 the chat badge shows "N", and so does the
        // total, which is now 13.
        for (int i = 0; i < 9; i++) {
            RongIM.getInstance().receive(new Message(other.getUserId(), "在吗"));
        }
        waitFor(() -> "N".equals(shown(main.findViewById(R.id.tv_talk_num))));
        assertEquals("N", shown(all));

        main.findViewById(R.id.ll_official_message).performClick();
        // The intent the drawer started is given to a new MessageActivity, so the screen gets
        // whatever extras the drawer passed.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, next(main, MessageActivity.class)).setup().get();
        RecyclerView rec = (RecyclerView) messages.findViewById(R.id.container);
        // Three items: the reply, the follow and the list's footer, which is counted as an item
        // (see the paging test below).
        waitFor(() -> rec.getAdapter().getItemCount() == 3);
        assertEquals("小红在有趣事中回复\n真好看", text(row(rec, 0), R.id.tv_content));
        row(rec, 0).performClick();
        // Tapping the reply row opens the interest's detail, its id passed as "iid".
        Intent replyTo = next(messages, InterestsDetailActivity.class);
        assertEquals(iid, replyTo.getStringExtra("iid"));
        InterestsDetailActivity detail = Robolectric.buildActivity(InterestsDetailActivity.class, replyTo).setup().get();
        // The detail opens with its reply bar shown and the reply's sender as the target.
        assertEquals(View.VISIBLE, bar(detail, R.id.ll_replay).getVisibility());
        assertEquals("小红", ((TextView) bar(detail, R.id.tv_replay_name)).getText().toString());

        // The follow row and the avatar on the reply row both open the sender's profile, passed as
        // "uid".
        assertEquals("小红关注了我", text(row(rec, 1), R.id.tv_content));
        row(rec, 1).performClick();
        assertEquals(other.getUserId(), next(messages, PersonalInfoActivity.class).getStringExtra("uid"));
        row(rec, 0).findViewById(R.id.iv_head).performClick();
        assertEquals(other.getUserId(), next(messages, PersonalInfoActivity.class).getStringExtra("uid"));
    }

    /** Job 36's list pages on to its end: a tap on the footer loads the rest, then it says there is no more. */
    @Test
    public void notificationsPageToTheEnd() throws Exception {
        UserInfo me = logIn(false, "小明");
        UserInfo other = register(false, "小红");
        String iid = interest(me, "湖边的天鹅", false);
        // Eleven replies: one more than the first page holds.
        for (int i = 1; i <= 11; i++) {
            reply(other, iid, "回复" + i);
        }
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView rec = (RecyclerView) messages.findViewById(R.id.container);
        // Eleven items are ten rows plus the footer at position 10, which offers to load more.
        waitFor(() -> rec.getAdapter().getItemCount() == 11);
        assertEquals("点击加载", text(row(rec, 10), R.id.tv_load));
        // Tapping the footer loads the second page: twelve items, eleven rows and the footer. Row
        // 10 is now the oldest reply, "回复1", since rows run newest first, and the footer at 11
        // says there is no more.
        row(rec, 10).performClick();
        waitFor(() -> rec.getAdapter().getItemCount() == 12);
        assertEquals("小红在有趣事中回复\n回复1", text(row(rec, 10), R.id.tv_content));
        assertEquals("没有更多了", text(row(rec, 11), R.id.tv_load));
    }

    /**
     * Job 37: a message received shows on the drawer and in the chat list from the drawer, under the sender's
     * name; opening the chat reads it and clears the badge. A profile's chat button starts a private chat.
     */
    @Test
    public void chat() throws Exception {
        logIn(false, "小明");
        UserInfo other = register(false, "小红");
        UserInfo third = register(false, "小刚");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A single message from the other user raises the drawer's chat badge to 1.
        RongIM.getInstance().receive(new Message(other.getUserId(), "在吗"));
        waitFor(() -> "1".equals(shown(main.findViewById(R.id.tv_talk_num))));
        // the sender's name comes from the server through the app's user info provider
        waitFor(() -> "小红".equals(RongIM.getInstance().getConversationList().get(0).getConversationTitle()));

        // The drawer's chat entry opens the chat list, built from the intent it started.
        main.findViewById(R.id.ll_talk).performClick();
        TalkActivity talk = Robolectric.buildActivity(TalkActivity.class, next(main, TalkActivity.class)).setup().get();
        RecyclerView rec = (RecyclerView) talk.findViewById(R.id.rec);
        assertEquals(1, rec.getAdapter().getItemCount());
        assertEquals("小红", text(row(rec, 0), R.id.tv_name));
        assertEquals("在吗", text(row(rec, 0), R.id.tv_content));
        // The row's own unread count shows 1 before it is opened.
        assertEquals("1", shown(row(rec, 0).findViewById(R.id.tv_num)));
        // Opening the chat reads it: the row's count is hidden and the drawer, still alive, hides
        // its badge.
        row(rec, 0).performClick();
        assertEquals("", shown(row(rec, 0).findViewById(R.id.tv_num)));
        assertEquals(View.GONE, main.findViewById(R.id.tv_talk_num).getVisibility());

        // The third user's profile is opened directly by "uid"; the test waits until its name has
        // loaded before tapping the chat button.
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent().putExtra("uid", third.getUserId())).setup().get();
        waitFor(() -> "小刚".equals(text(profile.findViewById(android.R.id.content), R.id.tv_name)));
        profile.findViewById(R.id.btn_talk).performClick();
        // A fresh chat list now holds two conversations, the newly started one with 小刚 first.
        TalkActivity list = Robolectric.buildActivity(TalkActivity.class).setup().get();
        RecyclerView rec2 = (RecyclerView) list.findViewById(R.id.rec);
        assertEquals(2, rec2.getAdapter().getItemCount());
        assertEquals("小刚", text(row(rec2, 0), R.id.tv_name));
    }

    /**
     * Job 38: the drawer opens the coins; the sign-in is offered, gives coins into the ledger and is then
     * closed for 8 hours; a screen still offering it is refused by the server. Help texts for a person.
     */
    @Test
    public void coinsAndSignIn() throws Exception {
        logIn(false, "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_gold).performClick();
        Intent intent = next(main, GoldActivity.class);
        // Two coins screens from the same intent: the second is kept unused so it still offers the
        // sign-in after the first one has used it.
        GoldActivity gold = Robolectric.buildActivity(GoldActivity.class, intent).setup().get();
        GoldActivity stale = Robolectric.buildActivity(GoldActivity.class, intent).setup().get();
        RecyclerView rec = (RecyclerView) gold.findViewById(R.id.rec);
        // Before sign-in the header row offers "点击签到" and shows a balance of 0, and the drawer
        // shows its sign-in badge.
        waitFor(() -> "点击签到".equals(text(row(rec, 0), R.id.tv_gold_time)));
        assertEquals("0", text(row(rec, 0), R.id.tv_gold_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_sign_gold).getVisibility());

        // Tapping the sign-in grows the list to three items and turns the header into a countdown
        // ending in "小时后可签到".
        row(rec, 0).findViewById(R.id.tv_gold_time).performClick();
        waitFor(() -> rec.getAdapter().getItemCount() == 3 && text(row(rec, 0), R.id.tv_gold_time).endsWith("小时后可签到"));
        assertEquals("签到成功", dialog().getTitleView().getText().toString());
        dialog().dismiss();
        // The new ledger entry at row 1 is a sign-in worth 5 coins.
        assertEquals("签到", text(row(rec, 1), R.id.tv_type));
        assertEquals("5", text(row(rec, 1), R.id.tv_num));
        // Once signed in, the header's button has no click listener and the drawer's badge is
        // GONE.
        assertFalse(row(rec, 0).findViewById(R.id.tv_gold_time).hasOnClickListeners());
        assertEquals(View.GONE, main.findViewById(R.id.tv_sign_gold).getVisibility());

        // The stale screen still offers the sign-in because it loaded earlier; its tap reaches the
        // server, which refuses it with the eight-hour message as a toast.
        RecyclerView staleRec = (RecyclerView) stale.findViewById(R.id.rec);
        waitFor(() -> "点击签到".equals(text(row(staleRec, 0), R.id.tv_gold_time)));
        row(staleRec, 0).findViewById(R.id.tv_gold_time).performClick();
        waitFor(() -> "距离上次签到不足8小时，请稍后再来".equals(toast()));

        // Both help entries sit on the header row; for a person they show whatsGuoDong.txt and
        // callForMoney.txt.
        row(rec, 0).findViewById(R.id.tv_what_is_guodong).performClick();
        assertText("什么是果冻?", "whatsGuoDong.txt");
        row(rec, 0).findViewById(R.id.tv_call_sponsor).performClick();
        assertText("申请果冻赞助", "callForMoney.txt");
    }

    /**
     * Job 38's window: a sign-in 8 h 10 min ago is followed by another, offered on the drawer and the coins
     * screen; one 7 h 45 min ago is not yet, and the coins screen tells the minutes left.
     */
    @Test
    public void signInWindowIsEightHours() throws Exception {
        UserInfo me = logIn(false, "小明");
        // Plants a last sign-in 8 h 10 min ago, ten minutes past the window, so a new one is
        // offered on the drawer and on the coins screen.
        SignTimes.set(me.getUserId(), System.currentTimeMillis() - 8 * HOUR - 10 * 60 * 1000L);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.tv_sign_gold).getVisibility() == View.VISIBLE);
        GoldActivity late = Robolectric.buildActivity(GoldActivity.class).setup().get();
        RecyclerView rec = (RecyclerView) late.findViewById(R.id.rec);
        waitFor(() -> "点击签到".equals(text(row(rec, 0), R.id.tv_gold_time)));
        // Lets the first screens' pending work run before the sign-in time is moved.
        idle(300);

        // A sign-in 7 h 45 min ago leaves 15 minutes; the pattern accepts 13 to 15 to allow for
        // time passing and rounding.
        SignTimes.set(me.getUserId(), System.currentTimeMillis() - 7 * HOUR - 45 * 60 * 1000L);
        GoldActivity early = Robolectric.buildActivity(GoldActivity.class).setup().get();
        RecyclerView rec2 = (RecyclerView) early.findViewById(R.id.rec);
        waitFor(() -> text(row(rec2, 0), R.id.tv_gold_time).matches("1[3-5]分钟后可签到"));
        assertFalse(row(rec2, 0).findViewById(R.id.tv_gold_time).hasOnClickListeners());
        // The drawer built earlier, which showed the badge, must now have hidden it.
        assertEquals(View.GONE, main.findViewById(R.id.tv_sign_gold).getVisibility());
    }

    /**
     * Job 39: logged out, the drawer's share offers to log in first; logged in, it shares through the share
     * service and the server pays the coins for it.
     */
    @Test
    public void shareTheApp() throws Exception {
        // No logIn precedes this screen, so the share entry meets a logged-out user.
        MainActivity out = Robolectric.buildActivity(MainActivity.class).setup().get();
        out.findViewById(R.id.ll_share).performClick();
        assertEquals("登录后分享,还可以获得果动币哦", dialog().getContentView().getText().toString());
        // Declining the share dialog is followed by the login dialog, titled with R.string.login.
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals(out.getString(R.string.login), dialog().getTitleView().getText().toString());

        UserInfo me = logIn(false, "小明");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_share).performClick();
        // The coins for sharing are checked on the server's ledger: exactly one entry, remarked
        // "分享应用" and worth 2.
        waitFor(() -> post("/User/GetCoinDetail", "userId", me.getUserId(), "userKey", me.getUserKey())
                .getJSONObject("details").getJSONArray("list").length() == 1);
        JSONArray ledger = post("/User/GetCoinDetail", "userId", me.getUserId(), "userKey", me.getUserKey())
                .getJSONObject("details").getJSONArray("list");
        assertEquals("分享应用", ledger.getJSONObject(0).getString("remark"));
        assertEquals("2", ledger.getJSONObject(0).getString("count"));
    }

    /**
     * Job 40: an organisation's drawer offers the ask-official text, and its coins screen the organisation's
     * own text; a person's drawer has no ask-official entry.
     */
    @Test
    public void helpTexts() throws Exception {
        // An organisation's drawer hides the my-group entry and shows the ask-official one.
        logIn(true, "学生会");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.ll_mygroup).getVisibility());
        main.findViewById(R.id.ll_ask_offical).performClick();
        assertText("申请认证", "callForOffice.txt");
        // The organisation's coins screen shows its own help text, whatsGuoDongGroup.txt, rather
        // than a person's.
        GoldActivity gold = Robolectric.buildActivity(GoldActivity.class).setup().get();
        row((RecyclerView) gold.findViewById(R.id.rec), 0).findViewById(R.id.tv_what_is_guodong).performClick();
        assertText("什么是果冻?", "whatsGuoDongGroup.txt");

        // For a person the drawer does the reverse: no ask-official entry, my-group shown.
        logIn(false, "小明");
        MainActivity person = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, person.findViewById(R.id.ll_ask_offical).getVisibility());
        assertEquals(View.VISIBLE, person.findViewById(R.id.ll_mygroup).getVisibility());
    }
}
