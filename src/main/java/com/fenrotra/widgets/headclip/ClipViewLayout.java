/*
 * Decodes a picture from a Uri and shows it through an ImageView that is placed by one Matrix. The
 * user can drag and pinch the picture beneath an overlay that dims everything except a centred
 * square. clip() cuts that square out of the decoded bitmap. setImageSrc loads at once, or, if the
 * view is not yet measured, parks the Uri until onSizeChanged. Every move and every scale edits
 * mMatrix and then passes through applyMatrix, which pushes the image back over the frame. One
 * lock on mMatrix guards both the matrix and mBitmap for clip().
 */
package com.fenrotra.widgets.headclip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪控件: the image can be moved and pinch-scaled under a centred square frame;
 * clip() returns the part of the image inside the frame.
 */
public class ClipViewLayout extends FrameLayout {

    private static final String TAG = "ClipViewLayout";

    private final ImageView mImageView;
    private final ClipFrameView mFrameView;
    private final ScaleGestureDetector mScaleDetector;

    private final Matrix mMatrix = new Matrix();
    private Bitmap mBitmap;
    /**
     * Holds the Uri when setImageSrc runs before the view has a size; onSizeChanged uses it and
     * clears it.
     */
    private Uri mPendingUri;

    /** Distance from the frame to the view's sides. */
    private final int mFramePadding;
    /** Scale at which the image just covers the frame; moving and scaling keep it covered. */
    private float mMinScale = 1f;
    /**
     * Last centroid of the fingers and the number of fingers it was averaged over. The count is 0
     * after a gesture ends, so the next touch starts fresh.
     */
    private float mLastX;
    private float mLastY;
    private int mLastPointerCount;

