/*
 * Holds the host, port, user and password of a SOA server, saves and restores them through Config,
 * and hands out three helpers through getAdapter. The composites provider lists deployed
 * composites. The sync parser turns composite details into WSDL component items with child WSDL
 * schema items. The report provider creates a coverage job that snapshots execution levels before
 * a run, fetches the activity universe on an executor, and after the run stores one stat per
 * activity, marking those whose level rose. All helpers read getProperties at call time, so edits
 * to the settings affect their later calls.
 */
package com.talnoro.oracle.sca;

import com.talnoro.config.Config;
import com.talnoro.config.SimpleXMLConfig;
import com.talnoro.ghTester.engine.ReportProvider;
import com.talnoro.ghTester.gui.AbstractEditableResource;
import com.talnoro.ghTester.gui.EditableResource;
import com.talnoro.ghTester.gui.EditableResourceDescriptor;
import com.talnoro.ghTester.gui.ResourceDeserialisationContext;
import com.talnoro.ghTester.gui.resourceviewer.ResourceViewer;
import com.talnoro.ghTester.project.core.Project;
import com.talnoro.ghTester.results.model.CoverageJob;
import com.talnoro.ghTester.results.model.CoveragePersister;
import com.talnoro.ghTester.results.model.CoveragePersister.Activity;
import com.talnoro.ghTester.results.model.CoveragePersister.Stats;
import com.talnoro.ghTester.runtime.jobs.ILaunch;
import com.talnoro.ghTester.sca.core.SCAContainerResource;
import com.talnoro.ghTester.sca.core.SCASyncComposite;
import com.talnoro.ghTester.sca.core.SCASyncCompositesProvider;
import com.talnoro.ghTester.sca.core.SCASyncSourceParser;
import com.talnoro.ghTester.synchronisation.model.SyncResults;
import com.talnoro.ghTester.synchronisation.model.SyncSourceItem;
import com.talnoro.ghTester.synchronisation.model.SyncSourceParserContext;
import com.talnoro.ghTester.synchronisation.model.exceptions.SyncException;
import com.talnoro.oracle.sca.gui.OraSOAServerEditor;
import com.talnoro.oracle.sca.impl.Service;
import com.talnoro.oracle.sca.impl.Service.Composite;
import com.talnoro.schema.LocationType;
import com.talnoro.utils.net.IDNUtils;
import com.talnoro.utils.password.InvalidPasswordException;
import com.talnoro.utils.password.Password;
import com.talnoro.utils.password.UnknownAlgorithmException;
import com.talnoro.utils.throwable.GHException;
import com.talnoro.wsdl.component.editableresource.WSDLServiceComponent;
import com.talnoro.wsdl.editableresource.WSDLSchemaEditableResourceTemplate;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

public class OraSOAServerDefinition extends AbstractEditableResource implements IAdaptable, EditableResourceDescriptor {

	private static final long serialVersionUID= 1L;

	/**
	 * before runs ahead of the test and returns a Runnable that after runs once the test is done,
	 * so baseline and universe are captured before execution.
	 */
	private final class OraSCACoverageJob extends CoverageJob<Runnable> {

		private final SCAContainerResource resource;

		private OraSCACoverageJob(SCAContainerResource resource) {
			this.resource = resource;
		}

		@Override
		protected void after(Runnable t) {
			// after runs whatever before returned, skipping a null result.
			if (t != null) {
				t.run();
			}
		}

