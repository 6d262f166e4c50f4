/*
 * Adds pull-down refresh and pull-up paged loading around one scrolling child, which is either an
 * AdapterView or a ScrollView. A header view is inserted first with a negative top margin equal to
 * its height, and a footer view is appended last. Dragging changes only the header's top margin,
 * which shifts the content and the footer along with it. onInterceptTouchEvent asks
 * shouldIntercept whether a drag at either edge belongs to this view. onTouchEvent then moves the
 * header or footer through the pull, release and refreshing states, and calls the matching
 * listener when the finger is lifted. The page, perpage and totalCount values decide whether
 * pulling up can load the next page or only shows a no-more label. The client ends a cycle with
 * refreshComplete, resetHeader or resetFooter.
 */
package com.veltavan.ddkxmaster.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.veltavan.ddkxmaster.R;

import java.util.ArrayList;
import java.util.List;

public class PullToRefreshView extends LinearLayout {
    /**
     * Values for headerState and footerState: pulled but not far enough, far enough that releasing
     * triggers, and waiting for the client to finish.
     */
    private static final int PULL_TO_REFRESH=2;
    private static final int RELEASE_TO_REFRESH=3;
    private static final int REFRESHING=4;
    /**
     * Values for pullDirection, set by shouldIntercept: PULL_UP_STATE reveals the footer and
     * PULL_DOWN_STATE reveals the header.
     */
    private static final int PULL_UP_STATE=0;
    private static final int PULL_DOWN_STATE=1;
    /**
     * A single list shared by every instance in the process, created on first use by
     * getRequestList.
     */
    public static List<Request> requests;
    private int pullDirection;
    View headerView;
    private LayoutInflater inflater;
    private ProgressBar headerProgress;
    private TextView headerText;
    private ImageView headerArrow;
    private TextView lastUpdatedText;
    /**
     * Both heights are measured before any layout pass. The header's top margin rests at
     * -headerHeight when hidden, at 0 when the header shows, and at -(headerHeight+footerHeight)
     * when the footer shows.
     */
    private int headerHeight;
    private int footerHeight;
    private int headerState;
    private int footerState;
    private AdapterView<?> adapterView;
    private ScrollView scrollView;
    /**
     * Screen Y stored on ACTION_DOWN in onInterceptTouchEvent and advanced in onTouchEvent after
     * each applied move; every deltaY is measured from it.
     */
    private int lastTouchY;
    /**
     * 1-based page number. Another page exists only while totalCount > page*perpage. For example,
     * with totalCount 25 and perpage 10, page 2 gives 25 > 20 (more pages), and page 3 gives 25 >
     * 30, which is false.
     */
    private int page=1;
    private int perpage=10;
    private int totalCount=0;
    private boolean pullRefreshEnable=true;
    private boolean loadMoreEnable=true;
    /**
     * Set only by moveFooter when it crosses the release threshold. Release loads the next page
     * only when this is set, and resetFooter restores the list position only when it is set.
     */
    private boolean footerReady;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    private View footerView;
    private ProgressBar footerProgress;
    private TextView footerText;
    private ImageView footerArrow;
    private View hintView;
    private FooterRefreshListener footerListener;
    private HeaderRefreshListener headerListener;
    private boolean ignoreTouch;
    /**
     * Read only when the AdapterView has no children; it decides whether a downward drag on an
     * empty list still starts a refresh.
     */
    public boolean intercept=true;

