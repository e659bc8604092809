package com.telvolin.main.args;

/**
 * Fields start at Java defaults, so page is 0, pageCount is 0 and loaded is false until setters
 * run; the setters accept any int, including negatives.
 */
public class RefreshTabsCountEvent {

    private int page;

    private int pageCount;

    private boolean loaded;

    private RefreshTabsCountEvent() {
    }

    public static RefreshTabsCountEvent create() {
        return new RefreshTabsCountEvent();
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public boolean isLoaded() {
        return loaded;
    }

}
