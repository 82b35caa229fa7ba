/*
 * Merges several provisioning profiles into one by comparing them field by field against a running
 * result, and builds the planner's default profile. mergeProfiles starts from the first profile
 * and calls compareProfile once for each further profile. Every call writes into the same defaults
 * object, so after the first call the running result and the output are one object. A field keeps
 * its value only while each compared pair agrees on it; otherwise it becomes null and its label is
 * collected. The distinct labels are then shown in an information dialog, and the merged profile
 * is returned.
 */
package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.provisioning.ProfileCreationMethodPage;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileData;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.JOptionPane;

public class ProfileMerge {

	/**
	 * Returns a fresh defaults profile in which each listed field is replaced by ppData's value
	 * whenever the two differ. The listed fields therefore end up equal to ppData's, while the
	 * name and any unlisted field keep the defaults. For example, a RAID level of 0 in ppData
	 * matches the default and is left, while 5 is copied in. Each comparison calls equals on
	 * ppData's value, so a null there throws NullPointerException.
	 */
	private ProvisioningProfileData addToPlannerDefaults(ProvisioningProfileData  ppData) {
		ProvisioningProfileData profile = applyPlannerDefaults();

		if(!ppData.getActivateMultipathSettings().equals(profile.getActivateMultipathSettings())){
			profile.setActivateMultipathSettings(ppData.getActivateMultipathSettings());
		}
		if(!ppData.getActivateSecuritySettings().equals(profile.getActivateSecuritySettings())){
			profile.setActivateSecuritySettings(ppData.getActivateSecuritySettings());
		}
		if(!ppData.getActivateVolumeSettings().equals(profile.getActivateVolumeSettings())){
			profile.setActivateVolumeSettings(ppData.getActivateVolumeSettings());
		}
		if(!ppData.getTotalCapacity().equals(profile.getTotalCapacity())){
			profile.setTotalCapacity(ppData.getTotalCapacity());
		}
		if(!ppData.getCapacityDivision().equals(profile.getCapacityDivision())){
			profile.setCapacityDivision(ppData.getCapacityDivision());
		}
		if(!ppData.getCapacityDivisionStart().equals(profile.getCapacityDivisionStart())){
			profile.setCapacityDivisionStart(ppData.getCapacityDivisionStart());
		}
		if(!ppData.getCapacityDivisionEnd().equals(profile.getCapacityDivisionEnd())){
			profile.setCapacityDivisionEnd(ppData.getCapacityDivisionEnd());
		}
		if(!ppData.getWorkloadProfileName().equals(profile.getWorkloadProfileName())){
			profile.setWorkloadProfileName(ppData.getWorkloadProfileName());
		}
		if(!ppData.getRaidLevel().equals(profile.getRaidLevel())){
			profile.setRaidLevel(ppData.getRaidLevel());
		}
		if(!ppData.getVolumeNamePrefix().equals(profile.getVolumeNamePrefix())){
			profile.setVolumeNamePrefix(ppData.getVolumeNamePrefix());
		}
		if(!ppData.getActivateUseExistingVols().equals(profile.getActivateUseExistingVols())){
			profile.setActivateUseExistingVols(ppData.getActivateUseExistingVols());
		}
		if(!ppData.getMultipathingPolicy().equals(profile.getMultipathingPolicy())){
			profile.setMultipathingPolicy(ppData.getMultipathingPolicy());
		}
		if(!ppData.getNumberOfPaths().equals(profile.getNumberOfPaths())){
			profile.setNumberOfPaths(ppData.getNumberOfPaths());
		}
		if(!ppData.getActivateUseRedundantPaths().equals(profile.getActivateUseRedundantPaths())){
			profile.setActivateUseRedundantPaths(ppData.getActivateUseRedundantPaths());
		}
		if(!ppData.getCreateZoneFor().equals(profile.getCreateZoneFor())){
			profile.setCreateZoneFor(ppData.getCreateZoneFor());
		}
		if(!ppData.getMaxNumZones().equals(profile.getMaxNumZones())){
			profile.setMaxNumZones(ppData.getMaxNumZones());
		}
		if(!ppData.getMaxNumZoneMem().equals(profile.getMaxNumZoneMem())){
			profile.setMaxNumZoneMem(ppData.getMaxNumZoneMem());
		}
		if(!ppData.getActivateMultiTypeCntrlr().equals(profile.getActivateMultiTypeCntrlr())){
			profile.setActivateMultiTypeCntrlr(ppData.getActivateMultiTypeCntrlr());
		}
		if(!ppData.getActivateUseActiveZoneset().equals(profile.getActivateUseActiveZoneset())){
			profile.setActivateUseActiveZoneset(ppData.getActivateUseActiveZoneset());
		}
		if(!ppData.getZoneNamePrefix().equals(profile.getZoneNamePrefix())){
			profile.setZoneNamePrefix(ppData.getZoneNamePrefix());
		}

		return profile;
	}

