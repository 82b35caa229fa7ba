package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.perf.MsgUtil;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.PmConstants;
import com.ibm.tpc.perf.config.CdPortConfig;
import com.ibm.tpc.perf.config.CdSwitchConfig;
import com.ibm.tpc.perf.config.IConfigDataService;
import com.ibm.tpc.perf.counter.CounterDataService;
import com.ibm.tpc.perf.counter.CounterDataServiceSwitchCim;
import com.ibm.tpc.perf.counter.DeviceOpFailedException;
import com.ibm.tpc.perf.counter.DeviceUnavailableException;
import com.ibm.tpc.perf.counter.IConfCorrelator;
import com.ibm.tpc.perf.counter.ICounterDataService;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.ibm.tpc.perf.identifier.SwitchPortId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.stats.PdAggSwitchStats;
import com.ibm.tpc.perf.stats.PdPerfStatsData;
import com.ibm.tpc.perf.stats.PdSmpFcPortStats;
import com.ibm.tpc.perf.stats.PdSumFcPortStats;
import com.ibm.tpc.perf.stats.PdSumSwitchStats;

import java.util.HashMap;

public class CollLogicSwitch extends CollLogic implements IConfCorrelator, PmConstants {

    // Logging service
    private static final ILoggingService LOGGING_SVCE_ = PmControl.getInstance().getLoggingService();

    private static ILoggingService getLogger() {
        return LOGGING_SVCE_;
    }

    // Class & method names
    private static final String CLASSNAME = CollLogicSwitch.class.getName();

    /******************************************
     * message IDs used by this class START
     *****************************************/

    // Message ID: Could not retrieve configuration data from device
    private static final int MSG_ID_CFG_SVCE_ERR = 2050;

    // Message ID: Configuration successfully updated
    private static final int INFO_CONFIG_UPDATED = 2202;

    /******************************************
     * message IDs used by this class STOP
     *****************************************/

    public static final String RAW_ID_TYPE_FCPORT_DEVICE_ID = "port";

    // Maps port WWPNs to the ComponentIds of the configured ports.
    private HashMap portRawId2CIdMap;

    // This is our target switch
    private CdSwitchConfig cdSwitch;

    // Configuration data of the target's logical switches by WWN (null for an unknown WWN).
    private final HashMap logicalSwitches = new HashMap();

    // Maximum expected number of monitored components of each type.
    private final static int[] NUM_EXPCTD_CMPNTS = new int[24];
    private static final int NUM_MAX_SWITCH_CMPNTS = 8;
    private static final int NUM_MAX_PORT_CMPNTS = 128;

    // These constants are used to ensure BB credit values seen for older
    // firmware versions is not used.
    private static final int MAX_BB_CRED_ZERO_VALUE = 380000;
    // firmware level below which BB credit zero counts are checked for miscounts
    private static final String MIN_VERSION = "v7.3.0";

    // Initialize sizes of arrays.
    static {
        // Types other than 13 (switch) and 14 (port) get 0, so their ahmConfig slots stay null.
        for (int comptype = 0; comptype < 24; ++comptype) {
            NUM_EXPCTD_CMPNTS[comptype] = 0;
        }
        NUM_EXPCTD_CMPNTS[13] = NUM_MAX_SWITCH_CMPNTS;
        NUM_EXPCTD_CMPNTS[14] = NUM_MAX_PORT_CMPNTS;
    }

