package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseAdapter;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 Abstract class for the generic selection tables used by the Reporting.
 */
public abstract class ReportingSelectionTable extends JPanel implements GuiRequestor,
ActionListener {
	/** The copyright notice. */
	public static final String COPYRIGHT =
		"Licensed Materials - Property of ExampleCo\n" +
		"5698-SRM\n" +
		"(C)Copyright ExampleCo Corp. 2000, 2002, 2004 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

	/** 
	Object status indicating an error or that there is a reason that the data
    should not be requested.
	 */
	public final static int ERROR = -1;

	/** 
	Object status indicating that no request has been submitted to get the data. 
	 */
	public final static int NEVER_REQUESTED = 0;

	/** 
	Object status indicating that a request has been submitted to get the data. 
	 */
	public final static int SUBMITTED = 1;

	/** 
	Object status indicating that the data has been loaded into the GUI object. 
	 */
	public final static int GOT_DATA = 2;

	/** 
	Object status indicating that the panel has been set up. 
	 */
	public final static int PANEL_BUILT = 3;

	/** 
	Response status. 
	 */
	public int status;

	/** 
	The selection table which contains the scrollable objects list. 
	 */
	TJCTable table;

	/** 
	The button to select all conditions. 
	 */
	JButton selectButton;

	/** 
	The button to clear all conditions. 
	 */
	JButton clearButton;

	/** 
	The reference to the GuiReportReq object.  
	 */
	GuiReportReq grr;
	
	/** 
	The name of the objects to be listed, used as arguments of the border title.
	 */
	Object[] objectName;

	/** 
	An array of MutableInteger arguments for the response. 
	 */
	MutableInteger[] mInt;

	/** 
	An array of MutableLong arguments for the response. 
	 */
	MutableLong[] mLong;

	/** 
	The object type.
    
     If -1, there is an error. 
	 */
	int objectType = -1;

	/** 
	The report subtype. 
	 */
	int reportSubtype;

	/** 
	The number of the most recently selected row. 
	 */
	private int lastClickedRow;

	/** 
	If the row was last selected, this value will be true.
     If the row was last deselected, this value will be false.
	 */
	private boolean lastClickSelected;

	/** 
	The ReportingSelectionTableDialog object which created this ReportingSelectionTable.
	 */
	ReportingSelectionTableDialog dialog;

	/** 
	The data model for the table.
	 */
	TJCTableData dataModel;

	/**
	 Create an appropriate instance of a ReportingSelectionTable.
	 */

	public static ReportingSelectionTable createInstance(ReportingSelectionTableDialog
	    pDialog, GuiReportReq grr, int reportSubtype, Object[] objectName) {
		// Returns null when the report type is 102 to 106 or 115 to 117 and the subtype matches
		// none of the listed values. The choice tests grr.reportSubtype, not the reportSubtype
		// argument, so a user table and a resource table built from the same grr get the same
		// subclass.
		ReportingSelectionTable result = null;

		// Any report type not listed falls through to a DataReportingSelectionTable.
		switch (grr.reportType) {
			case 77:
			case 78:
			case 79:
			case 80:
				result = new PMReportingSelectionTable(pDialog, grr, reportSubtype,
				    objectName);
				break;
			case 102:
			case 103:
			case 104:
			case 105:
			case 106:
				if ((grr.reportSubtype == 138) ||
				    (grr.reportSubtype == 143) ||
				    (grr.reportSubtype == 128) ||
				    (grr.reportSubtype == 141) ||
				    (grr.reportSubtype == 142)) {
					result = new GeneralReportingSelectionTable(pDialog, grr,
					    reportSubtype, objectName);
				} else {
					if (grr.reportSubtype == 115) {
						result = new DataReportingSelectionTable(pDialog, grr,
						    reportSubtype, objectName);
					}
                }
                break;
			case 109:
				if ((grr.reportSubtype == 129) ||
				    (grr.reportSubtype == 140) ||
				    (grr.reportSubtype == 128) ||
				    (grr.reportSubtype == 141) ||
				    (grr.reportSubtype == 142)) {
					result = new GeneralReportingSelectionTable(pDialog, grr,
					    reportSubtype, objectName);
				} else {
					result = new DataReportingSelectionTable(pDialog, grr,
					    reportSubtype, objectName);
                }
				break;
			case 115:
			case 116:
			case 117:
				if ((grr.reportSubtype == 128) ||
				    (grr.reportSubtype == 141) ||
				    (grr.reportSubtype == 142)) {
					result = new GeneralReportingSelectionTable(pDialog, grr,
					    reportSubtype, objectName);
				} else {
					if (grr.reportSubtype == 115) {
						result = new DataReportingSelectionTable(pDialog, grr,
						    reportSubtype, objectName);
                    }
                }
				break;
			case 120:
				if (grr.reportSubtype == 157) {
					result = new GeneralReportingSelectionTable(pDialog, grr,
					    reportSubtype, objectName);
				} else {
					result = new DataReportingSelectionTable(pDialog, grr,
					    reportSubtype, objectName);
                }
				break;
			default:
				result = new DataReportingSelectionTable(pDialog, grr,
				    reportSubtype, objectName);
				break;
		}
		return result;
	}

	/**
	 The ReportingSelectionTable constructor.
 	 */
	protected ReportingSelectionTable(ReportingSelectionTableDialog pDialog,
	    GuiReportReq grr, int reportSubtype, Object[] objectName) {
		// Starts with no request made and no row clicked. A lastClickedRow of -1 stops the first
		// shift-click from selecting a range.
		dialog = pDialog;
		this.grr = grr;
		this.objectName = objectName;
		this.reportSubtype = reportSubtype;
		status = NEVER_REQUESTED;
		lastClickedRow = -1;
	}

	/**
	 Get the request that should be submitted.
 	 */
	protected abstract Request getRequest();

	/**
	 Submit a request to get data, unless the object type is invalid.
	 */
	public void submitRequest() {
		// An objectType of -1 skips the request and leaves status as it was. The dialog then never
		// sees this table reach GOT_DATA.
		if (objectType != -1) {
			// Status is set before the request is sent, so a repeat call to show() while it is
			// pending does not submit it again.
			status = SUBMITTED;
			Request request = getRequest();
			GuiClient.doRequest(this, request);
		}
	}

	/**
	 Handle the response.
 	 */
	public abstract void handleResponse(short returnCode, Response response);

	/**
	 Return the size of the vectors in which the data is returned.
 	 */
	protected abstract int getCountValue();

	/**
	 Sort the data.
 	 */
	protected abstract void sortData();

	/**
	 Create the JPanel, containing the JButtons and the Selection Table.
 	 */
	public void buildPanel() {
		// Marked PANEL_BUILT first. Later calls to show() then only reselect rows and do not
		// rebuild the panel.
		status = PANEL_BUILT;
		int count = getCountValue();
		// One MutableInteger and one MutableLong per returned entry, sized by the subclass's
		// count. With a count of 0 the arrays are empty.
		mInt = new MutableInteger[count];
		mLong = new MutableLong[count];
		for (int index = 0;index < count;index++) {
			mInt[index] = new MutableInteger();
			mLong[index] = new MutableLong();
		}
		setBorder (GuiMain.getBorder (MessageLog.getMessageNoID("STG5010L", objectName))); 
		setLayout(new BorderLayout());
		// The option panel creates selectButton and clearButton, so it must be added before
		// addListeners() runs.
		add(getOptionPanel(), "North");
		// create the selection table and geometry
		table = new TJCTable();
		// The renderers are bound by cell class. The data model is expected to supply
		// MutableInteger and MutableLong cells that reuse these arrays.
		table.setCellRenderer(MutableInteger.class, TableCellRenderers.number);
		table.setCellRenderer(MutableLong.class, TableCellRenderers.space);
		table.mouseListener = new HandleSelect();
		dataModel = getDataModel();
		table.setDataSource (dataModel);
		// Sorts only after the data source is attached, so the table shows the sorted order.
		sortData();
		add(table, "Center");
		addListeners();
	}

	/**
	 Used to set or clear the selection of all rows in the table.
 	 */
	public abstract void selectRows(boolean select);

	/**
	 Add the JPanel with the JButtons "Select" and "Clear".
 	 */
	private JPanel getOptionPanel() {
		GridBagConstraints gbcFirst = new GridBagConstraints();
		GridBagConstraints gbcPlop = new GridBagConstraints();
		GridBagConstraints gbcEast = new GridBagConstraints();
		GridBagConstraints gbcLast = new GridBagConstraints();
		// The second button has a right inset of 20. This leaves a gap after the Select and Clear
		// pair.
		Insets insetA = new Insets(5, 6, 6, 7);
		Insets insetB = new Insets(5, 0, 6, 20);
		Insets insetC = new Insets(5, 0, 6, 0);

		gbcFirst.anchor = GridBagConstraints.WEST;
		gbcFirst.insets = insetA;
		gbcPlop.anchor = GridBagConstraints.WEST;
		gbcPlop.insets = insetB;
		gbcEast.anchor = GridBagConstraints.EAST;
		gbcEast.insets = insetC;
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
		gbcLast.insets = insetC;

		JPanel optionPanel = GuiMain.getPanel();
		selectButton = new JButton(MessageLog.getMessageNoID("GUI0137L"));
		clearButton = new JButton(MessageLog.getMessageNoID("GUI0083L")); 

		GuiUtil.setAccessible(selectButton, selectButton.getText(), selectButton.getText());
		GuiUtil.setAccessible(clearButton, clearButton.getText(), clearButton.getText());

		optionPanel.add(selectButton, gbcFirst); // first button
		optionPanel.add(clearButton, gbcPlop); // second button

		GuiMain.completePanel(optionPanel);

		return optionPanel;
	}

	/**
	 Add the action listeners for the select and clear buttons.
 	 */
	private void addListeners() {
		selectButton.addActionListener(this);
		clearButton.addActionListener(this);
	}

	/**
	 Return the data model used by the table.
	 */
	protected abstract TJCTableData getDataModel();

	/**
	 Return a boolean indication whether the row is selected.
	 */
	protected abstract boolean isSelectedRow(int y);

	/**
	 Set whether the row is selected.
	 */
	protected abstract void setSelectedRow(int y, boolean selectedValue);

	/**
	 Pass the selected arrays to the main panel.
	 */
	public abstract void setArray() throws GeneralException;

	/**
	 Return true if the selection setting has been changed.
	 */
	public abstract boolean selectionChanged();

	/**
	 The inner class which handles the selection of rows.
	 */
	private class HandleSelect extends TJCTableMouseAdapter {
		/**
		 Select/deselect one row, or a range of rows when shift is held.
 		 */
		@Override
		public boolean select(int viewRow, int col) {
			// viewRow is moved by the loop below, so the clicked view row is kept here as the
			// place to stop.
			int targetRow = viewRow;
			int row = table.getDataRow(viewRow);
			// The click toggles the state of the clicked row, and the whole range takes that same
			// new state.
			boolean selected = !isSelectedRow(row);

			int delta;

			// A range applies only with Shift held, after an earlier click, on a different row,
			// and when the new state matches the previous click. Otherwise only the clicked row
			// changes.
			if (((table.keyboardModifiers & InputEvent.SHIFT_MASK) != 0) &&
			    lastClickedRow >= 0 && lastClickedRow != row &&
			    selected == lastClickSelected) {
				// Walks from the last clicked row toward the clicked row, in either direction.
				if (viewRow > lastClickedRow) {
					delta = 1;
				} else {
					delta = -1;
                }
				// Starts at the last clicked row, which already has this state. The first step
				// moves past it. For example, last row 2 and click on row 5 gives rows 3, 4 and 5.
				viewRow = lastClickedRow;
			} else {
				delta = 1;
				// Steps back one so that the single pass of the loop lands on the clicked row.
				viewRow -= delta;
			}
			do {
				viewRow += delta;
				// Each view row is mapped to its data row, so sorting does not change which
				// entries get selected.
				row = table.getDataRow (viewRow);
				setSelectedRow(row, selected);
				dataModel.fireValueChanged(row, 0);
			} while (viewRow != targetRow);

			// After the loop viewRow equals targetRow, so the clicked view row becomes the anchor
			// for the next shift-click.
			lastClickedRow = viewRow;
			lastClickSelected = selected;
			// Returns false after applying the selection change itself.
			return false;
		}
	}
}
