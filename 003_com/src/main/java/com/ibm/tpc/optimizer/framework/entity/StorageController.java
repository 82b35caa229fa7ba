/*
 * Represents a storage controller in the optimizer's entity map: its storage pools and total
 * space, the switches and ports it connects through, and per-I/O-group statistics for current,
 * aggregated, future and what-if data. The constructor passes identity to Entity, stores the
 * attributes and then calls commonConst, which creates every collection. Pools may be added or
 * removed only when they are registered in the entity map and owned by this controller. modelRun
 * passes a pool's workload profiles to the disk modelling utility, and checkPortMapping uses
 * utilisation maps to decide whether an overload is caused by ports alone.
 */
package com.ibm.tpc.optimizer.framework.entity;

import com.ibm.tpc.optimizer.api.OptimizerJob;
import com.ibm.tpc.optimizer.framework.model.OptimizerDiskMagicUtility;
import com.ibm.tpc.optimizer.framework.model.SystemStats;
import com.ibm.tpc.optimizer.framework.stats.EntityStats;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

public class StorageController extends Entity implements Comparable, HasPorts {
    protected long totalSpace = 0;
    protected long usedSpace = 0;
    protected long unassignedSpace = 0;
    /**
     * Default cost until setStorageControllerCost replaces it.
     */
    protected double cost = 100000;

    protected ControllerType type;

    protected List switchList = null;
    protected List portList = null;

    protected List<StoragePool> spList = null;

    protected HashMap numAffectedPoolsMap;

    // Stats keyed by io group id
    protected HashMap scStats = null;

    // Histogram data with aggregation applied, keyed by io group id
    protected HashMap scAggrStats = null;

    protected EntityStats scFutureStats = null;

    protected HashMap scWhatifStats = null;

    // Histogram data with aggregation applied, keyed by io group id
    protected HashMap scWhatifAggrStats = null;

    protected EntityStats scWhatifFutureStats = null;

    /**
     * Placeholder value that the constructor overwrites with the caller's cache size; nvsSize
     * behaves the same way.
     */
    protected long cacheSize = 1024;

    protected long nvsSize = 1024;

    protected String serialNum = "";

    protected String displayName = "";

    private String codeLevelString;

    private String nameAlias;

    /**
     * The attributes are stored before commonConst runs; the collections it creates must exist
     * before pools, ports or switches are added.
     */
    public StorageController(long id, String name, short nameFormat, String iType, String iVendor, long iCacheSize, long iNvsSize,
            ControllerType cType, double threshold, String serialNum, String displayName, OptimizerEntityMap iDb) throws Exception {
        super(id, name, nameFormat, threshold, iDb);

        this.type = cType;
        setCacheSize(iCacheSize);
        setNvsSize(iNvsSize);
        setSerialNum(serialNum);
        setDisplayName(displayName);
        commonConst();
    }

    /**
     * Seeds the current, aggregated and what-if statistics maps with an entry under key -1. The
     * getters below create any other I/O group entry on first request.
     */
    protected void commonConst() throws Exception {
        scStats = new HashMap();
        scStats.put(new Integer(-1), new EntityStats());
        scAggrStats = new HashMap();
        scAggrStats.put(new Integer(-1), new EntityStats());

        scFutureStats = new EntityStats();

        scWhatifStats = new HashMap();
        scWhatifStats.put(new Integer(-1), new EntityStats());

        scWhatifAggrStats = new HashMap();
        scWhatifStats.put(new Integer(-1), new EntityStats());

        scWhatifFutureStats = new EntityStats();

        switchList = new LinkedList();
        portList = new LinkedList();
        spList = new LinkedList<StoragePool>();
        numAffectedPoolsMap = new HashMap();
    }

    /**
     * Ignores duplicates, so each switch appears at most once and getFabricList does not see it
     * twice.
     */
    public void addSwitch(Switch sw) {
        if ((switchList != null) && (!switchList.contains(sw))) {
            switchList.add(sw);
        }
    }

    /**
     * Builds a new list on every call, with each switch's fabric added once, in the order the
     * switches were added.
     */
    public List getFabricList() {

        List fabricList = new LinkedList();
        Iterator iter = switchList.iterator();

        while (iter.hasNext()) {
            Switch sw = (Switch) iter.next();
            if (!fabricList.contains(sw.getFabric())) {
                fabricList.add(sw.getFabric());
            }

        }

        return fabricList;
    }

