package com.telvolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.telvolin.common.ActivityStack;
import com.telvolin.common.PreferenceHelper;
import com.telvolin.main.eventhandler.GlobalEventHandler;
import com.telvolin.main.http.HttpManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * Test support for tests that run the app with its own Application (TelvolinApplication).
 * Robolectric keeps one class loader for many tests, so the app's process-wide state (the
 * navigation bus registration, the preferences bound at the first start) outlives a test as it
 * would never outlive a process on a device; end() lets it go, as the end of the process does.
 */
public final class AppProcess {

    private static final Random random = new Random();
    private static final List<ActivityController<?>> launched = new ArrayList<ActivityController<?>>();

    private AppProcess() {
    }

    /** The replacement server, reached through the host names the app uses. */
    public static void startServer() {
        StubServer.start();
    }

    /** A phone number no other test uses. */
    public static String newPhone() {
        return "139" + String.format("%08d", random.nextInt(100000000));
    }

    /** Starts an activity as the system does for an intent (created, started, resumed, shown). */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        if (intent == null) {
            intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        launched.add(controller);
        return controller.get();
    }

    /** Runs the main looper (Volley, Otto, UI) until done holds, while network threads work. */
    public static void waitFor(String what, Condition done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public interface Condition {
        boolean holds();
    }

    /**
     * What ends with the app's process: its activities (and their bus subscribers, and the
     * ActivityStack that lists them), the navigation bus registration, the bound preferences and
     * the requests still under way.
     */
    public static void end() {
        for (ActivityController<?> controller : launched) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and destroyed by the app itself
            }
        }
        launched.clear();
        try {
            BusHolder.navigationBus.unregister(GlobalEventHandler.getInstance());
        } catch (IllegalArgumentException notRegistered) {
            // the application did not get that far
        }
        clear(PreferenceHelper.class, "prefs");
        clear(PreferenceHelper.class, "resources");
        clear(ActivityStack.class, "instance");
        // the requests still under way die with it: no answer reaches the next test's screens
        RequestQueue queue = (RequestQueue) get(HttpManager.getInstance(), "requestQueue");
        if (queue != null) {
            queue.cancelAll(request -> true);
        }
    }

    /** The row view of a list adapter whose content view of the given type shows the text. */
    public static <T extends View> T row(ListView list, Class<T> type, String text) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            T found = find(adapter.getView(i, null, list), type, text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The first shown view of the given type under view whose name (R.id.name) is the text; with no text, any. */
    public static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE
                && (text == null || text.equals(((TextView) view.findViewById(R.id.name)).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Object get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void clear(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
