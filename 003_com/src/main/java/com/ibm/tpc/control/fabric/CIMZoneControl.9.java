package com.ibm.tpc.control.fabric;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;
import java.util.HashMap;
import java.util.Iterator;
import javax.cim.CIMObjectPath;

public class CIMZoneControl extends ZoneControlAgent {

  static final String className = CIMZoneControl.class.getName();
  public static HashMap createdZoneSetCOPs = new HashMap();
  
  private static int ZSET_ACTIVATION_RETRY_INTERVAL_DEFAULT = 1000 * 20;
  private static int ZSET_ACTIVATION_RETRY_MAX_COUNT_DEFAULT = 9;

  private HashMap<String, ZoneCapabilities> CIMCapabilitiesFromDB = null;


  private int deleteZoneAliases(HashMap zoneAliasesToRemove,
      CIMOMSelector.FabricConnectionData handle) {
    String mMethodName = "deleteZoneAliases";

    if (traceLogger.isLogging()) {
                    traceLogger
                        .entry(IRecordType.TYPE_ENTRY, className, mMethodName);
    }

    int currStatus = 0;

    // Aliases are deleted one by one and the loop stops at the first non-zero status, leaving the
    // remaining aliases in place. An empty map returns 0.
    for (Iterator iter = zoneAliasesToRemove.keySet().iterator(); iter
                        .hasNext();) {
          String aliasName = (String) iter.next();
          CIMObjectPath aliasPath =
                          (CIMObjectPath) zoneAliasesToRemove.get(aliasName);
          currStatus = deleteZoneAliasCIM(handle, aliasPath, aliasName);
          if (currStatus != 0) {
            return currStatus;
          }
    }

    return currStatus;
  }


  private int deactivateIfNecessary(ZoneDefinition oldZDef,
      ZoneDefinition newZDef, String SAN,
      CIMOMSelector.FabricConnectionData handle, DBConnection mDBC) {
    String methodName = "deactivateIfNecessary";

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    }

    int status = 0;

    ZoneSet oldActiveZSet = oldZDef.getActiveZoneSet();
    newZDef.getActiveZoneSet();

    if (oldActiveZSet != null) {
      if (oldActiveZSet.getName() != null) {
        // Deactivation is needed only when the currently active zoneset no longer exists in the
        // new definition; a renamed or kept active zoneset stays active.
        if (newZDef.getZoneSet(oldActiveZSet.getName()) == null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                "Deactivating zoneset " + oldActiveZSet.getName() + " on SAN " +
                    SAN + " since the active ZoneSet will be deleted");
          }

          Zset mZS =
              getZoneSetFromDB(mDBC, oldActiveZSet.getName(), handle.getFabricWwn(),
                  (short) 1);

          if (mZS == null) {
            if (traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                  "Zoneset " + oldActiveZSet.getName() + " on SAN " + SAN +
                      " could not be found in the DB. Deactivation will be skipped.");
            }
            // A zoneset missing from the DB is not an error; status is still 0 here.
            return status;
          }

          CIMObjectPath mActZoneSetPath = null;

