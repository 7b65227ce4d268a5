/*
 * Keeps READ and WRITE external storage permission for an activity: it is checked in onCreate and
 * checked again in onRestart whenever the activity stopped without it or the user was sent to
 * settings. checkForStoragePermission either asks through the system dialog or, once the
 * permission has been asked for before and the system no longer shows a rationale, shows a
 * rationale dialog whose positive button opens settings. Results come back through
 * onRequestPermissionsResult, which routes by request code to protected approved/denied hooks that
 * subclasses override. Camera and microphone follow the same pattern but run only when a subclass
 * calls their request methods. The state these paths share is the waiting list, the single dialog
 * field and the restart flag.
 */
package com.sec.android.app.storycam.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.pm.PermissionInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Toast;

import com.sec.android.app.storycam.R;
import com.sec.android.app.ve.util.RuntimePermissionUtils;
import com.sec.android.app.ve.util.RuntimePermissionUtils.PermissionsRequestRationaleDialog;
import com.sec.android.app.ve.util.RuntimePermissionUtils.PermissionsRequestRationaleDialog.PermissionsRequestRationaleDialogCallback;

import java.util.ArrayList;

// Single point to handle (request, maintain state, respond) runtime storage permission,
// so this base class is used by all activities which require runtime storage permission.
public abstract class VideoEditorBaseActivity extends Activity {
    /**
     * Request code for storage. It is an instance field, while the camera and audio codes are
     * public static so other classes can refer to them.
     */
    protected final int PERMISSION_REQ_ID_STORAGE = 1001;
    public static final int PERMISSION_REQ_ID_CAMERA = 1002;
    public static final int PERMISSION_REQ_ID_RECORD_AUDIO = 1003;

    /**
     * Storage permission names with a system request in flight. checkForStoragePermission issues
     * no new request while either name is here, and onRequestPermissionsResult removes a name when
     * that permission is denied.
     */
    protected ArrayList<String> mWaitingForPermissions = new ArrayList<String>();
    /**
     * At most one rationale dialog is held. Every request method dismisses the previous one before
     * building a new one, and onDestroy dismisses it too.
     */
    private PermissionsRequestRationaleDialog mPermissionDialog = null;
    /**
     * Forces onRestart to check storage again. It is set by onStop when permission is missing and
     * by the dialog's positive button, and cleared after the check in onRestart.
     */
    private boolean mNeedToCheckForStoragePermissionOnRestart = false;

