/*
 * Runs the app on the Robolectric host from the command line. start() turns system properties into
 * an Intent and picks the Activity. It binds the manifest's services and points the stored
 * config_url setting at a local address. It then builds the Activity through setup and prints its
 * view tree. bindServices runs before the Activity is built, so a bind made while the Activity
 * starts can already get its binder. print walks the decor view depth first, indenting two spaces
 * per level.
 */
package com.peltevik;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * The start command: builds the Activity named by -Dactivity (default: the manifest's launcher) with
 * the intent from -Daction, -Ddata and -Dextras (key=value pairs split by commas; whole numbers are ints, true and false
 * are booleans, file:// and content:// values are uris), brings it to
 * resumed and prints each visible view with its id name, class and text.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN));
        String data = System.getProperty("data", "");
        if (!data.isEmpty()) {
            intent.setData(Uri.parse(data));
        }
        // An empty -Dextras still yields one empty pair. A pair without '=' has eq of -1, so
        // substring(0) makes the whole pair the value. Every branch needs eq > 0, so such pairs
        // and pairs starting with '=' are dropped.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            String value = pair.substring(eq + 1);
            if (eq > 0 && (value.equals("true") || value.equals("false"))) {
                intent.putExtra(pair.substring(0, eq), Boolean.parseBoolean(value));
            } else if (eq > 0 && value.matches("-?[0-9]{1,9}")) {
                intent.putExtra(pair.substring(0, eq), Integer.parseInt(value));
            } else if (eq > 0 && value.matches("(file|content)://.*")) {
                intent.putExtra(pair.substring(0, eq), Uri.parse(value));
            } else if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), value);
            }
        }
        String name = System.getProperty("activity", "");
        if (name.isEmpty()) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.peltevik");
            // Only activities of this package with MAIN and LAUNCHER are asked for. When several
            // match, the first in the returned list wins.
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("no launcher in the manifest: name one with -Dactivity");
            }
            name = found.get(0).activityInfo.name;
        }
        // The name is used as given for both the component and Class.forName, so it must be a
        // fully qualified class name.
        intent.setComponent(new ComponentName("com.peltevik", name));
        bindServices();
        // Runs never call the promotion server's fixed address: the setting points it at this machine.
        RuntimeEnvironment.getApplication().getSharedPreferences("operation", 0).edit()
                .putString("config_url", System.getProperty("config_url", "http://127.0.0.1:8080/ads/config.xml")).commit();
        Class<? extends Activity> type = Class.forName(name).asSubclass(Activity.class);
        // setup() takes the Activity through create, start, resume and visible. Idling the main
        // looper afterwards runs what those steps posted, so the printed tree includes it.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // An Activity that finishes itself during setup is still printed, with the mark.
        System.out.println("Screen of " + name + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Robolectric binds no service by itself: each service of the manifest is created and its
     * binder handed to bindService.
     */
    public static void bindServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo service : info.services) {
            Service created = Robolectric.buildService(Class.forName(service.name).asSubclass(Service.class)).create().get();
            // Each service gets a fresh empty Intent for onBind; a service whose onBind returns
            // null gets no binding.
            IBinder binder = created.onBind(new Intent());
            if (binder != null) {
                ComponentName name = new ComponentName(app, service.name);
                // The binder is registered against an intent holding only the component. An
                // explicit bindService for that service then receives this binder.
                Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, binder);
            }
        }
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone returns before its children, so nothing under it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // An id without a resource entry, such as one made at run time, throws here. It
                // prints as '#' and hex instead, so an id of 255 gives "#ff".
                id = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = "#" + Integer.toHexString(view.getId());
            }
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (!id.isEmpty()) {
            line.append(" id=").append(id);
        }
        // Only non-empty text is printed; subclasses of TextView, such as buttons, count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
