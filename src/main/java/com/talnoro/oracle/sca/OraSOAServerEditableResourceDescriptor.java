/*
 * Supplies the display texts, group name and icon path for the SOA server resource type;
 * OraSCAPlugin passes it to the editable-resource plugin. The title text reuses the display type,
 * and the group is the fixed literal "General".
 */
package com.talnoro.oracle.sca;

import com.talnoro.ghTester.editableresources.model.EditableResourceTypeDescriptor;
import com.talnoro.oracle.sca.nls.GHMessages;

public class OraSOAServerEditableResourceDescriptor implements EditableResourceTypeDescriptor {

	public String getDisplayDescription() {
		return GHMessages.OraSOAServerEditableResourceDescriptor_configureSettingToConnectSOA;
	}

	public String getDisplayType() {
		return GHMessages.OraSOAServerEditableResourceDescriptor_soaServer;
	}

	public String getDisplayTypeForTitle() {
		return getDisplayType();
	}

	public String getNewItemText() {
		return GHMessages.OraSOAServerEditableResourceDescriptor_soaServerNewText;
	}

	public String getGroupName() {
		return "General";
	}

	public String getIconURL() {
		return "com/talnoro/oracle/sca/images/16x16_soaserver.png";
	}
}
