package com.ibm.tpc.planner.storage.volume;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.thinprovisioning.XIVThinProvisioningArgs;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.File;
import java.io.FileInputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Properties;

public class VolumeAdvisor {
    /**
     * Maps a "subsystemId-lss" key to the number of volumes that can still be created there. The
     * ESS path adds to an existing entry, while the DS path overwrites its two even/odd entries.
     */
    private HashMap<String, Integer> lssNumberOfVolumes;

    private static final String className = VolumeAdvisor.class.getName();

    /** The logger for writing trace messages. */
    private static ILogger traceLogger;

    /** Checked to see if trace is available. */
    private static boolean traceLogging;

    /**
	 * Obtains the default size range supported by the storage subsystem
	 */    
	private static long[] getDefaultSupportedVolumeSizeRange(String poolID) {
	    
	    long[] bSizesSupported = null;
	    try {
	        
	        bSizesSupported = DiskManager.get().getDefaultSupportedVolumeSizeRange(poolID);
	       
	        // Any missing, wrongly sized or -1 entry resets all three values to -1. Callers then
	        // only ever see a complete range or all -1.
	        if (bSizesSupported == null
	                || (bSizesSupported.length != 3)
	                || (bSizesSupported[0] == -1)
	                || (bSizesSupported[1] == -1)
	                || (bSizesSupported[2] == -1))    {
	            if (traceLogger != null && traceLogger.isLogging()) {
	                traceLogger.text(IRecordType.TYPE_INFO, className, "getDefaultSupportedVolumeSizeRange",
	                        "getSupportedSizeRage returned an invalid value for poolID: " + poolID);
	            }
	            
	            bSizesSupported = new long[3];
	            bSizesSupported[2] = -1;
	            bSizesSupported[1] = -1;
	            bSizesSupported[0] = -1;
	        }
	        // A zero in the third slot becomes 1. The -1 sentinel is left as it is.
	        if(bSizesSupported[2] == 0){
	        	bSizesSupported[2] = 1;
	        }
	    } catch (Exception e) {
	        
	        if (traceLogger != null && traceLogger.isLogging()) { 
	            traceLogger.text(IRecordType.TYPE_INFO, className, "getDefaultSupportedVolumeSizeRange",
	                    "Error in retrieving supported volume size range of poolID: " + poolID);
	        }
	        
	        // Any failure in the lookup gives the same all -1 result as an invalid reply.
	        bSizesSupported = new long[3];
	        bSizesSupported[2] = -1;
	        bSizesSupported[1] = -1;
	        bSizesSupported[0] = -1;
	    }
	    
	    
	    return bSizesSupported;
	}
	
    /**
	 * Obtains the subsystem type of the specified storage subsystem.
	 */    
	private static short getSubsystemType(String ssID) {
	    // 0 is returned whenever the type cannot be read.
	    short type = 0;
	    
	    try {
	    	HashMap[] arrAttributes = DiskManager.get().getStorageSubsystemAttributes(
	    			new String[]{ssID},
	    			new String[]{"OS_TYPE"});     
	        
	        if (arrAttributes != null && arrAttributes.length > 0) {
	        	// Unboxing a missing OS_TYPE throws, and the catch below then leaves the type at
	        	// 0.
	        	type = (Short)arrAttributes[0].get("OS_TYPE");            
	        } else {
	            if (traceLogger != null && traceLogger.isLogging()) { 
	                traceLogger.text(IRecordType.TYPE_INFO, className, "getSubsystemType",
	                        "Error in retrieving subsystem type for: " + ssID);
	            }
	        }
	    } catch (Exception e) {

	        if (traceLogger != null && traceLogger.isLogging()) { 
	            traceLogger.text(IRecordType.TYPE_INFO, className, "getSubsystemType",
	                    "Error in retrieving subsystem type for: " + ssID);
	        }
	    }
	    
	    return type;
	}
	