  /**
   * Builds a new profile on each call, so callers may change the result without affecting other
   * callers. The multipath, security and volume activate settings get 1, and capacity, division
   * start and division end get 1. Number of paths gets -1 and the other short settings get 0. The
   * zone name prefix is not set here and keeps whatever the constructor gives.
   */
  public static ProvisioningProfileData applyPlannerDefaults(){
    ProvisioningProfileData profile = new ProvisioningProfileData("");
    Short select = new Short("1");
    Short sel = new Short("0");
    Short nsel = new Short("-1");

    // The name is looked up through GuiUtil.getString, while the workload profile name below is
    // stored as the literal key text.
    profile.setName(GuiUtil.getString("DEFAULT"));
    profile.setActivateMultipathSettings(select);
    profile.setActivateSecuritySettings(select);
    profile.setActivateVolumeSettings(select);
    profile.setTotalCapacity(new Integer(1));
    profile.setCapacityDivision(sel);
    profile.setCapacityDivisionStart(new Integer(1));
    profile.setCapacityDivisionEnd(new Integer(1));
    profile.setWorkloadProfileName("PERF_PROF1_NAME");
    profile.setRaidLevel(sel);
    profile.setVolumeNamePrefix("");
    profile.setActivateUseExistingVols(sel);
    profile.setMultipathingPolicy(sel);
    profile.setNumberOfPaths(nsel);
    profile.setActivateUseRedundantPaths(sel);
    profile.setCreateZoneFor(sel);
    profile.setMaxNumZones(sel);
    profile.setMaxNumZoneMem(sel);
    profile.setActivateMultiTypeCntrlr(sel);
    profile.setActivateUseActiveZoneset(sel);

    return profile;

  }

  /**
   * Pairs the merged profile with a flag that starts true and is cleared by compareProfile when
   * any compared field, including the name, differed. As a non-static inner class it can only be
   * created through a ProfileMerge instance.
   */
  public class MergedProfile{
    ProvisioningProfileData ppData;
    boolean isHomogenous=true;
  }

