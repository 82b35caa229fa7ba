package com.ibm.tpc.perf.thresholdreport;

import java.util.HashMap;

/**
 * Every constant registers itself in allTypes under its internalId when the class is initialised.
 */
public class ThreshTypeDS extends ThreshType {
	/**
	 * Declared before the constants so it already exists when their constructors run; moving it
	 * below them would make the first put fail with a NullPointerException.
	 */
	private static HashMap allTypes = new HashMap();
	
	//DS8000 contr cache hold time - TPC threshold ID 834
	public static final ThreshTypeDS CONTR_CACHE_HOLD_TIME =	new ThreshTypeDS(0, 834, (short)3, new short[]{
			1,
			4,
			2,
			5,
			10,
			13,
			11,
			14,
			39,
			40,
			41
			}, false);
	
	//DS8000 contr NVS full - TPC threshold ID 832
	public static final ThreshTypeDS CONTR_NVS_FULL = new ThreshTypeDS(1, 832, (short)3, new short[]{
			833
			}, true);
	
	//DS8000 contr total IO rate - TPC threshold ID 809
	public static final ThreshTypeDS CONTR_TOTAL_IO_RATE = new ThreshTypeDS(2, 809, (short)3, new short[]{
			809
			}, true);
	

	//DS8000 contr total data rate - TPC threshold ID 821
	public static final ThreshTypeDS CONTR_TOTAL_DATA_RATE = new ThreshTypeDS(3, 821, (short)3, new short[]{
			821
			}, true);
	
	//DS8000 array disk util % - TPC threshold ID 850
	public static final ThreshTypeDS ARRAY_DISK_UTIL_PERC = new ThreshTypeDS(4, 850, (short)10, new short[]{
		33
	}, false); 

	
	//DS8000 port IO rate - TPC threshold ID 854
	public static final ThreshTypeDS PORT_TOTAL_IO_RATE   = new ThreshTypeDS(5, 854, (short)2, new short[]{
			809
			}, true);
		
	//DS8000 port data rate - TPC threshold ID 860
	public static final ThreshTypeDS PORT_TOTAL_DATA_RATE  = new ThreshTypeDS(6, 860, (short)2, new short[]{
			821
			}, true);
	
	//DS8000 port response time  - TPC threshold ID 865
	public static final ThreshTypeDS PORT_TOTAL_RESP_TIME  = new ThreshTypeDS(7, 865, (short)2, new short[]{
			824,
			809
			}, true);
	
	//DS8000 array total IO rate - TPC threshold ID 837
	public static final ThreshTypeDS ARRAY_TOTAL_IO_RATE = new ThreshTypeDS(8, 837, (short)10, new short[]{
			51,
			52
			}, false);
	
	//DS8000 array total data rate - TPC threshold ID 840
	public static final ThreshTypeDS ARRAY_TOTAL_DATA_RATE = new ThreshTypeDS(9, 840, (short)10, new short[]{
			53,
			54
			}, false);
	
	//DS8000 array read response time - TPC threshold ID 841
	public static final ThreshTypeDS ARRAY_READ_RESP_TIME = new ThreshTypeDS(10, 841, (short)10, new short[]{
			55
			}, false);
	
	//DS8000 array write response time - TPC threshold ID 842
	public static final ThreshTypeDS ARRAY_WRITE_RESP_TIME = new ThreshTypeDS(11, 842, (short)10, new short[]{
			56
			}, false);
		
	//DS8000 port utilization send % - TPC threshold ID 972
	public static final ThreshTypeDS PORT_UTIL_SEND = new ThreshTypeDS(12, 972, (short)2, new short[]{
			819
			}, true);
	
	//DS8000 port utilization receive % - TPC threshold ID 973
	public static final ThreshTypeDS PORT_UTIL_RECV = new ThreshTypeDS(13, 973, (short)2, new short[]{
			820
			}, true);

	//DS8000 port bandwidth send % - TPC threshold ID 975
	public static final ThreshTypeDS PORT_BNDW_SEND = new ThreshTypeDS(14, 975, (short)2, new short[]{
			819
			}, true);
	
	//DS8000 port bandwidth receive % - TPC threshold ID 976
	public static final ThreshTypeDS PORT_BNDW_RECV = new ThreshTypeDS(15, 976, (short)2, new short[]{
			820
			}, true);
	
	//DS8000 port error frame rate - TPC threshold ID 872
	public static final ThreshTypeDS PORT_ERR_FRAME_RATE = new ThreshTypeDS(16, 872, (short)2, new short[]{
			809
			}, true);

	//DS8000 port link frame failure rate - TPC threshold ID 874
	public static final ThreshTypeDS PORT_LINK_FRAME_RATE = new ThreshTypeDS(17, 874, (short)2, new short[]{
			809
			}, true);

	//DS8000 port CRC error rate - TPC threshold ID 877
	public static final ThreshTypeDS PORT_CRC_ERR_RATE = new ThreshTypeDS(18, 877, (short)2, new short[]{
			809
			}, true);

	//DS8000 port invalid transmission word rate (error frame rate) 989
	public static final ThreshTypeDS PORT_INV_TRANS_WRD_RATE = new ThreshTypeDS(19, 989, (short)2, new short[]{
			809
			}, true);

	/**
	 * Reusing an internalId fails class initialisation with a RuntimeException, so new constants
	 * need the next free id.
	 */
	private ThreshTypeDS(int internalId, int thresholdId, short targetComponentType, short[] keyCounterTypes,  boolean metricsUsed){
		super(internalId, thresholdId, targetComponentType, keyCounterTypes, metricsUsed);
        if(allTypes.put(new Integer(internalId), this) != null){
            throw new RuntimeException("Duplicate threshold in ThreshTypeDS");
        }
	}
	
	/**
	 * Returns the types in internalId order, from 0 to size - 1. A gap in the ids leaves a null
	 * entry and drops the highest id.
	 */
	public static ThreshType[] getAllThreshTypes(){
		int numTypes = allTypes.size();
		ThreshType[] typesArray = new ThreshType[numTypes];
		for(int i = 0; i < numTypes; i++){
			typesArray[i] = (ThreshType)allTypes.get(new Integer(i));
		}
		return typesArray;
	}
}