    public ClipViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 30dp in pixels, for example 90 on a density-3 screen.
        mFramePadding = (int) (30 * context.getResources().getDisplayMetrics().density);

        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.MATRIX);
        // Added first, so the frame overlay added next draws above the image. The MATRIX scale
        // type lets mMatrix alone decide where the image goes.
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mFrameView = new ClipFrameView(context);
        addView(mFrameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point keeps the spot between the fingers in place while
                // the image grows or shrinks.
                postScale(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /**
     * Loads the image of the Uri (file or content). Before the first layout the load waits until
     * the view has its size.
     */
    public void setImageSrc(Uri uri) {
        if (uri == null) return;
        // Decoding needs the view's size, both for the sample size and for the fit, so a zero size
        // defers the load.
        if (getWidth() == 0 || getHeight() == 0) {
            mPendingUri = uri;
            return;
        }
        loadImage(uri);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPendingUri != null && w > 0 && h > 0) {
            final Uri uri = mPendingUri;
            mPendingUri = null;
            // Posted so that the decode and setImageBitmap run after the current layout pass
            // instead of inside onSizeChanged.
            post(new Runnable() {
                @Override
                public void run() {
                    loadImage(uri);
                }
            });
        }
    }

    private void loadImage(Uri uri) {
        Bitmap bitmap = decode(uri, getWidth(), getHeight());
        if (bitmap == null) {
            Log.e(TAG, "Cannot decode " + uri);
            return;
        }
        synchronized (mMatrix) {
            mBitmap = bitmap;
            RectF frame = getFrameRect();
            // Fit the view, but never smaller than the frame.
            float fit = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            // Example: a 1080x1920 view at density 3 has a 900px frame at (90,510). For a
            // 2000x1500 bitmap, fit is min(0.54,1.28)=0.54 and mMinScale is max(0.45,0.6)=0.6, so
            // the scale is 0.6.
            mMinScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            float scale = Math.max(fit, mMinScale);
            mMatrix.reset();
            mMatrix.postScale(scale, scale);
            // Centres the scaled image. In the example above, the 1200x900 image moves by
            // (-60,510), so it exactly spans the frame's height.
            mMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                    (getHeight() - bitmap.getHeight() * scale) / 2f);
        }
        mImageView.setImageBitmap(bitmap);
        applyMatrix();
    }

    /**
     * Decodes with the largest power-of-two inSampleSize that keeps the image at least as large
     * as the view.
     */
    private Bitmap decode(Uri uri, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions. The stream is opened a second time for the
        // real decode because the first pass has consumed it.
        options.inJustDecodeBounds = true;
        InputStream in = null;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.e(TAG, "Cannot open " + uri, e);
            return null;
        } finally {
            closeQuietly(in);
        }
        // A zero or negative size means the stream is not a decodable image.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;

        int sampleSize = 1;
        // Example: a 4000x3000 image for a 1080x1080 view gets a sample size of 2, giving
        // 2000x1500; 4 would give a width of 1000, below 1080. For a 1080x1920 view the sample
        // size stays 1, since 1500 < 1920.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        try {
            in = getContext().getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            Log.e(TAG, "Cannot open " + uri, e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(InputStream in) {
        if (in == null) return;
        try {
            in.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even with no image, so the gesture stays with this view.
        if (mBitmap == null) return true;
        // The detector sees every event first and scales through postScale. The move below runs on
        // the same events, so a pinch can also pan.
        mScaleDetector.onTouchEvent(event);

        // Moves follow the centre of the fingers; a change of finger count restarts the move.
        int count = event.getPointerCount();
        float x = 0;
        float y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // Adding or lifting a finger makes the centroid jump. Resetting the last point keeps that
        // jump from turning into a move.
        if (count != mLastPointerCount) {
            mLastX = x;
            mLastY = y;
            mLastPointerCount = count;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                postTranslate(x - mLastX, y - mLastY);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A count of 0 makes the next gesture's first event set a new start point.
                mLastPointerCount = 0;
                break;
        }
        return true;
    }

    private void postScale(float factor, float focusX, float focusY) {
        synchronized (mMatrix) {
            float[] values = new float[9];
            mMatrix.getValues(values);
            // The matrix only ever receives uniform scales and translations, so MSCALE_X is the
            // current zoom.
            float scale = values[Matrix.MSCALE_X];
            // Clamps the factor so the zoom stops at mMinScale. At a zoom of 0.7, a factor of 0.8
            // would give 0.56, so the factor becomes 0.6/0.7 ≈ 0.857.
            if (scale * factor < mMinScale) {
                factor = mMinScale / scale;
            }
            mMatrix.postScale(factor, factor, focusX, focusY);
        }
        applyMatrix();
    }

    private void postTranslate(float dx, float dy) {
        synchronized (mMatrix) {
            mMatrix.postTranslate(dx, dy);
        }
        applyMatrix();
    }

    /** Pulls the image back so that it always covers the frame, then shows the matrix. */
    private void applyMatrix() {
        synchronized (mMatrix) {
            if (mBitmap != null) {
                RectF image = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
                mMatrix.mapRect(image);
                RectF frame = getFrameRect();
                float dx = 0;
                float dy = 0;
                // Example: image.left 120 against frame.left 90 gives dx = -30. The zoom never
                // falls below mMinScale, so the image is at least as large as the frame and at
                // most one side per axis needs correcting.
                if (image.left > frame.left) dx = frame.left - image.left;
                if (image.right < frame.right) dx = frame.right - image.right;
                if (image.top > frame.top) dy = frame.top - image.top;
                if (image.bottom < frame.bottom) dy = frame.bottom - image.bottom;
                mMatrix.postTranslate(dx, dy);
            }
            // Holding the lock here keeps clip() from reading the matrix between a move and its
            // correction.
            mImageView.setImageMatrix(new Matrix(mMatrix));
        }
        mImageView.invalidate();
    }

    /** The centred square frame, in this view's coordinates. */
    private RectF getFrameRect() {
        // The short side less the padding on both sides, for example 1080 - 2*90 = 900. A view too
        // small for the padding uses its full short side.
        float side = Math.min(getWidth(), getHeight()) - 2 * mFramePadding;
        if (side <= 0) side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    /**
     * Returns the part of the image inside the frame, at the decoded image's resolution, or null
     * when no image is loaded. Safe to call off the main thread.
     */
    public Bitmap clip() {
        Bitmap bitmap;
        Matrix inverse = new Matrix();
        RectF rect = getFrameRect();
        synchronized (mMatrix) {
            bitmap = mBitmap;
            if (bitmap == null) return null;
            mMatrix.invert(inverse);
        }
        // Maps the frame from view pixels into bitmap pixels. With scale 0.6 and offset (-60,510),
        // the frame (90,510)-(990,1410) becomes (250,0)-(1750,1500), a 1500px square.
        inverse.mapRect(rect);
        // Rounding and clamping keep the rectangle inside the bitmap, so createBitmap receives
        // valid bounds.
        int left = Math.max(0, Math.round(rect.left));
        int top = Math.max(0, Math.round(rect.top));
        int right = Math.min(bitmap.getWidth(), Math.round(rect.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(rect.bottom));
        if (right - left <= 0 || bottom - top <= 0) return null;
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    /** Dims everything outside the frame and draws the frame's border. */
    private class ClipFrameView extends View {
        private final Paint mShadePaint = new Paint();
        private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        ClipFrameView(Context context) {
            super(context);
            mShadePaint.setColor(Color.parseColor("#99000000"));
            mShadePaint.setStyle(Paint.Style.FILL);
            mBorderPaint.setColor(Color.WHITE);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // getFrameRect uses the outer view's size. The overlay has the same size because it is
            // added with MATCH_PARENT.
            RectF frame = getFrameRect();
            mPath.reset();
            // With EVEN_ODD, the frame lies inside the full-view rectangle and is covered twice,
            // so it is left unfilled and only the area around it is dimmed.
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            mPath.addRect(frame, Path.Direction.CW);
            canvas.drawPath(mPath, mShadePaint);
            canvas.drawRect(frame, mBorderPaint);
        }
    }
}
