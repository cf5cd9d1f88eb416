/*
 * Declares queries for an activity count, a foreground flag, the current activity and an activity
 * list.
 */
package com.z048.common.protocol;

import android.app.Activity;

import java.util.List;

public interface ActivityState {

  int count();

  boolean isFront();

  Activity current();

  Activity current(Class<? extends Activity> clazz);

  List<Activity> getActivityList();
}
