/*
 * Checks the live TV screens against the local feed server: the tab's channel list and its
 * refresh, which player each channel row starts, the four category pages of LiveTvActivity, the
 * player's handling of a missing or failing stream, the photo gallery's links and the Play Store
 * channel. Started intents are taken with nextStarted and resolved through the package manager to
 * see which activity would receive them.
 */
package com.velrovia.cricketbdlivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.alnera.fragment.live_sports;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveTvTest extends StubFeeds {
    /**
     * Resolves an intent, explicit or by action, to the activity class that would receive it, so
     * implicit player intents can be compared by name.
     */
    private static String player(Intent intent) {
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    @Test
    public void liveTvTabListsSportsChannelsAndRefreshes() throws Exception {
        HomeActivity home = startHome();
        LiveTvFragment tv = showTab(home, 2, LiveTvFragment.class);
        // The live_sports list is the first child fragment of the tab.
        live_sports sports = (live_sports) tv.getChildFragmentManager().getFragments().get(0);
        waitFor(() -> listed(sports.getView()).size() > 0);
        List<String> channels = listed(sports.getView());
        assertEquals(4, channels.size());
        // Each row's text is the channel title followed by its description.
        assertEquals("Sports One Sports channel, played by the other player", channels.get(0));

        // Emptying the list first shows that the refresh button, not the earlier load, brings the
        // four rows back.
        sports.setData(new ArrayList<HashMap<String, String>>());
        tv.getView().findViewById(R.id.refresh).performClick();
        waitFor(() -> listed(sports.getView()).size() == 4);

        // Rows 0 and 1 go to the video player with the stream url, rows 2 and 3 to
        // WebViewActivity.
        tap(sports.getView(), 0);
        Intent other = nextStarted(home);
        assertEquals(MainActivity.class.getName(), player(other));
        assertEquals("http://127.0.0.1:8765/streams/sports1.m3u8", other.getStringExtra("url"));
        tap(sports.getView(), 1);
        assertEquals(MainActivity.class.getName(), player(nextStarted(home)));
        tap(sports.getView(), 2);
        assertEquals(WebViewActivity.class.getName(), player(nextStarted(home)));
        tap(sports.getView(), 3);
        assertEquals(WebViewActivity.class.getName(), player(nextStarted(home)));
    }

    @Test
    public void liveTvActivityFillsItsFourCategories() throws Exception {
        LiveTvActivity tv = loadedBeforeShown(LiveTvActivity.class, openMenu(startHome(), "Live Sports", LiveTvActivity.class));
        List<Fragment> pages = tv.getSupportFragmentManager().getFragments();
        // Only the last page is awaited before all four are read.
        waitFor(() -> listed(pages.get(3).getView()).size() > 0);
        assertEquals("[Sports One, Cricket Live, Sports Web, Sports Tube]", titles(pages.get(0).getView()));
        assertEquals("[Match Highlights, Top Sixes, Best Catches]", titles(pages.get(1).getView()));
        assertEquals("[Bangla TV, Desh News, Bangla Web]", titles(pages.get(2).getView()));
        assertEquals("[Movie Hall, Cinema Web, Film Tube]", titles(pages.get(3).getView()));
    }

    private static String titles(View view) {
        // Builds every row through the adapter, so rows not laid out on screen are read too.
        ListView list = (ListView) view;
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.rowTitle)).getText().toString());
        }
        return titles.toString();
    }

    @Test
    public void playerAlertsWithoutAStreamAndToastsABadOne() {
        // Without a url extra the player shows a "sorry" alert; tapping OK and idling the looper
        // must finish it.
        MainActivity empty = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("sorry", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowMainLooper().idle();
        assertTrue(empty.isFinishing());

        // Opened by action rather than by class, with url and state extras.
        MainActivity player = Robolectric.buildActivity(MainActivity.class, new Intent("com.velrovia.cricketbdlivet.videoplayActivity")
                .putExtra("url", "http://127.0.0.1:8765/streams/none.m3u8").putExtra("state", "true")).setup().get();
        VideoView video = player.findViewById(R.id.fullvideoview);
        // No media plays under Robolectric, so the error listener is called by hand with an I/O
        // error to reach the toast.
        shadowOf(video).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
        assertEquals("File or network error.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galleryListsPicturesAndOpensTheirLinks() throws Exception {
        HomeActivity home = startHome();
        // The gallery is opened through its toolbar menu item, so it gets the extras showHome put
        // on the intent.
        PhotoGalleryActivity photos = Robolectric.buildActivity(PhotoGalleryActivity.class, openMenu(home, "Photo Gallery", PhotoGalleryActivity.class)).setup().get();
        waitFor(() -> listed(photos.findViewById(R.id.pointTableList)).size() > 0);
        assertEquals("Photo Gallery", photos.getSupportActionBar().getTitle());
        assertEquals("[Captains with the trophy, Crowd at Mirpur, Winning run of the final]", listed(photos.findViewById(R.id.pointTableList)).toString());

        // Row 1's link opens in WebViewActivity with the picture's caption as title and its link
        // as url.
        tap(photos.findViewById(R.id.pointTableList), 1);
        Intent link = nextStarted(photos);
        assertEquals(WebViewActivity.class.getName(), player(link));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, link).setup().get();
        assertEquals("Crowd at Mirpur", page.getSupportActionBar().getTitle());
        // The WebView is the only child of the content frame, since WebViewActivity sets it as the
        // content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://127.0.0.1:8765/img/photo.png?2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void playStoreChannelOpensTheStorePage() {
        ArrayList<HashMap<String, String>> channels = new ArrayList<>();
        HashMap<String, String> channel = new HashMap<>();
        channel.put("channel_link", "com.example.tv");
        channels.add(channel);
        MyApplication app = MyApplication.getInstance();
        // Called on the application context, so the store intent needs FLAG_ACTIVITY_NEW_TASK, and
        // exactly one activity starts.
        app.videoClasscall("playStore", 0, app, channels);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.example.tv", store.getDataString());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getNextStartedActivity());

        // Without a store app the web page opens.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.tv"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checking on, the market intent has no handler and fails, so the browser page
        // registered above is started instead.
        shadowOf(app).checkActivities(true);
        app.videoClasscall("playStore", 0, app, channels);
        assertEquals(web.getDataString(), shadowOf(app).getNextStartedActivity().getDataString());
    }
}
