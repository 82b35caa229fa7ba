package com.ibm.tpc.perf.thresholdreport;

import java.util.HashMap;

/**
 * Smallest family; its six ids run from 0 to 5.
 */
public class ThreshTypeXIV extends ThreshType {

	/**
	 * Must be declared before the constants that register into it.
	 */
	private static HashMap allTypes = new HashMap();
	
	//XIV subsystem IO rate  - TPC threshold ID 809
	public static final ThreshTypeXIV SUBSYS_IO_RATE =  new ThreshTypeXIV(0, 809, (short)1, new short[]{
			809
			}, true);
	
	//XIV subsystem data rate - TPC threshold ID 821
	public static final ThreshTypeXIV SUBSYS_DATA_RATE = new ThreshTypeXIV(1, 821, (short)1, new short[]{
			821
			}, true);
	
	//XIV port IO rate - TPC threshold ID 854
	public static final ThreshTypeXIV PORT_IO_RATE = 	new ThreshTypeXIV(2, 854, (short)2, new short[]{
	809
	}, true);
		
	//XIV port data rate - TPC threshold ID 860
	public static final ThreshTypeXIV PORT_DATA_RATE = new ThreshTypeXIV(3, 860, (short)2, new short[]{
		821
		}, true);

	//XIV port bandwidth send % - TPC threshold ID 975
	public static final ThreshTypeXIV PORT_BNDW_SEND = new ThreshTypeXIV(4, 975, (short)2, new short[]{
			819
			}, true);
	
	//XIV port bandwidth receive % - TPC threshold ID 976
	public static final ThreshTypeXIV PORT_BNDW_RECV = new ThreshTypeXIV(5, 976, (short)2, new short[]{
			820
			}, true);
	
	/**
	 * A duplicate internalId aborts class initialisation.
	 */
	private ThreshTypeXIV(int internalId, int thresholdId, short targetComponentType, short[] keyCounterTypes,  boolean metricsUsed){
		super(internalId, thresholdId, targetComponentType, keyCounterTypes, metricsUsed);
        if(allTypes.put(new Integer(internalId), this) != null){
            throw new RuntimeException("Duplicate threshold in ThreshTypeXIV");
        }	
	}
	
	/**
	 * Builds the array by internalId, so the ids must have no gaps.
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
