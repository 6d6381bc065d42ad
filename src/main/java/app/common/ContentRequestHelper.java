/*
 * Wraps content-management requests for news, gallery, menu-list and personal data, and turns each
 * library subscriber's success or failure into a call on one of the three callback interfaces
 * declared at the bottom. News and gallery loads first check whether the item already has a
 * content id. If it does not, they resolve one from the item's URL, write the id and site id back
 * into the caller's NewItem, and only then start the detail request. Every request goes through
 * the shared CTMediaCloudRequest instance. The video, article and gallery detail requests and the
 * remote menu list send the member id; the video, article, remote menu list and personal requests
 * send the area list. Detail loads return the OpenCmsClient of the request they start first; list
 * loads return nothing.
 */
package app.common;

import android.content.Context;
import android.text.TextUtils;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.entities.ContentIdEntity;
import com.drabetro.cloud.entities.GalleryDetailEntity;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.entities.MenuListEntity;
import com.drabetro.cloud.entities.NewItem;
import com.drabetro.cloud.entities.NewsDetailEntity;
import com.drabetro.cloud.entities.PersonalEntity;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.LocationUtils;
import com.nortato.utils.AppContext;

import xunwu.jxtvcn.nortato.R;

public class ContentRequestHelper {

    /**
     * Created lazily by getInstance; the helper keeps no other fields, so one instance serves
     * every caller.
     */
    private static ContentRequestHelper instance;

    public static ContentRequestHelper getInstance() {
        if (instance == null) {
            instance = new ContentRequestHelper();
        }
        return instance;
    }

    /**
     * Loads video detail for a content id that is already known. The subscriber forwards the
     * parsed NewsDetailEntity or the error string straight to the news callback, so video and
     * article loads both report through NewsCallback.
     */
    private OpenCmsClient requestVideo(final Context context, String contentId, String siteId, final NewsCallback callback) {
        final CmsSubscriber<NewsDetailEntity> subscriber = new CmsSubscriber<NewsDetailEntity>(context) {
            @Override
            public void onFailure(String error) {
                callback.onNewsFailure(error);
            }

            @Override
            public void onSuccess(NewsDetailEntity newsDetailEntity) {
                callback.onNewsLoaded(newsDetailEntity);
            }
        };
        return CTMediaCloudRequest.getInstance().requestVideoContentData(contentId, AccountUtils.getMemberId(context), siteId, LocationUtils.getInstance().getAreas(), NewsDetailEntity.class, subscriber);
    }

    /**
     * Mirrors requestVideo but calls the article endpoint; both parse into NewsDetailEntity, so
     * the callback cannot tell which endpoint served the result.
     */
    private OpenCmsClient requestArticle(final Context context, String contentId, String siteId, final NewsCallback callback) {
        final CmsSubscriber<NewsDetailEntity> subscriber = new CmsSubscriber<NewsDetailEntity>(context) {
            @Override
            public void onFailure(String error) {
                callback.onNewsFailure(error);
            }

            @Override
            public void onSuccess(NewsDetailEntity newsDetailEntity) {
                callback.onNewsLoaded(newsDetailEntity);
            }
        };
        return CTMediaCloudRequest.getInstance().requestArticleContentData(contentId, AccountUtils.getMemberId(context), siteId, LocationUtils.getInstance().getAreas(), NewsDetailEntity.class, subscriber);
    }

    /**
     * Gallery detail request; unlike the two news variants it sends no area list.
     */
    private OpenCmsClient requestGallery(Context context, String contentId, String siteId, final GalleryCallback callback) {
        final CmsSubscriber<GalleryDetailEntity> subscriber = new CmsSubscriber<GalleryDetailEntity>(context) {
            @Override
            public void onSuccess(GalleryDetailEntity galleryDetailEntity) {
                callback.onGalleryLoaded(galleryDetailEntity);
            }

            @Override
            public void onFailure(String error) {
                callback.onGalleryFailure(error);
            }
        };
        return CTMediaCloudRequest.getInstance().requestGalleryData(contentId, AccountUtils.getMemberId(context), siteId, GalleryDetailEntity.class, subscriber);
    }

