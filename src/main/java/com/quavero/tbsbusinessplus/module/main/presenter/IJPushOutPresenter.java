/*
 * Contract for a presenter that sends a JPushOut request from a map.
 */
package com.quavero.tbsbusinessplus.module.main.presenter;

import java.util.Map;

public  interface IJPushOutPresenter {
    
   void JPushOut(Map<String, Object> map);
    
}
