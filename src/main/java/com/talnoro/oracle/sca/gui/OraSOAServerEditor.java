/*
 * Shows a server resource's host, port, user name and password in a two-column form and writes
 * them back only when applyChanges is called. The constructor copies the properties into the
 * fields once; from then on edits live only in the Swing fields. Test Connection copies the fields
 * into a fresh properties object and asks Service to connect with it, so testing never changes the
 * resource.
 */
package com.talnoro.oracle.sca.gui;

import com.talnoro.ghTester.gui.resourceviewer.ResourceViewer;
import com.talnoro.oracle.sca.OraSOAServerDefinition;
import com.talnoro.oracle.sca.OraSOAServerProperties;
import com.talnoro.oracle.sca.impl.Service;
import com.talnoro.oracle.sca.nls.GHMessages;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.eclipse.osgi.util.NLS;

/**
 * Edits an SOA server resource; Test Connection checks the fields' values before they are applied.
 */
public class OraSOAServerEditor extends ResourceViewer<OraSOAServerDefinition> {

	private final OraSOAServerDefinition m_resource;

	/**
	 * Zero rows with two columns lets GridLayout add rows as needed, one label and its field per
	 * row, with 4-pixel gaps between cells.
	 */
	private final JPanel m_panel = new JPanel(new GridLayout(0, 2, 4, 4));

	/**
	 * Package-private so the test in this package can read and set them directly.
	 */
	final JTextField m_host = new JTextField(20), m_port = new JTextField(20), m_userName = new JTextField(20);

	final JPasswordField m_password = new JPasswordField(20);

	public OraSOAServerEditor(OraSOAServerDefinition resource) {
		m_resource = resource;
		final OraSOAServerProperties props = resource.getProperties();
		m_host.setText(props.getHost());
		m_port.setText(props.getPort());
		m_userName.setText(props.getUsername());
		m_password.setText(props.getPassword().getPassword());

		m_panel.setBorder(BorderFactory.createTitledBorder(GHMessages.OraSOAServerEditor_jmxConnector));
		m_panel.add(new JLabel(GHMessages.OraSOAServerEditor_host));
		m_panel.add(m_host);
		m_panel.add(new JLabel(GHMessages.OraSOAServerEditor_port));
		m_panel.add(m_port);
		m_panel.add(new JLabel(GHMessages.OraSOAServerEditor_userName));
		m_panel.add(m_userName);
		m_panel.add(new JLabel(GHMessages.OraSOAServerEditor_password));
		m_panel.add(m_password);

		final JButton testConnection = new JButton(GHMessages.OraSOAServerEditor_testConnection);
		testConnection.addActionListener(e -> testConnection());
		// The empty label fills the left cell so the button lands in the right column of the last
		// row.
		m_panel.add(new JLabel());
		m_panel.add(testConnection);
	}

	/**
	 * Copies all four fields into props; testing and applying both go through here, so they read
	 * the fields the same way.
	 */
	private void store(OraSOAServerProperties props) {
		props.setHost(m_host.getText());
		props.setPort(m_port.getText());
		props.setUsername(m_userName.getText());
		// getPassword gives a char array, which is turned into the String the properties hold.
		props.getPassword().setPassword(new String(m_password.getPassword()));
	}

	private void testConnection() {
		final OraSOAServerProperties props = new OraSOAServerProperties();
		store(props);
		try {
			// Any failure, checked or unchecked, shows its message in an error dialog; for Service
			// failures that message already says what went wrong, such as a bad port or login.
			Service.checkConnection(props);
			JOptionPane.showMessageDialog(m_panel, GHMessages.OraSOAServerEditor_connectionWasSuccessful, GHMessages.OraSOAServerEditor_testConnection, JOptionPane.INFORMATION_MESSAGE);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(m_panel, NLS.bind(GHMessages.OraSOAServerEditor_configureProblem, e.getMessage()), GHMessages.OraSOAServerEditor_configurationProblem, JOptionPane.ERROR_MESSAGE);
		}
	}

	@Override
	public JComponent getComponent() {
		return m_panel;
	}

	@Override
	public void applyChanges() {
		// Writes into the resource's own properties object, unlike testConnection, which writes
		// into a throwaway one.
		store(m_resource.getProperties());
	}
}
