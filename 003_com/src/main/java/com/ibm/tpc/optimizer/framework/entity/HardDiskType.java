/*
 * Picks, for each requested disk size and speed, a drive type from a fixed per-instance table,
 * using only the types that the storage controller family supports. getHDDIndex calls
 * getHardDiskSSGrpType to turn the controller's name, model and CU type into one group bit. It
 * then calls getSortedHDDIndexForSSGrp to keep the table rows carrying that bit, ordered by speed
 * and then capacity through sortHDDSpeedCapArray. Each request is then matched against that
 * ordered list with compare and RPM_TOLERANCE. Results are table positions, and the accessors turn
 * positions or the 1-based hddindex values into names.
 */
package com.ibm.tpc.optimizer.framework.entity;

import java.util.Iterator;
import java.util.Vector;

public class HardDiskType {

	/**
	 * Name of the table row at position 24; getHDS falls back to it when no row has the requested
	 * hddindex.
	 */
	private final String DEFAULT_HDD_TYPE="CONTROL_HDD_TYPE_146_CH_15";
	/**
	 * hddindex value of the default row (146(15K), 15000 rpm); it is one more than its array
	 * position.
	 */
	public static final short DEFAULT_HDD_TYPE_I=25;
	/**
	 * Array position of the default row; getHDDIndex returns it when the request list is empty or
	 * no group row is chosen.
	 */
	public static final short DEFAULT_HDD_TYPE_INDEX=24;
	
	/**
	 * A zero group selects no table row, because getSortedHDDIndexForSSGrp keeps a row only when
	 * the bitwise AND is greater than zero.
	 */
	private static final int HDD_SS_GRP_UNKNOWN = 0;
	/**
	 * Each group is a distinct power of two, matched against a row's lSupportedSS bitmask; a row
	 * value such as 6144 (4096 + 2048) belongs to both the DS8800 and Storwize groups.
	 */
	private static final int HDD_SS_GRP_DS6000 = 1;
	private static final int HDD_SS_GRP_DS8100_DS8300 = 2;
	private static final int HDD_SS_GRP_DS8700 = 4;
	private static final int HDD_SS_GRP_DS4300_DS4400_DS4300_TURBO = 8;
	private static final int HDD_SS_GRP_DS4500_DS4700_DS4800 = 16;
	private static final int HDD_SS_GRP_DS4800_MOD80 = 32;
	private static final int HDD_SS_GRP_DS5000 = 64;
	private static final int HDD_SS_GRP_ESS = 128;
	private static final int HDD_SS_GRP_XIV = 256;
	private static final int HDD_SS_GRP_SVC = 512;
	private static final int HDD_SS_GRP_SVC_ADV = 1024;
	private static final int HDD_SS_GRP_STORWIZE = 2048;
	private static final int HDD_SS_GRP_DS8800 = 4096;
	private static final int HDD_SS_GRP_XIV_R3 = 8192;
	
 
	/**
	 * Two speeds count as equal in compare when they differ by at most this many rpm, so 7000 and
	 * 7200 match but 6999 and 7200 do not.
	 */
	public static final int RPM_TOLERANCE = 200;
	
