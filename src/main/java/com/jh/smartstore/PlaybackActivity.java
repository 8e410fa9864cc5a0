/*
 * Shows a status line above a 600-pixel-high playback view for channel 1, and hands the view the
 * camera key, the YJBTPAddress host, the date and the device number from the intent. The
 * IPlayBackViewCallBack methods receive the view's results and write them to the status line.
 * Tapping the status opens a date picker seeded with the intent's date, and the picked day goes
 * back to the view as yyyy-MM-dd.
 */
package com.jh.smartstore;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.camlinterface.interfaces.IPlayBackViewCallBack;
import com.jh.common.app.application.AddressConfig;
import com.pelmedor.guardian.transcoder.PlayBackTranscoderView;

import java.time.LocalDate;
import java.util.List;

/**
 * Plays back the recordings of camera "deviceNo" (channel 1) on day "date" (yyyy-MM-dd); tapping the status picks
 * another day.
 */
public class PlaybackActivity extends Activity implements IPlayBackViewCallBack {
    PlayBackTranscoderView playBackView;
    TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        statusView = new TextView(this);
        playBackView = new PlayBackTranscoderView(this, 1);
        root.addView(statusView);
        // -1 is MATCH_PARENT, so the playback view spans the full width.
        root.addView(playBackView, new LinearLayout.LayoutParams(-1, 600));
        setContentView(root);
        playBackView.setPlayBackCallBack(this);
        playBackView.setLiveKeys(getIntent().getStringExtra("key"), AddressConfig.getInstance().getAddress("YJBTPAddress"),
                "", getIntent().getStringExtra("date"), getIntent().getStringExtra("deviceNo"));
        // The date extra must be ISO yyyy-MM-dd. A missing or differently formatted value makes
        // parse throw, and onCreate then fails.
        LocalDate day = LocalDate.parse(getIntent().getStringExtra("date"));
        // The picker counts months from zero, hence m + 1 here and getMonthValue() - 1 below;
        // picking month 11 gives December.
        statusView.setOnClickListener(v -> new DatePickerDialog(this, (picker, y, m, d) -> playBackView.setOnClickDate(LocalDate.of(y, m + 1, d).toString()),
                day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()).show());
    }

    @Override
    public void PlaySuccess(final int position) {
        // Posted to the UI thread because this callback may arrive off it. position counts from
        // zero, so 0 shows segment 1.
        runOnUiThread(() -> statusView.setText("播放中：第" + (position + 1) + "段"));
    }

    @Override
    public void getDataSuccess(List<String> videoTimes) {
        statusView.setText("录像：" + videoTimes);
    }

    @Override
    public void getDataNoData() {
        statusView.setText("当天没有录像");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        playBackView.onDestroy();
    }
}
