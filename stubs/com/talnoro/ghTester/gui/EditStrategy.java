package com.talnoro.ghTester.gui;

/** Stand-in for the host's class. */
public enum EditStrategy {
	PHYSICAL_VIEW
}
