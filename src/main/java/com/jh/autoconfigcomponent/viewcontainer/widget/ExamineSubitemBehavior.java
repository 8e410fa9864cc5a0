/*
 * Supplies the shared view rules and the click and text listeners for rows of an inspection
 * checklist, for both normal and self-run inspection. One instance is reached through getInstance.
 * setParams stores a callback and an executable-task flag that the color, icon and notice helpers
 * read, and the camera and browse listeners read that callback only when clicked. So setParams
 * should run before rows are bound, and a later call also changes listeners already created. Typed
 * text and located addresses are written straight into the row's DataBean.
 */
package com.jh.autoconfigcomponent.viewcontainer.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.amaplocationcomponent.location.LocationUtils;
import com.jh.app.util.BaseToastV;
import com.jh.autoconfigcomponent.R;
import com.jh.autoconfigcomponent.network.bean.ExamineSubitemBean;
import com.jh.autoconfigcomponent.network.responsebody.ResCheckControl;
import com.jh.autoconfigcomponent.viewcontainer.inters.TaskInterfaces;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.locationcomponentinterface.listener.JHLocationListener;
import com.jh.monitorvideointerface.bean.FiveVideoStartParam;

import java.util.List;

/**
 * 巡检子项内容表现
 */
public class ExamineSubitemBehavior {
    /**
     * Read at click time by the camera and browse listeners; while it is null their clicks do
     * nothing.
     */
    private TaskInterfaces.OnExamineSubitemListener mListener;
    //是否为待检测页面
    private boolean mIsExecuteTask;
    /**
     * Private, so the enum holder below is the only creator; the JVM initializes the enum once, so
     * one instance is built.
     */
    private ExamineSubitemBehavior(){
    }

    /**
     * Always returns the same object, so state set through setParams is seen by every caller.
     */
    public static ExamineSubitemBehavior getInstance() {
        return Singleton.INSTANCE.getInstance();
    }
    private enum Singleton{INSTANCE; private final ExamineSubitemBehavior instance= new ExamineSubitemBehavior();
        private ExamineSubitemBehavior getInstance(){return instance;}}

    /**
     * 设置参数
     * @param isExecuteTask         是否为可检测任务
     * @param listener              图片相关点击回调
     */
    public void setParams(boolean isExecuteTask, TaskInterfaces.OnExamineSubitemListener listener){
        // Replaces any earlier listener and flag for all callers of the shared instance, including
        // listeners already attached to views.
        this.mListener=listener;
        this.mIsExecuteTask=isExecuteTask;
    }

    /**
     * 获取输入框监听器
     */
    public TextListener getTextListener(ExamineSubitemBean.DataBean result){
        // A new watcher per bean, so each input field writes only into its own row's data.
        return new TextListener(result);
    }

    /**
     * 拍照点击
     * @param parentPosition        所属分类位置
     * @param position              子项位置
     * @param pictureName           图片名
     */
    public OnCameraListener getOnCameraListener(int parentPosition, int position, String pictureName,
                                                String photoModel, String photoScene , boolean mPhotoShow , boolean mCompanyName){
        // pictureName becomes the listener's type and photoGuide stays false, so a click goes to
        // toCamera.
        return new OnCameraListener( parentPosition, position, pictureName, photoModel , photoScene, mPhotoShow, mCompanyName);
    }

    /**
     * 拍照点击
     * @param parentPosition        所属分类位置
     * @param position              子项位置
     * @param needNotice            是否需要提醒
     * @param type                  分类名
     * @param objBean               完整实体
     * @param photoScene            拍照场景
     */
    public OnCameraListener getOnCameraListener(int parentPosition, int position, boolean needNotice,
                                                String type, FiveVideoStartParam.PhotoGuideObj objBean,
                                                String photoScene , boolean mPhotoShow , boolean mCompanyName){
        // The type argument is stored as photoModel and the type field stays null; needNotice
        // decides whether a click goes to toGuideOption instead of toCamera.
        return new OnCameraListener( parentPosition, position, needNotice, type, objBean, photoScene, mPhotoShow, mCompanyName);
    }

