/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * a volume changed.
 */
package com.ibm.storage.ess.ni.application.event.extensions;

import com.ibm.storage.ess.ni.application.resource.NIVolume;

public interface NIVolumeChangedEvent {

	NIVolume getOldResource();

	NIVolume getNewResource();
}
