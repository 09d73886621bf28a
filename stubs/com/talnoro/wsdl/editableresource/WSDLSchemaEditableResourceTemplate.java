package com.talnoro.wsdl.editableresource;

import com.talnoro.config.Config;
import com.talnoro.ghTester.gui.EditableResource;

/** Stand-in for the host's class. */
public class WSDLSchemaEditableResourceTemplate implements EditableResource {

	private String m_id;

	public String sourceType, uri;

	public String getID() {
		return m_id;
	}

	public String getType() {
		return "wsdl_schema"; //$NON-NLS-1$
	}

	public void setID(String id) {
		m_id = id;
	}

	public void restoreSchemaSourceState(Config config) {
		sourceType = Config.getString(config, "sourceType", null); //$NON-NLS-1$
		uri = Config.getString(config, "uri", null); //$NON-NLS-1$
	}
}
