package com.ibm.tpc.perf.stats;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

/**
 * Per-node CPU and memory statistics.
 */
public class PdSmpSonasNodeStats extends PdSonasCoreStats {
	private long lCpuInt;
	private long lCpuCtxtSwitches;
	private long lAvgCpuIdle;
	private long lAvgCpuSystem;
	private long lAvgCpuIOWait;
	private long lAvgCpuUser;
	private long lAvgCpuNice;
	private long lAvgCpuSoftInt;
	private long lAvgCpuHardInt;
	
	private long lAvgMem;
	private long lAvgSwapMem;
	private long lAvgSwapFreeMem;
	private long lAvgFreeMem;
	private long lAvgCacheMem;
	private long lAvgBufMem;
	private long lAvgDirtyMem;
	private long lAvgSwapCacheMem;

    private static final long serialVersionUID = -1683977288474926431L;

	
	public PdSmpSonasNodeStats()
	{
		super();
	}
	
	public PdSmpSonasNodeStats(PerfTimestamp ptsTime, int iIntervalLen,
			ComponentId cidComp, long lCpuInt, long lCpuCtxtSwitches, long lAvgCpuIdle,
			long lAvgCpuSystem, long lAvgCpuIOWait, long lAvgCpuUser,
			long lAvgCpuNice, long lAvgCpuSoftInt, long lAvgCpuHardInt,
			long lAvgMem, long lAvgSwapMem, long lAvgSwapFreeMem,
			long lAvgFreeMem, long lAvgCacheMem, long lAvgBufMem,
			long lAvgDirtyMem, long lAvgSwapCacheMem)
	{
		// Passes -1 for both byte totals because no byte counts are available for a node.
		super(ptsTime, iIntervalLen, cidComp, -1, -1); // We do not have totalBytesRead or totalBytesWritten
		this.lCpuInt = lCpuInt;
		this.lCpuCtxtSwitches = lCpuCtxtSwitches;
		
		this.lAvgCpuIdle = lAvgCpuIdle;
		this.lAvgCpuSystem = lAvgCpuSystem;
		this.lAvgCpuIOWait = lAvgCpuIOWait;
		this.lAvgCpuUser = lAvgCpuUser;
		this.lAvgCpuNice = lAvgCpuNice;
		this.lAvgCpuSoftInt = lAvgCpuSoftInt;
		this.lAvgCpuHardInt = lAvgCpuHardInt;
		
		this.lAvgMem = lAvgMem;
		this.lAvgSwapMem = lAvgSwapMem;
		this.lAvgSwapFreeMem = lAvgSwapFreeMem;
		this.lAvgFreeMem = lAvgFreeMem;
		this.lAvgCacheMem = lAvgCacheMem;
		this.lAvgBufMem = lAvgBufMem;
		this.lAvgDirtyMem = lAvgDirtyMem;
		this.lAvgSwapCacheMem = lAvgSwapCacheMem;
	}

