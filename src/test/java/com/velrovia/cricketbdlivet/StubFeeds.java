package com.velrovia.cricketbdlivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Serves stubs/ as the feed server at the address of the server_base resource, and gives the
 * host's ActivityManager the app's running task, as a device does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StubFeeds {
    private static HttpServer server;

    @BeforeClass
    public static void serveStubs() throws Exception {
        // Binds the fixed port that the tests' expected URLs use; a backlog of 0 leaves the queue
        // length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
        server.createContext("/", exchange -> {
            // The request path is resolved under the stubs directory of the working directory, so
            // /feeds/pointtable/s1.json reads stubs/feeds/pointtable/s1.json.
            File file = new File("stubs", exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                // The exact byte count is sent as the content length before the body is written.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // A length of -1 tells the server the 404 has no body.
                exchange.sendResponseHeaders(404, -1);
            }
            // Closing the exchange ends the response on both paths; without it the client would
            // keep waiting.
            exchange.close();
        });
        // No executor is set, so requests are handled on the server's own thread while the test
        // thread loops.
        server.start();
    }

    @AfterClass
    public static void stopStubs() {
        // A delay of 0 stops at once without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void appTaskRuns() {
        // Runs before each test because Robolectric resets shadow state between tests.
        giveAppTask();
    }

    static void giveAppTask() {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(app, HomeActivity.class);
        // One task whose base activity is HomeActivity.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * Runs the main looper until the condition holds, while loads finish on their own threads.
     */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is twenty seconds of wall-clock time, because the loads run on real
        // threads.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Idling first lets callbacks posted by finished loads reach the views before the
            // condition is checked.
            shadowMainLooper().idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out");
            }
            // A short sleep lets the worker threads progress between looper runs.
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper until no loading dialog shows, so every load has reached its screen.
     */
    static void waitForLoads() throws Exception {
        // Every dialog ever shown is checked for isShowing, so dismissed ones pass; if no dialog
        // has been shown yet the condition holds at once.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    /**
     * Creates the screen and lets its loads finish before the screen is shown and its pager lays
     * out its pages, as on a fast network.
     */
    static <T extends Activity> T loadedBeforeShown(Class<T> screen, Intent intent) throws Exception {
        // Only create runs before waiting, so the loads begin while the screen is not yet started.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).create();
        waitForLoads();
        // The remaining lifecycle steps follow in the order setup would run them.
        return controller.start().postCreate(null).resume().visible().get();
    }

    /**
     * The app started from its launcher, with the Live tab shown and its matches loaded.
     */
    static HomeActivity startHome() throws Exception {
        // setup runs the activity from create through visible.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The list view may not exist until the Live tab's fragment is attached, so null is
        // checked before reading it.
        waitFor(() -> home.findViewById(R.id.shortDescList) != null && listed(home.findViewById(R.id.shortDescList)).size() > 0);
        return home;
    }

    /**
     * Selects a tab of the home screen as a tap does, and returns the screen it shows.
     */
    static <T extends Fragment> T showTab(HomeActivity home, int position, Class<T> screen) {
        ((TabLayout) home.findViewById(R.id.home_tabs)).getTabAt(position).select();
        // Idling runs the fragment transaction the tab selection posted, so the container holds
        // the new screen.
        shadowMainLooper().idle();
        // cast throws if another fragment is showing, failing the test at that point.
        return screen.cast(home.getSupportFragmentManager().findFragmentById(R.id.home_container));
    }

    /**
     * The texts of each row of a list, one string a row.
     */
    static List<String> listed(View list) {
        Adapter adapter = ((AdapterView<?>) list).getAdapter();
        List<String> rows = new ArrayList<>();
        // A null adapter gives an empty list, which waitFor conditions treat as still loading.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Rows are made fresh with no convertView, so each reflects its own position.
            rows.add(texts(adapter.getView(i, null, (ViewGroup) list)));
        }
        return rows;
    }

    static String texts(View view) {
        // A TextView's trimmed text ends the recursion; views that extend TextView, such as
        // buttons, count too.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                // Empty children add nothing, so blank views make no extra spaces: children
                // "Bangladesh", "" and "3" give "Bangladesh 3".
                if (!text.isEmpty()) {
                    all.append(all.length() > 0 ? " " : "").append(text);
                }
            }
        }
        return all.toString();
    }

    static void tap(View list, int position) {
        AdapterView<?> view = (AdapterView<?>) list;
        // The position doubles as the item id, so a listener reading either gets the same number.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        // Idling runs whatever the click posted before the caller reads the result.
        shadowMainLooper().idle();
    }

    /**
     * Taps the home toolbar's menu item of that title, as the overflow menu does (the items share
     * one id), and returns the intent that it started for that screen.
     */
    static Intent openMenu(HomeActivity home, String title, Class<? extends Activity> screen) {
        MenuBuilder menu = (MenuBuilder) ((Toolbar) home.findViewById(R.id.home_toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (title.equals(menu.getItem(i).getTitle())) {
                // Every item whose title matches is performed, with no flags.
                menu.performItemAction(menu.getItem(i), 0);
            }
        }
        Intent started = nextStarted(home);
        // The started component must match the requested screen before the intent is handed back.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    static Intent nextStarted(Activity activity) {
        // Each call takes the oldest unread started intent off the queue, so a second call returns
        // the one after it.
        return shadowOf(activity).getNextStartedActivity();
    }
}
