/*
 * Runs a spot-the-fault game screen: after an optional four-step first-run guide it loads the game
 * settings, then the image list and the violation settings, and shows one image at a time in a
 * mark view beside a grid of violation types and a hidden reference picture. The presenter's
 * callbacks (settings, image list, setting list, jackpot, share, submit result) drive the screen,
 * and initViewData only draws once both lists have reported back. Each submit advances
 * nowImagePosition, and running past the last image opens a result dialog that either ends the
 * activity or resets the counters and reloads a new round. Leaving through the quit dialog reports
 * validNum to the score presenter.
 */
package com.jh.live.governance.activity;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.airbnb.lottie.LottieAnimationView;
import com.jh.common.dialog.ProgressDialog;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.framework.util.SharedPreferenceUtil;
import com.jh.integralinterface.contants.AddIntegralTypeContants;
import com.jh.jhpicture.imageload.loader.JHImageLoader;
import com.jh.jhtool.toast.JHToastUtils;
import com.jh.live.governance.adapter.FindFaultItemAdapter;
import com.jh.live.governance.interfaces.FindFaultInterface;
import com.jh.live.governance.interfaces.GetGameScoreInterface;
import com.jh.live.governance.net.ResBaseDto;
import com.jh.live.governance.net.ResFindDragSettingDto;
import com.jh.live.governance.net.ResFindImgListDto;
import com.jh.live.governance.net.ResFindSettingDto;
import com.jh.live.governance.net.ResFindTopDto;
import com.jh.live.governance.net.ResGetGameScore;
import com.jh.live.governance.present.FindFaultManagerPresenter;
import com.jh.live.governance.present.GetGameScorePresenter;
import com.jh.live.governance.utils.GameCompleteDialogUtils;
import com.jh.live.governance.utils.GameMaintainDialogUtils;
import com.jh.live.governance.utils.GameRulesDialogUtils;
import com.jh.live.governance.view.FindFaultMarkView;
import com.jh.live.governance.view.GameScoreDialog;
import com.jh.live.utils.DialogUtils;
import com.jh.publicintelligentsupersion.utils.ProgressDialogUtils;
import com.jh.publicshareinterface.model.GetShareInfoDTO;
import com.jh.utils.StatusBarUtils;
import com.pelmedor.commonlib.livecom.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 找茬游戏
 */
public class FindFaultManagerActivity extends JHFragmentActivity implements View.OnClickListener, FindFaultInterface, FindFaultItemAdapter.ItemClickBackListener, GetGameScoreInterface ,GameRulesDialogUtils.FindRuleCloseListener{
    private static final String TAG = "FindFaultManagerActivity";
    /**
     * Name of the SharedPreferences file that stores the "isGuide" flag, which decides whether the
     * first-run guide is shown.
     */
    private final String FAULTGAMESP = "FaultGameSharedPreference";
    private FindFaultMarkView markView;
    private LinearLayout ll_finish;
    private LinearLayout ll_problem;
    private FrameLayout right_list;
    private RelativeLayout rl_center;
    private LinearLayout ll_top;
    private ImageView iv_guide;
    private LinearLayout ll_ranking;
    private LinearLayout ll_share;
    private LottieAnimationView iv_money;
    private TextView tv_selfmoney;
    private TextView tv_selfmoney_end;
    private LottieAnimationView iv_numonegif;
    private RelativeLayout rl_cent_num1;
    private TextSwitcher tv_m_num;
    private TextSwitcher tv_m_end;
    private TextView tv_num_end;
    private TextView tv_sumcard;
    private TextView tv_card_position;
    private TextView tv_card_sum;
    private TextView tv_demo;
    private TextView tv_num;
    private TextView tv_next;
    private LinearLayout ll_next;
    private RecyclerView rc_list;
    private ImageView ima_consult;
    private ScaleAnimation animationIn;
    private ScaleAnimation animationOut;
    /**
     * isShow is true once the reference image has finished scaling in; isShowIng is true while
     * either scale animation runs, and clicks on the demo button or the image are ignored during
     * that time.
     */
    private boolean isShow;
    private boolean isShowIng;
    FindFaultManagerPresenter settingPresenter;
    private GetGameScorePresenter scorePresenter;
    List<ResFindDragSettingDto.DrawSettingDTO> settingList = null;
    List<ResFindImgListDto.DrawImage> imageList = null;
    private ResFindDragSettingDto.DrawSettingDTO nowDrawSettingDTO = null;
    private ResFindImgListDto.DrawImage nowDrawImage = null;
    FindFaultItemAdapter findFaultItemAdapter = null;

