/*
 * Keeps an in-app coin balance, a microphone on/off flag and a chosen language in private
 * SharedPreferences files, and drives the ad, share, about and language pop-ups that read and
 * change them. Every stored value goes through Gson as JSON text, and readers strip one pair of
 * surrounding quotes before use. Interstitial and rewarded ads are cached in static fields, so a
 * load must finish before a show can do anything. Watching a rewarded ad adds one coin and updates
 * the caller's balance label. Picking a language saves it, applies it to the resources and
 * restarts MainActivity, and most error paths also end in that restart, which needs an Activity
 * context.
 */
package chatgpt.ChatGPTAiVoiceChatBot;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import java.util.Locale;

/**
 * All members are static, so the cached ads and the language string are shared by every screen
 * that uses this class for the life of the process. Callers pass in their own Context, Dialog and
 * views, and this class never keeps references to them.
 */
public class CommonComponents {

    /**
     * Name of the preference file that holds the coin balance. Every balance read and write uses
     * the key "bl" inside this file, stored as the JSON form of an Integer.
     */
    static final String MY_PREFS_bl = "chatgpt_bl";

    /**
     * Name of the preference file that holds the microphone flag under the key "mic_onoff". When
     * the key is absent, getMicSetting reports "on".
     */
    static final String MY_PREFS_MIC = "chatgpt_mic";

    /**
     * Name of the preference file that holds the chosen language code under the key "language",
     * written as a JSON string, so the stored text carries surrounding quotes.
     */
    private static final String MY_PREFS_language = "chatgpt_language";
    /**
     * Last language code read or picked, with quotes already stripped. getLanguage,
     * showAboutPopUp, setLocale and the language sheet overwrite it, so it reflects whichever of
     * them ran most recently.
     */
    static String lang;

    /**
     * Read-modify-write of the balance: calculateBalance returns 0 when nothing is stored yet, the
     * sum is boxed to Integer and saved as JSON. Example: stored "5", plus 3, calculateBalance
     * gives 5, then 8 is written back as "8". The write uses apply(), so the file is updated in
     * the background, while the in-memory preferences already show 8 to the next read.
     */
    public static void addBalance(Context context, int plus) {
        int bl = calculateBalance(context, MY_PREFS_bl);
        saveArrayList(context, bl + plus, MY_PREFS_bl, "bl");
    }

    /**
     * Same read-modify-write as addBalance with subtraction. The difference is stored exactly as
     * computed, so with a stored balance of 5 and minus 7 the value saved is -2, and a later
     * calculateBalance returns -2.
     */
    public static void deductBalance(Context context, int minus) {
        int bl = calculateBalance(context, MY_PREFS_bl);
        saveArrayList(context, bl - minus, MY_PREFS_bl, "bl");
    }

