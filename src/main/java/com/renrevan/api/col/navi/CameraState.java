/*
 * Holds one map camera's state for the navigation layer: position, height, skew and roll angles,
 * zoom limits, view size, tile indices, and display flags such as labels, buildings, flat mode and
 * flipping. Most members are plain getters and setters that other code reads through
 * MapStateProvider. The private camera setters and setLastCell first copy the current value into
 * an optional parent instance, then overwrite it, so the parent holds the values from just before
 * the latest change. An atomic version counter lets callers count updates.
 */
package com.renrevan.api.col.navi;

import com.renrevan.api.maps.model.MapProjection;

import java.util.concurrent.atomic.AtomicInteger;

public final class CameraState implements MapStateProvider, Cloneable {
	private boolean changed = false;
	public float maxZoom = 20.0F;
	public float minZoom = 3.0F;
	private int viewWidth;
	private int viewHeight;
	private MapLayer[] layers = null;
	private FrameState frameState = new FrameState();
	private boolean animating = false;
	private boolean zoomEnabled = true;
	private boolean rotateEnabled = true;
	private boolean locked = false;
	private boolean ready;
	private MapOverlay[] overlays;
	private String tag;

	private MapProjection projection;
	private String mapId;
	private String sceneId;

	/**
	 * These starting coordinates are copied into cameraPoint by the next initializer, which works
	 * only because both fields are declared, and so initialized, before it.
	 */
	private double cameraX = 2.21010267E08;
	private double cameraY = 1.01697799E08;

	private MapPoint cameraPoint = new MapPoint(cameraX, cameraY);
	private float cameraZ = 10;
	private float skewAngle = 0;
	private float rollAngle = 00;
	private float skyHeight;

	// Holds the previous camera values; each setter pushes the old value into it.
	CameraState parent = null;

	private boolean dirtyPosition = false;
	private boolean dirtyRotation = false;
	private boolean dirtyZoom = false;
	private boolean dirtySkew = false;
	private boolean dirtyRoll = false;
	private boolean dirtyTilt = false;

	private int tileRow = 0;
	private int tileCol = 0;
	private int tileLevel = 0;
	private int tileCount = 0;
	private String language = "zh_cn";
	private boolean labelsVisible = false;
	private boolean buildingsVisible = false;
	private boolean autoFit = true;
	private int lodLevel = 1;

	private boolean flipped = false;
	private boolean flatMode = false;

	/**
	 * Three 4x4 matrices of 16 floats each, all zero until filled elsewhere.
	 */
	float modelMatrix[] = new float[16], viewMatrix[] = new float[16], projectionMatrix[] = new float[16];

	/**
	 * A 10 by 10 grid stored flat, so 100 ints, all starting at zero.
	 */
	private int cells[] = new int[10 * 10];
	private boolean gestureEnabled = true;
	private int touchMode = 0;
	private boolean needsInit = true;
	private boolean finished = false;
	/**
	 * Starts at -1, which is outside any array index, until setPickedIndex is called.
	 */
	private int pickedIndex = -1;

	private float zoomScale = 1;

	@Override
	public final int getTouchMode() {
		return touchMode;
	}

	public final void setTouchMode(int touchMode) {
		this.touchMode = touchMode;
	}

	@Override
	public final int getTileCount() {
		return tileCount;
	}

	public final void setTileCount(int tileCount) {
		this.tileCount = tileCount;
	}

	/**
	 * With hasParent true, the parent is built with false, so the recursion stops and the history
	 * is one level deep. The parent's setters then run with no parent of their own, so they only
	 * zero its fields. Field initializers, including those declared below this constructor such as
	 * version and lastRow, run before this body.
	 */
	public CameraState(boolean hasParent) {
		if (hasParent) {
			parent = new CameraState(false);
			parent.setLastCell(0, 0);
			parent.setCameraX(0);
			parent.setCameraY(0);
			parent.setCameraZ(0);
			parent.setSkewAngle(0);
			parent.setRollAngle(0);
		}

	}

	/**
	 * AtomicInteger makes increments from several threads land without lost updates; resetVersion
	 * sets it back to 0.
	 */
	private AtomicInteger version = new AtomicInteger(0);

	public final int getVersion() {
		return version.get();
	}

	public final void resetVersion() {
		version.set(0);
	}

	public final void incrementVersion() {
		version.incrementAndGet();
	}

	private int lastRow = 0;
	private int lastCol = 0;