    /**
     * 查看文件集监听器
     * @param parentPosition        所属分类位置
     * @param position              子项位置
     * @param picturePaths          图片列表
     */
    public FileBrowseListener getFileBrowseListener(int parentPosition, int position, List<ExamineSubitemBean.DataBean.FileBean> picturePaths,
                                                    boolean isExecuteTask){
       // Builds a kind-1 listener that keeps its own isExecuteTask value instead of reading the
       // shared flag.
       return new FileBrowseListener(parentPosition,position,picturePaths, isExecuteTask);
    }

    /**
     * 查看文件集监听器-------自主巡检使用
     * @param picturePaths          图片列表
     */
    public FileBrowseListener getFileBrowseListener(List<ResCheckControl.CheckBean.PhotoBean> picturePaths){
        // Kind-2 listener: the positions stay 0 and a click only forwards this photo list.
        return new FileBrowseListener(picturePaths);
    }



    /**
     * 设置文字颜色
     * @param context           上下文
     * @param textView          文本组件
     * @param iSRectify         是否整改
     */
    public void setTextColor(Context context, TextView textView, boolean iSRectify){
        // Three outcomes: executable and rectified, executable and not rectified, or the read-only
        // color for any row that is not executable.
        if (mIsExecuteTask) {
            if (iSRectify){
                // API 23 and later use the theme-aware getColor overload with a null theme; older
                // versions fall back to the single-argument form.
                if (Build.VERSION.SDK_INT >= 23) {
                    textView.setTextColor(context.getResources().getColor(R.color.task_check_color,null));
                } else {
                    textView.setTextColor(context.getResources().getColor( R.color.task_check_color));
                }
            }else {
                if (Build.VERSION.SDK_INT >= 23) {
                    textView.setTextColor(context.getResources().getColor(R.color.examine_task_nick_color,null));
                } else {
                    textView.setTextColor(context.getResources().getColor( R.color.examine_task_nick_color));
                }
            }
        }else {
            //非可检测项
            if (Build.VERSION.SDK_INT >= 23) {
                textView.setTextColor(context.getResources().getColor(R.color.task_past_due,null));
            } else {
                textView.setTextColor(context.getResources().getColor( R.color.task_past_due));
            }
        }
    }

    /**
     * 设置大项可见或者不可见
     * @param isHidden
     * @param holder
     */
    public void setViewVisiblity(boolean isHidden, RecyclerView.ViewHolder holder){
        //是否显示List
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Zeroing the size as well as setting GONE makes the RecyclerView row take no space;
        // showing restores wrap height and full width.
        if (isHidden) {
            //隐藏
            params.height = 0;
            params.width = 0;
            holder.itemView.setVisibility(View.GONE);
        } else {
            //显示
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.itemView.setVisibility(View.VISIBLE);
        }
        // Writing the params back is what makes the view lay out again with the new size.
        holder.itemView.setLayoutParams(params);
    }

    /**
     * 设置图片图标
     * @param imageView     图片组件
     */
    public void setImageBg(ImageView imageView){
        // An executable task gets the active camera icon, any other row the read-only one.
        if (mIsExecuteTask) {
            imageView.setImageResource(R.drawable.ic_examine_photo);
        }else{
            //只是用于读取
            imageView.setImageResource(R.drawable.ic_examine_camera_photo_read);
        }

    }

