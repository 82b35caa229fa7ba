/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a storage server changed.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIStorageServer;

public interface NIStorageServerChangedEvent {

	NIStorageServer getOldResource();

	NIStorageServer getNewResource();
}
