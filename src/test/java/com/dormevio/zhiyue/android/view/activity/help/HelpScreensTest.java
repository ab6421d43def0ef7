/*
 * Drives the help post screen and the tag selector under Robolectric against the local ApiServer,
 * which each test starts before opening a fresh HelpTougaoActivity and stops after. Submitting
 * sends the contact to /user/contact and then the post to /help/post, and the server keeps both in
 * posts in that order, which the asserts read. Helpers type the three fields, submit and wait for
 * the new result dialog, feed GPS fixes, and open the selector and find its tag cells by group and
 * index.
 */
package com.dormevio.zhiyue.android.view.activity.help;

import static com.dormevio.zhiyue.android.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.location.*;
import android.view.View;
import android.widget.*;

import com.dormevio.zhiyue.android.R;

import apiserver.ApiServer;
import com.okhttplib.a_2;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.function.Consumer;

/** The help post screen and the tag selector. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {
    ApiServer server;
    HelpTougaoActivity activity;

    @Before
    public void setUp() throws Exception {
        // Granted before the activity starts, so the fixes fed by fix reach it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        server = startServer();
        activity = Robolectric.setupActivity(HelpTougaoActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void titleUpdatesCounterButtonAndDraft() {
        Button button = activity.findViewById(R.id.btn_lhut_action);
        // Spaces are left out of the count, so "  abcd  " reads 4/50, and at that length the
        // button stays unclickable and grey.
        activity.titleEdit.setText("  abcd  ");
        assertEquals("4/50", activity.titleCountText.getText().toString());
        assertFalse(button.isClickable());
        assertEquals(activity.getColor(R.color.iOS7_b), button.getCurrentTextColor());
        // 53 characters are cut to 50, in the counter and in the draft title.
        activity.titleEdit.setText("x".repeat(53));
        assertEquals("50/50 " + "x".repeat(50), activity.titleCountText.getText() + " " + activity.tougaoDraft.getTitle());
        assertTrue(button.isClickable());
        assertEquals(activity.getColor(R.color.iOS7_h0__district), button.getCurrentTextColor());
    }

    @Test
    public void descHintRevealsDescription() {
        activity.findViewById(R.id.tv_lhut_desc_hint).performClick();
        assertFalse(activity.findViewById(R.id.tv_lhut_desc_hint).isShown());
        assertTrue(activity.findViewById(R.id.ll_lhut_desc).isShown());
    }

    @Test
    public void firstFixIsGeocodedToTheMostSpecificName() {
        // Only the first fix is geocoded: the Beijing one after it leaves latLng and address at
        // the Shanghai point.
        fix(activity, 31.2397, 121.4998);
        fix(activity, 39.9087, 116.3975);
        assertEquals("31.2397,121.4998 东方明珠 0", activity.latLng + " " + activity.address + " " + activity.locationState);
        // The geocoder stub's table has no building at the second point and neither a building nor
        // a neighbourhood at the third, so the screen falls back to the neighbourhood and then to
        // the formatted address.
        HelpTougaoActivity second = Robolectric.setupActivity(HelpTougaoActivity.class);
        fix(second, 31.2286, 121.4752);
        HelpTougaoActivity third = Robolectric.setupActivity(HelpTougaoActivity.class);
        fix(third, 39.9087, 116.3975);
        assertEquals("人民广场 北京市东城区东长安街", second.address + " " + third.address);
    }

    @Test
    public void saveErrorsAreShownAndNoLocationIsSent() throws Exception {
        // With the server down the contact post fails: a toast appears and the header progress
        // hides again.
        server.stop();
        type();
        activity.findViewById(R.id.btn_lhut_action).performClick();
        assertTrue(activity.findViewById(R.id.header_progress).isShown());
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertFalse(activity.findViewById(R.id.header_progress).isShown());
        // A finish with neither error nor contact still counts as a failed save.
        new SaveContactCallback(activity).onFinish(null, null);
        assertEquals(activity.getString(R.string.save_contact_failed), ShadowToast.getTextOfLatestToast());
        server = startServer();
        submit();
        // The new server holds the contact post at 0 and the help post at 1, which carries no
        // latLng since no fix came.
        assertFalse(server.posts.get(1).containsKey("latLng"));
    }

    @Test
    public void resultDialogClosesScreenWithOk() throws Exception {
        // Each of the OK button, cancel and dismiss must finish the screen with RESULT_OK; a fresh
        // activity is opened each round because the last one has finished.
        for (Consumer<Dialog> close : Arrays.<Consumer<Dialog>>asList(
                d -> ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick(), Dialog::cancel, Dialog::dismiss)) {
            activity = Robolectric.setupActivity(HelpTougaoActivity.class);
            close.accept(submit());
            shadowOf(activity.getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        }
    }

    @Test
    public void submitSendsContactThenPostWithLocationAndChosenTags() throws Exception {
        fix(activity, 31.2397, 121.4998);
        activity.findViewById(R.id.btn_lhut_tag).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(HelpTagSelectorActivity.class.getName(), request.getComponent().getClassName());
        // Feeds the selector's answer back as if tags 11 and 21 had been picked.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("tagIds", new ArrayList<>(Arrays.asList("11", "21"))));
        Dialog dialog = submit();
        // The server adds path to each form; tagIds arrive comma-joined and address is the
        // geocoded building.
        assertEquals("[{phone=13800000000, path=/user/contact}, {title=求助：找房子, description=两室一厅, latLng=31.2397,121.4998, "
                + "address=东方明珠, tagIds=11,21, path=/help/post}]", server.posts.toString());
        // The dialog shows the url the server answered for the second post, hence the trailing 2.
        assertEquals("http://localhost:18080/help/post/2", shadowOf((AlertDialog) dialog).getMessage().toString());
    }

    @Test
    public void emptyTagListShowsError() throws Exception {
        a_2 answer = new a_2();
        answer.body = "[]";
        // The selector first loads its two groups from the server; then the callback is fed an
        // empty list directly.
        new TagListCallback(selector("false")).onResponse(answer);
        assertEquals(activity.getString(R.string.error_get_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tagGroupsShowAndMultiSelectKeepsAtMostThree() throws Exception {
        HelpTagSelectorActivity selector = selector("false");
        assertEquals("生活", ((TextView) list(selector).getChildAt(0).findViewById(R.id.tv_hutsi_tag_name)).getText().toString());
        assertEquals("寻物", tag(selector, 1, 1).getText().toString());
        View confirm = selector.findViewById(R.id.btn_hutsi_confirm);
        // Two clicks on one tag select and unselect it, so with nothing chosen confirm stays
        // disabled.
        tag(selector, 0, 2).performClick();
        tag(selector, 0, 2).performClick();
        assertFalse(confirm.isEnabled());
        // The fourth pick, at group 1 index 1, is refused with a toast and stays inactive.
        for (int[] at : new int[][] {{0, 0}, {0, 1}, {1, 0}, {1, 1}}) {
            tag(selector, at[0], at[1]).performClick();
        }
        assertEquals("最多只能选三个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(tag(selector, 1, 1).isActivated());
        // Unselecting group 0 index 1 leaves group 0 index 0 and group 1 index 0, returned as ids
        // 11, 21 and names in the same order.
        tag(selector, 0, 1).performClick();
        confirm.performClick();
        Intent result = shadowOf(selector).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(selector).getResultCode());
        assertEquals("[11, 21] [租房, 拼车]", result.getStringArrayListExtra("tagIds") + " "
                + result.getStringArrayListExtra("tagNames"));
    }

    @Test
    public void singleSelectKeepsOne() throws Exception {
        HelpTagSelectorActivity selector = selector("true");
        tag(selector, 0, 0).performClick();
        // In single mode a new pick clears the old one, and clicking the current pick clears it
        // too, disabling confirm; the result is one tagId string, here 13.
        tag(selector, 1, 0).performClick();
        assertFalse(tag(selector, 0, 0).isActivated());
        tag(selector, 1, 0).performClick();
        assertFalse(selector.findViewById(R.id.btn_hutsi_confirm).isEnabled());
        tag(selector, 0, 2).performClick();
        selector.findViewById(R.id.btn_hutsi_confirm).performClick();
        assertEquals("13", shadowOf(selector).getResultIntent().getStringExtra("tagId"));
    }

    void type() {
        activity.titleEdit.setText("求助：找房子");
        ((EditText) activity.findViewById(R.id.et_lhut_desc)).setText("两室一厅");
        ((EditText) activity.findViewById(R.id.et_lhut_contact)).setText("13800000000");
    }

    Dialog submit() throws InterruptedException {
        // The dialog shown before the click is kept so the wait ends only when a new one appears.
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
        // Idling delivers the location and the geocoder stub's answer, which it posts to the main
        // looper.
        shadowOf(activity.getMainLooper()).idle();
    }

    static HelpTagSelectorActivity selector(String singleSelect) throws InterruptedException {
        HelpTagSelectorActivity selector = open(HelpTagSelectorActivity.class, "singleSelect", singleSelect);
        // Waits until both tag groups have been loaded and laid out.
        waitUntil(() -> list(selector).getChildCount() == 2);
        return selector;
    }

    static ListView list(Activity selector) {
        return selector.findViewById(R.id.lv_hutsi);
    }

    static TextView tag(Activity selector, int group, int index) {
        return (TextView) ((GridView) list(selector).getChildAt(group).findViewById(R.id.gv_hutsi_tag)).getChildAt(index);
    }
}
