/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * the performance counters of a volume at a time.
 */
package com.ibm.storage.ess.ni.application.results.performance;

import java.util.Calendar;

import com.ibm.storage.ess.ni.application.results.NIResult;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;

public class NIVolumePerformanceResult extends NIResult {

	private long accumulatedReadTime;
	private long accumulatedWriteTime;
	private long bypassCacheRequests;
	private int byteIncrement;
	private long bytesRead;
	private long bytesWritten;
	private long cacheDASDTransfer;
	private long cacheFastWriteHits;
	private long cacheFastWriteReadHits;
	private long cacheFastWriteReadRequests;
	private long cacheFastWriteRequests;
	private long cacheSpaceDelay;
	private long contaminatingWrites;
	private long dasdCacheTransfers;
	private long dfwHits;
	private long dfwSequentialHits;
	private long hpfReadRequests;
	private long hpfWriteRequests;
	private long inhibityCacheLoadingRequests;
	private long irregularTrackAccesses;
	private long irregularTrackHits;
	private long lowerInterfaceActivity;
	private long nvsSpaceAllociations;
	private long nvsSpaceDelayingDFW;
	private long normalDFWOperations;
	private long normalReadHits;
	private long normalReadRequests;
	private long normalWriteRequests;
	private long pprcTracks;
	private long physicalStorageBytesRead;
	private long physicalStorageBytesWritten;
	private long physicalStorageReadOperations;
	private long physicalStorageReadTime;
	private long physicalStorageWriteOperations;
	private long physicalStorageWriteTime;
	private long quickWritePromotes;
	private long recordCacheMisses;
	private long recordModeReads;
	private long sequentalReadHits;
	private long sequentialAccessDFWOperations;
	private long sequentialDASDCacheTransfers;
	private long sequentialReadRequests;
	private long sequentialWriteRequests;
	private long sideFileTracksReads;
	private Calendar time;
	private int timeIncrement;
	private NIVolumeID volume;
	private boolean physicalStorageCounterValid;
	private boolean readWriteCounterValid;
	private boolean readWriteHPFValid;

	public long getAccumulatedReadTime() {
		return accumulatedReadTime;
	}

	public void setAccumulatedReadTime(long accumulatedReadTime) {
		this.accumulatedReadTime = accumulatedReadTime;
	}

	public long getAccumulatedWriteTime() {
		return accumulatedWriteTime;
	}

	public void setAccumulatedWriteTime(long accumulatedWriteTime) {
		this.accumulatedWriteTime = accumulatedWriteTime;
	}

	public long getBypassCacheRequests() {
		return bypassCacheRequests;
	}

	public void setBypassCacheRequests(long bypassCacheRequests) {
		this.bypassCacheRequests = bypassCacheRequests;
	}

	public int getByteIncrement() {
		return byteIncrement;
	}

	public void setByteIncrement(int byteIncrement) {
		this.byteIncrement = byteIncrement;
	}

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

	public long getCacheDASDTransfer() {
		return cacheDASDTransfer;
	}

	public void setCacheDASDTransfer(long cacheDASDTransfer) {
		this.cacheDASDTransfer = cacheDASDTransfer;
	}

	public long getCacheFastWriteHits() {
		return cacheFastWriteHits;
	}

	public void setCacheFastWriteHits(long cacheFastWriteHits) {
		this.cacheFastWriteHits = cacheFastWriteHits;
	}

	public long getCacheFastWriteReadHits() {
		return cacheFastWriteReadHits;
	}

	public void setCacheFastWriteReadHits(long cacheFastWriteReadHits) {
		this.cacheFastWriteReadHits = cacheFastWriteReadHits;
	}

	public long getCacheFastWriteReadRequests() {
		return cacheFastWriteReadRequests;
	}

	public void setCacheFastWriteReadRequests(long cacheFastWriteReadRequests) {
		this.cacheFastWriteReadRequests = cacheFastWriteReadRequests;
	}

	public long getCacheFastWriteRequests() {
		return cacheFastWriteRequests;
	}

	public void setCacheFastWriteRequests(long cacheFastWriteRequests) {
		this.cacheFastWriteRequests = cacheFastWriteRequests;
	}