    public CollLogicSwitch(CollectorThread ctMain, ThresholdProcessor tpChecker,
            ICounterDataService cdsObj) {

        super(ctMain, tpChecker, cdsObj);

        String methodName = "CollLogicSwitch()";
        getLogger().traceEntry(CLASSNAME, "CollLogicSwitch()");

        cdSwitch = null;
        // Capacity is twice the expected count with load factor 0.5, so 128 ports fit without
        // rehashing.
        portRawId2CIdMap = new HashMap(2 * NUM_EXPCTD_CMPNTS[14],
                (float) 0.5);

        // Initialize ahmConfig[] with the configData[][] concept in mind.
        this.ahmConfig = new HashMap[24];
        for (int i = 0; i < this.ahmConfig.length; i++) {
            if (NUM_EXPCTD_CMPNTS[i] > 0)
                this.ahmConfig[i] = new HashMap(2 * NUM_EXPCTD_CMPNTS[i], (float) 0.5);
            else
                this.ahmConfig[i] = null;
        }

        getLogger().traceExit(CLASSNAME, methodName,
                "Successfully created CollLogicSwitch()");
    }

    /**
     * Maps a raw component identifier seen in performance data to the
     * ComponentId of the configured component. Unknown identifiers are
     * registered as unrecognized.
     *
     * @param did
     *            the device being monitored
     * @param strCompType
     *            the component type that needs to be derived(as THE LITERAL
     *            STRING REPRESENTING THE TYPE)
     * @param objRawId
     *            the raw component ID
     *
     * @return the matching ComponentId, or null if none is known
     */
    public ComponentId convertRawIdToCompId(DeviceId did, String strCompType,
            Object objRawId) {

        // Currently, RawIds for switch ports, etc. are returned as simple
        // Strings and not Long values due to the data size needed for some
        // switch counter names.
        ComponentId cid = null;
        // Both sides of the check compare with the same constant; only port raw ids given as
        // Strings are mapped, any other id returns null without being registered.
        if (objRawId instanceof String
                && (strCompType.equalsIgnoreCase(RAW_ID_TYPE_FCPORT_DEVICE_ID)
                        || strCompType.equalsIgnoreCase(this.RAW_ID_TYPE_FCPORT_DEVICE_ID))) {
            cid = (ComponentId) portRawId2CIdMap.get(objRawId);
            if (cid == null) {
                // Unknown WWPNs are registered so the base class can report ports missing from
                // config data.
                registerUnrecognizedId(strCompType, objRawId);
            }
        }
        return cid;
    }

