package com.talnoro.ghTester.synchronisation.model;

import com.talnoro.ghTester.gui.EditableResource;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's class. */
public class SyncResults {

	public record Logical(SyncSourceItem parent, SyncSourceItem item, EditableResource resource) {
	}

	public final List<Logical> items = new ArrayList<>();

	public void addLogicalItem(SyncSourceItem parent, SyncSourceItem item, EditableResource resource) {
		items.add(new Logical(parent, item, resource));
	}
}
