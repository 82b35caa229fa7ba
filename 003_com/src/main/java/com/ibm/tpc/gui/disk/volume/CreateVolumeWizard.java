package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.gui.disk.common.model.DiskDataController;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIStoragePool;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.klg.jclass.swing.JCWizardEvent;
import com.klg.jclass.swing.JCWizardListener;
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
 * Wizard controller for the Create Volume wizard.
 * 
 */
public class CreateVolumeWizard extends TJCWizard implements JCWizardListener {
   /**
    * Builds the wizard pages in display order: characteristics, host ports, optional subsystem
    * ports, zoning, review. Initial values for the characteristics page are passed through as
    * given.
    */
   public CreateVolumeWizard(
      GUIStorageSubsystem ss,
      String name,
      String size,
      String unit,
      String number) {
      //get the subsystem and its corresponding id.
      subSystem = ss;
      // SS_ID is handed to the zone and review steps, and deviceID becomes the title argument of
      // the cancel confirmation dialog.
      SS_ID = subSystem.getId();
      deviceID = subSystem.getDeviceId();
      // The wizard listens to its own events so nextBegin, previousBegin, finished and canceled
      // can reroute or close the dialog.
      addWizardListener(this);
      volumeData = new HashMap();
      //set up the volume characteristics step.
      charStep = new CreateVolumeSetCharacteristicsStep(WIZARD_FLAGS,subSystem,name,size,unit,number);
      add(charStep);
      hostStep = new CreateVolumeSelectHostPortsStep(WIZARD_FLAGS,subSystem);
      add(hostStep);
      
      //If the storage subsystem does not support target port restriction,
      //the subsystem port selection page will not be shown.
      if (subSystem.isTargetPortRestrictionSupported() && 4 != subSystem.getCapabilityData().getPortsPerView()) {
         // This condition must match the one in createVolumes. If the page is not added, portStep
         // stays null and getSubsystemPortsStep returns null.
         portStep = new CreateVolumeSelectSubsystemPortsStep(WIZARD_FLAGS,subSystem);
         add(portStep);
      }
      zoneStep = new CreateVolumeZoneActionStep(WIZARD_FLAGS,SS_ID);
      add(zoneStep);
      reviewStep =
         new CreateVolumeReviewStep(WIZARD_FLAGS, SS_ID);
      add(reviewStep);
      // Maps each localized unit label to the unit code parsed in createVolumes. The codes run
      // from 0 for bytes up to 5 for PB, so a label not in this map yields a null code.
      unitsMap.put(GuiUtil.getString("DISK_BYTES"),"0");
      unitsMap.put(GuiUtil.getString("DISK_KB"),"1");
      unitsMap.put(GuiUtil.getString("DISK_MB"),"2");
      unitsMap.put(GuiUtil.getString("DISK_GB"),"3");
      unitsMap.put(GuiUtil.getString("DISK_TB"),"4");
      unitsMap.put(GuiUtil.getString("DISK_PB"),"5");
      
   }
   /**
    * Return this wizard's port selection step.
    * @return step
    */
   public CreateVolumeSelectSubsystemPortsStep getSubsystemPortsStep() {
      return portStep;
   }
   
   /**
    * Return this wizard's host port step.
    * @return step
    */
   public CreateVolumeSelectHostPortsStep getHostPortsStep() {
      return hostStep;
   }
   
   /**
    * Return the current step.
    * @return step
    */
   public TJCWizardPage getCurrentStep() {
      return (TJCWizardPage) getCurrentPage();
   }

   /**
    * Method when a step needs to add data to the wizard.
    * The hashmap is used to collect data from the different steps.
    * @param key
    * @param data
    */
   public void addVolumeData(String key,Object data) {
      volumeData.put(key, data);
   }
   
   /**
    * Return the data
    * @return hashmap
    */
   public HashMap getData() {
     return volumeData;
   }

   /**
    * The nextbegin listener.  A determination is required here to skip the subsystem ports 
    * step under certain conditions.
    * 
    */
   public void nextBegin(JCWizardEvent e) {
      // The page's own nextBegin result decides whether the move is allowed. The redirects below
      // only change the target page.
      e.setAllowChange(((TJCWizardPage) e.getCurrentPage()).nextBegin());
      if (((TJCWizardPage) e.getCurrentPage()) == hostStep) {
         //if the subsystem ports step is to be skipped.
         if (hostStep.skipSubsystemStep()) {
            
            // The review check runs after this one, so when both skip flags are true the review
            // step wins.
            e.setNewPage(zoneStep);
         }
         //set the review step if coming from host port step.
         if (hostStep.skipToReviewStep()){
            // Moving straight to review skips the subsystem ports page and the zoning page.
            e.setNewPage(reviewStep);
         }
      }
   }
   
