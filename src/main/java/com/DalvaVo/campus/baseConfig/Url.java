/*
 * Declares server endpoint addresses as string constants, each built by appending a fixed
 * "/Controller/Action" path to one base address. The endpoints are grouped by their controller
 * segment: Passport, Home, Activity, UserInteresting, BasisData, UserDynamic and User. Each field
 * is a static final String set from constants only, so it is a compile-time constant. The compiler
 * therefore copies the full URL text into every class that reads it. A change to SERVICE_PATH
 * reaches those callers only once they are recompiled too.
 */
package com.DalvaVo.campus.baseConfig;

public class Url {

    /**
     * Base address with scheme, host and port, and no trailing slash. Every path below begins with
     * "/", so adding a slash here would give URLs such as "...:8024//Passport/Login".
     */
    public static final String SERVICE_PATH = "http://app.service.example:8024";

    public static final String PASSPORT_LOGIN = SERVICE_PATH + "/Passport/Login";
    public static final String PASSPORT_REGISTER = SERVICE_PATH + "/Passport/Register";
    public static final String PASSPORT_SENDVERIFYCODE = SERVICE_PATH + "/Passport/SendVerifyCode";
    public static final String PASSPORT_RESETPASSWORD = SERVICE_PATH + "/Passport/ResetPassword";
    public static final String PASSPORT_THIRDLOGIN = SERVICE_PATH + "/Passport/ThirdLogin";

    /**
     * Home controller endpoints. As elsewhere, each constant name is the controller and action in
     * upper case joined by "_", e.g. HOME_GETTOPTEAM maps to "/Home/GetTopTeam".
     */
    public static final String HOME_PLAZA = SERVICE_PATH + "/Home/Plaza";
    public static final String HOME_GETTOPUSER = SERVICE_PATH + "/Home/GetTopUser";
    public static final String HOME_GETTOPTEAM = SERVICE_PATH + "/Home/GetTopTeam";

    /**
     * Activity controller endpoints. Every constant from here to ACTIVITY_GETACTIVITYTYPE shares
     * the "/Activity/" prefix and differs only in the action name that follows it.
     */
    public static final String ACTIVITY_GETUSERJOINACTIVITY = SERVICE_PATH + "/Activity/GetUserJoinActivity";
    public static final String ACTIVITY_SHAREACTIVITY = SERVICE_PATH + "/Activity/ShareActivity";

    /**
     * Mutating Activity actions. ACTIVITY_DOREPLY, ACTIVITY_DELREPLY, ACTIVITY_DOADMIRE and
     * ACTIVITY_CANCELADMIRE reuse the same action names as the UserInteresting constants further
     * down, so only the constant's prefix selects which controller receives the request.
     */
    public static final String ACTIVITY_LAUNCHDRAW = SERVICE_PATH + "/Activity/LaunchDraw";
    public static final String ACTIVITY_ADDACTIVITY = SERVICE_PATH + "/Activity/AddActivity";
    public static final String ACTIVITY_DELACTIVITY = SERVICE_PATH + "/Activity/DelActivity";
    public static final String ACTIVITY_GETACTIVITY = SERVICE_PATH + "/Activity/GetActivity";
    public static final String ACTIVITY_SIGNUSERLIST = SERVICE_PATH + "/Activity/SignUserList";
    public static final String ACTIVITY_DOADMIRE = SERVICE_PATH + "/Activity/DoAdmire";
    public static final String ACTIVITY_DELDRAW = SERVICE_PATH + "/Activity/DelDraw";
    public static final String ACTIVITY_REFUSEAPPLY = SERVICE_PATH + "/Activity/RefuseApply";
    public static final String ACTIVITY_GETAPPLYLIST = SERVICE_PATH + "/Activity/GetApplyList";
    public static final String ACTIVITY_CANCELADMIRE = SERVICE_PATH + "/Activity/CancelAdmire";
    public static final String ACTIVITY_DOREWARD = SERVICE_PATH + "/Activity/DoReward";
    /**
     * Same action segment "DoReply" as USERINTERESTING_DOREPLY. The two URLs differ only in
     * "/Activity/" versus "/UserInteresting/", so choosing the wrong constant silently targets the
     * other controller.
     */
    public static final String ACTIVITY_DOREPLY = SERVICE_PATH + "/Activity/DoReply";
    public static final String ACTIVITY_DOQUITAPPLY = SERVICE_PATH + "/Activity/DoQuitApply";
    public static final String ACTIVITY_DELREPLY = SERVICE_PATH + "/Activity/DelReply";
    public static final String ACTIVITY_DOGRADE = SERVICE_PATH + "/Activity/DoGrade";
    public static final String ACTIVITY_JOINDRAW = SERVICE_PATH + "/Activity/JoinDraw";
    public static final String ACTIVITY_DOJOINTEAM = SERVICE_PATH + "/Activity/DoJoinTeam";
    public static final String ACTIVITY_DOUSERAPPLY = SERVICE_PATH + "/Activity/DoUserApply";
    public static final String ACTIVITY_DOTEAMAPPLY = SERVICE_PATH + "/Activity/DoTeamApply";
    public static final String ACTIVITY_FSENDMESSAGE = SERVICE_PATH + "/Activity/FSendMessage";
    public static final String ACTIVITY_DOSIGN = SERVICE_PATH + "/Activity/DoSign";
    public static final String ACTIVITY_DOSHARE = SERVICE_PATH + "/Activity/DoShare";

