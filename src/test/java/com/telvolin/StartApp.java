package com.telvolin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start command (not a test; surefire's default includes leave it out): starts the
 * replacement server, then the app from its launcher as the system would, and follows the
 * screens it opens, printing each activity and writing a screenshot of it under target/start/.
 *
 *     mvn test -Dtest=StartApp
 *
 * With -Dstart.login=PHONE:PASSWORD it goes on as a user would: that user is made on the
 * replacement server, logged in from the welcome screen, and the app is started a second time,
 * now with the saved login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** How long (app time) to wait for the app to open its next screen by itself. */
    private static final Duration PATIENCE = Duration.ofSeconds(10);

    @Test
    public void start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] server up; application " + app.getClass().getName());
        File out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity last = follow(app, launcher, out);
        String login = System.getProperty("start.login", "");
        if (login.contains(":") && last instanceof WelcomeActivity) {
            String phone = login.substring(0, login.indexOf(':'));
            String password = login.substring(login.indexOf(':') + 1);
            StubServer.createUser(phone, password, "测试用户");
            System.out.println("[start] logging in as " + phone);
            last.findViewById(R.id.userLogin).performClick();
            Activity loginScreen = show(app, nextScreen(app), out);
            ((EditText) loginScreen.findViewById(R.id.et_username_v2)).setText(phone);
            ((EditText) loginScreen.findViewById(R.id.et_password_v2)).setText(password);
            loginScreen.findViewById(R.id.btn_login_v2).performClick();
            follow(app, nextScreen(app), out);
            System.out.println("[start] starting the app again, with the saved login");
            follow(app, launcher, out);
        }
    }

    private int step;

    /** Shows this screen and every one the app then opens by itself; returns the last one. */
    private Activity follow(Application app, Intent next, File out) throws Exception {
        Activity activity = null;
        while (next != null) {
            activity = show(app, next, out);
            next = nextScreen(app);
        }
        System.out.println("[start] the app waits for the user here");
        return activity;
    }

    private Activity show(Application app, Intent intent, File out) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        step++;
        System.out.println("[start] " + step + ". " + type.getName());
        // let it settle (its first second: the splash is fading in) before the picture
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        File png = new File(out, String.format("%02d-%s.png", step, type.getSimpleName()));
        screenshot(activity, png);
        System.out.println("[start]    screenshot " + png.getPath());
        return activity;
    }

    private static Intent nextScreen(Application app) throws InterruptedException {
        for (long waited = 0; waited < PATIENCE.toMillis(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
