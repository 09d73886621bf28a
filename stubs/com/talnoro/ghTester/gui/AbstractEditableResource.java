package com.talnoro.ghTester.gui;

import com.talnoro.config.Config;
import com.talnoro.ghTester.project.core.Project;

import java.util.UUID;

/** Stand-in for the host's class. */
public abstract class AbstractEditableResource implements EditableResource {

	private final String m_id = UUID.randomUUID().toString();

	private final Project m_project;

	protected AbstractEditableResource(Project project) {
		m_project = project;
	}

	public String getID() {
		return m_id;
	}

	public Project getProject() {
		return m_project;
	}

	public abstract void saveResourceState(Config config);

	public abstract void restoreResourceState(Config config, ResourceDeserialisationContext context);
}
