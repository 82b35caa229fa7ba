/*
 * Serializable pair of a VolStateHolder and its Result.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class VolStateHolderHolder implements Serializable {

	public VolStateHolder volume;
	public Result result;
}
