/*
 * A map marker that keeps a geographic position, anchor, rotation and a copy-on-write list of icon
 * descriptors, and draws the first icon at the position's projected pixel on a canvas. Positions
 * flagged as GPS are run through CoordinateConverter when set, and the converted copy is what gets
 * projected, while getPosition still returns the input. Setters that change appearance re-register
 * the marker with its MapOverlayImageView (clearSelectionFor, then select) when it is currently in
 * view, then ask the renderer for a redraw. Bounds, size and width are measured from the first
 * icon, with a default marker icon substituted when the list is empty.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

final class MarkerDelegateImp implements Overlay {
    /**
     * Shared by every marker; getName increments it once per marker, so names come out as Marker1,
     * Marker2 and so on in creation order.
     */
    private static int markerCounter = 0;
    private MarkerAnimator animator;
    private float anchorU;
    private float anchorV;
    private boolean draggable;
    private boolean gps;
    /**
     * Index 0 is the icon that is drawn and measured. Being copy-on-write, iterations in getIcons
     * and destroy walk a snapshot.
     */
    private CopyOnWriteArrayList icons;
    private LatLng position;
    /**
     * Only stored and returned. setPeriod clamps to at least 1, but the constructor copies the
     * options value as given.
     */
    private int period;
    /**
     * Degrees as stored by setRotation, which negates the input and normalizes it into [0, 360).
     */
    private float rotation;
    private Object tag;
    private String title;
    private String snippet;
    private boolean visible;
    /**
     * Set only in GPS mode. getActualPosition returns it instead of position.
     */
    private LatLng convertedPosition;
    private String name;
    private MapOverlayImageView overlay;
    private MapRenderer mapView;

    /**
     * Defaults are assigned first and then mostly overwritten from the options.
     */
    protected MarkerDelegateImp(MarkerOptions markerOptions, MapOverlayImageView mapOverlayImageView, MapRenderer renderer) {
        this.icons = null;
        this.draggable = false;
        this.visible = true;
        this.gps = false;
        this.anchorU = 0.5f;
        this.anchorV = 1.0f;
        this.rotation = 0.0f;
        this.period = 20;
        this.overlay = mapOverlayImageView;
        this.gps = markerOptions.isGps();
        this.mapView = renderer;

        // With no position, position and convertedPosition stay null, so getPixelPosition returns
        // null and draw returns early.
        if (markerOptions.getPosition() != null) {
            if (this.gps) {
                try {
                    // The result array is read with index 1 as latitude and index 0 as longitude.
                    double[] converted = CoordinateConverter.convert(markerOptions.getPosition().getLongitude(), markerOptions.getPosition().getLatitude());

                    this.convertedPosition = new LatLng(converted[1], converted[0]);
                } catch (Exception exception) {
                    // If conversion throws, the raw position is used so the marker still has a
                    // location.
                    this.convertedPosition = markerOptions.getPosition();
                }
            }

            this.position = markerOptions.getPosition();
        }

        this.anchorU = markerOptions.getAnchorU();
        this.anchorV = markerOptions.getAnchorV();
        this.visible = markerOptions.isVisible();
        this.snippet = markerOptions.getSnippet();
        this.title = markerOptions.getTitle();
        this.draggable = markerOptions.isDraggable();
        this.period = markerOptions.getPeriod();
        // Naming here uses up one counter value at construction, even if the name is never read.
        this.name = getName();
        // loadIcons always leaves icons non-null, so the size check below cannot meet a null list
        // from here.
        loadIcons(markerOptions.getIcons());

        // The single icon is used only when the icon list produced no entries. It is cloned just
        // as list entries are.
        if (this.icons != null && this.icons.size() == 0) {
            BitmapDescriptor icon = markerOptions.getIcon();

            if (icon != null) {
                clearIcons();
                this.icons.add(icon.clone());
            }
        }
    }

    /**
     * Converts latitude and longitude to integer micro-degrees by multiplying by 1e6 and
     * truncating, so 39.9 becomes 39900000. It then projects through the overlay's map delegate.
     * Returns null when there is no position.
     */
    private PixelPoint getPixelPosition() {
        PixelPoint pixelPoint = null;
        if (this.position == null) {
            return pixelPoint;
        }
        pixelPoint = new PixelPoint();
        ScreenPoint screenPoint;
        if (this.gps) {
            screenPoint = new ScreenPoint((int) (1000000.0D * getActualPosition().getLatitude()), (int) (1000000.0D * getActualPosition().getLongitude()));
        } else {
            screenPoint = new ScreenPoint((int) (1000000.0D * this.position.getLatitude()), (int) (1000000.0D * this.position.getLongitude()));
        }

        Point point = new Point();
        this.overlay.mapDelegate.mapController.projection.toScreenPoint(screenPoint, point);
        pixelPoint.x = point.x;
        pixelPoint.y = point.y;

        return pixelPoint;
    }

    // Rotates an offset by the marker's rotation angle.
    private PixelPoint rotatePoint(float dx, float dy) {
        // Degrees to radians. Then x' = x cos + y sin and y' = y cos − x sin, truncated to int.
        // With rotation 90, the offset (10, 0) gives (0, −10).
        float radians = (float) (this.rotation * Math.PI / 180.0D);
        PixelPoint pixelPoint = new PixelPoint();
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        pixelPoint.x = (int) (cos * dx + sin * dy);
        double cos2 = Math.cos(radians);
        double sin2 = Math.sin(radians);
        pixelPoint.y = (int) (cos2 * dy - sin2 * dx);
        return pixelPoint;
    }

    private BitmapDescriptor getIconOrDefault() {
        BitmapDescriptor descriptor;

        // Never returns null. An empty list gets the default marker. A null first entry clears the
        // whole list, and the loop repeats so the empty branch fills it with the default.
        do {
            if ((this.icons == null) || (this.icons.size() == 0)) {
                clearIcons();
                this.icons.add(BitmapDescriptorFactory.defaultMarker());

                break;
            }

            if (this.icons.get(0) == null) {
                this.icons.clear();

                continue;
            }

            break;
        } while (true);

        descriptor = (BitmapDescriptor) this.icons.get(0);

        return descriptor;
    }

    private LatLng getActualPosition() {
        if (this.gps) {
            return this.convertedPosition;
        } else {
            return this.position;
        }
    }

    /**
     * Non-null entries are cloned into the list. The animator starts only when the input held more
     * than one entry, nulls included, and only if none exists yet.
     */
    private void loadIcons(ArrayList icons) {
        clearIcons();
        if (icons != null) {
            Iterator iter = icons.iterator();
            while (iter.hasNext()) {
                BitmapDescriptor icon = (BitmapDescriptor) iter.next();
                if (icon != null) {
                    this.icons.add(icon.clone());
                }
            }
            if (icons.size() > 1 && this.animator == null) {
                this.animator = new MarkerAnimator((byte) 0);
                this.animator.start();
            }
        }
    }

    private void clearIcons() {
        if (this.icons == null) {
            this.icons = new CopyOnWriteArrayList();
        } else {
            this.icons.clear();
        }
    }

    private int getIconHeight() {
        return getIconOrDefault().getHeight();
    }

    @Override
    public final int identityHash() {
        return super.hashCode();
    }

    @Override
    public final Rect getBounds() {
        // With no position the bounds are an empty rectangle at the origin.
        PixelPoint pixelPoint = getPixelPosition();
        if (pixelPoint == null) {
            return new Rect(0, 0, 0, 0);
        }

        int iconWidth = getWidth();
        int iconHeight = getIconHeight();
        Rect rect = new Rect();
        float bottomY;

        if (this.rotation == 0.0D) {
            // Unrotated case: with anchor (0.5, 1), a 40×60 icon and point (100, 200), this gives
            // left 80, top 140, right 120, bottom 200.
            rect.top = ((int) (pixelPoint.y - this.anchorV * iconHeight));
            rect.left = ((int) (pixelPoint.x - this.anchorU * iconWidth));
            rect.bottom = ((int) (pixelPoint.y + (1.0F - this.anchorV) * iconHeight));
            rect.right = ((int) (pixelPoint.x + (1.0F - this.anchorU) * iconWidth));
        } else {
            // Bounding box of the four rotated icon corners
            float leftX = -this.anchorU * iconWidth;
            // Corner offsets here treat y as pointing up, with the icon's bottom edge at
            // (anchorV−1)·h. Hence the screen top subtracts the largest rotated y.
            bottomY = (this.anchorV - 1.0F) * iconHeight;
            PixelPoint corner1 = rotatePoint(leftX, bottomY);
            PixelPoint corner2 = rotatePoint(-this.anchorU * iconWidth, this.anchorV * iconHeight);
            PixelPoint corner3 = rotatePoint((1.0F - this.anchorU) * iconWidth, this.anchorV * iconHeight);
            PixelPoint corner4 = rotatePoint((1.0F - this.anchorU) * iconWidth, bottomY);
            rect.top = (pixelPoint.y - Math.max(corner1.y, Math.max(corner2.y, Math.max(corner3.y, corner4.y))));
            rect.left = (pixelPoint.x + Math.min(corner1.x, Math.min(corner2.x, Math.min(corner3.x, corner4.x))));
            rect.bottom = (pixelPoint.y - Math.min(corner1.y, Math.min(corner2.y, Math.min(corner3.y, corner4.y))));
            rect.right = (pixelPoint.x + Math.max(corner1.x, Math.max(corner2.x, Math.max(corner3.x, corner4.x))));
        }

        return rect;
    }

    @Override
    public final SizeF getSize() {
        // Returns the anchor's offset inside the icon, not the icon size. For 40×60 with anchor
        // (0.5, 1) that is 20×60. The result is zero-sized when there are no icons.
        SizeF size = new SizeF();
        if ((this.icons == null) || (this.icons.size() == 0)) {
            return size;
        }
        int iconWidth = getWidth();
        float iconHeight = getIconOrDefault().getHeight();
        size.width = (iconWidth * this.anchorU);
        size.height = (iconHeight * this.anchorV);
        return size;
    }

    @Override
    public final LatLng getPosition() {
        return this.position;
    }

    @Override
    public final Object getTag() {
        return this.tag;
    }

    // Lazily assigns a unique name to the marker.
    @Override
    public final String getName() {
        if (this.name == null) {
            markerCounter += 1;
            this.name = ("Marker" + markerCounter);
        }
        return this.name;
    }

    @Override
    public final ArrayList getIcons() {
        // Returns null rather than an empty list when there are no icons. The new list holds the
        // same descriptor objects, not clones.
        ArrayList list = null;
        if ((this.icons == null) || (this.icons.size() <= 0)) {
            return list;
        }
        list = new ArrayList();
        Iterator iterator = this.icons.iterator();
        while (iterator.hasNext()) {
            list.add((BitmapDescriptor) iterator.next());
        }
        return list;
    }

    @Override
    public final void setAnchor(float u, float v) {
        // An unchanged anchor skips the re-selection and the redraw.
        if ((this.anchorU == u) && (this.anchorV == v)) {
            return;
        }
        this.anchorU = u;
        this.anchorV = v;
        if (isInView()) {
            this.overlay.clearSelectionFor(this);
            this.overlay.select(this);
        }
        this.mapView.postInvalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        // getIconOrDefault never returns null; calling it here fills an empty list with the
        // default icon, so getIcons below is non-null while icons exists.
        if ((!this.visible) || (this.position == null) || (getIconOrDefault() == null)) {
            return;
        }
        PixelPoint pixelPoint = getPixelPosition();
        ArrayList list = getIcons();
        if (list == null) {
            return;
        }
        Bitmap bitmap = null;
        // Only the first icon is drawn, whatever the list size.
        if ((list.size() > 1) || (list.size() == 1)) {
            bitmap = ((BitmapDescriptor) list.get(0)).getBitmap();
        }
        // A recycled bitmap, as destroy leaves behind, is skipped rather than drawn.
        if ((bitmap == null) || (bitmap.isRecycled())) {
            return;
        }
        // Rotation pivots on the anchor's pixel. The offset by anchor times bitmap size puts the
        // anchor exactly on the point. save/restore keeps the rotation from reaching later
        // drawing.
        canvas.save();
        canvas.rotate(this.rotation, pixelPoint.x, pixelPoint.y);
        canvas.drawBitmap(bitmap, pixelPoint.x - this.anchorU * bitmap.getWidth(), pixelPoint.y - this.anchorV * bitmap.getHeight(), null);
        canvas.restore();
    }

    @Override
    public final void setIcon(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return;
        }
        // After destroy, icons is null and this returns without effect. Unlike loadIcons, the
        // descriptor is stored without cloning.
        if (this.icons == null) {
            return;
        }
        this.icons.clear();
        this.icons.add(descriptor);
        if (isInView()) {
            this.overlay.clearSelectionFor(this);
            this.overlay.select(this);
        }
        this.mapView.postInvalidate();
    }

    @Override
    public final void setTag(Object tag) {
        this.tag = tag;
    }

    @Override
    public final void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    @Override
    public final void setIcons(ArrayList iconList) {
        if (iconList == null) {
            return;
        }
        loadIcons(iconList);
        // The animator is started here even for a single icon, once per marker.
        if (this.animator == null) {
            this.animator = new MarkerAnimator((byte) 0);
            this.animator.start();
        }
        if (isInView()) {
            this.overlay.clearSelectionFor(this);
            this.overlay.select(this);
        }
        this.mapView.postInvalidate();
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        // Hiding removes the selection, but making the marker visible again does not restore it;
        // show does that.
        if ((!visible) && (isInView())) {
            this.overlay.clearSelectionFor(this);
        }
        this.mapView.postInvalidate();
    }

    @Override
    public final void setPosition(LatLng latLng) {
        // In GPS mode, a null argument throws inside the try and is caught, leaving both positions
        // null, which hides the marker.
        if (this.gps) {
            try {
                double[] converted = CoordinateConverter.convert(latLng.getLongitude(), latLng.getLatitude());
                this.convertedPosition = new LatLng(converted[1], converted[0]);
            } catch (Exception e) {
                this.convertedPosition = latLng;
            }
        }
        this.position = latLng;
        this.mapView.postInvalidate();
    }

    @Override
    public final int getPeriod() {
        return this.period;
    }

    @Override
    public final void destroy() {
        Iterator iterator;
        Bitmap bitmap;
        // Removal from the overlay comes first, then each icon bitmap is recycled. Any exception
        // is logged, and the animator reference is cleared regardless.
        try {
            removeFromOverlay();
            iterator = this.icons.iterator();
            while (iterator.hasNext()) {
                BitmapDescriptor descriptor = (BitmapDescriptor) iterator.next();
                bitmap = descriptor.getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            this.icons = null;
            this.position = null;
            this.tag = null;
        } catch (Exception e) {
            Logger.error("MarkerDelegateImp", "MarkerDelegateImp destroy" + e.getMessage());
        }
        this.animator = null;
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final boolean isSameMarker(Overlay other) {
        // Names are unique per created marker, so matching names means the same marker unless a
        // name is duplicated by some other Overlay.
        return (equals(other)) || (other.getName().equals(getName()));
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    // Stores the negated angle normalized into [0, 360).
    @Override
    public final void setRotation(float degrees) {
        // Worked values: 90 becomes 270, −90 becomes 90 (−90 % 360 is −90, and 450 % 360 is 90),
        // and 0 stays 0.
        this.rotation = ((360.0F - degrees % 360.0F) % 360.0F);
        if (isInView()) {
            this.overlay.clearSelectionFor(this);
            this.overlay.select(this);
        }
        this.mapView.postInvalidate();
    }

    @Override
    public final String getSnippet() {
        return this.snippet;
    }

    @Override
    public final void setPeriod(int period) {
        // Zero and negative periods are stored as 1.
        if (period <= 1) {
            this.period = 1;

            return;
        }
        this.period = period;
    }

    @Override
    public final boolean removeFromOverlay() {
        return this.overlay.removeOverlay(this);
    }

    @Override
    public final boolean isInView() {
        return this.overlay.isMarkerOverlay(this);
    }

    @Override
    public final boolean isDraggable() {
        return this.draggable;
    }

    @Override
    public final int getWidth() {
        return getIconOrDefault().getWidth();
    }

    @Override
    public final void show() {
        // An invisible marker is never selected. hide below only deselects when the overlay holds
        // it.
        if (!this.visible) {
            return;
        }
        this.overlay.select(this);
    }

    @Override
    public final void hide() {
        if (isInView()) {
            this.overlay.clearSelectionFor(this);
        }
    }
}
