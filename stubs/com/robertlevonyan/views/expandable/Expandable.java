// Replacement for the Expandable view library (not served by the registries here), with the members the
// app calls: a vertical panel whose first child is its header; a tap on the header shows or hides the
// other children, which start hidden, and tells the listener.
package com.robertlevonyan.views.expandable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class Expandable extends LinearLayout {

    private ExpandingListener expandingListener;
    private boolean expanded;

    public Expandable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showContent(false);
        getChildAt(0).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent(!expanded);
                if (expandingListener != null) {
                    if (expanded) {
                        expandingListener.onExpanded();
                    } else {
                        expandingListener.onCollapsed();
                    }
                }
            }
        });
    }

    /**
     * Shows or hides at once; the library animates the change.
     */
    private void showContent(boolean show) {
        expanded = show;
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setExpandingListener(ExpandingListener listener) {
        expandingListener = listener;
    }
}
