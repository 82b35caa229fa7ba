package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

public class TPCEventDBAccessor {

	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;

	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

	static final String className = TPCEventDBAccessor.class.getName();

	/**
	 * Returns the given resource id in its numeric form for use in a query.
	 */
	private static String numericId(String id) {
		// Accepts only text that parses as a long, after trimming surrounding blanks, so nothing
		// but a number is ever concatenated into the SQL. A null id throws NullPointerException; "
		// 42 " becomes "42" and "007" becomes "7". Non-numeric or out-of-range text throws
		// NumberFormatException, which the callers catch and log as a failed lookup.
		return String.valueOf(Long.parseLong(id.trim()));
	}

	/**
	 * This method populates the Hashtable with the data retrieved from the
	 * database.
	 */
	public static boolean getHypervisorData(
		String deviceId,
		Hashtable snmpValues,
		Hashtable tecValues) {

		String methodName = "getHypervisorData";

		DBConnection connection = getConnection();
		boolean retrieveOK = false;

		// add the hypervisorid to the snmp values table
		snmpValues.put("uniqueId", deviceId);

		// add entity type
		snmpValues.put("entityType", "hypervisor");

		DBResultSet dbr = null;

		if (connection != null) {
			try {

				String query =
					"SELECT hyp.NAME, hyp.SOFTWARE_FULL_NAME, host.OPERATIONAL_STATUS"
						+ " FROM T_RES_HYPERVISOR hyp, T_RES_HOST host"
						+ " WHERE hyp.HYPERVISOR_ID = host.COMPUTER_ID"
						+ " AND hyp.HYPERVISOR_ID = "
						+ numericId(deviceId);

				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					String name = dbr.getString("NAME");
					snmpValues.put("entityName", name);
					/* if the SOFTWARE_FULL_NAME is null use the name of the hypervisor */
					String label = dbr.getString("SOFTWARE_FULL_NAME");
					if ( label == null) {
						label = name;
					}
					snmpValues.put("label", label);
					// Reads the OPERATIONAL_STATUS column from the current row, so it must run
					// while dbr is still positioned on that row and before the finally block
					// closes the statement.
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "VMWare ESX Server");
					setSelfAsHLD(snmpValues);
					// tecValues gets a copy of every entry in snmpValues at this point, including
					// uniqueId and entityType. Entries put into snmpValues later are not copied.
					// On failure tecValues is left unchanged, but snmpValues still keeps the
					// uniqueId and entityType added above.
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				// The statement is closed before the connection, and each close has its own try,
				// so a failure closing one still lets the other be closed.
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return retrieveOK;
	}

	/**
	 * This method populates the Hashtable with the data retrieved from the
	 * database.
	 */
	public static boolean getVirtualMachineData(
		String deviceId,
		Hashtable snmpValues,
		Hashtable tecValues) {

		String methodName = "getVirtualMachineData";

		DBConnection connection = getConnection();
		boolean retrieveOK = false;

		// add the virtual machine id to the snmp values table
		snmpValues.put("uniqueId", deviceId);

		// add entity type
		snmpValues.put("entityType", "vm");

		DBResultSet dbr = null;

		if (connection != null) {
			try {

				String query =
					"SELECT vm.VM_NAME, vm.UUID, vm.TARGETED_OS, vm.OPERATIONAL_STATUS"
						+ " FROM T_RES_VMWARE_VM vm"
						+ " WHERE vm.VM_ID = "
						+ numericId(deviceId);
				
				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					String name = dbr.getString("VM_NAME");
					snmpValues.put("entityName", name);
					/* if the TARGETED_OS is null use the name of the virtual machine */
					String label = dbr.getString("TARGETED_OS");
					if ( label == null) {
						label = name;
					}
					snmpValues.put("label", label);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "VMWare Virtual Machine: ");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return retrieveOK;
	}

	/**
	 * This method populates the Hashtable with the data retrieved from the
	 * database and returns the name of the hypervisor.
	 */
	public static String getHypervisorClusterData(
		String deviceId,
		Hashtable snmpValues,
		Hashtable tecValues, short alertCondition) {

		String methodName = "getHypervisorClusterData";

		DBConnection connection = getConnection();
		String hypervisorName = null;

		// add the hypervisorid to the snmp values table
		snmpValues.put("uniqueId", deviceId);

		// add entity type
		snmpValues.put("entityType", "hypervisor");

		DBResultSet dbr = null;

		if (connection != null) {
			try {

				String query = "SELECT  cluster.CLUSTER_NAME,  hyp.NAME,  hyp.SOFTWARE_FULL_NAME,  host.OPERATIONAL_STATUS " +
				 				" FROM T_RES_CLUSTER cluster,  T_STAT_COMPUTER comp,  T_RES_HYPERVISOR hyp,  T_RES_HOST host " +
				 				" WHERE cluster.CLUSTER_ID = comp.";
				
				/* Conditions 312 and 314 use the current cluster, all others the prior cluster. */
				
				if (alertCondition == 312 || alertCondition == 314) {
					query += "cluster_id";
				} else {
					query += "prior_cluster_id";
				}
				
				query +=  " AND hyp.HYPERVISOR_ID = comp.COMPUTER_ID "+
		  				" AND host.COMPUTER_ID = comp.COMPUTER_ID "+
		  				" AND comp.COMPUTER_ID = " + numericId(deviceId);

				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					String name = dbr.getString("CLUSTER_NAME");
					snmpValues.put("entityName", name);
					// The returned value is the hypervisor NAME even though entityName holds the
					// cluster name. It stays null if no row matches or the query fails, so null is
					// how callers tell that the lookup failed.
					hypervisorName = dbr.getString("NAME");
					/* if the SOFTWARE_FULL_NAME is null use the name of the hypervisor */
					String label = dbr.getString("SOFTWARE_FULL_NAME");
					if ( label == null) {
						label = hypervisorName;
					}
					snmpValues.put("label", label);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "VMWare Cluster: ");
					setSelfAsHLD(snmpValues);
					tecValues.putAll(snmpValues);
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return hypervisorName;
	}
	
	/**
	 * Get the alert id for a specific hypervisor and a specific condition
	 * 
	 * @return the alert id, or -1 if none was found
	 */
	public static int getAlertIDForVMWARE(short condition, String ssid) {
		// Returns -1 for a null id, no connection, no matching enabled alert, or any exception. A
		// non-numeric ssid is not checked here; it ends up in the catch block and also gives -1.
		String methodName = "getAlertIDForVMWARE";

		// -1 means no alert found
		int alertId = -1;

		// Check the id first
		if (ssid == null) {
			if (traceLogger.isLogging()) {
				traceLogger.text(
					IRecordType.TYPE_ERROR,
					className,
					methodName,
					"Hypervisor alert id cannot be determined since hypervisor id is null");
			}
			return alertId;
		}

		DBConnection connection = getConnection();
		boolean retrieveOK = false;
		DBResultSet dbr = null;

		if (connection != null) {
			try {

				// get atributes matching condition for specified resource id or default alerts
				// then join with table of enabled alert definitions to make sure selected alert is enabled
				String query =
					"select attribute_id as alert_id from t_res_attribute"
						+ " where exclude='0'"
						+ " and attribute_type=173"
						+ " and ( (resource_type=163 and resource_id=" + numericId(ssid) + ") or"
						+ " (resource_type="
						+ 13
						+ " and resource_id=-1) ) and"
						+ " attribute_id in (select alert_id from t_alert_definition"
						+ " where condition = "+ condition +" and enabled='1')";
				
				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					alertId = dbr.getInt("alert_id");
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"hypervisor alert id for hypervisor " + ssid + " and condition " + condition +" is "+alertId);
					}
				} else {
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"No hypervisor alert id for hypervisor " + ssid + " and condition " + condition+" found using "+query);
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return alertId;
	}

	/*
	 * This method retrieves the hypervisor id of a virtual machine in the VMWARE topology
	 */
	public static int getVirtualMachineComputerId(String pID) {

		String methodName = "getVirtualMachineComputerId";

		// -1 is returned when the VM has no row, there is no connection, or the id is not numeric.
		int computerId = -1;
		DBConnection connection = getConnection();
		DBResultSet dbr = null;

		if (connection != null) {
			try {
				String query = "select hypervisor_id from t_res_vmware_vm where vm_id= " + numericId(pID);
				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					computerId = dbr.getInt("HYPERVISOR_ID");
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"Found hypervisorId=" + computerId + " for virtual machine=" + pID);
					}
				} else {
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"Didn't found hypervisorId for virtual machine=" + pID);
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return computerId;
	}

	/*
	 * This method retrieves the name of a hypervisor in the VMWARE topology
	 */
	public static String getHypervisorName(String pID) {

		String methodName = "getHypervisorName";
		// The name stays null when the lookup fails for any reason, so callers cannot tell "not
		// found" apart from a database error.
		String hypervisorName = null;

		DBConnection connection = getConnection();
		DBResultSet dbr = null;

		if (connection != null) {
			try {
				String query = "select name from t_res_hypervisor where hypervisor_id= " + numericId(pID);
				dbr = tryQuery(connection, query);
				if (tryNext(connection,dbr)) {
					hypervisorName = dbr.getString("NAME");
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"Found hypervisorName=" + hypervisorName + " for hypervisor=" + pID);
					}
				} else {
					if (traceLogger.isLogging()) {
						traceLogger.text(
							IRecordType.TYPE_INFO,
							className,
							methodName,
							"Didn't found hypervisorName for specified hypervisor=" + pID);
					}
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				try {
					if (dbr != null) {
						dbr.getStatement().close();
						dbr = null;
					}
				} catch (Exception ignore) {
				}
				try {
					if (connection != null) {
						connection.close();
						connection = null;
					}
				} catch (Exception ignore) {
				}
			}
		}
		return hypervisorName;
	}
	
