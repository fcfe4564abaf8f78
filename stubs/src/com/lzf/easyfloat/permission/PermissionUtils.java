/*
 * Stand-in for EasyFloat 1.3.x's PermissionUtils (served by no registry), the two members this
 * app's Kotlin callers use. checkPermission reads the platform's overlay permission state
 * (Settings.canDrawOverlays; granted below Android 6). requestPermission opens the system screen
 * for that permission from a headless fragment added to the activity and, when the user comes
 * back, tells the callback whether the permission is now on.
 */
package com.lzf.easyfloat.permission;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lzf.easyfloat.interfaces.OnPermissionResult;

public class PermissionUtils {

    private static final int REQUEST_CODE = 199;
    private static final String FRAGMENT_TAG = "com.lzf.easyfloat.permission";

    public static boolean checkPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    public static void requestPermission(Activity activity, OnPermissionResult result) {
        if (checkPermission(activity)) {
            result.permissionResult(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.result = result;
        FragmentManager fm = activity.getFragmentManager();
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Starts the overlay settings screen for result and reports the state on return. */
    public static class PermissionFragment extends Fragment {

        OnPermissionResult result;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName()));
            startActivityForResult(intent, REQUEST_CODE);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (result != null) {
                result.permissionResult(checkPermission(activity));
            }
            activity.getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
