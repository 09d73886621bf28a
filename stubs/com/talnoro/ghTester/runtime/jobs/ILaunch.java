package com.talnoro.ghTester.runtime.jobs;

import com.talnoro.utils.throwable.GHException;

import java.util.concurrent.ExecutorService;

/** Stand-in for the host's class. */
public interface ILaunch {

	void run(String testTaskParentID, ExecutorService executor, Runnable test) throws GHException;
}
