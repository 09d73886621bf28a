package com.talnoro.utils.password;

/** Stand-in for the host's class. */
public class UnknownAlgorithmException extends Exception {
}
