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
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;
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
 * Stats collector to read performance data from the mib counters on switches.
 */
public class StatsCollectorSwitchSnmp implements IStatsCollector, PdcConstants {
   /**
    * Oids for FCFE mib table.
    */
   private static final String FE_MODULES = "1.3.6.1.2.1.75.1.1.3.0";
   private static final String FE_PORTS_PER_MOD = "1.3.6.1.2.1.75.1.1.4.1.6";
   private static final String FE_PORT_WWPN = "1.3.6.1.2.1.75.1.1.5.1.2";

   /**
    * OIDs for interface port stat portions of FCFE mib.
    * Note: the ordering within the list is used to find some oids, so entries must not be
    * changed or deleted from the list.
    */
   private static final String[][] FE_OIDS = {
      {"1.3.6.1.2.1.75.1.2.2.1.2", "fcFxPortPhysOperStatus"},
      {"1.3.6.1.2.1.75.1.3.1.1.1", "fcFxPortLinkFailures"},
      {"1.3.6.1.2.1.75.1.3.1.1.2", "fcFxPortSyncLosses"},
      {"1.3.6.1.2.1.75.1.3.1.1.3", "fcFxPortSigLosses"},
      {"1.3.6.1.2.1.75.1.3.1.1.4", "fcFxPortPrimSeqProtoErrors"},
      {"1.3.6.1.2.1.75.1.3.1.1.5", "fcFxInvalidTxWords"},
      {"1.3.6.1.2.1.75.1.3.1.1.6", "fcFxInvalidCrcs"},
      {"1.3.6.1.2.1.75.1.3.1.1.7", "fcFxPortDelimiterErrors"},
      {"1.3.6.1.2.1.75.1.3.1.1.8", "fcFxPortAddressIdErrors"},
      {"1.3.6.1.2.1.75.1.3.1.1.9", "fcFxPortLinkResetIns"},
      {"1.3.6.1.2.1.75.1.3.1.1.10", "fcFxPortLinkResetOuts"},

      {"1.3.6.1.2.1.75.1.4.1.1.1", "fcFxPortC1InFrames"},
      {"1.3.6.1.2.1.75.1.4.1.1.2", "fcFxPortC1OutFrames"},
      {"1.3.6.1.2.1.75.1.4.1.1.3", "fcFxPortC1InOctets"},
      {"1.3.6.1.2.1.75.1.4.1.1.4", "fcFxPortC1OutOctets"},
      {"1.3.6.1.2.1.75.1.4.1.1.5", "fcFxPortC1Discards"},
      {"1.3.6.1.2.1.75.1.4.1.1.6", "fcFxPortC1FbsyFrames"},
      {"1.3.6.1.2.1.75.1.4.1.1.7", "fcFxPortC1FrjtFrames"},

      {"1.3.6.1.2.1.75.1.4.2.1.1", "fcFxPortC2InFrames"},
      {"1.3.6.1.2.1.75.1.4.2.1.2", "fcFxPortC2OutFrames"},
      {"1.3.6.1.2.1.75.1.4.2.1.3", "fcFxPortC2InOctets"},
      {"1.3.6.1.2.1.75.1.4.2.1.4", "fcFxPortC2OutOctets"},
      {"1.3.6.1.2.1.75.1.4.2.1.5", "fcFxPortC2Discards"},
      {"1.3.6.1.2.1.75.1.4.2.1.6", "fcFxPortC2FbsyFrames"},
      {"1.3.6.1.2.1.75.1.4.2.1.7", "fcFxPortC2FrjtFrames"},

      {"1.3.6.1.2.1.75.1.4.3.1.1", "fcFxPortC3InFrames"},
      {"1.3.6.1.2.1.75.1.4.3.1.2", "fcFxPortC3OutFrames"},
      {"1.3.6.1.2.1.75.1.4.3.1.3", "fcFxPortC3InOctets"},
      {"1.3.6.1.2.1.75.1.4.3.1.4", "fcFxPortC3OutOctets"},
      {"1.3.6.1.2.1.75.1.4.3.1.5", "fcFxPortC3Discards"},
   };

   /**
    * Oids for FCFA mib table.
    */
   private static final String CONN_UNITS = "1.3.6.1.3.94.1.1.0";
   private static final String CONN_UNIT_PORTS = "1.3.6.1.3.94.1.6.1.4";
   private static final String CONN_UNIT_WWPN = "1.3.6.1.3.94.1.10.1.10";

   /**
    * OIDs for array port stat portion of FCFA mib.
    * Note: the ordering within the list is used to find some oids, so entries must not be
    * changed or deleted from the list.
    */
   private static final String[][] FA_OIDS = {
      {"1.3.6.1.3.94.1.10.1.6", "connUnitPortState"},

      {"1.3.6.1.3.94.4.5.1.4", "connUnitPortStatCountTxObjects"},
      {"1.3.6.1.3.94.4.5.1.5", "connUnitPortStatCountRxObjects"},
      {"1.3.6.1.3.94.4.5.1.6", "connUnitPortStatCountTxElements"},
      {"1.3.6.1.3.94.4.5.1.7", "connUnitPortStatCountRxElements"},
      {"1.3.6.1.3.94.4.5.1.8", "connUnitPortStatCountBbCreditZero"},
      {"1.3.6.1.3.94.4.5.1.10", "connUnitPortStatCountFBSYFrames"},
      {"1.3.6.1.3.94.4.5.1.11", "connUnitPortStatCountPBSYFrames"},
      {"1.3.6.1.3.94.4.5.1.12", "connUnitPortStatCountFRJTFrames"},
      {"1.3.6.1.3.94.4.5.1.13", "connUnitPortStatCountPRJTFrames"},

      {"1.3.6.1.3.94.4.5.1.28", "connUnitPortStatCountClass3Discards"},

      {"1.3.6.1.3.94.4.5.1.33", "connUnitPortStatCountRxLinkResets"},
      {"1.3.6.1.3.94.4.5.1.34", "connUnitPortStatCountTxLinkResets"},
      {"1.3.6.1.3.94.4.5.1.39", "connUnitPortStatCountLinkFailures"},
      {"1.3.6.1.3.94.4.5.1.40", "connUnitPortStatCountInvalidCRC"},
      {"1.3.6.1.3.94.4.5.1.41", "connUnitPortStatCountInvalidTxWords"},
      {"1.3.6.1.3.94.4.5.1.42", "connUnitPortStatCountPrimitiveSequenceProtocolErrors"},
      {"1.3.6.1.3.94.4.5.1.43", "connUnitPortStatCountLossofSignal"},
      {"1.3.6.1.3.94.4.5.1.44", "connUnitPortStatCountLossofSynchronization"},
      {"1.3.6.1.3.94.4.5.1.45", "connUnitPortStatCountInvalidOrderedSets"},
      {"1.3.6.1.3.94.4.5.1.46", "connUnitPortStatCountFramesTooLong"},
      {"1.3.6.1.3.94.4.5.1.47", "connUnitPortStatCountFramesTruncated"},
      {"1.3.6.1.3.94.4.5.1.48", "connUnitPortStatCountAddressErrors"},
      {"1.3.6.1.3.94.4.5.1.49", "connUnitPortStatCountDelimiterErrors"},
      {"1.3.6.1.3.94.4.5.1.50", "connUnitPortStatCountEncodingDisparityErrors"},
   };
   private static final String[][] BROCADE_FA_OIDS = {
      {"1.3.6.1.4.1.1588.2.1.1.1.27.1.1", "swConnUnitCRCWithBadEOF"},
      {"1.3.6.1.4.1.1588.2.1.1.1.27.1.17", "swConnUnitRDYPriority"},
      {"1.3.6.1.4.1.1588.2.1.1.1.27.1.24", "swConnUnitStateChange"},
      {"1.3.6.1.4.1.1588.2.1.1.1.27.1.25", "swConnUnitC3DiscardDueToRXTimeout"},
      {"1.3.6.1.4.1.1588.2.1.1.1.27.1.27", "swConnUnitC3DiscardDueToTXTimeout"},
   };

