package com.quavero.tbsbusinessplus.module.feed.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

/**
 * View callback for adding a feed; the reply object and the sent content arrive together in one
 * call.
 */
public interface IAddFeedView extends ICommonView {

    void AddFeed(BaseObject<String> baseObject, String content);
}
