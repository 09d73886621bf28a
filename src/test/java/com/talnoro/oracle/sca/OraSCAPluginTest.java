/*
 * Checks the plugin's registration and its SOA server resource without a server: the extension
 * list and lookup, the message texts, the resource type's descriptor and icon, saving and
 * restoring a resource's state, and the host given to the network model. The plugin, its resource
 * plugin and one resource are built anew for each test, since JUnit makes a new instance per test
 * method.
 */
package com.talnoro.oracle.sca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.talnoro.a3.plugins.A3Extension;
import com.talnoro.config.SimpleXMLConfig;
import com.talnoro.ghTester.editableresources.extensions.EditableResourcePlugin;
import com.talnoro.ghTester.network.extensions.NetworkModelPlugin;
import com.talnoro.ghTester.project.core.Project;
import com.talnoro.oracle.sca.nls.GHMessages;
import com.talnoro.wsdl.component.editableresource.WSDLServiceComponent;

import java.lang.reflect.Field;

import org.junit.Test;

public class OraSCAPluginTest {

	private final OraSCAPlugin plugin = new OraSCAPlugin();

	private final EditableResourcePlugin resourcePlugin = (EditableResourcePlugin) plugin.getInstance("resource.oraSOAServer");

	private final OraSOAServerDefinition resource = (OraSOAServerDefinition) resourcePlugin.factory().create(new Project());

	@Test
	public void registersEachExtensionAndReadsItsTexts() throws Exception {
		for (A3Extension extension : plugin.getExtensions()) {
			// Each registered instance's class must carry a public static EXTENSION_POINT_ID equal
			// to the point the extension is registered under; getField throws if that field is
			// missing.
			final Class<?> kind = plugin.getInstance(extension.extensionID()).getClass();
			assertEquals(kind.getField("EXTENSION_POINT_ID").get(null), extension.extensionPointID());
		}
		// An id that was never registered gives null rather than an exception.
		assertNull(plugin.getInstance("unknown"));
		assertEquals(GHMessages.OraSCAPlugin_OraSCAPluginDescript, plugin.getDescription());
		for (Field field : GHMessages.class.getFields()) {
			final String message = (String) field.get(null);
			// Eclipse NLS gives a field with no key in its bundle a text beginning "NLS missing
			// message", so this catches fields left without a text; the field's name becomes the
			// failure message.
			assertFalse(field.getName(), message == null || message.startsWith("NLS missing message"));
		}
	}

	@Test
	public void describesTheTypeWithItsIcon() {
		final OraSOAServerEditableResourceDescriptor descriptor = (OraSOAServerEditableResourceDescriptor) resourcePlugin.descriptor();
		assertEquals(GHMessages.OraSOAServerEditableResourceDescriptor_soaServer, descriptor.getDisplayTypeForTitle());
		assertEquals(GHMessages.OraSOAServerEditableResourceDescriptor_soaServerNewText, descriptor.getNewItemText());
		// The icon URL is looked up as a class path resource, so it must name a file packaged with
		// the classes.
		assertNotNull(getClass().getClassLoader().getResource(descriptor.getIconURL()));
	}

	@Test
	public void savesAndRestoresAResource() {
		resource.getProperties().setHost("xn--bcher-kva.example");
		resource.getProperties().setPort("7001");
		resource.getProperties().setUsername("admin");
		resource.getProperties().getPassword().setPassword("secret");
		final SimpleXMLConfig config = new SimpleXMLConfig();
		resource.saveResourceState(config);
		// The password must not be saved under "pass" as the plain text it was given.
		assertNotEquals("secret", config.get("pass"));

		// create(null) makes a second definition, with no project, which restoreResourceState then
		// fills from config.
		final OraSOAServerDefinition restored = (OraSOAServerDefinition) resource.create(null);
		restored.restoreResourceState(config, null);
		assertEquals("secret", restored.getProperties().getPassword().getPassword());
		// The host was set in its ASCII-compatible form, and the description shows its Unicode
		// form along with user and port.
		assertEquals("SOA Server [admin@bücher.example:7001]", restored.getDisplayDescription());

		// With pass absent, the restored password falls back to PROPERTY_PASS_DEFAULT; with an
		// empty host, the description drops the bracketed part.
		config.set("pass", null);
		config.set("host", "");
		restored.restoreResourceState(config, null);
		assertEquals(OraSOAServerDefinition.PROPERTY_PASS_DEFAULT, restored.getProperties().getPassword().getPassword());
		assertEquals("SOA Server", restored.getDisplayDescription());
	}

	@Test
	public void givesTheNetworkModelTheHost() {
		final NetworkModelPlugin network = (NetworkModelPlugin) plugin.getInstance("network.oraSOAServer");
		// A new resource's host defaults to localhost; a resource of another type gives null.
		assertEquals("localhost", network.translator().getHost(resource));
		assertNull(network.translator().getHost(new WSDLServiceComponent()));
	}
}
