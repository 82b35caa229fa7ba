/*
 * Computes switch-port statistics over one sampling interval from two component snapshots, a
 * previous one and a current one. Each snapshot's counter map is rebuilt into a PdSmpFcPortStats,
 * and its wwpn and port type are copied from its properties. prev.computeDelta(curr, true) is then
 * called, and both stats objects are turned back into port components through
 * SwitchComponentCreator and returned together in a ComponentDeltaResult. For the base class it
 * also supplies a reference object of per-counter limits for type 45 and a fixed
 * validation-failure action. The constructor stores a natural-key builder in one of two static
 * fields.
 */
package com.ibm.srm.dc.common.perf.stats;

import com.ibm.srm.dc.common.api.perfmon.AbstractStatsProcessor;
import com.ibm.srm.dc.common.datamodel.ComponentDeltaResult;
import com.ibm.srm.dc.common.datamodel.PdPerfStatsData;
import com.ibm.srm.dc.common.perf.PerfTimestamp;
import com.ibm.srm.dc.common.util.StatsUtil;
import com.ibm.srm.utils.api.constants.CounterConstants;
import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.Counter;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystemID;
import com.ibm.srm.utils.api.naturalkeys.ChassisNaturalKeyBuilder;
import com.ibm.srm.utils.api.naturalkeys.NaturalKeyBuilderFactory;
import com.ibm.srm.utils.api.naturalkeys.SwitchNaturalKeyBuilder;
import com.ibm.srm.utils.logging.ITracer;

import java.util.Map;

public class SwitchStatsProcessor extends AbstractStatsProcessor implements CounterConstants {
	private static final String CLASS_NAME = SwitchStatsProcessor.class.getName();
	public static final int KILO_CONVERTER = 1024;
	
	private ITracer tracer;
	/**
	 * Both builders are static and are assigned in the constructor, so building a new processor
	 * replaces the builder seen by every instance. Only one of the two is set per construction.
	 */
	private static ChassisNaturalKeyBuilder switchnaturalkeybuilder;
	private static SwitchNaturalKeyBuilder logicalswitchnaturalkeybuilder;
	
	/**
	 * Shared by both createFcPortComponent calls in computeDeltaPort. It gets the same tracer as
	 * this processor.
	 */
	protected SwitchComponentCreator componentCreator;
	
	/**
	 * Creates the processor for either a logical switch or a physical switch collection.
	 * @param tracer
	 * @param isLogicalSwitch
	 */
	public SwitchStatsProcessor(ITracer tracer, boolean isLogicalSwitch) {
		super(tracer);
		this.tracer = tracer;
		componentCreator = new SwitchComponentCreator(tracer);
		// A logical-switch processor sets the builder from factory type 18, and any other
		// processor sets the builder from type 26. Each result is cast to the matching builder
		// class.
		if(isLogicalSwitch){
			logicalswitchnaturalkeybuilder = (SwitchNaturalKeyBuilder) NaturalKeyBuilderFactory.getNaturalKeyBuilder(
					(short) 18);
		
		}else{
			switchnaturalkeybuilder = (ChassisNaturalKeyBuilder) NaturalKeyBuilderFactory.getNaturalKeyBuilder(
					(short) 26);
		}
	}
	
	@Override
	public ComponentDeltaResult computeDeltas(Component prevComponent,
			Component currComponent, TopLevelSystemID topLevelSystemID)
			throws Exception {
		// Only components of type 45 produce a result. For any other type the method returns null.
		// The type is read from prevComponent.
		final String METHOD = "computeDeltas";
		ComponentDeltaResult componentDelta = null;

		// Check prevComp is empty
		if (prevComponent == null) {
			tracer.error(CLASS_NAME, METHOD,
					"Previously read metrics is not available",
					new Object[] {});
		}
		// Check currComp is empty
		if (currComponent == null) {
			tracer.error(CLASS_NAME, METHOD,
					"Current read metrics is not available",
					new Object[] {});
		}
		if (prevComponent.getComponentID().getComponentType() == 45) {
			componentDelta = computeDeltaPort(prevComponent,currComponent);
			tracer.debug(CLASS_NAME, METHOD, "Completed to computing delta for switch port compoenent",new Object[] {});
		}
		return componentDelta;
	}

