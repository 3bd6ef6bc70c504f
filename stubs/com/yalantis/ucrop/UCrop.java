/*
 * Stand-in for uCrop (com.yalantis.ucrop.UCrop, not served by any registry): builds the request
 * for the crop activity (source, destination, aspect ratio, max size), starts it for a result,
 * and reads the cropped image's Uri back from the result.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class UCrop {

    public static final int REQUEST_CROP = 69;

    static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    private final Intent mCropIntent = new Intent();
    private final Bundle mCropBundle = new Bundle();

    private UCrop(Uri source, Uri destination) {
        mCropBundle.putParcelable(EXTRA_INPUT_URI, source);
        mCropBundle.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        mCropBundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
        mCropBundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        mCropBundle.putInt(EXTRA_MAX_SIZE_X, width);
        mCropBundle.putInt(EXTRA_MAX_SIZE_Y, height);
        return this;
    }

    /** The options style the crop screen's bars; this one has no UI, so they change nothing. */
    public UCrop withOptions(Options options) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        mCropIntent.setClass(activity, UCropActivity.class);
        mCropIntent.putExtras(mCropBundle);
        activity.startActivityForResult(mCropIntent, requestCode);
    }

    /** The cropped image's Uri from the crop activity's result, or null. */
    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Bar colours and JPEG quality; the result is a PNG (the app's destination is a .png file). */
    public static class Options {

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setActiveWidgetColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setCompressionQuality(int compressQuality) {
        }
    }
}
