/*
 * Sizes an image view that shows a picture file so that it follows its parent's width after a
 * configuration change. The file path, width scale, BoxPlayInfo and optional linked text view are
 * set through the setters beforehand. onConfigurationChanged uses them to reload a down-sampled
 * bitmap, recompute the view's size and layout params through ViewHelper, and then move the linked
 * text view next to the image. Nothing is resized unless a parent, a non-empty path and a
 * BoxPlayInfo are all present.
 */
package com.mivaro.oneplayer.control.control.own.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.oneplayer.commonutils.control.model.BoxPlayInfo;
import com.mivaro.oneplayer.control.control.own.utils.ViewHelper;
import com.mivaro.oneplayer.utils.ImageUtils;

import java.lang.ref.WeakReference;

@SuppressLint("AppCompatCustomView")
public class LogoView extends ImageView {
    private String filePath;
    private double widthScale;
    private BoxPlayInfo boxPlay;
    private boolean hasMUrl;
    /**
     * Held weakly so this view does not keep the text view alive after it leaves the layout; get()
     * may return null, and the resize task checks for that.
     */
    private WeakReference<TextView> pMUrlView;

    public LogoView(Context context) {
        super(context);
    }

    public LogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        final ViewGroup viewGroup = (ViewGroup) getParent();
        if (viewGroup != null && !TextUtils.isEmpty(filePath) && boxPlay != null) {
            // The resize runs 200 ms after the change and reads the parent's measured size at that
            // moment, not at the moment of the change.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    int parentWidth = viewGroup.getMeasuredWidth();
                    int parentHeight = viewGroup.getMeasuredHeight();

                    int widthAndHeight[] = ImageUtils.getBitmapSize(filePath);
                    int bitMapWidth = widthAndHeight[0];
                    int bitMapHeight = widthAndHeight[1];

                    int width = bitMapWidth;
                    // A widthScale of zero or less keeps the bitmap's own width. A positive scale
                    // takes that fraction of the parent: a 1000 px parent at 0.1 gives 100.
                    if (widthScale > 0) {
                        width = (int) (parentWidth * widthScale);
                    }
                    // Returning when the file has no readable width avoids a division by zero
                    // below and leaves the current image and layout untouched.
                    if (bitMapWidth == 0) {
                        return;
                    }
                    // Height keeps the picture's aspect ratio: a 400x200 file at width 100 gives
                    // 100*200/400 = 50, with integer division truncating any remainder.
                    int height = width * bitMapHeight / bitMapWidth;

                    setImageBitmap(ImageUtils.getSmallBitmap(filePath, width, height));
                    setLayoutParams(ViewHelper.createLayoutParams(viewGroup, width, height, parentWidth, parentHeight, boxPlay));

                    if (hasMUrl && pMUrlView != null && pMUrlView.get() != null) {
                        // The parent is looked up again here instead of reusing the captured
                        // viewGroup, so the position is computed against the view's current
                        // parent.
                        ViewHelper.updateMStationUrlPosition((ViewGroup) getParent(), true, LogoView.this, pMUrlView.get());
                    }
                }
            }, 200);
        }
    }

    public void setBoxPlay(BoxPlayInfo boxPlay) {
        this.boxPlay = boxPlay;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHasMUrl(boolean hasMUrl) {
        this.hasMUrl = hasMUrl;
    }

    public void setPMUrlView(TextView pMUrlView) {
        this.pMUrlView = new WeakReference<>(pMUrlView);
    }

    public void setWidthScale(double widthScale) {
        this.widthScale = widthScale;
    }
}
