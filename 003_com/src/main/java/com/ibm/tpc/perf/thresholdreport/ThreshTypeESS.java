package com.ibm.tpc.perf.thresholdreport;

import java.util.HashMap;

/**
 * Same registry pattern as the other families; threshold IDs may repeat across families, but
 * internal IDs are unique within this class.
 */
public class ThreshTypeESS extends ThreshType {
	
	/**
	 * Must stay above the constants, because their constructors put into it during static
	 * initialisation.
	 */
	private static HashMap allTypes = new HashMap();
	
	//ESS contr cache hold time - TPC threshold ID 834
	public static final ThreshTypeESS CONTR_CACHE_HOLD_TIME = new ThreshTypeESS(0, 834, (short)3, new short[]{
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
	
	//ESS contr NVS full - TPC threshold ID 832
	public static final ThreshTypeESS CONTR_NVS_FULL = new ThreshTypeESS(1, 832, (short)3, new short[]{
			833
			}, true);
	
	//ESS contr total IO rate - TPC threshold ID 809
	public static final ThreshTypeESS CONTR_TOTAL_IO_RATE = new ThreshTypeESS(2, 809, (short)3, new short[]{
			809
			}, true);

	//ESS contr total data rate - TPC threshold ID 821
	public static final ThreshTypeESS CONTR_TOTAL_DATA_RATE = new ThreshTypeESS(3, 821, (short)3, new short[]{
			821
			}, true);
	
	//ESS array disk util % - TPC threshold ID 850
	public static final ThreshTypeESS ARRAY_DISK_UTIL_PERC = new ThreshTypeESS(4, 850, (short)10, new short[]{
		33
	}, false); 

	
	//ESS port IO rate - TPC threshold ID 854
	public static final ThreshTypeESS PORT_TOTAL_IO_RATE = new ThreshTypeESS(5, 854, (short)2, new short[]{
			809
			}, true);
		
	//ESS port data rate - TPC threshold ID 860
	public static final ThreshTypeESS PORT_TOTAL_DATA_RATE = new ThreshTypeESS(6, 860, (short)2, new short[]{
			821
			}, true);
	
	//ESS port response time  - TPC threshold ID 865
	public static final ThreshTypeESS PORT_TOTAL_RESP_TIME = new ThreshTypeESS(7, 865, (short)2, new short[]{
			824,
			809
			}, true);
	
	//ESS array total IO rate - TPC threshold ID 837
	public static final ThreshTypeESS ARRAY_TOTAL_IO_RATE = new ThreshTypeESS(8, 837, (short)10, new short[]{
			830,
			831
			}, true);
	
	//ESS array total data rate - TPC threshold ID 840
	public static final ThreshTypeESS ARRAY_TOTAL_DATA_RATE = new ThreshTypeESS(9, 840, (short)10, new short[]{
			830,
			831
			}, true);
	
	//ESS array read response time - TPC threshold ID 841
	public static final ThreshTypeESS ARRAY_READ_RESP_TIME = new ThreshTypeESS(10, 841, (short)10, new short[]{
			830
			}, true);
	
	//ESS array write response time - TPC threshold ID 842
	public static final ThreshTypeESS ARRAY_WRITE_RESP_TIME = new ThreshTypeESS(11, 842, (short)10, new short[]{
			831
			}, true);
		
	//ESS port utilization send % - TPC threshold ID 972
	public static final ThreshTypeESS PORT_UTIL_SEND = new ThreshTypeESS(12, 972, (short)2, new short[]{
			819
			}, true);
	
	//ESS port utilization receive % - TPC threshold ID 973
	public static final ThreshTypeESS PORT_UTIL_RECV = new ThreshTypeESS(13, 973, (short)2, new short[]{
			820
			}, true);

	//ESS port bandwidth send % - TPC threshold ID 975
	public static final ThreshTypeESS PORT_BNDW_SEND = new ThreshTypeESS(14, 975, (short)2, new short[]{
			819
			}, true);
	
	//ESS port bandwidth receive % - TPC threshold ID 976
	public static final ThreshTypeESS PORT_BNDW_RECV = new ThreshTypeESS(15, 976, (short)2, new short[]{
			820
			}, true);
	
	/**
	 * Fails class loading on a duplicate internalId.
	 */
	private ThreshTypeESS(int internalId, int thresholdId, short targetComponentType, short[] keyCounterTypes,  boolean metricsUsed){
		super(internalId, thresholdId, targetComponentType, keyCounterTypes, metricsUsed);
        if(allTypes.put(new Integer(internalId), this) != null){
            throw new RuntimeException("Duplicate threshold in ThreshTypeESS");
        }
	}
	
	/**
	 * Result order follows internalId and relies on the ids 0 to 15 being contiguous.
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