    @Override
    public void updateConfigData() throws TPCServerException {
        String methodName = "updateConfigData()";
        IConfigDataService cfgSvce = null;
        CdSwitchConfig cdTgtSwitch = null;
        CdPortConfig[] cdPorts = null;
        String errMsg = null;
        Exception except = null;
        DeviceId didTarget = this.getDeviceId();
        HashMap[] ahmOld = null;

        getLogger().traceEntry(CLASSNAME, methodName);

        // Retrieve config data.
        try {
            cfgSvce = PmControl.getInstance().getConfigDataService();
            cdTgtSwitch = cfgSvce.getSwitchConfig(didTarget);
            cdPorts = cfgSvce.getPortConfig(didTarget);
            // The port check runs second, so when both lookups fail the port message is the one
            // reported.
            if (cdTgtSwitch == null) {
                errMsg = "Unable to retrieve switch configuration data";
            }
            // An empty port list counts as failure, so a switch with no ports never replaces the
            // current config.
            if ((cdPorts == null) || (cdPorts.length == 0)) {
                errMsg = "Unable to retrieve switch port configuration data";
            }
        } catch (Exception exc) {
            errMsg = "Unable to retrieve configuration data";
            except = exc;
        }

        if (errMsg == null) {

            // All configuration data was retrieved successfully. Proceed
            // with config data update.
            PmControl.getInstance().getLoggingService().logCollectorMsg(
                    INFO_CONFIG_UPDATED, 'I',
                    Integer.toString((cdPorts == null) ? 0 : cdPorts.length), didTarget);
            // The old maps are kept so processSummPerfData below still sees the previous config
            // while the new maps are filled.
            ahmOld = this.ahmConfig;
            this.ahmConfig = new HashMap[24];
            for (int i = 0; i < this.ahmConfig.length; i++) {
                if (NUM_EXPCTD_CMPNTS[i] > 0)
                    this.ahmConfig[i] = new HashMap(2 * NUM_EXPCTD_CMPNTS[i],
                            (float) 0.5);
                else
                    this.ahmConfig[i] = null;
            }
            // Cleared before refill so WWPNs of removed ports no longer map to stale ComponentIds.
            this.portRawId2CIdMap.clear();
            this.logicalSwitches.clear();

            // Add the latest config data (CD's & ComponentIds) to the Map(s).
            this.cdSwitch = cdTgtSwitch;
            // Switch and ports are put in under their own component types, 13 for the switch and
            // 14 for ports, matching the slots sized in the static block.
            this.ahmConfig[13].put(
                    cdSwitch.getComponentId(),
                    this.cdSwitch);
            for (int i = 0; i < cdPorts.length; i++) {
                this.ahmConfig[14].put(
                        cdPorts[i].getComponentId(),
                        cdPorts[i]);
            }
            // If two ports share a WWPN, the later one in the array wins the mapping.
            for (int i = 0; i < cdPorts.length; i++) {
                this.portRawId2CIdMap.put(cdPorts[i].getWwpn(),
                        cdPorts[i].getComponentId());
            }

            processSummPerfData(ahmOld);

            // Let a CIM based counter data service update its data
            // collection state for the current interval length.
            ICounterDataService cdsSwitch = getCounterDataService();
            if (cdsSwitch instanceof CounterDataServiceSwitchCim) {
                try {
                    ((CounterDataServiceSwitchCim) cdsSwitch).updateDataCollectionState(
                            didTarget,
                            getCollThread().getMonitorPolicy().getIntervalLength());
                } catch (DeviceUnavailableException e) {
                    getLogger().traceException(CLASSNAME, methodName, e);
                    throw new TPCServerException(e.getTPCMessage(), e);
                } catch (DeviceOpFailedException e) {
                    getLogger().traceException(CLASSNAME, methodName, e);
                    throw new TPCServerException(e.getTPCMessage(), e);
                }
            }

            // The new maps are handed to the base class only after the counter service update
            // succeeds; if that throws, the base keeps its older maps.
            super.setConfData((short) 14,
                    this.ahmConfig[14]);
            super.setConfData((short) 13,
                    this.ahmConfig[13]);
            getLogger().traceExit(CLASSNAME, methodName);

        } else {

            // Could not retrieve all configuration data, so
            // no configuration update will be processed. Throw a
            // TPCServerException.
            String devName = PmControl.getDeviceName(didTarget);
            errMsg = errMsg + " for " + devName + ".";
            if (except != null)
                getLogger().traceException(this, methodName, except, errMsg);
            else
                getLogger().traceMsg(this, methodName, errMsg);
            throw new TPCServerException(
                    MsgUtil.getMsg(
                            MSG_ID_CFG_SVCE_ERR,
                            'E',
                            devName));
        }
    }

    /**
     * The WWN of the target switch (of its configuration data), null before the first
     * configuration update.
     */
    public String getWWN() {
        return (cdSwitch == null) ? null : cdSwitch.getWWN();
    }

    /**
     * Whether the target switch is a virtual (logical) switch: it has a parent switch other than
     * itself.
     */
    public boolean isVirtualized() {
        return (cdSwitch != null) && (cdSwitch.getParentWWN() != null)
                && !cdSwitch.getParentWWN().equalsIgnoreCase(cdSwitch.getWWN());
    }

