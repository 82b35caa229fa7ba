/*
 * Adapts the generic volume modification parameters to the CIM control layer, built either from
 * request data or copied from another parameter object.
 */
package com.ibm.tpc.disk.control.cim;

import com.ibm.tpc.disk.api.VolumeModificationData;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;

public class CIMVolumeModificationOD extends VolumeModificationOD {
    public CIMVolumeModificationOD(VolumeModificationData pData) {
        super(pData);
    }

    public CIMVolumeModificationOD(VolumeModificationOD pCloneData) {
        super(pCloneData);
    }
}
