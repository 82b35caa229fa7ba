package com.ibm.tpc.perf.vpa.advimpl;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;

/**
 * Performance constants for the DS4000.
 */
public class PerfConstsDS4000 implements PerfConsts
{
	// Default limits for several values:
	//	1. Transfer Size
	//	2. Seq Read Throughput  - in Mbs/sec.
	//	3. Seq Write Throughput  - in Mbs/sec.
	//	4. Random Reads per sec.
	//	5. Ran Writes per sec.
	//  6. Cache Read Hits per sec.
	//  7. Cache Write Hits per sec.
	public static final int UPPER_XFERSIZE = 16384;
	/**
	 * The lower and upper sequential limits share the same values here, so a range check against
	 * them accepts only one value.
	 */
	public static final int UPPER_SEQRD_MBPS = 280;
	public static final int UPPER_SEQWR_MBPS = 180;
	public static final int LOWER_SEQRD_MBPS = 280;
	public static final int LOWER_SEQWR_MBPS = 180;
	public static final int LOWER_RANRD_IOPS = 12500;	
	public static final int LOWER_RANWR_IOPS = 5500;
	public static final int LOWER_RDHIT_IOPS = 50000;	
	public static final int LOWER_WRHIT_IOPS = 17000;
	
	// Host adapter limits
	//	1. Seq Read per HA
	//  2. Seq Write per HA
	public static final int HA_SEQ_R_KBPS = 569;
	public static final int HA_SEQ_W_KBPS = 400;
	public static final int HA_SEQ_R_IOPS = 64000;
	public static final int HA_SEQ_W_IOPS = 35000;

	
	/**
	 * Rank limits in the style of the ESS.  3D array indexed by the
	 * DS4000 rank width group, then by the ESS DDM speed index and 
	 * then to known values: (Seq Rd,Seq Wr,Ran Rd, Ran Wr)
	 */
	public static final int RANK_LIMITS[][][] = {{
			{1325, 119, 2300, 550}, 	// width=3 or 4
			{1325, 119, 2300, 550},
			{1325, 188, 3300, 850}
			},{
			{1325, 119, 2300, 550}, 	// width=6 or 7
			{1325, 288, 1100, 500},
			{1325, 425, 1600, 800}
			},{
			{1325, 119, 2300, 550},
			{1325, 288, 1100, 500},
			{1325, 425, 1600, 800}
			}
	};

	/**
	 * get the DA sequential read MBPS limit
	 * 
	 * @param sRaidLevel RAID level
	 * @return integral value MBPS
	 */
	public final int getDaSeqRdMbps(short sRaidLevel){
		// Every DA limit getter ends in getDaLimit, which always throws, so callers must not ask a
		// DS4000 for DA limits.
		return PerfConstsDS4000.getDaLimit(sRaidLevel, 0);
	}

	/**
	 * get the DA sequential write MBPS limit
	 * @param sRaidLevel RAID level
	 * @return integral value MBPS
	 */
	public final int getDaSeqWrMbps(short sRaidLevel){
		return PerfConstsDS4000.getDaLimit(sRaidLevel, 1);
	}

	/**
	 * get the DA random read IOPS limit
	 * 
	 * @param sRaidLevel RAID level
	 * @return integral value IOPS
	 */
	public final int getDaRanRdIops(short sRaidLevel){
		return PerfConstsDS4000.getDaLimit(sRaidLevel, 2);
	}

	/**
	 * get the DA random write IOPS limit
	 * @param sRaidLevel RAID level
	 * @return integral value IOPS
	 */
	public final int getDaRanWrIops(short sRaidLevel){
		return PerfConstsDS4000.getDaLimit(sRaidLevel, 3);
	}

	/**
	 * get the Rank sequential read MBPS limit
	 * 
	 * @param sRaidType RAID type
	 * @param sRankSize numeric width of a rank (data spindles)
	 * @param iDdmSpeed rpm of the typical drive in the unit
	 * @return integral value MBPS
	 */
	public final int getRankSeqRdMbps(short sRaidType, short sRankSize, int iDdmSpeed){
		return PerfConstsDS4000.getRankLimit(sRaidType, sRankSize, iDdmSpeed, 0);
	}