    /**
     * The configuration data of a switch this collector reports on by its WWN: the target switch,
     * else one of its logical switches, read from the config data service at the target's
     * snapshot and kept until the next configuration update. Null when none is known.
     */
    public CdSwitchConfig getBrocadeSwitch(String wwn) {
        if ((wwn == null) || (cdSwitch == null)) {
            return null;
        }
        if (wwn.equalsIgnoreCase(cdSwitch.getWWN())) {
            return cdSwitch;
        }
        if (!logicalSwitches.containsKey(wwn)) {
            CdSwitchConfig cfg = null;
            try {
                Integer key = FabricDbAccess.getSwitchIdFromWWN(wwn);
                if (key != null) {
                    cfg = PmControl.getInstance().getConfigDataService().getSwitchConfig(
                            new SwitchId(getDeviceId().getSnapshotId(), key.intValue(), wwn, null));
                }
            } catch (Exception exc) {
                getLogger().traceException(CLASSNAME, "getBrocadeSwitch()", exc);
            }
            logicalSwitches.put(wwn, cfg);
        }
        return (CdSwitchConfig) logicalSwitches.get(wwn);
    }

    /**
     * The configuration data of a port of the switch by its slot and its port number in that slot
     * (decimal, as the port configuration keeps it in hex); a port without a slot is in slot 0.
     * Null when the switch has no such port.
     */
    public CdPortConfig getBrocadePort(String switchName, String port, String slot) {
        if ((switchName == null) || (port == null) || (this.ahmConfig[14] == null)) {
            return null;
        }
        String portId;
        try {
            portId = Integer.toHexString(Integer.parseInt(port.trim()));
        } catch (NumberFormatException exc) {
            return null;
        }
        for (Object o : this.ahmConfig[14].values()) {
            CdPortConfig pc = (CdPortConfig) o;
            ComponentId cid = pc.getComponentId();
            if (!portId.equalsIgnoreCase(pc.getPortId()) || (cid == null) || (cid.getDeviceId() == null)
                    || !switchName.equalsIgnoreCase(cid.getDeviceId().getInternalName())) {
                continue;
            }
            String pcSlot = (cid instanceof SwitchPortId) ? ((SwitchPortId) cid).getSlot() : null;
            if ((pcSlot == null) || (pcSlot.length() == 0)) {
                pcSlot = "0";
            }
            if (pcSlot.equals((slot == null) ? "0" : slot.trim())) {
                return pc;
            }
        }
        return null;
    }

    public ComponentId getEncompassingCompId(ComponentId cidIn, short sCompType) {

        String methodName = "getEncompassingCompId()";
        ComponentId cidOut = null;

        CdPortConfig pc = null;

        if (cidIn == null) {
            getLogger().traceMsg(
                    CLASSNAME,
                    methodName,
                    new StringBuffer(512).append(
                            "Warning: Input ComponentID is <null>... ").append(
                            "Returning <null>").toString());

            getLogger().traceExit(CLASSNAME, methodName);
            return null;
        }

        // Only types 0 to 23 are valid, matching the 24 slots of ahmConfig.
        if ((sCompType > 23) || (sCompType < 0)) {
            getLogger().traceMsg(
                    CLASSNAME,
                    methodName,
                    new StringBuffer(512).append(
                            "Invalid Input component type: ").append(
                                    sCompType).append("! ... ").append(
                                            "Returning <null>").toString());

            getLogger().traceExit(CLASSNAME, methodName);
            return null;
        }

        if (this.ahmConfig[14] == null) {
            getLogger().traceMsg(
                    CLASSNAME,
                    methodName,
                    new StringBuffer(512).append(
                            "Error! ahmConfig[comptype_switch_port] is <null>...").append(
                                    "Returning <null>").toString());

            getLogger().traceExit(CLASSNAME, methodName);
            return null;
        }

        switch (cidIn.getCompType()) {

        case 14:
            // Check to see that the config data for this ComponentId exists in
            // configuration data.
            pc = (CdPortConfig) this.ahmConfig[14].get(cidIn);

            if (pc == null) {
                getLogger().traceMsg(
                        CLASSNAME,
                        methodName,
                        new StringBuffer(512).append(
                                "\t Did not find component, ").append(
                                        "returning ComponentId= ").append(
                                                cidOut).toString());
                return cidOut;
            }

            // A port maps only to its switch (type 13); any other requested type yields null.
            switch (sCompType) {
            case 13:
                cidOut = this.cdSwitch.getComponentId();
                return cidOut;
            default:
                return cidOut;
            }
        default:
            return cidOut;
        }
    }

