/*
 * Contract for a password check that carries a kind and position.
 */
package com.quavero.tbsbusinessplus.module.order.presenter;

import java.util.Map;

public interface ICheckPswdPresenter {
    void CheckPswd(Map<String, Object> map, int kind, int position);
}
