package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.gui.Help;

import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/**
 * This provides a panel for the chosen subsystem ports that will used by the create volume wizard
 *
 */
public class CreateVolumeSelectSubsystemPortsStep extends BaseSelectSubsystemPortsStep
{
    /**
     * Constructor
     *
     * @param buttonFlags   Flags to determine buttons for the wizard panel
     * @param ssID          Storage subsystem
     */
    public CreateVolumeSelectSubsystemPortsStep(int buttonFlags, GUIStorageSubsystem ssID)
    {
        super(buttonFlags, ssID);
        this.setName(this.getClass().getName());
    }

    /**
     * Get the subsystem ports from the host ports step of the create volume wizard
     *
     */
    public void getPortsFromSystem()
    {
        CreateVolumeWizard cvWizard = (CreateVolumeWizard)getParent();
        CreateVolumeSelectHostPortsStep hostportStep = cvWizard.getHostPortsStep();
        if (hostportStep != null)
        {
            // Copies the subsystem ports gathered by the host ports step; without that step
            // portData is left as it is.
            portData = hostportStep.getSSPorts();
        }
    }

    /**
     * Refresh the panel and fill in its data
     */
    public void invalidate()
    {
        super.invalidate();
        CreateVolumeWizard cvWizard = (CreateVolumeWizard)getParent();

        // Help wiring and host port lookup run only while this is the current step, but fillData
        // runs on every invalidate.
        if (cvWizard.getCurrentStep() == this)
        {
            if (!isHelpSet)
            {
                isHelpSet = true;
                JButton helpButton = getHelpButton();
                helpButton.addActionListener(Help.getDisplayHelpFromSource());
                Help.setHelpID(helpButton, "fqz0_r_create_volume_wizard_4");
                Help.setHelpID(this.getRootPane(), "fqz0_r_create_volume_wizard_4");
                this.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                        KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
                this.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(),
                        KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

                this.getRootPane().requestFocusInWindow();
            }
            //get the host ports from the create volume wizard and check for chosen ones
            hostports = (Vector)cvWizard.getData().get(CreateVolumeSelectHostPortsStep.HOSTPORTS_DATA);
            // This branch assigns getData the value it already holds, so getData is unchanged
            // here.
            if (hostports != null && !getData)
            {
                getData = false;
            }
        }
        fillData();
    }

    /**
     * Add the data to the create volume data  map.
     *
     * @param portList Vector, the selected ss ports
     */
    public void addData(Vector portList)
    {
        CreateVolumeWizard cvWizard = (CreateVolumeWizard)getParent();
        cvWizard.addVolumeData(SUBSYSTEM_DATA, portList);
    }

    /**
     * Add the data to the create volume data  map.
     *
     * @param key String, map key
     * @param value Vector, the selected ss ports
     */
    public void addData(String key, Vector value)
    {
        // Writes any key into the shared volume data map, so callers can overwrite entries set by
        // other steps.
        CreateVolumeWizard cvWizard = (CreateVolumeWizard)getParent();
        cvWizard.addVolumeData(key, value);
    }

    /**
     * Get the data from the create volume data  map.
     *
     * @return data map
     */
    public HashMap getData()
    {
        CreateVolumeWizard cvWizard = (CreateVolumeWizard)getParent();
        // Returns the wizard's own map, so changes by the caller affect every step.
        return cvWizard.getData();
    }

    /**
     * Get the parent dialog.  This is used to position the progress dialog.
     *
     * @return JDialog
     */
    public JDialog getWizard()
    {
        CreateVolumeWizard cvWizard = (CreateVolumeWizard)getParent();
        JDialog wizardDialog = (JDialog)cvWizard.getParent().getParent().getParent().getParent();
        return wizardDialog;
    }
}
