package com.quavero.tbsbusinessplus.common;

/**
 * Base of every view callback. Presenters report request state through DialogStatus: 0 success
 * and 1 failure for loads, 2 success and 3 failure for password checks; msg carries the error
 * text when there is one.
 */
public interface ICommonView {
    void DialogStatus(int status, String msg);
}
