/*
 * Exercises the profile, profile-editing, fans and follows, album, nearby and club-member screens
 * under Robolectric. Tests set up state by posting as a user through as, which adds that user's
 * userId and userKey and asserts success, then build screens with start and drive them through
 * click, answer and pick. They check both the views and the server's own records through me,
 * follows and memberIds. click idles the main looper after each tap so work the tap posted has
 * run, and the @Before hook resets ButterKnife's static click switch before every test. The list
 * helpers expect a RecyclerView with id rec whose last item is a load-more footer.
 */
package com.DalvaVo.campus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.DalvaVo.campus.activity.EditOfficalPersaonalInfoActivity;
import com.DalvaVo.campus.activity.EditPersaonalInfoActivity;
import com.DalvaVo.campus.activity.FansActivity;
import com.DalvaVo.campus.activity.FollowsActivity;
import com.DalvaVo.campus.activity.LoginActivity;
import com.DalvaVo.campus.activity.ManageMemberActivity;
import com.DalvaVo.campus.activity.MemberActivity;
import com.DalvaVo.campus.activity.MyGroupActivity;
import com.DalvaVo.campus.activity.NearbyUserActivity;
import com.DalvaVo.campus.activity.OfficialPersonalInfoActivity;
import com.DalvaVo.campus.activity.PersonalGalleryActivtiy;
import com.DalvaVo.campus.activity.PersonalInfoActivity;
import com.DalvaVo.campus.activity.PicDetailZoomActivity;
import com.DalvaVo.campus.activity.ShareActivity;
import com.DalvaVo.campus.activity.ShowGroupDetailActivity;
import com.DalvaVo.campus.activity.ShowOfficalPersaonalMoreInfoActivity;
import com.DalvaVo.campus.activity.ShowPersaonalMoreInfoActivity;
import com.DalvaVo.campus.fragment.ListDialogFragment;
import com.DalvaVo.campus.modle.UserInfo;
import com.DalvaVo.campus.utils.handler.UserStatusHandler;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 29-35: profiles, editing my profile, fans and follows, album, people nearby, club members. */
public class PeopleTest extends Jobs {

    // ---- job tests ----

    @Test
    public void personalProfileShowsFollowsReportsChatsAndHonoursPrivacy() throws Exception {
        // The other user's profile fields, privacy and one post are set on the server before the
        // viewer logs in, so the profile loads complete.
        UserInfo b = register(false, "小红");
        as(b, "/User/ModifyUserSigleInfo", "userInfoType", "1", "value", "王红");
        as(b, "/User/ModifyUserSigleInfo", "userInfoType", "9", "value", "信息学院");
        as(b, "/User/ModifyUserSigleInfo", "userInfoType", "11", "value", "2017001");
        as(b, "/User/ModifyPublicLimit", "limitStr", "1,2,3,4"); // real name, qq and phone stay private
        as(b, "/UserInteresting/AddInteresting", "contentStr", "今天去爬山");
        UserInfo a = logIn(false, "小明");

        // The viewer opens the other user's profile by "uid"; the one row expected is the post
        // made above.
        Activity p = start(PersonalInfoActivity.class, "uid", b.getUserId());
        waitFor(() -> text(p, R.id.tv_name).equals("小红") && rows(p) == 1);
        assertEquals("0", text(p, R.id.tv_fans_num));

        // Follow taps toggle: the first follows and the second unfollows, each checked on the
        // server's list.
        click(p.findViewById(R.id.fab_atten));
        waitFor(() -> follows(a, b));
        click(p.findViewById(R.id.fab_atten));
        waitFor(() -> !follows(a, b));

        // The report menu asks for a reason in an input dialog; the server's answer is toasted.
        shadowOf(p).clickMenuItem(R.id.report);
        answer("发广告 13800000000");
        waitFor(() -> "举报成功,系统将会核实并处理".equals(ShadowToast.getTextOfLatestToast()));

        // The chat button starts a conversation, which becomes the first one in the list, targeted
        // at the user and titled with the nickname.
        click(p.findViewById(R.id.btn_talk));
        RongIM.Conversation chat = RongIM.getInstance().getConversationList().get(0);
        assertEquals(b.getUserId(), chat.getTargetId());
        assertEquals("小红", chat.getConversationTitle());

        // Fans, follows and album all pass the profile's user id as "targetUserId".
        click(p.findViewById(R.id.ll_fans));
        assertEquals(b.getUserId(), next(p, FansActivity.class).getStringExtra("targetUserId"));
        click(p.findViewById(R.id.ll_follow));
        assertEquals(b.getUserId(), next(p, FollowsActivity.class).getStringExtra("targetUserId"));
        click(p.findViewById(R.id.ll_galley));
        assertEquals(b.getUserId(), next(p, PersonalGalleryActivtiy.class).getStringExtra("targetUserId"));

        // On the more-info screen each field kept private shows "保密" tinted colorPrimary, while
        // college and student number, set above, show as stored.
        shadowOf(p).clickMenuItem(R.id.more_detail);
        Activity more = Robolectric.buildActivity(ShowPersaonalMoreInfoActivity.class,
                next(p, ShowPersaonalMoreInfoActivity.class)).setup().get();
        assertEquals("保密", text(more, R.id.tv_real_name));
        assertEquals(p.getResources().getColor(R.color.colorPrimary), ((TextView) more.findViewById(R.id.tv_real_name)).getCurrentTextColor());
        assertEquals("保密", text(more, R.id.tv_phone));
        assertEquals("保密", text(more, R.id.tv_QQ));
        assertEquals("信息学院", text(more, R.id.tv_college));
        assertEquals("2017001", text(more, R.id.tv_student_number));
    }

