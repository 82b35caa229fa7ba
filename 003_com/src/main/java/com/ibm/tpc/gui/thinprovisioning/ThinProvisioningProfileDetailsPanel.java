/*
 * Builds the Swing form for creating or editing a thin provisioning profile and sends the result
 * to the server. The constructor lays out the fields and the DS8000, SVC and XIV sections through
 * getComponent, then fills them with populate when an existing profile is given. Apply runs
 * getData to turn the form into a ThinProvisioningProfile, checks for a name clash on new profiles
 * only, and sends a create or edit request. The server's reply goes to the parent table panel, and
 * the parent's dialog is closed. The parent must already have its create dialog, because help keys
 * are bound to it during layout, and both cancel and each successful reply dispose it.
 */
package com.ibm.tpc.gui.thinprovisioning;

import com.ibm.tpc.gui.config.common.ConfigSectionContainer;
import com.ibm.tpc.planner.thinprovisioning.DS8KThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.SVCThinProvisioningArgs;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.ibm.tpc.planner.thinprovisioning.XIVThinProvisioningArgs;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.SizeLimitedDocument;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

public class ThinProvisioningProfileDetailsPanel extends JPanel implements ActionListener, KeyListener
{
    private JTextField nameTF, descTF, oalimitTF;
    private JButton applyButton, cancelButton;
    DS8KSection ds8kSection;
    SVCSection svcSection;
    XIVSection xivSection;
    ConfigSectionContainer  DS8Kcontainer, SVCcontainer,XIVcontainer;
    String name = GuiUtil.getString("PERF_LABEL_NAME");
    String desc = GuiUtil.getString("PERF_LABEL_DESCRIPTION");
    String oalimit = GuiUtil.getString("PERF_LABEL_OVERALLOCATION_LIMIT_PERC");
    String specifySettings = GuiUtil.getString("PERF_LABEL_SPECIFY_SUBSYSTEM_SETTINGS");
    static int DEFAULT_OVER_LIMIT = 200;
    ThinProvisioningProfileTablePanel parent;
    /**
     * Holds the profile being edited, or null for a new one. getData copies its id, and after each
     * Apply it is replaced by the newly built profile, which keeps that id.
     */
    ThinProvisioningProfile newData = null;

    public ThinProvisioningProfileDetailsPanel(ThinProvisioningProfileTablePanel parent, ThinProvisioningProfile tppData)
    {
        this.parent = parent;
        newData = tppData;

        // The widgets must exist before populate writes into them, so the layout is built first.
        add(getComponent());

        if (tppData != null)
        {
            populate(tppData);
        }
    }


