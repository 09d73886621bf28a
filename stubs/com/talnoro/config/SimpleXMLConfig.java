package com.talnoro.config;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the host's class. */
public class SimpleXMLConfig implements Config {

	private final Map<String, Object> m_values = new HashMap<>();

	public void set(String name, Object value) {
		m_values.put(name, value);
	}

	public Object get(String name) {
		return m_values.get(name);
	}
}
