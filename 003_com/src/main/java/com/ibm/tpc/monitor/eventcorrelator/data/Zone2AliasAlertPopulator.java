/*
 * Builds alerts for a zone-to-alias link, either when it is new or when its state changes. The
 * link's zone and alias values are loaded into two Hashtables. Alert definition ids are then
 * gathered from the database at four scopes: this zone resource, its fabric, all fabrics, and all
 * resources of type 127. When a positive id is picked from that list, one FabricAlert is built
 * from an SNMP varbind table and a tecTable, and TPCEventDBAccessor expands it into a chain over
 * the whole list. The HashMap overload of populateStateChange builds its data from a caller's
 * attribute map and falls back to the database for each entity it lacks. Property and operational
 * status changes yield null.
 */
package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.MIBConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class Zone2AliasAlertPopulator implements IPopulator {

	/**
	 * Copies the factory's loggers into static fields shared by every instance, and each new
	 * instance overwrites them. The populate methods call traceLogger.isLogging() with no null
	 * check, so the factory loggers must already be set when the first instance is made.
	 */
	public Zone2AliasAlertPopulator()
	{
		msgLogger = EventCorrelatorFactory.msgLogger;
		traceLogger = EventCorrelatorFactory.traceLogger;
	}

	// Device type for zone2alias
	public static final String deviceType = "zone2alias";

    /**
     * Both loggers stay null until an instance is constructed; static methods or field readers
     * before that see null.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;

    /**
     * Passed as the source class name to the trace entry and exit records of every populate
     * method.
     */
    final static String className = Zone2AliasAlertPopulator.class.getName();
    
    
	/**
	 * Throws AlertCreationException when no link data exists. It returns null when data exists but
	 * no positive alert definition id is found. Otherwise it returns the chained FabricAlert. The
	 * caller's topLvlType, topLvlId and alertCat are kept only when all three already say FABRIC
	 * with a non-zero id; any other combination is replaced from the link's own fabric.
	 */
	public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
	    String methodName = "populateNew";
	    if (traceLogger.isLogging()) {
	       traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
        }

	    AlertDefinition alertDef = null;
	    Alert alert = null;
	    String deviceId = id;
		// Both tables start empty and are filled as out-parameters by the accessor call below; the
		// method then reads zone, alias, fabric and SAN keys from snmpValues.
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		
		if (TPCEventDBAccessor.getZone2AliasData(deviceId, snmpValues, tecValues)) {
		    // resource type and id of the zone
		    short resourceType = 127;
		    // Prefers the zoneId key loaded with the link data, so the alert is keyed to the zone
		    // rather than to the link id passed in.
		    int resourceId = getResourceId(deviceId, snmpValues);
			short alertCondition = 120;
			
			// get all the alert definitions related to this resource
			ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition); 
			
			// get alert definitions related to fabric 
			short tmpResourceType = -1;
			int tmpResourceId = -1;
			// An absent or empty fabricId skips only the fabric-specific query. A non-numeric
			// value makes parseInt throw NumberFormatException out of this method.
			String fabricId = (String)snmpValues.get("fabricId");
			if((fabricId != null) && (!fabricId.equals(""))) {
			    tmpResourceType = 114;
			    tmpResourceId = Integer.parseInt(fabricId);
			    alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition)); 
			}
			
			// get all alert definitions related to all fabrics
			tmpResourceType = 114;
			// Ids are appended in a fixed order: zone-specific, then this fabric, then all
			// fabrics, then all type-127 resources. addAll does not remove repeats, so an id
			// matched at two scopes appears twice in the list handed to the chain builder.
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, -1, alertCondition));
			
			// get all alert definitions related to all resources of this type
			tmpResourceType = 127;
			alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, -1, alertCondition));
			
			// get the first alertid
			int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
			// A zero or negative id means nothing matched. No alert is built, and null is returned
			// after the trace message.
			if(alertId > 0) {
				alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0; 
				
		        int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);
				int trapType = 106;	
				int[] enterprise = MIBConstants.BTAsanRegionEvent;
				int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
			
				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();
		
				// Add the event type
				String eventType = "TPC_NEW_DEVICE_EVENT";
				// Added to both tables before they are copied into snmpTable and tecTable, so the
				// varbind and slot loops below can pick it up. getZone2AliasData filled tecValues
				// as a snapshot, so it would not see this key otherwise.
				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);
			
				// Create SNMP hashtable using event type and varbinding oids
				for (int i = 0; i < varBindOIDs.length; i++) {
					// Index i is shared by varBindOIDs, srVarNames and peVarNames. Both name
					// arrays must have at least varBindOIDs.length entries, or getSRValue throws
					// ArrayIndexOutOfBoundsException.
					String value = getSRValue(i, snmpValues);
					if (value == null) {
						value = "";
					}

					// Keys are the int[] OID rows themselves. An array key in a Hashtable hashes
					// by identity, so each row gets its own entry even when two rows hold equal
					// numbers.
					snmpTable.put(varBindOIDs[i], value);
				}

				String tecClass = "SANRegionEvent";
				// Every slot name gets an entry, with an empty string for any key absent from
				// tecValues. This keeps tecTable free of nulls, which Hashtable would reject.
				for (int i = 0; i < srTecSlotNames.length; i++) {
					String value = (String)tecValues.get(srTecSlotNames[i]);
					if (value == null) {
						value = "";
					}
					tecTable.put(srTecSlotNames[i], value);
				}

				String severity = "HARMLESS";
				// Runs after the slot loop, so hostname, origin and severity overwrite any slot of
				// the same name copied from tecValues.
				addCommonTecAttributes(tecTable, severity);
			
				//Add the message id
				String msgId = "ALR4078I";
				// Only an active value equal to "1", ignoring case, switches the message id. A
				// null value or any other text keeps ALR4078I.
				if ((snmpValues.get("active") != null) && (((String)snmpValues.get("active")).equalsIgnoreCase("1"))) {
					msgId = "ALR4109I";
				}

				Object[] msgValues = null;
				String value0 = ((String)snmpValues.get("toObjectName"));
				if (value0 == null) {
					value0 = "";
				}

				String value1 = ((String)snmpValues.get("zoneName"));
				if (value1 == null) {
					value1 = "";
				}
				
				String value2 = (String)snmpValues.get("SANName");
				if(value2 == null) {
				    value2 = "";;
				}

				// Message arguments are the alias name, the zone name and the trimmed SAN name, in
				// that order. The zone name is also passed to FabricAlert on its own, as value1.
				msgValues = new Object[] {value0, value1, value2.trim()};
				
	            TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
	            TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
	            
	            // Example: a caller passing FABRIC, id 0 and FABRIC gets topLvlId replaced by the
	            // fabricId text parsed as an int, such as "42" giving 42. In this branch a missing
	            // fabricId throws NullPointerException and a non-numeric one throws
	            // NumberFormatException.
	            if(topLvlType.getId() != tempTopLevelType.getId() || 
	                    topLvlId == 0 || 
	                    alertCat.getId() != tempAlertCategory.getId()) {
	                topLvlType = tempTopLevelType;
	                topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString());
	                alertCat = tempAlertCategory;
	            }
			
				alert = new FabricAlert(computerId, resourceId, resourceType,
										alertDef, enterprise, trapType, snmpTable, tecClass,
										tecTable, msgId, msgValues, value1, topLvlType,topLvlId, alertCat);
				
	            // Attaches the id given by the caller, not the resolved resourceId, together with
	            // the fixed value 522.
	            alert.setAdditionalInfo(id, 522); 
	            
				// Create an alert chain using the first alert definition
			    alert =(FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);    		
			}
			else {
	            if (traceLogger.isLogging()) {
	               traceLogger.text(IRecordType.TYPE_INFO,this, methodName, "No AlertDefinition defined in db for device ; "+deviceType+deviceId);
	            }
			}
		}
        else {
            // Raised only when the accessor reports no link data. A link with data but no matching
            // definition returns null instead.
            throw new AlertCreationException("No data found for device :"+deviceType+deviceId);
        }

	    if (traceLogger.isLogging()) {
	       traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

		return alert;
	}

	/**
	 * newState picks the outcome. For 0 it uses trap 101, a missing-device event, WARNING
	 * severity, and ALR4111I when active or ALR4079W when not. For 1 it uses trap 114, a normal
	 * event, HARMLESS severity, and ALR4110W when active or ALR4080I when not. Any other non-zero
	 * value behaves like 1 except that the trap stays 101. Data loading, definition lookup and
	 * top-level override match populateNew.
	 */
	public Alert populateStateChange(String id, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
	    String methodName = "populateStateChange";
	    if (traceLogger.isLogging()) {
	       traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
        }

	    AlertDefinition alertDef = null;
	    Alert alert = null;
	    String deviceId = id;
		Hashtable snmpValues = new Hashtable();
		Hashtable tecValues = new Hashtable();
		
		// Same database read as populateNew. A false result throws before any definition lookup,
		// so a link with no stored data can never produce an alert here.
		if (TPCEventDBAccessor.getZone2AliasData(deviceId, snmpValues, tecValues)) {
		    // resource type and id of the zone
            short resourceType = 127;
            int resourceId = getResourceId(deviceId, snmpValues);
            short alertCondition = 120;

            // get all the alert definitions related to this resource
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition); 
            
            // get alert definitions related to fabric 
            short tmpResourceType = -1;
            int tmpResourceId = -1;
            String fabricId = (String)snmpValues.get("fabricId");
            if((fabricId != null) && (!fabricId.equals(""))) {
                tmpResourceType = 114;
                tmpResourceId = Integer.parseInt(fabricId);
                alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition)); 
            }
            
            // get all alert definitions related to all fabrics
            tmpResourceType = 114;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, -1, alertCondition));
            
            // get all alert definitions related to all resources of this type
            tmpResourceType = 127;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, -1, alertCondition));
                    
            // get the first alertid
			int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
			// Zero or negative means no definition matched at any of the four scopes, so null is
			// returned once the trace message is written.
			if(alertId > 0) {
				alertDef = new AlertDefinition();
				alertDef.aldAlertID = alertId;
				alertDef.aldProductID = 0; 
				
		        int serverType = 1;
				int computerId = TPCEventDBAccessor.getComputerId(serverType);
				int trapType = 101;
			
				// Only exactly 1 switches the trap type. For example, newState 2 still gets a
				// normal event and HARMLESS severity below but keeps trap 101.
				if (newState == 1) { //Reinstate
					trapType = 114;
				}
			
				int[] enterprise = MIBConstants.BTAsanRegionEvent;
				int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
			
				Hashtable snmpTable = new Hashtable();
				Hashtable tecTable = new Hashtable();
		
				// Add the event type
				String eventType = "TPC_MISSING_DEVICE_EVENT";
				// Every non-zero state counts as normal for the event type, severity and message
				// id; only 0 marks the device as missing.
				if (newState != 0) {
					eventType = "TPC_NORMAL_DEVICE_EVENT";
				}
			
				snmpValues.put("eventType", eventType);
				tecValues.put("eventType", eventType);
			
				// Create SNMP hashtable using event type and varbinding oids
				for (int i = 0; i < varBindOIDs.length; i++) {
					String value = getSRValue(i, snmpValues);
					if (value == null) {
						value = "";
					}

					snmpTable.put(varBindOIDs[i], value);
				}

				String tecClass = "SANRegionEvent";
				for (int i = 0; i < srTecSlotNames.length; i++) {
					String value = (String)tecValues.get(srTecSlotNames[i]);
					if (value == null) {
						value = "";
					}
					tecTable.put(srTecSlotNames[i], value);
				}

				String severity = "WARNING";
				if (newState != 0) {
					severity = "HARMLESS";
				}
			
				addCommonTecAttributes(tecTable, severity);
			
				//Add the message id
				String msgId = null;
				boolean isActive = false;
				// Active means the text "1" in any case. A null or other value selects the
				// inactive message for the given state.
				if ((snmpValues.get("active") != null) && (((String)snmpValues.get("active")).equalsIgnoreCase("1"))) {
				    isActive = true;
				}

				// Example: newState 0 with active "1" gives ALR4111I. newState 1 with active "0"
				// gives ALR4080I.
				if (newState == 0) {
					if (isActive) {
						msgId = "ALR4111I";
					} else {
						msgId = "ALR4079W";
					}
				} else {
					if (isActive) {
						msgId = "ALR4110W";
					} else {
						msgId = "ALR4080I";
					}
				}

				Object[] msgValues = null;
				String value0 = ((String)snmpValues.get("toObjectName"));
				if (value0 == null) {
					value0 = "";
				}

				String value1 = ((String)snmpValues.get("zoneName"));
				if (value1 == null) {
					value1 = "";
				}
				
                String value2 = (String)snmpValues.get("SANName");
                if(value2 == null) {
                    value2 = "";;
                }
                
                msgValues = new Object[] {value0, value1, value2.trim()};

	            TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
	            TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
	            
	            // Same override as in populateNew: unless the caller already names FABRIC with a
	            // non-zero id, the link's fabricId must be present and numeric.
	            if(topLvlType.getId() != tempTopLevelType.getId() || 
	                    topLvlId == 0 || 
	                    alertCat.getId() != tempAlertCategory.getId()) {
	                topLvlType = tempTopLevelType;
	                topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString());
	                alertCat = tempAlertCategory;
	            }
			
				alert = new FabricAlert(computerId, resourceId, resourceType,
										alertDef, enterprise, trapType, snmpTable, tecClass,
										tecTable, msgId, msgValues, value1, topLvlType, topLvlId, alertCat);
				
	            // Attaches the caller's id with the fixed value 522 before the alert is cloned
	            // into a chain, so the chain builder works from an alert that already carries it.
	            alert.setAdditionalInfo(id, 522); 

				// Create an alert chain using the first alert definition
			    alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
			}
			else {
	            if (traceLogger.isLogging()) {
	               traceLogger.text(IRecordType.TYPE_INFO,this, methodName, "No AlertDefinition defined in db for device ; "+deviceType+deviceId);
	            }
			}
		}
		else {
            throw new AlertCreationException("No data found in db for device: "+deviceType+deviceId);
		}

	    if (traceLogger.isLogging()) {
	       traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

		return alert;
	}

	/**
	 * Method not supported for zone2alias
	 */
	public Alert populatePropertyChange(String id, Hashtable oldValues, Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) {
		// Always returns null, the same value populateNew returns when no definition matches, so
		// one null check on the caller's side covers both cases.
		Alert alert = null;
  
		return alert;
	}

	/**
	 * Method not supported for zone2alias
	 */
	public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) {
		// Always returns null whatever the statuses, so no operational status alert is ever raised
		// for a link.
		Alert alert = null;
    
		return alert;
	}

	private int getResourceId(String deviceId, Hashtable values) {
        // Returns the parsed zoneId when it is non-empty. An empty zoneId falls back to the link's
        // own deviceId. Either text must be a decimal int, or parseInt throws
        // NumberFormatException.
        int resourceId = -1;
        String tmpId = "" + (String)values.get("zoneId");
        if (tmpId.equals("")) {
            resourceId = Integer.parseInt(deviceId);
        } else {
            resourceId = Integer.parseInt(tmpId);
        }
	    
	    return resourceId;
	}

	private void addCommonTecAttributes(Hashtable tecTable, String severty) {
		// Both values start empty. If resolving the local host throws UnknownHostException, the
		// stack trace is printed and empty strings are stored, so all three keys are put on every
		// call.
		String ipAddress = "";
		String hostName = "";
		try {
			ipAddress = InetAddress.getLocalHost().getHostAddress();
			// The reverse lookup starts from the numeric address just found, so hostName is
			// whatever name the resolver returns for it.
			hostName = InetAddress.getByName(ipAddress).getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		tecTable.put("hostname", hostName);
		tecTable.put("origin", ipAddress);
		tecTable.put("severity", severty);
	}

	/* returns the value for the sanregion variable at the given index */
	private String getSRValue(int index, Hashtable values) {
		// index must be valid for srVarNames and peVarNames. A "description" name returns the name
		// itself as the value. A "messageId" entry in peVarNames returns the srVarNames entry at
		// that index. All other indexes look up values by the srVarNames name, which may yield
		// null; callers replace null with an empty string.
		if (srVarNames[index].equals("description")) {
			return srVarNames[index];
		}
		if (peVarNames[index].equals("messageId")) {
			return srVarNames[index];
		}

		return (String)values.get(srVarNames[index]);
	}
	
    /**
     * Same rules as the other populateStateChange, per newState, but the link data comes from
     * attributeMap through the private getZone2AliasData. It hits the database only for an entity
     * missing from the map, for the fabric lookup, and for the definition and computer ids. It
     * writes the same method name to the trace as the Hashtable-free overload.
     */
    public Alert populateStateChange(String id,
            int newState, int oldState, HashMap attributeMap, // Properties for creating alerts
            TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException {
	    String methodName = "populateStateChange";
        if (traceLogger.isLogging()) {
           traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
        }

        AlertDefinition alertDef = null;
        Alert alert = null;
        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();

        // Returns false, and so throws below, when the map has no link entry, no ZONE_ID, or a
        // zone or alias that neither the map nor the database can supply.
        if (getZone2AliasData(deviceId, snmpValues, tecValues, attributeMap)) {
            // resource type and id of the zone
            short resourceType = 127;
            int resourceId = getResourceId(deviceId, snmpValues);
            short alertCondition = 120;
            
            // get all the alert definitions related to this resource
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition); 
            
            // get alert definitions related to fabric 
            short tmpResourceType = -1;
            int tmpResourceId = -1;
            String fabricId = (String)snmpValues.get("fabricId");
            if((fabricId != null) && (!fabricId.equals(""))) {
                tmpResourceType = 114;
                tmpResourceId = Integer.parseInt(fabricId);
                alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition)); 
            }
            
            // get all alert definitions related to all fabrics
            tmpResourceType = 114;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, -1, alertCondition));
            
            // get all alert definitions related to all resources of this type
            tmpResourceType = 127;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, -1, alertCondition));
            
            // get the first alertid
            int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);
            // A value of zero or less skips alert creation. The method then returns null rather
            // than throwing.
            if(alertId > 0) {
                alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0; 
                
                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId(serverType);
                int trapType = 101;
            
                // Reinstatement is exactly newState 1. Other non-zero states are treated as normal
                // below but keep trap 101.
                if (newState == 1) { //Reinstate
                    trapType = 114;
                }
            
                int[] enterprise = MIBConstants.BTAsanRegionEvent;
                int[][] varBindOIDs = MIBConstants.sanRegionVarBindOIDs;
            
                Hashtable snmpTable = new Hashtable();
                Hashtable tecTable = new Hashtable();
        
                // Add the event type
                String eventType = "TPC_MISSING_DEVICE_EVENT";
                if (newState != 0) {
                    eventType = "TPC_NORMAL_DEVICE_EVENT";
                }
            
                // Put into both tables after getZone2AliasData has copied snmpValues into
                // tecValues, so each table needs its own put.
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);
            
                // Create SNMP hashtable using event type and varbinding oids
                for (int i = 0; i < varBindOIDs.length; i++) {
                    String value = getSRValue(i, snmpValues);
                    if (value == null) {
                        value = "";
                    }

                    snmpTable.put(varBindOIDs[i], value);
                }

                String tecClass = "SANRegionEvent";
                for (int i = 0; i < srTecSlotNames.length; i++) {
                    String value = (String)tecValues.get(srTecSlotNames[i]);
                    if (value == null) {
                        value = "";
                    }
                    tecTable.put(srTecSlotNames[i], value);
                }

                String severity = "WARNING";
                if (newState != 0) {
                    severity = "HARMLESS";
                }
            
                // Severity is WARNING only for newState 0, and it is written last, over any
                // severity slot.
                addCommonTecAttributes(tecTable, severity);
            
                //Add the message id
                String msgId = null;
                boolean isActive = false;
                if ((snmpValues.get("active") != null) && (((String)snmpValues.get("active")).equalsIgnoreCase("1"))) {
                    isActive = true;
                }

                if (newState == 0) {
                    if (isActive) {
                        msgId = "ALR4111I";
                    } else {
                        msgId = "ALR4079W";
                    }
                } else {
                    if (isActive) {
                        msgId = "ALR4110W";
                    } else {
                        msgId = "ALR4080I";
                    }
                }

                Object[] msgValues = null;
                String value0 = ((String)snmpValues.get("toObjectName"));
                if (value0 == null) {
                    value0 = "";
                }

                String value1 = ((String)snmpValues.get("zoneName"));
                if (value1 == null) {
                    value1 = "";
                }
                
                String value2 = (String)snmpValues.get("SANName");
                if(value2 == null) {
                    value2 = "";;
                }
                
                msgValues = new Object[] {value0, value1, value2.trim()};

                TPCEvent.AlertTopLevelType tempTopLevelType = TPCEvent.AlertTopLevelType.FABRIC;
                TPCEvent.AlertCat tempAlertCategory = TPCEvent.AlertCat.FABRIC;
                
                // Replaces the caller's top level with the link's fabric unless it already says
                // FABRIC with a non-zero id. This needs a numeric fabricId from the fabric or zone
                // lookup.
                if(topLvlType.getId() != tempTopLevelType.getId() || 
                        topLvlId == 0 || 
                        alertCat.getId() != tempAlertCategory.getId()) {
                    topLvlType = tempTopLevelType;
                    topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString());
                    alertCat = tempAlertCategory;
                }
            
                alert = new FabricAlert(computerId, resourceId, resourceType,
                                        alertDef, enterprise, trapType, snmpTable, tecClass,
                                        tecTable, msgId, msgValues, value1, topLvlType, topLvlId, alertCat);
                
                // Uses the caller's id with the fixed value 522, the same as the two other
                // populate paths.
                alert.setAdditionalInfo(id, 522); 

                // Create an alert chain using the first alert definition
                alert = (FabricAlert)TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);
            }
            else {
                if (traceLogger.isLogging()) {
                   traceLogger.text(IRecordType.TYPE_INFO,this, methodName, "No AlertDefinition defined in db for device ; "+deviceType+deviceId);
                }
            }
        }
        else {
            throw new AlertCreationException("No data found in db for device: "+deviceType+deviceId);
        }

        if (traceLogger.isLogging()) {
           traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return alert;
    }

    /*
     * Fills the snmp and tec values for the zone2alias from the given attribute map,
     * falling back to the database for the zone and alias data not found in the map.
     */
    private boolean getZone2AliasData(String deviceId, Hashtable snmpValues, Hashtable tecValues, HashMap attributeMap) {
        // Returns false, leaving both tables untouched, when the link entry or its ZONE_ID is
        // missing or the zone cannot be resolved. A resolved zone with an unresolvable alias also
        // returns false. attributeMap must be non-null, and each entry looked up must be a
        // HashMap, or the cast throws ClassCastException.
        boolean retrieveOK = false;
        HashMap tempMap = null;
        
        // Entries are keyed by a type prefix plus the id, for example deviceId "7" reads
        // "zone2alias7". A ZONE_ID of "3" then reads "zone3", and an ALIAS_ID of "5" reads
        // "zonealias5".
        tempMap = (HashMap)attributeMap.get("zone2alias"+deviceId);
        
        Hashtable fromValues = new Hashtable();
        Hashtable toValues = new Hashtable(); 
        // Receives the second table filled by the database zone or alias lookup. Its contents are
        // never copied out; tecValues is later built from snmpValues instead.
        Hashtable dummyValues = new Hashtable();
        if (tempMap != null) {
            // get the from and to objects
            String zone_id = (String)tempMap.get("ZONE_ID");
            String alias_id = (String)tempMap.get("ALIAS_ID");

            // With a null ZONE_ID retrieveOK stays false, so the alias block and the copy below
            // are skipped and false is returned.
            if(zone_id != null) {
                HashMap zoneMap = (HashMap)attributeMap.get("zone"+zone_id);
                if(zoneMap != null) {
                    fromValues.put("uniqueId", zone_id);
                    // getValue never returns null, so these puts cannot throw even when the zone
                    // map lacks a key; absent keys become empty strings.
                    fromValues.put("entityName", getValue(zoneMap,"ZONE_NAME"));
                    fromValues.put("zoneName", getValue(zoneMap,"ZONE_NAME"));
                    fromValues.put("active", getValue(zoneMap,"ACTIVE"));
                    fromValues.put("label", getValue(zoneMap,"ZONE_NAME"));
                    fromValues.put("type", getValue(zoneMap,"ZONE_TYPE"));
                    fromValues.put("entityType", "zone");
                    TPCEventDBAccessor.setSelfAsHLD(fromValues);
                    // getValue turns a missing FABRIC_WWN into an empty string, so the null check
                    // always passes. The fabric lookup's result alone decides whether the
                    // map-built zone counts as found.
                    String fabricWWN = getValue(zoneMap,"FABRIC_WWN");
                    if( (fabricWWN != null)&& (TPCEventDBAccessor.getFabricDataFromFabricWWN(fromValues, fabricWWN)) ) {
                       retrieveOK = true;
                    } else {
                       retrieveOK = false;
                    }
                } else if (TPCEventDBAccessor.getZoneData(zone_id, fromValues, dummyValues)) {
                    retrieveOK = true;
                } else {
                    retrieveOK = false;
                }
            }
            
            // The alias is only resolved after the zone succeeded. A null ALIAS_ID leaves
            // retrieveOK true, so toValues stays empty and every toObject* key is left out.
            if(retrieveOK && alias_id != null) {
                HashMap aliasMap = (HashMap)attributeMap.get("zonealias"+alias_id);
                if(aliasMap != null) {
                    toValues.put("uniqueId",alias_id);
                    toValues.put("entityName", getValue(aliasMap, "ALIAS_NAME"));
                    // The alias has no active state of its own here, so an empty string is stored.
                    // The link's active key comes from the zone instead.
                    toValues.put("active", "");
                    toValues.put("label", getValue(aliasMap, "ALIAS_NAME") );
                    toValues.put("type", "zonealias");
                    toValues.put("entityType", "zonealias");
                    TPCEventDBAccessor.setSelfAsHLD(toValues);
                    retrieveOK = true;
                } else if (TPCEventDBAccessor.getAliasData(alias_id, toValues, dummyValues)) {
                    retrieveOK = true;
                } else {
                    retrieveOK = false;
                }
                
            }
            
            if(retrieveOK) {
                // A Hashtable rejects null values, so each put below throws NullPointerException
                // if the zone lookup left that key unset. The zone may come from the
                // database path, and toObject* keys are left out when the alias value is absent.
                snmpValues.put("uniqueId", deviceId);
                // The link itself has no name, label, type or state of its own, so empty strings
                // are stored. Only its id and entityType identify it.
                snmpValues.put("entityName", "");
                snmpValues.put("label", "");
                snmpValues.put("entityType", deviceType);
                snmpValues.put("type", "");
                snmpValues.put("state", "");
                // This zoneId is what getResourceId later parses to key the alert. The link's own
                // id is kept separately as uniqueId.
                snmpValues.put("zoneId", fromValues.get("uniqueId"));
                snmpValues.put("zoneName", fromValues.get("zoneName"));
                snmpValues.put("fromObjectUniqueId", fromValues.get("uniqueId"));
                snmpValues.put("fromObjectLabel", fromValues.get("label"));
                snmpValues.put("fromObjectType", fromValues.get("entityType"));
                snmpValues.put("fromObjectName", fromValues.get("entityName"));
                snmpValues.put("fromObjectHLDUniqueId", fromValues.get("HLDUniqueId"));
                snmpValues.put("fromObjectHLDType", fromValues.get("HLDType"));
                snmpValues.put("fromObjectHLDLabel", fromValues.get("HLDLabel"));
                snmpValues.put("fromHighLevelDevice", fromValues.get("highLevelDevice"));
                putIfSet(snmpValues, "toObjectUniqueId", toValues.get("uniqueId"));
                putIfSet(snmpValues, "toObjectLabel", toValues.get("label"));
                putIfSet(snmpValues, "toObjectType", toValues.get("entityType"));
                putIfSet(snmpValues, "toObjectName", toValues.get("entityName"));
                putIfSet(snmpValues, "toObjectHLDUniqueId", toValues.get("HLDUniqueId"));
                putIfSet(snmpValues, "toObjectHLDType", toValues.get("HLDType"));
                putIfSet(snmpValues, "toObjectHLDLabel", toValues.get("HLDLabel"));
                putIfSet(snmpValues, "toHighLevelDevice", toValues.get("highLevelDevice"));
                snmpValues.put("SANName", fromValues.get("SANName"));
                // fabricId and SANName come only from the zone side. A map-built zone gets them
                // from the fabric lookup by WWN, so callers reading fabricId depend on that
                // lookup.
                snmpValues.put("fabricId", fromValues.get("fabricId"));
     
                // Makes tecValues a copy of every key gathered so far. Keys added to snmpValues
                // later, such as eventType, must be put into both tables separately.
                tecValues.putAll(snmpValues);
                retrieveOK = true;
            }
        }
        
        return retrieveOK;
    }
    
    /**
     * Skips null values because Hashtable.put throws NullPointerException on them. Unset keys
     * simply stay absent and read back as null.
     */
    private void putIfSet(Hashtable table, String key, Object value) {
        if (value != null) {
            table.put(key, value);
        }
    }

    /**
     * Returns an empty string for a missing or null entry and toString() otherwise. The result is
     * never null, so it can go straight into a Hashtable.
     */
    private String getValue(HashMap attributeMap, String valueKey) {
        Object value = null;
        
        value = attributeMap.get(valueKey);
        if(value == null) {
            return "";
        }
        
        return value.toString();
    }
}