	/**
	 * Pushes the old lastRow and lastCol to the parent before assigning. For example, if the cell
	 * is (2, 3) and setLastCell(4, 5) is called, the parent records (2, 3) and this instance
	 * becomes (4, 5).
	 */
	private void setLastCell(int row, int col) {
		if (parent != null) {
			parent.setLastCell(lastRow, lastCol);
		}
		lastRow = row;
		lastCol = col;
	}

	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(" sX: ");
		builder.append(cameraX);
		builder.append(" sY: ");
		builder.append(cameraY);
		builder.append(" sZ: ");
		builder.append(cameraZ);
		builder.append(" sC: ");
		builder.append(skewAngle);
		builder.append(" sR: ");
		builder.append(rollAngle);
		builder.append(" skyHeight: ");
		builder.append(skyHeight);
		return builder.toString();
	}

	public final void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public final double getCameraX() {
		return cameraX;
	}

	/**
	 * The old value must go to the parent before the assignment. With cameraX 5, setCameraX(7)
	 * leaves the parent at 5 and this instance at 7; swapping the two steps would give both 7.
	 * cameraPoint is kept in step here so it matches the new value.
	 */
	private void setCameraX(double x) {
		if (parent != null) {
			parent.setCameraX(cameraX);
		}
		this.cameraX = x;
		cameraPoint.x = cameraX;
	}

	@Override
	public final double getCameraY() {
		return cameraY;
	}

	/**
	 * Uses the same order as setCameraX: the current cameraY goes to the parent before the new
	 * value is stored.
	 */
	private void setCameraY(double y) {
		if (parent != null) {
			parent.setCameraY(cameraY);
		}
		this.cameraY = y;
		cameraPoint.x = cameraY;
	}

	@Override
	public final float getCameraZ() {
		return cameraZ;
	}

	/**
	 * Uses the same push-then-assign order as the other camera setters, so the parent keeps the
	 * previous height.
	 */
	private void setCameraZ(float z) {
		if (parent != null) {
			parent.setCameraZ(cameraZ);
		}
		this.cameraZ = z;
	}

	public final float getSkewAngle() {
		return skewAngle;
	}

	private void setSkewAngle(float skewAngle) {
		if (parent != null) {
			parent.setSkewAngle(this.skewAngle);
		}
		this.skewAngle = skewAngle;
	}

	public final float getRollAngle() {
		return rollAngle;
	}

	private void setRollAngle(float rollAngle) {
		if (parent != null) {
			parent.setRollAngle(this.rollAngle);
		}
		this.rollAngle = rollAngle;
	}

	public final FrameState getFrameState() {
		return frameState;
	}

	@Override
	public final float getMaxZoom() {
		return maxZoom;
	}

	@Override
	public final float getMinZoom() {
		return minZoom;
	}

	public final MapOverlay[] getOverlays() {
		return overlays;
	}

	public final void setOverlays(MapOverlay[] overlays) {
		this.overlays = overlays;
	}

	public final boolean isReady() {
		return ready;
	}

	public final MapProjection getProjection() {
		return projection;
	}

	public final String getMapId() {
		return mapId;
	}

	public final String getSceneId() {
		return sceneId;
	}

	public final void setChanged(boolean changed) {
		this.changed = changed;
	}

	public final boolean isChanged() {
		return changed;
	}

	public final int getTileCol() {
		return tileCol;
	}

	public final void setTileCol(int tileCol) {
		this.tileCol = tileCol;
	}

	public final int getTileRow() {
		return tileRow;
	}

	public final void setTileRow(int tileRow) {
		this.tileRow = tileRow;
	}

	public final int getTileLevel() {
		return tileLevel;
	}

	public final void setTileLevel(int tileLevel) {
		this.tileLevel = tileLevel;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String getTag() {
		return tag;
	}

	public final boolean isNeedsInit() {
		return needsInit;
	}

	/**
	 * needsInit only moves from true to false; no method here sets it back.
	 */
	public final void clearNeedsInit() {
		this.needsInit = false;
	}

	public final boolean isFinished() {
		return finished;
	}

	/**
	 * finished only moves from false to true; no method here clears it.
	 */
	public final void markFinished() {
		this.finished = true;
	}

	public final void setPickedIndex(int pickedIndex) {
		this.pickedIndex = pickedIndex;
	}

	public final int getPickedIndex() {
		return pickedIndex;
	}

	public final void setZoomScale(float zoomScale) {
		this.zoomScale = zoomScale;
	}

	@Override
	public final float getZoomScale() {
		return zoomScale;
	}

	public final void setViewWidth(int viewWidth) {
		this.viewWidth = viewWidth;
	}

	@Override
	public final int getViewWidth() {
		return this.viewWidth;
	}

	public final void setViewHeight(int viewHeight) {
		this.viewHeight = viewHeight;
	}

	@Override
	public final int getViewHeight() {
		return this.viewHeight;
	}

	/**
	 * volatile makes a write from one thread visible to reads on other threads without locking.
	 */
	private volatile double timeScale = 1;
	private volatile double speed = 1;

	public final void setLanguage(String language) {
		this.language = language;
	}

	public final String getLanguage() {
		return language;
	}

	public final void setLabelsVisible(boolean visible) {
		this.labelsVisible = visible;
	}

	public final boolean isLabelsVisible() {
		return labelsVisible;
	}

	public final void setBuildingsVisible(boolean visible) {
		this.buildingsVisible = visible;
	}

	public final boolean isBuildingsVisible() {
		return buildingsVisible;
	}

	public final boolean isAutoFit() {
		return autoFit;
	}

	public final boolean isGestureEnabled() {
		return gestureEnabled;
	}

	@Override
	public final int getLodLevel() {
		return lodLevel;
	}

	@Override
	public final boolean isFlipped() {
		return flipped;
	}

	public final void setFlipped(boolean flipped) {
		this.flipped = flipped;
	}

	@Override
	public final boolean isFlatMode() {
		return flatMode;
	}

	public final void setFlatMode(boolean flatMode) {
		this.flatMode = flatMode;
	}

}
