/*
 * Records where one planned volume goes (controller, pool, optional existing StorageVolume and
 * name) and derives its real and virtual sizes from the requested size. setVolumeSize reads the
 * pool's controller device type and extent size, so setStoragePool must come before it or it
 * throws NullPointerException. setDs8kThisProvisioningArgs must also come before it to affect the
 * result. toString needs both subsystem and pool to be set.
 */
package com.ibm.tpc.planner.storage.volume;

import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.planner.thinprovisioning.DS8KThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.XIVThinProvisioningArgs;

/**
 * Plan for one volume
 *
 */
public class SubsystemAllocationPlan
{
    int              volumeNumber;
    private StorageController      subsystem;
    private StoragePool          storagePool;
    private StorageVolume existingUnassigned;
    private String name;
    private double volumeSize;
    private XIVThinProvisioningArgs xivThinProvisioningArgs;
    private DS8KThinProvisioningArgs ds8kThisProvisioningArgs;
    /**
     * Derived by setVolumeSize and kept as doubles; the getters truncate them to long, so 12.9
     * reads as 12.
     */
    double volumeRealSize;
    double volumeVirtualSize;


    public long getVolumeRealSize()
    {
        return (long)volumeRealSize;
    }

    public long getVolumeVirtualSize()
    {
        return (long)volumeVirtualSize;
    }


    public SubsystemAllocationPlan(int volNum)
    {
        this.volumeNumber = volNum;
    }
    public StoragePool getStoragePool()
    {
        return storagePool;
    }
    public void setStoragePool(StoragePool mdiskGroup)
    {
        this.storagePool = mdiskGroup;
    }
    public StorageController getSubsystem() {
        return subsystem;
    }
    public void setSubsystem(StorageController svc)
    {
        this.subsystem = svc;
    }
    public int getVolumeNumber()
    {
        return volumeNumber;
    }
    public void setVolumeNumber(int vdiskNumber)
    {
        this.volumeNumber = vdiskNumber;
    }
    @Override
    public String toString ()
    {
        return "[PLAN FOR Volume=" + this.volumeNumber + "("+name+")" + ":\tSubsystem=" + this.subsystem.getName()
            + ", Pool: " + this.storagePool.getName() +"]";
    }
    public StorageVolume getExistingUnassigned() {
        return existingUnassigned;
    }
    public void setExistingUnassigned(StorageVolume existingUnassigned) {
        this.existingUnassigned = existingUnassigned;
    }
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getVolumeSize() {
		return volumeSize;
	}
	public void setVolumeSize(double size) {
		this.volumeSize = size;
		
		// getDevType returns a Short that the switch unboxes, so a null type throws
		// NullPointerException here.
		Short deviceType = storagePool.getStorageController().getStorageControllerType()
				.getDevType();
		double extentSize = getStoragePool().getExtentSize();
		
        switch(deviceType)
        {
          // Type 3: the virtual size is the request. Without DS8K args the real size rounds up to
          // whole extents: size 10 with extent 4 leaves 10 % 4 = 2, so real becomes 10 + 2 = 12.
          // With args set, real is 0.
          case 3:
              this.volumeVirtualSize = this.volumeSize;
              if (ds8kThisProvisioningArgs == null) {
            	  // round the real size up to a whole number of extents
            	  this.volumeRealSize = this.volumeSize;
            	  // A non-positive extent size skips rounding instead of taking a remainder by
            	  // zero.
            	  if (extentSize > 0) {
                      if ((this.volumeSize % extentSize) > 0) {
                          this.volumeRealSize +=
                              (extentSize - (this.volumeSize % extentSize));
                      }
            	  }
              }else{
            	  this.volumeRealSize = 0;
              }
            break;
          

          // Type 7: the real size is always 0 and the virtual size rounds up to whole extents, so
          // size 17 with extent 16 gives 17 + 15 = 32; the XIV args field is not read.
          case 7:
              this.volumeVirtualSize = this.volumeSize;
              this.volumeRealSize = 0;
              
              if (extentSize > 0) {
	              if((this.volumeSize % extentSize) > 0)
	              {
	                  this.volumeVirtualSize += (extentSize - (this.volumeSize % extentSize));
	              }
              }
              break;
          // Any other type uses the request unchanged for both sizes, with no extent rounding.
          default:
              this.volumeRealSize = this.volumeSize;
              this.volumeVirtualSize = this.volumeSize;
        }
	}
	public DS8KThinProvisioningArgs getDs8kThisProvisioningArgs() {
		return ds8kThisProvisioningArgs;
	}
	public void setDs8kThisProvisioningArgs(
			DS8KThinProvisioningArgs ds8kThisProvisioningArgs) {
		this.ds8kThisProvisioningArgs = ds8kThisProvisioningArgs;
	}
	public XIVThinProvisioningArgs getXivThinProvisioningArgs() {
		return xivThinProvisioningArgs;
	}
	public void setXivThinProvisioningArgs(XIVThinProvisioningArgs xivThinProvisioningArgs) {
		this.xivThinProvisioningArgs = xivThinProvisioningArgs;
	}
	/**
	 * Overrides the derived real size; a later setVolumeSize call recomputes and replaces it.
	 */
	public void setVolumeRealSize(double volumeRealSize) {
		this.volumeRealSize = volumeRealSize;
	}

    
}
