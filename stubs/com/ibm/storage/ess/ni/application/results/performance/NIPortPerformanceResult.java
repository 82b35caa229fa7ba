/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the performance counters of an I/O port at a time.
 */
package com.ibm.storage.ess.ni.application.results.performance;

import java.util.Calendar;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;

public class NIPortPerformanceResult extends NIResult {

	private int byteIncrement;
	private int cpuUtilize;
	private long eckdAccumulatedReadTime;
	private long eckdAccumulatedWriteTime;
	private long eckdBytesRead;
	private long eckdBytesWrite;
	private long eckdReadOperations;
	private long eckdWriteOperations;
	private long fcAbortRecCount;
	private long fccrcErrorCount;
	private long fcDupFrameCount;
	private long fcExchHighCount;
	private long fcExchOverrunCount;
	private long fcIllegalFrameCount;
	private long fcInvalidRelativeOffCount;
	private long fcInvalidTransWordCount;
	private long fclrReceivedCount;
	private long fclrSentCount;
	private long fcLinkFailureErrorCount;
	private long fcLossSignalErrorCount;
	private long fcLossSynErrorCount;
	private long fcOutOfOrderACKCount;
	private long fcOutOfOrderDataCount;
	private long fcPrimSequenceErrorCount;
	private long fcqFullBusyCount;
	private long fcRecBufferZeroCount;
	private long fcSequenceTimeoutCount;
	private long fcSndBufferZeroCount;
	private NIIOPortID ioPort;
	private int linkType;
	private long pprcBytesReceived;
	private long pprcBytesSend;
	private long pprcReceivedOperations;
	private long pprcReceivedTimeAccumulted;
	private long pprcSendOperations;
	private long pprcSendTimeAccumulated;
	private long scsiBytesRead;
	private long scsiBytesWrite;
	private long scsiReadOperations;
	private long scsiReadTimeAccumlated;
	private long scsiWriteOperations;
	private long scsiWriteTimeAccumlated;
	private Calendar time;
	private int timeIncrement;

	public int getByteIncrement() {
		return byteIncrement;
	}

	public void setByteIncrement(int byteIncrement) {
		this.byteIncrement = byteIncrement;
	}

	public int getCPUUtilize() {
		return cpuUtilize;
	}

	public void setCPUUtilize(int cpuUtilize) {
		this.cpuUtilize = cpuUtilize;
	}

	public long getECKDAccumulatedReadTime() {
		return eckdAccumulatedReadTime;
	}

	public void setECKDAccumulatedReadTime(long eckdAccumulatedReadTime) {
		this.eckdAccumulatedReadTime = eckdAccumulatedReadTime;
	}

	public long getECKDAccumulatedWriteTime() {
		return eckdAccumulatedWriteTime;
	}

	public void setECKDAccumulatedWriteTime(long eckdAccumulatedWriteTime) {
		this.eckdAccumulatedWriteTime = eckdAccumulatedWriteTime;
	}

	public long getECKDBytesRead() {
		return eckdBytesRead;
	}

	public void setECKDBytesRead(long eckdBytesRead) {
		this.eckdBytesRead = eckdBytesRead;
	}

	public long getECKDBytesWrite() {
		return eckdBytesWrite;
	}

	public void setECKDBytesWrite(long eckdBytesWrite) {
		this.eckdBytesWrite = eckdBytesWrite;
	}

	public long getECKDReadOperations() {
		return eckdReadOperations;
	}

	public void setECKDReadOperations(long eckdReadOperations) {
		this.eckdReadOperations = eckdReadOperations;
	}

	public long getECKDWriteOperations() {
		return eckdWriteOperations;
	}

	public void setECKDWriteOperations(long eckdWriteOperations) {
		this.eckdWriteOperations = eckdWriteOperations;
	}

	public long getFCAbortRecCount() {
		return fcAbortRecCount;
	}

	public void setFCAbortRecCount(long fcAbortRecCount) {
		this.fcAbortRecCount = fcAbortRecCount;
	}

	public long getFCCRCErrorCount() {
		return fccrcErrorCount;
	}

