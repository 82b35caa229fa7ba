/*
 * Shows a modal dialog that lists managed devices. A non-empty list is wrapped in
 * VMWareManagedDeviceTableModel and shown in a table sorted on the name column; an empty list gets
 * a message label instead, and an OK button closes the dialog. The constructor builds, packs,
 * centers and shows the dialog itself. Because the dialog is modal, the constructor returns only
 * after it is closed.
 */
package com.ibm.tpc.gui.vmware.service;

import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.vmware.common.VMWareManagedDeviceTableModel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VMWareManagedDeviceDialog extends JDialog implements ActionListener {
    public VMWareManagedDeviceDialog(Frame parent, String title, ArrayList divicesList){
        super(parent, title);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setModal(true);
        JPanel configPanel = new JPanel();
        configPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        // The list must not be null, since size() is called on it directly.
        if(divicesList.size() != 0){
            VMWareManagedDeviceTableModel managedDeviceTableData = new VMWareManagedDeviceTableModel(divicesList);
            if (managedDeviceTableData != null) {
                TJCTable vmwareDeviceTable = new TJCTable();
                vmwareDeviceTable.setDataSource(managedDeviceTableData);
                vmwareDeviceTable.setCellRenderer(Number.class,new NumberRenderer());
                vmwareDeviceTable.setCellRenderer(JLabel.class,new LabelRenderer());
                vmwareDeviceTable.setSelectionPolicy(1);
                // Rows are sorted on DS_NAME, which holds the hypervisor name or its software-name
                // fallback from the table model.
                vmwareDeviceTable.sortByColumn(VMWareManagedDeviceTableModel.DS_NAME, 0);
                vmwareDeviceTable.setAllowCellResize(2);
                vmwareDeviceTable.updateUI();
                configPanel.add(vmwareDeviceTable,BorderLayout.CENTER);
            }
        }else{   
            JLabel emptyDevicesMessage = new JLabel(GuiUtil.getString("VMWARE_NO_DIVICE"));
            configPanel.add(emptyDevicesMessage);
        }
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JButton okButton;
        okButton = new JButton(MessageLog.getMessageNoID ("STG7730L"));
        okButton.addActionListener(this);
        GuiUtil.setAccessible(okButton, okButton.getText(), okButton.getText());
        buttonPanel.add(okButton);
        getContentPane().add(configPanel, BorderLayout.PAGE_START);
        getContentPane().add(buttonPanel, BorderLayout.PAGE_END);
        // pack must run before centerDialog so the final size is known when the dialog is
        // positioned. setVisible comes last because it blocks until the modal dialog is dismissed.
        pack();
        GuiUtil.centerDialog(this);
        setVisible(true);
    }

    /**
     * Any action from the single OK button disposes the dialog, which lets the blocking setVisible
     * call in the constructor return.
     */
    public void actionPerformed(ActionEvent e) {
        this.dispose();
    }
}
