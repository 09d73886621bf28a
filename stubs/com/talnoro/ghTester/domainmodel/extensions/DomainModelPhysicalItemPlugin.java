package com.talnoro.ghTester.domainmodel.extensions;

/** Stand-in for the host's class. */
public record DomainModelPhysicalItemPlugin(String fromType, String toType) {

	public static final String EXTENSION_POINT_ID = "com.talnoro.ghTester.domainmodel.physical"; //$NON-NLS-1$

	public static DomainModelPhysicalItemPlugin createSingleMapping(String fromType, String toType) {
		return new DomainModelPhysicalItemPlugin(fromType, toType);
	}
}
