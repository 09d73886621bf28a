package com.talnoro.wsdl.component.editableresource;

import com.talnoro.ghTester.gui.EditableResource;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the host's class. */
public class WSDLServiceComponent implements EditableResource {

	private String m_id, m_syncSourceDetails;

	public final Map<String, String> wsdls = new LinkedHashMap<>();

	public String getID() {
		return m_id;
	}

	public String getType() {
		return "wsdl_service_component"; //$NON-NLS-1$
	}

	public void setID(String id) {
		m_id = id;
	}

	public void setSyncSourceDetails(String environmentID) {
		m_syncSourceDetails = environmentID;
	}

	public void addWSDL(String schemaID, String name) {
		wsdls.put(schemaID, name);
	}
}
