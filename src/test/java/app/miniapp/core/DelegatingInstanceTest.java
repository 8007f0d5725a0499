/*
 * Checks that DelegatingInstance forwards a data change to its observers and replays the stored
 * data when asked for it by int type or by string key.
 */
package app.miniapp.core;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.tt.miniapphost.process.data.CrossProcessDataEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DelegatingInstanceTest {

    @Test
    public void observersGetChangesAndRequestedData() {
        final List<String> seen = new ArrayList<>();
        DelegatingInstance notifier = DelegatingInstance.getInstance();
        // Records each callback as type:value, or type:null when the entity is null.
        notifier.addObserver((type, entity) -> seen.add(type + ":" + (entity == null ? null : entity.data.getString("v"))));
        Bundle data = new Bundle();
        data.putString("v", "x");
        notifier.notifyDataChanged(2, new CrossProcessDataEntity(data));
        notifier.requestData(2);
        notifier.requestDataByKey("2");
        // Type 3 and key "none" have no stored data; the expected list holds three entries, one
        // change plus two requests for type 2, so these two notify nothing.
        notifier.requestData(3);
        notifier.requestDataByKey("none");
        assertEquals("[2:x, 2:x, 2:x]", seen.toString());
    }
}
