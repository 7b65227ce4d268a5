/*
 * Handles a click on the project share-info dialog by reading the TranscodeElement stored in the
 * dialog's arguments under EXTRA_TO_SHARE_TE and passing it, with the dialog's activity, to
 * ProjectCompatibilityHelper.launchProjectSharingHandler.
 */
package com.sec.android.app.ve.projectsharing;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.samsung.app.video.editor.external.TranscodeElement;

class ProjectCompatibilityHelperProjectShareInfoDialogClosure implements DialogInterface.OnClickListener {
	final ProjectCompatibilityHelper.ProjectShareInfoDialog		shareInfoDialog;
	
	ProjectCompatibilityHelperProjectShareInfoDialogClosure(ProjectCompatibilityHelper.ProjectShareInfoDialog shareInfoDialog) {
	    this.shareInfoDialog = shareInfoDialog;
    }
	
	@Override
    public void onClick(DialogInterface dialog, int which) {

	    // The dialog must have been given an arguments bundle; a null bundle throws here.
	    Bundle args = shareInfoDialog.getArguments();
	    Activity activity = shareInfoDialog.getActivity();
	    TranscodeElement sharingTE = (TranscodeElement) args.getSerializable
	    		("EXTRA_TO_SHARE_TE");
	    ProjectCompatibilityHelper.launchProjectSharingHandler(activity , sharingTE);
    }
}
