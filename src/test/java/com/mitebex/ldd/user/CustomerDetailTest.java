package com.mitebex.ldd.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandInServer.str;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.modules.add.ui.ContractRecordActivity;
import com.mitebex.ldd.user.modules.usrquery.detail.MemberQueryUserDetailActivity;
import com.mitebex.ldd.user.modules.work.bean.CustomerBean;
import com.mitebex.ldd.user.modules.work.face.MemberFaceProcessActivity;
import com.mitebex.ldd.user.modules.work.ui.EditUserDetailMsgActivity;
import com.mitebex.ldd.user.modules.work.ui.ImageViewActivity;
import com.mitebex.ldd.user.modules.work.ui.MembershipPurposeListActivity;
import com.mitebex.ldd.user.modules.work.ui.SignContractActivity;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;
import com.mitebex.ldd.user.modules.work.ui.UserDetailMsgActivity;
import com.mitebex.ldd.user.view.NetDialog;
import com.mitebex.ldd.user.modules.schedule.ui.AddContractRecordActivity;
import com.mitebex.ldd.user.modules.work.ui.CourseDetailActivity;
import com.mitebex.ldd.user.modules.work.ui.CourseListActivity;
import com.mitebex.ldd.user.modules.work.ui.CourseProduceActivity;
import com.mitebex.ldd.user.modules.work.ui.FeelingDetailActivity;
import com.mitebex.ldd.user.modules.work.ui.IntoStoredListActivity;
import com.mitebex.ldd.user.modules.work.ui.MembershipContractListActivity;
import com.mitebex.ldd.user.modules.work.ui.MembershipDetailActivity;
import com.mitebex.ldd.user.modules.work.ui.MembershipListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A customer's detail, profile, signing, photo, contact records, cards, visits,
 * courses, call and face photo, against the stand-in server.
 */
public class CustomerDetailTest extends AppTest {

    /** Every text the user sees under {@code v}, joined. */
    static String shown(View v) {
        // Depth-first text dump of the tree under v. Each visible TextView's text, including
        // buttons and edit fields, is followed by '|', so visible "A" and "B" give "A|B|".
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }


