package reader.android.fbreader;

import android.app.Activity;

/** A test page whose class name marks it as a novel reader page (ReadingTimer.READER_PACKAGES). */
public class ReaderPage extends Activity {
}
