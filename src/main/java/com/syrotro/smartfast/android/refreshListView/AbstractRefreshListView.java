/*
 * Turns a ListView into a two-ended pull-to-refresh list, with the top header, bottom footer and
 * empty-list hint views supplied by subclasses. Touch events drive the pull: a move at either end
 * of the list turns the drag distance into padding on the top or bottom view and into a hint
 * state. Depending on the trigger type, a load then starts while pulling, on release, or only by
 * an explicit call. Each load runs the task's load method on a new thread and sends the result
 * back as a message; the handler shows it, marks that end loaded or all loaded, refreshes the
 * adapter and closes the hint 1500 ms later. Hidden state views stay out of sight through a
 * negative padding equal to their measured height, and each end's hint and load state live in
 * fields shared by the touch, scroll and handler paths.
 */
package com.syrotro.smartfast.android.refreshListView;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.lang.reflect.Method;

/**
 * ListView control to show loaded data and supports displays the state of a
 * "Refreshing" of data in response to the user manually scrolling past the top
 * or bottom beyond the start or end of the list (pull to refresh).
 *
 * AbstractRefreshListView 是一个基于ListView，能够显示数据刷新
 * 的状态，能够通过用户手动拉动列表来完成数据刷新.它是一个抽象类.
 *
 */
public abstract class AbstractRefreshListView extends ListView implements AbsListView.OnScrollListener {

    /*
     * process that show loaded data （表示显示新加载进来的数据的标志）
     */
    private static final int HANDLER_SHOW_DATA = 1;

    /*
     * 设置给Handler消息用的arg1属性，可用来区分 Header的刷新显示UI还是Footer的刷新显示UI
     */
    private static final int HANDLER_HEADER_FLAG = 1;

    /*
     * 设置给Handler消息用的arg1属性，可用来区分 Header的刷新显示UI还是Footer的刷新显示UI
     */
    private static final int HANDLER_FOOTER_FLAG = 2;

    /*
     * process that invalidate list view when occur scroll （发生滚动时表示更新列表视图的标志）
     */
    private static final int HANDLER_INVALIDATE_LIST_VIEW = 3;

    /*
     * process that re-measure footer view
     */
    private static final int HANDLER_REMEASURE_FOOTER_VIEW = 4;

    /*
     * process that close hint when loaded data （已加载数据后加载框提示消失标志）
     */
    private static final int HANDLER_CLOSE_HINT = 2;

    /*
     * process that top and bottom data all loaded （顶部和底部的数据加载完成标志）
     */
    private static final int HANDLER_ALL_LOADED = 1;

    /*
     * if has more data, after loaded data hint will hide after this time （如果
     * 加载更多数据，后面加载数据提示消失的时间）
     */
    private static final int LOADED_HINT_SHOW_TIME = 1500;

    /**
     * Sentinel meaning no Y anchor is recorded; it lies far outside any real touch coordinate, so
     * it cannot be mistaken for an event Y in practice.
     */
    private static final int NO_START_Y = -1000000;  //定义一个无效的坐标Y

    /*
     * will show and process data that refreshListViewTask method return （将会显示和
     * 处理刷新列表任务方法返回的数据）
     */
    private IRefreshListViewTask refreshListViewTask;

    /*
     * top state action view （最顶部状态行）
     */
    private View stateActionTopView = null;

    /*
     * top state action view height （最顶部状态行高度）
     */
    private int stateActionTopViewHeight = 0;

    /*
     * temporary disable or enable footer view （临时无用或有用的底部状态行）
     */
    private boolean tempFooterViewDisabled = true;

    /*
     * bottom state action view （底部状态行）
     */
    private View stateActionBottomView = null;

    /*
     * bottom state action view height （底部状态行高度）
     */
    private int stateActionBottomViewHeight = 0;

    /**
     * When true the top view rests expanded at padding 0, and pull distance is measured from zero
     * rather than from its hidden position.
     */
    private boolean alwaysShowStateActionTopView = false;  //永远显示顶部状态行

    /**
     * Same for the bottom view, but tempFooterViewDisabled takes priority over it in
     * resetStateActionBottomView.
     */
    private boolean alwaysShowStateActionBottomView = true; //永远显示底部状态行

    /*
     * if pull top, when to release data load process when top visibility      当释放顶部数据加载进程信号
     */
    private RefreshTriggerType stateActionTopViewTrigger = RefreshTriggerType.released;

    /*
     * if pull bottom, when to release data load process when bottom visibility      当释放底部数据加载进程信号
     */
    private RefreshTriggerType stateActionBottomViewTrigger = RefreshTriggerType.pulling;

    /**
     * hide means collapsed, show means partly pulled or resting open, and showMoving means the
     * pull has passed the threshold that arms a release-triggered load.
     */
    private RefreshHintVisibleState currentTopViewVisibleState = RefreshHintVisibleState.hide;

    /**
     * Starts as show although the bottom view is not yet a footer; resetStateActionBottomView
     * recomputes it before it matters.
     */
    private RefreshHintVisibleState currentBottomViewVisibleState = RefreshHintVisibleState.show;

    /**
     * A new load at an end starts only from none; loaded returns to none when the hint closes,
     * while allLoaded is kept there and so blocks further loads at this end.
     */
    private DataLoadState currentTopDataLoadState = DataLoadState.none; //顶部数据加载的状态

    /**
     * Same rules as the top state; notifyHasMoreBottomData turns allLoaded back to none.
     */
    private DataLoadState currentBottomDataLoadState = DataLoadState.none; //底部数据加载的状态

    /**
     * Created lazily by addOrRemoveNoDataHintViewIfNeed and then reused; it is a footer only while
     * the list has no data rows.
     */
    private View noDataHintView = null; //无数据提示视图

    /**
     * Y from which the current pull distance is measured, set on touch-down or on the first move
     * while an end of the list is visible; NO_START_Y when no pull is in progress.
     */
    private int latestShowTopBottomViewTouchedY = NO_START_Y;

    /**
     * Y of the current touch-down, reset after the finger lifts; compared with the anchor to tell
     * whether the list reached its end in the middle of a gesture.
     */
    private int latestOnTouchDownY = NO_START_Y;

