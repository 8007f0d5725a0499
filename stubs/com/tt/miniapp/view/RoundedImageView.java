// Stand-in for the mini-app runtime's rounded image view: a plain image view.
package com.tt.miniapp.view;

import android.content.Context;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    public RoundedImageView(Context context) {
        super(context);
    }
}
