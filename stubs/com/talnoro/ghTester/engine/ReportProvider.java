package com.talnoro.ghTester.engine;

import com.talnoro.ghTester.gui.EditableResource;
import com.talnoro.ghTester.runtime.jobs.ILaunch;
import com.talnoro.utils.throwable.GHException;

/** Stand-in for the host's class. */
public interface ReportProvider {

	ILaunch createJob(EditableResource logical) throws GHException;
}
