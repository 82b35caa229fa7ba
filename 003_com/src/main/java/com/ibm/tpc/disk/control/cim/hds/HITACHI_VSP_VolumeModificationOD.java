/*
 * Extends the CIM volume modification parameters with a thin-provisioning flag, built from request
 * data or copied from another parameter object; the flag is changed only through its setter.
 */
package com.ibm.tpc.disk.control.cim.hds;

import com.ibm.tpc.disk.api.VolumeModificationData;
import com.ibm.tpc.disk.api.impl.param.VolumeModificationOD;
import com.ibm.tpc.disk.control.cim.CIMVolumeModificationOD;

public class HITACHI_VSP_VolumeModificationOD extends CIMVolumeModificationOD {

  /**
   * Neither constructor copies this flag from its source, so a cloned object reports false until
   * setThinProvisioned is called.
   */
  private boolean thinProvisioned = false;

  public HITACHI_VSP_VolumeModificationOD(VolumeModificationData pData) {
    super(pData);
  }

  public HITACHI_VSP_VolumeModificationOD(VolumeModificationOD pCloneData) {
    super(pCloneData);
  }

  public boolean isThinProvisioned() {
    return thinProvisioned;
  }
  
  public void setThinProvisioned(boolean thinProvisioned) {
    this.thinProvisioned = thinProvisioned;
  }
}
