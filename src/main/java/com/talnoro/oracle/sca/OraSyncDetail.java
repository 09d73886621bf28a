/*
 * Describes one composite found during sync by its ID, name, path and hash, together with its
 * WSDLs. OraSOAServerDefinition's parser turns each detail into a component item and each WSDL
 * into a child schema item.
 */
package com.talnoro.oracle.sca;

import java.util.ArrayList;
import java.util.List;

public class OraSyncDetail {

	/**
	 * An inner class, so each WSDL belongs to one enclosing detail and is created through that
	 * detail instance.
	 */
	public class WSDL {

		private final String hash;
		private final String id;
		private final String name;
		private final String path;

		public WSDL(String id, String name, String path, String hash) {
			this.id = id;
			this.name = name;
			this.path = path;
			this.hash = hash;

			// Constructing a WSDL appends it to the enclosing detail's list, so callers never add
			// it themselves; constructing two adds two entries.
			wsdls.add(this);
		}

		public String getPath() {
			return path;
		}

		public String getID() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getHash() {
			return hash;
		}
	}

	private final String hash;

	private final String id;
	private final String name;

	private final String path;

	private final List<WSDL> wsdls = new ArrayList<WSDL>();

	public OraSyncDetail(String id, String name, String path, String hash) {
		this.id = id;
		this.name = name;
		this.path = path;
		this.hash = hash;
	}

	public String getPath() {
		return path;
	}

	public String getID() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getHash() {
		return hash;
	}

	public Iterable<WSDL> getWSDLs() {
		return wsdls;
	}

}
