/*
 * Records whether the volume, path or zone inputs have changed and chooses the profile display
 * name from those flags. Each flag is set on its own and all three are cleared together by
 * resetInputFlags.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.provisioning.ProfileCreationMethodPage;
import com.syrerio.itsrm.gui.GuiUtil;

public class PlannerWizProfileInput {
	  PlannerWizInputPanel planerInputs;
	  boolean volumeStatus=false;
	  boolean pathStatus=false;
	  boolean zoneStatus=false;
	  boolean hasChange= false;
	  String customString;

	  public  PlannerWizProfileInput(PlannerWizInputPanel plannerInput){
		  planerInputs = plannerInput;  
		  customString = GuiUtil.getString("PLAN_CUSTOM");
}
	  
    public void setPathStatus(boolean pathStatus){
    		this.pathStatus = pathStatus;
    	
   }
    
   public void setVolumeStatus(boolean volumeStatus){
    	this.volumeStatus = volumeStatus;
    }
    
   public void setZoneStatus(boolean zoneStatus){
    	this.zoneStatus = zoneStatus;
    }

  public void resetInputFlags(){
    	volumeStatus=false;
    	pathStatus = false;
    	zoneStatus=false;
    }
  
  /**
   * If any flag is set the panel shows the localized custom label, otherwise the translation of
   * Name; hasChange is recomputed on every call.
   */
  public void setNameToCustom(String Name){
		hasChange = false;
		if (volumeStatus)
			hasChange = true;
		if (pathStatus)
			hasChange = true;
		if (zoneStatus)
			hasChange = true;
		if (hasChange)
		planerInputs.SetProfileDisplayName (customString);
		else {		
			planerInputs.SetProfileDisplayName(ProfileCreationMethodPage.getTranslationIfAvailable(Name));	
	  }
}
}
