/*
 * Draws a small battery icon: a rounded outline, a cap on its right side, an inner bar whose width
 * is a fraction of the inside and, while charging, a bolt bitmap. All sizes are converted from dp
 * once in the constructor, and onDraw re-centers the shape in the measured area on every frame.
 * Callers read getBatteryLevel, which queries the sticky battery broadcast, then set the level
 * field and call setLevel. setLevel stores the fraction, picks the fill color and requests a
 * redraw.
 */
package com.uc.apollo.default_shell;

import cn.brivovia.library.util.DensityUtil;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.BatteryManager;
import android.view.View;

final class BatteryView extends View {
  public static final class BatteryLevel {
    public static final int LEVEL_LOW = 1;

    public static final int LEVEL_MEDIUM = 2;

    public static final int LEVEL_HIGH = 3;

    public static final int CHARGING = 4;

    private static final int[] LEVELS = new int[] {
      LEVEL_LOW,
      LEVEL_MEDIUM,
      LEVEL_HIGH,
      CHARGING,
    };

    /**
     * Returns a copy, so callers cannot alter the shared LEVELS array.
     */
    public static int[] values() {
      return LEVELS.clone();
    }

    protected BatteryLevel() {}
  }

  public BatteryView(Context context) {
    super(context);
    /*  notch size in dp */
    notchHeight = DensityUtil.dpToPx(context, 6);
    notchWidth = DensityUtil.dpToPx(context, 1.5f);

    /*  dimensions in dp */
    barHeight = DensityUtil.dpToPx(context, 11);
    barWidth = DensityUtil.dpToPx(context, 19);

    /*  line width in dp */
    strokeWidth = DensityUtil.dpToPx(context, 1.5f);

    /* corner rounding in dp */
    cornerRadius = DensityUtil.dpToPx(context, 1);

    /*  padding from battery-bound to level */
    padding = DensityUtil.dpToPx(context, 1.5f);

    trackPaint.setAntiAlias(true);
    trackPaint.setStrokeWidth(strokeWidth);
    trackPaint.setStyle(Paint.Style.STROKE);
    fillPaint.setAntiAlias(true);
    levelPaint.setAntiAlias(true);

    // The cast needs ResourceManager to return a BitmapDrawable for this id; any other Drawable
    // type throws ClassCastException here.
    boltBitmap = ((BitmapDrawable)ResourceManager.getInstance().getDrawable(ImageIds.CHARGING_BOLT)).getBitmap();
    trackPaint.setColor(normalColor);
    fillPaint.setColor(normalColor);
  }

  Paint trackPaint = new Paint();   // battery border
  Paint fillPaint = new Paint();    // battery cap (the notch)
  Paint levelPaint = new Paint();
  private int drawTop;
  private int drawLeft;
  private RectF bounds = new RectF();

  /**
   * onDraw checks this to decide whether to paint the bolt; BatteryUpdater writes it directly,
   * apart from the fraction it passes to setLevel.
   */
  int level = BatteryLevel.LEVEL_HIGH;

  /**
   * Fill fraction of the inner width, expected to be in 0..1; it starts at 0, so nothing is filled
   * until setLevel runs.
   */
  private float batteryFraction = 0.0f;

  private int notchWidth, notchHeight;
  private int barWidth, barHeight;
  private int strokeWidth, cornerRadius;
  private int padding;

  private int normalColor = 0xFFA4A4A4;
  private int lowColor = 0xFFDE3232;
  private int warningColor = 0xFF22AC38;

  /**
   * Fractions at or below this are painted in lowColor; BatteryUpdater also uses it as the fill
   * for the low bucket, so that bucket always gets lowColor.
   */
  float lowThreshold = 0.3f;

  private Bitmap boltBitmap;

  /**
   * Color buckets: 0.3 or less gives lowColor, above that up to 0.4 gives warningColor, and
   * anything higher gives normalColor. So the charging fill of 0.4 gets warningColor and the
   * medium fill of 0.6 gets normalColor.
   */
  final void setLevel(float level) {
    batteryFraction = level;

    if (level <= lowThreshold) {
      levelPaint.setColor(lowColor);
    } else if (level <= 0.4f) {
      levelPaint.setColor(warningColor);
    } else {
      levelPaint.setColor(normalColor);
    }

    invalidate();
  }

  /**
   * Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast only returns its
   * last Intent. The result is a percentage, for example level 45 of scale 100 gives 45.0. It is
   * -1 while charging, and 50 if level or scale is missing or anything throws, such as on a null
   * Intent.
   */
  static float getBatteryLevel(Context context) {
      float batteryLevel = 50.0f;
      try {
          /* get batttery percent */
          Intent batteryIntent = context.registerReceiver(
                  null,
                  new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
          );
          int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

          if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
              batteryLevel = -1.0f;
          } else {
              int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
              int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
              if (level != -1 && scale != -1) {
                  batteryLevel = level * 100.0f / scale;
              }
          }
      } catch (Exception e) {

      }

      return batteryLevel;
  }

  @Override
  protected final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Inset of the fill from the outer edge, the stroke plus the gap; this local shadows the field
    // of the same name.
    int padding = strokeWidth + this.padding;

    // Centers the body plus its cap. When the view is smaller than the icon the offsets go
    // negative and are clamped to 0, so drawing starts at the top-left corner.
    drawTop = (getMeasuredHeight() - barHeight) / 2;
    drawLeft = (getMeasuredWidth() - barWidth - notchWidth) / 2;

    if (drawTop < 0) {
      drawTop = 0;
    }

    if (drawLeft < 0) {
      drawLeft = 0;
    }

    /* draw bar */
    bounds.left  = drawLeft;
    bounds.right = bounds.left + barWidth;
    bounds.top = drawTop;
    bounds.bottom = bounds.top + barHeight;
    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, trackPaint);

    /* draw notch */
    bounds.left = drawLeft + barWidth;
    bounds.right = bounds.left + notchWidth;
    bounds.top = drawTop + (barHeight - notchHeight) / 2;
    bounds.bottom = bounds.top + notchHeight;
    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);

    /* draw level */
    bounds.left = drawLeft + padding;
    // The fill width scales with the inside width: for example barWidth 60, inset 6 and fraction
    // 0.6 gives 0.6 × 48 = 28.8 px.
    bounds.right = bounds.left + batteryFraction * (barWidth - padding * 2);
    bounds.top = drawTop + padding;
    bounds.bottom = drawTop + barHeight - padding;
    canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, levelPaint);

    if (level == BatteryLevel.CHARGING) {
        /* draw the bolt over the full inner area */
        bounds.right = (bounds.left + barWidth - (padding * 2));
        canvas.drawBitmap(boltBitmap, null, bounds, null);
      }
    }

  @Override
  protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
      // Takes both sizes straight from the specs and ignores their modes, so the view fills
      // whatever space the parent offers.
      int width = View.MeasureSpec.getSize(widthMeasureSpec);
      int height = View.MeasureSpec.getSize(heightMeasureSpec);;
      setMeasuredDimension(width, height);
  }
}
