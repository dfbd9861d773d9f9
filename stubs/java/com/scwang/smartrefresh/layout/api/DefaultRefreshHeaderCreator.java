// Stand-in for SmartRefreshLayout 1.x (not served): makes the header every new refresh layout uses.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
