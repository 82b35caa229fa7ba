/*
 * Serializable array of PtnVolumeInfo entries for one partition's volumes.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class PtnVolumeContainer implements Serializable {

	public PtnVolumeInfo[] volumeInfo;
}
