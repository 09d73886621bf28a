package com.talnoro.ghTester.network.extensions;

import com.talnoro.ghTester.network.model.EditableResourcePhysicalHostTranslator;

/** Stand-in for the host's class. */
public record NetworkModelPlugin(String type, EditableResourcePhysicalHostTranslator translator) {

	public static final String EXTENSION_POINT_ID = "com.talnoro.ghTester.network"; //$NON-NLS-1$
}