    /**
     * 设置提醒文字
     * @param notice        提醒文字内容
     * @param textView      提醒文字组件
     */
    public void setTextDes(List<String> notice, TextView textView){
        //提示文本
        if (notice != null && notice.size() > 0) {
            textView.setVisibility(View.VISIBLE);
            // Only the first entry of the list is shown.
            textView.setText(notice.get(0));
        } else {
            // A null or empty list hides the notice.
            textView.setVisibility(View.GONE);
        }
        // Read-only rows get the past-due color; in an executable task the color is left as it is.
        if (!mIsExecuteTask){
            if (Build.VERSION.SDK_INT >= 23) {
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.task_past_due,null));
            } else {
                textView.setTextColor(textView.getContext().getResources().getColor( R.color.task_past_due));
            }
        }
    }

    /**
     * 是否显示播放按钮
     * @param pictureType           照片类型
     * @param picturePaths          照片列表
     * @param playImg               播放按钮
     */

    public void isShowPlayBn(String pictureType,List<ExamineSubitemBean.DataBean.FileBean> picturePaths,ImageView playImg){
        //判断是否有视屏
        if (!pictureType.equals("wudphoto") && picturePaths != null && picturePaths.size() > 0) {
            // Only the first file is checked: a file type of "2" makes the play button visible.
            if ("2".equals(picturePaths.get(0).getFileType())) {
                playImg.setVisibility(View.VISIBLE);
            } else {
                playImg.setVisibility(View.GONE);
            }
        }else {
            // Reached for "wudphoto" or for a null or empty list; pictureType itself must be
            // non-null, since equals is called on it.
            playImg.setVisibility(View.GONE);
        }
    }

    /**
     * 是否显示播放按钮--------自主巡检使用
     * @param pictureType           照片类型
     * @param picturePaths          照片列表
     * @param playImg               播放按钮
     */
    public void isShowPlayBnSelf(String pictureType,List<ResCheckControl.CheckBean.PhotoBean> picturePaths,ImageView playImg){
        //判断是否有视屏
        if (!pictureType.equals("wudphoto") && picturePaths != null && picturePaths.size() > 0) {
            // For self inspection, a non-empty attachment id on the first photo is what shows the
            // button.
            if (picturePaths.get(0).getAttachmentId() != null && picturePaths.get(0).getAttachmentId().length() > 0) {
                playImg.setVisibility(View.VISIBLE);
            } else {
                playImg.setVisibility(View.GONE);
            }
        }else {
            // Same hiding rule as isShowPlayBn: "wudphoto" or a null or empty list.
            playImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置地址
     * @param context                   上下文
     * @param address                   地址组件
     * @param newTaskInspectionMode     数据更新
     */
    public void setLocation(Context context, TextView address, ExamineSubitemBean.DataBean newTaskInspectionMode){
        // The cached fix is reused when (now - fix time) / 1000, in whole seconds, is under 120: a
        // fix 119,999 ms old gives 119 and is reused, while one 120,000 ms old gives 120 and
        // starts a new request.
        LocationInfo info = LocationUtils.getInstance().getCurrentLocationInfo();
        //是否可以用最后一次地址信息
        if (info != null && (System.currentTimeMillis() - info.getCurrentTime()) / 1000 < 2 * 60) {
            address.setText(info.getAddress());
            // Coordinates are turned into strings by concatenating with an empty string.
            newTaskInspectionMode.setLat(info.getLatitude() + "");
            newTaskInspectionMode.setLng(info.getLongitude() + "");
            newTaskInspectionMode.setAddress(info.getAddress());
        } else {
            // The listener unregisters itself on its first update, so only one new fix is written
            // into the bean and the text view.
            LocationUtils.getInstance().registerListener(context, new JHLocationListener() {
                @Override
                public void onLocationChanged(LocationInfo info, boolean isBackGround) {
                    // Unregistering first keeps later updates from overwriting the address written
                    // here.
                    LocationUtils.getInstance().unregisterListener(this);
                    address.setText(info.getAddress());
                    newTaskInspectionMode.setLat(info.getLatitude() + "");
                    newTaskInspectionMode.setLng(info.getLongitude() + "");
                    newTaskInspectionMode.setAddress(info.getAddress());
                }
                // Only code "13" shows a toast asking the user to turn on location and refresh;
                // any other error is ignored and the address is left unchanged.
                @Override
                public void onError(String code, String msg) {
                    //定位错误
                    if (code.equals("13")) {
                        //手机定位服务未开启
                        BaseToastV.getInstance(context).showToastShort("请打开【位置信息】，并下拉刷新页面再提交。");
                        return;
                    }

                }
                // No action when the location component is absent, so the address is left
                // unchanged.
                @Override
                public void onComponentNotExisted() {

                }
            });
        }
    }


    /**
     * 文字监听器
     */
    public class TextListener implements TextWatcher {
        /**
         * Row data the typed text is written into.
         */
        private ExamineSubitemBean.DataBean mResult;

        public TextListener(ExamineSubitemBean.DataBean result){
            this.mResult=result;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The whole current text is written on each change, so the bean matches the field,
            // including an empty string after clearing.
            mResult.setText(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * 拍照监听
     */
    public class OnCameraListener implements View.OnClickListener{
        private int mParentPostion;
        private int postion;
        //是否需要提醒
        private boolean photoGuide;
        /**
         * Set only by the first constructor; it stays null otherwise.
         */
        private String type;
        //请检照片类型
        private String photoModel;
        /**
         * Set only by the second constructor and passed on to toGuideOption.
         */
        private FiveVideoStartParam.PhotoGuideObj photoGuideObj;
        private String mPhotoScene;
        private boolean mPhotoShow;
        private boolean mCompanyName;
        //点击提醒时间
        private long mClickGuideTime;
        /**
         * Plain camera constructor: photoGuide stays false.
         */
        public OnCameraListener(int mParentPostion,int postion,String type, String photoModel, String photoScene , boolean photoShow , boolean mCompanyName){
            this.mParentPostion=mParentPostion;
            this.postion=postion;
            this.type=type;
            this.photoModel = photoModel;
            this.mPhotoScene=photoScene;
            this.mPhotoShow = photoShow;
            this.mCompanyName = mCompanyName;
        }
        /**
         * Guide constructor: its type argument goes into photoModel, which both callback paths
         * pass on.
         */
        public OnCameraListener(int mParentPostion, int postion, boolean photoGuide, String type, FiveVideoStartParam.PhotoGuideObj photoGuideObj, String photoScene, boolean photoShow, boolean mCompanyName){
            this.mParentPostion=mParentPostion;
            this.photoModel = type;
            this.postion=postion;
            this.photoGuide=photoGuide;
            this.photoGuideObj=photoGuideObj;
            this.mPhotoScene=photoScene;
            this.mPhotoShow = photoShow;
            this.mCompanyName = mCompanyName;
        }

        @Override
        public void onClick(View v) {
            // A click counts only with a listener set, an executable task, and more than 1500 ms
            // since the last accepted click. For example, after a click accepted at 10,000 ms, one
            // at 11,000 is dropped (1,000) and one at 11,600 passes (1,600). The time starts at 0,
            // so the first click passes.
            if (mListener!=null && mIsExecuteTask && System.currentTimeMillis() - mClickGuideTime > 1500){
                mClickGuideTime = System.currentTimeMillis();
                // The guide flag picks the guide screen over opening the camera.
                if(photoGuide){
                    mListener.toGuideOption(mParentPostion,postion, photoModel,photoGuideObj,mPhotoScene, mPhotoShow, mCompanyName);
                }else{
                    mListener.toCamera(mParentPostion,postion,type, photoModel,mPhotoScene, mPhotoShow, mCompanyName);
                }
            }
        }
    }

    /**
     * 文件浏览监听事件
     */
    public class FileBrowseListener implements View.OnClickListener{
        private int type;//1   点击普通巡检       2点击自主巡检
        private int mParantPostion;
        private int position;
        /**
         * Shadows the outer flag; kind 1 sends this value captured at construction.
         */
        private boolean mIsExecuteTask;
        private List<ExamineSubitemBean.DataBean.FileBean> files;
        private List<ResCheckControl.CheckBean.PhotoBean> selfInpction;
        public FileBrowseListener(int parantPostion,int position, List<ExamineSubitemBean.DataBean.FileBean> files,boolean isExecuteTask){
            this.mParantPostion=parantPostion;
            this.position=position;
            this.files= files;
            this.type=1;
            this.mIsExecuteTask=isExecuteTask;
        }
        public FileBrowseListener(List<ResCheckControl.CheckBean.PhotoBean> selfInpction){
            this.selfInpction=selfInpction;
            this.type=2;
        }

        @Override
        public void onClick(View v) {
            // The shared listener is read at click time; a null listener drops the click.
            if (mListener != null) {
                if (type == 1){
                    mListener.toBrowse(mParantPostion, position, files, mIsExecuteTask);
                }else if (type == 2){
                mListener.toBrowseSelfInpection(selfInpction);
                }
            }
        }
    }
}