    private static void collect(View v, StringBuilder sb) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, so hidden
        // text never counts as shown.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            // Children are visited in child-index order, so the dump's order follows the layout
            // order of siblings.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    static String shown(Activity a) {
        // The decor view is the window's root, so this takes in the title bar and the content.
        return shown(a.getWindow().getDecorView());
    }

    /** Starts {@code type} with the extras a caller puts in (key, value pairs), as that caller does. */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        // Extras are read as key, value pairs, so their count must be even, because an odd count
        // reads past the array end. Every value is put as a String.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        // setup() runs the activity through create, start and resume, so its first requests are
        // already under way when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void waitShown(Activity a, String text) {
        waitUntil("\"" + text + "\" on " + a.getClass().getSimpleName(), () -> shown(a).contains(text));
    }

    /** The first visible view under {@code v} whose text is {@code text}. */
    static View withText(View v, String text) {
        // Matches only visible views, in the same order as collect, and returns the first hit, so
        // duplicate labels resolve to the earliest one in child order.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the whole text, so "季卡" does not match "西城年卡" even though the
        // latter contains it.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = withText(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** The list row (a RecyclerView's item) that holds {@code v}. */
    static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // v must lie somewhere under a RecyclerView. The view returned is the RecyclerView's
        // direct child, which is the row that takes the tap.
        return v;
    }

    /** Taps the row {@code text} of the bottom menu that is showing. */
    static void tapMenu(String text) {
        // The shadow application keeps the latest PopupWindow, so this reaches the menu that the
        // last tap opened.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("a menu shows", menu != null && menu.isShowing());
        View row = withText(menu.getContentView(), text);
        // On a miss, the failure message includes all text the menu shows.
        assertTrue("menu row " + text + " in " + shown(menu.getContentView()), row != null);
        tap(row);
    }

    /**
     * Opens the customer detail with the intent a row of the customer list (ContractRecordActivity,
     * "sort" mode) sends, after the app state that row sets.
     */
    static UserBaseInfoActivity detail(String id, String member, String status) {
        // These singleton fields stay set after the call, so every later screen in the same test
        // sees store S01 and the "customer" jump value.
        ApplicationInfo app = ApplicationInfo.getInstance();
        app.mStoreId = "S01";
        app.jumpCustomer = "customer";
        CustomerBean row = new CustomerBean();
        row.id = id;
        row.member = member;
        row.memberStatus = status;
        row.advisorId = "E1701";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBaseInfoActivity.class)
                .putExtra("id", id).putExtra("member", member).putExtra("fromType", "sort").putExtra("staus", status)
                .putExtra("store", "S01").putExtra("adviserId", "E1701").putExtra("customer_data", row)
                .putExtra("push_order", "push_order_member").putExtra("push_order_my_customer", false);
        // The extra key "staus" is used exactly as written, together with the full CustomerBean
        // and the adviser E1701 that the row also carries.
        return openWith(UserBaseInfoActivity.class, intent);
    }

    static <T extends Activity> T openWith(Class<T> type, Intent intent) {
        // Same as open, but for an intent that is already built, such as one captured from
        // getNextStartedActivityForResult.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A 320×240 photo file (as wide as the image viewer), as the gallery or camera leaves it. */
    static File photo(String name) throws IOException {
        // Written to the app cache directory. A second call with the same name overwrites the
        // file.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(jpeg());
        }
        return f;
    }

    static byte[] jpeg() {
        // A solid 320×240 bitmap. The head-photo test later checks for these same dimensions after
        // the upload and download.
        Bitmap b = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 90. The bytes feed both the gallery file and the shadowed camera's shot.
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** The device's camera: a shot is the photo it takes. */
    @Implements(Camera.class)
    public static class ShotCamera extends ShadowCamera {
        /**
         * Any takePicture call answers at once through the jpeg callback only, passing the 320×240
         * JPEG bytes and a null Camera. The shutter and raw callbacks are ignored.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(jpeg(), null);
        }
    }

    // ---- the detail ----

    @Test
    public void aCustomerRowOpensTheDetailWithProfileRecordsCardsAndCourses() {
        ContractRecordActivity list = tile(logIn("13800000001", "123456a"), "会籍客户管理", ContractRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        waitUntil("the customers", () -> rows.getChildCount() > 0);
        tap(rows.getChildAt(0));
        // peek leaves the started intent queued, so next(list, …) below can still open it. Reading
        // it first gives the id of the tapped row.
        Intent row = shadowOf(list).peekNextStartedActivity();
        // The expected customer is looked up by the id the row actually sent, so the test does not
        // depend on which customer the list puts first.
        JsonObject first = server.find("customers", "id", row.getStringExtra("id"));
        UserBaseInfoActivity opened = next(list, UserBaseInfoActivity.class);
        waitShown(opened, str(first, "name"));
        assertTrue(shown(opened).contains(str(first, "memberStatus")));

        // A richer customer, opened the same way.
        UserBaseInfoActivity detail = detail("CU701", "MB701", "正式会员");
        // The contact-record text appears last, after the profile loads, so it is the signal that
        // the page has filled.
        waitShown(detail, "约了周末体测");
        String seen = shown(detail);
        assertTrue(seen, seen.contains("林可欣") && seen.contains("正式会员") && seen.contains("韩雪") && seen.contains("1990-06-12"));
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        // The pager's second page holds the cards, visits and courses sections. It is awaited
        // through a course name and then checked for two card names and a store.
        waitShown(detail, "私教减脂");
        seen = shown(detail);
        assertTrue(seen, seen.contains("年卡") && seen.contains("七天体验卡") && seen.contains("西城店"));
    }

    // ---- profile ----

    @Test
    public void theFullProfileIsEditedAndSavedKeepingThePhoneVisit() {
        logIn("13800000001", "123456a");
        // An empty member value marks a customer who is not yet a member, matching the status
        // "新客户".
        UserBaseInfoActivity detail = detail("CU702", "", "新客户");
        waitShown(detail, "邓子轩");
        tap(detail.findViewById(R.id.tv_look_detail));
        UserDetailMsgActivity profile = next(detail, UserDetailMsgActivity.class);
        String seen = shown(profile);
        // The profile shows the phone, the source "路过" and "是" for the phone visit before any
        // edit.
        assertTrue(seen, seen.contains("13920000702") && seen.contains("路过") && seen.contains("是"));
        tap(profile.findViewById(R.id.title_right_text));
        EditUserDetailMsgActivity edit = next(profile, EditUserDetailMsgActivity.class);
        // The edit screen stores its list of sources in the private field PLANETSRESOURCE. The
        // test waits until that field is non-null before opening the source wheel.
        waitUntil("the sources", () -> {
            try {
                java.lang.reflect.Field sources = EditUserDetailMsgActivity.class.getDeclaredField("PLANETSRESOURCE");
                sources.setAccessible(true);
                return sources.get(edit) != null;
            } catch (ReflectiveOperationException e) {
                // A renamed or missing field fails the test at once instead of waiting.
                throw new AssertionError(e);
            }
        });
        // Every edit row holds an inner field with the same id et_right_title, so the row is found
        // first and the field inside it second.
        TextView wx = edit.findViewById(R.id.item_edit_wx).findViewById(R.id.et_right_title);
        wx.setText("dzx702");
        tap(edit.findViewById(R.id.item_edit_resource));
        Dialog wheel = ShadowDialog.getLatestDialog();
        // The wheel's row "网络" is tapped by text, and the server later records IS3 for it.
        tap(withText(wheel.getWindow().getDecorView(), "网络"));
        tap(wheel.findViewById(R.id.sure_btn));
        tap(edit.findViewById(R.id.btn_submit));
        waitUntil("saved", edit::isFinishing);
        JsonObject c = server.find("customers", "id", "CU702");
        assertEquals("dzx702", str(c, "weixin"));
        assertEquals("IS3", str(c, "infosource"));
        // The phone-visit flag keeps its stored "1", shown as "是", even though the form was edited
        // and saved.
        assertEquals("1", str(c, "isTellin"));
    }

    // ---- unsign ----

    @Test
    public void aSignedCustomerIsUnsignedAndASecondTryIsRefused() {
        logIn("13800000001", "123456a");
        UserBaseInfoActivity detail = detail("CU703", "MB703", "签约客户");
        waitShown(detail, "彭雨桐");
        tap(detail.findViewById(R.id.tv_look_detail));
        UserDetailMsgActivity profile = next(detail, UserDetailMsgActivity.class);
        tap(profile.findViewById(R.id.btn_unbind));
        // Finishing the profile screen is the sign that the unsign request succeeded.
        waitUntil("unsigned", profile::isFinishing);
        assertEquals("新客户", str(server.find("customers", "id", "CU703"), "memberStatus"));
        // Checks every shown dialog for a NetDialog that is still open. A dialog's context wraps
        // the activity, so the base context is compared with the profile screen.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("the loading dialog is closed", d instanceof NetDialog && d.isShowing()
                    && ((android.content.ContextWrapper) d.getContext()).getBaseContext() == profile);
        }

        // The profile rows still say 签约客户 until the detail reloads: the server refuses.
        UserDetailMsgActivity stale = open(UserDetailMsgActivity.class, "id", "CU703");
        // A fresh profile of the same customer still offers unsigning. The server now holds "新客户"
        // and answers with a refusal.
        tap(stale.findViewById(R.id.btn_unbind));
        // The refusal appears in a dialog rather than a toast, so the latest dialog's text is
        // polled for "解约失败".
        waitUntil("the refusal", () -> shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("解约失败"));
        // After a refused unsign, the screen stays open.
        assertFalse(stale.isFinishing());
    }

    // ---- signing ----

    @Test
    public void aNewCustomerIsSignedAfterABadIdNumberIsRefused() {
        logIn("13800000001", "123456a");
        UserBaseInfoActivity detail = detail("CU704", "", "新客户");
        waitShown(detail, "曾可");
        // The top-right image opens the bottom menu, and its row "签约" starts signing.
        tap(detail.findViewById(R.id.right_image));
        tapMenu("签约");
        SignContractActivity sign = next(detail, SignContractActivity.class);
        waitShown(sign, "曾可");
        Button submit = sign.findViewById(R.id.btn_process_detail);

        tap(sign.findViewById(R.id.item_membership_card));
        MembershipPurposeListActivity cards = next(sign, MembershipPurposeListActivity.class);
        waitShown(cards, "季卡");
        // The card list must not offer "西城年卡" for this customer.
        assertFalse(shown(cards).contains("西城年卡"));
        tap(rowOf(withText(cards.getWindow().getDecorView(), "季卡")));
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed back to the signing screen by hand.
        shadowOf(sign).receiveResult(shadowOf(sign).getNextStartedActivityForResult().intent,
                shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());

        TextView idNo = sign.findViewById(R.id.item_card_no).findViewById(R.id.et_right_title);
        idNo.setText("12345");
        sign.getWindow().getDecorView().requestLayout();
        // A 5-digit id number is rejected with a toast. The test polls for it because the check
        // runs after the layout pass that was just requested.
        waitUntil("the id check", () -> "您输入的身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));
        // The stored birthday lies in the future: signing stays off until a real one is picked.
        idNo.setText("110101199003070019");
        sign.getWindow().getDecorView().requestLayout();
        // Running the main looper's pending work lets the id check finish before the button state
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A valid 18-digit id still leaves submit disabled, because the stored birthday is later
        // than today.
        assertFalse(submit.isEnabled());
        tap(sign.findViewById(R.id.item_birth));
        Dialog dates = ShadowDialog.getLatestDialog();
        // Picking the year row "1990年" and confirming sets a past birthday, which enables submit.
        tap(withText(dates.getWindow().getDecorView(), "1990年"));
        tap(dates.findViewById(R.id.view_date_ok));
        assertTrue(submit.isEnabled());
        tap(submit);
        waitUntil("signed", sign::isFinishing);
        JsonObject c = server.find("customers", "id", "CU704");
        assertEquals("签约客户", str(c, "memberStatus"));
        // MT2 is the type the server stores for the picked "季卡" row.
        assertEquals("MT2", str(c, "membershipType"));
        assertEquals("110101199003070019", str(c, "idcode"));
        // Only the year is checked, because the month and day come from the picker's defaults.
        assertTrue(str(c, "birthday").startsWith("1990-"));
    }

    // ---- head photo ----

    @Test
    public void aHeadPhotoFromTheGalleryIsUploadedAndShown() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        logIn("13800000001", "123456a");
        UserBaseInfoActivity detail = detail("CU701", "MB701", "正式会员");
        waitShown(detail, "林可欣");
        tap(detail.findViewById(R.id.iv_user_header));
        tapMenu("从手机相册中选择");
        // A confirmation dialog comes before the gallery pick, and its OK row starts the pick
        // intent.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_ok));
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Both counts are taken before the result is delivered, so any increase below comes from
        // this upload and this reload.
        int before = server.coll("photos").size();
        int loads = server.received("customer/memberDetailV120").size();
        // The picked image comes back as a file: URI pointing to the JPEG written in the cache.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("face.jpg"))));
        waitUntil("the upload", () -> server.coll("photos").size() == before + 1);
        String stored = str(server.find("customers", "id", "CU701"), "headPhoto");
        // The stored photo name begins with "avatar_" and the customer id, followed by a part that
        // varies.
        assertTrue(stored, stored.startsWith("avatar_CU701_"));

        waitUntil("the reload", () -> server.received("customer/memberDetailV120").size() > loads);
        // A fixed 1500 ms of wall-clock time is waited out after the reload request reaches the
        // server, so the later check of img_url sees the stored name.
        long answered = System.currentTimeMillis() + 1500;
        waitUntil("the reloaded detail", () -> System.currentTimeMillis() > answered);
        tap(detail.findViewById(R.id.iv_user_header));
        tapMenu("查看照片");
        ImageViewActivity image = next(detail, ImageViewActivity.class);
        // The image viewer receives a URL that ends with the stored photo name.
        assertTrue(image.getIntent().getStringExtra("img_url").endsWith(stored));
        ImageView shownPhoto = image.findViewById(R.id.iv_user_header);
        // The image loads asynchronously, so the test waits for a bitmap 240 high and then checks
        // that it is 320 wide, the size of the uploaded JPEG.
        waitUntil("the photo shown", () -> shownPhoto.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) shownPhoto.getDrawable()).getBitmap().getHeight() == 240);
        assertEquals(320, ((BitmapDrawable) shownPhoto.getDrawable()).getBitmap().getWidth());
    }

    // ---- call / text ----

    @Test
    public void theCustomerIsCalledAndTextedFromTheDetail() {
        logIn("13800000001", "123456a");
        UserBaseInfoActivity detail = detail("CU701", "MB701", "正式会员");
        waitShown(detail, "林可欣");
        tap(detail.findViewById(R.id.iv_call));
        Intent dial = shadowOf(detail).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in, and the URI carries the
        // customer's phone.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13920000701", dial.getDataString());
        // 会员详情 opens the member query's detail of the same record, which texts the customer.
        tap(detail.findViewById(R.id.btn_member_query_detail));
        MemberQueryUserDetailActivity member = next(detail, MemberQueryUserDetailActivity.class);
        waitShown(member, "林可欣");
        // The text-message button of the member detail uses the same phone in an smsto: URI.
        tap(member.findViewById(R.id.amqud_header_btn_sms));
        Intent sms = shadowOf(member).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13920000701", sms.getDataString());
    }

    // ---- face photo ----

    @Test
    @Config(shadows = ShotCamera.class)
    public void aFacePhotoIsTakenCompressedAndUploaded() {
        // The camera permission is granted before the camera screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        logIn("13800000001", "123456a");
        UserBaseInfoActivity detail = detail("CU701", "MB701", "正式会员");
        waitShown(detail, "林可欣");
        tap(detail.findViewById(R.id.iv_user_header));
        tapMenu("拍照");
        // The capture intent that the detail would start is taken from the queue and opened by
        // hand, since Robolectric does not launch it.
        Intent capture = shadowOf(detail).getNextStartedActivityForResult().intent;
        MemberFaceProcessActivity camera = openWith(MemberFaceProcessActivity.class, capture);
        // With ShotCamera in place, the shot's bytes arrive synchronously.
        tap(camera.findViewById(R.id.jcamera_capture));
        waitUntil("the photo handed back", camera::isFinishing);
        Intent result = shadowOf(camera).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        File compressed = new File(result.getStringExtra("compress_img_local_path"));
        // Both a compressed copy and the original must exist as files at the paths returned in the
        // result.
        assertTrue(compressed.isFile() && new File(result.getStringExtra("original_img_local_path")).isFile());
        int before = server.coll("photos").size();
        // The result is handed back to the detail, and the upload is confirmed by one more stored
        // photo and a new avatar name.
        shadowOf(detail).receiveResult(capture, Activity.RESULT_OK, result);
        waitUntil("the upload", () -> server.coll("photos").size() == before + 1
                && str(server.find("customers", "id", "CU701"), "headPhoto").startsWith("avatar_CU701_"));
    }

    // ---- contact records ----

    @Test
    public void contactRecordsAreListedAndOneIsAdded() {
        logIn("13800000001", "123456a");
        // The detail's contact card "more" sends the customer's id as "member".
        MembershipContractListActivity list = open(MembershipContractListActivity.class, "member", "CU701");
        waitShown(list, "约了周末体测");
        tap(list.findViewById(R.id.title_right_text));
        AddContractRecordActivity add = next(list, AddContractRecordActivity.class);
        ((TextView) add.findViewById(R.id.et_record)).setText("聊了私教课，下周再约");
        // This marks the contact as valid, which the server stores as result "1".
        tap(add.findViewById(R.id.rb_contract_val));
        tap(add.findViewById(R.id.btn_process_detail));
        waitUntil("the record saved", add::isFinishing);
        // get(0) throws if no record with that text was saved.
        JsonObject saved = server.where("contactRecords", k -> "聊了私教课，下周再约".equals(str(k, "contactContent"))).get(0);
        assertEquals("1", str(saved, "result"));
        // The record carries the logged-in user's id E1001, not the customer's adviser E1701.
        assertEquals("E1001", str(saved, "userid"));

        MembershipContractListActivity again = open(MembershipContractListActivity.class, "member", "CU701");
        // Reopening the list shows the new record among those loaded from the server.
        waitShown(again, "聊了私教课，下周再约");
    }

    @Test
    public void aContactRecordNeedsTextAndAResult() {
        logIn("13800000001", "123456a");
        // The request count is taken first, so the final equality proves that neither refused tap
        // sent anything.
        int sent = server.received("schedule/addContactRecord").size();
        AddContractRecordActivity add = open(AddContractRecordActivity.class, "memberid", "CU702", "flag", "jump");
        tap(add.findViewById(R.id.btn_process_detail));
        // The first tap, made with empty text, stops at the text check.
        assertEquals("请填写联系记录", ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(R.id.et_record)).setText("到店参观");
        tap(add.findViewById(R.id.btn_process_detail));
        // With text but no validity choice, the second check refuses.
        assertEquals("请选择联系是否有效", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(sent, server.received("schedule/addContactRecord").size());
    }

    // ---- cards ----

    @Test
    public void membershipCardsAndACardsDetail() {
        logIn("13800000001", "123456a");
        // As the member query's detail sends it (id only).
        MembershipListActivity list = open(MembershipListActivity.class, "id", "MB701");
        waitShown(list, "三十次卡");
        // An expired card is listed with the label "已到期".
        assertTrue(shown(list).contains("已到期"));
        View row = ((ViewGroup) list.findViewById(R.id.swipe_target)).getChildAt(0);
        tap(row);
        MembershipDetailActivity detail = next(list, MembershipDetailActivity.class);
        waitShown(detail, "年卡");
        assertTrue(shown(detail).contains("续卡优惠"));
        // The first row opens card BC701, and that id is what the detail request sent.
        assertEquals("BC701", server.lastReceived("customer/buyMembershipDetail").info().get("id").getAsString());
    }

    @Test
    public void anExperienceCardsDetail() {
        logIn("13800000001", "123456a");
        FeelingDetailActivity detail = open(FeelingDetailActivity.class, "cardId", "EX701");
        waitShown(detail, "七天体验卡");
        // The experience card's detail is requested under the key cardId.
        assertEquals("EX701", server.lastReceived("customer/buyMembershipDetail").f("cardId"));
    }

    /** An experience card's afternoon registration time is shown on the 24-hour clock. */
    @Test
    public void anExperienceCardsAfternoonTime() {
        logIn("13800000001", "123456a");
        // deepCopy leaves the stored EX701 unchanged. The copy gets a fresh id and an afternoon
        // time.
        JsonObject card = server.find("experienceCards", "id", "EX701").deepCopy();
        card.addProperty("id", server.newId());
        card.addProperty("regdate", "2023-02-20 15:30");
        server.add("experienceCards", card);
        // A 15:30 time must show unchanged, so a 12-hour form such as 03:30 would fail.
        waitShown(open(FeelingDetailActivity.class, "cardId", str(card, "id")), "2023-02-20 15:30");
    }

    // ---- visits ----

    @Test
    public void storeVisitsAreListedNewestFirst() {
        logIn("13800000001", "123456a");
        IntoStoredListActivity list = open(IntoStoredListActivity.class, "id", "MB701");
        waitShown(list, "西城店");
        String seen = shown(list);
        // The newer visit dated 2024-05-03 must come before 2024-05-01 in the visible text.
        assertTrue(seen.indexOf("2024-05-03") < seen.indexOf("2024-05-01"));
    }

    // ---- courses ----

    @Test
    public void coursesACourseAndItsProduct() {
        logIn("13800000001", "123456a");
        CourseListActivity list = open(CourseListActivity.class, "id", "MB701");
        waitShown(list, "私教减脂");
        // The course row shows the count of remaining sessions.
        assertTrue(shown(list).contains("还剩17节"));
        tap(((ViewGroup) list.findViewById(R.id.swipe_target)).getChildAt(0));
        CourseDetailActivity detail = next(list, CourseDetailActivity.class);
        waitShown(detail, "高级教练");
        tap(detail.findViewById(R.id.item_course_product));
        CourseProduceActivity product = next(detail, CourseProduceActivity.class);
        waitShown(product, "以有氧和力量结合");
    }

    /** A course of MB701 opened in the change-coach mode that the coach tile's member list sets. */
    private static CourseDetailActivity courseToChange(String buyId) {
        logIn("13800000001", "123456a");
        // The singleton flag is set before the activity is created, so the change-coach action is
        // available from its title bar.
        ApplicationInfo.getInstance().jumpReplaceCoach = "replace_coach";
        return open(CourseDetailActivity.class, "buyid", buyId, "id", "MB701");
    }

    /** From the coach tile's member list (which sets the change-coach mode) to a course's coach change. */
    @Test
    public void aCoursesCoachIsChanged() {
        CourseDetailActivity detail = courseToChange("CO701");
        waitShown(detail, "李强");
        tap(detail.findViewById(R.id.title_right_text));
        // The coach picker is a DialogFragment found by its tag, and its dialog's window holds the
        // coach list.
        android.app.DialogFragment picker = (android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("BottomMenuFragment");
        View list = picker.getDialog().getWindow().getDecorView();
        waitUntil("the coaches", () -> shown(list).contains("马骁"));
        tap(rowOf(withText(list, "李强")));
        // Picking the current coach is refused with a toast and leaves the picker open.
        assertEquals("不能选择当前的教练", ShadowToast.getTextOfLatestToast());
        tap(rowOf(withText(list, "马骁")));
        // Confirming the other coach sends the change, and the server then holds coach id E1702
        // for CO701.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_confirm));
        waitUntil("the change", () -> "E1702".equals(str(server.find("courseOrders", "id", "CO701"), "coachId")));
        waitShown(detail, "马骁");
    }

    @Test
    public void anExpiredCoursesCoachCannotBeChanged() {
        CourseDetailActivity detail = courseToChange("CO702");
        waitShown(detail, "已过期");
        tap(detail.findViewById(R.id.title_right_text));
        // For an expired course, a dialog explains the refusal instead of the picker opening.
        assertTrue(shown(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("不能为过期的课程更换教练"));
        // No picker fragment was added.
        assertEquals(null, detail.getFragmentManager().findFragmentByTag("BottomMenuFragment"));
    }
}
