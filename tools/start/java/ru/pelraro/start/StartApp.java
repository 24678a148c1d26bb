package ru.pelraro.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.test.runner.lifecycle.ApplicationLifecycleCallback;
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.ApplicationStage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.mailserver.MailServerStandIn;

/**
 * The start command: starts the app the way Android does, with Robolectric as the host, and prints
 * the screen it shows. It is no test (it lives outside src/test and {@code mvn test} does not run
 * it); see the README for the command.
 *
 * <pre>
 * StartApp DATA.json [--accept-agreement] [--login LOGIN --password PASSWORD] [--no-sign-in]
 *          [--activity CLASS [--extra NAME=VALUE | --extra NAME:int|long|bool=VALUE]...]
 *          [--tap TEXT | --tap #ID | --long-tap TEXT | --long-tap #ID | --back]...
 * </pre>
 *
 * <ol>
 * <li>The mail server stand-in serves the data file on a free loopback port.</li>
 * <li>Robolectric creates the application the manifest names (the Hilt application: its component,
 * its set-ups, its start-up actions); the mail API ("new_mail_api") and the ad server
 * ("pubnative_cmd") point at the stand-in before it is created, as an installed app has its hosts.</li>
 * <li>The manifest's launcher activity is launched, and each activity it starts after it, until
 * none more is started; an intent that no activity of the manifest takes goes to the system or to
 * another app, as on a phone: it is printed (its action and data, or the permissions asked) and the
 * screen that sent it stays shown. Where the privacy agreement is shown (the first start),
 * --accept-agreement ticks its licence box and taps accept, and the screens that follow are taken
 * too; without it the run stops at the agreement. Where that is the sign-in screen, the account
 * (--login/--password, else the data file's first account) is typed in and signed in, and the
 * screens that follow are taken too; --no-sign-in stops at the sign-in screen.</li>
 * <li>With --activity, that activity is started from there with the extras, and taken through
 * likewise.</li>
 * <li>Each --tap, in turn, taps the view of the screen shown (or of its popup or dialog) that shows
 * the text, or that has the id's name, and the screens it starts are taken through likewise; the
 * requests it led to are printed (route and action). --long-tap long-presses it instead; --back
 * presses the back button: a screen that finishes hands its result to the one under it, which is
 * shown again.</li>
 * <li>Once the app has settled (its main thread idle, the stand-in asked nothing more), the view
 * tree of the screen shown, then of each dialog it shows, is printed: one view a line, indented by
 * depth, with its class, its id's name, its visible text, and "checked" for a checked view that
 * can be.</li>
 * </ol>
 */
public final class StartApp {
    static final String PROPERTY_PREFIX = "ru.pelraro.start.";

    private StartApp() {
    }

