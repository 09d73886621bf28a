package com.talnoro.ghTester.sca.core;

/** Stand-in for the host's class. */
public interface SCASyncComposite {

	String getDisplayName();
}
