package com.dormevio.zhiyue.android.view.activity.help;

import static com.dormevio.zhiyue.android.TestSupport.waitUntil;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.*;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.TestSupport;

import apiserver.ApiServer;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** J7–J8 on the tag selector. */
@RunWith(RobolectricTestRunner.class)
public class HelpTagSelectorActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheGroupsOfTheTagList() throws Exception {
        HelpTagSelectorActivity activity = open(false);
        ListView list = activity.findViewById(R.id.lv_hutsi);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("生活", ((TextView) list.getChildAt(0).findViewById(R.id.tv_hutsi_tag_name)).getText().toString());
        assertEquals("寻物", tag(activity, 1, 1).getText().toString());
        assertFalse(activity.findViewById(R.id.pb_hutsi_loading).isShown());
    }

    @Test
    public void emptyTagListShowsError() throws Exception {
        server.stop();
        new File(folder.getRoot(), "help").mkdir();
        Files.write(new File(folder.getRoot(), "help/tags.json").toPath(), "[]".getBytes());
        server = new ApiServer(ApiServer.PORT, folder.getRoot());
        Activity activity = Robolectric.setupActivity(HelpTagSelectorActivity.class);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(activity.getString(R.string.error_get_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void multiSelectKeepsAtMostThree() throws Exception {
        HelpTagSelectorActivity activity = open(false);
        View confirm = activity.findViewById(R.id.btn_hutsi_confirm);
        tag(activity, 0, 2).performClick();
        tag(activity, 0, 2).performClick();
        assertFalse(confirm.isEnabled());
        for (int[] at : new int[][] {{0, 0}, {0, 1}, {1, 0}, {1, 1}}) {
            tag(activity, at[0], at[1]).performClick();
        }
        assertEquals("最多只能选三个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(tag(activity, 1, 1).isActivated());
        tag(activity, 0, 1).performClick();
        assertFalse(tag(activity, 0, 1).isActivated());
        confirm.performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("11", "21"), result.getStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_IDS));
        assertEquals(Arrays.asList("租房", "拼车"), result.getStringArrayListExtra(HelpTagSelectorActivity.EXTRA_TAG_NAMES));
    }

    @Test
    public void singleSelectKeepsOne() throws Exception {
        HelpTagSelectorActivity activity = open(true);
        View confirm = activity.findViewById(R.id.btn_hutsi_confirm);
        tag(activity, 0, 0).performClick();
        tag(activity, 1, 0).performClick();
        assertFalse(tag(activity, 0, 0).isActivated());
        assertTrue(tag(activity, 1, 0).isActivated());
        tag(activity, 1, 0).performClick();
        assertFalse(confirm.isEnabled());
        tag(activity, 0, 2).performClick();
        confirm.performClick();
        assertEquals("13", shadowOf(activity).getResultIntent().getStringExtra(HelpTagSelectorActivity.EXTRA_TAG_ID));
    }

    static HelpTagSelectorActivity open(boolean singleSelect) throws InterruptedException {
        HelpTagSelectorActivity activity = Robolectric.buildActivity(HelpTagSelectorActivity.class,
                new Intent().putExtra(HelpTagSelectorActivity.EXTRA_SINGLE_SELECT, singleSelect)).setup().get();
        ListView list = activity.findViewById(R.id.lv_hutsi);
        waitUntil(() -> list.getChildCount() == 2);
        return activity;
    }

    static TextView tag(HelpTagSelectorActivity activity, int group, int index) {
        ListView list = activity.findViewById(R.id.lv_hutsi);
        return (TextView) ((GridView) list.getChildAt(group).findViewById(R.id.gv_hutsi_tag)).getChildAt(index);
    }
}
