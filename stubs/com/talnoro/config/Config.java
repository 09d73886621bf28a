package com.talnoro.config;

/** Stand-in for the host's class. */
public interface Config {

	void set(String name, Object value);

	Object get(String name);

	static String getString(Config config, String name, String defaultValue) {
		final Object value = config == null ? null : config.get(name);
		return value == null ? defaultValue : value.toString();
	}
}
