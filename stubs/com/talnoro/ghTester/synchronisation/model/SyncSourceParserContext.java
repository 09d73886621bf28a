package com.talnoro.ghTester.synchronisation.model;

import com.talnoro.ghTester.gui.EditableResource;
import com.talnoro.wsdl.component.editableresource.WSDLServiceComponent;
import com.talnoro.wsdl.editableresource.WSDLSchemaEditableResourceTemplate;

/** Stand-in for the host's class. */
public record SyncSourceParserContext(String environmentID) {

	public EditableResource createResource(String type) {
		return "wsdl_schema".equals(type) ? new WSDLSchemaEditableResourceTemplate() : new WSDLServiceComponent(); //$NON-NLS-1$
	}

	public String getEnvironmentID(String resourceID) {
		return environmentID;
	}
}
