package com.talnoro.ghTester.gui.resourceviewer;

import javax.swing.JComponent;

/** Stand-in for the host's class. */
public abstract class ResourceViewer<T> {

	public abstract JComponent getComponent();

	public abstract void applyChanges();
}
