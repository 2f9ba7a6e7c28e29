/*
 * Merges show and hide, ViewPager visibility hints and resume or pause into a single visible
 * state, currentVisibleState, and fires callbacks only when it changes. onFragmentFirstVisible
 * runs once per created view, onFragmentResume, which loads data, runs on each change to visible,
 * and onFragmentPause on each change to hidden. Each change is pushed down to shown child lazy
 * fragments, and a child cannot become visible while its lazy parent is not. Hints that arrive
 * before onActivityCreated are ignored; onActivityCreated then applies the current hint.
 */
package com.lanlevan.xiaodangrecycle.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class BaseLazyLoadFragment extends BaseFragment {
    /**
     * 是否第一次加载数据
     */
    private boolean mIsFirstVisible = true;
    /**
     * 是否已经加载View
     */
    private boolean isViewCreated = false;
    //当前Fragment是否对用户可见
    private boolean currentVisibleState = false;

    // 实现懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //setUserVisibleHint 总在onCreate 方法之前执行
        //不加这一句在oncreate()时 loadData两次！！！！！！！！
        if (!isViewCreated) {
            return;
        }
        // Only real transitions dispatch: a true hint while already visible, or a false one while
        // hidden, does nothing.
        if (isVisibleToUser && !currentVisibleState) {
            dispatchUserVisibleHint(true);
        } else if (!isVisibleToUser && currentVisibleState) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // An off-screen ViewPager page carries a false hint and stays invisible until it is swiped
        // to; a plainly added fragment keeps the default true hint and becomes visible here.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    /**
     * hide/show 时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // BaseFragment's onHiddenChanged skips loadData for this class, so showing the fragment
        // loads data only through the dispatch below.
        super.onHiddenChanged(hidden);
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the first showing, onPause has already set the state to hidden, so resuming with
        // the fragment shown and hinted makes it visible again and reloads data when
        // isResumeRefresh is true.
        if (!mIsFirstVisible) {
            if (!isHidden() && !currentVisibleState && getUserVisibleHint()) {
                if (isResumeRefresh()) {
                    dispatchUserVisibleHint(true, true);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    /**
     * 触发是否显示的事件
     *
     * @param visible true = 显示 false = 隐藏
     */
    private void dispatchUserVisibleHint(boolean visible) {
        dispatchUserVisibleHint(visible, false);
    }

    /**
     * 分发事件到所有分离的子Fragment
     *
     * @param visible
     * @param isResume
     */
    private void dispatchUserVisibleHint(boolean visible, boolean isResume) {
        //避免碎片可见状态初始化问题
        if (visible && isParentInvisible()) return;

        // Repeated dispatches of the same state are ignored, which keeps onFragmentResume and
        // loadData from running twice for one showing.
        if (currentVisibleState == visible) {
            return;
        } else {
            currentVisibleState = visible;
        }
        if (visible) {
            // mIsFirstVisible is reset in onDestroyView, so a fragment whose view is recreated
            // gets onFragmentFirstVisible again.
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            if (!isResume || isResumeRefresh()) {
                onFragmentResume();
            }
            dispatchChildVisibleState(true, isResume);
        } else {
            // Children are hidden before this fragment's own onFragmentPause, while on becoming
            // visible the fragment resumes before its children.
            dispatchChildVisibleState(false, isResume);
            onFragmentPause();
        }
    }

    /**
     * Subclasses return false to skip the reload after the host resumes.
     */
    protected boolean isResumeRefresh() {
        return true;
    }

    /**
     * Fragment变为可见时调用
     */
    public void onFragmentResume() {
        loadData();
    }


    /**
     * 在生命周期{@code onDestroyView()}
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        mIsFirstVisible = true;
    }

    /**
     * Fragment变为不可见时调用
     */
    public void onFragmentPause() {

    }

    /**
     * 只会在{@code Fragment}第一次显示时调用一次，通常在这里做一次性的事
     */
    public void onFragmentFirstVisible() {

    }

    /**
     * 判断父容器是否是隐藏状态
     * <p>
     * 此方法解决滑动+Fragment  时的嵌套问题
     *
     * @return
     */
    private boolean isParentInvisible() {
        Fragment fragment = this.getParentFragment();
        if (fragment instanceof BaseLazyLoadFragment) {
            BaseLazyLoadFragment parentFragment = (BaseLazyLoadFragment) fragment;
            // Reading the parent's state keeps a nested lazy page from loading while the outer
            // page is off-screen.
            return !parentFragment.isSupportVisible();
        } else {
            return false;
        }
    }

    /**
     * 获取当前Fragment是否对用户可见
     */
    private boolean isSupportVisible() {
        return currentVisibleState;
    }


    /**
     * 向它的子Fragment分发
     *
     * @param visible
     * @param isResume
     */
    private void dispatchChildVisibleState(boolean visible, boolean isResume) {
        List<Fragment> childFragments = getChildFragmentManager().getFragments();
        if (!childFragments.isEmpty()) {
            for (Fragment child : childFragments) {
                // Only lazy children that are shown and whose hint is true receive the change, so
                // off-screen pages of a nested pager stay hidden.
                if (child instanceof BaseLazyLoadFragment && !child.isHidden() && child.getUserVisibleHint()) {
                    //分发可见事件
                    ((BaseLazyLoadFragment) child).dispatchUserVisibleHint(visible, isResume);
                }
            }
        }
    }

    /**
     * 加载数据
     */
    @Override
    protected abstract void loadData();
}
