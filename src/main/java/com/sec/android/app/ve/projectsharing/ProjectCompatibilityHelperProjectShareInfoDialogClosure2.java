/*
 * Click listener for the project share-info dialog whose onClick takes no action, so pressing its
 * button triggers nothing beyond the dialog's own handling.
 */
package com.sec.android.app.ve.projectsharing;

import android.content.DialogInterface;

class ProjectCompatibilityHelperProjectShareInfoDialogClosure2 implements DialogInterface.OnClickListener {

	final ProjectCompatibilityHelper.ProjectShareInfoDialog		shareInfoDialog;
	
	ProjectCompatibilityHelperProjectShareInfoDialogClosure2(ProjectCompatibilityHelper.ProjectShareInfoDialog shareInfoDialog) {
	    this.shareInfoDialog = shareInfoDialog;
    }
	
	@Override
    public void onClick(DialogInterface dialog, int which) {
	    
    }
}