    /**
     * Read-only Activity queries: lists, details and search. The path text is used exactly as
     * written, e.g. ACTIVITY_GETDRAWDETAILS gives "/Activity/GetDrawDetails".
     */
    public static final String ACTIVITY_GETLIST = SERVICE_PATH + "/Activity/GetList";
    /**
     * Shares the action name "GetSearchList" with USER_GETSEARCHLIST, so only the controller
     * segment tells the two requests apart.
     */
    public static final String ACTIVITY_GETSEARCHLIST = SERVICE_PATH + "/Activity/GetSearchList";
    public static final String ACTIVITY_GETREWARDLIST = SERVICE_PATH + "/Activity/GetRewardList";
    public static final String ACTIVITY_GETUSERACTIVITY = SERVICE_PATH + "/Activity/GetUserActivity";
    public static final String ACTIVITY_GETGRADELIST = SERVICE_PATH + "/Activity/GetGradeList";
    public static final String ACTIVITY_GETREPLYLIST = SERVICE_PATH + "/Activity/GetReplyList";
    public static final String ACTIVITY_GETAWAITGRADE = SERVICE_PATH + "/Activity/GetAwaitGrade";
    public static final String ACTIVITY_GETDRAWLIST = SERVICE_PATH + "/Activity/GetDrawList";
    public static final String ACTIVITY_GETDRAWDETAILS = SERVICE_PATH + "/Activity/GetDrawDetails";
    public static final String ACTIVITY_GETDRAWUSERLIST = SERVICE_PATH + "/Activity/GetDrawUserList";
    public static final String ACTIVITY_GETJOINTEAMLIST = SERVICE_PATH + "/Activity/GetJoinTeamList";
    public static final String ACTIVITY_GETTEAMDETAILS = SERVICE_PATH + "/Activity/GetTeamDetails";
    public static final String ACTIVITY_GETAPPLYDATA = SERVICE_PATH + "/Activity/GetApplyData";
    public static final String ACTIVITY_GETIMAGELIST = SERVICE_PATH + "/Activity/GetImageList";

    public static final String ACTIVITY_MODIFYACTIVITY = SERVICE_PATH + "/Activity/ModifyActivity";
    public static final String ACTIVITY_GETACTIVITYTYPE = SERVICE_PATH + "/Activity/GetActivityType";

    /**
     * UserInteresting controller endpoints. The constants in this group are all prefixed
     * "USERINTERESTING_" and built as SERVICE_PATH + "/UserInteresting/" + action.
     */
    public static final String USERINTERESTING_GETALLINTERESTINGLIST = SERVICE_PATH + "/UserInteresting/GetAllInterestingList";
    public static final String USERINTERESTING_GETINTERESTINGREPLY = SERVICE_PATH + "/UserInteresting/GetInterestingReply";

    public static final String USERINTERESTING_DELINTERESTING = SERVICE_PATH + "/UserInteresting/DelInteresting";
    public static final String USERINTERESTING_DOREPLY = SERVICE_PATH + "/UserInteresting/DoReply";//评论
    public static final String USERINTERESTING_DELREPLY = SERVICE_PATH + "/UserInteresting/DelReply";
    public static final String USERINTERESTING_DOADMIRE = SERVICE_PATH + "/UserInteresting/DoAdmire";
    public static final String USERINTERESTING_CANCELADMIRE = SERVICE_PATH + "/UserInteresting/CancelAdmire";
    public static final String USERINTERESTING_SHARETODYNAMIC = SERVICE_PATH + "/UserInteresting/ShareToDynamic";
    public static final String USERINTERESTING_GETINTERESTING = SERVICE_PATH + "/UserInteresting/GetInteresting";
    public static final String USERINTERESTING_ADDINTERESTING = SERVICE_PATH + "/UserInteresting/AddInteresting";

