package app.framework.ui;

import androidx.fragment.app.FragmentActivity;

/** The activity a mini app's page runs in. */
public class HostActivity extends FragmentActivity {
}
