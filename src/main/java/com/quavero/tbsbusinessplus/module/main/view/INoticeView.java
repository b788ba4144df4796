/*
 * Extends ICommonView with NoticeList, a callback that receives a BaseList of NoticeItem entries.
 */
package com.quavero.tbsbusinessplus.module.main.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.quavero.tbsbusinessplus.module.main.bean.NoticeItem;
import com.wolf.frame.bean.BaseList;

public interface INoticeView extends ICommonView {
    void NoticeList(BaseList<NoticeItem> baseList);
}
