/*
 * Builds the top-level zone editing panel: a titled button row above the zone set and zone tables,
 * plus the alias table when aliases are supported and the agent type is 3. Both buttons route to
 * actionPerformed, which refuses to save while the shared ZoneCNS reports any zone, zone set or
 * alias error, and otherwise calls saveZoneDef with a mode flag. The SAN WWN and label are cached
 * from the ZoneCNS at construction and again in refreshDefPanel, which must run after the ZoneCNS
 * is repopulated so all three tables redraw from it. closeNow, set from outside, decides whether
 * cleanOnExit asks the ZoneCNS to clean up.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/**
* This class provides the top level panel that is displayed when the Zone Control
* Notebook is started.  This contains the update buttons and the Zone, ZoneSet
* and Zone Alias tables.
* 
**/
public class ZoneDefinitionPanel extends JPanel implements ActionListener {

    /**
     * Single data source shared by every child table panel and both save actions, so all of them
     * read and write the same zoning state.
     */
    protected ZoneCNS zoneCNS = null;

    private ZoneTablePanel zoneTable;

    private ZoneSetTablePanel zoneSetTable;

    private ZoneAliasTablePanel zoneAliasPanel;

    /**
     * Cached copies of the ZoneCNS values; they are only re-read by refreshDefPanel, so they lag
     * behind the ZoneCNS until it is called.
     */
    private String sanWWN = null;

    private String sanLabel = null;

    /**
     * The same localized label is reused as the accessible name and description in
     * createButtonPanel.
     */
    private JButton activateButton = new JButton(FabricGuiUtil
            .getString("FabricZoneNotebook_updateAndActivate"));

    private JButton updateButton = new JButton(FabricGuiUtil
            .getString("FabricZoneNotebook_updateOnly"));
    
    /**
     * Starts false, so a normal close runs cleanBeforeWindowClosing; setting it true makes
     * cleanOnExit skip that cleanup.
     */
    private boolean closeNow = false;
    
    /**
     * Zone Definition Panel
     * 
     * @param zCNS
     *        The CNS for this panel
     */
    public ZoneDefinitionPanel(ZoneCNS zCNS) {
        // The ZoneCNS must be stored before the create methods run, because both read its
        // capabilities and the tables are built from it.
        zoneCNS = zCNS;

        sanWWN = zoneCNS.getSanWWN();
        sanLabel = zoneCNS.getSanLabel();

        setLayout(new BorderLayout());

        add(createButtonPanel(), BorderLayout.NORTH);
        add(createTablesPanel(), BorderLayout.CENTER);

        // Both buttons share this panel as listener; actionPerformed tells them apart by event
        // source.
        activateButton.addActionListener(this);
        updateButton.addActionListener(this);
        
    }

    /**
     * Creates a panel holding the zone, zoneset and zone alias panels
     * 
     * @return JPanel
     */
    private JPanel createTablesPanel() {
        JPanel tablePanel = new JPanel(new BorderLayout());

        // All three panels are created whether or not the alias table is shown, because
        // refreshDefPanel refreshes each of them and none may be null.
        zoneTable = new ZoneTablePanel(zoneCNS);
        zoneSetTable = new ZoneSetTablePanel(zoneCNS);

        zoneAliasPanel = new ZoneAliasTablePanel(zoneCNS);

        tablePanel.add(zoneSetTable, BorderLayout.NORTH);
        tablePanel.add(zoneTable, BorderLayout.CENTER);

        // Both conditions must hold for the alias table to appear; otherwise the SOUTH region
        // stays empty.
        if (zoneCNS.getZoneCapabilities().isSupportsAliases()) {
            if (zoneCNS.getZoneCapabilities().getZcAgentType() == 3) {
                tablePanel.add(zoneAliasPanel, BorderLayout.SOUTH);
            }
        }

        return tablePanel;
    }

    /**
     * Creates the panel holding the update buttons
     */
    public JPanel createButtonPanel() {        		
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
        GuiUtil.setAccessible(activateButton, FabricGuiUtil.getString("FabricZoneNotebook_updateAndActivate"), FabricGuiUtil.getString("FabricZoneNotebook_updateAndActivate"));
        activateButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricButtonMnemonic_updateAndActivate")));
        buttons.add(activateButton);

        // check if full zoning is supported
        if (zoneCNS.getZoneCapabilities().isSupportsFullZoneDB()) {
            // The Update Only button is added only with full zone database support; without it,
            // only Update and Activate is on screen.
            GuiUtil.setAccessible(updateButton, FabricGuiUtil.getString("FabricZoneNotebook_updateOnly"), FabricGuiUtil.getString("FabricZoneNotebook_updateOnly"));
            updateButton.setMnemonic(GuiUtil.getMnemonic(FabricGuiUtil.getString("FabricButtonMnemonic_updateOnly")));
            buttons.add(updateButton);

        }
        
        // Wraps the button row in a titled GridBagLayout panel; the weights of 1 with a WEST
        // anchor keep the row pinned left as the panel widens, and the insets give 15 pixels above
        // and 10 on each side.
        JPanel tempPanel = new JPanel(new GridBagLayout());
        tempPanel.setBorder(new TitledBorder(GuiUtil.getString("FabricZone_DisplayZones")));
        GridBagConstraints c = new GridBagConstraints();
        c.insets = new Insets(15, 10, 0, 10);
        c.weightx = 1;
        c.weighty = 1;
       
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        tempPanel.add(buttons,c);
        return tempPanel;
    }

