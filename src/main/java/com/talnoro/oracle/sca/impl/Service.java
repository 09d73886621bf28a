/*
 * Reads an Oracle SOA server's composites over JMX, where each composite is an MBean named
 * soa:type=Composite,name=...,revision=.... Every public method goes through call, which checks
 * the port, opens a connection with the stored user and password, runs one callback and closes the
 * connection. Nothing read from the server may therefore be used lazily after the callback
 * returns. Composite carries name and revision between the two forms: compositeOf reads them from
 * an object name and nameOf builds the name again for attribute reads. Depending on the method,
 * failures surface as IOException or JMException, as SyncException, or wrapped in
 * IllegalStateException.
 */
package com.talnoro.oracle.sca.impl;

import com.talnoro.ghTester.sca.core.SCASyncComposite;
import com.talnoro.ghTester.synchronisation.model.exceptions.SyncException;
import com.talnoro.oracle.sca.OraSOAServerProperties;
import com.talnoro.oracle.sca.OraSyncDetail;
import com.talnoro.oracle.sca.nls.GHMessages;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.management.JMException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.eclipse.osgi.util.NLS;

/**
 * Talks to an Oracle SOA server over JMX, where each deployed composite is an MBean.
 */
public class Service {

	/**
	 * Name and revision of one composite; for Order revision 1.0 the display name is "Order
	 * [1.0]". It does not override equals or hashCode, so two instances are equal only when they
	 * are the same object.
	 */
	public static final class Composite implements SCASyncComposite {

		private final String m_name;

		private final String m_revision;

		public Composite(String name, String revision) {
			m_name = name;
			m_revision = revision;
		}

		public String getName() {
			return m_name;
		}

		public String getRevision() {
			return m_revision;
		}

		public String getDisplayName() {
			return m_name + " [" + m_revision + "]"; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * One piece of work on an open connection; call opens and closes the connection around it.
	 */
	private interface Call<T> {
		T run(MBeanServerConnection server) throws IOException, JMException;
	}

	private static final String COMPOSITES = "soa:type=Composite,"; //$NON-NLS-1$

	/**
	 * Connects, runs the call and closes the connection; a failure to connect comes with the
	 * matching Service_* message.
	 */
	private static <T> T call(OraSOAServerProperties props, Call<T> call) throws IOException, JMException {
		final String host = props.getHost();
		// Unparsable text leaves port at 0, so it fails the range check below with the same
		// message as an out-of-range number: "80a" and "70000" both give
		// Service_invalidPortNumber, while " 7001 " is trimmed to 7001.
		int port = 0;
		try {
			port = Integer.parseInt(props.getPort().trim());
		} catch (NumberFormatException e) {
			// reported below as an invalid port number
		}
		if (port < 1 || port > 65535) {
			// The message quotes the port text as entered, untrimmed.
			throw new IOException(NLS.bind(GHMessages.Service_invalidPortNumber, props.getPort()));
		}
		final JMXConnector connector;
		try {
			connector = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + host + ":" + port + "/jmxrmi"), Map.of(JMXConnector.CREDENTIALS, new String[] { props.getUsername(), props.getPassword().getPassword() })); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		} catch (SecurityException e) {
			// A refused login reaches the client as SecurityException and is reported as a bad
			// user name or password; ServiceTest expects this message for a wrong password.
			throw new IOException(GHMessages.Service_invalidUsernameOrPassword, e);
		} catch (IOException e) {
			// Walks the cause chain and reports the first unknown host or refused connection it
			// finds; anything else gets the general configure message. Each new IOException keeps
			// the original as its cause.
			for (Throwable cause = e; cause != null; cause = cause.getCause()) {
				if (cause instanceof UnknownHostException) {
					throw new IOException(NLS.bind(GHMessages.Service_notConnectToHost, host), e);
				}
				if (cause instanceof ConnectException) {
					throw new IOException(NLS.bind(GHMessages.Service_notConnectToHostOnPort, host, port), e);
				}
			}
			throw new IOException(GHMessages.Service_configureOracleWeblogic, e);
		}
		// The connection is closed after run returns or throws, which is why every callback builds
		// complete lists and maps before returning.
		try (connector) {
			return call.run(connector.getMBeanServerConnection());
		}
	}

	private static Set<ObjectName> composites(MBeanServerConnection server) throws IOException, JMException {
		// A null query means no filter, so every name in domain soa with type=Composite matches,
		// whatever its other keys. The TreeSet sorts by ObjectName's natural order, which gives
		// the fixed order ServiceTest expects: Customer, Invoice, Order.
		return new TreeSet<ObjectName>(server.queryNames(new ObjectName(COMPOSITES + "*"), null)); //$NON-NLS-1$
	}

