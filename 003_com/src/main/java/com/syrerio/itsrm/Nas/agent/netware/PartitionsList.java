/*
 * Serializable array of PartitionInfo entries plus a Result for the listing.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import java.io.Serializable;

public class PartitionsList implements Serializable {

	public PartitionInfo[] partitionInfo;
	public Result result;
}
