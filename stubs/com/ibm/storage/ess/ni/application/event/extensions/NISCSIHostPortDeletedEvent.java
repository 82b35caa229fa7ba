/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a host connection was deleted.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NISCSIHostPort;

public interface NISCSIHostPortDeletedEvent {

	NISCSIHostPort getResourceID();
}
