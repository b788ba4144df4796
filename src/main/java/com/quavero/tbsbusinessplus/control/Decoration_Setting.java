package com.quavero.tbsbusinessplus.control;

import android.content.Context;

/**
 * Divider between the rows of the settings list: the same 1dp light-grey line as the profile
 * menu's, under every row but the last.
 */
public class Decoration_Setting extends Decoration_User {

    public Decoration_Setting(Context context) {
        super(context);
    }
}
