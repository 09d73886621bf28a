package com.talnoro.schema;

/** Stand-in for the host's class. */
public enum LocationType {
	URL
}
