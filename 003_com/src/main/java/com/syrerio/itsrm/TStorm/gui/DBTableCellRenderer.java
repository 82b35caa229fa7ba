/*
 * Renders one cell of a resource group table from a ReportingGroupResourceData value. Depending on
 * the temp value given at construction, it shows either a computer name with an icon for its kind
 * or a database type name with a database icon.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.gui.IconFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders computer or database resource cells of resource group tables.
 */
class DBTableCellRenderer extends JLabel implements TableCellRenderer {
    private short type;
    private int temp;

    /**
     * Constructor.
     *
     * @param pType the renderer type.
     * @param aTemp 2 renders computers, 1 renders database types.
     */
    DBTableCellRenderer(short pType, int aTemp) {
        type = pType;
        temp = aTemp;
    }

    /**
     * Implements TableCellRenderer interface.
     */
    public Component getTableCellRendererComponent(JTable table, Object data,
            boolean isSelected, boolean hasFocus, int row, int column) {

        // Any other cell value type throws ClassCastException.
        ReportingGroupResourceData rd = (ReportingGroupResourceData) data;

        setFont(getFont().deriveFont(Font.PLAIN));
        setForeground(Color.black);
        // The icon checks run in order, so a cluster resource group wins over a hypervisor, and a
        // hypervisor wins over a VMware virtual machine.
        if (temp == 2) {
            setText(rd.getComputerName());
            if (Constants.isClusterResourceGroup(rd.getOsType())) {
                setIcon(IconFactory.getVirtualServerIcon());
            } else if (Constants.isHypervisor(rd.getOsType())) {
                setIcon(IconFactory.getHypervisorIcon());
            } else if (rd.isVMWareVirtualMachine()) {
                setIcon(IconFactory.getVMIcon());
            } else {
                setIcon(IconFactory.getComputerIcon());
            }
        } else if (temp == 1) {
            setText(rd.getDbTypeName());
            setIcon(IconFactory.getDBIcon());
        }
        // The same JLabel is returned for every cell, so for any other temp value it keeps the
        // text and icon from its previous use.
        return this;
    }
}
