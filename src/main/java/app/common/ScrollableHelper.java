/*
 * Answers whether the current inner scrollable view is at its top, and forwards fling velocity to
 * it, for a container that coordinates its own scrolling with an inner list, ScrollView,
 * RecyclerView or WebView. The view is not stored: each call asks the ScrollableContainer set
 * through setCurrentScrollableContainer, so the container may return a different view each time.
 * isTop throws when no container or view is available, while fling2 then does nothing.
 */
package app.common;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.cmstopcloud.librarys.views.refresh.PullToRefreshListView;

public class ScrollableHelper {

	/**
	 * Read once per instance; fling2 uses it to choose between fling and smoothScrollBy.
	 */
	private int sdkVersion = Build.VERSION.SDK_INT;

	private ScrollableContainer scrollableContainer;
	
	private View getCurrentScrollableView() {
		if(scrollableContainer==null){
			return null;
		}
		return scrollableContainer.getScrollableView();
	}

	/**
	 * An empty adapter view with no child 0 counts as top. Otherwise the first visible position
	 * must be 0 with its top edge at 0, so a partly scrolled first row is not top.
	 */
	private boolean isAdapterViewTop(AdapterView adapterView) {
		boolean ret = false;
		if (adapterView != null) {
			int pos = adapterView.getFirstVisiblePosition();
			View child = adapterView.getChildAt(0);
			ret = child==null||(pos==0&&child.getTop()==0);
		}
		return ret;
	}

	private boolean isListViewTop(ListView listView){
		boolean ret = false;
		if(listView!=null){
				int pos = listView.getFirstVisiblePosition();
				View child = listView.getChildAt(0);
				ret=child==null||(pos==0&&child.getTop()==0);
			if (ret) {
				Log.d("isTop", "isListViewTop: " + ret);
			}
		}
		return ret;
	}

	private boolean isScrollViewTop(ScrollView scrollView) {
		boolean ret = false;
		if(scrollView!=null){
			// A scroll offset of 0 or less counts as top, which also covers overscroll past the
			// start.
			ret = scrollView.getScrollY() <= 0;
		}
		return  ret;
	}
	private boolean isRecyclerViewTop(RecyclerView recyclerView) {
		boolean ret = false;
		if (recyclerView != null) {
			RecyclerView.LayoutManager layoutManager = recyclerView
					.getLayoutManager();
			// Only LinearLayoutManager and its subclasses, such as GridLayoutManager, are checked;
			// any other layout manager makes this return false.
			if (layoutManager instanceof LinearLayoutManager) {
				int pos = ((LinearLayoutManager) layoutManager)
						.findFirstVisibleItemPosition();
				View firstVisibleChild = recyclerView.getChildAt(0);
				ret = firstVisibleChild == null
						|| (pos == 0 && firstVisibleChild.getTop() == 0);
			}
		}
		return ret;
	}

	private boolean isWebViewTop(WebView webView) {
		return webView != null && webView.getScrollY() <= 0;
	}

	private boolean isPullToRefreshTop(PullToRefreshListView pullToRefreshListView) {
		return pullToRefreshListView != null && pullToRefreshListView.getScrollY() <= 0;
	}
	/**
	 * is scroll to top.
	 */
	public boolean isTop() {
		View scrollableView = getCurrentScrollableView();
		Log.d("isTop", "isTop: "+scrollableView);
		// Fails fast when no container is set or it returns a null view.
		if(scrollableView==null){
			throw new NullPointerException("You should call ScrollableHelper.setCurrentScrollableContainer() to set ScrollableContainer.");
		}
		boolean ret=false;
		// AdapterView is tested first, and ListView is an AdapterView, so list views take the
		// isAdapterViewTop path.
		if(scrollableView instanceof AdapterView){
			ret=isAdapterViewTop((AdapterView)scrollableView);
		}else if(scrollableView instanceof ScrollView){
			ret=isScrollViewTop((ScrollView) scrollableView);
		}else if(scrollableView instanceof RecyclerView){
			ret=isRecyclerViewTop((RecyclerView) scrollableView);
		}else if(scrollableView instanceof WebView){
			ret=isWebViewTop((WebView) scrollableView);
		}else if(scrollableView instanceof ListView){
			ret=isListViewTop((ListView)scrollableView);
		}else if (scrollableView instanceof PullToRefreshListView) {
			ret = isPullToRefreshTop((PullToRefreshListView)scrollableView);
		}else {
			// Any other view type throws rather than guessing an answer.
			throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView|ListView|pullToRefreshListView");
		}
		return ret;
	}

	public void setCurrentScrollableContainer(
			ScrollableContainer scrollableContainer) {
		this.scrollableContainer = scrollableContainer;
	}

	/**
	 * The lint suppression covers AbsListView.fling, which is guarded by the SDK check below.
	 */
	@SuppressLint("NewApi")
    public void fling2(int velocityY,int dx,int dy) {
		View scrollableView = getCurrentScrollableView();
		if (scrollableView instanceof AbsListView) {
			AbsListView absListView = (AbsListView) scrollableView;
			// AbsListView.fling exists from LOLLIPOP on. Older versions use
			// smoothScrollBy(distance, duration), so dx is the distance in pixels and dy is the
			// duration in milliseconds.
			if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
				absListView.fling(velocityY);
			} else {
				absListView.smoothScrollBy(dx, dy);
			}
		} else if (scrollableView instanceof ScrollView) {
			ScrollView scrollView = (ScrollView) scrollableView;
			scrollView.fling(velocityY);
		} else if (scrollableView instanceof RecyclerView) {
			RecyclerView recyclerView = (RecyclerView) scrollableView;
			// Horizontal velocity is passed as 0 here and for WebView, so only vertical flings are
			// forwarded; other view types ignore the fling.
			recyclerView.fling(0, velocityY);
		}else if(scrollableView instanceof  WebView){
			WebView webView= (WebView) scrollableView;
			webView.flingScroll(0,velocityY);
		}
	}

	/**
	 * Implemented by the host to return the view that should scroll right now. A null return makes
	 * isTop throw.
	 */
	public interface ScrollableContainer {
		View getScrollableView();
	}
}
