/*
 * Shows a status line above a table held in a MaxSizePanel, whose width is capped at 600 pixels.
 * Each setTableModel call builds a new TJCTable and adds it to BorderLayout.CENTER, replacing the
 * previous table, then revalidates the parent.
 */
package com.ibm.tpc.gui.fabric.details;

import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;

class TablePanel extends JPanel {

  JLabel statusLabel = new JLabel("");
  JPanel tablePanel;


  public TablePanel() {
    setLayout(new BorderLayout(0, 15));
    add(statusLabel, BorderLayout.NORTH);

    tablePanel = new MaxSizePanel();
    tablePanel.setLayout(new BorderLayout());
    add(tablePanel, BorderLayout.CENTER);
  }

  public void setStatus(String text) {
    statusLabel.setText(text);
  }

  public void setTableModel(TJCTableData model) {
    TJCTable table = new TJCTable();
    table.setPreferredSize(new Dimension(2048, 2048));

    if (model!=null)
      table.setDataSource(model);
    table.setRowLabelDisplay(false);
    table.setVisibleRows(4);


    tablePanel.add(table, BorderLayout.CENTER);
    // getParent() is null until this panel is added to a container, so call setTableModel only
    // after adding it.
    getParent().invalidate();
    getParent().validate();
  }
}
