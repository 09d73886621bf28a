/*
 * Runs the Service-backed adapters of an SOA server resource against a local JMX server, started
 * once for the class from a composites listing and guarded by user weblogic with password
 * welcome1. Each test gets a fresh project and resource, pointed at the server's port by
 * pointAtServer. Host and user name keep the resource defaults, which the tests rely on being
 * localhost and weblogic. The tests cover listing composites, parsing them into WSDL items,
 * coverage measured by a job, and the messages for failed connections.
 */
package com.talnoro.oracle.sca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talnoro.ghTester.editableresources.extensions.EditableResourcePlugin;
import com.talnoro.ghTester.engine.ReportProvider;
import com.talnoro.ghTester.project.core.Project;
import com.talnoro.ghTester.results.model.CoveragePersister.Activity;
import com.talnoro.ghTester.sca.core.SCAContainerResource;
import com.talnoro.ghTester.sca.core.SCASyncComposite;
import com.talnoro.ghTester.sca.core.SCASyncCompositesProvider;
import com.talnoro.ghTester.sca.core.SCASyncSourceParser;
import com.talnoro.ghTester.synchronisation.model.SyncResults.Logical;
import com.talnoro.ghTester.synchronisation.model.SyncSourceParserContext;
import com.talnoro.oracle.sca.impl.Service;
import com.talnoro.oracle.sca.nls.GHMessages;
import com.talnoro.wsdl.component.editableresource.WSDLServiceComponent;
import com.talnoro.wsdl.editableresource.WSDLSchemaEditableResourceTemplate;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Executors;

import javax.management.JMX;
import javax.management.ObjectName;
import javax.management.remote.JMXConnectorServer;

import org.eclipse.osgi.util.NLS;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.SOAServer;
import standin.SOAServer.CompositeMBean;

public class ServiceTest {

	private static int port;

	private static JMXConnectorServer server;

	private final Project project = new Project();

	private final OraSOAServerDefinition resource = (OraSOAServerDefinition) ((EditableResourcePlugin) new OraSCAPlugin().getInstance("resource.oraSOAServer")).factory().create(project);

	/**
	 * Binding to port 0 lets the system pick a free port. The socket is closed before the number
	 * is returned, so the port is free at that moment but not reserved.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		port = freePort();
		server = SOAServer.start(port, "weblogic", "welcome1", Path.of("stubs/composites.txt"));
	}

	@Before
	public void pointAtServer() {
		resource.getProperties().setPort(String.valueOf(port));
		resource.getProperties().getPassword().setPassword("welcome1");
	}

	private List<SCASyncComposite> composites() {
		return ((SCASyncCompositesProvider) resource.getAdapter(SCASyncCompositesProvider.class)).get();
	}

	@Test
	public void listsTheComposites() {
		// Composites come back sorted by name, each shown as name [revision].
		assertEquals("[Customer [1.3], Invoice [2.1], Order [1.0]]", composites().stream().map(SCASyncComposite::getDisplayName).toList().toString());
	}

	@Test
	public void parsesCompositesIntoWSDLComponents() throws Exception {
		// subList(2, 3) keeps only the third composite, Order [1.0], so every item comes from that
		// one composite.
		final List<Logical> items = ((SCASyncSourceParser) resource.getAdapter(SCASyncSourceParser.class)).parse("res1", composites().subList(2, 3), new SyncSourceParserContext("env1"), null).items;
		// Three items: the component at index 0 and, at index 2, a schema whose parent is the
		// component's item.
		assertEquals(3, items.size());
		final WSDLServiceComponent component = (WSDLServiceComponent) items.get(0).resource();
		assertEquals("Order/1.0", component.getID());
		final WSDLSchemaEditableResourceTemplate schema = (WSDLSchemaEditableResourceTemplate) items.get(2).resource();
		assertEquals(items.get(0).item(), items.get(2).parent());
		// The component maps each schema's id to the WSDL file name taken from the end of that
		// schema's URL.
		assertEquals("ShippingCallback.wsdl", component.wsdls.get(schema.getID()));
		assertEquals("http://localhost:8001/Order/ShippingCallback.wsdl", schema.uri);
	}

	@Test
	public void measuresCoverageOfATestRun() throws Exception {
		// Calls the MBean in the same process, without going through a JMX connection.
		final var order = JMX.newMBeanProxy(server.getMBeanServer(), new ObjectName("soa:type=Composite,name=Order,revision=1.0"), CompositeMBean.class);
		// Runs before the job starts, so it must not count toward the task.
		order.execute("checkStock");
				final var executor = Executors.newSingleThreadExecutor();
		((ReportProvider) resource.getAdapter(ReportProvider.class)).createJob(new SCAContainerResource("sca1", project, composites())).run("task1", executor, () -> {
			order.execute("receiveOrder");
			// Two calls of the same activity still give a count of 1 below: the stats record
			// whether an activity ran during the task, not how many times it ran.
			order.execute("receiveOrder");
		});
		executor.shutdown();
		final var stats = project.getDbConnectionPool().get("task1");
		// Nine entries: every activity of all three composites passed to the job, including those
		// that never ran, such as Invoice approve.
		assertEquals(9, stats.size());
		assertEquals(1, stats.get(new Activity("Order [1.0]", "receiveOrder")).getCount());
		assertEquals(0, stats.get(new Activity("Order [1.0]", "checkStock")).getCount());
		assertEquals(0, stats.get(new Activity("Invoice [2.1]", "approve")).getCount());
	}

	/**
	 * Sets port and password on the resource and returns null on success or the failure's message,
	 * so the assertions compare the exact texts Service builds.
	 */
	private String connectionError(Object port, String password) {
		resource.getProperties().getPassword().setPassword(password);
		resource.getProperties().setPort(port.toString());
		try {
			Service.checkConnection(resource.getProperties());
			return null;
		} catch (Exception e) {
			return e.getMessage();
		}
	}

	@Test
	public void checksTheConnection() throws Exception {
		assertNull(connectionError(port, "welcome1"));
		assertEquals(NLS.bind(GHMessages.Service_invalidPortNumber, "80a"), connectionError("80a", "welcome1"));
		// A port just released by freePort has no listener, so the connection is refused and the
		// message names both host and port.
		final int closed = freePort();
		assertEquals(NLS.bind(GHMessages.Service_notConnectToHostOnPort, "localhost", closed), connectionError(closed, "welcome1"));
		// The wrong password passes the port and connect steps and fails only at login.
		assertEquals(GHMessages.Service_invalidUsernameOrPassword, connectionError(port, "wrong"));
	}
}
