package com.talnoro.utils.net;

import java.net.IDN;

/** Stand-in for the host's class. */
public class IDNUtils {

	public static String decodeHost(String host) {
		return IDN.toUnicode(host);
	}
}
