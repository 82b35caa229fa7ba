package com.ibm.tpc.perf.vpa.client;

import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.perf.vpa.config.EssCluster;
import com.ibm.tpc.perf.vpa.config.EssDa;
import com.ibm.tpc.perf.vpa.config.EssHostConn;
import com.ibm.tpc.perf.vpa.config.EssSystem;
import com.ibm.tpc.perf.vpa.config.EssVolume;
import com.ibm.tpc.perf.vpa.config.Rank;
import com.ibm.tpc.perf.vpa.config.Volume;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;

/**
 * The configuration of the storage subsystems that the volume performance advisor plans on: the
 * subsystem, its clusters, device adapters, ranks, volumes and host connections, by subsystem id
 * (TYPE-MODEL-SERIAL). ConfigDataTpc reads it from the repository.
 */
public interface ConfigDataService
{
    /**
     * Every lookup takes the subsystem id in the TYPE-MODEL-SERIAL form.
     */
    public EssSystem getEss(String strEssId) throws DeviceCfgDataException;

    public EssCluster[] getEssClusters(String strEssId) throws DeviceCfgDataException;

    public EssDa[] getEssDas(String strEssId) throws DeviceCfgDataException;

    public Rank[] getEssRanks(String strEssId, int iRaidLevel, int one2ManyPools) throws DeviceCfgDataException;

    /**
     * The longer form adds the solid-state disk and encryption group filters.
     */
    public Rank[] getEssRanks(String strEssId, int iRaidLevel, int one2ManyPools, boolean excludeSolidStateDisks,
        String encryptionGroupId) throws DeviceCfgDataException;

    public Rank[] getGenericRanks(String strEssId, int iRaidLevel, int iOverAllocationBound, String iLockingMode)
        throws DeviceCfgDataException;

    /**
     * Returns EssVolume; the two lookups below return the plain Volume type.
     */
    public EssVolume[] getAllEssVolumes(String strEssId) throws DeviceCfgDataException;

    public Volume[] getUnassignedEssVolumes(String strEssId) throws DeviceCfgDataException;

    /**
     * Only the volumes with the given ids.
     */
    public Volume[] getEssVolumes(String strEssId, String[] astrVolIds) throws DeviceCfgDataException;

    public StorageSubsystem getSubSystem(String strEssId) throws DeviceCfgDataException;

    public EssHostConn[] getEssHostConns(String strEssId) throws DeviceCfgDataException;

    /**
     * Setters; the lookups themselves take no credentials.
     */
    public void setDevCredService(DevCredService dcsDevCred);

    public void setSpaceOnlyMode(boolean spaceOnlyMode);
}
