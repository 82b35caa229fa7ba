package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.repository.SQLUtil;

import java.io.File;

/**
 * Determines the space requirements for the installation check.
 */
public class InstallSpaceRequirements extends InstallProcess implements LongRunner {
  
  /**
   * Indicates whether the LongRunner was able to successfully
   * complete.
   */
  private boolean success = false;
  
  /**
   * Used to retrieve the logical size for each 
   * feature.
   */
  private MutableLong logicalSize = new MutableLong();

  /**
   * Physical size that was returned.
   */
  private long physicalSize;
 
  /**
   * Check the results from the LongRunner; starts it if it has not
   * yet succeeded.
   */
  boolean process() {
    // Once the run has succeeded, later calls return true without running the sizing again.
    if (success) {
      return true;
    }
    // Each call before success starts another background run and returns false, so the caller must
    // ask again after the run finishes.
    new LongRunningProcess(this, this); 
    return false;
  }
  
  /**
   * Run space requirements, storing the results in InstallData.
   * @see com.syrerio.itsrm.install.LongRunner#go()
   */
  public void go() {
    
    try {
      if(!InstallData.silentAGT){
	      // The same logicalSize object receives each feature's logical size, so every value has
	      // to be copied into InstallData before the next totalSpace call.
	      physicalSize =  
	        Copier.totalSpace("server", logicalSize);
	      
	      InstallData.bytesLogicalServer = logicalSize.value;
	      InstallData.bytesPhysicalServer = physicalSize;
      }
      
      if (!InstallData.silentAGT) {
        physicalSize =  
          Copier.totalSpace("gui", logicalSize);
        
        InstallData.bytesLogicalGui = logicalSize.value;
        InstallData.bytesPhysicalGui = physicalSize;
        
        physicalSize =  
          Copier.totalSpace("snmp", logicalSize);
        
        InstallData.bytesLogicalSnmp = logicalSize.value;
        InstallData.bytesPhysicalSnmp = physicalSize;
      }
      
      physicalSize =  
        Copier.totalSpace("scripts", logicalSize);
      
      InstallData.bytesLogicalScripts = logicalSize.value;
      InstallData.bytesPhysicalScripts = physicalSize;
      
      // java and cert sizes start at zero
      InstallData.bytesLogicalCert = 0;
      // The cert and Java sizes are reset on every run so a non-silent run does not keep the sizes
      // of an earlier run.
      InstallData.bytesPhysicalCert = 0;
      InstallData.bytesLogicalJava = 0;
      InstallData.bytesPhysicalJava = 0;

      if (InstallData.silent) {
          // the CA certificate is only counted when not a silent GUI install
          if (!InstallData.silentGUI) {
          	// The certificate location is given as a path, unlike the fixed feature names used
          	// elsewhere.
          	physicalSize =
              Copier.totalSpace(InstallData.caCertLocation, logicalSize);
        
              InstallData.bytesLogicalCert = logicalSize.value;
              InstallData.bytesPhysicalCert = physicalSize;
          }
      } else {
        // Service and readme sizes are set only in non-silent runs; in silent runs they keep
        // whatever values they already had.
        String serviceDir = new String (".." + File.separator + "service");
        physicalSize =
          Copier.totalSpace(serviceDir, logicalSize);
        
          InstallData.bytesLogicalService = logicalSize.value;
          InstallData.bytesPhysicalService = physicalSize;
        
          String readmeDir = new String (".." + File.separator + "readme");
          physicalSize =
              Copier.totalSpace(readmeDir, logicalSize);
        
          InstallData.bytesLogicalReadme = logicalSize.value;
          InstallData.bytesPhysicalReadme = physicalSize;
      }
      
      if (SQLUtil.isCloudscape()) {
        physicalSize =  
          Copier.totalSpace("cloudscape", logicalSize);
        
        InstallData.bytesLogicalCloudscape = logicalSize.value;
        InstallData.bytesPhysicalCloudscape = physicalSize;
      }
      if(!InstallData.silentAGT){}
      
      physicalSize =  
        Copier.totalSpace("install", logicalSize);
      
      InstallData.bytesLogicalInstall = logicalSize.value ;
      InstallData.bytesPhysicalInstall = physicalSize;
      
      if (!InstallData.silentAGT) {
        physicalSize =  
          Copier.totalSpace("sra", logicalSize);
        
        InstallData.bytesLogicalNativeAgents = logicalSize.value;
        InstallData.bytesPhysicalNativeAgents = physicalSize;
      }
    } catch (GeneralException ge) {
      // If any one feature fails, the run reports failure and the sizes already stored stay in
      // InstallData.
      success = false;
      return;
    }
      success = true;
  }
  
  /**
   * @see com.syrerio.itsrm.install.LongRunner#status()
   */
  public boolean status() {
    return success;
  }
}