    /**
     * Computes derived metrics for Sample data of specified component type
     * contained in passed PD array.
     *
     * @param appsdNewData
     *            the sample data to be processed
     * @param bRollup
     *            whether lower level stats are rolled up; not used here
     */
    @Override
    public void processSampPerfData(PdPerfStatsData[][] appsdNewData, boolean bRollup) {

        PdSmpFcPortStats sfp = null;
        PdAggSwitchStats afs = null;
        CdSwitchConfig csc = null;
        CdPortConfig cpc = null;

        if (appsdNewData[14] != null) {
            for (int i = 0; i < appsdNewData[14].length; i++) {
                if (appsdNewData[14][i] instanceof PdSmpFcPortStats) {
                    sfp = (PdSmpFcPortStats) appsdNewData[14][i];

                    setBandwidths(sfp);
                    setLinkQuality(sfp);
                }
            }
        }

        if (appsdNewData[13] != null) {
            for (int i = 0; i < appsdNewData[13].length; i++) {
                if (appsdNewData[13][i] instanceof PdAggSwitchStats) {
                    afs = (PdAggSwitchStats) appsdNewData[13][i];
                    csc = (CdSwitchConfig) this.ahmConfig[13].get(afs.getCompId());
                    long speedSum = 0;
                    long sendKbSum = 0;
                    long recvKbSum = 0;
                    double linkQuality = 0;
                    long intLen = 0;

                    // Need to check port with same deviceId key as switch has
                    if (appsdNewData[14] != null) {
                        for (int j = 0; j < appsdNewData[14].length; j++) {
                            if (appsdNewData[14][j] instanceof PdSmpFcPortStats) {
                                sfp = (PdSmpFcPortStats) appsdNewData[14][j];

                                // Ports of other switches may appear in the same array; the device
                                // id key match below keeps only those belonging to this switch.
                                cpc = (CdPortConfig) this.ahmConfig[14].get(sfp.getCompId());
                                // switch bandwidth should exclude disabled ports also
                                // switch bandwidth should not have invalid entries for filtered ports
                                if (cpc.getDeviceIdKey() == csc.getSwitchKey() &&
                                        cpc.getEnabledState() != 2 &&
                                        cpc.getCurSpeed() > 0) {
                                    // Speed is only summed for ports whose traffic is also summed,
                                    // so the switch bandwidth percent is taken over the same set
                                    // of ports.
                                    speedSum += cpc.getCurSpeed();
                                    sendKbSum += sfp.getSendKb();
                                    recvKbSum += sfp.getRecvKb();
                                }

                                if (cpc.getDeviceIdKey() == csc.getSwitchKey() &&
                                        sfp.getLinkQuality() != -1.0) {
                                    // Port quality is weighted by its interval length, so the
                                    // switch value is a time weighted mean; e.g. 90 over 300 s and
                                    // 60 over 100 s gives (27000+6000)/400 = 82.5.
                                    linkQuality += sfp.getLinkQuality() * sfp.getIntervalLen();
                                    intLen += sfp.getIntervalLen();
                                }
                            }
                        }
                    }

                    getLogger().traceMsg(CLASSNAME, "processSampPerfData",
                            "speed=" + speedSum + "; sendKb=" + sendKbSum + "; recvKb=" + recvKbSum);
                    afs.setSendBandwidth(computeBandwidth(sendKbSum, true, speedSum, afs
                            .getIntervalLen())); // sendbw
                    afs.setRecvBandwidth(computeBandwidth(recvKbSum, true, speedSum, afs
                            .getIntervalLen())); // recvbw
                    // If no port matched, intLen is 0 and the division yields NaN (or infinity),
                    // not an exception, because it is done in floating point.
                    afs.setLinkQuality((double) linkQuality / intLen);
                }
            }
        }
    }

