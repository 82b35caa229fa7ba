package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.VolumeMigrationData;
import com.ibm.tpc.optimization.data.ExecutableRecommendationData;

import java.util.Properties;

/**
 * This class stores VolumeMigration data. 
 */
public class VolumeMigrationOD extends VolumeModificationOD {

  /**
   * copy constructor
   * @param pCloneData
   */
  public VolumeMigrationOD(VolumeMigrationOD pCloneData) {
    super(pCloneData);
  }

  /**
   * constructor. 
   * @param pData
   */
  public VolumeMigrationOD(VolumeMigrationData pData) {
    super(pData);
  }
  

  /**
   * validate: verifies that <code>cDataObj</code> is a instance of 
   * {@link VolumeMigrationData} containing all information required for 
   * migrating a volume: 
   * the recommendation with its volume id, source pool id and target pool id. 
   */
  @Override
  public void validate(ControlOperation pOp) throws TPCServerException,
  InvalidParameterException, MissingParameterException {
    // validate 
    if(!(cDataObj instanceof VolumeMigrationData)){
      // Rejects data objects of the wrong type before the cast below.
      throw new InvalidParameterException(0, new TPCMessage("HWN020003E", new String[]{"cDataObj"}));
    }
    // get volume migration data 
    final VolumeMigrationData vmd = (VolumeMigrationData)cDataObj;

    switch (pOp) {
    case VOL_MIGRATION:
      final ExecutableRecommendationData recommendation = vmd.getRecommendation();
      // The recommendation is read before this check, but it is only dereferenced after the check
      // passes.
      assertMandatoryParameter(vmd.getRecommendation(), "getRecommendation()");
      assertMandatoryParameter(recommendation.getSvid(), "getSvid()");
      assertMandatoryParameter(recommendation.getSourcePoolId(), "getSourcePoolId()");
      assertMandatoryParameter(recommendation.getTargetPoolId(), "getTargetPoolId()");
      break;
    default:
      // Unlike the sibling classes, other operations fail with IllegalArgumentException, not
      // UnsupportedOperationException.
      throw new IllegalArgumentException();
    }

  }

  @Override
  public void validatePreExecution(ControlOperation pOp)
  throws TPCServerException, InvalidParameterException,
  MissingParameterException {
    
    // Pre-execution repeats the same checks as validate.
    validate(pOp);
    
  }

  @Override
  public void fillInPolicyData(ControlOperation pOp, Properties pPolicyData) {
    // nothing to do here
  }
}