  /**
   * Compares profile1 with profile2 field by field and writes the outcome into output, which is
   * mutated and returned inside the MergedProfile. A field is kept when profile1's value is
   * non-null and equals profile2's; the volume name prefix, workload profile name and zone name
   * prefix are compared ignoring case. Otherwise output's field is set to null and its label is
   * appended to conflictMsgs. A null in profile1 counts as a conflict even when profile2 is also
   * null, so a field nulled by an earlier call stays null and reports again. Each block reads
   * profile1 before writing output, which matters when both are one object.
   */
  private MergedProfile compareProfile(ProvisioningProfileData profile1, ProvisioningProfileData profile2, ProvisioningProfileData output, ArrayList conflictMsgs){

    MergedProfile ppData = new MergedProfile();
    ppData.ppData = output;

    boolean wasSomethingDifferent = false;

    // A name mismatch sets the custom label and profile id -99 but adds no conflict label, so it
    // shows only through isHomogenous. profile1's name must be non-null.
    if(profile1.getName().equalsIgnoreCase(profile2.getName())){
      ppData.ppData.setName(profile1.getName());
    }
    else{
      ppData.ppData.setName(GuiUtil.getString("PLAN_LABEL_CUSTOM"));
      ppData.ppData.setProfileId(-99);
      wasSomethingDifferent = true;
    }



    if(profile1.getActivateVolumeSettings()!=null && profile1.getActivateVolumeSettings().equals(profile2.getActivateVolumeSettings())){
      ppData.ppData.setActivateVolumeSettings(profile1.getActivateVolumeSettings());
    }
    else{
      ppData.ppData.setActivateVolumeSettings(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_PROVISION"));
    }

    if(profile1.getTotalCapacity()!=null && profile1.getTotalCapacity().equals(profile2.getTotalCapacity())){
      ppData.ppData.setTotalCapacity(profile1.getTotalCapacity());
    }
    else{
      ppData.ppData.setTotalCapacity(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_CAPACITY"));
    }

    if(profile1.getCapacityDivision()!=null && profile1.getCapacityDivision().equals(profile2.getCapacityDivision())){
      ppData.ppData.setCapacityDivision(profile1.getCapacityDivision());
    }
    else{
      ppData.ppData.setCapacityDivision(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_DIVIDE_CAPACITY_SIZE"));
    }

    if(profile1.getCapacityDivisionStart()!=null && profile1.getCapacityDivisionStart().equals(profile2.getCapacityDivisionStart())){
      ppData.ppData.setCapacityDivisionStart(profile1.getCapacityDivisionStart());
    }
    else{
      ppData.ppData.setCapacityDivisionStart(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_DIVIDE_CAPACITY_START_VALUE"));
    }

    if(profile1.getCapacityDivisionEnd()!=null && profile1.getCapacityDivisionEnd().equals(profile2.getCapacityDivisionEnd())){
      ppData.ppData.setCapacityDivisionEnd(profile1.getCapacityDivisionEnd());
    }
    else{
      ppData.ppData.setCapacityDivisionEnd(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_DIVIDE_CAPACITY_END_VALUE"));
    }

    if(profile1.getActivateUseExistingVols()!=null && profile1.getActivateUseExistingVols().equals(profile2.getActivateUseExistingVols())){
      ppData.ppData.setActivateUseExistingVols(profile1.getActivateUseExistingVols());
    }
    else{
      ppData.ppData.setActivateUseExistingVols(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_USE_EXISTING_VOLUMES"));
    }

    if(profile1.getRaidLevel()!=null && profile1.getRaidLevel().equals(profile2.getRaidLevel())){
      ppData.ppData.setRaidLevel(profile1.getRaidLevel());
    }
    else{
      ppData.ppData.setRaidLevel(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_RAID_LEVEL"));
    }

    if(profile1.getVolumeNamePrefix()!=null && profile1.getVolumeNamePrefix().equalsIgnoreCase(profile2.getVolumeNamePrefix())){
      ppData.ppData.setVolumeNamePrefix(profile1.getVolumeNamePrefix());
    }
    else{
      ppData.ppData.setVolumeNamePrefix(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_VOLUME_NAME_PREFIX"));
    }
    
    if(profile1.getWorkloadProfileName()!=null && profile1.getWorkloadProfileName().equalsIgnoreCase(profile2.getWorkloadProfileName())){
      ppData.ppData.setWorkloadProfileName(profile1.getWorkloadProfileName());
    }
    else{
      ppData.ppData.setWorkloadProfileName(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_WORKLOAD_PROFILE"));
    }

    if(profile1.getActivateSecuritySettings()!=null && profile1.getActivateSecuritySettings().equals(profile2.getActivateSecuritySettings())){
      ppData.ppData.setActivateSecuritySettings(profile1.getActivateSecuritySettings());
    }
    else{
      ppData.ppData.setActivateSecuritySettings(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_ZONES"));
    }

    if(profile1.getActivateMultiTypeCntrlr()!=null && profile1.getActivateMultiTypeCntrlr().equals(profile2.getActivateMultiTypeCntrlr())){
      ppData.ppData.setActivateMultiTypeCntrlr(profile1.getActivateMultiTypeCntrlr());
    }
    else{
      ppData.ppData.setActivateMultiTypeCntrlr(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_NO_DIFFERENT_CONTROLLER_TYPES"));
    }

    if(profile1.getActivateUseActiveZoneset()!=null && profile1.getActivateUseActiveZoneset().equals(profile2.getActivateUseActiveZoneset())){
      ppData.ppData.setActivateUseActiveZoneset(profile1.getActivateUseActiveZoneset());
    }
    else{
      ppData.ppData.setActivateUseActiveZoneset(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_USE_ACTIVE_ZONESET"));
    }
    if(profile1.getCreateZoneFor()!=null && profile1.getCreateZoneFor().equals(profile2.getCreateZoneFor())){
      ppData.ppData.setCreateZoneFor(profile1.getCreateZoneFor());
    }
    else{
      ppData.ppData.setCreateZoneFor(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_AUTO_CREATE_ZONE"));
    }
    if(profile1.getMaxNumZoneMem()!=null && profile1.getMaxNumZoneMem().equals(profile2.getMaxNumZoneMem())){
      ppData.ppData.setMaxNumZoneMem(profile1.getMaxNumZoneMem());
    }
    else{
      ppData.ppData.setMaxNumZoneMem(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_MAX_ZONEMEMBER"));
    }
    if(profile1.getMaxNumZones()!=null && profile1.getMaxNumZones().equals(profile2.getMaxNumZones())){
      ppData.ppData.setMaxNumZones(profile1.getMaxNumZones());
    }
    else{
      ppData.ppData.setMaxNumZones(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_MAX_ZONES"));
    }
    if(profile1.getZoneNamePrefix()!=null && profile1.getZoneNamePrefix().equalsIgnoreCase(profile2.getZoneNamePrefix())){
      ppData.ppData.setZoneNamePrefix(profile1.getZoneNamePrefix());
    }
    else{
      ppData.ppData.setZoneNamePrefix(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_USE_ZONE_ALIAS_PREFIX"));
    }
    if(profile1.getActivateMultipathSettings()!= null && profile1.getActivateMultipathSettings().equals(profile2.getActivateMultipathSettings())){
      ppData.ppData.setActivateMultipathSettings(profile1.getActivateMultipathSettings());
    }
    else{
      ppData.ppData.setActivateMultipathSettings(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_USE_MULTIPATH"));
    }
    if(profile1.getActivateUseRedundantPaths()!=null && profile1.getActivateUseRedundantPaths().equals(profile2.getActivateUseRedundantPaths())){
      ppData.ppData.setActivateUseRedundantPaths(profile1.getActivateUseRedundantPaths());
    }
    else{
      ppData.ppData.setActivateUseRedundantPaths(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_FULLY_REDUNDANT"));
    }
    if(profile1.getMultipathingPolicy()!=null && profile1.getMultipathingPolicy().equals(profile2.getMultipathingPolicy())){
      ppData.ppData.setMultipathingPolicy(profile1.getMultipathingPolicy());
    }
    else{
      ppData.ppData.setMultipathingPolicy(null);
      wasSomethingDifferent = true;
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_MULTIPATH_OPTION"));
    }
    if(profile1.getNumberOfPaths()!=null && profile1.getNumberOfPaths().equals(profile2.getNumberOfPaths())){
      ppData.ppData.setNumberOfPaths(profile1.getNumberOfPaths());
    }
    else{
      wasSomethingDifferent = true;
      ppData.ppData.setNumberOfPaths(null);
      conflictMsgs.add(GuiUtil.getString("PLAN_LABEL_NUM_OF_PATHS"));
    }
    // The flag reflects this call only, and mergeProfiles reads it from the last call.
    if(wasSomethingDifferent)
      ppData.isHomogenous = false;
    return ppData;


    
  }

  /**
   * Expects at least one element, each a ProvisioningProfileData; an empty array throws
   * ArrayIndexOutOfBoundsException at the first read. Returns the merged profile, whose
   * conflicting fields are null.
   */
  public ProvisioningProfileData mergeProfiles(Object[] uniqueProvisioningProfileList){

    ProvisioningProfileData ppData =  (ProvisioningProfileData)uniqueProvisioningProfileList[0];
    ProvisioningProfileData temppData = null;
    MergedProfile ppProfile = null;

    ArrayList conflictMsgs = new ArrayList();

    // One defaults object serves as output for every compareProfile call, and the assignment after
    // each call makes it the left side of the next comparison. With RAID levels 5, 5, 10, the
    // first call keeps 5; the second compares 5 with 10, sets the field to null and adds one
    // label. With 5, 10, 10, the first call nulls the field and the second reports it again
    // because of that null.
    ProvisioningProfileData plannerDefaultProfile = applyPlannerDefaults();
    for(int k =1; k < uniqueProvisioningProfileList.length; k++){
      temppData = (ProvisioningProfileData)uniqueProvisioningProfileList[k];

      ppProfile =  compareProfile(ppData, temppData, plannerDefaultProfile, conflictMsgs);
      ppData = ppProfile.ppData; //For next iteration
    }

    // With one element the loop never runs, so ppProfile is still null; returning here keeps the
    // later isHomogenous check from dereferencing it. The returned object is the caller's own
    // element, with its name replaced by a translation where one is available.
    if(uniqueProvisioningProfileList.length==1){ //if there's only a single item in the uniqueList (i.e. this happens when you select a single profile)
      ppData.setName(ProfileCreationMethodPage.getTranslationIfAvailable(((ProvisioningProfileData)uniqueProvisioningProfileList[0]).getName()));
      ppData.setDescription(((ProvisioningProfileData)uniqueProvisioningProfileList[0]).getDescription());
      return(ppData);
    }

    //Here we check if we have any conflicts. If we do, we list the distinct conflicting attributes in a message dialog
    ArrayList uniqueConflictMsgs = new ArrayList(new HashSet(conflictMsgs));
    // The HashSet drops the repeated labels that later iterations add for already-nulled fields,
    // but it does not keep their order, so labels may appear in any order in the dialog.
    conflictMsgs = uniqueConflictMsgs;
    // A name-only difference adds no labels but clears isHomogenous, so the dialog then shows just
    // the heading text.
    if(conflictMsgs.size()>0 || !ppProfile.isHomogenous){
	    StringBuffer sb = new StringBuffer(GuiUtil.getString("PLAN_MSG_CONFLICTING_PROFILE_ATTRIBUTES"));
	    for(int i = 0; i<conflictMsgs.size(); i++){
	      //Every ':' character in the label is replaced by a blank
	      sb.append("\n          " + ((String)conflictMsgs.get(i)).replace(':',' ') );
	    }
	    // showMessageDialog blocks until the user dismisses it, so the merged profile is returned
	    // only afterwards.
	    JOptionPane.showMessageDialog(GuiMain.pGuiMain, sb.toString(), GuiUtil.getString("PLAN_TITLE_CONFLICTING_PROFILE_ATTRIBUTES"), JOptionPane.INFORMATION_MESSAGE);
    }

    return ppData;
  }
}
