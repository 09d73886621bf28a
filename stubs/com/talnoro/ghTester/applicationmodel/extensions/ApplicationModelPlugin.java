package com.talnoro.ghTester.applicationmodel.extensions;

import com.talnoro.ghTester.applicationmodel.ApplicationModelRoot;

/** Stand-in for the host's class. */
public record ApplicationModelPlugin(String type, ApplicationModelRoot root) {

	public static final String EXTENSION_POINT_ID = "com.talnoro.ghTester.applicationmodel"; //$NON-NLS-1$
}