    @Override
    protected void processSummPerfData(PdPerfStatsData[][] appsdNewData) {
        com.ibm.tpc.perf.stats.PdSumFcPortStats sfp = null;
        PdSumSwitchStats sfs = null;
        CdSwitchConfig csc = null;
        CdPortConfig cpc = null;

        if (appsdNewData[14] != null) {
            for (int i = 0; i < appsdNewData[14].length; i++) {
                if (appsdNewData[14][i] instanceof PdSumFcPortStats) {
                    sfp = (PdSumFcPortStats) appsdNewData[14][i];
                    setBandwidths(sfp);
                    setLinkQuality(sfp);
                }
            }
        }

        if (appsdNewData[13] != null) {
            for (int i = 0; i < appsdNewData[13].length; i++) {
                if (appsdNewData[13][i] instanceof PdSumSwitchStats) {
                    sfs = (PdSumSwitchStats) appsdNewData[13][i];
                    csc = (CdSwitchConfig) this.ahmConfig[13].get(sfs.getCompId());
                    long speedSum = 0;
                    long sendKbSum = 0;
                    long recvKbSum = 0;
                    double linkQuality = 0;
                    long intLen = 0;

                    // Need to check port with same deviceId key as switch has
                    if (appsdNewData[14] != null) {
                        for (int j = 0; j < appsdNewData[14].length; j++) {
                            if (appsdNewData[14][j] instanceof PdSumFcPortStats) {
                                sfp = (PdSumFcPortStats) appsdNewData[14][j];

                                cpc = (CdPortConfig) this.ahmConfig[14].get(sfp.getCompId());
                                // switch bandwidth should exclude disabled ports also
                                // switch bandwidth should not have invalid entries for filtered ports
                                if (cpc.getDeviceIdKey() == csc.getSwitchKey() &&
                                        cpc.getEnabledState() != 2 &&
                                        cpc.getCurSpeed() > 0) {
                                    speedSum += cpc.getCurSpeed();
                                    sendKbSum = (long) (sendKbSum + sfp.getSendKb());
                                    recvKbSum = (long) (recvKbSum + sfp.getRecvKb());
                                }

                                if (cpc.getDeviceIdKey() == csc.getSwitchKey() &&
                                        sfp.getLinkQuality() != -1.0) {
                                    // Summary stats carry sample time in minutes, so it is times
                                    // 60 to get seconds, the same unit as the sample interval
                                    // length.
                                    linkQuality += sfp.getLinkQuality() * sfp.getSmpTime() * 60.0;
                                    intLen += (long) (sfp.getSmpTime() * 60);
                                }
                            }
                        }
                    }

                    getLogger().traceMsg(CLASSNAME, "processSumPerfData",
                            "speed=" + speedSum + "; sendKb=" + sendKbSum + "; recvKb=" + recvKbSum);

                    sfs.setSendBandwidth(computeBandwidth(sendKbSum, true, speedSum, sfs.getSmpTime() *
                            60)); // sendbw
                    sfs.setRecvBandwidth(computeBandwidth(recvKbSum, true, speedSum, sfs.getSmpTime() *
                            60)); // recvbw
                    // As in the sample path, intLen of 0 gives NaN rather than an exception, since
                    // linkQuality is a double.
                    sfs.setLinkQuality(linkQuality / intLen);
                }
            }
        }
    }

