/*
 * Processes delete-volume results: mapper output is ignored, and getPorts consumes no tokens,
 * returning the position unchanged, so no ports are read for a deleted volume.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.util.ArrayList;

public class DeleteVolumeResultProcessor extends ProvisioningResultProcessor {

  @Override
  public void processMapperResult(MapperResult mr) {
    // not required
  }
  
  @Override
  protected int getPorts(String[] tokens, int tokenPos, ArrayList<String> ports, String volumeID, BasicExternalProcess pEp){
    return tokenPos;
  }
}
