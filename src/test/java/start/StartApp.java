/*
 * One test resolves the launch intent's component to an Activity subclass and creates it. It
 * prints the subclass name, the URL its webView last loaded and the names of its JavaScript
 * interfaces, then moves the activity through start, resume and visible.
 */
package start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as its host does: the manifest's launcher activity through the launch intent. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Only create() has run when the WebView is read, so the URL printed is the one onCreate
        // loaded.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
        ShadowWebView webView = shadowOf((WebView) controller.get().findViewById(dev.ai.generator.art.R.id.webView));
        System.out.println("Started " + launcher.getName());
        System.out.println("WebView loaded: " + webView.getLastLoadedUrl());
        // The interface names come from the shadow's private javascriptInterfaces map, read by
        // reflection, so a renamed field throws NoSuchFieldException.
        Field bridges = ShadowWebView.class.getDeclaredField("javascriptInterfaces");
        bridges.setAccessible(true);
        System.out.println("JavaScript bridge: " + String.join(", ", ((Map<String, Object>) bridges.get(webView)).keySet()));
        controller.start().resume().visible();
    }
}