    public static final String BASISDATA_UPLOADIMAGES = SERVICE_PATH + "/BasisData/UploadImages";
    public static final String BASISDATA_SHAREAPP = SERVICE_PATH + "/BasisData/ShareApp";
    public static final String BASISDATA_REPORT = SERVICE_PATH + "/BasisData/Report";
    public static final String BASISDATA_GETAREAUNIVERSITY = SERVICE_PATH + "/BasisData/GetAreaUniversity";
    /**
     * UserDynamic controller endpoints follow directly after the BasisData ones. Their
     * "USERDYNAMIC_" prefix matches the "/UserDynamic/" path segment.
     */
    public static final String USERDYNAMIC_GETDYNAMICABOUTNEWCOUNT = SERVICE_PATH + "/UserDynamic/GetDynamicAboutNewCount";
    public static final String USERDYNAMIC_GETDYNAMICABOUTLIST = SERVICE_PATH + "/UserDynamic/GetDynamicAboutList";
    public static final String USERDYNAMIC_GETATTENTIONDYNAMIC = SERVICE_PATH + "/UserDynamic/GetAttentionDynamic";
    public static final String USERDYNAMIC_GETUSERDYNAMIC = SERVICE_PATH + "/UserDynamic/GetUserDynamic";

    /**
     * User controller endpoints. Every constant from here to the end of the class starts with
     * "USER_" and resolves under "/User/".
     */
    public static final String USER_SETUNIVERSITY = SERVICE_PATH + "/User/SetUniversity";

    public static final String USER_JOINTEAM = SERVICE_PATH + "/User/JoinTeam";
    public static final String USER_KICKTEAM = SERVICE_PATH + "/User/KickTeam";
    public static final String USER_QUITTEAM = SERVICE_PATH + "/User/QuitTeam";
    public static final String USER_SIGNIN = SERVICE_PATH + "/User/SignIn";
    public static final String USER_CHECKSIGNIN = SERVICE_PATH + "/User/CheckSignIn";
    /**
     * Constant names copy the path segment letter for letter, as here with QuikLogin. Searching
     * the code for the action text as spelled in the string finds its constant.
     */
    public static final String USER_QUIKLOGIN = SERVICE_PATH + "/User/QuikLogin";
    public static final String USER_SETLOCATION = SERVICE_PATH + "/User/SetLocation";
    public static final String USER_SETAREA = SERVICE_PATH + "/User/SetArea";
    public static final String USER_MODIFYPASSWORD = SERVICE_PATH + "/User/ModifyPassword";
    public static final String USER_SETUSERPHOTO = SERVICE_PATH + "/User/SetUserPhoto";



    /**
     * Binding, follow and permission actions under "/User/". USER_ATTENTIONUSER and
     * USER_CANCELATTENTIONUSER address two separate actions rather than one endpoint with a flag.
     */
    public static final String USER_BINDEMAIL = SERVICE_PATH + "/User/BindEmail";
    public static final String USER_BINDTEL = SERVICE_PATH + "/User/BindTel";
    public static final String USER_CANCELATTENTIONUSER = SERVICE_PATH + "/User/CancelAttentionUser";
    public static final String USER_ATTENTIONUSER = SERVICE_PATH + "/User/AttentionUser";
    public static final String USER_MODIFYPUBLICLIMIT = SERVICE_PATH + "/User/ModifyPublicLimit";
    public static final String USER_UPDATERONGTOKEN = SERVICE_PATH + "/User/UpdateRongToken";

    public static final String USER_GETUSERINFO = SERVICE_PATH + "/User/GetUserInfo";//获取本人用户信息
    public static final String USER_GETSINGLEUSERCONCISEINFO = SERVICE_PATH + "/User/GetSingleUserConciseInfo";//单个用户简要信息
    public static final String USER_SETUSERSIGNATURE = SERVICE_PATH + "/User/SetUserSignature";
    public static final String USER_GETUSERALBUMPHOTO =  SERVICE_PATH + "/User/GetUserAlbumPhoto";//个人相册
    public static final String USER_GETTEAMUSERLIST = SERVICE_PATH + "/User/GetTeamUserList";//获取部落成员
    public static final String USER_GETNEERUSERLIST = SERVICE_PATH + "/User/GetNeerUserList";//附近的人
    public static final String USER_GETSEARCHLIST = SERVICE_PATH + "/User/GetSearchList";
    public static final String USER_MODIFYUSERSIGLEINFO = SERVICE_PATH + "/User/ModifyUserSigleInfo";//用户信息修改
    public static final String USER_GETCOINDETAIL = SERVICE_PATH + "/User/GetCoinDetail";//金币明细记录
    public static final String USER_GETATTENTIONLIST = SERVICE_PATH + "/User/GetAttentionList";//关注的人
    public static final String USER_GETFANSLIST = SERVICE_PATH + "/User/GetFansList";//粉丝列表


}
