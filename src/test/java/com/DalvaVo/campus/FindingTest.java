/*
 * Robolectric tests drive the app's finding screens against a live server: each test first seeds
 * server state with direct HTTP posts, then builds an activity, waits for its lists to fill, taps
 * rows or entries and checks both the intents started and the server's own answers. The static
 * helpers come in layers: as and upload add the user's identity fields, and event builds on
 * upload. laidOut, row and at force a RecyclerView layout so that rows exist to find. settle polls
 * the app's shared OkHttp dispatcher and turns the looper, so that assertions run after the app's
 * calls and their follow-ups are answered.
 */
package com.DalvaVo.campus;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.DalvaVo.campus.activity.EventDetailActivtiy;
import com.DalvaVo.campus.activity.EventsActivity;
import com.DalvaVo.campus.activity.InterestsActivity;
import com.DalvaVo.campus.activity.InterestsDetailActivity;
import com.DalvaVo.campus.activity.LoginActivity;
import com.DalvaVo.campus.activity.MainActivity;
import com.DalvaVo.campus.activity.OfficialPersonalInfoActivity;
import com.DalvaVo.campus.activity.PersalEventActivity;
import com.DalvaVo.campus.activity.PersonalInfoActivity;
import com.DalvaVo.campus.activity.SearchActivity;
import com.DalvaVo.campus.activity.TopUserActivity;
import com.DalvaVo.campus.activity.WebActivity;
import com.DalvaVo.campus.adapter.FindViewPagerAdapter;
import com.DalvaVo.campus.baseConfig.SharedPreFerencesName;
import com.DalvaVo.campus.fragment.AttentFragment;
import com.DalvaVo.campus.fragment.EventFragment;
import com.DalvaVo.campus.fragment.FindFragment;
import com.DalvaVo.campus.fragment.HomePageFragmentScroll;
import com.DalvaVo.campus.fragment.ListDialogFragment;
import com.DalvaVo.campus.fragment.SearchEventFragment;
import com.DalvaVo.campus.fragment.SearchUserFragment;
import com.DalvaVo.campus.modle.Find;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.DalvaVo.campus.utils.json.GsonFactory;
import com.DalvaVo.campus.utils.okhttp.OkHttpUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.Dispatcher;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9-13, finding things: home plaza, rankings, browsing events, the followed feed, search; then their rules. */
public class FindingTest extends Jobs {

    /**
     * Fixed picture bytes, decoded once from Base64 and sent as the image part by upload.
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    static String unique(String prefix) {
        // Converts nanoseconds to microseconds and keeps the last eight digits, so names differ
        // between runs. A test on a shared server then matches only its own rows; e.g. nanoTime
        // 1234567890123456 gives 1234567890123, kept as 67890123, so "社团" becomes "社团67890123".
        return prefix + (System.nanoTime() / 1000 % 100000000);
    }

    /** Posts to the server as the given user (its identity fields added, as the app's network layer does). */
    static JSONObject as(UserInfo user, String path, String... namesAndValues) throws Exception {
        // namesAndValues alternate name and value. The copy leaves four empty slots at the end,
        // which the next line fills with the identity pairs, so ("contentStr", x) becomes six
        // entries: contentStr, x, userId, id, userKey, key.
        String[] all = Arrays.copyOf(namesAndValues, namesAndValues.length + 4);
        System.arraycopy(new String[]{"userId", user.getUserId(), "userKey", user.getUserKey()}, 0, all, namesAndValues.length, 4);
        return post(path, all);
    }

