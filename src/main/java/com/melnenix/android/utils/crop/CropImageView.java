/*
 * Image view with zooming and panning that draws a list of CropWindow overlays on top of the image
 * and lets the user drag them. Each window's matrix is kept in step with the image: it is replaced
 * from the unrotated matrix after layout and zoom, and shifted by the same delta on pan. A
 * touch-down picks the first window hit, moves feed deltas to that window, and touch-up zooms so
 * the window fills about 60% of the view, then pans it back inside the view's edges. The drag
 * state lives in fields shared across touch events: the selected window, the hit mode, the last
 * touch point and the pointer id.
 */
package com.melnenix.android.utils.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

public class CropImageView extends ZoomableImageView {

    /**
     * The pointer that started the current drag. Move events are only applied while the event's
     * pointer id matches this one.
     */
    private int activePointerId;
    private float lastTouchX;
    private float lastTouchY;
    private int activeMode;

    Context hostContext;
    /**
     * The window being dragged. It is null between gestures and when the touch-down hit no window.
     */
    CropWindow selectedHandle;
    ArrayList<CropWindow> cropWindows;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropWindows = new ArrayList<CropWindow>();

    }

    /**
     * Only runs when a CropSession is current. It rebuilds every window's matrix from the image
     * and refits the selected one.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        if (CropSession.getCurrent() != null) {
            for (CropWindow windowHandler : cropWindows) {
                windowHandler.matrix.set(getUnrotatedMatrix());
                windowHandler.refresh();

                if(windowHandler.isSelected())
                    zoomToFitWindow(windowHandler);
            }
        }
    }

    @Override
    protected void zoomTo(float scale, float centerX, float centerY) {
        super.zoomTo(scale, centerX, centerY);

        // A zoom replaces each window's matrix outright, while translateBy only appends the delta
        // with postTranslate.
        for (CropWindow windowHandler : this.cropWindows) {
            windowHandler.matrix.set(getUnrotatedMatrix());
            windowHandler.refresh();
        }
    }
    @Override
    protected void translateBy(float deltaX, float deltaY) {
        super.translateBy(deltaX, deltaY);

        for (CropWindow windowHandler : this.cropWindows) {
            windowHandler.matrix.postTranslate(deltaX, deltaY);
            windowHandler.refresh();
        }
    }

    /**
     * While the host reports busy, the method returns false, so the gesture is not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent eventData) {

        if(((CropImageActivity)hostContext).isBusy())
            return false;

        // Handle the touch event
        switch (eventData.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // The first window whose hit mode is not 1 wins. The inner break stops testing any
                // later windows.
                for (CropWindow handler : this.cropWindows) {

                    // A hit mode of 1 means the touch missed this window
                    int hitMode = handler.getHit(eventData.getX(), eventData.getY());
                    if(hitMode != 1) {
                        activeMode = hitMode;
                        selectedHandle = handler;
                        lastTouchX = eventData.getX();
                        lastTouchY = eventData.getY();
                        activePointerId = eventData.getPointerId(eventData.getActionIndex());

                        // Hit mode 32 moves the whole window. Any other hit mode grows it, and the
                        // same mode is passed to handleMotion on each move.
                        selectedHandle.setMode(hitMode == 32 ? CropWindow.ModifyMode.Move : CropWindow.ModifyMode.Grow);

                        break;
                    }
                }

                break;

            // On release the selected window is refitted and reset to no mode. The image is
            // recentred even when no window was selected.
            case MotionEvent.ACTION_UP:
                if (selectedHandle != null) {
                    zoomToFitWindow(selectedHandle);
                    selectedHandle.setMode(CropWindow.ModifyMode.None);
                }

                selectedHandle = null;

                centerImage();
                break;

            case MotionEvent.ACTION_MOVE: {

                // Deltas are taken from the previous event. For example, if the last x was 100 and
                // the new x is 112, the window gets dx 12 and lastTouchX becomes 112.
                if (selectedHandle != null && eventData.getPointerId(eventData.getActionIndex()) == activePointerId) {
                    float x = eventData.getX();
                    float y = eventData.getY();

                    selectedHandle.handleMotion(activeMode, x - lastTouchX, y - lastTouchY);

                    lastTouchX = x;
                    lastTouchY = y;
                }

                // At scale 1 the image is recentred on every move event, whether or not a window
                // is being dragged.
                if (getScale() == 1) {
                    centerImage();
                }
                break;
            }

            default:
                break;

        }

        return true;
    }

    /**
     * Pans so that drawRect comes back inside the view's edges, and overshoot on the left or top
     * takes precedence over the right or bottom. For example, with getLeft 0 and rect.left -20,
     * deltaX is 20. With rect.left 10, getRight 500 and rect.right 530, deltaX becomes -30.
     */
    private void clampToBounds(CropWindow cropHandler) {

        Rect thisCropRect = cropHandler.drawRect;
        int deltaX = Math.max(0, getLeft() - thisCropRect.left);
        int deltaX2 = Math.min(0, getRight() - thisCropRect.right);

        int deltaY = Math.max(0, getTop() - thisCropRect.top);
        int deltaY2 = Math.min(0, getBottom() - thisCropRect.bottom);

        if(deltaX == 0)
            deltaX = deltaX2;

        if(deltaY == 0)
            deltaY = deltaY2;

        if(deltaX != 0 || deltaY != 0) {

            panBy(deltaX, deltaY);
        }

    }

    /**
     * Example: a 1000x800 view and a 500x200 rect give neededRatio min(2, 4) = 2. At scale 1 that
     * makes newZoom max(1, 1.2) = 1.2, and the relative change of 0.2/1.2 ≈ 0.17 triggers a 300 ms
     * animation.
     */
    private void zoomToFitWindow(CropWindow cHandler) {

        Rect rect = cHandler.drawRect;

        float rectWidth = rect.width();
        float rectHeight = rect.height();
        float imageWidth = getWidth();
        float imageHeight = getHeight();


        // That's the kind of ratio we need to fill the whole image view
        float neededRatio = Math.min(imageWidth / rectWidth, imageHeight / rectHeight);

        // The window should take up 60% of the view, never zooming out below 1
        float newZoom = Math.max(1, neededRatio * getScale() * 0.6f);

        // Changes of 10% of the target zoom or less are skipped, and only the clamp below is
        // applied.
        if(Math.abs(newZoom - getScale()) / newZoom > 0.1) {

            // The crop rect's centre is mapped through the unrotated image matrix to get the zoom
            // centre in view coordinates.
            float[] targetPoint = new float[] { cHandler.cropRect.centerX(), cHandler.cropRect.centerY()};
            getUnrotatedMatrix().mapPoints(targetPoint);
            animateZoomTo(newZoom, targetPoint[0], targetPoint[1], 300);
        }

        // The clamp runs whether or not the zoom animation started.
        clampToBounds(cHandler);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The windows are drawn after the image, so they appear on top of it.
        for (CropWindow handler : this.cropWindows)
            handler.draw(canvas);
    }

    /**
     * Invalidates the view so that the new window is drawn on the next frame.
     */
    public void addCropWindow(CropWindow handler) {
        cropWindows.add(handler);
        invalidate();
    }
}
