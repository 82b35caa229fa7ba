package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * This is the base for report table adapters. Subclasses supply rows, columns and cells, and
 * override the optional getters whose defaults here mean "none".
 */
public abstract class ReportDataAdjuster {

	// this method adjusts all the data for the report
	public abstract void adjust(Object[] dataArray, boolean batch);
	
	// this method returns the labels
	public abstract String[] getLabels();
	
	// these methods return basic info about the report
	public abstract int getNumberRows();
	public abstract int getNumberColumns();
	public abstract int[] getRenderers();
	
	// this method returns the value for a specific row and column
	public abstract Object getCellData(int row, int col);

	// these methods return optional report data
	
	// number of frozen rows
	public int getNumberFrozenRows() { return 0; }
	// number of spanned rows
	public int getNumberSpannedRows() { return 0; }
	// column numbers to be hidden
	public int[] getHiddenColumns() { return null; }
	// first column, normally 0
	public int getFirstColumn() { return 0; }
	// number of frozen columns
	public int getFrozenColumns() { return 0; }
	// scale for numeric data
	public int getScale() { return 0; }
	// Units (often used as column header)
	public String getSuffix() { return null; }
	// indicate if there is a totals row
	public boolean hasTotalsRow() { return false; }
	// total rows
	public int getTotalRows() { if(hasTotalsRow()) { return 1; } else { return 0; } }
	// chart for history report
	public int[] initHistoryLegend() { return null; }
	// selected statistic IDs
	public int[] getSelectedIDs() { return null; }
	// selected users for user report
	public int[] getSelectedUsers() { return null; }
	
	// this method replaces the data array with an updated version
	public void replaceArray(Object dataArray) {
	}
	
	// this method returns the array. a subclass can override this if it wants to
	// support getting the data array
	public Object getArray() {
		throw new UnsupportedOperationException();  // a subclass should override this if it wants to support it
	}
	
	// this method return the class of the cell data for the specified column
	public Class getCellDataType(int colNum) {
		// this is the default implementation.  it returns Object.class
		return Object.class;
	}	
	
	public void adjustInit(Object[] dataArray, boolean batch) {}
	
	public String getHelpID() {
		return null;
	}
	
	// this method returns the row index.  the default behavior is to return the
	// row number unmodified.  However, if the rowMap array is passed in, then
	// a row index into the map is returned instead.								
	public int getRowIndex( int row, int[] rowMap ) {
		// initialize row index to default 
		int mapIndex = -1;
		
		// set row index to default, which is row unmodified
		if( rowMap == null )
			return row;
		
		// map array is defined, go get the row index
		mapIndex = rowMap[ row ];
		// The mapped value is returned as is. row must lie within rowMap, or
		// ArrayIndexOutOfBoundsException is thrown.
		return mapIndex;
	}
										
	// returns a column arrangement necessary for normal viewing, considering 
	// frozen columns, hidden columns and first column for line graph. 
	public int[] fixColumnArray( int[] columnArray ) {
		// columnArray contains the selected columns in the jtable
		if( columnArray != null ) {
			int[] hiddenCols = getHiddenColumns();
			if( hiddenCols != null && hiddenCols.length > 0 ) {
				// remove hidden columns from array
				int numberHidden = hiddenCols.length;
				// The work array is sized for every selected column and is trimmed to the
				// visible ones afterwards.
				int[] workArray = new int[ columnArray.length ];
				int workIndex = 0;
				for (int i = 0; i < columnArray.length; i++) {
					int column = columnArray[i];
					// check if column is hidden
					int testIndex = 0;
					// This is a linear scan of the hidden list. testIndex equal to numberHidden
					// means the column is not hidden.
					while (testIndex < numberHidden && hiddenCols[testIndex] != column) {
						testIndex++;
					}
					if (testIndex == numberHidden) {
						workArray[workIndex] = column;
						workIndex++;
					}
				}
				columnArray = new int[ workIndex ];
				System.arraycopy( workArray, 0, columnArray, 0, workIndex );
			}
		} else {
			// column array is null, so create new array
			// remove hidden columns and reorder column arrangement based on
			// first column and frozen columns
			int numCols = getNumberColumns();
			int[] hiddenCols = getHiddenColumns();
			int firstColumn = getFirstColumn();
			int frozenColumns = getFrozenColumns();
	
			// initialize column array
			columnArray = new int[ numCols ];
			for( int col = 0; col < numCols; col++ )
				columnArray[ col ] = col;
			
			// line graph reports may have a first column other than column 0
			// a table report may also have frozen columns
			// first column should appear after the frozen columns
			if( firstColumn > 0 ) {
				// for those reports that have frozen columns and a first column 
				// at an index larger then the starting index.  the first column
				// must be placed after the frozen columns
				int pos = firstColumn;
				// The shift moves columns frozenColumns through firstColumn-1 right by one to open
				// the slot after the frozen columns. For example, with frozen=2 and first=4, the
				// order becomes 0,1,4,2,3,5...
				while( pos > frozenColumns ) {
					columnArray[pos--] = columnArray[pos];
				}
				// what was the first column, gets placed after the frozen columns
				columnArray[pos] = firstColumn;
			}
			
			// remove any hidden columns from the array
			if( hiddenCols != null ) {
				// 'columnArray' is every column of the table
				// we don't want the hidden ones, so copy array without them
				int[] fullArray = columnArray;
				// This assumes hidden column numbers are distinct and valid; a duplicate would
				// shrink the array and drop a visible column.
				columnArray = new int[numCols-hiddenCols.length];

				int idx = 0;
				for (int i = 0; i < numCols; i++) {
					int testIndex = 0;
					while (testIndex < hiddenCols.length && hiddenCols[testIndex] != fullArray[i]) {
						testIndex++;
					}
					if (testIndex == hiddenCols.length && idx < columnArray.length) {
						columnArray[idx] = fullArray[i];
						idx++;
					}
				}
			}
		}
		
		return columnArray;
	}		// fixColumnArray
	