	/**
	 * get the Rank sequential write MBPS limit
	 * 
	 * @param sRaidType RAID type
	 * @param sRankType numeric width of a rank (data spindles)
	 * @param iDdmSpeed rpm of the typical drive in the unit
	 * @return integral value MBPS
	 */
	public final int getRankSeqWrMbps(short sRaidType, short sRankType, int iDdmSpeed){
		return PerfConstsDS4000.getRankLimit(sRaidType, sRankType, iDdmSpeed, 1);
	}

	/**
	 * get the Rank random read IOPS limit
	 * 
	 * @param sRaidType RAID type
	 * @param sRankType numeric width of a rank (data spindles)
	 * @param iDdmSpeed rpm of the typical drive in the unit
	 * @return integral value IOPS
	 */
	public final int getRankRanRdIops(short sRaidType, short sRankType, int iDdmSpeed){
		return PerfConstsDS4000.getRankLimit(sRaidType, sRankType, iDdmSpeed, 2);
		}

	/**
	 * get the Rank random write IOPS limit
	 * 
	 * @param sRaidType RAID type
	 * @param sRankType numeric width of a rank (data spindles)
	 * @param iDdmSpeed rpm of the typical drive in the unit
	 * @return integral value IOPS
	 */
	public final int getRankRanWrIops(short sRaidType, short sRankType, int iDdmSpeed){
		return PerfConstsDS4000.getRankLimit(sRaidType, sRankType, iDdmSpeed, 3);
	}

	/**
	 * get the requested attribute for this DA type; not supported on the DS4000
	 * @param sRaidLevel RAID level
	 * @param iDataIdx index into the PerfConsts: 0=SeqRdMbps, 1=SeqWrMbps,2=RanRdIops,3=RanWrIops  
	 * @return int amount
	 */
	private static final int getDaLimit(short sRaidLevel, int iDataIdx){
		// Always throws; the return type only satisfies the shared getter signatures.
		throw new IllegalArgumentException("getDaLimit called on DS4000");
	}

	/**
	 * get the requested attribute for this Rank type (RAID over DDMs)
	 * 
	 * @param sRaidType RAID type
	 * @param sRankType numeric width of a rank
	 * @param iDdmSpeed rpm of the typical drive in the unit
	 * @param iDataIdx index into the PerfConsts: 0=SeqRdMbps, 1=SeqWrMbps,2=RanRdIops,3=RanWrIops
	 * @return int amount
	 */
	private static final int getRankLimit(short sRaidType, short sRankType, int iDdmSpeed, int iDataIdx){
		// Only widths 3, 4, 6 and 7 are accepted; any other width throws before the speed lookup
		// runs.
		int iWidthIdx = -1;
		switch ( sRankType ){
		case 3:
			iWidthIdx = 0;
			break;
		case 4:
			iWidthIdx = 0;
			break;

		// Widths 6 and 7 share row 1; row 2 of RANK_LIMITS is never selected by this switch.
		case 6:
			iWidthIdx = 1;
			break;
		case 7:
			iWidthIdx = 1;
			break;
		default: 
			throw new IllegalArgumentException(
				"invalid rank type for DS4000");
		}

		// determine the speed index
		int iSpeedIdx = ConfigHelper.ESS_DDM_SPEEDS.length -1;
		// Walks down from the fastest ESS speed to the first entry not above iDdmSpeed; a speed
		// below every entry still stops at index 0, so the index is never negative.
		while(iSpeedIdx > 0){
			// This assumes ESS_DDM_SPEEDS is sorted ascending and has no more entries than each
			// width group has rows (three here), or the lookup overflows.
			if (iDdmSpeed < ConfigHelper.ESS_DDM_SPEEDS[iSpeedIdx])
				iSpeedIdx--;
			else
				break;
		}
		// iWidthIdx cannot be -1 at this point because the default case throws, so the 0 branch is
		// never taken.
		return (iWidthIdx == -1) ? 0 : 
			PerfConstsDS4000.RANK_LIMITS[iWidthIdx][iSpeedIdx][iDataIdx];
	}
}
