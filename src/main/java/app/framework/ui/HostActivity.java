package app.framework.ui;

import android.app.Activity;

/** The activity a mini app's page runs in. */
public class HostActivity extends Activity {
}
