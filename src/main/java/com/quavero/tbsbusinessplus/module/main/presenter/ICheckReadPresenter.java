/*
 * Contract for a presenter that passes a parameter map to CheckRead.
 */
package com.quavero.tbsbusinessplus.module.main.presenter;

import java.util.Map;

public  interface ICheckReadPresenter {
    
   void CheckRead(Map<String, Object> map);
    
}
