/*
 * An Activity with no members of its own, so it behaves exactly as Activity.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

public class dataset_longest extends Activity {
}
