// Stand-in for SmartRefreshLayout 1.x (not served): called when the user pulls up at the end of the list or autoLoadMore() runs.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
