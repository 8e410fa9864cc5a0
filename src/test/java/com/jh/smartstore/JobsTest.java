/*
 * Robolectric tests that drive the app's screens through MainActivity's buttons and check what
 * each screen shows; they inherit await from ServerTest and use it to wait until a condition
 * holds. The helper open builds MainActivity, clicks the button with the given label, waits for
 * the Intent it starts and builds the target activity from it; press returns just that activity.
 * Later tests build views, adapters and helpers directly. Several tests first sign in with
 * ILoginService, because the screens differ by user.
 */
package com.jh.smartstore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jh.advertisement.activity.ADDialogActivity;
import com.jh.autoconfigcomponent.adapter.MineStorePopuAdapter;
import com.jh.autoconfigcomponent.bean.UserInfoBean;
import com.jh.amapcomponent.supermap.utils.AnimationUtil;
import com.jh.autoconfigcomponent.model.TemplateModel;
import com.jh.autoconfigcomponent.network.bean.ExamineSubitemBean;
import com.jh.autoconfigcomponent.network.responsebody.ResCheckControl;
import com.jh.autoconfigcomponent.network.responsebody.ResponseRoleInfoByOrgId;
import com.jh.autoconfigcomponent.network.responsebody.ResponseSectionGet;
import com.jh.autoconfigcomponent.viewcontainer.customize_view.MineInfoView;
import com.jh.autoconfigcomponent.viewcontainer.inters.TaskInterfaces;
import com.jh.autoconfigcomponent.viewcontainer.widget.ExamineSubitemBehavior;
import com.jh.business.DependencyManage.StartSaySaftyCommitmentActivity;
import com.jh.business.activity.PatrolPromiseListActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.jhstyle.view.tkrefreshlayout.TwinklingRefreshLayout;
import com.jh.live.activitys.HealthIndexRankingActivity;
import com.jh.live.activitys.LiveStoreGoodsListActivity;
import com.jh.live.governance.activity.FindFaultManagerActivity;
import com.jh.live.governance.activity.ScoreRankingListActivity;
import com.jh.live.governance.adapter.FindFaultItemAdapter;
import com.jh.precisecontrolinterface.model.ResChangeStore;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.pelmedor.commonlib.livecom.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobsTest extends ServerTest {
    /**
     * Returns only the activity. Use open when a test needs the controller to drive lifecycle
     * steps.
     */
    private <T extends android.app.Activity> T press(String text, Class<T> type) throws InterruptedException {
        return open(text, type).get();
    }

    private <T extends android.app.Activity> ActivityController<T> open(String text, Class<T> type) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = null;
        // Walks the tree MainActivity builds: the content frame, then its ScrollView, then the
        // LinearLayout holding the buttons.
        android.view.ViewGroup buttons = (android.view.ViewGroup) ((android.widget.ScrollView) ((android.view.ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // There is no break, so with two equal labels the last one wins. A label matching no
        // button leaves button null, and the click throws.
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (text.contentEquals(((TextView) buttons.getChildAt(i)).getText())) {
                button = buttons.getChildAt(i);
            }
        }
        button.performClick();
        final Intent[] next = new Intent[1];
        // Some buttons start their activity only after a network reply, as the ad button does. The
        // next started Intent is therefore polled for rather than read once.
        await(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        // setup runs create through resume with the Intent the button sent, so the extras are
        // those MainActivity set.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    @Test
    public void adDialogsCountDownThenClose() throws Exception {
        // The first ad press is expected to give an image ad with the good row shown. Clicking
        // that row opens a web page whose url carries productType=1, and the close control works
        // only after the countdown.
        ADDialogActivity ad = press("广告", ADDialogActivity.class);
        View good = ad.findViewById(com.pelmedor.commonlib.publicadvertisement.R.id.rl_good);
        assertEquals(View.VISIBLE, good.getVisibility());
        good.performClick();
        assertTrue(shadowOf(ad).getNextStartedActivity().getStringExtra("url").contains("page/ad?productType=1"));
        closeAfterCountdown(ad);
        ad.findViewById(com.pelmedor.commonlib.publicadvertisement.R.id.tv_ad_dialog_close).performClick();
        assertTrue(ad.isFinishing());
        // The second press is expected to give a video ad: the good row is hidden and the
        // countdown ends on the reward text.
        ADDialogActivity video = press("广告", ADDialogActivity.class);
        assertEquals(View.GONE, video.findViewById(com.pelmedor.commonlib.publicadvertisement.R.id.rl_good).getVisibility());
        closeAfterCountdown(video);
        assertEquals("奖励已到账", ((TextView) video.findViewById(com.pelmedor.commonlib.publicadvertisement.R.id.tv_ad_count_down)).getText().toString());
        // A video ad with displayDuration 2, built from JSON, checks that a short countdown also
        // reaches the close state.
        ADDialogActivity.startActivity(video, new ArrayList<>(List.of(new Gson().fromJson("{\"displayDuration\":2,\"adFileType\":1}", AdvertiseResponseDTO.class))));
        closeAfterCountdown(Robolectric.buildActivity(ADDialogActivity.class, shadowOf(video).getNextStartedActivity()).setup().get());
    }

    private void closeAfterCountdown(ADDialogActivity ad) throws InterruptedException {
        TextView close = ad.findViewById(com.pelmedor.commonlib.publicadvertisement.R.id.tv_ad_dialog_close);
        // Advances the main looper one second per pass, for at most 10 passes, and stops once the
        // close text shows. The short real sleep lets work on other threads post back.
        for (int i = 0; i < 10 && !"关闭".contentEquals(close.getText()); i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertEquals("关闭", close.getText().toString());
        assertTrue(close.isEnabled());
    }

    @Test
    public void healthRankingListsTheTagsStoresOrNoData() throws Exception {
        // Store s1 under tag t1 is expected to have ranking data, so the no-data text goes away.
        HealthIndexRankingActivity rank = press("健康指数排行", HealthIndexRankingActivity.class);
        TextView noData = rank.findViewById(R.id.tv_no_data);
        await(() -> noData.getVisibility() == View.GONE);
        // Store s9 is expected to have none: once the loading dialog closes, the no-data text
        // shows.
        HealthIndexRankingActivity.start(rank, "s9", "t1");
        HealthIndexRankingActivity empty = Robolectric.buildActivity(HealthIndexRankingActivity.class, shadowOf(rank).getNextStartedActivity()).setup().get();
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void goodsPageThenLoadMore() throws Exception {
        LiveStoreGoodsListActivity goods = press("橱窗商品", LiveStoreGoodsListActivity.class);
        RecyclerView list = goods.findViewById(R.id.rv_menu);
        // The first page holds 10 goods. Loading more brings it to 12, and a refresh reloads the
        // first page back to 10.
        await(() -> list.getAdapter().getItemCount() == 10);
        ((TwinklingRefreshLayout) goods.findViewById(R.id.mRefresh)).startLoadMore();
        await(() -> list.getAdapter().getItemCount() == 12);
        ((TwinklingRefreshLayout) goods.findViewById(R.id.mRefresh)).finishLoadmore();
        ((TwinklingRefreshLayout) goods.findViewById(R.id.mRefresh)).startRefresh();
        await(() -> list.getAdapter().getItemCount() == 10);
    }

    @Test
    public void scoreRankingShowsMyRankAmongFinders() throws Exception {
        // Signed in as u1, the ranking is expected to place the user second, with an average of
        // 16.0 pictures.
        ILoginService.getIntance().login("u1", "u1");
        ScoreRankingListActivity rank = press("积分排行", ScoreRankingListActivity.class);
        TextView myRank = rank.findViewById(R.id.tv_myrank);
        await(() -> "我的排名：2".contentEquals(myRank.getText()));
        assertEquals("平均找茬图片16.0张", ((TextView) rank.findViewById(R.id.ranking_average_pig)).getText().toString());
    }

    @Test
    public void safetyCommitmentPicksAStoreThenListsItsPromises() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Signed out, the commitment entry sends the user to login first. After signing in as u2,
        // it shows a store picker instead.
        new StartSaySaftyCommitmentActivity().viewActivity(main);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ILoginService.getIntance().login("u2", "u2");
        new StartSaySaftyCommitmentActivity().viewActivity(main);
        await(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picking the first row starts the promise list for store s2, which holds one promise.
        shadowOf(picker).clickOnItem(0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("s2", next.getStringExtra("storeId"));
        PatrolPromiseListActivity promises = Robolectric.buildActivity(PatrolPromiseListActivity.class, next).setup().get();
        // The promise screen's content is a bare ListView, read as the first child of the content
        // frame.
        ListView list = (ListView) ((android.view.ViewGroup) promises.findViewById(android.R.id.content)).getChildAt(0);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
    }

    @Test
    public void playbackFindsNoRecordingTodayThenDecodesAPickedDayOnceItsParameterSetsCome() throws Exception {
        // cam1 has no recording today, so the status says so. A day picked from the status dialog
        // then plays its first segment; month 11 is December, because the picker counts months
        // from zero.
        PlaybackActivity playback = press("录像回放", PlaybackActivity.class);
        await(() -> "当天没有录像".contentEquals(playback.statusView.getText()));
        playback.statusView.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2026, 11, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> playback.statusView.getText().toString().startsWith("播放中：第1段"));
        // cam2 is opened directly by Intent on the same day and must also reach its first segment.
        Intent noParameterSetsFirst = new Intent(playback.getIntent()).putExtra("deviceNo", "cam2").putExtra("key", "cam2-key").putExtra("date", "2026-12-20");
        PlaybackActivity cam2 = Robolectric.buildActivity(PlaybackActivity.class, noParameterSetsFirst).setup().get();
        await(() -> cam2.statusView.getText().toString().startsWith("播放中：第1段"));
    }

    @Test
    public void findFaultRewardsAllFaultsInAnyOrderNotAWrongOneThenScoresTheRound() throws Exception {
        ILoginService.getIntance().login("u1", "u1");
        FindFaultManagerActivity game = press("找茬", FindFaultManagerActivity.class);
        // Taps the guide five times to get past it before the game starts.
        for (int i = 0; i < 5; i++) {
            game.findViewById(R.id.iv_guide).performClick();
        }
        TextView position = game.findViewById(R.id.tv_card_position);
        // Waits for card 1 and for the drag view to have a width before any touch is sent to it.
        await(() -> "1/".contentEquals(position.getText()) && game.findViewById(R.id.dragview).getLayoutParams().width > 0);
        // On card 1 the two faults are marked in swapped order: fault 1 at height 60, then fault 0
        // at height 140. The card still counts, giving one card done and a reward of 0.100.
        mark(game, 1, 60);
        mark(game, 0, 140);
        game.findViewById(R.id.ll_next).performClick();
        await(() -> "2/".contentEquals(position.getText()));
        assertEquals("1", ((TextView) game.findViewById(R.id.tv_sumcard)).getText().toString());
        android.view.ViewGroup top = game.findViewById(R.id.ll_top);
        StringBuilder reward = new StringBuilder();
        // The reward text is split over the TextViews from tv_selfmoney to tv_selfmoney_end inside
        // ll_top, so their texts are joined in child order.
        for (int i = top.indexOfChild(game.findViewById(R.id.tv_selfmoney)); i <= top.indexOfChild(game.findViewById(R.id.tv_selfmoney_end)); i++) {
            reward.append(((TextView) top.getChildAt(i)).getText());
        }
        assertEquals("0.100", reward.toString());
        // On card 2 the same heights are expected to be wrong. A toast asks to look again, the
        // card count stays 1, and the round dialog shows a score of 2.
        mark(game, 0, 60);
        mark(game, 1, 140);
        game.findViewById(R.id.ll_next).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && "本轮得分".contentEquals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle()));
        assertEquals("再找找", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) game.findViewById(R.id.tv_sumcard)).getText().toString());
        assertEquals("2", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    /**
     * Selects the numbered fault in the list, then taps the drag view at x 100 and the given
     * height, with a down and an up event at the same point.
     */
    private void mark(FindFaultManagerActivity game, int fault, int y) {
        game.onItemClick(((FindFaultItemAdapter) ((RecyclerView) game.findViewById(R.id.rc_list)).getAdapter()).getData().get(fault), fault);
        View drag = game.findViewById(R.id.dragview);
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
        drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, y, 0));
    }

    @Test
    public void minePageShowsTheUserThenSwitchesRoleAndStore() throws Exception {
        // As u1, the page is expected to show the manager's name, role, store, level and an index
        // of 92.5. Clicking the index opens the health page for s1.
        ILoginService.getIntance().login("u1", "u1");
        MineActivity mine = press("我的", MineActivity.class);
        await(() -> mine.mineInfoView != null);
        TextView index = mine.findViewById(R.id.store_index_view);
        TextView identity = mine.findViewById(R.id.identity_view);
        TextView store = mine.findViewById(R.id.store_name_view);
        await(() -> index.getText().toString().endsWith("92.5") && "金牌店长".contentEquals(((TextView) mine.findViewById(R.id.level_view)).getText()));
        assertEquals("张店长", ((TextView) mine.findViewById(R.id.user_name_view)).getText().toString());
        assertEquals("店长", identity.getText().toString());
        assertEquals("门店一", store.getText().toString());
        index.performClick();
        assertTrue(shadowOf(mine).getNextStartedActivity().getStringExtra("url").endsWith("/page/healthIndex?storeId=s1"));
        // The role picker's second row switches to the patrol role, seen once the cached template
        // contains fws_patrol. The store picker's second row then moves to the second store, with
        // index 88.0, while the role stays.
        mine.findViewById(R.id.identity_container).performClick();
        ((ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        await(() -> mine.getSharedPreferences("smart_home", 0).getString("section_get", "").contains("fws_patrol"));
        assertEquals("巡检员", identity.getText().toString());
        mine.findViewById(R.id.store_change_view).performClick();
        ListView stores = (ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        stores.performItemClick(null, 1, 1);
        await(() -> index.getText().toString().endsWith("88.0"));
        assertEquals("巡检员", identity.getText().toString());
        assertEquals("门店二", store.getText().toString());
    }

    @Test
    public void mineViewCopesWithNoSelectedStoreAnOrgWithoutStoreIdAndAStoreWithNoShownRole() throws Exception {
        // Builds MineInfoView directly from JSON user info. First there is no selected store,
        // where clicks and a role reply must not show s1's index. Then a second entry has an orgId
        // but no storeId, and picking it shows the app name as the store.
        ILoginService.getIntance().login("u1", "u1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Gson gson = new Gson();
        // The JSON is left open after the store name so each case can close it differently.
        String role = "{\"mRoleBean\":[{\"name\":\"店长\",\"isSelect\":true,\"storeId\":\"s1\"}],\"mDefStore\":[{\"storeId\":\"s1\",\"storeName\":\"门店一\"";
        MineInfoView unselected = MineInfoView.getInstance(main, gson.fromJson(role + "}]}", UserInfoBean.class));
        unselected.findViewById(R.id.store_integral_view).performClick();
        unselected.onRoleSuccess(gson.fromJson("{\"IsSuccess\":true,\"Data\":[{\"name\":\"巡检员\"}]}", ResponseRoleInfoByOrgId.class),
                gson.fromJson("{\"storeId\":\"s2\",\"storeName\":\"门店二\"}", ResChangeStore.DataBean.class));
        unselected.setViewData(new ResponseSectionGet.DataBean());
        // Runs the main looper for about 500 ms of real time, 20 passes of 25 ms, so any late
        // reply is applied before the check.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertFalse(((TextView) unselected.findViewById(R.id.store_index_view)).getText().toString().endsWith("92.5"));
        MineInfoView view = MineInfoView.getInstance(main, gson.fromJson(role + ",\"select\":true},{\"orgId\":\"org1\",\"storeName\":\"机构\"}]}", UserInfoBean.class));
        view.findViewById(R.id.store_change_view).performClick();
        ((ListView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        TextView store = view.findViewById(R.id.store_name_view);
        await(() -> main.getString(R.string.app_name).contentEquals(store.getText()));
    }

    @Test
    public void mineSignsInFromTheAvatarThenShowsTheSupervisor() throws Exception {
        // Uses the controller because the page must be stopped and restarted after sign-in.
        ActivityController<MineActivity> page = open("我的", MineActivity.class);
        MineActivity mine = page.get();
        await(() -> mine.mineInfoView != null);
        mine.findViewById(R.id.user_icon_view).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        // The login form's first child takes the user name, and its second child submits it.
        android.view.ViewGroup form = (android.view.ViewGroup) ((android.view.ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) form.getChildAt(0)).setText("u3");
        form.getChildAt(1).performClick();
        // Coming back signed in makes MineActivity recreate itself, so the page is read again
        // through the controller. The supervisor u3 is expected, along with the cached authority
        // list.
        page.pause().stop().restart().start().resume();
        await(() -> page.get().mineInfoView != null && "王监管".contentEquals(((TextView) page.get().mineInfoView.findViewById(R.id.user_name_view)).getText()));
        assertEquals("巡检,排行", mine.getSharedPreferences("smart_home", 0).getString("authority", ""));
    }

    @Test
    public void templateLayoutCachesTheSignedInUsersRolesStoreAndTemplate() throws Exception {
        ILoginService.getIntance().login("u1", "u1");
        // A null context is passed. The model must still cache user info with both roles, the
        // store, and a template-open flag of 1.
        new TemplateModel(null, true).requestTemplateLayout();
        SharedPreferences caches = RuntimeEnvironment.getApplication().getSharedPreferences("smart_home", 0);
        await(() -> caches.getInt("request_formWork_open", 0) == 1);
        assertTrue(caches.getString("user_info", "").matches(".*\\[\\{\"name\":\"店长\".*\\{\"name\":\"巡检员\".*"));
        assertTrue(caches.getString("store_info", "").contains("门店一"));
    }

    @Test
    public void animatorsPlayedTogetherReachTheirEndsThenCallTheListener() {
        View view = new View(RuntimeEnvironment.getApplication());
        boolean[] ended = {false};
        AnimationUtil.startArrayAnim(new Animator[]{AnimationUtil.startAlphaAnima(view, 1f, 0f), AnimationUtil.startTranlateDownAnimation(view)},
                new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ended[0] = true;
                    }
                }, 300);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ended[0]);
        assertEquals(0f, view.getAlpha(), 0);
        assertEquals(1f, view.getTranslationY(), 0);
    }

    @Test
    public void checklistRowsCallBackOnlyForAnExecutableTaskAndShowNoticeAndPlay() {
        List<String> calls = new ArrayList<>();
        ExamineSubitemBehavior rows = ExamineSubitemBehavior.getInstance();
        // A dynamic proxy records the name of every listener method called, so the test sees which
        // callbacks fire without a real listener.
        TaskInterfaces.OnExamineSubitemListener listener = (TaskInterfaces.OnExamineSubitemListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{TaskInterfaces.OnExamineSubitemListener.class}, (proxy, method, args) -> calls.add(method.getName()));
        // With the first parameter false the camera click calls nothing. With true it calls
        // toCamera.
        rows.setParams(false, listener);
        View.OnClickListener camera = rows.getOnCameraListener(0, 1, "p.jpg", "model", "scene", true, false);
        camera.onClick(null);
        assertEquals(List.of(), calls);
        rows.setParams(true, listener);
        camera.onClick(null);
        assertEquals(List.of("toCamera"), calls);
        TextView notice = new TextView(RuntimeEnvironment.getApplication());
        // setTextDes shows the first notice text, and hides the view when given null.
        rows.setTextDes(List.of("请拍后厨"), notice);
        assertEquals("请拍后厨", notice.getText().toString());
        rows.setTextDes(null, notice);
        assertEquals(View.GONE, notice.getVisibility());
        ImageView play = new ImageView(RuntimeEnvironment.getApplication());
        play.setVisibility(View.GONE);
        List<ExamineSubitemBean.DataBean.FileBean> video = List.of(new Gson().fromJson("{\"FileType\":\"2\"}", ExamineSubitemBean.DataBean.FileBean.class));
        // The play button shows for a photo row holding a FileType 2 file. It hides for the
        // wudphoto kind, for a FileType 1 file, and in isShowPlayBnSelf for a bare PhotoBean.
        rows.isShowPlayBn("photo", video, play);
        assertEquals(View.VISIBLE, play.getVisibility());
        rows.isShowPlayBn("wudphoto", video, play);
        assertEquals(View.GONE, play.getVisibility());
        play.setVisibility(View.VISIBLE);
        rows.isShowPlayBn("photo", List.of(new Gson().fromJson("{\"FileType\":\"1\"}", ExamineSubitemBean.DataBean.FileBean.class)), play);
        assertEquals(View.GONE, play.getVisibility());
        play.setVisibility(View.VISIBLE);
        rows.isShowPlayBnSelf("photo", List.of(new ResCheckControl.CheckBean.PhotoBean()), play);
        assertEquals(View.GONE, play.getVisibility());
    }

    @Test
    public void storeRowsShowAnIconOnlyForAStoreOrAnOrg() throws Exception {
        // A row for a store with status 2 and an icon URL gets an image. Reusing that row for an
        // empty bean clears the image.
        MineStorePopuAdapter stores = new MineStorePopuAdapter(RuntimeEnvironment.getApplication());
        stores.setList(List.of(new Gson().fromJson("{\"status\":2,\"operateIconUrl\":\"http://127.0.0.1:8089/img/store.png\"}", ResChangeStore.DataBean.class), new ResChangeStore.DataBean()));
        View row = stores.getView(0, null, new ListView(RuntimeEnvironment.getApplication()));
        ImageView icon = row.findViewById(R.id.iv_store_icon);
        assertNotNull(icon.getDrawable());
        stores.getView(1, row, null);
        assertNull(icon.getDrawable());
    }
}
