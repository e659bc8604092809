package com.telvolin.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * An object that performs fast scrolling
 */
public class FastScroller {
	/** Last touch-down coordinates */
	private float touchX = -1;
	private float touchY = -1;

	/** The size of the view */
	private int viewHeight;
	private int viewWidth;

	/** The width of the preview track */
	private float trackWidth;

	/** Padding value */
	private float padding;
	private float bubblePadding;

	/** pixels density */
	private float density;
	private float scaledDensity;

	/** When set, the scroller fades out after being dragged or shown */
	boolean alwaysShow = false;

	/** Paints for the track and the letters */
	private Paint thumbPaint = new Paint();
	private Paint textPaint = new Paint();

	/** Indicates whether to show the background */
	private boolean showBackground = false;

	/** The color for the track background */
	private int trackColor = Color.parseColor("#808080");
	private int textColor = Color.parseColor("#2e96c2");

	/** Scroller states */
	static final int STATE_HIDING = 0;
	/**
	 * States must stay contiguous from 0 to 3, because setState rejects anything outside
	 * STATE_HIDING..STATE_VISIBLE.
	 */
	static final int STATE_SHOWING = 1;
	static final int STATE_DRAGGING = 2;
	static final int STATE_VISIBLE = 3;
	int state = STATE_HIDING;

	/** The currently selected key */
	private int currentSection = -1;

	/** True when the thumb is held down */
	private boolean dragging = false;

	/** The list view this scroller acts on */
	ListView listView = null;

	/** Indexer that is used to audit the key */
	private SectionIndexer indexer = null;
	/** The preview letter from indexer. */
	private String[] sections = null;

	/** The animation handler for triggering animations. */
	private Handler handler = new FadeHandler(this);

	/** Bounds of the track */
	private RectF trackBounds;

	/** Animation alpha */
	float alpha;

	/**
	 * Constructor
	 * 
	 * @param listview
	 *            The listview this scroller is attached to
	 */
	public FastScroller(Context context, ListView listview) {
		// Sizes are in dp and converted to pixels. At density 2 the track is 40 px wide, padding
		// is 10 px and bubble padding is 50 px. Text follows scaledDensity, so it tracks the font
		// scale.
		density = context.getResources().getDisplayMetrics().density;
		scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
		listView = listview;
		trackWidth = 20 * density;
		padding = 5 * density;
		bubblePadding = 25 * density;

		// init the paints
		thumbPaint.setAntiAlias(true);
		textPaint.setAntiAlias(true);

		// set the text paint properties
		textPaint.setTextSize(12 * scaledDensity);
	}

	/**
	 * Set up the scroller. This method must be called before any drawing
	 * happens
	 * 
	 * @param width
	 *            The width of the view this is attached to
	 * @param height
	 *            The height of the view this is attached to
	 * @param oldw
	 *            unused
	 * @param oldh
	 *            unused
	 */
	public void setViewSize(int width, int height, int oldw, int oldh) {
		this.viewWidth = width;
		this.viewHeight = height;

		// The track is a right-aligned strip inset by padding on every side. Width 480 at density
		// 2 gives left 430 and right 470.
		trackBounds = new RectF(width - padding - trackWidth, padding, width - padding, height - padding);
	}

	/**
	 * Handle touch events, point is the new point being touched
	 * 
	 * @param event
	 *            The event to handle
	 */
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true only for a down inside the track and for moves during a drag; all other
		// events are left for the list.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				touchX = event.getX();
				touchY = event.getY();
				// While hiding, touches pass through to the list. setSectionIndexer must have run
				// before a touch lands in the track.
				if (state != STATE_HIDING && isInTrack(event.getX(), event.getY())) {
					setState(STATE_DRAGGING);
					dragging = true;
					currentSection = getSectionForY(event.getY());
					int index = indexer.getPositionForSection(currentSection);
					listView.setSelection(index + listView.getHeaderViewsCount());
					return true;
				}
				break;