	public long getCacheSpaceDelay() {
		return cacheSpaceDelay;
	}

	public void setCacheSpaceDelay(long cacheSpaceDelay) {
		this.cacheSpaceDelay = cacheSpaceDelay;
	}

	public long getContaminatingWrites() {
		return contaminatingWrites;
	}

	public void setContaminatingWrites(long contaminatingWrites) {
		this.contaminatingWrites = contaminatingWrites;
	}

	public long getDASDCacheTransfers() {
		return dasdCacheTransfers;
	}

	public void setDASDCacheTransfers(long dasdCacheTransfers) {
		this.dasdCacheTransfers = dasdCacheTransfers;
	}

	public long getDFWHits() {
		return dfwHits;
	}

	public void setDFWHits(long dfwHits) {
		this.dfwHits = dfwHits;
	}

	public long getDFWSequentialHits() {
		return dfwSequentialHits;
	}

	public void setDFWSequentialHits(long dfwSequentialHits) {
		this.dfwSequentialHits = dfwSequentialHits;
	}

	public long getHPFReadRequests() {
		return hpfReadRequests;
	}

	public void setHPFReadRequests(long hpfReadRequests) {
		this.hpfReadRequests = hpfReadRequests;
	}

	public long getHPFWriteRequests() {
		return hpfWriteRequests;
	}

	public void setHPFWriteRequests(long hpfWriteRequests) {
		this.hpfWriteRequests = hpfWriteRequests;
	}

	public long getInhibityCacheLoadingRequests() {
		return inhibityCacheLoadingRequests;
	}

	public void setInhibityCacheLoadingRequests(long inhibityCacheLoadingRequests) {
		this.inhibityCacheLoadingRequests = inhibityCacheLoadingRequests;
	}

	public long getIrregularTrackAccesses() {
		return irregularTrackAccesses;
	}

	public void setIrregularTrackAccesses(long irregularTrackAccesses) {
		this.irregularTrackAccesses = irregularTrackAccesses;
	}

	public long getIrregularTrackHits() {
		return irregularTrackHits;
	}

	public void setIrregularTrackHits(long irregularTrackHits) {
		this.irregularTrackHits = irregularTrackHits;
	}

	public long getLowerInterfaceActivity() {
		return lowerInterfaceActivity;
	}

	public void setLowerInterfaceActivity(long lowerInterfaceActivity) {
		this.lowerInterfaceActivity = lowerInterfaceActivity;
	}

	public long getNVSSpaceAllociations() {
		return nvsSpaceAllociations;
	}

	public void setNVSSpaceAllociations(long nvsSpaceAllociations) {
		this.nvsSpaceAllociations = nvsSpaceAllociations;
	}

	public long getNVSSpaceDelayingDFW() {
		return nvsSpaceDelayingDFW;
	}

	public void setNVSSpaceDelayingDFW(long nvsSpaceDelayingDFW) {
		this.nvsSpaceDelayingDFW = nvsSpaceDelayingDFW;
	}

	public long getNormalDFWOperations() {
		return normalDFWOperations;
	}

	public void setNormalDFWOperations(long normalDFWOperations) {
		this.normalDFWOperations = normalDFWOperations;
	}

	public long getNormalReadHits() {
		return normalReadHits;
	}

	public void setNormalReadHits(long normalReadHits) {
		this.normalReadHits = normalReadHits;
	}

	public long getNormalReadRequests() {
		return normalReadRequests;
	}

	public void setNormalReadRequests(long normalReadRequests) {
		this.normalReadRequests = normalReadRequests;
	}

	public long getNormalWriteRequests() {
		return normalWriteRequests;
	}

	public void setNormalWriteRequests(long normalWriteRequests) {
		this.normalWriteRequests = normalWriteRequests;
	}

	public long getPPRCTracks() {
		return pprcTracks;
	}

	public void setPPRCTracks(long pprcTracks) {
		this.pprcTracks = pprcTracks;
	}

	public long getPhysicalStorageBytesRead() {
		return physicalStorageBytesRead;
	}

	public void setPhysicalStorageBytesRead(long physicalStorageBytesRead) {
		this.physicalStorageBytesRead = physicalStorageBytesRead;
	}

