/*
 * Serializable pair of a PartitionContainer and its Result.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class PartitionContainerHolder implements Serializable {

	public PartitionContainer partition;
	public Result result;
}