   /**
    * Oids for Brocade SW mib table.
    */
   private static final String BROCADE_PORTS = "1.3.6.1.4.1.1588.2.1.1.1.6.1.0";
   private static final String BROCADE_WWPN = "1.3.6.1.4.1.1588.2.1.1.1.6.2.1.34";

   /**
    * Oids for SW ports in Brocade.
    */
   private static final String[][] BROCADE_SW_OIDS = {
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.4", "swFCPortOpStatus"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.11", "swFCPortTxWords"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.12", "swFCPortRxWords"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.13", "swFCPortTxFrames"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.14", "swFCPortRxFrames"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.15", "swFCPortRxC2Frames"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.16", "swFCPortRxC3Frames"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.17", "swFCPortRxLCs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.18", "swFCPortRxMcasts"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.19", "swFCPortTooManyRdys"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.20", "swFCPortNoTxCredits"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.21", "swFCPortRxEncInFrs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.22", "swFCPortRxCrcs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.23", "swFCPortRxTruncs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.24", "swFCPortRxTooLongs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.25", "swFCPortRxBadEofs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.26", "swFCPortRxEncOutFrs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.27", "swFCPortRxBadOs"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.28", "swFCPortC3Discards"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.29", "swFCPortMcastTimedOuts"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.30", "swFCPortTxMcasts"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.31", "swFCPortLipIns"},
      {"1.3.6.1.4.1.1588.2.1.1.1.6.2.1.32", "swFCPortLipOuts"},
   };

   /**
    * Oid for FCFE mib table (Cisco switch).
    */
   private static final String CISCO_MODULES = "1.3.6.1.2.1.75.1.1.3.0";
   private static final String CISCO_PORTS = "1.3.6.1.2.1.75.1.1.4.1.6";
   private static final String CISCO_WWPN = "1.3.6.1.4.1.9.9.289.1.1.2.1.1";

