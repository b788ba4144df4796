/*
 * Contract for a presenter that requests config info with a parameter map.
 */
package com.quavero.tbsbusinessplus.module.main.presenter;

import java.util.Map;

public  interface IConfigInfoPresenter {
    
   void ConfigInfo(Map<String, Object> map);
    
}
