package com.talnoro.common;

import java.lang.reflect.Field;
import java.util.ResourceBundle;

/** Stand-in for the host's class. */
public class GHMessageIdDecorator {

	public static void decorate(String idsBundle, Class<?> messages) {
		final ResourceBundle ids = ResourceBundle.getBundle(idsBundle);
		for (String key : ids.keySet()) {
			try {
				final Field field = messages.getField(key);
				field.set(null, ids.getString(key) + ": " + field.get(null)); //$NON-NLS-1$
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
