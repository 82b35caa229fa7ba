package com.ibm.tpc.smac.util;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.smac.api.SMACCPResource;
import com.ibm.tpc.smac.api.impl.ProvisioningUserTaskDetails;
import com.ibm.tpc.smac.serviceclass.api.ISMACRecipeDuCreationCandidate;

import java.util.Map;
import java.util.Set;

/**
 * The thing all recipe support classes need to be able to work. A minimal identification and the
 * CP resource relevant to provisioning.
 * 
 *
 */
public abstract class SmacModel {

  /**
   * @return The autoId of the representing database object
   */
  public abstract int getAutoId();

  /**
   * Uses the model's own autoId as a storage system ID, which assumes subclasses identify a
   * subsystem.
   */
  public SMACCPResource getSubsystem() {
    return new SMACCPResource(getAutoId(),
        SMACCPResource.CPResourceType.STORAGE_SYSTEM);
  }

  public abstract Map<Short, Set<Integer>> getRelatedResources();

  /**
   * Fills provisioning task details with the data of this model
   */
  public abstract ProvisioningUserTaskDetails fillProvisioningTaskDetailsWithData();

  /**
   * Meant to throw an exception if a name is too long or already existing; does nothing by default.
   * 
   * @param pSelectedRecipeCandidate
   *          the selected recipe candidate
   */
  public void verifyNameLengthAndDuplication(ISMACRecipeDuCreationCandidate pSelectedRecipeCandidate) throws TPCServerException {

  }
}
