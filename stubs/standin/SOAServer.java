package standin;

import java.nio.file.Files;
import java.nio.file.Path;
import java.rmi.registry.LocateRegistry;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.security.auth.Subject;

/**
 * Stand-in for an Oracle SOA server, which cannot be had here: a JMX RMI connector server that
 * serves each composite of a data file as an MBean and accepts one user and password.
 */
public class SOAServer {

	public interface CompositeMBean {
		String getName();
		String getRevision();
		String[] getWSDLURLs();
		String[] getActivities();
		Map<String, Integer> getExecutionCounts();

		/** Executes one activity, as when a test's message reaches the composite. */
		void execute(String activity);
	}

	public record Composite(String getName, String getRevision, String[] getActivities, String[] getWSDLURLs, Map<String, Integer> getExecutionCounts) implements CompositeMBean {

		public void execute(String activity) {
			getExecutionCounts.merge(activity, 1, Integer::sum);
		}
	}

	/** Line format: name|revision|activities separated by commas|WSDL URLs separated by spaces. */
	public static JMXConnectorServer start(int port, String user, String password, Path composites) throws Exception {
		final MBeanServer server = MBeanServerFactory.newMBeanServer();
		for (String line : Files.readAllLines(composites)) {
			if (!line.isBlank() && !line.startsWith("#")) {
				final String[] f = line.split("\\|");
				final Composite composite = new Composite(f[0], f[1], f[2].split(","), f[3].split(" "), new ConcurrentHashMap<>());
				server.registerMBean(new StandardMBean(composite, CompositeMBean.class), new ObjectName("soa:type=Composite,name=" + f[0] + ",revision=" + f[1]));
			}
		}
		final JMXAuthenticator authenticator = credentials -> {
			if (!Arrays.equals(new String[] { user, password }, (String[]) credentials)) {
				throw new SecurityException("Authentication failed");
			}
			return new Subject();
		};
		LocateRegistry.createRegistry(port);
		final JMXConnectorServer connector = JMXConnectorServerFactory.newJMXConnectorServer(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:" + port + "/jmxrmi"),
			Map.of(JMXConnectorServer.AUTHENTICATOR, authenticator), server);
		connector.start();
		return connector;
	}

	/** Arguments: port, user, password, composites file. */
	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1], args[2], Path.of(args[3]));
		System.out.println("Stand-in SOA server listening on port " + args[0]);
	}
}
