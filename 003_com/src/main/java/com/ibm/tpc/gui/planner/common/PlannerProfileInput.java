package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.provisioning.ProfileCreationMethodPage;
import com.syrerio.itsrm.gui.GuiUtil;

/**
 *   Class used to associate the business logic to validate the input to
 *   place a provisioning profile name to a specific input.  The goal is
 *   to replace the profile name with CUSTOM whenever the input has been
 *   changed by the user.
 */
public class PlannerProfileInput {
    PlannerInputPanel planerInputs;

    boolean volumeStatus = false;
    boolean pathStatus = false;
    boolean zoneStatus = false;
    boolean hasChange = false;
    String customString;


    /**
     * The panel passed in must have been built for resource type 165, or setting the profile name
     * fails.
     */
    public PlannerProfileInput(PlannerInputPanel plannerInput) {
        planerInputs = plannerInput;
        customString = GuiUtil.getString("PLAN_CUSTOM");
    }

    
    public void setPathStatus(boolean pathStatus) {
        this.pathStatus = pathStatus;
    }


    public void setVolumeStatus(boolean volumeStatus) {
        this.volumeStatus = volumeStatus;
    }

    public void setZoneStatus(boolean zoneStatus) {
        this.zoneStatus = zoneStatus;
    }

    public void resetInputFlags(){
         volumeStatus = false;
         pathStatus = false;
         zoneStatus = false;
     }
    /**
     * Any flag set means the user changed input, so the label shows the custom string and Name is
     * ignored; with no flag set the translated Name is shown. Flags stay as they are until
     * resetInputFlags.
     */
    public void setNameToCustom(String Name){
        hasChange = false;
        if( volumeStatus ){ hasChange = true; }
        if( pathStatus ){ hasChange = true; }
        if( zoneStatus ){ hasChange = true; }
        if( hasChange ){
            planerInputs.SetProfileDisplayName(customString);
        }else{
            planerInputs.SetProfileDisplayName(ProfileCreationMethodPage.getTranslationIfAvailable(Name));
        }
    }

}
