/*
 * Serializable pair of a VolumeHolder and its Result.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class VolumeHolderHolder  implements Serializable {

	public VolumeHolder volume;
	public Result result;
}
