package com.qozix.tileview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;


/**
 * Stand-in for the TileView tile-map library, which is not served: a scrollable view group of
 * base size setSize(w, h) shown at a scale, with markers and callouts placed at coordinates of the
 * relative bounds. It draws no tiles (the tile art is missing): addDetailLevel and the transitions and
 * cache switches do nothing, and the path paint is kept for no path.
 * A coordinate is (x, y): x runs from bounds left to right across the width, y from top to bottom
 * down the height.
 */
public class TileView extends ViewGroup {

    /** Where a child sits: its coordinate and its anchor, as fractions of its own size. */
    private static class Place extends LayoutParams {
        final double x, y;
        final float anchorX, anchorY;
        final boolean callout;

        Place(double x, double y, float anchorX, float anchorY, boolean callout) {
            super(WRAP_CONTENT, WRAP_CONTENT);
            this.x = x;
            this.y = y;
            this.anchorX = anchorX;
            this.anchorY = anchorY;
            this.callout = callout;
        }
    }

    private int baseWidth, baseHeight;
    private double scale = 1, minScale = 0, maxScale = Double.MAX_VALUE;
    private double left = 0, top = 0, right = 1, bottom = 1;
    private float markerAnchorX = -0.5f, markerAnchorY = -1f;
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TileView(Context context) {
        super(context);
    }

    /** No tiles are drawn, so there is nothing to fade in. */
    public void setTransitionsEnabled(boolean enabled) { }

    /** No tiles are drawn, so there is nothing to cache. */
    public void setCacheEnabled(boolean enabled) { }

    /** The tile art is missing, so a detail level has nothing to show. */
    public void addDetailLevel(float detailScale, String tilePattern, String samplePath) { }

    /** Base size of the map in pixels, at scale 1. */
    public void setSize(int width, int height) {
        baseWidth = width;
        baseHeight = height;
        requestLayout();
    }

    /** Coordinates of the map's left, top, right and bottom edges. */
    public void defineRelativeBounds(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        requestLayout();
    }

    /** Anchor of markers added later, as fractions of their own size: -0.5f, -1f is bottom centre. */
    public void setMarkerAnchorPoints(float anchorX, float anchorY) {
        markerAnchorX = anchorX;
        markerAnchorY = anchorY;
    }

    public void setScaleLimits(double min, double max) {
        minScale = min;
        maxScale = max;
        setScale(scale);
    }

    /** Sets the scale, clamped to the limits, keeping the map point at the view's centre. */
    public void setScale(double newScale) {
        double cx = (getScrollX() + getWidth() / 2.0) / scale, cy = (getScrollY() + getHeight() / 2.0) / scale;
        applyScale(newScale);
        scrollTo((int) Math.round(cx * scale - getWidth() / 2.0), (int) Math.round(cy * scale - getHeight() / 2.0));
    }

    public double getScale() { return scale; }

    /** The paint for drawing paths; it is kept, so changes to it last. */
    public Paint getPathPaint() { return pathPaint; }

    /** Adds a view at (x, y) with the marker anchor; markers stay below callouts. */
    public void addMarker(View view, double x, double y) {
        int firstCallout = 0;
        while (firstCallout < getChildCount() && !((Place) getChildAt(firstCallout).getLayoutParams()).callout) {
            firstCallout++;
        }
        addView(view, firstCallout, new Place(x, y, markerAnchorX, markerAnchorY, false));
    }

    /** Adds a view at (x, y) with its own anchor, above every marker. */
    public void addCallout(View view, double x, double y, float anchorX, float anchorY) {
        addView(view, new Place(x, y, anchorX, anchorY, true));
    }

    /** Scrolls at once so that (x, y) is at the view's centre, as far as the map's edges allow. */
    public void slideToAndCenter(double x, double y) {
        scrollTo((int) Math.round(pixelX(x) - getWidth() / 2.0), (int) Math.round(pixelY(y) - getHeight() / 2.0));
    }

    /** Scroll offsets are kept within the scaled map. */
    @Override public void scrollTo(int x, int y) {
        int maxX = Math.max(0, scaledWidth() - getWidth()), maxY = Math.max(0, scaledHeight() - getHeight());
        super.scrollTo(Math.max(0, Math.min(x, maxX)), Math.max(0, Math.min(y, maxY)));
    }

    private void applyScale(double newScale) {
        scale = Math.max(minScale, Math.min(maxScale, newScale));
        requestLayout();
    }

    private int scaledWidth() { return (int) Math.round(baseWidth * scale); }

    private int scaledHeight() { return (int) Math.round(baseHeight * scale); }

    private double pixelX(double x) { return (x - left) / (right - left) * baseWidth * scale; }

    private double pixelY(double y) { return (y - top) / (bottom - top) * baseHeight * scale; }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(free, free);
        }
        setMeasuredDimension(resolveSize(scaledWidth(), widthSpec), resolveSize(scaledHeight(), heightSpec));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Place p = (Place) child.getLayoutParams();
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            int cl = (int) Math.round(pixelX(p.x) + p.anchorX * w), ct = (int) Math.round(pixelY(p.y) + p.anchorY * h);
            child.layout(cl, ct, cl + w, ct + h);
        }
        scrollTo(getScrollX(), getScrollY());
    }

    /** A view added without a place sits with its top left corner at the map's origin. */
    @Override protected LayoutParams generateDefaultLayoutParams() {
        return new Place(left, top, 0, 0, false);
    }

    @Override protected LayoutParams generateLayoutParams(LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof Place;
    }
}
