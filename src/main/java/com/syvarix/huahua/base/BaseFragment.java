package com.syvarix.huahua.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.syvarix.huahua.utils.C;

/**
 * Base for the main screen's tabs. The view is built and bound the way BaseActivity does it:
 * root view, C.setRootView, ButterKnife.bind, then initView and operation.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createRootView(inflater, container, savedInstanceState);
        C.setRootView(view);
        ButterKnife.bind(this, view);
        initView();
        operation();
        return view;
    }

    public abstract View createRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void operation();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