	/**
	 * Rebuilds stats for both snapshots in the same way, then lets prevPortStats.computeDelta work
	 * against currPortStats. Both output components are stamped with currTimestamp and the same
	 * duration.
	 */
	private ComponentDeltaResult computeDeltaPort(Component portComponentPrev,
			Component portComponentCurr) {
		final String METHOD = "computeDeltaPort";
		String wwpn = null;
		String portType = null;
		Map<Short, Counter> counterMapPrev = portComponentPrev
				.getCountersMap();
		Map<Short, Counter> counterMapCurr = portComponentCurr
				.getCountersMap();
		// The previous snapshot's stats carry its own timestamp. The current snapshot's stats,
		// built below, carry the current one.
		long prevTimestamp = StatsUtil.getTimeStamp(portComponentPrev);
		PerfTimestamp timeStamp = new PerfTimestamp(prevTimestamp, 0);
		PdSmpFcPortStats prevPortStats = constructPortStats(counterMapPrev,
				timeStamp);
		// and lets set the naturalkey and port type for it
		prevPortStats.setNaturalKey(portComponentPrev.getComponentID()
				.getNaturalKey());
		Map<String, PropertyValue> compProp = portComponentPrev
				.getProperties();
		// wwpn and port_type are copied only when present. If one is missing, that field is left
		// as constructPortStats set it.
		if (compProp != null) {
			if (compProp.get("wwpn") != null) {
				wwpn = compProp.get("wwpn")
						.getStringValue();
				prevPortStats.setPortWwn(wwpn);
			}
			if (compProp.get("port_type") != null) {
				portType = compProp.get(
						"port_type")
						.getStringValue();
				prevPortStats.setPortType(portType);
			}
		}

		long currTimestamp = StatsUtil.getTimeStamp(portComponentCurr);
		// Integer division truncates. For example, timestamps 300000 apart give a duration of 300,
		// and 1999 apart give 1.
		long duration = (currTimestamp - prevTimestamp) / 1000L;
		timeStamp = new PerfTimestamp(currTimestamp, 0);
		PdSmpFcPortStats currPortStats = constructPortStats(
				counterMapCurr, timeStamp);
		// and lets set the naturalkey and port type for it
		currPortStats.setNaturalKey(portComponentCurr.getComponentID()
				.getNaturalKey());
		compProp = portComponentCurr.getProperties();
		if (compProp != null) {
			if (compProp.get("wwpn") != null) {
				wwpn = compProp.get("wwpn")
						.getStringValue();
				currPortStats.setPortWwn(wwpn);
			}
			if (compProp.get("port_type") != null) {
				portType = compProp.get(
						"port_type")
						.getStringValue();
				currPortStats.setPortType(portType);
			}
		}
		tracer.debug(CLASS_NAME, METHOD,
				"Delta computation for 'port' component", new Object[] {});
		// Runs only after both stats objects have their natural key, wwpn and port type, because
		// those fields feed the components built next.
		prevPortStats.computeDelta(currPortStats, true);
		Component currentPortComponent = componentCreator
				.createFcPortComponent(prevPortStats, currTimestamp,
						duration);
		// The component built from currPortStats is the first constructor argument of the result
		// and is also stored as its delta perf stats data. The component built from prevPortStats
		// is the second argument.
		Component deltaPortComponent = componentCreator
						.createFcPortComponent(currPortStats, currTimestamp,
				duration);
		ComponentDeltaResult componentDeltaResult = new ComponentDeltaResult(
				deltaPortComponent, currentPortComponent);
		componentDeltaResult.setDeltaPerfStatsData(currPortStats);
		return componentDeltaResult;
	}
	
	/**
	 * Maps the counter IDs in counters to the PdSmpFcPortStats constructor arguments in positional
	 * order. Any reordering of either list misplaces values silently. Uptime is 0, and port
	 * status, FC-4 types and port name are null. opStatus is narrowed to short, so a counter value
	 * outside the short range wraps.
	 */
	private PdSmpFcPortStats constructPortStats(
			Map<Short, Counter> counters, PerfTimestamp timeStamp) {

		PdSmpFcPortStats portStats = new PdSmpFcPortStats(
				timeStamp, // timeStamp
				0, // timeUp
				null, // portStatus
				null, // supportedFc4Types
				null, // portName
				getCounterValue(counters
						.get((short) 750)), // portSpeed	
				
				
				(short) getCounterValue(counters
						.get((short) 501)), // opStatus
				
				
				getCounterValue(counters
						.get((short) 416)), // sendKb
				getCounterValue(counters
						.get((short) 417)), // recvKb
				getCounterValue(counters
						.get((short) 404)), // sendFrms
				getCounterValue(counters
						.get((short) 405)), // recvFrms
				getCounterValue(counters
						.get((short) 419)), // peakTxRate
				
				getCounterValue(counters
						.get((short) 420)), // peakRxRate
				
				
				getCounterValue(counters
						.get((short) 502)), // utilizationRx
				getCounterValue(counters
						.get((short) 503)), // utilizationTx
				getCounterValue(counters
						.get((short) 504)), // errFrame
				getCounterValue(counters
						.get((short) 505)), // dumpFrame
				getCounterValue(counters
						.get((short) 506)), // linkFail
				getCounterValue(counters
						.get((short) 507)), // lossSyncCnt
				getCounterValue(counters
						.get((short) 508)), // lossSigCnt
				getCounterValue(counters
						.get((short) 509)), // crcErr
				getCounterValue(counters
						.get((short) 510)), // pSeqErrCnt
				getCounterValue(counters
						.get((short) 511)), // invalidTransWrd
				getCounterValue(counters
						.get((short) 512)), // Frm2Short
				getCounterValue(counters
						.get((short) 513)), // Frm2Long
				getCounterValue(counters
						.get((short) 514)), // addrErr
				
				
				getCounterValue(counters
						.get((short) 515)), // rdyState
				
				getCounterValue(counters
						.get((short) 516)), // txrxcredit
				
				
				
				getCounterValue(counters
						.get((short) 517)), // delErr
				getCounterValue(counters
						.get((short) 518)), // encodeErr
				getCounterValue(counters
						.get((short) 519)), // lkRstPrvd
				getCounterValue(counters
						.get((short) 520)), // lkRstRcvd
				getCounterValue(counters
						.get((short) 521)), // discFrms
				getCounterValue(counters
						.get((short) 522)), // invdOrdSet
				getCounterValue(counters
						.get((short) 523)), // fbsyFrm
				getCounterValue(counters
						.get((short) 524)), // pbsyFrm
				getCounterValue(counters
						.get((short) 525)), // frjtFrm
				getCounterValue(counters
						.get((short) 526)), // prjtFrm
				getCounterValue(counters
						.get((short) 527)), // bBCreditZero
	
				getCounterValue(counters
						.get((short) 534)), // clsSendTimeouts
				getCounterValue(counters
						.get((short) 535)), // clsRecvTimeouts
				getCounterValue(counters
						.get((short) 536)), // rdyPriorityOverrides
				getCounterValue(counters
						.get((short) 537)), // eventCounter
				getCounterValue(counters
						.get((short) 538)),// badEOFCRC		
				
				tracer // tracer
		);

		return portStats;
	}

