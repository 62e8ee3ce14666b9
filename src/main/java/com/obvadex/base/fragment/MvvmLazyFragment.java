/*
 * Base fragment that builds its binding by reflection and attaches its view model with itself as
 * the page view. Visibility arrives by two paths, onResume and setUserVisibleHint. Both go through
 * dispatchVisible, which is the only place the lazy flag is set. Subclasses override onLazyLoad or
 * onVisible to replace the default hooks, or lazyLoad and onResumeData to keep them.
 */
package com.obvadex.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.obvadex.base.viewmodel.MvmBaseViewModel;

import java.lang.reflect.ParameterizedType;

/**
 * Inflates the layout into the binding named by the first type argument and attaches the view
 * model. The first time the page is both resumed and visible onLazyLoad (lazyLoad) runs, then
 * onVisible (onResumeData) runs on every show.
 */
public abstract class MvvmLazyFragment<V extends ViewDataBinding, VM extends MvmBaseViewModel> extends Fragment {
    public V mDataBinding;
    public V dataBinding;
    public VM viewModel;
    private boolean lazyLoaded;

    public abstract int getLayoutId();

    public abstract VM createViewModel();

    public int getBindingVariable() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        // Reads the first type argument of the direct superclass. The concrete fragment must
        // therefore extend this class directly and name a real binding class, and that class needs
        // a public constructor taking the root View.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            mDataBinding = dataBinding = (V) type.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        viewModel = createViewModel();
        viewModel.attachUi(this);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint is true by default, so a fragment outside a pager dispatches on every resume.
        if (getUserVisibleHint()) {
            dispatchVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may set the hint before the fragment resumes. In that case onResume dispatches
        // instead, so each show is reported once.
        if (isVisibleToUser && isResumed()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        if (!lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
        }
        onVisible();
    }

    public void onLazyLoad() {
        lazyLoad();
    }

    public void lazyLoad() {
    }

    public void onVisible() {
        onResumeData();
    }

    public void onResumeData() {
    }

    public Context getHostContext() {
        return getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that a fragment whose view is rebuilt runs its lazy load again against the new
        // binding.
        lazyLoaded = false;
        viewModel.detachUi();
    }
}
