package com.telvolin.common.widget;

/**
 * Posted from HeaderAnimationListener's onAnimationEnd; when run, it calls startRefresh on that
 * listener's list.
 */
class RefreshRunnable implements Runnable {
    final HeaderAnimationListener listener;

    RefreshRunnable(HeaderAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.listView.startRefresh();
    }
}
