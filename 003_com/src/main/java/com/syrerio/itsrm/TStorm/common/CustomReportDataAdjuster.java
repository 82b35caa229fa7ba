package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * CustomReportDataAdjuster is an abstract base class meant to serve as the
 * parent for report data adjusters specific to custom reports. It is
 * assumed that the abstract member functions it declares are going to be
 * supplied by individual classes, one for each custom report. The
 * getColumnDescriptors method creates column descriptors taking into account
 * the customized, spanned, frozen and hidden columns of the custom report.
 *
 * This class also supplies many member variables used to hold
 * values of variables common to most custom reports.
 */
abstract public class CustomReportDataAdjuster extends ReportDataAdjuster {
	/**
	 * Entry i is the standard column shown at displayed position i; null means the columns are not
	 * customized.
	 */
	protected int [] translateTable;          // displayed column -> standard column, or null
	protected int [] standardHiddenColumns;   // storage for standard property settings
	protected int    standardFrozenColumns;
	protected int    standardFirstColumn;
	protected String [] standardColNames;

	// standard column property settings for this report (subclass can modify)
	public int [] hiddenColumns;
	public int    frozenColumns;
	public int    firstColumn;

	/** Put this string in label cells that have no value. */
	public static final String NA =
	  MessageLog.getMessageNoID ("GEN0185T");

	/**
	 * Create the data adjuster.
	 *
	 * @param grr the report request from the GUI (containing selected columns)
	 */
	public CustomReportDataAdjuster(GuiReportReq grr) {
	  // The GUI's array is kept by reference, not copied.
	  this.translateTable = grr.selectedColumns;
	}

	/**
	 * Initialize the adjustment of the report cells.
	 *
	 * @param cell data associated with the labels.
	 * @param titlesOnly whether only the titles are adjusted.
	 */
	  @Override
	  abstract public void adjustInit (Object [] cell, boolean titlesOnly);
	  abstract public void adjustData();

	  /**
	   * Determine which columns have labels spanning more than one column.
	   *
	   * @param colNames column names.
	   * @return whether columns are spanned.
	   */
	  public boolean [] getSpannedColumns(String [] colNames) {
	    boolean [] spannedColumns = new boolean [colNames.length];
	    // A blank name marks the column before it as the start of a span: names {"A","B",""} give
	    // {false,true,false}.
	    for (int i = 1; i < colNames.length; i++)
	      if (colNames[i].length() == 0)
	        spannedColumns[i - 1] = true;
	    return spannedColumns;
	  }

	  /**
	   * Get a linked list of <code>ColumnDescriptor</code>s
	   * describing the columns in the CustomReportData, taking into account
	   * colspanned columns.
	   *
	   * @return new column descriptor
	   */
	  public ColumnDescriptor getColumnDescriptors() {
	    int colCount = this.standardColNames.length; // number of columns in the report
	    int labelRowCount = this.getNumberFrozenRows();
	    boolean inSpannedColumn = false;
	    ColumnDescriptor [] colArray = new ColumnDescriptor [colCount];
	    boolean [] spannedColumns = getSpannedColumns(this.standardColNames);
	    int [] renderers = getRenderers();
	    for (int i = 0; i < colCount; i++) {
	      ColumnDescriptor col = new ColumnDescriptor();
	      colArray[i] = col;
	      col.cdID = (short)i;
	      // Frozen status uses the standard count saved before customization reduced
	      // frozenColumns.
	      col.cdIsFrozen = (i < this.standardFrozenColumns);
	      switch (renderers[i]) {
	        case 1:
	          col.cdDataType = 3;
	          break;
	        case 2:
	          {
	            int scale = getScale();
	            // Counts powers of ten for the decimal places: a scale of 1000 gives cdScale 3,
	            // and a scale of 1 gives 0.
	            while ((scale /= 10) > 0) // scale needed for formatting
	              col.cdScale++;
	          }
	          // fall through
	        case 5:
	        case 6:
	        case 9:
	          col.cdDataType = 2;
	          break;
	        case 3:
	          col.cdDataType = 4;
	          break;
	        case 4:
	        case 7:
	        case 8:
	          col.cdDataType = 5;
	          break;
	        case 10:
	          col.cdDataType = 7;
	          break;
	        case 11:
	          col.cdDataType = 8;
	          break;
	        default:
	          col.cdDataType = 1;
	      }
	      // The first spanned column takes its name from one fewer label row, since the last label
	      // row holds the per-column subheading added here.
	      if (spannedColumns[i]) { // this column is the first column after a gap
	        inSpannedColumn = true;
	        col.cdShortName = makeColName(i, labelRowCount - 1);
	        col.cdReportName = col.cdShortName + ": " + getCellData(labelRowCount-1,i);
	      } else if (inSpannedColumn) { // this column is in a subsequent spanned column
	      	inSpannedColumn = false;
	      	ColumnDescriptor spannedCol = colArray[i - 1];
	        col.cdShortName = spannedCol.cdShortName;
	        col.cdReportName = col.cdShortName + ": " + getCellData(labelRowCount-1,i);
	        // The two halves of a span point at each other through cdTwin.
	        spannedCol.cdTwin = col;
	        col.cdTwin = spannedCol;
	      } else {
	        col.cdShortName = makeColName(i, labelRowCount);
	        col.cdReportName = col.cdShortName;
	      }
	    }
	    addValidValues(colArray);
	    return makeColumnList(colArray);
	  }

