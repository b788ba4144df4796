/*
 * Declares a single callback through which a BaseList of FeedItem entries is handed to the view.
 */
package com.quavero.tbsbusinessplus.module.feed.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.feed.bean.FeedItem;
import com.wolf.frame.bean.BaseList;

public interface IFeedListView extends ICommonView {

    void FeedList(BaseList<FeedItem> feedListBaseList);
}
