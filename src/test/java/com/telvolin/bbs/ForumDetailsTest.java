/*
 * Tests the post detail screen, reached through ForumFixture.openNewestBuyPost, which opens the
 * forum, taps the first BUY post and waits for the given number of rows. The first test builds a
 * post with four uploaded pictures, a text reply by its author and an image reply by a second
 * user. It then checks the rows, the chat, call, profile and picture intents, and the line logged
 * by the timeline share. The second test publishes as the viewer, deletes the post through its
 * confirm dialog, and reopens its id to find an empty detail.
 */
package com.telvolin.bbs;

import static com.telvolin.ServerCalls.auth;
import static com.telvolin.bbs.ForumFixture.openNewestBuyPost;
import static com.telvolin.bbs.ForumFixture.publish;
import static com.telvolin.bbs.ForumFixture.row;
import static com.telvolin.bbs.ForumFixture.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.telvolin.AppProcess;
import com.telvolin.ChatFixture;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.ServerCalls;
import com.telvolin.chat.chatui.activity.ChatActivity;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.activity.ImageViewActivity;
import com.telvolin.main.activity.UserHomePageActivity;
import com.telvolin.main.http.HttpManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** A post's detail from the BUY tab: the post and its replies, contact, share; deleting my post, then it is gone. */
@RunWith(RobolectricTestRunner.class)
public class ForumDetailsTest {

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void thePostItsRepliesContactAndShare() throws Exception {
        String[] pics = new String[4];
        for (int i = 0; i < 4; i++) {
            // Each upload gets a different colour value. The returned strings are joined with
            // commas into the post's picUrls.
            pics[i] = DealerFixture.upload(0xff0000ff + i);
        }
        DealerFixture.create("老王").useInApp();
        // The author's phone, read while the dealer is the app's user, is the number the call
        // button must dial.
        String him = PrefStore.getPhoneNumber();
        String id = publish("BUY", "540000", "542200", "求购一台帕萨特，2012年以后的，一手车，里程十万公里以内，价格好商量，可以上门看车，全款现结，手续齐全的优先", String.join(",", pics));
        ServerCalls.answer(200, c -> HttpManager.getInstance().queryCarSourcesByRank(auth("postId", id, "content", "自己顶"), c));
        ChatFixture.loggedInUser("小李");
        // Content made of the __image_ prefix plus a picture URL is an image reply. It is sent as
        // the second user, so it is drawn on the viewer's side.
        ServerCalls.answer(200, c -> HttpManager.getInstance().queryCarSourcesByRank(auth("postId", id, "content", "__image_" + pics[0]), c));
        // Three rows: the post, its author's text reply and the image reply.
        BBSDetailsActivity details = openNewestBuyPost(3);

        View post = row(details, 0);
        assertEquals("求购", text(post, R.id.typeLabel));
        // With four pictures, thumb4 is shown and thumb5 stays hidden.
        assertEquals(View.VISIBLE, post.findViewById(R.id.thumb4).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.thumb5).getVisibility());
        // The viewer is not the author, so the delete button is hidden.
        assertEquals(View.GONE, post.findViewById(R.id.delete).getVisibility());
        assertEquals("自己顶", text(row(details, 1), R.id.leftMessage));
        View mine = row(details, 2);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rightImage).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.rightBubble).getVisibility());

        post.findViewById(R.id.chat).performClick();
        Intent chat = shadowOf(details).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat extra keeps the first 14 characters of the content and ends them with three
        // dots.
        assertEquals("我对您发的帖子 “求购一台帕萨特，2012年以...” 感兴趣", chat.getStringExtra("extra_post_info"));
        post.findViewById(R.id.call).performClick();
        assertEquals("tel:" + him, shadowOf(details).getNextStartedActivity().getDataString());
        post.findViewById(R.id.avatar).performClick();
        assertEquals(UserHomePageActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        post.findViewById(R.id.thumb2).performClick();
        Intent viewer = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        // Tapping thumb2 opens the viewer on index 1, the second picture.
        assertEquals(pics[1], viewer.getStringArrayListExtra("extra_image_urls").get(1));
        assertEquals(1, viewer.getIntExtra("extra_selected_item", -1));

        details.findViewById(R.id.bbs_share).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dialog_share_timeline).performClick();
        // The share is checked through the WXAPI log line starting with share to.
        // findFirst().get() fails the test if no such line was logged.
        String shared = ShadowLog.getLogsForTag("WXAPI").stream().filter(l -> l.msg.startsWith("share to")).findFirst().get().msg;
        assertTrue(shared, shared.startsWith("share to timeline"));
        String title = shared.substring(shared.indexOf("title=") + 6, shared.indexOf(", description="));
        // The 52 characters are 49 of type prefix and content followed by the three dots.
        assertEquals(52, title.length());
        assertTrue(title, title.startsWith("【求购】求购一台帕萨特") && title.endsWith("..."));
        // The shared link points at the post's web detail page, by its id.
        assertTrue(shared, shared.contains("/wap/post/detail?id=" + id));
    }

    @Test
    public void deleteMyPostThenItIsGone() throws Exception {
        ChatFixture.loggedInUser("小李");
        String id = publish("BUY", "540000", "542500", "求购一台越野车", null);
        BBSDetailsActivity details = openNewestBuyPost(1);
        View post = row(details, 0);
        // Here the viewer is the author, so chat is hidden.
        assertEquals(View.GONE, post.findViewById(R.id.chat).getVisibility());
        assertEquals(View.GONE, post.findViewById(R.id.row1).getVisibility()); // no pictures: no tile

        post.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.deleteButton).performClick();
        // The condition is the detail finishing, which follows the confirmed delete.
        AppProcess.waitFor("the detail to close", details::isFinishing);
        assertEquals("帖子删除成功", ShadowToast.getTextOfLatestToast());

        // A fresh detail for the deleted id shows only the reply bar, with the list and page
        // controller hidden.
        BBSDetailsActivity gone = AppProcess.launch(BBSDetailsActivity.class,
                new Intent(details, BBSDetailsActivity.class).putExtra("topicID", id));
        AppProcess.waitFor("the answer", () -> gone.findViewById(R.id.reply_bottom_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, gone.listView.getVisibility());
        assertEquals(View.GONE, gone.findViewById(R.id.page_controller).getVisibility());
    }
}
