/*
 * Keeps one main window at index 0, beneath, and one child window appended above it in a
 * FrameLayout.
 */
package com.pelmebex.sanguo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class GameStage extends FrameLayout {
    private View mainWindow;
    private View childWindow;

    public GameStage(Context context) {
        super(context);
    }

    public void setMainWindow(View v, boolean show) {
        removeView(mainWindow);
        mainWindow = v;
        if (show) addView(v, 0);
    }

    public void setChildWindow(View v, boolean show) {
        // For example, setChildWindow(null, false) only removes the current panel.
        removeView(childWindow);
        childWindow = v;
        if (show) addView(v);
    }
}
