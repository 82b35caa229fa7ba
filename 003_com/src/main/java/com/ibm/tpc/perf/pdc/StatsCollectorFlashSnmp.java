package com.ibm.tpc.perf.pdc;

import com.ibm.srm.dc.common.exception.PdcException;
import com.ibm.srm.dc.common.exception.PdcAgentException;
import com.ibm.srm.dc.common.exception.PdcNetworkException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.srm.dc.common.snmp.SNMPSessionTPC;
import com.ibm.srm.dc.common.snmp.SNMPSecurity;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.syrerio.snmp.SnmpSocketException;
import com.syrerio.snmp.SnmpUnknownHostException;
import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class collects statistical data from the FlashSystem via SNMP.
 */
public class StatsCollectorFlashSnmp
implements IStatsCollector, PdcConstants
{
    //
    // Constants
    //
    
    private static final String VERSION       = "1.3.6.1.4.1.2.6.255.1.1.1.2.0";

    private static final String FC_WWPNS      = "1.3.6.1.4.1.2.6.255.1.1.2.1.1.7";
    private static final String IB_GUIDS      = "1.3.6.1.4.1.2.6.255.1.1.2.2.1.7";
    private static final String ISCSI_MACS    = "1.3.6.1.4.1.2.6.255.1.1.2.3.1.7";
    private static final String FCOE_WWPNS    = "1.3.6.1.4.1.2.6.255.1.1.2.4.1.7";
    private static final String CARD_NAMES    = "1.3.6.1.4.1.2.6.255.1.1.3.1.1.2";

    private static final String[][] FC_OIDS =
    {
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.31", "fcbs2k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.32", "fcbs4k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.33", "fcbs8k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.34", "fcbs16k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.35", "fcbs32k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.36", "fcbs64k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.37", "fcbs128k"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.38", "fcbs256k"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.39", "fcReadScsiCount" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.40", "fcWriteScsiCount"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.41", "fcReadScsiBytes" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.42", "fcWriteScsiBytes"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.54", "fcRMWCount"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.55", "fcLinkDown"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.56", "fcCRCErr"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.57", "fcTXFrames"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.58", "fcRXFrames"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.60", "fcXchgLookupErr" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.61", "fcAbtsCnt"       },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.63", "fcReadTotalLatency" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.64", "fcReadLatencySamples"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.65", "fcWriteTotalLatency"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.1.1.66", "fcWriteLatencySamples"},
    };

    private static final String[][] IB_OIDS =
    {
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.29", "fcbs2k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.30", "fcbs4k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.31", "fcbs8k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.32", "fcbs16k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.33", "fcbs32k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.34", "fcbs64k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.35", "fcbs128k"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.36", "fcbs256k"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.37", "fcReadScsiCount" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.38", "fcWriteScsiCount"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.39", "fcReadScsiBytes" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.40", "fcWriteScsiBytes"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.52", "fcRMWCount"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.53", "fcLinkDown"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.54", "fcCRCErr"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.59", "fcReadTotalLatency" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.60", "fcReadLatencySamples"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.61", "fcWriteTotalLatency"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.2.1.62", "fcWriteLatencySamples"},
    };

    private static final String[][] ISCSI_OIDS =
    {
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.32", "fcbs2k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.33", "fcbs4k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.34", "fcbs8k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.35", "fcbs16k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.36", "fcbs32k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.37", "fcbs64k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.38", "fcbs128k"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.39", "fcbs256k"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.40", "fcReadScsiCount" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.41", "fcWriteScsiCount"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.42", "fcReadScsiBytes" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.43", "fcWriteScsiBytes"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.55", "fcRMWCount"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.56", "fcLinkDown"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.57", "fcCRCErr"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.58", "fcTXFrames"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.59", "fcRXFrames"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.60", "fcReadTotalLatency" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.61", "fcReadLatencySamples"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.62", "fcWriteTotalLatency"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.3.1.63", "fcWriteLatencySamples"},
    };

    private static final String[][] FCOE_OIDS =
    {
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.32", "fcbs2k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.33", "fcbs4k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.34", "fcbs8k"          },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.35", "fcbs16k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.36", "fcbs32k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.37", "fcbs64k"         },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.38", "fcbs128k"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.39", "fcbs256k"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.40", "fcReadScsiCount" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.41", "fcWriteScsiCount"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.42", "fcReadScsiBytes" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.43", "fcWriteScsiBytes"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.55", "fcRMWCount"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.56", "fcLinkDown"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.57", "fcCRCErr"        },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.58", "fcTXFrames"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.59", "fcRXFrames"      },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.61", "fcXchgLookupErr" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.62", "fcAbtsCnt"       },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.64", "fcReadTotalLatency" },
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.65", "fcReadLatencySamples"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.66", "fcWriteTotalLatency"},
            { "1.3.6.1.4.1.2.6.255.1.1.2.4.1.67", "fcWriteLatencySamples"},
    };

    private static final String[][] CARD_OIDS =
    {
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.7",  "flashTempGW"      },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.8",  "flashTempFPGA0"   },    
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.9",  "flashTempFPGA1"   },    
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.10", "flashTempFPGA2"   },    
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.11", "flashTempFPGA3"   },    
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.14", "flashOverallHealth"}, 
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.17", "flashBlkWearAvg"  },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.20", "flashRD512Host"   },    
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.21", "flashRD512Xor"    },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.22", "flashWR512Host"   },    
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.23", "flashWR512Xor"    },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.24", "flashRMW"         },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.26", "flashRDCorSucc"   },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.27", "flashRDCorFail"   },    
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.34", "flashRDAccum8k"   },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.41", "flashRDScb8k"     },    
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.46", "flashMvRD4k"      },    
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.48", "flashMvWR4k"      },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.50", "flashXorWR8k"     },    
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.54", "flashPeCycMax"    },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.55", "flashPeCycMin"    },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.59", "flashBadBlks"     },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.74", "flashCoalesce"    },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.75", "flashHotData"     },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.76", "flashWarmData"    },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.77", "flashColdData"    },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.78", "flashWriteAmp"    },   
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.81", "flashBlocksChecked"},  
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.82", "flashWearLevelingMoves"},  
            { "1.3.6.1.4.1.2.6.255.1.1.3.1.1.83", "flashPeCycEndurance"},

    };

    // Query header texts based on type
    private static final String[][] HEADERS =
    {
            { "FC Port Statistics: ",   "Port,Time" },
            { "IB Port Statistics: ",   "Port,Time" },
            { "iSCSI Port Statistics: ","Port,Time" },
            { "FCoE Port Statistics: ", "Port,Time" },
            { "Flash Module Statistics: ","Module,Time" },
    };

    // Raw data stats types
    private static final String[] RAW_TYPES =
    {
            "port", "port", "port", "port", "drives"
    };

    //
    // Attributes
    //

    private DeviceId did = null;
    private SNMPSessionTPC snmpSession = null;
    private PerfTimestamp lastColl = null;
    private ILoggingService loggingService = null;
    private SnmpMibTableAccessor[] smta = null;

    //
    // Constructor methods.
    //

    /**
     * This constructor creates a new SNMP type data collector.
     * 
     * @param devId The device identifier.
     * @param logger The logging service.
     */
    public StatsCollectorFlashSnmp(DeviceId devId, ILoggingService logger)
    {
        did = devId;
        snmpSession = null;
        lastColl = null;
        loggingService = logger;
        smta = null;

        // Constructor(DeviceId devId, short compType, String mibField, String[][] mibFields)
        smta = new SnmpMibTableAccessor[5];
        // The four port accessors share one component type and the card accessor uses another. The
        // array order here fixes the indices that HEADERS, RAW_TYPES and the result data array all
        // rely on.
        short comptype = 2;
        smta[0] = new FcTableAccessor(did, comptype, FC_WWPNS, FC_OIDS);
        smta[1] = new IbTableAccessor(did, comptype, IB_GUIDS, IB_OIDS);
        smta[2] = new IscsiTableAccessor(did, comptype, ISCSI_MACS, ISCSI_OIDS);
        smta[3] = new FcoeTableAccessor(did, comptype, FCOE_WWPNS, FCOE_OIDS);

        comptype = 20;
        smta[4] = new CardTableAccessor(did, comptype, CARD_NAMES, CARD_OIDS);
    }

    //
    // IStatsCollector methods.
    //

    /**
     * This method retrieves the maximum allowable level of parallelism. Some
     * collector implementations can not be run in parallel so multiple
     * requests to run these collectors should be queued. Other implementations
     * do not have this issue so there is no limit.
     * 
     * @return The maximum allowable level of parallel collections.
     */
    @Override
    public int getMaxParallelism()
    {
        // Collections must not run in parallel. The open session is kept in the single field
        // snmpSession, which abortDataCollection closes, so concurrent runs on one instance would
        // overwrite each other's session.
        return 1;
    }

    /** 
     * This method performs any pre-collection initialization tasks.
     * 
     * @param isc The statistics collection context.
     * 
     * @throws PdcException if there was an error initializing data collection.
     */
    @Override
    public void initializeDataCollection(IStatsContext isc)
        throws PdcException
    {
        return;
    }

    /**
     * This method clears out the OIDs and values in the MIB tables of the
     * accessors for a new SNMP Query
     */
    public void clear()
    {
        // This assumes every accessor slot is filled, which the constructor always does.
        for (int i = 0; i < smta.length; i++)
        {
            smta[i].clear();
        }
    }

    /**
     * This method collects data according to an established performance data
     * collection context.
     * 
     * @param isc The statistics collection context.
     * 
     * @return The collected data.
     * 
     * @throws PdcException if there was an error performing the data
     *             collection.
     */
    @Override
    @SuppressWarnings("resource")
    public PdcResult collectData(IStatsContext isc) throws PdcException {

        String METHOD = "collectData";
        if (loggingService != null && isc.getDeviceId() != null) {
            loggingService.traceEntry(did, this, METHOD, isc.toString());
        }

        PdcResult pdcRet = null;
        SNMPSessionTPC session = null;
        String strAgent = null;
        long lTimeout = 0L;
        String firmware = null;
        Object[] perfStats = null;
        String errMsg = "Unable to retrieve performance data for device "
                + did.getTraceName() + " using SNMP agent "
                + isc.getAgentIds()[0] + ".";
        // Timeouts are in seconds. A value of zero or less means no deadline.
        int ct = isc.getTimeout();

        // Figure out when the collection request must be stopped by.
        if (ct <= 0) {
            lTimeout = Long.MAX_VALUE;
            ct = Integer.MAX_VALUE / 1000;
        } else {
            lTimeout = System.currentTimeMillis() + ct * 1000;
        }

        strAgent = getAgentIdText(isc);

        try {
            session = establishConnection(isc);
            if (session == null) {
                if (loggingService != null) {
                    loggingService
                    .traceExit(did, this, METHOD,
                            "Exiting with PdcNetworkException.");
                }
                throw new PdcNetworkException((short) 1,
                        "Unable to connect to SNMP agent " + strAgent
                        + " for device " + did.getTraceName() + ".");
            }
            
            // Firmware code level is stored as a string
            firmware = smta[0].getOidStringResult(session, VERSION, ct);
            perfStats = new Object[smta.length];
            // This timestamp is kept on the instance and later written as the time of every row by
            // writeDataToFile. Writing must therefore follow collectData on the same collector.
            lastColl = new PerfTimestamp();
            for (int i = 0; i < smta.length; i++) {
                if (smta[i] != null) {
                    // Remaining time in seconds.
                    if (lTimeout != Long.MAX_VALUE) {
                        ct = (int) ((lTimeout - System.currentTimeMillis()) / 1000);
                    }

                    // Initialize the MIB table accessor with an SNMP query to identify OIDs and get status
                    if (!smta[i].isValidated()) {
                        smta[i].validateMib(session, ct);
                    }

                    // Now query any valid MIB table values that are available
                    if (lTimeout != Long.MAX_VALUE) {
                        ct = (int) ((lTimeout - System.currentTimeMillis()) / 1000);
                    }
                    perfStats[i] = smta[i].retrieveRawPerfStats(session, ct);
                }
            }
        } catch (PdcException pe) {
            if (loggingService != null) {
                loggingService.traceException(did, this, METHOD, pe, errMsg);
                loggingService.traceExit(did, this, METHOD, "Exiting with "
                        + pe.getClass().getSimpleName());
            }
            // PdcException subclasses, such as the network error thrown above, are passed on
            // unchanged. Only other exceptions are wrapped with errMsg.
            throw pe;
        } catch (Exception exc) {
            if (loggingService != null) {
                loggingService.traceException(did, this, METHOD, exc, errMsg);
                loggingService.traceExit(did, this, METHOD,
                        "Exiting with PdcException");
            }
            throw new PdcException(errMsg, exc);
        } finally {
            // Always close the session.
            if (session != null) {
                try {
                    session.close();
                } catch (Exception e) {
                    if (loggingService != null) {
                        loggingService.traceException(did, this, METHOD, e,
                                "Unable to close SNMP session.");
                    } else {
                        e.printStackTrace();
                    }
                }
            }
            // The field is cleared whether or not the close succeeded, so a later abort does not
            // close this session a second time.
            snmpSession = null;
        }

        pdcRet = new PdcResult();
        // The snmp.jar version is used as the client version
        pdcRet.setClientVersion("snmp.jar 7.7.1.2");
        // Store firmware level separately
        pdcRet.setFirmwareVersion(firmware);
        // No server version is known for an SNMP agent, so the file header shows "unknown".
        pdcRet.setServerVersion(null);
        pdcRet.setData(perfStats);

        if (loggingService != null) {
            loggingService.traceExit(did, this, METHOD);
        }

        return pdcRet;
    }

    /**
     * This method aborts an in-progress data collection.
     * 
     * @param isc The statistics collection context.
     * 
     * @throws PdcException if there was an error aborting the data collection.
     */
    @Override
    public synchronized void abortDataCollection(IStatsContext isc)
            throws PdcException {
        String METHOD = "abortDataCollection";

        if (loggingService != null) {
            loggingService.traceEntry(did, this, METHOD, isc.toString());
        }

        if (snmpSession != null) {
            try {
                snmpSession.close();
            } catch (Exception e) {
                if (loggingService != null) {
                    loggingService.traceException(did, this, METHOD, e,
                            "Unable to close SNMP session.");
                } else {
                    e.printStackTrace();
                }
            }
        }
        snmpSession = null;

        if (loggingService != null) {
            loggingService.traceExit(did, this, METHOD);
        }

        return;
    }

    /**
     * This method writes the collected data to the output file.
     * 
     * @param isc The statistics collection context.
     * @param resData The collected data.
     * @param outFile The output file to which the data should be written.
     * 
     * @throws IOException if there was an I/O error writing to the file.
     */
    @Override
    public void writeDataToFile(IStatsContext isc, PdcResult resData,
            Writer outFile) throws IOException {
        String METHOD = "writeDataToFile";
        if (loggingService != null && isc.getDeviceId() != null) {
            loggingService.traceEntry(did, this, METHOD, isc.toString());
        }

        BufferedWriter bw = null;

        if (outFile instanceof BufferedWriter) {
            bw = (BufferedWriter) outFile;
        } else {
            bw = new BufferedWriter(outFile);
        }

        writeFileHeader(isc, resData, bw);
        for (int i = 0; i < smta.length; i++) {
            // Empty or missing maps write no section at all. This keeps the section count matching
            // what the reader can parse.
            if (smta[i] != null && resData.getData()[i] != null
                    && !((Map) resData.getData()[i]).isEmpty()) {
                writeRawStatisticalDataToFile(smta[i], HEADERS[i][0],
                        HEADERS[i][1], (Map) (resData.getData()[i]), bw,
                        lastColl);
            } // END if valid resource data is defined
        } // END for each resource type

        // The caller's writer is flushed but not closed. The caller owns it.
        bw.flush();

        if (loggingService != null) {
            loggingService.traceExit(did, this, METHOD);
        }

        return;
    }

    /**
     * This method reads the collected data from the input file.
     * 
     * @param did The device identifier.
     * @param inFile The input file for reading the performance data.
     * @param cc The configuration correlator for the read data.
     * @param workingDirectory The work directory where input files should be
     *            read and output files should be written.
     * 
     * @return The parsed data from the input file.
     * 
     * @throws IOException if there was an I/O error while reading from the
     *             file.
     */
    @Override
    public PdPerfStatsData[] readDataFromFile(DeviceId did, Reader inFile,
            IConfCorrelator cc, String workingDirectory) throws IOException,
            IllegalArgumentException {
        String METHOD = "readDataFromFile";
        if (loggingService != null) {
            loggingService.traceEntry(did, this, METHOD, did.getTraceName());
        }

        PdcResult hdrInfo = null;
        BufferedReader br = null;
        Map<String, PdPerfStatsData> statsMap = new HashMap<String, PdPerfStatsData>();

        if (inFile instanceof BufferedReader) {
            br = (BufferedReader) inFile;
        } else {
            br = new BufferedReader(inFile);
        }

        // The header is read up to the first separator line. Data sections are parsed only after
        // that.
        hdrInfo = parseFileHeader(did, br);
        if (hdrInfo != null && loggingService != null) {
            loggingService.traceMsg(did, this, METHOD,
                    "Processing output from TPC version "
                            + hdrInfo.getClientVersion() + " for FlashSystem version "
                            + hdrInfo.getFirmwareVersion() + ".");
        }

        // Each pass reads and discards one line, normally a blank line after a separator. The next
        // call then parses a whole section up to its own separator. Because statsMap is shared
        // across calls, records for the same key from different sections are merged.
        while (br.readLine() != null) {
            parseRawStatisticalDataFromFile(did, br, cc, statsMap);
        }

        if (loggingService != null) {
            loggingService.traceExit(did, this, METHOD);
        }

        return statsMap.values().toArray(
                new PdPerfStatsData[statsMap.size()]);
    }

    /**
     * This method converts the collected data to a collection of
     * performance stats data objects.
     * 
     * @param did The device identifier.
     * @param resData The collected resource data.
     * @param cc The configuration correlator to resolve component context.
     * 
     * @return The collection stats data objects derived from the collected
     *         raw statistical data.
     */
    @Override
    public PdPerfStatsData[] convertDataToStats(DeviceId did, PdcResult resData,
            IConfCorrelator cc) {
        PdPerfStatsData cur = null;
        PdPerfStatsData old = null;
        ComponentId cid = null;
        Map<String, PdPerfStatsData> statsMap = new HashMap<String, PdPerfStatsData>();
        // One timestamp taken at conversion time is used for every record. The collection time
        // kept in lastColl is not used here.
        PerfTimestamp pts = new PerfTimestamp();

        for (int i = 0; i < smta.length; i++) {
            // The length check allows a result array shorter than the accessor list. Missing
            // entries are skipped.
            if (smta[i] != null && resData.getData().length > i
                    && resData.getData()[i] != null) {
                Map<String, long[]> mibData = (Map<String, long[]>) resData.getData()[i];
                for (Map.Entry<String, long[]> me : mibData.entrySet()) {
                    String key = me.getKey();
                    cid = null;
                    // Card keys are converted before the lookup. This keeps the map key and the
                    // correlator id the same as in parseStatsLineFromFile.
                    if (smta[i] instanceof CardTableAccessor)
                        key = CardTableAccessor.convertFlashCardKey(key);
                    if (cc != null) {
                        // RAW_TYPES is indexed the same way as smta, so index 4 resolves as
                        // "drives" and the rest as "port".
                        cid = cc.convertRawIdToCompId(did, RAW_TYPES[i], key);
                    }

                    if (cid == null) {
                        cid = new ComponentId(did, smta[i].getCompType(), -1,
                                key, null);
                    }
                    old = statsMap.get(key);
                    // When several entries share a key, buildPerfStats merges them into the
                    // existing record. Only the first record is stored and stamped with the
                    // conversion time.
                    cur = smta[i].buildPerfStats(old, cid, me.getValue());
                    if (cur != null && old == null) {
                        statsMap.put(key, cur);
                        cur.setTime(pts);
                    }
                }
            }
        }

        return statsMap.values().toArray(
                new PdPerfStatsData[statsMap.size()]);
    }

    //
    // Helper methods
    //

    /**
     * This method establishes our connection with the agent.
     * 
     * @param isc The statistics collection context.
     * 
     * @return The established SNMP session.
     * 
     * @throws PdcAgentException if there is an error establishing connectivity.
     * @throws PdcNetworkException if there is a network connectivity problem.
     */
    @SuppressWarnings("deprecation")
    private synchronized
    SNMPSessionTPC
    establishConnection(IStatsContext isc) throws PdcNetworkException,
            PdcAgentException {
        SNMPSessionTPC retVal = null;
        String addr = null;
        SNMPSecurity security = null;
        SNMPAgent agent = null;
        String passwd = null;
        String priv_pwd = null;
        int port = -1;
        // An unparsable port is left at -1, which means the agent's default port is kept.
        String temp = isc.getMiscProperty("SNMP_PORT");
        if (temp != null) {
            try {
                port = Integer.parseInt(temp);
            } catch (NumberFormatException nfe) {
                // silent note of failure
            }
        }
        int authProto = 0;
        temp = isc.getMiscProperty("SNMP_AUTH_PROTO");
        if (temp != null) {
            try {
                authProto = Integer.parseInt(temp);
            } catch (NumberFormatException nfe) {
                // silent note of failure
            }
        }
        int privProto = 0;
        // The privacy protocol is read only when an authentication protocol is set. With no
        // authentication it stays 0.
        if (authProto != 0) {
            temp = isc.getMiscProperty("SNMP_PRIV_PROTO");
            if (temp != null) {
                try {
                    privProto = Integer.parseInt(temp);
                } catch (NumberFormatException nfe) {
                    // silent note of failure
                }
            }
        }

        // The version defaults to 2 when the property is missing or not a number. Any value below
        // 3 uses community-style security below.
        int snmpVersion = 2;
        temp = isc.getMiscProperty("SNMP_VERSION");
        if (temp != null) {
            try {
                snmpVersion = Integer.parseInt(temp);
            } catch (NumberFormatException nfe) {
                // silent note of failure
            }
        }
        int snmpRetries = 3; // Stick with current value for now
        int snmpTimeout = 5000; // Stick with current value for now
        temp = isc.getMiscProperty("com.ibm.tpc.perf.SnmpTimeout");
        if (temp != null) {
            try {
                snmpTimeout = Integer.parseInt(temp);
            } catch (NumberFormatException nfe) {
                // silent note of failure
            }
        }
        // The stored value may hold "auth:priv". It is split at the first colon, but only when the
        // colon is not the first character; a leading colon leaves the whole text as the auth
        // password. Each part is decrypted separately afterwards.
        passwd = isc.getEncryptedPassword();
        // SNMP V3 support
        if (passwd != null) {
            // password must be in the following format: passwd:priv_pwd
            int passSepPos = passwd.indexOf(":");
            if (passSepPos > 0) {
                priv_pwd = passwd.substring(passSepPos + 1);
                passwd = passwd.substring(0, passSepPos); // set password to the secure password
            }
        }
        try {
            // The password must be decrypted.
            if (passwd != null && passwd.length() > 0) {
                passwd = SRMCrypto.decrypt(passwd);
            }
            if (priv_pwd != null && priv_pwd.length() > 0) {
                priv_pwd = SRMCrypto.decrypt(priv_pwd);
            }
        } catch (Exception exc) {
            if (loggingService != null) {
                loggingService.traceException(
                        did,
                        this,
                        "establishConnection",
                        exc,
                        "Unable to decrypt passwords for SNMP agent "
                                + getAgentIdText(isc) + ".");
            }
        }
        try {
            // Create and open a new session for queries.
            addr = isc.getAgentIds()[0]; // addr should be the IP address
            if (addr != null) {
                // Backslashes and surrounding spaces are removed from the agent address before it
                // is used as a host.
                addr = addr.replaceAll("\\\\", "");
                addr = addr.trim();
            }
            if (snmpVersion < 3) {
                // For SNMP v1 and v2 the same secret is passed for both community values.
                security = new SNMPSecurity(passwd, passwd);
            } else {
                security = new SNMPSecurity(authProto, privProto,
                        isc.getUsername(), passwd, priv_pwd, snmpVersion);
            }
            agent = new SNMPAgent(addr, null, security, -1, null);
            if (port != -1) {
                agent.setPort(port);
            }
            retVal = new SNMPSessionTPC(agent);
            retVal.setSnmpTimeout(snmpTimeout);
            retVal.setSnmpRetries(snmpRetries);
            retVal.open();
            snmpSession = retVal;
            return retVal;
        } catch (Exception e) {
            // If the wrapped exception already has a network reason code, it is kept. Otherwise
            // unknown-host failures map to code 3 and socket failures map to code 1, and anything
            // else becomes an agent error.
            PdcNetworkException pne = new PdcNetworkException(e);
            if (pne.getReasonCode() != 0) {
                // The exception already maps to a network reason code, so
                // rethrow it as is.
                throw pne;
            }
            if (e instanceof SnmpUnknownHostException) {
                throw new PdcNetworkException(
                        (short) 3, e
                        .getMessage(), e);
            }
            if (e instanceof SnmpSocketException) {
                throw new PdcNetworkException(
                        (short) 1, e.getMessage(), e);
            }
            // agent is always set here, because the SNMPAgent constructor comes before any call
            // that could fail after it.
            throw new PdcAgentException("SnmpSession.open()",
                    "Unable to open SNMP session to " + agent.getIpAddress()
                    + " for device " + isc.getDeviceId().getTraceName()
                    + ".", e);
        }
    }

    /**
     * This method constructs an appropriate presentation of the agent ID
     * information for messages and output file information.
     * 
     * @param isc The statistics collection context.
     * 
     * @return The text representation of the agent information.
     */
    private static String getAgentIdText(IStatsContext isc) {
        // The first agent id is required. With two ids they are joined in ascending string order,
        // so the same pair always gives the same text. Two equal ids give the single id.
        String strRetVal = isc.getAgentIds()[0];
        int iCompare = 0;
        if (isc.getAgentIds().length > 1) {
            iCompare = isc.getAgentIds()[1].compareTo(strRetVal);
            if (iCompare > 0) {
                strRetVal = strRetVal + '/' + isc.getAgentIds()[1];
            } else {
                if (iCompare < 0) {
                    strRetVal = isc.getAgentIds()[1] + '/'
                            + isc.getAgentIds()[0];
                }
            }
        }
        return strRetVal;
    }

    /**
     * This method writes the descriptive file header information needed to
     * validate and/or identify the file contents. This information is written
     * to the beginning of the file.
     * 
     * @param isc The statistics collection context.
     * @param resData The collected performance data.
     * @param outFile The output file where the values should be written.
     * 
     * @throws IOException if there is an I/O error performing the operation.
     */
    private void writeFileHeader(IStatsContext isc, PdcResult resData,
            BufferedWriter outFile) throws IOException {
        outFile.newLine();
        outFile.write("TPC:    ");
        outFile.write(Toggles.isSaaSInstall() ? "Storage Insights"
                : "Spectrum Control");
        outFile.write(" ");
        outFile.write("version");
        outFile.write(" ");
        outFile.write(TPCVersion.getLocalVersion());
        outFile.newLine();

        outFile.write("Client: ");
        outFile.write("SNMP");
        outFile.write(" ");
        outFile.write("version");
        outFile.write(" ");
        // A missing value is written as "unknown", which parseFileHeader turns back into null.
        if (resData.getClientVersion() != null) {
            outFile.write(resData.getClientVersion());
        } else {
            outFile.write("unknown");
        }
        outFile.newLine();

        outFile.write("Device: ");
        outFile.write("FlashSystem");
        outFile.write(" ");
        outFile.write(did.getTraceName());
        outFile.write(" ");
        outFile.write("version");
        outFile.write(" ");
        if (resData.getFirmwareVersion() != null) {
            outFile.write(resData.getFirmwareVersion());
        } else {
            outFile.write("unknown");
        }
        outFile.newLine();

        outFile.write("Agent:  ");
        outFile.write("SNMP");
        outFile.write(" ");
        outFile.write(isc.getAgentIds()[0]);
        outFile.write(" ");
        outFile.write("version");
        outFile.write(" ");
        if (resData.getServerVersion() != null) {
            outFile.write(resData.getServerVersion());
        } else {
            outFile.write("unknown");
        }
        outFile.newLine();

        // The reader stops the header at this exact separator line, and the same line ends every
        // data section.
        outFile
        .write("===========================================================");
        outFile.newLine();
        outFile.newLine();
        // The blank lines after the separator let the reader's outer loop consume one line before
        // each section parse.
        outFile.newLine();
        outFile.flush();
    }

    /**
     * This method reads and parses the file header information.
     * 
     * @param did The device identifier.
     * @param br The buffered reader.
     * 
     * @return The parsed data object.
     * 
     * @throws IOException if there is an I/O error reading from the file.
     * @throws IllegalArgumentException if there is an invalid argument/format.
     */
    private PdcResult parseFileHeader(DeviceId did, BufferedReader br)
            throws IOException, IllegalArgumentException {
        String tpcVer = null;
        String clVer = null;
        String devVer = null;
        String agVer = null;

        String curLine = null;
        while ((curLine = br.readLine()) != null) {
            curLine = curLine.trim();
            if (curLine.length() == 0) {
                continue;
            }

            if (curLine
                    .startsWith("===========================================================")) {
                break;
            } else if (curLine.startsWith("TPC:    ")) {
                // The version is the text after the last "version" plus one space. A name that
                // itself contains the word "version" is still handled, because the last occurrence
                // is used.
                tpcVer = curLine.substring(curLine.lastIndexOf("version")
                        + "version".length() + 1).trim();
                if (tpcVer.equals("unknown")) {
                    tpcVer = null;
                }
            } else if (curLine.startsWith("Client: ")) {
                clVer = curLine.substring(curLine.lastIndexOf("version")
                        + "version".length() + 1).trim();
                if (clVer.equals("unknown")) {
                    clVer = null;
                }
            } else if (curLine.startsWith("Device: ")) {
                devVer = curLine.substring(curLine.lastIndexOf("version")
                        + "version".length() + 1).trim();
                if (devVer.equals("unknown")) {
                    devVer = null;
                }
            } else if (curLine.startsWith("Agent:  ")) {
                agVer = curLine.substring(curLine.lastIndexOf("version")
                        + "version".length() + 1).trim();
                if (agVer.equals("unknown")) {
                    agVer = null;
                }
            }
        }

        // Lines with other prefixes are ignored. If no separator is found, the whole input is read
        // as header and null versions are returned.
        return new PdcResult(tpcVer, clVer, devVer, agVer, null);
    }

    /**
     * This method writes the raw statistical data to the output file.
     * 
     * @param mibAcc The MIB table accessor for the mapped OID values.
     * @param header The file header prefix string.
     * @param columns The file column header strings.
     * @param stats The binned statistical data.
     * @param outFile The output file to write the values to.
     * @param perfTime The performance timestamp for relating the statistical
     *            data to a particular contextual time.
     * 
     * @throws IOException if there is an I/O error performing the operation.
     */
    private void writeRawStatisticalDataToFile(SnmpMibTableAccessor mibAcc,
            String header, String columns, Map<String, long[]> stats,
            BufferedWriter outFile, PerfTimestamp perfTime) throws IOException {
        // The count excludes entries with null values, which also gives the number of data rows
        // written below.
        int count = 0;
        for (Map.Entry<String, long[]> me : stats.entrySet()) {
            if (me.getValue() != null) {
                count++;
            }
        }

        outFile.write(header);
        outFile.write("" + count);
        outFile.newLine();
        outFile.write("---------------------------");
        outFile.newLine();
        outFile.newLine();

        // The column prefix is written twice: first followed by the counter names, then followed
        // by the OIDs. The reader skips the first of these lines and uses the second.
        outFile.write(columns);
        outFile.write(',');
        outFile.write(mibAcc.getStatsOidNames());
        outFile.newLine();
        outFile.write(columns);
        outFile.write(',');
        outFile.write(mibAcc.getStatsOids());
        outFile.newLine();
        outFile.newLine();

        for (Map.Entry<String, long[]> me : stats.entrySet()) {
            if (me.getValue() == null) {
                continue;
            }
            outFile.write(me.getKey());
            outFile.write(",");
            outFile.write(getDateTime(perfTime));
            outFile.write(",");
            // The values follow the same order as the names and OIDs written above.
            outFile.write(mibAcc.getStatsOidValues(me.getValue()));
            outFile.newLine();
        }
        outFile.newLine();

        outFile
        .write("===========================================================");
        outFile.newLine();
        outFile.newLine();
        outFile.flush();

    }

    /**
     * This method parses the raw statistical data from the input file record.
     * 
     * @param did The device identifier.
     * @param br The buffered reader.
     * @param cc The configuration correlator for the device.
     * @param statsMap The stats map for storing the stats record values.
     * 
     * @return The created/updated performance stats data object.
     * 
     * @throws IOException if there is an I/O error reading from the file.
     * @throws IllegalArgumentException if there is an invalid argument/format.
     */
    private PdPerfStatsData[] parseRawStatisticalDataFromFile(DeviceId did,
            BufferedReader br, IConfCorrelator cc,
            Map<String, PdPerfStatsData> statsMap) throws IOException,
            IllegalArgumentException {

        String curLine = null;
        String[] tokens = null;
        PdPerfStatsData pd = null;
        int mibIdx = -1;
        int col_cnt = 0;
        int data_cnt = 0;
        int bad_cnt = 0;

        final String METHOD = "parseRawStatisticalDataFromFile";

        while ((curLine = br.readLine()) != null) {
            curLine = curLine.trim();
            if (curLine.length() == 0) {
                continue;
            }

            // The separator ends one section. The caller's read loop then consumes the next line
            // and calls this method again for the next section.
            if (curLine
                    .startsWith("===========================================================")) {
                break;
            }

            if (curLine.startsWith("---------------------------")) {
                continue;
            }

            // The section title selects the accessor by its index in HEADERS. That index must
            // match the order of the smta array and RAW_TYPES, or the rows are decoded with the
            // wrong OID list.
            if (curLine.contains(" Statistics: ")) {
                for (int i = 0; i < HEADERS.length; i++) {
                    if (HEADERS[i] != null && curLine.startsWith(HEADERS[i][0])) {
                        // Having this line read in from input stream will set the MIB index to proper value.
                        mibIdx = i;
                        break;
                    }
                }
                continue;
            }

            // A data or column line must come after a section title. Otherwise there is no
            // accessor to decode it, and the whole file is rejected.
            if (mibIdx < 0) {
                throw new IllegalArgumentException(
                        "MIB Identifier not found. {Parsing line \"" + curLine
                        + "\")");
            }

            if (curLine.startsWith("Port,Time")) {
                // Each section has two column lines. The first holds the counter names and is
                // skipped. The second holds the OIDs, and only that one is passed on, with the
                // "Port,Time," prefix removed. Reversing the writer's order would map the values
                // by name instead of by OID.
                if (col_cnt++ > 0)
                    smta[mibIdx].buildStatsMap(curLine.substring("Port,Time"
                            .length() + 1));
                continue;
            } else if (curLine.startsWith("Module,Time")) {
                // Same two-line rule as for ports: only the second "Module,Time" line, which holds
                // the OIDs, is used.
                if (col_cnt++ > 0)
                    smta[mibIdx].buildStatsMap(curLine.substring("Module,Time"
                            .length() + 1));
                continue;
            }

            try {
                tokens = curLine.split(",", -1);
                // Only the first data row of a section is passed to buildStatsMap. The offset 2
                // skips the resource-name and time columns, which every row carries ahead of the
                // counter values.
                if (data_cnt++ == 0) {
                    smta[mibIdx].buildStatsMap(tokens, 2);
                }
                pd = parseStatsLineFromFile(did, tokens, mibIdx, cc, statsMap);
                // A key of -1 means the correlator did not resolve the resource. Such rows are
                // still counted and kept in the map, but they are logged as unrecognized.
                if (pd == null || pd.getCompId().getCompKey() == -1) {
                    bad_cnt++;
                    if (loggingService != null
                            && loggingService.isTracing(did, 4)) {
                        loggingService.debugMax(did, this, METHOD,
                                "Unrecognized " + smta[mibIdx].getTypeName()
                                + " resource: "
                                + (pd == null ? "null" : pd.getCompId().getInternalName()));
                    }
                }
            } catch (Exception exc) {
                // Any parse failure in a data row rejects the whole file rather than skipping the
                // row.
                throw new IllegalArgumentException(
                        "Unable to parse output file data: " + curLine, exc);
            }

        }

        if (loggingService != null && mibIdx >= 0) {

            loggingService.traceMsg(did, this, METHOD, "Read and processed "
                    + (data_cnt - bad_cnt) + " " + smta[mibIdx].getTypeName()
                    + " records from " + data_cnt + " total.");
        }

        return statsMap.values().toArray(
                new PdPerfStatsData[statsMap.size()]);
    }

    /**
     * This method parses the stats line fields into a
     * performance stat data record.
     * 
     * @param did The device identifier.
     * @param tokens The string data array.
     * @param mibIdx The MIBs index for the record.
     * @param cc The configuration correlator for the device.
     * @param statsMap The stats map for storing the stats record values.
     * 
     * @return The created/updated performance stats data object.
     */
    private PdPerfStatsData parseStatsLineFromFile(DeviceId did, String[] tokens,
            int mibIdx, IConfCorrelator cc, Map<String, PdPerfStatsData> statsMap) {
        PdPerfStatsData retVal = null;
        ComponentId cid = null;
        PerfTimestamp pts = null;
        // Values start at column 2, after the name and time. A row with fewer than two columns
        // gives an empty array rather than a negative size.
        long[] alStats = new long[Math.max(0, tokens.length - 2)];
        String resName = tokens[0];
        String time = tokens[1];
        for (int i = 2; i < tokens.length; i++) {
            if (tokens[i] != null && tokens[i].length() > 0) {
                alStats[i - 2] = PdPerfStatsData.parseULong(tokens[i]);
            } else {
                // An empty field is stored as -1, so a missing counter can be told apart from a
                // real zero.
                alStats[i - 2] = -1;
            }
        }
        if (smta[mibIdx] instanceof CardTableAccessor) {
            resName = CardTableAccessor.convertFlashCardKey(resName);
        }
        if (cc != null && resName != null) {
            cid = cc.convertRawIdToCompId(did, RAW_TYPES[mibIdx], resName);
        }

        if (cid == null) {
            // An unresolved resource still gets a component id. It has no device and key -1, which
            // the caller counts as unrecognized.
            cid = new ComponentId(null, smta[mibIdx].getCompType(), -1,
                    resName, null);
        }
        // buildPerfStats gets any existing record for this name, so repeated names merge into one
        // record. Only a new record is added to the map.
        PdPerfStatsData old = statsMap.get(resName);
        retVal = smta[mibIdx].buildPerfStats(old, cid, alStats);
        if (retVal != null && old == null) {
            statsMap.put(resName, retVal);
        }

        pts = getDateTime(time);
        // The time is set only when the timestamp parsed. retVal is used here without a null
        // check, so buildPerfStats must return a record whenever the time is valid.
        if (pts != null) {
            retVal.setTime(pts);
        }
        return retVal;
    }

    /**
     * This method constructs the date and time string representation from the
     * provided Java timestamp.
     * 
     * @param pts The Java timestamp.
     * 
     * @return The date time string representing the timestamp.
     */
    private String getDateTime(PerfTimestamp pts) {
        StringBuffer sb = new StringBuffer(22);
        // Each encoded value is padded by adding a power of ten and dropping the leading "1". A
        // date encoding of 7 digits gains a leading zero and always prints as 8 digits; the time
        // adds 1000000, so 93005 prints as "093005".
        int date = 100000000 + PerfTimestamp.convertTimestampToDateEnc(pts, false);
        int time = 1000000 + PerfTimestamp.convertTimestampToTimeEnc(pts, false);
        // Only the minutes part of the zone offset is kept here, padded to two digits. For an
        // offset of -5h30m (-19800000 ms): -19800000/60000 = -330, and -330 % 60 = -30. The
        // absolute value is 30, so 130 prints as "30".
        int zone = 100 + Math.abs((pts.getZoneOffset() / 60000) % 60);

        // The output looks like "<date> <time> -5:30". The sign comes from the whole offset and
        // the hours are unsigned, so the parser below must rebuild the sign for both parts. The
        // date and time encodings are written with local-time flag false, and the parser reads
        // them back with the same flag.
        sb.append(Integer.toString(date).substring(1)).append(' ').append(
                Integer.toString(time).substring(1)).append(' ').append(
                        pts.getZoneOffset() >= 0 ? '+' : '-').append(
                                Math.abs(pts.getZoneOffset() / 3600000)).append(':').append(
                                        Integer.toString(zone).substring(1));

        return sb.toString();
    }

    /**
     * This method converts the string timestamp to Java format.
     * 
     * @param timestamp The string timestamp.
     * 
     * @return The constructed Java timestamp.
     */
    private PerfTimestamp getDateTime(String timestamp) {
        PerfTimestamp pts = null;
        // Splitting on both space and colon gives four tokens, "<date>", "<time>", "<signed
        // hours>", "<minutes>", which is the reverse of the writer's format.
        StringTokenizer st = new StringTokenizer(timestamp, " :");

        try {
            int dateEnc = Integer.parseInt(st.nextToken());
            int timeEnc = Integer.parseInt(st.nextToken());

            String zoneText = st.nextToken();
            if (zoneText.startsWith("+")) {
                zoneText = zoneText.substring(1);
            }
            // The minutes carry the sign of the hours.
            int zoneMinutes = Integer.parseInt(st.nextToken());
            // The sign is checked on the hours text after any "+" is removed. This rebuilds an
            // offset such as "-5:30" as -330 minutes, not -270.
            if (zoneText.startsWith("-")) {
                zoneMinutes = -zoneMinutes;
            }
            // Worked example: for "-5" and "30", ((-5 * 60) + -30) * 60 * 1000 = -19800000 ms.
            int zoneOffset = ((Integer.parseInt(zoneText) * 60) + zoneMinutes)
                    * 60 * 1000;

            pts = PerfTimestamp.convertDateTimeEncToTimestamp(dateEnc, timeEnc,
                    zoneOffset, false);
        } catch (Exception exc) {
            // Any malformed or short timestamp, including a missing token, yields null. The caller
            // then keeps the record without changing its time.
            pts = null;
        }

        return pts;
    }

} // end public class StatsCollectorFlashSnmp implements IStatsCollector
