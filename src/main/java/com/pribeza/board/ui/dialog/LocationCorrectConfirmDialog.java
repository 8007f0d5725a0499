/*
 * Shows the base dialog with the located city in its question; the positive button confirms the
 * city and the negative button asks to locate again.
 */
package com.pribeza.board.ui.dialog;

import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.pribeza.board.model.weather.SelectedCityInfo;

/**
 * Asks whether the located city is right.
 */
public class LocationCorrectConfirmDialog extends AlertDialogFragment {

    public static void show(FragmentManager manager, SelectedCityInfo city, Callback callback) {
        // Joins city and district without a space: "X" and "Y" give "XY".
        String name = TextUtils.isEmpty(city.subCityName) ? city.cityName : city.cityName + city.subCityName;
        show(manager, new LocationCorrectConfirmDialog(), "定位城市", "您当前在" + name + "吗？",
                "是的", "重新定位", callback);
    }
}
