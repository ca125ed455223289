/*
 * Calls the CommonComponents helpers directly; each test first starts MainActivity for a context
 * and for the ads it loads. The checks cover balance arithmetic, the interstitial's
 * load-show-replace cycle, preference reads, writes and defaults, the first language read, and the
 * restart.
 */
package chatgpt.ChatGPTAiVoiceChatBot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Test;

import java.util.Locale;

public class CommonComponentsTest extends AppTest {

    @Test
    public void theBalanceStartsAtZeroAndMayGoBelowIt() {
        MainActivity activity = start();
        assertEquals(0, CommonComponents.calculateBalance(activity, "chatgpt_bl"));
        CommonComponents.addBalance(activity, 3);
        CommonComponents.deductBalance(activity, 5);
        // 3 - 5 from a start of 0 gives -2: deductBalance does not stop at zero.
        assertEquals(-2, CommonComponents.calculateBalance(activity, "chatgpt_bl"));
    }

    @Test
    public void theInterstitialLoadsOnceIsShownAndIsReplacedAfterItsDismissal() {
        MainActivity activity = start();
        InterstitialAd loaded = CommonComponents.mInterstitialAd;
        assertNotNull(loaded);
        CommonComponents.setInitAd(activity);
        idle();
        // A second setInitAd while an ad is held leaves that same ad in place.
        assertSame(loaded, CommonComponents.mInterstitialAd);
        CommonComponents.showInterstitialAd(activity);
        assertSame("held while shown", loaded, CommonComponents.mInterstitialAd);
        // Idling runs the dismissal posted by show, after which a different ad is held.
        idle();
        assertNotNull(CommonComponents.mInterstitialAd);
        assertNotSame(loaded, CommonComponents.mInterstitialAd);
        CommonComponents.setAllAdsNull(activity);
        assertNull(CommonComponents.mInterstitialAd);
        assertNull(CommonComponents.mRewardedAd);
    }

    @Test
    public void storedValuesAreReadBackAndMissingOnesGiveTheirDefaults() {
        MainActivity activity = start();
        assertNull(CommonComponents.readArrayItem(activity, "file", "text"));
        assertEquals(0, CommonComponents.getCounter(activity, "file", "count"));
        assertEquals("on", CommonComponents.getMicSetting(activity));
        CommonComponents.saveArrayString(activity, "file", "a \"b\"", "text");
        CommonComponents.saveArrayList(activity, 7, "file", "count");
        // readArrayItem returns the raw JSON: the text a "b" comes back quoted, with its inner
        // quotes escaped.
        assertEquals("\"a \\\"b\\\"\"", CommonComponents.readArrayItem(activity, "file", "text"));
        assertEquals(7, CommonComponents.getCounter(activity, "file", "count"));
        // Keys are counted, not values: the text and the counter make 2.
        assertEquals(2, CommonComponents.getPrefKeyLength(activity, "file"));
        CommonComponents.deletePrefFile(activity, "file");
        assertEquals(0, CommonComponents.getPrefKeyLength(activity, "file"));
    }

    @Test
    public void theFirstLanguageReadStoresTheDeviceLanguage() {
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(new Locale("de"));
            MainActivity activity = start();
            // The first read stores the device language. A later change of the default to Italian
            // is ignored, and the stored value stays the JSON string "de".
            assertEquals("de", CommonComponents.getLanguage(activity));
            Locale.setDefault(new Locale("it"));
            assertEquals("de", CommonComponents.getLanguage(activity));
            assertEquals("\"de\"", CommonComponents.readArrayItem(activity, "chatgpt_language", "language"));
        } finally {
            // The device default is put back so later tests do not run in German.
            Locale.setDefault(device);
        }
    }

    @Test
    public void restartActivityStartsMainActivityAndFinishesThisOne() {
        MainActivity activity = start();
        CommonComponents.restartActivity(activity);
        assertRestarted(activity);
    }
}
