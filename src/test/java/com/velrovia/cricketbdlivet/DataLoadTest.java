/*
 * Checks MyApplication.data_load against the local feed server. Each type number must fill its own
 * getter of PromptRunnable, and every failing load must end in a toast or alert without running
 * the screen's runnable. StubFeeds supplies waitFor, used to wait for each asynchronous result.
 */
package com.velrovia.cricketbdlivet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alnera.jsonData.myjsonObjectBplteamSquard;
import com.alnera.utils.PromptRunnable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DataLoadTest extends StubFeeds {
    private static final String FEEDS = "http://127.0.0.1:8765/feeds/";

    /**
     * Loads a url as the screens do and waits for the runnable.
     */
    private static PromptRunnable load(String url, int type) throws Exception {
        PromptRunnable result = new PromptRunnable() {
            @Override
            public void run() {
            }

            // Type 6 delivers its squad object through setValueObjBplTeam; storing "teams" here
            // lets the test see that this callback was the one called.
            @Override
            public void setValueObjBplTeam(myjsonObjectBplteamSquard objdataBplTeam) {
                setStringdata("teams");
            }
        };
        MyApplication.getInstance().data_load(RuntimeEnvironment.getApplication(), url, type, result);
        // Only a load whose getValue turns true ends the wait.
        waitFor(result::getValue);
        return result;
    }

    @Test
    public void eachTypeParsesItsFeed() throws Exception {
        // Type 1 serves both the gallery and a match scorecard, and getObjdata carries both.
        assertEquals(3, load(FEEDS + "gallery.json", 1).getObjdata().getGallery().size());
        assertEquals("1001", load(FEEDS + "match/1001/scorecard.json", 1).getObjdata().getMatchId());
        PromptRunnable live = load(FEEDS + "live.json", 2);
        // The live feed has four matches; the third is a preview match.
        assertEquals(4, live.getArydata().length);
        assertEquals("preview", live.getArydata()[2].getHeader().getMchState());
        assertEquals("ODI Bat IND Player 1", load(FEEDS + "playerrank.json", 3).getObjdataPlayer().getODI().getBatting().get(0).getName());
        assertEquals(5, load(FEEDS + "teamrank.json", 4).getObjdataTeam().getTEST().size());
        // Type 5 is only checked for some text, not for its content.
        assertNotNull(load("http://127.0.0.1:8765/server/app_folder/server_link/crickethd.php", 5).getStr_data());
        assertEquals("teams", load(FEEDS + "teams.json", 6).getStr_data());
        assertEquals("BAN Player 1", load(FEEDS + "players/1", 7).getObjdataBplPlayer().getTeamsList().get(0).getf_name());
    }

    @Test
    public void failedLoadsNeverReachTheScreen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The screen's runnable throws, so any failed load that still reached it fails the test.
        PromptRunnable screen = new PromptRunnable() {
            @Override
            public void run() {
                throw new AssertionError("the screen's runnable ran");
            }
        };
        // An unreachable server, a missing feed, no url and a page that is not JSON.
        for (String url : new String[]{"http://127.0.0.1:8766/feeds/live.json", "http://127.0.0.1:8765/feeds/none.json", "",
                "http://127.0.0.1:8765/README.md"}) {
            // Reset so the latest toast comes from this load and not an earlier one.
            ShadowToast.reset();
            MyApplication.getInstance().data_load(app, url, 2, screen);
            waitFor(() -> "Please Try Again Later.".equals(ShadowToast.getTextOfLatestToast()));
        }
        // With no active network, data_load shows an alert instead of a toast; one idle of the
        // main looper is enough for it to appear.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MyApplication.getInstance().data_load(app, FEEDS + "live.json", 2, screen);
        shadowMainLooper().idle();
        assertEquals("Sorry no internet connection available!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The runnable was never marked successful.
        assertFalse(screen.getValue());
    }
}
