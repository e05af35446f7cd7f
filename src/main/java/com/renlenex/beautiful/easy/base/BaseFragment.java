/*
 * Gives each pager page the same view lifecycle that AdActivity gives a screen. onCreateView binds
 * the views and optionally registers with EventBus before initViews, and onDestroyView reverses
 * both. Because these steps follow the view rather than the fragment, a page whose view is
 * destroyed and later recreated binds and registers again each time. hasSubscribers is public and
 * static so that AdActivity can apply the same check.
 */
package com.renlenex.beautiful.easy.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * A page of the main pager: inflates getLayoutId, binds its views, registers its EventBus subscribers, and calls
 * initViews once the views exist.
 */
public abstract class BaseFragment extends Fragment {
    protected AppCompatActivity activity;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached. This stores the host for
        // subclasses to use as a Context.
        activity = (AppCompatActivity) requireActivity();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        if (hasSubscribers(getClass())) {
            EventBus.getDefault().register(this);
        }
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters only what onCreateView registered, so pages without subscribers skip the
        // call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
    }

    public static boolean hasSubscribers(Class<?> type) {
        // getDeclaredMethods covers the class's own methods, public or not, but not inherited
        // ones; a subscriber declared only in a parent class is not counted here.
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }
}
