/*
 * Turns chart bar data into rectangles stored in a flat float array, four floats per rectangle. A
 * stacked entry becomes one rectangle per stacked value, laid on running positive or negative
 * sums. Any other entry becomes one rectangle from zero to its value. The vertical scale is
 * applied while writing, and the cursor is reset afterwards, so each addBars call rewrites the
 * array from its start.
 */
package app.graphics;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarBuffer extends MeshBuffer {
  protected int groupIndex = 0;
  protected boolean reversed = false;
  protected int groupCount;
  protected float barWidth = 1f;
  protected boolean stacked;

  public BarBuffer(int size, int groupCount, boolean stacked) {
    super(size);
    this.groupCount = groupCount;
    this.stacked = stacked;
  }

  /**
   * Stores left, top, right and bottom at the cursor and advances it by four, so the array must
   * hold four floats for every rectangle drawn.
   */
  protected void addQuad(float x1, float y1, float x2, float y2) {
    final float[] vertices = this.vertices;

    vertices[position++] = x1;
    vertices[position++] = y1;

    vertices[position++] = x2;
    vertices[position++] = y2;
  }

  public void addBars(BarData barData) {
    final float size = barData.getDataSetCount() * scaleX;
    // This is half the bar width on each side of the entry's x, so the default width of 1 gives a
    // bar from x-0.5 to x+0.5.
    float space = barWidth / 2f;

    for (int i = 0; i < size; i++) {
      IBarDataSet set = barData.getDataSetByIndex(i);
      for (int j = 0; set != null && j < set.getEntryCount(); j++) {
      BarEntry e = set.getEntryForIndex(j);
      if (e == null) continue;
      final float x = e.getX();
      float y = e.getY();
      final float[] vals = e.getYVals();

      if (stacked && vals != null) {
        float posY = 0f;
        // Negative values stack downward from minus the entry's negative sum toward zero. For
        // values {3, -2}, the first rectangle spans 0..3 and the second spans -2..0.
        float negY = -e.getNegativeSum();

        // each value is stacked on the running positive or negative sum
        for (int k = 0; k < vals.length; k++) {
          float value = vals[k];
          float yStart;

          if (value == 0f && (posY == 0f || negY == 0f)) {
            y = value;
            yStart = y;
          } else if (value >= 0f) {
            y = posY;
            yStart = posY + value;
            posY = yStart;
          } else {
            y = negY;
            yStart = negY + Math.abs(value);
            negY += Math.abs(value);
          }

          final float left = x - space;
          final float right = x + space;

          float top, bottom;
          if (reversed) {
            bottom = y >= yStart ? y : yStart;
            top = y <= yStart ? y : yStart;
          } else {
            top = y >= yStart ? y : yStart;
            bottom = y <= yStart ? y : yStart;
          }

          addQuad(left, top * this.scaleY, right, bottom * this.scaleY);
        }
      } else {
        final float left = x - space;
        final float right = x + space;

        float top, bottom;
        if (reversed) {
          bottom = y >= 0f ? y : 0f;
          top = y <= 0f ? y : 0f;
        } else {
          top = y >= 0f ? y : 0f;
          bottom = y <= 0f ? y : 0f;
        }

        // Only the non-zero edge needs scaling, because the other edge is 0. With y = 5 and scaleY
        // = 2, top becomes 10 and bottom stays 0.
        if (top > 0f)
          top *= this.scaleY;
        else
          bottom *= this.scaleY;

        addQuad(left, top, right, bottom);
      }
      }
    }

    reset();
  }

  public void setBarWidth(float barWidth) {
    this.barWidth = barWidth;
  }

  public void setGroupIndex(int groupIndex) {
    this.groupIndex = groupIndex;
  }

  public void setReversed(boolean reversed) {
    this.reversed = reversed;
  }
}