    /**
     * Items whose appid is 4 go to the video endpoint and every other appid goes to the article
     * endpoint, on both the lookup path and the direct path.
     */
    public OpenCmsClient loadNewsContent(final Context context, final NewItem newItem, final NewsCallback callback) {
        // A positive share site id takes priority over the item's own site id: sharesiteid 12
        // gives "12", while 0 falls back to getSiteid(). Only the branch where the content id is
        // already known uses this value.
        String siteId = newItem.getSharesiteid() > 0 ? newItem.getSharesiteid() + "" : newItem.getSiteid();
        if (TextUtils.isEmpty(newItem.getContentid())) {
            // resolve the content id first, then load the detail
            CTMediaCloudRequest request = CTMediaCloudRequest.getInstance();
            CmsSubscriber<ContentIdEntity> subscriber = new CmsSubscriber<ContentIdEntity>(context) {
                @Override
                public void onSuccess(ContentIdEntity contentIdEntity) {
                    // A successful lookup can still carry no body; that case is reported as a
                    // failure with the load_fail_null string rather than passing null on.
                    if (contentIdEntity != null) {
                        String siteid = contentIdEntity.getSiteid();
                        // Writing the resolved ids back into the caller's NewItem means a later
                        // load of the same item skips the URL lookup and goes straight to the
                        // detail request.
                        newItem.setContentid(contentIdEntity.getContentid());
                        newItem.setSiteid(siteid);
                        if (newItem.getAppid() == 4) {
                            // The site id on this path comes from the lookup result, so any share
                            // site id on the item is ignored.
                            requestVideo(context, contentIdEntity.getContentid(), siteid, callback);
                        } else {
                            requestArticle(context, contentIdEntity.getContentid(), siteid, callback);
                        }
                    } else {
                        callback.onNewsFailure(context.getString(R.string.load_fail_null));
                    }
                }

                @Override
                public void onFailure(String error) {
                    callback.onNewsFailure(error);
                }
            };
            // The returned client is the content-id lookup; the detail request started later in
            // onSuccess is not handed back to the caller.
            return request.requestContentId(newItem.getUrl(), ContentIdEntity.class, subscriber);
        } else {
            return newItem.getAppid() == 4 ? requestVideo(context, newItem.getContentid(), siteId, callback) : requestArticle(context, newItem.getContentid(), siteId, callback);
        }
    }

    /**
     * Same two-step flow as loadNewsContent, but it always ends in a gallery detail request and
     * reports through GalleryCallback.
     */
    public OpenCmsClient loadGalleryContent(final Context context, final NewItem newItem, final GalleryCallback callback) {
        if (TextUtils.isEmpty(newItem.getContentid())) {
            CTMediaCloudRequest request = CTMediaCloudRequest.getInstance();
            CmsSubscriber<ContentIdEntity> subscriber = new CmsSubscriber<ContentIdEntity>(context) {
                @Override
                public void onSuccess(ContentIdEntity contentIdEntity) {
                    if (contentIdEntity != null) {
                        newItem.setContentid(contentIdEntity.getContentid());
                        newItem.setSiteid(contentIdEntity.getSiteid());
                        requestGallery(context, contentIdEntity.getContentid(), contentIdEntity.getSiteid(), callback);
                    } else {
                        callback.onGalleryFailure(context.getString(R.string.load_fail_null));
                    }
                }

                @Override
                public void onFailure(String error) {
                    callback.onGalleryFailure(error);
                }
            };
            return request.requestContentId(newItem.getUrl(), ContentIdEntity.class, subscriber);
        } else {
            // The share-site-over-site-id rule applies only when the content id is already known;
            // after a lookup the looked-up site id is used.
            String siteId = newItem.getSharesiteid() > 0 ? newItem.getSharesiteid() + "" : newItem.getSiteid();
            return requestGallery(context, newItem.getContentid(), siteId, callback);
        }
    }

