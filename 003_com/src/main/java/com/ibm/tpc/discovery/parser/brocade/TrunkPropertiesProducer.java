/*
 * Turns the properties of a REST-discovered trunk between two switch ports into the attribute
 * table for the fabric trunk mapper. The constructor creates the redundancy-set mapper and
 * registers which REST keys map to which FabricTrunk columns. prepareProperties ignores the fabric
 * and delegates to setPropertieFromBuilder. That method builds an instance ID from sorted WWNs so
 * it does not depend on which end reported the trunk. It also maps the status text and enabled
 * flag to numeric codes.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.database.objects.FabricTrunk;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISCIM_RedundancySetToTrunkDBMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.map.MultiValueMap;

public class TrunkPropertiesProducer extends AbstractRESTPropertiesProducer {

	String className = AbstractRESTPropertiesProducer.class.getName();

	/**
	 * Creates the producer for trunk properties and registers its property keys.
	 * @param dataProcessorTracer the tracer
	 */
	public TrunkPropertiesProducer(ITracer dataProcessorTracer) {
	        super(dataProcessorTracer);
		this.mapperInstance = new SMISCIM_RedundancySetToTrunkDBMapper();
		setRestPropertyKeys(this.mapperInstance);
	}

	@Override
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp, DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch)
	{            
		String methodName = "prepareProperties";

		// The fabric argument is not consulted; trunk attributes come from the component's
		// properties alone.
		Hashtable<Object, Object> htForComponent = setPropertieFromBuilder(comp.getProperties(), mapper);
		return htForComponent;
	}

	// Map<String, PropertyValue> prop -> the component properties to convert
	// DBAttributeMapper mapper -> passed through to the internal supporting function that populates/maps the DB2 attributes  

	@Override
	protected Hashtable<Object, Object> setPropertieFromBuilder(Map<String, PropertyValue> prop, DBAttributeMapper mapper) {
		Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();

		// force required non null entries 
		String switchWWN = prop.get("switchwwn").getStringValue();
		htForMapper.put("switch1wwn", switchWWN );
		String remoteSwitchWWN = prop.get("remoteSwitchWwn").getStringValue();
		String [] switchWWNArray = {switchWWN};

		if(Objects.nonNull(remoteSwitchWWN)) {
			htForMapper.put("switch2wwn", remoteSwitchWWN );
			switchWWNArray = new String [] {switchWWN, remoteSwitchWWN};
		} 

		// The ArrayList copies the array, so displayname keeps local-then-remote order even after
		// the array is sorted below.
		ArrayList<String> switchWWNList = new ArrayList<String> (Arrays.asList(switchWWNArray));
		htForMapper.put("displayname", switchWWNList );

		String sourcePortWWPN = prop.get("wwpn").getStringValue();
		String remotePortWWPN = prop.get("remotePortWwn").getStringValue();
		String [] portWWPNArray = {sourcePortWWPN, remotePortWWPN};
		// Both port WWPNs must be non-null for the sort. Sorting makes the ID symmetric: with
		// ports "b" and "a", "a" is always DESTPORTWWN and "b" is SOURCESWITCHPORTWWN, whichever
		// end reported them.
		Arrays.sort(portWWPNArray);
		Arrays.sort(switchWWNArray);
		StringBuilder instanceID = new StringBuilder();
		instanceID.append( "DESTINATIONWWN=" + switchWWNArray[0] + ";");
		instanceID.append( "DESTPORTWWN=" + portWWPNArray[0] + ";");
		instanceID.append( "SOURCESWITCHPORTWWN=" + portWWPNArray[1] + ";");
		// When there is no remote switch WWN, only one WWN exists and SOURCESWITCHWWN is left
		// empty.
		if (switchWWNArray.length > 1) {
		    instanceID.append( "SOURCESWITCHWWN=" + switchWWNArray[1] + ";");
		} else {
		    instanceID.append( "SOURCESWITCHWWN=;");
		}
		instanceID.append( "CLASSNAME=Brocade_Trunk;SOURCESWITCHTYPE=0;DESTINATIONTYPE=0");
		htForMapper.put("instanceid", instanceID.toString() );

		String stateValue = null;
		PropertyValue enabledStatePV = prop.get("status");
		if ( enabledStatePV != null ) {
			stateValue = enabledStatePV.getStringValue();
		}

		Boolean isEnabled = false;
		PropertyValue isEnabledPV = prop.get("enabledState");
		if ( isEnabledPV != null ) {
			isEnabled = isEnabledPV.isBooleanValue();
		}

		// Online/Testing with enabled gives 2, Offline with enabled gives 6, Offline with disabled
		// gives 3, and anything else gives -1. Redundancy status is 2 for codes 2 or 6, otherwise
		// 10. It stays 0 only when there is no status value.
		String stateReturnValue = "-1";
		String operationStatus = "0";
		if ( stateValue != null ) {
			if ( stateValue.equalsIgnoreCase("Online/Testing") && isEnabled ) {
				stateReturnValue = "2";
			} else if ( stateValue.equalsIgnoreCase("Offline") && isEnabled ) {
				stateReturnValue = "6";
			} else if ( stateValue.equalsIgnoreCase("Offline") && isEnabled == false ) {
				stateReturnValue = "3";
			}
			
			if ( stateReturnValue.equals("2") || stateReturnValue.equals("6") ) {
				operationStatus = "2";
			} else {
				operationStatus = "10";
			}
		}

		htForMapper.put("enabledstate", stateReturnValue);
		htForMapper.put("redundancystatus", operationStatus);
		htForMapper.put("consolidatedstatus", "0");
		htForMapper.put("propagated_status", "0");
		htForMapper.put("ack_status", "0");                 // acknowledge status starts at 0
		htForMapper.put("trunktpctype", "0");
		htForMapper.put("detectable", "1");
		htForMapper.put("elementname", "Link Aggregation");    

		// The superclass mapping is merged last and overrides any of the fixed entries above that
		// share a key.
		Hashtable<Object, Object> htFromProps = super.setPropertieFromBuilder(prop, mapper);
		htForMapper.putAll(htFromProps);
		return htForMapper;
	}

	@Override
	public void setRestPropertyKeys(DBAttributeMapper mapper) {
		String mapperName = mapper.getClass().getName();
		String db2TableName =  "/" + FabricTrunk.getTablename().toLowerCase() ;
		MultiValueMap compMapperMap = new MultiValueMap();
		// Only these five keys are mapped to FabricTrunk columns; entries such as enabledstate and
		// redundancystatus are not listed here.
		compMapperMap.put("elementname", "NAME".toLowerCase() + db2TableName);           
		compMapperMap.put("propagated_status", "PROPAGATED_STATUS".toLowerCase() + db2TableName);           
		compMapperMap.put("ack_status", "ACK_STATUS".toLowerCase() + db2TableName);           
		compMapperMap.put("sourcePortSpeed".toLowerCase(), "NOMINAL_SPEED".toLowerCase() + db2TableName);  
		compMapperMap.put("instanceid", "INSTANCE_ID".toLowerCase() + db2TableName);          
		getMapperMap().put(mapperName, compMapperMap);      
	}

}
