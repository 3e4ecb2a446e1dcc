/*
 * Routes process lifecycle events to xsd_ruler without reflection. Only ON_START, outside the
 * onAny pass, calls its onStart, and when a MethodCallsLogger is given, that call happens only if
 * the logger approves it.
 */
package org.cocos2dx.cpp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

/**
 * Adapter that calls {@link xsd_ruler#onStart} on the ON_START lifecycle event.
 */
public class xsd_ruler_LifecycleAdapter implements GeneratedAdapter {
  final xsd_ruler mReceiver;

  xsd_ruler_LifecycleAdapter(xsd_ruler receiver) {
    this.mReceiver = receiver;
  }

  public void callMethods(
      LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
  }
}
