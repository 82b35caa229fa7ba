package com.ibm.usmi.console.lic.framework;

import java.util.EventListener;

/**
 * Callback for events fired by a step
 */
interface StepEventListener extends EventListener {
	/**
	 * Steps hold only one listener, so a second registration replaces the first.
	 */
	String PROTECTED_BY_COPYRIGHT = 
		"(C) Copyright Example Corp. 2007";

	/**
	 * Notification of the status of a particular step within the overall task
	 * @param se the event fired by the step
	 */
	void stepChanged(StepEvent se);
}
