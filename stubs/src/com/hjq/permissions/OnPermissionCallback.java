/*
 * Stand-in for XXPermissions' OnPermissionCallback (served by no registry), as this app implements
 * it: onGranted with the granted permissions and whether that is all of those asked for; onDenied
 * with the denied ones and whether they were denied for good (the system will not ask again).
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