    @Test
    public void organisationProfileShowsMembersSharesAndMoreInfo() throws Exception {
        UserInfo b = register(false, "小红");
        as(b, "/UserInteresting/AddInteresting", "contentStr", "社团招新啦");
        // The id of the other user's post is read from the first entry of that user's dynamics, so
        // the club can share it.
        String interest = post("/UserDynamic/GetUserDynamic", "targetUserId", b.getUserId(), "getType", "0")
                .getJSONObject("details").getJSONArray("list").getJSONObject(0).getString("objectId");
        UserInfo club = register(true, "登山社");
        as(club, "/UserInteresting/AddInteresting", "contentStr", "周末活动");
        // The club has one post of its own and one shared, so its profile shows two rows.
        as(club, "/UserInteresting/ShareToDynamic", "interestingId", interest, "remark", "转给大家");
        as(b, "/User/JoinTeam", "teamId", club.getUserId());
        UserInfo a = logIn(false, "小明");

        Activity o = start(OfficialPersonalInfoActivity.class, "uid", club.getUserId());
        waitFor(() -> text(o, R.id.tv_name).equals("登山社") && rows(o) == 2);
        // One member: the user who joined the club above.
        assertEquals("1", text(o, R.id.tv_member_num));
        assertEquals("北京大学", text(o, R.id.tv_school));

        // Following an organisation works as for a person and is checked on the server.
        click(o.findViewById(R.id.fab_atten));
        waitFor(() -> follows(a, club));

        // The member entry passes the club's id as "teamId".
        click(o.findViewById(R.id.ll_member));
        assertEquals(club.getUserId(), next(o, MemberActivity.class).getStringExtra("teamId"));
        click(o.findViewById(R.id.ll_share));
        Activity shares = Robolectric.buildActivity(ShareActivity.class, next(o, ShareActivity.class)).setup().get();
        waitFor(() -> rows(shares) == 1); // only the shared post, not the club's own

        shadowOf(o).clickMenuItem(R.id.more_detail);
        Activity more = Robolectric.buildActivity(ShowOfficalPersaonalMoreInfoActivity.class,
                next(o, ShowOfficalPersaonalMoreInfoActivity.class)).setup().get();
        assertEquals("登山社", text(more, R.id.tv_nike_name));
        assertEquals("北京市", text(more, R.id.tv_province));
    }

