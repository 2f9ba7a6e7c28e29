/*
 * Shows one message: its id comes from the launching intent, the presenter fetches it, and
 * getMessageSuccess fills in the title, time and text views. The picture is loaded with Glide into
 * a custom target, which stretches the ImageView to screen width before showing the drawable.
 * setBitmapToImg is a separate helper. It re-encodes a bitmap, decodes it back in horizontal
 * strips with BitmapRegionDecoder, and redraws them onto one bitmap for an ImageView.
 */
package com.lanlevan.xiaodangrecycle.ui.activity.me;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanlevan.xiaodangrecycle.R;
import com.lanlevan.xiaodangrecycle.base.BaseActivity;
import com.lanlevan.xiaodangrecycle.bean.MessageDetailResponse;
import com.lanlevan.xiaodangrecycle.contract.MessageDetailContract;
import com.lanlevan.xiaodangrecycle.presenter.MessageDetailPresenter;
import com.lanlevan.xiaodangrecycle.util.ScreenUtils;
import com.lanlevan.xiaodangrecycle.util.TimeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter> implements MessageDetailContract.MessageDetailView {

    private LinearLayout vBack;
    private TextView tvTitle;

    private TextView title;
    private TextView time;
    private TextView content;
    private ImageView image;

    /**
     * The id of the message shown, read from the intent in initData.
     */
    private long messageId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail_layout;
    }

    @Override
    protected MessageDetailPresenter loadPresenter() {
        return new MessageDetailPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vBack = (LinearLayout) findViewById(R.id.v_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        title = (TextView) findViewById(R.id.title);
        time = (TextView) findViewById(R.id.time);
        content = (TextView) findViewById(R.id.content);
        image = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void initListener() {
        vBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(R.string.message_center_title);

        // The launching intent must carry extras or getExtras() returns null; if the extras lack
        // the key, getLong gives 0 and that id is requested.
        messageId = getIntent().getExtras().getLong("messageId");
        mPresenter.getMessage(messageId);
    }

    @Override
    protected void requestError() {

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.v_back:
                finish();
                break;
        }
    }

    @Override
    public void getMessageSuccess(MessageDetailResponse baseResponse) {
        if (baseResponse != null) {
            title.setText(baseResponse.getData().getTitle());
            // The creation timestamp is passed to TimeUtils as a string.
            time.setText(TimeUtils.stampToDate(String.valueOf(baseResponse.getData().getGmtCreated())));
            content.setText(baseResponse.getData().getText());

            // Glide.with(this) ties the request to this activity's lifecycle. A SimpleTarget
            // receives the drawable instead of the ImageView, so the view can be resized before
            // the image is set.
            Glide.with(this).load(baseResponse.getData().getPicUrl()).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // The drawable's intrinsic size is used, so any drawable type Glide hands
                    // back (bitmap or animated) is accepted.
                    int imgWidth = resource.getIntrinsicWidth();
                    int imgHeight = resource.getIntrinsicHeight();
                    ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                    layoutParams.width = ScreenUtils.getScreenWidth(getApplicationContext());
                    // The height keeps the picture's aspect ratio, and multiplying before dividing
                    // keeps integer precision: a 600x900 image on a 1080 px wide screen gets 1080
                    // * 900 / 600 = 1620 px. The formula needs a positive intrinsic width.
                    layoutParams.height = layoutParams.width * imgHeight / imgWidth;
                    image.setLayoutParams(layoutParams);
                    image.setImageDrawable(resource);
                }
            });
        }
    }

    @Override
    public void getMessageFail(MessageDetailResponse errorResponse) {
        toast(String.valueOf(errorResponse.getMessage()));
    }

    @Override
    public void illegalFail(String msg) {
        toast(msg);
    }

    // Decodes the bitmap in 3000px high strips and draws them back onto a single bitmap
    private void setBitmapToImg(Bitmap bitmap, ImageView view) {
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // BitmapRegionDecoder reads encoded image data, so the bitmap is first written out as
            // PNG; PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

            Rect rect = new Rect();
            // Passing true lets the decoder keep a reference to the input instead of copying it.
            BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(new ByteArrayInputStream(stream.toByteArray()), true);
            int bitmapWidth = decoder.getWidth();
            int bitmapHeight = decoder.getHeight();
            BitmapFactory.Options options = new BitmapFactory.Options();
            int segement = 3000;

            // n counts full 3000 px strips and m is the leftover height: for a 7500 px tall
            // bitmap, n = 2 and m = 1500.
            int n = bitmapHeight / 3000;
            int m = bitmapHeight % 3000;

            List<Bitmap> bitmapLst = new ArrayList<>();

            // A bitmap shorter than 3000 px is not split, and the original is used as the only
            // strip.
            if (n == 0) {
                bitmapLst.add(bitmap);
            } else {
                for (int i = 0; i < n; i++) {
                    // Strip i covers rows i*3000 to (i+1)*3000 across the full width, so for n = 2
                    // the strips are 0-3000 and 3000-6000.
                    rect.set(0, i * segement, bitmapWidth, (i + 1) * segement);
                    Bitmap bm = decoder.decodeRegion(rect, options);
                    bitmapLst.add(bm);
                }

                // The remainder strip is added only when the height is not a multiple of 3000: for
                // 7500 it covers 6000-7500, and for 6000 it is skipped.
                if (m > 0) {
                    rect.set(0, n * segement, bitmapWidth, bitmapHeight);
                    Bitmap bm = decoder.decodeRegion(rect, options);
                    bitmapLst.add(bm);
                }
            }

            // The output bitmap has the decoder's full width and height, so every strip fits.
            Bitmap combineBm = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(combineBm);

            int top = 0;
            Paint paint = new Paint();

            for (int k = 0; k < bitmapLst.size(); k++) {
                Bitmap bm = bitmapLst.get(k);
                canvas.drawBitmap(bm, 0, top, paint);
                // Each strip is drawn at the running height of the strips before it, so for 7500
                // px they land at 0, 3000 and 6000 with no gaps.
                top += bm.getHeight();
            }

            view.setImageBitmap(combineBm);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