	/**
	 * This method puts the id of the inactive zone set into the given map.
	 */
	public static boolean getInactiveZoneSetData(HashMap pZoneSetValues, String pZoneSetName, String pFabricWWN) {
	
	    String methodName = "getInactiveZoneSetData"; 
	    DBConnection connection = getConnection();
	    boolean retrieveOK = false;
	    DBResultSet dbr = null;
	    
	    if (connection != null) {          
	        try {
     
	        	// The lookup key is the fabric WWN, the zone set name and active = 0, so only an
	        	// inactive zone set is matched. The id is stored in the map as a String.
	        	Zset mZoneSet = new Zset();
	            mZoneSet.setFabricWwn(pFabricWWN);
	        	mZoneSet.setZsetName(pZoneSetName);
	        	mZoneSet.setActive((short) 0);
	        	     
	        	if (mZoneSet.retrieve(connection)) {
	        		pZoneSetValues.put("ZSET_ID", String.valueOf(mZoneSet.getZsetId()));
	        		retrieveOK = true;
	            }
	        } catch (Exception e) {              
	            msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);            
	            if (traceLogger.isLogging()) {    
	                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	            }           
	        } finally {
	            try {
	                if (dbr != null) {
	                    dbr.getStatement().close();
	                    dbr = null;
	                }   
	            } catch (Exception ignore) {
	                    
	            }
	            try {
	                if (connection != null) {
	                    connection.close();
	                    connection = null;
	                }          
	            } catch (Exception ignore) {
	                    
	            }
	        }
	    }
	    return retrieveOK; 
	}	

	/** 
	 * This method cleans up the idsList from any invalid or duplicated entries. 
	 *   
	 * @param  idsList: list of resource objects' SSIDs.  
	 * @return true if list was modified, false otherwise
	 */
	public static boolean makeIDsArrayListConsistent(ArrayList idsList)
	{
		boolean modified = false;
		// A null or empty list is left alone and reported as unmodified.
		if ((idsList != null) && (!idsList.isEmpty())) {
			HashSet distinctElements = new HashSet();
			Iterator iterator = idsList.iterator();
			while (iterator.hasNext()) {
				Integer idObj = (Integer)iterator.next();
				// Removing through the iterator is what lets the list shrink while it is being
				// walked; calling idsList.remove here would throw ConcurrentModificationException.
				// The first occurrence of each id stays in place and only later repeats are
				// dropped.
				if (idObj == null || idObj.intValue() <= 0 || distinctElements.contains(idObj))
				{
					modified = true;
					iterator.remove();
				}
				else
					distinctElements.add(idObj);
			}
		}
		return modified;
	}

	/** 
	 * This method retrieves resource objects' SSIDs stored in the idsList. The ids are placed in
	 * an integer array that is returned. 
	 * If an object or SSID is null, or the <= 0 then that element is not copied nor is null 
	 * value inserted in the array. 
	 * If an SSID is encountered more than once, it is copied only once. 
	 *   
	 * @param  idsList: list of resource objects' SSIDs.  
	 * 			dummyElementIfEmptyList: if there are no valid ids, a dummy -1 element is added, 
	 * 								otherwise empty array is returned. 
	 * @return integer array with the ids or empty integer array if no valid ids.
	 */
	public static int[] getIDsFromArrayList(ArrayList idsList, boolean dummyElementIfEmptyList)
	{
		int n = 0;
		int[] ids = null;
		if (idsList != null) {
			ids = new int[idsList.size()];
			HashSet distinctElements = new HashSet();
			Iterator iterator = idsList.iterator();
			while (iterator.hasNext()) {
				Integer idObj = (Integer)iterator.next();
				if (idObj != null) {
					int id;
					// An id is kept only if it is positive and not seen before; the HashSet keeps
					// the first occurrence, so input order is kept. For example [4, null, -2, 4,
					// 7] gives [4, 7].
					if ((id = idObj.intValue()) > 0 && !distinctElements.contains(idObj)){
						ids[n++] = id;
						distinctElements.add(idObj);
					}
				}
			}
		}
		// No valid ids gives either {-1} or an empty array. The -1 can be used where at least one
		// value is needed and matches no positive id.
		if (n == 0)
			ids = dummyElementIfEmptyList ? new int[] {-1} : new int[0];
		else if (n < ids.length) {
			int src[] = ids;
			ids = new int[n];
			System.arraycopy(src, 0, ids, 0, n);
		}
		return ids;
	}
	
	/** 
	 * This method retrieves resource objects' SSIDs stored in the idsList. The ids are placed in
	 * an integer array that is returned. 
	 * If an object or SSID is null, or the <= 0 then that element is not copied nor is null 
	 * value inserted in the array. 
	 * If an SSID is encountered more than once, it is copied only once. 
	 * If there are no valid ids, empty integer array is returned. 
	 *   
	 * @param  idsList: list of resource objects' SSIDs.  
	 * 
	 * @return integer array with the ids or empty integer array if no valid ids.
	 */
	public static int[] getIDsFromArrayList(ArrayList idsList)
	{
		return getIDsFromArrayList(idsList, false);
	}
	
	/** 
	 * This method retrieves the first resource object SSID stored in the idsList after cleaning up
	 * the list from any invalid or duplicated entries. 
	 *   
	 * @param  idsList: list of resource objects' SSIDs.  
	 * @return integer value of the first ID or -1 if the list is empty. 
	 */
	public static int getFirstIDFromArrayList(ArrayList idsList)
	{
		makeIDsArrayListConsistent(idsList);
		if ((idsList != null) && (!idsList.isEmpty())) {
			// The element is already known to be a positive, non-null Integer after the cleanup
			// above, so unboxing it cannot throw.
			return ((Integer)idsList.remove(0)).intValue();
		}
		return -1;
	}
	
	/** 
	 * This method adds an alert to a chain and returns head of the chain. 
	 *   
	 * @param  chain: root of the chain.
	 *              	alert: alert to be added to the chain.    
	 */
	public static Alert addAlertToChain(Alert chain, Alert alert) 
	{
		// A null alert leaves the chain unchanged. A null chain makes the alert the new head.
		if (alert != null) {
			Alert last;
			if (chain == null)
				chain = alert; 
			else
			{
				// Walks to the tail, so each add costs time in proportion to the chain length. The
				// new alert is attached as given; anything already linked after it stays attached.
				for (last = chain; last.nextElement != null; last = (Alert)last.nextElement);
				last.nextElement = alert;
			}
		}	
		return chain; 
	}

}
