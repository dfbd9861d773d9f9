// Stand-in for SmartRefreshLayout 1.x (not served): how a header or footer moves with the pull; the views here simply appear and disappear.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
