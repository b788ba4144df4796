/*
 * View callback that receives the result of adding a suggestion, wrapped in a BaseObject of
 * String.
 */
package com.quavero.tbsbusinessplus.module.setting.view;

import com.quavero.tbsbusinessplus.common.ICommonView;
import com.wolf.frame.bean.BaseObject;

public interface IAddSuggestView extends ICommonView {

    void AddSuggest(BaseObject<String> suggest);
}
