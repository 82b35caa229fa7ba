/*
 * Serializable wrapper carrying one PartitionsList in listPartitions.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class PartitionContainer implements Serializable {

	public PartitionsList listPartitions;
}