    @Override
    protected PdPerfStatsData getReferenceObject(int iCompType) {

        PdPerfStatsData pdRet = null;
        PerfTimestamp pts = new PerfTimestamp(0, 0);
        short s0 = 0;
        short s1 = -1;
        // The limits are 32 and 64 bit maxima from the base class; fields given y are treated as
        // 64 bit counters, those given s1 as shorts with -1 as default.
        long x = lMaxLim32;
        long y = lMaxLim64;

        switch (iCompType) {

        case 14:
            // Port reference object holding the counter limits.
            pdRet = new PdSmpFcPortStats(pts, (int) 0, null,
                    s0, x, x, x, x,
                    x, x, s1, s1,
                    x, x, x, x,
                    x, x, x, x,
                    x, x, y, y,
                    x, x, x, x,
                    y, x, x, x,
                    y, x, x, x,
                    x, x, y, y,
                    y, y, y, s1);
            break;

        case 13:
            // Switch reference object holding the counter limits.
            pdRet = new PdAggSwitchStats(pts, (int) 0, null,
                    x, x, x, x,
                    x, x, x, x,
                    x, x, x, x,
                    x, x, x, x,
                    y, y, x, x,
                    x, x, y, x,
                    x, x, y, x,
                    x, x, x, x,
                    y, y, y, y,
                    y, s1, s1, s1);
            // Using s1 for short default value
            break;

        default:
            break;
        }

        return pdRet;
    }

    protected void setBandwidths(PdPerfStatsData ppsd) {
        PdSmpFcPortStats sfp = null;
        // Ports with no config entry are skipped, since bandwidth needs the port's current speed.
        CdPortConfig cpc = (CdPortConfig) this.ahmConfig[14].get(ppsd.getCompId());

        if (cpc != null) {
            if (ppsd instanceof PdSmpFcPortStats) {
                sfp = (PdSmpFcPortStats) ppsd;
                // set port send/recv bandwidth regardless of port enabled state
                sfp.setSendBandwidth(computeBandwidth(sfp.getSendKb(), true, cpc.getCurSpeed(),
                        sfp.getIntervalLen())); // sendbw
                sfp.setRecvBandwidth(computeBandwidth(sfp.getRecvKb(), true, cpc.getCurSpeed(),
                        sfp.getIntervalLen())); // recvbw
            } else if (ppsd instanceof PdSumFcPortStats) {
                PdSumFcPortStats sup = (PdSumFcPortStats) ppsd;

                // set port send/recv bandwidth regardless of port enabled state
                sup.setSendBandwidth(computeBandwidth(sup.getSendKb(), true,
                        cpc.getCurSpeed(), sup.getSmpTime() * 60)); // sendbw
                sup.setRecvBandwidth(computeBandwidth(sup.getRecvKb(), true,
                        cpc.getCurSpeed(), sup.getSmpTime() * 60)); // recvbw
            }
        }
    }

    protected void setLinkQuality(PdPerfStatsData ppsd) {
        PdSmpFcPortStats sfp = null;
        CdPortConfig cpc = (CdPortConfig) this.ahmConfig[14].get(ppsd.getCompId());

        if (cpc != null) {
            if (ppsd instanceof PdSmpFcPortStats) {
                sfp = (PdSmpFcPortStats) ppsd;
                sfp.setLinkQuality(computeLinkQuality(sfp.getClsFrmRmvd(),
                        sfp.getCrcErr(), sfp.getLkRstPrvd(), sfp.getLkRstRcvd(), sfp.getLossSyncCnt(),
                        sfp.getLossSigCnt(), cpc, sfp.getIntervalLen()));
            } else if (ppsd instanceof PdSumFcPortStats) {
                PdSumFcPortStats sup = (PdSumFcPortStats) ppsd;

                sup.setLinkQuality(computeLinkQuality(sup.getClsFrmRmvd(),
                        sup.getCrcErr(), sup.getLkRstPrvd(), sup.getLkRstRcvd(), sup.getLossSyncCnt(),
                        sup.getLossSigCnt(), cpc, sup.getSmpTime() * 60));
            }
        }
    }

