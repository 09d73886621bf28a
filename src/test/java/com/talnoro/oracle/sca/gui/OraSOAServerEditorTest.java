/*
 * Opens the viewer for a resource with no project and checks that it shows the properties,
 * including the default user name weblogic. It also checks that applyChanges writes edited fields
 * back, so they show in the description and survive a save and restore.
 */
package com.talnoro.oracle.sca.gui;

import static org.junit.Assert.assertEquals;

import com.talnoro.config.SimpleXMLConfig;
import com.talnoro.oracle.sca.OraSOAServerDefinition;

import org.junit.Test;

public class OraSOAServerEditorTest {

	@Test
	public void showsAndAppliesTheProperties() {
		final OraSOAServerDefinition resource = new OraSOAServerDefinition(null);
		resource.getProperties().getPassword().setPassword("welcome1");
		final OraSOAServerEditor editor = (OraSOAServerEditor) resource.getResourceViewer();
		assertEquals("weblogic", editor.m_userName.getText());
		assertEquals("welcome1", new String(editor.m_password.getPassword()));

		editor.m_host.setText("soa.example");
		editor.m_port.setText("7001");
		// The changed password must reach the properties through applyChanges and then survive the
		// config round trip.
		editor.m_password.setText("changed");
		editor.applyChanges();
		assertEquals("SOA Server [weblogic@soa.example:7001]", resource.getDisplayDescription());
		final SimpleXMLConfig config = new SimpleXMLConfig();
		resource.saveResourceState(config);
		resource.restoreResourceState(config, null);
		assertEquals("changed", resource.getProperties().getPassword().getPassword());
	}
}
