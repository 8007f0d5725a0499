/*
 * Base activity for reward popups: after normal creation it turns off finishing on an outside
 * touch, so a tap outside the window leaves it open.
 */
package app.core.base.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/** Base of the reward popups shown outside the app: a see-through page (its theme) that a touch outside can't close. */
public class BaseRewardPopup extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
    }
}
