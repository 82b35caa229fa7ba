/*
 * Builds the external process that deletes DS8K volumes. getEPInfo checks each request, copies the
 * stored volume's LSS (as hex) and volume number into it, and caches the volume for its subsystem.
 * It also fills the shared cPostProcessDataForSubsystem map with the subsystem ID and a map from
 * volume ID to svid. getPostProcess hands that same map object to ESSNIVolDeletionPostProcess.
 */
package com.ibm.tpc.disk.control.napi.essni;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.control.napi.INAPIControlPostProcess;
import com.ibm.tpc.disk.control.napi.VolCreationOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * ESS specific operation to delete volumes.
 */
public class ESSNIVolDeletionOp
extends VolCreationOpStrategy {
	/**
	 * VOL_DELETE is the only supported operation, and DS8K the only supported subsystem type.
	 */
	private static final ControlOperation SUPPORTED_OPS[]= {ControlOperation.VOL_DELETE};
	private static final StorageSubsystemType SUPPORTED_TYPES[] = { StorageSubsystemType.DS8K };

	public ESSNIVolDeletionOp() {
		super();
	}

	/**
	 * Arrays.asList gives a fixed-size list backed by the static array, so calling add or remove
	 * on it throws UnsupportedOperationException.
	 */
	public List<ControlOperation> getSupportedOps() {
		return Arrays.asList(SUPPORTED_OPS);
	}

	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}

    @Override
    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
        // opData is not read here; the post process receives the map that getEPInfo fills.
        return new ESSNIVolDeletionPostProcess(cPostProcessDataForSubsystem);
    }

    /**
     * getEPInfo calls this for the first request only, so "ref_toplevelsystem_id" always holds the
     * first request's subsystem.
     */
    private void updatePostProcessData(DiskManagerOperation dmo){
        int subsystemAutoID = dmo.getStorageSubsystem().getSubsystemId();
        cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", Integer.valueOf(subsystemAutoID));
    }

    /**
     * pOpData must not be empty: the loop would be skipped and pOpData.get(0) would throw
     * IndexOutOfBoundsException. Any failing request aborts the whole batch before an external
     * process is built.
     */
    protected com.ibm.tpc.epm.impl.BasicExternalProcess getEPInfo (Token pToken, List<? extends DiskManagerOperation> pOpData)
        throws TPCServerException, InvalidParameterException, MissingParameterException {
        //the LSS is passed on as a hex string of at least two digits

        int ssID = -1;
        // Stored under "SPECIFIED_VOLUMES", the key ESSNIVolDeletionPostProcess reads back from
        // its thread-local cache to turn deleted IDs into database keys; a repeated volume ID
        // keeps the last svid.
        HashMap<String,Integer> deletedVolumes = new HashMap<String,Integer>();
        for (int bInd=0;bInd<pOpData.size();bInd++) {
            ESSNIVolModificationOD bOD = null;
            try {
                // A request of any other type becomes an InvalidParameterException carrying its
                // list index.
                bOD = (ESSNIVolModificationOD)pOpData.get(bInd);
            } catch (ClassCastException cce) {
                throw new InvalidParameterException(bInd, new TPCMessage("HWN020003E", new String[]{"instance type"}));
            }
            // For deletion this only asserts that a storage volume is present, which the calls
            // below rely on.
            bOD.validatePreExecution(ControlOperation.VOL_DELETE);
            StorageVolume volume = bOD.getStorageVolume();
            //need to cache this for post processing
            deletedVolumes.put(bOD.getVolumeID(), volume.getSvid());

            int tpcLSS = volume.getLss();
            // Produces lowercase hex padded to two digits. For example, LSS 5 gives "05" and 26
            // gives "1a", while 256 stays "100".
            String lss = Integer.toString(tpcLSS, 16);
            while (lss.length() < 2) {
                lss = "0" + lss;
            }

            short volNum = volume.getVolumeNumber();

            bOD.setLSS(lss);
            bOD.setVolumeNumber(new Integer((int) volNum));

            // Overwritten on every pass, so the device ID set below is the last request's
            // subsystem.
            ssID = bOD.getStorageSubsystem().getSubsystemId();

            if(bInd==0)
                updatePostProcessData(bOD);

            cacheVolumeForSubsystem(bOD.getVolumeID(), volume, ssID);
        }

        // The first request's device connection is used for the whole batch.
        NAPI mAPI = (NAPI)pOpData.get(0).getDeviceConnection();
        ESSNIControlExternalProcess mReturn = new ESSNIControlExternalProcess(pToken,
                                                                              mAPI,
                                                                              ControlOperation.VOL_DELETE);
        mReturn.addProvisioningProperties((List) pOpData, ControlOperation.VOL_DELETE);
        mReturn.setDeviceID(ssID);
        mReturn.setDeviceDisplayName(pOpData);

        //make sure the possible removed primary key gets into the epd
		mReturn.setPostProcessData(cPostProcessDataForSubsystem);

        // This entry is put into the map after the map object has already been passed to
        // setPostProcessData.
        cPostProcessDataForSubsystem.put("SPECIFIED_VOLUMES", deletedVolumes);

        return mReturn;
    }


}