	  /**
	   * Get an array of customized (possibly renamed or reordered) column
	   * names. The column ID must be a valid index into this array.
	   *
	   * @param  colNames  column names
	   * @return customized new column names
	  **/
	  protected String[] getCustomizedColNames(String[] colNames) {
	    // The standard settings are saved before customization, and must be because the fields are
	    // then changed; getColumnDescriptors needs this method to have run first.
	    standardHiddenColumns = hiddenColumns;
	    standardFrozenColumns = frozenColumns;
	    standardFirstColumn   = firstColumn;
	    standardColNames = colNames;
	    String[] customColNames = colNames;
	    if(translateTable != null) {
	      customColNames = new String[translateTable.length];
	      for(int i = 0; i < translateTable.length; i++) {
	        customColNames[i] = colNames[translateTable[i]];
	      }
	      if (frozenColumns > 0 && hiddenColumns != null) {
	        // Frozen count drops by the number of hidden columns that lay within the frozen ones;
	        // e.g. 3 frozen and 1 hidden among them gives 2.
	        for (int h : hiddenColumns)
	          if (h >= 0 && h < standardFrozenColumns)
	            frozenColumns--;
	      }
	      // With a custom selection, hiding and first-column moves are already shown by the
	      // selection itself, so they are turned off.
	      hiddenColumns = null;
	      firstColumn = 0;
	    }
	    return customColNames;
	  }

	  /**
	   * If the columns are customized, return the adapter ID of a column, or
	   * -1 if it is not being displayed. If the columns are not customized,
	   * return the input parameter.
	   *
	   * @param columnID the ID of the column to be returned.
	   * @return new column ID.
	   */
	  public int getColumnPosition(int columnID) {
	    if (translateTable != null) {
	      // Linear search; a column not among the selections returns -1.
	      for (int i = 0; i < translateTable.length; i++)
	        if (columnID == translateTable[i])
	          return i;
	      return -1;
	    }
	    return columnID;
	  }

	  /**
	    * Hook for subclasses to add the valid values of the columns.
	    * Does nothing by default.
	    *
	    * @param colArray array of ColumnDescriptor objects.
	    */
	  protected void addValidValues(ColumnDescriptor[] colArray) {
	  }


	  /**
	   * Does nothing by default.
	   */
	  public void undo() {
	  }

	  /**
	   * The array of standard column labels.
	   *
	   * @return column label array.
	   */
	  @Override
	  public String[] getLabels() {
	    return standardColNames;
	  }

	  @Override
	  public int getFrozenColumns() {
	    return frozenColumns;
	  }

	  public boolean columnsAreCustomized() {
	    return translateTable != null;
	  }

	  /**
	   * Find the column in the database query corresponding to a GUI column.
	   * Needed for sorting, hiding, freezing, and maybe others.
	   *
	   * @param col  the displayed column.
	   * @return     the corresponding column in the database.
	   */
	  public int translateColumn(int col) {
	    // col must be a valid displayed index when customized, or the array access throws.
	    return (translateTable == null) ? col : translateTable[col];
	  }

	  /**
	   * Find the column in the user's original column selections to the GUI.
	   *
	   * @param columnArray columns selected by the user.
	   * @return column map.
	   */
	  @Override
	  public int [] fixColumnArray(int [] columnArray) {
	    // Returns the shared translate table itself when customized, ignoring the argument.
	    return (translateTable != null) ? translateTable
	                                    : super.fixColumnArray(columnArray);
	  }

	  /**
	   * Make a modified column name, combining the adapter's column name with
	   * cell data from the first labelRowCount rows.
	   *
	   * @param column         column number
	   * @param labelRowCount  number of rows
	   * @return new column name
	   */
	  private String makeColName(int column, int labelRowCount) {
	  	String colName = this.standardColNames[column];
	  	for (int i = 0; i < labelRowCount; i++) {
	  	  String piece = (String)this.getCellData(i, column);
	  	  // Blank label cells are skipped so no extra spaces are added.
	  	  if (!Util.isEmpty(piece))
	  	    colName += " " + piece;
	  	}
	  	return colName;
	  }

	  /**
	   * Create a linked-list ColumnDescriptor structure. The list only includes
	   * columns that should be visible. As a quasi secondary function, it also
	   * moves the first column to the position right after the frozen columns.
	   *
	   * @param  columnArray  array of column information
	   * @return list of columns
	   */
	  private ColumnDescriptor makeColumnList(ColumnDescriptor[] columnArray) {

	    if (standardFirstColumn > 0) {
	      int c = standardFirstColumn;
	      ColumnDescriptor column = columnArray[standardFirstColumn];
	      // Columns from standardFrozenColumns to the first column move right by one. E.g. frozen
	      // 1 and first 3: [a,b,c,d] becomes [a,d,b,c].
	      while (c > standardFrozenColumns) { // shift preceding columns along by 1
	        columnArray[c--] = columnArray[c];
	      }
	      columnArray[c] = column;
	    }
	    ColumnDescriptor head = null;
	    // The list is built from the end so that it keeps array order; hidden columns are matched
	    // by cdID, the standard index, not by position.
	    for (int i = columnArray.length - 1; i >= 0; i--) {
	      ColumnDescriptor col = columnArray[i];
	      if (standardHiddenColumns != null) {
	        int j = standardHiddenColumns.length - 1;
	        while (j >= 0 && standardHiddenColumns[j] != col.cdID)
	          j--;
	        if (j >= 0)
	          continue;
	      }
	      col.cdNext = head;
	      head = col;
	    }
	    return head;
	  }
} // End of CustomReportDataAdjuster class
