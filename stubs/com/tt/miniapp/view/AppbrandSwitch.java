// Stand-in for the mini-app runtime's switch: a plain switch whose user toggle an interceptor may refuse.
package com.tt.miniapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class AppbrandSwitch extends Switch {
    private ToggleInterceptor interceptor;

    public AppbrandSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToggleInterceptor(ToggleInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void toggle() {
        if (interceptor == null || !interceptor.intercept()) {
            super.toggle();
        }
    }

    public interface ToggleInterceptor {
        /** True to refuse the toggle. */
        boolean intercept();
    }
}
