package com.talnoro.a3.plugins;

/** Stand-in for the host's class. */
public abstract class A3Plugin {

	public abstract String getDescription();

	public abstract Iterable<A3Extension> getExtensions();

	public abstract Object getInstance(String extensionID);
}
