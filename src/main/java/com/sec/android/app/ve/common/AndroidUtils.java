/*
 * Keyboard and dialog helpers for the editor UI. DlgFragment ties soft-keyboard display to its own
 * resume and pause, while showSoftKeyboard and hideSoftKeyboard reach the input method service
 * through VEApp. showDialog and dismissDialog share Constants.DIALOG_TAG, so dismissDialog finds
 * only a dialog added under that tag. Exceptions from showing or dismissing are printed rather
 * than thrown to the caller.
 */
package com.sec.android.app.ve.common;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.samsung.app.video.editor.external.Constants;
import com.sec.android.app.ve.VEApp;

public class AndroidUtils {
	
    /**
     * Dialog fragment that can raise the soft keyboard for one EditText while it is visible, and
     * that swallows throwables from show and dismiss.
     */
    public static class DlgFragment extends DialogFragment {
    	/**
    	 * Set through setShowSoftKeyBoardFor; while it is null, onResume and onPause leave the
    	 * keyboard alone.
    	 */
    	EditText mEditTextIfAny;
    	@Override
    	public void onResume() {
    		super.onResume();
        	if(mEditTextIfAny != null)
        	{
        		// The request is posted on the EditText's queue and runs 100 ms later, not during
        		// the resume call itself.
        		mEditTextIfAny.postDelayed(new Runnable() {
    				
    				@Override
    				public void run() {
    					showSoftKeyboard(mEditTextIfAny);
    				}
    			}, 100);
        	}
    	}
    	
    	@Override
    	public void onPause() {
    		super.onPause();
        	if(mEditTextIfAny != null)
        	{
        		hideSoftKeyboard(mEditTextIfAny);
        	}
    	}
    	
    	public void setShowSoftKeyBoardFor(EditText editText) {
    		mEditTextIfAny = editText;
    	}

    	@Override
    	public void show(FragmentManager manager, String tag) {
    		// Any throwable from showing, such as an IllegalStateException from committing after
    		// state was saved, is printed, and the dialog is then not shown.
    		try {
    			super.show(manager, tag);
    		} catch (Throwable e) {
    			e.printStackTrace();
    		}
    	}

    	@Override
    	public void dismiss() {
    		try {
    			super.dismiss();
    		} catch (Throwable e) {
    			e.printStackTrace();
    		}
    	}
    }
    
    /**
     * Returns false without asking the input method when isExternalKeyboardPresent is true or the
     * service is missing. Otherwise it returns the result of showSoftInput with flag 1
     * (SHOW_IMPLICIT).
     */
    public static boolean showSoftKeyboard(View textEdt) {
    	if(! isExternalKeyboardPresent()) {
    		InputMethodManager imm = (InputMethodManager) VEApp.getSystemService(Context.INPUT_METHOD_SERVICE);
    		return imm != null ? imm.showSoftInput(textEdt, 1) : false;
    	}
    	return false;
    }
    
    /**
     * Does nothing if the view or the service is null; the hide request is keyed on the view's
     * window token.
     */
    public static void hideSoftKeyboard(View editText) {
    	InputMethodManager imm = (InputMethodManager) VEApp.getSystemService(Context.INPUT_METHOD_SERVICE);
    	if (imm != null && editText != null) {
    		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    	}
    }

    
    /**
     * Only on platform releases whose version string starts with "4.1" are devices inspected.
     * There it reports a keyboard when more than 6 input device IDs are registered, and on every
     * other release it returns false.
     */
    public static boolean isExternalKeyboardPresent() {
    	if(Build.VERSION.RELEASE.startsWith("4.1")) {
	        InputManager im = (InputManager) VEApp.getSystemService(Context.INPUT_SERVICE);
	        int[] deviceIDs = im.getInputDeviceIds();
	
	        return deviceIDs.length > 6;
    	}
    	return false;
    }
    
    /**
     * Adds the fragment through a new transaction under Constants.DIALOG_TAG; an
     * IllegalStateException from this is printed and swallowed.
     */
    public static void showDialog(DialogFragment dlgFragment, Activity activity) {
		try {
			FragmentTransaction fragTransaction = ((Activity)activity).getFragmentManager().beginTransaction();
			dlgFragment.show(fragTransaction, Constants.DIALOG_TAG);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}
    
    /**
     * Finds the fragment by the shared tag and dismisses it allowing state loss, so it can run
     * after the activity has saved its state. A null activity or no tagged fragment is a no-op.
     */
    public static void dismissDialog(Activity activity) {
		try {
			if (activity != null && activity.getFragmentManager() != null) {
				DialogFragment dlgFragment = ((DialogFragment) activity
						.getFragmentManager().findFragmentByTag(
								Constants.DIALOG_TAG));
				if (dlgFragment != null) {
					dlgFragment.dismissAllowingStateLoss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
