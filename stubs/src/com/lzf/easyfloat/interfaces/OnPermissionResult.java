/*
 * Stand-in for EasyFloat 1.3.x's OnPermissionResult (served by no registry): told whether the
 * overlay ("draw over other apps") permission is on after the user came back from its settings
 * screen.
 */
package com.lzf.easyfloat.interfaces;

public interface OnPermissionResult {

    void permissionResult(boolean isOpen);
}