    /**
     * Lays out the name, description and over-allocation rows, the three subsystem sections and
     * the button row. Each widget is stored in a field that getData, populate and the listeners
     * read later.
     */
    public JComponent getComponent()
    {
        GridBagPanel result = new GridBagPanel();
        result.setDefaultInsets(new Insets(2,5,2,20));

        result.add(new JLabel(name), new Insets(10,20,2,0));
        nameTF = new JTextField(12);
        // Caps the name at 65 characters; the description below is capped at 256.
        SizeLimitedDocument doc1 = new SizeLimitedDocument(65, false);
        nameTF.setDocument(doc1);
        nameTF.addKeyListener(this);
        result.add(nameTF, new Insets(10,5,2,20));
        result.newRow();

        result.add(new JLabel(desc), new Insets(2,20,2,0));
        descTF = new JTextField(30);
        SizeLimitedDocument doc2 = new SizeLimitedDocument(256, false);
        descTF.setDocument(doc2);
        result.add(descTF, 0, 1, 2);
        result.newRow();

        result.add(new JLabel(oalimit), new Insets(2,20,2,0));
        oalimitTF = TTextField.newTTextField(5, 10, true);
        result.add(oalimitTF, new Insets(2,5,2,10));
        // The field starts at 200 percent; populate overwrites it with the stored bound when
        // editing.
        oalimitTF.setText(String.valueOf(DEFAULT_OVER_LIMIT));
        result.add(new JLabel(), 0, 1, 2);
        result.newRow();

        result.add(new JLabel(specifySettings), new Insets(2,20,2,0));
        result.add(new JLabel(), 0, 1, 2);
        result.newRow();

        ds8kSection = new DS8KSection();
        result.add(ds8kSection, 0, 1, 2);
        result.newRow();

        svcSection = new SVCSection();
        result.add(svcSection, 0, 1, 2);
        result.newRow();

        xivSection = new XIVSection();
        result.add(xivSection, 0, 1, 2);
        result.newRow();

        result.createStretchBox();

        // Apply and Cancel buttons
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
        applyButton = new JButton(Util.getString("PERF_BUTTON_APPLY"));
        applyButton.addActionListener(this);
        // Apply stays off until keyReleased sees a non-empty name, or until populate enables it
        // for an existing profile.
        applyButton.setEnabled(false);
        cancelButton = new JButton(Util.getString("PERF_BUTTON_CANCEL"));
        cancelButton.addActionListener(this);
        buttonPanel.add(applyButton);
        buttonPanel.add(cancelButton);
        result.add(buttonPanel,0,1,2);
        result.newRow();
        // Called during layout, so the parent's create dialog must already exist at this point.
        configureHelp();

        return result;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        if(source == applyButton)
        {
            try
            {
                // Bad text in the over-allocation, SVC real size or SVC warning fields surfaces
                // here as NumberFormatException. The message is shown and nothing is sent.
                newData = getData();
            } catch (NumberFormatException nfe)
            {
                JOptionPane.showMessageDialog(null, nfe.getMessage(), GuiUtil.getString("PERF_ERROR_LABEL "), JOptionPane.ERROR_MESSAGE);
                return;
            }

            // An id of -1 marks a profile not yet stored, so it goes through the name clash check
            // and the create request; any other id is sent as an edit.
            if(newData.getId() == -1)
            {
                // duplicateCheck returns false when the name already exists, ignoring case.
                if(duplicateCheck(nameTF.getText()) == false)
                {
                    String warning = GuiUtil.getString("PERF_DUPLICATENAME", nameTF.getText());
                    String errorLabel = GuiUtil.getString("PERF_ERROR_LABEL ");
                    JOptionPane.showMessageDialog(null,warning, errorLabel, JOptionPane.ERROR_MESSAGE);
                    return;
                } else {
                    sendCreateProfileRequest(newData);
                }
            } else {
                // it is edit a profile
                sendEditProfileRequest(newData);
            }

        }
        else if(source == cancelButton)
        {
            cancel();
        }
    }

    public void cancel()
    {
        // Closes the dialog that hosts this panel without sending anything.
        parent.getCreateDialog().dispose();
    }


    public void sendCreateProfileRequest(ThinProvisioningProfile profile)
    {
        ThinProvisioningProfileRequestData reqData = new ThinProvisioningProfileRequestData();

        reqData.tpProfile = profile;
        Request request = GuiRequest.newRequest((short) 208, reqData);
        request.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(
            new GuiRequestor()
            {
                @Override
                public void handleResponse(short status, Response response)
                {
                    // Statuses below 4 count as success. For any other status this handler does
                    // nothing, and the dialog stays open.
                    if (status < 4)
                    {
                            // The profile returned by the server, not the one sent, is what the
                            // parent table receives.
                            ThinProvisioningProfileRequestData reqData = (ThinProvisioningProfileRequestData) response.responseData;
                            parent.ThinProvisioningProfileCreated(reqData.tpProfile);
                            parent.getListTable().clearSelection();
                            parent.getCreateDialog().dispose();
                    }
                }
            }
            , request);
    }


    public void sendEditProfileRequest(ThinProvisioningProfile profile)
    {
        ThinProvisioningProfileRequestData reqData = new ThinProvisioningProfileRequestData();

        reqData.tpProfile = profile;
        Request request = GuiRequest.newRequest((short) 210, reqData);
        request.flags = Request.MUST_COMPLETE;

        GuiClient.doRequest(
            new GuiRequestor()
            {
                @Override
                public void handleResponse(short status, Response response)
                {
                    // Uses the same success rule as the create path; the returned profile goes to
                    // the parent's update handler instead.
                    if (status < 4)
                    {
                            ThinProvisioningProfileRequestData reqData = (ThinProvisioningProfileRequestData) response.responseData;
                            parent.ThinProvisioningProfileUpdated(reqData.tpProfile);
                            parent.getListTable().clearSelection();
                            parent.getCreateDialog().dispose();
                    }
                }
            }
            , request);
    }


