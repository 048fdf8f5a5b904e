/*
 * Runs data() only when two flags are both true: isPrepared, set once the view exists, and
 * isVisible, set from the user-visible hint. Both onViewCreated and setUserVisibleHint call
 * lazyLoad, so whichever of the two arrives second triggers the load. isPrepared is never cleared,
 * so data() runs again each time the hint turns true after the view exists.
 */
package com.mitebex.ldd.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Fragment that inflates layoutResId(), hands the view to initFm, and calls data() once the view
 * exists and the fragment is visible to the user.
 */
public abstract class BaseLazyFragment extends Fragment {
    protected Activity context;
    private boolean isVisible;
    private boolean isPrepared;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the host activity; requireActivity does not throw here because the fragment is
        // already attached.
        this.context = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(layoutResId(), container, false);
        initFm(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            lazyLoad();
        } else {
            // Runs on every false hint, even before the view has been created.
            onInvisible();
        }
    }

    private void lazyLoad() {
        if (isPrepared && isVisible) {
            data();
        }
    }

    protected abstract int layoutResId();

    protected abstract void initFm(View rootView);

    protected abstract void data();

    protected abstract void onInvisible();
}
