/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the performance counters of a rank at a time.
 */
package com.ibm.storage.ess.ni.application.results.performance;

import java.util.Calendar;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

public class NIRankPerformanceResult extends NIResult {

	private long bytesRead;
	private long bytesWritten;
	private NIRankID rank;
	private long rankReadResponseTime;
	private long rankWriteResponseTime;
	private long readOperations;
	private Calendar time;
	private long writeOperations;

	public long getBytesRead() {
		return bytesRead;
	}

	public void setBytesRead(long bytesRead) {
		this.bytesRead = bytesRead;
	}

	public long getBytesWritten() {
		return bytesWritten;
	}

	public void setBytesWritten(long bytesWritten) {
		this.bytesWritten = bytesWritten;
	}

	public NIRankID getRank() {
		return rank;
	}

	public void setRank(NIRankID rank) {
		this.rank = rank;
	}

	public long getRankReadResponseTime() {
		return rankReadResponseTime;
	}

	public void setRankReadResponseTime(long rankReadResponseTime) {
		this.rankReadResponseTime = rankReadResponseTime;
	}

	public long getRankWriteResponseTime() {
		return rankWriteResponseTime;
	}

	public void setRankWriteResponseTime(long rankWriteResponseTime) {
		this.rankWriteResponseTime = rankWriteResponseTime;
	}

	public long getReadOperations() {
		return readOperations;
	}

	public void setReadOperations(long readOperations) {
		this.readOperations = readOperations;
	}

	public Calendar getTime() {
		return time;
	}

	public void setTime(Calendar time) {
		this.time = time;
	}

	public long getWriteOperations() {
		return writeOperations;
	}

	public void setWriteOperations(long writeOperations) {
		this.writeOperations = writeOperations;
	}
}
