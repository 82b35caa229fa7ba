/*
 * Serializable wrapper holding a single VolumeInfo in getVolumeInfo.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class VolumeHolder implements Serializable {

	public VolumeInfo getVolumeInfo;
}
