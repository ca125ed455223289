/*
 * Drives the buttons of a sent chat row: sound, bubble, copy and share. Each sound tap puts a new
 * engine in MainActivity.tts. The test reads the shadow of that static field and reports the
 * engine's start itself.
 */
package chatgpt.ChatGPTAiVoiceChatBot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

public class MessageAdapterTest extends AppTest {

    /** Taps the row's sound button and lets the new engine start; returns its shadow. */
    private static ShadowTextToSpeech speak(View row) {
        tap(row.findViewById(R.id.left_sound_button));
        ShadowTextToSpeech engine = shadowOf(MainActivity.tts);
        // The test delivers the engine's successful start by hand; the spoken text and language
        // are checked after it.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return engine;
    }

    @Test
    public void theSoundButtonSpeaksTheRowInItsLanguageAndEndsTheEarlierEngine() {
        storeLanguage("fr");
        MainActivity activity = start();
        send(activity, "bonjour");
        View row = row(activity, 0);
        ShadowTextToSpeech first = speak(row);
        assertEquals("bonjour", first.getLastSpokenText());
        // The row was sent while the language was French, so it is spoken in fra.
        assertEquals("fra", first.getCurrentLanguage().getISO3Language());
        // A second tap builds a new engine and stops and shuts down the first.
        speak(row);
        assertTrue(first.isStopped());
        assertTrue(first.isShutdown());
    }

    @Test
    public void aRowWithNoStoredLanguageSpeaksInEnglish() {
        storeLanguage("fr");
        MainActivity activity = start();
        send(activity, "hello");
        // With the row's stored language removed, the row falls back to English even though the
        // app language is French.
        CommonComponents.deletePrefFile(activity, activity.messageAdapter.MY_PREFS_LOCALE);
        assertEquals("eng", speak(row(activity, 0)).getCurrentLanguage().getISO3Language());
    }

    @Test
    public void tappingTheBubbleStopsTheSpeech() {
        MainActivity activity = start();
        send(activity, "hello");
        View row = row(activity, 0);
        ShadowTextToSpeech engine = speak(row);
        // A tap on the bubble ends the running engine as well.
        tap(row.findViewById(R.id.relative_chat_view));
        assertTrue(engine.isStopped());
        assertTrue(engine.isShutdown());
    }

    @Test
    public void theCopyButtonPutsTheTextOnTheClipboard() {
        MainActivity activity = start();
        send(activity, "copy me");
        tap(row(activity, 0).findViewById(R.id.left_copy_button));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy goes to the system clipboard, and a toast confirms it.
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copied_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShareButtonOffersTheTextToOtherApps() {
        MainActivity activity = start();
        send(activity, "share me");
        tap(row(activity, 0).findViewById(R.id.left_share_button));
        // The shared intent carries the row's plain text, with the app name as its subject.
        Intent send = chosen(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("share me", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