		@Override
		protected Runnable before(ExecutorService executor) throws GHException {

			// Taken synchronously before the test starts, so the later snapshot can be diffed
			// against it.
			final Map<String, Integer> baseline = Service.getExecutionLevels(getProperties());
			// Submitted to the executor so the universe fetch overlaps the test run; the analyzer
			// blocks on this future only after the run.
			final Future<Map<Composite, Set<String>>> universe = executor.submit(new Callable<Map<Composite, Set<String>>>() {
				public Map<Composite, Set<String>> call() throws Exception {
					return Service.getExecutionUniverse(getProperties(), resource.getComposites());
				}
			});

			return new Runnable() {
				public void run() {
					final Map<String, Integer> snapshot = Service.getExecutionLevels(getProperties());
					// Per-key rise in level, e.g. baseline 3 and snapshot 5 give 2; a key missing
					// from the baseline keeps its snapshot value.
					final Map<String, Integer> delta = minus(snapshot, baseline);

					try {
						final CoveragePersister persister= new CoveragePersister("SCA");
						final Map<Activity, Stats> stats = new OraSCALogAnalyzer(universe, delta).getStats();

						// Stats are stored against the parent ID of the current test task, using
						// the project's database pool.
						persister.store(resource.getProject().getDbConnectionPool(), getData().getTestTask().getParentID(), stats);

					} catch (GHException e) {
						// Runnable.run cannot throw checked exceptions, so the persistence failure
						// is rethrown unchecked.
						throw new RuntimeException(e);
					}
				}
			};
		}
	}

	/**
	 * Combines the activity universe with the level deltas into one Stats entry per composite
	 * activity.
	 */
	private static final class OraSCALogAnalyzer {

		private final Map<String, Integer> delta;

		private final Future<Map<Composite, Set<String>>> universe;

		private OraSCALogAnalyzer(Future<Map<Composite, Set<String>>> universe, Map<String, Integer> delta) {
			this.universe = universe;
			this.delta = delta;
		}

		public Map<Activity, Stats> getStats() {

			final Map<Activity, Stats> rval = new HashMap<Activity, Stats>();

			try {
				// universe.get() blocks until the background fetch finishes.
				for (Map.Entry<Composite, Set<String>> process : universe.get().entrySet()) {

					for (String activity : process.getValue()) {
						// Every activity in the universe gets an entry, so activities that never
						// ran still appear, just without a timing.
						final Stats stats = new Stats();

						if (isPositive(delta.get(mkKey(process.getKey(), activity)))) {
							// A single zero-length timing marks the activity as executed; how many
							// times it ran is not recorded.
							stats.addDurationTiming(0L);
						}

						rval.put(new Activity(process.getKey().getDisplayName(), activity), stats);
					}
				}
				
				return rval;
			} catch (InterruptedException e) {
				// If interrupted while waiting for the universe, empty stats are returned.
				return Collections.emptyMap();
			} catch (ExecutionException e) {
				// A failure inside the universe fetch surfaces here and is rethrown unchecked.
				throw new RuntimeException(e);
			}
		}

		private String mkKey(Composite composite, String activity) {
			// Delta lookups use this name/revision/activity form, e.g. composite Order at revision
			// 1.0 with activity receive gives Order/1.0/receive.
			return new StringBuilder().append(composite.getName()).append('/').append(composite.getRevision()).append('/').append(activity).toString();
		}
	}

	private final class OraSCAReportProvider implements ReportProvider {

		public ILaunch createJob(EditableResource logical) throws GHException {
			// The logical resource is cast without a check, so anything other than an
			// SCAContainerResource throws ClassCastException.
			return new OraSCACoverageJob((SCAContainerResource) logical);
		}
	}

	private final class OraSCASyncCompositesProvider implements SCASyncCompositesProvider {

		public List<SCASyncComposite> get() {
			return Service.getCompositesProvider(getProperties());
		}
	}

	private final class OraSCASyncSourceParser implements SCASyncSourceParser {

		/**
		 * Builds an item whose path array holds the single given path, uses the resource type as
		 * both target and display type, and registers it under parent (null for a top-level item).
		 */
		private SyncSourceItem add(SyncResults results, SyncSourceItem parent, String syncSourceID, String name, String hash, EditableResource resource, String path) {
			final SyncSourceItem item = new SyncSourceItem(name, resource.getID(), syncSourceID, new String[] {
				path
			}, hash);

			item.setTargetType(resource.getType());
			item.setDisplayName(name);
			item.setDisplayType(resource.getType());

			results.addLogicalItem(parent, item, resource);

			return item;
		}