	public long getPhysicalStorageBytesWritten() {
		return physicalStorageBytesWritten;
	}

	public void setPhysicalStorageBytesWritten(long physicalStorageBytesWritten) {
		this.physicalStorageBytesWritten = physicalStorageBytesWritten;
	}

	public long getPhysicalStorageReadOperations() {
		return physicalStorageReadOperations;
	}

	public void setPhysicalStorageReadOperations(long physicalStorageReadOperations) {
		this.physicalStorageReadOperations = physicalStorageReadOperations;
	}

	public long getPhysicalStorageReadTime() {
		return physicalStorageReadTime;
	}

	public void setPhysicalStorageReadTime(long physicalStorageReadTime) {
		this.physicalStorageReadTime = physicalStorageReadTime;
	}

	public long getPhysicalStorageWriteOperations() {
		return physicalStorageWriteOperations;
	}

	public void setPhysicalStorageWriteOperations(long physicalStorageWriteOperations) {
		this.physicalStorageWriteOperations = physicalStorageWriteOperations;
	}

	public long getPhysicalStorageWriteTime() {
		return physicalStorageWriteTime;
	}

	public void setPhysicalStorageWriteTime(long physicalStorageWriteTime) {
		this.physicalStorageWriteTime = physicalStorageWriteTime;
	}

	public long getQuickWritePromotes() {
		return quickWritePromotes;
	}

	public void setQuickWritePromotes(long quickWritePromotes) {
		this.quickWritePromotes = quickWritePromotes;
	}

	public long getRecordCacheMisses() {
		return recordCacheMisses;
	}

	public void setRecordCacheMisses(long recordCacheMisses) {
		this.recordCacheMisses = recordCacheMisses;
	}

	public long getRecordModeReads() {
		return recordModeReads;
	}

	public void setRecordModeReads(long recordModeReads) {
		this.recordModeReads = recordModeReads;
	}

	public long getSequentalReadHits() {
		return sequentalReadHits;
	}

	public void setSequentalReadHits(long sequentalReadHits) {
		this.sequentalReadHits = sequentalReadHits;
	}

	public long getSequentialAccessDFWOperations() {
		return sequentialAccessDFWOperations;
	}

	public void setSequentialAccessDFWOperations(long sequentialAccessDFWOperations) {
		this.sequentialAccessDFWOperations = sequentialAccessDFWOperations;
	}

	public long getSequentialDASDCacheTransfers() {
		return sequentialDASDCacheTransfers;
	}

	public void setSequentialDASDCacheTransfers(long sequentialDASDCacheTransfers) {
		this.sequentialDASDCacheTransfers = sequentialDASDCacheTransfers;
	}

	public long getSequentialReadRequests() {
		return sequentialReadRequests;
	}

	public void setSequentialReadRequests(long sequentialReadRequests) {
		this.sequentialReadRequests = sequentialReadRequests;
	}

	public long getSequentialWriteRequests() {
		return sequentialWriteRequests;
	}

	public void setSequentialWriteRequests(long sequentialWriteRequests) {
		this.sequentialWriteRequests = sequentialWriteRequests;
	}

	public long getSideFileTracksReads() {
		return sideFileTracksReads;
	}

	public void setSideFileTracksReads(long sideFileTracksReads) {
		this.sideFileTracksReads = sideFileTracksReads;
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

	public NIVolumeID getVolume() {
		return volume;
	}

	public void setVolume(NIVolumeID volume) {
		this.volume = volume;
	}

	public boolean isPhysicalStorageCounterValid() {
		return physicalStorageCounterValid;
	}

	public void setPhysicalStorageCounterValid(boolean physicalStorageCounterValid) {
		this.physicalStorageCounterValid = physicalStorageCounterValid;
	}

	public boolean isReadWriteCounterValid() {
		return readWriteCounterValid;
	}

	public void setReadWriteCounterValid(boolean readWriteCounterValid) {
		this.readWriteCounterValid = readWriteCounterValid;
	}

	public boolean isReadWriteHPFValid() {
		return readWriteHPFValid;
	}

	public void setReadWriteHPFValid(boolean readWriteHPFValid) {
		this.readWriteHPFValid = readWriteHPFValid;
	}
}
