package com.talnoro.ghTester.sca.core;

import com.talnoro.ghTester.gui.EditableResource;
import com.talnoro.ghTester.project.core.Project;

import java.util.List;

/** Stand-in for the host's class. */
public record SCAContainerResource(String getID, Project getProject, List<SCASyncComposite> getComposites) implements EditableResource {

	public String getType() {
		return "sca_container_resource"; //$NON-NLS-1$
	}
}