    /**
     * Creates and stores an empty EntityStats the first time an I/O group id is requested, so this
     * method never returns null and later calls return the same object.
     */
    public EntityStats getStatsDB(int ioGroupId) {
        EntityStats retStats = (EntityStats) scStats.get(new Integer(ioGroupId));
        if (retStats == null) {
            retStats = new EntityStats();
            scStats.put(new Integer(ioGroupId), retStats);
        }
        return retStats;
    }

    public void setStatsDB(EntityStats statsDB, int ioGroupId) {
        scStats.put(new Integer(ioGroupId), statsDB);
    }

    public HashMap getEntityStats() {
        return scStats;
    }

    public EntityStats getAggrStatsDB(int ioGroupId) {
        EntityStats retStats = (EntityStats) scAggrStats.get(new Integer(ioGroupId));
        if (retStats == null) {
            retStats = new EntityStats();
            scAggrStats.put(new Integer(ioGroupId), retStats);
        }
        return retStats;
    }

    public EntityStats getFutureStatsDB() {
        return scFutureStats;
    }

    public EntityStats getWhatifStatsDB(int ioGroupId) {
        EntityStats retStats = (EntityStats) scWhatifStats.get(new Integer(ioGroupId));
        if (retStats == null) {
            retStats = new EntityStats();
            scWhatifStats.put(new Integer(ioGroupId), retStats);
        }
        return retStats;
    }

    public EntityStats getWhatifAggrStatsDB(int ioGroupId) {
        EntityStats retStats = (EntityStats) scWhatifAggrStats.get(new Integer(ioGroupId));
        if (retStats == null) {
            retStats = new EntityStats();
            scWhatifAggrStats.put(new Integer(ioGroupId), retStats);
        }
        return retStats;
    }

    public EntityStats getWhatifFutureStatsDB() {
        return scWhatifFutureStats;
    }

    public List<StoragePool> getStoragePools() {
        return spList;
    }

    public ControllerType getStorageControllerType() {
        return type;
    }

    public double getStorageControllerCost() {
        return cost;
    }

    @Override
    public String toString() {
        return "[" + getName() + "]";
    }

    /**
     * Rejects a pool that is already listed, that is missing from the entity map, or that belongs
     * to another controller. Only an accepted pool adds its totalSpace, which keeps totalSpace
     * equal to the sum over spList.
     */
    public void addStoragePool(StoragePool epool) throws Exception {
        if (spList.contains(epool) || (!db.isExists(new Long(epool.getEntityId()))) || (epool.getStorageController() != this)) {
            throw new Exception(getName() + " not in Optimizer Database");
        }

        spList.add(epool);

        totalSpace += epool.totalSpace;
    }

    /**
     * Uses the same checks as addStoragePool, except that the pool must already be listed;
     * subtracting its totalSpace keeps the running total consistent.
     */
    public void removeStoragePool(StoragePool epool) throws Exception {
        if ((!spList.contains(epool)) || (!db.isExists(new Long(epool.getEntityId()))) || (epool.getStorageController() != this)) {
            throw new Exception(getName() + " not in Optimizer Database");
        }

        spList.remove(epool);

        totalSpace -= epool.totalSpace;
    }

    public void setStorageControllerCost(double cost) {
        this.cost = cost;
    }

    public void addPort(Port port) {
        if ((portList != null) && (!portList.contains(port))) {
            portList.add(port);
        }
    }

    public List getPortList() {
        return portList;
    }

    /**
     * Ignores isRecompute and passes the workload profiles, pool and time range directly to the
     * disk modelling utility, returning whatever SystemStats it produces.
     */
    public SystemStats modelRun(Vector wpds, StoragePool pool, double start, double end, boolean isRecompute,
    		OptimizerJob nJob) throws Exception {
        SystemStats sout = null;
        OptimizerDiskMagicUtility optDmu = new OptimizerDiskMagicUtility();
        sout = optDmu.getDiskMagicSystemStatsForStoragePool(wpds,pool, start, end,nJob);
        return sout;
    }

