/*
 * Contract for a presenter that requests update info from a parameter map.
 */
package com.quavero.tbsbusinessplus.module.main.presenter;

import java.util.Map;

public  interface IUpdateInfoPresenter {
    
   void UpdateInfo(Map<String, Object> map);
    
}
