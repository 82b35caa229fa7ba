/*
 * Serializable wrapper holding a single Pool in getPoolInfo.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class PoolHolder implements Serializable {

	public Pool getPoolInfo;
}
