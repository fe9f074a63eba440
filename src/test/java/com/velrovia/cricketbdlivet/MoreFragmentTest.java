/*
 * Taps each row of the More tab and checks the intent it starts, using opened to reduce that
 * intent to a short string.
 */
package com.velrovia.cricketbdlivet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;

public class MoreFragmentTest extends StubFeeds {
    private static String opened(HomeActivity home, int row) {
        home.findViewById(row).performClick();
        Intent intent = nextStarted(home);
        // A share row starts a chooser, so the wrapped SEND intent and its text are reported.
        if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            Intent shared = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            return "chooser " + shared.getAction() + " " + shared.getStringExtra(Intent.EXTRA_TEXT);
        }
        // Explicit intents report their short class name, others their action and data.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getDataString();
    }

    @Test
    public void eachRowStartsItsPage() throws Exception {
        HomeActivity home = startHome();
        // More is tab 5, so its rows exist on the home screen before each click.
        showTab(home, 5, MoreFragment.class);
        assertEquals("android.intent.action.VIEW market://details?id=com.velrovia.cricketbdlivet", opened(home, R.id.rateus));
        assertEquals(".PointTableSource", opened(home, R.id.bpl_point));
        assertEquals(".BplTeamSquardActivity", opened(home, R.id.team));
        assertEquals("chooser android.intent.action.SEND Please Download Live Cricket app \n"
                + "http://play.google.com/store/apps/details?id=com.velrovia.cricketbdlivet", opened(home, R.id.share_rel));
        assertEquals("android.intent.action.VIEW https://docs.google.com/document/d/PRIVACY_POLICY_DOC_ID", opened(home, R.id.privacy));
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/developer?id=Velrovia", opened(home, R.id.more));
    }
}
