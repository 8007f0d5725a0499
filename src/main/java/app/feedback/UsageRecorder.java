/*
 * Measures how long a mini app has been in use and saves the result through UsageRecordManager's
 * store when record() runs. The duration is computed at the moment of the call, so record()
 * belongs at the end of use. Nothing is saved when there is no application context or no app id.
 */
package app.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.entity.AppInfoEntity;

import app.host.feedback.storage.UsageRecordManager;
import app.miniapp.core.RecordTask;
import app.miniapp.core.UsageRecord;

/**
 * @Description: 使用时长记录
 */
public final class UsageRecorder implements RecordTask {

    /**
     * 当前的miniAPP信息
     */
    public final AppInfoEntity appInfo;

    /**
     *  使用开始时间戳，为 0 时时长记为 0
     */
    public final long startTime;

    public UsageRecorder(AppInfoEntity appInfoEntity,long startTime) {
        this.appInfo = appInfoEntity;
        this.startTime = startTime;
    }

    @Override
    public void record() {
        Context context = AppbrandContext.getInst().getApplicationContext();
        // With no context the method logs and returns early, so that session's usage is lost.
        if(context ==  null){
            AppBrandLogger.e("BaseActivityProxy", "recordMiniappUsage context == null");
            return;
        }
        // appId 为空时直接跳过
        if (TextUtils.isEmpty(appInfo.쒜)) {
            return ;
        }



        UsageRecord record = new UsageRecord();
        record.appId = appInfo.쒜;
        record.appKey = appInfo.k;
        record.appName = appInfo.l;
        // Example: startTime 1000 and a current time of 61000 give 60000 ms. A zero startTime
        // gives 0 instead of the full epoch time.
        record.duration = startTime == 0 ? 0 : System.currentTimeMillis() - startTime;
        record.startTime = startTime;

        // 保存使用记录
        UsageRecordManager.getInstance().getStore().save(record);


    }
}