    public static void main(String[] args) {
        if (args.length == 0) {
            System.err.println("usage: StartApp DATA.json [--accept-agreement] [--login LOGIN --password PASSWORD] [--no-sign-in]"
                    + " [--activity CLASS [--extra NAME[:int|long|bool]=VALUE]...] [--tap TEXT|#ID | --long-tap TEXT|#ID | --back]...");
            System.exit(2);
        }
        System.setProperty(PROPERTY_PREFIX + "data", Paths.get(args[0]).toAbsolutePath().toString());
        List<String> extras = new ArrayList<>();
        List<String> taps = new ArrayList<>();
        for (int i = 1; i < args.length; i++) {
            switch (args[i]) {
                case "--accept-agreement":
                    System.setProperty(PROPERTY_PREFIX + "acceptAgreement", "true");
                    break;
                case "--login":
                    System.setProperty(PROPERTY_PREFIX + "login", args[++i]);
                    break;
                case "--password":
                    System.setProperty(PROPERTY_PREFIX + "password", args[++i]);
                    break;
                case "--no-sign-in":
                    System.setProperty(PROPERTY_PREFIX + "noSignIn", "true");
                    break;
                case "--activity":
                    System.setProperty(PROPERTY_PREFIX + "activity", args[++i]);
                    break;
                case "--extra":
                    extras.add(args[++i]);
                    break;
                case "--tap":
                case "--long-tap":
                    taps.add(args[i] + "\u0002" + args[++i]);
                    break;
                case "--back":
                    taps.add(args[i] + "\u0002");
                    break;
                default:
                    System.err.println("unknown argument " + args[i]);
                    System.exit(2);
            }
        }
        // extras are joined with a character that a shell argument hardly holds
        System.setProperty(PROPERTY_PREFIX + "extras", String.join("\u0001", extras));
        System.setProperty(PROPERTY_PREFIX + "taps", String.join("\u0001", taps));
        Result result = new JUnitCore().run(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The run itself, in Robolectric's sandbox (where the application is created when first asked for).
     */
    @RunWith(RobolectricTestRunner.class)
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public static class Run {
        private static final long SETTLE_TIMEOUT_SECONDS = 60;
        private static final int QUIET_ROUNDS = 3;
        private static final long ROUND_MILLIS = 200;

        private MailServerStandIn server;
        /** The screens launched and not finished, the one shown first; each with the request code it was started for. */
        private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        private final Map<Activity, Integer> requestCodes = new HashMap<>();

        @Test
        public void start() throws Exception {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(property("data"))), StandardCharsets.UTF_8));
            server = MailServerStandIn.start();
            try {
                server.load(data);
                // the hosts are in place before the application is created: its start asks the mail API for the configuration
                ApplicationLifecycleCallback hosts = (created, stage) -> {
                    if (stage == ApplicationStage.PRE_ON_CREATE) {
                        PreferenceManager.getDefaultSharedPreferences(created).edit().putString("new_mail_api", server.getBaseUrl())
                                .putString("pubnative_cmd", server.getBaseUrl()).commit();
                    }
                };
                ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback(hosts);
                Application app = RuntimeEnvironment.getApplication();
                // (removed only now: the monitor holds its callbacks weakly)
                ApplicationLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(hosts);
                System.out.println("mail server stand-in at " + server.getBaseUrl());

                Activity shown = takeThrough(launch(launcherIntent(app)));
                Fragment agreement = shown instanceof FragmentActivity
                        ? ((FragmentActivity) shown).getSupportFragmentManager().findFragmentByTag("InitialPrivacyAgreementDialog") : null;
                if (agreement != null && "true".equals(property("acceptAgreement"))) {
                    printDialogs(shown);
                    System.out.println("accepting the agreement");
                    agreement.requireView().findViewById(com.my.mail.R.id.license_checkbox_text).performClick();
                    agreement.requireView().findViewById(com.my.mail.R.id.accept_btn).performClick();
                    settle();
                    shown = takeThrough(shown);
                }
                if (shown instanceof ru.pelraro.ui.auth.MailRuLoginActivity && !"true".equals(property("noSignIn"))) {
                    String[] account = account(data);
                    if (account != null) {
                        shown = takeThrough(signIn(shown, account[0], account[1]));
                    }
                }
                String activity = property("activity");
                if (activity != null) {
                    Intent intent = new Intent().setClassName(app, activity);
                    addExtras(intent, property("extras"));
                    shown = takeThrough(launch(intent));
                }
                String taps = property("taps");
                if (taps != null) {
                    for (String tap : taps.split("\u0001")) {
                        int asked = server.requests().size();
                        String[] step = tap.split("\u0002", 2);
                        shown = takeThrough(step[0].equals("--back") ? back() : tap(shown, step[1], step[0].equals("--long-tap")));
                        for (MailServerStandIn.Request request : server.requests().subList(asked, server.requests().size())) {
                            String action = request.param("action");
                            System.out.println("asked the server: " + request.route + (action != null ? " action=" + action : ""));
                        }
                    }
                }
                settle();
                System.out.println("screen: " + shown.getClass().getName());
                print(shown.getWindow().getDecorView(), 0);
                printDialogs(shown);
            } finally {
                server.close();
            }
        }

        private static String property(String name) {
            String value = System.getProperty(PROPERTY_PREFIX + name);
            return value == null || value.isEmpty() ? null : value;
        }

