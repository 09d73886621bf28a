package com.talnoro.ghTester.project.core;

import com.talnoro.ghTester.results.model.CoveragePersister.Activity;
import com.talnoro.ghTester.results.model.CoveragePersister.Stats;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stand-in for the host's class. */
public class Project {

	private final Map<String, Map<Activity, Stats>> m_pool = new ConcurrentHashMap<>();

	public Map<String, Map<Activity, Stats>> getDbConnectionPool() {
		return m_pool;
	}
}
