/*
 * Mutable holder for the SOA server connection settings that OraSOAServerDefinition reads, saves
 * and restores.
 */
package com.talnoro.oracle.sca;

import com.talnoro.utils.password.Password;

public class OraSOAServerProperties {

	private String m_host;

	private Password m_password;

	private String m_port;

	private String m_username;

	public OraSOAServerProperties() {
		// Initial values come from the definition's setProperties, called without a config.
		OraSOAServerDefinition.setProperties(this, null);
	}

	public String getHost() {
		return this.m_host;
	}

	public Password getPassword() {
		return this.m_password;
	}

	public String getPort() {
		return this.m_port;
	}

	public String getUsername() {
		return this.m_username;
	}

	public void setHost(String host) {
		this.m_host = host;
	}

	public void setPassword(Password password) {
		this.m_password = password;
	}

	public void setPort(String port) {
		this.m_port = port;
	}

	public void setUsername(String username) {
		this.m_username = username;
	}
}