    /**
     * Builds a fresh profile from the current widget values. Per-subsystem args are added only for
     * sections whose checkbox is ticked, under the keys "DS8000", "XIV" and "SVC", which populate
     * reads back.
     */
    public ThinProvisioningProfile getData()
    {
        ThinProvisioningProfile tpProfile = new ThinProvisioningProfile();

        if (newData != null)
        {
            tpProfile.setId(newData.getId());
        }
        tpProfile.setName(nameTF.getText());
        tpProfile.setDesc(descTF.getText());
        // Throws NumberFormatException on empty or non-numeric text, which actionPerformed
        // catches.
        Integer oalimit = new Integer(oalimitTF.getText());
        tpProfile.setOverAllocationBound(oalimit);

        if (ds8kSection.sectionCB.isSelected())
        {
            // The DS8000 args store the list index itself, so the order of typeCB entries must
            // match the values getSEType returns to populate.
            DS8KThinProvisioningArgs ds8kArgs = new DS8KThinProvisioningArgs(ds8kSection.typeCB.getSelectedIndex());
            tpProfile.setThinProvisioningArgs4Subsystem("DS8000",ds8kArgs);
        }
        if (xivSection.sectionCB.isSelected())
        {
            String locking;

            // Index 0 maps to "Read-only" and any other index maps to "No IO". populate reverses
            // this by comparing the string.
            if(xivSection.lockingCB.getSelectedIndex() == 0)
            {
                locking = "Read-only";
            }else
            {
                locking = "No IO";
            }
            XIVThinProvisioningArgs xivArgs = new XIVThinProvisioningArgs(locking);
            tpProfile.setThinProvisioningArgs4Subsystem("XIV",xivArgs);
        }

        if (svcSection.sectionCB.isSelected())
        {
            int  iRealSize  = Integer.parseInt(svcSection.realSizeTF.getText());
            // The cast requires the grain size list to hold Integer items.
            int  iGrainSize = (Integer)svcSection.grainSizeCB.getSelectedItem();
            boolean autoExpand;

            // Index 0 means auto-expand off and index 1 means on, the same mapping populate uses.
            if(svcSection.autoExpandCB.getSelectedIndex() == 0)
            {
                autoExpand = false;
            }else
            {
                autoExpand = true;
            }
            int  iWarning   = Integer.parseInt(svcSection.warningLevelTF.getText());

            SVCThinProvisioningArgs svcArgs = new SVCThinProvisioningArgs(iRealSize, iGrainSize, autoExpand, iWarning);
            tpProfile.setThinProvisioningArgs4Subsystem("SVC",svcArgs);
        }

        return tpProfile;
    }


