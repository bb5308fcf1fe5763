/*
 * Shows a bitmap fitted and centered through a base matrix, dims everything outside a square crop
 * box, and lets the user drag the box or resize it from a corner. The box is held in bitmap
 * pixels. onDraw and hitTest map it to view pixels through mBaseMatrix, and touch points are
 * mapped back through its inverse. ACTION_DOWN picks the mode and the anchor, and ACTION_MOVE
 * applies moveBy or growTo. resetBaseMatrix runs on every layout and bitmap change so both
 * mappings stay in step.
 */
package com.syrotro.smartfast.android.control.crop.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 裁剪图片的显示控件：图片按比例居中显示，上面画一个正方形裁剪框（框外变暗）。
 * 在框内拖动移动裁剪框，拖动框的四角改变大小。裁剪框以图片像素坐标保存。
 */
public class CropImageView extends ImageView {

	/**
	 * Gesture state set on ACTION_DOWN: MODE_NONE ignores moves, MODE_MOVE shifts the box, and
	 * MODE_GROW resizes it against the anchor.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_MOVE = 1;
	private static final int MODE_GROW = 2;

	/** 角上可拖动范围（像素） */
	private static final float HANDLE_RADIUS = 40f;
	/** 裁剪框最小边长（图片像素） */
	private static final float MIN_CROP_SIZE = 32f;

	private Bitmap mBitmap;
	private final Matrix mBaseMatrix = new Matrix();
	/** 裁剪框，图片像素坐标 */
	private RectF mCropRect;

	private final Paint mOutsidePaint = new Paint();
	private final Paint mOutlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int mMode = MODE_NONE;
	/** 拖动大小时固定不动的对角（图片像素坐标） */
	private float mAnchorX;
	private float mAnchorY;
	private float mLastX;
	private float mLastY;

	public CropImageView(Context context) {
		super(context);
		init();
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setScaleType(ScaleType.MATRIX);
		mOutsidePaint.setColor(Color.argb(0x88, 0, 0, 0));
		mOutlinePaint.setColor(Color.WHITE);
		mOutlinePaint.setStyle(Paint.Style.STROKE);
		mOutlinePaint.setStrokeWidth(3f);
	}

	/**
	 * 设置图片并重新计算按比例居中的显示矩阵
	 * @param bitmap 图片
	 * @param resetCrop 是否去掉原来的裁剪框
	 */
	public void setImageBitmapResetBase(Bitmap bitmap, boolean resetCrop) {
		mBitmap = bitmap;
		setImageBitmap(bitmap);
		if (resetCrop) {
			mCropRect = null;
		}
		resetBaseMatrix();
	}

	/**
	 * 设置裁剪框（图片像素坐标）
	 */
	void setCropRect(RectF cropRect) {
		mCropRect = cropRect;
		invalidate();
	}

	/**
	 * 当前裁剪框，图片像素坐标
	 */
	Rect getCropRect() {
		Rect rect = new Rect();
		mCropRect.round(rect);
		return rect;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		resetBaseMatrix();
	}

