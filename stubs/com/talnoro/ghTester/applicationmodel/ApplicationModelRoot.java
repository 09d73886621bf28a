package com.talnoro.ghTester.applicationmodel;

/** Stand-in for the host's class. */
public enum ApplicationModelRoot {
	PHYSICAL
}
