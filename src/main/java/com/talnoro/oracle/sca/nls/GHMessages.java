/*
 * Holds the plug-in's user-facing text as static strings that Eclipse NLS fills from a properties
 * bundle when the class first loads; a second bundle of message identifiers is then passed with
 * this class to GHMessageIdDecorator.
 */
package com.talnoro.oracle.sca.nls;

import com.talnoro.common.GHMessageIdDecorator;

import org.eclipse.osgi.util.NLS;

public class GHMessages extends NLS {
    
    /**
     * NLS matches each public static String field to the bundle key of the same name, so renaming
     * a field also means renaming its key.
     */
    private static final String BUNDLE_NAME = "com.talnoro.oracle.sca.nls.GHMessages";//$NON-NLS-1$
	
	private static final String BUNDLE_MSGIDS = "com.talnoro.oracle.sca.nls.GHMessageIdentifiers";//$NON-NLS-1$

	/**
	 * These fields stay non-final because NLS assigns them by reflection when the class
	 * initialises.
	 */
	public static String OraSCAPlugin_OraSCAPluginDescript;

	public static String OraSOAServerEditableResourceDescriptor_configureSettingToConnectSOA;
	public static String OraSOAServerEditableResourceDescriptor_soaServer;
	public static String OraSOAServerEditableResourceDescriptor_soaServerNewText;
	public static String OraSOAServerEditor_configurationProblem;
	public static String OraSOAServerEditor_configureProblem;
	public static String OraSOAServerEditor_connectionWasSuccessful;
	public static String OraSOAServerEditor_host;
	public static String OraSOAServerEditor_jmxConnector;
	public static String OraSOAServerEditor_password;
	public static String OraSOAServerEditor_port;
	public static String OraSOAServerEditor_testConnection;
	public static String OraSOAServerEditor_userName;
	public static String Service_configureOracleWeblogic;
	public static String Service_invalidPortNumber;
	public static String Service_invalidUsernameOrPassword;
	public static String Service_notConnectToHost;
	public static String Service_notConnectToHostOnPort;
    
    static {
        // initialise the resources
        NLS.initializeMessages(BUNDLE_NAME, GHMessages.class);
        // This runs after initializeMessages, so the decorator sees the fields already filled.
        GHMessageIdDecorator.decorate(BUNDLE_MSGIDS, GHMessages.class);
    }
	
	private GHMessages(){
		// Can not be instantiated
	}
}
