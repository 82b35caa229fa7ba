/*
 * Maps a numeric type code to one of three fixed lists of metric ids and hands that list to
 * callers. The OP_PRF constants run 0 to 10, one for each position in ssVolMetrics.
 */
package com.ibm.tpc.optimizer.framework.io;

public class OptimizerPerformanceMetrics
{

	public static final int OP_PRF_ALL_VOL_READ_IOR = 0;
	public static final int OP_PRF_ALL_VOL_WRITE_IOR = 1;
	public static final int OP_PRF_ALL_VOL_READ_CH_PERC = 2;
	public static final int OP_PRF_ALL_VOL_WRITE_CH_PERC = 3;
	public static final int OP_PRF_ALL_VOL_READ_XFER_SIZE = 4;
	public static final int OP_PRF_ALL_VOL_WRITE_XFER_SIZE = 5;
	public static final int OP_PRF_ALL_VOL_C2D_XFER_RATE = 6;

	public static final int OP_PRF_NRM_VOL_READ_IOR = 7;
	public static final int OP_PRF_SEQ_VOL_READ_IOR = 8;
	public static final int OP_PRF_NRM_VOL_WRITE_IOR = 9;
	public static final int OP_PRF_SEQ_VOL_WRITE_IOR = 10;


	private static int[] ssVolMetrics = { 803, 806, 812, 815, 825, 826, 831, 801, 802, 804, 805 };

	/**
	 * Holds the same first seven ids as ssVolMetrics.
	 */
	private static int[] svcVDiskMetrics = { 803, 806, 812, 815, 825, 826, 831 };


	private static int[] svcMDiskMetrics = { 835, 836, 844, 845, 847, 848 };


	/**
	 * Return the list of metrics to use for the given type.
	 * 
	 * @param type
	 * @return
	 */
	public static int[] getSSMetricList(final int type)
	{
		// Any unmatched type, such as 0 or 3, falls through the empty default and keeps this list.
		int[] retMetrics = ssVolMetrics;

		switch (type) {
			case 1:
				retMetrics = ssVolMetrics;
				break;
			case 2:
				retMetrics = svcVDiskMetrics;
				break;
			case 4:
				retMetrics = svcMDiskMetrics;
				break;
			default:
		}
		// Returns the shared static array itself, so a caller writing into it changes every later
		// result.
		return retMetrics;
	}

}
