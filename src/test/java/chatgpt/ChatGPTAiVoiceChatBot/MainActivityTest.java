/*
 * Drives MainActivity through its views as a user would, using the AppTest helpers. It covers
 * startup, sending, restoring rows, the watch-ad, about, share and language popups, and the mic
 * buttons. Preferences written by one start() are read by the next within the same test, which is
 * how the restore test works. Popups are found through ShadowDialog.getLatestDialog, and started
 * intents through the activity's shadow.
 */
package chatgpt.ChatGPTAiVoiceChatBot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

public class MainActivityTest extends AppTest {

    @Test
    public void startAppliesTheStoredLanguageAndShowsTheChatAndItsButtons() {
        // Stored before start because onCreate applies the language before it inflates the layout.
        storeLanguage("fr");
        MainActivity activity = start();
        assertEquals("fr", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        for (int id : new int[]{R.id.recycler_view, R.id.message_edit_text, R.id.send_button, R.id.watch_ad_button,
                R.id.about_button, R.id.share_app_button, R.id.language_button})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertEquals("0", ((TextView) activity.findViewById(R.id.balance_text_view)).getText().toString());
        // Both ad slots are filled by the time start returns.
        assertNotNull(CommonComponents.mInterstitialAd);
        assertNotNull(CommonComponents.mRewardedAd);
    }

    @Test
    public void sendAddsTheRowOnTheSendersSideAndStoresIt() {
        MainActivity activity = start();
        // The padded text is trimmed and the field cleared. The blank send that follows adds no
        // row, so the count stays 1.
        send(activity, "  hello  ");
        assertEquals("", ((TextView) activity.findViewById(R.id.message_edit_text)).getText().toString());
        send(activity, "   ");
        assertEquals(1, activity.messageAdapter.getItemCount());
        TextView text = row(activity, 0).findViewById(R.id.left_chat_text_view);
        assertEquals("hello", text.getText().toString());
        // A row sent by the user is expected in the left text view, on the background3 drawable.
        assertEquals(R.drawable.background3, shadowOf(text.getBackground()).getCreatedFromResId());
        MessageAdapter adapter = activity.messageAdapter;
        assertEquals("\"hello\"", CommonComponents.readArrayItem(activity, adapter.MY_PREFS_CHATINFO, "0"));
        assertEquals("\"me\"", CommonComponents.readArrayItem(activity, adapter.MY_PREFS_SENTBYINFO, "0"));
        // All three values sit under key "0" as JSON; the language is the one getLanguage stored,
        // here "en".
        assertEquals("\"en\"", CommonComponents.readArrayItem(activity, adapter.MY_PREFS_LOCALE, "0"));
    }

    @Test
    public void restartBringsTheRowsBackInOrderWithTheirExactText() {
        // Quotes, a comma, an equals sign, angle brackets and a newline test that the JSON
        // encoding keeps the text exact.
        String tricky = "say \"hi\", a=b <c>\nnext line";
        MainActivity first = start();
        send(first, "first");
        send(first, tricky);
        // A second activity in the same test reads the preferences the first wrote, so both rows
        // come back in send order.
        MainActivity again = start();
        assertEquals(2, again.messageAdapter.keyLength);
        assertEquals("first", again.messageList.get(0).getMessage());
        assertEquals(tricky, again.messageList.get(1).getMessage());
        assertEquals(Message.SENT_BY_ME, again.messageList.get(1).getSentBy());
    }

    @Test
    public void watchingTheAdAddsOneToTheBalanceAndClosesThePopup() {
        MainActivity activity = start();
        tap(activity.findViewById(R.id.watch_ad_button));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        View watch = popup.findViewById(R.id.popupButtonW2);
        assertTrue(watch.isEnabled());
        // With an ad held, the watch button grants one reward, updates the balance view, closes
        // the popup and leaves no rewarded ad held.
        tap(watch);
        assertEquals(1, CommonComponents.calculateBalance(activity, "chatgpt_bl"));
        assertEquals("1", ((TextView) activity.findViewById(R.id.balance_text_view)).getText().toString());
        assertFalse(popup.isShowing());
        assertTrue(CommonComponents.mRewardedAd == null);
    }

    @Test
    public void withNoAdLoadedTheWatchButtonIsDisabledAndTryAgainRebuildsThePopup() {
        MainActivity activity = start();
        // Clearing both ads makes the popup open in its unavailable state: the button is disabled
        // at alpha 0.2 and the unavailable text is shown.
        CommonComponents.setAllAdsNull(activity);
        tap(activity.findViewById(R.id.watch_ad_button));
        Dialog popup = ShadowDialog.getLatestDialog();
        View watch = popup.findViewById(R.id.popupButtonW2);
        assertFalse(watch.isEnabled());
        assertEquals(0.2f, watch.getAlpha(), 0.001f);
        assertEquals(activity.getString(R.string.watch_ad_unavailable),
                ((TextView) popup.findViewById(R.id.textViewPopUpW2)).getText().toString());
        // Opening the popup with no ad starts a load, which has answered by the time the tap's
        // idle returns.
        assertNotNull("a load was started", CommonComponents.mRewardedAd);
        // Try again rebuilds the popup on the same dialog, now with the ad. The button is enabled
        // and the try-again text hidden.
        tap(popup.findViewById(R.id.textViewPopUp_tryAgain));
        assertTrue(popup.isShowing());
        assertTrue(popup.findViewById(R.id.popupButtonW2).isEnabled());
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.textViewPopUp_tryAgain).getVisibility());
        tap(popup.findViewById(R.id.closeButtonW1));
        assertFalse(popup.isShowing());
    }

    @Test
    public void aboutShowsTheVersionAndLogosAndOpensTheStorePages() {
        MainActivity activity = start();
        tap(activity.findViewById(R.id.about_button));
        Dialog popup = ShadowDialog.getLatestDialog();
        // The version name comes from the package info; the test build reports 1.0.
        assertEquals("1.0", ((TextView) popup.findViewById(R.id.textViewAbout_version)).getText().toString());
        assertEquals(R.drawable.trivia_logo, shadowOf(((ImageView) popup.findViewById(R.id.trivia_quiz_logo)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.photo_logo, shadowOf(((ImageView) popup.findViewById(R.id.photo_quiz_logo)).getDrawable()).getCreatedFromResId());
        // The third entry is hidden unless the language is Hindi; the next test covers that case.
        assertEquals(View.GONE, popup.findViewById(R.id.constraintAbout_paheli).getVisibility());
        tap(popup.findViewById(R.id.constraintAbout_trivia));
        assertEquals(Uri.parse("market://details?id=com.example.GeneralKnowledgeQuiz"), shadowOf(activity).getNextStartedActivity().getData());

        // With no app for market://, the https page opens instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=com.example.ZoomPhotoQuizTrivia");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        tap(popup.findViewById(R.id.constraintAbout_photo));
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
        tap(popup.findViewById(R.id.closeButtonAbout1));
        assertFalse(popup.isShowing());
    }

    @Test
    public void aboutShowsTheThirdEntryOnlyForHindi() {
        storeLanguage("hi");
        MainActivity activity = start();
        tap(activity.findViewById(R.id.about_button));
        View paheli = ShadowDialog.getLatestDialog().findViewById(R.id.constraintAbout_paheli);
        assertEquals(View.VISIBLE, paheli.getVisibility());
        tap(paheli);
        assertEquals(Uri.parse("market://details?id=com.example.besthindipaheliquiz"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareAppSendsTheStoreLinkOfTheAppsOwnPackage() {
        MainActivity activity = start();
        tap(activity.findViewById(R.id.share_app_button));
        // Share is started through a chooser; chosen unwraps the send intent inside it.
        Intent send = chosen(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is the shareApp string, then the store page of the app's own package name, then
        // a newline.
        assertEquals(activity.getString(R.string.shareApp) + "https://play.google.com/store/apps/details?id=chatgpt.ChatGPTAiVoiceChatBot\n",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void choosingALanguageStoresItAppliesItAndRestarts() {
        MainActivity activity = start();
        tap(activity.findViewById(R.id.language_button));
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // With English as the default language, its radio is checked when the sheet opens.
        assertTrue(((RadioButton) sheet.findViewById(R.id.radio_lang_english)).isChecked());
        // Tapping a row rather than its radio also stores the code, applies the locale, closes the
        // sheet and restarts the activity.
        tap(sheet.findViewById(R.id.constraint2_lang_finnish));
        assertEquals("fi", CommonComponents.getLanguage(activity));
        assertEquals("fi", activity.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(sheet.isShowing());
        assertRestarted(activity);
    }

    /** Every row's code, stored by a tap on its radio button, checks that same button when the sheet opens again. */
    @Test
    public void eachLanguageRowChecksItselfWhenTheSheetOpensAgain() {
        MainActivity activity = start();
        Set<String> codes = new HashSet<>();
        // The sheet is reopened on each pass because a tap closes it. 72 distinct codes after 72
        // passes means no two rows share a code.
        for (int i = 0; i < 72; i++) {
            ViewGroup rows = openLanguageSheet(activity);
            assertEquals(72, rows.getChildCount());
            // Each row's first child is its radio button.
            View radio = ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
            tap(radio);
            codes.add(CommonComponents.getLanguage(activity));
            assertTrue(((RadioButton) openLanguageSheet(activity).findViewById(radio.getId())).isChecked());
        }
        assertEquals(72, codes.size());
    }

    private static ViewGroup openLanguageSheet(MainActivity activity) {
        CommonComponents.showLanguageBottomSheetDialog(activity, activity.dialog);
        // All language rows share the English row's parent, which is returned so that rows can be
        // reached by index.
        return (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.constraint2_lang_english).getParent();
    }

    @Test
    public void theMicButtonShownStoresTheOtherSettingAndSwaps() {
        MainActivity activity = start();
        View on = activity.findViewById(R.id.mic_on_button);
        View off = activity.findViewById(R.id.mic_off_button);
        assertEquals(View.VISIBLE, on.getVisibility());
        assertEquals(View.INVISIBLE, off.getVisibility());
        // The visible on button stores "off" as JSON and swaps with the off button; tapping that
        // one stores "on" and swaps back.
        tap(on);
        assertEquals("\"off\"", CommonComponents.readArrayItem(activity, "chatgpt_mic", "mic_onoff"));
        assertEquals(View.INVISIBLE, on.getVisibility());
        assertEquals(View.VISIBLE, off.getVisibility());
        tap(off);
        assertEquals("on", CommonComponents.getMicSetting(activity));
        assertEquals(View.VISIBLE, on.getVisibility());
    }
}