    private int selectionPosition;
    /**
     * Both arrow animations run for 250 ms and keep their end rotation (fillAfter), so the arrow
     * stays flipped until the opposite animation runs. The inflater must exist before initHeader
     * uses it, and the header is skipped in the layout editor's edit mode.
     */
    private void init(){
        flipUpAnimation=new RotateAnimation(0,-180,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation=new RotateAnimation(-180,0,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(250);
        flipDownAnimation.setFillAfter(true);
        inflater= LayoutInflater.from(getContext());
       if (!isInEditMode()){
           initHeader();
       }
    }

    public PullToRefreshView(Context context) {

        super(context);
        init();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context ,attrs);
        init();
    }
    /**
     * Measures a view before it has been laid out. Width comes from getChildMeasureSpec against an
     * empty parent spec. Height is exact when the params give a positive height; otherwise it is
     * UNSPECIFIED, so the view reports its natural height.
     */
    private void measureView(View child){
        ViewGroup.LayoutParams p=child.getLayoutParams();
        if (p==null){
            p=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec=ViewGroup.getChildMeasureSpec(0,0,p.width);
        int lpHeight=p.height;
        int childHeightSpec;
        if (lpHeight>0){
            childHeightSpec= MeasureSpec.makeMeasureSpec(lpHeight,MeasureSpec.EXACTLY);
        }else {
            childHeightSpec=MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec,childHeightSpec);
    }
    //初始化头部
    private void initHeader(){
        // Called from the constructor, before inflation adds the XML children, so the header
        // becomes child 0. A top margin equal to minus its measured height puts it just above the
        // top edge.
        headerView=inflater.inflate(R.layout.refresh_header,this,false);
        headerArrow= (ImageView) headerView.findViewById(R.id.pull_to_refresh_image);
        headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);
        headerText= (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        lastUpdatedText= (TextView) headerView.findViewById(R.id.pull_to_refresh_updated_at);
        headerProgress= (ProgressBar) headerView.findViewById(R.id.pull_to_refresh_progress);
        measureView(headerView);
        headerHeight=headerView.getMeasuredHeight();
        LinearLayout.LayoutParams lp=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,headerHeight);
        lp.topMargin=-headerHeight;
        addView(headerView,lp);

    }
    //初始化底部
    private void initFooter(){
        // Runs from onFinishInflate, after the XML children exist, so the footer becomes the last
        // child. It has no margin and shows only once the header margin drops below -headerHeight.
        footerView=inflater.inflate(R.layout.refresh_footer,this,false);
        footerArrow= (ImageView) footerView.findViewById(R.id.pull_to_load_image);
        footerText= (TextView) footerView.findViewById(R.id.pull_to_load_text);
        footerProgress= (ProgressBar) footerView.findViewById(R.id.pull_to_load_progress);
        measureView(footerView);
        footerHeight=footerView.getMeasuredHeight();
        LayoutParams lp=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,footerHeight);
        addView(footerView,lp);
    }
    //找到内部的ScrollView或是AdapterView
    private void findChildViews(){
        // Expects the header, at least one XML child and the footer. The loop skips the last
        // child, which is the footer. If several candidates exist, the last AdapterView and the
        // last ScrollView found are kept.
        int childCount=getChildCount();
        if (childCount<3){
            throw new IllegalArgumentException("this layout must contain 3 child views,and AdapterView or ScrollView must in the second position!");
        }
        for (int i=0;i<childCount-1;i++){
            View view=getChildAt(i);
            if (view instanceof AdapterView<?>){
                adapterView=(AdapterView<?>)view;
            }
            if (view instanceof ScrollView){
                scrollView=(ScrollView)view;
            }
        }
        if (adapterView==null&&scrollView==null){
            throw new IllegalArgumentException("must contain a AdapterView or ScrollView in this layout!");
        }
    }
    private int getHeaderTopMargin(){
        LayoutParams lp= (LayoutParams) headerView.getLayoutParams();
        return lp.topMargin;
    }
    private void hideFooterHint(){
        // Acts only when a hint view is set and totalCount is positive.
        if (hintView!=null&&totalCount>0){
            hintView.setVisibility(GONE);
        }
    }

    private void loadMore(){
        footerState=REFRESHING;
        // Raises the content by the footer height as well, so the footer stays fully visible while
        // loading.
        setHeaderTopMargin(-(headerHeight+footerHeight));
        footerArrow.setVisibility(GONE);
        footerArrow.clearAnimation();
        footerArrow.setImageDrawable(null);
        footerProgress.setVisibility(VISIBLE);
        footerText.setText(R.string.pull_to_refresh_refreshing_label);
        if (footerListener!=null){
            // When more pages exist, page is advanced before the listener runs so the listener
            // reads the page it should fetch. Otherwise nothing is requested and both ends slide
            // back.
            if (totalCount>page*perpage){
                page++;
                footerListener.onFooterRefresh(this);
            }else {
                resetFooter();
                resetHeader();
            }
        }
    }