    /**
     * Step of the first-run guide, 1 to 4; the click that takes it past 4 closes the guide and
     * starts loading.
     */
    int guideIndex = 1;

    /**
     * Set to true on success or on failure of each list request, so initViewData can tell when
     * both requests have answered; initData clears them before a new round.
     */
    private boolean loadSettingList = false;
    private boolean loadImageList = false;
    /**
     * Index into imageList of the image on screen; it reaches imageList.size() after the last
     * submit, which initViewData treats as end of round.
     */
    private int nowImagePosition = 0;
    /**
     * validNum counts submits that got a non-"3" answer this round and is passed to the score
     * dialog and the score report; currentNum counts rewarded or code "4" answers; currentValidNum
     * counts rewarded answers only and sets the money in the completion dialog.
     */
    private int validNum = 0;
    private int currentNum = 0;
    private int currentValidNum = 0;
    /**
     * Integer and three-digit parts of the last jackpot shown; the text switchers are only updated
     * when a part changes, so their slide animation runs only on a real change.
     */
    String oldSumMoney = "";
    String oldSsumMoneyEnd = "";
    private Dialog gameDialog;
    /**
     * Time in milliseconds of the last result dialog; gameOverToNext skips opening another within
     * 1500 ms.
     */
    private long mLastShareVideo;//游戏完成后上次弹出结果的时间
    /**
     * Null until loadGameSettingSuccess; initData, submitToNext and submitImageSucced read it
     * without a null check, so they must run only after that callback.
     */
    private ResFindSettingDto.GameSetting gameSetting = null;
    ProgressDialog progressDialog = null;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, FindFaultManagerActivity.class);
        context.startActivity(intent);
    }


    /**
     * Goes full screen and registers with the event bus before initView, because initView may
     * start the settings request whose answers come back through the presenters created here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        setContentView(R.layout.activity_find_fault_manager);
        StatusBarUtils.control(this,false);
        EventControler.getDefault().register(this);
        settingPresenter = new FindFaultManagerPresenter(this);
        scorePresenter = new GetGameScorePresenter(this);
        initView();
        initAnimation();
    }

    private void initView() {
        markView = findViewById(R.id.markview);
        ll_finish = findViewById(R.id.ll_finish);
        ll_problem = findViewById(R.id.ll_problem);
        right_list = findViewById(R.id.right_list);
        rl_center = findViewById(R.id.rl_center);
        ll_top = findViewById(R.id.ll_top);
        iv_guide = findViewById(R.id.iv_guide);
        ll_ranking = findViewById(R.id.ll_ranking);
        ll_share = findViewById(R.id.ll_share);
        iv_money = findViewById(R.id.iv_money);
        tv_selfmoney = findViewById(R.id.tv_selfmoney);
        tv_selfmoney_end = findViewById(R.id.tv_selfmoney_end);
        iv_numonegif = findViewById(R.id.iv_numonegif);
        rl_cent_num1 = findViewById(R.id.rl_cent_num1);
        tv_m_num = findViewById(R.id.tv_m_num);
        tv_m_end = findViewById(R.id.tv_m_end);
        tv_num_end = findViewById(R.id.tv_num_end);
        tv_sumcard = findViewById(R.id.tv_sumcard);
        tv_card_position = findViewById(R.id.tv_card_position);
        tv_card_sum = findViewById(R.id.tv_card_sum);
        tv_demo = findViewById(R.id.tv_demo);
        tv_num = findViewById(R.id.tv_num);
        tv_next = findViewById(R.id.tv_next);
        ll_next = findViewById(R.id.ll_next);
        rc_list= findViewById(R.id.rc_list);
        ima_consult= findViewById(R.id.ima_consult);
        // Width and height are zero before layout, so the usable area of the mark view (its size
        // minus padding) is passed in only after the first layout pass.
        markView.post(new Runnable() {
            @Override
            public void run() {
                markView.setMaxLayout(markView.getWidth() - markView.getPaddingLeft() - markView.getPaddingRight()
                        , markView.getHeight() - markView.getPaddingTop() - markView.getPaddingBottom());


            }
        });
        // Two-column grid of the violation types of the current setting; the adapter starts empty
        // and is filled by initViewData.
        GridLayoutManager layoutManage = new GridLayoutManager(this, 2);
        rc_list.setLayoutManager(layoutManage);
        findFaultItemAdapter = new FindFaultItemAdapter(null, this, this);
        rc_list.setAdapter(findFaultItemAdapter);
        tv_demo.setOnClickListener(this);
        ima_consult.setOnClickListener(this);
        ll_next.setOnClickListener(this);
        ll_finish.setOnClickListener(this);
        ll_problem.setOnClickListener(this);
        ll_share.setOnClickListener(this);
        ll_ranking.setOnClickListener(this);
        // Both switchers build their TextViews here; the integer part starts at "0" and the
        // fraction part at "000", matching the three-decimal format used in loadTopDataSuccess.
        tv_m_num.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(FindFaultManagerActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                textView.setTextColor(getResources().getColor(R.color.color_F7D63A));
                textView.setGravity(Gravity.CENTER);
                textView.setText("0");
                return textView;
            }
        });
        tv_m_end.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(FindFaultManagerActivity.this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                textView.setTextColor(getResources().getColor(R.color.color_F7D63A));
                textView.setGravity(Gravity.CENTER);
                textView.setText("000");
                return textView;
            }
        });
        // Gives the jackpot animation the measured size of its container once it is laid out,
        // centred in the parent.
        rl_cent_num1.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        rl_cent_num1.getWidth(), rl_cent_num1.getHeight());
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                iv_numonegif.setLayoutParams(lp);
            }
        });
        tv_m_num.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.animal_game_text_in));
        tv_m_num.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.animal_game_text_out));
        tv_m_end.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.animal_game_text_in));
        tv_m_end.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.animal_game_text_out));
        iv_numonegif.setAlpha(0.7f);
        // The jackpot animation is made visible each time top data arrives and hides itself again
        // when it ends.
        iv_numonegif.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iv_numonegif.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // On first run the guide is shown and loading waits until its last page is tapped;
        // otherwise loading starts at once.
        SharedPreferenceUtil guideSp = new SharedPreferenceUtil(this, FAULTGAMESP, MODE_PRIVATE);
        if (!guideSp.loadBoolKey("isGuide",false)) {
            iv_guide.setVisibility(View.VISIBLE);
            iv_guide.setImageResource(R.drawable.icon_find_game_guide_first);
            iv_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideIndex++;
                    if (guideIndex > 4) {
                        iv_guide.setVisibility(View.GONE);
                        showDialogLoading();
                        settingPresenter.loadGameSettingData();
                    } else {
                        iv_guide.setImageResource(getGuideResource());
                    }
                }
            });
            // The flag is written as soon as the guide is shown, not when it is finished, so the
            // next launch skips the guide either way.
            guideSp.saveBoolKey("isGuide", true);
        } else {
            showDialogLoading();
            settingPresenter.loadGameSettingData();
        }
    }

    /**
     * Maps guideIndex 1 to 4 to the guide images; any other value gives the first image.
     */
    private int getGuideResource() {
        int resource = R.drawable.icon_find_game_guide_first;
        if (guideIndex == 1) {
            resource = R.drawable.icon_find_game_guide_first;
        } else if (guideIndex == 2) {
            resource = R.drawable.icon_find_game_guide_second;
        } else if (guideIndex == 3) {
            resource = R.drawable.icon_find_game_guide_third;
        } else if (guideIndex == 4) {
            resource = R.drawable.icon_find_game_guide_fourth;
        }
        return resource;
    }
    /**
     * Starts a new round: clears both loaded flags and lists so initViewData waits for fresh
     * answers, requests the images, the violation settings and the jackpot, and starts the
     * presenter's timer with the setting's dynamic time in seconds turned into milliseconds, for
     * example 5 gives 5000.
     */
    private void initData(){
        loadSettingList = false;
        loadImageList = false;
        settingList = null;
        imageList = null;
        settingPresenter.loadDragList();
        settingPresenter.loadDragSetting();
        settingPresenter.loadTopData();
        settingPresenter.startHandler(gameSetting.getDynamicTime()*1000);
    }
    /**
     * Both animations scale around the left-bottom corner of the reference image (pivot 0 and 1
     * relative to itself) over 250 ms. Scaling out does not keep its end state, so its listener
     * hides the view instead; scaling in keeps its end state so the image stays full size.
     */
    private void initAnimation() {
        animationOut = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f , Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animationOut.setDuration(250);//设置动画持续时间
        animationOut.setFillAfter(false);
        animationOut.setRepeatCount(0);
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShowIng = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ima_consult.setVisibility(View.INVISIBLE);
                isShowIng = false;
                isShow = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        animationIn = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f , Animation.RELATIVE_TO_SELF
                , 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        animationIn.setDuration(250);//设置动画持续时间
        animationIn.setFillAfter(true);
        animationIn.setRepeatCount(0);
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isShowIng = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowIng = false;
                isShow = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * dip转为PX
     */
    private int dip2px( int dipValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: with density 2.0, 10 dip
        // gives 20.5 and then 20, and with density 1.5, 7 dip gives 11.0 and then 11.
        float fontScale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * fontScale + 0.5f);
    }
    /**
     * Draws the current image. It does nothing until both list requests have answered, and it
     * leaves the screen when either list is null or empty. The next button is made clickable again
     * here because every submit path ends in this method.
     */
    private void initViewData(){
        ll_next.setClickable(true);
        if (loadSettingList && loadImageList) {

            if (settingList == null || settingList.size() == 0 || imageList == null || imageList.size() == 0) {
                showMessage("找茬图片不足");
                finish();
                return;
            }


            // Running past the last image ends the round; gameOverToNext sets nowImagePosition
            // back to 0, so the first image is then drawn as the start of the next round.
            if(nowImagePosition == imageList.size()){
                gameOverToNext();
            }
            nowDrawImage = imageList.get(nowImagePosition);
            // Picks the violation setting whose operate room matches the image's handle room,
            // falls back to the one named "默认操作间", and leaves the game when neither exists.
            nowDrawSettingDTO = getNowDrawSetting(nowDrawImage.getHandleRoom());
            if (nowDrawSettingDTO == null) {
                nowDrawSettingDTO = getNowDrawSetting("默认操作间");
            }
            if (nowDrawSettingDTO == null) {
                showMessage("找茬图片不足");
                finish();
                return;
            }
            // Shows the counter split over two views, for example position 0 of 5 images gives
            // "1/" and "5)".
            tv_card_position.setText( (nowImagePosition + 1) + "/");
            tv_card_sum.setText( imageList.size() + ")");
            // Clears the checked flags left from a previous image before the list is handed to the
            // adapter, so no violation type starts selected.
            for (ResFindDragSettingDto.DrawSettingDTO.ImageViolations referenceImageViolationsInfo : nowDrawSettingDTO.getReferenceImageViolationsInfoList()) {
                referenceImageViolationsInfo.setChecked(false);
            }
            findFaultItemAdapter.setNewData(nowDrawSettingDTO.getReferenceImageViolationsInfoList());
            markView.initView(this,nowDrawImage,null);
            JHImageLoader.with(FindFaultManagerActivity.this)
                    .url(nowDrawSettingDTO.getImageUrl())
                    .scale(2)
                    .placeHolder(R.drawable.icon_live_store_pic_default)
                    .error(R.drawable.icon_live_store_pic_default)
                    .rectRoundCorner(2)
                    .into(ima_consult);
        }
    }

    /**
     * Linear scan of settingList by operate room; when several settings match, the last one wins,
     * and null is returned when none does.
     */
    private ResFindDragSettingDto.DrawSettingDTO getNowDrawSetting(String operateRoom) {
        ResFindDragSettingDto.DrawSettingDTO result = null;
        for (ResFindDragSettingDto.DrawSettingDTO drawSettingDTO : settingList) {
            if (drawSettingDTO.getOperateRoom().equals(operateRoom)) {
                result = drawSettingDTO;
            }
        }
        return result;
    }


    /**
     * Only records the list and marks it loaded; initViewData draws once the image list has
     * answered as well.
     */
    @Override
    public void loadSettingListSuccess(List<ResFindDragSettingDto.DrawSettingDTO> result) {
        settingList = result;
        loadSettingList = true;
        initViewData();
    }

    @Override
    public void loadTopDataSuccess(ResFindTopDto dto) {
        // Formats both amounts to three decimals and splits at the point, for example 1234.5 gives
        // "1234.500" and then "1234" and "500". Any exception, such as missing content, is
        // swallowed and leaves the old values on screen.
        if(dto!= null){
            try{
                DecimalFormat decimalFormat = new DecimalFormat("#0.000", DecimalFormatSymbols.getInstance(Locale.US));
                String sumMoney = decimalFormat.format(dto.getContent().getJackpotNum());
                String oneMoney = decimalFormat.format(dto.getContent().getFirstReward());
                String [] sumMoneys = sumMoney.split("\\.");
                String [] oneMoneys = oneMoney.split("\\.");
                if(!oldSumMoney.equals(sumMoneys[0])){
                    tv_m_num.setText(sumMoneys[0]);
                }
                if(!oldSsumMoneyEnd.equals(sumMoneys[1])){
                    tv_m_end.setText(sumMoneys[1]);
                }
                oldSumMoney = sumMoneys[0];
                oldSsumMoneyEnd = sumMoneys[1];
                // Plays the jackpot highlight on every update; the listener set in initView hides
                // it again at the end.
                iv_numonegif.setVisibility(View.VISIBLE);
                tv_num.setText(oneMoneys[0]);
                tv_num_end.setText(oneMoneys[1]);
            }catch (Exception e){

            }
        }

    }

    /**
     * 分享数据返回后显示分享界面
     * @param dto 分享信息
     */
    @Override
    public void loadShareDataSuccess(GetShareInfoDTO  dto) {
        if (settingPresenter != null) {
            settingPresenter.initShareView(dto);
        }
    }


    /**
     * A failure still counts as an answer, so initViewData can see the null list and leave the
     * screen with the shortage message.
     */
    @Override
    public void loadSettingListFailed() {
        settingList = null;

        loadSettingList = true;
        initViewData();
    }


    @Override
    public void loadImageListSuccess(List<ResFindImgListDto.DrawImage> result) {
        imageList = result;
        loadImageList = true;
        initViewData();
    }

    /**
     * Same as the settings failure: the null list makes initViewData show the shortage message and
     * finish.
     */
    @Override
    public void loadImageListFailed() {
        imageList = null;
        loadImageList = true;
        initViewData();
    }

    /**
     * While the game is in maintenance only the maintenance dialog is shown and no round starts;
     * otherwise the player's totals are shown and the first round is loaded.
     */
    @Override
    public void loadGameSettingSuccess(ResFindSettingDto.GameSetting gameSetting) {
        this.gameSetting = gameSetting;
        if (gameSetting.isIsMainte()) {
            hiddenDialogLoading();
            showMaintainDialog(this.gameSetting.getMainteMsg());
        } else {
            showMyMoneyData();
            initData();
        }
    }
    /**
     * Shows the player's reward total split like the jackpot, for example 2.05 gives "2" and
     * "050", and the number of faults found.
     */
    public void  showMyMoneyData (){
        if (gameSetting == null) {
            return;
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.000", DecimalFormatSymbols.getInstance(Locale.US));
        String selfMoney = decimalFormat.format(gameSetting.getAwardAmountCount());

        String [] selfMoneys = selfMoney.split("\\.");
        tv_selfmoney.setText(selfMoneys[0]);
        tv_selfmoney_end.setText(selfMoneys[1]);
        tv_sumcard.setText(String.valueOf(gameSetting.getFindNum()));
    }
    /**
     * A failed settings request is shown as maintenance with an empty message, so the player can
     * only open the ranking or leave.
     */
    @Override
    public void loadGameSettingFailed() {
        hiddenDialogLoading();
        showMaintainDialog("");
    }


    /**
     * A failed submit skips the image without changing any counter.
     */
    @Override
    public void submitImageFailed() {
        nowImagePosition++;
        initViewData();

    }

    /**
     * Code "3" means maintenance: the dialog opens and the position does not move. A reward adds
     * one find and the personal single amount to the totals, for example 1.5 plus 0.2 gives 1.7
     * shown as "1" and "700". Code "4" adds a find but no money. Every other answer still counts
     * in validNum and moves on to the next image.
     */
    @Override
    public void submitImageSucced(ResBaseDto baseResultDto) {
        if (!baseResultDto.isCorrect()) {
            JHToastUtils.showShortToastCenter(baseResultDto.getMessage());
        }
        if ("3".equals(baseResultDto.getCode())) {
            showMaintainDialog(gameSetting.getMainteMsg());
        } else {
            if (baseResultDto.isReward()) {
                iv_money.playAnimation();
                gameSetting.setFindNum(gameSetting.getFindNum() + 1);
                gameSetting.setAwardAmountCount(gameSetting.getAwardAmountCount() + gameSetting.getPersonalSingleAmount());
                currentValidNum++;
                currentNum++;
                showMyMoneyData();
            } else if ("4".equals(baseResultDto.getCode())) {
                gameSetting.setFindNum(gameSetting.getFindNum() + 1);
                currentNum++;
                showMyMoneyData();
            }
            validNum += 1;
            nowImagePosition++;
            initViewData();
        }
    }

    /**
     * The dialog is created on first use and reused; it is not shown once the activity is
     * finishing or destroyed, and any exception from show is swallowed.
     */
    @Override
    public void showDialogLoading() {
        if (isFinishing()) {
            return;
        }
        if (isDestory()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = ProgressDialogUtils.getDialog(this, "加载中...");

        }
        try{
               progressDialog.show();
        }catch (Exception e){

        }

    }

    @Override
    public void hiddenDialogLoading() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getScoreSuccess(ResGetGameScore baseResultDto) {
    }

    @Override
    public void getScoreError(String message) {
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("fkq", "onResume()");
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    private boolean isLandScreen() {
        return getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Stops the presenter's timer started in initData and unregisters from the event bus so no
     * callbacks arrive after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("fkq", "onDestroy()");
        EventControler.getDefault().unregister(this);
        GameRulesDialogUtils.destoryWeb();
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (settingPresenter != null) {
            settingPresenter.stopHandler();
            settingPresenter.onDestory();
        }
    }

    @Override
    public void showMessage(String msg) {
        JHToastUtils.showShortToast(msg);
    }


    /**
     * The demo button toggles the reference image with the scale animations, while tapping the
     * image itself only hides it; both are ignored while an animation runs.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_finish) {
            showQuitGameDialog();
        } else if (view.getId() == R.id.ll_next) {
           submitToNext();
        } else if (view.getId() == R.id.tv_demo) {
            if (isShowIng) {
                return;
            }
            if (isShow) {
                ima_consult.startAnimation(animationOut);
            } else {
                ima_consult.setVisibility(View.VISIBLE);
                ima_consult.startAnimation(animationIn);
            }
        } else if (view.getId() == R.id.ima_consult) {
            if (isShowIng) {
                return;
            }
            ima_consult.startAnimation(animationOut);
        } else if (view.getId() == R.id.ll_problem) {
            if (gameSetting != null) {
                showRuleDialog(gameSetting.getRewardRuleMsg());
            }
        } else if (view.getId() == R.id.ll_share) {
            if (settingPresenter != null) {
                settingPresenter.loadShareData();
            }
        } else if (view.getId() == R.id.ll_ranking) {
            ScoreRankingListActivity.startActivity(this);
        }
    }

    /**
     * With no marks, the last image ends the round without a submit, and any other image is either
     * submitted without a picture, when the setting allows untagged submits, or skipped. With
     * marks, the mark view builds and uploads an image of the marks, and the submit is sent with
     * the returned URL; a failed upload skips the image. The next button stays disabled until
     * initViewData runs again.
     */
    private void submitToNext() {
        if (markView != null) {
            if (markView.getMarkList().size() == 0) {
                if (imageList != null && imageList.size() > 0 && nowImagePosition == imageList.size() - 1) {
                    gameOverToNext();
                } else {
                    if (gameSetting.isIsSubmitOfNotTag()) {
                        ll_next.setClickable(false);  // 校验中不允许快速点击
                        settingPresenter.submitDragImage(nowDrawImage, "", markView.getMarkList());
                    } else {
                        nowImagePosition++;
                        initViewData();
                    }
                }
            } else {
                ll_next.setClickable(false);  // 校验中不允许快速点击
                showDialogLoading();
                markView.hiddenDeleteViewAndMakeImage(new FindFaultMarkView.UploadImageSuccess() {
                    @Override
                    public void upImageSuccessed(String imageUrl, Object obj) {
                        settingPresenter.submitDragImage(nowDrawImage,imageUrl, markView.getMarkList());
                    }

                    @Override
                    public void upImageFailed(String msg) {
                        nowImagePosition++;
                        initViewData();
                    }
                },nowDrawImage.getId());
            }
        }
    }

    /**
     * Ends a round and resets the position to 0. Display setting "2" opens the completion dialog
     * with currentNum and the money earned, for example 3 rewards at 0.5 give "1.500"; any other
     * setting opens the score dialog with validNum. Both let the player leave or reset the
     * counters and load a new round through initData.
     */
    private void gameOverToNext(){
        ll_next.setClickable(false);  // 校验中不允许快速点击
        nowImagePosition = 0;
        if ((System.currentTimeMillis() - mLastShareVideo) > 1500) {
            mLastShareVideo = System.currentTimeMillis();
            if("2".equals(gameSetting.getDisplaySet())){
                DecimalFormat decimalFormat = new DecimalFormat("#0.000");
                String valueText = "0";
                if(currentValidNum!=0){
                    valueText = decimalFormat.format(currentValidNum * gameSetting.getPersonalSingleAmount());
                }
                GameCompleteDialogUtils.createAlertDialog(FindFaultManagerActivity.this,"找到"+currentNum+"张问题图","获得"+valueText+"元",
                        "继续下一组",
                        "歇一会儿", new GameCompleteDialogUtils.OnDiaLogClickIsNotShow() {
                            @Override
                            public void onLeft() {
                                validNum = 0;
                                currentNum = 0;
                                currentValidNum = 0;
                                initData();
                            }
                            @Override
                            public void onRight() {
                                finish();
                            }
                        });
            }else{
                new GameScoreDialog().createDialogView(FindFaultManagerActivity.this, validNum, new GameScoreDialog.OnDiaLogClickIsClose() {
                    @Override
                    public void isCloseActivity(int closeType) {
                        if (closeType == 1) {
                            finish();
                        } else if (closeType == 2) {
                            validNum = 0;
                            initData();
                        }
                    }
                });
            }
        }
    }

    /**
     * Keeps a single selection: only the tapped index is checked, the grid is refreshed, and the
     * mark view is given that violation type for the marks that follow.
     */
    @Override
    public void onItemClick(ResFindDragSettingDto.DrawSettingDTO.ImageViolations imageViolations, int index) {
        List<ResFindDragSettingDto.DrawSettingDTO.ImageViolations> list = findFaultItemAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (index == i) {
                list.get(i).setChecked(true);
            } else {
                list.get(i).setChecked(false);
            }
        }
        findFaultItemAdapter.notifyDataSetChanged();
        markView.setViolations(imageViolations);
    }

    /**
     * Confirming quits, and when at least one submit was counted this round the score is reported
     * with validNum after finish is called.
     */
    private void showQuitGameDialog() {
        DialogUtils.createAlertDialog(this, "确认退出游戏吗?", "确认退出","继续游戏", new DialogUtils.OnDiaLogClickIsNotShow() {
            @Override
            public void onLeft() {
                finish();
                if (validNum > 0) {
                    scorePresenter.getGameScore(AddIntegralTypeContants.findFaultGame.getValue(), validNum, true);
                }
                Log.e("isNotShow", "确认退出");
            }

            @Override
            public void onRight() {
                Log.e("isNotShow", "继续游戏");
            }
        });
    }
    /**
     * The dialog offers the ranking list on the left and quitting on the right.
     */
    private void showMaintainDialog(String msg) {
        GameMaintainDialogUtils.createAlertDialog(FindFaultManagerActivity.this, "游戏维护中...", msg, "查看排行榜","我知道了", false, true , new GameMaintainDialogUtils.OnDiaLogClickIsNotShow() {
            @Override
            public void onLeft() {
                ScoreRankingListActivity.startActivity(FindFaultManagerActivity.this);
            }
            @Override
            public void onRight() {
                finish();
            }
        });
    }
    /**
     * The rules dialog is built once with the first rule text and reused; later calls show the
     * same dialog and move its content back to the top.
     */
    private void showRuleDialog(String rule) {
        if(gameDialog==null){
            gameDialog = GameRulesDialogUtils.createAlertDialog(this,this,rule);
        }
        gameDialog.show();
        GameRulesDialogUtils.moveToTop();
    }

    /**
     * Handles a result for request code 100 with the same close types as the score dialog: 1
     * quits, 2 resets validNum and loads a new round.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                int type = data.getIntExtra("closeType", 0);
                if (type == 1) {
                    finish();
                } else if (type == 2) {
                    validNum = 0;
                    initData();
                }
            }
        }
    }

    /**
     * The back key only opens the quit dialog; super is not called for it, so the activity does
     * not close by itself.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            //按返回键操作并且不传递下去
            showQuitGameDialog();
            return false;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            Log.e("fkq", "onConfigurationChanged():横屏");
        }
    }


    /**
     * Called by the rules dialog when it is closed; it only dismisses the dialog, which stays
     * cached for showRuleDialog.
     */
    @Override
    public void findRuleClosed() {
        if( gameDialog != null){
            gameDialog.dismiss();
        }
    }
}
