/*
 * A process-wide holder of the mini player's state: whether to show it, whether music is playing,
 * and the time text. It also keeps the views of the pill built by createWindowView. Every setter
 * stores its value and then calls refreshWindowView. That call applies the state only while a view
 * exists, so updates made before the window is up are applied when it is built. Since the setters
 * touch views, they belong on the main thread.
 */
package com.branolor.tbfy.window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branolor.tbfy.main.activity.MusicDetailActivity;
import com.branolor.tbfy.widget.PlayPauseView;

/**
 * The floating mini player: keeps whether the current screen wants it, the play state and the
 * play time (from CommonMusicManager), and shows them on the window view that WindowShowService
 * puts up. A tap opens the full-screen player.
 */
public class WindowUtil {

    private static WindowUtil instance;

    /**
     * These fields outlive the view, so a newly built window starts with the current state.
     */
    private boolean isShowWindow = false;
    private boolean isPlaying = false;
    private String mTimeStamp = "00:00";

    private View mWindowView;
    private PlayPauseView mPlayPauseView;
    private TextView mTimeText;

    public static WindowUtil getInstance() {
        if (instance == null) {
            synchronized (WindowUtil.class) {
                if (instance == null) {
                    instance = new WindowUtil();
                }
            }
        }
        return instance;
    }

    public void setShowWindowStatus(boolean isShow) {
        isShowWindow = isShow;
        refreshWindowView();
    }

    public void updateMusicStatus(boolean playing) {
        isPlaying = playing;
        refreshWindowView();
    }

    public void updateTimeStampInfo(String timeStamp) {
        mTimeStamp = timeStamp;
        refreshWindowView();
    }

    /**
     * Builds the window's view ("▶ 00:00" on a dark pill) in the current state.
     */
    View createWindowView(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (6 * density);
        // The right padding is wider so that the time text does not touch the rounded end.
        layout.setPadding(padding, padding, (int) (14 * density), padding);
        GradientDrawable background = new GradientDrawable();
        // An alpha of 204 out of 255 makes the background about 80% opaque.
        background.setColor(Color.argb(204, 30, 30, 30));
        // The pill is about 44dp tall (a 32dp icon plus 6dp of padding above and below). A 24dp
        // radius is more than half of that, so the ends are fully round.
        background.setCornerRadius(24 * density);
        layout.setBackground(background);

        mPlayPauseView = new PlayPauseView(context);
        int iconSize = (int) (32 * density);
        layout.addView(mPlayPauseView, new LinearLayout.LayoutParams(iconSize, iconSize));

        mTimeText = new TextView(context);
        mTimeText.setTextColor(Color.WHITE);
        mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = (int) (8 * density);
        layout.addView(mTimeText, textParams);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the view's context, which is the one passed in here by the service.
                MusicDetailActivity.startActivity(v.getContext());
            }
        });
        // The view must be stored before the refresh, or refreshWindowView would return early and
        // the new view would show no state.
        mWindowView = layout;
        refreshWindowView();
        return layout;
    }

    /** Forgets the view once the service has taken it off the screen. */
    void clearWindowView() {
        // All three views are cleared together, matching how createWindowView sets them together.
        // This is what lets refreshWindowView check only mWindowView.
        mWindowView = null;
        mPlayPauseView = null;
        mTimeText = null;
    }

    private void refreshWindowView() {
        if (mWindowView == null) return;
        // Hiding uses GONE on the view only; the window itself stays added until the service
        // removes it.
        mWindowView.setVisibility(isShowWindow ? View.VISIBLE : View.GONE);
        mPlayPauseView.setPlayingStatus(isPlaying);
        mTimeText.setText(mTimeStamp);
    }
}
