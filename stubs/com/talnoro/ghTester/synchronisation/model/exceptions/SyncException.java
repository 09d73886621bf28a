package com.talnoro.ghTester.synchronisation.model.exceptions;

/** Stand-in for the host's class. */
public class SyncException extends Exception {

	public SyncException(String message, Throwable cause) {
		super(message, cause);
	}
}
