/*
 * Drives the mine tab and the screens it opens through the full app, checking what is shown and
 * what the store holds afterwards. Most tests log in through mine or mineOf, which set main and
 * return the tab's view once its header has loaded, then open screens with open and answer the
 * system side by hand: answerPermission for permission prompts, answerGallery and picture for
 * picked images, assertCropShown for the crop screen. Some tests touch process-wide state: the
 * GPSUtils singleton, the province list in MemoryData and the server.url property.
 * likeRowOfAGoneAccountShowsNobody binds IlikeWhoAdapter on a bare list instead.
 */
package com.fenrotra.mine;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import backend.Store;

import com.fenrotra.AppTestBase;
import com.fenrotra.R;
import com.fenrotra.adapter.IlikeWhoAdapter;
import com.fenrotra.bean.AreaAllBean;
import com.fenrotra.model.bean.IlikeWhoBean;
import com.fenrotra.ui.activity.CertificationActivity;
import com.fenrotra.ui.activity.ChangePasswordActivity;
import com.fenrotra.ui.activity.FlashActivity;
import com.fenrotra.ui.activity.HeadSettingActivity;
import com.fenrotra.ui.activity.IlikeWhoActivity;
import com.fenrotra.ui.activity.LoginActivity;
import com.fenrotra.ui.activity.MainActivity;
import com.fenrotra.ui.activity.PersonInfoActivity;
import com.fenrotra.ui.activity.RechargeMemberActivity;
import com.fenrotra.ui.fragment.mine.child.MineFragment;
import com.fenrotra.utils.GPSUtils;
import com.fenrotra.utils.MemoryData;
import com.fenrotra.utils.SpUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.sun.net.httpserver.HttpServer;
import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.UCropView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The mine tab and the screens it opens. */
public class MineTest extends AppTestBase {

    /**
     * Set by mineOf; it is the activity that starts the tab's screens, read by open and the answer
     * helpers.
     */
    private MainActivity main;

    private static void grant(String... permissions) {
        // Granted at the application level, so later permission checks anywhere in the app see
        // them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Logs in (location granted unless asked not to) and opens the mine tab; returns its view. */
    private View mine(String phone, boolean location) {
        // Without this grant the tab asks for location, which
        // refusedLocationIsNotSentAndRemembered answers.
        if (location) grant(Manifest.permission.ACCESS_FINE_LOCATION);
        return mineOf(loginToMain(phone, "secret1"));
    }

    private View mineOf(MainActivity activity) {
        main = activity;
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        // The tagged fragment is a container; MineFragment is the first fragment in its child
        // manager and its view holds the header.
        Fragment root = main.getSupportFragmentManager().findFragmentByTag("mine");
        View view = ((MineFragment) root.getChildFragmentManager().getFragments().get(0)).getView();
        // An empty name means the profile has not arrived yet.
        waitFor("header", () -> text(view, R.id.mine_name).length() > 0);
        return view;
    }

    private <T extends Activity> T open(View mine, int row, Class<T> cls) {
        mine.findViewById(row).performClick();
        idle();
        // Hands back the cls screen that main started, through next.
        return next(main, cls);
    }

    /** A 400x300 PNG picture in the cache dir, as a gallery would hand it back. */
    private static Intent picture(Context c, String name) throws Exception {
        File png = new File(c.getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // A solid colour is enough: only sizes are checked after cropping.
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG ignores the quality value, so the file is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(png));
    }

    /** Avatar, then 从相册选择. */
    private void tapPhoto(View mine) {
        mine.findViewById(R.id.mine_headview).performClick();
        idle();
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.popup_photo).performClick();
        idle();
    }

    /** The gallery's answer, then the clip screen's OK. */
    private void clipPicked() throws Exception {
        answerGallery(main);
        HeadSettingActivity clip = next(main, HeadSettingActivity.class);
        idle();
        clip.findViewById(R.id.tv_ok).performClick();
        waitFor("clip closed", () -> clip.isFinishing());
    }

