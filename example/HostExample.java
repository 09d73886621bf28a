/*
 * Runs the plugin end to end against a live SOA server named on the command line. It lists the
 * plugin's extensions, builds a server resource and passes it through a save and restore, then
 * lists the composites parsed from that server. It then measures coverage while calling two
 * activities of the Order composite directly over JMX, and can open the resource editor. The
 * restored resource, not the first one created, is the one every later step uses, so the run also
 * shows that saved state is enough to rebuild it. args[0] to args[3] must be present; args[4] is
 * read only when present.
 */
import com.talnoro.config.SimpleXMLConfig;
import com.talnoro.ghTester.editableresources.extensions.EditableResourcePlugin;
import com.talnoro.ghTester.engine.ReportProvider;
import com.talnoro.ghTester.network.extensions.NetworkModelPlugin;
import com.talnoro.ghTester.project.core.Project;
import com.talnoro.ghTester.sca.core.SCAContainerResource;
import com.talnoro.ghTester.sca.core.SCASyncCompositesProvider;
import com.talnoro.ghTester.sca.core.SCASyncSourceParser;
import com.talnoro.ghTester.synchronisation.model.SyncSourceParserContext;
import com.talnoro.oracle.sca.OraSCAPlugin;
import com.talnoro.oracle.sca.OraSOAServerDefinition;

import java.awt.BorderLayout;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.management.JMX;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.swing.JButton;
import javax.swing.JFrame;

import standin.SOAServer.CompositeMBean;

/** Does the host's part: loads OraSCAPlugin and drives each job. Arguments: host port user password [edit]. */
public class HostExample {

	public static void main(String[] args) throws Exception {
		final OraSCAPlugin plugin = new OraSCAPlugin();
		System.out.println(plugin.getDescription());
		for (var extension : plugin.getExtensions()) {
			System.out.println(extension.extensionID() + ": " + plugin.getInstance(extension.extensionID()));
		}

		final Project project = new Project();
		final var factory = ((EditableResourcePlugin) plugin.getInstance("resource.oraSOAServer")).factory();
		final var created = (OraSOAServerDefinition) factory.create(project);
		created.getProperties().setHost(args[0]);
		created.getProperties().setPort(args[1]);
		created.getProperties().setUsername(args[2]);
		created.getProperties().getPassword().setPassword(args[3]);
		// Saving into a config and restoring into a second instance made by the same factory shows
		// what saveResourceState keeps; only resource is used from here on.
		final var config = new SimpleXMLConfig();
		created.saveResourceState(config);
		final var resource = (OraSOAServerDefinition) factory.create(project);
		resource.restoreResourceState(config, null);
		System.out.println(resource.getDisplayDescription() + ", network host " + ((NetworkModelPlugin) plugin.getInstance("network.oraSOAServer")).translator().getHost(resource));

		final var composites = ((SCASyncCompositesProvider) resource.getAdapter(SCASyncCompositesProvider.class)).get();
		// Parses every composite of the server into logical items for an environment named Local;
		// each printed line shows the parent's name, when there is one, before the item's name and
		// first path.
		for (var logical : ((SCASyncSourceParser) resource.getAdapter(SCASyncSourceParser.class)).parse(resource.getID(), composites, new SyncSourceParserContext("Local"), null).items) {
			System.out.println((logical.parent() == null ? "" : logical.parent().name + " > ") + logical.item().name + " " + logical.item().paths[0]);
		}

		final var executor = Executors.newSingleThreadExecutor();
		// Opens a JMX connection of its own, with the same URL form and credentials Service uses,
		// so the activities can be called directly while the job measures them.
		try (JMXConnector connector = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + args[0] + ":" + args[1] + "/jmxrmi"), Map.of(JMXConnector.CREDENTIALS, new String[] { args[2], args[3] }))) {
			// The object name follows the soa:type=Composite,name=...,revision=... form that
			// Service reads back into a name and a revision.
			final var order = JMX.newMBeanProxy(connector.getMBeanServerConnection(), new ObjectName("soa:type=Composite,name=Order,revision=1.0"), CompositeMBean.class);
			((ReportProvider) resource.getAdapter(ReportProvider.class)).createJob(new SCAContainerResource("sca", project, composites)).run("task", executor, () -> {
				// These two calls are the test the job measures; ServiceTest shows that an
				// activity run before the job starts is not counted.
				order.execute("receiveOrder");
				order.execute("checkStock");
			});
		}
		// Shutting the executor down lets the JVM exit, since the worker thread of a single-thread
		// executor is not a daemon.
		executor.shutdown();
		// The results are read from the project under the task name given to run; each activity
		// maps to stats whose count is above zero only if it ran during the test.
		project.getDbConnectionPool().get("task").forEach((activity, stats) -> System.out.println(activity + " executed: " + (stats.getCount() > 0)));

		// The edited fields reach resource only when OK is pressed; closing the window any other
		// way leaves resource unchanged.
		if (args.length > 4 && "edit".equals(args[4])) {
			final var editor = resource.getResourceViewer();
			final var frame = new JFrame(resource.getDisplayDescription());
			final var ok = new JButton("OK");
			ok.addActionListener(e -> {
				editor.applyChanges();
				System.out.println(resource.getDisplayDescription());
				frame.dispose();
			});
			frame.add(editor.getComponent());
			frame.add(ok, BorderLayout.SOUTH);
			frame.pack();
			frame.setVisible(true);
		}
	}
}
