/*
 * Ad SDK stand-in: the page a full-screen ad shows on, a solid box with the word AD and a close button.
 */
package core.sdk.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pribeza.board.R;

public class AdScreenActivity extends Activity {
    public static final String EXTRA_AD = "ad_id";
    private FullScreenAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id = getIntent().getIntExtra(EXTRA_AD, 0);
        ad = FullScreenAd.LIVE.get(id);
        FullScreenAd.LIVE.remove(id);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(0x30, 0x3f, 0x9f));
        TextView text = new TextView(this);
        text.setId(R.id.ad_content);
        text.setText("AD");
        text.setTextColor(Color.WHITE);
        text.setTextSize(48);
        text.setGravity(Gravity.CENTER);
        root.addView(text, new FrameLayout.LayoutParams(-1, -1));
        Button close = new Button(this);
        close.setId(R.id.ad_close);
        close.setText("Close");
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad != null) ad.onClicked();
            }
        });
        if (ad == null) {
            finish();
        } else {
            ad.shown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            ad.closed();
            ad = null;
        }
    }
}
