package com.syrerio.itsrm.TStorm.gui.rptfilter;

import java.awt.Component;

/**
 * A source of rows and per-cell components for a table.
 */
public interface TableDataSource {

  // Description:
  //   Returns the number of rows in the table
  // Input: -
  // Output:
  //   The number of rows in the table
  public int getRowCount();

  // Description:
  //   Returns the component displayed for a cell
  // Input:
  //   row - Row number
  //   col - Column number
  // Output:
  //   The Component for the cell.
  public Component getComponentAt(int row, int col);
}