        /**
         * The account to sign in: the one given, else the data file's first.
         */
        private static String[] account(JSONObject data) {
            if (property("login") != null) {
                return new String[]{property("login"), property("password") != null ? property("password") : ""};
            }
            JSONArray accounts = data.optJSONArray("accounts");
            if (accounts == null || accounts.length() == 0) {
                return null;
            }
            JSONObject first = accounts.optJSONObject(0);
            return new String[]{first.optString("login"), first.optString("password")};
        }

        /**
         * The manifest's MAIN/LAUNCHER activity, as Android's launcher starts it.
         */
        private static Intent launcherIntent(Application app) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
            return main.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        private Activity launch(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("started: " + type.getName());
            if (!screens.isEmpty()) {
                screens.peek().pause().stop();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            screens.push(controller);
            settle();
            return controller.get();
        }

        /**
         * Follows the activities started after this one, each launched in turn, until none more is
         * started; the last one is the screen shown.
         */
        private Activity takeThrough(Activity activity) throws ClassNotFoundException {
            Application app = RuntimeEnvironment.getApplication();
            Intent next;
            while ((next = Shadows.shadowOf(app).getNextStartedActivity()) != null) {
                ShadowActivity.IntentForResult forResult = Shadows.shadowOf(activity).getNextStartedActivityForResult();
                if (next.getComponent() == null || !app.getPackageName().equals(next.getComponent().getPackageName())) {
                    ResolveInfo taker = app.getPackageManager().resolveActivity(next, 0);
                    if (taker == null || !app.getPackageName().equals(taker.activityInfo.packageName)) {
                        printOutside(next);
                        continue;
                    }
                    next.setClassName(app, taker.activityInfo.name);
                }
                activity = launch(next);
                requestCodes.put(activity, forResult == null ? -1 : forResult.requestCode);
            }
            return activity;
        }

        /**
         * An intent that no activity of the app's manifest takes goes to the system or to another app;
         * the screen that sent it stays shown.
         */
        private static void printOutside(Intent intent) {
            String[] permissions = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            System.out.println(permissions != null ? "asked the system for the permissions: " + String.join(", ", permissions)
                    : "handed to the system or another app: action=" + intent.getAction() + " data=" + intent.getDataString());
        }

        /**
         * Types the account into the sign-in screen and taps its button, then waits for the result.
         */
        private Activity signIn(Activity screen, String login, String password) {
            System.out.println("signing in: " + login);
            ((EditText) screen.findViewById(com.my.mail.R.id.login)).setText(login);
            ((EditText) screen.findViewById(com.my.mail.R.id.password)).setText(password);
            screen.findViewById(com.my.mail.R.id.sign_in).performClick();
            settle();
            return screen;
        }

        /**
         * Taps the view that shows the text (or has the id's name, given as #NAME), in the screen's
         * dialog first, then in the screen; the nearest view that takes taps is tapped (an item of a
         * list, as the list's item).
         */
        private Activity tap(Activity screen, String what, boolean longPress) {
            PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View view = popup != null && popup.isShowing() ? find(popup.getContentView(), what) : null;
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (view == null && dialog != null && dialog.isShowing()) {
                view = find(dialog.getWindow().getDecorView(), what);
            }
            if (view == null) {
                view = find(screen.getWindow().getDecorView(), what);
            }
            if (view == null) {
                throw new IllegalStateException("nothing shown is " + what);
            }
            if (longPress) {
                while (!view.isLongClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                System.out.println("long-tapping: " + what);
                view.performLongClick();
                settle();
                return screen;
            }
            while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView) && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            System.out.println("tapping: " + what);
            if (!view.hasOnClickListeners() && view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
            settle();
            return screen;
        }

        /**
         * Presses the back button of the screen shown. When that finishes it, it is destroyed (with the
         * finished screens under it), and the screen under them gets its result, if it started it for
         * one, and is shown again.
         */
        private Activity back() throws Exception {
            System.out.println("pressing back");
            ActivityController<? extends Activity> top = screens.peek();
            top.get().onBackPressed();
            settle();
            if (!top.get().isFinishing()) {
                return top.get();
            }
            screens.pop().pause().stop().destroy();
            while (!screens.isEmpty() && screens.peek().get().isFinishing()) {
                screens.pop().destroy();
            }
            if (screens.isEmpty()) {
                System.out.println("the app's last screen is closed");
                return top.get();
            }
            ActivityController<? extends Activity> under = screens.peek();
            Integer requestCode = requestCodes.get(top.get());
            if (requestCode != null && requestCode >= 0) {
                Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onResult.setAccessible(true);
                onResult.invoke(under.get(), requestCode, Shadows.shadowOf(top.get()).getResultCode(),
                        Shadows.shadowOf(top.get()).getResultIntent());
            }
            under.restart().resume();
            System.out.println("shown again: " + under.get().getClass().getName());
            settle();
            return under.get();
        }

        private static View find(View view, String what) {
            if (view.getVisibility() != View.VISIBLE) {
                return null;
            }
            if (what.startsWith("#") ? view.getId() != View.NO_ID && what.substring(1).equals(idName(view))
                    : view instanceof TextView && what.equals(((TextView) view).getText().toString())) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    View found = find(group.getChildAt(i), what);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
        }

        private static String idName(View view) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                return String.valueOf(view.getId());
            }
        }

