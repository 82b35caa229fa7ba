/*
 * Scans user-supplied IP ranges for storage subsystems and stores the new ones as autodiscovered
 * devices. process reads the ranges and a flag from the parameter map, takes an SNMP timeout from
 * the run's schedule arguments, and runs the scan on a separate thread. The calling thread watches
 * that thread's progress and cancels a stalled address, or the whole scan if it stays stalled.
 * Devices whose address is already known are filtered out and the rest are updated or inserted one
 * at a time. process resets status and jobLogger before each scan, and the scan methods read both.
 */
package com.ibm.tpc.discovery;

import com.ibm.log.Level;
import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.AutodiscoveredDevices;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredNapiTable;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.snmpagent.manager.SNMPAgentManager;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Discover process that scans IP ranges for storage subsystems and
 * stores the newly found ones as autodiscovered devices.
 */
public class SSAutoDiscovery extends DiscoverProcess {
	private static String className = SSAutoDiscovery.class.getName();
		
	//trace info
	public static final String TRACE_NAME = "san.logger.trace.fabric.DiscoverProcessTraceLogger";
	/**
	 * Static and shared by all instances; each constructor replaces it, and trace records whether
	 * it was logging at that time.
	 */
	public static ILogger traceLogger = null;
	boolean trace = false;
	
	/**
	 * Result code returned in the TPCResult: 0 after a normal run, 1 when the address ranges
	 * cannot be expanded, 5 when the scan is cancelled for lack of progress.
	 */
	private int status = 0;
	
	/**
	 * Set by process from the request; null when the request carries no job logger, so every use
	 * is guarded.
	 */
	ILogger jobLogger = null;
	
	/**
	 * Joins the run to its schedule to fetch the schedule's comma-separated argument string; the
	 * single parameter is the device server run number.
	 */
	private static final String SQL_GET_SCHEDULE_ARG =
		"select arguments " +
			"from t_schedule sched, t_runs runs " +
			" where runs.device_server_run_id = ? " +
			" and runs.schedule_id = sched.schedule_id";
	
	/**
	 * Test main.
	 */
	public static void main(String[] args) {
		// Stand-alone harness: sets up a local connection pool and environment properties, then
		// runs process on one start/end address pair.
		String driver = "com.ibm.db2.jcc.DB2Driver";
		String url = "jdbc:db2://localhost:50000/tpcdb";
		String schema = "TPC";
		String user = "db2admin";
		String password = "XXXX";
		int poolMax = 5;
		
		DBConnPoolDataSource.initialize(driver, url, schema, user, password, poolMax);
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "C:\\Program Files\\IBM\\TPC\\device");
		
		SSAutoDiscovery walker = new SSAutoDiscovery();
		
        // populate the Request object.
		Request discoverRequest = new Request(1, "100",
            null, null, false, true, false, "100", 1, 2, "ABC");
        
        HashMap parameters = new HashMap();
        parameters.put("OOBDISCOVERY", "false");
        parameters.put("AUTODISCOVERY", "true");
		 
		// Row 0 holds the start addresses and row 1 the end addresses, paired by index, which is
		// the shape process expects.
		String[][] iprange =  { {"203.0.113.182"},  {"203.0.113.184"} };
		 
        parameters.put("IPADDRESS", iprange);
        
