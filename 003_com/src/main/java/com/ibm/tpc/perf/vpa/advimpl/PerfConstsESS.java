package com.ibm.tpc.perf.vpa.advimpl;

import com.ibm.tpc.perf.vpa.data.ConfigHelper;

/**
 * Performance constants for the ESS.
 */
public class PerfConstsESS implements PerfConsts
{
	// Sequential stage size per disk (head)
	public static final double SEQ_STAGE_SZ = 0.064; 

	/**
	 * average ESS CPU cycles of 'SMP overhead' and NVS overhead per operation type
	 */
	public static final int SMP_OVRHD_READHIT = 66;   
	/**
	 * These are the average CPU cycles per operation of each kind, as described above.
	 */
	public static final int SMP_OVRHD_WRITEHIT = 76;   
	public static final int SMP_OVRHD_PRESTAGE = 403;   
	public static final int SMP_OVRHD_DESTAGE = 366;   
	public static final int NVS_OVRHD_WRITEHIT = 240;   
	public static final int NVS_OVRHD_DESTAGE = 105;   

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

	/**
	 * DA limits indexed by RAID level row (0 = RAID level 0, 1 = RAID level 4,
	 * 2 = RAID level 5) to known values: (Seq Rd,Seq Wr,Ran Rd, Ran Wr)
	 */
	public static final int DA_LIMITS[][] = { 
		{ 30, 30, 3000, 2000 },   // DA has 30MBPS for seq read and write, 3000 random rd, and 2000 random wr IOPS
		{ 70, 70, 5000, 1500 },   // DA has 70MBPS for seq read and write, and 5000 random rd, and 1500 random wr IOPS
		{ 70, 70, 7500, 3000 }    // DA has 70MBPS for seq read and write, and 7500 random rd, and 3000 random wr IOPS
	};
	
	/**
	 * Rank limits in the style of the ESS.  3D array indexed by rank
	 * width group, then by the ESS DDM speed index and then to known
	 * values: (Seq Rd,Seq Wr,Ran Rd, Ran Wr)
	 */
	public static final int RANK_LIMITS[][][] = {{
			{ 23, 13, 720, 307 },  // width = 1
			{ 24, 14, 1000, 427 },
			{ 24, 14, 1500, 640 }
			},{
			{ 45, 25, 720, 307 },  // width = 3
			{ 48, 28, 1000, 427 },
			{ 48, 28, 1500, 640 }
			},{
			{ 45, 25, 864, 365 },  // width = 4
			{ 48, 28, 1200, 507 },
			{ 48, 28, 1800, 760 }
			},{
			{ 36, 35, 720, 144 },  // width = 6
			{ 40, 40, 1000, 200 },
			{ 44, 43, 1500, 300 }
			},{
			{ 36, 35, 720, 144 },  // width = 7
			{ 40, 40, 1000, 200 },
			{ 44, 43, 1500, 300 }
			}
		};

	
	/**
	 * get the DA sequential read MBPS limit
	 * 
	 * @param sRaidLevel RAID level
	 * @return integral value MBPS
	 */
	public final int getDaSeqRdMbps(short sRaidLevel){
		// Unlike the DS models, the ESS returns table values for RAID levels 0, 4 and 5 and 0 for
		// any other level.
		return getDaLimit(sRaidLevel, 0);
	}

	/**
	 * get the DA sequential write MBPS limit
	 * @param sRaidLevel RAID level
	 * @return integral value MBPS
	 */
	public final int getDaSeqWrMbps(short sRaidLevel){
		return getDaLimit(sRaidLevel, 1);
	}

	/**
	 * get the DA random read IOPS limit
	 * 
	 * @param sRaidLevel RAID level
	 * @return integral value IOPS
	 */
	public final int getDaRanRdIops(short sRaidLevel){
		return getDaLimit(sRaidLevel, 2);
	}

	/**
	 * get the DA random write IOPS limit
	 * @param sRaidLevel RAID level
	 * @return integral value IOPS
	 */
	public final int getDaRanWrIops(short sRaidLevel){
		return getDaLimit(sRaidLevel, 3);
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
		return getRankLimit(sRaidType, sRankSize, iDdmSpeed, 0);
	}

