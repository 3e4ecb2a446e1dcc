package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Starts the app as Android does: the launcher intent from the manifest, then what each activity starts. */
class AppStart {
	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
		// The unchecked cast trusts the caller's T. A mismatch surfaces only where the activity is
		// used, as a ClassCastException.
		Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
		// setup() drives the activity through create, start, post-create, resume and becoming
		// visible.
		return Robolectric.buildActivity(activity, intent).setup();
	}

	/**
	 * A process start: the providers that the manifest declares (the lifecycle initialiser among
	 * them), which Robolectric does not create in tests, then the launcher activity.
	 */
	@SuppressWarnings("unchecked")
	static ActivityController<Activity> launch() throws Exception {
		PackageInfo app = context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_PROVIDERS);
		for (ProviderInfo provider : app.providers) {
			// Without this the lifecycle initialiser never runs, and ProcessLifecycleOwner, which
			// AdLateTest observes, would not report the app coming to the front.
			Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create();
		}
		// This is the manifest's launcher entry. A package without one gives null here.
		return start(context().getPackageManager().getLaunchIntentForPackage(context().getPackageName()));
	}

	/** Launches the splash, lets its 200 ms pass and starts what it opens: the Game. */
	static ActivityController<Game> startGame(ActivityController<Activity> splash) throws Exception {
		idle(200);
		// getNextStartedActivity takes the intent off the splash's queue, so a second call would
		// not see it.
		ActivityController<Game> game = start(shadowOf(splash.get()).getNextStartedActivity());
		idle(0);
		return game;
	}

	static Game startGame() throws Exception {
		return startGame(launch()).get();
	}

	static void idle(long millis) {
		// Advances the paused main looper's clock and runs every task due by then. An idle of 0
		// runs only what is already due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static boolean logged(String tag, String message) {
		// Only an exact match of the whole message counts. A prefix or another tag does not.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}
}
