// Stand-in for the mini-app runtime: data handed between the host and the mini app.
package com.tt.miniapphost.process.data;

import android.os.Bundle;

public class CrossProcessDataEntity {
    public final Bundle data;

    public CrossProcessDataEntity(Bundle data) {
        this.data = data;
    }
}
