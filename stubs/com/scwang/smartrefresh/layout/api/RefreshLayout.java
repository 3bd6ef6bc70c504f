/*
 * Stand-in for SmartRefreshLayout's com.scwang.smartrefresh.layout.api.RefreshLayout (not served
 * by any registry): the layout handed to the refresh and load-more listeners (the app calls
 * nothing on it).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
