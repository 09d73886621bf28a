package com.talnoro.ghTester.sca.core;

import java.util.List;

/** Stand-in for the host's class. */
public interface SCASyncCompositesProvider {

	List<SCASyncComposite> get();
}
