package com.telvolin.bbs;

import static com.telvolin.bbs.ForumBrowseTest.auth;
import static com.telvolin.bbs.ForumBrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telvolin.AppProcess;
import com.telvolin.ChatFixture;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.ServerCalls;
import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.http.HttpManager;

import java.io.FileOutputStream;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A post's detail: the post and its replies, replying with text or a photo, contact, share, delete, gone. */
@RunWith(RobolectricTestRunner.class)
public class ForumPostTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /** Taps the newest post of the BUY tab, in the forum opened from the Chats tab; its detail, loaded. */
    private static BBSDetailsActivity openNewestBuyPost(int rows) {
        BBSMainActivity forum = ForumBrowseTest.openForum();
        ListView list = ForumBrowseTest.typeList(forum, "BUY", 1);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        BBSDetailsActivity details = AppProcess.launch(BBSDetailsActivity.class, shadowOf(forum).getNextStartedActivity());
        AppProcess.waitFor("the post and its replies", () -> details.adapter.getCount() == rows);
        return details;
    }

    private static View row(BBSDetailsActivity details, int position) {
        return details.adapter.getView(position, null, details.listView);
    }

    @Test
    public void thePostItsRepliesContactAndShare() throws Exception {
        String[] pics = new String[4];
        for (int i = 0; i < 4; i++) {
            pics[i] = DealerFixture.upload(0xff0000ff + i);
        }
        ServerCalls.newUser("老王");
        String him = PrefStore.getPhoneNumber();
        String id = ForumBrowseTest.publish("BUY", "540000", "542200", "求购一台帕萨特，2012年以后的，一手车，里程十万公里以内，价格好商量，可以上门看车，全款现结，手续齐全的优先", String.join(",", pics));
        ServerCalls.answer(200, c -> HttpManager.getInstance().queryCarSourcesByRank(auth("postId", id, "content", "自己顶"), c));
        ChatFixture.loggedInUser("小李");
        ServerCalls.answer(200, c -> HttpManager.getInstance().queryCarSourcesByRank(auth("postId", id, "content", "__image_" + pics[0]), c));
        BBSDetailsActivity details = openNewestBuyPost(3);

        View post = row(details, 0);
        assertEquals("求购", text(post, R.id.typeLabel));
        assertEquals(View.VISIBLE, post.findViewById(R.id.thumb4).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.thumb5).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.delete).getVisibility());
        assertEquals("自己顶", text(row(details, 1), R.id.leftMessage));
        View mine = row(details, 2);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rightImage).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rightBubble).getVisibility());

        post.findViewById(R.id.chat).performClick();
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("我对您发的帖子 “求购一台帕萨特，2012年以...” 感兴趣", chat.getStringExtra("extra_post_info"));
        post.findViewById(R.id.call).performClick();
        assertEquals("tel:" + him, shadowOf(details).getNextStartedActivity().getDataString());

        details.findViewById(R.id.bbs_share).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_share_timeline).performClick();
        String shared = ShadowLog.getLogsForTag("WXAPI").stream().filter(l -> l.msg.startsWith("share to")).findFirst().get().msg;
        assertTrue(shared, shared.startsWith("share to timeline"));
        String title = shared.substring(shared.indexOf("title=") + 6, shared.indexOf(", description="));
        assertEquals(52, title.length());
        assertTrue(title, title.startsWith("【求购】求购一台帕萨特") && title.endsWith("..."));
        assertTrue(shared, shared.contains("/wap/post/detail?id=" + id));
    }

    @Test
    public void replyWithTextThenWithAPhoto() throws Exception {
        ServerCalls.newUser("老王");
        ForumBrowseTest.publish("BUY", "540000", "542400", "求购皮卡", null);
        ChatFixture.loggedInUser("小李");
        BBSDetailsActivity details = openNewestBuyPost(1);
        assertEquals(View.VISIBLE, details.findViewById(R.id.selected_images).getVisibility()); // no reply yet

        details.findViewById(R.id.send_button).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) details.findViewById(R.id.replay_edit)).setText("我有一台");
        details.findViewById(R.id.send_button).performClick();
        AppProcess.waitFor("my reply", () -> details.adapter.getCount() == 2);
        assertEquals("我有一台", text(row(details, 1), R.id.rightMessage));

        details.findViewById(R.id.menu_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.view_photo).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals(2, gallery.requestCode);
        details.findViewById(R.id.menu_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.take_photo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(details).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        try (FileOutputStream out = new FileOutputStream(details.photoFile)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, null);
        AppProcess.waitFor("my photo reply", () -> details.adapter.getCount() == 3);
        assertTrue(((com.telvolin.bbs.model.BBS) details.adapter.getItem(2)).getContent().startsWith("__image_http://"));
        assertEquals(View.VISIBLE, row(details, 2).findViewById(R.id.rightImage).getVisibility());
    }

    @Test
    public void deleteMyPostThenItIsGone() throws Exception {
        ChatFixture.loggedInUser("小李");
        String id = ForumBrowseTest.publish("BUY", "540000", "542500", "求购一台越野车", null);
        BBSDetailsActivity details = openNewestBuyPost(1);
        View post = row(details, 0);
        assertEquals(View.GONE, post.findViewById(R.id.chat).getVisibility());

        post.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.deleteButton).performClick();
        AppProcess.waitFor("the detail to close", details::isFinishing);
        assertEquals("帖子删除成功", ShadowToast.getTextOfLatestToast());

        BBSDetailsActivity gone = AppProcess.launch(BBSDetailsActivity.class,
                new Intent(details, BBSDetailsActivity.class).putExtra("topicID", id));
        AppProcess.waitFor("the answer", () -> gone.findViewById(R.id.reply_bottom_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gone.listView.getVisibility());
        assertEquals(View.GONE, gone.findViewById(R.id.page_controller).getVisibility());
    }
}
