/*
 * Tests the chat screen under Robolectric against the local server. openChat logs in a fresh user,
 * creates a peer and launches ChatActivity with the peer, or with the official account, in the
 * extra_user extra. Outgoing messages are read back from the peer's side with relayFetch, and
 * incoming ones are pushed through the relay. Because sending and receiving finish asynchronously,
 * the tests wait with AppProcess.waitFor. Screens the chat starts (gallery, map, video grid, car
 * list, context menu) are launched from the captured intent and driven. Their result is then
 * handed back with receiveResult, completing the activity-result round trip by hand.
 */
package com.telvolin.chat.chatui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.squareup.otto.Subscribe;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.BusHolder;
import com.telvolin.ChatFixture;
import com.telvolin.R;
import com.telvolin.ServerCalls;
import com.telvolin.chat.chatui.adapter.VoicePlayer;
import com.telvolin.common.CommonUtils;
import com.telvolin.main.activity.DealerFixture;
import com.telvolin.main.activity.ImageViewActivity;
import com.telvolin.main.activity.UserHomePageActivity;
import com.telvolin.main.args.OpenCarDetailsEvent;
import com.telvolin.main.model.User;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The chat screen, opened as the app opens it (extra_user), with a second account on "another
 * device" talking to the logged-in one through the replacement server's chat relay.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Chat id of the logged-in user; set by openChat and used as the recipient when the peer
     * sends.
     */
    private String me;
    /**
     * Chat id of the peer; the part before its first '_' serves as the peer's user id throughout.
     */
    private String peer;
    /**
     * The peer's phone number, copied into the User extras that open the chat.
     */
    private String peerPhone;

    @BeforeClass
    public static void server() {
        AppProcess.startServer();
    }

    @After
    public void end() {
        AppProcess.end();
    }

    /**
     * Logged in as a new user; a second user ("李四") to chat with; the chat screen with them, or
     * with the official account (customer service) as the Self tab opens it.
     */
    private ChatActivity openChat(boolean official) throws Exception {
        me = ChatFixture.loggedInUser("张三");
        peerPhone = AppProcess.newPhone();
        peer = ChatFixture.otherUser(peerPhone, "李四");
        User user = new User();
        // If the peer's id had no '_', indexOf would return -1 and substring would throw.
        user.setId(peer.substring(0, peer.indexOf('_')));
        user.setTelephone(peerPhone);
        user.setRealName("李四");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("extra_user", user);
        // For the official chat, the user set above is replaced by the official user fetched from
        // the server, and extra_official is added.
        if (official) {
            JSONObject answer = ServerCalls.raw("GET", ApiUrls.baseUrl + "/api/user/getOfficialUser", ServerCalls.auth());
            intent.putExtra("extra_user", User.createFromJsonObject(answer.getJSONObject("response").getJSONObject("user")));
            intent.putExtra("extra_official", true);
        }
        return AppProcess.launch(ChatActivity.class, intent);
    }

    /**
     * Most tests check the status or type of only this newest message.
     */
    private static EMMessage last(ChatActivity chat) {
        return chat.conversation.getLastMessage();
    }

    /**
     * Only the last message is checked, so a loop of sends must wait after each one, as the
     * 21-message test does.
     */
    private static void waitSent(ChatActivity chat) {
        AppProcess.waitFor("the message sent", () -> last(chat).status == EMMessage.Status.SUCCESS);
    }

    /** The other device's new messages. */
    private JSONArray peerFetch() throws Exception {
        return ChatFixture.relayFetch(peer);
    }

    /** The row the list shows for a message (the adapter's own view). */
    private static View row(ChatActivity chat, int position) {
        // Passing no convertView makes the adapter build a new row, so the check sees the
        // message's current state rather than a recycled view.
        return chat.messageAdapter.getView(position, null, chat.listView);
    }

    @Test
    public void textWithSmileysIsSentAndAReplyShowsInTheOpenChat() throws Exception {
        ChatActivity chat = openChat(false);
        chat.findViewById(R.id.iv_emoticons_normal).performClick();
        assertEquals(View.VISIBLE, chat.expressionContainer.getVisibility());
        // The pager may not have built its first page yet; instantiating page 0 by hand makes the
        // smiley grid available to click.
        if (chat.expressionViewpager.getChildCount() == 0) {
            chat.expressionViewpager.getAdapter().instantiateItem(chat.expressionViewpager, 0);
        }
        GridView smileys = (GridView) chat.expressionViewpager.getChildAt(0).findViewById(R.id.gridview);
        // Clicking the first smiley inserts its code, which the peer later receives as "[微笑]"
        // ahead of the typed text.
        smileys.performItemClick(null, 0, 0);
        chat.messageEditText.append("你好");
        chat.findViewById(R.id.btn_send).performClick();
        // Sending clears the input; otherwise the second text would be appended to the first.
        assertEquals("", chat.messageEditText.getText().toString());
        chat.messageEditText.append("最低多少钱");
        chat.findViewById(R.id.btn_send).performClick();

        // Both the first and the last message must reach SUCCESS before the peer fetches, or the
        // fetch could return only one.
        AppProcess.waitFor("both sent", () -> chat.conversation.getMessage(0).status == EMMessage.Status.SUCCESS
                && last(chat).status == EMMessage.Status.SUCCESS);
        // The sending spinner on the first row is gone once its message succeeded.
        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.pb_sending).getVisibility());
        JSONArray sent = peerFetch();
        assertEquals("TXT", sent.getJSONObject(0).getString("type"));
        // they reach the other side in the order they were sent
        assertEquals("[微笑]你好", new JSONObject(sent.getJSONObject(0).getString("body")).getString("msg"));
        assertEquals("最低多少钱", new JSONObject(sent.getJSONObject(1).getString("body")).getString("msg"));

        ChatFixture.relaySendText(peer, me, "在吗");
        // Three rows: the two messages sent plus the peer's reply.
        AppProcess.waitFor("the reply in the list", () -> chat.listView.getCount() == 3);
        assertEquals("在吗", ((TextView) chat.listView.getChildAt(2).findViewById(R.id.tv_chatcontent)).getText().toString());
        // read in the open chat: leaving it leaves nothing unread
        assertEquals(0, EMChatManager.getInstance().getConversation(peer).getUnreadMsgCount());
        // the chat screen took the broadcast: no notification
        NotificationManager manager = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void aPictureFromTheGalleryIsSentAndATapOpensIt() throws Exception {
        ChatActivity chat = openChat(false);
        // A real 40x30 PNG on disk gives the pick result a file that the chat can read and upload.
        File picture = new File(chat.getFilesDir(), "car.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        try (OutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.findViewById(R.id.btn_picture).performClick();
        // The picture button must start a pick for result; the test answers it with the file's URI
        // as the chosen image.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        waitSent(chat);
        assertEquals(EMMessage.Type.IMAGE, last(chat).getType());
        row(chat, 0).findViewById(R.id.iv_sendPicture).performClick();
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ImageViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("file://" + ((ImageMessageBody) last(chat).getBody()).getLocalUrl(),
                open.getStringArrayListExtra("extra_image_urls").get(0));

        // the peer's account, logged in here, gets the picture as a file of its own
        boolean[] in = new boolean[1];
        // Logging the same EMChatManager in as the peer switches accounts, so the peer's
        // conversation with me should then hold the one picture.
        EMChatManager.getInstance().login(peer, CommonUtils.md5("abc123"), new com.easemob.EMCallBack() {
            public void onSuccess() { in[0] = true; }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
        // Waits for both the login callback and exactly one message in the peer's conversation.
        AppProcess.waitFor("the picture received", () -> in[0] && EMChatManager.getInstance().getConversation(me).getMsgCount() == 1);
        ImageMessageBody got = (ImageMessageBody) EMChatManager.getInstance().getConversation(me).getLastMessage().getBody();
        assertEquals(((ImageMessageBody) last(chat).getBody()).getRemoteUrl(), got.getRemoteUrl());
        // The receiver's copy shares the remote URL but is stored at a different local path, with
        // the same byte length as the original.
        assertFalse(picture.getAbsolutePath().equals(got.getLocalUrl()));
        assertEquals(picture.length(), new File(got.getLocalUrl()).length());
    }

    private static void touch(View view, int action, float y) {
        // Sends a single event at x=10 and the given y; a negative y lies above the button, which
        // the screen treats as dragging up to cancel.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0));
    }

    @Test
    public void voiceHeldIsSentTooShortOrDraggedUpIsNotAndATapPlaysIt() throws Exception {
        // Storage is marked mounted, because recording is refused without it (see
        // voiceNeedsStorage).
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChatActivity chat = openChat(false);
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        assertEquals(View.VISIBLE, speak.getVisibility());

        // too short
        touch(speak, MotionEvent.ACTION_DOWN, 10);
        touch(speak, MotionEvent.ACTION_UP, 10);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        // dragged up: cancelled
        touch(speak, MotionEvent.ACTION_DOWN, 10);
        // Moving to y=-80 switches the hint to the cancel text before release.
        touch(speak, MotionEvent.ACTION_MOVE, -80);
        assertEquals(chat.getString(R.string.voice_rcd_hint_cancel), chat.recordingHint.getText().toString());
        touch(speak, MotionEvent.ACTION_UP, -80);
        // Releasing while dragged up removes the recording file and adds nothing to the list.
        assertFalse(new File(chat.voiceRecorder.getVoiceFilePath()).exists());
        assertEquals(0, chat.listView.getCount());

        // held for over a second
        touch(speak, MotionEvent.ACTION_DOWN, 10);
        // The wake lock is held only while the button is pressed and is released on ACTION_UP.
        assertTrue(chat.wakeLock.isHeld());
        // Holding for 1100 ms passes the minimum that made the first press "too short".
        Thread.sleep(1100);
        touch(speak, MotionEvent.ACTION_UP, 10);
        assertFalse(chat.wakeLock.isHeld());
        assertEquals(View.INVISIBLE, chat.recordingContainer.getVisibility());
        waitSent(chat);
        assertEquals(EMMessage.Type.VOICE, last(chat).getType());
        JSONObject sent = peerFetch().getJSONObject(0);
        assertEquals("VOICE", sent.getString("type"));
        // A press of about 1.1 s gives a body length of 1.
        assertEquals(1, new JSONObject(sent.getString("body")).getInt("length"));

        String path = chat.voiceRecorder.getVoiceFilePath();
        // ShadowMediaPlayer needs media info registered for the file (1000 ms long, no preparation
        // delay) before playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        row(chat, 0).findViewById(R.id.iv_voice).performClick();
        assertTrue(VoicePlayer.isPlaying);
        // VoicePlayer's playing state is static, so playback is stopped so that it does not carry
        // into later tests.
        VoicePlayer.currentPlayer.stopPlayVoice();
    }

    @Test
    public void voiceNeedsStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ChatActivity chat = openChat(false);
        chat.findViewById(R.id.btn_set_mode_voice).performClick();
        touch(chat.findViewById(R.id.btn_press_to_speak), MotionEvent.ACTION_DOWN, 10);
        assertEquals("发送语音需要sdcard支持！", ShadowToast.getTextOfLatestToast());
        // When the press is refused, no wake lock is taken.
        assertFalse(chat.wakeLock.isHeld());
    }

    @Test
    public void myLocationIsSentAndItsBubbleOpensTheMapAtItsPoint() throws Exception {
        ChatActivity chat = openChat(false);
        chat.findViewById(R.id.btn_location).performClick();
        // The map screen is launched from the captured intent so its result can be returned to the
        // chat.
        Intent mapIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        BaiduMapActivity map = AppProcess.launch(BaiduMapActivity.class, mapIntent);
        // The send button is enabled only once a position is known.
        AppProcess.waitFor("the position", () -> map.sendButton.isEnabled());
        map.sendButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // The map's result intent, which carries the chosen place, is handed back to the chat as
        // the location to send.
        shadowOf(chat).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());

        waitSent(chat);
        JSONObject body = new JSONObject(peerFetch().getJSONObject(0).getString("body"));
        assertEquals("上海市黄浦区人民大道", body.getString("address"));
        assertEquals(31.2304, body.getDouble("latitude"), 1e-9);

        // Tapping the location bubble opens the map for viewing: no send button, one marker,
        // centred on the sent point.
        row(chat, 0).findViewById(R.id.tv_location).performClick();
        Intent show = shadowOf(chat).getNextStartedActivity();
        BaiduMapActivity shown = AppProcess.launch(BaiduMapActivity.class, show);
        assertEquals(View.GONE, shown.sendButton.getVisibility());
        assertEquals(1, shown.overlay.getAllItem().size());
        // The longitude may differ by up to 10000 in E6 units, that is 0.01 degree.
        assertEquals(121473700, BaiduMapActivity.mapView.getMapCenter().getLongitudeE6(), 10000);
    }

    /** The device's media store, holding one video of 3 seconds (a device part: a plain stand-in). */
    public static class Videos extends ContentProvider {
        /**
         * Set by the test before the picker queries; static because Robolectric creates the
         * provider instance itself.
         */
        static String path;
        /**
         * Every query gets the same single row whatever its arguments: the file path, a duration
         * of 3000 ms and the name clip.mp4.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA,
                    MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{path, 3000, "clip.mp4"});
            return cursor;
        }
        /**
         * Returning true lets the provider count as loaded; the write operations below change
         * nothing.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aVideoIsSentAndAReceivedOneIsDownloadedAndPlayed() throws Exception {
        ChatActivity chat = openChat(false);
        // 2048 zero bytes are enough for a sendable video; the row later shows this size.
        File video = new File(chat.getFilesDir(), "clip.mp4");
        try (OutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        Videos.path = video.getAbsolutePath();
        // "media" is the authority MediaStore URIs use, so the video grid's queries reach this
        // provider.
        Robolectric.setupContentProvider(Videos.class, "media");
        chat.findViewById(R.id.btn_video).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        ImageGridActivity picker = AppProcess.launch(ImageGridActivity.class, pick);
        GridView grid = (GridView) picker.findViewById(R.id.gridView);
        // Picking the only video finishes the grid with a result that the chat then receives.
        grid.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitSent(chat);
        assertEquals(Formatter.formatFileSize(chat, 2048), // the video's size, not its file name
                ((TextView) row(chat, 0).findViewById(R.id.chatting_size_iv)).getText().toString());
        JSONObject sent = peerFetch().getJSONObject(0);
        assertEquals("VIDEO", sent.getString("type"));
        // The 3000 ms duration from the provider is sent as a length of 3.
        assertEquals(3, new JSONObject(sent.getString("body")).getInt("length"));

        // An uploaded file gives the incoming video a remote URL the server can serve.
        String remote = DealerFixture.upload(0);
        // The peer's video message is posted straight to the relay; the nanoTime suffix keeps its
        // msgId unique.
        ChatFixture.relay("POST", "/chat/send", peer, "to", me, "msgId", "v" + System.nanoTime(), "type", "VIDEO",
                "time", String.valueOf(System.currentTimeMillis()), "body", new JSONObject()
                        .put("filename", "clip2.mp4").put("remoteUrl", remote).put("secret", "s1").put("length", 4).toString());
        AppProcess.waitFor("the video in the list", () -> chat.listView.getCount() == 2);
        // Tapping the received video opens the player with its remote path.
        row(chat, 1).findViewById(R.id.chatting_click_area).performClick();
        Intent play = shadowOf(chat).getNextStartedActivity();
        assertEquals(remote, play.getStringExtra("remotepath"));
        ShowVideoActivity player = AppProcess.launch(ShowVideoActivity.class, play);
        // The progress bar hides once the download finishes.
        AppProcess.waitFor("the download", () -> player.progressBar.getVisibility() == View.GONE);
        assertTrue(new File(player.localFilePath).length() > 0);
        assertEquals(Uri.fromFile(new File(player.localFilePath)).toString(), shadowOf(player.videoView).getVideoURIString());
        // The downloaded local file is set on the video view, and playback has started.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(player.videoView).getCurrentVideoState());
    }

    /** Otto subscriber for the card's car. */
    public static class CarOpened {
        /**
         * Car ids in the order the events arrive; the test expects exactly one.
         */
        final List<String> ids = new ArrayList<String>();

        /**
         * Receives events only while registered on BusHolder.mainBus.
         */
        @Subscribe
        public void onCar(OpenCarDetailsEvent args) {
            ids.add(args.getPost().getId());
        }
    }

    /** Puts a car of the logged-in user on sale on the server. */
    private static String sell() throws Exception {
        // A car source is saved with fixed fields for the logged-in user, and the new id comes
        // back under "response".
        String id = ServerCalls.raw("POST", ApiUrls.baseUrl + "/api/carSource/saveCarSource", ServerCalls.auth(
                "carId", "100001", "cityId", "110000", "registeredYear", "2014", "registeredMonth", "6", "mileage", "3.5",
                "price", "12.5", "wholesalePrice", "11", "description", "一手车", "tags", "", "emissionStandard", "国四",
                "picUrls", "")).getString("response");
        // The car is approved on the server, and the on-sale picker below waits until it lists
        // exactly one car.
        StubServer.approveCarSource(id);
        return id;
    }

    @Test
    public void oneOfMyCarsOnSaleIsSentAsACardThatOpensTheCar() throws Exception {
        ChatActivity chat = openChat(false);
        String carId = sell();
        chat.findViewById(R.id.btn_send_carsource).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        CarSourceOnsaleActivity cars = AppProcess.launch(CarSourceOnsaleActivity.class, pick);
        AppProcess.waitFor("my cars on sale", () -> cars.posts.size() == 1);
        cars.pullRefreshListView.performItemClick(null, 0, 0); // the pull header row picks nothing
        assertFalse(cars.isFinishing());
        // Row 0 is the pull header, so the first car sits at position 1.
        cars.pullRefreshListView.performItemClick(null, 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(cars).getResultCode());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(cars).getResultIntent());

        waitSent(chat);
        JSONObject body = new JSONObject(peerFetch().getJSONObject(0).getString("body"));
        // The car goes as a text message whose body ends with "|" plus the car id and whose
        // attributes flag car_source; the row is drawn as a card from these.
        assertTrue(body.getString("msg").endsWith("|" + carId));
        assertTrue(body.getJSONObject("attributes").getBoolean("car_source"));

        View card = row(chat, 0);
        // The listing's price of 12.5 is shown with the 万 unit.
        assertEquals("12.5万", ((TextView) card.findViewById(R.id.car_source_show_price)).getText().toString());
        CarOpened opened = new CarOpened();
        // The subscriber is registered before the click and unregistered in finally, so it does
        // not outlive the test on the shared bus.
        BusHolder.mainBus.register(opened);
        try {
            card.findViewById(R.id.car_frame).performClick();
            AppProcess.waitFor("the car's details", () -> opened.ids.size() == 1);
            assertEquals(carId, opened.ids.get(0));
        } finally {
            BusHolder.mainBus.unregister(opened);
        }
    }

    @Test
    public void olderMessagesLoadTwentyAtATimeAndTheMenuCopiesAndDeletes() throws Exception {
        ChatActivity first = openChat(false);
        // Each send is awaited in turn, because waitSent looks only at the newest message.
        for (int i = 1; i <= 21; i++) {
            first.sendText("第" + i + "条");
            waitSent(first);
        }
        // logged in again: the conversation holds the latest 20, the rest stay in the database
        boolean[] in = new boolean[1];
        EMChatManager.getInstance().login(me, CommonUtils.md5("abc123"), new com.easemob.EMCallBack() {
            public void onSuccess() { in[0] = true; }
            public void onError(int code, String message) { }
            public void onProgress(int progress, String status) { }
        });
        AppProcess.waitFor("the login", () -> in[0]);
        // The same peer user that openChat builds, so the chat reopens the existing conversation.
        User user = new User();
        user.setId(peer.substring(0, peer.indexOf('_')));
        user.setTelephone(peerPhone);
        user.setRealName("李四");
        // opened again (as from the Chats tab)
        ChatActivity chat = AppProcess.launch(ChatActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("extra_user", user));
        assertEquals(20, chat.listView.getCount());

        chat.listView.setSelection(0);
        // With row 0 selected, an idle scroll at the top loads older messages; only one remained,
        // so the count goes from 20 to 21 and haveMoreData turns false.
        new ChatScrollListener(chat).onScrollStateChanged(chat.listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(21, chat.listView.getCount());
        assertEquals("第1条", ((TextView) row(chat, 0).findViewById(R.id.tv_chatcontent)).getText().toString());
        assertFalse(chat.haveMoreData);

        // long press: copy, then delete
        row(chat, 2).findViewById(R.id.tv_chatcontent).performLongClick();
        // A long press starts the context menu for result, carrying the row position 2.
        Intent menu = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(2, menu.getIntExtra("position", -1));
        ContextMenu copy = AppProcess.launch(ContextMenu.class, menu);
        copy.findViewById(R.id.copy).performClick();
        shadowOf(chat).receiveResult(menu, shadowOf(copy).getResultCode(), shadowOf(copy).getResultIntent());
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Rows hold 第1条 to 第21条 in order, so row 2 is 第3条.
        assertEquals("第3条", clipboard.getText().toString());

        // The same menu intent is launched again, this time to delete.
        ContextMenu delete = AppProcess.launch(ContextMenu.class, menu);
        delete.findViewById(R.id.delete).performClick();
        shadowOf(chat).receiveResult(menu, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        // Deleting 第3条 leaves 20 messages in both the list and the conversation, and row 2 now
        // shows 第4条.
        assertEquals(20, chat.listView.getCount());
        assertEquals(20, chat.conversation.getMsgCount());
        assertEquals("第4条", ((TextView) row(chat, 2).findViewById(R.id.tv_chatcontent)).getText().toString());
    }

    @Test
    public void aFailedMessageShowsItsIconAndIsResent() throws Exception {
        ChatActivity chat = openChat(false);
        String base = ApiUrls.baseUrl;
        // With the base URL pointing at this local port the send fails; it is restored in finally
        // so later calls reach the server.
        ApiUrls.baseUrl = "http://127.0.0.1:9";
        try {
            chat.sendText("第一次");
            AppProcess.waitFor("the failure", () -> last(chat).status == EMMessage.Status.FAIL);
        } finally {
            ApiUrls.baseUrl = base;
        }
        View failed = row(chat, 0);
        // A failed message shows its status icon; tapping it asks to resend, and the positive
        // button resends.
        assertEquals(View.VISIBLE, failed.findViewById(R.id.msg_status).getVisibility());
        failed.findViewById(R.id.msg_status).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        row(chat, 0);
        waitSent(chat);
        // The resent text arrives at the peer unchanged.
        assertEquals("第一次", new JSONObject(peerFetch().getJSONObject(0).getString("body")).getString("msg"));
    }

    @Test
    public void theAddFriendBarAddsThePeerAndAnAvatarOpensTheirHomePage() throws Exception {
        ChatActivity chat = openChat(false);
        // The add-friend bar appears asynchronously for a peer who is not yet a friend.
        AppProcess.waitFor("the add-friend bar", () -> chat.addFriendLayout.getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.btn_add_friend).performClick();
        AppProcess.waitFor("the friend added", () -> chat.addFriendLayout.getVisibility() == View.GONE);
        assertEquals("添加好友成功！", ShadowToast.getTextOfLatestToast());

        ChatFixture.relaySendText(peer, me, "你好");
        AppProcess.waitFor("the message", () -> chat.listView.getCount() == 1);
        // Tapping the sender's avatar opens their home page, keyed by the peer's user id.
        row(chat, 0).findViewById(R.id.iv_userhead).performClick();
        Intent home = shadowOf(chat).getNextStartedActivity();
        assertEquals(UserHomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(peer.substring(0, peer.indexOf('_')), home.getStringExtra("extra_user_id"));
    }

    @Test
    public void theCustomerServiceChatGreetsAndHasNoAddFriendBar() throws Exception {
        ChatActivity chat = openChat(true);
        // The official chat starts with a single greeting, received from the other side.
        AppProcess.waitFor("the greeting", () -> chat.listView.getCount() == 1);
        assertEquals(View.GONE, chat.addFriendLayout.getVisibility());
        assertEquals(EMMessage.Direct.RECEIVE, last(chat).direct);
    }
}
