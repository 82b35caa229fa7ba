/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * what is told of the console's events.
 */
package com.ibm.storage.ess.ni.application.event;

public interface NIEventListener {

	void process(NIEvent event);
}
