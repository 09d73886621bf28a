package com.talnoro.ghTester.gui;

import com.talnoro.ghTester.project.core.Project;

/** Stand-in for the host's class. */
public interface EditableResourceDescriptor {

	EditableResource create(Project project);
}
