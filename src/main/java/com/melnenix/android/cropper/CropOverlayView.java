/*
 * Keeps the crop window in CropWindowHandler.rect and the displayed image in imageBounds, both in
 * view pixels. Setting bounds, the aspect ratio or the fixed-ratio flag re-centres the window
 * through resetCropWindow, while setCropWindowRect and setBoundsPoints change one rectangle
 * without resetting the other. A touch picks a mode on ACTION_DOWN, later moves apply that mode
 * through move or resize, and onDraw shades the image outside the window and draws the border and
 * optional thirds.
 */
package com.melnenix.android.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the crop window over the image and lets the user move it (drag inside) or resize it (drag
 * a corner). The window always stays inside the image bounds.
 */
public class CropOverlayView extends View {
    /**
     * Half the side of the square around each corner that counts as a hit, in raw view pixels with
     * no density scaling.
     */
    private static final float TOUCH_RADIUS = 48f;

    public final CropWindowHandler cropWindowHandler = new CropWindowHandler();
    public final RectF imageBounds = new RectF();
    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON_TOUCH;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    /**
     * These defaults of 1 give a square when fixAspectRatio is on; a ratio is applied only when
     * both values are above 0.
     */
    public int aspectRatioY = 1;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    /** 0 none, 1 move, 2..5 the corners top-left, top-right, bottom-left, bottom-right. */
    private int touchMode;
    /**
     * Pointer position from the previous event, used to turn each ACTION_MOVE into a drag delta.
     */
    private float lastX, lastY;

