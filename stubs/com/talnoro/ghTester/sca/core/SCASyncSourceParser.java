package com.talnoro.ghTester.sca.core;

import com.talnoro.ghTester.synchronisation.model.SyncResults;
import com.talnoro.ghTester.synchronisation.model.SyncSourceParserContext;
import com.talnoro.ghTester.synchronisation.model.exceptions.SyncException;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

/** Stand-in for the host's class. */
public interface SCASyncSourceParser {

	SyncResults parse(String resourceID, Collection<SCASyncComposite> composites, SyncSourceParserContext context, IProgressMonitor monitor) throws SyncException;
}