    @Override
    protected int getValidationFailureAction(int iCompType) {
        // Ports get validation action 2, every other component type 3.
        return ((iCompType == 14) ?
                2 :
                3);
    }

    /**
     * Invalidates BB credit zero counts that older firmware levels miscount.
     *
     * @param perfData
     *            the performance data to adjust
     */
    @Override
    protected void adjustPerfData(PdPerfStatsData perfData) {

        if (perfData instanceof PdSmpFcPortStats) {
            long lBBCreditZero = ((PdSmpFcPortStats) perfData).getBBCreditZero();

            // cdSwitch is set by updateConfigData, so this must not run before config data is
            // loaded.
            String version = cdSwitch.getVersion();
            if (version == null || version.length() == 0)
                return;// doesn't know version, will assume later version

            // Only firmware below MIN_VERSION is checked; later levels keep their counts as
            // reported.
            if (CounterDataService.compareLevels(
                    version, MIN_VERSION) < 0) {
                // The limit grows with the interval; e.g. a 300 s interval allows 380000 * 300 =
                // 114000000 before the count is marked -1.
                if (lBBCreditZero > (MAX_BB_CRED_ZERO_VALUE * perfData.getIntervalLen())) {
                    // miscount found
                    ((PdSmpFcPortStats) perfData).setBBCreditZero(
                            -1L);
                }
            }
        }
    }

    protected short computeLinkQuality(double lClsFrmDiscd, double lCrcErr,
            double lLkRstPrvd, double lLkRstRcvd, double lLossSyncCnt, double lLossSigCnt,
            CdPortConfig cdPort, int intervalLen) {
        CdPortConfig.Type portType = null;
        double[] values = null;
        short sLinkQuality = -1;

        // If all six counters are -1.0 no rate is computed and -1 is returned, so a port with no
        // error data is left out of the switch averages, which skip -1.0.
        if (lClsFrmDiscd == -1.0 &&
                lCrcErr == -1.0 &&
                lLkRstPrvd == -1.0 &&
                lLkRstRcvd == -1.0 &&
                lLossSyncCnt == -1.0 &&
                lLossSigCnt == -1.0)
            return -1;

        // call different equations according to it is E/F-type port
        if (cdPort != null) {
            portType = cdPort.getPortType();
        }

        if (portType != null &&
                portType == CdPortConfig.Type.F_TYPE) {
            // F-type: weighted error rates per second
            values = new double[]{
                    lClsFrmDiscd / intervalLen * 10.0,
                    lCrcErr / intervalLen * 5.0,
                    lLkRstPrvd / intervalLen * 10.0,
                    lLkRstRcvd / intervalLen * 10.0,
                    lLossSyncCnt / intervalLen * 10.0,
                    lLossSigCnt / intervalLen * 10.0};
            // Largest value lowers the link quality; Cap at 0
            sLinkQuality = (short) (100.0 - Math.min(100, 100.0 * max(values)));
        } else if (portType != null &&
                portType == CdPortConfig.Type.E_TYPE) {
            // E-type: frame error rates per second, other counts as is
            values = new double[]{
                    lClsFrmDiscd / intervalLen,
                    lCrcErr / intervalLen,
                    lLkRstPrvd,
                    lLkRstRcvd,
                    lLossSyncCnt,
                    lLossSigCnt
              };
            // Largest value lowers the link quality; Cap at 0
            sLinkQuality = (short) (100.0 - Math.min(100, 100.0 * max(values)));
        } else { // other port type, does not calculate link quality yet
            sLinkQuality = -1;
        }

        return sLinkQuality;
    }

    /**
     * Starting at 0.0 means negative entries (such as -1 counters) never win, and an empty array
     * yields 0, which gives a quality of 100.
     */
    protected double max(double[] values) {
        double maxvalue = 0.0;
        for (int i = 0; i < values.length; i++) {
            if (values[i] > maxvalue) maxvalue = values[i];
        }
        return maxvalue;
    }

}
