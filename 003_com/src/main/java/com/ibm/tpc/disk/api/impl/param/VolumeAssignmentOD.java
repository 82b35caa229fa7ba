package com.ibm.tpc.disk.api.impl.param;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.disk.DiskManagerConstants.ControlOperation;
import com.ibm.tpc.disk.api.VolumeAssignmentData;
import com.ibm.tpc.disk.api.VolumeAssignmentData.AccessRight;
import com.ibm.tpc.disk.api.VolumeAssignmentData.InitiatorPort;
import com.ibm.tpc.disk.api.VolumeAssignmentData.UnassignMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * Operation data for assigning or unassigning a volume to initiator ports; all values live in the
 * wrapped VolumeAssignmentData.
 */
public class VolumeAssignmentOD extends VolumeOperationOD {

  
  
  /**
   * constructor. 
   * @param pData
   */
  public VolumeAssignmentOD(VolumeAssignmentData pData) {
    super(pData);
  }

  /**
   * copy constructor
   * @param pCloneData
   */
  public VolumeAssignmentOD(VolumeAssignmentOD pCloneData) {
    super(pCloneData);
  }
  
  /**
   * validate Pre Execution
   * runs the same checks as {@link #validate(ControlOperation)}.
   */
  @Override
  public void validatePreExecution(ControlOperation pOp)
  throws TPCServerException, InvalidParameterException,
  MissingParameterException {
    
    // Pre-execution runs the full validate, so duplicate ports are filtered again at that point.
    validate(pOp);
  }

  @Override
  public void fillInPolicyData(ControlOperation pOp, Properties pPolicyData) {
    // nothing to do here
  }

  /**
   * validate: verifies that volume id and initiator ports required for 
   * assigning or unassigning a volume are set and removes duplicate 
   * initiator ports. 
   */
  @Override
  public void validate(ControlOperation pOp) throws TPCServerException,
  InvalidParameterException, MissingParameterException 
  	{
    
    switch(pOp){
    	case VOL_ASSIGN:
    	case VOL_UNASSIGN:
    	  // verify parameters
    	  assertMandatoryParameter(this.getVolumeID(), "VolumeID");	
    	  // Both checks run before filtering, so the port list must be present before it is
    	  // deduplicated.
    	  assertMandatoryParameter(this.getInitiatorPorts(), "InitiatorPorts");
    	  // filter out duplicate initiator ports
    	  removeDuplicateInitiatorPorts();
    	  // Ports are deduplicated first; hosts are handled after.
    	  removeDuplicateHosts();
    	  break;
    	default:
    		throw new UnsupportedOperationException("Operation not supported: "+pOp);
    }
  }

  /** When storages assign volumes to multiple host ports, each host port correspond
   * to a host identity (e.g. a DS8000 host defined in Host Connections panel). 
   * These host identities represent the same host, thus resulting in duplicated 
   * volume assignment. Currently nothing is filtered here.
   */
  protected void removeDuplicateHosts(){
  }
  
  /**
   * check and remove duplicated initiator ports. 
   * Filter policy: keep the one with named Host; if both or neither are named Host, then 
   * keep the first one. 
   */
  protected void removeDuplicateInitiatorPorts(){
    
    // Keys on the port WWPN; the map holds the port currently chosen to keep for each WWPN.
    HashMap<String, InitiatorPort> wwpnMap = new HashMap<String, VolumeAssignmentData.InitiatorPort>();
    // Removals are collected and applied after the loop so the list is not changed while it is
    // iterated.
    List<InitiatorPort> duplicateInitiators = new ArrayList<InitiatorPort>();
	  for(InitiatorPort initiatorPort: this.getInitiatorPorts()){
	    // A named port seen later replaces an unnamed one kept earlier, e.g. unnamed A then named
	    // B on the same WWPN keeps B.
	    String wwpn = initiatorPort.getPort();
	    // if wwpn is already in the map
	    if (wwpnMap.containsKey(wwpn)){
	      // does initiator port has named host?
	      if (initiatorPort.getName() != null && initiatorPort.getName().trim().length() > 0){
	        // Is there another named host with same port in place
	        final InitiatorPort initiatorPort2 = wwpnMap.get(wwpn);
	        // if there is a named host with same port in place
          if (initiatorPort2.getName() != null && initiatorPort2.getName().trim().length() != 0){
            //the first has a name as well, just filter out the second one
            duplicateInitiators.add(initiatorPort);
          }else{
            //first one is not a named host: Just filter out the first one
            duplicateInitiators.add(initiatorPort2);
            // configure the second one as valid host
            wwpnMap.put(wwpn, initiatorPort);
          }
	      }else{
	        // second has no name -> filter out second one 
	        duplicateInitiators.add(initiatorPort);
	      }	        
	    }else{
	      // wwpn not yet in the map -> add it
	      wwpnMap.put(wwpn, initiatorPort);
	    }
	    // foreach loop end
	  }
    // filter out all removals in one step
    if (!duplicateInitiators.isEmpty()){
      // This changes the list held by the data object in place, not a copy.
      this.getInitiatorPorts().removeAll(duplicateInitiators);
    }
  }
  
  

  
  
