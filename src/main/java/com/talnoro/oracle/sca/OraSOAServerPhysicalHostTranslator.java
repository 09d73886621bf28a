/*
 * Gives network lookups the configured host of an OraSOAServerDefinition, and null for any other
 * kind of resource.
 */
package com.talnoro.oracle.sca;

import com.talnoro.ghTester.gui.EditableResource;
import com.talnoro.ghTester.network.model.EditableResourcePhysicalHostTranslator;

public class OraSOAServerPhysicalHostTranslator implements EditableResourcePhysicalHostTranslator {

	public String getHost(EditableResource editableResource) {
		if ( editableResource instanceof OraSOAServerDefinition ) {
			return ((OraSOAServerDefinition) editableResource).getProperties().getHost();
		}
		return null;
	}

}
