package com.telvolin.bbs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.telvolin.ApiUrls;
import com.telvolin.AppProcess;
import com.telvolin.PrefStore;
import com.telvolin.R;
import com.telvolin.ServerCalls;
import com.telvolin.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

/** Test support for the forum: posts on the server, the forum opened from the Chats tab, its pages. */
final class ForumFixture {

    private ForumFixture() {
    }

    /** Publishes as the logged-in user in this filter location (the app's PostRequest); the post id. */
    static String publish(String type, String provinceId, String cityId, String content, String picUrls) throws Exception {
        PrefStore.setFilterLocationProvinceId(provinceId);
        PrefStore.setFilterLocationCityId(cityId);
        return ServerCalls.send((ok, error) -> new PostRequest(null, Request.Method.POST, ApiUrls.SAVE_POST_URL, ok, error,
                type, content, picUrls)).getString("response");
    }

    /** The forum, opened as the Chats tab's header opens it. */
    static BBSMainActivity openForum() {
        Application app = RuntimeEnvironment.getApplication();
        AppProcess.launch(MainActivity.class, new Intent(app, MainActivity.class).putExtra("extra_selected_tab", 2))
                .findViewById(R.id.ll_trade).performClick();
        return AppProcess.launch(BBSMainActivity.class, shadowOf(app).getNextStartedActivity());
    }

    /** The page of one type (BUY, SELL, COMMUNICATE, MINE). */
    static View page(BBSMainActivity forum, String type) {
        return forum.getSupportFragmentManager().getFragments().stream()
                .filter(f -> type.equals(f.getArguments().getString("type"))).findFirst().get().getView();
    }

    /** A type page's list once it shows this many posts (between the pull header and the footer). */
    static ListView typeList(BBSMainActivity forum, String type, int rows) {
        ListView list = (ListView) page(forum, type).findViewById(R.id.pull_refresh_list);
        AppProcess.waitFor(type + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows + 2);
        return list;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the newest post of the BUY tab, in the forum opened from the Chats tab; its detail, loaded. */
    static BBSDetailsActivity openNewestBuyPost(int rows) {
        BBSMainActivity forum = openForum();
        ListView list = typeList(forum, "BUY", 1);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        BBSDetailsActivity details = AppProcess.launch(BBSDetailsActivity.class, shadowOf(forum).getNextStartedActivity());
        AppProcess.waitFor("the post and its replies", () -> details.adapter.getCount() == rows);
        return details;
    }

    static View row(BBSDetailsActivity details, int position) {
        return details.adapter.getView(position, null, details.listView);
    }
}
