/*
 * Serializable record of a volume name, its state text and a Result.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class VolState implements Serializable {

	public String volumeName;
	public String volumeState;
	public Result result;
}
