/*
 * Serializable pair of a PoolHolder and its Result.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class PoolHolderHolder implements Serializable {

	public PoolHolder pool;
	public Result result;
}
