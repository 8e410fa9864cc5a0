package com.jh.autoconfigcomponent.base;

import android.content.Context;
import android.widget.LinearLayout;

import com.jh.autoconfigcomponent.network.responsebody.ResponseSectionGet;

/**
 * A vertical container for one section of a template page. The constructor binds the child views
 * through initView and then loads through initData, so subclasses can render right after super().
 */
public abstract class BaseView extends LinearLayout {
    protected Context mContext;

    public BaseView(Context context) {
        super(context);
        mContext = context;
        setOrientation(VERTICAL);
        initView();
        initData();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void setViewData(ResponseSectionGet.DataBean data);

    public abstract void onViewPause();

    public abstract void onViewResume();

    public abstract void onViewDestory();
}
