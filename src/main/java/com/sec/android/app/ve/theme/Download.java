/*
 * Opens the store page for a theme package and then listens for package added, changed or replaced
 * broadcasts so the adapter can be told the theme is installed. setAdapter must be called before
 * startDownload: the adapter supplies the theme position that selects the package and the activity
 * used to register the receiver.
 */
package com.sec.android.app.ve.theme;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.sec.android.app.ve.VEApp;

public class Download {
	public static abstract class Adapter {
		public abstract int getThemePosition();
		public abstract Activity getActivity();
		public void onThemeInstalled(int themePosition,boolean isInstalled) {}
	};

	private final BroadcastReceiver mBTReceiver =
		new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action==null) {
					return;
				} else if (
						action.equals(Intent.ACTION_PACKAGE_ADDED  )||
						action.equals(Intent.ACTION_PACKAGE_CHANGED)||
						action.equals(Intent.ACTION_PACKAGE_REPLACED)
				) {
					Uri path = intent.getData();
					if (path!=null) {
						// The data URI has the form package:<name>, so stripping the scheme prefix
						// leaves the package name to compare with the theme's package.
						String pkgName = path.toString().replace("package:", "");
						if (pkgName==null || (getThemePackage()==null || getThemePackage().equals(pkgName))) {
							if (mAdapter!=null) {
								mAdapter.onThemeInstalled(mAdapter.getThemePosition(),true);
							}
						}
					}
				}
			}
		};

	public void startDownload() {
		Intent intent = new Intent();
		intent.setData(Uri.parse("samsungapps://ProductDetail/"+getThemePackage()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		VEApp.startActivity(intent);

		// Drops any receiver registered by an earlier call so repeated downloads do not register
		// it twice; unregisterReceiver throws IllegalArgumentException if it is not currently
		// registered.
		if (mActivity!=null) {
			try {
				mActivity.unregisterReceiver(mBTReceiver);
			}
			catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		if (mAdapter!=null) {
			// If the adapter returns no activity, registerForBroadcast does nothing and no install
			// callback will arrive.
			mActivity = mAdapter.getActivity();
			registerForBroadcast(this.mBTReceiver);
		}
	}

	public Download() {}

	private Activity mActivity;
	private Adapter mAdapter;
	public void setAdapter(Adapter adap) {
		mAdapter = adap;
	}
	private void registerForBroadcast(BroadcastReceiver btrec){
		IntentFilter intFilt = new IntentFilter();
		intFilt.addAction(Intent.ACTION_PACKAGE_ADDED  );
		intFilt.addAction(Intent.ACTION_PACKAGE_CHANGED);
		intFilt.addAction(Intent.ACTION_PACKAGE_REPLACED);
		intFilt.addDataScheme("package");
		if (mActivity!=null) {
			mActivity.registerReceiver(btrec, intFilt);
		}
	}

	private String getThemePackage() {
		return mAdapter==null ? "" : VEApp.gThemeMgr.getThemePackage(mAdapter.getThemePosition()) ;
	}
}
