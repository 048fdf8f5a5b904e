/*
 * Covers the start of the app: the privacy-agreement dialog on the welcome screen, where agreeing
 * leads on and disagreeing closes the screen. It also covers a stored user skipping login, the
 * login button being enabled only with both fields filled, a wrong password being refused, and the
 * main screen's four tabs after a successful login. privacyDialog looks up the agreement dialog
 * fragment by its tag.
 */
package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.mitebex.ldd.user.modules.login.LoginActivity;
import com.mitebex.ldd.user.modules.welcome.WelcomeActivity;
import com.mitebex.ldd.user.usermanager.UserConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Start with the privacy agreement, password login and the main screen's tabs. */
public class StartTest extends AppTest {

    /**
     * Null when the agreement fragment was never added, which is how a start without the question
     * shows.
     */
    private static Dialog privacyDialog(WelcomeActivity welcome) {
        DialogFragment f = (DialogFragment) welcome.getSupportFragmentManager()
                .findFragmentByTag("GzPrivacyAgreementUpdateDialog");
        return f == null ? null : f.getDialog();
    }

    @Test
    public void firstStartAsksForTheAgreementThenOpensLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = privacyDialog(welcome);
        assertNotNull("the agreement dialog shows", dialog);
        // The user-agreement text must be filled in, shown by its 《 mark.
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.layout_dialog_privacy_agreement_update_tv_touser)
                .contains("《"));
        tap(dialog.findViewById(R.id.layout_dialog_privacy_agreement_update_btn_agree));
        // Waits for a started activity, so next() has one to take.
        waitUntil("the login screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        next(welcome, LoginActivity.class);

        // Agreed once: the next start asks no more.
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The choice is remembered, so a second welcome screen in the same test adds no dialog.
        assertEquals(null, privacyDialog(again));
    }

    @Test
    public void disagreeingClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        tap(privacyDialog(welcome).findViewById(R.id.layout_dialog_privacy_agreement_update_btn_disagree));
        // Disagreeing finishes the welcome screen without starting any other activity.
        assertTrue(welcome.isFinishing());
        assertEquals(null, shadowOf(welcome).peekNextStartedActivity());
    }

    @Test
    public void aSavedUserGoesStraightToTheMainScreen() {
        logIn("13800000001", "123456a");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Even with a stored user, the agreement must be accepted first; after that, the login
        // screen is skipped.
        tap(privacyDialog(welcome).findViewById(R.id.layout_dialog_privacy_agreement_update_btn_agree));
        next(welcome, MainActivity.class);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.btn_login);
        // The button stays disabled until both fields have text.
        assertFalse("empty fields", button.isEnabled());
        ((TextView) login.findViewById(R.id.et_username)).setText("13800000001");
        assertFalse("no password", button.isEnabled());
        ((TextView) login.findViewById(R.id.et_password)).setText("wrong-pw");
        assertTrue(button.isEnabled());
        // performClick is used directly because the button was already checked to be enabled.
        button.performClick();
        waitUntil("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // A refused login stores no user, so the ID stays null.
        assertEquals(null, UserConfig.getInstance().getUserID());
    }

    @Test
    public void loginSavesTheUserAndShowsFourTabs() {
        MainActivity main = logIn("13800000001", "123456a");
        // The logged-in employee's ID and name are kept in the UserConfig singleton.
        assertEquals("E1001", UserConfig.getInstance().getUserID());
        assertEquals("王敏", UserConfig.getInstance().getUserinfo().getUsername());

        LinearLayout tabs = main.findViewById(R.id.ll_main_tabs);
        assertEquals(4, tabs.getChildCount());
        assertEquals("工作", ((TextView) tabs.getChildAt(1)).getText().toString());
        ViewPager pager = main.findViewById(R.id.vp_main);
        // The main screen starts on tab 1, the "工作" tab, not on the first tab.
        assertEquals(1, pager.getCurrentItem());
        // Clicking a tab moves the pager and moves the selected state from the old tab to the new
        // one.
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(3).isSelected());
        assertFalse(tabs.getChildAt(1).isSelected());
    }
}
