/*
 * Shows an image loaded with Glide under a drag layer and lets the user tap the image to place
 * labelled marks for the currently selected violation. Each mark is stored in a map and placed as
 * a view in the DragView, both under the same number taken from a running counter. Drag callbacks
 * write each moved mark's position back into the map. initView must run before any tap, because it
 * inflates the layout, wires the listeners and starts the image load. The image load then sizes
 * the drag layer to the bitmap. When finished, hiddenDeleteViewAndMakeImage hides the delete
 * icons, captures mainLayout as a bitmap, saves it and uploads it.
 */
package com.jh.live.governance.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.jh.jhtool.toast.JHToastUtils;
import com.jh.live.governance.drag.DragView;
import com.jh.live.governance.model.ImageMark;
import com.jh.live.governance.net.ResFindDragSettingDto;
import com.jh.live.governance.net.ResFindImgListDto;
import com.jh.live.governance.utils.FindFaultImageUtils;
import com.pelmedor.commonlib.livecom.R;

import java.util.HashMap;

public class FindFaultMarkView extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "CoGovernanceImgEditMainFragment";

    /**
     * Keys are counter values, so a deleted key is never reused. At most 20 entries are accepted
     * by addViewMark.
     */
    private HashMap<Integer, ImageMark> markList = new HashMap<>();//存储标记
    /**
     * Only ever increases, and initView does not reset it, so keys keep growing across reloads.
     */
    private int imageMark = 0;//图片标记计数

    private Context mContext;
    private ImageView img_drag;
    private DragView mDragView;
    private RelativeLayout mainLayout;

    private ResFindImgListDto.DrawImage mData;
    /**
     * While this is null, addViewMark refuses every tap with a toast.
     */
    private ResFindDragSettingDto.DrawSettingDTO.ImageViolations nowCheckedViolations = null;

    private int maxWidth = 0;
    private int maxHeight = 0;
    /**
     * Set by setHeight1 from the displayed bitmap or img_drag. Used for the label-side choice, the
     * edge check and the snapshot size.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    private int sumWidth = 0;

    /**
     * Pixel size of the bitmap from the first Glide request in initData, copied into each new
     * mark.
     */
    private int imageRealWidth = 0;
    private int imageRealHeight = 0;

    public FindFaultMarkView(Context context) {
        super(context);
    }

    public FindFaultMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindFaultMarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FindFaultMarkView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The layout is inflated only the first time, while the view field is still null. Later calls
     * clear the existing mark views and entries, then load the new image.
     */
    public void initView(Context mContext, ResFindImgListDto.DrawImage mData, ResFindDragSettingDto.DrawSettingDTO.ImageViolations mCheckedViolations) {
        this.mContext = mContext;
        this.mData = mData;
        this.nowCheckedViolations = mCheckedViolations;

        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.view_find_fault_mark, this);
            initView(view);
        } else {
            if (mDragView != null) {
                mDragView.removeAllViews();
                markList.clear();
            }
        }
        resetDragView();
        initData();
    }

    private void resetDragView() {
        if (mDragView == null) {
            return;
        }
    }


    /**
     * 清理Glide缓存
     */
    public void clearImageMemoryCache(Context context) {
        try {
            // Glide's clearMemory must run on the main thread, so a call from another thread does
            // nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setMaxLayout(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    public void setViolations(ResFindDragSettingDto.DrawSettingDTO.ImageViolations violations) {
        this.nowCheckedViolations = violations;
    }

    /**
     * Root of the inflated layout, also used by initView(Context, ...) to tell a first call from a
     * reuse.
     */
    View view = null;
    /**
     * Touch-down position, compared against the touch-up position to tell a tap from a drag.
     */
    float x1 = 0;
    float y1 = 0;
    float x2 = 0;
    float y2 = 0;

    private void initView(View view) {
        img_drag = (ImageView) view.findViewById(R.id.img_drag);
        mainLayout = view.findViewById(R.id.mainLayout);
        mDragView = (DragView) view.findViewById(R.id.dragview);
        mDragView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    x1 = event.getX();
                    y1 = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    x2 = event.getX();
                    y2 = event.getY();

                    // 仅在几乎没有横向移动时才视为点击并新增标记
                    if (Math.abs(x1 - x2) < 6) {
                        addViewMark((int) event.getX(), (int) event.getY());
                        // False is returned only after a tap adds a mark. Every other event
                        // reports true to DragView.
                        return false;
                    }
                }
                return true;
            }
        });
        // DragView calls this with a mark's number and its new top-left corner. The stored
        // left/top is turned back into the original tap anchor rather than the corner.
        mDragView.setOnMoveDragView(new DragView.MoveDragViewStop() {
            @Override
            public void onDeleteDragView(int index, int left, int top) {
                ImageMark mark = markList.get(index);
                if (mark != null) {
                    // A left-side label ends at the tap point, so its width is added back. For
                    // example, left 200 with width 120 stores 320, and top 300 with height 40
                    // stores 320.
                    if (mark.isLeftMark()) {
                        mark.setLeft(left + mark.getMarkWidth());
                        mark.setTop(top + mark.getMarkHeight() / 2);
                    } else {
                        mark.setLeft(left);
                        mark.setTop(top + mark.getMarkHeight() / 2);
                    }
                    Log.e("ImageMark", "left:" + mark.getLeft() + ";top:" + mark.getTop() + ";ImageWidth:" + mark.getInitWidth() + ";ImageHeight:" + mark.getInitHeight());
                }
            }
        });
    }

    /**
     * The image is requested twice: a plain target only records the real bitmap size, while the
     * second request fills img_drag and sizes the drag layer.
     */
    private void initData() {
        if (mData != null) {
            try {

                Glide.with(mContext).load(mData.getImagePath()).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        imageRealWidth = bitmap.getWidth();
                        imageRealHeight = bitmap.getHeight();
                        Log.e("fkq", "imageReal;;;width:" + imageRealWidth + ";height:" + imageRealHeight);
                    }
                });

                Glide.with(mContext)
                        .load(mData.getImagePath())
                        .asBitmap()
                        .placeholder(R.drawable.icon_find_main_bg)
                        .error(R.drawable.icon_find_main_bg)
                        .listener(new RequestListener<String, Bitmap>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                // Returning false lets Glide show the error drawable in img_drag.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                // The drag layer is resized to the loaded bitmap's size. Then
                                // reLoadView starts one more initData pass.
                                setHeight1(width, height);
                                reLoadView();
                                // False lets Glide put the bitmap into img_drag itself.
                                return false;
                            }
                        })
                        .into(img_drag);

            } catch (StackOverflowError e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Cleared after the first successful load and never set back, so only the first load ever
     * triggers a reload, even across later initView calls.
     */
    private boolean isFirstSetParams = true;

    private void reLoadView() {
        if (isFirstSetParams) {
            isFirstSetParams = false;
            initData();
        }
    }

    public HashMap<Integer, ImageMark> getMarkList() {
        return markList;
    }

    /**
     * Rejects a tap when no violation is selected, when 20 marks exist or when the tap is too near
     * the top or bottom. Otherwise it builds the label view, picks its side and registers it.
     */
    private void addViewMark(int x, int y) {
        if (nowCheckedViolations == null) {
            JHToastUtils.showShortToastCenter("请先选择不合格项");
            return;
        }


        // Counts live entries, so deleting a mark frees a slot.
        if (markList.size() >= 20) {
            JHToastUtils.showShortToastCenter("已超过最大标记数");
            return;
        }

        // Incremented before the edge check, so a tap rejected there still uses up a number.
        imageMark++;

        ImageMark mark = new ImageMark(nowCheckedViolations.getName(), ""
                , imageHeight, imageWidth
                , 50, 50
                , x, y
                , nowCheckedViolations.getName());

        View view = LayoutInflater.from(mContext).inflate(R.layout.drag_find_view, null);
        RelativeLayout rightLayout = view.findViewById(R.id.drag_right);
        RelativeLayout leftLayout = view.findViewById(R.id.drag_left);
        View leftView = view.findViewById(R.id.left_view);
        View rightView = view.findViewById(R.id.right_view);

        TextView ed_text = view.findViewById(R.id.ed_drag_left);
        // The label shows attrTxt when it is non-empty, otherwise text.
        ed_text.setText(TextUtils.isEmpty(mark.getAttrTxt()) ? mark.getText() : mark.getAttrTxt());
        final ImageView iv_del_left = view.findViewById(R.id.iv_drag_del_left);
        // The tag carries this mark's key, so deleting it removes the same entry from the DragView
        // and the map.
        iv_del_left.setTag(imageMark);
        iv_del_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) iv_del_left.getTag();
                mDragView.onDeleteMoveLayout(index);
                // The int is boxed to an Integer, so this removes by key and not by position.
                markList.remove(index);
            }
        });

        ed_text = view.findViewById(R.id.ed_drag_right);
        ed_text.setText(TextUtils.isEmpty(mark.getAttrTxt()) ? mark.getText() : mark.getAttrTxt());
        final ImageView iv_del_right = view.findViewById(R.id.iv_drag_del_right);
        iv_del_right.setTag(imageMark);
        iv_del_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) iv_del_right.getTag();
                mDragView.onDeleteMoveLayout(index);
                markList.remove(index);
            }
        });

        boolean left = false;
        // Measuring with 0,0 (UNSPECIFIED) gives the label's natural size before it is attached.
        view.measure(0, 0);
        int measuredWidth = view.getMeasuredWidth();
        int measuredHeight = view.getMeasuredHeight();

        // If the label does not fit to the right of the tap, it flips to the left and x moves left
        // by its width. For example, imageWidth 500, x 420 and width 150 leave 80 < 150, so x
        // becomes 270.
        if (imageWidth - x < measuredWidth) {
            rightLayout.setVisibility(GONE);
            leftLayout.setVisibility(VISIBLE);
            leftView.setVisibility(VISIBLE);
            rightView.setVisibility(GONE);
            x -= measuredWidth;
            left = true;
        } else {
            rightLayout.setVisibility(VISIBLE);
            leftLayout.setVisibility(GONE);
            leftView.setVisibility(GONE);
            rightView.setVisibility(VISIBLE);
            left = false;
        }

        // The label is centred on y, so half its height must fit above and below. With height 40
        // and imageHeight 600, y=15 and y=590 are both rejected.
        if (y < measuredHeight / 2 || Math.abs(y - imageHeight) < measuredHeight / 2) {
            JHToastUtils.showShortToast("点击位置太靠边缘");
            return;
        }

        mark.setLeftMark(left);
        mark.setMarkWidth(measuredWidth);
        mark.setMarkHeight(measuredHeight);
        mark.setImageRealHeight(imageRealHeight);
        mark.setImageRealWidth(imageRealWidth);

        markList.put(imageMark, mark);
        // Top is shifted up by half the label height so the label is vertically centred on the
        // tap.
        mDragView.addDragView(view, x, y - measuredHeight / 2, true, false, imageMark);

    }

    /**
     * Uses the bitmap size when the width is non-zero. Otherwise it falls back to img_drag's
     * current size, and either size becomes the drag layer's size and the snapshot size.
     */
    private void setHeight1(int width, int height) {
        Log.e("fkq", "************;width:" + mDragView.getWidth() + ";height:" + mDragView.getHeight());

        if (width != 0) {
            imageHeight = height;
            imageWidth = width;
            ViewGroup.LayoutParams layoutParamsDragView = mDragView.getLayoutParams();
            layoutParamsDragView.width = width;
            layoutParamsDragView.height = height;
            mDragView.setLayoutParams(layoutParamsDragView);
        } else {
            img_drag.measure(0, 0);
            int measuredWidth = img_drag.getWidth();
            int measuredHeight = img_drag.getHeight();
            ViewGroup.LayoutParams layoutParamsDragView = mDragView.getLayoutParams();
            layoutParamsDragView.width = measuredWidth;
            layoutParamsDragView.height = measuredHeight;
            imageHeight = measuredHeight;
            imageWidth = measuredWidth;
            mDragView.setLayoutParams(layoutParamsDragView);
        }

        Log.e("fkq", "mDragView;;;width:" + mDragView.getWidth() + ";height:" + mDragView.getHeight());
        Log.e("fkq", "img_drag;;;width:" + img_drag.getWidth() + ";img_drag:" + img_drag.getHeight());
    }


    /**
     * Rounds to the nearest pixel. For example, density 2.75 and 10 dp gives 27.5 + 0.5, which
     * becomes 28.
     */
    private int dip2px(int dip) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (density * dip + 0.5f);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_true) {
            // Looks up the mark under the latest counter value.
            ImageMark mark = markList.get(imageMark);
            JHToastUtils.showShortToast("点击位置:" + mark.getLeft() + "," + mark.getTop());
        }
    }


    long startTime = 0;
    long endTime = 0;

    /**
     * Receives the result of viewToImage.
     */
    public interface UploadImageSuccess {

        public void upImageSuccessed(String imageUrl, Object imageTag);

        public void upImageFailed(String json);

    }

    /**
     * 将布局截图转变成图片，并且将图片上传返回图片地址
     *
     * @param imageTag 上传成功回调携带的参数
     */
    public void hiddenDeleteViewAndMakeImage(final UploadImageSuccess uploadImageSuccess, final Object imageTag) {
        if (mDragView != null) {
            //截图前先将删除图标隐藏
            mDragView.updateToHiddenView(R.id.iv_drag_del_left, R.id.iv_drag_del_right);

            viewToImage(uploadImageSuccess, imageTag);
        }
    }

    /**
     * Captures mainLayout at imageWidth by imageHeight, saves it to a local file and hands the
     * path to FindFaultImageUtils. Success forwards the URL and tag, while failure forwards only
     * the JSON.
     */
    public void viewToImage(final UploadImageSuccess uploadImageSuccess, final Object imageTag) {
        Bitmap bitmap = FindFaultUtils.createBitmap1(mainLayout, imageWidth, imageHeight);
        String locFilePath = FindFaultUtils.saveBitmap(mContext.getApplicationContext(), bitmap);
        new FindFaultImageUtils(mContext.getApplicationContext(), locFilePath, new FindFaultImageUtils.ImageFileUpLoadInterface() {
            @Override
            public void upLoadSuccess(String locFilePath, String fileUrl, Object imageTag) {
                uploadImageSuccess.upImageSuccessed(fileUrl, imageTag);
            }

            @Override
            public void upLoadFaild(String json, Object imageTag) {
                uploadImageSuccess.upImageFailed(json);
            }
        }, imageTag);
    }
}
