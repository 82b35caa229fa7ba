package com.ibm.tpc.perf.pdc;

import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFlashModuleStats;

class CardTableAccessor extends SnmpMibTableAccessor {
	// Prefix placed before flash card keys.
	private static final String FLASHCARD_ID_PREFIX = "flashcard-";
	
	public CardTableAccessor(DeviceId did, short sCompType, String sKeyOid, String[][] asStatsOids) {
		super(did, sCompType, sKeyOid, asStatsOids);
	}

	protected String getMibName() {
		return "Modules";
	}
	
	/**
	 * Strips the flash card prefix from a key.  If the remainder is a
	 * number, that number is returned; otherwise the key is returned
	 * unchanged.
	 */
	public static String convertFlashCardKey(String key) {
		String retVal = key;

		// This is really only necessary if there is actually data to
		// be seperated, which means checking to length first.
		if (key.length() > FLASHCARD_ID_PREFIX.length()) {
			// Trim the prefix as it is no longer necessary
			key = key.substring(FLASHCARD_ID_PREFIX.length());

			try {
				int tmp = (Integer.parseInt(key));

				// only a numeric remainder replaces the key
				retVal = Integer.toString(tmp);
			} catch (NumberFormatException e) {
			}
		}

		return retVal;
	}
	
	protected PdPerfStatsData buildPerfStats(PdPerfStatsData currData, ComponentId compId, long[] newData) {
		
		short avgWear = (short)getStat(newData, 6);
		// Negative readings mean no value and stay negative; otherwise 30 percent used becomes 70
		// available, clamped at 0.
		if(avgWear >=0) 
			avgWear = (short)Math.max(0, (100-avgWear)); //percentage used -> available
		
		int iMinCnt = (int)getStat(newData, 20);
		int iMaxCnt = (int)getStat(newData, 19);
		int iEndurance = (int)getStat(newData, 29);
		// -1 when either count is missing; a zero count gives 0 before dividing. Example: 500 of
		// an endurance of 2000 gives 25. An endurance of 0 with a positive count divides by zero
		// in floating point.
		short sMinPerc = (short) ((iMinCnt>=0 && iEndurance>=0)?((iMinCnt>0)?100.0*iMinCnt/iEndurance:0):-1);
		short sMaxPerc = (short) ((iMaxCnt>=0 && iEndurance>=0)?((iMaxCnt>0)?100.0*iMaxCnt/iEndurance:0):-1);
		
		// A new object takes every value; an existing one is updated only for stats the device
		// maps, leaving the others as they were.
		if(currData==null) {
			currData = new PdSmpFlashModuleStats(new PerfTimestamp(),0,compId,
					getStat(newData, 7), 
					getStat(newData, 9), 
					(short)getStat(newData, 5), 
					avgWear, 
					sMinPerc,
					sMaxPerc,
					getStat(newData, 21)
				);
		} else if (currData instanceof PdSmpFlashModuleStats){
			PdSmpFlashModuleStats pd = (PdSmpFlashModuleStats) currData;
			
			if(aiStatMap[7]>=0)
				pd.setSendBytes(getStat(newData, 7));
			if(aiStatMap[9]>=0)
				pd.setRecvBytes(getStat(newData, 9));
			if(aiStatMap[5]>=0)
				pd.setHealthPerc((short)getStat(newData, 5));
			if(aiStatMap[6]>=0)
				pd.setAvgWearPerc(avgWear);
			if(aiStatMap[20]>=0)
				pd.setMinWearPerc( sMinPerc);
			if(aiStatMap[19]>=0)
				pd.setMaxWearPerc( sMaxPerc);
			if(aiStatMap[21]>=0)
				pd.setBadBlocks( getStat(newData, 21));
		}
		
		return currData;		
	}

}
