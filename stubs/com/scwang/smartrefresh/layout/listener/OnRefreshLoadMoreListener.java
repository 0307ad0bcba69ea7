// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh:SmartRefreshLayout), which no registry serves: only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
