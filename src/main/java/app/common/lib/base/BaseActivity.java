/*
 * Runs page setup in onCreate in a fixed order: layout, view binding, initView, then onInit, each
 * given the saved state. Subscriptions handed to start are held until onDestroy clears them.
 */
package app.common.lib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The app's base page: sets the layout that {@link #getLayoutId()} (or {@link #getLayoutResId()}) names, binds its
 * views, then calls the {@link #initView(Bundle)} and {@link #onInit(Bundle)} hooks. What it is given through
 * {@link #start(Disposable)} is disposed when the page is destroyed.
 */
public class BaseActivity extends AppCompatActivity {
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Subclasses may override either this or getLayoutResId; by default both yield 0.
     */
    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return 0;
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        // 0 means no layout: content and binding are skipped, but both hooks still run.
        if (layoutId != 0) {
            setContentView(layoutId);
            ButterKnife.bind(this);
        }
        initView(savedInstanceState);
        onInit(savedInstanceState);
    }

    public void initView(@Nullable Bundle savedInstanceState) {
    }

    public void onInit(@Nullable Bundle savedInstanceState) {
    }

    public void start(Disposable disposable) {
        disposables.add(disposable);
    }

    public void finishPage() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Clearing disposes every held subscription before the page is torn down.
        disposables.clear();
        super.onDestroy();
    }
}
