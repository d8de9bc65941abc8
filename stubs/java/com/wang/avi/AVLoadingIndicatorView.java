/*
 * Stand-in for the AVLoadingIndicatorView library view (com.wang.avi), which no package registry
 * serves here. The app only places it in a layout (item_load) as the news list's loading row, so a
 * plain indeterminate ProgressBar does its work.
 */
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