    @Test
    public void editMyProfileFieldByFieldAreaSchoolPhoneAndPrivacy() throws Exception {
        UserInfo a = logIn(false, "小明");
        FragmentActivity e = start(EditPersaonalInfoActivity.class);

        // Each field is edited through its own dialog and saved on its own.
        click(e.findViewById(R.id.tv_nike_name));
        answer("大明");
        waitFor(() -> text(e, R.id.tv_nike_name).equals("大明"));

        click(e.findViewById(R.id.tv_city)); // no province yet
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());
        click(e.findViewById(R.id.tv_province));
        // Picking a province with the filter "上海" stores its id on the server.
        pick(e, "上海");
        waitFor(() -> "310000".equals(me(a).getString("provinceId")));
        click(e.findViewById(R.id.tv_city));
        // An empty filter leaves the whole city list, so the first city is picked.
        pick(e, "");
        waitFor(() -> "310100".equals(me(a).getString("cityId")));
        click(e.findViewById(R.id.tv_university));
        pick(e, "复旦");
        waitFor(() -> "复旦大学".equals(me(a).getString("universityName")));
        // The nickname saved first is still there after the area and school edits.
        assertEquals("大明", me(a).getString("nickName"));

        String phone = newPhone();
        click(e.findViewById(R.id.tv_phone));
        MaterialDialog bind = dialog();
        ((EditText) bind.getCustomView().findViewById(R.id.email_phone)).setText(phone);
        click(bind.getCustomView().findViewById(R.id.btn_get_code));
        // Waits until the server has issued a code for the new number, then types that code.
        waitFor(() -> code("1", phone) != null);
        ((EditText) bind.getCustomView().findViewById(R.id.et_code)).setText(code("1", phone));
        click(bind.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> text(e, R.id.tv_phone).equals(phone));
        // Binding succeeds only with the right code; the screen and the server both then show the
        // new number.
        assertEquals(phone, me(a).getString("tel"));