    public CropOverlayView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setColor(0xAAFFFFFF);
        guidelinePaint.setStrokeWidth(density);
        backgroundPaint.setColor(0x88000000);
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
        // Each of these setters discards the user's current window and re-centres a new one.
        resetCropWindow();
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
        resetCropWindow();
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropWindow();
    }

    public void setImageBounds(RectF bounds) {
        imageBounds.set(bounds);
        resetCropWindow();
    }

    /** Sets the crop window to the given rectangle (used while animating). */
    public void setCropWindowRect(RectF rect) {
        cropWindowHandler.rect.set(rect);
        invalidate();
    }

    /** Sets the image bounds to the box around the given corner points, without resetting the window. */
    public void setBoundsPoints(float[] points, int viewWidth, int viewHeight) {
        // The points are read as four x,y pairs, and the box around them becomes the new image
        // bounds. The crop window is not reset, so it may end up partly outside the new bounds.
        imageBounds.set(Math.min(Math.min(points[0], points[2]), Math.min(points[4], points[6])),
                Math.min(Math.min(points[1], points[3]), Math.min(points[5], points[7])),
                Math.max(Math.max(points[0], points[2]), Math.max(points[4], points[6])),
                Math.max(Math.max(points[1], points[3]), Math.max(points[5], points[7])));
        invalidate();
    }

    /**
     * Puts the window back to the largest allowed rectangle centred on the image (90% of it).
     */
    public void resetCropWindow() {
        RectF rect = cropWindowHandler.rect;
        if (imageBounds.isEmpty()) {
            rect.setEmpty();
            invalidate();
            return;
        }
        float width = imageBounds.width() * 0.9f;
        float height = imageBounds.height() * 0.9f;
        // When the ratio is fixed, the side that is too long is shrunk. A 900x450 box at 1:1 has
        // 900/450=2>1, so the width becomes 450 and the window is a 450x450 square centred on the
        // image.
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        rect.set(imageBounds.centerX() - width / 2, imageBounds.centerY() - height / 2,
                imageBounds.centerX() + width / 2, imageBounds.centerY() + height / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rect = cropWindowHandler.rect;
        if (rect.isEmpty()) {
            return;
        }
        // Four strips shade the image outside the window: one full-width strip above it, one below
        // it, then left and right strips limited to the window's height, so no area is shaded
        // twice.
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, rect.top, backgroundPaint);
        canvas.drawRect(imageBounds.left, rect.bottom, imageBounds.right, imageBounds.bottom, backgroundPaint);
        canvas.drawRect(imageBounds.left, rect.top, rect.left, rect.bottom, backgroundPaint);
        canvas.drawRect(rect.right, rect.top, imageBounds.right, rect.bottom, backgroundPaint);
        if (guidelines == CropImageView.Guidelines.ON
                || (guidelines == CropImageView.Guidelines.ON_TOUCH && touchMode != 0)) {
            float thirdWidth = rect.width() / 3;
            float thirdHeight = rect.height() / 3;
            // The loop runs twice and draws the lines at one and two thirds of the width and
            // height.
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(rect.left + thirdWidth * i, rect.top, rect.left + thirdWidth * i, rect.bottom, guidelinePaint);
                canvas.drawLine(rect.left, rect.top + thirdHeight * i, rect.right, rect.top + thirdHeight * i, guidelinePaint);
            }
        }
        canvas.drawRect(rect, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view or an empty window handles nothing, so the touch goes to other views.
        if (!isEnabled() || cropWindowHandler.rect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = touchModeAt(x, y);
                lastX = x;
                lastY = y;
                invalidate();
                // Returns false for a press outside the window and away from its corners, so
                // Android sends no further events of that gesture here and the press stays
                // available to other views.
                return touchMode != 0;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    move(x - lastX, y - lastY);
                } else if (touchMode > 1) {
                    resize(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the mode also hides ON_TOUCH guidelines on the next draw.
                touchMode = 0;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    private int touchModeAt(float x, float y) {
        RectF rect = cropWindowHandler.rect;
        // Corners are checked before the interior so a press near a corner resizes instead of
        // moving. When the window is small enough for hit boxes to overlap, the order gives
        // precedence top-left, top-right, bottom-left, then bottom-right.
        if (near(x, y, rect.left, rect.top)) return 2;
        if (near(x, y, rect.right, rect.top)) return 3;
        if (near(x, y, rect.left, rect.bottom)) return 4;
        if (near(x, y, rect.right, rect.bottom)) return 5;
        return rect.contains(x, y) ? 1 : 0;
    }

    private static boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= TOUCH_RADIUS && Math.abs(y - py) <= TOUCH_RADIUS;
    }

    private void move(float dx, float dy) {
        RectF rect = cropWindowHandler.rect;
        // Each delta is clamped so no edge passes the image bounds. For example, with the window's
        // left at 10, bounds.left at 0 and dx of -30, dx becomes -10.
        dx = Math.max(imageBounds.left - rect.left, Math.min(dx, imageBounds.right - rect.right));
        dy = Math.max(imageBounds.top - rect.top, Math.min(dy, imageBounds.bottom - rect.bottom));
        rect.offset(dx, dy);
    }

    /**
     * Moves the touched corner to (x, y); the opposite corner stays fixed.
     */
    private void resize(float x, float y) {
        RectF rect = cropWindowHandler.rect;
        boolean left = touchMode == 2 || touchMode == 4;
        boolean top = touchMode == 2 || touchMode == 3;
        float anchorX = left ? rect.right : rect.left;
        float anchorY = top ? rect.bottom : rect.top;
        // The largest size that keeps the moving corner inside the image, measured from the fixed
        // opposite corner.
        float maxWidth = left ? anchorX - imageBounds.left : imageBounds.right - anchorX;
        float maxHeight = top ? anchorY - imageBounds.top : imageBounds.bottom - anchorY;
        // The minimum crop size is applied first and the bounds limit last, so the bounds win when
        // the two conflict. For example, dragging the bottom-right corner from anchor (100,100) to
        // (600,120) inside bounds (0,0,500,400) gives width min(500,400)=400 and height
        // max(20,42)=42.
        float width = Math.min(Math.max(Math.abs(x - anchorX), cropWindowHandler.minCropWidth), maxWidth);
        float height = Math.min(Math.max(Math.abs(y - anchorY), cropWindowHandler.minCropHeight), maxHeight);
        // A fixed ratio only shrinks one side, so the clamped size still fits within the bounds.
        if (fixAspectRatio && aspectRatioX > 0 && aspectRatioY > 0) {
            float ratio = (float) aspectRatioX / aspectRatioY;
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
        }
        // The window is rebuilt from the anchor, so dragging past the opposite corner does not
        // flip it; the size comes from the absolute distance on the anchor's original side.
        rect.left = left ? anchorX - width : anchorX;
        rect.right = left ? anchorX : anchorX + width;
        rect.top = top ? anchorY - height : anchorY;
        rect.bottom = top ? anchorY : anchorY + height;
    }
}