   /**
    * OIDs for (FE) port stat portion of FCFE mib (Cisco).
    * Note: entries must not be changed or deleted from the list.
    */
   private static final String[][] CISCO_FE_OIDS = {
      {"1.3.6.1.2.1.2.2.1.8", "ifOperStatus"},
      {"1.3.6.1.2.1.2.2.1.10", "IfInOctets"},
      {"1.3.6.1.2.1.2.2.1.11", "IfInUcastPkts"},
      {"1.3.6.1.2.1.2.2.1.16", "IfOutOctets"},
      {"1.3.6.1.2.1.2.2.1.17", "IfOutUcastPkts"},

      {"1.3.6.1.4.1.9.9.289.1.2.1.1.1", "fcIfLinkFailures"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.2", "fcIfSyncLosses"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.3", "fcIfSigLosses"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.4", "fcIfPrimSeqProtoError"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.5", "fcIfInvalidTxWords"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.6", "fcIfInvalidCrcs"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.7", "fcIfDelimiterErrors"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.8", "fcIfAddressIdErrors"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.9", "fcIfLinkResetIns"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.10", "fcLinkResetOuts"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.15", "fcIfTxWaitCount"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.16", "fcIfFramesTooLong"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.17", "fcIfFramesTooShort"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.20", "fcIfNOSIn"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.25", "fcIf8b10bDisparityErrors"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.26", "fcIfFramesDiscard"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.28", "fcIfBBCreditransitionsFromZero"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.30", "fcIfFramingErrorFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.31", "fcIfLipF8In"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.39", "fcIfBBCreditTransistionToZero"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.40", "fcHCIfBBCreditTransistionFromZero"},
      {"1.3.6.1.4.1.9.9.289.1.2.1.1.41", "fcHCIfBBCreditTransistionToZero"},

      {"1.3.6.1.4.1.9.9.289.1.2.2.1.1", "fcIfC2InFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.2", "fcIfC2OutFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.3", "fcIfC2InOctets"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.4", "fcIfC2OutOctets"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.5", "fcIfC2Discards"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.6", "fcIfC2FbsyFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.7", "fcIfC2FrjtFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.8", "fcIfC2PbsyFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.2.1.9", "fcIfC2PrjtFrames"},

      {"1.3.6.1.4.1.9.9.289.1.2.3.1.1", "fcIfC3InFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.3.1.2", "fcIfC3OutFrames"},
      {"1.3.6.1.4.1.9.9.289.1.2.3.1.3", "fcIfC3InOctets"},
      {"1.3.6.1.4.1.9.9.289.1.2.3.1.4", "fcIfC3OutOctets"},
      {"1.3.6.1.4.1.9.9.289.1.2.3.1.5", "fcIfC3Discards"},
   };

   //-----------------------------------
   // Member Variables
   //-----------------------------------
   private DeviceId did;
   private short switchType;
   private SNMPSessionTPC snmpSession;
   private PerfTimestamp lastColl;
   private ILoggingService ils;
   private MibTableAccessor[] mtas;
   private int snmpPortsPerBatch = 60;

   /**
    * Creates a collector object that will collect SNMP performance data for the port level
    * object hierarchy of a switch device.
    * @param devId the device to collect stats for
    * @param type  short indicating type of switch (1 to 3)
    * @param logger IL contains all needed to issue trc/pdc messages
    */
   public StatsCollectorSwitchSnmp(DeviceId devId, short type, ILoggingService logger) {
      // Only switch types 1 to 3 are accepted, because the type selects the extra MIB tables below
      // and indexes PmConstants.SWITCHTYPE_TAGS when the file header is written.
      if (type <= 0 || type > 3) {
         throw new IllegalArgumentException("Invalid switch type specified: "+type);
      }

      did = devId;
      switchType = type;
      snmpSession = null;
      lastColl = null;
      ils = logger;
      mtas = null;

      String[][] oidList = FA_OIDS;
      // Type 1 appends the BROCADE_FA_OIDS entries after the standard FA_OIDS. FA_OIDS must stay
      // first because the accessors find some OIDs by their position in the list.
      if (switchType == 1) {
         oidList = combineOidLists(FA_OIDS, BROCADE_FA_OIDS);
      }


      // The slot order is fixed: 0 is FE, 1 is FA, 2 is SW and 3 is Cisco FE. The collected data
      // array, the raw file sections and the conversion loop all use these same indexes, so slots
      // must not be reordered.
      mtas = new MibTableAccessor[4];
      // FE and FA accessors are created for every switch type. Types other than 1 and 2 get only
      // these two.
      mtas[0] = new FeMibTableAccessor(did, switchType, FE_MODULES,
                                       FE_PORTS_PER_MOD, FE_PORT_WWPN, FE_OIDS);
      mtas[1] = new FaMibTableAccessor(did, switchType, CONN_UNITS,
                                       CONN_UNIT_PORTS, CONN_UNIT_WWPN, oidList);

      // Note: other switch types have no additional mib tables.
      switch(switchType) {
         case 1:
            mtas[2] = new SwMibTableAccessor(did, switchType, BROCADE_PORTS,
                                             null, BROCADE_WWPN, BROCADE_SW_OIDS);
            mtas[3] = null;
            break;
         case 2:
            mtas[2] = null;
            mtas[3] = new CiscoFeMibTableAccessor(did, switchType, CISCO_MODULES,
                                                  CISCO_PORTS, CISCO_WWPN, CISCO_FE_OIDS);
            break;
         default:
            mtas[2] = null;
            mtas[3] = null;
            break;
      }

      // Slot 2 is cleared for every switch type, so the SW table is never validated, queried,
      // written or read back, even though type 1 builds an accessor for it above.
      mtas[2] = null; //the sw table is not used

   } //end StatsCollectorSwitchSnmp() constructor

   /**
    * Gets the maximum number of objects of the specified type that can be handled in parallel
    * by this collector.
    * @return the maximum parallelism.
    */
   @Override
   public int getMaxParallelism() {
      //This collector does NOT currently support parallel execution
      return 1;
   }

   /**
    * Prepares for data collection.  Nothing needs to be done for SNMP collections.
    * @param isc a context object that provides required data collection information
    * @throws PdcException if any error occurs
    */
   @Override
   public void initializeDataCollection(IStatsContext isc) throws PdcException {
      return; //nothing to do
   }

   /**
    * Invokes the API for the specified device type to retrieve the raw counter values and returns
    * them in a PdcResult object for subsequent processing.  This method must catch
    * PdcAgentExceptions and either retry the operation, or wrap them in a PdcNetworkException and
    * throw the network exception.  If the API invocation should be aborted, a PdcException should
    * be thrown with an appropriate reason code to create the PE record.
    * @param isc a context object that provides required data collection information
    * @return a PdcResult object containing collected data or minimal information about why the
    * attempt to collect data failed
    * @throws PdcException if any unrecoverable error occurs
    */
   @Override
   public PdcResult collectData(IStatsContext isc) throws PdcException {
      final String METHOD = "collectData"; //method name for traces
      if (ils != null && isc.getDeviceId() != null) ils.traceEntry(did, this, METHOD, isc.toString());

      PdcResult pdcRet = null;
      SNMPSessionTPC session = null;
      String strAgent = null;
      int ct;
      long lTimeout = 0;
      Object[] portStats = null;

      String errMsg = "Unable to retrieve performance data for switch " + did.getTraceName()
                    + " using SNMP agent " + isc.getAgentIds()[0] + ".";


      ////////////////////////////////////////////////////////////////////////////////////////////
      // Establish a connection to the agent
      ////////////////////////////////////////////////////////////////////////////////////////////

      ct = isc.getTimeout();
      // A timeout of zero or less means no deadline. Otherwise the deadline is an absolute time in
      // milliseconds, and each accessor call below is given the seconds left until that deadline.
      if (ct <= 0) lTimeout = Long.MAX_VALUE;
      else         lTimeout = System.currentTimeMillis() + ct*1000;

      strAgent = getAgentIdText(isc);

      try {
         session = establishConnection(isc);
         if (session == null) {
            throw new PdcNetworkException((short)1, "Unable to connect to SNMP agent "+strAgent
                                                  + " for switch " + did.getTraceName() + ".");
         }

         // An optional per-collection override of the number of ports fetched in each SNMP batch.
         // A value that is not a number is ignored. A value that parses is stored in the field, so
         // it also applies to later collections on this object.
         String temp = isc.getMiscProperty("com.ibm.tpc.perf.SnmpPortLimitPerBatch");
         if (temp != null) {
            try {
               snmpPortsPerBatch = Integer.parseInt(temp);
            }
            catch (NumberFormatException e) {}  //ignore and use default setting
         }


         // portStats[i] lines up with mtas[i]. Slots whose accessor is null stay null, and
         // writeDataToFile and convertDataToStats rely on this alignment.
         portStats = new Object[mtas.length];
         // The time is taken once before any table is read. writeDataToFile later stamps every
         // written row with this same value.
         lastColl = new PerfTimestamp();
         for (int i=0; i<mtas.length; i++) {
            if (mtas[i] != null) {
               // The remaining time is recomputed before each step, so validation time is taken
               // from the time left for the retrieval that follows.
               ct = (int)Math.min(Integer.MAX_VALUE / 1000, (lTimeout - System.currentTimeMillis()) / 1000);
               // A MIB table is validated only once for the life of this accessor. Later
               // collections skip straight to retrieval.
               if (!mtas[i].isValidated()) {
                  mtas[i].validateMib(session, ct);
               }
               ct = (int)Math.min(Integer.MAX_VALUE / 1000, (lTimeout - System.currentTimeMillis()) / 1000);
               portStats[i] = mtas[i].retrieveRawPortStats(session, ct, snmpPortsPerBatch);
            }
         }
      }
      catch (PdcException pe) {
         // A PdcException, including its network and agent subclasses, is rethrown as it is so its
         // reason code is kept. Any other exception is wrapped with errMsg below.
         if (ils != null) {
            ils.traceException(did, this, METHOD, pe, errMsg);
            ils.traceExit(did, this, METHOD, "Exiting with "+pe.getClass().getSimpleName());
         }
         throw pe;
      }
      catch (Exception exc) {
         if (ils != null) {
            ils.traceException(did, this, METHOD, exc, errMsg);
            ils.traceExit(did, this, METHOD, "Exiting with PdcException");
         }
         throw new PdcException(errMsg, exc);
      }
      finally {
         if (session != null) {
            try {
               session.close(); //close this thread-unique snmp session
            }
            catch (Exception e) {
               if (ils != null) ils.traceException(did, this, METHOD, e, "Unable to close SNMP session.");
               else             e.printStackTrace();
            }
         }
         // Clearing the field after close means a later abortDataCollection does not close the
         // session a second time.
         snmpSession = null;
      }

      //build and return the PdcResult object appropriately
      pdcRet = new PdcResult();
      // The client version string is stored here and later written to the "Client:" header line,
      // where readDataFromFile reads it back as text.
      pdcRet.setClientVersion("snmp.jar 7.7.1.2");
      pdcRet.setFirmwareVersion(null);
      pdcRet.setServerVersion(null);
      pdcRet.setData(portStats);
      if (ils != null) ils.traceExit(did, this, METHOD);
      return pdcRet;
   } //end collectData()

   /**
    * Aborts any active data collection (from a collectData() request) that has been invoked but
    * not completed.  This method can be called when the collection thread needs to be reassigned
    * because a timeout occured.  A method waiting on the collectData() call would be notified that
    * a timeout has occurred and should abort the thread quickly and cleanly.  This method will
    * attempt to abort an active data collection, if possible, but even if this methos is called
    * the active collectData() request may take some time to be cancelled.
    * @param isc a context object that provides required data collection information
    * @throws PdcException if any error occurs
    */
   @Override
   public synchronized void abortDataCollection(IStatsContext isc) throws PdcException {
      final String METHOD = "abortDataCollection"; //method name for traces
      if (ils != null) ils.traceEntry(did, this, METHOD, isc.toString());

      // This method is synchronized with establishConnection, so it sees either no session or a
      // fully opened one. The field is set only after open() succeeds.
      if (snmpSession != null) {
         try {
            snmpSession.close();
         }
         catch (Exception e) {
            if (ils != null) ils.traceException(did, this, METHOD, e, "Unable to close SNMP session.");
            else             e.printStackTrace();
         }
      }
      snmpSession = null; //fail-safe

      if (ils != null) ils.traceExit(did, this, METHOD);
      return;
   } //end abortDataCollection()

   /**
    * Writes the data from the PdcResult object to the specified file in a readable format.  This
    * provides a means for capturing collected data and reproducing it later without actually
    * querying the agent just by loading the data from file.  This allows for a simpler means of
    * replicating scenarios or faster methods of testing code changes.
    * @param isc a context object that provides required data collection information
    * @param resData the data to be written to file
    * @param outFile the file to write the data to
    * @throws IOException if any errors occur writing to the file
    */
   @Override
   public void writeDataToFile(IStatsContext isc, PdcResult resData, Writer outFile)
      throws IOException
   {
      final String METHOD = "writeDataToFile"; //method name for traces
      if (ils != null && isc.getDeviceId() != null) ils.traceEntry(did, this, METHOD, isc.toString());

      //wrap the writer in a buffered writer if needed
      BufferedWriter bw;
      // The caller's writer is reused when it is already buffered, so flushing here pushes the
      // data through to it.
      if (outFile instanceof BufferedWriter) bw = (BufferedWriter)outFile;
      else bw = new BufferedWriter(outFile);

      writeFileHeader(isc, resData, bw);
      for (int i=0; i<mtas.length; i++) {
         if (mtas[i] != null) {
            // Each slot of resData's data is cast to a map from WWPN to counter array. This only
            // works for a PdcResult built by collectData with the same accessor layout.
            writeRawStatisticalDataToFile(mtas[i], (Map<String,long[]>)resData.getData()[i], bw, lastColl);
         }
      }

      bw.flush();
      if (ils != null) ils.traceExit(did, this, METHOD);
   } //end writeDataToFile()

   /**
    * Reads in collected data, obtained using the writeDataToFile() method, from the specified file
    * and generates the performance data objects that can be written to the database.
    * @param did the device the stats are being collected from
    * @param inFile the file to read the data from
    * @param cc the object to use to retrieve component correlations
    * @param workingDirectory config:// directory, or null if not supported
    * @return an array of performance data objects created from the file data
    * @throws IllegalArgumentException if the data in the file and the collector being used to
    * read the data from the file specify different types of collectors
    * @throws IOException if any errors occur while reading the file
    */
   @Override
   public PdPerfStatsData[] readDataFromFile(DeviceId did, Reader inFile, IConfCorrelator cc,
                                             String workingDirectory)
      throws IOException, IllegalArgumentException
   {
      final String METHOD = "readDataFromFile"; //method name for traces
      if (ils != null) ils.traceEntry(did, this, METHOD, did.getTraceName());

      int mibIdx = 0;
      String tpcVer = null;
      String clVer = null;
      String devVer = null;
      String agVer = null;
      int pCnt = 0;
      int pMsgs = 0;
      String curLine = null;
      BufferedReader br = null;
      Map<String,PdSmpFcPortStats> statsMap = new HashMap<String,PdSmpFcPortStats>();
      if (inFile instanceof BufferedReader) br = (BufferedReader)inFile;
      else br = new BufferedReader(inFile);

      //Determine if the file contains the expected type of data, discovering possible versions
      while ((curLine = br.readLine()) != null) {
         curLine = curLine.trim();

         if (curLine.length() == 0) continue;
         if (curLine.startsWith("===========================================================")) break;

         if (curLine.startsWith("TPC:    ")) {
            tpcVer = curLine.substring(curLine.lastIndexOf("version")
                                     + "version".length()+1).trim();
            if (tpcVer.equals("unknown")) tpcVer = null;
         }
         else if (curLine.startsWith("Client: ")) {
            clVer = curLine.substring(curLine.lastIndexOf("version")
                                    + "version".length()+1).trim();
            if (clVer.equals("unknown")) clVer = null;
         }
         else if (curLine.startsWith("Device: ")) {
            devVer = curLine.substring(curLine.lastIndexOf("version")
                                     + "version".length()+1).trim();
            if (devVer.equals("unknown")) devVer = null;
         }
         else if (curLine.startsWith("Agent:  ")) {
            agVer = curLine.substring(curLine.lastIndexOf("version")
                                    + "version".length()+1).trim();
            if (agVer.equals("unknown")) agVer = null;
         }
      } //end while ((curLine=br.readLine()) != null) {} for header data


      //Now read in the actual port performance data
      while ((curLine = br.readLine()) != null) {
         while ((curLine = br.readLine()) != null) {
            curLine = curLine.trim();
            if (curLine.length() == 0) continue;
            // A separator ends one MIB section. The outer loop then continues with the next
            // section.
            if (curLine.startsWith("===========================================================")) break;
            if (curLine.startsWith("---------------------------")) continue; //header or creation time
            // A section title selects its accessor by MIB name prefix. If no accessor in this
            // collector matches, mibIdx becomes -1, and the first data row of that section is
            // rejected below. A file written by a collector for another switch type therefore
            // fails here.
            if (curLine.contains("Port Statistics: ")) {
               mibIdx = -1;
               for (int i=0; i<mtas.length; i++) {
                  if (null != mtas[i] && curLine.startsWith(mtas[i].getMibName())) {
                     mibIdx = i;
                     break;
                  }
               }
               continue;
            }
            // Both the names row and the OIDs row begin with "Port,Time", so both are skipped.
            if (curLine.startsWith("Port,Time")) continue; //title row

            if (mibIdx < 0) {
               throw new IllegalArgumentException("MIB Identifier not found. "
                                                + "{Parsing line \"" + curLine + "\")");
            }

            /***************************************************************************************
             * Create the appropriate port performance data objects and set for writing to db.
             **************************************************************************************/
            try {
               pCnt++;
               PdSmpFcPortStats pd = parseRawStatisticalDataFromFile(curLine, mtas[mibIdx], cc, statsMap);
               // Rows from different MIB sections for the same WWPN are merged into one stats
               // object, keyed by the component's internal name.
               if (pd != null) statsMap.put(pd.getCompId().getInternalName(), pd);
               // A key of -1 marks a port the correlator did not recognise. Such ports are still
               // returned, but they are counted as unmatched.
               if (pd == null || pd.getCompId().getCompKey() == -1) {
                  pMsgs++;
                  if (ils != null && ils.isTracing(did, 4)) {
                     ils.debugMax(did, this, METHOD, "Unrecognized port: "
                                     + ((pd != null) ? pd.getCompId().getInternalName() : "null"));
                  }
               }
            }
            catch (IllegalArgumentException iae) {
               // Parse errors are rethrown unchanged. Any other failure is turned into an
               // IllegalArgumentException that names the offending line.
               throw iae;
            }
            catch (Exception exc) {
               throw new IllegalArgumentException(exc.getMessage()
                        + " (Parsing line \"" + curLine + "\")");
            }
         } //end while ((curLine = br.readLine()) != null) {} for stat data on current card
      } //end while ((curLine = br.readLine()) != null) {} for all port stats


      // pCnt counts every data row and pMsgs counts the unmatched ones, so the difference is the
      // number of recognised ports.
      if (ils != null) ils.traceEntry(did, this, METHOD,
                   "Read and processed " + (pCnt-pMsgs) + " port records, from " + pCnt + " total.");

      if (ils != null) ils.traceExit(did, this, METHOD);
      return statsMap.values().toArray(new PdPerfStatsData[statsMap.size()]);
   } //end readDataFromFile()


   /**
    * Converts the data in the PdcResult object to the performance data objects that can be written
    * to the database.
    * @param did the device the stats are being collected from
    * @param resData the collected stats data to convert to performance data objects
    * @param cc ComponentCorrelator to find a component object with a matching wwpn
    * @return an array of performance data objects created from the stats data
    */
   @Override
   public PdPerfStatsData[] convertDataToStats(DeviceId did, PdcResult resData,
                                               IConfCorrelator cc) {
      PdSmpFcPortStats cur = null;
      PdSmpFcPortStats old = null;
      ComponentId cid = null;
      Map<String,PdSmpFcPortStats> statsMap =
      new HashMap<String,PdSmpFcPortStats>();
      // One timestamp, taken at conversion time, is shared by every port object produced in this
      // call.
      PerfTimestamp pts = new PerfTimestamp();

      for (int i=0; i<mtas.length; i++) {
         // Slots whose accessor or data is null are skipped. Each map value is the raw counter
         // array retrieved for one WWPN.
         if (mtas[i] != null &&
             resData.getData().length >= i &&
             resData.getData()[i] != null) {
            Map<String,long[]> mibData = (Map<String,long[]>)resData.getData()[i];

            for (Map.Entry<String,long[]> me : mibData.entrySet()) {
               //Determine the correct expected ComponentId and MIB Accessor object
               String wwpn = me.getKey();
               cid = null;
               if (cc != null) {
                  // If the correlator cannot resolve the WWPN, or there is no correlator, a
                  // placeholder component with key -1 is built from the raw WWPN. This matches the
                  // file-reading path.
                  cid = cc.convertRawIdToCompId(did, "port", wwpn);
               }

               if (cid == null) {
                  cid = new ComponentId(null, (short)14, -1, wwpn, null);
               }

               //check for a currently existing object for this mib accessor with this ID
               old = statsMap.get(wwpn);

               //process data from the specific mib accessor to create/append the stats data
               cur = mtas[i].buildFcPortStats(old, cid, me.getValue());
               // When an object already exists for this WWPN from an earlier table,
               // buildFcPortStats is given it to add to. Only a new object is stored and
               // timestamped.
               if (cur != null && old == null) {
                  statsMap.put(wwpn, cur);
                  cur.setTime(pts);
               }
            } //end for (me : srcData) {} loop for ports on this mib accessor
         } //end if (mtas[] != null && srcData != null) {} around port iteration for this mib accessor
      } //end for (int i=0; i < mtas.length; i++) {} loop for mib accessors

      return statsMap.values().toArray(new PdPerfStatsData[statsMap.size()]);
   } //end convertDataToStats()


   ////////////////////////////////////////////////////////////////////////////////////////////////
   //    PRIVATE METHODS
   ////////////////////////////////////////////////////////////////////////////////////////////////

   /**
    * Returns a String[][] containing the contents of two parameter, String[][] arrays
    * @param list1 the first list of values to be used
    * @param list2 the second list of values to be used
    * @return the composed list
    */
   private String[][] combineOidLists(String[][] list1, String[][] list2) {
      // The result holds the same row arrays as the inputs, not copies. Rows from list1 come
      // first, then rows from list2, so the indexes of list1 are kept. For example, 26 FA rows
      // plus 5 Brocade rows give 31 rows, with the Brocade rows at 26 to 30.
      String[][] retVal = new String[list1.length + list2.length][];
      for (int i=0; i<list1.length; i++) retVal[i] = list1[i];
      for (int i=list1.length; i<retVal.length; i++) retVal[i] = list2[i-list1.length];
      return retVal;
   }

   /**
    * Establishes a connection to the device and returns the session object
    * @param isc a context object that provides required data collection information
    * @return the SNMPSessionTPC object to be utilized
    * @throws PdcNetworkException if a connection cannot be established due to a network problem
    * @throws PdcAgentException if the SNMP session cannot be opened
    */
   private synchronized SNMPSessionTPC establishConnection(IStatsContext isc)
      throws PdcNetworkException, PdcAgentException
   {
      SNMPSessionTPC retVal = null;
      String addr = null;
      SNMPSecurity security = null;
      SNMPAgent agent = null;
      String passwd = null;
      String priv_passwd = null;
      // -1 leaves the agent on its default port. A port is set only when SNMP_PORT parses as a
      // number.
      int port = -1; //default port

      // Get SNMP port from the stats context
      String temp = isc.getMiscProperty("SNMP_PORT"); //if non-null, set the port to a specific value
      if (temp != null) {
         try {
            port = Integer.parseInt(temp);
         }
         catch (NumberFormatException e) {}
      }

      // Get SNMP auth protocol from stats context
      int authProto = 0; // no authentication by default
      temp = isc.getMiscProperty("SNMP_AUTH_PROTO");
      if (temp != null) {
         try {
            authProto = Integer.parseInt(temp);
         }
         catch (NumberFormatException e) {}
      }
      // If authentication is being used, get the priv protocol from the stats context
      int privProto = 0;
      // The privacy protocol is read only when an authentication protocol is set. With no
      // authentication, privProto stays 0.
      if (authProto != 0) {
         temp = isc.getMiscProperty("SNMP_PRIV_PROTO");
         if (temp != null) {
            try {
               privProto = Integer.parseInt(temp);
            }
            catch (NumberFormatException e) {}
         }
      }

      // Get SNMP version from the stats context
      int snmpVersion = 2;     // default is version 2
      temp = isc.getMiscProperty("SNMP_VERSION");
      if (temp != null) {
         try {
            snmpVersion = Integer.parseInt(temp);
         }
         catch (NumberFormatException e) {}
      }

      int snmpRetries = 3;    //default: 3 retries
      int snmpTimeout = 5000; //default: 5 seconds

      //check for user-specified overrides for timeout
      temp = isc.getMiscProperty("com.ibm.tpc.perf.SnmpTimeout"); //if set, pass the timeout value
      if (temp != null) {
         try {
            snmpTimeout = Integer.parseInt(temp);
         }
         catch (NumberFormatException e) {}
      }

      try {
         addr = isc.getAgentIds()[0];    //connect using the agent's "primary" address
         if (addr != null) {
            // Backslashes and surrounding blanks are removed before the address is passed to
            // SNMPAgent.
            addr = addr.replaceAll("\\\\", ""); //strip any backslashes
            addr = addr.trim();
         }

         // Get the passwords from stats context
         String double_passwd = null;
         try {
            double_passwd = isc.getEncryptedPassword();
         } catch (Exception e) { }
         // If the undecrypted "password" is of the format password1:password2, then
         // we may have a priv password, else we don't
         int passSepPos = 0;
         // A stored value of the form "first:second" is split into an auth password and a privacy
         // password. A colon at position 0, or no colon at all, means the whole value is the one
         // password. Each part is decrypted on its own below.
         if (double_passwd != null)
            passSepPos = double_passwd.indexOf(":");
         if (passSepPos > 0 && double_passwd != null) {
            passwd = double_passwd.substring(0, passSepPos);
            priv_passwd = double_passwd.substring(passSepPos+1);
         }
         else {
            passwd = double_passwd;
            priv_passwd = null;
         }
         // Decrypt the passwords before they are passed into the SNMPAgent object.
         try {
            if (passwd != null && passwd.length() > 0) {
               passwd = SRMCrypto.decrypt(passwd);
            }
            if (priv_passwd != null && priv_passwd.length() > 0) {
               priv_passwd = SRMCrypto.decrypt(priv_passwd);
            }
         } catch (Exception e) { }

         // If the snmp version is less than 3, create an instance of SNMPSecurity
         // using the community-based constructor.
         if (snmpVersion < 3) {
            // For community-based SNMP the same password string is used for both communities.
            security = new SNMPSecurity(passwd, passwd);
         }
         else {
            // snmp version 3, create an instance of SNMPSecurity using required constructor.
            security = new SNMPSecurity(
                  authProto, privProto, isc.getUsername(), passwd, priv_passwd, snmpVersion);
         }

         // Create an instance of SNMPAgent using this security object
         agent = new SNMPAgent(addr, null, security, -1, null);

         //set the port to something other than the default, if desired by user
         if (port != -1) agent.setPort(port);

         // Create an instance of SNMPSessionTPC using this agent.
         retVal = new SNMPSessionTPC(agent);

         // Set the timeout and retries, then open the SNMP session.
         retVal.setSnmpTimeout(snmpTimeout);
         retVal.setSnmpRetries(snmpRetries);
         retVal.open();
         // The session is stored only after open() succeeds, so abortDataCollection can close it
         // while collectData is running.
         snmpSession = retVal; //remembered so that abortDataCollection() can close it

      }
      catch (Exception e) {

         //if there is an error establishing connection, wrap in a PdcNetworkException
         PdcNetworkException pne = new PdcNetworkException(e);

         //if the root cause of this exception was a network exception, rethrow it
         if (pne.getReasonCode() != 0) {
            throw pne;
         }

         //otherwise, determine the correct error type to use, and throw the appropriate exception
         if      (e instanceof SnmpUnknownHostException) {
            throw new PdcNetworkException((short)3, e.getMessage(), e);
         }
         else if (e instanceof SnmpSocketException) {
            throw new PdcNetworkException((short)1, e.getMessage(), e);
         }
         else {
            throw new PdcAgentException("SnmpSession.open()", "Unable to open SNMP session to "
                      + agent.getIpAddress() + " for device " + isc.getDeviceId().getTraceName()
                      + ".", e);
         }
      }
      return retVal;
   } //end establishConnection()


   /**
    * Get the main agent IDs as one text string
    * @param isc contains all info for this collection
    * @return String one string will all agent IDs
    */
   private static String getAgentIdText(IStatsContext isc){
      // When there are two agent IDs, they are joined in lexicographic order with '/'. For
      // example, "b" and "a" give "a/b". Equal IDs give just the first one.
      String strRetVal = isc.getAgentIds()[0];
      int iCompare = 0;

      if (isc.getAgentIds().length > 1){
         iCompare = isc.getAgentIds()[1].compareTo(strRetVal);
         if (iCompare > 0){
            strRetVal = strRetVal + '/' + isc.getAgentIds()[1];
         }
         else if (iCompare < 0){
            strRetVal = isc.getAgentIds()[1] + '/' + isc.getAgentIds()[0];
         }
      }

      return strRetVal;
   }

   /**
    * Writes a file header to a BufferedWriter
    * @param isc a context object that provides required data collection information
    * @param resData the collected stats data to convert to String data for the writeRecord()
    * @param outFile the file/stream to write the file header to
    * @throws IOException if an error occurs writing data
    */
   private void writeFileHeader(IStatsContext isc, PdcResult resData, BufferedWriter outFile)
      throws IOException
   {
      // The prefixes "TPC:    ", "Client: ", "Device: " and "Agent:  " are padded to 8 characters
      // and must match readDataFromFile exactly. Each line must end with "version" plus a single
      // space, because the reader takes the text after the last "version" as the version.
      outFile.newLine();
      outFile.write("TPC:    ");
      outFile.write(Toggles.isSaaSInstall() ? "Storage Insights" : "Spectrum Control");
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
      if (resData.getClientVersion() != null) {
         outFile.write(resData.getClientVersion());
      }
      else {
         outFile.write("unknown");
      }
      outFile.newLine();
      outFile.write("Device: ");
      outFile.write(PmConstants.SWITCHTYPE_TAGS[switchType]);
      outFile.write(" ");
      outFile.write("Switch");
      outFile.write(" ");
      outFile.write(did.getTraceName());
      outFile.write(" ");
      outFile.write("version");
      outFile.write(" ");
      if (resData.getFirmwareVersion() != null) {
         outFile.write(resData.getFirmwareVersion());
      }
      else {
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
      }
      else {
         outFile.write("unknown");
      }
      outFile.newLine();
      // This separator ends the header. readDataFromFile stops its header scan here.
      outFile.write("===========================================================");
      outFile.newLine();
      outFile.newLine();
      outFile.newLine();
      outFile.flush();
   }

   /**
    * Writes the data in the stats object to a buffered writer.
    * @param mibAcc the accessor object to handle parsing of the data
    * @param stats the statistical data arrays to be written to the file
    * @param outFile the file/stream to write the data to
    * @param perfTime timestamp to be written in the line, to show time due to procrossing aspect
    * @throws IOException if an error occurs writing data
    */
   private void writeRawStatisticalDataToFile(MibTableAccessor mibAcc, Map<String, long[]> stats,
                                              BufferedWriter outFile, PerfTimestamp perfTime)
      throws IOException
   {
      // Only non-null arrays are counted, because the row loop below skips nulls. This keeps the
      // section count equal to the rows written.
      int count = 0;
      for (Map.Entry<String,long[]> me : stats.entrySet()) {
         if (me.getValue() != null) {
            count++;
         }
      }

      // The title starts with the MIB name so that readDataFromFile can match it back to an
      // accessor by prefix.
      outFile.write(mibAcc.getMibName());
      outFile.write(" ");
      outFile.write("Port Statistics: ");
      outFile.write(""+count);
      outFile.newLine();
      outFile.write("---------------------------");
      outFile.newLine();
      outFile.newLine();
      // Two header rows are written, with names and then OIDs. The reader skips both because of
      // the shared "Port,Time" prefix.
      outFile.write("Port,Time"); //write port identifier and timestamp headers
      outFile.write(',');
      outFile.write(mibAcc.getStatsOidNames());
      outFile.newLine();
      outFile.write("Port,Time"); //write port identifier and timestamp headers
      outFile.write(',');
      outFile.write(mibAcc.getStatsOids());
      outFile.newLine();
      outFile.newLine();


      for (Map.Entry<String,long[]> me : stats.entrySet()) {
         if (me.getValue() == null) continue; //don't write out invalid values

         // Each row is the WWPN, the timestamp, then the comma-separated counter values. The WWPN
         // must not contain a comma, because the reader splits on commas.
         outFile.write(me.getKey());
         outFile.write(",");
         outFile.write(getDateTime(perfTime));
         outFile.write(",");
         outFile.write(mibAcc.getStatsOidValues(me.getValue()));
         outFile.newLine();
      }

      outFile.newLine();
      outFile.write("===========================================================");
      outFile.newLine();
      outFile.newLine();
      outFile.flush();
   }

   /**
    * Parses a String containing one line of data from a raw stat data file.
    * @param currLine lines to convert into performance data objects
    * @param mibAcc mibName of the table we are working to parse
    * @param cc ComponentCorrelator to find a component object with a pkey matching wwpn
    * @param statsMap the stats objects already built, keyed by wwpn
    * @return the performance data object represented by the line of data
    * @throws IllegalArgumentException if any errors occur while parsing
    */
   private PdSmpFcPortStats parseRawStatisticalDataFromFile(String currLine,
                                                            MibTableAccessor mibAcc,
                                                            IConfCorrelator cc,
                                                            Map<String, PdSmpFcPortStats> statsMap)
      throws IllegalArgumentException
   {
      PdSmpFcPortStats retVal = null;
      String wwpn = null;
      String time = null;
      ComponentId cid = null;
      PerfTimestamp pts = null;
      int valid = 0;
      // The -1 limit keeps trailing empty fields. Column i (from 2) that holds a number is
      // recorded in aiMap as the index of its value in the packed alStats, and empty columns keep
      // -1. For example, ",5,,7" gives aiMap {0,-1,1} and alStats {5,7,-1}.
      String[] sa = currLine.split(",", -1);
      int[] aiMap = new int[Math.max(0, sa.length-2)];
      long[] alStats = new long[aiMap.length];
      for (int i=0; i<aiMap.length; i++) aiMap[i] = -1;
      for (int i=0; i<alStats.length; i++) alStats[i] = -1;

      //parse the data line; a malformed line results in an exception
      try {
         wwpn = sa[0];
         time = sa[1];
         for (int i=2; i < sa.length; i++) {
            if (sa[i] != null && sa[i].length() > 0) {
               aiMap[i-2] = valid;
               alStats[valid++] = Long.parseLong(sa[i]);
            }
         }
      }
      catch (Exception exc) {
         throw new IllegalArgumentException("Unable to parse output file data: " + currLine, exc);
      }

      //Generate the correct ComponentID for this port using the specified ComponentCorrelator
      if (cc != null && wwpn != null) {
         cid = cc.convertRawIdToCompId(did, "port", wwpn);
      }
      if (cid == null) {
         cid = new ComponentId(null, (short)14, -1, wwpn, null);
      }
      // The column map is stored on the shared accessor before building. buildFcPortStats is
      // expected to read it to place the packed values, so this assignment must come first.
      mibAcc.aiStatMap = aiMap;
      PdSmpFcPortStats old = statsMap.get(wwpn);
      retVal = mibAcc.buildFcPortStats(old, cid, alStats);
      if (retVal != null && old == null) statsMap.put(wwpn, retVal);
      // An unparsable timestamp leaves the object's time unchanged instead of failing the line.
      pts = getDateTime(time);
      if (pts != null && retVal != null) retVal.setTime(pts);

      return retVal;
   }

   /**
    * Generates a correctly formatted "timestamp" based on a PerfTimestamp object.
    * @param pts the timestamp to convert to a String
    * @return the "timestamp" String
    */
   private String getDateTime(PerfTimestamp pts) {
      StringBuffer sb = new StringBuffer(22);
      // Adding 10^8 and dropping the first digit pads the date code to 8 digits. The time uses
      // 10^6 the same way, for 6 digits.
      int date = 100000000 + PerfTimestamp.convertTimestampToDateEnc(pts, false);
      int time = 1000000 + PerfTimestamp.convertTimestampToTimeEnc(pts, false);
      // The zone is written as sign, whole hours, ':', and two-digit minutes. For example, an
      // offset of -19800000 ms is 330 minutes, giving "-5:30".
      int zone = 100 + (Math.abs(pts.getZoneOffset()/(60*1000))%60);
      sb.append(Integer.toString(date).substring(1)).append(' ')
        .append(Integer.toString(time).substring(1)).append(' ')
        .append((pts.getZoneOffset() >= 0) ? '+' : '-')
        .append(Math.abs(pts.getZoneOffset()/(60*60*1000))).append(':')
        .append(Integer.toString(zone).substring(1));
      return sb.toString();
   }

   /**
    * Parses a String containing a correctly formatted "timestamp" into a PerfTimestamp.
    * @param timestamp String containing the timestamp to parse
    * @return the PerfTimestamp object for the specified timestamp, or null if an error occurs
    */
   private PerfTimestamp getDateTime(String timestamp) {
      PerfTimestamp pts = null;
      // Both space and ':' are separators, so the tokens are date, time, signed hours and minutes.
      // For example, "-5:30" gives "-5" and "30".
      StringTokenizer st = new StringTokenizer(timestamp, " :");
      int dateEnc = 0;
      int timeEnc = 0;
      int zoneOffset = 0;
      String zoneText = null;

      try {
         dateEnc = Integer.parseInt(st.nextToken());
         timeEnc = Integer.parseInt(st.nextToken());
         zoneText = st.nextToken();
         // A leading '+' is removed before parsing. A '-' stays, so the sign check below still
         // sees it.
         if (zoneText.startsWith("+")) zoneText = zoneText.substring(1);
         zoneOffset = Integer.parseInt(zoneText)*60;
         int zoneMinutes = Integer.parseInt(st.nextToken());
         //the minutes carry the sign of the hours part
         zoneOffset = zoneText.startsWith("-") ? zoneOffset - zoneMinutes : zoneOffset + zoneMinutes;
         zoneOffset = zoneOffset*60*1000;
         pts = PerfTimestamp.convertDateTimeEncToTimestamp(dateEnc, timeEnc, zoneOffset, false);
      }
      catch (Exception exc) {
         // Any malformed or short timestamp gives null, which the caller treats as "keep the
         // existing time".
         pts = null;
      }
      return pts;
   }

} //end class StatsCollectorSwitchSnmp