	public void setFCCRCErrorCount(long fccrcErrorCount) {
		this.fccrcErrorCount = fccrcErrorCount;
	}

	public long getFCDupFrameCount() {
		return fcDupFrameCount;
	}

	public void setFCDupFrameCount(long fcDupFrameCount) {
		this.fcDupFrameCount = fcDupFrameCount;
	}

	public long getFCExchHighCount() {
		return fcExchHighCount;
	}

	public void setFCExchHighCount(long fcExchHighCount) {
		this.fcExchHighCount = fcExchHighCount;
	}

	public long getFCExchOverrunCount() {
		return fcExchOverrunCount;
	}

	public void setFCExchOverrunCount(long fcExchOverrunCount) {
		this.fcExchOverrunCount = fcExchOverrunCount;
	}

	public long getFCIllegalFrameCount() {
		return fcIllegalFrameCount;
	}

	public void setFCIllegalFrameCount(long fcIllegalFrameCount) {
		this.fcIllegalFrameCount = fcIllegalFrameCount;
	}

	public long getFCInvalidRelativeOffCount() {
		return fcInvalidRelativeOffCount;
	}

	public void setFCInvalidRelativeOffCount(long fcInvalidRelativeOffCount) {
		this.fcInvalidRelativeOffCount = fcInvalidRelativeOffCount;
	}

	public long getFCInvalidTransWordCount() {
		return fcInvalidTransWordCount;
	}

	public void setFCInvalidTransWordCount(long fcInvalidTransWordCount) {
		this.fcInvalidTransWordCount = fcInvalidTransWordCount;
	}

	public long getFCLRReceivedCount() {
		return fclrReceivedCount;
	}

	public void setFCLRReceivedCount(long fclrReceivedCount) {
		this.fclrReceivedCount = fclrReceivedCount;
	}

	public long getFCLRSentCount() {
		return fclrSentCount;
	}

	public void setFCLRSentCount(long fclrSentCount) {
		this.fclrSentCount = fclrSentCount;
	}

	public long getFCLinkFailureErrorCount() {
		return fcLinkFailureErrorCount;
	}

	public void setFCLinkFailureErrorCount(long fcLinkFailureErrorCount) {
		this.fcLinkFailureErrorCount = fcLinkFailureErrorCount;
	}

	public long getFCLossSignalErrorCount() {
		return fcLossSignalErrorCount;
	}

	public void setFCLossSignalErrorCount(long fcLossSignalErrorCount) {
		this.fcLossSignalErrorCount = fcLossSignalErrorCount;
	}

	public long getFCLossSynErrorCount() {
		return fcLossSynErrorCount;
	}

	public void setFCLossSynErrorCount(long fcLossSynErrorCount) {
		this.fcLossSynErrorCount = fcLossSynErrorCount;
	}

	public long getFCOutOfOrderACKCount() {
		return fcOutOfOrderACKCount;
	}

	public void setFCOutOfOrderACKCount(long fcOutOfOrderACKCount) {
		this.fcOutOfOrderACKCount = fcOutOfOrderACKCount;
	}

	public long getFCOutOfOrderDataCount() {
		return fcOutOfOrderDataCount;
	}

	public void setFCOutOfOrderDataCount(long fcOutOfOrderDataCount) {
		this.fcOutOfOrderDataCount = fcOutOfOrderDataCount;
	}

	public long getFCPrimSequenceErrorCount() {
		return fcPrimSequenceErrorCount;
	}

	public void setFCPrimSequenceErrorCount(long fcPrimSequenceErrorCount) {
		this.fcPrimSequenceErrorCount = fcPrimSequenceErrorCount;
	}

	public long getFCQFullBusyCount() {
		return fcqFullBusyCount;
	}

	public void setFCQFullBusyCount(long fcqFullBusyCount) {
		this.fcqFullBusyCount = fcqFullBusyCount;
	}

	public long getFCRecBufferZeroCount() {
		return fcRecBufferZeroCount;
	}

	public void setFCRecBufferZeroCount(long fcRecBufferZeroCount) {
		this.fcRecBufferZeroCount = fcRecBufferZeroCount;
	}