	/**
	 * Returns a type-45 stats object whose counters hold limits that each counter is expected to
	 * stay below. Any other compType yields null.
	 */
	@Override
	protected PdPerfStatsData getReferenceObject(int compType) {
		// Getting "reference object" from a set of fixed values, each of which
		// should exceed the maximum value (anticipated or expected) but is below the corresponding limit
		PdPerfStatsData pdRet = null;
		PerfTimestamp pts = new PerfTimestamp(0L, 0);
		// Used for both peak-rate fields. The value -1 lies outside the accepted range, so those
		// two fields are meant to fail validation.
		short noValue = (short) -1; // to force failure since it lies outside of
										// the acceptable range
		boolean flag = true;
		int zero = 0;
		// Counters are set either to this limit or to 128 times it. The product is computed in
		// long arithmetic, so it does not overflow int.
		long maxValue = lMaxLim32;

		 switch (compType) {
			case 45: 
				    pdRet = new PdSmpFcPortStats(
							 pts,		// TimeStamp
							 0,		//TimeUp
							 null,		// portStatus
							 null,		// supportedFc4Types
							 null,		// portName
							 0L,		// portSpeed
							 zero,		    	// opStatus
							 (long) (maxValue*128L),		// sendKb 
							 (long) (maxValue*128L),		// recvKb
							 (long) (maxValue*128L),		// sendFrms 
							 (long) (maxValue*128L),		// recvFrms 
							 noValue,		// peakTxRate 
							 noValue,		// peakRxRate
							 (long) (maxValue),		    	// utilizationRx 
	                         (long) (maxValue),     // utilizationTx 
							 (long) (maxValue),		// errFrame 
							 (long) (maxValue),		// dumpFrame 
							 (long) (maxValue),		// linkFail 
							 (long) (maxValue),		// lossSyncCnt 
	                         (long) (maxValue),		// lossSigCnt 
							 (long) (maxValue),		// crcErr 
						 	 (long) (maxValue*128L),		// pSeqErrCnt
							 (long) (maxValue*128L),     // invalidTransWrd
							 (long) (maxValue*128L),			// Frm2Short
	                         (long) (maxValue*128L),     // Frm2Long
					 	     (long) (maxValue),		// addrErr 
							 (long) (maxValue),		// rdyState 
							 (long) (maxValue),		// txrxcredit 							
							 (long) (maxValue),		// delErr 
							 (long) (maxValue*128L),		// encodeErr 
							 (long) (maxValue),		// lkRstPrvd 
	                         (long) (maxValue),     // lkRstRcvd
							 (long) (maxValue*128L),		// discFrms 
							 (long) (maxValue*128L),		// invdOrdSet 
							 (long) (maxValue),		// fbsyFrm 
							 (long) (maxValue),		// pbsyFrm 
						 	 (long) (maxValue),		// frjtFrm 
						 	 (long) (maxValue),		// prjtFrm 
	                         (long) (maxValue*128L),     // bBCreditZero
							 (long) (maxValue*128L),		// clsSendTimeouts 
							 (long) (maxValue*128L),		// clsRecvTimeouts 
							 (long) (maxValue*128L),		// rdyPriorityOverrides 
							 (long) (maxValue*128L),		// eventCounter
							 (long) (maxValue*128L),		// badEOFCRC		
				             tracer);
			
			break;
		 }

		return pdRet;
	}

	@Override
	protected int getValidationFailureAction(int compType) {
		// The same action code is returned for every compType. The argument is ignored.
		return 3;
	}

}