    private void refreshHeader(){
        // A margin of 0 keeps the whole header visible during the refresh. page is reset to 1
        // before the listener runs, so a header refresh restarts from the first page.
        headerState=REFRESHING;
        setHeaderTopMargin(0);
        headerArrow.setVisibility(GONE);
        headerArrow.clearAnimation();
        headerArrow.setImageDrawable(null);
        headerProgress.setVisibility(VISIBLE);
        headerText.setText(R.string.pull_to_refresh_refreshing_label);
        page=1;
        if (headerListener!=null){
            headerListener.onHeaderRefresh(this);
        }
    }
    private void setHeaderTopMargin(int topMargin){
        LayoutParams lp= (LayoutParams) headerView.getLayoutParams();
        // Starts a 500 ms animation whose progress, from 0 to 1, goes on each frame to a
        // TopMarginUpdateListener along with the header's params and the target margin.
        ValueAnimator anim=ValueAnimator.ofFloat(0,1).setDuration(500);
        anim.addUpdateListener(new TopMarginUpdateListener(this,lp,topMargin));
        anim.start();
    }
    /**
     * Moves the header margin by 30% of the finger movement. For example, a margin of -100 with
     * deltaY 50 becomes -85. It returns the resulting margin, or the unchanged margin when a guard
     * below applies.
     */
    private int applyScroll(int deltaY){
        LayoutParams lp= (LayoutParams) headerView.getLayoutParams();
        float newTopMargin=lp.topMargin+deltaY*0.3f;
        // During an upward pull, moving the finger back down stops once the header would start to
        // show.
        if (deltaY>0&&pullDirection==PULL_UP_STATE&&Math.abs(lp.topMargin)<=headerHeight){
            return lp.topMargin;
        }
        // During a downward pull, moving back up stops once the header is fully hidden.
        if (deltaY<0&&pullDirection==PULL_DOWN_STATE&&Math.abs(lp.topMargin)>=headerHeight){
            return lp.topMargin;
        }
        lp.topMargin= (int) newTopMargin;
        headerView.setLayoutParams(lp);
        invalidate();
        return lp.topMargin;
    }
    /**
     * A positive deltaY means the finger moved down. Nothing is intercepted while either end is
     * refreshing, and the chosen direction is stored in pullDirection for onTouchEvent.
     */
    private boolean shouldIntercept(int deltaY){
        if (headerState==REFRESHING||footerState==REFRESHING){
            return false;
        }
        if (adapterView!=null){
            if (deltaY>0){
                if(!pullRefreshEnable){
                    return false;
                }
                View child=adapterView.getChildAt(0);
                if (child==null){
                    if (intercept){
                        pullDirection=PULL_DOWN_STATE;
                        return true;
                    }
                    return  false;
                }
                // Matches when the first row sits exactly at the top, or within 8 px of the list's
                // top padding.
                if (adapterView.getFirstVisiblePosition()==0&&child.getTop()==0){
                    pullDirection=PULL_DOWN_STATE;
                    return true;
                }
                int top=child.getTop();
                int pad=adapterView.getPaddingTop();
                if (adapterView.getFirstVisiblePosition()==0&&Math.abs(top-pad)<=8){
                    pullDirection=PULL_DOWN_STATE;
                    return true;
                }
            }else if(deltaY<0){
                if (!loadMoreEnable){
                    return false;
                }
                View lastChild=adapterView.getChildAt(adapterView.getChildCount()-1);
                if (lastChild==null){
                    return false;
                }
                // Matches when the last row lies fully within this view's height and is the
                // adapter's final item.
                if (lastChild.getBottom()<=getHeight()&&adapterView.getLastVisiblePosition()==adapterView.getCount()-1){
                    pullDirection=PULL_UP_STATE;
                    return true;
                }
            }
        }
        // Reached only when the AdapterView checks did not return true. The top counts as reached
        // when scrollY is 0. The bottom counts as reached when the content's measured height fits
        // within the visible height plus the scroll offset.
        if (scrollView!=null){
            View child=scrollView.getChildAt(0);
            if (deltaY>0&&scrollView.getScrollY()==0){
                if (pullRefreshEnable){
                    pullDirection=PULL_DOWN_STATE;
                    return true;
                }
            }else if(deltaY<0&&child.getMeasuredHeight()<=getHeight()+scrollView.getScrollY()){
                if (loadMoreEnable){
                    pullDirection=PULL_UP_STATE;
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * All three helpers go through getRequestList, so the shared list exists before any add or
     * remove.
     */
    public static void addRequest(Request request){
        getRequestList().add(request);
    }
    public static void removeRequest(Request request){
        getRequestList().remove(request);
    }
    public static List<Request> getRequestList() {
        if (requests==null){
            requests=new ArrayList<Request>();
        }
        return requests;
    }
    /**
     * The footer must be appended before findChildViews, which relies on it being the last child.
     * Both steps are skipped in edit mode.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()){
            initFooter();
            findChildViews();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only the ACTION_DOWN point is stored here. Each move is measured from that point, and
        // moves of 5 px or less are never intercepted.
        int action=ev.getAction();
        int y= (int) ev.getRawY();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                lastTouchY=y;
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaY=y-lastTouchY;
                if (Math.abs(deltaY)>5){
                    return shouldIntercept(deltaY);
                }
                break;
        }
        return false;
    }
    /**
     * Handles an upward pull when no further page exists. The footer moves and shows the no-more
     * label, and its state tracks the threshold. footerReady stays false, so releasing only slides
     * the footer back.
     */
    public void updateNoMoreFooter(int deltaY){
        int topMargin=applyScroll(deltaY);
        footerArrow.setVisibility(GONE);
        footerText.setText(R.string.nomore_date_footer_refreshing_label);
        if (Math.abs(topMargin)>=headerHeight+footerHeight&&footerState!=RELEASE_TO_REFRESH){
            footerState=RELEASE_TO_REFRESH;
        }else if (Math.abs(topMargin)<headerHeight+footerHeight){
            footerState=PULL_TO_REFRESH;
        }
        footerReady=false;
    }
    /**
     * The state check makes flip-up start once each time the margin crosses 0, not on every move.
     * Flip-down runs only when coming back from the release state. Margins at or below
     * -headerHeight change nothing.
     */
    private void moveHeader(int deltaY){
        int topMargin=applyScroll(deltaY);
         footerReady=false;
        if (topMargin>=0&&headerState!=RELEASE_TO_REFRESH){
            headerText.setText(R.string.pull_to_refresh_release_label);
            headerArrow.clearAnimation();
            headerArrow.startAnimation(flipUpAnimation);
            headerState=RELEASE_TO_REFRESH;
        }else if (topMargin<0&&topMargin>-headerHeight){
            headerText.setText(R.string.pull_to_refresh_pull_label);
            if (headerState==RELEASE_TO_REFRESH){
                headerArrow.clearAnimation();
                headerArrow.startAnimation(flipDownAnimation);
            }
            headerState=PULL_TO_REFRESH;
        }
    }
    private void moveFooter(int deltaY){
        int topMargin=applyScroll(deltaY);
        // The release state is reached once the header is pushed up by its own height plus the
        // footer's, which means the footer is fully visible.
        if (Math.abs(topMargin)>=headerHeight+footerHeight&&footerState!=RELEASE_TO_REFRESH){
            footerText.setText(R.string.pull_to_refresh_footer_release_label);
            footerArrow.clearAnimation();
            footerArrow.startAnimation(flipUpAnimation);
            footerState=RELEASE_TO_REFRESH;
            // Remembered so resetFooter can place the list one row below where it was when the
            // footer reached release; a ScrollView body has no rows.
            if (adapterView!=null){
                selectionPosition=adapterView.getFirstVisiblePosition()+1;
            }
            footerReady=true;
        }else if (Math.abs(topMargin)<headerHeight+footerHeight){
            if (footerState==RELEASE_TO_REFRESH){
                footerArrow.clearAnimation();
                footerArrow.startAnimation(flipDownAnimation);
                footerText.setText(R.string.pull_to_refresh_footer_pull_label);
            }
            footerState=PULL_TO_REFRESH;
        }
    }
    /**
     * Called by the client after a header refresh ends. A null label hides the updated-at text.
     */
    public void refreshComplete(CharSequence lastUpdated){
        setLastUpdated(lastUpdated);
        resetHeader();
    }
    public void resetHeader(){
        // New params with height WRAP_CONTENT and margin 0 replace the current ones. The animation
        // then runs on these new params toward -headerHeight.
        LayoutParams lp=new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(lp);
        setHeaderTopMargin(-headerHeight);
        headerArrow.setVisibility(VISIBLE);
        headerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow);
        headerText.setText(R.string.pull_to_refresh_pull_label);
        headerProgress.setVisibility(GONE);
        headerState=PULL_TO_REFRESH;
        hideFooterHint();
    }
    public void resetFooter(){
        // Also called from loadMore when no further page exists. The list jumps to
        // selectionPosition only if the footer reached the release state in moveFooter.
        setHeaderTopMargin(-headerHeight);
        footerArrow.setVisibility(VISIBLE);
        footerArrow.setImageResource(R.drawable.ic_pulltorefresh_arrow_up);
        footerText.setText(R.string.pull_to_refresh_footer_pull_label);
        footerProgress.setVisibility(GONE);
        footerState=PULL_TO_REFRESH;
        if (footerReady&&adapterView!=null){
            adapterView.setSelection(selectionPosition);
        }
        hideFooterHint();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ignoreTouch) return true;
        int action=event.getAction();
        int y= (int) event.getRawY();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves of 20 px or less from lastTouchY are not consumed. lastTouchY advances
                // only after a move is applied, so small steps add up until they pass the
                // threshold.
                int deltaY=y-lastTouchY;
                if (Math.abs(deltaY)>20){
                    if (pullDirection==PULL_DOWN_STATE){
                        moveHeader(deltaY);
                    }else if(pullDirection==PULL_UP_STATE){
                        // Uses the same paging test as loadMore: with more pages the footer can
                        // arm a load; otherwise only the no-more label appears.
                        if (totalCount>page*perpage){
                            moveFooter(deltaY);
                        }else {
                            updateNoMoreFooter(deltaY);
                        }
                    }
                    lastTouchY=y;
                }else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            // Cancel is handled like a release. For a downward pull, releasing at a margin of 0 or
            // more refreshes; otherwise the header slides back. For an upward pull, loading needs
            // both the threshold and footerReady; anything else slides back to -headerHeight.
            case MotionEvent.ACTION_UP:
                int topMargin=getHeaderTopMargin();
                if (pullDirection==PULL_DOWN_STATE){
                    if (topMargin>=0){
                        refreshHeader();
                    }else {
                        setHeaderTopMargin(-headerHeight);
                    }
                }else if (pullDirection==PULL_UP_STATE){
                    if (Math.abs(topMargin)>=headerHeight+footerHeight){
                        if (footerReady){
                            loadMore();
                        }else {
                            setHeaderTopMargin(-headerHeight);
                        }
                    }else {
                        setHeaderTopMargin(-headerHeight);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setIntercept(boolean intercept) {
        this.intercept = intercept;
    }

    public void setLastUpdated(CharSequence lastUpdated) {
        if (lastUpdated!=null){
            lastUpdatedText.setVisibility(VISIBLE);
            lastUpdatedText.setText(lastUpdated);
        }else {
            lastUpdatedText.setVisibility(GONE);
        }
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        this.loadMoreEnable = loadMoreEnable;
    }

    public void setOnFooterRefreshListener(FooterRefreshListener footerListener) {
        this.footerListener = footerListener;
    }

    public void setOnHeaderRefreshListener(HeaderRefreshListener headerListener) {
        this.headerListener = headerListener;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPerpage(int perpage) {
        this.perpage = perpage;
    }

    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        this.pullRefreshEnable = pullRefreshEnable;
    }
    /**
     * While totalCount stays 0, totalCount > page*perpage is false, so no further page is ever
     * offered.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
    public interface  FooterRefreshListener{
         void onFooterRefresh(PullToRefreshView view);
    }
    public interface HeaderRefreshListener{
        void onHeaderRefresh(PullToRefreshView view);
    }

    public int getPage() {
        return page;
    }

    public int getPerpage() {
        return perpage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