    /**
     * Starts an interstitial request only when no ad is cached. The result arrives later on the
     * callback, so showInterstitialAd does nothing until onAdLoaded has run. While a request is
     * still in flight the field is still null, so a second call here starts a second request and
     * whichever callback arrives last sets the field.
     */
    public static void setInitAd(Context context) {
        if (mInterstitialAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad unit id comes from the string resource R.string.InterstitialAd, so changing
            // units means editing resources, not this code.
            InterstitialAd.load(context, context.getString(R.string.InterstitialAd), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Caching the loaded ad in the static field is the only hand-off to
                    // showInterstitialAd. Nothing else holds the ad.
                    CommonComponents.mInterstitialAd = interstitialAd;
                    Log.i("ContentValues", "onAdLoaded");
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // Handle the error
                    Log.i("ContentValues", loadAdError.getMessage());
                    // Leaving the field null after a failed load lets the next setInitAd or
                    // showInterstitialAd call start a fresh request, because both only load when
                    // the field is null.
                    mInterstitialAd = null;
                }
            });
        }
    }

    /**
     * Cached interstitial shared across all screens. It is non-null only between a successful load
     * and the ad being dismissed, failing to show, or setAllAdsNull.
     */
    static InterstitialAd mInterstitialAd;

    /**
     * Shows the cached interstitial if one is ready and silently does nothing otherwise, so
     * callers can invoke it at any point without checking. The reload after the ad closes happens
     * in the content callback below.
     */
    public static void showInterstitialAd(Context context) {
        if (mInterstitialAd != null) {
            // Dismiss and failure run the same two steps: drop the used ad, then request the next
            // one, so an ad is usually cached before the next call to this method.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {

                    CommonComponents.mInterstitialAd = null;
                    setInitAd(context);
                    Log.d("TAG", "The ad was dismissed.");
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    CommonComponents.mInterstitialAd = null;
                    setInitAd(context);
                    Log.d("TAG", "The ad failed to show.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    Log.d("TAG", "The ad was shown.");
                }
            });
            // The callback is attached before show(), so the dismiss and failure events clear the
            // static reference, which keeps the same ad from being shown twice, and load the next
            // one. While this ad is still held, the setInitAd call below loads nothing. The context
            // must be an Activity, or the cast throws ClassCastException.
            mInterstitialAd.show((Activity) context);
            setInitAd(context);
        }
    }

    /**
     * Cached rewarded ad, loaded by loadRewardedAd and consumed by showRewardedAd.
     * showWatchAdPopUp also reads it to decide whether its watch button is enabled.
     */
    static RewardedAd mRewardedAd;

    /**
     * Requests a rewarded ad only when none is cached. The load is asynchronous, so the caller
     * learns about success only through mRewardedAd becoming non-null later, which
     * showWatchAdPopUp checks each time it is opened.
     */
    public static void loadRewardedAd(Context context) {
        try {
            if (mRewardedAd == null) {
                AdRequest adRequest = new AdRequest.Builder().build();
                // The ad unit id is read from R.string.RewardedAd. If the context cannot supply
                // the string or the load call throws, the catch below runs.
                RewardedAd.load(context, context.getString(R.string.RewardedAd),
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d("ContentValues", loadAdError.getMessage());
                                mRewardedAd = null;
                            }

                            @Override
                            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                mRewardedAd = rewardedAd;
                                Log.d("ContentValues", "onAdLoaded");
                            }
                        });
            }
        } catch (Exception e) {
            // Any exception during the request restarts MainActivity through restartActivity,
            // which casts the context to Activity, so this path needs an Activity context.
            restartActivity(context);
        }
    }

    /**
     * Shows the cached rewarded ad and credits one coin when the user earns the reward. The dialog
     * and label belong to the caller's watch-ad pop-up. If no ad is cached it falls back to
     * reload, which closes the dialog and restarts MainActivity.
     */
    private static void showRewardedAd(Context context, Dialog myDialog, TextView tvbl) {
        if (mRewardedAd != null) {
            // Dismiss and failure only clear the field. No new request is made here; the next load
            // happens when showWatchAdPopUp finds the field null and calls loadRewardedAd.
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("ContentValues", "onAdShowedFullScreenContent");

                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.d("ContentValues", "onAdFailedToShowFullScreenContent");
                    mRewardedAd = null;
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    mRewardedAd = null;
                    Log.d("ContentValues", "onAdDismissedFullScreenContent");
                }
            });
            // show() needs an Activity, so a non-Activity context fails this cast with
            // ClassCastException before the ad appears.
            Activity activityContext = (Activity) context;
            mRewardedAd.show(activityContext, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    Log.d("TAG", "The user earned the reward.");
                    // The new label value is computed from the stored balance before addBalance
                    // runs, so the label and the saved value agree. Example: stored 4, label
                    // becomes "5", and addBalance then stores 5.
                    int bl = CommonComponents.calculateBalance(context, MY_PREFS_bl) + 1;
                    CommonComponents.addBalance(context, 1);
                    tvbl.setText(Integer.toString(bl));
                    // The pop-up closes only when the reward is earned. If the user leaves the ad
                    // early, the dialog stays open and no coin is added.
                    myDialog.dismiss();
                }
            });
        } else {
            Log.d("TAG", "The rewarded ad wasn't ready yet.");
            // With no ad ready, the user is sent back through a MainActivity restart instead of
            // being left on a dead button.
            reload(context, myDialog);
        }
    }

    /**
     * Dismisses the dialog when one is given, then restarts MainActivity. The null check lets
     * callers without a pop-up use it too.
     */
    private static void reload(Context context, Dialog myDialog) {
        if (myDialog != null)
            myDialog.dismiss();
        restartActivity(context);
    }

    /**
     * Sends a plain-text share intent through a chooser. The subject is the app name and the body
     * is the share message followed by a store address built from this app's package name.
     */
    public static void shareApp(Context context) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String shareSubText = context.getResources().getString(R.string.app_name);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubText);
            // getPackageName keeps the address correct under any application id without editing
            // the string. A newline ends the body.
            String shareBodyText = context.getString(R.string.shareApp) + "https://play.google.com/store/apps/details?id=" + context.getPackageName() + "\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
            // Wrapping the intent in a chooser makes the system show the app picker every time.
            // The empty string gives the chooser no title.
            context.startActivity(Intent.createChooser(shareIntent, ""));
        } catch (Exception e) {
            // If building or starting the intent throws, for example when the context cannot start
            // activities, MainActivity is restarted. This needs an Activity context.
            restartActivity(context);
        }
    }

    /**
     * Fills the caller's dialog with the watch-video layout and shows it. Its state depends on
     * mRewardedAd at the moment of the call: with an ad cached the watch button is active; without
     * one the button is dimmed and disabled, a notice and a try-again label appear, and a load is
     * started in the background.
     */
    public static void showWatchAdPopUp(Context context, Dialog myDialog, TextView tvbl) {

        // setContentView inflates a new view tree each call, so every view looked up below is
        // fresh and all listeners are attached again on every opening, including after try again.
        myDialog.setContentView(R.layout.popupwatchvideo);
        ImageView closeButton = myDialog.findViewById(R.id.closeButtonW1);
        TextView textViewPopUpW1 = myDialog.findViewById(R.id.textViewPopUpW1);
        TextView textViewPopUpW2 = myDialog.findViewById(R.id.textViewPopUpW2);
        TextView textViewPopUpTryAgain = myDialog.findViewById(R.id.textViewPopUp_tryAgain);
        // These lines reset the secondary text and the try-again label to the "ad available" look.
        // The null branch below then changes them if no ad is ready.
        textViewPopUpW2.setVisibility(View.VISIBLE);
        textViewPopUpW2.setAlpha(1);
        textViewPopUpTryAgain.setVisibility(View.INVISIBLE);
        TextView popupbtn2 = myDialog.findViewById(R.id.popupButtonW2);
        textViewPopUpW2.setText("");
        calculateBalance(context, MY_PREFS_bl);
        // The check reads the cached field only. An ad still loading counts as unavailable, so the
        // pop-up shows the unavailable state until it is reopened after the load completes.
        if (mRewardedAd == null) {
            popupbtn2.setVisibility(View.VISIBLE);
            popupbtn2.setEnabled(false);
            popupbtn2.setAlpha(0.2f);
            textViewPopUpW2.setVisibility(View.VISIBLE);
            textViewPopUpW2.setAlpha(0.2f);
            textViewPopUpW2.setText(context.getString(R.string.watch_ad_unavailable));
            textViewPopUpTryAgain.setVisibility(View.VISIBLE);
            // The load result does not change this open pop-up. Only reopening it, for example
            // through try again, shows the button as enabled.
            loadRewardedAd(context);
        } else {
            popupbtn2.setVisibility(View.VISIBLE);
            popupbtn2.setEnabled(true);
            popupbtn2.setAlpha(1);
        }
        // The click goes to showRewardedAd, which checks mRewardedAd again, so the button does not
        // assume the ad is still cached.
        popupbtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRewardedAd(context, myDialog, tvbl);
            }
        });

        // Try again closes the dialog and runs this whole method again on the same dialog. That
        // inflates the layout anew and re-reads mRewardedAd, so an ad that finished loading in the
        // meantime now enables the watch button.
        textViewPopUpTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                showWatchAdPopUp(context, myDialog, tvbl);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        // show() comes last so the user never sees the dialog before its views and listeners are
        // set up.
        myDialog.show();
    }

    /**
     * Fills the caller's dialog with the about layout: the version text given by the caller, two
     * logos from caller-supplied drawable ids, and three rows that open store pages for other
     * apps. The third row is shown only when the saved language is Hindi.
     */
    public static void showAboutPopUp(Context context, Dialog myDialog, String versionName, int triviaImage, int photoImage) {

        myDialog.setContentView(R.layout.popupabout);
        ImageView closeButton = myDialog.findViewById(R.id.closeButtonAbout1);
        ImageView triviaQuizLogo = myDialog.findViewById(R.id.trivia_quiz_logo);
        ImageView photoQuizLogo = myDialog.findViewById(R.id.photo_quiz_logo);
        ConstraintLayout triviaQuizConstraint = myDialog.findViewById(R.id.constraintAbout_trivia);
        ConstraintLayout photoQuizConstraint = myDialog.findViewById(R.id.constraintAbout_photo);
        ConstraintLayout paheliQuizConstraint = myDialog.findViewById(R.id.constraintAbout_paheli);
        // The row is hidden first and then set again from the language, so it is visible only when
        // getLanguage returns "hi", compared without regard to case.
        paheliQuizConstraint.setVisibility(View.GONE);
        // getLanguage may write the device language to preferences the first time it runs, so
        // opening this pop-up can save a language even if the user never picked one.
        lang = getLanguage(context);
        if (lang.equalsIgnoreCase("hi"))
            paheliQuizConstraint.setVisibility(View.VISIBLE);
        else
            paheliQuizConstraint.setVisibility(View.GONE);
        TextView tvVersionName = myDialog.findViewById(R.id.textViewAbout_version);
        tvVersionName.setText(versionName);
        triviaQuizLogo.setImageResource(triviaImage);
        photoQuizLogo.setImageResource(photoImage);

        // Each store row tries the store's own "market" scheme first. If no installed app handles
        // it, startActivity throws ActivityNotFoundException and the same page is opened as a web
        // address instead. All three rows cast the context to Activity.
        triviaQuizConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("market://details?id=com.example.GeneralKnowledgeQuiz");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    ((Activity) context).startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    ((Activity) context).startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.GeneralKnowledgeQuiz")));
                }
            }
        });
        photoQuizConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("market://details?id=com.example.ZoomPhotoQuizTrivia");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    ((Activity) context).startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    ((Activity) context).startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.ZoomPhotoQuizTrivia")));
                }
            }
        });
        paheliQuizConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("market://details?id=com.example.besthindipaheliquiz");
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    ((Activity) context).startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    ((Activity) context).startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.besthindipaheliquiz")));
                }
            }
        });

        // The close icon only dismisses the dialog. It does not reset any field, because this
        // pop-up changes no shared state apart from lang.
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

        myDialog.show();

    }

    /**
     * Writes a string under preferenceString in the named private file, encoded by Gson as a JSON
     * string. Example: "fr" is stored as "\"fr\"" with the quotes, which is why every reader
     * strips one leading and one trailing quote.
     */
    public static void saveArrayString(Context mContext, String prefsName, String stringText, String preferenceString) {
        try {
            SharedPreferences mPrefs = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mPrefs.edit();
            // Gson escapes characters such as quotes and backslashes in the text, and the readers
            // here strip only the outer quotes, so such characters would come back in escaped
            // form.
            String mText = new Gson().toJson(stringText);
            mEditor.putString(preferenceString, mText);
            mEditor.apply();
        } catch (Exception e) {
            // The restart is done only for Activity contexts, so a failed write from another kind
            // of context is dropped without any other action.
            if (mContext instanceof Activity) {
                restartActivity(mContext);
            }
        }
    }

    /**
     * Reads the key "bl" from the given file and turns it into an int. A missing key gives 0. A
     * stored "12" yields 12, and if the text were quoted as "\"12\"" the regex removes the quotes
     * first. Text that is not a whole number makes parseInt throw NumberFormatException, which is
     * not caught here.
     */
    public static int calculateBalance(Context mContext, String prefsName) {
        String balance = readArrayItem(mContext, prefsName, "bl");
        if (balance == null)
            return 0;
        else
            return Integer.parseInt(balance.replaceAll("^\"|\"$", ""));
    }

    /**
     * Stores an Integer under preferenceString in the named file as JSON, so 8 becomes the text
     * "8" with no quotes. Despite the name it writes one number, not a list. The balance methods
     * use this with the key "bl".
     */
    public static void saveArrayList(Context mContext, Integer intText, String prefsName, String preferenceString) {
        try {
            SharedPreferences mPrefs = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mPrefs.edit();
            // Gson turns a null Integer into the text "null". Reading that back through
            // calculateBalance or getCounter would make parseInt throw.
            String mText = new Gson().toJson(intText);
            mEditor.putString(preferenceString, mText);
            mEditor.apply();
        } catch (Exception e) {
            restartActivity(mContext);
        }
    }

    /**
     * Returns the raw stored text, or null when the key is absent; each caller chooses its own
     * default for null. Example: after saveArrayList stores 8, this returns "8".
     */
    public static String readArrayItem(Context mContext, String prefsName, String preferenceString) {
        String defaultText = "0";
        String mText;
        try {
            SharedPreferences mPrefs = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            mText = mPrefs.getString(preferenceString, null);

        } catch (Exception e) {
            // On an exception MainActivity is restarted and "0" is returned, so balance and
            // counter readers parse it to 0 instead of failing. restartActivity itself casts the
            // context to Activity.
            restartActivity(mContext);
            mText = defaultText;
        }
        return mText;
    }

    /**
     * Removes every key from the named preference file using apply(), which updates the in-memory
     * copy at once and the disk copy in the background. The file itself stays; only its entries
     * are cleared.
     */
    public static void deletePrefFile(Context mContext, String prefFileName) {
        SharedPreferences preferences = mContext.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }

    /**
     * Counts the entries in the named file, whatever their keys or types. An empty or just-cleared
     * file returns 0.
     */
    public static int getPrefKeyLength(Context mContext, String prefsName) {
        SharedPreferences mPrefs = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return mPrefs.getAll().size();
    }

    /**
     * Same decoding as calculateBalance, but for any key: null gives 0, surrounding quotes are
     * removed, and the rest is parsed as an int, so "\"3\"" and "3" both give 3.
     */
    public static int getCounter(Context mContext, String prefsName, String counterName) {
        String readCounter = CommonComponents.readArrayItem(mContext, prefsName, counterName);
        if (readCounter != null)
            return Integer.parseInt(readCounter.replaceAll("^\"|\"$", ""));
        else
            return 0;
    }

    /**
     * Reads the microphone flag and returns it without quotes. A missing key returns "on", so the
     * microphone counts as on until something stores another value.
     */
    public static String getMicSetting(Context context) {
        String micSettings = readArrayItem(context, MY_PREFS_MIC, "mic_onoff");
        if (micSettings == null)
            return "on";
        else {
            // Removing the quotes makes a value saved with saveArrayString, such as "\"off\"",
            // compare equal to the plain literal "off".
            return micSettings.replaceAll("^\"|\"$", "");
        }
    }

    /**
     * Shows exactly one of the two buttons. Only the exact text "on" counts as on; any other
     * stored value, including different case, shows the off button. INVISIBLE keeps the hidden
     * button's space in the layout.
     */
    public static void setMicSetting(Context context, ImageButton ibon, ImageButton iboff) {
        if (getMicSetting(context).equals("on")) {
            ibon.setVisibility(View.VISIBLE);
            iboff.setVisibility(View.INVISIBLE);
        } else {
            ibon.setVisibility(View.INVISIBLE);
            iboff.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the saved language code without quotes. On the first call, when nothing is stored,
     * it takes the device's default language, saves it and returns it, so later calls keep that
     * value even if the device language changes.
     */
    public static String getLanguage(Context mContext) {
        String language = readArrayItem(mContext, MY_PREFS_language, "language");
        // The default locale's language code is saved through saveArrayString, so from then on it
        // is read back in the same quoted JSON form as a code the user picked.
        if (language == null) {
            language = Locale.getDefault().getLanguage();
            saveArrayString(mContext, MY_PREFS_language, language, "language");
        }
        // Strips one leading and one trailing quote. A value read from preferences such as
        // "\"de\"" becomes "de"; the fresh device value has no quotes and passes through
        // unchanged.
        return language.replaceAll("^\"|\"$", "");
    }


    /**
     * Applies the saved language to the context's resources, so later string and layout lookups
     * through these resources use it. It changes only this Resources object; screens already on
     * display are not redrawn, which is why language changes go on to restartActivity.
     */
    public static void setLocale(Context mContext) {
        lang = getLanguage(mContext);
        Log.e("TAG: Language: ", lang);
        Resources res = mContext.getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // The code is lowercased before building the Locale, so a stored "FR" and "fr" give the
        // same locale.
        conf.setLocale(new Locale(lang.toLowerCase()));
        res.updateConfiguration(conf, dm);
        // The locale is set a second time through the public locale field, each time followed by
        // updateConfiguration with the current display metrics.
        conf.locale = new Locale(lang.toLowerCase());
        res.updateConfiguration(conf, dm);
    }

    /**
     * Builds and shows a bottom sheet listing languages. It marks the row matching the saved
     * language, then wires every row so that a tap saves that language, applies it, closes the
     * sheet and restarts MainActivity. Each language has one row layout and one radio button,
     * which must exist in the sheet's layout under the ids used here.
     */
    public static void showLanguageBottomSheetDialog(Context context, Dialog popupLanguageAlert) {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
        bottomSheetDialog.setContentView(R.layout.popupselectlanguage2);
        // findViewById on the sheet returns null for an id missing from the layout, and
        // setRadioButtonOnClick later calls methods on each of these without a null check.
        ConstraintLayout contraint2LangEnglish = bottomSheetDialog.findViewById(R.id.constraint2_lang_english);
        ConstraintLayout contraint2LangSpanish = bottomSheetDialog.findViewById(R.id.constraint2_lang_spanish);
        ConstraintLayout contraint2LangFrench = bottomSheetDialog.findViewById(R.id.constraint2_lang_french);
        ConstraintLayout contraint2LangGerman = bottomSheetDialog.findViewById(R.id.constraint2_lang_german);
        ConstraintLayout contraint2LangItalian = bottomSheetDialog.findViewById(R.id.constraint2_lang_italian);
        ConstraintLayout contraint2LangPolish = bottomSheetDialog.findViewById(R.id.constraint2_lang_polish);
        ConstraintLayout contraint2LangPortuguese = bottomSheetDialog.findViewById(R.id.constraint2_lang_portuguese);
        ConstraintLayout contraint2LangRussian = bottomSheetDialog.findViewById(R.id.constraint2_lang_russian);
        ConstraintLayout contraint2LangSwedish = bottomSheetDialog.findViewById(R.id.constraint2_lang_swedish);
        ConstraintLayout contraint2LangTurkish = bottomSheetDialog.findViewById(R.id.constraint2_lang_turkish);
        ConstraintLayout contraint2LangFinnish = bottomSheetDialog.findViewById(R.id.constraint2_lang_finnish);
        ConstraintLayout contraint2LangNorwegian = bottomSheetDialog.findViewById(R.id.constraint2_lang_norwegian);
        ConstraintLayout contraint2LangHindi = bottomSheetDialog.findViewById(R.id.constraint2_lang_hindi);
        ConstraintLayout contraint2LangArabic = bottomSheetDialog.findViewById(R.id.constraint2_lang_arabic);
        ConstraintLayout contraint2LangJapanese = bottomSheetDialog.findViewById(R.id.constraint2_lang_japanese);
        ConstraintLayout contraint2LangKorean = bottomSheetDialog.findViewById(R.id.constraint2_lang_korean);
        ConstraintLayout contraint2LangChinese = bottomSheetDialog.findViewById(R.id.constraint2_lang_chinese);
        ConstraintLayout contraint2LangHebrew = bottomSheetDialog.findViewById(R.id.constraint2_lang_hebrew);
        ConstraintLayout contraint2LangAfrikaans = bottomSheetDialog.findViewById(R.id.constraint2_lang_afrikaans);
        ConstraintLayout contraint2LangAlbanian = bottomSheetDialog.findViewById(R.id.constraint2_lang_albanian);
        ConstraintLayout contraint2LangAzerbaijani = bottomSheetDialog.findViewById(R.id.constraint2_lang_azerbaijani);
        ConstraintLayout contraint2LangBasque = bottomSheetDialog.findViewById(R.id.constraint2_lang_basque);
        ConstraintLayout contraint2LangCatalan = bottomSheetDialog.findViewById(R.id.constraint2_lang_catalan);
        ConstraintLayout contraint2LangCroatian = bottomSheetDialog.findViewById(R.id.constraint2_lang_croatian);
        ConstraintLayout contraint2LangCzech = bottomSheetDialog.findViewById(R.id.constraint2_lang_czech);
        ConstraintLayout contraint2LangDanish = bottomSheetDialog.findViewById(R.id.constraint2_lang_danish);
        ConstraintLayout contraint2LangDutch = bottomSheetDialog.findViewById(R.id.constraint2_lang_dutch);
        ConstraintLayout contraint2LangEstonian = bottomSheetDialog.findViewById(R.id.constraint2_lang_estonian);
        ConstraintLayout contraint2LangFilipino = bottomSheetDialog.findViewById(R.id.constraint2_lang_filipino);
        ConstraintLayout contraint2LangGalician = bottomSheetDialog.findViewById(R.id.constraint2_lang_galician);
        ConstraintLayout contraint2LangHungarian = bottomSheetDialog.findViewById(R.id.constraint2_lang_hungarian);
        ConstraintLayout contraint2LangIcelandic = bottomSheetDialog.findViewById(R.id.constraint2_lang_icelandic);
        ConstraintLayout contraint2LangIndonesian = bottomSheetDialog.findViewById(R.id.constraint2_lang_indonesian);
        ConstraintLayout contraint2LangIrish = bottomSheetDialog.findViewById(R.id.constraint2_lang_irish);
        ConstraintLayout contraint2LangJavanese = bottomSheetDialog.findViewById(R.id.constraint2_lang_javanese);
        ConstraintLayout contraint2LangLatvian = bottomSheetDialog.findViewById(R.id.constraint2_lang_latvian);
        ConstraintLayout contraint2LangLithuanian = bottomSheetDialog.findViewById(R.id.constraint2_lang_lithuanian);
        ConstraintLayout contraint2LangMalay = bottomSheetDialog.findViewById(R.id.constraint2_lang_malay);
        ConstraintLayout contraint2LangRomanian = bottomSheetDialog.findViewById(R.id.constraint2_lang_romanian);
        ConstraintLayout contraint2LangScots = bottomSheetDialog.findViewById(R.id.constraint2_lang_scots);
        ConstraintLayout contraint2LangSlovak = bottomSheetDialog.findViewById(R.id.constraint2_lang_slovak);
        ConstraintLayout contraint2LangSlovenian = bottomSheetDialog.findViewById(R.id.constraint2_lang_slovenian);
        ConstraintLayout contraint2LangSwahili = bottomSheetDialog.findViewById(R.id.constraint2_lang_swahili);
        ConstraintLayout contraint2LangVietnamese = bottomSheetDialog.findViewById(R.id.constraint2_lang_vietnamese);
        ConstraintLayout contraint2LangWelsh = bottomSheetDialog.findViewById(R.id.constraint2_lang_welsh);
        ConstraintLayout contraint2LangZulu = bottomSheetDialog.findViewById(R.id.constraint2_lang_zulu);
        ConstraintLayout contraint2LangAmharic = bottomSheetDialog.findViewById(R.id.constraint2_lang_amharic);
        ConstraintLayout contraint2LangArmenian = bottomSheetDialog.findViewById(R.id.constraint2_lang_armenian);
        ConstraintLayout contraint2LangBelarusian = bottomSheetDialog.findViewById(R.id.constraint2_lang_belarusian);
        ConstraintLayout contraint2LangBengali = bottomSheetDialog.findViewById(R.id.constraint2_lang_bengali);
        ConstraintLayout contraint2LangBulgarian = bottomSheetDialog.findViewById(R.id.constraint2_lang_bulgarian);
        ConstraintLayout contraint2LangGeorgian = bottomSheetDialog.findViewById(R.id.constraint2_lang_georgian);
        ConstraintLayout contraint2LangGujrati = bottomSheetDialog.findViewById(R.id.constraint2_lang_gujrati);
        ConstraintLayout contraint2LangGreek = bottomSheetDialog.findViewById(R.id.constraint2_lang_greek);
        ConstraintLayout contraint2LangKannada = bottomSheetDialog.findViewById(R.id.constraint2_lang_kannada);
        ConstraintLayout contraint2LangKazakh = bottomSheetDialog.findViewById(R.id.constraint2_lang_kazakh);
        ConstraintLayout contraint2LangKyrgz = bottomSheetDialog.findViewById(R.id.constraint2_lang_kyrgz);
        ConstraintLayout contraint2LangMacedonian = bottomSheetDialog.findViewById(R.id.constraint2_lang_macedonian);
        ConstraintLayout contraint2LangMalalayam = bottomSheetDialog.findViewById(R.id.constraint2_lang_malalayam);
        ConstraintLayout contraint2LangMarathi = bottomSheetDialog.findViewById(R.id.constraint2_lang_marathi);
        ConstraintLayout contraint2LangMongolian = bottomSheetDialog.findViewById(R.id.constraint2_lang_mongolian);
        ConstraintLayout contraint2LangNepali = bottomSheetDialog.findViewById(R.id.constraint2_lang_nepali);
        ConstraintLayout contraint2LangPunjabi = bottomSheetDialog.findViewById(R.id.constraint2_lang_punjabi);
        ConstraintLayout contraint2LangPersian = bottomSheetDialog.findViewById(R.id.constraint2_lang_persian);
        ConstraintLayout contraint2LangSerbian = bottomSheetDialog.findViewById(R.id.constraint2_lang_serbian);
        ConstraintLayout contraint2LangSinhala = bottomSheetDialog.findViewById(R.id.constraint2_lang_sinhala);
        ConstraintLayout contraint2LangTamil = bottomSheetDialog.findViewById(R.id.constraint2_lang_tamil);
        ConstraintLayout contraint2LangTelugu = bottomSheetDialog.findViewById(R.id.constraint2_lang_telugu);
        ConstraintLayout contraint2LangThai = bottomSheetDialog.findViewById(R.id.constraint2_lang_thai);
        ConstraintLayout contraint2LangUkrainian = bottomSheetDialog.findViewById(R.id.constraint2_lang_ukrainian);
        ConstraintLayout contraint2LangUrdu = bottomSheetDialog.findViewById(R.id.constraint2_lang_urdu);
        ConstraintLayout contraint2LangYiddish = bottomSheetDialog.findViewById(R.id.constraint2_lang_yiddish);

        // The radio buttons are looked up separately from their rows. Both get the same click
        // handling, so tapping either the row or its button selects the language.
        RadioButton radioButtonLangEnglish = bottomSheetDialog.findViewById(R.id.radio_lang_english);
        RadioButton radioButtonLangSpanish = bottomSheetDialog.findViewById(R.id.radio_lang_spanish);
        RadioButton radioButtonLangFrench = bottomSheetDialog.findViewById(R.id.radio_lang_french);
        RadioButton radioButtonLangGerman = bottomSheetDialog.findViewById(R.id.radio_lang_german);
        RadioButton radioButtonLangItalian = bottomSheetDialog.findViewById(R.id.radio_lang_italian);
        RadioButton radioButtonLangPolish = bottomSheetDialog.findViewById(R.id.radio_lang_polish);
        RadioButton radioButtonLangPortuguese = bottomSheetDialog.findViewById(R.id.radio_lang_portuguese);
        RadioButton radioButtonLangRussian = bottomSheetDialog.findViewById(R.id.radio_lang_russian);
        RadioButton radioButtonLangSwedish = bottomSheetDialog.findViewById(R.id.radio_lang_swedish);
        RadioButton radioButtonLangTurkish = bottomSheetDialog.findViewById(R.id.radio_lang_turkish);
        RadioButton radioButtonLangFinnish = bottomSheetDialog.findViewById(R.id.radio_lang_finnish);
        RadioButton radioButtonLangNorwegian = bottomSheetDialog.findViewById(R.id.radio_lang_norwegian);
        RadioButton radioButtonLangHindi = bottomSheetDialog.findViewById(R.id.radio_lang_hindi);
        RadioButton radioButtonLangArabic = bottomSheetDialog.findViewById(R.id.radio_lang_arabic);
        RadioButton radioButtonLangJapanese = bottomSheetDialog.findViewById(R.id.radio_lang_japanese);
        RadioButton radioButtonLangKorean = bottomSheetDialog.findViewById(R.id.radio_lang_korean);
        RadioButton radioButtonLangChinese = bottomSheetDialog.findViewById(R.id.radio_lang_chinese);
        RadioButton radioButtonLangHebrew = bottomSheetDialog.findViewById(R.id.radio_lang_hebrew);
        RadioButton radioButtonLangAfrikaans = bottomSheetDialog.findViewById(R.id.radio_lang_afrikaans);
        RadioButton radioButtonLangAlbanian = bottomSheetDialog.findViewById(R.id.radio_lang_albanian);
        RadioButton radioButtonLangazerbaijani = bottomSheetDialog.findViewById(R.id.radio_lang_azerbaijani);
        RadioButton radioButtonLangBasque = bottomSheetDialog.findViewById(R.id.radio_lang_basque);
        RadioButton radioButtonLangCatalan = bottomSheetDialog.findViewById(R.id.radio_lang_catalan);
        RadioButton radioButtonLangCroatian = bottomSheetDialog.findViewById(R.id.radio_lang_croatian);
        RadioButton radioButtonLangCzech = bottomSheetDialog.findViewById(R.id.radio_lang_czech);
        RadioButton radioButtonLangDanish = bottomSheetDialog.findViewById(R.id.radio_lang_danish);
        RadioButton radioButtonLangDutch = bottomSheetDialog.findViewById(R.id.radio_lang_dutch);
        RadioButton radioButtonLangEstonian = bottomSheetDialog.findViewById(R.id.radio_lang_estonian);
        RadioButton radioButtonLangFilipino = bottomSheetDialog.findViewById(R.id.radio_lang_filipino);
        RadioButton radioButtonLangGalician = bottomSheetDialog.findViewById(R.id.radio_lang_galician);
        RadioButton radioButtonLangHungarian = bottomSheetDialog.findViewById(R.id.radio_lang_hungarian);
        RadioButton radioButtonLangIcelandic = bottomSheetDialog.findViewById(R.id.radio_lang_icelandic);
        RadioButton radioButtonLangIndonesian = bottomSheetDialog.findViewById(R.id.radio_lang_indonesian);
        RadioButton radioButtonLangIrish = bottomSheetDialog.findViewById(R.id.radio_lang_irish);
        RadioButton radioButtonLangJavanese = bottomSheetDialog.findViewById(R.id.radio_lang_javanese);
        RadioButton radioButtonLangLatvian = bottomSheetDialog.findViewById(R.id.radio_lang_latvian);
        RadioButton radioButtonLangLithuanian = bottomSheetDialog.findViewById(R.id.radio_lang_lithuanian);
        RadioButton radioButtonLangMalay = bottomSheetDialog.findViewById(R.id.radio_lang_malay);
        RadioButton radioButtonLangRomanian = bottomSheetDialog.findViewById(R.id.radio_lang_romanian);
        RadioButton radioButtonLangScotsGaelic = bottomSheetDialog.findViewById(R.id.radio_lang_scots);
        RadioButton radioButtonLangSlovak = bottomSheetDialog.findViewById(R.id.radio_lang_slovak);
        RadioButton radioButtonLangSlovenian = bottomSheetDialog.findViewById(R.id.radio_lang_slovenian);
        RadioButton radioButtonLangSwahili = bottomSheetDialog.findViewById(R.id.radio_lang_swahili);
        RadioButton radioButtonLangVietnamese = bottomSheetDialog.findViewById(R.id.radio_lang_vietnamese);
        RadioButton radioButtonLangWelsh = bottomSheetDialog.findViewById(R.id.radio_lang_welsh);
        RadioButton radioButtonLangZulu = bottomSheetDialog.findViewById(R.id.radio_lang_zulu);
        RadioButton radioButtonLangAmharic = bottomSheetDialog.findViewById(R.id.radio_lang_amharic);
        RadioButton radioButtonLangArmenian = bottomSheetDialog.findViewById(R.id.radio_lang_armenian);
        RadioButton radioButtonLangBelarusian = bottomSheetDialog.findViewById(R.id.radio_lang_belarusian);
        RadioButton radioButtonLangBengali = bottomSheetDialog.findViewById(R.id.radio_lang_bengali);
        RadioButton radioButtonLangBulgarian = bottomSheetDialog.findViewById(R.id.radio_lang_bulgarian);
        RadioButton radioButtonLangGeorgian = bottomSheetDialog.findViewById(R.id.radio_lang_georgian);
        RadioButton radioButtonLangGujrati = bottomSheetDialog.findViewById(R.id.radio_lang_gujrati);
        RadioButton radioButtonLangGreek = bottomSheetDialog.findViewById(R.id.radio_lang_greek);
        RadioButton radioButtonLangKannada = bottomSheetDialog.findViewById(R.id.radio_lang_kannada);
        RadioButton radioButtonLangKazakh = bottomSheetDialog.findViewById(R.id.radio_lang_kazakh);
        RadioButton radioButtonLangKyrgyz = bottomSheetDialog.findViewById(R.id.radio_lang_kyrgz);
        RadioButton radioButtonLangMacedonian = bottomSheetDialog.findViewById(R.id.radio_lang_macedonian);
        RadioButton radioButtonLangmalayalam = bottomSheetDialog.findViewById(R.id.radio_lang_malayalam);
        RadioButton radioButtonLangNepali = bottomSheetDialog.findViewById(R.id.radio_lang_nepali);
        RadioButton radioButtonLangMarathi = bottomSheetDialog.findViewById(R.id.radio_lang_marathi);
        RadioButton radioButtonLangMongolian = bottomSheetDialog.findViewById(R.id.radio_lang_mongolian);
        RadioButton radioButtonLangPunjabi = bottomSheetDialog.findViewById(R.id.radio_lang_punjabi);
        RadioButton radioButtonLangPersian = bottomSheetDialog.findViewById(R.id.radio_lang_persian);
        RadioButton radioButtonLangSerbian = bottomSheetDialog.findViewById(R.id.radio_lang_serbian);
        RadioButton radioButtonLangSinhala = bottomSheetDialog.findViewById(R.id.radio_lang_sinhala);
        RadioButton radioButtonLangTamil = bottomSheetDialog.findViewById(R.id.radio_lang_tamil);
        RadioButton radioButtonLangTelugu = bottomSheetDialog.findViewById(R.id.radio_lang_telugu);
        RadioButton radioButtonLangThai = bottomSheetDialog.findViewById(R.id.radio_lang_thai);
        RadioButton radioButtonLangUkrainian = bottomSheetDialog.findViewById(R.id.radio_lang_ukrainian);
        RadioButton radioButtonLangUrdu = bottomSheetDialog.findViewById(R.id.radio_lang_urdu);
        RadioButton radioButtonYiddish = bottomSheetDialog.findViewById(R.id.radio_lang_yiddish);

        // Reading the language here may save the device language the first time, as getLanguage
        // does.
        lang = getLanguage(context);
        // Only English is compared with a literal; every other code comes from a string resource
        // with one pair of surrounding quotes stripped, so the resource may hold the code with or
        // without quotes. The chain stops at the first match, so if two resources share a code
        // only the earlier button is checked, and a saved code matching none leaves every button
        // unchecked.
        if (lang.equalsIgnoreCase("en")) setRadioButtonChecked(radioButtonLangEnglish);
        else if (lang.equalsIgnoreCase(context.getString(R.string.arabic_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangArabic);
        else if (lang.equalsIgnoreCase(context.getString(R.string.hindi_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangHindi);
        else if (lang.equalsIgnoreCase(context.getString(R.string.spanish_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangSpanish);
        else if (lang.equalsIgnoreCase(context.getString(R.string.finnish_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangFinnish);
        else if (lang.equalsIgnoreCase(context.getString(R.string.french_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangFrench);
        else if (lang.equalsIgnoreCase(context.getString(R.string.german_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangGerman);
        else if (lang.equalsIgnoreCase(context.getString(R.string.italian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangItalian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.hebrew_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangHebrew);
        else if (lang.equalsIgnoreCase(context.getString(R.string.japanese_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangJapanese);
        else if (lang.equalsIgnoreCase(context.getString(R.string.korean_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangKorean);
        else if (lang.equalsIgnoreCase(context.getString(R.string.norwegian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangNorwegian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.polish_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangPolish);
        else if (lang.equalsIgnoreCase(context.getString(R.string.portuguese_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangPortuguese);
        else if (lang.equalsIgnoreCase(context.getString(R.string.russian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangRussian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.swedish_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangSwedish);
        else if (lang.equalsIgnoreCase(context.getString(R.string.turkish_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangTurkish);
        else if (lang.equalsIgnoreCase(context.getString(R.string.chinese_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangChinese);
        else if (lang.equalsIgnoreCase(context.getString(R.string.afrikaans_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangAfrikaans);
        else if (lang.equalsIgnoreCase(context.getString(R.string.albanian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangAlbanian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.azerbaijani_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangazerbaijani);
        else if (lang.equalsIgnoreCase(context.getString(R.string.basque_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangBasque);
        else if (lang.equalsIgnoreCase(context.getString(R.string.catalan_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangCatalan);
        else if (lang.equalsIgnoreCase(context.getString(R.string.croatian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangCroatian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.czech_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangCzech);
        else if (lang.equalsIgnoreCase(context.getString(R.string.danish_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangDanish);
        else if (lang.equalsIgnoreCase(context.getString(R.string.dutch_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangDutch);
        else if (lang.equalsIgnoreCase(context.getString(R.string.estonian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangEstonian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.filipino_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangFilipino);
        else if (lang.equalsIgnoreCase(context.getString(R.string.galician_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangGalician);
        else if (lang.equalsIgnoreCase(context.getString(R.string.hungarian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangHungarian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.icelandic_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangIcelandic);
        else if (lang.equalsIgnoreCase(context.getString(R.string.indonesian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangIndonesian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.irish_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangIrish);
        else if (lang.equalsIgnoreCase(context.getString(R.string.javanese_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangJavanese);
        else if (lang.equalsIgnoreCase(context.getString(R.string.latvian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangLatvian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.lithuanian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangLithuanian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.malay_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangMalay);
        else if (lang.equalsIgnoreCase(context.getString(R.string.romanian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangRomanian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.scots_gaelic_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangScotsGaelic);
        else if (lang.equalsIgnoreCase(context.getString(R.string.slovak_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangSlovak);
        else if (lang.equalsIgnoreCase(context.getString(R.string.slovenian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangSlovenian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.swahili_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangSwahili);
        else if (lang.equalsIgnoreCase(context.getString(R.string.vietnamese_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangVietnamese);
        else if (lang.equalsIgnoreCase(context.getString(R.string.welsh_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangWelsh);
        else if (lang.equalsIgnoreCase(context.getString(R.string.zulu_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangZulu);
        else if (lang.equalsIgnoreCase(context.getString(R.string.amharic_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangAmharic);
        else if (lang.equalsIgnoreCase(context.getString(R.string.armenian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangArmenian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.belarusian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangBelarusian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.bengali_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangBengali);
        else if (lang.equalsIgnoreCase(context.getString(R.string.bulgarian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangBulgarian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.georgian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangGeorgian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.gujarati_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangGujrati);
        else if (lang.equalsIgnoreCase(context.getString(R.string.greek_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangGreek);
        else if (lang.equalsIgnoreCase(context.getString(R.string.kannada_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangKannada);
        else if (lang.equalsIgnoreCase(context.getString(R.string.kazakh_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangKazakh);
        else if (lang.equalsIgnoreCase(context.getString(R.string.kyrgyz_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangKyrgyz);
        else if (lang.equalsIgnoreCase(context.getString(R.string.macedonian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangMacedonian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.malayalam_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangmalayalam);
        else if (lang.equalsIgnoreCase(context.getString(R.string.marathi_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangMarathi);
        else if (lang.equalsIgnoreCase(context.getString(R.string.mongolian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangMongolian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.nepali_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangNepali);
        else if (lang.equalsIgnoreCase(context.getString(R.string.punjabi_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangPunjabi);
        else if (lang.equalsIgnoreCase(context.getString(R.string.persian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangPersian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.serbian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangSerbian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.sinhala_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangSinhala);
        else if (lang.equalsIgnoreCase(context.getString(R.string.tamil_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangTamil);
        else if (lang.equalsIgnoreCase(context.getString(R.string.telugu_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangTelugu);
        else if (lang.equalsIgnoreCase(context.getString(R.string.thai_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangThai);
        else if (lang.equalsIgnoreCase(context.getString(R.string.ukrainian_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangUkrainian);
        else if (lang.equalsIgnoreCase(context.getString(R.string.urdu_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonLangUrdu);
        else if (lang.equalsIgnoreCase(context.getString(R.string.yiddish_symbol).replaceAll("^\"|\"$", "")))
            setRadioButtonChecked(radioButtonYiddish);


        // Each code below is built the same way as in the check above, so the value saved on a tap
        // matches the value compared when the sheet is next opened.
        String LANG_EN = "en";
        setRadioButtonOnClick(context, contraint2LangEnglish, radioButtonLangEnglish, LANG_EN, bottomSheetDialog);
        // The code is read from resources after setLocale may have changed the locale. If a
        // locale-specific resource file defined these symbols differently, the saved code would
        // follow the current language's resources.
        String LANG_AR = context.getString(R.string.arabic_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangArabic, radioButtonLangArabic, LANG_AR, bottomSheetDialog);
        String LANG_HI = context.getString(R.string.hindi_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangHindi, radioButtonLangHindi, LANG_HI, bottomSheetDialog);
        String LANG_ES = context.getString(R.string.spanish_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangSpanish, radioButtonLangSpanish, LANG_ES, bottomSheetDialog);
        String LANG_FI = context.getString(R.string.finnish_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangFinnish, radioButtonLangFinnish, LANG_FI, bottomSheetDialog);
        String LANG_FR = context.getString(R.string.french_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangFrench, radioButtonLangFrench, LANG_FR, bottomSheetDialog);
        String LANG_DE = context.getString(R.string.german_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangGerman, radioButtonLangGerman, LANG_DE, bottomSheetDialog);
        String LANG_IT = context.getString(R.string.italian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangItalian, radioButtonLangItalian, LANG_IT, bottomSheetDialog);
        String LANG_HE = context.getString(R.string.hebrew_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangHebrew, radioButtonLangHebrew, LANG_HE, bottomSheetDialog);
        String LANG_JA = context.getString(R.string.japanese_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangJapanese, radioButtonLangJapanese, LANG_JA, bottomSheetDialog);
        String LANG_KO = context.getString(R.string.korean_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangKorean, radioButtonLangKorean, LANG_KO, bottomSheetDialog);
        String LANG_NO = context.getString(R.string.norwegian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangNorwegian, radioButtonLangNorwegian, LANG_NO, bottomSheetDialog);
        String LANG_PL = context.getString(R.string.polish_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangPolish, radioButtonLangPolish, LANG_PL, bottomSheetDialog);
        String LANG_PT = context.getString(R.string.portuguese_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangPortuguese, radioButtonLangPortuguese, LANG_PT, bottomSheetDialog);
        String LANG_RU = context.getString(R.string.russian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangRussian, radioButtonLangRussian, LANG_RU, bottomSheetDialog);
        String LANG_SV = context.getString(R.string.swedish_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangSwedish, radioButtonLangSwedish, LANG_SV, bottomSheetDialog);
        String LANG_TR = context.getString(R.string.turkish_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangTurkish, radioButtonLangTurkish, LANG_TR, bottomSheetDialog);
        String LANG_ZH = context.getString(R.string.chinese_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangChinese, radioButtonLangChinese, LANG_ZH, bottomSheetDialog);

        String LANG_AF = context.getString(R.string.afrikaans_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangAfrikaans, radioButtonLangAfrikaans, LANG_AF, bottomSheetDialog);
        String LANG_SQ = context.getString(R.string.albanian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangAlbanian, radioButtonLangAlbanian, LANG_SQ, bottomSheetDialog);
        String LANG_AZ = context.getString(R.string.azerbaijani_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangAzerbaijani, radioButtonLangazerbaijani, LANG_AZ, bottomSheetDialog);
        String LANG_EU = context.getString(R.string.basque_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangBasque, radioButtonLangBasque, LANG_EU, bottomSheetDialog);
        String LANG_CA = context.getString(R.string.catalan_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangCatalan, radioButtonLangCatalan, LANG_CA, bottomSheetDialog);
        String LANG_HR = context.getString(R.string.croatian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangCroatian, radioButtonLangCroatian, LANG_HR, bottomSheetDialog);
        String LANG_CS = context.getString(R.string.czech_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangCzech, radioButtonLangCzech, LANG_CS, bottomSheetDialog);
        String LANG_DA = context.getString(R.string.danish_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangDanish, radioButtonLangDanish, LANG_DA, bottomSheetDialog);
        String LANG_NL = context.getString(R.string.dutch_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangDutch, radioButtonLangDutch, LANG_NL, bottomSheetDialog);
        String LANG_ET = context.getString(R.string.estonian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangEstonian, radioButtonLangEstonian, LANG_ET, bottomSheetDialog);
        String LANG_TL = context.getString(R.string.filipino_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangFilipino, radioButtonLangFilipino, LANG_TL, bottomSheetDialog);
        String LANG_GL = context.getString(R.string.galician_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangGalician, radioButtonLangGalician, LANG_GL, bottomSheetDialog);
        String LANG_HU = context.getString(R.string.hungarian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangHungarian, radioButtonLangHungarian, LANG_HU, bottomSheetDialog);
        String LANG_IS = context.getString(R.string.icelandic_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangIcelandic, radioButtonLangIcelandic, LANG_IS, bottomSheetDialog);
        String LANG_ID = context.getString(R.string.indonesian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangIndonesian, radioButtonLangIndonesian, LANG_ID, bottomSheetDialog);
        String LANG_GA = context.getString(R.string.irish_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangIrish, radioButtonLangIrish, LANG_GA, bottomSheetDialog);
        String LANG_JV = context.getString(R.string.javanese_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangJavanese, radioButtonLangJavanese, LANG_JV, bottomSheetDialog);
        String LANG_LV = context.getString(R.string.latvian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangLatvian, radioButtonLangLatvian, LANG_LV, bottomSheetDialog);

        String LANG_LT = context.getString(R.string.lithuanian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangLithuanian, radioButtonLangLithuanian, LANG_LT, bottomSheetDialog);
        String LANG_MS = context.getString(R.string.malay_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangMalay, radioButtonLangMalay, LANG_MS, bottomSheetDialog);
        String LANG_RO = context.getString(R.string.romanian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangRomanian, radioButtonLangRomanian, LANG_RO, bottomSheetDialog);
        String LANG_GD = context.getString(R.string.scots_gaelic_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangScots, radioButtonLangScotsGaelic, LANG_GD, bottomSheetDialog);
        String LANG_SK = context.getString(R.string.slovak_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangSlovak, radioButtonLangSlovak, LANG_SK, bottomSheetDialog);
        String LANG_SL = context.getString(R.string.slovenian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangSlovenian, radioButtonLangSlovenian, LANG_SL, bottomSheetDialog);
        String LANG_SW = context.getString(R.string.swahili_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangSwahili, radioButtonLangSwahili, LANG_SW, bottomSheetDialog);
        String LANG_VI = context.getString(R.string.vietnamese_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangVietnamese, radioButtonLangVietnamese, LANG_VI, bottomSheetDialog);
        String LANG_CY = context.getString(R.string.welsh_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangWelsh, radioButtonLangWelsh, LANG_CY, bottomSheetDialog);
        String LANG_ZU = context.getString(R.string.zulu_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangZulu, radioButtonLangZulu, LANG_ZU, bottomSheetDialog);
        String LANG_AM = context.getString(R.string.amharic_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangAmharic, radioButtonLangAmharic, LANG_AM, bottomSheetDialog);
        String LANG_HY = context.getString(R.string.armenian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangArmenian, radioButtonLangArmenian, LANG_HY, bottomSheetDialog);
        String LANG_BE = context.getString(R.string.belarusian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangBelarusian, radioButtonLangBelarusian, LANG_BE, bottomSheetDialog);
        String LANG_BN = context.getString(R.string.bengali_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangBengali, radioButtonLangBengali, LANG_BN, bottomSheetDialog);
        String LANG_BG = context.getString(R.string.bulgarian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangBulgarian, radioButtonLangBulgarian, LANG_BG, bottomSheetDialog);
        String LANG_KA = context.getString(R.string.georgian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangGeorgian, radioButtonLangGeorgian, LANG_KA, bottomSheetDialog);
        String LANG_GU = context.getString(R.string.gujarati_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangGujrati, radioButtonLangGujrati, LANG_GU, bottomSheetDialog);
        String LANG_EL = context.getString(R.string.greek_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangGreek, radioButtonLangGreek, LANG_EL, bottomSheetDialog);
        String LANG_KN = context.getString(R.string.kannada_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangKannada, radioButtonLangKannada, LANG_KN, bottomSheetDialog);
        String LANG_KK = context.getString(R.string.kazakh_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangKazakh, radioButtonLangKazakh, LANG_KK, bottomSheetDialog);
        String LANG_KY = context.getString(R.string.kyrgyz_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangKyrgz, radioButtonLangKyrgyz, LANG_KY, bottomSheetDialog);
        String LANG_MK = context.getString(R.string.macedonian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangMacedonian, radioButtonLangMacedonian, LANG_MK, bottomSheetDialog);
        String LANG_ML = context.getString(R.string.malayalam_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangMalalayam, radioButtonLangmalayalam, LANG_ML, bottomSheetDialog);
        String LANG_MR = context.getString(R.string.marathi_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangMarathi, radioButtonLangMarathi, LANG_MR, bottomSheetDialog);
        String LANG_MN = context.getString(R.string.mongolian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangMongolian, radioButtonLangMongolian, LANG_MN, bottomSheetDialog);

        String LANG_NE = context.getString(R.string.nepali_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangNepali, radioButtonLangNepali, LANG_NE, bottomSheetDialog);
        String LANG_PA = context.getString(R.string.punjabi_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangPunjabi, radioButtonLangPunjabi, LANG_PA, bottomSheetDialog);
        String LANG_FA = context.getString(R.string.persian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangPersian, radioButtonLangPersian, LANG_FA, bottomSheetDialog);
        String LANG_SR = context.getString(R.string.serbian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangSerbian, radioButtonLangSerbian, LANG_SR, bottomSheetDialog);
        String LANG_SI = context.getString(R.string.sinhala_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangSinhala, radioButtonLangSinhala, LANG_SI, bottomSheetDialog);
        String LANG_TA = context.getString(R.string.tamil_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangTamil, radioButtonLangTamil, LANG_TA, bottomSheetDialog);
        String LANG_TE = context.getString(R.string.telugu_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangTelugu, radioButtonLangTelugu, LANG_TE, bottomSheetDialog);
        String LANG_TH = context.getString(R.string.thai_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangThai, radioButtonLangThai, LANG_TH, bottomSheetDialog);
        String LANG_UK = context.getString(R.string.ukrainian_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangUkrainian, radioButtonLangUkrainian, LANG_UK, bottomSheetDialog);
        String LANG_UR = context.getString(R.string.urdu_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangUrdu, radioButtonLangUrdu, LANG_UR, bottomSheetDialog);
        String LANG_YI = context.getString(R.string.yiddish_symbol).replaceAll("^\"|\"$", "");
        setRadioButtonOnClick(context, contraint2LangYiddish, radioButtonYiddish, LANG_YI, bottomSheetDialog);


        // The sheet is shown only after every row has its listener, so no tap can reach a row that
        // is not yet wired.
        bottomSheetDialog.show();

    }

    /**
     * Gives the row and its radio button the same action. The language code is captured when this
     * method runs, so each listener keeps its own code even though the shared lang field is
     * overwritten on every tap.
     */
    private static void setRadioButtonOnClick(Context context, ConstraintLayout con, RadioButton rb, String langSymbol, BottomSheetDialog b) {
        rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the static field before the save keeps lang in step with what
                // setSelectedLang stores. setLocale then reads the stored value back and sets lang
                // again.
                lang = langSymbol;
                setSelectedLang(context, lang, b);
            }
        });
        // The whole row is clickable so the user need not hit the small radio button exactly. Both
        // paths call the same setSelectedLang.
        con.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lang = langSymbol;
                setSelectedLang(context, lang, b);
            }
        });
    }

    /**
     * Checks the button only when it is not checked already, so a button that is already checked
     * does not get setChecked called on it again.
     */
    private static void setRadioButtonChecked(RadioButton rb) {
        if (!rb.isChecked())
            rb.setChecked(true);
    }

    /**
     * The order matters: the save must come first because setLocale reads the language back from
     * preferences, and the sheet must be dismissed before restartActivity finishes the activity
     * that owns it.
     */
    private static void setSelectedLang(Context context, String language, BottomSheetDialog alert) {
        // The code is stored as a JSON string with quotes, the same form getLanguage strips when
        // reading.
        saveArrayString(context, MY_PREFS_language, language, "language");
        setLocale(context);
        alert.dismiss();
        // The restart recreates MainActivity so all of its text is loaded again with the new
        // locale. The cast inside needs an Activity context.
        restartActivity(context);
    }

    /**
     * Drops both cached ads, so the next setInitAd or loadRewardedAd call requests new ones and
     * any show call does nothing until then. An ad already on screen is not closed by this.
     */
    public static void setAllAdsNull(Context context) {
        mRewardedAd = null;
        mInterstitialAd = null;
    }

    /**
     * Starts a new MainActivity, sets a zoom transition and finishes the current activity. The
     * context must be an Activity, or the casts after startActivity throw ClassCastException once
     * the new activity has already been requested.
     */
    public static void restartActivity(Context context) {
        // The intent carries no flags, so the new instance is placed on the existing task;
        // finishing the caller right after is what keeps only one copy of that screen in view.
        Intent mStartActivity = new Intent(context, MainActivity.class);
        // The transition is set right after startActivity, the point where Android applies it to
        // this change of screen.
        context.startActivity(mStartActivity);
        ((Activity) context).overridePendingTransition(R.anim.zoom_in_transition, R.anim.zoom_out_transition);
        ((Activity) context).finish();
    }

}
