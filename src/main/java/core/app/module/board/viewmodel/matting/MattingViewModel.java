/*
 * Loads one page of a category's matting templates from MattingApi on an IO thread. The result is
 * posted to mattingLiveData on the main thread. Only the latest request is kept. Clearing the view
 * model disposes it, so nothing is posted afterwards.
 */
package core.app.module.board.viewmodel.matting;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pribeza.board.model.matting.MattingBean;

import java.util.List;

import app.remote.MattingApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/** Pages of one category's matting templates, loaded through MattingApi. */
public class MattingViewModel extends ViewModel {

    /** The page last loaded; null when the request failed. */
    public final MutableLiveData<List<MattingBean>> mattingLiveData = new MutableLiveData<>();

    /**
     * The request in flight; the next loadMore disposes it.
     */
    private Disposable loading;

    /** Loads one page; a call made while another is still running replaces it, so one answer comes per burst. */
    public void loadMore(int categoryId, int page, int pageSize) {
        if (loading != null) {
            loading.dispose();
        }
        // Results arrive on the main thread, where setValue must be called; an error posts null.
        loading = MattingApi.getMattingList(categoryId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mattingLiveData::setValue, e -> mattingLiveData.setValue(null));
    }

    @Override
    protected void onCleared() {
        // Stops a late answer from being posted after the view model is cleared.
        if (loading != null) {
            loading.dispose();
        }
    }
}
