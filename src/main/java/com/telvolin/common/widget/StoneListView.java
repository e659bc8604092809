/*
 * Extends ListView with two optional features, each switched on by setting its listener, which
 * also creates and adds the view. One is pull-down refresh through a StoneListHeader. onTouchEvent
 * moves the header between states from the finger's travel and starts a refresh on release. The
 * other is load-more through a StoneListFooter. onScrollStateChanged starts a load when scrolling
 * stops with the last row fully visible. Both paths share the loading flag, so neither starts
 * while it is true, and both hand off to the registered listener.
 */
package com.telvolin.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 列表视图
 */
public class StoneListView extends ListView implements AbsListView.OnScrollListener {

    /** 适配器 */
    BaseAdapter adapter;
    /** 上下文 */
    private Context context;
    /** 判断是否为下拉刷新 */
    private boolean downRefreshEnabled;
    /** 当前显示条数 */
    private int lastCount = 0;
    /**
     * Footer messages shown when scrolling reaches the end with noMoreData set: emptyMessage for
     * an empty adapter, endMessage otherwise.
     */
    private String emptyMessage = "暂无数据";
    private String endMessage = "已加载所有数据";
    private String errorMessage = "加载数据出错";
    /** 下拉刷新监听 */
    private OnDownRefreshListener downRefreshListener;
    /** 上拉加载监听 */
    private OnUpLoadDataListener upLoadDataListener;
    /** 头试图 */
    private StoneListHeader header;
    /**
     * Hint the footer shows in state 0 when the adapter has items.
     */
    String pullUpText = "上拉显示更多";
    /** 尾试图 */
    private StoneListFooter footer;
    /** 加载中 */
    private boolean loading;
    /** 按下位置 */
    private int downY;
    /** 是否退拉中 */
    private boolean isPulling;
    /** 是否上拉加载 */
    private boolean upLoadEnabled;
    /** 标志位 */
    boolean flipArrow;
    /** 差值 */
    private int deltaY;
    /** 上一次Y轴位置 */
    private int lastY;
    /** 首次显示位置 */
    private int firstVisibleItem;
    /** 没有更多数据 */
    private boolean noMoreData = false;

    public final int defaultState = 0;

    public StoneListView(Context context) {
        super(context);
        this.context = context;
        this.initView(context);
    }

