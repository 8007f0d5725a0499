/*
 * Inflates the layout, binds views and runs three setup hooks each time the view is created, then
 * tracks showing. onResume and onHiddenChanged both lead to show, which fires onFirstShow once per
 * fragment instance and onVisible every time. View bindings are released with the view;
 * subscriptions from addDisposable last until the fragment itself is destroyed.
 */
package app.common.lib.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The app's base fragment: inflates {@link #getLayoutId()}, binds its views, then calls {@link #onViewCreated(View)},
 * {@link #initView(View)} and {@link #loadData()}. {@link #onFirstShow()} runs the first time the page shows and
 * {@link #onVisible()} each time it shows.
 */
public class BaseFragment extends Fragment {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private Unbinder unbinder;
    /**
     * Kept on the instance, not the view, so onFirstShow still runs only once when the view is
     * rebuilt.
     */
    private boolean shown;

    public int getLayoutId() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // Returning null leaves the fragment without a view, so the framework skips onViewCreated
        // and no binding or hooks run.
        return layoutId == 0 ? null : inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        onViewCreated(view);
        initView(view);
        loadData();
    }

    public void onViewCreated(View view) {
    }

    public void initView(View view) {
    }

    public void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden behind a sibling does not count as shown;
        // onHiddenChanged covers the later reveal.
        if (!isHidden()) {
            show();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The isResumed check stops an unhide that happens while the fragment is not resumed from
        // firing onVisible; onResume fires it later.
        if (!hidden && isResumed()) {
            show();
        }
    }

    private void show() {
        if (!shown) {
            shown = true;
            onFirstShow();
        }
        onVisible();
    }

    public void onFirstShow() {
    }

    public void onVisible() {
    }

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
