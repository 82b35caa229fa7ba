package com.ibm.tpc.optimizer.framework.io;

/**
 * Holds the information about the different types of IO workload attributes for an application.
 * Also includes the workload growth factor.
 * 
 */
public class AppWorkload extends WorkloadProfileData
{

	/*
	 * growth is workload growth factor.
	 */
	private double growth;

	/**
	 * Creates an instance specifying all values, except those that can be worked out from others.
	 * 
	 * @param strProfileName
	 * @param strProfileDesc
	 * @param dIoRate
	 * @param iAvgXferSize
	 * @param sRandomReadPerc
	 * @param sRandomWritePerc
	 * @param sSeqReadPerc
	 * @param sSeqWritePerc
	 * @param sReadHitPerc
	 * @param sWriteDestagePerc
	 * @param iAvgCacheHoldTime
	 * @param growth
	 */
	public AppWorkload(String strProfileName, String strProfileDesc, double dIoRate,
			int iAvgXferSize, short sRandomReadPerc, short sRandomWritePerc, short sSeqReadPerc,
			short sSeqWritePerc, short sReadHitPerc, short sWriteDestagePerc,
			int iAvgCacheHoldTime, double growth)
	{
		// The one average transfer size is passed as both the read and the write transfer size,
		// and the profile is always marked custom.
		super(strProfileName, strProfileDesc, dIoRate, iAvgXferSize, iAvgXferSize,
				sRandomReadPerc, sRandomWritePerc, sSeqReadPerc, sSeqWritePerc, sReadHitPerc,
				sWriteDestagePerc, iAvgCacheHoldTime, true);
		// Growth is stored as given, with no range check.
		this.growth = growth;
	}

	/**
	 * @return the growth
	 */
	public double getGrowth()
	{
		return growth;
	}

}
