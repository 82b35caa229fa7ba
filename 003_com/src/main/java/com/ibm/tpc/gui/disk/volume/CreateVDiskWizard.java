/*
 * Drives a four-step wizard that gathers VDisk settings, host ports and zone actions into one
 * shared map, then on Finish submits zone and VDisk-creation requests from a background thread.
 * Steps store values in vdiskData under localized label keys, and the next and previous handlers
 * skip pages according to the host-ports step. VDiskThread reads the map, converts sizes, builds
 * ID and WWPN arrays, and runs each create or update zone action. It then makes one of four
 * creation calls, chosen by whether host ports were picked and whether a real size was given. Zone
 * responses start JobResultThread, which fetches the job status and then releases the fabric or
 * rolls it back; the threads share the wizard's port, WWPN and controller fields.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.model.DiskDataController;
import com.ibm.tpc.gui.disk.common.model.GUIIOGroup;
import com.ibm.tpc.gui.disk.common.model.GUIMDisk;
import com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.klg.jclass.swing.JCWizardEvent;
import com.syrerio.itsrm.gui.GuiDeviceJob;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.TJCWizard;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.request.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Wizard for creating VDisks, assigning them to an existing host, and creating zones.
 * 
 */
public class CreateVDiskWizard
    extends TJCWizard
{
    
   /**
    * Keeps the subsystem and its IDs, registers the wizard as its own listener, then builds the
    * steps; the name, size, unit and number strings are only passed on to the characteristics
    * step.
    */
   public CreateVDiskWizard(GUIStorageSubsystem ss, String name, String size, String unit, String number)
   {
	   subSystem = ss;
       // SVC_ID goes to every step except the host-ports step, which gets the whole subsystem
       // instead.
       SVC_ID = subSystem.getId();
       // deviceID is used only in the title of the cancel confirmation.
       deviceID = subSystem.getDeviceId();

       // Registering itself is what makes this class's nextBegin, previousBegin, finished and
       // canceled handlers run on button presses.
       addWizardListener(this);           

       // The map has to exist before anything is stored through addVDiskData, since a put on a
       // null map throws; VDiskThread later reads every setting from it.
       vdiskData = new HashMap();
       
       // Create the steps of the wizard
       charStep = new CreateVDiskSetCharacteristicsStep(WIZARD_FLAGS, SVC_ID, ss.getCapabilityData(), name, size, unit, number, subSystem.getRevision());
       // The add order fixes the page order: characteristics, host ports, zone actions, review.
       add(charStep);

       hostStep = new CreateVDiskSelectHostPortsStep(WIZARD_FLAGS, subSystem);
       add(hostStep);
            
       zoneStep = new CreateVDiskZoneActionStep(WIZARD_FLAGS, SVC_ID);
       add(zoneStep);

       reviewStep = new CreateVDiskReviewStep(WIZARD_FLAGS, SVC_ID);
       add(reviewStep);
       
       // HashMap for getting the unit from the units combo box
       unitsMap.put(GuiUtil.getString("DISK_BYTES"), "0");
       // Each units label maps to its index as a string, from bytes at 0 up to PB at 5;
       // createVDisks parses that index and converts from it to index 0, bytes.
       unitsMap.put(GuiUtil.getString("DISK_KB"), "1");  
       unitsMap.put(GuiUtil.getString("DISK_MB"), "2");
       unitsMap.put(GuiUtil.getString("DISK_GB"), "3");
       unitsMap.put(GuiUtil.getString("DISK_TB"), "4");
       unitsMap.put(GuiUtil.getString("DISK_PB"), "5");
   }  
   
   /**
     * Gets the current step of the wizard
     * @return TJCWizardPage with the current step
     */
   public TJCWizardPage getCurrentStep()
   {
       return (TJCWizardPage)this.getCurrentPage();
   }   
   
   /**
    * Adds data to the wizard (for use across all of the steps)
    * @param key for the value
    * @param data to be added
    */
   public void addVDiskData(String key, Object data)
   {
       // Keys are the localized label strings that createVDisks looks up, plus the host-port and
       // zone constants of the step classes; a repeated key replaces the earlier value.
       vdiskData.put(key, data);
   }
   
   /**
    * Gets the HashMap which holds all of the wizard's data.
    * @return HashMap containing the vdisk data
    */
   public HashMap getData()
   {
       // Returns the map itself, so a caller's changes are seen by the wizard and by VDiskThread.
       return vdiskData;  
   }
   
   /**
    * Gets the HostPorts wizard step
    * @return CreateVDiskSelectHostPortsStep
    */
   public CreateVDiskSelectHostPortsStep getHostPortsStep()
   {
       return hostStep;
   }
   
   /**
    * Overridden method for when the "Next" button is pressed
    */
   public void nextBegin(JCWizardEvent jcwe)
   {       
       // The current page's own nextBegin decides whether leaving it is allowed; the checks below
       // only change which page comes next.
       jcwe.setAllowChange( ((TJCWizardPage)jcwe.getCurrentPage()).nextBegin() );          
       
       TJCWizardPage page = (TJCWizardPage)jcwe.getCurrentPage();
       
       if(page == hostStep)
       {
           // From the host-ports step, skipSubsystemStep jumps to the zone step and
           // skipToReviewStep straight to review; the review test runs second, so when both hold,
           // review is the last target set.
           if(hostStep.skipSubsystemStep())
           {
               jcwe.setNewPage(zoneStep);          
           }
           if(hostStep.skipToReviewStep())
           {
               jcwe.setNewPage(reviewStep);          
           }
       }       
   }
   
   /**
    * Overridden method for when the "Previous" button is pressed
    */
   public void previousBegin(JCWizardEvent e)
   {
       e.setAllowChange( ((TJCWizardPage)e.getCurrentPage()).previousBegin() ); 
       
       TJCWizardPage page = (TJCWizardPage)e.getCurrentPage();
       
       // Going back from review mirrors nextBegin: to the zone step when the subsystem page is
       // skipped, or to the host-ports step when review was reached directly.
       if (page == reviewStep)
       {
           if(hostStep.skipSubsystemStep())
           {
               e.setNewPage(zoneStep);          
           }
           if(hostStep.skipToReviewStep())
           {
               e.setNewPage(hostStep);          
           }
       }         
   }

   /**
    * Overridden method for when the "Finish" button is pressed
    */
   public void finished(JCWizardEvent jcwe)
   {  
       // The parent's finish handling runs first; VDisk creation starts only when Finish is
       // pressed on the review step.
       super.finished(jcwe);

       TJCWizardPage page = (TJCWizardPage)jcwe.getCurrentPage();
       if (page.equals(reviewStep))
       {                          
           (new VDiskThread(this)).start();
           
           // The job-submitted message gets the create-button label and a null second argument;
           // VDiskThread is already running, so the dialog closes without waiting for any request.
           Object[] args = new Object[2];
           args[0] = GuiUtil.getString("DISK_CREATEVDISK_BUTTON");
           args[1] = null;
               
           JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args,
                                                                 113);
           
           closeWizard();
       }
   }

   /**
    * Overridden method for when the "Cancel" button is pressed
    */
   public void canceled(JCWizardEvent e)
   {
       // JOptionPane returns 0 for Yes, 1 for No and -1 when the dialog is closed.
       int action = JOptionPane.showConfirmDialog(this,
       			                                  GuiUtil.getString("DISK_VDISK_WIZARD_CANCELED"),
       			                                  GuiUtil.getString("DISK_VDISK_WIZARD_TITLE", deviceID),
       			                                  JOptionPane.YES_NO_OPTION);
       // Only a Yes answer cancels and closes; No and any other result keep the wizard open.
       switch(action)
       {
           case 0:     
               super.canceled(e);
               closeWizard();
               break;
             
           case 1: 
             
           default:
             
               break;   
       } 
   }
   
   /**
    * Closes the dialog housing this wizard
    */
   private void closeWizard()
   {
       // The dialog is found four parent levels up; in a different container tree the cast throws
       // ClassCastException.
       wizardDialog = (JDialog)this.getParent().getParent().getParent().getParent();
       wizardDialog.dispose();
       
   }
   
   /**
    * Thread for creating vdisks
    * It is possible to create multiple VDisks.  This thread creates all of the vdisks, and then assigns them to the host
    */
   class VDiskThread extends Thread
   {      
      /**
       * Used only to find the owning dialog; all other data comes from the enclosing wizard's
       * fields.
       */
      private CreateVDiskWizard wizard;
       
      public VDiskThread(CreateVDiskWizard cvWizard)
      {
          wizard = cvWizard;
      }
      
      /**
       * Runs on its own thread, started from finished just before the dialog is disposed.
       */
      public void run()
      {    	  
    	  createVDisks();
      }
      
      /**
       * Reads each setting from vdiskData, builds the argument arrays, submits the zone actions,
       * then one VDisk request. Values keep their defaults where the map has no entry: grain size
       * 32, warning size -1, autoexpand false, I/O group -1.
       */
      private void createVDisks()
      {
          int vdiskQuantity = -1;
          long size = -1;
          String units = new String();
          int vdiskType = -1;
          Vector vdiskList = new Vector();
          boolean format = false;
          int iogroupID = -1;
          String mdiskGroupID = new String();
          boolean roundrobin = false;
          long realSize = -1;
          short grainSize = 32;
          short warningSize = -1;
          boolean autoexpand = false;
          
          wizardDialog = (JDialog)wizard.getParent().getParent().getParent().getParent();
          
          // Sets the shared controller field that JobResultThread also uses, so those threads can
          // only rely on it once this line has run.
          diskController = DiskDataController.getInstance();
          
          // Quantity, size, units, type, format and round robin are read with toString and must be
          // present, or a NullPointerException ends the thread.
          vdiskQuantity = Integer.valueOf( vdiskData.get(GuiUtil.getString("DISK_VDISK_QUANTITY_LABEL")).toString() ).intValue();
          
          /* 
           * Convert the size to bytes, using the unit selected
           * in the units combo box
           */
          size = ( Long.valueOf( vdiskData.get(GuiUtil.getString("DISK_VDISK_SIZE_LABEL")).toString() ).longValue() );
          units = vdiskData.get(GuiUtil.getString("DISK_UNITS_LABEL")).toString();      
          units = (String) unitsMap.get(units);  // takes the actual units and returns the corresponding number  
          // Example: size 10 with the GB label gives units "3", so the value is converted from
          // unit 3 to unit 0, bytes.
          size = GUIEntityUtil.convertStorageCapacity(size, Integer.valueOf(units).intValue(), 0);
          
          String sRealSize = (String) vdiskData.get(GuiUtil.getString("DISK_VDISK_REAL_SIZE"));
          // A real-size entry marks the VDisk as space-efficient; without it realSize stays -1 and
          // the grain, warning and autoexpand defaults are kept.
          boolean isSpaceEfficient = sRealSize!=null;
          if(isSpaceEfficient){
	          realSize = ( Long.valueOf( sRealSize ).longValue() );
	          // The real-size unit is stored under a plain, unlocalized key, then mapped through
	          // unitsMap like the main size.
	          units = vdiskData.get("VDISK_REAL_SIZE_UNITS_ID").toString();
	          units = (String) unitsMap.get(units);        
	          realSize = GUIEntityUtil.convertStorageCapacity(realSize, Integer.valueOf(units).intValue(), 0);
	          
	          // These casts need Short and Boolean values; a missing grain or warning entry throws
	          // a NullPointerException when unboxed into the short fields.
	          grainSize = (Short) vdiskData.get(GuiUtil.getString("DISK_VDISK_GRAIN_SIZE"));
	          warningSize = (Short) vdiskData.get(GuiUtil.getString("DISK_VDISK_WARNING_SIZE"));
	          autoexpand = ((Boolean) vdiskData.get(GuiUtil.getString("DISK_VDISK_AUTOEXPAND"))).booleanValue();
          }
          
          String typeString = vdiskData.get(GuiUtil.getString("DISK_TYPE_LABEL")).toString();
          // Only an exact match with the sequential label gives type 1; any other string counts as
          // striped, 0.
          if(typeString.equals(vdiskTypes[1]))  // check if the Type of the vdisk is Sequential
          {
              vdiskType = 1;
          }
          else  // The Type is Striped
          {
              vdiskType = 0;
          }
          
          vdiskList = (Vector)vdiskData.get(GuiUtil.getString("DISK_VDISK_CREATE_VDISK_LABEL"));      
          String[] vdiskNames;
          // With no name list, null names are passed on to the controller.
          if(vdiskList != null)
          {
              vdiskNames = (String[])(vdiskList.toArray(new String[0]));   
          }
          else
          {
              vdiskNames = null;
          }
         
          // Boolean.valueOf is true only for the text true in any case; anything else means no
          // format.
          format = Boolean.valueOf( vdiskData.get(GuiUtil.getString("DISK_VDISK_FORMAT_LABEL")).toString() ).booleanValue();
          
          GUIIOGroup tempio = (GUIIOGroup)vdiskData.get(GuiUtil.getString("DISK_VDISK_IOGROUP_LABEL"));
          if (tempio != null)
          {
              // The I/O group ID is parsed as an integer; with no group selected it stays -1.
              iogroupID = ( Integer.valueOf(tempio.getId()) ).intValue();
          }
          
          // Get the mDisks and the round robin option from the vdisk data
          Vector mdisks = (Vector) vdiskData.get(GuiUtil.getString("DISK_VDISK_MDISKS_LABEL"));
          Vector mdiskids = new Vector();
          
          roundrobin = Boolean.valueOf( vdiskData.get(GuiUtil.getString("DISK_VDISK_ROUNDROBIN_LABEL")).toString() ).booleanValue();
          
          // Sequential VDisks without round robin all use the first selected MDisk, so its ID
          // repeats once per VDisk: quantity 3 with MDisks m5 and m7 gives m5, m5, m5. Any other
          // case passes every selected MDisk ID in order, whatever the quantity. Both branches
          // need a non-null MDisk list, and the first needs at least one entry.
          if ( vdiskType == 1 && roundrobin == false)
          {
              if (roundrobin == false)
              {
                  String mdiskid = ((GUIMDisk)mdisks.get(0)).getId();
                  for(int i=0; i< vdiskQuantity; i++)   // for sequential vdisk we have to use the same mdisk for each vdisk if the round robin option is not set.
                  {
                      mdiskids.add(mdiskid);
                  }
              }
          }
          else
          {
              for(int i=0; i < mdisks.size(); i++)
              {
                  mdiskids.add(((GUIMDisk)mdisks.get(i)).getId());
              }
          }
          
          String[] mdiskIDs = (String[])(mdiskids.toArray(new String[0]));  
        
          // A missing MDisk group is passed on as null, not as the empty string set above.
          GUIMDiskGroup tempmdg = (GUIMDiskGroup)vdiskData.get(GuiUtil.getString("DISK_VDISK_MDGROUP_LABEL"));
          if (tempmdg != null)
          {
              mdiskGroupID = tempmdg.getId();
          }  
          else
          {
              mdiskGroupID = null;
          }
          
          // Host port and subsystem port details
          hostports = (Vector)vdiskData.get(CreateVDiskSelectHostPortsStep.HOSTPORTS_DATA);
          ssports = (Vector)vdiskData.get(CreateVDiskSelectHostPortsStep.SUBSYSTEM_DATA);
          hostType = (Integer)vdiskData.get(CreateVDiskSelectHostPortsStep.HOSTPORTS_TYPE_DATA);
          hostTypeDesc = (String)vdiskData.get(CreateVDiskSelectHostPortsStep.HOSTPORTS_TYPE_DESC_DATA);
          
          // An empty host type description is sent as null.
          if (hostTypeDesc != null && hostTypeDesc.length() == 0)
              hostTypeDesc = null;
          
          // hostports must be present here; the WWPN and host-name arrays stay parallel, index i
          // in both describing the same port.
          hostportWWPNs = new String[hostports.size()];
          hostNames = new String[hostports.size()];
          for(int i=0; i<hostports.size(); i++)
          {
        	  hostportWWPNs[i] = ((GUIPort)hostports.get(i)).getWwpn();
              hostNames[i] = ((GUIPort)hostports.get(i)).getHostName();
          }
          
          // Subsystem port WWPNs are sent only when target-port restriction is supported, ports
          // per view is not 4 and subsystem ports were stored; otherwise null goes to the
          // controller.
          if(subSystem.isTargetPortRestrictionSupported() && 4 != subSystem.getCapabilityData().getPortsPerView() && ssports!=null)
          {
              ssportWWPNs = new String[ssports.size()];
              for(int i=0; i<ssports.size(); i++)
              {
                  ssportWWPNs[i] = ((GUIPort)ssports.get(i)).getWwpn();
              }
          }
          else
          {
              ssportWWPNs = null;
          }
         
          // for zoning
          HashMap zoneActionSteps = (HashMap)vdiskData.get(CreateVDiskZoneActionStep.ZONE_ACTION_DATA);
          
          // An action value of 0 creates a zone and 1 updates one; other values send nothing. Both
          // paths add the subsystem ports into the action's own hostPorts vector, so the WWPNs of
          // that combined list are sent.
          if(zoneActionSteps != null)
          {
              Iterator iter = zoneActionSteps.values().iterator();
              Vector values = new Vector(zoneActionSteps.values());
              while(iter.hasNext())
              {
                  BaseZoneActionStep.ZoneAction zoneAction = (BaseZoneActionStep.ZoneAction)iter.next();
                  if(zoneAction.action == 0)  // create a new zone
                  {
                      zoneAction.hostPorts.addAll(zoneAction.ssPorts);
                      Vector ports = zoneAction.hostPorts;
                      String[] portWWpn = new String[ports.size()];
                      for(int i=0; i<ports.size(); i++)
                      {
                          portWWpn[i] = ((GUIPort)ports.get(i)).getWwpn();
                      }
                      // Each zone request gets a ZoneRequestor bound to the action's fabric, so
                      // the job it starts can release or roll back that same fabric.
                      diskController.createZone( new ZoneRequestor(zoneAction.fabricID),
  					                             zoneAction.fabricID,
  					                             zoneAction.zoneset.getName(),
  					                             zoneAction.zoneName,
  					                             portWWpn);
                  }
                  else if(zoneAction.action == 1)  // update an existing zone
                  {
                      zoneAction.hostPorts.addAll(zoneAction.ssPorts);
                      Vector ports = zoneAction.hostPorts;
                      String[] portWWpn = new String[ports.size()];
                      for(int i=0; i<ports.size(); i++)
                      {
                          portWWpn[i] = ((GUIPort)ports.get(i)).getWwpn();
                      }
                      diskController.updateZone( new ZoneRequestor(zoneAction.fabricID),
                                                                  zoneAction.fabricID,
                                                                  zoneAction.zoneset.getName(),
                                                                  zoneAction.zoneName,
                                                                  portWWpn);                  
                  }
              }         
          }
          
          // Without host ports the VDisks are only created; with them, creation and port
          // assignment go in one request. Each path picks the space-efficient overload when a real
          // size was given, adding realSize, grainSize, warningSize and autoexpand.
          if(hostportWWPNs==null || hostportWWPNs.length==0)   // If no host ports have been selected
          {
        	  if( !isSpaceEfficient ){
        		  // These callbacks ignore status and response and only signal a job change.
        		  diskController.createVDisks( new GuiRequestor()
                  {
                      public void handleResponse(short status, Response response)
                      {
                              GuiUtil.triggerJobChange((short) 107);
                      }
                  },
                  size, mdiskGroupID, vdiskNames, format, vdiskType,
                  iogroupID, mdiskIDs, vdiskQuantity, false);
        	   } else {	
        		  diskController.createVDisks( new GuiRequestor() {
	                    public void handleResponse(short status, Response response) {
	                            GuiUtil.triggerJobChange((short) 107);
	                    }
	                }, size, mdiskGroupID, vdiskNames, format, vdiskType, iogroupID, mdiskIDs, vdiskQuantity, realSize, grainSize, warningSize, autoexpand, false );
        	   }
          }
          else
          {
        	  if( !isSpaceEfficient ){
        		  diskController.createVDisksAndAssignPorts( new GuiRequestor() {
	                    public void handleResponse(short status, Response response) {
	                            GuiUtil.triggerJobChange((short) 107);
	                    }
	                },
	                size, mdiskGroupID, vdiskNames, format, vdiskType, iogroupID,mdiskIDs, vdiskQuantity,
	                ssportWWPNs, hostportWWPNs, hostType.intValue(), hostTypeDesc, hostNames);
        	  } else {
        		  diskController.createVDisksAndAssignPorts( new GuiRequestor() {
	                    public void handleResponse(short status, Response response) {
	                            GuiUtil.triggerJobChange((short) 107);
	                    }
	                },
	                size, mdiskGroupID, vdiskNames, format, vdiskType, iogroupID,mdiskIDs, vdiskQuantity,realSize, grainSize, warningSize, autoexpand,
	                ssportWWPNs, hostportWWPNs,hostType.intValue(), hostTypeDesc, hostNames);
        	  }
          }
      }
   }

   /**
    * Handles the reply to a zone create or update for one fabric: it signals a job change and,
    * when the status is 4 or less, passes the job ID to a JobResultThread that finishes the fabric
    * transaction.
    */
   public class ZoneRequestor implements GuiRequestor
   {
       String fabricID = null;
       
       public ZoneRequestor(String fabricID)
       {
           this.fabricID = fabricID;
       }
       
       public void handleResponse(short status, Response response) 
       {                
           GuiUtil.triggerJobChange((short) 108);
           
           if(status <= 4)  // The API was started and should be monitored
           {
               // In that case responseData must be an Integer job ID, or the cast fails.
               int jobID = ((Integer)response.responseData).intValue();              
               (new JobResultThread( jobID, fabricID)).start();
           }
       }
   }
   
   /**
    * Follows one submitted job; with a fabric ID it closes the fabric transaction according to the
    * result, without one it only signals a job change.
    */
   public class JobResultThread extends Thread
   {
       protected int jobID = 0;
       protected String fabricID = null;
       
       /**
        * Used for jobs with no fabric, such as the port assignment started by
        * VDiskJobResultThread.
        */
       public JobResultThread( int jobID )
       {
           this.jobID = jobID;
       }           
           
       public JobResultThread( int jobID, String fabricID )
       {
           this.jobID = jobID;
           this.fabricID = fabricID;
       }
           
       public void run()
       {          
           // Tell the runtime that the work may have been completed:
           Response jobStatusResponse;
           // The rest of run works from this single status response; a null response skips both
           // the error check and the sub-result loop.
           jobStatusResponse = GuiDeviceJob.getJobStatus( jobID, true );
           if(fabricID != null)
           {
               GuiUtil.triggerJobChange((short) 108);
               // The fabric is rolled back only for a result with a return exception or a return
               // code above 0; a null response or null result counts as success. Example: rc 0
               // with no exception releases, rc 2 rolls back.
               boolean errorOccured = false;
               if(jobStatusResponse != null)
               {
                   TPCAsyncResult result = (TPCAsyncResult)jobStatusResponse.responseData;
                   if(result != null && ( result.getReturnException() != null 
                   		|| result.getRc() > 0))
                   {
                       errorOccured = true;
                   }
               }
               if(errorOccured)
               {
            	   // Neither the rollback nor the release callback does anything with its reply.
            	   diskController.rollbackFabricTransaction(new GuiRequestor()
            	   { public void handleResponse(short status, Response response){} }, fabricID );  
               }
               else
               {
                   diskController.releaseFabric(new GuiRequestor()
                   { public void handleResponse(short status, Response response){} }, fabricID );            
               }
           }
           else
           {
               GuiUtil.triggerJobChange((short) 107);
           }

           if(jobStatusResponse != null)
           {
               TPCAsyncResult result = (TPCAsyncResult)jobStatusResponse.responseData;
               if(result != null)
               {
                   TPCAsyncResult[] subResults = result.getSubJobResults();
                   // subResults is tested for null before each index, so a result with no
                   // sub-results skips the loop.
                   for(int i=0; subResults != null && i < subResults.length; i++)  
                   {
                       Exception tpcEx = subResults[i].getReturnException();
                       if(tpcEx != null)
                       {
                           String errorMsg = tpcEx.getMessage();
                           if (tpcEx instanceof TPCRuntimeException)
                           {
                            errorMsg = ((TPCRuntimeException)tpcEx).getLocalizedMessage();
                       	   }
                       }
                       if(subResults[i] != null && subResults[i].getResults() != null && subResults[i].getRc() <= 0)
                       {
                           // can assume that the operation was successful
                           subResults[i].getResults(); 
                       }
                   }
               }
           }
           
           
           
       }
   }
      
   /**
    * A job follower without a fabric that, after VDisk creation, gathers the new volume IDs and
    * assigns them to the selected host ports.
    */
   public class VDiskJobResultThread extends JobResultThread
   {
       public VDiskJobResultThread(int jobID)
       {
           super( jobID );
       }
       
       public void run()
       {
           // Tell the runtime that the work may have been completed:
           Response jobStatusResponse;
           jobStatusResponse = GuiDeviceJob.getJobStatus( jobID, true );
           
           GuiUtil.triggerJobChange((short) 107);  
           
           if(jobStatusResponse != null)
           {
               TPCAsyncResult result = (TPCAsyncResult)jobStatusResponse.responseData;
        	   if(result != null)
               {
            	   TPCAsyncResult[] subResults = result.getSubJobResults();
                   // This loop needs a non-null sub-result array.
                   for(int i=0; i < subResults.length; i++)   
                   {
                       Exception tpcEx = subResults[i].getReturnException();
                       if(tpcEx != null)        
                       {
                           String errorMsg = tpcEx.getMessage();
                           if (tpcEx instanceof TPCRuntimeException)
                           {
                            errorMsg = ((TPCRuntimeException)tpcEx).getLocalizedMessage();
                       	   }
                       }
                       // Each sub-result that has results and a return code of 0 or less adds the
                       // storage volume ID of its first VolumeID to the shared volumeVector.
                       if(subResults[i] != null && subResults[i].getResults() != null && subResults[i].getRc() <= 0)
                       {
                           // can assume that the operation was successful
                           VolumeID[] volumeIds = (VolumeID[])subResults[i].getResults();
                           volumeVector.add( volumeIds[0].getStorageVolumeID() );
                       }
                   }
               }

                                         
               // The WWPN arrays are rebuilt from the hostports and ssports vectors stored by
               // VDiskThread, using the same target-port rule as there.
               hostportWWPNs = new String[hostports.size()];
               
               for(int i=0; i<hostports.size(); i++)
               {
                   hostportWWPNs[i] = ((GUIPort)hostports.get(i)).getWwpn();
               }
               
               if(subSystem.isTargetPortRestrictionSupported() && 4 != subSystem.getCapabilityData().getPortsPerView() && ssports!=null)
               {
                   ssportWWPNs = new String[ssports.size()];
                   for(int i=0; i<ssports.size(); i++)
                   {
                       ssportWWPNs[i] = ((GUIPort)ssports.get(i)).getWwpn();
                   }
               }
               else
               {
                   ssportWWPNs = null;
               }
               
               volumeIDs = (String[])volumeVector.toArray(new String[0]);
               
               // Ports are assigned only when there is at least one host port and one volume; the
               // reply's job ID goes to a JobResultThread with no fabric.
               if (hostportWWPNs.length > 0 && volumeIDs.length > 0)
               {
            	   diskController.assignPorts( new GuiRequestor() {
	                       public void handleResponse(short status, Response response) {
	                               GuiUtil.triggerJobChange((short) 107);
	                               if(status <= 4) {  // The API was started and should be monitored
		                               int jobID = ((Integer)response.responseData).intValue();              
		                               (new JobResultThread( jobID )).start();          
	                               }
                    	   } },
                    	   volumeIDs, ssportWWPNs, hostportWWPNs);
               }
           }
       }   
   }
   
   /**
    * The steps are kept so the navigation handlers can compare the current page against them by
    * identity.
    */
   private CreateVDiskSetCharacteristicsStep charStep = null;
   
   private CreateVDiskSelectHostPortsStep hostStep = null;
   private CreateVDiskZoneActionStep zoneStep = null;
   
   private CreateVDiskReviewStep reviewStep = null;
   
   private String SVC_ID = null;
   
   private String deviceID = null;
   
   /**
    * Shared settings map written by the steps and read by VDiskThread; created in the constructor.
    */
   private HashMap vdiskData = null;
   /**
    * Volume IDs collected by VDiskJobResultThread and turned into volumeIDs for port assignment.
    */
   private Vector volumeVector = new Vector();
   /**
    * Port vectors and WWPN arrays written by VDiskThread and read again by VDiskJobResultThread.
    */
   private Vector hostports = new Vector();
   private Vector ssports = new Vector();
   private String[] hostportWWPNs = null;
   private String[] hostNames = null;
   /**
    * Stays -1 until the host-ports step stores a host type in the map.
    */
   private Integer hostType = new Integer(-1);
   private String hostTypeDesc = null;
   private String[] ssportWWPNs = null;
   private String[] volumeIDs = null;
   private GUIStorageSubsystem subSystem = null;
   
   
   // Constants
   private String[] vdiskTypes = { GuiUtil.getString("DISK_VDISK_TYPE_STRIPED"),
                                   GuiUtil.getString("DISK_VDISK_TYPE_SEQUENTIAL") };
   
   /**
    * Passed unchanged to each step's constructor.
    */
   private int WIZARD_FLAGS = 31;
 
   /**
    * Null until createVDisks sets it.
    */
   private DiskDataController diskController = null;
   
   private HashMap unitsMap = new HashMap();
   
   private JDialog wizardDialog = null;
   
   /**
    * Builds a comma-separated summary of the space-efficient settings. Real size appears whenever
    * given, even if seVDiskSelected is false, and warning size only when above 0. Example: real
    * size "10 GB", warning 80, grain 32, autoexpand true gives real=10 GB, warning=80%,
    * grain=32KB, autoexpand=<true label>, each name taken from its localized label.
    */
   public static String buildSummaryAreaText(boolean seVDiskSelected, String realSize, short grainSize,
           short warningSize, boolean autoexpand)
   {
       String realSizeDesc = GuiUtil.getString("DISK_VDISK_REAL_SIZE");
       String warningSizeDesc = GuiUtil.getString("DISK_VDISK_WARNING_SIZE");
       String grainSizeDesc = GuiUtil.getString("DISK_VDISK_GRAIN_SIZE");
       String autoexpandDesc = GuiUtil.getString("DISK_VDISK_AUTOEXPAND");
       StringBuffer buf = new StringBuffer("");
       if (realSize != null)
       {
           buf.append(realSizeDesc);
           buf.append("=");
           buf.append(realSize);
           buf.append(", ");
       }
       if (seVDiskSelected)
       {
           if (warningSize > 0)
           {
               buf.append(warningSizeDesc);
               buf.append("=");
               buf.append(warningSize);
               buf.append("%, ");
           }
           buf.append(grainSizeDesc);
           buf.append("=");
           buf.append(grainSize);
           buf.append("KB, ");
           buf.append(autoexpandDesc);
           buf.append("=");
           if (autoexpand)
           {
               buf.append(GuiUtil.getString("FabricDetails_true"));
           }
           else
           {
               buf.append(GuiUtil.getString("FabricDetails_false"));
           }
       }
       return buf.toString();
   }
   
}
