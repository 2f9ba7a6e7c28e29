/*
 * Fragment counterpart of the activity base. onCreateView inflates the layout once, then on every
 * call runs initView, builds and attaches the presenter, runs initData and initListener and
 * reports the page to SensorUtils. Showing a hidden fragment calls loadData, except in lazy-load
 * subclasses, which trigger loadData themselves. Clicks pass a double-click guard, toasts are
 * muted while detached, and getContext falls back to the application.
 */
package com.lanlevan.xiaodangrecycle.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.lanlevan.xiaodangrecycle.YHApplication;
import com.lanlevan.xiaodangrecycle.mvp.IView;
import com.lanlevan.xiaodangrecycle.util.ClickUtil;
import com.lanlevan.xiaodangrecycle.util.SensorUtils;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Title: BaseFragment
 * Description:抽象基类
 */
public abstract class BaseFragment<P extends BasePresenter> extends TFragment implements IView, View.OnClickListener {

    /**
     * 双击控制开关
     */
    protected boolean isHandleClick = true;
    private boolean mIsFirstVisible = true;
    private boolean isViewCreated = false;
    //当前Fragment是否对用户可见
    private boolean currentVisibleState = false;

    /**
     * 初始化布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    protected View view;

    /**
     * 初始化presenter 加载mvpPresenter
     *
     * @return
     */
    protected abstract P loadPresenter();

    protected P mPresenter;
    //继承FragmentActivity
    protected Activity activity;

    /**
     * 重写getContext方法 getActivity为null时返回Application
     *
     * @return 上下文
     */
    @Override
    public Context getContext() {
        // Calling getContext also refreshes the activity field, which becomes null while the
        // fragment is detached.
        FragmentActivity fragmentActivity = getActivity();
        this.activity = fragmentActivity;
        return fragmentActivity == null ? YHApplication.getInstance() : fragmentActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is reused when onCreateView runs again after onDestroyView, but the init hooks
        // and presenter creation below repeat on every call.
        if (view == null) {
            view = inflater.inflate(getLayoutId(), container, false);
        }
        initView(savedInstanceState);
        // As in the activity, the presenter is attached only after initView, so initData is the
        // first hook that sees it attached.
        mPresenter = loadPresenter();
        initCommonData();
        initData();
        initListener();
        SensorUtils.getInstance().trackFragment();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected abstract void initView(Bundle savedInstanceState);//初始化view

    protected abstract void initData();//初始化数据的操作

    protected abstract void initListener();//初始化监听的操作

    /**
     * 初始化通用事件
     */
    private void initCommonData() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads data every time the fragment is shown after being hidden. A lazy-load fragment
        // reloads through its own visibility dispatch instead, so it loads once per showing.
        if (!hidden && !(this instanceof BaseLazyLoadFragment)) {
            loadData();
        }
    }

    /**
     * 点击回调
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // A click is handled when isHandleClick is false or ClickUtil reports no fast repeat on
        // the same view id; tracking runs regardless.
        if (!isHandleClick || !ClickUtil.isFastDoubleClick(v.getId())) {
            otherViewClick(v);
        }
        // 神策埋点
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected abstract void otherViewClick(View v);


    protected abstract void loadData();

    public void toast(String text) {
        // Toasts are shown only while the fragment is attached to an activity.
        if (getActivity() != null) {
            ToastUtils.show(text);
        }
    }


    public void toast(@StringRes int id) {
        if (getActivity() != null) {
            ToastUtils.show(id);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Routed through the host activity, so when the host extends BaseActivity its
        // startActivity override, with its transition and flag reset, applies.
        getActivity().startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Marks the view as created for this class; lazy subclasses keep their own separate flag.
        isViewCreated = true;
        if (!isHidden()) {
            getUserVisibleHint();
        }
    }
}
