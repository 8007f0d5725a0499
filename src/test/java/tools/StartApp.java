/*
 * Runs inside the Robolectric test runner and turns system properties into a session. It picks the
 * first intent, adds extras, a simulated location and a geocoder address, launches, then performs
 * each step and prints what happened. Every launched page sits on stack as an ActivityController,
 * and activity is always the top one that steps act on. settle runs after each step, launching
 * what the step started and unwinding finished pages while passing their results down. At the end
 * it prints the view tree, backend requests and last toast, and draws the root into a PNG; the
 * 360x640 dp window at xhdpi's density of 2 is 720x1280 pixels.
 */
package tools;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lib.common.base.TestBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Not a test (surefire's default includes skip the name): starts the app under Robolectric the way the launcher
 * would, with the backend stand-in running (TestBaseApplication), prints the view tree and writes a PNG.
 * mvn -q test -Dtest=StartApp [-Dactivity=class] [-Dfragment=class] [-Dextras=key=value,...]
 *     [-Dsteps=id,id=text,text:LABEL,touch:id,scroll:id,back,restart,wait:5,allow,result:PATH,broadcast:ACTION]
 *     [-Dlocation=lat,lng]
 *     [-Daddress=city[,district]] [-Dscreen.file=target/screen.png]
 * -Dfragment shows a fragment alone in a plain activity. A step is a view's id name to tap, "text:T" to tap the view
 * showing T (a list row), "id=text" to type text into a view, "touch:id" to touch a view with a finger (down and
 * up), "scroll:id" to scroll a list to its end or turn a pager to its next page, "back", "restart" to close every page and start
 * the first one again (what the app kept stays: its next start), "wait:S" to let S seconds
 * pass (the stand-in's answers arrive meanwhile), "allow" to grant the permissions the activity asked for last, or
 * "result[:PATH]" to answer the last page started outside the app (a picker, a share sheet) with RESULT_OK and the
 * file's address. Steps act on a showing dialog first. An activity that a step starts is started in turn and becomes
 * the one the next steps act on; when it finishes, the one below comes back and gets its result.
 * -Dlocation grants the location permission and makes it the device's location; -Daddress is what the geocoder
 * finds there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = FixedGeocoder.class)
public class StartApp {

    /**
     * The page that steps act on; after launch or settle it is the activity of stack's top
     * controller.
     */
    private Activity activity;
    /**
     * Newest page on top; pages under it are paused and stopped but kept, so they can come back
     * and receive results.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The last intent started outside the app, other than a permission request; it is null until
     * one is seen, and it is what the result step answers.
     */
    private Intent outside;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String name = System.getProperty("activity", "");
        String fragment = System.getProperty("fragment", "");
        // -Dfragment wins over -Dactivity, and the fragment is shown in a blank AppCompatActivity.
        if (!fragment.isEmpty()) {
            intent = new Intent(app, AppCompatActivity.class);
        } else if (name.isEmpty()) {
            // Without -Dactivity the manifest's launcher activity is used, the same intent a home
            // screen would fire.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("No launcher activity in the manifest yet: a blank one stands in");
                intent = new Intent(app, Activity.class);
            }
        } else {
            intent = new Intent().setClassName(app, name);
        }
        // -Dextras=count=3,name=abc puts an int extra count of 3 and a string extra name of "abc".
        // Pairs without '=' or with an empty key are skipped, and an empty property splits into
        // one empty pair, which is skipped too. A value cannot contain a comma.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                String value = pair.substring(eq + 1);
                // Only an optional minus sign and digits become an int; a digit string past int
                // range makes parseInt throw.
                if (value.matches("-?\\d+")) {
                    intent.putExtra(pair.substring(0, eq), Integer.parseInt(value));
                } else {
                    intent.putExtra(pair.substring(0, eq), value);
                }
            }
        }
        String[] location = System.getProperty("location", "").split(",");
        // Only exactly two parts, as in -Dlocation=31.2,121.5, set anything. This runs before
        // launch, so the first page already sees the permission and the location.
        if (location.length == 2) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(Double.parseDouble(location[0]));
            fix.setLongitude(Double.parseDouble(location[1]));
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
        String[] address = System.getProperty("address", "").split(",");
        // An empty property splits to a single empty string, so an empty address[0] means no
        // -Daddress was given.
        if (!address[0].isEmpty()) {
            FixedGeocoder.address = new Address(Locale.CHINA);
            FixedGeocoder.address.setLocality(address[0]);
            // Without a second part the district stays null.
            FixedGeocoder.address.setSubLocality(address.length > 1 ? address[1] : null);
        }
        // The first launch goes through launch too, so it becomes the bottom of stack.
        launch(intent);
        // The fragment class needs a public no-argument constructor for newInstance, and commitNow
        // attaches it before any step runs.
        if (!fragment.isEmpty()) {
            ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) Class.forName(fragment).newInstance()).commitNow();
            System.out.println("Showing fragment " + fragment);
        }
        // Steps are tried in this order, so prefixes win over the '=' test: "text:a=b" taps the
        // text "a=b" rather than typing, and a bare "result" also reaches the result branch.
        for (String step : System.getProperty("steps", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            // The root is taken fresh before each step, so a dialog that the previous step opened
            // receives this one.
            View root = root();
            if (step.equals("back")) {
                // onBackPressed may finish the page; settle below then pops it and resumes the
                // page under it.
                activity.onBackPressed();
                System.out.println("back");
            } else if (step.equals("restart")) {
                // Every page is destroyed from the top down, then the first intent is launched
                // again on the empty stack.
                while (!stack.isEmpty()) {
                    stack.pop().pause().stop().destroy();
                }
                launch(intent);
            } else if (step.startsWith("wait:")) {
                // real time as well, so the stand-in's answers arrive
                for (long i = Long.parseLong(step.substring(5)) * 10; i > 0; i--) {
                    Thread.sleep(100);
                    // idleFor moves the main looper's clock by 100 ms and runs what came due, so
                    // wait:5 is 50 rounds: 5 s of real time and 5 s of looper time.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                }
                System.out.println(step);
            } else if (step.startsWith("broadcast:")) {
                // broadcast:ACTION[@DATA][#KEY=VALUE], a system event; an alarm it sets goes off at once
                String[] parts = step.substring(10).split("#", 2);
                // broadcast:A@D#K=V gives action A, data Uri D and string extra K set to V. The
                // '@' and '#' parts are optional, and a '#' part without '=' throws.
                String[] action = parts[0].split("@", 2);
                Intent event = new Intent(action[0], action.length > 1 ? Uri.parse(action[1]) : null);
                if (parts.length > 1) {
                    String[] extra = parts[1].split("=", 2);
                    event.putExtra(extra[0], extra[1]);
                }
                // the host's battery is at 15 %, below the low-battery level
                shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE))
                        .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 15);
                app.sendBroadcast(event);
                // Receivers run when the main looper idles, so any alarm they schedule exists
                // before the loop below.
                shadowOf(Looper.getMainLooper()).idle();
                AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
                // Each getNextScheduledAlarm call takes the alarm off the schedule, so the loop
                // ends once none is left; what the sent PendingIntents start is handled when the
                // looper idles after the step.
                for (ShadowAlarmManager.ScheduledAlarm a; (a = shadowOf(alarms).getNextScheduledAlarm()) != null; ) {
                    a.operation.send();
                }
                System.out.println(step);
            } else if (step.startsWith("text:")) {
                View view = withText(root, step.substring(5));
                // A list row's label is often not clickable itself, so the walk climbs to the
                // nearest clickable ancestor and stops at the root, whose parent is not a View.
                while (view != null && !view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                // Prints false when no view shows the text or when the click found no listener.
                System.out.println("tap \"" + step.substring(5) + "\" -> " + (view != null && view.performClick()));
            } else if (step.startsWith("touch:")) {
                // An unknown id leaves view null, and the next line then throws.
                View view = root.findViewById(idOf(step.substring(6)));
                int[] at = new int[2];
                view.getLocationInWindow(at);
                // These are the view's centre in window coordinates; a 100x40 view at (20, 300) is
                // touched at (70, 320).
                float x = at[0] + view.getWidth() / 2f;
                float y = at[1] + view.getHeight() / 2f;
                long now = SystemClock.uptimeMillis();
                // Both events go to the root with one time stamp and pass down to whatever view
                // lies under the point, as a real tap would.
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
                System.out.println(step);
            } else if (step.startsWith("scroll:")) {
                View view = root.findViewById(idOf(step.substring(7)));
                // A RecyclerView jumps to its last item, count - 1, and a ViewPager moves one page
                // on. Other views are left alone, but the step is still printed.
                if (view instanceof RecyclerView) {
                    ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
                } else if (view instanceof ViewPager) {
                    ((ViewPager) view).setCurrentItem(((ViewPager) view).getCurrentItem() + 1);
                }
                System.out.println(step);
            } else if (step.equals("allow")) {
                // This is the activity's last permission request; without one it is null and the
                // step throws.
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // new int[n] is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
                // permission is reported granted.
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                        new int[asked.requestedPermissions.length]);
                System.out.println("allow " + String.join(" ", asked.requestedPermissions));
            } else if (step.startsWith("result")) {
                // result:PATH answers with the file URI of PATH, and a bare "result" answers with
                // no data.
                Intent data = step.startsWith("result:")
                        ? new Intent().setData(Uri.fromFile(new File(step.substring(7)))) : null;
                // The current activity receives RESULT_OK as the result for outside, the last page
                // started outside the app.
                shadowOf(activity).receiveResult(outside, Activity.RESULT_OK, data);
                System.out.println(step);
            } else if (step.contains("=")) {
                // Everything before the first '=' is the id and the rest is the text, so title=a=b
                // types "a=b" into #title.
                String id = step.substring(0, step.indexOf('='));
                // The view must be a TextView or a subclass of one; any other view type fails the
                // cast.
                TextView view = root.findViewById(idOf(id));
                view.setText(step.substring(step.indexOf('=') + 1));
                System.out.println("type #" + id + " \"" + view.getText() + "\"");
            } else {
                View view = root.findViewById(idOf(step));
                // An unknown id prints false instead of throwing.
                System.out.println("tap #" + step + " -> " + (view != null && view.performClick()));
            }
            // Runs what the step posted; settle then launches the pages it started and unwinds the
            // finished ones.
            shadowOf(Looper.getMainLooper()).idle();
            settle(app);
        }
        View root = root();
        // A bottom page that a step finished stays on stack, so it is shown marked as finishing.
        System.out.println("Showing " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(root, "");
        System.out.println("Backend " + TestBaseApplication.backend.url() + " was asked for: "
                + TestBaseApplication.backend.requests);
        String toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            System.out.println("Last toast: " + toast);
        }
        // The bitmap takes the root's laid-out size; a root with zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // GraphicsMode NATIVE is what lets this draw put real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screen.file", "target/screen.png"));
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot " + root.getWidth() + "x" + root.getHeight() + " -> " + out.getAbsolutePath());
    }

    /** Starts what the last step started, oldest first, and brings back the activity below a finished one. */
    private void settle(Application app) throws ClassNotFoundException {
        // Repeats until a pass finds no new starts and unwinds no finished page, so a page that
        // finishes right after it returns is unwound as well.
        for (boolean changed = true; changed; ) {
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Each intent goes in front of those taken before it, so the list holds them in
                // the reverse of the order the shadow hands them out.
                started.add(0, next);
            }
            changed = !started.isEmpty();
            for (Intent next : started) {
                // An explicit component is a page of the app and goes onto the stack; an implicit
                // intent, such as a picker or share sheet, is only printed.
                if (next.getComponent() != null) {
                    launch(next);
                } else {
                    // A permission request does not replace outside, so result still answers the
                    // last picker or share sheet even after an allow step.
                    if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                        outside = next;
                    }
                    System.out.println("Started outside the app: " + next);
                }
            }
            // The bottom page is never popped, even when it is finishing.
            if (activity.isFinishing() && stack.size() > 1) {
                Activity done = stack.pop().pause().stop().destroy().get();
                activity = stack.peek().get();
                try {
                    // done's own intent is the one the page below started it with, paired with the
                    // code and data that done set.
                    shadowOf(activity).receiveResult(done.getIntent(), shadowOf(done).getResultCode(),
                            shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                    // it was started without asking for a result
                }
                // The page below goes back through restart and resume, the way it returns when the
                // page above it closes.
                stack.peek().restart().resume();
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("Back to " + activity.getClass().getName());
                // Another pass follows, so a chain of pages that finish in turn unwinds one page
                // per pass.
                changed = true;
            }
        }
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        // The intent needs an explicit component, and its class must extend Activity or asSubclass
        // throws.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) {
            // The old top is paused and stopped but not destroyed, so it can come back when the
            // new one finishes.
            stack.peek().pause().stop();
        }
        // setup takes the new page through create, start, postCreate, resume and visible.
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        activity = stack.peek().get();
        // Runs what the page posted while starting, before any step looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Launched " + cls.getName());
    }

    /** The showing dialog's window, else the activity's. */
    private View root() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog may already have been dismissed, hence the isShowing check before its
        // window is used.
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** An id of the app, else of the platform (a dialog's button1). */
    private int idOf(String name) {
        // getIdentifier returns 0 for an unknown name, which moves the lookup to the platform's
        // ids; 0 from both lookups is returned as it is.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        return id != 0 ? id : activity.getResources().getIdentifier(name, "id", "android");
    }

    /** The first view showing the text (a list row's name). */
    private static View withText(View v, String text) {
        // contentEquals compares characters, so styled text still matches a plain string. The
        // search is depth first, parent before children, and the first match wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void dump(View v, String indent) {
        // Ids below 0x01000000, such as those from View.generateViewId, have no resource entry,
        // and getResourceEntryName would throw on them, so they print without a name.
        String id = v.getId() == View.NO_ID || v.getId() < 0x01000000 ? "" : " #" + v.getResources().getResourceEntryName(v.getId());
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Hidden and zero-width views are not printed, but their children are still visited, each
        // level two spaces deeper.
        if (v.getVisibility() == View.VISIBLE && v.getWidth() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + id + text
                    + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
