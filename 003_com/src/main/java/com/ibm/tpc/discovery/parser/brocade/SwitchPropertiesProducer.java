/*
 * Builds the attribute table that a database mapper stores for a switch found through REST
 * discovery. Each constructor stores the fabric, switch and parent details, creates an
 * SMISSwitchToDBMapper and registers the REST-key-to-column map for it through
 * setRestPropertyKeys. prepareProperties works out a timezone offset. For a physical switch on a
 * known fabric it merges the matching fabric switch's properties with the component's own.
 * Otherwise it uses the component alone and adds parent and virtual markers.
 * setPropertieFromBuilder supplies fixed defaults under every path, and the superclass mapping is
 * laid over them. The isALogicalSwitch field carries over between calls on the same instance.
 */
package com.ibm.tpc.discovery.parser.brocade;

import com.ibm.srm.utils.api.datamodel.Component;
import com.ibm.srm.utils.api.datamodel.PropertyValue;
import com.ibm.srm.utils.api.datamodel.TopLevelSystem;
import com.ibm.srm.utils.api.datamodel.impl.ComponentBuilder;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.infrastructure.database.objects.Switch;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.SMISSwitchToDBMapper;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TimeZone;

import org.apache.commons.collections.map.MultiValueMap;

public class SwitchPropertiesProducer extends AbstractRESTPropertiesProducer {

	String className = SwitchPropertiesProducer.class.getName();
	String fabricId = null;
	String switchWWN = null;
	String parentSwitchId = null;
	String parentSwitchName = null;
	String parentSwitchWWN = null;
	String manifestedSwitchWWN = null;
	ITracer dataProcessorTracer = null;
	boolean isALogicalSwitch = false;
	Boolean isDefaultLogicalSwitch = false;

	/**
	 * Only values other than this sentinel produce a propagatedstatus entry in
	 * setPropertieFromBuilder, so the six-argument constructor, which leaves it unchanged, never
	 * emits that key.
	 */
	int propagatedStatus = -999999999; // this signals the database to set the column to default

	/**
	 * toString returns the numeric code as decimal text, for example "16" for UNMANAGED, rather
	 * than the constant's name.
	 */
	public static enum PropagatedStatus { NORMAL(0), UNMANAGED(16);

		private final int value; 

		private PropagatedStatus (int value) { 
			this.value = value; 
		} 

		public int getVal() {
			return value; 
		} 

		public String toString() {
			return Integer.toString(value);
		}
	};

	/**
	 * Only this constructor sets manifestedSwitchWWN. When it is non-empty and the switch is found
	 * on the fabric, it replaces switchWWN as the "name" entry.
	 */
	public SwitchPropertiesProducer(String fabricId, String ourSwitchWWN, String parentSwitchId, String parentSwitchName, String parentSwitchWWN, ITracer dataProcessorTracer, int propagatedStatus, String manifestedSwitchWWN)
	{
	        super(dataProcessorTracer);
		this.fabricId = fabricId;
		this.switchWWN = ourSwitchWWN;
		this.parentSwitchId = parentSwitchId;
		this.parentSwitchName = parentSwitchName;
		this.parentSwitchWWN = parentSwitchWWN;
		this.dataProcessorTracer = dataProcessorTracer;
		this.propagatedStatus = propagatedStatus;
		this.manifestedSwitchWWN = manifestedSwitchWWN;
		// The mapper must exist before the next call because its class name is the key under which
		// the property map is registered.
		this.mapperInstance = new SMISSwitchToDBMapper();
		setRestPropertyKeys(this.mapperInstance);
	}

