/*
 * Builds the external process that resizes DS8K volumes. getEPInfo checks each request, copies the
 * stored volume's hex LSS and volume number into it, caches the volume for its subsystem, and
 * collects the volume IDs in a set. That set and the first request's subsystem ID go into the
 * shared cPostProcessDataForSubsystem map, which getPostProcess passes to
 * ESSNIVolCreationPostProcess.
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
import com.ibm.tpc.disk.control.napi.VolResizeOpStrategy;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * <code>ESSNIVolResizeOp</code> represents an operation strategy for resizing
 * ESS volumes.
 *
 */
public class ESSNIVolResizeOp
extends VolResizeOpStrategy {
	/**
	 * Only DS8K is listed here; this class does not define getSupportedOps.
	 */
	private static final StorageSubsystemType SUPPORTED_TYPES[] = { StorageSubsystemType.DS8K };

	public ESSNIVolResizeOp() {
		super();
	}

	public List<StorageSubsystemType> getSupportedTypes() {
		return Arrays.asList(SUPPORTED_TYPES);
	}

    public INAPIControlPostProcess getPostProcess(List<? extends DiskManagerOperation> opData) {
        // opData is not read; the post process receives the map that getEPInfo fills.
        return new ESSNIVolCreationPostProcess(cPostProcessDataForSubsystem);
    }

    /**
     * Called for the first request only, so "ref_toplevelsystem_id" names the first request's
     * subsystem.
     */
    private void updatePostProcessData(DiskManagerOperation dmo){
        int subsystemAutoID = dmo.getStorageSubsystem().getSubsystemId();
        cPostProcessDataForSubsystem.put("ref_toplevelsystem_id", Integer.valueOf(subsystemAutoID));
    }

    /**
     * pOpData must not be empty: an empty list reaches pOpData.get(0) and throws
     * IndexOutOfBoundsException. Any failing request stops the batch before an external process
     * exists.
     */
    protected com.ibm.tpc.epm.impl.BasicExternalProcess getEPInfo (Token pToken, List<? extends DiskManagerOperation> pOpData)
        throws TPCServerException, InvalidParameterException, MissingParameterException {
        //the LSS is passed on as a hex string of at least two digits

        int ssID = -1;
        //flag the volumes which were modified
        HashSet<String> modifiedVolumes = new HashSet<String>();
        for (int bInd=0;bInd<pOpData.size();bInd++) {
            ESSNIVolModificationOD bOD = null;
            try {
                // A request of another type is reported with its list index.
                bOD = (ESSNIVolModificationOD)pOpData.get(bInd);
            } catch (ClassCastException cce) {
                throw new InvalidParameterException(bInd, new TPCMessage("HWN020003E", new String[]{"instance type"}));
            }
            // For a resize this only asserts that a storage volume is present.
            bOD.validatePreExecution(ControlOperation.VOL_MODIFY_SIZE);
            StorageVolume volume = bOD.getStorageVolume();
            // Only the volume IDs are kept, with repeats collapsed, unlike deletion, which also
            // keeps each svid.
            modifiedVolumes.add(bOD.getVolumeID());

            int tpcLSS = volume.getLss();
            // Lowercase hex padded to two digits; for example, 3 gives "03" and 47 gives "2f".
            String lss = Integer.toString(tpcLSS, 16);
            while (lss.length() < 2) {
                lss = "0" + lss;
            }
            short volNum = volume.getVolumeNumber();

            bOD.setLSS(lss);
            // The short is widened to int; the Integer is unboxed again for setVolumeNumber.
            bOD.setVolumeNumber(new Integer((int) volNum));

            // Overwritten on every pass, so the device ID set below comes from the last request.
            ssID = bOD.getStorageSubsystem().getSubsystemId();

            if(bInd==0)
                updatePostProcessData(bOD);

            cacheVolumeForSubsystem(bOD.getVolumeID(), volume, ssID);
        }

        // The first request's device connection is used for the whole batch.
        NAPI mAPI = (NAPI)pOpData.get(0).getDeviceConnection();
        ESSNIControlExternalProcess mReturn = new ESSNIControlExternalProcess(pToken,
                                                                              mAPI,
                                                                              ControlOperation.VOL_MODIFY_SIZE);
        mReturn.addProvisioningProperties((List) pOpData, ControlOperation.VOL_MODIFY_SIZE);
        mReturn.setDeviceID(ssID);
        mReturn.setDeviceDisplayName(pOpData);

        //make sure the possible new volume mappings gets into the epd
		mReturn.setPostProcessData(cPostProcessDataForSubsystem);

        // The set is stored under "SPECIFIED_VOLUMES" after the map object has been passed to
        // setPostProcessData.
        cPostProcessDataForSubsystem.put("SPECIFIED_VOLUMES", modifiedVolumes);

        return mReturn;
    }


}
