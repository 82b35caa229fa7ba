/*
 * Shows a modal dialog where the user picks how a topology view groups the scoped types it was
 * given. The constructor ANDs together the group-by capabilities of every scoped type to decide
 * which option checkboxes exist. It also ANDs their stored group-by bitmaps to decide which boxes
 * start checked. A single-group checkbox, through check(), turns all other options off while it is
 * selected. On OK, PostAction ORs the checked options into one bitmap (zero for single group),
 * writes it to every scoped type's per-view-type setting, refreshes the view and closes; Cancel
 * only closes.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphGroupingUtilities;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class JTopoDialogGroupBy extends JDialog {
    private ControllerView controllerView;
    /**
     * Raw set whose elements are cast to GraphScopedType in every loop. All of its elements
     * receive the same bitmap on OK. If the set is empty, both masks in the constructor stay at
     * Integer.MAX_VALUE.
     */
    private HashSet scopedTypeHS;
    /**
     * Chosen once in the constructor from the view's focus level and the topo mode. It supplies
     * the starting checkbox states and is the object PostAction writes back into.
     */
    private TopoSetting.SettingPerViewType settingPerViewType;

    /**
     * Always created, unlike the option boxes below. Its selected state stands for a group-by
     * bitmap of zero.
     */
    private JCheckBox singleGroupCB;
    private JLabel groupByLabel;
    /**
     * Each option box stays null unless its capability bit survives the constructor's AND, so
     * check() and PostAction null-check every one of them.
     */
    private JCheckBox byHealthCB;
    private JCheckBox byUDP1CB;
    private JCheckBox byUDP2CB;
    private JCheckBox byUDP3CB;
    private JCheckBox computerByOSCB;
    private JCheckBox swByFabricCB;
    private JCheckBox subsystemByModelCB;
    private JCheckBox diskByPoolCB;
    private JCheckBox diskByDeviceCB;
    private JCheckBox poolByRAIDCB;
    private JCheckBox volumeByPoolCB;
    private JCheckBox volumeBySubsystemCB;
    private JCheckBox swfcportBySlotCB;
    private JCheckBox swfcportByEnabledStateCB;
    private JCheckBox swfcportByOrderCB;
    private JCheckBox byChangeCB;
    /**
     * True only when the topo mode is 1. Only then is the change-grouping option offered.
     */
    private boolean isInCR = false;
    private JCheckBox computerByVirtualizerCB;
    private JCheckBox switchByVirtualizerCB;

    public JTopoDialogGroupBy(Frame frame, ControllerView controllerView, HashSet scopedTypeHS) {
        super(frame, GuiUtil.getString("TOPO_LABEL_DIALOG_SETTING_TITLE"), true);

        this.controllerView = controllerView;
        this.scopedTypeHS = scopedTypeHS;

        if (controllerView.getControllerApp().getTopoMode() == 1) {
            isInCR = true;
        }

        com.ibm.tpc.gui.topo.widget.TopoSetting setting = controllerView.getControllerApp().getTopoSetting();

        // Only mode 0 counts as normal here, so mode 1 and any other value pass false to the
        // settings lookup.
        boolean isNormalTopoMode = (controllerView.getControllerApp().getTopoMode() == 0);
        settingPerViewType = setting.getSettingPerViewType(controllerView.getModelID().getFocusLevel(), isNormalTopoMode);

        // Starts with all non-sign bits set so that ANDing keeps only the capabilities shared by
        // every scoped type. Example: capabilities 0b0110 and 0b0011 leave 0b0010, so only that
        // one option appears.
        int bitmap = Integer.MAX_VALUE;
        GraphModel dataModel = controllerView.getDataModel();
        Iterator it = scopedTypeHS.iterator();
        while (it.hasNext()) {
            GraphScopedType scopedType = (GraphScopedType)it.next();
            // The Integer is unboxed with intValue, so a null capability from the model would
            // throw a NullPointerException here.
            Integer cap = dataModel.getGroupByCapabilities(scopedType);
            bitmap &= cap.intValue();
        }

        // An option starts checked only if its bit is set for every scoped type. Example: stored
        // bitmaps 0b0101 and 0b0100 combine to 0b0100.
        int valueBitmap = Integer.MAX_VALUE;
        it = scopedTypeHS.iterator();
        while (it.hasNext()) {
            GraphScopedType scopedType = (GraphScopedType)it.next();
            Integer value = settingPerViewType.getGroupByBitmap(scopedType);
            valueBitmap &= value.intValue();
        }

        final JPanel content = (JPanel)getContentPane();
        content.setLayout(new BorderLayout());
        setResizable(false);

        JPanel mainP = new JPanel();
        mainP.setBorder(new EmptyBorder(5, 5, 5, 5));
        TopoLayoutUtilities.VerticalLayout layout = new TopoLayoutUtilities.VerticalLayout();
        mainP.setLayout(layout);
        content.add(mainP, BorderLayout.CENTER);

        singleGroupCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYSINGLEGROUP"));
        singleGroupCB.setBorder(new EmptyBorder(10, 2, 2, 2));
        // Any toggle of the single-group box re-runs check(), which enables or disables the option
        // boxes to match.
        singleGroupCB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                check();
            }
        });
        // Preselected whenever the combined stored bitmap is zero. That also happens when the
        // scoped types each have groupings but share none, e.g. 0b0001 AND 0b0010 gives 0.
        singleGroupCB.setSelected(valueBitmap == 0);
        mainP.add(singleGroupCB);

        // Group by
        if (bitmap != 0) {
            groupByLabel = new JLabel(GuiUtil.getString("TOPO_LABEL_MENU_CONTAINER_GROUPBY") + ":");
            groupByLabel.setBorder(new EmptyBorder(10, 2, 2, 2));
            mainP.add(groupByLabel);

            // The change option needs both conditions: topo mode 1 and a shared GROUPBY_CHANGE
            // capability.
            if (isInCR && (bitmap & GraphGroupingUtilities.GROUPBY_CHANGE.intValue()) != 0) {
                byChangeCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYCHANGE"));
                // The left inset of 20, against 2 on the label, indents each option under the
                // group-by label.
                byChangeCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                byChangeCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_CHANGE.intValue()) != 0);
                mainP.add(byChangeCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_HEALTH.intValue()) != 0) {
                byHealthCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYHEALTH"));
                byHealthCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                byHealthCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_HEALTH.intValue()) != 0);
                mainP.add(byHealthCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_UDP1.intValue()) != 0) {
                byUDP1CB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYUDP1"));
                byUDP1CB.setBorder(new EmptyBorder(2, 20, 2, 2));
                byUDP1CB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_UDP1.intValue()) != 0);
                mainP.add(byUDP1CB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_UDP2.intValue()) != 0) {
                byUDP2CB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYUDP2"));
                byUDP2CB.setBorder(new EmptyBorder(2, 20, 2, 2));
                byUDP2CB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_UDP2.intValue()) != 0);
                mainP.add(byUDP2CB);
            }
            
            if ((bitmap & GraphGroupingUtilities.GROUPBY_UDP3.intValue()) != 0) {
                byUDP3CB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYUDP3"));
                byUDP3CB.setBorder(new EmptyBorder(2, 20, 2, 2));
                byUDP3CB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_UDP3.intValue()) != 0);
                mainP.add(byUDP3CB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_COMPUTERBYOS.intValue()) != 0) {
                computerByOSCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYOS"));
                computerByOSCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                computerByOSCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_COMPUTERBYOS.intValue()) != 0);
                mainP.add(computerByOSCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue()) != 0) {
                swByFabricCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYFABRIC"));
                swByFabricCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                swByFabricCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue()) != 0);
                mainP.add(swByFabricCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_SUBSYSTEMBYMODEL.intValue()) != 0) {
                subsystemByModelCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYMODEL"));
                subsystemByModelCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                subsystemByModelCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_SUBSYSTEMBYMODEL.intValue()) != 0);
                mainP.add(subsystemByModelCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_DISKBYPOOL.intValue()) != 0) {
                diskByPoolCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYPOOL"));
                diskByPoolCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                diskByPoolCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_DISKBYPOOL.intValue()) != 0);
                mainP.add(diskByPoolCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_DISKBYDEVICE.intValue()) != 0) {
                diskByDeviceCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYDEVICE"));
                diskByDeviceCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                diskByDeviceCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_DISKBYDEVICE.intValue()) != 0);
                mainP.add(diskByDeviceCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_POOLBYRAID.intValue()) != 0) {
                poolByRAIDCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYRAID"));
                poolByRAIDCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                poolByRAIDCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_POOLBYRAID.intValue()) != 0);
                mainP.add(poolByRAIDCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_VOLUMEBYPOOL.intValue()) != 0) {
                // Uses the same label key as the disk-by-pool box. If both capability bits are
                // shared, the two boxes show the same text and differ only in the bit they set.
                volumeByPoolCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYPOOL"));
                volumeByPoolCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                volumeByPoolCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_VOLUMEBYPOOL.intValue()) != 0);
                mainP.add(volumeByPoolCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_VOLUMEBYSUBSYSTEM.intValue()) != 0) {
                volumeBySubsystemCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYSUBSYSTEM"));
                volumeBySubsystemCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                volumeBySubsystemCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_VOLUMEBYSUBSYSTEM.intValue()) != 0);
                mainP.add(volumeBySubsystemCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_SWFCPORTBYSLOT.intValue()) != 0) {
                swfcportBySlotCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYSLOT"));
                swfcportBySlotCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                swfcportBySlotCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_SWFCPORTBYSLOT.intValue()) != 0);
                mainP.add(swfcportBySlotCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_SWFCPORTBYENABLEDSTATE.intValue()) != 0) {
                swfcportByEnabledStateCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYENABLEDSTATE"));
                swfcportByEnabledStateCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                swfcportByEnabledStateCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_SWFCPORTBYENABLEDSTATE.intValue()) != 0);
                mainP.add(swfcportByEnabledStateCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_SWFCPORTBYORDER.intValue()) != 0) {
                swfcportByOrderCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYORDER"));
                swfcportByOrderCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                swfcportByOrderCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_SWFCPORTBYORDER.intValue()) != 0);
                mainP.add(swfcportByOrderCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_COMPUTERBYVIRTUALIZER.intValue()) != 0) {
                computerByVirtualizerCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYVIRTUALIZER"));
                computerByVirtualizerCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                computerByVirtualizerCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_COMPUTERBYVIRTUALIZER.intValue()) != 0);
                mainP.add(computerByVirtualizerCB);
            }

            if ((bitmap & GraphGroupingUtilities.GROUPBY_SWITCHBYVIRTUALIZER.intValue()) != 0) {
                // Shares its label key with the computer-by-virtualizer box, in the same way as
                // the two pool boxes above.
                switchByVirtualizerCB = new JCheckBox(GuiUtil.getString("TOPO_LABEL_GROUPING_BYVIRTUALIZER"));
                switchByVirtualizerCB.setBorder(new EmptyBorder(2, 20, 2, 2));
                switchByVirtualizerCB.setSelected((valueBitmap & GraphGroupingUtilities.GROUPBY_SWITCHBYVIRTUALIZER.intValue()) != 0);
                mainP.add(switchByVirtualizerCB);
            }
        }
        // Must run after every option box exists. New checkboxes start enabled, so without this
        // call a preselected single-group box would leave the options active until it is toggled.
        check();

        // buttons
        JPanel buttonP = new JPanel();
        buttonP.setBorder(new EmptyBorder(10, 2, 2, 2));
        TopoLayoutUtilities.HorizontalLayout buttonLayout = new TopoLayoutUtilities.HorizontalLayout();
        buttonLayout.setHorizontalJustify(4);
        buttonP.setLayout(buttonLayout);
        content.add(buttonP, BorderLayout.SOUTH);

        JButton okB = new JButton(GuiUtil.getString("TOPO_LABEL_COMMON_OK"));
        // PostAction reads the checkbox states and writes the settings; it is the only path that
        // changes them.
        okB.addActionListener(new PostAction());
        buttonP.add(okB);

        JButton cancelB = new JButton(GuiUtil.getString("TOPO_LABEL_COMMON_CANCEL"));
        cancelB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Cancel discards all checkbox changes, because the settings are written only in
                // PostAction.
                dispose();
            }
        });
        buttonP.add(cancelB);

        // pack sizes the dialog from its finished contents, which is also why
        // setLocationRelativeTo comes after it and positions the dialog using that final size.
        pack();

        setLocationRelativeTo(frame);
    }

    /**
     * Enables the label and every option box that was built only while single group is unchecked.
     * Disabling a box keeps its selection, so unchecking single group again restores the earlier
     * choices.
     */
    private void check() {
        boolean b = !(singleGroupCB.isSelected());

        if (groupByLabel != null) groupByLabel.setEnabled(b);
        if (byChangeCB != null) byChangeCB.setEnabled(b);
        if (byHealthCB != null) byHealthCB.setEnabled(b);
        if (byUDP1CB != null) byUDP1CB.setEnabled(b);
        if (byUDP2CB != null) byUDP2CB.setEnabled(b);
        if (byUDP3CB != null) byUDP3CB.setEnabled(b);
        if (computerByOSCB != null) computerByOSCB.setEnabled(b);
        if (swByFabricCB != null) swByFabricCB.setEnabled(b);
        if (subsystemByModelCB != null) subsystemByModelCB.setEnabled(b);
        if (diskByPoolCB != null) diskByPoolCB.setEnabled(b);
        if (diskByDeviceCB != null) diskByDeviceCB.setEnabled(b);
        if (poolByRAIDCB != null) poolByRAIDCB.setEnabled(b);
        if (volumeByPoolCB != null) volumeByPoolCB.setEnabled(b);
        if (volumeBySubsystemCB != null) volumeBySubsystemCB.setEnabled(b);
        if (swfcportBySlotCB != null) swfcportBySlotCB.setEnabled(b);
        if (swfcportByEnabledStateCB != null) swfcportByEnabledStateCB.setEnabled(b);
        if (swfcportByOrderCB != null) swfcportByOrderCB.setEnabled(b);
        if (computerByVirtualizerCB != null) computerByVirtualizerCB.setEnabled(b);
        if (switchByVirtualizerCB != null) switchByVirtualizerCB.setEnabled(b);
    }

    private class PostAction implements ActionListener {
        public PostAction() { }

        public void actionPerformed(ActionEvent e) {
            // Zero is the value stored for single group, so it is also the result when no option
            // is checked.
            int bitmap = 0;

            // While single group is selected, the checked state of every other box is ignored and
            // the result stays zero.
            if (!singleGroupCB.isSelected()) {
                // Each box adds its bit only if it was built and is checked. Example: health and
                // UDP1 checked gives GROUPBY_HEALTH | GROUPBY_UDP1.
                if (byChangeCB != null && byChangeCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_CHANGE.intValue();
                if (byHealthCB != null && byHealthCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_HEALTH.intValue();
                if (byUDP1CB != null && byUDP1CB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_UDP1.intValue();
                if (byUDP2CB != null && byUDP2CB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_UDP2.intValue();
                if (byUDP3CB != null && byUDP3CB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_UDP3.intValue();
                if (computerByOSCB != null && computerByOSCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_COMPUTERBYOS.intValue();
                if (swByFabricCB != null && swByFabricCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
                if (subsystemByModelCB != null && subsystemByModelCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_SUBSYSTEMBYMODEL.intValue();
                if (diskByPoolCB != null && diskByPoolCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_DISKBYPOOL.intValue();
                if (diskByDeviceCB != null && diskByDeviceCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_DISKBYDEVICE.intValue();
                if (poolByRAIDCB != null && poolByRAIDCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_POOLBYRAID.intValue();
                if (volumeByPoolCB != null && volumeByPoolCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_VOLUMEBYPOOL.intValue();
                if (volumeBySubsystemCB != null && volumeBySubsystemCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_VOLUMEBYSUBSYSTEM.intValue();
                if (swfcportBySlotCB != null && swfcportBySlotCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_SWFCPORTBYSLOT.intValue();
                if (swfcportByEnabledStateCB != null && swfcportByEnabledStateCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_SWFCPORTBYENABLEDSTATE.intValue();
                if (swfcportByOrderCB != null && swfcportByOrderCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_SWFCPORTBYORDER.intValue();
                if (computerByVirtualizerCB != null && computerByVirtualizerCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_COMPUTERBYVIRTUALIZER.intValue();
                if (switchByVirtualizerCB != null && switchByVirtualizerCB.isSelected())
                    bitmap |= GraphGroupingUtilities.GROUPBY_SWITCHBYVIRTUALIZER.intValue();
            }

            // The same Integer replaces each scoped type's whole bitmap. A bit that was set for
            // only some of the types had no checked box and is therefore cleared for all of them,
            // even if the user changed nothing.
            Integer result = new Integer(bitmap);
            Iterator it = scopedTypeHS.iterator();
            while (it.hasNext()) {
                GraphScopedType scopedType = (GraphScopedType)it.next();
                settingPerViewType.setGroupByBitmap(scopedType, result);
            }

            // The view refreshes before the dialog is disposed, so it redraws from the bitmaps
            // just stored.
            controllerView.updateView();

            dispose();
        }
    }
}
