package com.talnoro.ghTester.editableresources.extensions;

import com.talnoro.ghTester.editableresources.model.EditableResourceTypeDescriptor;
import com.talnoro.ghTester.gui.EditStrategy;
import com.talnoro.ghTester.gui.EditableResourceDescriptor;

/** Stand-in for the host's class. */
public record EditableResourcePlugin(EditableResourceDescriptor factory, EditableResourceTypeDescriptor descriptor, String shortName, EditStrategy editStrategy) {

	public static final String EXTENSION_POINT_ID = "com.talnoro.ghTester.editableresources"; //$NON-NLS-1$
}
