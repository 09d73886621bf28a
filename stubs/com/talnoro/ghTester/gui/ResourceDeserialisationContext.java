package com.talnoro.ghTester.gui;

/** Stand-in for the host's class. */
public interface ResourceDeserialisationContext {
}
