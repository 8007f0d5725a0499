/*
 * Holds the hot words from CpuContentManager in LiveData for the news tab to observe.
 */
package app.module.main.data.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baidu.mobads.sdk.api.CpuContentManager;
import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

/** The news tab's search hints: the content source's hot words. */
public class NewsViewModel extends ViewModel {
    private final MutableLiveData<List<IBasicCPUData>> hotWords = new MutableLiveData<>();

    public LiveData<List<IBasicCPUData>> getHotWords() {
        return hotWords;
    }

    public void loadHotWords() {
        // LiveData.setValue must run on the main thread, so this is called there; each call
        // replaces the whole list.
        hotWords.setValue(CpuContentManager.getHotWords());
    }
}
