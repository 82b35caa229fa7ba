/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage system changed.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIESS;

public interface NIESSChangedEvent {

	NIESS getOldResource();

	NIESS getNewResource();
}
