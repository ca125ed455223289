/*
 * Shows a list of Message objects in a RecyclerView as chat bubbles. The user's messages sit at
 * the end with one background, and all others sit at the start with another. Each bubble has
 * buttons that share, copy or speak its text. Speech uses the static MainActivity.tts engine,
 * which is stopped and shut down before a new one is built and whenever a bubble is tapped. The
 * speech language is read from a stored preference list keyed by the message's adapter position.
 */
package chatgpt.ChatGPTAiVoiceChatBot;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Locale;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    /**
     * Held by reference, so getItemCount and binding always read the caller's current list
     * contents.
     */
    List<Message> messageList;
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; the sound button's preference lookup depends on it.
     */
    public Context context;
    public int keyLength;

    public String MY_PREFS_CHATINFO = "chatgpt_chatinfo";
    public String MY_PREFS_SENTBYINFO = "chatgpt_sentbyinfo";
    /**
     * Preference name passed to CommonComponents.readArrayItem to look up the language saved for a
     * message.
     */
    public String MY_PREFS_LOCALE = "chatgpt_locale";

    public MessageAdapter(List<Message> messageList) {
        this.messageList = messageList;
    }

    @NonNull
    @Override
    public MessageAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null root, so no parent layout params are applied; onBindViewHolder sets
        // its own RelativeLayout params on relativeChatView.
        @SuppressLint("InflateParams") View chatView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_item, null);
        MessageAdapter.MyViewHolder myViewHolder = new MessageAdapter.MyViewHolder(chatView);
        context = parent.getContext();
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.MyViewHolder holder, int position) {

        Message message = messageList.get(position);

        RelativeLayout.LayoutParams params;

        // Fresh params are built on every bind so a recycled holder never keeps the
        // ALIGN_PARENT_END rule from an earlier message. The 200 margins are raw pixels, because
        // setMargins takes pixels.
        if (message.getSentBy().equals(Message.SENT_BY_ME)) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
            holder.leftTextView.setBackgroundResource(R.drawable.background3);
            params.setMargins(200, 5, 5, 5);
            holder.relativeChatView.setLayoutParams(params);
            holder.leftTextView.setText(message.getMessage());

        } else {

            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 200, 5);
            holder.relativeChatView.setLayoutParams(params);
            holder.leftTextView.setBackgroundResource(R.drawable.background2);
            holder.leftTextView.setText(message.getMessage());
        }

        // Listeners are replaced on each bind and capture this position's message, so a recycled
        // view acts on its new message.
        holder.leftShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareChat(v.getContext(), message.getMessage());
            }
        });

        holder.leftCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(v.getContext(), message.getMessage());
            }
        });

        holder.leftSoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shutting down releases the old engine, so only one instance can speak and a new
                // one must be built for every press.
                if (MainActivity.tts != null) {
                    MainActivity.tts.stop();
                    MainActivity.tts.shutdown();
                }

                // The key is the position as a string. Surrounding double quotes are stripped, and
                // a missing entry falls back to "en". For example, "\"fr\"" becomes "fr",
                // getISO3Language gives "fra", and forLanguageTag("fra") is used.
                String localeLang = CommonComponents.readArrayItem(context, MY_PREFS_LOCALE, String.valueOf(holder.getAdapterPosition()));
                localeLang = localeLang != null ? localeLang.replaceAll("^\"|\"$", "") : "en";
                Locale locale = new Locale(localeLang);

                // Locale.getISO3Language throws MissingResourceException when the language has no
                // three-letter code.
                final String localeISOLang = locale.getISO3Language();

                // Engine setup is asynchronous, so speaking happens only in onInit after SUCCESS.
                // QUEUE_ADD appends the text behind anything already queued.
                MainActivity.tts = new TextToSpeech(v.getContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {

                        if (status == TextToSpeech.SUCCESS) {
                            Log.e("Languages ", "Languages: " + MainActivity.tts.getAvailableLanguages());
                            MainActivity.tts.setLanguage(Locale.forLanguageTag(localeISOLang));
                            MainActivity.tts.setSpeechRate(1.0f);
                            MainActivity.tts.speak(message.getMessage(), TextToSpeech.QUEUE_ADD, null, null);
                        }
                    }
                });
            }
        });

        // Tapping the bubble itself ends any speech in progress and frees the engine.
        holder.relativeChatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MainActivity.tts != null) {
                    MainActivity.tts.stop();
                    MainActivity.tts.shutdown();
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout relativeChatView;
        LinearLayout leftChatView;
        TextView leftTextView;
        ImageButton leftShareButton;
        ImageButton leftCopyButton;
        ImageButton leftSoundButton;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            relativeChatView = itemView.findViewById(R.id.relative_chat_view);
            leftChatView = itemView.findViewById(R.id.left_chat_view);
            leftTextView = itemView.findViewById(R.id.left_chat_text_view);
            leftShareButton = itemView.findViewById(R.id.left_share_button);
            leftCopyButton = itemView.findViewById(R.id.left_copy_button);
            leftSoundButton = itemView.findViewById(R.id.left_sound_button);
        }
    }

    /**
     * The success toast appears only when the clipboard service and the clip were both obtained.
     */
    public void copyToClipboard(Context mContext, String text) {
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        if (clipboard != null && clip != null) {
            clipboard.setPrimaryClip(clip);
            Toast.makeText(mContext, mContext.getResources().getString(R.string.copied_successfully), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens a system chooser with an empty title. Any exception while building or starting it
     * makes CommonComponents restart the activity.
     */
    public void shareChat(Context mContext, String message) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, message);
            mContext.startActivity(Intent.createChooser(shareIntent, ""));
        } catch (Exception e) {
            CommonComponents.restartActivity(mContext);
        }

    }

}
