/*
 * Contract for a presenter that sends a JPush request from a map.
 */
package com.quavero.tbsbusinessplus.module.main.presenter;

import java.util.Map;

public  interface IJPushPresenter {
    
   void JPush(Map<String, Object> map);
    
}