    /**
     * Set to 1 once a pulling-triggered top load starts within a gesture, so further moves in that
     * gesture do not start another; cleared on idle touch-down, on lift and on hint close.
     */
    private int pullingTopDataLoadCount = 0;  //拉取顶部数据时加载的次数

    private int pullingBottomDataLoadCount = 0; //拉取底部数据时加载的次数

    /*
     * list view firstVisibleItem （当前可见列表项中的第一项）
     */
    private int currentFirstVisibleItem;

    /*
     * list view visibleItemCount （当前可见的列表项总个数）
     */
    private int currentVisibleItemCount;

    /*
     * list view totalItemCount （列表项个数总数）
     */
    private int currentTotalItemCount;

    /**
     * External listener; the ListView's own listener slot always holds this view, which forwards
     * every callback here.
     */
    private OnScrollListener onScrollListener = null;

    /**
     * Created without an explicit looper, so it uses the constructing thread's looper; results
     * from LoadDataThread are therefore handled on the thread that built the view, normally the UI
     * thread.
     */
    private Handler uiControlHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Result of a background load: obj carries the data, arg1 says which end, and arg2
                // equals HANDLER_ALL_LOADED when the task reported nothing more to load.
                case HANDLER_SHOW_DATA:
                    if (msg.arg1 == HANDLER_HEADER_FLAG) { //如果加载的是顶部数据
                        if (refreshListViewTask != null) {
                            refreshListViewTask.showTopData(msg.obj); //显示顶部数据
                            // The end is marked finished before the adapter is notified; finishing
                            // also schedules the delayed hint-close message.
                            if (msg.arg2 == HANDLER_ALL_LOADED) //if this is data all loaded
                                onTopDataLoadFinished(true);
                            else
                                onTopDataLoadFinished(false);
                            executeNotifyDataSetChanged(); //更新Adapter数据
                        }
                    } else { //如果加载的是底部数据
                        if (refreshListViewTask != null) {
                            refreshListViewTask.showBottomData(msg.obj); //显示底部数据
                            if (msg.arg2 == HANDLER_ALL_LOADED) //if this is data all loaded
                                onBottomDataLoadFinished(true);
                            else
                                onBottomDataLoadFinished(false);
                            executeNotifyDataSetChanged(); //触发Adapter数据更新
                        }
                    }
                    break;
                // Arrives LOADED_HINT_SHOW_TIME ms after a load finishes, so the loaded or
                // all-loaded hint stays visible that long before the end is reset.
                case HANDLER_CLOSE_HINT:
                    if (msg.arg1 == HANDLER_HEADER_FLAG) { //关闭顶部提示信息
                        onTopDataLoadedHintClosed();
                    } else { //关闭底部提示信息
                        onBottomDataLoadedHintClosed();
                    }
                    break;
                // Posted by onScroll so that the refresh runs after the scroll callback has
                // returned.
                case HANDLER_INVALIDATE_LIST_VIEW:
                    invalidateViews(); //更新ListView视图
                    break;
                // Invalidates only when the bottom view's padding was actually set.
                case HANDLER_REMEASURE_FOOTER_VIEW:
                    if (adjustStateActionBottomViewPosition()) //重新调整底部操作视图状态
                        invalidateViews(); //刷新ListView中展示的视图
                    break;
            }
        }
    };

    /**
     * Each constructor finishes with initListView, so the state views exist before the first
     * layout or touch.
     */
    public AbstractRefreshListView(Context context) {
        super(context);
        initListView();
    }

    public AbstractRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListView();
    }

    public AbstractRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initListView();
    }

    /**
     * Hook called with old and new hint and load states; the base version only redraws the view,
     * and subclasses can override it to reflect the state. Some callers pass identical old and new
     * values, so an override cannot assume a change.
     */
    protected void onChangeStateActionTopViewState(RefreshHintVisibleState oldHintVisibleState, RefreshHintVisibleState newHintVisibleState,
                                                   DataLoadState oldLoadState, DataLoadState newLoadState) {
        if (stateActionTopView != null)
            stateActionTopView.invalidate(); //使当前视图无效，以触发重绘
    }

    /**
     * Bottom counterpart of the top hook, with the same argument order.
     */
    protected void onChangeStateActionBottomViewState(RefreshHintVisibleState oldHintVisibleState, RefreshHintVisibleState newHintVisibleState,
                                                      DataLoadState oldLoadState, DataLoadState newLoadState) {
        if (stateActionBottomView != null)
            stateActionBottomView.invalidate();
    }

    /**
     * Registers this view as the scroll listener, creates and measures both state views, adds the
     * top view as a non-selectable header and hides it. The bottom view is only measured here; it
     * is added as a footer later, when a top load's hint closes with data rows present.
     */
    private void initListView() {
        super.setOnScrollListener(this); //设置ListView视图滚动监听器
        stateActionTopView = createStateActionTopView(); //创建可操作View，该TopView用来显示操作提醒，与创建底部View一样，也是由子类实现
        stateActionTopViewHeight = 0;
        if (stateActionTopView != null) { //如果 TopView创建成功，设置它的高度
            // A view that has not been laid out reports 0, so it is measured off-screen; the
            // height is needed to hide the view with negative padding before any layout.
            stateActionTopViewHeight = stateActionTopView.getMeasuredHeight();
            if (stateActionTopViewHeight < 1) {
                measureListItem(stateActionTopView);
                stateActionTopViewHeight = stateActionTopView.getMeasuredHeight();
            }
            addHeaderView(stateActionTopView, null, false); //为当前ListView添加HeaderView部分
            // Collapses the header to zero visible height unless it is set to always show.
            resetStateActionTopView();
        }
        stateActionBottomView = createStateActionBottomView(); //创建可操作底部View，由子类实现
        if (stateActionBottomView != null) { //如果创建底部View成功
            stateActionBottomViewHeight = stateActionBottomView.getMeasuredHeight();
            //if state action bottom view is invisible, will not measured
            if (stateActionBottomViewHeight < 1) {
                measureListItem(stateActionBottomView);
                stateActionBottomViewHeight = stateActionBottomView.getMeasuredHeight();
            }
        }
    }

    /*
     * reset state action top view visible state（重设状态行可见的状态）
     */
    protected void resetStateActionTopView() {
        // Returns the top view to rest: expanded at padding 0 while loading or when always shown,
        // otherwise pushed up by its own height (height 80 gives top padding -80). Clearing the
        // anchor makes the next move start a fresh distance.
        if (stateActionTopView != null) {
            latestShowTopBottomViewTouchedY = NO_START_Y;
            if (alwaysShowStateActionTopView ||
                    currentTopDataLoadState == DataLoadState.loading) {
                currentTopViewVisibleState = RefreshHintVisibleState.show;
                stateActionTopView.setPadding(
                        stateActionTopView.getPaddingLeft(), 0,
                        stateActionTopView.getPaddingRight(), stateActionTopView.getPaddingBottom());
            } else {
                currentTopViewVisibleState = RefreshHintVisibleState.hide;
                stateActionTopView.setPadding(
                        stateActionTopView.getPaddingLeft(), 0 - stateActionTopViewHeight,
                        stateActionTopView.getPaddingRight(), stateActionTopView.getPaddingBottom());
            }
            // Old and new values are identical here, so the hook only redraws for the current
            // state.
            onChangeStateActionTopViewState(
                    currentTopViewVisibleState, currentTopViewVisibleState,
                    currentTopDataLoadState, currentTopDataLoadState);
        }
    }

    /*
     * reset state action bottom view visible state（重置可操作底部View的可见状态）
     */
    protected void resetStateActionBottomView() {
        // A disabled footer is always hidden by a negative bottom padding equal to its height;
        // otherwise it rests open when always shown or while loading, and is hidden otherwise.
        if (stateActionBottomView != null) {
            latestShowTopBottomViewTouchedY = NO_START_Y;
            if (tempFooterViewDisabled) {
                currentBottomViewVisibleState = RefreshHintVisibleState.hide;
                stateActionBottomView.setPadding(
                        stateActionBottomView.getPaddingLeft(), stateActionBottomView.getPaddingTop(),
                        stateActionBottomView.getPaddingRight(), 0 - stateActionBottomViewHeight);
            }else if (alwaysShowStateActionBottomView || currentBottomDataLoadState == DataLoadState.loading) {
                currentBottomViewVisibleState = RefreshHintVisibleState.show;
                stateActionBottomView.setPadding(
                        stateActionBottomView.getPaddingLeft(), stateActionBottomView.getPaddingTop(),
                        stateActionBottomView.getPaddingRight(), 0);
            } else { //如果当前没有展示底部数据
                currentBottomViewVisibleState = RefreshHintVisibleState.hide;
                stateActionBottomView.setPadding(
                        stateActionBottomView.getPaddingLeft(), stateActionBottomView.getPaddingTop(),
                        stateActionBottomView.getPaddingRight(), 0 - stateActionBottomViewHeight);
            }
            //改变底部状态行视图状态
            onChangeStateActionBottomViewState(
                    currentBottomViewVisibleState, currentBottomViewVisibleState,
                    currentBottomDataLoadState, currentBottomDataLoadState);
        }
    }

    /*
     * if child view is in list view footer （如果视图在列表视图的footer中）
     */
    private boolean internalIsInListFooterView(View childView) {
        // Compares childView by identity with the views the adapter returns for its last
        // getFooterViewsCount positions; a HeaderViewListAdapter returns the footer views
        // themselves there. With 10 items and 2 footers it checks positions 9 and 8. Returns false
        // for a null view, a null adapter or no footers.
        boolean isInFooter = false;
        if (getFooterViewsCount() >= 1 && childView != null && getAdapter() != null) {
            int itemCount = getAdapter().getCount(); //得到所有列表项对象个数
            //Footer中的视图个数和索引区间
            for (int i = itemCount - 1; i >= itemCount - getFooterViewsCount(); i--) {
                if (getAdapter().getView(i, null, this) == childView) {
                    isInFooter = true;
                    break;
                }
            }
        }
        return isInFooter;
    }

    /**
     * Removes only after confirming membership, so calls after the first have no effect.
     */
    private void removeStateActionBottomViewItemIfExist() {
        if (internalIsInListFooterView(stateActionBottomView))
            removeFooterView(stateActionBottomView); //移除底部状态视图
    }

    /**
     * Checks membership first so the same view is never added twice as a footer.
     */
    private void addStateActionBottomViewItemIfNotExist() {
        if (stateActionBottomView != null &&
                !internalIsInListFooterView(stateActionBottomView))
            addFooterView(stateActionBottomView, null, false);
    }

    /**
     * An adapter count equal to the header count plus the footer count means no data rows (one
     * header and one footer give count 2). The hint is then created once, padded down by a quarter
     * of the list height when the list is taller than 100 px (800 gives 200), and appended as a
     * footer; once rows exist it is removed.
     */
    private void addOrRemoveNoDataHintViewIfNeed() {
        if (getAdapter() != null)
            if (getAdapter().getCount() == getHeaderViewsCount() + getFooterViewsCount()) {
                if (!internalIsInListFooterView(noDataHintView)) {//如果当前检测视图不在Footer中
                    if (noDataHintView == null) {
                        noDataHintView = createNoDataHintView();
                        if (noDataHintView != null && getMeasuredHeight() > 100)
                            noDataHintView.setPadding(
                                    noDataHintView.getPaddingLeft(), getMeasuredHeight() / 4,
                                    noDataHintView.getPaddingRight(), noDataHintView.getPaddingBottom());
                    }
                    if (noDataHintView != null)
                        addFooterView(noDataHintView, null, false);
                }
            } else {
                removeNoDataHintViewItemIfExist();  //没有数据视图显示从当前视图列表中删除
            }
    }

    private void removeNoDataHintViewItemIfExist() {
        if (getAdapter() != null && internalIsInListFooterView(noDataHintView))
            removeFooterView(noDataHintView); //从当前视图列表中删除无数据展示视图
    }

    /**
     * Each gesture phase goes to its handler before the ListView's own scrolling runs, and the
     * ListView result is returned unchanged; a cancel is handled like a lift.
     */
    public boolean onTouchEvent(MotionEvent event) { //处理滑动事件
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                processOnTouchDown(event);
                break;
            case MotionEvent.ACTION_UP:
                processOnTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                processOnTouchUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                processOnTouchMove(event);
                break;
        }
        return super.onTouchEvent(event);
    }

    private void processOnTouchDown(MotionEvent event) {
        int touchY = (int) event.getY(); //根据触发事件获取其y坐标
        latestOnTouchDownY = touchY;
        // Sets an anchor only when the touch starts while an end is visible; otherwise
        // processOnTouchMove sets it if an end appears during the gesture.
        if (isFirstListItemVisible() || isLastListItemVisible())
            latestShowTopBottomViewTouchedY = touchY;
        else
            latestShowTopBottomViewTouchedY = NO_START_Y;
        // The once-per-gesture guard is cleared only for an end that is idle.
        if (currentTopDataLoadState == DataLoadState.none)
            pullingTopDataLoadCount = 0;
        if (currentBottomDataLoadState == DataLoadState.none)
            pullingBottomDataLoadCount = 0;
    }

    /**
     * On lift, a release-triggered load starts if the last move left that end in showMoving; then
     * both views go back to their rest positions. Lifting away from both ends changes nothing
     * here.
     */
    private void processOnTouchUp(MotionEvent event) {
        latestOnTouchDownY = NO_START_Y;

        if (isFirstListItemVisible() || isLastListItemVisible()) {
            // No anchor means no pull happened at the ends during this gesture.
            if (latestShowTopBottomViewTouchedY == NO_START_Y)
                return;

            int tempY = (int) event.getY();
            // A positive distance means the finger moved down, pulling the top; zero or negative
            // is treated as the bottom case.
            int distance = tempY - latestShowTopBottomViewTouchedY;

            latestShowTopBottomViewTouchedY = NO_START_Y;

            if (distance > 0) { //if pull to load top data  返回一个距离值,表示向顶部拉取数据
                if (currentTopViewVisibleState == RefreshHintVisibleState.showMoving &&
                        currentTopDataLoadState == DataLoadState.none &&
                        stateActionTopViewTrigger == RefreshTriggerType.released &&
                        refreshListViewTask != null) {
                    currentTopDataLoadState = DataLoadState.loading;
                    startTopDataLoadThread();
                }
            } else { //if pull to load bottom data
                // The bottom is skipped while disabled, because the bottom view is then not a
                // footer.
                if (!tempFooterViewDisabled &&
                        currentBottomViewVisibleState == RefreshHintVisibleState.showMoving &&
                        currentBottomDataLoadState == DataLoadState.none &&
                        stateActionBottomViewTrigger == RefreshTriggerType.released &&
                        refreshListViewTask != null) {
                    currentBottomDataLoadState = DataLoadState.loading;
                    startBottomDataLoadThread();
                }
            }

            pullingTopDataLoadCount = 0;
            pullingBottomDataLoadCount = 0;

            // Resetting after the load state was set keeps a view that is now loading expanded
            // instead of hiding it.
            resetStateActionTopView();  //重新设置可操作顶部View状态
            resetStateActionBottomView();  //重新设置可操作底部View状态
        }
    }

    /**
     * Turns the drag since the anchor into padding on the top or bottom view, so the view follows
     * the finger, and arms or starts a load once the padding passes a threshold.
     */
    private void processOnTouchMove(MotionEvent event) {
        if (isFirstListItemVisible() || isLastListItemVisible()) {
            // The first move at an end sets the anchor, so the distance counts from where the end
            // became visible.
            if (latestShowTopBottomViewTouchedY == NO_START_Y)
                latestShowTopBottomViewTouchedY = (int) event.getY();

            final int tempY = (int) event.getY();

            int distance = tempY - latestShowTopBottomViewTouchedY;
            if (distance > 0) { //if to top of list
                if (stateActionTopView != null && isFirstListItemVisible()) {
                    RefreshHintVisibleState oldHintState = currentTopViewVisibleState;
                    DataLoadState oldLoadSate = currentTopDataLoadState;

                    int pullToLoadDistance;
                    //拉动距离达到该值时进入showMoving状态
                    int pullHeightSpec = 20;
                    // Positive when the anchor lies below the touch-down point, that is, the list
                    // reached the top after the finger went down; more than 10 px raises the
                    // threshold.
                    int lastTouchDistance = latestShowTopBottomViewTouchedY - latestOnTouchDownY;
                    if (alwaysShowStateActionTopView) {
                        // In always-shown mode the view already rests at padding 0, so the full
                        // distance becomes extra padding; the threshold becomes the view height
                        // when the anchor came mid-gesture and the view is taller than 20.
                        pullToLoadDistance = distance;
                        if (lastTouchDistance > 10 && stateActionTopViewHeight > pullHeightSpec)
                            pullHeightSpec = stateActionTopViewHeight;
                    } else {
                        // Example in hidden mode: a view 80 tall with the finger 150 px below the
                        // anchor gives padding 70 against a threshold of 20, or 20 + 40 = 60 for a
                        // mid-gesture anchor, so it reaches showMoving. At 30 px the padding is
                        // -50 and the view stays mostly hidden.
                        pullToLoadDistance = distance - stateActionTopViewHeight;
                        if (lastTouchDistance > 10)
                            pullHeightSpec += (stateActionTopViewHeight / 2);
                    }

                    boolean isNeedLoadData = false;
                    if (pullToLoadDistance < pullHeightSpec) {
                        currentTopViewVisibleState = RefreshHintVisibleState.show;
                    } else {
                        currentTopViewVisibleState = RefreshHintVisibleState.showMoving;
                        // For the pulling trigger the load starts as soon as showMoving is
                        // reached, and the counter limits it to once per gesture.
                        if (pullingTopDataLoadCount == 0 &&
                                stateActionTopViewTrigger == RefreshTriggerType.pulling &&
                                currentTopDataLoadState == DataLoadState.none &&
                                refreshListViewTask != null) {
                            pullingTopDataLoadCount = 1;
                            currentTopDataLoadState = DataLoadState.loading;
                            isNeedLoadData = true;
                        }
                    }
                    stateActionTopView.setPadding(
                            stateActionTopView.getPaddingLeft(), pullToLoadDistance,
                            stateActionTopView.getPaddingRight(), stateActionTopView.getPaddingBottom());
                    // The hook fires only on a real change, not on every move.
                    if (currentTopViewVisibleState != oldHintState ||
                            currentTopDataLoadState != oldLoadSate)
                        onChangeStateActionTopViewState(
                                oldHintState, currentTopViewVisibleState, oldLoadSate, currentTopDataLoadState);

                    // The thread starts after the hook has received the loading state.
                    if (isNeedLoadData)
                        startTopDataLoadThread();
                }
            } else
            if (!tempFooterViewDisabled &&
                stateActionBottomView != null && isLastListItemVisible()) {
                RefreshHintVisibleState oldHintState = currentBottomViewVisibleState;
                DataLoadState oldLoadSate = currentBottomDataLoadState;

                int pullToLoadDistance;
                //拉动距离达到该值时进入showMoving状态
                int pullHeightSpec = 40;
                if (alwaysShowStateActionBottomView) {
                    // Pulling up gives a negative distance, so it is negated into positive
                    // padding; the threshold is 40, or the view height when the touch-down lay
                    // more than 10 px below the anchor.
                    pullToLoadDistance = distance * -1;
                    if (latestOnTouchDownY - latestShowTopBottomViewTouchedY > 10)
                        pullHeightSpec = stateActionBottomViewHeight;
                } else {
                    // Example in hidden mode: height 60 and the finger 50 px above the anchor give
                    // padding 60 - (-50) = 110 against a threshold of 40 + 60 = 100, so the view
                    // enters showMoving. With no movement the padding equals the height, which
                    // stays below the threshold.
                    pullToLoadDistance = stateActionBottomViewHeight - distance;
                    pullHeightSpec += stateActionBottomViewHeight;
                }

                boolean isNeedLoadData = false;
                if (pullToLoadDistance < pullHeightSpec) {
                    currentBottomViewVisibleState = RefreshHintVisibleState.show;
                } else {
                    currentBottomViewVisibleState = RefreshHintVisibleState.showMoving;
                    if (pullingBottomDataLoadCount == 0 &&
                            stateActionBottomViewTrigger == RefreshTriggerType.pulling &&
                            currentBottomDataLoadState == DataLoadState.none &&
                            refreshListViewTask != null) {
                        pullingBottomDataLoadCount = 1;
                        currentBottomDataLoadState = DataLoadState.loading;
                        isNeedLoadData = true;
                    }
                }
                stateActionBottomView.setPadding(
                        stateActionBottomView.getPaddingLeft(), stateActionBottomView.getPaddingTop(),
                        stateActionBottomView.getPaddingRight(), pullToLoadDistance);
                if (currentBottomViewVisibleState != oldHintState ||
                        currentBottomDataLoadState != oldLoadSate)
                    onChangeStateActionBottomViewState(
                            oldHintState, currentBottomViewVisibleState, oldLoadSate, currentBottomDataLoadState);

                if (isNeedLoadData)
                    startBottomDataLoadThread();
            }
        } else {
            // Leaving both ends drops the anchor, so a later return starts a fresh distance.
            latestShowTopBottomViewTouchedY = NO_START_Y;
        }
    }

    /**
     * Removes the empty-list hint before loading, then loads on a new thread; the result comes
     * back through uiControlHandler.
     */
    private void startTopDataLoadThread() {
        removeNoDataHintViewItemIfExist();
        //开启异步刷新线程
        new LoadDataThread(refreshListViewTask, uiControlHandler, true).start();
    }

    private void startBottomDataLoadThread() {
        removeNoDataHintViewItemIfExist();
        //开启异步刷新线程
        new LoadDataThread(refreshListViewTask, uiControlHandler, false).start();
    }

    /**
     * Ignored unless a top load is running, so a result cannot change an idle or finished end. It
     * sets loaded or allLoaded, calls the hook and schedules the hint close 1500 ms later.
     */
    protected void onTopDataLoadFinished(boolean isAllLoaded) {
        if (currentTopDataLoadState == DataLoadState.loading) {
            DataLoadState oldState = currentTopDataLoadState;
            if (isAllLoaded)
                currentTopDataLoadState = DataLoadState.allLoaded;
            else
                currentTopDataLoadState = DataLoadState.loaded;
            onChangeStateActionTopViewState(
                    currentTopViewVisibleState, currentTopViewVisibleState, oldState, currentTopDataLoadState);
            Message msg = uiControlHandler.obtainMessage(HANDLER_CLOSE_HINT, HANDLER_HEADER_FLAG, 0);
            uiControlHandler.sendMessageDelayed(msg, LOADED_HINT_SHOW_TIME);
        }
    }

    /*
     * when close loaded data hint on top of list view （当关闭列表视图顶部已加载数据的提示框时）
     */
    protected void onTopDataLoadedHintClosed() {
        // Only a finished end is reset: loaded returns to none so the next pull can load, while
        // allLoaded is kept and blocks further top loads.
        if (currentTopDataLoadState == DataLoadState.loaded ||
                currentTopDataLoadState == DataLoadState.allLoaded) {
            if (currentTopDataLoadState == DataLoadState.loaded)
                currentTopDataLoadState = DataLoadState.none;
            resetStateActionTopView();
        }
        //reset temp footer view disabled for no more bottom data      重置底部无数据的临时footer视图禁用
        pullingTopDataLoadCount = 0;
        // The bottom view is enabled only when the adapter holds rows beyond headers and footers,
        // and it is added or removed only when that flag changes. A count of 2 with one header and
        // one footer keeps it disabled.
        boolean oldTempFooterViewDisabledValue = tempFooterViewDisabled;
        if (getAdapter() == null ||
                getAdapter().getCount() <= getHeaderViewsCount() + getFooterViewsCount())
            tempFooterViewDisabled = true;
        else
            tempFooterViewDisabled = false;
        if (oldTempFooterViewDisabledValue != tempFooterViewDisabled) {
            if (tempFooterViewDisabled) //如果底部无用数据
                removeStateActionBottomViewItemIfExist(); //删除footer里的底部状态行
            else //底部数据有用
                addStateActionBottomViewItemIfNotExist(); //添加底部状态行到footer中
            resetStateActionBottomView(); //重置底部状态行
            // Once enabled and added, its top padding is set so it rests at the bottom edge of a
            // short list.
            if (!tempFooterViewDisabled) //如果底部有用，重新设置值并调整底部显示位置
                adjustStateActionBottomViewPosition();
        }
        // Runs last, after the set of footers may have changed above.
        addOrRemoveNoDataHintViewIfNeed();
    }

    /**
     * Same rules as onTopDataLoadFinished, for the bottom end.
     */
    protected void onBottomDataLoadFinished(boolean isAllLoaded) {
        if (currentBottomDataLoadState == DataLoadState.loading) {
            DataLoadState oldState = currentBottomDataLoadState;
            if (isAllLoaded)
                currentBottomDataLoadState = DataLoadState.allLoaded;
            else
                currentBottomDataLoadState = DataLoadState.loaded;
            onChangeStateActionBottomViewState(
                    currentBottomViewVisibleState, currentBottomViewVisibleState, oldState, currentBottomDataLoadState);
            //延时后关闭底部已加载标志
            Message msg = uiControlHandler.obtainMessage(HANDLER_CLOSE_HINT, HANDLER_FOOTER_FLAG, 0);
            uiControlHandler.sendMessageDelayed(msg, LOADED_HINT_SHOW_TIME);
        }
    }

    /*
     * when close loaded data hint on bottom of list view  （当关闭列表视图底部已加载数据的提示框时）
     */
    protected void onBottomDataLoadedHintClosed() {
        // Bottom counterpart of the top hint close; the footer's enabled flag is not recomputed
        // here.
        if (currentBottomDataLoadState == DataLoadState.loaded ||
                currentBottomDataLoadState == DataLoadState.allLoaded) {
            if (currentBottomDataLoadState == DataLoadState.loaded)
                currentBottomDataLoadState = DataLoadState.none;
            resetStateActionBottomView();
        }
        pullingBottomDataLoadCount = 0;
        addOrRemoveNoDataHintViewIfNeed();
    }

    /**
     * Starts a top load without a gesture, the only start path when the trigger is manual; it is
     * ignored unless the top end is idle. The view is revealed by setting a negative top padding
     * to 0 before the thread starts.
     */
    protected void executeLoadTopData() {
        if (currentTopDataLoadState == DataLoadState.none) {
            DataLoadState oldLoadState = currentTopDataLoadState;
            currentTopDataLoadState = DataLoadState.loading;
            RefreshHintVisibleState oldVisibleState = currentTopViewVisibleState;
            if (currentTopViewVisibleState == RefreshHintVisibleState.hide)
                currentTopViewVisibleState = RefreshHintVisibleState.show;
            if (stateActionTopView != null && stateActionTopView.getPaddingTop() < 0)
                stateActionTopView.setPadding(
                        stateActionTopView.getPaddingLeft(), 0,
                        stateActionTopView.getPaddingRight(), stateActionTopView.getPaddingBottom());
            onChangeStateActionTopViewState(
                    oldVisibleState, currentTopViewVisibleState,
                    oldLoadState, currentTopDataLoadState);
            startTopDataLoadThread();
        }
    }

    /**
     * Bottom counterpart of executeLoadTopData: it requires an idle bottom end and clears a
     * negative bottom padding before loading.
     */
    protected void executeLoadBottomData() {
        if (currentBottomDataLoadState == DataLoadState.none) {
            DataLoadState oldLoadState = currentBottomDataLoadState;
            currentBottomDataLoadState = DataLoadState.loading;
            RefreshHintVisibleState oldVisibleState = currentBottomViewVisibleState;
            if (currentBottomViewVisibleState == RefreshHintVisibleState.hide)
                currentBottomViewVisibleState = RefreshHintVisibleState.show;
            if (stateActionBottomView != null && stateActionBottomView.getPaddingBottom() < 0)
                stateActionBottomView.setPadding(
                        stateActionBottomView.getPaddingLeft(), stateActionBottomView.getPaddingTop(),
                        stateActionBottomView.getPaddingRight(), 0);
            onChangeStateActionBottomViewState(
                    oldVisibleState, currentBottomViewVisibleState,
                    oldLoadState, currentBottomDataLoadState);
            startBottomDataLoadThread();
        }
    }

    /*
     * if list view first item visible when top or bottom state action view,
     * return false will not to pull load data
     */
    private boolean isFirstListItemVisible() {
        // With a top view the header takes position 0, so position 0 or 1 counts as at the top;
        // without one only position 0 does.
        boolean isVisible = true;
        if (stateActionTopView != null) { //如果顶部状态行存在
            //currentFirstVisibleItem表示可显示ListViews项中的第一项
            if (currentFirstVisibleItem > 1)  //如果设置了topView可显示的ListViews项中应该为1
                isVisible = false;
        } else {
            if (currentFirstVisibleItem != 0)
                isVisible = false;
        }
        return isVisible;
    }

    /*
     * if list view last item visible when there is top or bottom state
     * action view, return false will not to pull load data
     */
    private boolean isLastListItemVisible() {
        // Three cases: a hidden bottom view may stay off-screen, so one item short of the total
        // still counts; a visible bottom view counts only when it is the last visible position;
        // with no bottom view the last item must be on screen. Example: first 5, visible 4, total
        // 10 with a hidden footer gives 9 < 9, which is false, so the end is visible.
        boolean isVisible = true;
        if (stateActionBottomView != null) {
            if (stateActionBottomView.getPaddingBottom() < 0) {  //底部状态行处于隐藏状态
                if (currentFirstVisibleItem + currentVisibleItemCount < currentTotalItemCount - 1)
                    isVisible = false;
            } else {
                isVisible = false;
                if (currentFirstVisibleItem + currentVisibleItemCount >= currentTotalItemCount) {
                    //visible only when bottom action view is the last visible item
                    try {
                        // Any exception from the position lookup leaves the result false.
                        if (getPositionForView(stateActionBottomView) == getLastVisiblePosition())
                            isVisible = true;
                    } catch (Throwable ignored) {
                    }
                }
            }
        } else {
            if (currentFirstVisibleItem + currentVisibleItemCount < currentTotalItemCount)
                isVisible = false;
        }
        return isVisible;
    }

    /**
     * Callback method to be invoked when the list or grid has been scrolled.
     * This will be called after the scroll has completed. This callback will
     * also be called if visible item range changes after a layout calculation.
     * In that case, scrollState will be SCROLL_STATE_IDLE.
     *
     * @param firstVisibleItem
     *            the index of the first visible cell (ignore if
     *            visibleItemCount == 0)
     * @param visibleItemCount
     *            the number of visible cells
     * @param totalItemCount
     *            the number of items in the list is
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Keeps the visible range that the end checks read. When the item count changes, the
        // bottom padding is recomputed and an invalidate is posted rather than run inside this
        // callback.
        if (view == this) {
            int oldTotalItemCount = currentTotalItemCount;
            currentFirstVisibleItem = firstVisibleItem;
            currentVisibleItemCount = visibleItemCount;
            currentTotalItemCount = totalItemCount;
            if (oldTotalItemCount != currentTotalItemCount && adjustStateActionBottomViewPosition()) {
                Message msg = uiControlHandler.obtainMessage(HANDLER_INVALIDATE_LIST_VIEW);
                uiControlHandler.sendMessage(msg);
            }
        }
        // Forwarding happens for every callback, whichever list sent it.
        if (onScrollListener != null)
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }

    /**
     * Callback method to be invoked while the list view or grid view is being
     * scrolled. If the view is being scrolled, this method will be called
     * before the next frame of the scroll is rendered. In particular, it will
     * be called before any calls to Adapter.getView(int, View, ViewGroup).
     *
     * @param scrollState
     *            the current scroll state. One of
     *            {@link #SCROLL_STATE_TOUCH_SCROLL} or
     *            {@link #SCROLL_STATE_IDLE}.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Forwarded unchanged; nothing here depends on the scroll state.
        if (onScrollListener != null)
            onScrollListener.onScrollStateChanged(view, scrollState);
    }

    /**
     * When the whole list fits on screen, pads the bottom view's top so it sits at the list's
     * bottom edge; when an end is off screen, any nonzero top padding goes back to 0. Returns true
     * only when padding was set in one of these two ways.
     */
    protected boolean adjustStateActionBottomViewPosition() { //调整底部状态视图位置
        boolean adjusted = false;
        if (stateActionBottomView != null) {
            if (!isFirstListItemVisible() || !isLastListItemVisible()) {
                if (stateActionBottomView.getPaddingTop() != 0) {
                    stateActionBottomView.setPadding(
                            stateActionBottomView.getPaddingLeft(), 0,
                            stateActionBottomView.getPaddingRight(), stateActionBottomView.getPaddingBottom());
                    adjusted = true;
                }
            } else {
                // Before the list is measured there is no height to fill, so nothing changes.
                if (getMeasuredHeight() >= 1) {
                    int itemsHeightSum = 0;
                    int linesCount = 0;
                    // An always-shown top view takes space at rest, so its height counts toward
                    // the sum.
                    if (stateActionTopView != null && alwaysShowStateActionTopView) {
                        itemsHeightSum += stateActionTopViewHeight;
                        linesCount++;
                    }
                    ListAdapter listAdapter = getAdapter();
                    if (listAdapter != null) {
                        for (int i = 0; i < listAdapter.getCount(); i++) {
                            // Heights come from the views the adapter returns for each position
                            // with no convert view, skipping both state views; views without a
                            // height are measured on the spot.
                            View itemView = listAdapter.getView(i, null, this);
                            if (itemView != stateActionTopView && itemView != stateActionBottomView &&
                                    itemView != null) {
                                int tempHeight = itemView.getMeasuredHeight();
                                if (tempHeight < 1) {
                                    measureListItem(itemView);
                                    tempHeight = itemView.getMeasuredHeight();
                                }
                                // A row that still has no height would make the sum wrong, so the
                                // padding falls back to 0 and the method returns false.
                                if (tempHeight < 1) {
                                    stateActionBottomView.setPadding(
                                            stateActionBottomView.getPaddingLeft(), 0,
                                            stateActionBottomView.getPaddingRight(), stateActionBottomView.getPaddingBottom());
                                    return adjusted;
                                }
                                linesCount++;
                                itemsHeightSum += tempHeight;
                            }
                        }
                        // Example: a list 800 px tall, count 5 (header, three 100 px rows, bottom
                        // footer), 2 px dividers and a 60 px bottom view give 300 + 4 * 2 + 60 =
                        // 368, so the top padding is 432. A negative remainder is clamped to 0.
                        itemsHeightSum += (getDividerHeight() * (listAdapter.getCount() - 1));
                        itemsHeightSum += stateActionBottomViewHeight;
                    }
                    int paddingTop = getMeasuredHeight() - itemsHeightSum;
                    if (paddingTop < 0)
                        paddingTop = 0;
                    stateActionBottomView.setPadding(
                            stateActionBottomView.getPaddingLeft(), paddingTop,
                            stateActionBottomView.getPaddingRight(), stateActionBottomView.getPaddingBottom());
                    adjusted = true;
                }
            }
        }
        return adjusted;
    }

    /**
     * Measures a view that has not been laid out so that getMeasuredHeight becomes usable. Missing
     * layout params default to full width and wrap-content height; a positive fixed height is
     * measured exactly and anything else without a bound. Exceptions are printed and swallowed,
     * and callers then see whatever measured height the view already had.
     */
    protected void measureListItem(View listItem) {
        ViewGroup.LayoutParams p = listItem.getLayoutParams();  //获取list each item中的布局参数
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The width spec comes from the layout width against a zero-size parent spec.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
                0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        try {
            listItem.measure(childWidthSpec, childHeightSpec); //测量列表中的each item
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Storing this view here would make onScroll forward to itself without end, so it is rejected
     * with an exception; null stops forwarding.
     */
    public void setOnScrollListener(OnScrollListener l) {
        if (l == this) {
            throw new RuntimeException("不能把自身作为监听器，否则会产生无限循环");
        }
        onScrollListener = l;
    }

    /**
     * Sets the task that loads and shows the data of this list view.
     *
     * @param refreshListViewTask the task will to show and process data
     */
    public void setRefreshListViewTask(IRefreshListViewTask refreshListViewTask) {
        // Read when a load is about to start; a running LoadDataThread keeps the task it was
        // given. With null, the gesture paths start no loads, because they require a task.
        this.refreshListViewTask = refreshListViewTask;
    }

    //更新当前Adapter中保存的数据，多次触发该方法会执行多次
    private void executeNotifyDataSetChanged() {
        // ListView wraps the adapter in a HeaderViewListAdapter when headers or footers exist, so
        // the inner adapter is unwrapped before notifyDataSetChanged is called by reflection. An
        // adapter without that public method, or any failure, falls back to invalidateViews.
        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter instanceof HeaderViewListAdapter)
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();  //返回被包装的原始Adapter对象
        if (adapter != null) {
            try {
                //通过反射调用Adapter的notifyDataSetChanged，失败时直接刷新视图
                Method method = adapter.getClass().getMethod("notifyDataSetChanged");
                method.invoke(adapter);
            } catch (Throwable ex) {
                invalidateViews();
            }
        }
    }

    /*
     * create top state action view （创建显示状态信息的相关操作视图）
     */
    abstract protected View createStateActionTopView();

    /*
     * create bottom state action view  （创建显示操作底部状态行视图）
     */
    abstract protected View createStateActionBottomView();

    /*
     * create no data hint view when the list has no data items
     */
    abstract protected View createNoDataHintView();

    protected boolean isAlwaysShowStateActionTopView() {
        return alwaysShowStateActionTopView;
    }

    /**
     * Changing the mode re-runs the reset, so the view moves to its new resting place right away.
     */
    protected void setAlwaysShowStateActionTopView(boolean alwaysShowStateActionTopView) {
        this.alwaysShowStateActionTopView = alwaysShowStateActionTopView;
        resetStateActionTopView();
    }

    protected boolean isAlwaysShowStateActionBottomView() {
        return alwaysShowStateActionBottomView;
    }

    /**
     * Re-runs the bottom reset at once, which still keeps a disabled footer hidden.
     */
    protected void setAlwaysShowStateActionBottomView(boolean alwaysShowStateActionBottomView) {
        this.alwaysShowStateActionBottomView = alwaysShowStateActionBottomView;
        resetStateActionBottomView();
    }

    protected RefreshTriggerType getStateActionTopViewTrigger() {
        return stateActionTopViewTrigger;
    }

    /**
     * Re-runs the top reset so the view matches the new trigger's resting state.
     */
    protected void setStateActionTopViewTrigger(RefreshTriggerType stateActionTopViewTrigger) {
        this.stateActionTopViewTrigger = stateActionTopViewTrigger;
        resetStateActionTopView();
    }

    protected RefreshTriggerType getStateActionBottomViewTrigger() {
        return stateActionBottomViewTrigger;
    }

    /**
     * Re-runs the bottom reset after the trigger changes.
     */
    protected void setStateActionBottomViewTrigger(RefreshTriggerType stateActionBottomViewTrigger) {
        this.stateActionBottomViewTrigger = stateActionBottomViewTrigger;
        resetStateActionBottomView();
    }

    /**
     * Marks the bottom as fully loaded, which blocks pull loads and executeLoadBottomData until
     * notifyHasMoreBottomData; the hook receives the new state as both old and new.
     */
    protected void notifyNoMoreBottomData() {
        if (currentBottomDataLoadState != DataLoadState.allLoaded) {
            currentBottomDataLoadState = DataLoadState.allLoaded;
            onChangeStateActionBottomViewState(
                    currentBottomViewVisibleState, currentBottomViewVisibleState,
                    currentBottomDataLoadState, currentBottomDataLoadState);
        }
    }

    /**
     * Reverses notifyNoMoreBottomData and has no effect in any other state.
     */
    protected void notifyHasMoreBottomData() {
        if (currentBottomDataLoadState == DataLoadState.allLoaded) {
            currentBottomDataLoadState = DataLoadState.none;
            onChangeStateActionBottomViewState(
                    currentBottomViewVisibleState, currentBottomViewVisibleState,
                    currentBottomDataLoadState, currentBottomDataLoadState);
        }
    }

    /**
     * hide is collapsed, show is visible, and showMoving is pulled past the arming threshold.
     */
    public enum RefreshHintVisibleState {hide, show, showMoving}

    /**
     * none is idle and able to load, loading means a thread is running, and loaded or allLoaded
     * means a result is shown; only loaded goes back to none when the hint closes.
     */
    public enum DataLoadState { none, loading, loaded, allLoaded }

    /*
     * enum value to determine when to start load data  确定何时开始加载数据的枚举
     */
    public enum RefreshTriggerType {manual,  //人工触发
        pulling, //拉动时触发
        released}  //放开时触发

    /*
     * load data thread （异步加载数据的线程）
     */
    private class LoadDataThread extends Thread {
        /**
         * Fixed at construction, so each thread delivers to the task and handler it started with.
         */
        private final IRefreshListViewTask refreshTask; //保存刷新任务对象
        private final Handler handler;
        private final boolean isHeadData;

        private LoadDataThread(IRefreshListViewTask refreshTask, Handler handler, boolean isHeadData) {
            this.refreshTask = refreshTask;
            this.handler = handler;
            this.isHeadData = isHeadData;
        }

        /**
         * Runs the task's blocking load on this thread and only posts a message; all view and
         * adapter work happens when the handler receives it. BooleanHolder works as an output
         * parameter that the task sets to true when nothing more remains.
         */
        public void run() { //执行当前线程的耗时方法
            if (this.isHeadData) { //如果拉取的是列表项中的前一部分
                BooleanHolder isAllLoad = new BooleanHolder();
                Object data = refreshTask.loadTopData(isAllLoad);
                Message msg = handler.obtainMessage(
                        HANDLER_SHOW_DATA, HANDLER_HEADER_FLAG, 0, data);
                if (isAllLoad.value)
                    msg.arg2 = HANDLER_ALL_LOADED;
                // arg2 stays 0 unless the task reported that everything is loaded.
                handler.sendMessage(msg);
            } else { //如果拉取的是列表项中的后一部分
                BooleanHolder isAllLoad = new BooleanHolder();
                Object data = refreshTask.loadBottomData(isAllLoad);
                Message msg = handler.obtainMessage(
                        HANDLER_SHOW_DATA, HANDLER_FOOTER_FLAG, 0, data);
                if (isAllLoad.value)
                    msg.arg2 = HANDLER_ALL_LOADED;
                handler.sendMessage(msg);
            }
        }
    }

    /*
     * this class just to return value from load data method（只是为了从加载数据的方法中返回值）
     */
    public static class BooleanHolder {
        /**
         * Starts false, so a task that never sets it reports that more data remains.
         */
        public boolean value = false;
    }
}
