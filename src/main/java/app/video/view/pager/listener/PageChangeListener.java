package app.video.view.pager.listener;

/** Hears a full-screen pager settle on a page and let go of one. */
public interface PageChangeListener {

    void onPageSelected(int position, boolean isBottom);

    void onPageRelease(boolean isNext, int position);
}
