package com.talnoro.ghTester.results.model;

import com.talnoro.utils.throwable.GHException;

import java.util.Map;

/** Stand-in for the host's class. */
public record CoveragePersister(String kind) {

	public record Activity(String composite, String activity) {
	}

	public static class Stats {

		private int m_count;

		public void addDurationTiming(long duration) {
			m_count++;
		}

		public int getCount() {
			return m_count;
		}
	}

	public void store(Map<String, Map<Activity, Stats>> pool, String parentID, Map<Activity, Stats> stats) throws GHException {
		pool.put(parentID, stats);
	}
}
