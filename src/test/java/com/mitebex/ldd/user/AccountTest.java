/*
 * Robolectric tests that drive the account screens as a user would: they type into fields, tap
 * views and follow the activities each screen starts, then check toasts, dialogs and the records
 * held by the test server. logIn, tap, next, waitUntil, text and server come from the inherited
 * base class. Several tests change a server record and put it back at the end, in a finally block
 * where the test could stop midway, so the shared accounts stay as the other tests expect them.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitebex.ldd.user.activity.MyFragment;
import com.mitebex.ldd.user.listener.NetStateBroadcast;
import com.mitebex.ldd.user.modules.login.GetVerCodeActivity;
import com.mitebex.ldd.user.modules.login.InputCodeActivity;
import com.mitebex.ldd.user.modules.login.InputPwdActivity;
import com.mitebex.ldd.user.modules.login.LoginActivity;
import com.mitebex.ldd.user.modules.my.AboutActivity;
import com.mitebex.ldd.user.modules.my.ChangePassActivity;
import com.mitebex.ldd.user.modules.my.ChangeTelActivity;
import com.mitebex.ldd.user.modules.my.OpinionActivity;
import com.mitebex.ldd.user.modules.my.PrivacyPolicyActivity;
import com.mitebex.ldd.user.modules.my.VCodeIdActivity;
import com.mitebex.ldd.user.modules.welcome.WelcomeActivity;
import com.mitebex.ldd.user.modules.work.ui.AllMsgActivity;
import com.mitebex.ldd.user.modules.work.ui.MemberStateActivity;
import com.mitebex.ldd.user.service.JpshService;
import com.mitebex.ldd.user.usermanager.UserConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

/** Forgotten password, messages, feedback, privacy, password, phone, about, logout, tracking, push. */
public class AccountTest extends AppTest {

