/*
 * Checks the favourites screen opened from the Self tab. A favourite is added through the API
 * before the screen opens; the test waits for its row, removes it through the row's popup menu,
 * and then expects both the server and the screen to be empty.
 */
package com.telvolin.main.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import com.telvolin.AppProcess;
import com.telvolin.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My favourites, opened from the Self tab: the list and its remove menu. */
@RunWith(RobolectricTestRunner.class)
public class UserCollectTest {

    @After
    public void end() {
        AppProcess.end();
    }

    @Test
    public void favouritesListedAndRemoved() throws Exception {
        DealerFixture bob = DealerFixture.create("鲍勃");
        String car = bob.sell("", Color.RED);
        DealerFixture me = DealerFixture.create("我").useInApp();
        // The favourite exists on the server before the screen loads, so the list must come from
        // the server.
        me.call("/api/carSourceFav/addFav", "carSourceId", car);

        UserCollectActivity favourites = DealerFixture.openFromSelfTab(DealerFixture.openSelfTab("我"),
                R.id.item_collect, UserCollectActivity.class);
        AppProcess.waitFor("my favourite", () -> favourites.listView.getChildCount() == 1);
        assertEquals(View.GONE, favourites.findViewById(R.id.empty_view).getVisibility());

        favourites.listView.getChildAt(0).findViewById(R.id.expand_container).performClick();
        // The popup only exists after the row's expand area is clicked, so the two clicks must run
        // in this order.
        favourites.popupWindow.getContentView().findViewById(R.id.btn_delete).performClick();
        AppProcess.waitFor("the favourite removed", () -> favourites.postAdapter.getCount() == 0);
        // An empty string from me.favourites() means the server no longer holds the car as a
        // favourite.
        assertEquals("", me.favourites());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.empty_view).getVisibility());
    }
}
