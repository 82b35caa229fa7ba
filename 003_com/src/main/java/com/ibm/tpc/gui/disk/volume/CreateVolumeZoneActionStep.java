package com.ibm.tpc.gui.disk.volume;

import com.syrerio.itsrm.gui.Help;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * This class extends the base zone wizard step and implements the necessary methods
 * for its use by the volume wizard.
 * @see com.ibm.tpc.gui.disk.volume.BaseZoneActionStep
 * 
 */
public class CreateVolumeZoneActionStep extends BaseZoneActionStep {
    public CreateVolumeZoneActionStep(int buttonFlags, String ssID){
        super(buttonFlags,ssID);

        // Set the name of the current step.
        setName(getClass().getName());
    }

    /**
     * The method is used to retrieve the data from the zoning wizard and
     * add it to the volume data for later use.
     * @see com.ibm.tpc.gui.disk.volume.CreateVolumeWizard
     */
    public void addData(){
        //Get a handle to the data for the entire volume creation wizard
        //and add the list of enabled zones and their 'action' objects
        CreateVolumeWizard cvWizard = (CreateVolumeWizard) this.getParent();
        // The keys are read by CreateVolumeWizard.createVolumes. ZONE_ACTION_DATA has to map to
        // ZoneAction values, or the cast there fails.
        cvWizard.addVolumeData(ZONE_LIST_DATA, zoneList);
        cvWizard.addVolumeData(ZONE_ACTION_DATA, zoneSteps);
    } 
    
    public JDialog getWizard () {
       CreateVolumeWizard cvWizard = (CreateVolumeWizard) this.getParent();
       // Uses the same four-level parent walk as CreateVolumeWizard.closeWizard, with the same
       // layout assumption.
       JDialog wizardDialog = (JDialog) cvWizard.getParent().getParent().getParent().getParent();
       return wizardDialog;
    }

    public Vector getHostPorts (){
        //Get the host ports selected in the volume creation wizard
        CreateVolumeWizard cvWizard = (CreateVolumeWizard) this.getParent();
        if(cvWizard != null){
            HashMap volumeData = cvWizard.getData();
            // This returns null if the host step has stored nothing yet. An empty vector comes
            // back only when there is no wizard parent.
            Vector hostports = (Vector) volumeData.get(CreateVolumeSelectHostPortsStep.HOSTPORTS_DATA);
            return hostports; 
        }else{
            return new Vector();
        }
    }

    public Vector getSubsystemPorts (){
        //Get the subsystem ports selected in the volume creation wizard
        CreateVolumeWizard cvWizard = (CreateVolumeWizard) this.getParent();
        if(cvWizard != null){
            HashMap volumeData = cvWizard.getData();
            // This is null when the subsystem ports page was never shown, so callers must handle
            // null.
            Vector subsystemports = (Vector) volumeData.get(CreateVolumeSelectSubsystemPortsStep.SUBSYSTEM_DATA);
            return subsystemports; 
        }else{
            return new Vector();
        }
    }
    
    public void getFabricsFromSystem(){  
        CreateVolumeWizard cvWizard = (CreateVolumeWizard) this.getParent();
        CreateVolumeSelectHostPortsStep hostportStep = cvWizard.getHostPortsStep();
        //Grab the HostPortPage and its corresponding fabrics.
        if(hostportStep != null){
            // Fabrics come from the host ports page and are left unchanged when there is no host
            // step.
            fabricsMap = hostportStep.getFabrics();
        }
    }
    
    /**
     * This method first calls the superclass invalidate function, 
     * then it fills all necessary data for the step.
     * Help registrations are also added.
     */
    public void invalidate(){
        // invalidate also runs while other pages are current. Checking the current step makes
        // fillData run only when this page is the one being shown.
        super.invalidate();
        
        //Check to see if the current step is the ZonePage
        CreateVolumeWizard cvWizard = (CreateVolumeWizard) this.getParent();
        cvWizard.getCurrentStep();
          
        if(cvWizard.getCurrentStep() == this){
            fillData();
            //Do help id setting here.
            if (isHelpSet == false) {
               // The flag is set before registering, so the help button listener and keys are
               // added only once however often the page is invalidated.
               isHelpSet = true;
               JButton helpButton = this.getHelpButton();
               helpButton.addActionListener(Help.getDisplayHelpFromSource());
               Help.setHelpID(helpButton, "fqz0_r_create_volume_wizard_5");

               Help.setHelpID(this.getRootPane(), "fqz0_r_create_volume_wizard_5");
               this.getRootPane().registerKeyboardAction(
                  Help.getDisplayHelpFromSource(), 
                  KeyStroke.getKeyStroke (KeyEvent.VK_HELP, 0), 
                  JComponent.WHEN_IN_FOCUSED_WINDOW);          

               // Both the Help key and F1 open the same help topic, while the window has focus.
               this.getRootPane().registerKeyboardAction(
                  Help.getDisplayHelpFromSource(), 
                  KeyStroke.getKeyStroke (KeyEvent.VK_F1, 0), 
                  JComponent.WHEN_IN_FOCUSED_WINDOW);          
               //we need to reset the focus in the window so that the Help works as soon as the page is first presented.
               this.getRootPane().requestFocusInWindow();
            }
        }
    }
}
