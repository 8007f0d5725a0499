package com.pribeza.board.v_x_b.a_x_b;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.pribeza.board.R;
import com.pribeza.board.ui.widget.CommonHeaderView;

import java.io.File;

import app.common.lib.base.BaseActivity;
import app.common.lib.util.StatusBarUtils;
import app.common.lib.util.UriUtils;

/**
 * @description: 通用图片预览activity
 */
public class PhotoViewActivity extends BaseActivity {

    public static final String EXTRA_FILE_PATH = "FILE_PATH";

    @BindView(R.id.tool_bar) public CommonHeaderView mHeaderView;
    @BindView(R.id.photo_view) public PhotoView      mPhotoView;

    /**
     * The file path goes in the intent extra and is read back in initView.
     */
    public static void launch(Activity context, String filePath) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra(PhotoViewActivity.EXTRA_FILE_PATH, filePath);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initView(@Nullable Bundle initParams) {
        super.initView(initParams);

        StatusBarUtils.fitHeader(this, mHeaderView);
        mHeaderView.setOnIconClickListener(new CommonHeaderView.OnIconClickListener() {
            @Override
            public void onIconClick(View v) {
                finish();
            }
        });

        // The extra must be present. A null path makes new File throw NullPointerException.
        String filePath = getIntent().getStringExtra(EXTRA_FILE_PATH);
        File file = new File(filePath);

        // The file is turned into a URI with the ".fileprovider" suffix before it is shown.
        Uri uri = UriUtils.getUri(this, file, ".fileprovider");
        mPhotoView.setImageURI(uri);
    }
}
