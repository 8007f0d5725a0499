/*
 * Keeps one process-wide OAID string and fills it from the MSA identifier library. init first
 * reports any non-empty cached value. It then starts the library, whose callback stores the
 * identifier it returns and reports it again, so one listener can be called twice.
 */
package ub6b8.ubdb8.sdk;

import android.app.Application;
import android.text.TextUtils;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import app.core.base.util.LogUtils;

public class OaidHelper {
    public static final String TAG = "ToOAIDHelper";
    public static String oaid;

    public static String getOaid() {
        return oaid;
    }

    public static String setOaid(String oaid) {
        OaidHelper.oaid = oaid;
        return OaidHelper.oaid;
    }

    public static void init(Application application, final OnOaidListener listener) {

        // 先回调已缓存的oaid
        if (!TextUtils.isEmpty(getOaid()) && listener != null) {
            listener.onGetOaid(getOaid());
        }


        // The callback acts whatever isSupport says; only a null supplier is skipped. The stored
        // value can be null or empty because the result is not checked before caching or
        // reporting.
        MdidSdkHelper.InitSdk(application, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                if (idSupplier != null) {
                    String oaid = idSupplier.getOAID();
                    LogUtils.debug(TAG, "OnSupport", "oaid=" + oaid);
                    setOaid(oaid);
                    if (listener != null) {
                        listener.onGetOaid(OaidHelper.getOaid());
                    }
                }
            }
        });
    }

    public interface OnOaidListener {
        void onGetOaid(String oaid);
    }
}
