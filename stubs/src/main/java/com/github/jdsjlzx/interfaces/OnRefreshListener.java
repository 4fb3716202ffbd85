// Stand-in for LRecyclerView: called when a pull down (or forceToRefresh) starts a refresh.
package com.github.jdsjlzx.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