    public StoneListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.initView(context);
    }

    public StoneListView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        this.initView(context);
    }

    /**
     * 初始化试图
     */
    private void initView(Context context) {
        super.setCacheColorHint(Color.TRANSPARENT);
        // The list is its own scroll listener, and ListView keeps only one. A later
        // setOnScrollListener call replaces it, which stops first-row tracking and automatic
        // load-more.
        setOnScrollListener(this);
        downRefreshEnabled = false;
        upLoadEnabled = false;
    }

    /**
     * Measures a view that has no parent yet, so its natural height is known before layout. A
     * missing LayoutParams is treated as full width and wrap height.
     */
    void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        // A positive fixed height is measured exactly. Wrap or match heights get an unspecified
        // spec, which lets the view report its content height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /** 开始下拉刷新 */
    public void startDownRefresh() {
        // Does nothing while a refresh or load runs, or when no down-refresh listener was set.
        // Otherwise it marks loading, shows the refreshing header, resets the footer to its hint
        // and calls the listener.
        if (!loading) {
            if (downRefreshEnabled && !loading) {
                loading = true;
                header.setState(2);
                header.applyState();
                if (footer != null) {
                    footer.setState(0);
                }
                if (downRefreshListener != null) {
                    downRefreshListener.onDownRefresh();
                }
            }
        }
    }

    /** 开始上拉加载 */
    public void startUpLoad() {
        // Starts a load only when an up-load listener was set, nothing is loading and noMoreData
        // is false. The footer shows its loading row before the listener runs.
        if (upLoadEnabled && !loading && !noMoreData) {
            footer.setState(1);
            loading = true;
            if (upLoadDataListener != null) {
                upLoadDataListener.onUpLoadData();
            }
        }
    }

    /**
     * 获取下拉刷新监听
     *
     * @return 下拉监听
     */
    public OnDownRefreshListener getOnDownRefreshListener() {
        return this.downRefreshListener;
    }

    /**
     * 获取上拉加载监听
     *
     * @return 上拉加载监听
     */
    public OnUpLoadDataListener getOnUpLoadDataListener() {
        return this.upLoadDataListener;
    }

    /** 滚动事件，记录首个可见位置 */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header view counts as position 0, so a value of 0 means the list is at its very top,
        // which onTouchEvent requires before tracking a pull.
        this.firstVisibleItem = firstVisibleItem;
    }

    /**
     * @param view        The view whose scroll state is being reported
     * @param scrollState The current scroll state. One of {@link #SCROLL_STATE_TOUCH_SCROLL},
     *                    {@link #SCROLL_STATE_FLING}, {@link #SCROLL_STATE_IDLE}
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Runs only while nothing is loading. FLING and TOUCH_SCROLL do nothing; all the work
        // happens when scrolling stops.
        if (!loading) {
            // Fast scroll is turned on once the list holds more than 50 rows, headers and footers
            // included; it is not turned off here.
            if (view.getCount()>50) {
                view.setFastScrollEnabled(true);
            }
            switch (scrollState) {
                case OnScrollListener.SCROLL_STATE_FLING:
                    break;
                case OnScrollListener.SCROLL_STATE_IDLE:
                    // 判断滚动到底部
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        // 放下的动作（deltaY<=0 表示手指向上拉）下拉刷新的时候
                        // 少于一页的时候不让手指上拉
                        if (deltaY <= 0) {
                            // deltaY is the last move step, so zero or negative means the finger
                            // last moved up or not at all. deltaY is only updated when pull-down
                            // refresh is enabled; otherwise it stays 0 and this check always
                            // passes.
                            int[] lvPoint = new int[2];
                            // 获取控制图在屏幕位置
                            view.getLocationOnScreen(lvPoint);
                            int listViewBottom = lvPoint[1] + view.getHeight();
                            // getChildAt counts only on-screen children, so the last visible row
                            // sits at index last minus first visible position.
                            View endView = getChildAt(view.getLastVisiblePosition()
                                            - view.getFirstVisiblePosition());
                            // 获取子试图位置
                            endView.getLocationOnScreen(lvPoint);
                            // Example: with the list bottom at screen y 1000, the last row's top
                            // at 920 and a row height of 80, 80 >= 80, so the load starts. A row
                            // top at 930 would leave 70 and skip it.
                            int childViewTop = lvPoint[1];
                            // 最后一个子试图完全显示时再执行加载
                            if (listViewBottom - childViewTop >= endView.getHeight()) {
                                Log.d("滑动到底部", "true");
                                // With no more data, the footer shows an end or empty message
                                // instead of loading, and the method returns.
                                if (noMoreData) {
                                    if (footer != null) {
                                        if (adapter.getCount() == 0) {
                                            footer.showError(emptyMessage);
                                        } else {
                                            footer.showError(endMessage);
                                        }
                                    }
                                    return;
                                }
                                // 显示条数
                                lastCount = view.getCount();
                                startUpLoad();
                            }
                        }
                    }
                    break;
                case SCROLL_STATE_TOUCH_SCROLL:
                    break;
            }
        }

    }

    /**
     * 下拉刷新事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touch tracking runs only when pull-down refresh is enabled. The event always goes on to
        // ListView at the end, so normal scrolling still works.
        if (downRefreshEnabled) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // lastY is reset on every press, so deltaY measures motion within this gesture
                    // only.
                    lastY = (int) ev.getY();

                    // A pull is tracked only when the press starts with the list at its top; downY
                    // is the origin for every pull distance.
                    if (firstVisibleItem == 0 && !isPulling) {
                        isPulling = true;
                        downY = (int) ev.getY();
                        Log.v("listview", "在down时候记录当前位置‘");
                    }

                    break;

                case MotionEvent.ACTION_UP:

                    int tempY = (int) ev.getY();
                    // A release changes nothing while refreshing (state 2), and state 4 is skipped
                    // too.
                    if (header.getState() != 2) {
                        if (header.getState() != 4) {
                            // Released before the threshold: the header goes back to done and
                            // hides.
                            if (header.getState() == 1) {

                                header.setState(3);
                                header.applyState();
                                Log.v("listview", "由下拉刷新状态，到done状态");

                            }
                            if (header.state == 0) {

                                // Released past the threshold: the refresh starts unless a load is
                                // running. In that case the header just hides, and
                                // startDownRefresh returns early because loading is true.
                                header.setState(loading ? 3 : 2);
                                header.applyState();
                                startDownRefresh();
                                Log.v("listview", "由松开刷新状态，到done状态");
                            }
                        }

                    }
                    // Pull tracking ends with each release, so the next gesture must again begin
                    // at the top.
                    isPulling = false;
                    flipArrow = false;

                    break;

                case MotionEvent.ACTION_MOVE:
                    // deltaY keeps the size and sign of this step, positive when the finger moves
                    // down; onScrollStateChanged reads it later.
                    int nowY = (int) ev.getY();
                    // 记录滑动的距离
                    deltaY = (nowY - lastY);

                    // 暂时记录移动后的位置
                    lastY = nowY;
                    // 放下的动作（完全显示头试图）下拉刷新的时候
                    if (!isPulling && firstVisibleItem == 0) {
                        Log.v("listview", "在move时候记录下位置");
                        // If the list reaches its top during a drag, tracking starts from the
                        // current point, so the pull distance is measured from there.
                        isPulling = true;
                        downY = nowY;
                    }

                    // The header's state follows the pull distance, which is the finger travel
                    // from downY divided by 3; states 2 and 4 are left alone. The checks run in
                    // sequence, so one move can pass through more than one of them.
                    if (header.state != 2 && isPulling) {
                        if (header.state != 4) {
                            if (header.state == 0) {

                                // Holding the selection at 0 keeps the list at its top while the
                                // header is pulled.
                                setSelection(0);

                                // Example with headerHeight 60: a 150 px pull gives 150/3 = 50 <
                                // 60, so release-to-refresh drops back to pull-to-refresh. Because
                                // of integer division, 179 px still gives 59.
                                if ((nowY - downY) / 3 < header.headerHeight
                                        && nowY - downY > 0) {

                                    header
                                            .setState(1);
                                    header.applyState();
                                    Log.v("listview", "由松开刷新状态转变到下拉刷新状态");

                                } else if (nowY - downY <= 0) {

                                    // Dragging back to or above the start point hides the header
                                    // again.
                                    header.setState(3);
                                    header.applyState();
                                    Log.v("listview", "由松开刷新状态转变到done状态");
                                }

                            }
                            if (header.state == 1) {

                                setSelection(0);

                                // Crossing the threshold switches to release-to-refresh; for
                                // example, 180 px with headerHeight 60 gives 180/3 = 60. flipArrow
                                // is set so that a later return to state 1 plays the down
                                // rotation.
                                if ((nowY - downY) / 3 >= header.headerHeight) {

                                    header.setState(0);
                                    flipArrow = true;
                                    header.applyState();
                                    Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
                                } else if (nowY - downY <= 0) {

                                    header.setState(3);
                                    header.applyState();
                                    Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
                                }

                            }

                            // done状态下
                            if (header.state == 3) {
                                // From done, any downward pull starts pull-to-refresh again, and
                                // the padding block below runs in the same event.
                                if (nowY - downY > 0) {

                                    header
                                            .setState(1);
                                    header.applyState();
                                }

                            }
                            // 更新headView的size
                            if (header.state == 1) {

                                // Top padding grows with the pull: headerHeight 60 and a 90 px
                                // pull give -60 + 30 = -30, so half the header shows.
                                header.headerView.setPadding(
                                        0,
                                        -1
                                                * header.headerHeight
                                                + (nowY - downY) / 3, 0, 0);

                            }

                            // 更新headView的paddingTop
                            if (header.state == 0) {

                                // Past the threshold the padding goes above 0; for example, 240 px
                                // gives 80 - 60 = 20, adding space above the header.
                                header.headerView
                                        .setPadding(
                                                0,
                                                (nowY - downY) / 3 - header.headerHeight,
                                                0, 0);

                            }

                        }

                    }

                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Overloads ListView.setAdapter for BaseAdapter arguments only, saving the adapter that the
     * footer and the end-of-list check read. A call through a ListAdapter-typed reference skips
     * this method and leaves the field unset.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        if (downRefreshEnabled) {
            // The update time is shown only if setOnDownRefreshListener ran earlier, since only
            // then does a header exist.
            header.setTimeText("最近更新:"+ (new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss").format(new Date())));
        }
        super.setAdapter(adapter);
    }

    /**
     * 配置提示文字
     *
     * @param endMessage   加载完成提示
     * @param emptyMessage 空数据提示
     */
    public void setFootViewAlertMessage(String endMessage, String emptyMessage) {
        this.endMessage = endMessage;
        this.emptyMessage = emptyMessage;
    }

    /**
     * 设置尾试图可见
     *
     * @param visbility
     *            true-显示 false-隐藏
     */
    public void setFootViewVisibility(boolean visbility) {
        // No footer exists until setOnUpLoadDataListener runs, so before that the call does
        // nothing.
        if (footer != null) {
            if (visbility) {
                footer.getFooterView().setVisibility(View.VISIBLE);
            } else {
                footer.getFooterView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * 配置下拉监听
     *
     * @param downListener
     *            下拉监听器
     */
    public void setOnDownRefreshListener(OnDownRefreshListener downListener) {
        // Each call builds and adds a new header. It is added as a non-selectable list item and
        // starts in state 3, hidden by the negative padding from createHeaderView.
        this.header = new StoneListHeader(this);
        addHeaderView(header.createHeaderView(context), null, false);
        header.setState(3);
        // The listener must be non-null, since it is used before being stored.
        downListener.setListView(this);
        this.downRefreshListener = downListener;
        downRefreshEnabled = true;
    }

    /**
     * 配置上拉监听
     *
     * @param loadListener
     *            上拉监听器
     */
    public void setOnUpLoadDataListener(OnUpLoadDataListener loadListener) {
        // The listener must be non-null, since it is used first. The footer view must be created
        // before addFooterView, because getFooterView returns null until then.
        loadListener.setListView(this);
        this.upLoadDataListener = loadListener;

        footer = new StoneListFooter(this);
        footer.createFooterView(context);
        addFooterView(footer.getFooterView(), null, false);
        // Set last, so load-more becomes possible only once the footer exists.
        upLoadEnabled = true;
    }
}
