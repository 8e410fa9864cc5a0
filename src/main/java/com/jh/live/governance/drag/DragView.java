/*
 * Lays out mark views inside a relative layout by their left and top margins and finds them again
 * by the integer index set as each one's tag. A movable mark gets a touch listener that shifts its
 * margins by the finger's travel. When the finger lifts, the listener reports the index and final
 * margins through MoveDragViewStop. onDeleteMoveLayout and updateToHiddenView act on marks already
 * added.
 */
package com.jh.live.governance.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds the mark views over a game image. Each mark is placed at a position, tagged with its
 * index, can be dragged, and reports where it stopped.
 */
public class DragView extends RelativeLayout {
    private MoveDragViewStop moveDragViewStop;

    public interface MoveDragViewStop {
        void onDeleteDragView(int index, int left, int top);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMoveDragView(MoveDragViewStop moveDragViewStop) {
        this.moveDragViewStop = moveDragViewStop;
    }

    public void addDragView(View view, int left, int top, boolean canMove, boolean canEdit, final int index) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = left;
        params.topMargin = top;
        // Stored as a boxed Integer; findViewWithTag compares with equals, so the same index finds
        // this view again.
        view.setTag(index);
        if (canMove) {
            view.setOnTouchListener(new OnTouchListener() {
                private float lastX;
                private float lastY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LayoutParams lp = (LayoutParams) v.getLayoutParams();
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // Raw screen coordinates stay steady while the view moves under the
                        // finger; a 15 px move to the right adds 15 to leftMargin.
                        lp.leftMargin += (int) (event.getRawX() - lastX);
                        lp.topMargin += (int) (event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        v.setLayoutParams(lp);
                    } else if (event.getAction() == MotionEvent.ACTION_UP && moveDragViewStop != null) {
                        moveDragViewStop.onDeleteDragView(index, lp.leftMargin, lp.topMargin);
                    }
                    // The event is left unconsumed, so MOVE and UP reach this listener only when
                    // the view itself takes the DOWN, for example by being clickable.
                    return false;
                }
            });
        }
        addView(view, params);
    }

    public void onDeleteMoveLayout(int index) {
        // Takes the first view with that index tag; an index with no mark changes nothing.
        View view = findViewWithTag(index);
        if (view != null) {
            removeView(view);
        }
    }

    /**
     * Hides the given child views (the delete buttons) in every mark, before the image is taken.
     */
    public void updateToHiddenView(int... viewIds) {
        for (int i = 0; i < getChildCount(); i++) {
            for (int viewId : viewIds) {
                View view = getChildAt(i).findViewById(viewId);
                if (view != null) {
                    view.setVisibility(GONE);
                }
            }
        }
    }
}
