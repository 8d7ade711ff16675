package lantevik.streambox.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.beeplayer.pro.R;

import app.callbacks.SessionController;
import app.handlers.HelpClickListener;
import app.settings.SessionPrefs;
import auth.UpdateInfo;
import items.ServerInfo;
import items.UserInfo;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import server.StreamServer;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Choices saved on the settings screens, as the screens that read them use them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The list screens' header clock follows the time format chosen on its settings screen. */
    @Test
    public void timeFormatChoiceDrivesTheClock() {
        SettingTimeFormatActivity format = Robolectric.buildActivity(SettingTimeFormatActivity.class).setup().get();
        format.findViewById(R.id.rd_1).performClick(); // 12-hour
        format.findViewById(R.id.ll_btn_save).performClick();
        // A fresh SessionPrefs reads the value back, which shows the choice was stored and not
        // just held by the screen.
        assertEquals(false, new SessionPrefs(app, 2).isTimeFormat24());

        Intent intent = new Intent(app, LiveTvActivity.class).putExtra("pageType", "playlist");
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        // Idling the main looper lets the clock's first update run before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String shown = live.clockText.getText().toString();
        // The pattern accepts an hour from 01 to 12, two-digit minutes, an optional space, then a
        // marker, for example "09:05 PM". A 24-hour time like "21:05" fails it.
        assertTrue(shown, shown.matches("(0[1-9]|1[0-2]):[0-5]\\d\\s?\\S+"));

        // Back to 24-hour: the screen shows the saved choice, and saving it again switches back.
        format = Robolectric.buildActivity(SettingTimeFormatActivity.class).setup().get();
        // A reopened screen starts with the saved choice checked.
        assertEquals(R.id.rd_1, ((android.widget.RadioGroup) format.findViewById(R.id.rg)).getCheckedRadioButtonId());
        format.findViewById(R.id.rd_2).performClick();
        format.findViewById(R.id.ll_btn_save).performClick();
        assertEquals(true, new SessionPrefs(app, 2).isTimeFormat24());
    }

    /** The live stream format decides the extension of the stream addresses a player opens. */
    @Test
    public void liveFormatChoiceDecidesStreamAddress() throws Exception {
        // This server belongs to this test alone, and it is stopped in finally even when an
        // assertion fails.
        StreamServer server = StreamServer.start(0);
        try {
            String port = String.valueOf(server.port());
            SessionPrefs session = new SessionPrefs(app, 2);
            session.saveCredentials(new UserInfo("demo", "demo123", "", "Active", "0", "0", "1"),
                    new ServerInfo(true, "127.0.0.1", port, "", "http"));
            session.saveLoginType("one_ui");

            // The trailing 1 is the stream id that playedIn passes as "stream_id". Only the
            // extension changes with the format.
            String base = "http://127.0.0.1:" + port + "/live/demo/demo123/1";
            assertEquals(base + ".ts", playedIn(R.id.rd_2)); // MPEGTS
            assertEquals(base + ".m3u8", playedIn(R.id.rd_3)); // HLS
        } finally {
            server.stop();
        }
    }

    /** Check for Update: no answer from the update service is an error; an update offers its dialog. */
    @Test
    public void checkForUpdateShowsTheErrorOrTheUpdate() throws Exception {
        SettingActivity settings = LibraryAndSettingsTest.clickSetting(R.string.check_for_update);
        String error = settings.getString(R.string.err_server_not_connected);
        // No update service answers in the test, so the check ends in the not-connected error.
        VodAccount.waitFor("the error", () -> error.equals(ShadowToast.getTextOfLatestToast()));

        // The answer the settings row's callback gets when the service offers version 14.
        new SessionController(settings).onUpdateChecked(new UpdateInfo(new JSONObject().put("android_update_status", 1)
                .put("android_version_code", 14).put("android_apk_url", "app.apk")));
        // The update dialog is posted to the main looper, so the looper is idled first for the
        // dialog to exist.
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The version code 14 appears in the message as "14".
        assertEquals(settings.getString(R.string.update_version, "14"), message.getText().toString());
    }

    /** Saves the format picked with the given button and opens channel 1 in the multi-screen. */
    private String playedIn(int button) {
        SettingFormatActivity format = Robolectric.buildActivity(SettingFormatActivity.class).setup().get();
        format.findViewById(button).performClick();
        format.findViewById(R.id.ll_btn_save).performClick();
        Intent intent = new Intent(app, MultipleScreenActivity.class)
                .putExtra("is_player", true).putExtra("stream_id", "1");
        MultipleScreenActivity screen = Robolectric.buildActivity(MultipleScreenActivity.class, intent).setup().get();
        String url = screen.streamUrlOne;
        // The screen is finished before returning, so the second call starts with only its own
        // multi-screen open.
        screen.finish();
        return url;
    }

    /** A VPN profile picked as a file is saved and handed to the VPN client with the typed login. */
    @Test
    public void vpnProfileFromAFileIsSavedAndHandedOn() throws Exception {
        OpenVPNActivity vpn = Robolectric.buildActivity(OpenVPNActivity.class).setup().get();
        File file = new File(vpn.getFilesDir(), "home.ovpn");
        // The profile carries a bare auth-user-pass line, which is the part that gets rewritten.
        Files.writeString(file.toPath(), "client\ndev tun\nauth-user-pass\n");
        vpn.findViewById(R.id.btn_browse).performClick();
        // No file picker runs in the test. The result is delivered against the intent the browse
        // button started, carrying the file's address.
        shadowOf(vpn).receiveResult(shadowOf(vpn).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        vpn.userNameInput.setText("demo");
        vpn.passwordInput.setText("demo123");
        vpn.findViewById(R.id.ll_btn_connected).performClick();

        assertEquals(HelpClickListener.VPN_CLIENT_PACKAGE, shadowOf(vpn).getNextStartedActivity().getPackage());
        // The bare auth-user-pass line becomes an inline block holding the typed user name and
        // password. The other lines are kept in order.
        assertEquals("client\ndev tun\n<auth-user-pass>\ndemo\ndemo123\n</auth-user-pass>\n",
                Files.readString(new File(vpn.getCacheDir(), "vpn/profile.ovpn").toPath()));
        // Connecting saves exactly one profile.
        assertEquals(1, vpn.profileStore.loadProfiles().size());
    }
}
