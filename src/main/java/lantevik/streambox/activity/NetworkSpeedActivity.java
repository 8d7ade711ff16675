/*
 * Binds the test screen's views in onCreate, wires the back icon and the start button to
 * NetworkSpeedClickListener, and resets the gauge to zero and the button to state 0. The public
 * setters (setState, setStage, setProgress, updateSpeed and updateStats) are how a running test
 * changes what is shown. updateStats stores the running average, and setStage(4) later shows it as
 * the final result. A start still waiting on the handler is removed in onDestroy.
 */
package lantevik.streambox.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import com.beeplayer.pro.R;

import java.text.DecimalFormat;

import app.handlers.ActivityTask2;
import app.handlers.InsetPaddingListener;
import app.handlers.NetworkSpeedClickListener;
import app.handlers.SpeedTestConfig;
import speedtest.Dispatcher;

/**
 * Measures the download speed of the network. The start button posts the test (startTask) 500 ms
 * later; the test's reports come back through speedTestConfig.
 *
 * <p>States: 0 idle, 2 starting, 3 running, 4 finished, 5 failed or offline.
 */
public class NetworkSpeedActivity extends BaseActivity {

    /** Speeds are shown in Mbit/s with two decimals. */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

    /** Full scale of the gauge, in Mbit/s. */
    private static final float GAUGE_MAX_MBPS = 100f;

    /**
     * Main-thread handler on which startTask is posted; onDestroy removes it from here so a
     * delayed start cannot run after the activity is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ActivityTask2 startTask = new ActivityTask2(this, 0);
    public final SpeedTestConfig speedTestConfig = new SpeedTestConfig(this, 0);
    public Dispatcher dispatcher;

    /**
     * Holds one of the state codes from the class comment and is written only through setState,
     * which also updates the button text.
     */
    public int state;
    /** Last reported speed and average, in Mbit/s. */
    public double speed;
    public double average;

    public View contentView;
    public View progressLayout;
    public View resultLayout;
    public TextView speedLabel;
    private TextView speedValue;
    private TextView currentText;
    private TextView averageText;
    private ProgressBar gauge;
    private ProgressBar progressBar;

    /**
     * Two decimals using the default locale's symbols, e.g. 12.3456 gives "12.35 Mbps".
     */
    public static String formatSpeed(double mbps) {
        return DECIMAL_FORMAT.format(mbps) + " Mbps";
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new InsetPaddingListener(26));
        findViewById(R.id.theme_bg).setBackgroundResource(com.bumptech.glide.d_2.o(this));

        contentView = findViewById(R.id.tv_speed_start);
        progressLayout = findViewById(R.id.ll_speed_progress);
        resultLayout = findViewById(R.id.ll_speed_result);
        speedLabel = findViewById(R.id.tv_speed_download);
        speedValue = findViewById(R.id.tv_speed_value);
        currentText = findViewById(R.id.tv_speed_current);
        averageText = findViewById(R.id.tv_speed_average);
        gauge = findViewById(R.id.pb_speed_gauge);
        progressBar = findViewById(R.id.pb_speed_progress);

        findViewById(R.id.iv_back_page).setOnClickListener(new NetworkSpeedClickListener(this, 0));
        contentView.setOnClickListener(new NetworkSpeedClickListener(this, 1));
        // On a TV box the back icon is hidden and focus goes to the start button, so the remote's
        // D-pad starts on it.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
            contentView.requestFocus();
        }
        // The gauge and big value start at 0.00 Mbps without animation, before any test has
        // reported.
        updateSpeed(0f, false);
        setState(0);
    }

    /** Shows the state on the start button; the button takes no new test while one runs. */
    public void setState(int state) {
        this.state = state;
        // The start view is cast to TextView, so tv_speed_start must be a TextView in the layout
        // or a ClassCastException follows.
        TextView button = (TextView) contentView;
        switch (state) {
            // States 2 and 3 share the testing label. State 5 also hides the progress layout and
            // puts the failure text in the download label. State 0 and any unlisted value fall to
            // the start label.
            case 2:
            case 3:
                button.setText(R.string.network_speed_testing);
                break;
            case 4:
                button.setText(R.string.network_speed_again);
                break;
            case 5:
                button.setText(R.string.network_speed_again);
                progressLayout.setVisibility(View.INVISIBLE);
                speedLabel.setText(R.string.network_speed_failed);
                break;
            default:
                button.setText(R.string.network_speed_start);
                break;
        }
    }

    /** Stage 4 ends the test: the average becomes the shown result. */
    public void setStage(int stage) {
        // Only stage 4 has an effect. For an average of 48.7 the gauge and value show 48.70 Mbps
        // and the button switches to run again.
        if (stage == 4) {
            updateSpeed((float) average, true);
            setState(4);
        }
    }

    /** Download progress, 0 to 100. */
    public void setProgress(float percent, boolean animate) {
        // Rounded to the nearest whole percent, e.g. 42.6 shows as 43.
        progressBar.setProgress(Math.round(percent), animate);
    }

    /** The gauge and the big value, for a speed in Mbit/s. */
    public void updateSpeed(float mbps, boolean animate) {
        speedValue.setText(formatSpeed(mbps));
        // Speeds above GAUGE_MAX_MBPS pin the gauge full, while the text still shows the real
        // value. With a gauge max of 1000, 37.5 Mbps gives 0.375 × 1000 = 375, and 250 Mbps gives
        // 1000.
        int value = Math.round(Math.min(mbps, GAUGE_MAX_MBPS) / GAUGE_MAX_MBPS * gauge.getMax());
        gauge.setProgress(value, animate);
    }

    /**
     * Stores both values so that setStage(4) can later show the average, then writes both into
     * their format strings.
     */
    public void updateStats(double speed, double average) {
        this.speed = speed;
        this.average = average;
        currentText.setText(getString(R.string.network_speed_current, formatSpeed(speed)));
        averageText.setText(getString(R.string.network_speed_average, formatSpeed(average)));
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(startTask);
        super.onDestroy();
    }
}
