package com.ibm.tpc.perf.thresholdreport;

import java.util.HashMap;

/**
 * Unlike the ESS and DS classes, the same threshold ID can appear twice here with different target
 * component types, for example 837 for the mdisk group and for the mdisk.
 */
public class ThreshTypeSVC extends ThreshType {
    
	/**
	 * Initialised before the static constants below; its position is load-bearing.
	 */
	private static HashMap allTypes = new HashMap();


	//SVC iogroup IO rate - TPC threshold ID 809
	public static final ThreshTypeSVC IOGRP_IO_RATE = new ThreshTypeSVC(0, 809, (short)5, new short[]{
			809
			}, true);
	
	//SVC iogroup data rate - TPC threshold ID 821
	public static final ThreshTypeSVC IOGRP_DATA_RATE = new ThreshTypeSVC(1, 821, (short)5, new short[]{
			821
			}, true);
	
	//SVC node write cache delay - TPC threshold ID 832
	public static final ThreshTypeSVC NODE_WR_CACHE_DELAY =	new ThreshTypeSVC(2, 832, (short)15, new short[]{
			833
			}, true);
	
	//SVC node CPU util - TPC threshold ID 900
	public static final ThreshTypeSVC NODE_CPU_UTIL = new ThreshTypeSVC(3, 900, (short)15, new short[]{
			809
			}, true);
	
	//SVC mdiskgrp IO rate - TPC threshold ID 837
	public static final ThreshTypeSVC MDG_IO_RATE = new ThreshTypeSVC(4, 837, (short)7, new short[]{
			830,
			831
			}, true);
	
	//SVC mdiskgrp data rate - TPC threshold ID 840
	public static final ThreshTypeSVC MDG_DATA_RATE = new ThreshTypeSVC(5, 840, (short)7, new short[]{
			830,
			831
			}, true);
	
	//SVC mdisk response time - TPC threshold ID 843
	public static final ThreshTypeSVC MDISK_RESP_TIME = new ThreshTypeSVC(6, 843, (short)11, new short[]{
			830,
			831
			}, true);

	//SVC port IO rate - TPC threshold ID 854
	public static final ThreshTypeSVC PORT_IO_RATE = new ThreshTypeSVC(7, 854, (short)2, new short[]{
			809
			}, true);
	
	//SVC port data rate - TPC threshold ID 860
	public static final ThreshTypeSVC PORT_DATA_RATE = new ThreshTypeSVC(8, 860, (short)2, new short[]{
			821
			}, true);
	
	//SVC iogroup nonpreferred node usage % - TPC threshold ID 949
	public static final ThreshTypeSVC IOGRP_NPREF_NODE_USAGE = new ThreshTypeSVC(9, 949, (short)5, new short[]{
			96
			}, false);
	
	//SVC mdisk IO rate - TPC threshold ID 837
	public static final ThreshTypeSVC MDISK_TOTAL_IO_RATE = new ThreshTypeSVC(10, 837, (short)11, new short[]{
			830,
			831
			}, true);

	//SVC mdisk data rate - TPC threshold ID 840
	public static final ThreshTypeSVC MDISK_TOTAL_KB_RATE = new ThreshTypeSVC(11, 840, (short)11, new short[]{
			830,
			831
			}, true);

	//SVC mdisk read response time - TPC threshold ID 841
	public static final ThreshTypeSVC MDISK_READ_RT = new ThreshTypeSVC(12, 841, (short)11, new short[]{
			830
			}, true);

	//SVC mdisk write response time - TPC threshold ID 842
	public static final ThreshTypeSVC MDISK_WRITE_RT = new ThreshTypeSVC(13, 842, (short)11, new short[]{
			831
			}, true);

	//SVC mdisk read queue time - TPC threshold ID 844
	public static final ThreshTypeSVC MDISK_READ_QT = new ThreshTypeSVC(14, 844, (short)11, new short[]{
			830
			}, true);

	//SVC mdisk write queue time - TPC threshold ID 845
	public static final ThreshTypeSVC MDISK_WRITE_QT = new ThreshTypeSVC(15, 845, (short)11, new short[]{
			831
			}, true);
	
	//SVC node peak back-end write response time - TPC threshold ID 951
	public static final ThreshTypeSVC NODE_PEAK_WRITE_RT = new ThreshTypeSVC(16, 951, (short)15, new short[]{
			830,
			831
			}, true);
	
	//SVC node preferred-to-local send rate time - TPC threshold ID 925
	public static final ThreshTypeSVC NODE_P2LN_SEND_RT = new ThreshTypeSVC(17, 925, (short)15, new short[]{
			809
			}, true);

	//SVC node preferred-to-local receive rate time - TPC threshold ID 926
	public static final ThreshTypeSVC NODE_P2LN_RECV_RT = new ThreshTypeSVC(18, 926, (short)15, new short[]{
			809
			}, true);

	//SVC node preferred-to-local send queue rate - TPC threshold ID 928
	public static final ThreshTypeSVC NODE_P2LN_SEND_QT = new ThreshTypeSVC(19, 928, (short)15, new short[]{
			809
			}, true);

	//SVC node preferred-to-local receive queue rate - TPC threshold ID 929
	public static final ThreshTypeSVC NODE_P2LN_RECV_QT = new ThreshTypeSVC(20, 929, (short)15, new short[]{
			809
			}, true);

	//SVC port bandwidth send % - TPC threshold ID 975
	public static final ThreshTypeSVC PORT_BNDW_SEND = new ThreshTypeSVC(21, 975, (short)2, new short[]{
			819
			}, true);
	
	//SVC port bandwidth receive % - TPC threshold ID 976
	public static final ThreshTypeSVC PORT_BNDW_RECV = new ThreshTypeSVC(22, 976, (short)2, new short[]{
			820
			}, true);
	
	//SVC port recoverable interface error rate - TPC threshold ID 874
	public static final ThreshTypeSVC PORT_LINK_FAIL_RATE = new ThreshTypeSVC(23, 874, (short)2, new short[]{
			809
			}, true);

	//SVC port CRC error rate - TPC threshold ID 877
	public static final ThreshTypeSVC PORT_CRC_ERR_RATE = new ThreshTypeSVC(24, 877, (short)2, new short[]{
			809
			}, true);

	//SVC port invalid transmission word rate (error frame rate) 989
	public static final ThreshTypeSVC PORT_INV_TRANS_WRD_RATE = new ThreshTypeSVC(25, 989, (short)2, new short[]{
			809
			}, true);

	//SVC port zero buffer credit timer - TPC threshold ID 990
	public static final ThreshTypeSVC PORT_ZERO_BUF_CRED_TIMER = new ThreshTypeSVC(26, 990, (short)2, new short[]{
			809
			}, true);

	//SVC port zero buffer credit percent - TPC threshold ID 1019
	public static final ThreshTypeSVC PORT_ZERO_BUF_CRED_PERC = new ThreshTypeSVC(27, 1019, (short)2, new short[]{
			809
			}, true);

	
	/**
	 * Only internalId is checked for uniqueness; duplicate thresholdIds such as 837 and 840 are
	 * allowed.
	 */
	private ThreshTypeSVC(int internalId, int thresholdId, short targetComponentType, short[] keyCounterTypes,  boolean metricsUsed){
		super(internalId, thresholdId, targetComponentType, keyCounterTypes, metricsUsed);
        if(allTypes.put(new Integer(internalId), this) != null){
            throw new RuntimeException("Duplicate threshold in ThreshTypeSVC");
        }
	}
	
	/**
	 * Indexes 0 to size - 1, so internal IDs must remain contiguous from 0, currently 0 to 27.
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
