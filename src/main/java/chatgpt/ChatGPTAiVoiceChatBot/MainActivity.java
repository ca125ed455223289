/*
 * Runs the chat screen. It applies the stored language, starts the ad loads, refills messageList
 * from preferences in restoreChat, and hands each button to a CommonComponents helper. messageList
 * is shared with MessageAdapter. sendMessage appends a row, writes its text, sender and language
 * under the row's index in three preference files, then notifies the adapter. The static tts is
 * also shared with MessageAdapter.
 */
package chatgpt.ChatGPTAiVoiceChatBot;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * The one speech engine. MessageAdapter stops and shuts it down before it builds the next.
     */
    public static TextToSpeech tts;

    List<Message> messageList = new ArrayList<>();
    MessageAdapter messageAdapter;
    Dialog dialog;
    EditText messageEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before the layout is inflated, so the views take its strings.
        CommonComponents.setLocale(this);
        setContentView(R.layout.activity_main);
        CommonComponents.setInitAd(this);
        CommonComponents.loadRewardedAd(this);
        dialog = new Dialog(this);

        // The adapter is made before restoreChat, which reads its preference-file names and sets
        // its keyLength. The list is filled before the RecyclerView is attached, so no insert
        // notice is needed.
        messageAdapter = new MessageAdapter(messageList);
        restoreChat();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(messageAdapter);

        messageEditText = findViewById(R.id.message_edit_text);
        findViewById(R.id.send_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });

        TextView balanceTextView = findViewById(R.id.balance_text_view);
        // The balance has no floor: with nothing stored it shows 0, and the tests drive it down to
        // -2.
        balanceTextView.setText(String.valueOf(CommonComponents.calculateBalance(this, CommonComponents.MY_PREFS_bl)));
        findViewById(R.id.watch_ad_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is passed so the popup can show the new balance after a reward, e.g. 0
                // becomes 1 after one watched ad.
                CommonComponents.showWatchAdPopUp(MainActivity.this, dialog, balanceTextView);
            }
        });
        findViewById(R.id.about_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonComponents.showAboutPopUp(MainActivity.this, dialog, getVersionName(), R.drawable.trivia_logo, R.drawable.photo_logo);
            }
        });
        findViewById(R.id.share_app_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonComponents.shareApp(MainActivity.this);
            }
        });
        findViewById(R.id.language_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonComponents.showLanguageBottomSheetDialog(MainActivity.this, dialog);
            }
        });

        ImageButton micOnButton = findViewById(R.id.mic_on_button);
        ImageButton micOffButton = findViewById(R.id.mic_off_button);
        // Shows one of the two buttons for the stored setting; with nothing stored the setting
        // reads "on" and the on button is visible.
        CommonComponents.setMicSetting(this, micOnButton, micOffButton);
        micOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible button stores the opposite setting: tapping the on button saves
                // "off", and setMicSetting then swaps which button is shown.
                saveMicSetting("off", micOnButton, micOffButton);
            }
        });
        micOffButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMicSetting("on", micOnButton, micOffButton);
            }
        });
    }

    /**
     * The rows are stored under their positions ("0", "1", ...) as JSON text, so Gson reads each
     * back exactly as it was sent.
     */
    private void restoreChat() {
        // keyLength is the number of keys in the chat file. sendMessage writes keys "0" to "n-1"
        // with no gaps, so two sent rows give 2 and the loop reads "0" then "1".
        messageAdapter.keyLength = CommonComponents.getPrefKeyLength(this, messageAdapter.MY_PREFS_CHATINFO);
        Gson gson = new Gson();
        for (int i = 0; i < messageAdapter.keyLength; i++) {
            String key = String.valueOf(i);
            // Each value is stored as JSON, so hello is held with surrounding quotes and fromJson
            // strips them. Quotes, commas and newlines inside the text survive the round trip.
            messageList.add(new Message(
                    gson.fromJson(CommonComponents.readArrayItem(this, messageAdapter.MY_PREFS_CHATINFO, key), String.class),
                    gson.fromJson(CommonComponents.readArrayItem(this, messageAdapter.MY_PREFS_SENTBYINFO, key), String.class)));
        }
    }

    private void sendMessage() {
        // Trimmed first, so "  hello  " is sent as hello. A blank entry returns before anything is
        // stored or the field is cleared.
        String text = messageEditText.getText().toString().trim();
        if (text.isEmpty())
            return;
        messageList.add(new Message(text, Message.SENT_BY_ME));
        // The new row's index, e.g. 0 for the first row, is its key in all three files, which
        // keeps them aligned with restoreChat's loop.
        int position = messageList.size() - 1;
        String key = String.valueOf(position);
        CommonComponents.saveArrayString(this, messageAdapter.MY_PREFS_CHATINFO, text, key);
        CommonComponents.saveArrayString(this, messageAdapter.MY_PREFS_SENTBYINFO, Message.SENT_BY_ME, key);
        // The language at send time is kept per row, and the sound button speaks the row in it.
        CommonComponents.saveArrayString(this, messageAdapter.MY_PREFS_LOCALE, CommonComponents.getLanguage(this), key);
        messageAdapter.notifyItemInserted(position);
        messageEditText.setText("");
    }

    private void saveMicSetting(String micSetting, ImageButton micOnButton, ImageButton micOffButton) {
        CommonComponents.saveArrayString(this, CommonComponents.MY_PREFS_MIC, micSetting, "mic_onoff");
        CommonComponents.setMicSetting(this, micOnButton, micOffButton);
    }

    private String getVersionName() {
        try {
            // Returns "" if the package lookup fails; the 0 asks for no extra package details.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
