package com.talnoro.ghTester.results.model;

import com.talnoro.ghTester.runtime.jobs.ILaunch;
import com.talnoro.utils.throwable.GHException;

import java.util.concurrent.ExecutorService;

/** Stand-in for the host's class. */
public abstract class CoverageJob<T> implements ILaunch {

	public record TestTask(String getParentID) {}

	public record Data(TestTask getTestTask) {}

	private Data m_data;

	protected abstract T before(ExecutorService executor) throws GHException;

	protected abstract void after(T t);

	public Data getData() {
		return m_data;
	}

	public void run(String testTaskParentID, ExecutorService executor, Runnable test) throws GHException {
		m_data = new Data(new TestTask(testTaskParentID));
		final T t = before(executor);
		test.run();
		after(t);
	}
}
