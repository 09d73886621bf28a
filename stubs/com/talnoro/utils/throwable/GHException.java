package com.talnoro.utils.throwable;

/** Stand-in for the host's class. */
public class GHException extends Exception {
}
