/*
 * Serializable record of a volume name, starting sector and sector count.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class PtnVolumeInfo implements Serializable {

	public String volumeName;
	public long volStartingSector;
	public long volNumSectors;
}
