package com.talnoro.ghTester.editableresources.model;

/** Stand-in for the host's class. */
public interface EditableResourceTypeDescriptor {

	String getDisplayDescription();

	String getDisplayType();

	String getDisplayTypeForTitle();

	String getNewItemText();

	String getGroupName();

	String getIconURL();
}
