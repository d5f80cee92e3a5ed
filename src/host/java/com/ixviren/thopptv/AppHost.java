/*
 * Drives the app under Robolectric from one JUnit test. run starts a local database server, points
 * the app's config URL at it, opens the launcher activity and then replays each step from the
 * steps property. passTime advances the main looper in 50 ms slices that keep pace with real time.
 * After each slice, startWhatTheAppAsked turns queued service and activity intents into live
 * components and keeps the stack of activity controllers. screen, back, tap and print act on the
 * top of that stack, or on a dialog showing over it.
 */
package com.ixviren.thopptv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixviren.thopptv.AdsCode.AllAdsKeyPlace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.firebase.FirebaseDatabaseServer;

/**
 * Runs the app under Robolectric, which stands in for the device, and does the host's part and no
 * more: it serves the ad config from the stand-in database in stubs/, opens the launcher activity
 * that the manifest names, creates each service and activity that the app starts, lets time pass
 * and prints each screen that the app reaches. The steps in -Dsteps, comma-separated, are what a
 * user does: "tap:TEXT" (a view showing TEXT, or with that id), "back", "wait:SECONDS".
 * <p>
 * mvn -q test -Dtest=AppHost -Dsteps=tap:Skip,tap:Close
 * <p>
 * Its screen is a common phone's, 360 by 760 dp.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class AppHost {
    /**
     * The application whose shadow queues every service and activity intent the app starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of opened activities in start order, so the last one is the screen in front; an
     * entry leaves only once its activity is finishing.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Incremented for each started service, so every startCommand gets a distinct start id, as the
     * system would give.
     */
    private int startId;

    @Test
    public void run() throws Exception {
        // Port 0 lets the server choose a free port, which url() then reports; the URL is set
        // before the launcher opens, so any download the app starts reads it.
        FirebaseDatabaseServer database = new FirebaseDatabaseServer(0, Paths.get(FirebaseDatabaseServer.DATA));
        AllAdsKeyPlace.FirebaseURL = database.url();
        try {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            System.out.println("> launch " + launcher.getComponent().getShortClassName());
            open(launcher);
            // Four seconds of app time pass before the first screen is printed, so work the
            // launcher schedules within that span has already run.
            passTime(4000);
            print();
            String steps = System.getProperty("steps", "");
            // An unset or empty property gives no steps; splitting "" on commas would give one
            // empty step, which would reach the unknown-step error.
            for (String step : steps.isEmpty() ? new String[0] : steps.split(",")) {
                System.out.println("> " + step);
                if (step.equals("back")) {
                    back();
                } else if (step.startsWith("tap:")) {
                    tap(step.substring(4));
                } else if (step.startsWith("wait:")) {
                    // wait:2 passes 2000 ms; a value that is not a whole number throws
                    // NumberFormatException and ends the run.
                    passTime(Long.parseLong(step.substring(5)) * 1000);
                } else {
                    throw new IllegalArgumentException("unknown step " + step);
                }
                // Half a second after each step lets posted click work and dialog animations
                // settle before the screen is printed.
                passTime(500);
                print();
            }
        } finally {
            database.stop();
        }
    }

    /** Lets real time pass with the app's clock, so that its background work keeps pace. */
    private void passTime(long millis) throws Exception {
        // Time goes in 50 ms slices, rounded up: 120 ms runs the slices at 0, 50 and 100, so 150
        // ms pass.
        for (long passed = 0; passed < millis; passed += 50) {
            // Sleeping keeps real time in step with the looper's clock, so real threads, such as a
            // download thread, get matching time to finish.
            Thread.sleep(50);
            // Advances the paused main looper's clock and runs every task that is due, including
            // tasks posted from background threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checked after each slice, so an activity the app starts opens within 50 ms of app
            // time.
            startWhatTheAppAsked();
        }
    }

    @SuppressWarnings("unchecked")
    private void startWhatTheAppAsked() throws Exception {
        Intent intent;
        // Each queued service intent is consumed; one aimed at another package is dropped without
        // output. Services are created and started here but never destroyed, so stopSelf only
        // marks them.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (!ours(intent)) {
                continue;
            }
            System.out.println("  (service started: " + intent.getComponent().getShortClassName() + ")");
            Robolectric.buildService((Class<? extends Service>) Class.forName(intent.getComponent().getClassName()), intent)
                    .create().startCommand(0, ++startId);
        }
        // The app's own activities are opened on the stack; others, such as store links, are only
        // printed, since the system would hand them to another app.
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (ours(intent)) {
                open(intent);
            } else {
                System.out.println("  (asks the system to open: " + intent.getAction() + " " + intent.getData()
                        + (intent.getPackage() != null ? " in " + intent.getPackage() : "") + ")");
            }
        }
        // Walking from the top down keeps the remaining indexes valid while entries are removed,
        // and each finished activity runs pause, stop and destroy as it would on a device.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
            }
        }
    }

    /**
     * Only explicit intents naming a class in this package count; an implicit intent has no
     * component and gives false.
     */
    private boolean ours(Intent intent) {
        return intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName());
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before any tap measures them.
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("  (activity started: " + activity.getSimpleName() + ")");
        stack.add(Robolectric.buildActivity(activity, intent).setup());
    }

    /**
     * ShadowDialog tracks only the latest dialog created; once it is dismissed this returns null,
     * and the activity's window is used instead.
     */
    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Null once every activity has finished; print reports that as the app having closed.
     */
    private View screen() {
        if (stack.isEmpty()) {
            return null;
        }
        Dialog dialog = dialog();
        // A showing dialog takes the place of the top activity, because its window is the one in
        // front.
        return (dialog != null ? dialog.getWindow() : stack.get(stack.size() - 1).get().getWindow()).getDecorView();
    }

    /**
     * Back goes to a showing dialog first, as the system delivers it to the front window.
     */
    private void back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            stack.get(stack.size() - 1).get().onBackPressed();
        }
    }

    /** A finger's tap at the middle of the view that shows what, through the window's own touch handling. */
    private void tap(String what) {
        // With no activity left, screen is null and find returns null, so the tap fails with the
        // "nothing on the screen" message.
        View screen = screen();
        View view = find(screen, what);
        if (view == null) {
            throw new IllegalArgumentException("nothing on the screen shows " + what);
        }
        // As a finger would scroll it into sight first.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // Window coordinates match what the decor view's dispatchTouchEvent expects, because the
        // decor view spans the whole window.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre of the view: a 200 by 48 view at (80, 300) is tapped at (180, 324).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up share the down time, and up comes 50 ms later, which is short enough to be a
        // click rather than a long press.
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private View find(View view, String what) {
        // Invisible and gone subtrees are skipped, so a hidden view with matching text is never
        // tapped.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The id is checked before the text, and the search is depth-first in child order, so when
        // several views match, the earliest in the tree wins. Buttons match by text because they
        // are TextViews.
        if (what.equals(idName(view)) || view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String idName(View view) {
        // Only ids whose top byte is 0x7f, such as 0x7f0a0012, are looked up by name; framework
        // ids and ids of 0 or less give null.
        return view.getId() > 0 && view.getId() >>> 24 == 0x7f ? app.getResources().getResourceEntryName(view.getId()) : null;
    }

    private void print() {
        View screen = screen();
        if (screen == null) {
            System.out.println("== the app has closed ==");
            return;
        }
        Dialog dialog = dialog();
        // The header names the top activity and, when a dialog is showing, the dialog's class too.
        System.out.println("== " + stack.get(stack.size() - 1).get().getClass().getSimpleName()
                + (dialog != null ? ", showing " + dialog.getClass().getSimpleName() : "") + " ==");
        print(screen, "");
    }

    private void print(View view, String indent) {
        // Hidden views and everything under them are left out of the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(view);
        // Text longer than 100 characters is cut to its first 100, followed by "...".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            System.out.println(indent + (id != null ? "[" + id + "] " : "")
                    + (text.length() > 100 ? text.substring(0, 100) + "..." : text));
        } else if (id != null && !(view instanceof ViewGroup)) {
            System.out.println(indent + "[" + id + "] (" + view.getClass().getSimpleName() + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Indentation grows only under a container that has an id, so unnamed wrapper
                // layouts add no depth.
                print(((ViewGroup) view).getChildAt(i), id != null ? indent + "  " : indent);
            }
        }
    }
}
