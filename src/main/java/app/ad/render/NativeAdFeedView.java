/*
 * Renders a native ad into a feed card layout. bindView fills the title, description and logo,
 * puts either a platform icon view or a URL-loaded image into the icon slot, and puts either a
 * video view or a large image into the image area. It also stores the root layout and the dislike
 * button in fields, so getClickViews and getDislikeButton only return real views after bindView
 * has run.
 */
package app.ad.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lo.ican.pro.R;

import app.adsdk.common.config.SdkConfig;
import app.adsdk.common.config.SdkConfigManager;
import app.bridge.impl.ImageLoader;
import app.core.base.util.LogUtils;
import sdk.core.base.util.ScreenInfo;
import app.adsdk.nativead.render.base.data.NativeAdData;
import app.adsdk.nativead.render.base.renderer.NativeAdRenderer;

 public class NativeAdFeedView extends NativeAdRenderer {

    public ViewGroup imageArea;
    /**
     * Both stay null until bindView runs; before that, getClickViews returns a list holding one
     * null.
     */
    public View adView, dislikeButton;

    public NativeAdFeedView(int layoutId) {
        super(layoutId);
    }

        @Override
        public int getLayoutId() {
            // Always returns this fixed layout, whatever layoutId was passed to the constructor.
            return R.layout.to_layout_native_ad_feeds;
        }

        @Override
        public List<View> getClickViews() {
            List<View> clickViews = new ArrayList<>();
            // Only the root layout is registered; no child view is added separately.
            clickViews.add(adView);
            return clickViews;
        }

        @Override
        public TextView getCtaView() {
            return null;
        }

        @Override
        public View getDislikeButton() {
            return dislikeButton;
        }

        /**
         * 将NativeAdData所提供的数据绑定到广告布局的View
         *
         * @param context  上下文
         * @param adLayout 广告布局
         * @param adData   广告数据
         */
        @Override
        public void bindView(Context context, View adLayout, NativeAdData adData) {
            adView = adLayout;
            imageArea = adLayout.findViewById(R.id.native_ad_content_image_area);


            dislikeButton = adLayout.findViewById(R.id.btn_dislike);

            TextView titleTxt = adLayout.findViewById(R.id.native_ad_title);
            TextView descTxt = adLayout.findViewById(R.id.native_ad_desc);
            ViewGroup adIcon = adLayout.findViewById(R.id.native_ad_image);
            ImageView logo = adLayout.findViewById(R.id.native_ad_logo);


            SdkConfig config = SdkConfigManager.getConfig();
            // A null config leaves the description layout untouched. Otherwise, when ad choices
            // are not hidden, the description's LEFT_OF rule is set to anchor 0, which points at
            // no view, and it gets a 12dp right margin.
            if (config != null && !config.adChoiceHidden) {
                // The cast assumes the description's parent is a RelativeLayout; any other parent
                // throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) descTxt.getLayoutParams();
                params.addRule(RelativeLayout.LEFT_OF, 0);
                params.rightMargin = ScreenInfo.dpToPx(12.0F);
                descTxt.setLayoutParams(params);
            }


            titleTxt.setText(adData.title());
            descTxt.setText(adData.desc());
            logo.setImageBitmap(adData.icon());


            View adIconView = adData.adIconView();
            // A platform-supplied icon view fills the icon slot. Otherwise a new ImageView is
            // loaded from the ad-choice icon URL when that URL is non-empty, and from the icon
            // image URL when it is empty.
            if (adIconView != null) {
                LogUtils.d("ToNativeRenderStyleDefault", "adIconView != null");
                adIcon.addView(adIconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                ImageView iv = new ImageView(context);
                adIcon.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


                /* 获取广告标识图标地址 */
                if (!TextUtils.isEmpty(adData.adChoiceIconUrl())) {
                    LogUtils.d("ToNativeRenderStyleDefault", "getAdChoiceIconUrl", adData.adChoiceIconUrl());
                    new ImageLoader().load(iv, adData.adChoiceIconUrl());
                } else {
                    LogUtils.d("ToNativeRenderStyleDefault", "getIconImageUrl", adData.iconImageUrl());
                    new ImageLoader().load(iv, adData.iconImageUrl());
                }


            }


            // The width is read during binding; if the image area has not been laid out yet,
            // getWidth passes 0.
            View videoView = adData.createVideoView(context, imageArea, imageArea.getWidth());
            if (videoView != null) {
                // Inflated with a null parent, so the wrapper's root layout params are dropped and
                // the ones given to addView below apply.
                View videoWrapper = LayoutInflater.from(context).inflate(R.layout.to_tt_native_ad_video, null);
                ViewGroup content = videoWrapper.findViewById(R.id.video_lay);
                content.addView(videoView);
                imageArea.addView(videoWrapper, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                /* 获取广告大图地址 */
                ImageView ivImage = new ImageView(context);
                new ImageLoader().load(ivImage, adData.imageUrl());
                // With MATCH_PARENT width and WRAP_CONTENT height, adjusting view bounds lets the
                // image keep its aspect ratio as it fills the area width.
                ivImage.setAdjustViewBounds(true);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ivImage.setLayoutParams(params);
                imageArea.addView(ivImage, params);
            }
        }
    }
