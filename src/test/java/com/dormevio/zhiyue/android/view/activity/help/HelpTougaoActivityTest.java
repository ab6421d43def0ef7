package com.dormevio.zhiyue.android.view.activity.help;

import static com.dormevio.zhiyue.android.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.location.*;
import android.view.View;
import android.widget.*;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestSupport;

import apiserver.ApiServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.function.Consumer;

/** J1–J6 on the help post screen. */
@RunWith(RobolectricTestRunner.class)
public class HelpTougaoActivityTest {
    ApiServer server;
    HelpTougaoActivity activity;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = TestSupport.startServer();
        activity = Robolectric.setupActivity(HelpTougaoActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void titleUpdatesCounterButtonAndDraft() {
        Button button = activity.findViewById(R.id.btn_lhut_action);
        activity.titleEdit.setText("  abcd  ");
        assertEquals("4/50", activity.titleCountText.getText().toString());
        assertFalse(button.isClickable());
        assertEquals(activity.getColor(R.color.iOS7_b), button.getCurrentTextColor());
        activity.titleEdit.setText("x".repeat(53));
        assertEquals("50/50 " + "x".repeat(50), activity.titleCountText.getText() + " " + activity.titleEdit.getText());
        assertTrue(button.isClickable());
        assertEquals(activity.getColor(R.color.iOS7_h0__district), button.getCurrentTextColor());
        assertEquals("x".repeat(50), activity.tougaoDraft.getTitle());
    }

    @Test
    public void descHintRevealsDescription() {
        View hint = activity.findViewById(R.id.tv_lhut_desc_hint);
        hint.performClick();
        assertFalse(hint.isShown());
        assertTrue(activity.findViewById(R.id.ll_lhut_desc).isShown());
    }

    @Test
    public void firstFixIsGeocodedToTheMostSpecificName() {
        fix(activity, 31.2397, 121.4998);
        fix(activity, 39.9087, 116.3975);
        assertEquals("31.2397,121.4998 东方明珠 0", activity.latLng + " " + activity.address + " " + activity.locationState);
        HelpTougaoActivity second = Robolectric.setupActivity(HelpTougaoActivity.class);
        fix(second, 31.2286, 121.4752);
        assertEquals("人民广场", second.address);
        HelpTougaoActivity third = Robolectric.setupActivity(HelpTougaoActivity.class);
        fix(third, 39.9087, 116.3975);
        assertEquals("北京市东城区东长安街", third.address);
    }

    @Test
    public void submitSavesContactAndSendsPost() throws Exception {
        fix(activity, 31.2397, 121.4998);
        Dialog dialog = submit();
        assertFalse(activity.findViewById(R.id.header_progress).isShown());
        assertEquals("{phone=13800000000, path=/user/contact}", server.posts.get(0).toString());
        assertEquals("{title=求助：找房子, description=两室一厅, latLng=31.2397,121.4998, address=东方明珠, tagIds=, path=/help/post}",
                server.posts.get(1).toString());
        assertEquals("http://localhost:18080/help/post/2", ((TextView) dialog.findViewById(R.id.tv_result_url)).getText().toString());
    }

    @Test
    public void saveErrorsAreShownAndNoLocationIsSent() throws Exception {
        server.stop();
        type();
        activity.findViewById(R.id.btn_lhut_action).performClick();
        assertTrue(activity.findViewById(R.id.header_progress).isShown());
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.findViewById(R.id.header_progress).isShown());
        assertNull(ShadowDialog.getLatestDialog());
        new SaveContactCallback(activity).onFinish(null, null);
        assertEquals(activity.getString(R.string.save_contact_failed), ShadowToast.getTextOfLatestToast());
        server = TestSupport.startServer();
        submit();
        assertFalse(server.posts.get(1).containsKey("latLng"));
    }

    @Test
    public void resultDialogClosesScreenWithOk() throws Exception {
        for (Consumer<Dialog> close : Arrays.<Consumer<Dialog>>asList(
                d -> d.findViewById(R.id.btn_result_ok).performClick(), Dialog::cancel, Dialog::dismiss)) {
            activity = Robolectric.setupActivity(HelpTougaoActivity.class);
            close.accept(submit());
            shadowOf(activity.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
    }

    @Test
    public void chosenTagsGoWithThePost() throws Exception {
        activity.findViewById(R.id.btn_lhut_tag).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(HelpTagSelectorActivity.class.getName(), request.getComponent().getClassName());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_IDS, new ArrayList<>(Arrays.asList("11", "21"))));
        submit();
        assertEquals("11,21", server.posts.get(1).get("tagIds"));
    }

    void type() {
        activity.titleEdit.setText("求助：找房子");
        activity.findViewById(R.id.tv_lhut_desc_hint).performClick();
        ((EditText) activity.findViewById(R.id.et_lhut_desc)).setText("两室一厅");
        ((EditText) activity.findViewById(R.id.et_lhut_contact)).setText("13800000000");
    }

    Dialog submit() throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        type();
        activity.findViewById(R.id.btn_lhut_action).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    static void fix(HelpTougaoActivity activity, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(activity.getMainLooper()).idle();
    }
}