		try {
			walker.process(discoverRequest, parameters);
		} catch (ParameterException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(Level.DEBUG_MAX, className, "ParameterException", e);
    		 }
		}
	}
	
	/**
	 * Main constructor.
	 *
	 **/
	public SSAutoDiscovery() {
		
		// describe process with string array name for properties,
        // and object name (eg "String.class.getName()") for values.
        super("SS Autodiscover", false, new String[]{"IPADDRESS", "SNMP Community", "USERID", "PASSWORD"},
            new String[]{String[][].class.getName(), String.class.getName(), String.class.getName(), String.class.getName()} );
        
        // Tracing is decided once here; turning the trace logger on later does not affect an
        // already built instance.
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        if(traceLogger!=null && traceLogger.isLogging()) {
        	trace = true;
        }
	}
	
	/**
	 * Runs only when the map holds exactly two address rows of equal, non-zero length and
	 * AUTODISCOVERY equals "true" ignoring case; otherwise it returns status 0 without scanning.
	 */
	@Override
	public TPCResult process(Request discoverRequest, Map parameters)
			throws ParameterException {
		final String methodName = "process";

		// Reset so a reused instance reports only this run's outcome.
		status = 0;
		jobLogger = discoverRequest.getJobLogger();
		
		String runIPWalk = (String)parameters.get("AUTODISCOVERY");
		String[][] ipContainer = (String[][]) getParameter(parameters, "IPADDRESS"
				, String[][].class.getName() );

		String[] startIPs = null;
		String[] endIPs = null;
		// Any other row count leaves both arrays null, which makes the check below skip the scan.
		if (ipContainer != null && ipContainer.length == 2) {
			startIPs = ipContainer[0];
			endIPs = ipContainer[1];
		}
		
		if (startIPs != null &&  endIPs != null 
				&& startIPs.length == endIPs.length 
				&& startIPs.length > 0 && endIPs.length > 0) {
			
			if (jobLogger != null) {
				for (int i=0; i<startIPs.length; i++) {
					if (jobLogger != null) {
		                jobLogger.message(IRecordType.TYPE_INFO, className, methodName, "AutoDiscoverSS_startingScan",
		                		new String[]{startIPs[i], endIPs[i]} );
		            }					
				}
			}

			// Start messages are logged before this check, so they appear even when AUTODISCOVERY
			// is not "true".
			if("TRUE".compareToIgnoreCase(runIPWalk) == 0 ) {
				
				// The run number is parsed as an int inside getTimeoutValue; a non-numeric value
				// falls back to the default timeout.
				int timeout=getTimeoutValue(discoverRequest.getDeviceServerRunNumber());
				
				Vector<AutodiscoveredDevices> deviceVect =  autoDiscoverSubsystems(startIPs, endIPs, timeout);
			
				// A null result (range error or no devices) and an empty one both log the "none
				// found" message.
				if (deviceVect != null && deviceVect.size() > 0) {
					String ssListString = getStringForMsg(deviceVect);
					
					if (jobLogger != null) {
						jobLogger.message(IRecordType.TYPE_INFO, className, methodName, "AutoDiscoverSS_List", ssListString);
					}
					
					// Only called with a non-empty list; the method filters out addresses the
					// database already knows.
					persistAutoDiscoverDevices(deviceVect);
				} else {
					
					if (jobLogger != null) {
						jobLogger.message(IRecordType.TYPE_INFO, className, methodName, "AutoDiscoverSS_NoSS_Found");
					}
				}	
				
				if (jobLogger != null) {
					jobLogger.message(IRecordType.TYPE_INFO, className, methodName, "AutoDiscoverSS_Finish");
				}
			}
		}
			
		return new TPCResult(status);
	}

	/**
	 * Builds one line per device: a newline and tab, the type label from getSSString, two tabs,
	 * then the IP address.
	 */
	private String getStringForMsg(Vector<AutodiscoveredDevices> deviceVect) {
		StringBuffer msgBuffer = new StringBuffer();
		Enumeration<AutodiscoveredDevices> enumDevices= deviceVect.elements();
		if (enumDevices != null) {
			AutodiscoveredDevices dev;
			while (enumDevices.hasMoreElements()) {
				dev = enumDevices.nextElement();
				msgBuffer.append("\n\t " + getSSString(dev.getOsType()) + "\t\t" + dev.getIpAddress() );			
			}
		}
		
		return msgBuffer.toString();
	}
	
	/**
	 * Maps known osType codes to display labels; codes 44 and 39 take theirs from GuiUtil
	 * resources, and any other code gives "UNKNOWN".
	 */
	private String getSSString(short osType) {
		String ssType = "UNKNOWN";
		
		switch(osType) {
		case 21:	
			ssType = "SVC";	
			break;
		case 25:				
			ssType = "DS8000";		
			break;
					
		case 36:	
			ssType= "XIV";		
			break;
			
		case 44: 
			ssType = GuiUtil.getString("NAPI_VERSION_IFS");
			break;
			
		case 39: 
			ssType = GuiUtil.getString("NAPI_VERSION_SONAS");
			break;
			
	
		default: ssType = "UNKNOWN";
		
		}		
		
		return ssType;
	}

	/**
	 * Read the timeout value to be used by SNMP of the accessor
	 */
	private int getTimeoutValue(String devRunNumber) {
		// 500 is returned whenever the schedule cannot be read or its second argument is not an
		// integer.
		int timeout = 500;//in case we could not read the timeout out of schedule
		DBConnection connection = ServiceUtils.getConnection();
		DBResultSet rs = null ;
		DBPreparedStatement ps = null;
		
		try {
			ps = connection.prepareStatement(SQL_GET_SCHEDULE_ARG);
			ps.setInt(1, Integer.valueOf(devRunNumber));
			rs = ps.executeQuery();
			
			String args = null;
			
			// If several rows match, the last one wins.
			while(rs.next()) {
				args = rs.getString(1);
			}
			
			if (args != null) {
				// Only the second comma-separated token is used; for "x,30,y" the timeout becomes
				// 30, while a one-token string throws, is caught below and leaves 500.
				String[] tokens = args.split(",");
				if (tokens != null) {
					// the token second value is the timeout set by the user.
					String localToken = tokens[1];
					if (localToken != null) {
						try{
							timeout = Integer.valueOf(localToken);
						}catch(Exception ignore){
							timeout = 500;
						}
					}
				}
			}
		} catch (Exception e) {
			//do nothing
		} finally {
			// Each close is wrapped separately so a failure closing one resource still lets the
			// others close.
			if (rs != null) {
				try {rs.close();} catch(Exception ignore) {}
			}				
			if (ps != null) {
				try {ps.close();} catch(Exception ignore) {}
			}				
			
			if (connection != null) {
				try {connection.close();} catch(Exception ignore) {}
			}
		}
		
		return timeout;
	}
	
	/**
	 * Builds the set of addresses already known from storage subsystems and registered data
	 * sources, then updates or inserts each discovered device whose address is not among them.
	 */
	private void persistAutoDiscoverDevices(Vector<AutodiscoveredDevices> deviceVect) {
		if (deviceVect == null) {
			return;
		}
		
		DBConnection connection = ServiceUtils.getConnection();
		DBResultSet rs = null ;
		DBPreparedStatement ps = null;
		
		// Up to three addresses per registered data source are collected from the columns read
		// below.
		String GET_DATASOURCE_IPS = "Select * from " + TResRegisteredNapiTable.getTablename();
		final String methodName = "persistAutoDiscoverDevices";
		
		try {
			//collect the IPs of the already known storage subsystems
			Vector<String> ipVect = new Vector<String>();
			String ip=null;   
			// Reads the first column of each row; nulls are skipped so they cannot match a device
			// address.
			rs = SqlStorageSubsystem.sqlQuery(connection, 2, null);
            while (rs.next()) {
            	ip = rs.getString(1);
            	if (ip != null) {
            		ipVect.add(ip);
            	}
            }
            
            //registered data sources
            ps = connection.prepareStatement(GET_DATASOURCE_IPS);
            // This replaces the earlier result set, so only this one is closed in the finally
            // block.
            rs = ps.executeQuery();
           
            while(rs.next()) {
               	ip = rs.getString("IP_ADDRESS");
            	if (ip != null) {
            		ipVect.add(ip);
            	}
            	
            	ip = rs.getString("SECOND_IP_ADDRESS");
            	if (ip != null) {
            		ipVect.add(ip);
            	}
            	
            	ip = rs.getString("THIRD_IP_ADDRESS");
            	if (ip != null) {
            		ipVect.add(ip);
            	}
            }
           
            Vector<AutodiscoveredDevices> devToPersistVect = null;
            // With nothing known, every discovered device is stored.
            if (ipVect == null || ipVect.size() == 0) {
            	devToPersistVect= deviceVect;
            } else {
            	// Returns null, not an empty vector, when every discovered device is already
            	// known.
            	devToPersistVect = getPersistVect(ipVect, deviceVect);
            }
            
            int vectSize = devToPersistVect.size();
            
            for (int i=0; i<vectSize; i++) {
            	AutodiscoveredDevices dev = devToPersistVect.elementAt(i);
            	
	            try {
	                // set the discovery time
	    			dev.setDiscoveredTime(CurrentTime.getTimestamp(connection));
	                    
	    			if (dev.getName() == null) {
	    				dev.setName(dev.getIpAddress());
	    			}
	    			
	                // Update first so a device found on an earlier run keeps its row and
	                // identifier; a fresh identifier is drawn only when no row was changed.
	                int result = dev.update(connection);
	                if (result < 1)
	                {
	                    // The db didn't get updated, so we'll insert it.  
	                	dev.setAutodiscoverId(AutoIdentifier.getIdentifier(1,1));
	                	dev.insert(connection);
	                }
	                // Committed per device so one failing device does not undo the others; its
	                // exception is traced and the loop moves on.
	                connection.commit();
	            }
	            catch (Exception e)
	            {    // trace and continue with the next device
	            	if (trace) {
	            		traceLogger.exception(Level.DEBUG_MAX, className, methodName, e);
	            	}
	            }
            }
		} catch (Exception ignore) {
	    	// do nothing.
	    } finally {
			if (rs != null) {
				try {rs.close();} catch(Exception ignore) {}
			}							

			if (connection != null) {
				try {connection.close();} catch(Exception ignore) {}
			}
		}
	}
	
	/**
	 * Keeps devices whose address matches no known address, compared ignoring case, by a linear
	 * scan of the known list for each device.
	 */
	private Vector<AutodiscoveredDevices> getPersistVect(Vector<String> ssIPVect, Vector<AutodiscoveredDevices> devVect) {
		Vector<AutodiscoveredDevices> persistDevVect = null;
		int discoveredSize = devVect.size();
		for (int i=0; i<discoveredSize; i++) {
			
			boolean found =false;
			
			AutodiscoveredDevices dev= devVect.elementAt(i);
			int ipSize = ssIPVect.size();
			for (int j=0; j<ipSize; j++) {
				String devIP = dev.getIpAddress();
				String ssIP = ssIPVect.elementAt(j);
				
				if (devIP.equalsIgnoreCase(ssIP)) {
					found=true;
					break;
				}
			}
			
			if (!found) {
				//need to persist this SS device
				if (persistDevVect == null) {
					persistDevVect = new Vector<AutodiscoveredDevices>();
				}
				
				persistDevVect.add(dev);
			}
		}
		
		return persistDevVect;
	}
			
	/**
	 * Expands the start/end pairs into addresses, sorts them and scans them; an address that
	 * cannot be resolved sets status 1 and returns null.
	 */
	public Vector<AutodiscoveredDevices> autoDiscoverSubsystems(String [] startIPs, String [] endIPs, int timeout) {
		final String methodName = "autoDiscoverSubsystems (String[] startIPs,String[] endIPs, int timeout)";

		String[] ips;
		try {
			ips = SNMPAgentManager.getListOfUniqueAddresses(startIPs, endIPs);
		} catch (UnknownHostException e) {
			if (trace) {
				traceLogger.exception(Level.DEBUG_MAX, className, methodName, e);
			}
			setStatus(1);
			return null;
		}
		
		if (ips != null) {
			// Sorted as strings, not numerically, so an address ending in .10 comes before one
			// ending in .9.
			Arrays.sort(ips);
			return autoDiscoverSubsystems(ips,timeout);
		}
		
		return null;
	}
	
	/**
	 * Runs the scan on SSAutoDiscoverThread and blocks until it ends or is cancelled; progress is
	 * judged by the last-discover time that the thread updates in the shared tracker.
	 */
	public Vector<AutodiscoveredDevices> autoDiscoverSubsystems(String[] ips, int timeout) {
		final String methodName = "autoDiscoverSubsystems(String[]ips, int timeout)";
        if (trace) {
            traceLogger.entry(Level.DEBUG_MAX, className, methodName); 
        }
		
		Vector<AutodiscoveredDevices> devConnectionVect = null;
		AutoDiscoverTimeTracker timeTracker = new AutoDiscoverTimeTracker(System.currentTimeMillis());
		
		Thread currentThread = Thread.currentThread();
		// Receives the job logger set by process, so calling this directly without process passes
		// null or the previous run's logger.
		SSAutoDiscoverThread ipwalkThread = new SSAutoDiscoverThread(ips, timeout, timeTracker, currentThread, jobLogger);
		
		//for comparing the last scan time
		long lastScanTime = timeTracker.getLastDiscoverTime();
		int staleWalkCounter = 0;
		
		ipwalkThread.start();
		
		/*
		 * This loop waits for the ipwalkThread to complete, while canceling the
		 * walk if it stalls on any element of the IP range, or canceling
		 * the whole walk if any IP in the range takes too long to handle. 
		 */
		long sleepTime = 15000; //15 seconds
		//something had to be weird for the timeout to be
		//so large, extra longer sleepTime
		sleepTime = Math.max(timeout*5, sleepTime);
		
		// Checks once per sleepTime: at least 15 s, or five times the timeout when that is larger,
		// e.g. a timeout of 4000 gives 20000 ms.
		while (true) {
			
			try {
				// An interrupt only cuts the wait short; the loop re-checks as usual.
				Thread.sleep(sleepTime);
			} catch (InterruptedException ignore) {}
			
			if (!ipwalkThread.isAlive()) {
				break;
			}

			// A later timestamp means at least one address finished since the last check, so the
			// stall count restarts.
			long tempTime = timeTracker.getLastDiscoverTime();
			//need to track scan progress in order to distinguish the difference between
			//the Timeout checked factor and a currently timeout value.
			
			if (tempTime > lastScanTime) {
				lastScanTime = tempTime;
				staleWalkCounter = 0;
			} else {
				staleWalkCounter++;

				// Requires six checks in a row without progress, about 90 s at the 15 s minimum,
				// before acting.
				if (staleWalkCounter > 5) { 
					//only select this route if we are not progressing any further
					if (trace) {
				        traceLogger.text(Level.DEBUG_MIN, className, methodName, "Issuing to cancel discovering of the current IP");
					}
					// First cancels only the address in progress, then waits one more interval to
					// see whether the scan moves on.
					ipwalkThread.cancelCurrentWalk();
					
					try {
						Thread.sleep(sleepTime);
					} catch (InterruptedException ignore) {}
					
					tempTime = timeTracker.getLastDiscoverTime();

					// Progress after that cancel resumes normal monitoring; otherwise the whole
					// scan is stopped below.
					if (tempTime > lastScanTime) {
						lastScanTime = tempTime;
						staleWalkCounter = 0;
						if (trace) {
					        traceLogger.text(Level.DEBUG_MIN, className, methodName, "Cancelling the blocking IP works.  Continuing with IPWalk.");
						}
					} else {
						if (trace) {
						    traceLogger.text(Level.DEBUG_MIN, className, methodName, "Cancelling the whole IPWalk.");
						}
						// The devices found before cancellation are still returned, and the
						// message chosen reports whether any were found.
						ipwalkThread.cancelWalk();
						
						//mark the scan as timed out
						setStatus(5);
						
						devConnectionVect = ipwalkThread.getDevConnectionVect();
						
						if (jobLogger != null) {
							String msgID = "AutoDiscoverSS_ScanCancel_WithResult";
							if (devConnectionVect == null || (devConnectionVect != null && devConnectionVect.size() == 0)) {
								msgID = "AutoDiscoverSS_ScanCancel";
							}
							
							jobLogger.message(IRecordType.TYPE_INFO, className, methodName, msgID);	
						}
						
						return devConnectionVect;
					}
				}
			}
		}

		// Reached only when the scan thread ended by itself, so its result is complete.
		devConnectionVect = ipwalkThread.getDevConnectionVect();
		
		if (trace) {
	        if (devConnectionVect != null) {
	        	traceLogger.text(Level.DEBUG_MID, className, methodName, "Auto Discovered Devices ");
	        	for (int i=0; i< devConnectionVect.size(); i++) {
	        		AutodiscoveredDevices temp = devConnectionVect.elementAt(i);
	        		traceLogger.text(Level.DEBUG_MID, className, methodName, temp.getIpAddress()+":"+temp.getType());
	        	}
	        }
		}
		
		return devConnectionVect;
	}
	
	/**
	 * Status is also changed by the scan methods, so read it after process or
	 * autoDiscoverSubsystems has returned.
	 */
	public int getStatus() { return status;}
	public void setStatus(int status) { this.status = status; }

}
