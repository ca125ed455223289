package chatgpt.ChatGPTAiVoiceChatBot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsTheChatAndItsButtons() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView recyclerView = activity.findViewById(R.id.recycler_view);
        assertNotNull(recyclerView.getAdapter());
        for (int id : new int[]{R.id.message_edit_text, R.id.send_button, R.id.balance_text_view, R.id.watch_ad_button,
                R.id.about_button, R.id.share_app_button, R.id.language_button, R.id.mic_on_button, R.id.mic_off_button})
            assertNotNull(activity.findViewById(id));
        assertNotNull(CommonComponents.mInterstitialAd);
        assertNotNull(CommonComponents.mRewardedAd);
        assertEquals("1.0", activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
    }
}
