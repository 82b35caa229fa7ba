/*
 * Renders each table cell as a label for a ReportingGroupResourceData value, picking the name to
 * show from the type code fixed at construction, with an icon for types 1 and 3.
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

class MyTableCellRenderer extends JLabel implements TableCellRenderer
{
    private short type;

    MyTableCellRenderer(short type)
    {
        this.type = type;
    }

    public Component getTableCellRendererComponent(JTable table, Object o,
                                                   boolean isSelected, boolean hasFocus,
                                                   int row, int column)
    {
        // Any other cell value throws ClassCastException, and a null value throws
        // NullPointerException at the first getter.
        ReportingGroupResourceData rd = (ReportingGroupResourceData) o;

        // One label serves every cell, so font and colour are reset on each call; selection and
        // focus are ignored.
        setFont(getFont().deriveFont(Font.PLAIN));
        setForeground(Color.black);
        if (type == 1)
        {
            setText(rd.getComputerName());
            // The tests run in order, so a cluster resource group gets the virtual server icon
            // even if a later test would also match.
            if (Constants.isClusterResourceGroup(rd.getOsType()))
            {
                setIcon(IconFactory.getVirtualServerIcon());
            }
            else if (Constants.isHypervisor(rd.getOsType()))
            {
                setIcon(IconFactory.getHypervisorIcon());
            }
            else if (rd.isVMWareVirtualMachine())
        	{
                setIcon(IconFactory.getVMIcon());
        	}
            else
            {
                setIcon(IconFactory.getComputerIcon());
            }
        }
        else if (type == 3 )
        {
            setText(rd.getFsName());
            setIcon(IconFactory.getFilesystemIcon());
        }
        else if(type == 170)
        {
            setText(rd.getSsName());
        }
        else
        {
            setText(rd.getDbTspcName());
        }

        return this;
    }
}
