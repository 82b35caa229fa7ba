/*
 * Shows a modal dialog listing the devices managed by one CIM agent, with a single close button
 * underneath. The list appears as a table built from CimomManagedDeviceTableModel, or as a
 * no-devices label when it is empty. Everything is built and shown in the constructor. Because the
 * dialog is modal, setVisible at the end blocks until it closes, and both the button and the
 * window close dispose it.
 */
package com.ibm.tpc.gui.config.service;

import com.ibm.tpc.gui.config.common.CimomManagedDeviceTableModel;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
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

/** This class shows a list of the devices managed by a CIM agent
 */
public class CimomManagedDeviceDialog extends JDialog implements ActionListener {

    // the following constant is used to store the max number of managed devices to be show before table scroll bar displayed
    private static final int MAX_MNGD_DEVICE_LIST = 15;
    
    /**
     * list must not be null, because its size is read with no check; CIMAgentSection opens this
     * dialog only with a non-null list.
     */
    public CimomManagedDeviceDialog(Frame parent, String title, ArrayList list) {
        
        super(parent, title);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        // Modal is set before setVisible, so the calling thread waits inside this constructor
        // until the user closes the dialog.
        setModal(true);

        JPanel panel = new JPanel();
        
        panel.setLayout(new FlowLayout(FlowLayout.LEADING));
        
        // add managed device table
        if (list.size() != 0)
        {
            CimomManagedDeviceTableModel tableModel = new CimomManagedDeviceTableModel(list);
    
            if (tableModel != null) {
                TJCTable table = new TJCTable();
                table.setDataSource(tableModel);
                table.setCellRenderer(Number.class, new NumberRenderer());
                table.setCellRenderer(JLabel.class, new LabelRenderer());
                table.setSelectionPolicy(1);
                table.sortByColumn(1, 0);
                table.setAllowCellResize(2);
                table.setRowLabelDisplay(false);
                table.updateUI();
                
                // Scroll bars and a visible-row cap are set only past 15 devices. With 20 devices
                // the table shows 15 rows and scrolls; with 10, all rows show without this setup.
                if (list.size() > MAX_MNGD_DEVICE_LIST)
                {
                    table.setVertSBDisplay(1);
                    table.setHorizSBDisplay(2);
                    table.setVisibleRows(MAX_MNGD_DEVICE_LIST);
                }
                panel.add(table, BorderLayout.CENTER);
            }
        }
        else
        {
            panel.add(new JLabel(GuiUtil.getString("CONFIG_CIMMGMT_NO_DIVICE")));
        }
        
        // add button
        JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        JButton button = new JButton(MessageLog.getMessageNoID("STG7730L"));
        button.addActionListener(this);
        GuiUtil.setAccessible(button, button.getText(), button.getText());        
        btnPanel.add(button);

        getContentPane().add(panel, BorderLayout.PAGE_START);
        getContentPane().add(btnPanel, BorderLayout.PAGE_END);
        
        // pack sizes the dialog to the table or label before it is centered and shown.
        pack();
        GuiUtil.centerDialog(this);
        setVisible(true);
    }

    /**
     * The close button is the only component with this listener, so any action disposes the
     * dialog.
     */
    public void actionPerformed(ActionEvent e) {
        dispose();
    }
    
}