		private WSDLServiceComponent createWSDLComponent(SyncSourceParserContext context) {
			return (WSDLServiceComponent) context.createResource("wsdl_service_component");
		}

		private WSDLSchemaEditableResourceTemplate createWSDLSchema(SyncSourceParserContext context, String wsdlPath) {
			// The schema is pointed at the WSDL by a URL source whose uri is the WSDL path from
			// the sync detail.
			final WSDLSchemaEditableResourceTemplate wsdlSchema = (WSDLSchemaEditableResourceTemplate) context.createResource("wsdl_schema");

			final SimpleXMLConfig config = new SimpleXMLConfig();
			config.set("sourceType", LocationType.URL);
			config.set("uri", wsdlPath);

			wsdlSchema.restoreSchemaSourceState(config);

			return wsdlSchema;
		}

		/**
		 * Produces one top-level WSDL component item per composite detail, each with a child
		 * schema item per WSDL of that composite.
		 */
		public SyncResults parse(String resourceID, Collection<SCASyncComposite> composites, SyncSourceParserContext context, IProgressMonitor monitor) throws SyncException {
			final SyncResults results = new SyncResults();

			for (OraSyncDetail detail : Service.getCompositeDetails(getProperties(), composites)) {
				final WSDLServiceComponent wsdlComponent = createWSDLComponent(context);

				wsdlComponent.setID(detail.getID());
				// Tags the component with the environment ID the context resolves for this
				// resource.
				wsdlComponent.setSyncSourceDetails(context.getEnvironmentID(resourceID));

				final SyncSourceItem parent = add(results, null, resourceID, detail.getName(), detail.getHash(), wsdlComponent, detail.getPath());

				for (OraSyncDetail.WSDL wsdl : detail.getWSDLs()) {
					final WSDLSchemaEditableResourceTemplate wsdlSchema = createWSDLSchema(context, wsdl.getPath());

					wsdlSchema.setID(wsdl.getID());
					// The schema ID must be set on the line above before the component records it
					// here.
					wsdlComponent.addWSDL(wsdlSchema.getID(), wsdl.getName());

					add(results, parent, resourceID, wsdl.getName(), wsdl.getHash(), wsdlSchema, wsdl.getPath());
				}
			}

			return results;
		}
	}

	private static boolean isPositive(Integer integer) {
		// A missing delta (null) counts as not executed.
		if (integer != null && integer > 0) {
			return true;
		}

		return false;
	}

	private static Integer minus(Integer snapshot, Integer baseline) {
		// With no baseline the snapshot value is used as is, e.g. snapshot 4 gives 4; otherwise 4
		// minus baseline 1 gives 3.
		return baseline == null ? snapshot : snapshot - baseline;
	}

	private static Map<String, Integer> minus(Map<String, Integer> snapshot, Map<String, Integer> baseline) {
		final Map<String, Integer> delta = new HashMap<String, Integer>();

		// Only snapshot keys are visited, so keys present only in the baseline are dropped from
		// the delta.
		for (Map.Entry<String, Integer> entry : snapshot.entrySet()) {
			delta.put(entry.getKey(), minus(entry.getValue(), baseline.get(entry.getKey())));
		}

		return delta;
	}

	/**
	 * Reads the four settings from config, each falling back to its default; the
	 * OraSOAServerProperties constructor calls this with a null config.
	 */
	static void setProperties(OraSOAServerProperties properties, Config config) {
		properties.setHost(Config.getString(config, PROPERTY_HOST, PROPERTY_HOST_DEFAULT));
		properties.setPort(Config.getString(config, PROPERTY_PORT, PROPERTY_PORT_DEFAULT));
		properties.setUsername(Config.getString(config, PROPERTY_USER, PROPERTY_USER_DEFAULT));

		// The stored value is the encrypted text written by saveResourceState.
		final String cipherText = Config.getString(config, PROPERTY_PASS, null);

		// A missing or empty stored value yields a new Password set to the default; a malformed
		// one turns its checked exception into a RuntimeException.
		if (StringUtils.isNotEmpty(cipherText)) {
			try {
				properties.setPassword(new Password(cipherText));
			} catch (UnknownAlgorithmException e) {
				throw new RuntimeException(e);
			} catch (InvalidPasswordException e) {
				throw new RuntimeException(e);
			}
		} else {
			final Password password = new Password();
			password.setPassword(PROPERTY_PASS_DEFAULT);
			properties.setPassword(password);
		}
	}

