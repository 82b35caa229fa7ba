/*
 * Shows one provisioning profile for editing in a dialog with four tabs: general, volume settings,
 * path settings and zone settings. The constructor builds the tabs and fills each one from the
 * same input profile. Pressing OK assembles a new profile object from the tabs and sends it as an
 * update request, with this panel as the requestor. handleResponse hands the returned profile to a
 * parent ProfileTablePanel and then closes the dialog through cancel.
 */
package com.ibm.tpc.gui.provisioning;

import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TCloseTabPane;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProvisioningProfileDetailsPanel extends JPanel implements GuiRequestor, ActionListener,
        ChangeListener
{
    /**
     * These indexes must follow the order in which getComponent calls addTab, because
     * setToolTipTextAt addresses tabs by position; reordering the addTab calls without changing
     * these puts tooltips on the wrong tabs.
     */
    private static final int GENERAL_INDEX = 0;
    private static final int VOLUME_INDEX = 1;
    private static final int PATH_INDEX = 2;
    private static final int ZONE_INDEX = 3;

    private String GENERAL_TAB = com.syrerio.itsrm.common.Util.getString("PERF_TAB_GENERAL");
    private String VOLUME_TAB = GuiUtil.getString("PERF_PROVISIONING_PROFILE_VOLUME_SETTINGS_LABEL");
    private String PATH_TAB = GuiUtil.getString("PERF_PROVISIONING_PROFILE_PATH_SETTINGS_LABEL");
    private String ZONE_TAB = GuiUtil.getString("PERF_PROVISIONING_PROFILE_SECURITY_SETTINGS_LABEL");

    private TCloseTabPane detailsTabPane = new TCloseTabPane();
    private ProvisioningNamePage nameTab;
    private ProvisioningVolumes volumeTab;
    private ProvisioningPath pathTab;
    private ProvisioningZone zoneTab;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    private String profileName;
    private ProvisioningProfileData input;
    private JComponent parent;
    
    /**
     * Order matters: getComponent creates the tab fields that populate reads, so calling populate
     * first would throw a NullPointerException.
     */
    public ProvisioningProfileDetailsPanel(JComponent jcomp, ProvisioningProfileData ppData)
    {
        profileName = ppData.getName();
        parent = jcomp;
        input = ppData;
        add(getComponent());
        populate();
    }

    /**
     * Builds the buttons and tabs and stores them in fields; calling this again replaces those
     * fields with new, unpopulated components.
     */
    public JComponent getComponent()
    {
        JComponent result = new JPanel(new BorderLayout());
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));

        okButton = new JButton(com.syrerio.itsrm.common.Util.getString("PERF_BUTTON_OK"));
        okButton.addActionListener(this);
        GuiUtil.setAccessible(okButton, okButton.getText(), okButton.getText());

        cancelButton = new JButton(com.syrerio.itsrm.common.Util.getString("PERF_BUTTON_CANCEL"));
        cancelButton.addActionListener(this);
        GuiUtil.setAccessible(cancelButton, cancelButton.getText(), cancelButton.getText());

        helpButton = new JButton(com.syrerio.itsrm.common.Util.getString("PERF_BUTTON_HELP"));
        GuiUtil.setAccessible(helpButton, helpButton.getText(), helpButton.getText());
        helpButton.addActionListener(Help.getDisplayHelpFromSource());

        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        buttonPanel.add(helpButton);

        detailsTabPane.addChangeListener(this);

        //  add the General Tab
        nameTab = new ProvisioningNamePage();
        detailsTabPane.addTab(GENERAL_TAB, null, nameTab, GENERAL_TAB);
        
        // add the volume settings tab
        volumeTab = new ProvisioningVolumes(null, false, null);
        detailsTabPane.addTab(VOLUME_TAB, null, volumeTab, VOLUME_TAB);

        //  add the path settings tab
        pathTab = new ProvisioningPath(null);
        detailsTabPane.addTab(PATH_TAB, null, pathTab, PATH_TAB);

        //  add the zone settings tab
        zoneTab = new ProvisioningZone(null);
        detailsTabPane.addTab(ZONE_TAB, null, zoneTab, ZONE_TAB);
        
        detailsTabPane.setToolTipTextAt(GENERAL_INDEX, GENERAL_TAB);
        detailsTabPane.setToolTipTextAt(VOLUME_INDEX, VOLUME_TAB);
        detailsTabPane.setToolTipTextAt(PATH_INDEX, PATH_TAB);
        detailsTabPane.setToolTipTextAt(ZONE_INDEX, ZONE_TAB);
        
        result.add(buttonPanel, BorderLayout.SOUTH);
        result.add(detailsTabPane, BorderLayout.CENTER);
        
        return result;
    }
   
    public void populate()
    {
        nameTab.populate(input);
        volumeTab.populateValues(input);
        pathTab.populateValues(input);
        zoneTab.populateValues(input);
    }

    /**
     * The profile travels inside a ProvisioningProfileService wrapped in a DeviceRequest marked
     * MUST_COMPLETE; passing this to GuiClient.doRequest is what routes the reply to
     * handleResponse.
     */
    public void sendUpdateRequest(ProvisioningProfileData newData)
    {
        DeviceRequest req = new DeviceRequest();
        req.typeCode = RequestCode.STORM_GUI;
        req.serviceName = RequestCode.serviceNames[req.typeCode];
        req.deviceManager = DeviceRequest.DR_PM;
        req.subType = 159;
        req.flags = Request.MUST_COMPLETE;

        ProvisioningProfileService prof = new ProvisioningProfileService();
        prof.provisioningProfileData = newData;
        req.requestData = prof;

        GuiClient.doRequest(this,req);
    }
    
    /**
     * Restores the default cursor on both the main window and this panel, then closes the dialog
     * whether or not the update produced data.
     */
    public void handleResponse(short type, Response response)
    {
        GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

        //  Get the objects from the response
        Object[] responseData = (Object[]) response.responseData;

        // Only the first response element is used; a null array or a null first element skips the
        // table refresh, and so does a parent of any other type.
        if (responseData != null && responseData[0] != null && parent instanceof ProfileTablePanel)
        {
            ((ProfileTablePanel)parent).tableObjectUpdated((ProvisioningProfileData)responseData[0]);
        }

        cancel();
    }
    
    /**
     * Each tab change registers the Help and F1 keys again as shortcuts that display help while
     * the window has focus.
     */
    public void stateChanged(ChangeEvent e)
    {
    	detailsTabPane.getSelectedIndex();

        registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
                                                                WHEN_IN_FOCUSED_WINDOW);
        registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
                                                                WHEN_IN_FOCUSED_WINDOW);
    }
    
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();

        // System-default profiles are never sent and get an error naming profileName instead. For
        // other profiles, an exception from building or sending the update is shown in an error
        // dialog and the dialog stays open.
        if (source == okButton)
        {
            if (input.getIsSystemDefault() == false)
            {
                try
                {
                    ProvisioningProfileData updateData;
                    updateData = buildUpdateData();
                    sendUpdateRequest(updateData);
                }
                catch (Exception e1)
                {
                    JOptionPane.showMessageDialog(
                            GuiMain.pGuiMain,
                            e1.getMessage(),
                           com.syrerio.itsrm.common.Util.getString("PERF_TITLE_ERROR"),
                            JOptionPane.ERROR_MESSAGE);
                }
            }
            else
            {
                JOptionPane.showMessageDialog(
                        GuiMain.pGuiMain,
                        com.syrerio.itsrm.common.Util.getString("PMSG_WPSysNotAllowUpdate",
                                profileName),
                        com.syrerio.itsrm.common.Util.getString("PERF_TITLE_ERROR"),
                        JOptionPane.ERROR_MESSAGE);
            }
        }
        else if (source == cancelButton)
        {
            cancel();
        }
    }
    
    /**
     * Only a ProfileTablePanel parent owns a dialog this can dispose of; with any other parent
     * nothing happens.
     */
    public void cancel()
    {
        if (parent instanceof ProfileTablePanel)
            ((ProfileTablePanel)parent).getDetailDialog().dispose();
    }

    /**
     * Starts from a fresh profile that keeps the stored id through getID, not getProfileId, which
     * would fetch a new identifier. The name and description come from the general tab. The object
     * is then threaded through the volume, path and zone tabs in that order, each receiving what
     * the previous one returned. Fields no tab sets keep their constructor defaults, such as
     * IsSystemDefault false.
     */
    private ProvisioningProfileData buildUpdateData() throws Exception
    {
    	ProvisioningProfileData updateData = new ProvisioningProfileData(input.getName());
    	updateData.setProfileId(input.getID());

        updateData.setName(nameTab.getName());
        updateData.setDescription(nameTab.getDesc());
    	
    	updateData = volumeTab.getData(updateData);
        updateData = pathTab.getData(updateData);
        updateData = zoneTab.getData(updateData);
        
        return updateData;
    }
}
