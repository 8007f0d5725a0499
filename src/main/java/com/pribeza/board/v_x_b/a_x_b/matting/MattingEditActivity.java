/*
 * Turns a user photo and a template into one composed picture in a single background chain started
 * in initView. The chain uploads the photo to an address signed through ApiClient, passes that
 * address to MattingApi.getPortraitSegment, downloads the template and the returned cut-out, draws
 * the cut-out onto the template and writes a JPEG under the app's files directory. On success the
 * use is reported, the result page opens with the saved path and this page finishes. A failure at
 * any step shows one toast and also finishes, so the page never stays open once the chain ends.
 */
package com.pribeza.board.v_x_b.a_x_b.matting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.pribeza.board.R;
import com.pribeza.board.model.matting.MattingBean;
import com.pribeza.board.model.matting.MattingTabItem;
import com.pribeza.board.ui.widget.CommonHeaderView;
import com.pribeza.board.v_x_b.a_x_b.PicResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import app.analytics.event.PageEventNames;
import app.bridge.impl.ImageLoader;
import app.common.lib.base.BaseActivity;
import app.common.lib.util.ToastUtils;
import app.remote.MattingApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sdk.net.api.ApiClient;
import sdk.net.api.CosSignResult;

/**
 * Puts the portrait of the picked photo on the chosen template: uploads the photo, asks the backend for the
 * cut-out, draws it onto the template, saves the picture and opens the result page.
 */
public class MattingEditActivity extends BaseActivity {

    public static final String EXTRA_BEAN = "INTENT_KEY_BEAN";
    public static final String EXTRA_IMAGE_PATH = "INTENT_KEY_IMAGE_PATH";

    /**
     * One client serves the upload and both downloads.
     */
    private final OkHttpClient http = new OkHttpClient();

    /** Opens the editor with the template at listIndex; this screen needs neither the tabs nor the category. */
    public static void start(Activity activity, ArrayList<MattingTabItem> tabList, int categoryId,
                             ArrayList<MattingBean> mattingList, int listIndex, String imagePath) {
        Intent intent = new Intent(activity, MattingEditActivity.class);
        // listIndex must be a valid index into mattingList or get throws before the editor opens;
        // only this template and the photo path travel in the intent.
        intent.putExtra(EXTRA_BEAN, mattingList.get(listIndex));
        intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_matting_edit;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        MattingBean bean = getIntent().getParcelableExtra(EXTRA_BEAN);
        String photo = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        CommonHeaderView header = findViewById(R.id.header_view);
        header.setTitle(bean.title);
        header.setOnIconClickListener(v -> finish());
        // The picked photo is shown at once while the chain runs.
        ImageLoader.getInstance().load(this, photo, null, findViewById(R.id.iv_photo));

        // Upload, segment request, downloads and drawing all run off the main thread; only the two
        // subscribe callbacks run on the main thread.
        start(Observable.fromCallable(() -> upload(photo))
                .flatMap(MattingApi::getPortraitSegment)
                .observeOn(Schedulers.io())
                .map(result -> compose(bean.imgUrl, result.imgUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(picture -> {
                    // The report's result and errors are not observed, so it never delays opening
                    // the result page.
                    MattingApi.reportFaceSegmentConfUse(bean.id).subscribe();
                    PicResultActivity.startSelf(this, bean.title, picture, PageEventNames.CLICK_SHARE);
                    finish();
                }, e -> {
                    ToastUtils.show(getString(R.string.matting_edit_failed));
                    finish();
                }));
    }

    /** Sends the photo to the upload target that the backend signs for; its address comes back. */
    private String upload(String path) throws IOException {
        // A new signature is fetched for each upload; a null result ends the chain with an
        // IOException and so with the failure toast.
        CosSignResult sign = ApiClient.getCosSign();
        if (sign == null) {
            throw new IOException("no upload sign");
        }
        File file = new File(path);
        // The upload address is the signed base with the file's own name appended, and that same
        // address is what the chain passes on.
        String url = sign.data.optString("uploadUrl") + file.getName();
        Request request = new Request.Builder().url(url).header("Authorization", sign.data.optString("authorization"))
                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        // try-with-resources closes the response whether the check passes or throws; any status
        // outside 200-299 becomes an IOException.
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("upload refused: " + response.code());
            }
        }
        return url;
    }

    /** Draws the cut-out onto the template, standing on its bottom edge, centred, at most 2/3 of its height. */
    private String compose(String templateUrl, String cutoutUrl) throws IOException {
        // Copied to a mutable ARGB_8888 bitmap because a Canvas can only draw into a mutable one.
        Bitmap picture = download(templateUrl).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap cutout = download(cutoutUrl);
        // Scale is the smaller of fit-to-width and fit-to-two-thirds-height. Example: template
        // 900x1200, cut-out 600x1000 gives min(1.5, 800/1000 = 0.8) = 0.8, so the cut-out is drawn
        // at 480x800.
        float scale = Math.min(picture.getWidth() / (float) cutout.getWidth(),
                picture.getHeight() * 2f / 3 / cutout.getHeight());
        float w = cutout.getWidth() * scale;
        float h = cutout.getHeight() * scale;
        // Continuing the example: left (900-480)/2 = 210, top 1200-800 = 400, right 690, bottom
        // 1200, so the cut-out is centred and rests on the bottom edge.
        RectF target = new RectF((picture.getWidth() - w) / 2, picture.getHeight() - h,
                (picture.getWidth() + w) / 2, picture.getHeight());
        // A null source rect draws the whole cut-out scaled into target; the filter flag smooths
        // that scaling.
        new Canvas(picture).drawBitmap(cutout, null, target, new Paint(Paint.FILTER_BITMAP_FLAG));
        // A millisecond time name gives each result its own file in the matting folder, and mkdirs
        // creates the folder on first use.
        File file = new File(getFilesDir(), "matting/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the saved path is what the result page receives.
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private Bitmap download(String url) throws IOException {
        try (Response response = http.newCall(new Request.Builder().url(url).build()).execute()) {
            // A failed HTTP status and a body that does not decode both end as the same
            // IOException.
            Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
            if (bitmap == null) {
                throw new IOException("no picture at " + url);
            }
            return bitmap;
        }
    }
}
