// Stand-in for com.lzy.widget.tab.CircleIndicator. The app only binds it (the guide screen hides
// its own dot row too), so it is a plain view that takes its place in the layout.
package com.lzy.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CircleIndicator extends View {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
