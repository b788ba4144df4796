/*
 * Stand-in for the app framework's com.wolf.frame.base.PermissionActivity (no registry serves
 * it). Written from the project's callers: its subclasses use only what BaseActivity offers and
 * ask for no permission themselves (the picture picker asks for its own).
 */
package com.wolf.frame.base;

/**
 * Base of the screens that pick images or sign in; the same as BaseActivity.
 */
public class PermissionActivity extends BaseActivity {
}
