/*
 * Stand-in for the image picker's window animation setting
 * (com.luck.picture.lib.style.PictureWindowAnimationStyle). The app passes the default one;
 * the stand-in opens the system picker, so there is no window of its own to animate.
 */
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {

    public PictureWindowAnimationStyle() {
    }
}
