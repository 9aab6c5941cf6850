/*
 * Draws a vertical strip of 28 index entries. On touch it maps the finger's height to an entry,
 * shows that entry in a popup TextView and scrolls the ListView to its section through the
 * adapter's SectionIndexer. setListView and setPopupView must be called before the first touch,
 * since onTouchEvent uses both without checks.
 */
package com.peltevik.share;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltevik.R;

public class SideBar extends View
{
  private TextView popupText;
  /**
   * Entry 0 jumps to the top of the list, entry 1 is '#', then A to Z follow; onTouchEvent and
   * onDraw both split the height evenly among the entries.
   */
  private char[] sectionLetters;
  private ListView mList;
  private SectionIndexer sectionIndexer = null;
  private int color = -8024940;

  public SideBar(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    init();
  }

  public SideBar(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    init();
  }

  private void init()
  {
    this.sectionLetters = new char[] { '常', '#', 'A', 'B', 'C', 'D', 'E', 
			  'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 
			  'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 
			  'Y', 'Z' };
  }

  /**
   * Expects the list's adapter to be a HeaderViewListAdapter wrapping an IdolListAdapter, which
   * serves as the SectionIndexer; any other adapter fails the casts.
   */
  public void setListView(ListView paramListView)
  {
    this.mList = paramListView;
    this.sectionIndexer = 
      ((IdolListAdapter)
      ((HeaderViewListAdapter)paramListView
      .getAdapter()).getWrappedAdapter());
  }

  public void setPopupView(TextView view)
  {
    popupText = view;
  }

  /**
   * Example: a 560 px tall bar gives 20 px per entry, so a touch at y = 105 picks entry 5, 'D';
   * touches above or below the bar are clamped to the first or last entry. Actions 0 and 2 (down
   * and move) show the popup and scroll, and any other action hides it. The event is always
   * consumed.
   */
  public boolean onTouchEvent(MotionEvent event)
  {
    super.onTouchEvent(event);
    int eventY = (int)event.getY();
    int sectionHeight = getMeasuredHeight() / this.sectionLetters.length;
    int sectionIndex = eventY / sectionHeight;
    if (sectionIndex >= this.sectionLetters.length) {
      sectionIndex = this.sectionLetters.length - 1;
    } else if (sectionIndex < 0) {
      sectionIndex = 0;
    }
    int action = event.getAction();
    if ((action == 0) || (action == 2)) {
      this.popupText.setVisibility(View.VISIBLE);
      if (sectionIndex == 0) {
        this.popupText.setText(R.string.share_label_star_idol);
      } else {
        this.popupText.setText(String.valueOf(this.sectionLetters[sectionIndex]));
      }

      if (this.sectionIndexer == null) {
        this.sectionIndexer = ((SectionIndexer)this.mList.getAdapter());
      }

      // the first entry jumps to the top of the list
      if (sectionIndex == 0) {
        this.mList.setSelection(0);
      } else {
        // The letter's char code is passed as the section; -1 means no position, and the list is
        // left where it is.
        int position = this.sectionIndexer.getPositionForSection(
          this.sectionLetters[sectionIndex]);
        if (position != -1) {
          this.mList.setSelection(position);
        }
      }
    }
    else {
      this.popupText.setVisibility(View.INVISIBLE);
    }
    return true;
  }

  protected void onDraw(Canvas canvas)
  {
    Paint paint = new Paint();
    paint.setColor(this.color);

    // Screens at most 320 px tall get 10 px text, others 18 px; each letter is centred
    // horizontally with its baseline at the bottom of its slot.
    int screenHeight = getResources().getDisplayMetrics().heightPixels;
    if ((screenHeight == 320) || (screenHeight < 320))
      paint.setTextSize(10.0F);
    else {
      paint.setTextSize(18.0F);
    }
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    float letterX = getMeasuredWidth() / 2;
    if (this.sectionLetters.length > 0) {
      float sectionHeight = getMeasuredHeight() / this.sectionLetters.length;
      for (int i = 0; i < this.sectionLetters.length; i++) {
        char currentLetter = this.sectionLetters[i];
        float y = sectionHeight * (i + 1);
        canvas.drawText(String.valueOf(currentLetter), letterX, y, paint);
      }
    }
    invalidate();
    super.onDraw(canvas);
  }
}
