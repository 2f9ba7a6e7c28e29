package com.lanlevan.xiaodangrecycle.base;

import androidx.fragment.app.Fragment;

/**
 * The app's root fragment type, under BaseFragment.
 */
public abstract class TFragment extends Fragment {
    private boolean destroyed;

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * True once the fragment is destroyed or no longer has its activity.
     */
    public boolean isDestroyed() {
        return destroyed || getActivity() == null;
    }
}