    private static void answerGallery(Activity a) throws Exception {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // The pick goes through a chooser; the answer is fed back to that same intent.
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picture(a, "pick.png"));
    }

    /** Answers the last permission request of the activity. */
    private static void answerPermission(Activity a, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        ShadowActivity.IntentForResult asked = shadowOf(a).peekNextStartedActivityForResult();
        // When the request was paired with a started-for-result intent of the same code, that
        // intent is popped so later reads see only what comes after.
        if (asked != null && asked.requestCode == request.requestCode) shadowOf(a).getNextStartedActivityForResult();
        // Every requested permission gets the same result.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, result);
        // Granting before the callback lets code that rechecks the permission there find it
        // granted.
        if (result == PERMISSION_GRANTED) grant(request.requestedPermissions);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** Opens a picker by its row, sets its columns and submits. */
    private static void pick(Activity a, int row, int... values) {
        idle();
        a.findViewById(row).performClick();
        idle();
        pick(values);
    }

    /** An 18-character ID number with its ISO 7064 MOD 11-2 check character. */
    private static String idNumber(String first17) {
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * w[i];
        // Example: the digits 11010519900307123 weigh to 190, 190 % 11 = 3, and index 3 of the
        // table is 9, giving 110105199003071239.
        return first17 + "10X98765432".charAt(sum % 11);
    }

    // ------------------------------------------------------------------ screens

    @Test
    public void mineTabShowsProfileAndSubmitsLocation() throws Exception {
        Store.User me = user("13900040001", "阿明");
        user("13900040002", "小红");
        store.like("13900040002", "13900040001");
        // GPSUtils keeps the LocationManager of the first application of this JVM
        Field instance = GPSUtils.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Setting the static to null drops the instance kept from an earlier application.
        instance.set(null, null);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        fix.setTime(System.currentTimeMillis());
        // A current GPS fix with set coordinates; the store must receive exactly these numbers.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        View v = mine("13900040001", true);
        assertEquals("阿明", text(v, R.id.mine_name));
        assertEquals("ID:" + me.id, text(v, R.id.mine_id));
        // 小红's one like gives 1 and +1 in the header.
        assertEquals("1", text(v, R.id.have_number));
        assertEquals("+1", text(v, R.id.add_number));
        assertEquals(View.GONE, v.findViewById(R.id.head_isvip).getVisibility());
        // The location reaches the store only after the tab is shown, hence the wait.
        waitFor("location", () -> me.latitude != null);
        assertEquals(31.25, me.latitude, 0);
        assertEquals(121.5, me.longitude, 0);
    }

    @Test
    public void likeListsPageNewestFirstAndWhoLikesMeNeedsVip() {
        user("13900040021", "阿强");
        // People 人10 to 人22 get phones 13900041010 to 13900041022.
        for (int i = 10; i <= 22; i++) user("139000410" + i, "人" + i);
        for (int i = 10; i <= 21; i++) store.like("13900040021", "139000410" + i);
        // Only 人10 likes me, so the who-likes-me list later holds one row.
        store.like("13900041010", "13900040021");
        View mine = mine("13900040021", true);

        IlikeWhoActivity likes = open(mine, R.id.ilikewho, IlikeWhoActivity.class);
        RecyclerView list = likes.findViewById(R.id.people_list);
        waitFor("first page", () -> list.getAdapter().getItemCount() == 10);
        idle();
        assertEquals("我喜欢谁", text(likes, R.id.title_content));
        // Newest first: the last like, 人21, is on top and shown as just now.
        assertEquals("人21", text(list.getChildAt(0), R.id.name));
        assertEquals("刚刚", text(list.getChildAt(0), R.id.time));
        // a like in between shifts the pages: the repeated row is dropped
        store.like("13900040021", "13900041022");
        // With 人22 liked, the second page starts at 人12, already shown as the tenth row; only 人11
        // and 人10 are new: 10 + 2 = 12.
        list.scrollBy(0, 100000);
        waitFor("second page", () -> list.getAdapter().getItemCount() == 12);
        list.scrollBy(0, 100000);
        waitFor("end of list", () -> "已经到底了".equals(lastToast()));
        idle();
        assertEquals(12, list.getAdapter().getItemCount());
        // 人10, the oldest like, ends the list.
        assertEquals("人10", text(list.getChildAt(list.getChildCount() - 1), R.id.name));

        // Not VIP: the who-likes-me row opens the membership screen and says where it came from.
        Activity member = open(mine, R.id.wholikeme, RechargeMemberActivity.class);
        assertEquals("wholikeme", member.getIntent().getStringExtra("isfrom"));

        store.makeVip("13900040021", "2099-01-01 00:00:00");
        // A fresh start reloads the profile, so the VIP badge shows.
        FlashActivity flash = startApp();
        mine = mineOf(next(flash, MainActivity.class));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.head_isvip).getVisibility());
        IlikeWhoActivity likers = open(mine, R.id.wholikeme, IlikeWhoActivity.class);
        RecyclerView likerList = likers.findViewById(R.id.people_list);
        waitFor("likers", () -> likerList.getAdapter().getItemCount() == 1);
        idle();
        assertEquals("谁喜欢我", text(likers, R.id.title_content));
        assertEquals("人10", text(likerList.getChildAt(0), R.id.name));
    }

    /** A liked person whose account is gone shows an empty row, not the person bound there before. */
    @Test
    public void likeRowOfAGoneAccountShowsNobody() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<IlikeWhoBean.CodeBean.DataBean> data = new ArrayList<>();
        // A full row parsed from JSON, bound first so the holder has text to leave behind.
        data.add(new Gson().fromJson("{\"likeTime\":\"2026-01-02 10:00:00\",\"users\":{\"nickname\":\"阿美\","
                + "\"live\":\"东城区\",\"isVip\":\"Yes\"}}", IlikeWhoBean.CodeBean.DataBean.class));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new IlikeWhoAdapter(activity, data, "ilike"));
        activity.setContentView(list);
        idle();
        assertEquals("阿美", text(list.getChildAt(0), R.id.name));
        // An empty bean has no users object, as for a like whose account is gone.
        data.set(0, new IlikeWhoBean.CodeBean.DataBean());
        list.getAdapter().notifyDataSetChanged();
        idle();
        View row = list.getChildAt(0);
        // Joined, the three texts give || only when all three are empty.
        assertEquals("||", text(row, R.id.name) + "|" + text(row, R.id.adress) + "|" + text(row, R.id.time));
        assertEquals(View.GONE, row.findViewById(R.id.isvip).getVisibility());
    }

    @Test
    public void logoutClearsSessionAndNextStartGoesToLogin() {
        user("13900040031", "阿亮");
        View mine = mine("13900040031", true);
        assertNotNull(EMClient.getInstance().getCurrentUser());
        // Takes the value after the first = of the stored cookie: "S=abc; Path=/" splits to S,
        // abc, Path, / and gives abc.
        String session = main.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getStringSet("cookie", null).iterator().next().split("[=;]")[1];
        mine.findViewById(R.id.login_out).performClick();
        next(main, LoginActivity.class);
        // The session is ended in the store, not just forgotten by the app.
        assertNull(store.sessionUser(session));
        assertTrue(main.isFinishing());
        // The default x would show if the keys were removed instead of set to empty.
        assertEquals("", SpUtils.getString(main, "personalUuid", "x"));
        assertEquals("", SpUtils.getString(main, "personalPassword", "x"));
        assertFalse(main.getSharedPreferences("config", Context.MODE_PRIVATE).contains("cookie"));
        assertNull(EMClient.getInstance().getCurrentUser());
        // A new start with no stored login goes to the login screen.
        next(startApp(), LoginActivity.class);
    }

    @Test
    public void editProfileSavesCodesAndShowsLabels() {
        Store.User me = user("13900050001", "老王");
        View mine = mine("13900050001", true);
        PersonInfoActivity info = open(mine, R.id.mine_information, PersonInfoActivity.class);
        assertEquals("老王", text(info, R.id.nickname_edt));
        setText(info, R.id.nickname_edt, "王大锤");
        setText(info, R.id.wxid_edt, "wang_dc");
        // & and = come through the save unchanged, as the stored idea shows.
        setText(info, R.id.love_word, "喜欢猫 & 狗=朋友");
        // Province 0, city 2 is stored as code 1105 and shown as 朝阳区.
        pick(info, R.id.live_city_ll, 0, 2);
        // The month column counts from 0, so 7 saves as August: 1992-08-15.
        pick(info, R.id.birthday_ll, 1992, 7, 15);
        pick(info, R.id.marriage_ll, 1);
        pick(info, R.id.education_ll, 2);
        // Height index 35 saves as 175.
        pick(info, R.id.hight_ll, 35);
        pick(info, R.id.income_ll, 2);
        info.findViewById(R.id.screen_btn).performClick();

        // The screen closes only after the store accepts the save.
        waitFor("saved", () -> info.isFinishing());
        assertEquals("保存成功", lastToast());
        assertEquals("王大锤|wang_dc|1105|1992-08-15|Divorce|Master|175|30K|喜欢猫 & 狗=朋友", String.join("|", me.nickname,
                me.wechat, "" + me.live, me.birthdate, me.marry, me.education, me.height, me.income, me.idea));
        // The store keeps codes (1105, Divorce, Master, 30K) while the login profile turns them
        // into labels.
        Map<?, ?> profile = (Map<?, ?>) store.loginProfile(me, me.uuid).get("code");
        assertEquals("朝阳区|离异|硕士|1万-3万", profile.get("live") + "|" + profile.get("marry") + "|"
                + profile.get("education") + "|" + profile.get("income"));
        // The tab header follows the new nickname without reopening.
        assertEquals("王大锤", text(mine, R.id.mine_name));

        finished(info);
        PersonInfoActivity again = open(mine, R.id.mine_information, PersonInfoActivity.class);
        // Reopened, the form shows labels, and the height gains its unit.
        assertEquals("王大锤|wang_dc|朝阳区|1992-08-15|离异|硕士|175厘米|1万-3万", String.join("|",
                text(again, R.id.nickname_edt), text(again, R.id.wxid_edt), text(again, R.id.live_city_tx),
                text(again, R.id.birthday_tx), text(again, R.id.marriage_tx), text(again, R.id.education_tx),
                text(again, R.id.hight_tx), text(again, R.id.income_tx)));
    }

    @Test
    public void changePasswordChecksThenReturnsToLogin() {
        Store.User me = user("13900050011", "老李");
        View mine = mine("13900050011", true);
        PersonInfoActivity info = open(mine, R.id.mine_information, PersonInfoActivity.class);
        info.findViewById(R.id.changge_password).performClick();
        ChangePasswordActivity change = next(info, ChangePasswordActivity.class);

        // A wrong old password is refused by the store, hence the wait.
        setText(change, R.id.old_password, "wrong1");
        setText(change, R.id.new_password, "newpass1");
        setText(change, R.id.new_password_again, "newpass1");
        change.findViewById(R.id.btn_submit).performClick();
        waitFor("refusal", () -> "原密码错误".equals(lastToast()));

        setText(change, R.id.old_password, "secret1");
        // The mismatch toast is there right after the click, with no wait.
        setText(change, R.id.new_password_again, "newpass2");
        idle();
        change.findViewById(R.id.btn_submit).performClick();
        assertEquals("您两次输入的新密码不一致,请检查", lastToast());

        setText(change, R.id.new_password_again, "newpass1");
        idle();
        change.findViewById(R.id.btn_submit).performClick();
        LoginActivity login = next(change, LoginActivity.class);
        assertEquals("密码修改成功", lastToast());
        assertEquals("newpass1", me.password);
        // The main screen is closed too, and the new password then logs in.
        assertTrue(main.isFinishing());
        setText(login, R.id.login_phone, "13900050011");
        setText(login, R.id.login_password, "newpass1");
        login.findViewById(R.id.login_btn).performClick();
        next(login, MainActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void certificationRefusesBadNumberThenSucceedsAndCropsPhoto() throws Exception {
        Store.User me = user("13900050021", "老赵");
        View mine = mine("13900050021", true);
        CertificationActivity cert = open(mine, R.id.certerfition_ll, CertificationActivity.class);
        idle();
        // Not yet certified on first open.
        assertEquals(View.VISIBLE, cert.findViewById(R.id.isno_certification).getVisibility());

        setText(cert, R.id.edt_name, "赵六");
        // With the example above the valid number ends in 9.
        String valid = idNumber("11010519900307123");
        // The last character is swapped for one that cannot be the check character: 1 if it was 0,
        // else 0.
        setText(cert, R.id.edt_cardid, valid.substring(0, 17) + (valid.charAt(17) == '0' ? '1' : '0'));
        cert.findViewById(R.id.submit_card).performClick();
        waitFor("refusal window", () -> popup() != null && popup().isShowing());
        assertEquals("身份证号码有误", text(popup().getContentView(), R.id.card_error_text));
        // Closes the refusal window before the second try.
        popup().getContentView().findViewById(R.id.card_ok).performClick();

        setText(cert, R.id.edt_cardid, valid);
        idle();
        cert.findViewById(R.id.submit_card).performClick();
        waitFor("certified", () -> text(cert, R.id.success_name).equals("赵六,您已认证成功"));
        assertEquals(View.GONE, cert.findViewById(R.id.isno_certification).getVisibility());
        // The store holds the number exactly as typed.
        assertEquals(valid, me.idNumber);

        finished(cert);
        CertificationActivity again = open(mine, R.id.certerfition_ll, CertificationActivity.class);
        waitFor("certified again", () -> text(again, R.id.success_name).equals("赵六,您已认证成功"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.isyes_certification).getVisibility());

        // the ID photo from the gallery, cropped to 16:10
        again.findViewById(R.id.certification_img).performClick();
        idle();
        popup().getContentView().findViewById(R.id.popups_photo).performClick();
        idle();
        assertFalse(popup().isShowing());
        answerGallery(again);
        // 400x300 cropped to 16:10 keeps the full width: 400 × 10 / 16 = 250.
        assertCropShown(again, 400, 250);
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void refusedLocationIsNotSentAndRemembered() {
        Store.User me = user("13900040041", "阿杰");
        // No location grant, so the tab asks and the answer below refuses.
        mine("13900040041", false);
        answerPermission(main, PERMISSION_DENIED);
        assertEquals("App未能获取全部需要的相关权限，部分功能可能不能正常使用.", lastToast());
        // The refusal is remembered in preferences as the string true.
        assertEquals("true", SpUtils.getString(main, "isShowLocationPermisstion", ""));
        // No location reached the store.
        assertNull(me.latitude);
    }

    /** Review states, the storage prompt, the clipped upload, and no second upload while one waits. */
    @Test
    public void avatarIsClippedUploadedAndWaitsForReview() throws Exception {
        Store.User me = user("13900040051", "阿静");
        // A failed review and its message show in the header on login.
        me.avatarReview = "failed";
        me.avatarReviewMsg = "照片不清晰";
        View mine = mine("13900040051", true);
        assertEquals("照片不清晰", text(mine, R.id.show_error));

        // without storage permission a prompt comes first; 开启 asks for it
        tapPhoto(mine);
        assertEquals("若情需要开启存储权限,以便上传您的头像照片。", dialogText());
        // The photo popup closes before the storage prompt shows.
        assertFalse(popup().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive).performClick();
        idle();
        // Granting the request started by 开启 leads to the gallery pick that clipPicked answers.
        answerPermission(main, PERMISSION_GRANTED);
        clipPicked();
        waitFor("review text", () -> text(mine, R.id.show_error).equals("审核中,请先看其他人资料"));
        assertEquals("waiting", me.avatarReview);
        String key = me.avatarReviewKey;
        // The uploaded bytes are exactly the clipped file left in the cache dir.
        assertArrayEquals(Files.readAllBytes(new File(main.getCacheDir(), "zhilian_head_image.jpg").toPath()),
                store.uploadedFile(key));

        // while one waits for review, another is not uploaded
        tapPhoto(mine);
        clipPicked();
        idle();
        // With a review still waiting, the app refuses after clipping and starts no upload: the
        // progress stays hidden and the key is unchanged.
        assertEquals("头像审核中,请先看其他人资料", dialogText());
        assertEquals(View.GONE, mine.findViewById(R.id.progress_ll).getVisibility());
        assertEquals(key, me.avatarReviewKey);
    }

    /** A picture that does not load is not clipped; a failing upload host closes the wait and says so. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFailuresCloseTheWaitAndSaySo() throws Exception {
        user("13900040061", "阿芳");
        // Storage granted up front, so tapPhoto goes straight to the gallery.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View mine = mine("13900040061", true);
        File notPicture = new File(main.getCacheDir(), "notes.png");
        // A .png name over text bytes that do not decode as a picture.
        Files.write(notPicture.toPath(), "not a picture".getBytes());
        tapPhoto(mine);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(notPicture)));
        HeadSettingActivity clip = next(main, HeadSettingActivity.class);
        idle();
        clip.findViewById(R.id.tv_ok).performClick();
        waitFor("clip refused", () -> "图片裁剪失败,请重新选择".equals(lastToast()));
        // The clip screen stays open so another picture can be chosen.
        assertFalse(clip.isFinishing());

        // the upload host answers 503, then a page that is not JSON
        List<Integer> codes = new ArrayList<>(Arrays.asList(503, 200));
        // Port 0 lets the system pick a free port, read back for server.url.
        HttpServer host = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        host.createContext("/", ex -> {
            // The request body is read in full before answering.
            ex.getRequestBody().readAllBytes();
            // Token requests always succeed with token t1, so each round reaches the upload
            // itself.
            boolean token = ex.getRequestURI().getPath().equals("/upload/token");
            byte[] body = (token ? "{\"status\":\"success\",\"code\":\"t1\"}" : "<html>busy</html>").getBytes();
            // Each upload takes the next code: 503 first, then 200 with an HTML body; a third
            // upload would find the list empty.
            ex.sendResponseHeaders(token ? 200 : codes.remove(0), body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        host.start();
        System.setProperty("server.url", "http://127.0.0.1:" + host.getAddress().getPort());
        try {
            for (int i = 0; i < 2; i++) {
                // Reset so a toast from the round before cannot meet the wait.
                ShadowToast.reset();
                tapPhoto(mine);
                clipPicked();
                waitFor("upload failed", () -> "网络错误...".equals(lastToast()));
                assertEquals(View.GONE, mine.findViewById(R.id.progress_ll).getVisibility());
            }
        } finally {
            // Stopped in finally so a failed wait does not leave the port bound.
            host.stop(0);
        }
    }

    @Test
    public void profileSaveChecksAndServerRefusal() {
        // The short createUser form leaves the birthdate empty, which the end of the test checks.
        Store.User me = store.createUser("13900050031", "secret1", "老周", "man");
        me.idea = "想找个人一起看海";
        View mine = mine("13900050031", true);
        List<AreaAllBean.AreaAllDataBean> provinces = MemoryData.getInstance().getAreaAllBean().getAreaAllData();
        // A province with an empty city list, put into the area list held by MemoryData.
        provinces.add(0, new Gson().fromJson("{\"id\":99,\"name\":\"无城市\",\"city\":[]}",
                AreaAllBean.AreaAllDataBean.class));
        PersonInfoActivity info = open(mine, R.id.mine_information, PersonInfoActivity.class);
        try {
            pick(info, R.id.live_city_ll, 0, 0); // a province without cities: nothing is picked
        } finally {
            // Removed in finally, since the list lives in the MemoryData singleton.
            provinces.remove(0);
        }
        info.findViewById(R.id.screen_btn).performClick();
        // With nothing picked and nothing typed, the save is refused at once.
        assertEquals("您未修改任何个人信息", lastToast());
        setText(info, R.id.nickname_edt, "周");
        idle();
        info.findViewById(R.id.screen_btn).performClick();
        // One character is below the two-character minimum.
        assertEquals("昵称不能少于2个字", lastToast());
        setText(info, R.id.nickname_edt, "老周");
        // January 1 of next year, a future date; month 0 is January.
        pick(info, R.id.birthday_ll, java.time.LocalDate.now().getYear() + 1, 0, 1);
        idle();
        info.findViewById(R.id.screen_btn).performClick();
        // The future date passes the local checks and is refused by the store, hence the wait.
        waitFor("refusal", () -> "出生日期有误".equals(lastToast()));
        assertFalse(info.isFinishing());
        // The store kept the empty birthdate from account creation.
        assertEquals("", me.birthdate);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void certificationCameraNeedsPermissionAndCrops() throws Exception {
        user("13900050041", "老钱");
        CertificationActivity cert = open(mine("13900050041", true), R.id.certerfition_ll, CertificationActivity.class);
        cert.findViewById(R.id.submit_card).performClick();
        // Submitting with no name is refused at once.
        assertEquals("请输入姓名", lastToast());
        idle();
        cert.findViewById(R.id.certification_img).performClick();
        idle();
        popup().getContentView().findViewById(R.id.popups_camera).performClick();
        idle();
        answerPermission(cert, PERMISSION_DENIED);
        assertEquals("未能获取相机权限,无法拍照", lastToast());
        // Drains every started-for-result intent and checks that none is a camera capture.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(cert).getNextStartedActivityForResult()) != null; ) {
            assertFalse(MediaStore.ACTION_IMAGE_CAPTURE.equals(r.intent.getAction()));
        }

        cert.findViewById(R.id.certification_img).performClick();
        idle();
        popup().getContentView().findViewById(R.id.popups_camera).performClick();
        idle();
        answerPermission(cert, PERMISSION_GRANTED);
        // After the grant the capture intent is started, carrying an output Uri.
        Intent camera = shadowOf(cert).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera writes the picture through the Uri it was given
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream out = cert.getContentResolver().openOutputStream(output)) {
            // picture writes a 400x300 PNG; its bytes are copied into the camera's output Uri.
            out.write(Files.readAllBytes(new File(picture(cert, "shot.png").getData().getPath()).toPath()));
        }
        // The camera answers with no data, so the page must read the picture from the Uri it gave.
        shadowOf(cert).receiveResult(camera, Activity.RESULT_OK, null);
        // The same 400x300 picture, cropped to 400x250 as with the gallery.
        assertCropShown(cert, 400, 250);
    }

    /** Runs the crop screen the page started, taps its crop button and hands its result back; checks the picture shown. */
    private void assertCropShown(Activity page, int width, int height) {
        Intent crop = shadowOf(page).getNextStartedActivityForResult().intent;
        // The crop screen is launched by hand from the intent the page started.
        UCropActivity cropper = launch(UCropActivity.class, crop);
        UCropView cropView = cropper.findViewById(com.yalantis.ucrop.R.id.ucrop);
        // Cropping before the picture has loaded would leave nothing to crop.
        waitFor("picture in the crop frame", () -> cropView.getCropImageView().getViewBitmap() != null);
        shadowOf(cropper).clickMenuItem(com.yalantis.ucrop.R.id.menu_crop);
        waitFor("cropped", cropper::isFinishing);
        // The cropper's result code and intent go back to the page as the system would return
        // them.
        shadowOf(page).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.certification_img)).getDrawable()).getBitmap();
        // Width and height are compared as one string so a failure shows both.
        assertEquals(width + "x" + height, shown.getWidth() + "x" + shown.getHeight());
    }
}
