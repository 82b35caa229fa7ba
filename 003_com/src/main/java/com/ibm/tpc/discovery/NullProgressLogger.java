/*
 * Implements IProgressLogger with methods that do nothing, shared through NULL_LOGGER, so callers
 * can report progress without checking for a null logger.
 */
package com.ibm.tpc.discovery;

public class NullProgressLogger implements IProgressLogger {

	public static final String COPYRIGHT = "\n"
			+ "    Licensed Materials - Property of IBM\n" + "    5608-VC4\n"
			+ "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"
			+ "    US Government Users Restricted Rights - Use, duplication or\n"
			+ "    disclosure restricted by GSA ADP Schedule Contract with\n"
			+ "    IBM Corp.\n";

	/**
	 * The only instance, because the constructor is private.
	 */
	public static NullProgressLogger NULL_LOGGER = new NullProgressLogger();

	private NullProgressLogger() {
		super();
	}

	public void complete() {
	}

	public void elementDiscovered() {
	}

	public void entry() {
	}

	public void exit() {
	}

}