    /**
     * Two controllers with no fabrics at all count as intersecting. If only one side is empty the
     * result is false, and otherwise any shared fabric makes it true.
     */
    public boolean intersectFabricList(List fabricList2) {

        List fabricList1 = getFabricList();

        if ((fabricList1.size() == 0) && (fabricList2.size() == 0)) {
            return true;
        }

        Iterator iter = fabricList1.iterator();

        while (iter.hasNext()) {
            Fabric fab1 = (Fabric) iter.next();
            if (fabricList2.contains(fab1)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true only when the controller is over its threshold, every stats type above that
     * threshold is a port WWN, and not every port is among the causes. An overloaded pool whose
     * HDD figure is also over the pool threshold gives false straight away. Values in both maps
     * are parsed from their string forms.
     */
    public boolean checkPortMapping(StoragePool pool, double poolUtil, double scUtil, HashMap scAggrMap, HashMap spAggrMap) {
        // Check whether pool utlization greater than threshold 
        if ((poolUtil > pool.getUtilizationThreshold()) && (Double.parseDouble(spAggrMap.get("HDD").toString()) > pool.getUtilizationThreshold())) {
            return false;
        }
        // When the controller is at or below its threshold, the method falls through and returns
        // false.
        if (scUtil > this.getUtilizationThreshold()) {
            List causeList = new LinkedList();
            Iterator iter = scAggrMap.keySet().iterator();
            while (iter.hasNext()) {
                String statsType = (String) iter.next();
                double util = Double.parseDouble(scAggrMap.get(statsType).toString());
                if (util > this.getUtilizationThreshold()) {
                    causeList.add(statsType);
                }
            }

            // Worked example: with four ports and a threshold of 80, causes made up of two port
            // WWNs at 90 leave portOnly true. A cause such as a non-port stats type at 95 sets it
            // false.
            boolean portOnly = true;

            Iterator iter1 = causeList.iterator();

            while (iter1.hasNext()) {
                String causeType = (String) iter1.next();
                boolean isPort = false;
                Iterator portIter = this.getPortList().iterator();
                while (portIter.hasNext()) {
                    Port port = (Port) portIter.next();
                    // portOnly goes false when a cause name matches no port's WWN.
                    if (port.getWwn().equals(causeType)) {
                        isPort = true;
                        break;
                    }
                }
                if (!isPort) {
                    portOnly = false;
                }
            }

            if (!portOnly) { 
                return false;
            }

            // All four ports over the threshold gives false, because every port is a cause. An
            // empty cause list with at least one port gives true.
            if (causeList.size() == this.getPortList().size()) { 
                return false;
            }

            return true;
        }

        return false;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getNvsSize() {
        return nvsSize;
    }

    public void setNvsSize(long nvsSize) {
        this.nvsSize = nvsSize;
    }

    public long getUsedSpace() {
        return usedSpace;
    }

    public void setUsedSpace(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    public long getUnassignedSpace() {
        return unassignedSpace;
    }

    public void setUnassignedSpace(long unassignedSpace) {
        this.unassignedSpace = unassignedSpace;
    }

    public HashMap getNumAffectedPoolsMap() {
        return numAffectedPoolsMap;
    }

    public void setNumAffectedPoolsMap(HashMap numAffectedPoolsMap) {
        this.numAffectedPoolsMap = numAffectedPoolsMap;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getSerialNum() {
        return serialNum;
    }

    public void setSerialNum(String serialNum) {
        this.serialNum = serialNum;
    }

    public ControllerType getType() {
        return type;
    }

    public void setType(ControllerType type) {
        this.type = type;
    }

    public String getCodeLevelString() {
        return codeLevelString;
    }

    public void setCodeLevelString(String codeLevelString) {
        this.codeLevelString = codeLevelString;
    }

    public String getNameAlias() {
        return nameAlias;
    }

    public void setNameAlias(String nameAlias) {
        this.nameAlias = nameAlias;
    }

    /**
     * Linear search by entity id; returns null when no pool in spList has that id.
     */
    public StoragePool getStoragePoolByPoolID(long poolId) {
        Iterator iterator = getStoragePools().iterator();
        while (iterator.hasNext()) {
            StoragePool storagePool = (StoragePool) iterator.next();
            if (storagePool.getEntityId() == poolId){
                return storagePool;
            }
        }
        return null;
    }

}
