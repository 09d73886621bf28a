package com.talnoro.ghTester.network.model;

import com.talnoro.ghTester.gui.EditableResource;

/** Stand-in for the host's class. */
public interface EditableResourcePhysicalHostTranslator {

	String getHost(EditableResource editableResource);
}