        CheckBox studentNumber = (CheckBox) e.findViewById(R.id.cb_student_number);
        assertTrue(studentNumber.isChecked()); // private at first
        // Unchecking the box makes the student number public (flag 1) while the real name stays
        // private (flag 0).
        click(studentNumber);
        waitFor(() -> me(a).getJSONObject("publicInfo").getInt("studentId") == 1);
        assertEquals(0, me(a).getJSONObject("publicInfo").getInt("realName"));
    }

    @Test
    public void editMyProfileHeadPhotoIsCroppedAndUploaded() throws Exception {
        UserInfo a = logIn(false, "小明");
        FragmentActivity e = start(EditPersaonalInfoActivity.class);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "head.jpg");
        // A 40×40 JPEG in the cache dir serves as the photo the album returns.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        click(e.findViewById(R.id.iv_head));
        MaterialDialog way = dialog();
        ListView ways = way.getListView();
        // Item 1 of the way dialog is the album.
        ways.performItemClick(ways.getAdapter().getView(1, null, ways), 1, 1);
        Intent album = shadowOf(e).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        // The album answers with the photo's file URI, after which the screen starts a crop.
        shadowOf(e).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(e).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertFalse(Uri.fromFile(photo).equals(cropped)); // the picked photo itself stays as it was
        // Copies the photo to the crop's output path, as a cropper would write it, before the crop
        // result is delivered.
        java.nio.file.Files.copy(photo.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(e).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        // The upload is done once the user's photo URL contains "/upload/"; the server's record
        // must then hold the same URL.
        waitFor(() -> String.valueOf(UserStatusHandler.getInstence().getUser().getUserPhotoM()).contains("/upload/"));
        assertEquals(UserStatusHandler.getInstence().getUser().getUserPhotoM(), me(a).getString("userPhotoM"));
    }

    @Test
    public void aHeadPhotoTakenWhileTheEditScreenWasRecreatedIsCropped() throws Exception {
        // The same recreation case is run for a person's edit screen and then for an
        // organisation's.
        logIn(false, "小明");
        headPhotoAcrossRecreation(EditPersaonalInfoActivity.class);
        logIn(true, "登山社");
        headPhotoAcrossRecreation(EditOfficalPersaonalInfoActivity.class);
    }

    @Test
    public void fansAndFollowsToggleFollowing() throws Exception {
        UserInfo a = logIn(false, "小明");
        UserInfo b = register(false, "小红");
        // The other user follows me, so my fans list shows them, with the follow-back box
        // unchecked.
        as(b, "/User/AttentionUser", "followUserId", a.getUserId());

        Activity fans = start(FansActivity.class, "targetUserId", a.getUserId());
        waitFor(() -> rows(fans) == 1);
        CheckBox box = (CheckBox) row(fans, 0).findViewById(R.id.cb_follow);
        assertFalse(box.isChecked());
        // Checking the box follows back; the server's list and the "操作成功" toast both confirm it.
        click(box);
        waitFor(() -> follows(a, b) && "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        click(row(fans, 0));
        assertEquals(b.getUserId(), next(fans, PersonalInfoActivity.class).getStringExtra("uid"));

        Activity followed = start(FollowsActivity.class, "targetUserId", a.getUserId());
        waitFor(() -> rows(followed) == 1);
        CheckBox back = (CheckBox) row(followed, 0).findViewById(R.id.cb_follow);
        // In my follows the same user's box starts checked, and unchecking it unfollows.
        assertTrue(back.isChecked());
        click(back);
        waitFor(() -> !follows(a, b));
    }

    @Test
    public void albumOpensThePictureZoomedAtItsPlace() throws Exception {
        UserInfo b = register(false, "小红");
        // Three pictures in one post fill the album with three rows.
        postPictures(b, 3);
        Activity gallery = start(PersonalGalleryActivtiy.class, "targetUserId", b.getUserId());
        waitFor(() -> rows(gallery) == 3);
        // Tapping row 1 opens the zoom at index 1, which the screen shows one-based as "2/3".
        click(row(gallery, 1));
        Intent zoom = next(gallery, PicDetailZoomActivity.class);
        assertEquals(1, zoom.getIntExtra("index", -1));

        PicDetailZoomActivity z = Robolectric.buildActivity(PicDetailZoomActivity.class, zoom).setup().get();
        assertEquals("2/3", text(z, R.id.tv_index));
        ((android.support.v4.view.ViewPager) z.findViewById(R.id.vp_pic)).setCurrentItem(2, false);
        assertEquals("3/3", text(z, R.id.tv_index));
    }

    @Test
    public void peopleNearbyComeFromTheDevicePosition() throws Exception {
        UserInfo b = register(false, "小红");
        // The other user is stored at the same position the device reports below, so the distance
        // shows "0m".
        as(b, "/User/SetLocation", "lat", "-45.8788", "lng", "170.5028");
        // The device position is read from this system property.
        System.setProperty("baidu.location", "-45.8788,170.5028,Dunedin");
        Activity near = start(NearbyUserActivity.class);
        waitFor(() -> rows(near) > 0);
        View first = row(near, 0);
        assertEquals("小红", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0m", ((TextView) first.findViewById(R.id.tv_distance)).getText().toString());
        click(first);
        assertEquals(b.getUserId(), next(near, PersonalInfoActivity.class).getStringExtra("uid"));
    }

    @Test
    public void clubMembersJoinQuitAreRemovedAndMyTeamsListed() throws Exception {
        UserInfo club = register(true, "登山社");
        UserInfo b = register(false, "小红");
        as(b, "/User/JoinTeam", "teamId", club.getUserId());
        UserInfo a = logIn(false, "小明");

        Activity members = start(MemberActivity.class, "teamId", club.getUserId());
        waitFor(() -> rows(members) == 1);
        // A member's follow box toggles following like the fans list does.
        click(row(members, 0).findViewById(R.id.cb_follow));
        waitFor(() -> follows(a, b) && "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        click(row(members, 0).findViewById(R.id.cb_follow));
        waitFor(() -> !follows(a, b));
        // The done button joins: two rows, with me among the server's members; a second tap quits
        // back to one.
        click(members.findViewById(R.id.btn_done));
        waitFor(() -> rows(members) == 2 && memberIds(club).contains(a.getUserId()));
        click(members.findViewById(R.id.btn_done));
        waitFor(() -> rows(members) == 1 && !memberIds(club).contains(a.getUserId()));

        // the club removes a member
        UserStatusHandler.getInstence().login(club, RuntimeEnvironment.getApplication());
        // On the club's own member list the join button is GONE; removals go through the manage
        // screen with a confirm dialog.
        Activity own = start(MemberActivity.class, "teamId", club.getUserId());
        assertEquals(View.GONE, own.findViewById(R.id.btn_done).getVisibility());
        Activity manage = start(ManageMemberActivity.class);
        waitFor(() -> rows(manage) == 1);
        click(row(manage, 0).findViewById(R.id.btn_del));
        click(dialog().getActionButton(DialogAction.POSITIVE));
        waitFor(() -> rows(manage) == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the removal the server holds no members for the club.
        assertTrue(memberIds(club).isEmpty());

        // teams I am in
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        // A contest whose sign-up opened an hour ago and closes in a day, held two to three days
        // ahead, so a team can apply now.
        String event = as(club, "/Activity/AddActivity", "activityName", "秋季登山赛", "applyType", "1", "teamCapacity", "5",
                "applyBeginTime", f.format(new Date(now - 3600000)), "applyFinishTime", f.format(new Date(now + 86400000)),
                "beginTime", f.format(new Date(now + 2 * 86400000)), "finishTime", f.format(new Date(now + 3 * 86400000)))
                .getJSONObject("details").getString("activityId");
        as(a, "/Activity/DoTeamApply", "activityId", event, "teamName", "飞鱼队");
        UserStatusHandler.getInstence().login(a, RuntimeEnvironment.getApplication());
        Activity groups = start(MyGroupActivity.class);
        waitFor(() -> rows(groups) == 1);
        assertEquals("飞鱼队", ((TextView) row(groups, 0).findViewById(R.id.tv_name)).getText().toString());
        click(row(groups, 0));
        assertTrue(next(groups, ShowGroupDetailActivity.class).hasExtra("teamId"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void profileAsksLoggedOutViewersToLogInAndLetsOwnersEdit() throws Exception {
        UserInfo b = register(false, "小红");
        Activity p = start(PersonalInfoActivity.class, "uid", b.getUserId());
        waitFor(() -> text(p, R.id.tv_name).equals("小红"));
        // A logged-out viewer's follow tap asks how to log in; item 0 opens the login screen with
        // "type" "0".
        click(p.findViewById(R.id.fab_atten));
        MaterialDialog ask = dialog();
        ListView kinds = ask.getListView();
        kinds.performItemClick(kinds.getAdapter().getView(0, null, kinds), 0, 0);
        assertEquals("0", next(p, LoginActivity.class).getStringExtra("type"));

        // On one's own profile the chat button is GONE and the follow button opens the edit
        // screen.
        UserStatusHandler.getInstence().login(b, RuntimeEnvironment.getApplication());
        Activity mine = start(PersonalInfoActivity.class, "uid", b.getUserId());
        assertEquals(View.GONE, mine.findViewById(R.id.btn_talk).getVisibility());
        click(mine.findViewById(R.id.fab_atten));
        next(mine, EditPersaonalInfoActivity.class);
    }

    @Test
    public void fansPageToTheEnd() throws Exception {
        // Eleven fans: one more than the first page's 10 rows.
        UserInfo a = register(false, "小明");
        for (int i = 0; i < 11; i++) {
            as(register(false, "粉丝" + i), "/User/AttentionUser", "followUserId", a.getUserId());
        }
        Activity fans = start(FansActivity.class, "targetUserId", a.getUserId());
        waitFor(() -> rows(fans) == 10);
        click(row(fans, 10)); // the footer loads the next page, appended to the first
        waitFor(() -> rows(fans) == 11);
        // After the second page, eleven rows and the footer at position 11 saying there is no
        // more.
        assertEquals("没有更多了", ((TextView) row(fans, 11).findViewById(R.id.tv_load)).getText().toString());
    }

    @Test
    public void aRefusedUnfollowShowsTheServersMessageAndKeepsTheBox() throws Exception {
        UserInfo a = logIn(false, "小明");
        UserInfo b = register(false, "小红");
        as(a, "/User/AttentionUser", "followUserId", b.getUserId());
        Activity followed = start(FollowsActivity.class, "targetUserId", a.getUserId());
        waitFor(() -> rows(followed) == 1);
        as(a, "/User/CancelAttentionUser", "followUserId", b.getUserId()); // meanwhile, from another device
        click(row(followed, 0).findViewById(R.id.cb_follow));
        waitFor(() -> "你还没有关注TA".equals(ShadowToast.getTextOfLatestToast()));
        // Lets any late update run, so the box's state checked next is final; a refused unfollow
        // leaves it checked.
        idle(100);
        assertTrue(((CheckBox) row(followed, 0).findViewById(R.id.cb_follow)).isChecked());
    }

    @Test
    public void aWrongEmailCodeIsRefusedWithTheServersMessage() throws Exception {
        UserInfo a = logIn(false, "小明");
        Activity e = start(EditPersaonalInfoActivity.class);
        // A fresh address built from a new number, so no other user holds it.
        String email = "u" + newPhone() + "@example.com";
        click(e.findViewById(R.id.tv_email));
        MaterialDialog bind = dialog();
        ((EditText) bind.getCustomView().findViewById(R.id.email_phone)).setText(email);
        click(bind.getCustomView().findViewById(R.id.btn_get_code));
        waitFor(() -> code("2", email) != null);
        ((EditText) bind.getCustomView().findViewById(R.id.et_code)).setText("x");
        click(bind.getActionButton(DialogAction.POSITIVE));
        waitFor(() -> "修改失败".equals(ShadowToast.getTextOfLatestToast()));
        // Both toasts appear: "修改失败" last and "验证码错误" before it; the email stays empty on the
        // screen and on the server.
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertEquals("", text(e, R.id.tv_email));
        assertEquals("", me(a).getString("email"));
    }

    /** Job 31: a code the server won't send (the number or address is another's) frees its button at once. */
    @Test
    public void aRefusedCodeSendFreesTheButton() throws Exception {
        UserInfo other = register(false, "小红");
        String email = "u" + newPhone() + "@example.com";
        // The other user binds the address first, so sending a code to it for me is refused.
        as(other, "/Passport/SendVerifyCode", "verifyWay", email, "deviceCode", "test", "verifyType", "2");
        as(other, "/User/BindEmail", "tel", email, "verifyCode", code("2", email));
        logIn(false, "小明");
        Activity e = start(EditPersaonalInfoActivity.class);
        // Rows and taken go in pairs: the phone row with the other user's number, the email row
        // with the bound address, each with the message the server refuses it with.
        int[] rows = {R.id.tv_phone, R.id.tv_email};
        String[][] taken = {{other.getTel(), "该手机号已被绑定"}, {email, "该邮箱已被绑定"}};
        for (int i = 0; i < rows.length; i++) {
            click(e.findViewById(rows[i]));
            MaterialDialog bind = dialog();
            ((EditText) bind.getCustomView().findViewById(R.id.email_phone)).setText(taken[i][0]);
            Button send = (Button) bind.getCustomView().findViewById(R.id.btn_get_code);
            click(send);
            // The send button must be enabled again and show R.string.get_code right after the
            // refusal.
            waitFor(send::isEnabled);
            assertTrue(ShadowToast.showedToast(taken[i][1]));
            assertEquals(e.getString(R.string.get_code), send.getText().toString());
            // Each bind dialog is dismissed before the next row opens its own.
            bind.dismiss();
        }
    }

    @Test
    public void organisationEditsItsIntroAndPicksACityOfItsStoredProvince() throws Exception {
        UserInfo club = logIn(true, "登山社");
        FragmentActivity e = start(EditOfficalPersaonalInfoActivity.class);
        click(e.findViewById(R.id.tv_group_intro));
        // The organisation's intro is edited like a person's field and stored as "intro".
        answer("每周末爬山");
        waitFor(() -> text(e, R.id.tv_group_intro).equals("每周末爬山"));
        assertEquals("每周末爬山", me(club).getString("intro"));

        click(e.findViewById(R.id.tv_city));
        // Lets the picker fragment attach before it is looked up by the tag "dialog".
        idle(50);
        ListDialogFragment cities = (ListDialogFragment) e.getSupportFragmentManager().findFragmentByTag("dialog");
        ListView list = (ListView) cities.getView().findViewById(R.id.lv_search);
        assertEquals(1, list.getAdapter().getCount()); // the cities of 北京市 only
    }

    @Test
    public void organisationHeadAndDataTapsWaitForItsProfile() throws Exception {
        // An id with no user: the server answers "用户不存在".
        Activity o = start(OfficialPersonalInfoActivity.class, "uid", "999999999");
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With no profile loaded, taps on the head and the data entry start no screen.
        click(o.findViewById(R.id.iv_head));
        click(o.findViewById(R.id.ll_data_analyze));
        assertNull(shadowOf(o).getNextStartedActivity());
    }

    @Test
    public void nearbyWithoutAPositionAsksTheServerNothing() throws Exception {
        // No position set in this test: the screen toasts "定位失败" and, 300 ms later, still lists no
        // rows.
        Activity near = start(NearbyUserActivity.class);
        waitFor(() -> "定位失败".equals(ShadowToast.getTextOfLatestToast()));
        idle(300);
        assertEquals(0, rows(near));
    }

    // ---- helpers ----

    /**
     * Opens the camera from the screen's head, lets the system kill the screen and make it anew from its
     * saved state, then the camera answers: the crop starts from the photo taken.
     */
    private static void headPhotoAcrossRecreation(Class<? extends Activity> screen) {
        // Marks external storage mounted before the camera is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<? extends Activity> first = Robolectric.buildActivity(screen).setup();
        click(first.get().findViewById(R.id.iv_head));
        ListView ways = dialog().getListView();
        // Item 0 of the way dialog is the camera; its intent for result is kept with its request
        // code.
        ways.performItemClick(ways.getAdapter().getView(0, null, ways), 0, 0);
        ShadowActivity.IntentForResult capture = shadowOf(first.get()).getNextStartedActivityForResult();
        Bundle state = new Bundle();
        // The first screen is saved to a bundle and destroyed, and a new one is made from that
        // bundle.
        first.pause().stop().saveInstanceState(state).destroy();
        Activity again = Robolectric.buildActivity(screen).create(state).start().restoreInstanceState(state).resume().visible().get();
        // The camera answers the new screen with no data, so only the saved state tells where the
        // photo was written.
        shadowOf(again).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        // The crop must start from the file the capture intent named as EXTRA_OUTPUT.
        assertEquals(capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), shadowOf(again).getNextStartedActivity().getData());
    }

    /**
     * ButterKnife's click listeners share one static switch, turned back on by a runnable posted to
     * the clicked view: a test that ends before the looper runs it leaves every later click dead.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        // The field is static, so it is set on null and applies to all listeners.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Clicks a view as a user does and lets the main looper run what the click posted. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the user's userId and userKey before the given name/value pairs and posts them.
     */
    private static JSONObject as(UserInfo u, String path, String... namesAndValues) throws Exception {
        String[] all = new String[namesAndValues.length + 4];
        all[0] = "userId";
        all[1] = u.getUserId();
        all[2] = "userKey";
        all[3] = u.getUserKey();
        System.arraycopy(namesAndValues, 0, all, 4, namesAndValues.length);
        JSONObject answer = post(path, all);
        // On failure the server's message becomes the assertion message.
        assertEquals(answer.optString("message"), "1", answer.getString("success"));
        return answer;
    }

    /** The user as the server keeps it (asked by that user). */
    private static JSONObject me(UserInfo u) throws Exception {
        return as(u, "/User/GetUserInfo", "targetUserId", u.getUserId()).getJSONObject("details");
    }

    /**
     * Collects each userId in details.list, in the server's order.
     */
    private static List<String> ids(JSONObject answer) throws Exception {
        JSONArray list = answer.getJSONObject("details").getJSONArray("list");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            ids.add(list.getJSONObject(i).getString("userId"));
        }
        return ids;
    }

    /**
     * Whether a follows b, read from a's follow list on the server.
     */
    private static boolean follows(UserInfo a, UserInfo b) throws Exception {
        return ids(post("/User/GetAttentionList", "targetUserId", a.getUserId())).contains(b.getUserId());
    }

    private static List<String> memberIds(UserInfo club) throws Exception {
        return ids(post("/User/GetTeamUserList", "teamId", club.getUserId()));
    }

    /** Posts an interest with pictures, as a multipart form like the app's. */
    private static void postPictures(UserInfo u, int count) throws Exception {
        // A boundary made unique with nanoTime, so it does not appear inside a part.
        String boundary = "tF" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String[][] fields = {{"userId", u.getUserId()}, {"userKey", u.getUserKey()}, {"contentStr", "相册"}};
        for (String[] f : fields) {
            // Text fields first, each as its own form-data part.
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n").getBytes("UTF-8"));
        }
        for (int i = 0; i < count; i++) {
            // Each picture is a part named InterestsPic, with filenames p0, p1 and so on.
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"InterestsPic\"; filename=\"p" + i
                    + ".png\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
            // An 8×8 PNG per picture.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", body);
            body.write("\r\n".getBytes("UTF-8"));
        }
        // The closing boundary, with two trailing dashes, ends the form.
        body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://app.example:8024/UserInteresting/AddInteresting").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        try (InputStream in = c.getInputStream()) {
            // The whole answer is read with the \A delimiter and must contain "success":"1".
            assertTrue(new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("\"success\":\"1\""));
        }
    }

    /**
     * Extras come as name/value pairs; an odd count fails with an index error at the last name.
     */
    private static <T extends Activity> T start(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Fails if the screen started nothing, since the intent is then null.
     */
    private static Intent next(Activity from, Class<? extends Activity> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Rows of the screen's list, without the load-more footer. */
    private static int rows(Activity a) {
        // The adapter's count less the footer: a full page of 10 rows has 11 items.
        return ((RecyclerView) a.findViewById(R.id.rec)).getAdapter().getItemCount() - 1;
    }

    /** The view of a row of the screen's list, once laid out. */
    private static View row(Activity a, int position) {
        // Lays the list out 1080×20000 so every row has a bound holder; an unbound position would
        // give a null holder.
        RecyclerView rec = (RecyclerView) a.findViewById(R.id.rec);
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 20000);
        return rec.findViewHolderForAdapterPosition(position).itemView;
    }

    private static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Types into the latest input dialog and confirms it. */
    private static void answer(String input) {
        // The latest dialog must be an input dialog.
        MaterialDialog d = dialog();
        d.getInputEditText().setText(input);
        click(d.getActionButton(DialogAction.POSITIVE));
    }

    /** Filters the area/school picker the screen opened and picks the first match. */
    private static void pick(FragmentActivity a, String filter) {
        // Lets the picker fragment attach before it is looked up by the tag "dialog".
        idle(50);
        ListDialogFragment picker = (ListDialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) picker.getView().findViewById(R.id.et_searchF)).setText(filter);
        ((ListView) picker.getView().findViewById(R.id.lv_search)).performItemClick(null, 0, 0);
        // Lets the pick's work run before the test checks the server.
        idle(50);
    }
}
