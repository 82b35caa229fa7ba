/*
 * Shows a modal dialog of check boxes seeded from the controller's current TopoSetting, lets the
 * user change the topology overlays, filtering, connection and zone display, and writes back only
 * the values that differ. The constructor builds the boxes and wires listeners that enable or
 * disable dependent boxes. The inner PostAction, attached to OK, compares each box with that same
 * setting object, updates the setting (and, for most values, the controller) on each difference,
 * closes the dialog and persists once if anything differed. Cancel closes without touching the
 * setting. The isChangeRoverMode flag, fixed at construction, is shared by both parts to leave out
 * the performance and alert boxes.
 */
package com.ibm.tpc.gui.topo.widget;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class JTopoDialogGlobalSetting extends JDialog {

    /**
     * These boxes are shared by the constructor's listeners and PostAction, which reads their
     * selection only when OK is pressed.
     */
    private JCheckBox healthCB, perfCB, alertCB, alertClearedCB, policyCB;
    private JCheckBox filteringCB, filteringCondCB, connCB, zoneCB;

    /**
     * When true, the performance and alert boxes are not added to the panel, and PostAction skips
     * them, so their stored values stay as they were.
     */
    private boolean isChangeRoverMode = false;

    public JTopoDialogGlobalSetting(Frame frame, ControllerApp controllerApp) {
        super(frame, GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_TITLE"), true);
        TopoSetting setting = controllerApp.getTopoSetting();
        // Only topo mode 1 sets the flag; any other mode value leaves it false.
        isChangeRoverMode = (controllerApp.getTopoMode() == 1) ? true : false;

        JPanel content = (JPanel) getContentPane();
        content.setLayout(new BorderLayout());
        setResizable(false);

        JPanel mainP = new JPanel();
        mainP.setBorder(new EmptyBorder(5, 5, 5, 5));
        TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
        mainP.setLayout(layout);
        content.add(mainP, BorderLayout.CENTER);

        JLabel overlayL = new JLabel(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_OVERLAY"));
        overlayL.setBorder(new EmptyBorder(10, 2, 2, 2));
        mainP.add(overlayL);

        healthCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_OVERLAY_HEALTH"), setting.isOverlayHealthEnabled());
        healthCB.setBorder(new EmptyBorder(2, 20, 2, 2));
        mainP.add(healthCB);
        // This listener uses filteringCB and filteringCondCB, which are assigned further down; it
        // works because it runs on user clicks, after the constructor has assigned them.
        healthCB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Unticking health disables both filtering boxes; ticking it re-enables filtering,
                // and enables the condition box only if filtering is already ticked.
                if (healthCB.isSelected()) {
                    filteringCB.setEnabled(true);
                    if (filteringCB.isSelected()) {
                        filteringCondCB.setEnabled(true);
                    } else {
                        filteringCondCB.setEnabled(false);
                    }
                } else {
                    filteringCB.setEnabled(false);
                    filteringCondCB.setEnabled(false);
                }
            }
        });

        perfCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_OVERLAY_PERF"), setting.isOverlayPerfEnabled());
        perfCB.setBorder(new EmptyBorder(2, 20, 2, 2));
        // In mode 1 the box is built but never added, so it is not shown. Otherwise it is shown
        // but disabled when neither disk nor fabric performance capability is available, while
        // still showing the stored value.
        if (isChangeRoverMode) {
            perfCB.setEnabled(false);
        } else {
            if (!GuiMain.capabilities.isPmDiskAvail() && !GuiMain.capabilities.isPmFabricAvail()) {
                perfCB.setEnabled(false);
            }

            mainP.add(perfCB);
        }

        alertCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_OVERLAY_ALERT"), setting.isOverlayAlertEnabled());
        alertCB.setBorder(new EmptyBorder(2, 20, 2, 2));
        if (!isChangeRoverMode) {
            mainP.add(alertCB);
            // The cleared-alert box follows the alert box: enabled only while alerts are ticked.
            alertCB.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    alertClearedCB.setEnabled(alertCB.isSelected());
                }
            });
        }

        alertClearedCB = new JCheckBox(
                GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_OVERLAY_ALERT_CLEARED"), setting.isOverlayAlertClearedEnabled());
        alertClearedCB.setBorder(new EmptyBorder(2, 40, 2, 2));

        policyCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_OVERLAY_POLICY"));
        policyCB.setBorder(new EmptyBorder(2, 20, 2, 2));
        policyCB.setEnabled(false);

        /**
         * ================ Filtering ====================
         */
        JLabel filteringL = new JLabel(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_FILTERING"));
        filteringL.setBorder(new EmptyBorder(10, 2, 2, 2));
        mainP.add(filteringL);

        int filteringLevel = setting.getFilteringLevel();
        // A stored level of 0 leaves filtering unticked, 1 ticks both filtering and the condition
        // box, and any other nonzero level, such as 2, ticks filtering only.
        filteringCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_FILTERING_NORMAL"), filteringLevel != 0);
        filteringCB.setBorder(new EmptyBorder(2, 20, 2, 2));
        // Ticking filtering disables health, so health cannot be unticked while filtering is on;
        // unticking it frees health again and disables the condition box.
        filteringCB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (filteringCB.isSelected()) {
                    healthCB.setEnabled(false);
                    filteringCondCB.setEnabled(true);
                } else {
                    healthCB.setEnabled(true);
                    filteringCondCB.setEnabled(false);
                }
            }
        });
        mainP.add(filteringCB);

        filteringCondCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_FILTERING_NORMAL_LESS"), filteringLevel == 1);
        filteringCondCB.setBorder(new EmptyBorder(2, 40, 2, 2));
        mainP.add(filteringCondCB);

        // when
        // health is not selected, both filtering options are disabled.
        // filtering is selected, health is disabled.
        // filtering is not selected, filtering condition is disabled.
        if (!healthCB.isSelected()) {
            filteringCB.setEnabled(false);
            filteringCondCB.setEnabled(false);
        }

        if (filteringCB.isSelected()) {
            healthCB.setEnabled(false);
        }

        if (!filteringCB.isSelected()) {
            filteringCondCB.setEnabled(false);
        }

        // when alertCB is not select, alertClearedCB->disabled
        if (!alertCB.isSelected()) {
            // This runs in mode 1 too, where the alert box is not shown, so a stored-off alert
            // setting still disables the cleared-alert box.
            alertClearedCB.setEnabled(false);
        }

        // connection
        JLabel connL = new JLabel(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_CONN"));
        connL.setBorder(new EmptyBorder(10, 2, 2, 2));
        mainP.add(connL);
        connCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_CONN_SHOW"), setting.isShowConnectionEnabled());
        connCB.setBorder(new EmptyBorder(2, 20, 2, 2));
        mainP.add(connCB);

        // zone
        JLabel zoneL = new JLabel(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_ZONE"));
        zoneL.setBorder(new EmptyBorder(10, 2, 2, 2));
        mainP.add(zoneL);
        zoneCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_ZONE_SHOW"), setting.isShowZoneEnabled());
        zoneCB.setBorder(new EmptyBorder(2, 20, 2, 2));
        mainP.add(zoneCB);

        // buttons: OK, Cancel, Help
        JPanel buttonP = new JPanel();
        buttonP.setBorder(new EmptyBorder(10, 2, 2, 2));
        TopoLayoutUtilities.HorizontalLayout layout2 = new TopoLayoutUtilities.HorizontalLayout();
        layout2.setHorizontalJustify(4);
        buttonP.setLayout(layout2);
        content.add(buttonP, BorderLayout.SOUTH);

        JButton okB = new JButton(GuiUtil.getString("TOPO_LABEL_COMMON_OK"));
        // OK goes through PostAction, which disposes the dialog itself; Cancel below disposes
        // without reading any box.
        okB.addActionListener(new PostAction(controllerApp));
        buttonP.add(okB);

        JButton cancelB = new JButton(GuiUtil.getString("TOPO_LABEL_COMMON_CANCEL"));
        cancelB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        buttonP.add(cancelB);

        JButton helpButton = new JButton(GuiUtil.getString("DISK_HELP_BUTTON"));
        // Help opens from the button or from the Help or F1 key anywhere in the window, since the
        // button and the root pane share the same help ID.
        helpButton.addActionListener(Help.getDisplayHelpFromSource());
        Help.setHelpID(helpButton, "bta_dlg_settings");
        Help.setHelpID(getRootPane(), "bta_dlg_settings");
        getRootPane().registerKeyboardAction(Help
        .getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW);
        getRootPane().registerKeyboardAction(Help
        .getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
        JComponent.WHEN_IN_FOCUSED_WINDOW);

        buttonP.add(helpButton);

        // Packing after every component is added sizes the dialog to them; positioning comes after
        // so the final size is used for placement.
        pack();

        setLocationRelativeTo(frame);
    }

    /**
     * Applies the dialog's choices to the shared TopoSetting and the controller, then closes the
     * dialog.
     */
    private class PostAction implements ActionListener {

        private ControllerApp controllerApp;

        public PostAction(ControllerApp controllerApp) {
            this.controllerApp = controllerApp;
        }

        public void actionPerformed(ActionEvent e) {
            // overlay change?
            boolean anychange = false;
            TopoSetting setting = controllerApp.getTopoSetting();
            boolean b = healthCB.isSelected();
            // Each value is compared with the stored one; only a difference is written to the
            // setting and the controller and marks a change, so unchanged values cause no
            // controller calls.
            if (b != setting.isOverlayHealthEnabled()) {
                setting.setOverlayHealthEnabled(b);
                controllerApp.setOverlayHealthEnabled(b);
                anychange = true;
            }

            if (!isChangeRoverMode) {
                b = perfCB.isSelected();
                if (b != setting.isOverlayPerfEnabled()) {
                    setting.setOverlayPerfEnabled(b);
                    controllerApp.setOverlayPerfEnabled(b);
                    anychange = true;
                }
            }

            if (!isChangeRoverMode) {
                b = alertCB.isSelected();
                if (b != setting.isOverlayAlertEnabled()) {
                    setting.setOverlayAlertEnabled(b);
                    controllerApp.setOverlayAlertEnabled(b);
                    anychange = true;
                }
            }

            // The cleared-alert value is written to the setting only, with no controller call. It
            // is read even when the box is disabled, so its current tick is what gets saved.
            b = alertClearedCB.isSelected();
            if (b != setting.isOverlayAlertClearedEnabled()) {
                setting.setOverlayAlertClearedEnabled(b);
                anychange = true;
            }

            int filteringLevel;
            // Inverse of the constructor's mapping. Example: filtering ticked and condition
            // unticked gives level 2; filtering unticked gives 0 whatever the condition box shows,
            // since a disabled box still keeps its tick.
            if (filteringCB.isSelected()) {
                if (filteringCondCB.isSelected()) {
                    filteringLevel = 1;
                } else {
                    filteringLevel = 2;
                }
            } else {
                filteringLevel = 0;
            }
            if (filteringLevel != setting.getFilteringLevel()) {
                setting.setFilteringLevel(filteringLevel);
                controllerApp.setFilteringLevel(filteringLevel);
                anychange = true;
            }

            b = connCB.isSelected();
            if (b != setting.isShowConnectionEnabled()) {
                setting.setShowConnectionEnabled(b);
                controllerApp.setShowConnectionEnabled(b);
                anychange = true;
            }

            b = zoneCB.isSelected();
            if (b != setting.isShowZoneEnabled()) {
                setting.setShowZoneEnabled(b);
                controllerApp.setShowZoneEnabled(b);
                anychange = true;
            }

            // The dialog closes before the backend call; the persist below runs once for all
            // changes, and not at all if nothing differed.
            dispose();

            // persist all changes at one time
            if (anychange) {
                // The same setting object mutated above is handed to the backend, so it carries
                // every change made in this method.
                controllerApp.getBackend().persistTopoSettings(setting);
            }
        }
    }
}
