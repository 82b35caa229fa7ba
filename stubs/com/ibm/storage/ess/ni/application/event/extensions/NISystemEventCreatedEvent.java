/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a system event (such as a drive changing state) happened.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

public interface NISystemEventCreatedEvent {
}
