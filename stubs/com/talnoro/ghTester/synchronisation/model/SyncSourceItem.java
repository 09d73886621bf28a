package com.talnoro.ghTester.synchronisation.model;

/** Stand-in for the host's class. */
public class SyncSourceItem {

	public final String name, id, syncSourceID, hash;
	public final String[] paths;
	public String targetType, displayName, displayType;

	public SyncSourceItem(String name, String id, String syncSourceID, String[] paths, String hash) {
		this.name = name;
		this.id = id;
		this.syncSourceID = syncSourceID;
		this.paths = paths;
		this.hash = hash;
	}

	public void setTargetType(String targetType) {
		this.targetType = targetType;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setDisplayType(String displayType) {
		this.displayType = displayType;
	}
}