	/**
	 * get the Rank sequential write MBPS limit
	 * 
	 * @param sRaidType RAID type
	 * @param sRankSize numeric width of a rank (data spindles)
	 * @param iDdmSpeed rpm of the typical drive in the unit
	 * @return integral value MBPS
	 */
	public final int getRankSeqWrMbps(short sRaidType, short sRankSize, int iDdmSpeed){
		return getRankLimit(sRaidType, sRankSize, iDdmSpeed, 1);
	}

	/**
	 * get the Rank random read IOPS limit
	 * 
	 * @param sRaidType RAID type
	 * @param sRankSize numeric width of a rank (data spindles)
	 * @param iDdmSpeed rpm of the typical drive in the unit
	 * @return integral value IOPS
	 */
	public final int getRankRanRdIops(short sRaidType, short sRankSize, int iDdmSpeed){
		return getRankLimit(sRaidType, sRankSize, iDdmSpeed, 2);
		}

	/**
	 * get the Rank random write IOPS limit
	 * 
	 * @param sRaidType RAID type
	 * @param sRankSize numeric width of a rank (data spindles)
	 * @param iDdmSpeed rpm of the typical drive in the unit
	 * @return integral value IOPS
	 */
	public final int getRankRanWrIops(short sRaidType, short sRankSize, int iDdmSpeed){
		return getRankLimit(sRaidType, sRankSize, iDdmSpeed, 3);
	}

	/**
	 * get the requested attribute for this DA type
	 * @param sRaidLevel RAID level
	 * @param iDataIdx index into the PerfConsts: 0=SeqRdMbps, 1=SeqWrMbps,2=RanRdIops,3=RanWrIops  
	 * @return int amount, 0 for unknown RAID levels
	 */
	private static final int getDaLimit(short sRaidLevel, int iDataIdx){
		// Stays 0 for RAID levels other than 0, 4 and 5. An iDataIdx outside 0 to 3 still throws
		// ArrayIndexOutOfBoundsException.
		int iRtn = 0;
		switch (sRaidLevel){
		case 0:
			// RAID levels 0, 4 and 5 map to rows 0, 1 and 2, so row numbers do not match the level
			// numbers.
			iRtn = PerfConstsESS.DA_LIMITS[0][iDataIdx];
			break;
		case 4:
			iRtn = PerfConstsESS.DA_LIMITS[1][iDataIdx];
			break;
		case 5:
			iRtn = PerfConstsESS.DA_LIMITS[2][iDataIdx];
			break;
		default:
			break;
		}
		return iRtn;
	}

	/**
	 * get the requested attribute for this Rank type
	 * 
	 * @param sRaidType RAID type
	 * @param sRankSize numeric width of a rank
	 * @param iDdmSpeed rpm of the typical drive in the unit
	 * @param iDataIdx index into the PerfConsts: 0=SeqRdMbps, 1=SeqWrMbps,2=RanRdIops,3=RanWrIops
	 * @return int amount, 0 for unknown rank widths
	 */
	private static final int getRankLimit(short sRaidType, short sRankSize, int iDdmSpeed, int iDataIdx){
		// Widths 1, 3, 4, 6 and 7 map to rows 0 to 4 in that order; widths 2 and 5, and any other
		// width, stay at -1 and give 0.
		int iWidthIdx = -1;
		switch ( sRankSize){
		case 1:
			iWidthIdx = 0;
			break;
		case 3:
			iWidthIdx = 1;
			break;
		case 4:
			iWidthIdx = 2;
			break;
		case 6:
			iWidthIdx = 3;
			break;
		case 7:
			iWidthIdx = 4;
			break;
		}
		// determine the speed index
		int iSpeedIdx = ConfigHelper.ESS_DDM_SPEEDS.length -1;
		// Walks down from the fastest ESS speed to the first entry not above iDdmSpeed, stopping
		// at index 0; needs ESS_DDM_SPEEDS sorted ascending with at most three entries.
		while(iSpeedIdx > 0){
			if (iDdmSpeed < ConfigHelper.ESS_DDM_SPEEDS[iSpeedIdx])
				iSpeedIdx--;
			else
				break;
		}
		// Width and speed lookups happen first, but an unknown width still returns 0 without
		// reading the table.
		return (iWidthIdx == -1) ? 0 : 
			PerfConstsESS.RANK_LIMITS[iWidthIdx][iSpeedIdx][iDataIdx];
	}
}