			case MotionEvent.ACTION_MOVE:
				if (dragging) {
					// A move outside the track keeps the last section but is still consumed.
					if (isInTrack(event.getX(), event.getY())) {
						currentSection = getSectionForY(event.getY());
						int index = indexer.getPositionForSection(currentSection);
						listView.setSelection(index + listView.getHeaderViewsCount());
					}
					return true;
				}
				break;

			case MotionEvent.ACTION_UP:
				if (dragging) {
					dragging = false;
					currentSection = -1;
				}
				// With alwaysShow, releasing a drag starts the 3 s wait before fading out.
				if (alwaysShow && state == STATE_DRAGGING) {
					setState(STATE_VISIBLE);
				}
				break;
		}
		return false;
	}

	/**
	 * Is the point at (x, y) in the scrollers track
	 * 
	 * @param x
	 *            The x coordinate to test
	 * @param y
	 *            The y coordinate to test
	 * @return True if the point is inside the track
	 */
	private boolean isInTrack(float x, float y) {
		// Only the track's left edge limits x, so any point right of it counts; y must lie between
		// the track's top and bottom.
		return (x >= trackBounds.left && y >= trackBounds.top && y <= trackBounds.top + trackBounds.height());
	}

	/**
	 * Get the section that corresponds to the current y touch coordinate
	 * 
	 * @return The section of the list we are in
	 */
	private int getSectionForY(float y) {
		// The inner padding bands clamp to the first and last section, and the rest is split
		// evenly. For a 800 px track, padding 10 and 27 sections, each band is about 28.9 px, so y
		// = top + 110 gives section 3.
		if (sections == null || sections.length == 0 || y < trackBounds.top + padding) {
			return 0;
		} else if (y >= trackBounds.top + trackBounds.height() - padding) {
			return sections.length - 1;
		} else {
			final float pixelsPerSection = (trackBounds.height() - 2 * padding) / sections.length;
			return (int) ((y - trackBounds.top - padding) / pixelsPerSection);
		}
	}

	/**
	 * Sets the state of the scroller; states outside the known range are
	 * ignored.
	 * 
	 * @param state
	 *            the state to set the scroller in
	 */
	void setState(int state) {
		// Out-of-range values leave the current state untouched.
		if (state < STATE_HIDING || state > STATE_VISIBLE)
			return;
		this.state = state;

		switch (this.state) {
			case STATE_HIDING:
				handler.removeMessages(0);
				break;

			case STATE_SHOWING:
				alpha = 0;
				// SHOWING restarts the fade-in from alpha 0, with the first step sent immediately.
				scheduleFade(0);
				break;

			case STATE_DRAGGING:
				// Stay visible while being dragged
				handler.removeMessages(0);
				break;

			case STATE_VISIBLE:
				alpha = 1.0f;
				// VISIBLE holds full alpha for 3000 ms before the fade-out steps begin.
				scheduleFade(3000);
				break;
		}
	}

	/**
	 * Schedule a fade out message
	 * 
	 * @param delay
	 *            The delay from now to send the message
	 */
	void scheduleFade(long delay) {
		// Only one fade message is pending at a time; removing it first keeps two step loops from
		// running together.
		handler.removeMessages(0);
		handler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
	}

	/** Show the scroller */
	public void show() {
		// From HIDING this fades in. From VISIBLE it resets alpha to 1 and restarts the 3 s delay.
		// SHOWING and DRAGGING are left as they are.
		if (state == STATE_HIDING) {
			setState(STATE_SHOWING);
		} else if (state == STATE_VISIBLE) {
			setState(STATE_VISIBLE);
		}
	}

	/** Start hiding the scroller after it has been dragged */
	public void hide() {
		if (state == STATE_DRAGGING) {
			setState(STATE_VISIBLE);
		}
	}

	/**
	 * A callback that occurs during draw, here we draw the background, the
	 * popup letter and the letters
	 * 
	 * @param canvas
	 *            The canvas to draw on
	 */
	public void draw(Canvas canvas) {
		if (state == STATE_HIDING)
			return;

		if (showBackground) {
			drawBackground(canvas);
		}

		// The background is drawn before this check, so it can appear even with no sections.
		if (sections == null || sections.length <= 0)
			return;

		// draw popup letter in center of the screen.
		drawPopup(canvas);
		// draw letters on the right of the list.
		drawLetters(canvas);
	}

	/**
	 * Draw the background of the scroller track
	 * 
	 * @param canvas
	 *            The canvas to draw on
	 */
	public void drawBackground(Canvas canvas) {
		if (currentSection >= 0) {
			thumbPaint.setColor(trackColor);
			// The track background reaches at most alpha 64 of 255.
			thumbPaint.setAlpha((int) (alpha * 64));
			canvas.drawRoundRect(trackBounds, 5 * density, 5 * density, thumbPaint);
		}
	}

	/**
	 * Draw letters on the right side of the listView.
	 * 
	 * @param canvas
	 *            The canvas to draw on
	 */
	public void drawLetters(Canvas canvas) {
		textPaint.setColor(textColor);
		textPaint.setAlpha((int) (alpha * 0xFF));

		// Each letter gets an equal band. ascent centres the text line vertically in its band, and
		// w centres it horizontally in the track.
		float y = (trackBounds.height() - 2 * padding) / sections.length;
		float ascent = (y - (textPaint.descent() - textPaint.ascent())) / 2;

		for (int i = 0; i < sections.length; i++) {
			float w = (trackWidth - textPaint.measureText(sections[i])) / 2;
			canvas.drawText(sections[i], w + trackBounds.left, trackBounds.top + padding + i * y + ascent - textPaint.ascent(),
					textPaint);
		}
	}

	/**
	 * Draw a centered at bound text.
	 * 
	 * @param canvas
	 *            The canvas to draw on
	 */
	public void drawPopup(Canvas canvas) {
		if (currentSection >= 0) {
			Paint p = new Paint();
			p.setColor(Color.parseColor("#808080"));
			p.setAlpha(204);
			p.setAntiAlias(true);
			p.setShadowLayer(3, 0, 0, Color.argb(64, 0, 0, 0));

			Paint tp = new Paint();
			tp.setColor(Color.parseColor("#ffffff"));
			tp.setAntiAlias(true);
			tp.setTextSize(40 * scaledDensity);

			float w = tp.measureText(sections[currentSection]);
			// The popup is a square of side twice bubblePadding plus one text line height, centred
			// in the view.
			float l = bubblePadding * 2 + (tp.descent() - tp.ascent());
			RectF rect = new RectF(((viewWidth - l)) / 2, (viewHeight - l) / 2, (viewWidth - l) / 2 + l, (viewHeight - l) / 2 + l);
			canvas.drawRoundRect(rect, 5 * density, 5 * density, p);
			canvas.drawText(sections[currentSection], (l - w) / 2 + rect.left - 1, rect.top + bubblePadding - tp.ascent() + 1, tp);
		}
	}

	/**
	 * Set the indexer that is used by this scroller to audit the current
	 * key.
	 * 
	 * @param indexer
	 *            The indexer used to audit the current key
	 */
	public void setSectionIndexer(SectionIndexer indexer) {
		this.indexer = indexer;
		// getSections must return a String[], or the cast throws ClassCastException.
		sections = (String[]) indexer.getSections();
	}

	/**
	 * Set the scroller to be alwaysShow
	 * 
	 * @param alwaysShow
	 */
	public void setAlwaysShow(boolean alwaysShow) {
		this.alwaysShow = alwaysShow;
	}

	/**
	 * Set to true to draw the track background
	 * 
	 * @param showBackground
	 *            True to display the track background
	 */
	public void setShowBackground(boolean showBackground) {
		this.showBackground = showBackground;
	}
}
