package com.ibm.tpc.perf.counter;

import com.ibm.tpc.infrastructure.database.objects.BspBlockManifest;
import com.ibm.tpc.infrastructure.database.objects.BspCapabilities;
import com.ibm.tpc.perf.config.CdAgentConfig;
import com.ibm.tpc.perf.discovery.PmBspDeviceProfile;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.stats.BssdElementMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds the per-device state used while polling a device: block manifests,
 * element maps, capabilities, agent, device profile and time offsets.
 */
public final class BspPollingContext {
    /**
     * Keyed by <code>Integer</code>.
     */
    private Map manifestMap_;

    /**
     * Elements keyed by <code>Integer</code>.
     */
    private Map elementMapMap_;

    private BspCapabilities capabilities_;

    private long offsetMsec_ = 0;

    private short devTimezoneOffset_ = 0;

    private short srvTimezoneOffset_ = 0;

    private CdAgentConfig agent_;

    private PmBspDeviceProfile profile_;

    private final DeviceId deviceId_;

    public BspPollingContext(DeviceId deviceId) {
        deviceId_ = deviceId;
        // The TreeMap keeps manifests ordered by component type. A second manifest with the same
        // type replaces the first.
        manifestMap_ = new TreeMap();
        // Each component level holds either a counter List or a BssdElementMap in this one map.
        // The typed getters cast to the type they expect.
        elementMapMap_ = new HashMap();
    }

    /**
     * @return the capabilities.
     */
    public BspCapabilities getCapabilities() {
        return capabilities_;
    }

    /**
     * @return the deviceId.
     */
    public DeviceId getDeviceId() {
        return deviceId_;
    }

    /**
     * @param capabilities
     *            the capabilities to set.
     */
    public void setCapabilities(BspCapabilities capabilities) {
        this.capabilities_ = capabilities;
    }

    /**
     * @param manifest
     *            the manifest to add, keyed by its component type.
     */
    public void addManifest(BspBlockManifest manifest) {
        // The manifest is stored under its component type, and findManifestForComponentLevel reads
        // it back by that level.
        manifestMap_.put(new Integer(manifest.getCompType()), manifest);
    }

    public BspBlockManifest findManifestForComponentLevel(
        int compLevel
    ) {
        return (BspBlockManifest)manifestMap_.get(new Integer(compLevel));
    }

    public void addCounterList(Integer compLevel, List counterList) {
        // This shares the key space with addElementMap. If a counter list is stored under a level,
        // findElementMapForComponentLevel fails on its cast for that level.
        elementMapMap_.put(compLevel, counterList);
    }

    public void addElementMap(Integer compLevel,
        BssdElementMap elementMap) {
        elementMapMap_.put(compLevel, elementMap);
    }

    public BssdElementMap findElementMapForComponentLevel(
        Integer compLevel) {
        return (BssdElementMap)getElementMapMap().get(compLevel);
    }

    /**
     * @param compLevel
     *            the component level.
     * @return the counter list stored for the component level, or else the counter list of the
     *         element map for the component level.
     */
    public List findCounterListForComponentLevel(
        Integer compLevel) {
        Object entry = getElementMapMap().get(compLevel);
        if (entry instanceof List) {
            return (List)entry;
        }
        // This throws NullPointerException when no element map is registered for the level.
        return findElementMapForComponentLevel(compLevel)
            .getCounterList();
    }

    /**
     * @return the devTimezoneOffset
     */
    public short getDevTimezoneOffset()
    {
        return devTimezoneOffset_;
    }

    /**
     * @return the offsetMsec
     */
    public long getOffsetMsec()
    {
        return offsetMsec_;
    }

    /**
     * @return the srvTimezoneOffset
     */
    public short getSrvTimezoneOffset()
    {
        return srvTimezoneOffset_;
    }

    /**
     * @param s
     *            the devTimezoneOffset to set
     */
    public void setDevTimezoneOffset(short s)
    {
        devTimezoneOffset_ = s;
    }

    /**
     * @param l
     *            the offsetMsec to set
     */
    public void setOffsetMsec(long l)
    {
        offsetMsec_ = l;
    }

    /**
     * @param s
     *            the srvTimezoneOffset to set
     */
    public void setSrvTimezoneOffset(short s)
    {
        srvTimezoneOffset_ = s;
    }

    /**
     * @return the agent
     */
    public CdAgentConfig getAgent()
    {
        return agent_;
    }

    /**
     * @param newAgent
     *            the agent to set
     */
    public void setAgent(CdAgentConfig newAgent)
    {
        agent_ = newAgent;
    }

    /**
     * @return the profile
     */
    public PmBspDeviceProfile getDeviceProfile()
    {
        return profile_;
    }

    /**
     * @param profile
     *            the profile to set
     */
    public void setDeviceProfile(PmBspDeviceProfile profile)
    {
        profile_ = profile;
    }

    /**
     * @return the elementMapMap
     */
    public Map getElementMapMap()
    {
        return elementMapMap_;
    }
}
