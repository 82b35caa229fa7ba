/*
 * Holds one subsystem performance sample as public fields, covering backend, front-end, cache,
 * response-time and send/receive figures, all filled with predictable test values. The no-argument
 * constructor runs initialise(0, 0), and initialise can be called again to overwrite every field.
 * Each value comes from a running counter, so a caller can recognise which field a number landed
 * in.
 */
package com.syrerio.itsrm.TStorm.server.guireq;

import java.io.Serializable;

public class RespSubsystemPerformance implements Serializable, Cloneable
{
	public String subsystemId;
	public int componentId;
	public int time;
	public int interval;
	public int cacheHoldingTime;

	public int backendReadTxSize;
	public int backendWriteTxSize;
	public int overallBackendTxSize;
	public int backendReadDataRate;
	public int backendWriteDataRate;
	public int overallBackendDataRate;
	public int backendReadIORate;
	public int backendWriteIORate;
	public int overallBackendIORate;
	public int backendReadResponseRate;
	public int backendWriteResponseRate;
	public int overallBackendResponseRate;

	public int readTxSize;
	public int writeTxSize;
	public int overallTxSize;
	public int readDataRate;
	public int writeDataRate;
	public int overallDataRate;
	public int readIORate;
	public int writeIORate;
	public int overallIORate;
	public int normalReadIORate;
	public int normalWriteIORate;
	public int totalNormalIORate;
	public int sequentialReadIORate;
	public int sequentialWriteIORate;
	public int sequentialNormalIORate;
	public int overallReadCache;
	public int overallWriteCache;
	public int overallTotalCache;
	public int normalReadCache;
	public int normalWriteCache;
	public int totalNormalCache;
	public int sequentialReadCache;
	public int sequentialWriteCache;
	public int totalsequentialCache;
	public int readResponseTime;
	public int writeResponseTime;
	public int overallResponseTime;

	public int nvsFull;

	public int sendOpsRate;
	public int receiveOpsRate;
	public int totalOpsRate;
	public int sendDataRate;
	public int receiveDataRate;
	public int totalDataRate;
	public int sendResponseTime;
	public int receiveResponseTime;
	public int totalResponseTime;
	public int sendTxSize;
	public int receiveTxSize;
	public int totalTxSize;
	
	public int crID;

	public RespSubsystemPerformance()
	{
		// init for testing purposes
		initialise(0, 0);
	}

	/**
	 * Hands out consecutive counter values in field declaration order, starting at baseIncrement.
	 * With baseIncrement 0, componentId is 0, time is 1 and backendReadTxSize is 4. Inserting or
	 * reordering a step shifts every value after it.
	 */
	public void initialise(int crID, int baseIncrement)
	{
		int increment = baseIncrement;
		subsystemId = "Subsystem" + crID;
		componentId = increment++;
		time = increment++;
		interval = increment++;
		cacheHoldingTime = increment++;

		backendReadTxSize = increment++;
		// Each write value is half its read value by integer division, and the overall is their
		// sum: read 4 gives write 2 and overall 6, while read 5 also gives write 2 and overall 7.
		// These two write fields and their overalls do not take a counter value.
		backendWriteTxSize = backendReadTxSize / 2;
		overallBackendTxSize = backendReadTxSize + backendWriteTxSize;
		backendReadDataRate = increment++;
		backendWriteDataRate = backendReadDataRate / 2;
		overallBackendDataRate = backendReadDataRate + backendWriteDataRate;
		backendReadIORate = increment++;
		backendWriteIORate = increment++;
		// Unlike the transfer size and data rate above, this overall value is just the next
		// counter value, not the sum of the read and write IO rates; the same holds for every
		// later overall and total field.
		overallBackendIORate = increment++;
		backendReadResponseRate = increment++;
		backendWriteResponseRate = increment++;
		overallBackendResponseRate = increment++;

		readTxSize = increment++;
		writeTxSize = increment++;
		overallTxSize = increment++;
		readDataRate = increment++;
		writeDataRate = increment++;
		overallDataRate = increment++;
		readIORate = increment++;
		writeIORate = increment++;
		overallIORate = increment++;
		normalReadIORate = increment++;
		normalWriteIORate = increment++;
		totalNormalIORate = increment++;
		sequentialReadIORate = increment++;
		sequentialWriteIORate = increment++;
		sequentialNormalIORate = increment++;
		overallReadCache = increment++;
		overallWriteCache = increment++;
		overallTotalCache = increment++;
		normalReadCache = increment++;
		normalWriteCache = increment++;
		totalNormalCache = increment++;
		sequentialReadCache = increment++;
		sequentialWriteCache = increment++;
		totalsequentialCache = increment++;
		readResponseTime = increment++;
		writeResponseTime = increment++;
		overallResponseTime = increment++;

		// With baseIncrement 0 this is 39, since 39 counter values have been used by the fields
		// before it.
		nvsFull = increment++;

		sendOpsRate = increment++;
		receiveOpsRate = increment++;
		totalOpsRate = increment++;
		sendDataRate = increment++;
		receiveDataRate = increment++;
		totalDataRate = increment++;
		sendResponseTime = increment++;
		receiveResponseTime = increment++;
		totalResponseTime = increment++;
		sendTxSize = increment++;
		receiveTxSize = increment++;
		// Last counter value, 51 when baseIncrement is 0, so one call uses 52 consecutive values.
		totalTxSize = increment++;
		
		// crID shapes only subsystemId and this field; none of the numeric values depend on it.
		this.crID = crID;
	}
}
