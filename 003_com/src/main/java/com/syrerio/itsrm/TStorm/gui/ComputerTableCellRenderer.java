/*
 * Shows each cell as a plain black label with the computer name of its ReportingGroupResourceData.
 * When the renderer's type is 1 it also sets an icon, testing the OS type for a cluster resource
 * group, then a hypervisor, then a VMware virtual machine, and falling back to the computer icon.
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
  * Return a table cell renderer for computer data
  */
class ComputerTableCellRenderer extends JLabel implements TableCellRenderer
{
  /**
   * Only the value 1 turns on icon selection.
   */
  private short type;

  ComputerTableCellRenderer( short type )
  {
    this.type = type;
  }

  public Component getTableCellRendererComponent( JTable table, Object data, boolean isSelected, boolean hasFocus, int row, int column )
  {
    // Every cell value must be a ReportingGroupResourceData, or this cast throws
    // ClassCastException.
    ReportingGroupResourceData rd = (ReportingGroupResourceData) data;

    // set the table cell value
    setText( rd.getComputerName() );

    // set the font
    setFont( getFont().deriveFont( Font.PLAIN ));
    setForeground( Color.black );

    // set icons (virtual server, hypervisor, VMware virtual machine, computer)
    if (type == 1)
    {
      if (Constants.isClusterResourceGroup( rd.getOsType() ))
      {
        setIcon( IconFactory.getVirtualServerIcon() );
      }
      else if (Constants.isHypervisor( rd.getOsType() ))
      {
        setIcon( IconFactory.getHypervisorIcon() );
      }
      else if (rd.isVMWareVirtualMachine())
      {
        setIcon( IconFactory.getVMIcon());
      }
      else
      {
        setIcon( IconFactory.getComputerIcon());
      }
    }

    // One label serves every cell, so text, font and colour are reset on each call.
    return this;
  }
}