	/**
	 * These keys are shared by saveResourceState and setProperties, so changing one changes the
	 * stored format and older configs fall back to the defaults.
	 */
	private static final String PROPERTY_HOST= "host";
	public static final String PROPERTY_HOST_DEFAULT="localhost";

	private static final String PROPERTY_PASS = "pass";
	public static final String PROPERTY_PASS_DEFAULT = "";

	private static final String PROPERTY_PORT = "port";
	public static final String PROPERTY_PORT_DEFAULT = "8001";

	private static final String PROPERTY_USER = "user";
	public static final String PROPERTY_USER_DEFAULT = "weblogic";

	public static final String TEMPLATE_TYPE= "oracle_soa_server_resource";

	/**
	 * Filled with initial values by its own constructor, then overwritten in place by
	 * restoreResourceState.
	 */
	private final OraSOAServerProperties m_properties= new OraSOAServerProperties();

	public OraSOAServerDefinition(Project project) {
		super(project);
	}

	public EditableResource create(Project project) {
		return new OraSOAServerDefinition(project);
	}

	/**
	 * Each call returns a new helper instance; any other adapter type gets null.
	 */
	public Object getAdapter(@SuppressWarnings("rawtypes") Class adapter) {
		if (SCASyncCompositesProvider.class.equals(adapter)) {
			return new OraSCASyncCompositesProvider();
		}
		else if (SCASyncSourceParser.class.equals(adapter)) {
			return new OraSCASyncSourceParser();
		}
		else if (ReportProvider.class.equals(adapter)) {
			return new OraSCAReportProvider();
		}

		return null;
	}

	public OraSOAServerProperties getProperties() {
		return m_properties;
	}

	@Override
	public void saveResourceState(Config config) {
		config.set(PROPERTY_HOST, getProperties().getHost());
		config.set(PROPERTY_PORT, getProperties().getPort());
		config.set(PROPERTY_USER, getProperties().getUsername());
		// The password is saved in encrypted form and read back by setProperties through new
		// Password(cipherText).
		config.set(PROPERTY_PASS, getProperties().getPassword().getEncryptedPassword());
	}

	public ResourceViewer<OraSOAServerDefinition> getResourceViewer() {
		return new OraSOAServerEditor(this);
	}

	/**
	 * E.g. user weblogic, host localhost and port 8001 give "SOA Server
	 * [weblogic@localhost:8001]"; a blank user or port drops that part, and a blank host leaves
	 * just "SOA Server".
	 */
	public String getDisplayDescription() {

		final StringBuilder sb= new StringBuilder("SOA Server");
		final OraSOAServerProperties props= getProperties();

		if (StringUtils.isNotBlank(props.getHost())) {
			sb.append(" [");

			if (StringUtils.isNotBlank(props.getUsername())) {
				sb.append(props.getUsername());
				sb.append("@");
			}

			// The host is decoded from its IDN form for display.
			sb.append(IDNUtils.decodeHost(props.getHost()));

			if (StringUtils.isNotBlank(props.getPort())) {
				sb.append(":");
				sb.append(props.getPort());
			}

			sb.append("]");
		}

		return sb.toString();
	}

	@Override
	public String getType() {
		return TEMPLATE_TYPE;
	}

	public String getVersion() {
		return "1.0";
	}

	public boolean hasResourceViewer() {
		return true;
	}

	@Override
	public void restoreResourceState(final Config config, final ResourceDeserialisationContext context) {
		// Restores into the existing properties object, so helpers already holding this definition
		// see the new values.
		setProperties(getProperties(), config);
	}
}