  // --------------------------
  // -- getters and setters ---
  // --------------------------

  public String getVolumeID(){
    return ((VolumeAssignmentData)cDataObj).getVolumeID();
  }
  
  public void setVolumeID(String pVolumeID){
    ((VolumeAssignmentData)cDataObj).setVolumeID(pVolumeID);
  }
  
  
  public List<InitiatorPort> getInitiatorPorts(){
    return ((VolumeAssignmentData)cDataObj).getInitiatorPorts();
  }

  public void setInitiatorPorts(List<InitiatorPort> pInitiatorPorts){
    ((VolumeAssignmentData)cDataObj).setInitiatorPorts(pInitiatorPorts);
  }
  
  public List<String> getTargetPorts(){
    return ((VolumeAssignmentData)cDataObj).getTargetPorts();
  }
  
  public void setTargetPorts(List<String> pTargetPorts){
    ((VolumeAssignmentData)cDataObj).setTargetPorts(pTargetPorts);
  }
  
  public String getLUNID(){
    return ((VolumeAssignmentData)cDataObj).getLUNID();
  }
  
  public void setLUNID(String pLunid){
    ((VolumeAssignmentData)cDataObj).setLUNID(pLunid);
  }
  
  public String getHostType(){
    return ((VolumeAssignmentData)cDataObj).getHostType();
  }
  
  public void setHostType(final String pHostType){
    ((VolumeAssignmentData)cDataObj).setHostType(pHostType);
  }
  
  public String getHostTypeDescription(){
    return ((VolumeAssignmentData)cDataObj).getHostTypeDescription();
  }
  
  public void setHostTypeDescription(String pHostTypeDescription){
    ((VolumeAssignmentData)cDataObj).setHostTypeDescription(pHostTypeDescription);
  }
  
  public AccessRight getRights(){
    return ((VolumeAssignmentData)cDataObj).getRights();
  }
  
  public void setRights(AccessRight pRights){
    ((VolumeAssignmentData)cDataObj).setRights(pRights);
  }
  
  public boolean getForce(){
    return ((VolumeAssignmentData)cDataObj).getForce();
  }
  
  public void setForce(boolean pForce){
    ((VolumeAssignmentData)cDataObj).setForce(pForce);
  }
  
  public UnassignMode getUnassignMode(){
    return ((VolumeAssignmentData)cDataObj).getUnassignMode();
  }
  
  public void setUnassignMode(UnassignMode pUnassignMode){
    ((VolumeAssignmentData)cDataObj).setUnassignMode(pUnassignMode);
  }
  
  // --------------------------
  // -- toString
  // --------------------------
  @Override
  public String toString(){
    
    StringBuilder mSB = new  StringBuilder();
    // Fields end with a comma and are appended after the superclass text.
    mSB.append("volume").append(":").append(this.getVolumeID()).append(",");
    mSB.append("initiator_ports").append(":").append(this.getInitiatorPorts()).append(",");
    mSB.append("target_ports").append(":").append(this.getTargetPorts()).append(",");
    mSB.append("host_type").append(":").append(this.getHostType()).append(",");
    mSB.append("host_description").append(":").append(this.getHostTypeDescription()).append(",");
    mSB.append("lun_id").append(":").append(this.getLUNID()).append(",");
    mSB.append("rights").append(":").append(this.getRights()).append(",");
    mSB.append("force").append(":").append(this.getForce()).append(",");
    mSB.append("unassign_mode").append(":").append(this.getUnassignMode()).append(",");
    
    return super.toString() + mSB.toString();
  }
}
