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
 * This provides a panel for SVC remote site to determine if zones should be created on this site.
 *
 */
public class CreateVDiskZoneActionStep extends BaseZoneActionStep
{
    /**
     * Constructor
     *
     * @param buttonFlags   Flags to determine buttons for the wizard panel
     * @param ssID          SSID of the chosen SVC
     */
    public CreateVDiskZoneActionStep (int buttonFlags, String ssID)
    {
        super(buttonFlags, ssID);
        this.setName(this.getClass().getName());
        // Keeps the SSID in this class's own private field as well as passing it to the
        // superclass.
        subSystemID = ssID;
    }

    /**
     * Add the data from the panels to the wizard map
     */
    public void addData()
    {
        // Assumes this step sits directly inside a CreateVDiskWizard; otherwise the cast throws.
        CreateVDiskWizard cvWizard = (CreateVDiskWizard)getParent();

        cvWizard.addVDiskData(ZONE_LIST_DATA, zoneList);
        cvWizard.addVDiskData(ZONE_ACTION_DATA, zoneSteps);
    }


    /**
     * Get the parent dialog.  This is used to position the progress dialog.
     *
     * @return JDialog
     */
    public JDialog getWizard()
    {
        CreateVDiskWizard cvWizard = (CreateVDiskWizard)getParent();
        // Walks four containers up from the wizard to the enclosing dialog; any other nesting
        // breaks the cast.
        JDialog wizardDialog = (JDialog)cvWizard.getParent().getParent().getParent().getParent();
        return wizardDialog;
    }

    /**
     * Get the host ports from the SSFC data in the map
     *
     * @return Vector       Host ports
     */
    public Vector getHostPorts()
    {
        CreateVDiskWizard cvWizard = (CreateVDiskWizard)getParent();

        // Returns an empty Vector when the step is not yet added to a wizard; a missing map entry
        // still returns null.
        if (cvWizard == null)
            return new Vector();

        HashMap vdiskData = cvWizard.getData();
        Vector hostports = (Vector)vdiskData.get(CreateVDiskSelectHostPortsStep.HOSTPORTS_DATA);

        return hostports;
    }

    /**
     * Get the subsystem ports from the SSFC data in the map
     *
     * @return Vector       Subsystem ports
     */
    public Vector getSubsystemPorts()
    {
        CreateVDiskWizard cvWizard = (CreateVDiskWizard)getParent();

        if (cvWizard == null)
            return new Vector();

        HashMap vdiskData = cvWizard.getData();
        Vector ssports = (Vector)vdiskData.get(CreateVDiskSelectHostPortsStep.SUBSYSTEM_DATA);

        return ssports;
    }

    /**
     * This retrieves the list of fabrics that contain the host ports given.
     */
    public void getFabricsFromSystem()
    {
        CreateVDiskWizard cvWizard = (CreateVDiskWizard)getParent();
        CreateVDiskSelectHostPortsStep hostportStep = cvWizard.getHostPortsStep();

        // With no host ports step, fabricsMap keeps its previous value.
        if (hostportStep != null)
        {
            fabricsMap = hostportStep.getFabrics();
        }
    }

    /**
     * Refresh the panel when it is the current step
     */
    public void invalidate()
    {
        super.invalidate();
        CreateVDiskWizard cvWizard = (CreateVDiskWizard)getParent();
        cvWizard.getCurrentStep();

        // invalidate runs on every layout pass, so data reload and help setup happen only while
        // this is the visible step.
        if (cvWizard.getCurrentStep() == this)
        {
            //check the data at this point to re-populate the wizard data for the create vdisk wizard
            fillData();
            // isHelpSet makes the listener and key bindings register once; repeating would add
            // duplicate help listeners.
            if (!isHelpSet)
            {
                isHelpSet = true;
                JButton helpButton = getHelpButton();
                helpButton.addActionListener(Help.getDisplayHelpFromSource());
                Help.setHelpID(helpButton, "fqz0_r_create_virtual_disk_wizard_3");

                Help.setHelpID(this.getRootPane(), "fqz0_r_create_virtual_disk_wizard_3");
                this.getRootPane().registerKeyboardAction(
                        Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                        JComponent.WHEN_IN_FOCUSED_WINDOW);
                this.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                        KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

                this.getRootPane().requestFocusInWindow();
            }
        }
    }

    /** SSID of the chosen SVC */
    private String subSystemID = new String();
}