	/*
	 * Maps the locking mode between what is saved in the tpc db and
	 * what XIV expects it to be.
	 */
	private static void setXIVLockingMode(XIVThinProvisioningArgs xivTPArgs) {
		// A null argument is ignored. Only the two known modes are rewritten, and any other value
		// stays unchanged.
		if(xivTPArgs != null){
			String profileLockingMode = xivTPArgs.getLockingBehavior();
			if(profileLockingMode.equalsIgnoreCase("Read-only"))
				xivTPArgs.setLockingBehavior("read_only");
			else if(profileLockingMode.equalsIgnoreCase("No IO"))
				xivTPArgs.setLockingBehavior("no_io");
		}
	}
	
	/*
	 * Maps the locking mode from what XIV expects back to the
	 * form saved in the plan.
	 */
	private static void setXIVLockingModePlan(XIVThinProvisioningArgs xivTPArgs) {
		// Inverse of setXIVLockingMode for the same two modes. Other values stay unchanged.
		if(xivTPArgs != null){
			String profileLockingMode = xivTPArgs.getLockingBehavior();
			if(profileLockingMode.equalsIgnoreCase("read_only"))
				xivTPArgs.setLockingBehavior("Read-only");
			else if(profileLockingMode.equalsIgnoreCase("no_io"))
				xivTPArgs.setLockingBehavior("No IO");
		}
	}

