/*
 * At process start, after Application setup, constructs an xsd_ruler with this application.
 */
package org.cocos2dx.cpp;

import android.app.Application;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		new xsd_ruler(this);
	}
}