    /**
     * A null childEntity is tolerated here: menuid, siteid, sliderid and contentid all become null
     * instead of throwing.
     */
    public void loadLocalMenuList(Context context, MenuChildEntity childEntity, int table, int count, String moreLink, String updateList, String loadedList, final ListCallback callback) {
        String siteid = childEntity == null ? null : childEntity.getSiteid() + "";
        String sliderid = childEntity == null || childEntity.getSlider() == null ? null : childEntity.getSlider().getId() + "";
        String contentid = childEntity == null || childEntity.getContent() == null ? null : childEntity.getContent().getId() + "";
        // When moreLink is set, the paging link drives the request and updateList and loadedList
        // are sent as null; with an empty or null moreLink they are passed through unchanged.
        String updateKey = TextUtils.isEmpty(moreLink) ? updateList : null;
        String loadedKey = TextUtils.isEmpty(moreLink) ? loadedList : null;
        CmsSubscriber<MenuListEntity> subscriber = new CmsSubscriber<MenuListEntity>(context) {
            @Override
            public void onSuccess(MenuListEntity listEntity) {
                callback.onSuccess(listEntity);
            }

            @Override
            public void onFailure(String error) {
                callback.onListFailure(error);
            }
        };
        String menuid = childEntity == null ? null : childEntity.getMenuid() + "";
        CTMediaCloudRequest.getInstance().requestNewsLocalListData(menuid, table, count, siteid, sliderid, contentid, updateKey, loadedKey, moreLink, MenuListEntity.class, subscriber);
    }

    /**
     * The context argument is not forwarded; requestMenuList builds its subscriber on the
     * application context.
     */
    public void loadMenuList(Context context, MenuChildEntity childEntity, int table, int count, final ListCallback callback) {
        requestMenuList(childEntity, table, count, callback);
    }

    /**
     * Unlike the local variant, childEntity must be non-null because getMenuid and getSiteid are
     * called on it directly; slider and content are optional and become null when absent.
     */
    private void requestMenuList(MenuChildEntity childEntity, int table, int count, final ListCallback callback) {
        int menuId = childEntity.getMenuid();
        int sharesiteid = childEntity.getShare_menu_site_id();
        String mid = String.valueOf(menuId);
        String sliderid = childEntity.getSlider() == null ? null : childEntity.getSlider().getId() + "";
        String contentid = childEntity.getContent() == null ? null : childEntity.getContent().getId() + "";
        CmsSubscriber<MenuListEntity> subscriber = new CmsSubscriber<MenuListEntity>(AppContext.getContext()) {
            @Override
            public void onSuccess(MenuListEntity listEntity) {
                callback.onSuccess(listEntity);
            }

            @Override
            public void onFailure(String error) {
                callback.onListFailure(error);
            }
        };
        CTMediaCloudRequest.getInstance().requestNewsListData(mid, sharesiteid, table, count, childEntity.getSiteid(),
                sliderid, contentid, AccountUtils.getMemberId(AppContext.getContext()), LocationUtils.getInstance().getAreas(), MenuListEntity.class, subscriber);
    }

    /**
     * Forwards menuId and style to the personal endpoint together with the area list; the
     * subscriber passes the PersonalEntity or the error string straight to the callback.
     */
    public void loadPersonal(Context context, int style, String menuId, final ListCallback<PersonalEntity> callback) {
        CmsSubscriber<PersonalEntity> subscriber = new CmsSubscriber<PersonalEntity>(context) {
            @Override
            public void onSuccess(PersonalEntity entity) {
                callback.onSuccess(entity);
            }

            @Override
            public void onFailure(String error) {
                callback.onListFailure(error);
            }
        };
        CTMediaCloudRequest.getInstance().requestPersonalData(menuId, style, LocationUtils.getInstance().getAreas(), PersonalEntity.class, subscriber);
    }


    /**
     * Receives the results of loadNewsContent; both video and article detail arrive through
     * onNewsLoaded, and lookup failures also end in onNewsFailure.
     */
    public interface NewsCallback {
        void onNewsLoaded(NewsDetailEntity entity);

        void onNewsFailure(String error);
    }

    public interface GalleryCallback {

        void onGalleryLoaded(GalleryDetailEntity entity);

        void onGalleryFailure(String error);
    }

    /**
     * Generic result callback shared by the two menu-list loads, which use it raw with
     * MenuListEntity, and by loadPersonal, which types it to PersonalEntity.
     */
    public interface ListCallback<K> {

        void onSuccess(K entity);

        void onListFailure(String error);
    }
}