	/**
	 * lookupHostPorts will retrieve the port names and their fabric WWNs
	 * from the database for a host and return them as a map.
	 * @param id
	 * @return hostPorts
	 * @throws DeviceCfgDataException
	 */
	private HashMap<String, String> lookupHostPorts(int id) throws DeviceCfgDataException {
        final String methodName = "lookupHostPorts";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                "Entry: " + methodName + " method. Parameters: DBConnection " + " ID " + id);
        }

        HashMap<String, String> hostPorts = null;

        //  select all T_RES_PORT that are DETECTABLE and connected to this host with DETECTABLE T_RES_PORT2PORT AND T_RES_PORT2PORT2FABRIC
        final String dbpsPortSQL = "SELECT P.PORT_ID, P.NAME, P2P2F.FABRIC_WWN "
                + "FROM T_RES_PORT P, T_VIEW_VHOST2PORT H2P, T_RES_PORT2PORT P2P, T_VIEW_PORT2PORT2FABRIC P2P2F, "
                + "T_RES_FABRIC FABRIC " + "WHERE P.DETECTABLE = 1 AND P2P.DETECTABLE = 1 AND P2P2F.DETECTABLE = 1 AND H2P.PREFIX_ID = 'server:' "
                + "and H2P.HOST_ID = ? and H2P.PORT_ID = P.PORT_ID " + "and (P2P.PORT_ID1 = P.PORT_ID OR P2P.PORT_ID2 = P.PORT_ID) "
                + "and P2P.PORT2PORT_ID = P2P2F.PORT2PORT_ID " + "and P2P2F.FABRIC_WWN = FABRIC.FABRIC_WWN "
                + "and (FABRIC.IS_PHYSICAL is null or FABRIC.IS_PHYSICAL = 0)";

        DBConnection dbCon = ServiceUtils.getConnection();
        DBPreparedStatement dbpsPort = null;
        DBResultSet dbrs = null;

        try {
            dbpsPort = dbCon.prepareStatement(dbpsPortSQL);

            dbpsPort.setInt(1, id);
            dbrs = dbpsPort.executeQuery();

            // A host with no matching ports fails with code 4. The message text is a message key,
            // then ';', the host id and '#'.
            if (dbrs.getFetchSize() == 0) {
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                        "Info: " + methodName + " method " + "Host " + String.valueOf(id)
                            + "does not have any HBA ports. Throwing exception.");
                }

                String em = "PLNMSG_PlanFailNoHBA;" + String.valueOf(id) + "#";
                Exception ex = new Exception(em);
                throw new DeviceCfgDataException((short) 4, null, null, ex);
            }

            hostPorts = new HashMap<String, String>(dbrs.getFetchSize());

            while (dbrs.next()) {
                if (dbrs.current() == 0) {
                    // just in case the driver is behaving badly
                    dbrs.next();
                }

                // Keyed by port name, so a port that appears on several links keeps only the last
                // fabric WWN read.
                hostPorts.put(dbrs.getString("NAME"), dbrs.getString("FABRIC_WWN"));
            }

        } catch (SQLException dbe) {

            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
            }
            throw new DeviceCfgDataException((short) 5, null, null, dbe);

        } finally {
            try {
                dbrs.close();
            } catch (Exception dbe) {
            }
            try {
                dbpsPort.close();
            } catch (Exception dbe) {
            }
        }

        // The connection is closed only after the result set and statement. A failure to close it
        // is reported as code 5, like a query failure.
        try {
            dbCon.close();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw new DeviceCfgDataException((short) 5, null, null, e);
        }

        if (traceLogger != null && traceLogger.isLogging()) {

            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "Exit: " + methodName + " method returning "
                + hostPorts.toString());
        }

        // Never empty on return, because an empty result throws above.
        return hostPorts;
    }

    /**
     * Method createESSLssMap...
     * @param id
     *            the subsystem identifier
     * @throws DeviceCfgDataException
     */
    private void createESSLssMap(long id) throws DeviceCfgDataException {
        final String methodName = "createESSLssMap";

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                "Entry: " + methodName + " method. Parameters: DBConnection " + " ID " + id);
        }

        // Create the query to collect information relating to LSS and their configured volumes
        // and spares.  Update the map accordingly
        String dbpsESSLssQuerySQL = 
			" SELECT " +
			" LSS, " +
			" SUM(NUMBER_VOLUMES) AS NUMBER_VOLUMES, " +
			" COUNT (LSS) AS NUMBER_SPARES " +
			" FROM " +
			" (SELECT " +
			" POOL.LSS AS LSS, " +
			" (SELECT " +
			" COUNT (*) " +
			"  FROM " +
			" T_RES_STORAGE_VOLUME SV " +
			"  WHERE " +
			" SV.POOL_ID = POOL.POOL_ID) AS NUMBER_VOLUMES " +
			"  FROM " +
			" T_RES_STORAGE_POOL POOL " +
			"  WHERE " +
			" POOL.LSS IS NOT NULL " +
			" AND POOL.SUBSYSTEM_ID = ? " +
			"  GROUP BY " +
			" POOL.LSS, " +
			" POOL.POOL_ID) AS LSS " +
			" GROUP BY " +
			" LSS ";

        DBConnection dbCon = ServiceUtils.getConnection();
        DBPreparedStatement dbpsLSS = null;
        DBResultSet dbrs = null;

        try {
            dbpsLSS = dbCon.prepareStatement(dbpsESSLssQuerySQL);
            dbpsLSS.setLong(1, id);
            dbrs = dbpsLSS.executeQuery();
            while (dbrs.next()) {
				
				int lss = dbrs.getInt("LSS");
				int configuredVolumes = dbrs.getInt("NUMBER_VOLUMES");
				int spareVolumes = dbrs.getInt("NUMBER_SPARES");

				// An LSS holds at most 256 volumes; LSSes above 24 keep 6 spares.
				if (lss > 24) {
					spareVolumes = 6;
				}
		
				//Find the remaining volumes configurable on this LSS
				int remainingVolumes = 256 - configuredVolumes - spareVolumes;
				if (remainingVolumes < 0) {
					remainingVolumes = 0;
				}
	
				// Same key format as getEssLss returns, so the two can be matched.
				String ssLssId = Long.toString(id) + "-" + Integer.toString(lss);
	
				// When the key already exists from an earlier call, the new amount is added to it
				// and logged as a warning.
				Integer numOfVolumes = (Integer) lssNumberOfVolumes.get(ssLssId);
				if ( numOfVolumes == null) {				    
				    lssNumberOfVolumes.put(ssLssId, new Integer(remainingVolumes));
				    String validLSS =  "SS-LSS identifier:  " + ssLssId + " added " + remainingVolumes
                    + " volumes.";
				    if (traceLogger != null && traceLogger.isLogging()) {
				        traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                            validLSS);
				    }
				} else {
				    String invalidLSS =  "SS-LSS identifier:  " + ssLssId + " currently has " + numOfVolumes.toString() + " volumes and is adding " + remainingVolumes
                    + " volumes.";
				    numOfVolumes = numOfVolumes.intValue() + remainingVolumes;
				    lssNumberOfVolumes.put(ssLssId, numOfVolumes);
				    if (traceLogger != null && traceLogger.isLogging()) {
				        traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                            invalidLSS);
				    }
				}
				
            }
        } catch (SQLException dbe) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
            }
            throw new DeviceCfgDataException((short) 5, null, null, dbe);
        } finally {
            try {
                dbrs.close();
            } catch (Exception dbe) {
            }
            try {
                dbpsLSS.close();
            } catch (Exception dbe) {
            }
        }

        try {
            dbCon.close();
        } catch (SQLException e) {
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw new DeviceCfgDataException((short) 5, null, null, e);
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
    }

	/**
	 * Method createDSLssMap...
	 * @param subsystemId long
	 * @param subsystemType int
	 * @return boolean
	 */
	    private boolean createDSLssMap(long subsystemId, int subsystemType) {
		final String methodName = "createDSLssMap";

		if (traceLogging) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					"Entry: " + methodName + " method. Parameters: " +
					"Subsystem ID " + subsystemId +
					" Subsystem Type " + subsystemType
					);
		}

		int lowerRange = -1;
		int upperRange = -1;
        try {
            Properties props = new Properties();

            final String baseDir = Environment.getEnv().homeDirectory();
            final File propertyFile = new File(baseDir, "../device/conf/LSSRange.properties");
           
            // The stream is closed even when load fails, and the exception then falls through to
            // the range check as an invalid range.
            try (FileInputStream propertyStream = new FileInputStream(propertyFile)) {
                props.load(propertyStream);
            }

            String propVal = "";
            // Only types 1 and 2 have a property key. Any other type leaves propVal empty, so idx
            // is -1 and the range check fails.
            switch(subsystemType)
            {
                case 1:
                    propVal = props.getProperty("DS8000_H", "");
                    break;
                case 2:
                    propVal = props.getProperty("DS6000_H", "");
                    break;
                default:
            }
            
            // The value is expected as "low-high". Integer.decode accepts decimal, 0x or # hex,
            // and leading-0 octal. The first '-' is the separator, so neither bound can be written
            // as negative.
            final int idx = propVal.indexOf("-");
            
            if (idx >= 0)
            {
            	final String lowerRangeStr = propVal.substring(0, idx).trim();
				lowerRange = Integer.decode(lowerRangeStr).intValue();
				final String upperRangeStr = propVal.substring(idx + 1).trim();
				upperRange = Integer.decode(upperRangeStr).intValue();
            }            
		} catch (Exception e) {
			if (traceLogging) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		}
		
		// Without a valid low-high range nothing is added to lssNumberOfVolumes, and the caller
		// gets false. A missing file, an unsupported subsystem type and a malformed value all end
		// here.
		if ((lowerRange < 0) || (upperRange < 0) || (lowerRange > upperRange))
		{
			// Flag an ERROR condition here, we were unable to parse the LSS property file

			if (traceLogging) {
				traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
						"Unable to load and parse LSS Range Properties file");
			}
			if (traceLogging) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, false);
			}
			return false;
		}
		
		// SQL statement to identify LSSes that contain volumes and the number of volumes in each
		String sql1 = "SELECT LSS, count(*) as EXISTING_VOLUMES FROM T_RES_STORAGE_VOLUME WHERE LSS IS NOT NULL AND SUBSYSTEM_ID = ? GROUP BY LSS";
		    
		// SQL statement to retrieve information about every LSS in current hardware configuration
		String sql2 = "SELECT LSS_ID, IS_CKD, NUM_CONFIGURED_VOL, LAST_VOL_ID FROM T_RES_LSS WHERE SUBSYSTEM_ID = ?";		
		
		DBConnection dbCon = ServiceUtils.getConnection();
		DBPreparedStatement dbps = null;
		DBResultSet dbrs = null;
		
		// Stores the number of remaining volumes per existing LSS
		HashMap<Integer, Integer> remainingVolsForExistingLSSes = new HashMap<Integer, Integer>();
		
		try {
			
			dbps = dbCon.prepareStatement(sql1);
			dbps.setLong(1, subsystemId);
			dbrs = dbps.executeQuery();
			while (dbrs.next()) {
				
				int lssId = dbrs.getInt("LSS");
				int existingVolumes = dbrs.getInt("EXISTING_VOLUMES");
				// Clamped so that an over-full LSS contributes 0 rather than a negative count.
				int remainingVols = 256 - existingVolumes;
				if (remainingVols < 0) {
					remainingVols = 0;
				}
				
				remainingVolsForExistingLSSes.put(new Integer(lssId), new Integer(remainingVols));				
			}

			try {
				dbrs.close();
			} catch (Exception dbe) {
			}
			// Nulled after closing so that the finally block does not close the first statement
			// again when the second prepare or query fails.
			dbrs = null;
			try {
				dbps.close();
			} catch (Exception dbe) {
			}
			dbps = null;
		
			dbps = dbCon.prepareStatement(sql2);
			dbps.setLong(1, subsystemId);

			dbrs = dbps.executeQuery();
			while (dbrs.next()) {
				
				String lssIdStr = dbrs.getString("LSS_ID");
				// LSS_ID is stored as hex text, while the first query's LSS column is read as an
				// int. Both end up as the same Integer key.
				int lssId = Integer.parseInt(lssIdStr, 16);
				int remainingVols = 0;

				short isCKD = dbrs.getShort("IS_CKD");
				// CKD LSSes keep remainingVols at 0, so no FB volumes are proposed on them.
				if (isCKD == 0) { // not CKD - i.e. calculate number of FB volumes that may be configured

					int numConfiguredVol = dbrs.getInt("NUM_CONFIGURED_VOL");
					// An LSS with 256 or more configured volumes also stays at 0.
					if (numConfiguredVol < 256) {
						
						String lastVolIdStr = dbrs.getString("LAST_VOL_ID");
						// Left-pads with zeros and keeps the last two hex digits, so "5" becomes
						// "05" and "1A3F" becomes "3F". Only the low byte of the volume id is
						// used.
						lastVolIdStr = "00" + lastVolIdStr;
						lastVolIdStr = lastVolIdStr.substring(lastVolIdStr.length()-2);
						int lastVolId = Integer.parseInt(lastVolIdStr, 16);
						
						// Limited by both the configured volume count and the last volume id on the LSS
						remainingVols = Math.min(256 - numConfiguredVol, 255 - lastVolId);
						if (remainingVols < 0) {
							remainingVols = 0;
						}
					}
				}
				
				// Takes the smaller of the two estimates when the first query already counted this
				// LSS.
				Integer remainingVolsCounted = (Integer) remainingVolsForExistingLSSes.get(new Integer(lssId));
				if (remainingVolsCounted != null && remainingVolsCounted.intValue() < remainingVols) {
					remainingVols = remainingVolsCounted.intValue();
				}
				remainingVolsForExistingLSSes.put(new Integer(lssId), new Integer(remainingVols));				
			}			
			
		} catch (Exception e) {
			if (traceLogging) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			
			if (traceLogging) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, false);
			}
			return false;
			
		} finally { 
			
			try {
				if (dbrs != null) {
					dbrs.close();
				}
			} catch (Exception dbe) {
			}
			
			try {
				if (dbps != null) {
					dbps.close();
				}
			} catch (Exception dbe) {
			}
			
			try {
				if (dbCon != null) {
					dbCon.close();
				}
			} catch (Exception dbe) {
			}
		}

		//Generic LSSes are identified by 0 or 1
		final int numOfGenericLSSIds = 2;
		int[] remainingVolumesPerGenericLSS = new int[numOfGenericLSSIds];
		
		// Both ends of the range from LSSRange.properties are inclusive.
		for (int lssId = lowerRange; lssId <= upperRange; lssId++) {
			
			// Folds each LSS onto its parity, because numOfGenericLSSIds is 2 and the mask is 1.
			// For example, a range of 0x10-0x13 sends 0x10 and 0x12 to slot 0, and 0x11 and 0x13
			// to slot 1.
			int idx = lssId & (numOfGenericLSSIds -1);			
			// An LSS in the configured range with no row in either query counts as a full 256. So
			// two such LSSes of the same parity add 512 to that slot.
			remainingVolumesPerGenericLSS[idx] += remainingVolsForExistingLSSes.containsKey(new Integer(lssId)) ? ((Integer) remainingVolsForExistingLSSes.get(new Integer(lssId))).intValue() : 256; 
		}
			
		for (int i = 0; i < numOfGenericLSSIds; i++) {
			
			String genericSsLssId = Long.toString(subsystemId) + "-" + Integer.toString(i);
			// Puts, rather than adds, the generic "subsystemId-0" and "subsystemId-1" entries.
			lssNumberOfVolumes.put(genericSsLssId, (new Integer(remainingVolumesPerGenericLSS[i])));
		}
    
		if (traceLogging) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, true);
		}
		
		return true;
	}
    
	/**
	 *  Map a pool instance identifier to its generic (even or odd) LSS.
	 *
	 * @param subsystemId - The subsystem Identifier
	 * @param spTpcInstanceId - The pool instance Identifier, ending in "-P" and the pool number
	 * @return genericSsLssId - The subsystem Identifier + "-" + the parity of the pool number,
	 *          or null if it cannot be parsed
	 */
	private String getGenericDsLss(long subsystemId, String spTpcInstanceId) {

		String genericSsLssId = null;
		// Parse the pool number after the last "-P" and use its parity
		// to support even and odd LSS partitioning

		if (spTpcInstanceId != null && !spTpcInstanceId.isEmpty()) {

			// Uses the last "-P", so earlier occurrences in the id do not matter.
			int idx = spTpcInstanceId.lastIndexOf("-P");
			if (idx >= 0) {
				String poolNoStr = spTpcInstanceId.substring(idx + 2).trim();
				try {
					int poolNo = Integer.parseInt(poolNoStr);
					// Only the pool number's parity is kept. For example, "...-P7" with subsystem
					// 12 gives "12-1", matching the generic keys built by createDSLssMap.
					genericSsLssId = Long.toString(subsystemId) + "-" + Integer.toString(poolNo & 1);
				} catch (NumberFormatException ne) {
				}
			}
		}
		
		return genericSsLssId;
	}

	/**
	 *  Find the correct storage subsystem partitioning for FlashCopy 
	 *  target volume candidate proposal.
	 *
	 * @param subsysid - The subsystem Identifier
	 * @param poolid - The pool Identifier
	 * @return ssLssId - The subsystem Identifier + LSSIdentifier 
	 * @throws DeviceCfgDataException 
	 */
	private String getEssLss(long subsysid, long poolid) throws DeviceCfgDataException {
		final String methodName = "getEssLss";

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
				"Entry: " + methodName + " method. Parameters: DBConnection " + " SUBSYS ID: " + subsysid
					+ " POOL ID: " + poolid);
		}
		
		//  Find the correct storage subsystem partitioning for FlashCopy target volume candidate proposal
		String dbpsESSLssQuerySQL =
				" SELECT " +
				" LSS " +
				" FROM " +
				" T_RES_STORAGE_POOL  " +
				" WHERE " +
				" LSS IS NOT NULL " +
				" AND SUBSYSTEM_ID = ? " +
				" AND POOL_ID = ? ";

		DBConnection dbCon = ServiceUtils.getConnection();
		DBPreparedStatement dbpsLSS = null;
		DBResultSet dbrs = null;
		String ssLssId = null;
		
		try {
			dbpsLSS = dbCon.prepareStatement(dbpsESSLssQuerySQL);
			dbpsLSS.setLong(1, subsysid);
			dbpsLSS.setLong(2, poolid);
			dbrs = dbpsLSS.executeQuery();

			// Only the first row is used. With no row, null is returned.
			if (dbrs.next()) {
				
				int lss = dbrs.getInt("LSS");
				ssLssId = Long.toString(subsysid) + "-" + Integer.toString(lss);
				String validLSS = "SS-LSS identifier:  " + ssLssId
						+ " added for pool identifier: " + poolid;
				
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
							validLSS);
				}
			} 
			
		} catch (SQLException dbe) {
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, dbe);
			}
			throw new DeviceCfgDataException((short) 5, null, null, dbe);
			
		} finally {
			
			try {
				dbrs.close();
			} catch (Exception dbe) {
			}
			
			try {
				dbpsLSS.close();
			} catch (Exception dbe) {
			}
		}
		
		try {
			dbCon.close();
		} catch (SQLException e) {
		
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
			
			throw new DeviceCfgDataException((short) 5, null, null, e);
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return ssLssId;
	}
}