    /**
     * refresh after bean has been repopulated
     */
    public void refreshDefPanel() {

        // Re-reads the cached SAN values so the getters match the repopulated ZoneCNS.
        sanWWN = zoneCNS.getSanWWN();
        sanLabel = zoneCNS.getSanLabel();

        // Each table rebuilds its rows from the same ZoneCNS, including the alias table even when
        // it is not displayed.
        zoneTable.refreshTable(zoneCNS);
        zoneSetTable.refreshTable(zoneCNS);
        zoneAliasPanel.refreshTable(zoneCNS);
        repaint();

    }

    public String getSanWWN() {
        return sanWWN;
    }

    public String getSanLabel() {
        return sanLabel;
    }
    
    public void setCloseNow(boolean cn){
        closeNow = cn;
    }

    /**
     * Both buttons run the same error check; the activate button passes 1 and the update button
     * passes 0, the same values promptForSaveAction uses for update-and-activate and update-only.
     */
    public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();

        if (src == activateButton) {
            if (zoneCNS.hasAnyZoneError() || zoneCNS.hasAnyZoneSetError() || zoneCNS.hasAnyZoneAliasError()) {// display error, don't allow save
                displayZoneDefError();

            }
            else {
                zoneCNS.saveZoneDef(this, 1);

            }
        }

        else if (src == updateButton) {
            if (zoneCNS.hasAnyZoneError() || zoneCNS.hasAnyZoneSetError() || zoneCNS.hasAnyZoneAliasError()) {// display error, don't allow save
                displayZoneDefError();

            }
            else {
                zoneCNS.saveZoneDef(this, 0);

            }
        }
    }

    /**
     * Returns 1 for update and activate, 0 for update only and 9 for cancel. With full zone
     * database support the three-option dialog maps index 2 to 9 and index 1 to 0, and any other
     * result, including a closed dialog, leaves 1.
     */
    private int promptForSaveAction() {

        int flag = 1; // Update and Activate
        if (zoneCNS.getZoneCapabilities().isSupportsFullZoneDB()) {
            // ask user which type of save action they want to do
            Object[] options = {
                    FabricGuiUtil.getString("FabricZoneNotebook_updateAndActivate"),
                    FabricGuiUtil.getString("FabricZoneNotebook_updateOnly"),
                    FabricGuiUtil.getString("FabricButton_Cancel")
            };
            int n = JOptionPane.showOptionDialog(this, FabricGuiUtil
                    .getString("FabricZoneNotebook_applyToActiveQuestion_ua") +
                    FabricGuiUtil
                            .getString("FabricZoneNotebook_applyToActiveQuestion_u")
                    +
                    FabricGuiUtil
                            .getString("FabricZoneNotebook_applyToActiveQuestion_c"),
                    FabricGuiUtil.getString("FabricZoneNotebook_applyToActiveQuestionTitle"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);

            if (n == 2) {
                flag = 9; // Cancel button

            }
            else if (n == 1) {
                flag = 0; // Update Only
            }

            // otherwise only update and activate is offered
        }
        else {
            // Without full zone database support only two options are offered, and choosing Cancel
            // at index 1 becomes 9.
            Object[] options = {
                    FabricGuiUtil.getString("FabricZoneNotebook_updateAndActivate"),
                    FabricGuiUtil.getString("FabricButton_Cancel")
            };
            flag = JOptionPane.showOptionDialog(this, FabricGuiUtil
                    .getString("FabricZoneNotebook_applyToActiveQuestion_ua") +
                    FabricGuiUtil
                            .getString("FabricZoneNotebook_applyToActiveQuestion_c"),
                    FabricGuiUtil.getString("FabricZoneNotebook_applyToActiveQuestionTitle"),
                    JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]);
            if (flag == 1) {
                flag = 9;// cancel
            }
        }

        return flag;
    }
    
    public boolean closeNow() {
        return closeNow;
    }
    
    /**
     * Shows a localized message only; the caller returns without calling saveZoneDef.
     */
    private void displayZoneDefError() {
        String msgLabel = GuiUtil
                .getString("FabricZoneNotebook_IncorrectZoningConfig");
        JOptionPane.showMessageDialog(this, msgLabel);
    }
    
    /**
     * Cleanup runs only while closeNow is false.
     */
    public void cleanOnExit() {
        if (!closeNow) {
            zoneCNS.cleanBeforeWindowClosing();
        }
    }
}
