/*
 * Runs a wizard that assigns a volume to host ports and, optionally, to chosen subsystem ports,
 * and can also create or update fabric zones along the way. The pages share one HashMap through
 * addData and getData, and each page stores its results under its own keys. On finish,
 * AssignmentThread reads that map, sends the zone create and update requests, unassigns the
 * unchecked host ports, and then picks one of three assign calls. ZoneRequestor and
 * JobResultThread follow each zone job to its end and then either roll back or release the fabric.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.gui.disk.common.model.DiskDataController;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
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
 * Wizard for assigning host and subsystem ports to a volume.
 */
public class PortAssignmentWizard extends TJCWizard 
	{
	public PortAssignmentWizard(GUIStorageSubsystem ss, GUIVolume volume)
		{
		subSystem = ss;
		SS_ID = subSystem.getId();
		selectedVolume = volume;
		deviceID = subSystem.getDeviceId();

		addWizardListener(this);

		portData = new HashMap();
		
		hostStep = new PortAssignmentSelectHostPortsStep(WIZARD_FLAGS, subSystem);
		add(hostStep);
		//we will add the select subsystem ports step based on the subsystem external port selection  capability
		if ((subSystem.isTargetPortRestrictionSupported() && 4 != subSystem.getCapabilityData().getPortsPerView() && subSystem.getType()!=4)
			|| subSystem.getType()==14 || subSystem.getType()==15) {
			portStep = new PortAssignmentSelectSubsystemPortsStep(WIZARD_FLAGS,subSystem);
			add(portStep);
		}
		zoneStep = new PortAssignmentZoneActionStep(WIZARD_FLAGS, SS_ID);
		add(zoneStep);
		
		reviewStep = new PortAssignmentReviewStep(WIZARD_FLAGS);
		add(reviewStep);		
		
		}

	public GUIVolume getSelectedVolume()
		{ return selectedVolume; }

	public PortAssignmentSelectSubsystemPortsStep getSubsystemPortsStep()
		{ return portStep; }

	public PortAssignmentSelectHostPortsStep getHostPortsStep()
		{ return hostStep; }

	public TJCWizardPage getCurrentStep()
		{ return (TJCWizardPage)getCurrentPage(); }

	public void addData(String key, Object data)
		{ portData.put(key, data); }
	
	public void removeData(String key)
		{ portData.remove(key); }

	public HashMap getData()
		{ return portData; }
	
	/* (non-Javadoc)
	 * @see com.klg.jclass.swing.JCWizard#nextBegin(com.klg.jclass.swing.JCWizardEvent)
	 */
	public void nextBegin(JCWizardEvent e)	{
		// The current page's own nextBegin decides whether the move is allowed. The checks below
		// only change which page comes next.
		e.setAllowChange( ((TJCWizardPage)e.getCurrentPage()).nextBegin());
		if (((TJCWizardPage)e.getCurrentPage()) == hostStep) {
			//Check if subsystem sports selection step should be skipped
			if (hostStep.skipSubsystemStep())
				e.setNewPage(zoneStep);
			//check if we only need to select host ports for zoneactionstep
			if (hostStep.skipToReviewStep()) 
				e.setNewPage(reviewStep);
		}		
	}
	
	public void previousBegin(JCWizardEvent e) {
		e.setAllowChange( ((TJCWizardPage)e.getCurrentPage()).previousBegin());
		// This mirrors nextBegin, so that going back from the review page returns to the page that
		// was shown before it, not to a skipped one.
		if(((TJCWizardPage)e.getCurrentPage()) ==  reviewStep) {
			//Check if subsystem sports selection step was skipped in nextbegin
			if (hostStep.skipSubsystemStep())
				e.setNewPage(zoneStep);
			//check if we only need to select host ports for zoneactionstep
			if (hostStep.skipToReviewStep())
				e.setNewPage(hostStep);
		}		
	}
	
	/** (non-Javadoc)
	 * @see com.klg.jclass.swing.JCWizard#finished(com.klg.jclass.swing.JCWizardEvent)
	 */
	public void finished(JCWizardEvent e) {
		super.finished(e);

		// Assignment runs only when the wizard finishes on the review page.
		if(((TJCWizardPage)e.getCurrentPage()).equals(reviewStep)) 	{
			AssignmentThread at = new AssignmentThread(this);
			// run() is called directly, so every request below is issued on the current thread
			// before the job-submitted message is shown and the dialog is closed.
			at.run();
			Object [] args = {GuiUtil.getString("DISK_HPA_BUTTON"), null};
			JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, 113);
			
			closeWizard();
		}
	}
	
	/** (non-Javadoc)
	 * @see com.klg.jclass.swing.JCWizard#canceled(com.klg.jclass.swing.JCWizardEvent)
	 */
	public void canceled(JCWizardEvent e) {	
		int action = JOptionPane.showConfirmDialog(this, GuiUtil.getString("DISK_PORT_ASSIGNMENT_WIZARD_CANCELED"), GuiUtil.getString("DISK_HPA_WIZARD_LABEL",deviceID), JOptionPane.YES_NO_OPTION);
		// Only YES cancels and closes. NO, or closing the confirm dialog, falls to default and
		// keeps the wizard open.
		switch (action) {
	    case JOptionPane.YES_OPTION:
	    	super.canceled(e);
	    	closeWizard();
	    	break;
	    case JOptionPane.NO_OPTION:
	    default:
	  		break;
		}
	}

	private void closeWizard()
		{ 
		wizardDialog = (JDialog)getParent().getParent().getParent().getParent();
		wizardDialog.dispose();
	}

	/**
	 * The worker reads the shared portData map and writes into the outer wizard's fields, such as
	 * the WWPN and host-name vectors and ssportsArray.
	 */
	private class AssignmentThread extends Thread
		{
		private PortAssignmentWizard wizard;	
		
		public AssignmentThread(PortAssignmentWizard paWizard)
			{ wizard = paWizard; }
		
	    public void run()
	    	{ portsAssign(); }

	    public void portsAssign()	    	{
	        wizardDialog = (JDialog)wizard.getParent().getParent().getParent().getParent();
	        diskController = DiskDataController.getInstance();
	        volumeIDs = new String[1];
	        volumeIDs[0] = selectedVolume.getId();

	        // Get the ports from host panel, ss panel
	        Vector hostports = (Vector) portData.get(PortAssignmentSelectHostPortsStep.HOSTPORTS_DATA); 
	        Vector ssports   = (Vector) portData.get(PortAssignmentSelectSubsystemPortsStep.SUBSYSTEM_DATA); 
	        unhostportWWPNs = ( Vector) portData.get(PortAssignmentSelectHostPortsStep.HOSTPORTS_UNASSIGNED_DATA); 
	        hosttype  = (Integer ) portData.get(PortAssignmentSelectHostPortsStep.HOSTPORTS_TYPE_DATA);
	        hostTypeDesc  = (String ) portData.get(PortAssignmentSelectHostPortsStep.HOSTPORTS_TYPE_DESC_DATA);
	        // An empty host type description is sent as null.
	        if(hostTypeDesc != null && hostTypeDesc.length() == 0)
	        	hostTypeDesc = null;
	        
	        String temp = new String();
	        // Subsystem port entries may be GUIPort objects or plain WWPN strings. A failed
	        // GUIPort cast falls back to treating the entry as a String, so a list mixing both
	        // kinds still yields one WWPN for each entry.
	        for (int i = 0; ssports !=  null && i < ssports.size(); i++) {
				try {
					temp = ((GUIPort)ssports.get(i)).getWwpn();					
				} catch (ClassCastException ce) {
					temp = (String)ssports.get(i); 
				}
				ssportWWPNs.add(temp);
			}
	        
	        Vector assignedHostPortsOnSubsystem = (Vector)portData.get(BaseSelectSubsystemPortsStep.HOST_PORTS_ASSIGNED_ON_SUBSYSTEM);
	        Vector availlableSubsystemPorts = (Vector)portData.get(BaseSelectSubsystemPortsStep.SUBSYSTEM_PORTS_AVAILABLE_ON_SUBSYSTEM);
	        // When this condition holds, the chosen subsystem WWPNs become ssportsArray. Otherwise
	        // the assigned-on-subsystem list is cleared, so every host port is handled as having
	        // no existing mapping and ssportsArray stays null.
	        if ((subSystem.isTargetPortRestrictionSupported() && 4 != subSystem.getCapabilityData().getPortsPerView())
	        	|| subSystem.getType()==14 || subSystem.getType()==15) {
	        	ssportsArray = (String[])ssportWWPNs.toArray(new String[0]);
	        } else {
	        	assignedHostPortsOnSubsystem = null;
	        }
	        // Host ports are split by whether their WWPN is already assigned on the subsystem. For
	        // example, with host ports A and B where only A's WWPN is in the assigned list, A's
	        // WWPN and host name go to the "having" and "with mappings" lists, and B's go to the
	        // "without" list and hostNames.
	        for(int i=0; i<hostports.size(); i++) {
	            if (assignedHostPortsOnSubsystem != null && assignedHostPortsOnSubsystem.contains(((GUIPort)hostports.get(i)).getWwpn())) {
	            	hostNamesWithMappings.add(((GUIPort)hostports.get(i)).getHostName());
	            	hostportWWPNsHavingProtocolController.add(((GUIPort)hostports.get(i)).getWwpn());
	            } else {
	            	hostNames.add(((GUIPort)hostports.get(i)).getHostName());
	            	hostportWWPNsWithoutProtocollController.add(((GUIPort)hostports.get(i)).getWwpn());            	
	            }
	        }
	        
	        // Each value is a ZoneAction holding a fabric ID, a zoneset, a zone name and port
	        // vectors. Its subsystem ports are appended in place to its hostPorts vector, so after
	        // this the stored action holds the combined list. Actions other than 0 and 1 send no
	        // request.
	        HashMap zoneActionSteps = (HashMap)portData.get(PortAssignmentZoneActionStep.ZONE_ACTION_DATA);
	        if(zoneActionSteps != null)
	        	{
	        	Iterator iter = zoneActionSteps.values().iterator();
	        	Vector zoneActions = new Vector(zoneActionSteps.values());
	            	                    
	            while(iter.hasNext()) {
	                BaseZoneActionStep.ZoneAction zoneAction = (BaseZoneActionStep.ZoneAction)iter.next();
	                // 0 creates a new zone, 1 updates an existing zone
	                if(zoneAction.action == 0) {
	                	zoneAction.hostPorts.addAll(zoneAction.ssPorts);
	                	Vector ports = zoneAction.hostPorts;
	                    String[] portWWpn = new String[ports.size()];
	                    for(int i=0; i<ports.size(); i++) portWWpn[i] = ((GUIPort)ports.get(i)).getWwpn();
	                    // Each zone request gets its own ZoneRequestor bound to that action's
	                    // fabric, so the job result is later matched to the right fabric.
	                    diskController.createZone(new ZoneRequestor(zoneAction.fabricID), zoneAction.fabricID, zoneAction.zoneset.getName(), zoneAction.zoneName, portWWpn);
	                } else if(zoneAction.action == 1) {
	                	zoneAction.hostPorts.addAll(zoneAction.ssPorts);
	                	Vector ports = zoneAction.hostPorts;
	                    String[] portWWpn = new String[ports.size()];
	                    for(int i=0; i<ports.size(); i++) portWWpn[i] = ((GUIPort)ports.get(i)).getWwpn();
	                    diskController.updateZone(new ZoneRequestor(zoneAction.fabricID), zoneAction.fabricID, zoneAction.zoneset.getName(), zoneAction.zoneName, portWWpn);
	                }
	            }
	        }
	        
	        //Remove host ports which are unchecked
	        if(unhostportWWPNs.size() > 0) {
	        	diskController.unassignPorts(new GuiRequestor() {
                public void handleResponse(short status, Response response) {
                   GuiUtil.triggerJobChange((short) 107);
                }
            	}, volumeIDs, (String [] ) unhostportWWPNs.toArray(new String[0]), false);
	        }
	        
	        // The case is chosen from the two host-port lists. If only the "without" list has
	        // entries, assignPorts gets the chosen subsystem ports, the host type and the host
	        // names. If only the "having" list has entries, assignPorts gets the stored available
	        // subsystem ports with host type -1 and no names. If both have entries,
	        // assignPortsMixedMappings gets both sets. If both are empty, nothing is assigned.
	        if (!hostportWWPNsHavingProtocolController.isEmpty() || !hostportWWPNsWithoutProtocollController.isEmpty()) {
	            //just in case nothing was changed we won't assign ports
	            if (hostportWWPNsHavingProtocolController.isEmpty()) {	            	
		            diskController.assignPorts(new GuiRequestor() {
					      public void handleResponse(short status, Response response) {
					      GuiUtil.triggerJobChange((short) 107);
					   }}, volumeIDs, ssportsArray, (String [] ) hostportWWPNsWithoutProtocollController.toArray(new String[1]), hosttype.intValue(), hostTypeDesc, (String [] ) hostNames.toArray(new String[1]), false);
	            } else if (hostportWWPNsWithoutProtocollController.isEmpty()) {	            	
		            diskController.assignPorts(new GuiRequestor() {
					      public void handleResponse(short status, Response response) {
					      GuiUtil.triggerJobChange((short) 107);
					   }}, volumeIDs, (String [] ) availlableSubsystemPorts.toArray(new String[1]), (String [] ) hostportWWPNsHavingProtocolController.toArray(new String[1]), -1, null, null, false);	            	
	            } else {	            	
		            diskController.assignPortsMixedMappings(new GuiRequestor() {
					      public void handleResponse(short status, Response response) {
					      GuiUtil.triggerJobChange((short) 107);
					   }}, volumeIDs, ssportsArray, (String [] ) hostportWWPNsWithoutProtocollController.toArray(new String[1]), hosttype, hostTypeDesc, (String [] ) hostNames.toArray(new String[1]),
					      		(String [] ) hostportWWPNsHavingProtocolController.toArray(new String[1]), (String [] ) hostNamesWithMappings.toArray(new String[1]), false);	            	
	            }
	        }
        }
	}	
	
	/**
	 * Handles a zone request's response. It refreshes job state with code 108 and, when the
	 * request was accepted, starts a thread that follows the job.
	 */
	public class ZoneRequestor implements GuiRequestor{
        String fabricID = null;

        public ZoneRequestor(String fabricID) {
            this.fabricID = fabricID;
        }

        public void handleResponse(short status, Response response) {

            GuiUtil.triggerJobChange((short) 108);

            // A status of 4 or less is treated as accepted, and the response data is then read as
            // the Integer job ID.
            if (status <= 4) {
                int jobID = ((Integer) response.responseData).intValue();

                JobResultThread jobThread = new JobResultThread(jobID, fabricID);
                jobThread.start();
            }
        }
    }	
	
	public class JobResultThread extends Thread 
	{
		protected int jobID = 0;
		protected String fabricID = null;

		public JobResultThread(int jobID)
			{ this.jobID = jobID; }

		public JobResultThread(int jobID, String fabricID)
		{ 
			this.jobID = jobID; 
			this.fabricID = fabricID;
		}

		public void run()
		{
			Response jobStatusResponse = GuiDeviceJob.getJobStatus(jobID, true);

			// A fabric ID marks a zone job. Its outcome decides whether the fabric's transaction
			// is rolled back or the fabric is released. Without a fabric ID, only job-change code
			// 107 is triggered.
			if (fabricID != null) {
				GuiUtil.triggerJobChange((short) 108);

				boolean errorOccured = false;

				if (jobStatusResponse != null) {
					TPCAsyncResult result = (TPCAsyncResult) jobStatusResponse.responseData;

					if (result != null) {
						// A job counts as failed if it returns an exception or a return code above
						// zero. A missing response or result counts as success.
						if (result.getReturnException() != null || result.getRc() > 0) {
							errorOccured = true;
						}
					}
				}

				if (errorOccured) {
					diskController.rollbackFabricTransaction(new GuiRequestor() {

						public void handleResponse(short status, Response response) {

						}

					}, fabricID);
				} else {
					diskController.releaseFabric(new GuiRequestor() {

						public void handleResponse(short status, Response response) {

						}

					}, fabricID);
				}
			} else {
				GuiUtil.triggerJobChange((short) 107); 
			}

			if (jobStatusResponse != null) {
				TPCAsyncResult result = (TPCAsyncResult) jobStatusResponse.responseData;

				TPCAsyncResult[] subResults = result.getSubJobResults();

				// Each sub-job result is examined for an exception and for results with a return
				// code of zero or less.
				for (int i = 0; subResults != null && i < subResults.length; i++) {
					Exception tpcEx = subResults[i].getReturnException();

					if (tpcEx != null) {
						String errorMsg = tpcEx.getMessage();
						if (tpcEx instanceof TPCRuntimeException) {
							errorMsg = ((TPCRuntimeException) tpcEx).getLocalizedMessage();
						}

					}

					if (subResults[i] != null && subResults[i].getResults() != null &&  subResults[i].getRc() <= 0)
					{

						subResults[i].getResults();

					}
				}
			}
		}		
	}


	private PortAssignmentSelectHostPortsStep hostStep = null;
	private PortAssignmentSelectSubsystemPortsStep portStep = null;
	private PortAssignmentZoneActionStep zoneStep = null;
	private PortAssignmentReviewStep reviewStep = null;

	private String SS_ID = null;
	private String deviceID = null;
	private GUIVolume selectedVolume = null;
	private JDialog wizardDialog = null;

	private GUIStorageSubsystem subSystem = null;
	private DiskDataController diskController = null;
	
	private String [] volumeIDs = null;
	
	/**
	 * These WWPN and name vectors are created once per wizard and filled by AssignmentThread. The
	 * "having" and "without" pairs line up with the host names added to them in the same loop
	 * step.
	 */
	private Vector hostportWWPNsHavingProtocolController = new Vector();
	private Vector hostportWWPNsWithoutProtocollController = new Vector();
	private Vector hostNames = new Vector();	
	private Vector hostNamesWithMappings = new Vector();
	private Integer hosttype = new Integer(-1);
	private String hostTypeDesc = new String();
	private Vector ssportWWPNs = new Vector();
	private Vector unhostportWWPNs = new Vector();
	private String [] ssportsArray = null;
	
	private HashMap portData = null;

	// button and text flags for the wizard pages
	private int WIZARD_FLAGS = 31;	

	}
