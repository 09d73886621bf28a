/*
 * Registers the SOA server resource type with the host application through four extensions:
 * editable resources, the application model, physical domain mapping and network host lookup. The
 * framework reads the IDs from getExtensions and then asks getInstance for the object behind each
 * ID. Both methods spell the IDs as separate literals, so they must be kept identical; an ID
 * without a matching branch yields null.
 */
package com.talnoro.oracle.sca;

import com.talnoro.a3.plugins.A3Extension;
import com.talnoro.a3.plugins.A3Plugin;
import com.talnoro.ghTester.applicationmodel.ApplicationModelRoot;
import com.talnoro.ghTester.applicationmodel.extensions.ApplicationModelPlugin;
import com.talnoro.ghTester.domainmodel.extensions.DomainModelPhysicalItemPlugin;
import com.talnoro.ghTester.editableresources.extensions.EditableResourcePlugin;
import com.talnoro.ghTester.gui.EditStrategy;
import com.talnoro.ghTester.network.extensions.NetworkModelPlugin;
import com.talnoro.oracle.sca.nls.GHMessages;

import java.util.Arrays;
import java.util.List;

public class OraSCAPlugin extends A3Plugin {

	private static final String DESCRIPTION = GHMessages.OraSCAPlugin_OraSCAPluginDescript;

	/**
	 * Static and fixed-size (Arrays.asList), so every plugin instance shares this one list; each
	 * ID listed here needs a branch in getInstance.
	 */
	static List<A3Extension> extensions = Arrays.asList(
		new A3Extension(EditableResourcePlugin.EXTENSION_POINT_ID, "resource.oraSOAServer"), //$NON-NLS-1$
		new A3Extension(ApplicationModelPlugin.EXTENSION_POINT_ID, "item.oraSOAServer"), //$NON-NLS-1$
		new A3Extension(DomainModelPhysicalItemPlugin.EXTENSION_POINT_ID, "physical.oraSOAServer"), //$NON-NLS-1$
		new A3Extension(NetworkModelPlugin.EXTENSION_POINT_ID, "network.oraSOAServer") //$NON-NLS-1$
	);

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getDescription() {
		return DESCRIPTION;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Iterable<A3Extension> getExtensions() {
		return extensions;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object getInstance(String extensionID) {
		if ("resource.oraSOAServer".equals(extensionID)) { //$NON-NLS-1$
			// The definition given here has no project; OraSOAServerDefinition.create(Project)
			// builds instances bound to a project.
			return new EditableResourcePlugin(new OraSOAServerDefinition(null), new OraSOAServerEditableResourceDescriptor(), "oss", EditStrategy.PHYSICAL_VIEW); //$NON-NLS-1$
		}
		else if ("item.oraSOAServer".equals(extensionID)) { //$NON-NLS-1$
			return new ApplicationModelPlugin(OraSOAServerDefinition.TEMPLATE_TYPE, ApplicationModelRoot.PHYSICAL);
		}
		else if ("physical.oraSOAServer".equals(extensionID)) { //$NON-NLS-1$
			// Maps this resource type to the single logical type sca_container_resource, tying SOA
			// server items to SCA containers in the physical view.
			return DomainModelPhysicalItemPlugin.createSingleMapping(OraSOAServerDefinition.TEMPLATE_TYPE, "sca_container_resource"); //$NON-NLS-1$
		}
		else if ("network.oraSOAServer".equals(extensionID)) { //$NON-NLS-1$
			return new NetworkModelPlugin(OraSOAServerDefinition.TEMPLATE_TYPE, new OraSOAServerPhysicalHostTranslator());
		}
		else {
			// Any ID not handled above, including null, gets null.
			return null;
		}
	}
}
