/*
 * Contract for sending a close-disclaimer request built from a parameter map.
 */
package com.quavero.tbsbusinessplus.module.order.presenter;

import java.util.Map;

public interface ICloseDisclaimerPresenter {
    void CloseDisclaimer(Map<String, Object> map);
}
