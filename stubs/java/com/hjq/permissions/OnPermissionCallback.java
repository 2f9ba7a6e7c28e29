// Stand-in for XXPermissions' OnPermissionCallback: told which permissions were granted or denied.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** all is true when every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** never is true when Android will no longer ask for one of them (denied for good). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