	/**
	 * Same as the eight-argument form, except that manifestedSwitchWWN stays null.
	 */
	public SwitchPropertiesProducer(String fabricId, String ourSwitchWWN, String parentSwitchId, String parentSwitchName, String parentSwitchWWN, ITracer dataProcessorTracer, int propagatedStatus)
	{
	        super(dataProcessorTracer);
		this.fabricId = fabricId;
		this.switchWWN = ourSwitchWWN;
		this.parentSwitchId = parentSwitchId;
		this.parentSwitchName = parentSwitchName;
		this.parentSwitchWWN = parentSwitchWWN;
		this.dataProcessorTracer = dataProcessorTracer;
		this.propagatedStatus = propagatedStatus;
		this.mapperInstance = new SMISSwitchToDBMapper();
		setRestPropertyKeys(this.mapperInstance);
	}

        /**
         * The only constructor that stores isDefaultLogicalSwitch; the other constructors leave it
         * false.
         */
        public SwitchPropertiesProducer(String fabricId, String ourSwitchWWN, String parentSwitchId, String parentSwitchName, String parentSwitchWWN, ITracer dataProcessorTracer, int propagatedStatus, Boolean isDefaultLogicalSwitch)
        {
                super(dataProcessorTracer);
                this.fabricId = fabricId;
                this.switchWWN = ourSwitchWWN;
                this.parentSwitchId = parentSwitchId;
                this.parentSwitchName = parentSwitchName;
                this.parentSwitchWWN = parentSwitchWWN;
                this.dataProcessorTracer = dataProcessorTracer;
                this.propagatedStatus = propagatedStatus;
                this.isDefaultLogicalSwitch = isDefaultLogicalSwitch;
                this.mapperInstance = new SMISSwitchToDBMapper();
                setRestPropertyKeys(this.mapperInstance);
        }


        /**
         * propagatedStatus keeps its sentinel here, so no propagatedstatus entry is produced.
         */
        public SwitchPropertiesProducer(String fabricId, String ourSwitchWWN, String parentSwitchId, String parentSwitchName, String parentSwitchWWN, ITracer dataProcessorTracer)
	{
	        super(dataProcessorTracer);
		this.fabricId = fabricId;
		this.switchWWN = ourSwitchWWN;
		this.parentSwitchId = parentSwitchId;
		this.parentSwitchName = parentSwitchName;
		this.parentSwitchWWN = parentSwitchWWN;
		this.dataProcessorTracer = dataProcessorTracer;
		this.mapperInstance = new SMISSwitchToDBMapper();
		setRestPropertyKeys(this.mapperInstance);
	}
	    
