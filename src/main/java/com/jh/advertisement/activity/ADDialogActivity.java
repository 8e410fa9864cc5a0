/*
 * Shows one advertisement full-screen and keeps the viewer there until a countdown ends. The ad
 * comes as the first entry of a list passed in the launching intent, and it is shown either as an
 * image or as a looping video. A one-second handler loop and a progress-bar animation both run for
 * the ad's display duration; when the loop finishes, the close button is enabled, and reward ads
 * also show that the reward has arrived. Image ads start the countdown at once, while video ads
 * start it on the first play-start or failure event from the TXVodPlayer, or at once when they
 * cannot play. Clicks on the ad, store button or product panel go to AdvertiseOperateManager, and
 * the back key is consumed, so the close button is the only way out.
 */
package com.jh.advertisement.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.advertisement.manager.AdvertiseOperateManager;
import com.jh.app.util.BaseToastV;
import com.jh.fragment.JHBaseSkinFragmentActivity;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.liveinterface.businterface.IDemandPlayCallBack;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.IPlayQPResultCallBack;
import com.jh.liveinterface.businterface.IPlayResultCallBack;
import com.jh.liveinterface.businterface.LiveKeysDTO;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.net.NetStatus;
import com.jh.publicintelligentsupersion.utils.DeviceInfo;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.pelmedor.commonlib.publicadvertisement.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class ADDialogActivity extends JHBaseSkinFragmentActivity implements View.OnClickListener, ITXVodPlayListener, ILiveView {
    private RelativeLayout rlAdve;
    private ImageView ivLeft, ivAdPic, ivPlay, ivStoreIcon, ivGoStore, ivPacket, ivVoice;
    private RelativeLayout rlSv;
    private ProgressBar progress;
    private TextView tvTime, tvName, tvType, tvMoney, tvUnit, tvClose, tvGoodName;
    /**
     * Seconds left on the countdown, taken from the ad's display duration. The handler counts it
     * down, and jindutiao also reads it as the animation length, so it must be set before either
     * one starts.
     */
    private int Time = 0;
    private AdvertiseResponseDTO dto;
    private SharedPreferences mSp;
    private TXVodPlayer mLivePlayer;
    private String curLiveUrl;
    private TXCloudVideoView mView;
    private boolean isFirstOpen = true;
    private IPlayResultCallBack iPlayResultCallBack;
    /**
     * Each message 0 lowers Time and posts itself again one second later while Time is above 1.
     * Once Time is 1 or less it stops posting and shows the close state. For example, with Time 5
     * the messages at 1, 2, 3 and 4 seconds show 4, 3, 2 and 1, and the message at 5 seconds finds
     * Time equal to 1 and enables close, about 5 seconds in all.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (Time > 1) {
                    Time--;
                    if (isReward) {
                        tvTime.setText("奖励将于 " + Time + " 秒后领取");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        tvClose.setText(Time + "秒后可关闭");
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                } else {
                    // For reward ads, the red-packet and close panels and the left countdown icon
                    // are hidden, and the time label then reports the reward as received.
                    if (isReward) {
                        rlRed.setVisibility(View.GONE);
                        rlClose.setVisibility(View.GONE);
                        ivLeft.setVisibility(View.GONE);
                        tvTime.setText("奖励已到账");
                        tvClose.setText("关闭");
                        tvClose.setVisibility(View.VISIBLE);
                        tvClose.setEnabled(true);
                    } else {
                        tvClose.setText("关闭");
                        tvClose.setVisibility(View.VISIBLE);
                        tvClose.setEnabled(true);
                    }
                }
            }
        }
    };
    private RelativeLayout rlClose, rlStore, rlGood;
    private ImageView ivGoodPic;
    private RelativeLayout rlRed;
    private boolean isReward;
    private ValueAnimator anim;

    /**
     * The list is cast to Serializable to travel as the "adDto" extra, so the runtime list type
     * must actually be serializable. initData reads only its first element.
     */
    public static void startActivity(Context context, List<AdvertiseResponseDTO> list) {
        Intent intent = new Intent(context, ADDialogActivity.class);
        intent.putExtra("adDto", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_dialog_activity);
        mSp = getSharedPreferences("config", Context.MODE_PRIVATE);
        // initView must run first, because initData writes into the views it finds and may start
        // the player that initVideo creates.
        initView();
        initData();
    }

    private void initData() {
        // Only element 0 of the intent list is used. A null first entry closes the activity
        // straight away.
        dto = ((List<AdvertiseResponseDTO>) getIntent().getSerializableExtra("adDto")).get(0);
        if (dto != null) {
            Time = dto.getDisplayDuration();
            // Reward ads hide the plain close text and the product panel until the countdown ends.
            // A zero duration skips straight to the closable state.
            if (dto.isExistReward()) {
                isReward = dto.isExistReward();
                tvClose.setVisibility(View.GONE);
                rlGood.setVisibility(View.GONE);
                if (Time == 0) {
                    rlRed.setVisibility(View.GONE);
                    rlClose.setVisibility(View.GONE);
                    tvClose.setVisibility(View.VISIBLE);
                    tvClose.setText("关闭");
                    tvClose.setEnabled(true);
                } else {
                    tvTime.setText("奖励将于 " + Time + " 秒后领取");
                }
            } else {
                tvClose.setVisibility(View.VISIBLE);
                rlGood.setVisibility(View.VISIBLE);
                rlRed.setVisibility(View.GONE);
                rlClose.setVisibility(View.GONE);
                rlStore.setVisibility(View.GONE);
                if (Time == 0) {
                    tvClose.setText("关闭");
                    tvClose.setEnabled(true);
                } else {
                    tvClose.setText(Time + "秒后可关闭");
                }
            }

            // This block runs for both ad kinds after the branch above and overwrites its labels.
            // With a zero duration the progress bar is filled and close is enabled, and otherwise
            // both labels show the starting count.
            if (Time == 0) {
                ivLeft.setVisibility(View.GONE);
                tvTime.setText("奖励已到账");
                tvClose.setVisibility(View.VISIBLE);
                progress.setProgress(100);
                tvClose.setText("关闭");
                tvClose.setEnabled(true);
            } else {
                tvClose.setText(Time + "秒后可关闭");
                tvTime.setText("奖励将于 " + Time + " 秒后领取");
            }
            // The reward amount always shows two decimals, for example 1.5 becomes "1.50" and 3
            // becomes "3.00".
            String format = new DecimalFormat("0.00").format(dto.getBrowseRewardAmount());
            // File type 0 is an image ad. Its countdown and progress animation start here, and the
            // image is sized to the screen width taken from DeviceInfo.
            if (dto.getAdFileType() == 0) {
                handler.sendEmptyMessageDelayed(0, 1000);
                jindutiao(progress, 0, 100);
                ivAdPic.setVisibility(View.VISIBLE);
                rlSv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dto.getImageUrl())) {
                    int[] deviceScreen = DeviceInfo.getDeviceScreen(ADDialogActivity.this);
                    JHImageLoader.with(this).url(dto.getImageUrl()).placeHolder(R.drawable.ic_ad_dialog_ad_defult).error(R.drawable.ic_ad_dialog_ad_defult).toAdaptWidth(deviceScreen[1]).into(ivAdPic);
                }
            }
            // File type 1 is a video ad whose URL comes from imageUrl. Playback starts here, but
            // the countdown waits for the play-start event in onPlayEvent, so buffering time does
            // not count against the viewer.
            if (dto.getAdFileType() == 1) {
                if (!TextUtils.isEmpty(dto.getImageUrl())) {
                    rlSv.setVisibility(View.VISIBLE);
                    ivAdPic.setVisibility(View.GONE);
                    setVideoPath(dto.getImageUrl());
                    startLive();
                }
            }
            // A video that cannot start (no address, no network) or an unknown file type counts
            // down at once, so close is still enabled.
            if (dto.getAdFileType() != 0 && (dto.getAdFileType() != 1 || TextUtils.isEmpty(dto.getImageUrl()) || !NetStatus.hasNet(this))) {
                startVideoCountdown();
            }
            if (!TextUtils.isEmpty(dto.getTypeName())) {
                tvName.setText(dto.getTypeName());
                tvGoodName.setText(dto.getTypeName());
            }
            if (!TextUtils.isEmpty(dto.getTypeDesc())) {
                tvType.setText(dto.getTypeDesc());
            }
            // The same typePic is loaded into the store icon, which has a fallback drawable, and
            // into the product image, which has none. Both use a corner radius of 6.
            JHImageLoader.with(this).url(dto.getTypePic()).rectRoundCorner(6).error(R.drawable.ic_ad_dialog_store_icon_defult).placeHolder(R.drawable.ic_ad_dialog_store_icon_defult).into(ivStoreIcon);
            JHImageLoader.with(this).url(dto.getTypePic()).rectRoundCorner(6).into(ivGoodPic);
            // The money figure uses a bundled font, loaded from the assets each time initData
            // runs.
            tvMoney.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/integral_bold.ttf"));
            tvMoney.setText(format);
        } else {
            finish();
        }
    }

    private void initView() {
        progress = (ProgressBar) findViewById(R.id.ad_dialog_progress);
        ivLeft = (ImageView) findViewById(R.id.iv_ad_count_down_left);
        tvTime = (TextView) findViewById(R.id.tv_ad_count_down);
        rlAdve = (RelativeLayout) findViewById(R.id.rl_dialog_ad);
        ivAdPic = (ImageView) findViewById(R.id.iv_ad_pic);
        mView = (TXCloudVideoView) findViewById(R.id.sv_ad_video_view);
        ivPlay = (ImageView) findViewById(R.id.iv_ad_dialog_play);
        ivStoreIcon = (ImageView) findViewById(R.id.iv_ad_dialog_store_icon);
        tvName = (TextView) findViewById(R.id.tv_ad_dialog_store_name);
        tvType = (TextView) findViewById(R.id.tv_ad_dialog_type);
        ivGoStore = (ImageView) findViewById(R.id.iv_ad_dialog_go_store);
        tvMoney = (TextView) findViewById(R.id.tv_ad_dialog_money);
        tvUnit = (TextView) findViewById(R.id.tv_ad_dialog_unit);
        rlSv = (RelativeLayout) findViewById(R.id.rl_ad_sv);
        ivPacket = (ImageView) findViewById(R.id.iv_ad_dialog_red_packet);
        tvClose = (TextView) findViewById(R.id.tv_ad_dialog_close);
        rlClose = (RelativeLayout) findViewById(R.id.rl_close);
        rlStore = (RelativeLayout) findViewById(R.id.rl_store);
        rlGood = (RelativeLayout) findViewById(R.id.rl_good);
        ivGoodPic = (ImageView) findViewById(R.id.iv_good_pic);
        tvGoodName = (TextView) findViewById(R.id.tv_good_name);
        rlRed = (RelativeLayout) findViewById(R.id.rl_ad_red);
        // The player is created here, before initData can call setVideoPath and startLive on it.
        initVideo();
        rlAdve.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        ivGoStore.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        tvClose.setOnClickListener(this);
        rlGood.setOnClickListener(this);
    }

    /**
     * Animates the given bar from start to end over Time seconds, using Time as it is when called.
     * A Time of 0 gives a zero-length animation that jumps straight to end. Visibility is set on
     * the progress field, while the updates go to the view argument.
     */
    public void jindutiao(final ProgressBar view, int start, int end) {
        progress.setVisibility(View.VISIBLE);
        anim = ValueAnimator.ofInt(start, end).setDuration(Time * 1000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setProgress((int) animation.getAnimatedValue());
            }
        });
        anim.start();
    }

    private void initVideo() {
        // The cache folder is set only when external app storage is available. Otherwise the
        // player keeps its default cache location.
        File fileDir = getExternalFilesDir(null);
        mLivePlayer = new TXVodPlayer(this);
        TXVodPlayConfig mConfig = new TXVodPlayConfig();
        if (fileDir != null) {
            mConfig.setCacheFolderPath(fileDir.getPath() + "/txcache");
        }
        mConfig.setMaxCacheItems(10);      //设置点播文件的本地最大缓存个数
        mLivePlayer.setConfig(mConfig);
        mLivePlayer.setRenderMode(1);      //按视频分辨率适配显示
        // Looping is set here, and onPlayEvent also rewinds and resumes on the end event, so the
        // video keeps repeating for as long as the dialog is open.
        mLivePlayer.setLoop(true);
        mLivePlayer.setVodListener(this);
        mLivePlayer.setPlayerView(mView);
        mLivePlayer.enableHardwareDecode(true);
    }

    /**
     * All three ad regions hand the click to clickManage. For these clicks adProductType must be a
     * decimal integer string, or Integer.parseInt throws.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_dialog_ad) {
            clickManage(Integer.parseInt(dto.getAdProductType()), 0);
        } else if (v.getId() == R.id.tv_ad_dialog_close) {
            finish();
        } else if (v.getId() == R.id.iv_ad_dialog_go_store) {
            clickManage(Integer.parseInt(dto.getAdProductType()), 0);
        } else if (v.getId() == R.id.iv_ad_dialog_play) {
            if (NetStatus.hasNet(ADDialogActivity.this) == false) {
                BaseToastV.getInstance(ADDialogActivity.this).showToastShort("当前网络未连接，您只能使用部分功能");
                return;
            }
            // A playback time above zero means the video was paused mid-way, for example by
            // onPause, so it resumes there instead of restarting from the URL.
            if (mLivePlayer.getCurrentPlaybackTime() > 0) {
                resumeLive();
            } else {
                startLive();
            }
            ivPlay.setVisibility(View.GONE);
        } else if (v.getId() == R.id.rl_good) {
            clickManage(Integer.parseInt(dto.getAdProductType()), 0);
        }
    }

    /**
     * Passes the current ad with page type 0 and a fixed true flag, whatever region was clicked.
     */
    private void clickManage(int productType, int adPageType) {
        AdvertiseOperateManager.getInstance().clickAdvertiseNew(ADDialogActivity.this, dto, productType, adPageType, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown and its animation stop with the activity.
        handler.removeCallbacksAndMessages(null);
        if (anim != null) {
            anim.cancel();
        }
        // Stopping with true and then destroying the video view releases the player along with the
        // activity.
        endLive();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true swallows the back key, so only the enabled close text can dismiss the
            // dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Shows the play button, so the user resumes through onClick after coming back. Playback
        // does not restart by itself.
        ivPlay.setVisibility(View.VISIBLE);
        pauseLive();
    }

    public void resumeLive() {
        if (mLivePlayer != null && !mLivePlayer.isPlaying()) {
            mLivePlayer.resume();
        }
    }

    /**
     * Events are matched on the player's integer codes, and the registered callback is told the
     * result when one is set.
     */
    @Override
    public void onPlayEvent(TXVodPlayer txVodPlayer, int i, Bundle bundle) {
        if (i == 2004) {
            //开始播放
            startVideoCountdown();
            // Clearing the background once frames render lets the video show through.
            mView.setBackground(null);
            if (iPlayResultCallBack != null) {
                iPlayResultCallBack.playSuccess();
            }
        } else if (i == -2301 || i == 3001 || i == 3002 || i == 3003) {
            //网络断开或连接失败
            // A video that fails before it ever plays starts the countdown, so close is still
            // enabled.
            startVideoCountdown();
            if (iPlayResultCallBack != null) {
                iPlayResultCallBack.playFail("播放失败");

            }
        } else if (i == 2007) {
            //缓冲中
            if (iPlayResultCallBack instanceof IDemandPlayCallBack) {
                ((IDemandPlayCallBack) iPlayResultCallBack).playCarlton();
            }
            Log.e("wlj", "PLAY_EVT_PLAY_LOADING");
        } else if (i == 2006) {
            //播放结束
            if (iPlayResultCallBack instanceof IDemandPlayCallBack) {
                ((IDemandPlayCallBack) iPlayResultCallBack).playCompletion();
            }
            // Rewinds to zero and resumes on the end event, in addition to the player's loop
            // setting.
            mLivePlayer.seek(0);
            mLivePlayer.resume();
        }
    }

    /**
     * Starts a video ad's countdown and progress animation, once: on its first play, its failure or
     * when it cannot play at all.
     */
    private void startVideoCountdown() {
        if (isFirstOpen) {
            isFirstOpen = false;
            jindutiao(progress, 0, 100);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer txVodPlayer, Bundle bundle) {

    }

    /**
     * l is in milliseconds and is turned into whole seconds by integer division, for example 90500
     * becomes 90. With an empty URL it seeks within the current video, and otherwise it starts the
     * new URL and then seeks.
     */
    @Override
    public void demandSpecifiedTiem(String s, boolean b, long l) {
        if (mLivePlayer != null) {
            int i = (int) (l / 1000);
            if (TextUtils.isEmpty(s)) {
                mLivePlayer.seek(i);
            } else {
                mLivePlayer.startPlay(s);
                mLivePlayer.seek(i);
            }
        }
    }

    @Override
    public void setPlayQPResultCallBack(IPlayQPResultCallBack iPlayQPResultCallBack) {

    }

    @Override
    public void setVideoQP(int i) {

    }

    @Override
    public void setLiveKeys(List<LiveKeysDTO> list, LiveEnum.LiveType liveType) {

    }

    @Override
    public void changeLiveUrl(List<LiveKeysDTO> list, LiveEnum.LiveType liveType) {

    }

    /**
     * Plays the URL saved by setVideoPath, so that must be called first. With no network it only
     * shows a toast, and with an empty URL it does nothing.
     */
    @Override
    public void startLive() {
        if (NetStatus.hasNet(ADDialogActivity.this) == false) {
            BaseToastV.getInstance(ADDialogActivity.this).showToastShort("当前网络未连接，您只能使用部分功能");
            return;
        }
        if (mLivePlayer != null) {
            if (!TextUtils.isEmpty(curLiveUrl)) {
                Log.e("zhaiyd", curLiveUrl);
                mLivePlayer.startPlay(curLiveUrl);
            }
        }
    }

    @Override
    public void endLive() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        if (mView != null) {
            mView.onDestroy();
        }
    }

    @Override
    public void pauseLive() {
        // Pauses only while playing, so repeated calls have no further effect.
        if (mLivePlayer != null && mLivePlayer.isPlaying()) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void setPlayResultCallBack(IPlayResultCallBack iPlayResultCallBack) {
        this.iPlayResultCallBack = iPlayResultCallBack;
    }

    @Override
    public boolean isPlaying() {
        return mLivePlayer.isPlaying();
    }

    @Override
    public void setAutoPlay(boolean b) {
        if (mLivePlayer != null) {
            mLivePlayer.setAutoPlay(b);
        }
    }

    @Override
    public void setDefImage(String s) {

    }

    @Override
    public void setMute(boolean b) {
        if (mLivePlayer != null) {
            mLivePlayer.setMute(b);
        }
    }

    @Override
    public boolean getSnapshot(String s) {
        return false;
    }

    @Override
    public void initViewSize(int i, int i1) {

    }

    /**
     * Only stores the URL. Playback begins when startLive is called.
     */
    @Override
    public void setVideoPath(String s) {
        curLiveUrl = s;
    }

    @Override
    public void setDemandUrl(String s, boolean b) {

    }

    /**
     * Returns a fixed null, as getLoadProgress does, and getCurrentPlayTime returns a fixed 0,
     * whatever the player is doing.
     */
    @Override
    public String getNetSpeed() {
        return null;
    }

    @Override
    public void changeView(ViewGroup viewGroup, Context context) {

    }

    @Override
    public String getLoadProgress() {
        return null;
    }

    @Override
    public long getCurrentPlayTime() {
        return 0;
    }
}
