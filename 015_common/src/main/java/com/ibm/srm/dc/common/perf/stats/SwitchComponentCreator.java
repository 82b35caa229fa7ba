/*
 * Builds data-model Component objects for a switch and for its Fibre Channel ports. The switch
 * component carries only an ID, which takes the natural key from a TopLevelSystemID, and a vendor
 * property. The port component is filled from a PdSmpFcPortStats: two string properties, plus one
 * counter per statistic added through addCounter. addCounter turns the sentinel value -1 into
 * Long.MAX_VALUE and drops the sentinel -100. The tracer is optional, and each logging call is
 * skipped when it is null.
 */
package com.ibm.srm.dc.common.perf.stats;

import com.ibm.srm.utils.api.constants.ComponentConstants;
import com.ibm.srm.utils.api.constants.CounterConstants;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.ComponentID;
import com.ibm.srm.utils.api.datamodel.Counter;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.logging.ITracer;

/**
 * This utility class is used for creating switch related components.
*/
public class SwitchComponentCreator implements CounterConstants, ComponentConstants{
    
	private static final String CLASS_NAME = SwitchComponentCreator.class.getName();
	
	/**
	 * Set once by the constructor and may be null. addCounter and createFcPortComponent check it
	 * before logging, so a creator built without a tracer works silently.
	 */
	private ITracer TRACER = null;

    public SwitchComponentCreator(ITracer tracer) {
		TRACER = tracer;
	}
    
    /**
     * Adds one counter keyed by ctrConst, stamped with the given timestamp and duration, by
     * sorting ctrVal into three cases. The value -1 is stored as Long.MAX_VALUE. The value -100
     * adds nothing. Any other value, including other negatives, is stored unchanged. A later
     * putCounters with the same ctrConst replaces the earlier entry.
     */
    private void addCounter(long ctrVal, short ctrConst, long timestamp, long duration, String naturalKey, Component.Builder componentBuilder) {
  	  // Example: ctrVal -1 for counter 509 yields a counter 509 whose value is Long.MAX_VALUE, not
  	  // -1.
  	  if(ctrVal == -1 ) {
      	componentBuilder.putCounters(ctrConst, Counter.newBuilder()
					.setCounterType(ctrConst)
					.setValue(Long.MAX_VALUE)
					.setTimestamp(timestamp)
					.setDuration(duration).build());	    		  
		} else if(ctrVal != -100) {
		    // Example: ctrVal 0 or -5 is stored as 0 or -5. Only the exact values -1 and -100 are
		    // treated specially.
		    componentBuilder.putCounters(ctrConst, Counter.newBuilder()
					.setCounterType(ctrConst)
					.setTimestamp(timestamp)
					.setValue(ctrVal)
					.setDuration(duration).build());
		} else if(TRACER != null){
			// For -100 no counter is put for ctrConst, so the built component has no entry under
			// that key. The warning carries naturalKey and ctrConst so the missing counter can be
			// found.
			TRACER.warning(CLASS_NAME, "addCounter",
					"Counter value is not returned from storage device", new Object[] { naturalKey,ctrConst});				
		}
  }

  /**
   * This method creates Switch Component from the TopLevelSystemID
   * @param vendor
   * @param topLevelSystemID
   * @return the switch component
   */
  public Component createSwitchComponent(String vendor, TopLevelSystemID topLevelSystemID) {
	  // The component ID takes its natural key straight from topLevelSystemID, so a null
	  // topLevelSystemID throws before anything is built. No counters or timestamp are set.
	  ComponentID.Builder componentIDBuilder = ComponentID.newBuilder();
      componentIDBuilder.setComponentType((short) 44);
      componentIDBuilder.setNaturalKey(topLevelSystemID.getNaturalKey());
        
      Component.Builder switchComponentBuilder = Component.newBuilder();
      switchComponentBuilder.setComponentID(componentIDBuilder);
      // The vendor string is stored as given under the property key "vendor".
      switchComponentBuilder.putProperties("vendor", PropertyValue.newBuilder().setStringValue(vendor).build());
      return switchComponentBuilder.build();
  }

  /**
   * Builds a type-45 port component from portStats. Its ID takes portStats' natural key, its
   * timestamp is timeStamp, and every counter gets the same timeStamp and duration.
   * SwitchStatsProcessor.computeDeltaPort calls this once for each of its two stats objects.
   */
  public Component createFcPortComponent(PdSmpFcPortStats portStats, long timeStamp, long duration) {
	   final String METHOD = "createFcPortComponent";
       ComponentID.Builder componentIDBuilder = ComponentID.newBuilder();
       // Type 45 is the same value that SwitchStatsProcessor.computeDeltas checks and that
       // getReferenceObject handles.
       componentIDBuilder.setComponentType((short) 45);
       String naturalKey = portStats.getNaturalKey();
       componentIDBuilder.setNaturalKey(naturalKey);
       
       Component.Builder portComponentBuilder = Component.newBuilder();
       portComponentBuilder.setComponentID(componentIDBuilder);
       portComponentBuilder.setTimestamp(timeStamp);
       
       portComponentBuilder.putProperties("wwpn", PropertyValue.newBuilder().setStringValue(portStats.getPortWwn()).build());
       portComponentBuilder.putProperties("port_type", PropertyValue.newBuilder().setStringValue(portStats.getPortType()).build());
       
       // The counter IDs written here match those read in SwitchStatsProcessor.constructPortStats,
       // except 502, 503, 515, 516 and 537, which are read there but not written here. Each call
       // goes through addCounter, so sentinel values are mapped or skipped one counter at a time.
       addCounter(portStats.getSendKb(), (short) 416, timeStamp, duration, naturalKey, portComponentBuilder);	    	   
    	 addCounter(portStats.getRecvKb(), (short) 417, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getSendFrms(), (short) 404, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getRecvFrms(), (short) 405, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getPeakTxRate(), (short) 419, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getPeakRxRate(), (short) 420, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getOpStatus(), (short) 501, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getErrFrame(), (short) 504, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getDumpFrame(), (short) 505, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getLinkFail(), (short) 506, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getLossSyncCnt(), (short) 507, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getLossSigCnt(), (short) 508, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getCrcErr(), (short) 509, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getPSeqErrCnt(), (short) 510, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getInvalidTransWrd(), (short) 511, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getFrm2Short(), (short) 512, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getFrm2Long(), (short) 513, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getAddrErr(), (short) 514, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getDelErr(), (short) 517, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getEncodeErr(), (short) 518, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getLkRstPrvd(), (short) 519, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getLkRstRcvd(), (short) 520, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getDiscFrms(), (short) 521, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getInvdOrdSet(), (short) 522, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getFbsyFrm(), (short) 523, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getPbsyFrm(), (short) 524, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getFrjtFrm(), (short) 525, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getPrjtFrm(), (short) 526, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getBBCreditZero(), (short) 527, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getClsSendTimeouts(), (short) 534, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getClsRecvTimeouts(), (short) 535, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getRdyPriorityOverrides(), (short) 536, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getBadEOFCRC(), (short) 538, timeStamp, duration, naturalKey, portComponentBuilder);
	    	 addCounter(portStats.getPortSpeed(), (short) 750, timeStamp, duration, naturalKey, portComponentBuilder);
       // Logged only when a tracer was given. The natural key and timestamp are joined into one
       // argument string.
       if(TRACER != null) {
    	   TRACER.debug(CLASS_NAME, METHOD, "created port component: ", new Object[] {naturalKey + " and timestamp: " + timeStamp });
       }
       return portComponentBuilder.build();
  }
}