	public PdSmpSonasNodeStats(PdSmpSonasNodeStats pd)
	{
		// Copies the parent state and every CPU and memory field.
		super(pd);
		this.lCpuInt = pd.lCpuInt;
		this.lCpuCtxtSwitches = pd.lCpuCtxtSwitches;
		this.lAvgCpuIdle = pd.lAvgCpuIdle;
		this.lAvgCpuSystem = pd.lAvgCpuSystem;
		this.lAvgCpuIOWait = pd.lAvgCpuIOWait;
		this.lAvgCpuUser = pd.lAvgCpuUser;
		this.lAvgCpuNice = pd.lAvgCpuNice;
		this.lAvgCpuSoftInt = pd.lAvgCpuSoftInt;
		this.lAvgCpuHardInt = pd.lAvgCpuHardInt;
		this.lAvgMem = pd.lAvgMem;
		this.lAvgSwapMem = pd.lAvgSwapMem;
		this.lAvgSwapFreeMem = pd.lAvgSwapFreeMem;
		this.lAvgFreeMem = pd.lAvgFreeMem;
		this.lAvgCacheMem = pd.lAvgCacheMem;
		this.lAvgBufMem = pd.lAvgBufMem;
		this.lAvgDirtyMem = pd.lAvgDirtyMem;
		this.lAvgSwapCacheMem = pd.lAvgSwapCacheMem;
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdBspStatsData#isIdentical(java.lang.Object)
	 */
	@Override
	public boolean isIdentical(Object pdObj) {
		// Identity depends only on component, time and interval length; CPU and memory values are
		// ignored.
		return (pdObj instanceof PdSmpSonasNodeStats && 
				((PdSmpSonasNodeStats) pdObj).getCompId().equals(this.getCompId()) &&
				((PdSmpSonasNodeStats) pdObj).getTime().equals(this.getTime()) &&
				((PdSmpSonasNodeStats) pdObj).getIntervalLen() == this.getIntervalLen());
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isEmpty()
	 */
	@Override
	public boolean isEmpty() {
		// Adds no test of its own, so a sample with only CPU or memory values can still count as
		// empty.
		return super.isEmpty();
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.perf.stats.PdPerfStatsData#isValid(com.ibm.tpc.perf.stats.PdPerfStatsData)
	 */
	@Override
	public boolean isValid(PdPerfStatsData pdRef) {
		// Applies only the parent checks; CPU and memory values are not compared.
		return super.isValid(pdRef);
	}

	/**
	 * @return the lCpuInt
	 */
	public long getlCpuInt() {
		return lCpuInt;
	}

	/**
	 * @param lCpuInt the lCpuInt to set
	 */
	public void setlCpuInt(long lCpuInt) {
		this.lCpuInt = lCpuInt;
	}

	/**
	 * @return the lCpuCtxtSwitches
	 */
	public long getlCpuCtxtSwitches() {
		return lCpuCtxtSwitches;
	}

	/**
	 * @param lCpuCtxtSwitches the lCpuCtxtSwitches to set
	 */
	public void setlCpuCtxtSwitches(long lCpuCtxtSwitches) {
		this.lCpuCtxtSwitches = lCpuCtxtSwitches;
	}

	/**
	 * @return the lAvgCpuIdle
	 */
	public long getlAvgCpuIdle() {
		return lAvgCpuIdle;
	}

	/**
	 * @param lAvgCpuIdle the lAvgCpuIdle to set
	 */
	public void setlAvgCpuIdle(long lAvgCpuIdle) {
		this.lAvgCpuIdle = lAvgCpuIdle;
	}

	/**
	 * @return the lAvgCpuSystem
	 */
	public long getlAvgCpuSystem() {
		return lAvgCpuSystem;
	}

	/**
	 * @param lAvgCpuSystem the lAvgCpuSystem to set
	 */
	public void setlAvgCpuSystem(long lAvgCpuSystem) {
		this.lAvgCpuSystem = lAvgCpuSystem;
	}

	/**
	 * @return the lAvgCpuIOWait
	 */
	public long getlAvgCpuIOWait() {
		return lAvgCpuIOWait;
	}

	/**
	 * @param lAvgCpuIOWait the lAvgCpuIOWait to set
	 */
	public void setlAvgCpuIOWait(long lAvgCpuIOWait) {
		this.lAvgCpuIOWait = lAvgCpuIOWait;
	}

	/**
	 * @return the lAvgCpuUser
	 */
	public long getlAvgCpuUser() {
		return lAvgCpuUser;
	}

	/**
	 * @param lAvgCpuUser the lAvgCpuUser to set
	 */
	public void setlAvgCpuUser(long lAvgCpuUser) {
		this.lAvgCpuUser = lAvgCpuUser;
	}

	/**
	 * @return the lAvgCpuNice
	 */
	public long getlAvgCpuNice() {
		return lAvgCpuNice;
	}

	/**
	 * @param lAvgCpuNice the lAvgCpuNice to set
	 */
	public void setlAvgCpuNice(long lAvgCpuNice) {
		this.lAvgCpuNice = lAvgCpuNice;
	}

	/**
	 * @return the lAvgCpuSoftInt
	 */
	public long getlAvgCpuSoftInt() {
		return lAvgCpuSoftInt;
	}

	/**
	 * @param lAvgCpuSoftInt the lAvgCpuSoftInt to set
	 */
	public void setlAvgCpuSoftInt(long lAvgCpuSoftInt) {
		this.lAvgCpuSoftInt = lAvgCpuSoftInt;
	}

	/**
	 * @return the lAvgCpuHardInt
	 */
	public long getlAvgCpuHardInt() {
		return lAvgCpuHardInt;
	}

	/**
	 * @param lAvgCpuHardInt the lAvgCpuHardInt to set
	 */
	public void setlAvgCpuHardInt(long lAvgCpuHardInt) {
		this.lAvgCpuHardInt = lAvgCpuHardInt;
	}

	/**
	 * @return the lAvgMem
	 */
	public long getlAvgMem() {
		return lAvgMem;
	}

	/**
	 * @param lAvgMem the lAvgMem to set
	 */
	public void setlAvgMem(long lAvgMem) {
		this.lAvgMem = lAvgMem;
	}

	/**
	 * @return the lAvgSwapMem
	 */
	public long getlAvgSwapMem() {
		return lAvgSwapMem;
	}

	/**
	 * @param lAvgSwapMem the lAvgSwapMem to set
	 */
	public void setlAvgSwapMem(long lAvgSwapMem) {
		this.lAvgSwapMem = lAvgSwapMem;
	}

	/**
	 * @return the lAvgSwapFreeMem
	 */
	public long getlAvgSwapFreeMem() {
		return lAvgSwapFreeMem;
	}

	/**
	 * @param lAvgSwapFreeMem the lAvgSwapFreeMem to set
	 */
	public void setlAvgSwapFreeMem(long lAvgSwapFreeMem) {
		this.lAvgSwapFreeMem = lAvgSwapFreeMem;
	}

	/**
	 * @return the lAvgFreeMem
	 */
	public long getlAvgFreeMem() {
		return lAvgFreeMem;
	}

	/**
	 * @param lAvgFreeMem the lAvgFreeMem to set
	 */
	public void setlAvgFreeMem(long lAvgFreeMem) {
		this.lAvgFreeMem = lAvgFreeMem;
	}

	/**
	 * @return the lAvgCacheMem
	 */
	public long getlAvgCacheMem() {
		return lAvgCacheMem;
	}

	/**
	 * @param lAvgCacheMem the lAvgCacheMem to set
	 */
	public void setlAvgCacheMem(long lAvgCacheMem) {
		this.lAvgCacheMem = lAvgCacheMem;
	}

	/**
	 * @return the lAvgBufMem
	 */
	public long getlAvgBufMem() {
		return lAvgBufMem;
	}

	/**
	 * @param lAvgBufMem the lAvgBufMem to set
	 */
	public void setlAvgBufMem(long lAvgBufMem) {
		this.lAvgBufMem = lAvgBufMem;
	}

	/**
	 * @return the lAvgDirtyMem
	 */
	public long getlAvgDirtyMem() {
		return lAvgDirtyMem;
	}

	/**
	 * @param lAvgDirtyMem the lAvgDirtyMem to set
	 */
	public void setlAvgDirtyMem(long lAvgDirtyMem) {
		this.lAvgDirtyMem = lAvgDirtyMem;
	}

	/**
	 * @return the lAvgSwapCacheMem
	 */
	public long getlAvgSwapCacheMem() {
		return lAvgSwapCacheMem;
	}

	/**
	 * @param lAvgSwapCacheMem the lAvgSwapCacheMem to set
	 */
	public void setlAvgSwapCacheMem(long lAvgSwapCacheMem) {
		this.lAvgSwapCacheMem = lAvgSwapCacheMem;
	}
}