	private static Composite compositeOf(ObjectName name) {
		// getKeyProperty gives null for a key the name lacks, so a composite registered without a
		// revision gets a null revision.
		return new Composite(name.getKeyProperty("name"), name.getKeyProperty("revision")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static ObjectName nameOf(Composite composite) throws JMException {
		// Rebuilds the name in the form compositeOf reads. A name or revision containing a comma
		// or equals sign makes the ObjectName constructor throw MalformedObjectNameException,
		// which is a JMException.
		return new ObjectName(COMPOSITES + "name=" + composite.getName() + ",revision=" + composite.getRevision()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static RuntimeException unchecked(Exception e) {
		// Keeps the original message, so callers that show getMessage() see the same text as for
		// the checked exception.
		return new IllegalStateException(e.getMessage(), e);
	}

	/**
	 * Succeeds when a JMX-enabled SOA server accepts the user and password, else tells why.
	 */
	public static void checkConnection(OraSOAServerProperties props) throws IOException, JMException {
		// Lists the composites only to prove that the connection and login work; the result is
		// discarded, and any failure propagates with the message call gave it.
		call(props, Service::composites);
	}

	/**
	 * Returns the composites in the sorted order of composites(server); connection or JMX failures
	 * come back as IllegalStateException.
	 */
	public static List<SCASyncComposite> getCompositesProvider(OraSOAServerProperties props) {
		try {
			return call(props, server -> {
				final List<SCASyncComposite> rval = new ArrayList<SCASyncComposite>();
				for (ObjectName name : composites(server)) {
					rval.add(compositeOf(name));
				}
				return rval;
			});
		} catch (IOException | JMException e) {
			throw unchecked(e);
		}
	}

	public static Iterable<OraSyncDetail> getCompositeDetails(OraSOAServerProperties props, Collection<SCASyncComposite> composites) throws SyncException {
		try {
			return call(props, server -> {
				final List<OraSyncDetail> rval = new ArrayList<OraSyncDetail>();
				for (SCASyncComposite c : composites) {
					// Assumes each element was made by this class, as getCompositesProvider makes
					// them; any other SCASyncComposite type fails this cast.
					final Composite composite = (Composite) c;
					final ObjectName name = nameOf(composite);
					final String[] urls = (String[]) server.getAttribute(name, "WSDLURLs"); //$NON-NLS-1$
					final String[] activities = (String[]) server.getAttribute(name, "Activities"); //$NON-NLS-1$
					// The id joins name and revision, for example "Order/1.0"; each WSDL's id then
					// appends its file name, for example "Order/1.0/ShippingCallback.wsdl".
					final String id = composite.getName() + '/' + composite.getRevision();
					// The detail's hash covers the id, the WSDL URLs and the activities, so it
					// changes when any of them changes.
					final OraSyncDetail detail = new OraSyncDetail(id, composite.getName(), name.toString(), hash(Arrays.asList(id, Arrays.asList(urls), Arrays.asList(activities))));
					for (String url : urls) {
						// Takes the text after the last slash, so
						// ".../Order/ShippingCallback.wsdl" gives "ShippingCallback.wsdl". A URL
						// without a slash is kept whole, since lastIndexOf returns -1.
						final String wsdlName = url.substring(url.lastIndexOf('/') + 1);
						detail.new WSDL(id + '/' + wsdlName, wsdlName, url, hash(url));
					}
					rval.add(detail);
				}
				return rval;
			});
		} catch (IOException | JMException e) {
			// Checked failures become SyncException with the same message.
			throw new SyncException(e.getMessage(), e);
		}
	}

	/**
	 * Hex of hashCode, which for strings and lists depends only on their content. hash("a") is
	 * "61" because "a".hashCode() is 97, and a negative code such as -1 gives "ffffffff".
	 */
	private static String hash(Object reported) {
		return Integer.toHexString(reported.hashCode());
	}

	/**
	 * Execution counts so far, keyed name/revision/activity.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Integer> getExecutionLevels(OraSOAServerProperties props) {
		try {
			return call(props, server -> {
				final Map<String, Integer> rval = new HashMap<String, Integer>();
				for (ObjectName name : composites(server)) {
					final Composite composite = compositeOf(name);
					// Each composite's ExecutionCounts attribute is read as a map from activity to
					// count; an Order 1.0 count of 2 for receiveOrder becomes key
					// "Order/1.0/receiveOrder" with value 2.
					for (Map.Entry<String, Integer> count : ((Map<String, Integer>) server.getAttribute(name, "ExecutionCounts")).entrySet()) { //$NON-NLS-1$
						rval.put(composite.getName() + '/' + composite.getRevision() + '/' + count.getKey(), count.getValue());
					}
				}
				return rval;
			});
		} catch (IOException | JMException e) {
			throw unchecked(e);
		}
	}

	/**
	 * Maps each given composite to the sorted names of its activities as read from the server.
	 * Unlike the other lookups, it lets IOException and JMException through. Keys are the very
	 * instances passed in, so lookups must use those same instances.
	 */
	public static Map<Composite, Set<String>> getExecutionUniverse(OraSOAServerProperties props, Collection<SCASyncComposite> composites) throws IOException, JMException {
		return call(props, server -> {
			final Map<Composite, Set<String>> rval = new HashMap<Composite, Set<String>>();
			for (SCASyncComposite composite : composites) {
				rval.put((Composite) composite, new TreeSet<String>(Arrays.asList((String[]) server.getAttribute(nameOf((Composite) composite), "Activities")))); //$NON-NLS-1$
			}
			return rval;
		});
	}
}