        private static void addExtras(Intent intent, String extras) {
            if (extras == null) {
                return;
            }
            for (String extra : extras.split("\u0001")) {
                int equals = extra.indexOf('=');
                if (equals < 0) {
                    throw new IllegalArgumentException("extra without a value: " + extra);
                }
                String name = extra.substring(0, equals);
                String value = extra.substring(equals + 1);
                int colon = name.indexOf(':');
                String type = colon < 0 ? "string" : name.substring(colon + 1);
                name = colon < 0 ? name : name.substring(0, colon);
                switch (type) {
                    case "int":
                        intent.putExtra(name, Integer.parseInt(value));
                        break;
                    case "long":
                        intent.putExtra(name, Long.parseLong(value));
                        break;
                    case "bool":
                        intent.putExtra(name, Boolean.parseBoolean(value));
                        break;
                    case "string":
                        intent.putExtra(name, value);
                        break;
                    default:
                        throw new IllegalArgumentException("unknown extra type " + type);
                }
            }
        }

        /**
         * Runs the main thread's tasks until the app has settled: the main looper idle and no new
         * request to the stand-in for a few rounds in a row (the work of the background threads
         * comes back to the main thread), or the timeout.
         */
        private void settle() {
            ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
            long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(SETTLE_TIMEOUT_SECONDS);
            int quiet = 0;
            int requests = server.requests().size();
            while (quiet < QUIET_ROUNDS && System.nanoTime() < deadline) {
                looper.idle();
                looper.poll(ROUND_MILLIS);
                int now = server.requests().size();
                quiet = looper.isIdle() && now == requests ? quiet + 1 : 0;
                requests = now;
            }
            looper.idle();
        }

        /**
         * The dialogs the screen shows, each in a window of its own.
         */
        private static void printDialogs(Activity screen) {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (screen instanceof FragmentActivity) {
                for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                            && ((DialogFragment) fragment).getDialog().isShowing()) {
                        System.out.println("dialog: " + fragment.getClass().getName());
                        print(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), 0);
                        latest = latest == ((DialogFragment) fragment).getDialog() ? null : latest;
                    }
                }
            }
            // a dialog shown with no fragment of its own
            if (latest != null && latest.isShowing()) {
                System.out.println("dialog: " + latest.getClass().getName());
                print(latest.getWindow().getDecorView(), 0);
            }
        }

        /**
         * One visible view a line: class, id name, text.
         */
        private static void print(View view, int depth) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append("  ");
            }
            line.append(view.getClass().getSimpleName());
            if (view.getId() != View.NO_ID) {
                line.append(" #").append(idName(view));
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    line.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
                } else if (((TextView) view).getHint() != null) {
                    line.append(" (hint \"").append(((TextView) view).getHint()).append("\")");
                }
            }
            if (view instanceof Checkable && ((Checkable) view).isChecked()) {
                line.append(" checked");
            }
            System.out.println(line);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    print(group.getChildAt(i), depth + 1);
                }
            }
        }
    }
}
