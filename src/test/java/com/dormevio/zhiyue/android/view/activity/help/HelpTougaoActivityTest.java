package com.dormevio.zhiyue.android.view.activity.help;

import static com.dormevio.zhiyue.android.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestSupport;

import apiserver.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class HelpTougaoActivityTest {

    private ApiServer server;

    private HelpTougaoActivity activity;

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
        assertFalse(button.isClickable());
        activity.titleEdit.setText("  abcd  ");
        assertEquals("4/50", activity.titleCountText.getText().toString());
        assertFalse(button.isClickable());
        assertEquals(activity.getColor(R.color.iOS7_b), button.getCurrentTextColor());
        activity.titleEdit.setText("abcde");
        assertTrue(button.isClickable());
        assertEquals(activity.getColor(R.color.iOS7_h0__district), button.getCurrentTextColor());
        activity.titleEdit.setText("x".repeat(53));
        assertEquals("x".repeat(50), activity.titleEdit.getText().toString());
        assertEquals("50/50", activity.titleCountText.getText().toString());
        assertEquals("x".repeat(50), activity.tougaoDraft.getTitle());
    }

    @Test
    public void descHintRevealsDescription() {
        View hint = activity.findViewById(R.id.tv_lhut_desc_hint);
        hint.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_lhut_desc).getVisibility());
    }

    @Test
    public void firstFixIsGeocodedToTheMostSpecificName() {
        fix(activity, 31.2397, 121.4998);
        fix(activity, 39.9087, 116.3975);
        assertEquals("31.2397,121.4998", activity.latLng);
        assertEquals("东方明珠", activity.address);
        assertEquals(0, activity.locationState);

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
        assertEquals(View.GONE, activity.findViewById(R.id.header_progress).getVisibility());
        assertEquals("13800000000", server.posts.get(0).get("phone"));
        Map<String, String> post = server.posts.get(1);
        assertEquals("/help/post", post.get("path"));
        assertEquals("求助：找房子", post.get("title"));
        assertEquals("两室一厅", post.get("description"));
        assertEquals("31.2397,121.4998", post.get("latLng"));
        assertEquals("东方明珠", post.get("address"));
        assertEquals("http://localhost:18080/help/post/2",
                ((TextView) dialog.findViewById(R.id.tv_result_url)).getText().toString());
    }

    @Test
    public void submitWithoutLocationOrServerReportsTheError() throws Exception {
        server.stop();
        type();
        activity.findViewById(R.id.btn_lhut_action).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.header_progress).getVisibility());
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(View.GONE, activity.findViewById(R.id.header_progress).getVisibility());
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

    private void type() {
        activity.titleEdit.setText("求助：找房子");
        activity.findViewById(R.id.tv_lhut_desc_hint).performClick();
        ((EditText) activity.findViewById(R.id.et_lhut_desc)).setText("两室一厅");
        ((EditText) activity.findViewById(R.id.et_lhut_contact)).setText("13800000000");
    }

    private Dialog submit() throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        type();
        activity.findViewById(R.id.btn_lhut_action).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    private static void fix(HelpTougaoActivity activity, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(activity.getMainLooper()).idle();
    }
}