    /**
     * Used only by the storage rationale dialog. The positive button opens settings, so the flag
     * makes the check run again when the user comes back. The negative button runs the denied
     * hook, which by default finishes the activity.
     */
    private PermissionsRequestRationaleDialogCallback mStoragePermissionRationalCBK =
            new PermissionsRequestRationaleDialogCallback() {
                @Override
                public void onPositiveButtonClicked() {
                    mNeedToCheckForStoragePermissionOnRestart = true;
                }

                @Override
                public void onNegativeButtonClicked() {
                    onStoragePermissionDenied();
                }
            };

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // The return value is ignored here, so a permission that is already granted does not call
        // onStoragePermissionApproved. Approval reaches the hook only after the system dialog
        // answers.
        checkForStoragePermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Leaving without storage means the user may grant it elsewhere, for example in settings,
        // so the next onRestart must check again.
        if (!RuntimePermissionUtils.hasStoragePermissions(this)) {
            mNeedToCheckForStoragePermissionOnRestart = true;
        }
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Example: the user taps the settings button, grants storage and returns. onRestart sees
        // the flag, checkForStoragePermission returns true and onStoragePermissionApproved runs.
        // If storage is still missing, the check asks again or shows the dialog again. The flag is
        // cleared in both cases.
        if (mNeedToCheckForStoragePermissionOnRestart || !RuntimePermissionUtils.hasStoragePermissions(getApplicationContext())) {
            if (checkForStoragePermission()) {
                onStoragePermissionApproved();
            }
            mNeedToCheckForStoragePermissionOnRestart = false;
        }
    }

    @Override
    protected void onDestroy() {
        if (mPermissionDialog != null) {
            mPermissionDialog.dismissDialog();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any grant result other than 0 (PackageManager.PERMISSION_GRANTED) counts as a denial.
        // The first denied entry runs the denied hook and returns, and approval needs every entry
        // to be 0. With an empty permissions array the loop does nothing and the approved hook
        // runs. Example: READ granted and WRITE denied gives [0, -1], which runs
        // onStoragePermissionDenied and removes only WRITE from the waiting list.
        if (requestCode == PERMISSION_REQ_ID_STORAGE) {
            for (int i = 0; i < permissions.length; i++) {
                // If permission is not granted (value is not zero)
                if (grantResults[i] != 0) {
                    // In case of Storage permission, need to validate storage related modules
                    onStoragePermissionDenied();
                    // remove permission from waiting list
                    removePermissionFromWaitingList(permissions[i]);
                    // no need to process further
                    return;
                }
            }
            // In case of Storage permission, need to validate storage related modules
            onStoragePermissionApproved();
        }
        // Same all-or-nothing rule for camera, but the waiting list is not touched.
        if (requestCode == PERMISSION_REQ_ID_CAMERA) {
            for (int i = 0; i < permissions.length; i++) {
                // If permission is not granted (value is not zero)
                if (grantResults[i] != 0) {
                    onCameraPermissionDenied();
                    return;
                }
            }
            onCameraPermissionApproved();
        }

        // Same rule for microphone.
        if (requestCode == PERMISSION_REQ_ID_RECORD_AUDIO) {
            for (int i = 0; i < permissions.length; i++) {
                // If permission is not granted (value is not zero)
                if (grantResults[i] != 0) {
                    onAudioRecordPermissionDenied();
                    return;
                }
            }
            onAudioRecordPermissionApproved();
        }
    }

    /**
     * Returns true only when both READ and WRITE are already granted, and then has no side
     * effects. Otherwise it returns false and does one of two things. If it asked before and the
     * system will not show a rationale, it shows the settings dialog. If no request is pending, it
     * asks the system. Only READ is tested for "asked before" and for the rationale.
     */
    protected boolean checkForStoragePermission() {
        boolean hasStoragePermission = true;
        String[] perms = {android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!RuntimePermissionUtils.hasPermissions(this, perms)) {
            hasStoragePermission = false;

            if (RuntimePermissionUtils.isPermissionAlreadyRequested(perms[0], this)
                    && !shouldShowRequestPermissionRationale(perms[0])) {
                if (mPermissionDialog != null) {
                    mPermissionDialog.dismissDialog();
                }

                Resources res = getResources();
                // The app name fills the placeholder of the rationale text.
                String packageName = res.getString(R.string.app_name);
                String permissionName = res.getString(R.string.permission_name_storage);
                String positiveButton = res.getString(R.string.launch_settings);
                String negativeButton = res.getString(R.string.cancel);
                Drawable icon = null;
                // Swaps the fallback label for the system permission group label and loads the
                // group icon. If the lookup throws NameNotFoundException, the string resource
                // label is kept and the icon stays null.
                try {
                    PackageManager pkgManager = getApplicationContext().getPackageManager();
                    if (pkgManager != null) {
                        PermissionInfo permInfo = pkgManager.getPermissionInfo(perms[0], 
                            PackageManager.GET_PERMISSIONS);
                        PermissionGroupInfo permGroupInfo = pkgManager.getPermissionGroupInfo(
                            permInfo.group, PackageManager.GET_PERMISSIONS);
                        permissionName = getResources().getString(permGroupInfo.labelRes);
                        if (permGroupInfo.icon != 0) {
                            // load icon to display
                            icon = permGroupInfo.loadIcon(pkgManager);
                            // Applied only to the storage icon, a fixed opaque color.
                            icon.setTint(0xFF909698);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                // The storage callback is passed so its buttons set the restart flag or run the
                // denied hook.
                mPermissionDialog = new PermissionsRequestRationaleDialog(this,
                        res.getString(R.string.request_permission_rationale, packageName),
                        icon, permissionName, positiveButton, negativeButton, mStoragePermissionRationalCBK);
                mPermissionDialog.showPermissionRationaleDialog();
            } else if (!mWaitingForPermissions.contains(perms[0]) && !mWaitingForPermissions.contains(perms[1])) {
                requestPermissions(perms, PERMISSION_REQ_ID_STORAGE);
                // Both names are added, so the guard above holds until the result arrives.
                addPermissionToWaitingList(android.Manifest.permission.READ_EXTERNAL_STORAGE);
                addPermissionToWaitingList(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // update permission_requested flag to distinguish between
                // first time and further request of permission
                RuntimePermissionUtils.setPermissionRequested(perms[0], this);
                // Recording both names lets later calls tell a first request from a repeated one
                // and choose the settings dialog.
                RuntimePermissionUtils.setPermissionRequested(perms[1], this);
            }
        }

        return hasStoragePermission;

    }

    /**
     * Returns true if CAMERA is already granted. Otherwise it returns false and either shows the
     * settings dialog or asks the system. Without a waiting list, each call while it is not
     * granted issues a new system request unless the dialog path is taken.
     */
    public boolean requestCameraPermission() {
        boolean hasCameraPermission = true;
        String[] perms = {android.Manifest.permission.CAMERA};
        if (!RuntimePermissionUtils.hasPermissions(this, perms)) {
            hasCameraPermission = false;

            if (RuntimePermissionUtils.isPermissionAlreadyRequested(perms[0], this)
                    && !shouldShowRequestPermissionRationale(perms[0])) {

                if (mPermissionDialog != null) {
                    mPermissionDialog.dismissDialog();
                }

                Resources res = getResources();
                String packageName = res.getString(R.string.app_name);
                String permissionName = res.getString(R.string.permission_name_camera);
                String positiveButton = res.getString(R.string.launch_settings);
                String negativeButton = res.getString(R.string.cancel);
                Drawable icon = null;
                try {
                    PackageManager pkgManager = getApplicationContext().getPackageManager();
                    if (pkgManager != null) {
                        PermissionInfo permInfo = pkgManager.getPermissionInfo(perms[0], 
                            PackageManager.GET_PERMISSIONS);
                        PermissionGroupInfo permGroupInfo = pkgManager.getPermissionGroupInfo(
                            permInfo.group, PackageManager.GET_PERMISSIONS);
                        permissionName = getResources().getString(permGroupInfo.labelRes);
                        if (permGroupInfo.icon != 0) {
                            // load icon to display
                            icon = permGroupInfo.loadIcon(pkgManager);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                mPermissionDialog = new PermissionsRequestRationaleDialog(this,
                        res.getString(R.string.request_permission_rationale, packageName),
                        icon, permissionName, positiveButton, negativeButton, null);
                mPermissionDialog.showPermissionRationaleDialog();
            } else {
                requestPermissions(perms, PERMISSION_REQ_ID_CAMERA);
                RuntimePermissionUtils.setPermissionRequested(perms[0], this);
            }
        }

        return hasCameraPermission;
    }

    /**
     * Same flow as requestCameraPermission for RECORD_AUDIO, with results routed to the audio
     * hooks.
     */
    public boolean requestAudioRecordPermission() {
        boolean hasRecordAudioPermission = true;
        String[] perms = {android.Manifest.permission.RECORD_AUDIO};
        if (!RuntimePermissionUtils.hasPermissions(this, perms)) {
            hasRecordAudioPermission = false;

            if (RuntimePermissionUtils.isPermissionAlreadyRequested(perms[0], this)
                    && !shouldShowRequestPermissionRationale(perms[0])) {
                if (mPermissionDialog != null) {
                    mPermissionDialog.dismissDialog();
                }

                Resources res = getResources();
                String packageName = res.getString(R.string.app_name);
                String permissionName = res.getString(R.string.permission_name_microphone);
                String positiveButton = res.getString(R.string.launch_settings);
                String negativeButton = res.getString(R.string.cancel);
                Drawable icon = null;
                try {
                    PackageManager pkgManager = getApplicationContext().getPackageManager();
                    if (pkgManager != null) {
                        PermissionInfo permInfo = pkgManager.getPermissionInfo(perms[0], 
                            PackageManager.GET_PERMISSIONS);
                        PermissionGroupInfo permGroupInfo = pkgManager.getPermissionGroupInfo(
                            permInfo.group, PackageManager.GET_PERMISSIONS);
                        permissionName = getResources().getString(permGroupInfo.labelRes);
                        if (permGroupInfo.icon != 0) {
                            // load icon to display
                            icon = permGroupInfo.loadIcon(pkgManager);
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                mPermissionDialog = new PermissionsRequestRationaleDialog(this,
                        res.getString(R.string.request_permission_rationale, packageName),
                        icon, permissionName, positiveButton, negativeButton, null);
                mPermissionDialog.showPermissionRationaleDialog();
            } else {
                requestPermissions(perms, PERMISSION_REQ_ID_RECORD_AUDIO);
                RuntimePermissionUtils.setPermissionRequested(perms[0], this);
            }
        }
        return hasRecordAudioPermission;
    }

    /**
     * Keeping names unique means one remove call clears a name, since ArrayList.remove(Object)
     * removes only the first match.
     */
    protected void addPermissionToWaitingList(String permission) {
        if (!mWaitingForPermissions.contains(permission)) {
            mWaitingForPermissions.add(permission);
        }
    }

    protected void removePermissionFromWaitingList(String permission) {
        mWaitingForPermissions.remove(permission);
    }

    /**
     * Empty hook for subclasses, called when every camera result is granted.
     */
    protected void onCameraPermissionApproved() {

    }

    /**
     * Default reaction to a camera denial is a short toast. Subclasses may override it.
     */
    protected void onCameraPermissionDenied() {
        Toast.makeText(getApplicationContext(), " Allow Camera Permission to use it", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs after the system dialog grants both names, or from onRestart when the re-check finds
     * them granted.
     */
    protected void onStoragePermissionApproved() {
        //this allows enabling storage related use cases
    }

    /**
     * The default closes the activity. It is reached from a system denial or from the rationale
     * dialog's negative button.
     */
    protected void onStoragePermissionDenied() {
        finish();
    }

    /**
     * Empty hook for subclasses, called when the microphone is granted.
     */
    protected void onAudioRecordPermissionApproved() {

    }

    /**
     * Default reaction to a microphone denial is a short toast.
     */
    protected void onAudioRecordPermissionDenied() {
        Toast.makeText(getApplicationContext(), " Allow Record Audio Permission to use it", Toast.LENGTH_SHORT).show();
    }


}