    /** The "me" tab of the main screen, opened as the user does. */
    private static View me(MainActivity main) {
        // Index 3 is the fourth tab. If no MyFragment is attached after the tap, the test fails
        // with an AssertionError instead of a null view.
        tap(((ViewGroup) main.findViewById(R.id.ll_main_tabs)).getChildAt(3));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return f.getView();
        }
        throw new AssertionError("no MyFragment");
    }

    /**
     * Logs in with the shared password, taps one item of the me tab, and returns the activity that
     * item started, checked against expected.
     */
    private static <T extends Activity> T fromMe(String phone, int item, Class<T> expected) {
        MainActivity main = logIn(phone, "123456a");
        tap(me(main).findViewById(item));
        return next(main, expected);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) {
        // Calling equals on the expected text also covers the case where no toast has appeared yet
        // and the latest is null.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void waitForNext(Activity a) {
        // Peeking leaves the intent in the queue, so next can still take it afterwards.
        waitUntil("the next screen", () -> shadowOf(a).peekNextStartedActivity() != null);
    }

    /** The code the stand-in "sent by SMS" to the phone. */
    private static String smsCode(String phone) {
        // Reads the vcode field of the server's vcodes record for that phone, so the test types
        // the same code the app asked the server to send.
        return StandInServer.str(server.find("vcodes", "phone", phone), "vcode");
    }

    /**
     * Collects the text of every TextView in the tree, depth-first in child order; buttons and
     * edit fields count too, because they are TextViews.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static boolean logsIn(String phone, String password) {
        // Each attempt uses a new login screen. The result is true only when the screen finished,
        // and false once a toast appeared instead.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, password);
        // Cleared so an older toast cannot end the wait at once.
        ShadowToast.reset();
        tap(login.findViewById(R.id.btn_login));
        waitUntil("the login answer", () -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing();
    }

    // forgotten password
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_forget));
        GetVerCodeActivity getCode = next(login, GetVerCodeActivity.class);
        type(getCode, R.id.et_input_phone, "13800000002");
        // Asking for a code sends the user on to the code screen; the code is read from the server
        // only after that.
        tap(getCode.findViewById(R.id.btn_get_code));
        waitForNext(getCode);
        InputCodeActivity inputCode = next(getCode, InputCodeActivity.class);
        type(inputCode, R.id.et_input_code, smsCode("13800000002"));
        tap(inputCode.findViewById(R.id.btn_next));
        waitForNext(inputCode);
        InputPwdActivity inputPwd = next(inputCode, InputPwdActivity.class);
        type(inputPwd, R.id.et_input_pwd, "newpass99");
        tap(inputPwd.findViewById(R.id.btn_next));
        // A successful reset finishes the screen and goes back to login, which next then checks.
        waitUntil("the reset", inputPwd::isFinishing);
        next(inputPwd, LoginActivity.class);

        assertTrue("the new password logs in", logsIn("13800000002", "newpass99"));
        UserConfig.getInstance().clearHistory();
        assertFalse("the old one is refused", logsIn("13800000002", "123456a"));
        // The refused login ends on the wrong-password toast.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        // Started directly with an explicit intent instead of from the login screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetVerCodeActivity.class);
        GetVerCodeActivity getCode = Robolectric.buildActivity(GetVerCodeActivity.class, intent).setup().get();
        type(getCode, R.id.et_input_phone, "13800000001");
        tap(getCode.findViewById(R.id.btn_get_code));
        waitForNext(getCode);
        InputCodeActivity inputCode = next(getCode, InputCodeActivity.class);
        type(inputCode, R.id.et_input_code, "0000");
        tap(inputCode.findViewById(R.id.btn_next));
        waitForToast("验证码错误");
        // After the wrong-code toast, the code screen has started nothing.
        assertNull(shadowOf(inputCode).peekNextStartedActivity());

        // An unknown number gets no code.
        type(getCode, R.id.et_input_phone, "13899999999");
        // getCode is still open behind the code screen, so the second request comes from the same
        // screen.
        tap(getCode.findViewById(R.id.btn_get_code));
        waitForToast("该手机号未注册");
    }

    // messages
    @Test
    public void messagesAreListedAndOpenWhatTheyAreAbout() {
        MainActivity main = logIn("13800000001", "123456a");
        View me = me(main);
        tap(me.findViewById(R.id.fl_msg));
        AllMsgActivity messages = next(main, AllMsgActivity.class);
        RecyclerView list = messages.findViewById(R.id.swipe_target);
        // At least three rows from the server must be bound before their texts are read.
        waitUntil("the messages", () -> list.getAdapter().getItemCount() >= 3);
        tap(list);
        List<String> shown = texts(list);
        // The row with the first title must come before the row with the second.
        assertTrue(shown.toString(), shown.indexOf("新客户分配") < shown.indexOf("系统通知"));
        assertTrue(shown.contains("您推送的会籍卡订单已支付"));

        // A message opens the screen it is about: the first one, member dynamics' first tab.
        list.getChildAt(0).performClick();
        // Taking the intent off the queue shows which screen the first row opens.
        Intent target = shadowOf(messages).getNextStartedActivity();
        assertEquals(MemberStateActivity.class.getName(), target.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check.
        assertEquals(0, target.getIntExtra("type", -1));

        // The listed ones are read; one more arrives meanwhile. Closing the list re-reads the count.
        JsonObject fresh = StandInServer.GSON.fromJson("{\"userid\":\"E1001\",\"title\":\"课程预约\",\"content\":\"新预约\","
                + "\"time\":\"2024-05-07 09:00:00\",\"type\":3,\"targetType\":7,\"masterId\":\"\",\"read\":false}", JsonObject.class);
        // Stored unread, so it is the only message the count can find after the list has marked
        // the others as read.
        server.add("messages", fresh);
        // The left text of the title bar acts as the back control.
        tap(messages.findViewById(R.id.title_left_text));
        assertTrue(messages.isFinishing());
        TextView badge = me.findViewById(R.id.tv_msg_no);
        // Polled, because the badge changes only once the count comes back from the server.
        waitUntil("the badge to show 1", () -> "1".equals(badge.getText().toString()));
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    // feedback
    @Test
    public void feedbackIsSent() {
        OpinionActivity opinion = fromMe("13800000001", R.id.item_feedback, OpinionActivity.class);
        type(opinion, R.id.et_opinion, "希望增加夜间课程");
        type(opinion, R.id.et_phone_no, "13700000000");
        tap(opinion.findViewById(R.id.btn_process_detail));
        waitUntil("the feedback is sent", opinion::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Reads the first stored feedback record and checks that it holds the text, the contact
        // and the logged-in user's id.
        JsonObject stored = server.coll("feedback").get(0).getAsJsonObject();
        assertEquals("希望增加夜间课程", StandInServer.str(stored, "content"));
        assertEquals("13700000000", StandInServer.str(stored, "contact"));
        assertEquals("E1001", StandInServer.str(stored, "userid"));
    }

    @Test
    public void anEmptyFeedbackIsRefused() {
        OpinionActivity opinion = fromMe("13800000001", R.id.item_feedback, OpinionActivity.class);
        // Counted first, so the last check shows nothing new was stored.
        int before = server.coll("feedback").size();
        assertFalse("empty: nothing to send", opinion.findViewById(R.id.btn_process_detail).isEnabled());
        // Typing and then clearing checks that the button turns off again, not only that it starts
        // off.
        type(opinion, R.id.et_opinion, "x");
        type(opinion, R.id.et_opinion, "");
        assertFalse("cleared: nothing to send", opinion.findViewById(R.id.btn_process_detail).isEnabled());
        assertEquals(before, server.coll("feedback").size());
    }

    // privacy
    @Test
    public void thePrivacyPolicyOpensFromTheAgreement() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The welcome screen shows the agreement as a DialogFragment under this tag; its dialog
        // holds the linked text.
        Dialog dialog = ((DialogFragment) welcome.getSupportFragmentManager()
                .findFragmentByTag("GzPrivacyAgreementUpdateDialog")).getDialog();
        TextView link = dialog.findViewById(R.id.layout_dialog_privacy_agreement_update_tv_touser);
        Spanned text = (Spanned) link.getText();
        // Clicks the first ClickableSpan in the agreement text directly, as a tap on that link
        // would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(link);
        PrivacyPolicyActivity policy = next(welcome, PrivacyPolicyActivity.class);

        String url = shadowOf((WebView) policy.findViewById(R.id.wv_load_page)).getLastLoadedUrl();
        // The policy page must come from the test server's address.
        assertTrue(url, url.startsWith(server.baseUrl()));
        // The page is fetched here because the WebView shadow only records the URL; its content
        // must contain the policy title.
        try (InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("隐私政策"));
        }
    }

    // password
    @Test
    public void passwordIsChanged() {
        ChangePassActivity change = fromMe("13800000003", R.id.item_update_pwd, ChangePassActivity.class);
        type(change, R.id.et_old_pwd, "123456a");
        type(change, R.id.et_new_pwd, "abcdef1");
        type(change, R.id.et_confirm_pwd, "abcdef1");
        tap(change.findViewById(R.id.btn_commit));
        waitUntil("the change", change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The server record now holds the new password.
        assertEquals("abcdef1", StandInServer.str(server.find("staff", "phone", "13800000003"), "password"));
        // Put back so the other tests can still log in with the shared password.
        server.find("staff", "phone", "13800000003").addProperty("password", "123456a");
    }

    @Test
    public void mismatchedOrWrongPasswordsAreRefused() {
        ChangePassActivity change = fromMe("13800000001", R.id.item_update_pwd, ChangePassActivity.class);
        // Requests to the update endpoint are counted first, so the mismatch can be shown to send
        // none.
        int sent = server.received("account/updatePassword").size();
        type(change, R.id.et_old_pwd, "123456a");
        type(change, R.id.et_new_pwd, "abcdef1");
        type(change, R.id.et_confirm_pwd, "abcdef2");
        tap(change.findViewById(R.id.btn_commit));
        // The mismatch is caught before any request, so the toast is checked at once, without
        // waiting.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing sent", sent, server.received("account/updatePassword").size());

        type(change, R.id.et_old_pwd, "wrong-old");
        // The confirmation matches the new password again, so only the wrong old password is left
        // to refuse.
        type(change, R.id.et_confirm_pwd, "abcdef1");
        tap(change.findViewById(R.id.btn_commit));
        waitForToast("原密码错误");
        assertFalse(change.isFinishing());
        // The stored password is unchanged after the refusal.
        assertEquals("123456a", StandInServer.str(server.find("staff", "phone", "13800000001"), "password"));
    }

    // phone
    @Test
    public void phoneNumberIsChangedWithTheSmsCode() {
        ChangeTelActivity change = fromMe("13800000002", R.id.item_update_phone, ChangeTelActivity.class);
        type(change, R.id.et_password, "123456a");
        type(change, R.id.et_new_phone, "13912345678");
        tap(change.findViewById(R.id.btn_next));
        waitForNext(change);
        VCodeIdActivity vcode = next(change, VCodeIdActivity.class);
        // The hint masks the new number, keeping its first three and last four digits.
        assertEquals("短信验证码已发送到139****5678, 请注意查收。", text(vcode, R.id.tv_send_tel));
        type(vcode, R.id.et_send_tel, smsCode("13912345678"));
        tap(vcode.findViewById(R.id.btn_send));
        waitUntil("the change", vcode::isFinishing);
        // Both the server record and the locally stored user info must show the new number.
        assertEquals("13912345678", StandInServer.str(server.find("staff", "userid", "E1002"), "phone"));
        assertEquals("13912345678", UserConfig.getInstance().getUserinfo().getPhone());
        // Restores the number so the other tests still find this account.
        server.find("staff", "userid", "E1002").addProperty("phone", "13800000002");
    }

    @Test
    public void aWrongPasswordGetsNoCode() {
        ChangeTelActivity change = fromMe("13800000001", R.id.item_update_phone, ChangeTelActivity.class);
        type(change, R.id.et_password, "nope-nope");
        type(change, R.id.et_new_phone, "13912345670");
        tap(change.findViewById(R.id.btn_next));
        waitForToast("密码错误");
        // No validation request reached the server, so no code was sent.
        assertNull(server.lastReceived("account/updateMobile/validateMobileAndSendVcode"));
    }

    // about
    @Test
    public void aboutShowsTheAppAndItsVersion() {
        AboutActivity about = fromMe("13800000001", R.id.item_about, AboutActivity.class);
        // Texts of the whole window, so the name and version count wherever they are laid out.
        List<String> shown = texts(about.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(about.getString(R.string.app_name)));
        assertTrue(shown.toString(), shown.contains("V1.0.0"));
    }

    // logout
    @Test
    public void logOutWipesTheUserAndOpensLogin() {
        MainActivity main = logIn("13800000001", "123456a");
        View me = me(main);
        // The me tab shows the user's name and role from the server.
        assertTrue(texts(me).containsAll(List.of("王敏", "会籍顾问")));
        tap(me.findViewById(R.id.btn_exit));
        // The exit tap opens a confirmation dialog, which is the latest one shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("退出当前账号", text(dialog.getWindow().getDecorView(), R.id.tv_back_tip));
        tap(dialog.findViewById(R.id.tv_back_ok));
        // Confirming finishes the main screen and clears the stored user id.
        assertTrue(main.isFinishing());
        assertNull(UserConfig.getInstance().getUserID());
        // The login intent is read from the application's queue of started activities.
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aCode100AnswerForcesALogout() {
        ChangePassActivity change = fromMe("13800000003", R.id.item_update_pwd, ChangePassActivity.class);
        JsonObject staff = server.find("staff", "userid", "E1003");
        // Removing the logged-in staff record makes the next request fail for this user; finally
        // puts the record back.
        server.coll("staff").remove(staff);
        try {
            type(change, R.id.et_old_pwd, "123456a");
            type(change, R.id.et_new_pwd, "abcdef1");
            type(change, R.id.et_confirm_pwd, "abcdef1");
            tap(change.findViewById(R.id.btn_commit));
            // A dialog must exist and contain the OK control, so an earlier dialog without that
            // control does not end the wait.
            waitUntil("the logout dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.layout_ok) != null);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(change.getString(R.string.tv_update_permission_content),
                    text(dialog.getWindow().getDecorView(), R.id.tv_content));
            tap(dialog.findViewById(R.id.layout_ok));
            // OK finishes the screen, clears the user id and starts login.
            assertTrue(change.isFinishing());
            assertNull(UserConfig.getInstance().getUserID());
            Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        } finally {
            server.coll("staff").add(staff);
        }
    }

    @Test
    public void aCode100AnswerToTheFeedbackLogsOutWithoutACrash() {
        OpinionActivity opinion = fromMe("13800000003", R.id.item_feedback, OpinionActivity.class);
        JsonObject staff = server.find("staff", "userid", "E1003");
        server.coll("staff").remove(staff);
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        List<Throwable> thrown = new ArrayList<>();
        // The test thread runs the main looper, so exceptions thrown during the logout are
        // collected here and reported by the final assertion instead of ending the test.
        main.setUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            type(opinion, R.id.et_opinion, "希望增加夜间课程");
            tap(opinion.findViewById(R.id.btn_process_detail));
            waitUntil("the logout dialog", () -> ShadowDialog.getLatestDialog().findViewById(R.id.layout_ok) != null);
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_ok));
            assertNull(UserConfig.getInstance().getUserID());
            assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
            assertTrue("thrown on the main looper: " + thrown, thrown.isEmpty());
        } finally {
            // Restores the handler and the staff record however the test ended.
            main.setUncaughtExceptionHandler(before);
            server.coll("staff").add(staff);
        }
    }

    // tracking, push
    @Test
    public void usageEventsReachTheTracker() {
        fromMe("13800000001", R.id.item_update_pwd, ChangePassActivity.class);
        // Waits for a tracked event whose action field names entry to the password screen, then
        // checks its category, name and user fields.
        waitUntil("the event", () -> !server.where("trackEvents", e -> "进入更改密码".equals(StandInServer.str(e, "e_a"))).isEmpty());
        JsonObject event = server.where("trackEvents", e -> "进入更改密码".equals(StandInServer.str(e, "e_a"))).get(0);
        assertEquals("城市健身", StandInServer.str(event, "e_c"));
        assertEquals("东城店", StandInServer.str(event, "e_n"));
        assertEquals("王敏", StandInServer.str(event, "uid"));
    }

    @Test
    public void aPushReachesThePushService() {
        // Limited to this app's package, so only the app's own services can match the action.
        Intent push = new Intent("cn.jiguang.user.service.action").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(push, 0);
        // Exactly one service must be declared for the action, and it must be this class.
        assertEquals(1, found.size());
        assertEquals(JpshService.class.getName(), found.get(0).serviceInfo.name);
        // Creating the service and starting it with the intent must not throw.
        Robolectric.buildService(JpshService.class, push).create().startCommand(0, 1);
    }

    @Test
    public void losingTheNetworkIsToldAndReported() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo wifi = cm.getActiveNetworkInfo();
        // With no active network, a connectivity broadcast must bring the failure toast and an off
        // state.
        shadowOf(cm).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitForToast("连接失败, 请检查网络设置");
        assertFalse(NetStateBroadcast.currentNetState());
        // Putting the saved network info back and broadcasting again must turn the state on.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitUntil("connected", NetStateBroadcast::currentNetState);
    }
}