	// Factory method for adjusters
	public static ReportDataAdjuster makeAdjuster(GuiReportReq grr) throws GeneralException
		{ return makeAdjuster(grr, false); }
	
	// Factory method for adjusters.  useLegacyColNames is passed on to
	// adjusters whose constructor accepts it.
	public static ReportDataAdjuster makeAdjuster( GuiReportReq grr, boolean useLegacyColNames ) throws GeneralException
	{
		ReportDataAdjuster result = null;
		Object uncast;
		
		// constructAdjuster appends the resolved class name here, so the cast-failure messages
		// below can report it.
		StringBuffer buf = new StringBuffer(100);		// used by constructAdjuster
		uncast = constructAdjuster(grr, useLegacyColNames, buf);
		
		try
		{
			result = (ReportDataAdjuster) uncast;
		}
		catch(ClassCastException e)
		{
			Object[] parms = {new Integer(grr.reportType), buf.toString()};
			String s = MessageLog.getMessage("GEN0507E",parms);
			throw new GeneralException(s);
		}

		return result;
	} // makeAdjuster()
	
	// Factory method for Custom adjusters
	public static CustomReportDataAdjuster makeCustomAdjuster(GuiReportReq grr) throws GeneralException
	{
		CustomReportDataAdjuster result = null;
		StringBuffer buf = new StringBuffer(100);							// used by constructAdjuster
		Object uncast = constructAdjuster(grr, buf);

		try
		{
			result = (CustomReportDataAdjuster) uncast;
		}
		catch(ClassCastException e)
		{
			Object[] parms = {new Integer(grr.reportType), buf.toString()};
			String s = MessageLog.getMessage("GEN0508E",parms);
			throw new GeneralException(s);
		}

		return result;
	} // makeCustomAdjuster()

	// constructAdjuster
	private static Object constructAdjuster(GuiReportReq grr, StringBuffer buf ) throws GeneralException
		{ return constructAdjuster(grr, false, buf); }

	private static Object constructAdjuster(GuiReportReq grr, boolean useLegacyColNames, StringBuffer buf) throws GeneralException
	{
		Object result = null;
		Constructor constructor = null;
		int reportType = grr.reportType;
		// msgID advances with each step that succeeds, so the message thrown identifies the first
		// step that failed. It is null only after successful construction.
		String msgID = "GEN0500E";
		// The fourth entry of the guiClasses row names the adjuster class. A reportType outside
		// the table throws ArrayIndexOutOfBoundsException.
		String className = GuiReportReq.guiClasses[reportType][3];

		Object[] constructorParams = null;
		
		if( className == null )
		{
			className = "null";
		}
		else
		{
			msgID = "GEN0501E";
			try{
				Class clazz = Class.forName(className);
				//If legacy column names are being requested, constructorParams will include
				//a boolean (true for legacy column names, false otherwise)
				Class[] parmClasses = new Class[]{GuiReportReq.class, Boolean.TYPE};
				msgID = "GEN0502E";
				// The (GuiReportReq, boolean) constructor is preferred, and the code falls back to
				// a (GuiReportReq) constructor, which ignores useLegacyColNames.
				constructor = getAdjusterConstructor(clazz,parmClasses);
				constructorParams = new Object[]{grr, new Boolean(useLegacyColNames)};
				if (constructor == null) {
					//have an older version of ReportDataAdjuster and should
					//be usable but with default column names only
					parmClasses = new Class[]{GuiReportReq.class};
					constructor = getAdjusterConstructor(clazz,parmClasses);
					constructorParams = new Object[]{grr};
				}
	        } catch( Exception e ) {}
		} // has some constructor...
		
		if (constructor != null) {
			try{
                    // new object created!
        			result = constructor.newInstance(constructorParams);
        			msgID = null;
			}
			catch(InvocationTargetException e1)
			{
				msgID = "GEN0503E";
				// Only the wrapped exception from the constructor itself is logged. The other
				// reflection failures are reported by message ID alone.
				e1.printStackTrace(MessageLog.getThreadLog());
			}
			catch(IllegalAccessException e2)
			{
				msgID = "GEN0504E";
			}
			catch(IllegalArgumentException e3)
			{
				msgID = "GEN0505E";
			}
			catch(InstantiationException e4)
			{
				msgID = "GEN0506E";
			}
		} // constructor found

		buf.append(className);

		if (msgID != null ) {
			Object[] parms = {new Integer(reportType), className};
			String s = MessageLog.getMessage(msgID,parms);
			throw new GeneralException(s);
		}

		return result;
	}

	// Looks up the public constructor with the given parameter types;
	// returns null if there is none.
	private static Constructor getAdjusterConstructor(Class clazz, Class[] parmClasses) 
	{
		Constructor c = null;
		
		try {
			// getConstructor finds only public constructors, so a non-public one counts as absent.
			c = clazz.getConstructor(parmClasses);
		} catch (Exception e) {}
		
		return c;
	}

	
	// additional methods (non-abstract)
	
	// indicate how the report is sorted
	public int[] getSortOrder() {
		return null;
	}
	// number of columns sorted
	public int getNumSortColumns() {
		return getNumberColumns();
	}
}	// ReportDataAdjuster
