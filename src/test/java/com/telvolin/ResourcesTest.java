/*
 * Runs under a plain Application instead of TelvolinApplication, so none of the app's start-up
 * code runs. It then inflates a layout and looks up views, a string and resource entry names by
 * fixed numbers, and fails if any number no longer resolves to the expected kind or name.
 */
package com.telvolin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The first commit's numbers, which public.xml pins to the R names the code uses, resolve to those resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {
    @Test
    public void pinnedNumbersResolve() {
        Application app = RuntimeEnvironment.getApplication();
        View share = View.inflate(app, 2130903132, null);
        assertTrue(share.findViewById(2131558406) instanceof TextView);
        assertTrue(share.findViewById(2131558843) != null);
        // getString and getResourceEntryName throw Resources.NotFoundException for an unknown id,
        // so a number that does not resolve fails here instead of returning null.
        assertEquals("示例应用", app.getString(2131296256));
        assertEquals("brand_icon_aodi", app.getResources().getResourceEntryName(2130837537));
        assertEquals("slide_left_out", app.getResources().getResourceEntryName(2130968600));
    }
}
