package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.IStep;
import com.ibm.tpc.Router;
import com.ibm.tpc.discovery.AssociatorCIMQuery;
import com.ibm.tpc.discovery.DiscoverStep;
import com.ibm.tpc.discovery.interfaces.Query;
import com.ibm.tpc.disk.collection.step.SimpleStep;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;

import javax.cim.CIMInstance;

/**
 * Process for DS8k volumeprobing. Extends the ProbeGenericVolumeProcess and
 * adds the collection of volumedistribution data for each volume.
 * 
 */
public class ProbeDSVolumeProcess extends ProbeGenericVolumeProcess {

  /** This state defines the collection of the IBMTSDS_VolumeDistribution association */
  protected static final String COLLECT_VOLUMEDISTRIBUTION_FROM_STORAGEVOLUME = "collectVolumeDistributionFromStorageVolume";

  /**
   * @see com.ibm.tpc.DiscoverProcess#getRegistrationData()
   */
  public static RegistrationData[] getRegistrationData() {
    // Registration is limited to DS8k devices through the helper.
    return IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData("probeVolumeProcessName", null);
  }

  /**
   * Registers all Steps
   */
  public static void registerSteps() {
    // collect the volume distribution for a volume
    Router.getRouter().addProcess(COLLECT_VOLUMEDISTRIBUTION_FROM_STORAGEVOLUME,
        new AssociatorCIMQuery("Collect VolumeDistribution from Volume",
            Query.references("CIM_StorageVolume", "IBMTSDS_VolumeDistribution", null),
            "CIM_StorageVolume", CIMInstance.class.getName(), false));

  }

  /**
   * In addition to the steps of
   * {@link ProbeGenericVolumeProcess#getStepExtentDataForVolume(DiskCIMProcessor, CapabilityData)},
   * this step collects the Volumedistribution
   * 
   * @see com.ibm.tpc.disk.collection.ProbeGenericVolumeProcess#getStepExtentDataForVolume(com.ibm.tpc.disk.collection.DiskCIMProcessor, com.ibm.tpc.infrastructure.database.objects.CapabilityData)
   */
  @Override
  protected IStep getStepExtentDataForVolume(DiskCIMProcessor mProcessor, CapabilityData mCapability) {
    // The SimpleStep groups the generic extent steps and the volume distribution step as its next
    // steps, with the generic steps added first.
    IStep mStep = new SimpleStep();
    mStep.addNextStep(super.getStepExtentDataForVolume(mProcessor, mCapability));
    mStep.addNextStep(new DiscoverStep(COLLECT_VOLUMEDISTRIBUTION_FROM_STORAGEVOLUME, null, mProcessor));
    return mStep;
  }

}