    /**
     * Fills the form from a stored profile and makes the name read-only, so an edit cannot rename
     * the profile.
     */
    public void populate(ThinProvisioningProfile data)
    {
        boolean findDS8K = false, findSVC = false, findXIV = false; 
        nameTF.setEditable(false);
        nameTF.setText(data.getName());
        descTF.setText(data.getDesc());
        oalimitTF.setText(String.valueOf(data.getOverAllocationBound()));

        // Each entry maps a subsystem key to its args object. Keys other than "DS8000" and "SVC"
        // are cast to XIV args.
        HashMap subsystemMap = data.getSubsystemTypeArgs();
        Set set = subsystemMap.keySet();
        Iterator i = set.iterator();

        while (i.hasNext())
        {
            String key = (String)i.next();
            Object obj = subsystemMap.get(key);

            if (key.equals("DS8000"))
            {
                DS8KThinProvisioningArgs arg = (DS8KThinProvisioningArgs)obj;
                ds8kSection.sectionCB.setSelected(true);
                ds8kSection.typeCB.setSelectedIndex(arg.getSEType());
                findDS8K = true;
            }
            else if (key.equals("SVC"))
            {
                SVCThinProvisioningArgs arg = (SVCThinProvisioningArgs)obj;
                svcSection.sectionCB.setSelected(true);

                boolean autoExpand = arg.getAutoexpand();
                if(autoExpand)
                {
                    svcSection.autoExpandCB.setSelectedIndex(1);
                }else
                {
                    svcSection.autoExpandCB.setSelectedIndex(0);
                }
                svcSection.realSizeTF.setText(String.valueOf(arg.getRSizePercent()));
                // setSelectedItem matches by equals, so the stored grain size must equal one of
                // the list's Integer items to be shown.
                svcSection.grainSizeCB.setSelectedItem(arg.getGrainsize());
                svcSection.warningLevelTF.setText(String.valueOf(arg.getWarningPercent()));
                findSVC = true;
            }
            else
            {
                XIVThinProvisioningArgs arg = (XIVThinProvisioningArgs)obj;
                xivSection.sectionCB.setSelected(true);
                String locking = arg.getLockingBehavior();

                // Only the exact string "Read-only" selects index 0; any other value selects "No
                // IO".
                if(locking.equals("Read-only"))
                {
                    xivSection.lockingCB.setSelectedIndex(0);
                }else
                {
                    xivSection.lockingCB.setSelectedIndex(1);
                }
                findXIV = true;
            }
        }

        // For each section missing from the profile, doClick toggles its box as a user click would
        // and fires its action listeners, unlike the setSelected calls above.
        if (!findDS8K)
        {
            ds8kSection.sectionCB.doClick();
        }
        if (!findSVC)
        {
            svcSection.sectionCB.doClick();
        }
        if (!findXIV)
        {
            xivSection.sectionCB.doClick();
        }
        // An existing profile already has a name, so Apply can be used straight away.
        applyButton.setEnabled(true);

        // System-defined profiles are shown read-only, with every input and Apply disabled.
        if (data.isSystemDefined())
        {
            descTF.setEditable(false);
            oalimitTF.setEditable(false);
            ds8kSection.sectionCB.setEnabled(false);
            ds8kSection.typeCB.setEnabled(false);
            svcSection.sectionCB.setEnabled(false);
            svcSection.autoExpandCB.setEnabled(false);
            svcSection.grainSizeCB.setEnabled(false);
            svcSection.realSizeTF.setEditable(false);
            svcSection.warningLevelTF.setEditable(false);
            xivSection.sectionCB.setEnabled(false);
            xivSection.lockingCB.setEnabled(false);
            applyButton.setEnabled(false);

        }

    }


    @Override
    public void keyPressed(KeyEvent e)
    {
        // none
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
        // Only the name field has this listener, so Apply tracks whether the name is empty after
        // each keystroke.
        Object source = e.getSource();

        if(source == nameTF)
        {
            if(nameTF.getText().length() != 0)
            {
                applyButton.setEnabled(true);
            } else
            {
                applyButton.setEnabled(false);
            }
        }
    }

    @Override
    public void keyTyped(KeyEvent e)
    {
        // none
    }

	   /**
	    * Help topic identifier that configureHelp binds to the dialog's root pane.
	    */
	   public String getHelpID()
	    {
	        return "fqz0_r_create_thin_provision_profile";
	    }
	   
    /**
     * Configure help in this panel.
     */
    private void configureHelp()
    {
        // get help ID
        String helpID = getHelpID();

           JDialog dlg = parent.getCreateDialog();
        // set help and key bind to 'help' in RootPane
        Help.setHelpID(dlg.getRootPane(), helpID);
        // Both the Help key and F1 open help while the dialog window has focus.
        dlg.getRootPane().registerKeyboardAction( Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke( KeyEvent.VK_HELP, 0 ), JComponent.WHEN_IN_FOCUSED_WINDOW );
        dlg.getRootPane().registerKeyboardAction( Help.getDisplayHelpFromSource(),
            KeyStroke.getKeyStroke( KeyEvent.VK_F1, 0 ), JComponent.WHEN_IN_FOCUSED_WINDOW );
    }

    /**
     * Returns true when the name is free. The comparison ignores case, so "Gold" clashes with
     * "gold". A null or empty name list counts as no clash.
     */
    public boolean duplicateCheck(String candidateName)
    {
		String[] names = null;

        names = parent.getNames();

        if((names == null) || (names.length == 0))
        {
        	return true;
        }else
        {
            for(int i=0;i<names.length;i++)
            {
                if(candidateName.equalsIgnoreCase(names[i]))
                {
                    return false;
                }
            }
            return true;
        }

    }
}
