// Replacement for the outside library xUtils (com.lidroid.xutils, not served by any registry):
// view injection, written from the app's callers.
package com.lidroid.xutils;

import java.lang.reflect.Field;

import android.app.Activity;

import com.lidroid.xutils.view.annotation.ViewInject;

/** Sets the @ViewInject fields of an activity (its class and superclasses) from findViewById. */
public class ViewUtils {

	public static void inject(Activity activity) {
		for (Class<?> c = activity.getClass(); c != null && c != Activity.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				ViewInject inject = f.getAnnotation(ViewInject.class);
				if (inject != null) {
					try {
						f.setAccessible(true);
						f.set(activity, activity.findViewById(inject.value()));
					} catch (IllegalAccessException e) {
						throw new RuntimeException(e);
					}
				}
			}
		}
	}
}