          try {
            CimkeyZset mActZoneSetKey =
                ExternalKeyManager.getZsetCIM(mZS.getZsetId(),
                    handle.getConnData().getCimNamespaceId(), mDBC);
            mActZoneSetPath =
                ExternalKeyManager.getCIMObjectPath(mActZoneSetKey,
                    handle.getConnData().getCimNamespace());
					} catch (Exception e) {
            mActZoneSetPath =
                       (CIMObjectPath) createdZoneSetCOPs.get(oldActiveZSet
                           .getName());
          }
          status = deactivateAndReset(mActZoneSetPath, handle, SAN);
        }
      }
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return status;
  }


  private int deactivateAndReset(CIMObjectPath activeZoneSet,
      CIMOMSelector.FabricConnectionData handle, String SAN) {
    String methodName = "deactivateAndReset";

    int status = 0;

    if (activeZoneSet != null) {
	      //  end the transaction before deactivating the zoneset
	      status = commitCIMTransaction(handle); 	      if (status != 0) {
	        if (traceLogger.isLogging()) {
	          traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
	              "Failed to end the transaction on SAN " + SAN);
	        }
	        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
              "ZoneControl_ErrCimDeactivateZoneSet",
	            activeZoneSet.toString(), SAN);
	        return status;
	      }
	
	      status = deactivateZoneSetCIM(handle, activeZoneSet);

      // Retry only when the remainder of the status modulo 10000 is 8776, and only for
      // non-heterogeneous fabrics whose WWN is Brocade or IBM; every other failure falls straight
      // through to the error report below.
      if          (((status % 10000) == 8776) &&
         (FabricDbAccess.isBrocadeWWN(SAN) || FabricDbAccess.isIBMWWN(SAN)) &&
         !FabricDbAccess.isHeterogeneousFabricWWN(SAN)) {
          int count = 0;
          int interval = ZSET_ACTIVATION_RETRY_INTERVAL_DEFAULT;
		        int retries = ZSET_ACTIVATION_RETRY_MAX_COUNT_DEFAULT;

		        // Get the ISANDBParmsServiceR2 from ServiceRegistry

		        ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
		            .bindLocal("ConfigService", ISANDBParmsServiceR2.class);
		        if (configSvcProxy != null) {
		          try {

		            // Get zone activation retry interval for CIM protocol
		            // from T_RES_CONFIG_DATA.

		            String mDBConfigRetryInterval = configSvcProxy.getProperty(
		                "FabricCIMZSetActivationRetryInterval", "CIM");

		            // If either property is missing or not an integer, the parse throws and the
		            // catch keeps the default for that value; an interval parsed before the count
		            // fails stays in effect.
		            interval = Integer.parseInt(mDBConfigRetryInterval);

		            // Get zone activation retry count for CIM protocol
		            // from T_RES_CONFIG_DATA.

		            String mDBConfigRetryCount = configSvcProxy.getProperty(
		                "FabricCIMZSetActivationRetryMaxCount", "CIM");

		            retries = Integer.parseInt(mDBConfigRetryCount);
		          } catch (Exception e) {
		            if (traceLogger.isLogging()) {

		              traceLogger
		                  .text(
		                      IRecordType.TYPE_WARN,
		                      this,
		                      methodName,
		                      "Unable to parse Zone Control interval and retry settings from T_RES_CONFIG_DATA."
		                          + " Using TPC's defaults for " + SAN, e);
		            }

		          }
		        }

		        // The post-increment bounds the loop to at most "retries" further attempts after
		        // the first call, so with the defaults of 9 retries at 20000 ms the wait can reach
		        // 180 seconds. A zero or negative retry count from the config skips retrying
		        // entirely.
		        while (((status % 10000) == 8776) && (count++ < retries)) {
		          try {
		            // An interrupt is swallowed here, so the retry loop keeps going with the next
		            // attempt instead of stopping early.
		            Thread.sleep(interval);
		          } catch (InterruptedException ie) {
		          }

		          if (traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
		                "Retrying zoneset deactivation.  Fabric: " + SAN
		                    + "; Retry number: " + (count + 1));
		          }

		          status = deactivateZoneSetCIM(handle, activeZoneSet);
		        }
      }
      if (status != 0) {
        if (traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
              "Failed to deactivate ZoneSet on SAN " + SAN);
        }
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
              "ZoneControl_ErrCimDeactivateZoneSet",
	            activeZoneSet.toString(), SAN);
        return status;
      }
      
      //  At this point, deactivation was successful;  activate the transaction
      status = activateTransactionNative(handle);
      if (status != 0) {
        
        if (traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
              "Unable to activate transaction with switch " + SAN +
              ".  Err = " + status);
        }
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
              "ZoneControl_ErrCimStartTransaction",
	            SAN);
      	return status;
      }
    }
    // Returns 0 when there is no zoneset path, so a null path means deactivation is skipped rather
    // than treated as an error.
    return 0;
  }


  private ZoneDatasource getZoneDataSource(String fabricWWN) throws Exception {

    String methodName = "getZoneDataSource";

    if (traceLogger.isLogging()) {
                    traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                                    methodName, fabricWWN);
    }

    ZoneDatasource zsdsObject =
                    FabricDbAccess.retrieveZoneDatasource(fabricWWN);

    String zsdsURL =
                    FabricDbAccess.getZSDataSourceCimomUrlForFabric(fabricWWN);

        // Use TPC detection to determine if the Zone Data Source is still connected

        boolean doesAgentDetectFabric = false;
	Integer fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWN);

	if (fabricId != null) {
		ElementProbeStatus[] epsArray =
					FabricDbAccess.getElementProbeStatusEntriesForElementID(fabricId, (short)10);

		// When several probe entries match the data source URL, the last one decides whether the
		// fabric is detected.
		for (int i=0;i<epsArray.length;i++) {
			if (epsArray[i].getScannerId().indexOf(zsdsURL) >= 0) {
				doesAgentDetectFabric = (epsArray[i].getFound() == 1);
			}
		}	
	}

	// If the Zone Data Source no longer detects the fabric, try another reachable CIMOM of the fabric
        if ( (!doesAgentDetectFabric) && (!FabricDbAccess.isHeterogeneousFabricWWN(fabricWWN)) &&
		(FabricDbAccess.isBrocadeWWN(fabricWWN) || FabricDbAccess.isIBMWWN(fabricWWN)))
        {
          try {
		String[] cimoms4wwn = FabricDbAccess.getCimomURLsInFabric(new String[]{fabricWWN});
		// The loop does not stop at the first reachable alternate, so if several CIMOMs pass the
		// connection test, the last one ends up as both the returned and the stored data source.
		for (int m=0; m < cimoms4wwn.length; m++) {
                  if (!cimoms4wwn[m].equalsIgnoreCase(zsdsURL)) 
                  {
                    // Check that the alternate CIMOM can be reached before using it
			int cimomID = CIMOMManager.getCIMOMManager().getCIMOMIDforURL(cimoms4wwn[m]);
			CIMOM bCimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(cimomID);
			CIMOMConnectionStatus [] bStatus = CIMOMManager.getCIMOMManager().testCIMOMConnection(new CIMOM[]{bCimom});
			if(bStatus[0].isSuccess()) {
		    	   if ( traceLogger != null && traceLogger.isLogging()) {
                       traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
                         "The alternate redundant Zone Data Source ("+ cimoms4wwn[m] +
						") will be used for zone control on fabric "+ fabricWWN);
           			}

			Cimom2namespace[] cimom2ns;
							cimom2ns = CimomDbAccess.getNamespacesFrmCimomID(cimomID, null);
			
						// The first namespace of the alternate CIMOM is used.
						zsdsObject = new ZoneDatasource(fabricWWN, cimom2ns[0].getCimNamespaceId(),
					 cimomID, 3);

                    try {
                  		// A failure to persist the new data source is only traced; the in-memory
                  		// alternate is still returned for this call.
                  		FabricDbAccess.setFabricZSDataSource(fabricWWN, cimoms4wwn[m]);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                         "The alternate redundant Zone Data Source ("+ cimoms4wwn[m] +
						") will be set for fabric "+ fabricWWN);

                    } catch (Exception e) {
			if ( traceLogger != null && traceLogger.isLogging())
                	traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                	}
                  }
 		}
            
        } catch (Exception e) {
          if ( traceLogger != null && traceLogger.isLogging())
                	traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
      }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
          zsdsObject.getDataSourceId());
    }

    return zsdsObject;
  }


  /*
   * Get the capabilities of a SAN from the database once and cache them
   * in CIMCapabilitiesFromDB for later calls.
   */
  @Override
  public ZoneCapabilities getCapabilitiesFromDB(String SAN) {
    ZoneCapabilities mZC = null;

    if (CIMCapabilitiesFromDB != null) {
      mZC = CIMCapabilitiesFromDB.get(SAN);
    }

    if (mZC == null) {
      mZC = FabricDbAccess.populateCapabilitiesForCIMAgent(SAN);
      // The map is created lazily on first miss. A null result from the DB is cached too, but it
      // is looked up again on the next call because a null entry counts as a miss.
      if (CIMCapabilitiesFromDB == null) {
        CIMCapabilitiesFromDB = new HashMap<>();
      }
      CIMCapabilitiesFromDB.put(SAN, mZC);
    }

    return mZC;
  }


  /**
   * Drops the cached capabilities for one SAN so the next getCapabilitiesFromDB call rereads them;
   * this assumes the map was already created by an earlier lookup.
   */
  private void clearCapabilitiesMap(String SAN) {
    CIMCapabilitiesFromDB.remove(SAN);
  }

}