    /** Multipart post as the user with one picture in the field `file`; returns the envelope. */
    static JSONObject upload(UserInfo user, String path, String file, String... namesAndValues) throws Exception {
        // Identity fields go first, then the file part with a fixed file name and the image/png
        // type, under the field name the caller gives (e.g. "cover" from event).
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM)
                .addFormDataPart("userId", user.getUserId()).addFormDataPart("userKey", user.getUserKey())
                .addFormDataPart(file, "pic.png", RequestBody.create(MediaType.parse("image/png"), PNG));
        // Pairs are read two at a time, so an odd count throws on the last name.
        for (int i = 0; i < namesAndValues.length; i += 2) {
            body.addFormDataPart(namesAndValues[i], namesAndValues[i + 1]);
        }
        // The path is appended to a fixed host and port. The whole body is read and parsed as
        // JSON, so an answer that is not JSON throws here.
        Request request = new Request.Builder().url("http://app.example:8024" + path).post(body.build()).build();
        // A fresh OkHttpClient is used rather than the app's shared one, so settle, which watches
        // the app's dispatcher, never waits on these calls.
        return new JSONObject(new OkHttpClient().newCall(request).execute().body().string());
    }

    /** Publishes an event with a cover, open for sign-up now; returns its id. */
    static String event(UserInfo owner, String name, String... more) throws Exception {
        // Times are formatted to the minute. Sign-up opened a day ago and closes in a day; the
        // event starts in two days and ends in three. The event is therefore open for sign-up when
        // the test runs.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis(), day = 86400000L;
        String[] fields = {"activityName", name, "activityPlace", "操场", "applyBeginTime", f.format(now - day),
                "applyFinishTime", f.format(now + day), "beginTime", f.format(now + 2 * day), "finishTime", f.format(now + 3 * day)};
        // Caller's extra pairs are appended after the defaults rather than replacing them.
        String[] all = Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        // Reads details.activityId from the envelope; a missing field throws JSONException rather
        // than returning null.
        return upload(owner, "/Activity/AddActivity", "cover", all).getJSONObject("details").getString("activityId");
    }

    static JSONArray list(JSONObject envelope) throws Exception {
        // The list array nested in the envelope's details object; throws if either is missing.
        return envelope.getJSONObject("details").getJSONArray("list");
    }

    /** Runs the main looper until the app's requests (and those their answers start) are answered. */
    static void settle() throws Exception {
        // The dispatcher of the app's shared client, the one whose calls the screens make.
        Dispatcher d = OkHttpUtils.getInstance().getOkHttpClient().getDispatcher();
        // Loops because the answer to one call can start another once the looper runs its handler.
        // After waiting for no running or queued calls and turning the looper, the count is
        // checked again, and the loop repeats if new calls appeared.
        do {
            waitFor(() -> d.getRunningCallCount() + d.getQueuedCallCount() == 0);
            idle(30);
        } while (d.getRunningCallCount() + d.getQueuedCallCount() > 0);
    }

    /** Lays the list out tall enough for its rows, from the given position on. */
    static RecyclerView laidOut(RecyclerView rec, int from) {
        // Scrolling first makes the rows from `from` the ones bound by the layout below, which at
        // needs for positions past the first screen.
        rec.scrollToPosition(from);
        // A fixed width and a 30000-pixel exact height let many rows bind in one pass, so a search
        // over the children sees them all at once.
        rec.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 720, 30000);
        return rec;
    }

    /** The list's row whose text view `id` shows `text`, or null. */
    static View row(RecyclerView rec, int id, String text) {
        // Only rows attached after this layout are searched, so a row beyond the 30000-pixel area
        // is not found and null comes back.
        laidOut(rec, 0);
        for (int i = 0; i < rec.getChildCount(); i++) {
            TextView t = (TextView) rec.getChildAt(i).findViewById(id);
            // Rows without that text view, such as a footer, are skipped rather than failing.
            if (t != null && text.equals(t.getText().toString())) {
                return rec.getChildAt(i);
            }
        }
        return null;
    }

    static View at(RecyclerView rec, int position) {
        // After laidOut scrolls to the position, its holder exists. A position past the adapter's
        // end would give a null holder, and reading itemView would then throw.
        return laidOut(rec, position).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** A shown view with this text under root, or null. */
    static View withText(View root, String text) {
        // Depth-first: the root itself, then each child in order, returning the first match.
        // Visibility is not checked here, so callers check isShown themselves.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The instanceof test in the loop condition stops the walk at leaf views, which have no
        // children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens a NiceSpinner's list and taps an entry. */
    static void pick(View spinner, int index) {
        // The click opens the spinner's popup. The shadow application remembers the latest popup
        // window, whose content view is taken as the entry list.
        spinner.performClick();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A fresh row view is made for the entry, and index serves as both position and id, as a
        // real tap on that row would report.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Returns the first fragment of the type in the manager's list; an AssertionError names
        // the type when none is there.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static <T extends Fragment> T found(MainActivity main, Class<T> type) {
        // The event, followed-feed and other tabs live in FindFragment's child manager, not in the
        // activity's, so the lookup goes through it.
        return fragment(fragment(main.getSupportFragmentManager(), FindFragment.class).getChildFragmentManager(), type);
    }

    static Intent next(android.app.Activity activity, Class<?> expected) {
        // Reading the next started activity consumes it, so successive calls check intents in the
        // order the taps started them.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        // The component's class name is compared with the expected class's full name.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    // Job 9
    @Test
    public void homePlazaShowsCarouselHotEventsNewInterestsAndEntries() throws Exception {
        UserInfo club = register(true, unique("社团"));
        String name = unique("篮球赛");
        String eid = event(club, name);
        // Forty detail fetches of the event before the screen opens, so that it is among those the
        // plaza lists as hot.
        for (int i = 0; i < 40; i++) {
            post("/Activity/GetActivity", "activityId", eid);
        }
        String content = unique("晚霞");
        as(club, "/UserInteresting/AddInteresting", "contentStr", content);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.rec_event);
        RecyclerView interests = (RecyclerView) main.findViewById(R.id.rec_interest);
        // Both rows must show before anything is tapped, so the screen has received its plaza
        // data.
        waitFor(() -> row(hot, R.id.tv_find_name, name) != null && row(interests, R.id.tv_find_name, content) != null);
        // The plaza is fetched only after the screen shows both rows, so its lists match what the
        // screen is displaying.
        JSONObject plaza = post("/Home/Plaza").getJSONObject("details");

        row(hot, R.id.tv_find_name, name).performClick();
        Intent detail = next(main, EventDetailActivtiy.class);
        assertEquals(eid, detail.getStringExtra("eid"));
        assertEquals(name, detail.getStringExtra("name"));

        at(interests, 0).performClick();
        // The first interests row should open the first entry of newInteresting; its objectId must
        // be the iid extra.
        JSONObject newest = plaza.getJSONArray("newInteresting").getJSONObject(0);
        assertEquals(content, newest.getString("objectTitle"));
        assertEquals(newest.getString("objectId"), next(main, InterestsDetailActivity.class).getStringExtra("iid"));

        ViewPager carousel = (ViewPager) main.findViewById(R.id.vp_find);
        // The carousel has one page per topCarousel entry.
        assertEquals(plaza.getJSONArray("topCarousel").length(), carousel.getAdapter().getCount());
        carousel.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        carousel.layout(0, 0, 720, 300);
        // A pager keeps neighbouring pages as children too. The child whose left edge equals the
        // scroll offset is the page on screen, and only that one is tapped.
        for (int i = 0; i < carousel.getChildCount(); i++) {
            if (carousel.getChildAt(i).getLeft() == carousel.getScrollX()) {
                carousel.getChildAt(i).performClick();
            }
        }
        JSONObject first = plaza.getJSONArray("topCarousel").getJSONObject(0);
        detail = next(main, EventDetailActivtiy.class);
        assertEquals(first.getString("objectId"), detail.getStringExtra("eid"));
        assertEquals(first.getString("objectTitle"), detail.getStringExtra("name"));

        // Each entry pairs a view id with the activity its tap must start. The order matters
        // because the checks below read positions 2, 3 and 5.
        Object[][] entries = {{R.id.rl_hot_event, EventsActivity.class}, {R.id.rl_newest_interests, InterestsActivity.class},
                {R.id.rl_top_personal, TopUserActivity.class}, {R.id.rl_top_official, TopUserActivity.class},
                {R.id.rl_arrange_event, PersalEventActivity.class}, {R.id.rl_sponsor, WebActivity.class}};
        List<Intent> opened = new ArrayList<>();
        for (Object[] entry : entries) {
            main.findViewById((Integer) entry[0]).performClick();
            opened.add(next(main, (Class<?>) entry[1]));
            // Without this looper turn the next entry's tap would be ignored and next would find
            // nothing.
            idle(0); // ButterKnife takes the next tap once the looper has run
        }
        // The personal ranking must pass type true and the official one false. The defaults are
        // the opposite values, so a missing extra fails the check.
        assertTrue(opened.get(2).getBooleanExtra("type", false));
        assertFalse(opened.get(3).getBooleanExtra("type", true));
        assertEquals(plaza.getString("sponsor_url"), opened.get(5).getStringExtra("url"));
    }

    // Job 9: offline, with no page yet, the sponsor entry opens nothing; a plaza answer after its screen is gone is dropped
    @Test
    public void plazaWithoutAPageOrAfterItsScreenIsGone() throws Exception {
        // The current proxy port is saved so the finally block can put it back.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", "1"); // offline: nothing answers
        // Pooled connections are dropped so that no open connection answers while the proxy points
        // at port 1.
        ConnectionPool.getDefault().evictAll();
        ActivityController<MainActivity> controller;
        // The finally block restores the port even if setup or settle throws, so later tests go
        // online again.
        try {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
            settle();
        } finally {
            System.setProperty("http.proxyPort", port);
        }
        MainActivity main = controller.get();
        main.findViewById(R.id.rl_sponsor).performClick();
        // With no plaza answer there is no sponsor address, and the tap starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        View srl = fragment(main.getSupportFragmentManager(), HomePageFragmentScroll.class).getView().findViewById(R.id.srl);
        // The refresh listener is a private field, read by reflection to call onRefresh as a
        // pull-down would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh(); // pulled to refresh, online again
        controller.destroy(); // and left before the answer
        // The answer then arrives with the activity destroyed; the test passes if handling it
        // throws nothing.
        settle();
    }

    /** Job 9: the carousel at its last page gets a shorter list (the fresh plaza after the cached one): the page shown is the new list's. */
    @Test
    public void aShorterCarouselListReplacesItsPages() throws Exception {
        // The Find is built with the app's Gson from lenient JSON (unquoted names, single quotes),
        // with objectType 1 and an empty image.
        Find item = GsonFactory.getInstance().fromJson("{objectId:'7',objectTitle:'球赛',objectType:'1',objectImage:''}", Find.class);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        host.setContentView(pager); // a pager makes pages only once attached
        // The adapter is used on its own, outside any screen, so only its page handling is tested.
        FindViewPagerAdapter adapter = new FindViewPagerAdapter();
        pager.setAdapter(adapter);
        Runnable lay = () -> {
            pager.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            pager.layout(0, 0, 720, 300);
        };
        // Three pages are laid out and the pager jumps to the last, index 2, without animation.
        adapter.setData(new ArrayList<>(Arrays.asList(item, item, item)));
        lay.run();
        pager.setCurrentItem(2, false);
        // Shrinking to one entry while index 2 is current; after relayout the page on screen must
        // be built from the new list.
        adapter.setData(new ArrayList<>(Arrays.asList(item)));
        lay.run();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        // The tapped page opens the event detail with the item's objectId 7 as eid.
        assertEquals("7", next(host, EventDetailActivtiy.class).getStringExtra("eid"));
    }

    // Job 10
    @Test
    public void rankingsFollowAndUnfollowAndRefuseFollowingOneself() throws Exception {
        UserInfo me = logIn(false, unique("我"));
        UserInfo star = register(false, unique("达人"));
        // Three fans follow the star, and the last two also follow me, so both appear on the
        // ranking with the star ahead by fan count.
        for (int i = 0; i < 3; i++) {
            UserInfo fan = register(false, "粉丝");
            as(fan, "/User/AttentionUser", "followUserId", star.getUserId());
            if (i > 0) {
                as(fan, "/User/AttentionUser", "followUserId", me.getUserId());
            }
        }
        // type true selects the personal ranking, as the home entry passes it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopUserActivity.class).putExtra("type", true);
        TopUserActivity top = Robolectric.buildActivity(TopUserActivity.class, intent).setup().get();
        assertEquals(top.getString(R.string.top_user), top.getSupportActionBar().getTitle().toString());
        RecyclerView rec = (RecyclerView) top.findViewById(R.id.rec);
        waitFor(() -> row(rec, R.id.tv_name, star.getNickName()) != null && row(rec, R.id.tv_name, me.getNickName()) != null);

        CheckBox follow = (CheckBox) row(rec, R.id.tv_name, star.getNickName()).findViewById(R.id.cb_follow);
        // Me does not follow the star yet, so the box starts unchecked.
        assertFalse(follow.isChecked());
        follow.performClick();
        waitFor(() -> ShadowToast.showedToast(top.getString(R.string.suc)));
        // The fans list is matched as JSON text for the exact "userId":"…" pair, so a partial id
        // does not match.
        assertTrue(list(post("/User/GetFansList", "targetUserId", star.getUserId())).toString().contains("\"userId\":\"" + me.getUserId() + "\""));
        // The answer's follow-up calls are drained and the toast record is cleared, so the next
        // wait cannot be met by this success toast.
        settle();
        ShadowToast.reset();
        // The row is looked up again because the list may have rebound its views after the answer.
        follow = (CheckBox) row(rec, R.id.tv_name, star.getNickName()).findViewById(R.id.cb_follow);
        assertTrue(follow.isChecked());
        follow.performClick();
        waitFor(() -> ShadowToast.showedToast(top.getString(R.string.suc)));
        assertFalse(list(post("/User/GetFansList", "targetUserId", star.getUserId())).toString().contains("\"userId\":\"" + me.getUserId() + "\""));

        // the server refuses following oneself: its message shows and the box goes back
        row(rec, R.id.tv_name, me.getNickName()).findViewById(R.id.cb_follow).performClick();
        // The text is the server's own message, shown as a toast.
        waitFor(() -> ShadowToast.showedToast("不能关注自己"));
        assertFalse(((CheckBox) row(rec, R.id.tv_name, me.getNickName()).findViewById(R.id.cb_follow)).isChecked());

        row(rec, R.id.tv_name, star.getNickName()).performClick();
        assertEquals(star.getUserId(), next(top, PersonalInfoActivity.class).getStringExtra("uid"));
    }

    // Job 11
    @Test
    public void browseHotEventsClubEventsWithSortAndPersonalEvents() throws Exception {
        UserInfo club = register(true, unique("社团"));
        UserInfo person = register(false, unique("个人"));
        String hot = unique("热门赛"), fresh = unique("新活动"), own = unique("个人活动");
        String hotId = event(club, hot);
        // Thirty fetches make this event the likely first in the hot list, whose first entry the
        // screen is then checked against.
        for (int i = 0; i < 30; i++) {
            post("/Activity/GetActivity", "activityId", hotId);
        }
        event(club, fresh);
        event(person, own);

        // hot events of everyone, hottest first
        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        RecyclerView rec = (RecyclerView) events.findViewById(R.id.rec);
        waitFor(() -> row(rec, R.id.tv_event_item_titile, hot) != null);
        // The server list with the same sort and filter is the reference, and its first entry must
        // be the first row the screen shows.
        JSONObject hottest = list(post("/Activity/GetList", "orderBy", "1", "userType", "0", "listType", "0")).getJSONObject(0);
        assertEquals(hottest.getString("activityName"), text(at(rec, 0), R.id.tv_event_item_titile));
        at(rec, 0).performClick();
        Intent detail = next(events, EventDetailActivtiy.class);
        assertEquals(hottest.getString("activityId"), detail.getStringExtra("eid"));
        assertEquals(hottest.getString("userId"), detail.getStringExtra("uid"));

        // personal events only; logged out, no school filter
        PersalEventActivity personal = Robolectric.buildActivity(PersalEventActivity.class).setup().get();
        RecyclerView mine = (RecyclerView) personal.findViewById(R.id.rec);
        waitFor(() -> row(mine, R.id.tv_event_item_titile, own) != null);
        // The club's event must not appear among personal events.
        assertNull(row(mine, R.id.tv_event_item_titile, fresh));
        row(mine, R.id.tv_event_item_titile, own).findViewById(R.id.iv_me_head).performClick();
        assertEquals(person.getUserId(), next(personal, PersonalInfoActivity.class).getStringExtra("uid"));
        // The school filter spinner is hidden on this screen for a logged-out user.
        assertEquals(View.GONE, personal.findViewById(R.id.spi_from_type).getVisibility());

        // the find tab lists clubs' events, newest first, and the hottest first once sorted so
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = found(main, EventFragment.class).getView();
        RecyclerView clubs = (RecyclerView) page.findViewById(R.id.rec);
        // Club events newest first, so the last one published, fresh, leads the list.
        waitFor(() -> fresh.equals(text(at(clubs, 0), R.id.tv_event_item_titile)));
        // The personal event must not appear among clubs' events.
        assertNull(row(clubs, R.id.tv_event_item_titile, own));
        at(clubs, 0).findViewById(R.id.iv_me_head).performClick();
        assertEquals(club.getUserId(), next(main, OfficialPersonalInfoActivity.class).getStringExtra("uid"));
        // Pending calls are drained before changing the sort, so a late answer cannot overwrite
        // the sorted list.
        settle();
        // Entry 1 of the sort spinner, which should match orderBy 1 with userType 2 on the server.
        pick(page.findViewById(R.id.spi_shor_type), 1);
        String hottestClub = list(post("/Activity/GetList", "orderBy", "1", "userType", "2", "listType", "0"))
                .getJSONObject(0).getString("activityName");
        // The hottest club event differs from the newest, so the wait below proves the order
        // changed.
        assertFalse(hottestClub.equals(fresh));
        waitFor(() -> hottestClub.equals(text(at(clubs, 0), R.id.tv_event_item_titile)));
    }

    // Job 11: "my school" asks for a school first; the picked one is stored and then filters the list
    @Test
    public void pickingMySchoolStoresItAndListsItsEventsOnly() throws Exception {
        UserInfo me = logIn(false, unique("新生"));
        UserInfo pku = register(true, unique("北大社"));
        UserInfo thu = register(true, unique("清华社"));
        // Only the second club is given school 10003; the first keeps whatever school it
        // registered with.
        as(thu, "/User/SetUniversity", "universityId", "10003");
        String atPku = unique("北大活动"), atThu = unique("清华活动");
        event(pku, atPku);
        event(thu, atThu);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View page = found(main, EventFragment.class).getView();
        RecyclerView rec = (RecyclerView) page.findViewById(R.id.rec);
        TextView from = (TextView) page.findViewById(R.id.spi_from_type);
        waitFor(() -> row(rec, R.id.tv_event_item_titile, atPku) != null && row(rec, R.id.tv_event_item_titile, atThu) != null);
        settle();
        // Entry 1 of the source spinner, "my school". With no school stored it asks for one first.
        pick(from, 1);
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.selct_school), ask.getContentView().getText().toString());
        // The spinner keeps showing all schools until a school is chosen.
        assertEquals("全部学校", from.getText().toString());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        // A looper turn lets the dialog fragment's transaction run, so it can be found by its tag.
        idle(0);
        Dialog schools = ((ListDialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((EditText) schools.findViewById(R.id.et_searchF)).setText("清华");
        ListView names = (ListView) schools.findViewById(R.id.lv_search);
        // Typing filters the school list down to exactly one name.
        assertEquals(1, names.getAdapter().getCount());
        names.performItemClick(names.getAdapter().getView(0, null, names), 0, 0);
        // The choice is saved asynchronously; the wait is for the user singleton to hold the new
        // school name.
        waitFor(() -> "清华大学".equals(UserStatusHandler.getInstence().getUser().getUniversityName()));
        assertFalse(schools.isShowing());
        assertEquals("10003", UserStatusHandler.getInstence().getUser().getUniversityId());
        // The server stored the school, not only the app.
        assertEquals("10003", as(me, "/User/GetUserInfo", "targetUserId", me.getUserId()).getJSONObject("details").getString("universityId"));
        // The stored user info in shared preferences now holds the school name too.
        assertTrue(main.getSharedPreferences(SharedPreFerencesName.SP, 0).getString(SharedPreFerencesName.KEY_USER_INFO, "").contains("清华大学"));

        settle();
        // Picking "my school" again applies at once now that a school is stored.
        pick(from, 1);
        assertEquals("本校", from.getText().toString());
        // Only the stored school's events remain listed.
        waitFor(() -> row(rec, R.id.tv_event_item_titile, atThu) != null && row(rec, R.id.tv_event_item_titile, atPku) == null);
    }

    // Job 12
    @Test
    public void followedFeedAsksForLoginThenShowsWhatFollowedPeoplePost() throws Exception {
        // No user is logged in at start, so the followed tab shows its login prompt.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        settle();
        View page = found(main, AttentFragment.class).getView();
        View prompt = withText(page, "登录");
        assertTrue(prompt.isShown());
        // Logged out, the school filter on the event tab is hidden.
        assertEquals(View.GONE, found(main, EventFragment.class).getView().findViewById(R.id.spi_from_type).getVisibility());
        prompt.performClick();
        ListView types = ((MaterialDialog) ShadowDialog.getLatestDialog()).getListView();
        // Entry 1 of the account-type dialog must start the login with type "1" as a string extra.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        assertEquals("1", next(main, LoginActivity.class).getStringExtra("type"));

        UserInfo friend = register(false, unique("好友"));
        String content = unique("新发现");
        as(friend, "/UserInteresting/AddInteresting", "contentStr", content);
        UserInfo me = logIn(false, unique("我"));
        as(me, "/User/AttentionUser", "followUserId", friend.getUserId());
        // The login happens outside the screen, so a pause and resume make it check the login
        // again and reload the tabs.
        controller.pause().resume();
        RecyclerView rec = (RecyclerView) page.findViewById(R.id.rec);
        waitFor(() -> row(rec, R.id.tv_name, friend.getNickName()) != null);
        assertFalse(prompt.isShown());
        // Logged in, the school filter shows.
        assertEquals(View.VISIBLE, found(main, EventFragment.class).getView().findViewById(R.id.spi_from_type).getVisibility());
        row(rec, R.id.tv_name, friend.getNickName()).performClick();
        Intent detail = next(main, InterestsDetailActivity.class);
        // The friend's first dynamic entry is the post the feed row opens; its objectId must be
        // the iid.
        JSONObject posted = list(post("/UserDynamic/GetUserDynamic", "targetUserId", friend.getUserId())).getJSONObject(0);
        assertEquals(posted.getString("objectId"), detail.getStringExtra("iid"));
        assertEquals(friend.getUserId(), detail.getStringExtra("uid"));
        assertEquals(friend.getNickName(), detail.getStringExtra("uname"));
        row(rec, R.id.tv_name, friend.getNickName()).findViewById(R.id.iv_head).performClick();
        assertEquals(friend.getUserId(), next(main, PersonalInfoActivity.class).getStringExtra("uid"));
    }

    // Job 12: recreated (a rotation), the main screen and the find page tell the tabs their pagers restored of a login
    @Test
    public void recreatedFindPageRefreshesItsRestoredTabsOnLogin() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        // Recreating rebuilds the activity, and its tab fragments are restored from saved state
        // rather than made fresh.
        controller.recreate();
        settle();
        // The controller now holds the new activity, so it is read after recreate.
        MainActivity main = controller.get();
        UserInfo friend = register(false, unique("好友"));
        as(friend, "/UserInteresting/AddInteresting", "contentStr", unique("新发现"));
        UserInfo me = logIn(false, unique("我"));
        as(me, "/User/AttentionUser", "followUserId", friend.getUserId());
        // Resume after logging in must reach the restored tabs, so the feed fills and the filter
        // shows.
        controller.pause().resume();
        RecyclerView rec = (RecyclerView) found(main, AttentFragment.class).getView().findViewById(R.id.rec);
        waitFor(() -> row(rec, R.id.tv_name, friend.getNickName()) != null);
        assertEquals(View.VISIBLE, found(main, EventFragment.class).getView().findViewById(R.id.spi_from_type).getVisibility());
    }

    // Job 13
    @Test
    public void searchFindsEventsAndUsers() throws Exception {
        String word = unique("搜");
        // The word is in both the club's name and the event's name, so one query matches both
        // tabs.
        UserInfo club = register(true, word + "社");
        String name = word + "杯";
        String eid = event(club, name);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((SearchView) search.findViewById(R.id.search_edit_frame)).setQuery(word, true);
        RecyclerView events = (RecyclerView) fragment(search.getSupportFragmentManager(), SearchEventFragment.class).getView().findViewById(R.id.rec);
        RecyclerView users = (RecyclerView) fragment(search.getSupportFragmentManager(), SearchUserFragment.class).getView().findViewById(R.id.rec);
        waitFor(() -> row(events, R.id.tv_event_item_titile, name) != null && row(users, R.id.tv_name, club.getNickName()) != null);
        // The event name is unique, so exactly one event matches.
        assertEquals(1, events.getAdapter().getItemCount());
        row(events, R.id.tv_event_item_titile, name).performClick();
        assertEquals(eid, next(search, EventDetailActivtiy.class).getStringExtra("eid"));
        row(events, R.id.tv_event_item_titile, name).findViewById(R.id.iv_me_head).performClick();
        assertEquals(club.getUserId(), next(search, OfficialPersonalInfoActivity.class).getStringExtra("uid"));
        row(users, R.id.tv_name, club.getNickName()).performClick();
        assertEquals(club.getUserId(), next(search, OfficialPersonalInfoActivity.class).getStringExtra("uid"));
    }

    // Job 13: after the screen is recreated (a rotation), a query still reaches the tabs it shows
    @Test
    public void searchAfterTheScreenIsRecreated() throws Exception {
        UserInfo club = register(true, unique("搜") + "社");
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        // The screen is recreated before the query, so the query must reach the restored tab
        // fragments.
        controller.recreate();
        SearchActivity search = controller.get();
        ((SearchView) search.findViewById(R.id.search_edit_frame)).setQuery(club.getNickName(), true);
        RecyclerView users = (RecyclerView) fragment(search.getSupportFragmentManager(), SearchUserFragment.class).getView().findViewById(R.id.rec);
        waitFor(() -> row(users, R.id.tv_name, club.getNickName()) != null);
    }

    // Rule: a paged list loads page after page on its footer, up to the end, and then stops
    @Test
    public void pagingToTheEndLoadsEveryEventOnceThenStops() throws Exception {
        UserInfo club = register(true, unique("社团"));
        // Eleven events are added so the list is longer than one page of ten rows.
        for (int i = 0; i < 11; i++) {
            post("/Activity/AddActivity", "userId", club.getUserId(), "userKey", club.getUserKey(), "activityName", unique("第" + i + "场"),
                    "applyBeginTime", "2030-01-01 08:00", "applyFinishTime", "2030-01-02 08:00",
                    "beginTime", "2030-01-03 08:00", "finishTime", "2030-01-04 08:00");
        }
        List<String> all = new ArrayList<>();
        // An empty key asks for the first page, and the loop follows lastKey until the server
        // returns an empty one, collecting every name in server order.
        String key = "";
        do {
            JSONObject page = post("/Activity/GetList", "orderBy", "1", "userType", "0", "listType", "0", "lastKey", key).getJSONObject("details");
            for (int i = 0; i < page.getJSONArray("list").length(); i++) {
                all.add(page.getJSONArray("list").getJSONObject(i).getString("activityName"));
            }
            key = page.getString("lastKey");
        } while (!key.isEmpty());

        EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
        RecyclerView rec = (RecyclerView) events.findViewById(R.id.rec);
        // The first page's ten rows plus the footer make eleven items.
        waitFor(() -> rec.getAdapter().getItemCount() == 11);
        // The footer sits at position loaded. Each tap should add up to ten rows; e.g. with 23
        // names, loaded 10 expects 21 items and loaded 20 expects 24, ending the loop.
        for (int loaded = 10; loaded < all.size(); loaded += 10) {
            View footer = at(rec, loaded);
            assertEquals("点击加载", text(footer, R.id.tv_load));
            footer.performClick();
            int expected = Math.min(all.size(), loaded + 10) + 1;
            waitFor(() -> rec.getAdapter().getItemCount() == expected);
        }
        // With every name loaded, the footer shows that there is no more.
        View footer = at(rec, all.size());
        assertEquals("没有更多了", text(footer, R.id.tv_load));
        footer.performClick();
        settle();
        // A tap at the end loads nothing, so the count stays at all names plus the footer.
        assertEquals(all.size() + 1, rec.getAdapter().getItemCount());
        // Every row matches the server's order, so no page was loaded twice or skipped.
        for (int i = 0; i < all.size(); i++) {
            assertEquals(all.get(i), text(at(rec, i), R.id.tv_event_item_titile));
        }
    }
}
