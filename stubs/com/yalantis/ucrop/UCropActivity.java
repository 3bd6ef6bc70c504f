/*
 * Stand-in for uCrop's crop screen (com.yalantis.ucrop.UCropActivity, not served by any
 * registry): started by UCrop.start for a result, it crops the source image at once, without UI,
 * to the largest centred rectangle of the requested aspect ratio, scales it down to the max
 * result size, writes the destination as PNG and finishes with RESULT_OK and the destination Uri.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final String TAG = "UCropActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(source, destination,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            Log.e(TAG, "Cannot crop " + source, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Uri source, Uri destination, float ratioX, float ratioY,
                      int maxWidth, int maxHeight) throws IOException {
        if (source == null || destination == null) throw new IOException("source or destination missing");

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) throw new IOException("not an image");

        // The crop size in the source's pixels decides how far decoding may subsample.
        int[] size = cropSize(options.outWidth, options.outHeight, ratioX, ratioY);
        int sampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (size[0] / (sampleSize * 2) >= maxWidth && size[1] / (sampleSize * 2) >= maxHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) throw new IOException("cannot decode");

        size = cropSize(bitmap.getWidth(), bitmap.getHeight(), ratioX, ratioY);
        Bitmap cropped = Bitmap.createBitmap(bitmap,
                (bitmap.getWidth() - size[0]) / 2, (bitmap.getHeight() - size[1]) / 2, size[0], size[1]);

        if (maxWidth > 0 && maxHeight > 0 && (size[0] > maxWidth || size[1] > maxHeight)) {
            float scale = Math.min((float) maxWidth / size[0], (float) maxHeight / size[1]);
            cropped = Bitmap.createScaledBitmap(cropped,
                    Math.max(1, Math.round(size[0] * scale)), Math.max(1, Math.round(size[1] * scale)), true);
        }

        OutputStream out = getContentResolver().openOutputStream(destination);
        if (out == null) throw new IOException("cannot write " + destination);
        try {
            if (!cropped.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("cannot compress");
        } finally {
            out.close();
        }
    }

    /** Width and height of the largest rectangle of ratioX:ratioY inside width x height. */
    private static int[] cropSize(int width, int height, float ratioX, float ratioY) {
        if (ratioX <= 0 || ratioY <= 0) return new int[]{width, height};
        float ratio = ratioX / ratioY;
        int w = width;
        int h = Math.round(width / ratio);
        if (h > height) {
            h = height;
            w = Math.round(height * ratio);
        }
        return new int[]{Math.max(1, Math.min(w, width)), Math.max(1, Math.min(h, height))};
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot read " + uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
