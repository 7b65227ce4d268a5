/*
 * Checks Android runtime permissions, records in the default shared preferences whether a
 * permission name has been requested, and shows a non-cancelable rationale dialog that can send
 * the user to the system's per-app permission screen. The camera, storage and microphone checks
 * each build a fixed permission array and pass it to hasPermissions. The dialog must be shown with
 * showPermissionRationaleDialog before dismissDialog has any effect. Both of its buttons dismiss
 * it first and then notify the optional callback.
 */
package com.sec.android.app.ve.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sec.android.app.ve.R;

public class RuntimePermissionUtils {

    /**
     * Check if the storage permissions are not given return false
     */
    public static boolean hasStoragePermissions(Context context) {
        String[] storagePermStr = {
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        return hasPermissions(context,storagePermStr);
    }

    /**
     * Check if the camera permission is not given return false
     */
    public static boolean hasCameraPermissions(Context context) {
        String[] cameraPerm = {
                android.Manifest.permission.CAMERA
        };
        return hasPermissions(context,cameraPerm);
    }

    /**
     * Returns whether the Microphone permissions are given or not
     */
    public static boolean hasRecordAudioPermissions(Context context) {
        String[] recordAudioPermStr = {
                android.Manifest.permission.RECORD_AUDIO
        };
        return hasPermissions(context,recordAudioPermStr);
    }

    /**
     * Check if the given permissions are not all granted return false
     */

    public static boolean hasPermissions(Context context, String[] permissionsToCheck) {
        boolean result = true;
        // On releases below M the loop is skipped and true is returned, so those devices count as
        // fully granted. A release string starting with "M" also turns the check on.
        if(Build.VERSION.RELEASE.startsWith("M")|| Build.VERSION.SDK_INT >=Build.VERSION_CODES.M){
            for (String perm : permissionsToCheck) {
                // Stops at the first denied permission. For example, with {READ, WRITE} and READ
                // denied, false is returned without checking WRITE. An empty array returns true.
                result = result && (context.checkSelfPermission(perm) == PackageManager.PERMISSION_GRANTED);
                if(result == false) {
                    return result;
                }
            }
        }

        return result;
    }

    public static void setPermissionRequested(String permissionName, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The preference key is the permission name itself. commit writes synchronously, and only
        // true is ever stored, so this class has no way to clear the flag.
        sp.edit().putBoolean(permissionName, true).commit();
    }
    /**
     * Check if the permission is requested atleast once before
     */
    public static boolean isPermissionAlreadyRequested(String permissionName, Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Names never passed to setPermissionRequested default to false.
        return sp.getBoolean(permissionName, false);
    }

    /**
     * Holds the text, icon and callback given at construction and builds the dialog from them each
     * time it is shown.
     */
    public static class PermissionsRequestRationaleDialog {

        Context mContext = null;
        private AlertDialog mPermissionDialog = null;
        private String mPermission = "";
        private String mMessage;
        private String mPositiveButton;
        private String mNegativeButton;
        private String mPermissionName;
        PermissionsRequestRationaleDialogCallback mCallback;
        private Drawable mPermissionIcon;

        private static final String EXTRA_PACKAGE_NAME = "android.intent.extra.PACKAGE_NAME";
        private static final String ACTION_MANAGE_APP_PERMISSIONS = "android.intent.action.MANAGE_APP_PERMISSIONS";

        public PermissionsRequestRationaleDialog(Context context, String permissionRationalMessage, Drawable icon,
                                                 String permissionName, String positiveButton, String negativeButton,
                                                 PermissionsRequestRationaleDialogCallback callback) {
            mContext = context;
            mMessage = permissionRationalMessage;
            mPositiveButton = positiveButton;
            mNegativeButton = negativeButton;
            mCallback = callback;
            mPermissionName = permissionName;
            mPermissionIcon = icon;
        }

        public void showPermissionRationaleDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            // Back and outside taps do not close the dialog, so only a button or dismissDialog can
            // close it.
            builder.setCancelable(false);

            LayoutInflater inflater = LayoutInflater.from(mContext);
            View contentView = inflater.inflate(R.layout.runtime_permission_rationale, null);
            builder.setView(contentView);

            builder.setPositiveButton(mPositiveButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(ACTION_MANAGE_APP_PERMISSIONS);
                    // The flag is needed because mContext may not be an Activity, and starting an
                    // activity from a non-Activity context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(EXTRA_PACKAGE_NAME,mContext.getPackageName());
                    mContext.startActivity(intent);

                    // The dialog is dismissed before the callback runs, so the callback always
                    // sees it closed.
                    dismissDialog();
                    if (mCallback != null) {
                        mCallback.onPositiveButtonClicked();
                    }
                }
            });
            builder.setNegativeButton(mNegativeButton, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
                    if (mCallback != null) {
                        mCallback.onNegativeButtonClicked();
                    }
                }
            });

            ((TextView) contentView.findViewById(R.id.permission_msg)).setText(mMessage);
            ((ImageView) contentView.findViewById(R.id.permission_icon)).setImageDrawable(mPermissionIcon);
            ((TextView) contentView.findViewById(R.id.permission_name)).setText(mPermissionName);

            // Each call builds a new dialog and overwrites this reference, so dismissDialog only
            // reaches the most recently shown one.
            mPermissionDialog = builder.create();
            mPermissionDialog.show();
        }

        /**
         * Either method is called after the dialog has been dismissed. A null callback is allowed
         * and skipped.
         */
        public interface PermissionsRequestRationaleDialogCallback {
            void onPositiveButtonClicked();
            void onNegativeButtonClicked();
        }

        public void dismissDialog() {
            // Skips the call when the dialog was never shown or is already closed, so calling this
            // repeatedly is harmless.
            if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
                mPermissionDialog.dismiss();
            }

        }
    }
}