	/**
	 * Records whether the switch is a logical switch and prepares its properties.
	 * @param comp the switch component
	 * @param mapper passed through to the function that maps the DB2 attributes
	 * @param fabricForProbedSwitch the fabric holding the probed switch, may be null
	 * @param isALogicalSwitch true if the switch is a logical switch
	 * @return the properties for the mapper
	 */
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp, DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch, boolean isALogicalSwitch)
	{
		// The flag is stored on the instance and read by the three-argument overload, so it also
		// applies to later calls that use that overload directly.
		this.isALogicalSwitch = isALogicalSwitch;
		Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();
		htForMapper = this.prepareProperties(comp,mapper,fabricForProbedSwitch);
		return htForMapper;
	}

	/**
	 * Three outcomes are possible: no fabric gives the component properties only; a non-logical
	 * switch on a fabric gives merged fabric and component properties, or a fallback if no match
	 * is found; a logical switch always takes the fallback-style path without looking at the
	 * fabric.
	 */
	public Hashtable<Object, Object> prepareProperties(ComponentBuilder comp, DBAttributeMapper mapper, TopLevelSystem fabricForProbedSwitch)
	{
		String methodName = "prepareProperties";
		// A null fabric is only logged here; the branch at the fabric check below handles it.
		if (fabricForProbedSwitch == null) {
			this.dataProcessorTracer.debug(this.className, methodName,"WARNING - NO Fabrics have been processed yet",new Object[]{});
		}
		comp.getComponentID();
		Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();

		PropertyValue timezoneName = comp.getProperties().get("timeZoneName");     //these should be in the switch
		PropertyValue timezoneOffsetH = comp.getProperties().get("timeZoneOffsetHours");
		PropertyValue timezoneOffsetM = comp.getProperties().get("timeZoneOffsetMins");
		// A zone name takes precedence over explicit hour and minute offsets. The offset comes
		// from the current instant, so it follows daylight-saving rules. Java's TimeZone returns
		// GMT, offset 0, for an unknown ID.
		if (timezoneName != null)  {
			String tzName = timezoneName.getStringValue();
			TimeZone tz = TimeZone.getTimeZone(tzName);
			int offset = tz.getOffset(System.currentTimeMillis());
			htForMapper.put("timezone_offset", offset);
		}
		else if (timezoneOffsetH != null || timezoneOffsetM != null) {
			// Example: hours 2 and minutes 30 give 7,200,000 + 1,800,000 = 9,000,000 ms. With only
			// minutes 45, the result is 2,700,000 ms.
			int offset = 0;
			if (timezoneOffsetH != null) {
				offset = timezoneOffsetH.getIntValue() * 60 * 60 * 1000;   // convert hours to milliseconds
			}
			if (timezoneOffsetM != null) {
				offset = offset + (timezoneOffsetM.getIntValue() * 60 * 1000);  // convert minutes to milliseconds
			}
			htForMapper.put("timezone_offset", offset);
		}


		String switchNatKey = comp.getComponentID().getNaturalKey();
		// Without a fabric, no parent, virtual or name overrides are added; the timezone entry is
		// kept because the result is merged into the same table.
		if (fabricForProbedSwitch == null ) {
			Hashtable<Object, Object> htFromProps = setPropertieFromBuilder(comp.getProperties(), mapper);
			htForMapper.putAll(htFromProps);
			return htForMapper;
		} else {
			// Reads the instance field, not a parameter, so it reflects the last value given to
			// the four-argument overload (false by default).
			if (isALogicalSwitch == false ) {       /* if we are not on a Logical Switch */
				Map<String, Component> fabricComponents = fabricForProbedSwitch.getComponents();
				Iterator<Entry<String, Component>> fabIterator = fabricComponents.entrySet().iterator();
				while(fabIterator.hasNext()) {
					Entry<String, Component> aSwitch = fabIterator.next();
					this.dataProcessorTracer.debug(this.className, methodName,"looking for: " + switchNatKey + " == " + aSwitch.getValue().getComponentID().getNaturalKey(),new Object[]{});
					// 44 is the switch component type
					if (aSwitch.getValue().getComponentID().getComponentType() == 44 ){
						// The comparison ignores case, and the first switch that matches ends the
						// search and returns.
						if (aSwitch.getValue().getComponentID().getNaturalKey().equalsIgnoreCase(switchNatKey)) {
							Map<String, PropertyValue>	swProps = aSwitch.getValue().getProperties();
							Iterator<Entry<String, PropertyValue>> it = swProps.entrySet().iterator();
							while(it.hasNext()) {
								Entry<String, PropertyValue> p = it.next();
								this.dataProcessorTracer.debug(this.className, methodName,p.getKey()+ "/" + p.getValue(),new Object[]{});
							}	
							// Component properties are copied on top of the fabric switch's
							// properties, so the component's values win for any key present in
							// both.
							swProps.putAll(comp.getProperties());
							Hashtable<Object, Object> htFromProps = setPropertieFromBuilder(swProps, mapper);
							htForMapper.putAll(htFromProps);

							if ((switchWWN != null) && (switchWWN.length() > 0)) {
								htForMapper.put("name".toLowerCase(),switchWWN);
							}
							// Checked after switchWWN, so a non-empty manifestedSwitchWWN wins the
							// "name" entry.
							if ((manifestedSwitchWWN != null) && (manifestedSwitchWWN.length() > 0)) {
								htForMapper.put("name".toLowerCase(),manifestedSwitchWWN);
							}
							return htForMapper;
						}
					}
				}  // gone through all interested


				// we get here if we did not find the switch on the fabric
				// so we derive only what we can from the component
				Hashtable<Object, Object> htFromProps = setPropertieFromBuilder(comp.getProperties(), mapper);
				htForMapper.putAll(htFromProps);
				PropertyValue val;
				val = comp.getProperties().get("Virtual") ; 
				// Parent WWN, id and name are added only for a component whose Virtual property is
				// true, and each is added only when non-empty.
				if ((val != null) && (val.isBooleanValue() == true)) {
					if ((parentSwitchWWN != null && (parentSwitchWWN.length() > 0))) {
						htForMapper.put("parentwwn".toLowerCase(),parentSwitchWWN);
					}
					if ((parentSwitchId != null) && (parentSwitchId.length() > 0)) {
						htForMapper.put("restparentswitchid".toLowerCase(),parentSwitchId);
					}
					if ((parentSwitchName != null) && (parentSwitchName.length() > 0)) {
						htForMapper.put("restswitchname".toLowerCase(),parentSwitchName);
					}
				}
				// yes it is overkill, but it ensures the data is inserted 
				if ((switchWWN != null) && (switchWWN.length() > 0)) {
					htForMapper.put("name".toLowerCase(),switchWWN);
				}
				// Set on every fallback outcome, whatever the Virtual property says.
				htForMapper.put("restvirtual".toLowerCase(),"1");
			}
			else { // logical switch
				// Logical switches take the same steps as the fallback above, but skip the fabric
				// search entirely.
				Hashtable<Object, Object> htFromProps = setPropertieFromBuilder(comp.getProperties(), mapper);
				htForMapper.putAll(htFromProps);
				PropertyValue val;
				val = comp.getProperties().get("Virtual") ; 
				if ((val != null) && (val.isBooleanValue() == true)) {
					if ((parentSwitchWWN != null && (parentSwitchWWN.length() > 0))) {
						htForMapper.put("parentwwn".toLowerCase(),parentSwitchWWN);
					}
					if ((parentSwitchId != null) && (parentSwitchId.length() > 0)) {
						htForMapper.put("restparentswitchid".toLowerCase(),parentSwitchId);
					}
					if ((parentSwitchName != null) && (parentSwitchName.length() > 0)) {
						htForMapper.put("restswitchname".toLowerCase(),parentSwitchName);
					}
				}
				if ((switchWWN != null) && (switchWWN.length() > 0)) {
					htForMapper.put("name".toLowerCase(),switchWWN);
				}
			
				htForMapper.put("restvirtual".toLowerCase(),"1");
			}
		}
		return htForMapper;
	}


	// Broadly - common functionality
	// Map<String, PropertyValue> prop -> the component properties to convert
	// DBAttributeMapper mapper -> passed through to the internal supporting function that populates/maps the DB2 attributes  
	@Override
	protected Hashtable<Object, Object> setPropertieFromBuilder(Map<String, PropertyValue> prop, DBAttributeMapper mapper) {
		// Defaults are put first; the superclass result is merged last, so it overrides any key
		// that both produce.
		Hashtable<Object, Object> htForMapper = new Hashtable<Object, Object>();
		if (this.fabricId != null) {
			htForMapper.put("fabric_id".toLowerCase(),this.fabricId);
		} else {
			// A null fabricId is stored as "-1", and switch_id below is always "-1".
			htForMapper.put("fabric_id".toLowerCase(),"-1");
		}
		htForMapper.put("switch_id".toLowerCase(),"-1");
		htForMapper.put("detectable".toLowerCase(),"1"); // if as expected, this is TRUE
		htForMapper.put("data_source_count".toLowerCase(),"1");
		htForMapper.put("consolidatedstatus".toLowerCase(), "0");   // if we are in this function, then this data is Normal 
		if (this.propagatedStatus != -999999999) {
			htForMapper.put("propagatedstatus".toLowerCase(),String.valueOf(this.propagatedStatus));
		}
		if(this.propagatedStatus == PropagatedStatus.UNMANAGED.getVal()) {
		}
		htForMapper.put("iscimommanaged".toLowerCase(),"0"); // default value
		htForMapper.put("originalcimclassname","CIM_ComputerSystem");
		htForMapper.put("nameformat".toLowerCase(),"wwn");
		htForMapper.put("creationclassname".toLowerCase(),"Brocade_Switch");
		htForMapper.put("infoformat","3");  
		htForMapper.put("fabricisphysical","1");
		htForMapper.put("switch_data_source_type","brocade_rest");
		if (prop.get("ipAddress") != null) {
			if (prop.get("ipAddress").getStringValue() != null ) {
				String convertedValue = "http://" + prop.get("ipAddress").getStringValue();
				htForMapper.put("restmgmturl".toLowerCase(),convertedValue);
			}
		}
		if (prop.get("mode") != null) {
			if (prop.get("mode").getStringValue() != null ) {
				htForMapper.put("restmode".toLowerCase(),prop.get("mode").getStringValue());
			}
		}


		Hashtable<Object, Object> htForSwitch = super.setPropertieFromBuilder(prop, mapper);
		htForMapper.putAll(htForSwitch);
		return htForMapper;
	}

	@Override
	public void setRestPropertyKeys(DBAttributeMapper mapper) {
		String placeHolder = "null";
		// Any exception is printed and swallowed, in which case no property map is registered for
		// this mapper.
		try {
			String mapperName = mapper.getClass().getName();
			// Each column spec has the form "<column>/<table>" with both parts in lower case, for
			// example "serial_number/" followed by the lower-cased switch table name.
			String db2TableName =  "/" + Switch.getTablename().toLowerCase() ;
			MultiValueMap compMapperMap = new MultiValueMap();
			compMapperMap.put("serialNumber".toLowerCase(), "SERIAL_NUMBER".toLowerCase() + db2TableName);  
			compMapperMap.put("domain".toLowerCase(), "DOMAIN".toLowerCase() + db2TableName);   
			compMapperMap.put("name".toLowerCase(),"LOGICAL_NAME".toLowerCase() + db2TableName);   
			// MultiValueMap keeps both values under "name", so a switch name feeds both
			// LOGICAL_NAME and DISPLAY_NAME.
			compMapperMap.put("name".toLowerCase(),"DISPLAY_NAME".toLowerCase() + db2TableName);   
			compMapperMap.put("ipAddress".toLowerCase(), "IP_ADDRESS".toLowerCase() + db2TableName);    
			compMapperMap.put("wwn".toLowerCase(), "SWITCH_WWN".toLowerCase() + db2TableName);            
			compMapperMap.put("status".toLowerCase(), "OPERATIONAL_STATUS".toLowerCase() + db2TableName);       
			compMapperMap.put("vendor".toLowerCase(), "VENDOR".toLowerCase() + db2TableName);               
			compMapperMap.put("model".toLowerCase(), "MODEL".toLowerCase() + db2TableName);               
			compMapperMap.put("vfid".toLowerCase(), placeHolder);              
			compMapperMap.put("firmware".toLowerCase(), "VERSION".toLowerCase() + db2TableName);          
			compMapperMap.put("Virtual".toLowerCase(), "IS_VIRTUAL".toLowerCase() + db2TableName);              
			compMapperMap.put("portCount".toLowerCase(), "PORTS_COUNT".toLowerCase() + db2TableName);          
			compMapperMap.put("switch_data_source_type".toLowerCase(), "SWITCH_DATA_SOURCE_TYPE".toLowerCase() + db2TableName);          

			getMapperMap().put(mapperName, compMapperMap);      
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