   public void previousBegin(JCWizardEvent e) {
      // Going back from review mirrors nextBegin, so it lands on the page that led forward. If
      // both flags are set, the host step wins because it is checked last.
      e.setAllowChange(((TJCWizardPage) e.getCurrentPage()).previousBegin());
      if (((TJCWizardPage) e.getCurrentPage()) == reviewStep) {
         //if the subsystem ports step is to be skipped.
         if (hostStep.skipSubsystemStep()) {
            e.setNewPage(zoneStep);
         }
         //go back to the host port step if the review step was reached directly from it.
         if (hostStep.skipToReviewStep()){
            e.setNewPage(hostStep);
         }
      }
   }

   /**
    * Waits for a submitted job to finish, refreshes the view and then
    * releases or rolls back the fabric transaction.
    */
   public class JobResultThread extends Thread {
      protected int jobID = 0;
      protected String fabricID = null;
      public JobResultThread(int jobID) {
         super();
         this.jobID = jobID;
      }
      public JobResultThread(int jobID, String fabricID) {
         super();
         this.jobID = jobID;
         this.fabricID = fabricID;
      }
      
      public void run() {
         // Wait for the job to complete.
         Response jobStatusResponse = GuiDeviceJob.getJobStatus(jobID, true);
         if(fabricID != null){
            // refresh the view
            GuiUtil.triggerJobChange((short) 108);

            // Release the zone transactions
            boolean errorOccured = false;
            if(jobStatusResponse != null){
               // A non-null exception or a positive return code counts as failure. A null result
               // counts as success, and the fabric is then released.
               TPCAsyncResult result = (TPCAsyncResult)jobStatusResponse.responseData;
               if(result != null && (result.getReturnException() != null || result.getRc() > 0))
                  errorOccured = true;
            }
            if(errorOccured){// Rollback the fabric transaction
               GuiRequestor requestor = new GuiRequestor(){
                  public void handleResponse(short status, Response response) {}
               };
               // The requestors here ignore the response, so a failed rollback or release is not
               // reported.
               diskController.rollbackFabricTransaction(requestor, fabricID);
            }
            else{// Release the fabric transaction
               GuiRequestor requestor = new GuiRequestor(){
                  public void handleResponse(short status, Response response) {}
               };
               diskController.releaseFabric(requestor, fabricID);
            }
         }
         else
            // wait for job to complete and then refresh the view
            GuiUtil.triggerJobChange((short) 107);
         
         if(jobStatusResponse != null) {
            TPCAsyncResult result = (TPCAsyncResult)jobStatusResponse.responseData;
            // If the response arrived but responseData is null, this line throws a
            // NullPointerException.
            TPCAsyncResult[] subResults = result.getSubJobResults();

            for(int i=0; subResults != null && i<subResults.length; i++) {   
               // This dereferences subResults[i] before the null check on the next condition, so a
               // null entry throws here.
               Exception tpcEx = subResults[i].getReturnException();
               if(tpcEx != null) {
                  String errorMsg = tpcEx.getMessage();
                  if(tpcEx instanceof TPCRuntimeException){
                     errorMsg = ((TPCRuntimeException)tpcEx).getLocalizedMessage();
                  }

               }

               if (subResults[i] != null && subResults[i].getResults() != null && subResults[i].getRc() <= 0) {
                  subResults[i].getResults();
               }   
            }
         }
      }
   }
   
   
   /**
    * Once the finish button on the wizard is set, you are ready
    * to create the volumes (which kicks off the job).  Launch the job and popup the
    * "job submitted" popup.
    * @see com.ibm.tpc.gui.disk.volume.CreateVolumeSetCharacteristicsStep
    * @see com.ibm.tpc.gui.disk.volume.CreateVolumeReviewStep
    * @see com.klg.jclass.swing.JCWizardEvent
    */
   public void finished(JCWizardEvent e) {
      super.finished(e);
      // Work starts only when Finish is pressed on the review page. Creation runs on VolumeThread
      // so the UI thread is not blocked, and the dialog closes right away.
      if (((TJCWizardPage)e.getCurrentPage()).equals(reviewStep)) {
         new VolumeThread(this).start();
         Object [] args = new Object[2];
         args[0] = GuiUtil.getString("DISK_CREATEVOLUMES_BUTTON");
         args[1] = null;
         JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args,113);
         closeWizard();
      }
   }
   
   public void canceled(JCWizardEvent e) {
     int action = JOptionPane.showConfirmDialog(this, GuiUtil
          .getString("DISK_VOLUMES_WIZARD_CANCELED"), GuiUtil
          .getString("DISK_VOLUME_WIZARD_TITLE", deviceID),
          JOptionPane.YES_NO_OPTION);
      // A return of 0 is the Yes option. Any other answer, including closing the prompt, keeps the
      // wizard open.
      switch (action) {
         case 0 :
            super.canceled(e);
            closeWizard();
            break;
         default:
            break;
         }
   }

   /**
    * Dispose of the dialog that hosts this wizard.
    */
   private void closeWizard() {
      // The dialog is assumed to be exactly four containers up. The cast fails if the wizard is
      // embedded any other way.
      JDialog wizardDialog = (JDialog) getParent().getParent().getParent().getParent();
      wizardDialog.dispose();
   }

   
   /**
    * 
    * This thread does the work.
    *
    */
   public class VolumeThread extends Thread {
      private CreateVolumeWizard wizard;
      public VolumeThread(CreateVolumeWizard cvWizard) {
         wizard = cvWizard;
      }
      public void run() {
         createVolumes();
      }
      
      /**
       * This function puts the volume creation request into the background.
       */
      private void createVolumes() {
         String lss = new String();
         int volumeQuantity = 0;
         // Note that we can not use "int size" here; we have to use "long size" 
         // because (size=6*1024*1024*1024*1024) with int will equal to zero.
         long size = 0; 
         String volumePrefix = new String();  // not used yet
         String units = new String();
         wizardDialog = (JDialog) wizard.getParent().getParent().getParent().getParent();
         diskController = DiskDataController.getInstance();
         lss = (String) volumeData.get(GuiUtil.getString("DISK_LSS_LABEL"));
         // Quantity and size are read from the steps' stored values with toString. A missing key
         // throws NullPointerException, and non-numeric text throws NumberFormatException.
         volumeQuantity = Integer.valueOf(volumeData.get(GuiUtil.getString("DISK_VOLUME_QUANTITY_LABEL")).toString()).intValue();
         double dsize =  Double.valueOf(volumeData.get(GuiUtil.getString("DISK_VOLUME_SIZE_LABEL")).toString()).doubleValue();
         units = volumeData.get(GuiUtil.getString("DISK_UNITS_LABEL")).toString();
         //convert the unit string to number
         units = (String)unitsMap.get(units);
         // For type 12 on XIV revision 11 or later, the size is scaled at 16411 MiB per 16 units,
         // and the unit choice is ignored. For example, 32 becomes 2 * 16411 MiB = 34,418,458,624
         // bytes. The long cast avoids int overflow.
         if(subSystem.getType() == 12 && DiskConstants.isXIVVersion11OrHigher(subSystem.getRevision()))
            size = (long)((dsize / 16.0) * 16411 * 1024 * 1024); // XIV 11 or higher: each 16 GB maps to 16411 MiB
         else
            size = (long) GUIEntityUtil.convertStorageCapacityDecimal(dsize, new Integer(units).intValue(), 0, 2);
         
         // convert to String array
         Vector volumeList = (Vector)volumeData.get(GuiUtil.getString("DISK_VOLUMES_LABEL"));
         // If no names were collected, null is passed on instead of an empty array.
         String[] volumeNames = volumeList != null ?(String[])volumeList.toArray(new String[0]) : null;
         
         GUIStoragePool sPool = (GUIStoragePool) volumeData.get(GuiUtil.getString("DISK_VOLUME_AVAILABLE_ARRAYS_LABEL"));
         
         Vector hostports = (Vector) volumeData.get(CreateVolumeSelectHostPortsStep.HOSTPORTS_DATA);
         ssports = (Vector)volumeData.get(CreateVolumeSelectSubsystemPortsStep.SUBSYSTEM_DATA);
         hostType = (Integer) volumeData.get(CreateVolumeSelectHostPortsStep.HOSTPORTS_TYPE_DATA);
         hostTypeDesc = (String) volumeData.get(CreateVolumeSelectHostPortsStep.HOSTPORTS_TYPE_DESC_DATA);
         // An empty description is passed as null.
         if((null != hostTypeDesc) && 0 == hostTypeDesc.length())
            hostTypeDesc = null;
         
         Vector assignedHostPortsOnSubsystem = (Vector)volumeData.get(BaseSelectSubsystemPortsStep.HOST_PORTS_ASSIGNED_ON_SUBSYSTEM);
         Vector availlableSubsystemPorts = (Vector)volumeData.get(BaseSelectSubsystemPortsStep.SUBSYSTEM_PORTS_AVAILABLE_ON_SUBSYSTEM);
         
         //With target port restriction, pass on the selected subsystem ports
         if (subSystem.isTargetPortRestrictionSupported() && 4 != subSystem.getCapabilityData().getPortsPerView() && null != ssports) {
            ssportWWPNs = new String[ssports.size()];
            for(int i=0; i<ssports.size() ; i++) {
               ssportWWPNs[i] = ((GUIPort) ssports.get(i)).getWwpn();
            }
         } else { //Unrestricted target port view; no need to allocate ports and maybe already allocated ports that might be in assignedHostPortsOnSubsystem
            assignedHostPortsOnSubsystem = null;
            ssportWWPNs = null;
         }
         // This splits the chosen host ports by whether the subsystem already has them assigned.
         // The split picks which create call runs below. A null hostports throws here.
         for (int i = 0; i < hostports.size(); i++) { 
            if((null != assignedHostPortsOnSubsystem) && assignedHostPortsOnSubsystem.contains(((GUIPort)hostports.get(i)).getWwpn())) {
               hostNamesWithMappings.add(((GUIPort)hostports.get(i)).getHostName());
               hostportWWPNsHavingProtocolController.add(((GUIPort) hostports.get(i)).getWwpn());
            }
            else {
               hostNames.add(((GUIPort) hostports.get(i)).getHostName());
               hostportWWPNsWithoutProtocollController.add(((GUIPort) hostports.get(i)).getWwpn());
            }
         }
         // Now we work on the fabrics
         HashMap zoneActionSteps = (HashMap)volumeData.get(CreateVolumeZoneActionStep.ZONE_ACTION_DATA);
         if(zoneActionSteps != null){
            Iterator iter = zoneActionSteps.values().iterator();
            // This vector is not used.
            Vector zoneList = new Vector(zoneActionSteps.values());
            while(iter.hasNext()){
                CreateVolumeZoneActionStep.ZoneAction zoneAction = (CreateVolumeZoneActionStep.ZoneAction)iter.next();
                // Action 0 creates a new zone and action 1 updates an existing one. Other values
                // do nothing.
                if(zoneAction.action == 0){
                    // The subsystem ports are appended into the ZoneAction's own hostPorts vector,
                    // changing stored wizard data. A second run would add them again.
                    zoneAction.hostPorts.addAll(zoneAction.ssPorts);
                    Vector ports = zoneAction.hostPorts;
                    String[] portWWpn = new String[ports.size()];
                    for (int i = 0; i < ports.size(); i++) {
                        portWWpn[i] = ((GUIPort) ports.get(i)).getWwpn();
                    }
                    diskController.createZone(new ZoneRequestor(zoneAction.fabricID), zoneAction.fabricID, zoneAction.zoneset.getName(),zoneAction.zoneName, portWWpn);
                }else if(zoneAction.action == 1){
                    zoneAction.hostPorts.addAll(zoneAction.ssPorts);
                    Vector ports = zoneAction.hostPorts;
                    String[] portWWpn = new String[ports.size()];
                    for (int i = 0; i < ports.size(); i++) {
                        portWWpn[i] = ((GUIPort) ports.get(i)).getWwpn();
                    }
                    diskController.updateZone(new ZoneRequestor(zoneAction.fabricID), zoneAction.fabricID, zoneAction.zoneset.getName(), zoneAction.zoneName, portWWpn);
                }
            }
         }
         // There are four branches: no host ports, only new ones, only already-mapped ones, or a
         // mix. The already-mapped branch reuses the available subsystem ports, passes -1 as host
         // type and omits the description.
         if (hostportWWPNsHavingProtocolController.isEmpty() && hostportWWPNsWithoutProtocollController.isEmpty())
             diskController.createVolumes(new GuiRequestor(){ 
                public void handleResponse(short status, Response response) {
                    GuiUtil.triggerJobChange((short) 107); 
                }
            }, size, sPool.getId(), lss, volumeQuantity, volumeNames, false); // do not limit volume name length
         else if (hostportWWPNsHavingProtocolController.isEmpty())
            diskController.createVolumesAndAssignPorts(new GuiRequestor(){
                public void handleResponse(short status, Response response) {
                    GuiUtil.triggerJobChange((short) 107); 
                  }
              }, size, sPool.getId(), lss, volumeQuantity, volumeNames, ssportWWPNs, (String[])hostportWWPNsWithoutProtocollController.toArray(new String[1]),
              hostType, hostTypeDesc, (String[])hostNames.toArray(new String[1]));
         else if (hostportWWPNsWithoutProtocollController.isEmpty())
            diskController.createVolumesAndAssignPorts(new GuiRequestor(){
                public void handleResponse(short status, Response response) {
                    GuiUtil.triggerJobChange((short) 107); 
                  }
              }, size, sPool.getId(), lss, volumeQuantity, volumeNames, (String[])availlableSubsystemPorts.toArray(new String[1]), (String[])hostportWWPNsHavingProtocolController.toArray(new String[1]),
              -1, null, (String[])hostNamesWithMappings.toArray(new String[1]));
         else {
            diskController.createVolumesAndAssignPortsMixedMappings(new GuiRequestor(){
                public void handleResponse(short status, Response response) {
                    GuiUtil.triggerJobChange((short) 107); 
                  }
              }, size, sPool.getId(), lss, volumeQuantity, volumeNames, ssportWWPNs, (String[])hostportWWPNsWithoutProtocollController.toArray(new String[1]),
              hostType, hostTypeDesc, (String[])hostNames.toArray(new String[1]), (String[])hostportWWPNsHavingProtocolController.toArray(new String[1]), (String[])hostNamesWithMappings.toArray(new String[1]));
         }
       }
      
      
   }  
   /**
    * A zone change returns a job id. Each job gets a JobResultThread that later commits or rolls
    * back that fabric's transaction.
    */
   public class ZoneRequestor implements GuiRequestor{
       String fabricID = null;
       public ZoneRequestor(String fabricID){
           this.fabricID = fabricID;
       }
       public void handleResponse(short status, Response response) {
           // Refresh the zoneset view and schedule a job thread
           GuiUtil.triggerJobChange((short) 108);
           // Status values of 4 or lower are treated as a submitted job, and responseData is
           // expected to hold its Integer id.
           if (status <= 4){
               int jobID = ((Integer) response.responseData).intValue();
               new JobResultThread(jobID,this.fabricID).start();
           }
       }
   }


   ///////////////////////////////////////////////////////////////////////////////
   // Data
   ///////////////////////////////////////////////////////////////////////////////

   private CreateVolumeSelectHostPortsStep hostStep = null;
   private CreateVolumeZoneActionStep zoneStep = null;
   private CreateVolumeReviewStep reviewStep = null;
   private CreateVolumeSetCharacteristicsStep charStep = null;
   private CreateVolumeSelectSubsystemPortsStep portStep = null;
   private String SS_ID = null;
   private String deviceID = null;
   private Vector ssports = new Vector();
   private String[] ssportWWPNs = null;
   private Vector hostportWWPNsHavingProtocolController = new Vector(); //protocol controller aka assigned hard zone
   private Vector hostportWWPNsWithoutProtocollController = new Vector(); //protocol controller aka assigned hard zone
   private Vector hostNames = new Vector();
   private Vector hostNamesWithMappings = new Vector();
   private Integer hostType = new Integer(-1);
   private String hostTypeDesc = null;
   private DiskDataController diskController = null;
   private GUIStorageSubsystem subSystem = null;
   private JDialog wizardDialog = null;
   private HashMap volumeData = null;
   private HashMap unitsMap = new HashMap();

   
   
   // button flags for the wizard steps
   private int WIZARD_FLAGS = 31;
         
   public static int WIDTH = 1000;
   public static int HEIGHT = 660;
}