	public long getFCSequenceTimeoutCount() {
		return fcSequenceTimeoutCount;
	}

	public void setFCSequenceTimeoutCount(long fcSequenceTimeoutCount) {
		this.fcSequenceTimeoutCount = fcSequenceTimeoutCount;
	}

	public long getFCSndBufferZeroCount() {
		return fcSndBufferZeroCount;
	}

	public void setFCSndBufferZeroCount(long fcSndBufferZeroCount) {
		this.fcSndBufferZeroCount = fcSndBufferZeroCount;
	}

	public NIIOPortID getIOPort() {
		return ioPort;
	}

	public void setIOPort(NIIOPortID ioPort) {
		this.ioPort = ioPort;
	}

	public int getLinkType() {
		return linkType;
	}

	public void setLinkType(int linkType) {
		this.linkType = linkType;
	}

	public long getPPRCBytesReceived() {
		return pprcBytesReceived;
	}

	public void setPPRCBytesReceived(long pprcBytesReceived) {
		this.pprcBytesReceived = pprcBytesReceived;
	}

	public long getPPRCBytesSend() {
		return pprcBytesSend;
	}

	public void setPPRCBytesSend(long pprcBytesSend) {
		this.pprcBytesSend = pprcBytesSend;
	}

	public long getPPRCReceivedOperations() {
		return pprcReceivedOperations;
	}

	public void setPPRCReceivedOperations(long pprcReceivedOperations) {
		this.pprcReceivedOperations = pprcReceivedOperations;
	}

	public long getPPRCReceivedTimeAccumulted() {
		return pprcReceivedTimeAccumulted;
	}

	public void setPPRCReceivedTimeAccumulted(long pprcReceivedTimeAccumulted) {
		this.pprcReceivedTimeAccumulted = pprcReceivedTimeAccumulted;
	}

	public long getPPRCSendOperations() {
		return pprcSendOperations;
	}

	public void setPPRCSendOperations(long pprcSendOperations) {
		this.pprcSendOperations = pprcSendOperations;
	}

	public long getPPRCSendTimeAccumulated() {
		return pprcSendTimeAccumulated;
	}

	public void setPPRCSendTimeAccumulated(long pprcSendTimeAccumulated) {
		this.pprcSendTimeAccumulated = pprcSendTimeAccumulated;
	}

	public long getSCSIBytesRead() {
		return scsiBytesRead;
	}

	public void setSCSIBytesRead(long scsiBytesRead) {
		this.scsiBytesRead = scsiBytesRead;
	}

	public long getSCSIBytesWrite() {
		return scsiBytesWrite;
	}

	public void setSCSIBytesWrite(long scsiBytesWrite) {
		this.scsiBytesWrite = scsiBytesWrite;
	}

	public long getSCSIReadOperations() {
		return scsiReadOperations;
	}

	public void setSCSIReadOperations(long scsiReadOperations) {
		this.scsiReadOperations = scsiReadOperations;
	}

	public long getSCSIReadTimeAccumlated() {
		return scsiReadTimeAccumlated;
	}

	public void setSCSIReadTimeAccumlated(long scsiReadTimeAccumlated) {
		this.scsiReadTimeAccumlated = scsiReadTimeAccumlated;
	}

	public long getSCSIWriteOperations() {
		return scsiWriteOperations;
	}

	public void setSCSIWriteOperations(long scsiWriteOperations) {
		this.scsiWriteOperations = scsiWriteOperations;
	}

	public long getSCSIWriteTimeAccumlated() {
		return scsiWriteTimeAccumlated;
	}

	public void setSCSIWriteTimeAccumlated(long scsiWriteTimeAccumlated) {
		this.scsiWriteTimeAccumlated = scsiWriteTimeAccumlated;
	}

	public Calendar getTime() {
		return time;
	}

	public void setTime(Calendar time) {
		this.time = time;
	}

	public int getTimeIncrement() {
		return timeIncrement;
	}

	public void setTimeIncrement(int timeIncrement) {
		this.timeIncrement = timeIncrement;
	}
}
