/*
 * Contract for a presenter that requests the notice list from a map.
 */
package com.quavero.tbsbusinessplus.module.main.presenter;

import java.util.Map;

public  interface INoticePresenter {
    
   void NoticeList(Map<String, Object> map);
    
}