	private void resetBaseMatrix() {
		mBaseMatrix.reset();
		// Before the first layout the view has zero size, so the matrix stays identity until
		// onLayout calls back here.
		if (mBitmap != null && getWidth() > 0 && getHeight() > 0) {
			// Example: a 2000×1000 bitmap in a 1000×1000 view scales by 0.5 and shifts down 250,
			// so bitmap point (0,0) is drawn at (0,250).
			mBaseMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()),
					new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		}
		setImageMatrix(mBaseMatrix);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mCropRect == null) {
			return;
		}
		RectF r = new RectF();
		mBaseMatrix.mapRect(r, mCropRect);
		// 框外变暗
		canvas.drawRect(0, 0, getWidth(), r.top, mOutsidePaint);
		canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mOutsidePaint);
		canvas.drawRect(0, r.top, r.left, r.bottom, mOutsidePaint);
		canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mOutsidePaint);
		canvas.drawRect(r, mOutlinePaint);
		// Handle circles are a quarter of the touch radius, so the area you can grab is much
		// larger than what is drawn.
		float radius = HANDLE_RADIUS / 4;
		canvas.drawCircle(r.left, r.top, radius, mOutlinePaint);
		canvas.drawCircle(r.right, r.top, radius, mOutlinePaint);
		canvas.drawCircle(r.left, r.bottom, radius, mOutlinePaint);
		canvas.drawCircle(r.right, r.bottom, radius, mOutlinePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mCropRect == null || mBitmap == null) {
			return super.onTouchEvent(event);
		}
		// Every event is turned into bitmap pixels so move deltas and grow targets match the
		// stored box.
		float[] p = toBitmapPoint(event.getX(), event.getY());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Hit testing uses raw view coordinates because HANDLE_RADIUS is measured in view
			// pixels.
			mMode = hitTest(event.getX(), event.getY());
			mLastX = p[0];
			mLastY = p[1];
			break;
		case MotionEvent.ACTION_MOVE:
			if (mMode == MODE_MOVE) {
				moveBy(p[0] - mLastX, p[1] - mLastY);
			} else if (mMode == MODE_GROW) {
				growTo(p[0], p[1]);
			}
			mLastX = p[0];
			mLastY = p[1];
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mMode = MODE_NONE;
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * 按下点在角上时改变大小（记下对角），在框内时移动
	 */
	private int hitTest(float x, float y) {
		RectF r = new RectF();
		mBaseMatrix.mapRect(r, mCropRect);
		// Corners and anchors share an index: each corner's anchor is the diagonally opposite
		// corner, taken in bitmap coordinates.
		float[][] corners = {{r.left, r.top}, {r.right, r.top}, {r.left, r.bottom}, {r.right, r.bottom}};
		float[][] anchors = {{mCropRect.right, mCropRect.bottom}, {mCropRect.left, mCropRect.bottom},
				{mCropRect.right, mCropRect.top}, {mCropRect.left, mCropRect.top}};
		for (int i = 0; i < corners.length; i++) {
			// Corners are checked before the interior, so a touch near a corner inside the box
			// resizes the box instead of moving it.
			if (Math.abs(x - corners[i][0]) <= HANDLE_RADIUS && Math.abs(y - corners[i][1]) <= HANDLE_RADIUS) {
				mAnchorX = anchors[i][0];
				mAnchorY = anchors[i][1];
				return MODE_GROW;
			}
		}
		return r.contains(x, y) ? MODE_MOVE : MODE_NONE;
	}

	private void moveBy(float dx, float dy) {
		// Deltas are clamped so the box stops at the bitmap edge. With left at 10, a drag of -25
		// becomes -10.
		dx = Math.max(-mCropRect.left, Math.min(dx, mBitmap.getWidth() - mCropRect.right));
		dy = Math.max(-mCropRect.top, Math.min(dy, mBitmap.getHeight() - mCropRect.bottom));
		mCropRect.offset(dx, dy);
	}

	/**
	 * 以对角为定点把正方形拉到手指处，不超出图片
	 */
	private void growTo(float x, float y) {
		float signX = x < mAnchorX ? -1 : 1;
		float signY = y < mAnchorY ? -1 : 1;
		float size = Math.max(Math.abs(x - mAnchorX), Math.abs(y - mAnchorY));
		float maxX = signX < 0 ? mAnchorX : mBitmap.getWidth() - mAnchorX;
		float maxY = signY < 0 ? mAnchorY : mBitmap.getHeight() - mAnchorY;
		// Example: anchor (100,100) in a 400×300 bitmap with the finger at (350,180) gives size
		// 250, with room 300 across and 200 down. Size becomes 200, and the box runs from 100,100
		// to 300,300.
		size = Math.max(MIN_CROP_SIZE, Math.min(size, Math.min(maxX, maxY)));
		float otherX = mAnchorX + signX * size;
		float otherY = mAnchorY + signY * size;
		mCropRect.set(Math.min(mAnchorX, otherX), Math.min(mAnchorY, otherY),
				Math.max(mAnchorX, otherX), Math.max(mAnchorY, otherY));
	}

	private float[] toBitmapPoint(float x, float y) {
		Matrix inverse = new Matrix();
		mBaseMatrix.invert(inverse);
		float[] p = {x, y};
		inverse.mapPoints(p);
		return p;
	}
}
