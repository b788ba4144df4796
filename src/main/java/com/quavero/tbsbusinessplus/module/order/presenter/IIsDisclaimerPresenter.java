/*
 * Contract for requesting a Disclaimer result from a parameter map.
 */
package com.quavero.tbsbusinessplus.module.order.presenter;

import java.util.Map;

public interface IIsDisclaimerPresenter {
    void IsDisclaimer(Map<String, Object> map);
}
