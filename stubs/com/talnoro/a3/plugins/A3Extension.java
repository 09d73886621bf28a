package com.talnoro.a3.plugins;

/** Stand-in for the host's class. */
public record A3Extension(String extensionPointID, String extensionID) {
}