	/**
	 * Following array is an instance array of class HardDiskConfig which each of which represents one hdd 
	 */
	private final HardDiskConfig[] hddCfg = {
	    		new HardDiskConfig("CONTROL_HDD_TYPE_9_1_SA","9",7200,9,(short)1,"sata",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_18_2_MA","18",7200,18,(short)2,"sata",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_4_5_SC","4.5",7200,5,(short)3,"sata",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_9_1_SC","9SC",7200,9,(short)4,"sata",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_9_1_MK","9MA",10000,9,(short)5,"scsi",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_18_2_HA","18HA",10000,19,(short)6,"scsi",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_36_SW","36SW",7200,37,(short)7,"sata",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_9_1_TH","9TH",10000,9,(short)8,"scsi",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_18_2_ST","18ST",10000,19,(short)9,"scsi",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_36_MN","36MA",10000,37,(short)10,"scsi",152L),
				new HardDiskConfig("CONTROL_HDD_TYPE_18_PR","18PI",15000,19,(short)11,"scsi",152L),
				new HardDiskConfig("CONTROL_HDD_TYPE_36_PR","36PI",15000,37,(short)12,"scsi",184L),
				new HardDiskConfig("CONTROL_HDD_TYPE_9_1_DS","9DI",10000,9,(short)13,"scsi",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_18_2_DS","18DI",10000,19,(short)14,"scsi",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_36_DS","36DI",10000,37,(short)15,"scsi",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_9_DS2","9DISCOVERY2",10000,9,(short)16,"scsi",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_73_DS2","73DISCOVERY2",10000,74,(short)17,"scsi",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_73_PR","73PI",15000,74,(short)18,"scsi",128L),
				new HardDiskConfig("CONTROL_HDD_TYPE_73_CH ","73CH",10000,74,(short)19,"scsi",190L),
				new HardDiskConfig("CONTROL_HDD_TYPE_146_DAY","146",10000,147,(short)20,"scsi",191L),
				new HardDiskConfig("CONTROL_HDD_TYPE_73_CH_15","73(15k)",15000,74,(short)21,"scsi",191L),
				new HardDiskConfig("CONTROL_HDD_TYPE_300_INDY","300",10000,300,(short)22,"scsi",191L),
				new HardDiskConfig("CONTROL_HDD_TYPE_36_DUMMY","36DUM",10000,36,(short)23,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_250_SATA","250SA",7200,250,(short)24,"sata",128),
				new HardDiskConfig("CONTROL_HDD_TYPE_146_CH_15","146(15K)",15000,147,(short)25,"scsi",255),				// default hdd type
				new HardDiskConfig("CONTROL_HDD_TYPE_500_NL","",7200,500,(short)26,"sata",3),
				new HardDiskConfig("CONTROL_HDD_TYPE_300_CH_15","",15000,300,(short)27,"scsi",127),
				new HardDiskConfig("CONTROL_HDD_TYPE_250_BA_SATA","",7200,251,(short)28,"sata",48),
				new HardDiskConfig("CONTROL_HDD_TYPE_400_BA_SATA","",7200,401,(short)29,"sata",48),
				new HardDiskConfig("CONTROL_HDD_TYPE_500_BA_SATA","",7200,501,(short)30,"sata",48),
				new HardDiskConfig("CONTROL_HDD_TYPE_750_BA_SATA","",7200,751,(short)31,"sata",112),
				new HardDiskConfig("CONTROL_HDD_TYPE_36_TESTCH_15","",15000,37,(short)32,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_1TB_MO_SATA","",7200,1024,(short)33,"sata",112),
				new HardDiskConfig("CONTROL_HDD_TYPE_450_HU_15","",15000,450,(short)34,"scsi",126),
				new HardDiskConfig("CONTROL_HDD_TYPE_1TB_GEM_SATA","",7200,1024,(short)35,"sata",262),
				new HardDiskConfig("CONTROL_HDD_TYPE_73_ZS_SSD","",65000,73,(short)36,"ssd",1030),
				new HardDiskConfig("CONTROL_HDD_TYPE_146_ZS_SSD","",65000,146,(short)37,"ssd",1030),
				new HardDiskConfig("CONTROL_HDD_TYPE_2TB_HDS_SATA","",7200,2048,(short)38,"sata",256),
				new HardDiskConfig("CONTROL_HDD_TYPE_600_HU_15","",15000,600,(short)39,"scsi",68),
				new HardDiskConfig("CONTROL_HDD_TYPE_2TB_GEM_SATA","",7200,2048,(short)40,"sata",68),
				new HardDiskConfig("CONTROL_HDD_TYPE_600_ZS_SSD","",65000,600,(short)41,"ssd",4),
				new HardDiskConfig("CONTROL_HDD_TYPE_146_CH_15_ENC","",15000, 146,(short)42,"sata",4),
				new HardDiskConfig("CONTROL_HDD_TYPE_300_CH_15_ENC","",15000, 300,(short)43,"sata",4),
				new HardDiskConfig("CONTROL_HDD_TYPE_450_HU_15_ENC","",15000,450,(short)44,"sata",4),
				new HardDiskConfig("CONTROL_HDD_TYPE_600_HU_15_ENC","",15000,600,(short)45,"sata",4),
				new HardDiskConfig("CONTROL_HDD_TYPE_400_HK_SSD","",65000,400,(short)46,"ssd",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_300_FF_10","",10000,300,(short)47,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_450_FS_10","",10000,450,(short)48,"scsi",6144),
				new HardDiskConfig("CONTROL_HDD_TYPE_600_FS_10","",10000,600,(short)49,"scsi",6208),
				new HardDiskConfig("CONTROL_HDD_TYPE_300_EA_15","",15000,300,(short)50,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_450_EA_15","",15000,450,(short)51,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_600_EA_15","",15000,600,(short)52,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_1TB_MU_NL","",7200,1024,(short)53,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_2TB_MU_NL","",7200,2048,(short)54,"scsi",2048),
                new HardDiskConfig("CONTROL_HDD_TYPE_300_HK_SSD","",65000,300,(short)55,"ssd",4096),
                new HardDiskConfig("CONTROL_HDD_TYPE_73_HN_15","",15000,73,(short)56,"scsi",0),
                new HardDiskConfig("CONTROL_HDD_TYPE_146_HN_15","",15000,146,(short)57,"scsi",4096),
                new HardDiskConfig("CONTROL_HDD_TYPE_300_ZS_SSD","",65000,300,(short)58,"ssd",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_300_HN2_15","",15000,300,(short)59,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_146_HN2_15","",15000,146,(short)60,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_450_CB_10","",10000,450,(short)61,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_600_CB_10","",10000,600,(short)62,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_2TB_CN_NL","",7200,2048,(short)63,"scsi",8192),
				new HardDiskConfig("CONTROL_HDD_TYPE_500_CN_7200","",7200,500,(short)64,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_1TB_CN_7200","",7200,1024,(short)65,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_300_YJ_15","",15000,300,(short)66,"scsi",6144),
				new HardDiskConfig("CONTROL_HDD_TYPE_200_US_SSD","",65000,200,(short)67,"ssd",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_400_US_SSD","",65000,400,(short)68,"ssd",6144),
				new HardDiskConfig("CONTROL_HDD_TYPE_900_CP_10","",10000,900,(short)69,"scsi",4096),
				new HardDiskConfig("CONTROL_HDD_TYPE_3TB_CN_7200","",7200,3072,(short)70,"scsi",14336),
				new HardDiskConfig("CONTROL_HDD_TYPE_900_CB_10","",10000,900,(short)71,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_300_CP_10","",10000,300,(short)72,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_600_CP_10","",10000,600,(short)73,"scsi",0),
				new HardDiskConfig("CONTROL_HDD_TYPE_300_CB2_10","",10000,300,(short)74,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_600_CB2_10","",10000,600,(short)75,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_146_YJ_15","",15000,146,(short)76,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_1200_CB_10","",10000,1200,(short)77,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_4TB_MG_7200","",7200, 4096,(short)78,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_400_AR2_SSD","",65000,400,(short)79,"ssd",4096),
				new HardDiskConfig("CONTROL_HDD_TYPE_800_SO_SSD","",65000,800,(short)80,"ssd",2048),
                new HardDiskConfig("CONTROL_HDD_TYPE_2TB_MG_7200","",7200,2048,(short)81,"scsi",2048),
                new HardDiskConfig("CONTROL_HDD_TYPE_3TB_MG_7200","",7200,3072,(short)82,"scsi",2048),
				new HardDiskConfig("CONTROL_HDD_TYPE_MIXED","MIX",Integer.MAX_VALUE,Integer.MAX_VALUE,(short)83,"??",128),
	}; 

	/**
	 * Returns null for a negative position or one past the end of the table.
	 */
	public String getHddName(int type) // Given the array position of the disk, will return its name.
	{
		if (type >= 0 && type < hddCfg.length) {
			return hddCfg[type].name;
		}
		return null;
	}

	/**
	 * Many later rows carry an empty ESS name, so a non-null empty string is a normal result.
	 */
	public String getHddESSName(int type) // Given the array position of the disk, will return its ESS name.
	{
		if (type >= 0 && type < hddCfg.length) {
			return hddCfg[type].strESSName;
		}
		return null;
	}

	/**
	 * Linear scan by the 1-based hddindex rather than by array position; returns the first match,
	 * or null when no row has that index.
	 */
	public String getHddNameFromIndex(int iHddIndex)
	{
		for (int i = 0; i < hddCfg.length; i++) {
			if (hddCfg[i].hddindex == iHddIndex) {
				return hddCfg[i].name;
			}
		}
		return null;
	}
	
	/**
	 * Same scan as getHddNameFromIndex, returning the ESS name instead; null when no row has that
	 * index.
	 */
	public String getHddESSNameFromIndex(int iHddIndex)
	{
		for (int i = 0; i < hddCfg.length; i++) {
			if (hddCfg[i].hddindex == iHddIndex) {
				return hddCfg[i].strESSName;
			}
		}
		return null;
	}

	/**
	 * Each Vector element is a long[] holding capacity at [0] and rpm at [1]; the result holds one
	 * table position per element, in the same order. With an UNKNOWN controller the group list is
	 * empty, so every element gets DEFAULT_HDD_TYPE_INDEX.
	 */
	public short[] getHDDIndex (Vector hddArr, ControllerType controllerType)
	{
		// should search for controller's hdd speed group first, and sort speed group's hdd arrays by capacity. 
	
		short sHDD_SS_GrpType = getHardDiskSSGrpType(controllerType);
		// The group is looked up before the empty-list check, so controllerType must be non-null
		// even when hddArr is empty.
		short[] sHDDIndexSSGrp = getSortedHDDIndexForSSGrp(sHDD_SS_GrpType);
		
		// An empty request still yields a one-element array holding the default position.
		if (hddArr.size() == 0)
		{
			short[] indexArr = new short[1];
			indexArr[0] = DEFAULT_HDD_TYPE_INDEX;
			return indexArr;
		}
		
		Iterator iter = hddArr.iterator();
		
		int hddCap=0;
		int hddRpm =0;

		short[] indexArr = new short[hddArr.size()];
		
		for (int index=0; index<hddArr.size(); index++)  
		{
			// Both values are cast to int, so a capacity or rpm above Integer.MAX_VALUE wraps.
			long[] hddval = (long[])iter.next();
			hddCap = (int)hddval[0];
			hddRpm = (int)hddval[1];
			// This default stays when the sorted group list is empty and the loop body never runs.
			int hddType=DEFAULT_HDD_TYPE_INDEX;

			//Search the hddCfg array for the closest "cap" & "speed" value for current request array.
			int iStartRPMIndex = 0;
			for (int i=0;i<sHDDIndexSSGrp.length; i++)
			{
				// The list is ordered by rpm and then by capacity, so the first row of matching
				// speed whose capacity is equal or larger is the smallest one that fits.
				if ((hddCfg[sHDDIndexSSGrp[i]].hddcap==hddCap) && compare(hddRpm,hddCfg[sHDDIndexSSGrp[i]].hddrpm,RPM_TOLERANCE)==0)
				{
					hddType = sHDDIndexSSGrp[i];
					break;
				}
				else if ((hddCfg[sHDDIndexSSGrp[i]].hddcap>hddCap) && (compare(hddRpm,hddCfg[sHDDIndexSSGrp[i]].hddrpm,RPM_TOLERANCE)==0))
				{
					// Example for DS8800, whose sorted list is 3072@7200, 450/600/900@10000,
					// 146/300@15000, 300/400/400@65000: request 500 GB at 10000 rpm skips the
					// first two rows and picks 600@10000 here.
					hddType = sHDDIndexSSGrp[i];
					break;
				}
				else if ((compare(hddRpm,hddCfg[sHDDIndexSSGrp[i]].hddrpm,RPM_TOLERANCE)>=0)
						&& (i!=sHDDIndexSSGrp.length-1))
				{
					// Remembers where the current speed band starts, so the fallback search below
					// only looks at rows with the request's speed.
					if ((i>0) && (compare(hddCfg[sHDDIndexSSGrp[i-1]].hddrpm,hddCfg[sHDDIndexSSGrp[i]].hddrpm,RPM_TOLERANCE) != 0))
					{
						iStartRPMIndex = i;
					}
					continue;
				}
				else
				{
					// Reached when the current row is faster than the request, or when it is the
					// last row; either way the matching speed band ends here.
					int j=0;
					int iEndRPMIndex = i-1;
					//the rpm of last disk should not be the same
					if (compare(hddRpm,hddCfg[sHDDIndexSSGrp[i]].hddrpm,RPM_TOLERANCE)>=0)
					{
						// When the last row's speed is equal to or below the request, that row is
						// part of the band being searched.
						iEndRPMIndex = i;
					}
					// Picks the first row in the band with enough capacity.
					for (j=iStartRPMIndex; j<=iEndRPMIndex ;j++)
					{
						if (hddCfg[sHDDIndexSSGrp[j]].hddcap>=hddCap )
						{
							hddType = sHDDIndexSSGrp[j];
							break;
						}
					}
					// No row in the band is large enough. For DS8800, request 1000 GB at 10000 rpm
					// reaches here at i=4 with a band from 1 to 3.
					if (j>iEndRPMIndex)
					{
						// The very first group row is already faster than the request, so the
						// slowest, smallest row is taken.
						if (i==0)
						{
							hddType = sHDDIndexSSGrp[i];
							break;
						}

						hddType = sHDDIndexSSGrp[0];	//initialize to be the first (slowest, smallest) hdd type of the sorted group
						int k=i-2;			
						//initial k value for case: hddRpm > all disks' hddRpm
						if (compare(hddRpm,hddCfg[sHDDIndexSSGrp[i]].hddrpm,RPM_TOLERANCE)==0)
						{
							// When the request's speed matches row i, the backward walk starts at
							// i itself, since k+1 then equals i.
							k=i-1;
						}
						// Walks backwards and picks row k+1 when the speed steps up between k and
						// k+1 or the capacity test holds. In the 1000 GB example, k=2 finds
						// 900<1000 and picks 900@10000, the largest row of that speed.
						for (; k>=0 ;k--)
						{
							if (compare(hddCfg[sHDDIndexSSGrp[k]].hddrpm,hddCfg[sHDDIndexSSGrp[k+1]].hddrpm,RPM_TOLERANCE) < 0)
							{
								hddType = sHDDIndexSSGrp[k+1]; 
								break;
							}
							
							// Holds when k+1 is the first row large enough, or when k+1 is itself
							// too small.
							if ((hddCfg[sHDDIndexSSGrp[k+1]].hddcap>=hddCap && (hddCfg[sHDDIndexSSGrp[k]].hddcap<hddCap))
									|| (hddCfg[sHDDIndexSSGrp[k+1]].hddcap<hddCap))
							{
								hddType = sHDDIndexSSGrp[k+1]; 
								break;	
							}
						}
					}
					// Any row reaching the else branch ends the scan for this request, whether or
					// not a row was chosen.
					break;
				}
			}
		
			// Stores an array position into the table, not the 1-based hddindex.
			indexArr[index] = (short) hddType;
		}
		
		return indexArr;
	}
	
	/**
	 * Collects the positions of the rows whose bitmask shares a bit with the group, in table
	 * order, then returns them ordered by speed and capacity.
	 */
	short[] getSortedHDDIndexForSSGrp (short sHDD_SS_GrpType)
	{
		Vector vctHDDIndexSortedForSSGrp = new Vector();
		for (int i=0; i<hddCfg.length; i++)
		{
			// The long bitmask is ANDed with the widened short group value; every group bit up to
			// 8192 fits in a short.
			if((hddCfg[i].getSupportedSS() & sHDD_SS_GrpType) > 0)
			{
				vctHDDIndexSortedForSSGrp.add(new Short((short)i));
			}
		}
		
		short[] sHDDIndexSortedForSSGrp = new short[vctHDDIndexSortedForSSGrp.size()];
		for (int i=0; i<vctHDDIndexSortedForSSGrp.size(); i++)
		{
			sHDDIndexSortedForSSGrp[i] = ((Short)vctHDDIndexSortedForSSGrp.elementAt(i)).shortValue();
		}
		
		// The array built here is sorted in place and returned.
		return sortHDDSpeedCapArray(sHDDIndexSortedForSSGrp);
	}
	
	/**
	 * In-place exchange sort, O(n²), ascending by rpm and then by capacity; returns the same array
	 * it was given. Rows that are equal in both keys keep no guaranteed order.
	 */
	short[] sortHDDSpeedCapArray (short[] sHDDIndexSSGrp)
	{
		for (int i=0; i<sHDDIndexSSGrp.length-1; i++)
		{
			for (int j=i+1; j<sHDDIndexSSGrp.length; j++)
			{
				// Swaps whenever row i is faster than row j, or has the same speed and a larger
				// capacity.
				if ((hddCfg[sHDDIndexSSGrp[i]].hddrpm>hddCfg[sHDDIndexSSGrp[j]].hddrpm) 
						|| ((hddCfg[sHDDIndexSSGrp[i]].hddrpm==hddCfg[sHDDIndexSSGrp[j]].hddrpm) && (hddCfg[sHDDIndexSSGrp[i]].hddcap>hddCfg[sHDDIndexSSGrp[j]].hddcap)))
				{
					short sTemp;
					sTemp = sHDDIndexSSGrp[i];
					sHDDIndexSSGrp[i] = sHDDIndexSSGrp[j];
					sHDDIndexSSGrp[j] = sTemp;
				}
			}
		}
		return sHDDIndexSSGrp;
		
	}
	
	/**
	 * Maps a controller to a single group bit; a name or CU type not listed below leaves
	 * HDD_SS_GRP_UNKNOWN.
	 */
	short getHardDiskSSGrpType(ControllerType controllerType)
	{
		short sHDD_SS_GrpType = HDD_SS_GRP_UNKNOWN;
		
		// Names are compared exactly and case-sensitively.
		if (controllerType.getContName().compareTo("DS6000") == 0)
			sHDD_SS_GrpType = HDD_SS_GRP_DS6000;
		else if (controllerType.getContName().compareTo("DS8000") == 0)
		{
			// For DS8000, model "941" and model "951" select their own groups; any other model
			// falls into the DS8100/DS8300 group.
			if (controllerType.getModelName().compareTo("941") == 0)
			{
				sHDD_SS_GrpType = HDD_SS_GRP_DS8700;
			}
			else			
				if (controllerType.getModelName().compareTo("951") == 0)
				{
				sHDD_SS_GrpType = HDD_SS_GRP_DS8800;
				}
				else
				{
				sHDD_SS_GrpType = HDD_SS_GRP_DS8100_DS8300;
				}
		}
		else if (controllerType.getContName().compareTo("DS4000") == 0)
		{
			// DS4000 CU types 1, 3 and 6 share one group, 2, 7 and 8 another, and 9 a third; any
			// other CU type stays UNKNOWN.
			if (controllerType.getContCUType() == 3
					|| controllerType.getContCUType() == 1
					|| controllerType.getContCUType() == 6)
			{
				sHDD_SS_GrpType = HDD_SS_GRP_DS4300_DS4400_DS4300_TURBO; 
			}
			else if (controllerType.getContCUType() == 2
					|| controllerType.getContCUType() == 7
					|| controllerType.getContCUType() == 8)
			{
				sHDD_SS_GrpType = HDD_SS_GRP_DS4500_DS4700_DS4800;
			}
			else if (controllerType.getContCUType() == 9)
			{
				sHDD_SS_GrpType = HDD_SS_GRP_DS4800_MOD80;	
			}
		}
		else if (controllerType.getContName().compareTo("DS5000") == 0)
			sHDD_SS_GrpType = HDD_SS_GRP_DS5000;
		else if (controllerType.getContName().compareTo("ESS") == 0)
			sHDD_SS_GrpType = HDD_SS_GRP_ESS;
		else if (controllerType.getContName().compareTo("SVC") == 0)
		{
			// For SVC, CU type 8 or higher selects the advanced group.
			if (controllerType.getContCUType() >= 8)
				sHDD_SS_GrpType = HDD_SS_GRP_SVC_ADV;
			else
				sHDD_SS_GrpType = HDD_SS_GRP_SVC;
		}
		else if (controllerType.getContName().compareTo("Storwize V7000") == 0 || controllerType.getContName().compareTo("Storwize V7000U") == 0)
			sHDD_SS_GrpType = HDD_SS_GRP_STORWIZE;
		else if (controllerType.getContName().compareTo("XIV") == 0)
		{
			// For XIV, model "114" selects the R3 group; every other model gets the base XIV
			// group.
			if (controllerType.getModelName().compareTo("114") == 0)
				sHDD_SS_GrpType = HDD_SS_GRP_XIV_R3;
			else
				sHDD_SS_GrpType = HDD_SS_GRP_XIV;
		}
		
		// The result is 0 or exactly one power of two, which getSortedHDDIndexForSSGrp uses as a
		// mask.
		return sHDD_SS_GrpType;
	}
	

	/**
	 * Runs two 65000 rpm requests (550 GB and 650 GB) against several controllers and prints the
	 * chosen types. The NON_IBM row gives the UNKNOWN group, so it shows the default row's
	 * hddindex, 25.
	 */
	public static void main (String[] args)
	{
		HardDiskType hdt = new HardDiskType();
		Vector v =new Vector();
		
		String strControllers[][] = new String[][] {
				{"DS4000", "3994", ""},
				{"DS4000", "6091", ""},
				{"DS5000", "7091", ""},
				{"XIV", "A14", "10.2.2"},
				{"XIV", "A14", "10.2.4"},
				{"NON_IBM", "0", ""},
		};
		// Each inner array is {capacity, rpm}, the layout getHDDIndex reads.
		long[][] CapSpeed = new long[][] {{550, 65000}, {650, 65000}};

		for (int i=0; i<CapSpeed.length; i++)
		{
			v.add(CapSpeed[i]);
		}
		
		for (int i=0; i<strControllers.length; i++)
		{
			// The same request Vector is reused for every controller; getHDDIndex only reads it.
			ControllerType controllerType = ControllerType.getControllerType(strControllers[i][0], strControllers[i][1], strControllers[i][2]);

			short[] val = hdt.getHDDIndex(v, controllerType);
			System.out.println("--------------------------------------------------------------");
			System.out.println("Controller Name = " + strControllers[i][0] + ", Model Name = " + strControllers[i][1] + ", Code Level = " + strControllers[i][2]);		
			System.out.println("--------------------------------------------------------------");
			for (int j=0; j<CapSpeed.length; j++)
			{
				// Prints the hddindex of the chosen row rather than its array position.
				System.out.println("Capacity = " + CapSpeed[j][0] + " Speed = " + CapSpeed[j][1] + " Disk Type = " + hdt.getHddCfg(val[j]));
			}
		
		}
	}

	// Return the hdd index of the disk at the given array position.
	public short getHddCfg (int index) 
	{
		// An out-of-range position throws ArrayIndexOutOfBoundsException, unlike getHddName, which
		// returns null.
		return hddCfg[index].hddindex;
	}


	/**
	 * Same lookup as getHddName, but an out-of-range position throws instead of returning null.
	 */
	public String getHddCfgType (int index)
	{
		return hddCfg[index].name;
	}


	/**
	 * Looks up a row by its 1-based hddindex; when no row matches, returns DEFAULT_HDD_TYPE
	 * instead of null.
	 */
	public String getHDS(int ibmIndex){
		String hdt = null;
		for (int i = 0; i < hddCfg.length; i++) 
		{
			if (hddCfg[i].hddindex == ibmIndex)
			{
				hdt = hddCfg[i].name;
				break;
			}
		}
		// Reached only when no row's hddindex equals ibmIndex.
		if(hdt == null)
			hdt =DEFAULT_HDD_TYPE;
			
		return hdt;
	}
	
	/**
	 * Returns -1, 0 or 1 for below, within or above the band iNum2 ± iTolerance. With a tolerance
	 * of 200, compare(65000, 15000, 200) gives 1 and compare(7100, 7200, 200) gives 0.
	 */
	public short compare(int iNum1, int iNum2, int iTolerance)
	{
		if (iNum1 < iNum2 - iTolerance)
		{
			return -1;
		} 
		else if (iNum1 > iNum2 + iTolerance)
		{
			return 1;
		} else
		{
			return 0;
		}
	}
	/**
	 * An instance of HardDiskConfig.class represents one hdd.
	 */
	class HardDiskConfig
	{

		/**
		 * Table key such as CONTROL_HDD_TYPE_146_CH_15, returned by the name lookups.
		 */
		public String name;
		public String strESSName;
		/**
		 * Spindle speed used for ordering and matching; SSD rows use 65000 and the MIXED row uses
		 * Integer.MAX_VALUE, so both sort after every spinning disk.
		 */
		public int hddrpm;
		/**
		 * Capacity in the same unit as element [0] of a getHDDIndex request.
		 */
		public int hddcap;
		/**
		 * 1-based type number; in this table it is always one more than the row's array position.
		 */
		public short hddindex;
		public String hddtype;
		/**
		 * Bitmask of HDD_SS_GRP_* groups in which this row may be chosen; 0 means no group ever
		 * selects it.
		 */
		public long lSupportedSS;

		HardDiskConfig (String iName, String strESSName, int rpm, int cap, short index, String type, long lSupportedSS)
		{
			name=iName;
			this.strESSName = strESSName;
			hddrpm=rpm;
			hddcap=cap;
			hddindex=index;
			hddtype=type;
			this.lSupportedSS =lSupportedSS;
		}
		
		
		public long getSupportedSS() {
			return lSupportedSS;
		}


		/**
		 * Changing this value changes which rows getSortedHDDIndexForSSGrp returns for later calls
		 * on the same instance.
		 */
		public void setSupportedSS(long supportedSS) {
			lSupportedSS = supportedSS;
		}

	}

}
