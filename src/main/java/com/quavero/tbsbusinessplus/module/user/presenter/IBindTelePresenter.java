/*
 * Contract for submitting a phone-binding request built from a parameter map.
 */
package com.quavero.tbsbusinessplus.module.user.presenter;

import java.util.Map;

public interface IBindTelePresenter {
    void BindTele(Map<String, Object> params);
}
