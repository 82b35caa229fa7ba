package com.ibm.tpc.gui.perf.disk.workload;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.perf.disk.workload.create.WorkloadProfileWizard;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.pm.common.WorkloadProfileServiceReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Collection;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Creates a panel with a title and a table listing the workload profiles.
 */

public class WorkloadProfileTablePanel
  extends JPanel
  implements TJCTableMouseInterface, ActionListener, GuiRequestor
{
  //button objects for table: Create, Details, Delete
  private JButton createButton;  //workload profile create button
  private JButton delButton;  //workload profile delete button
  private JButton detailsButton; //workload profile details button

  //title string
  private JLabel tableTitle;

  private boolean dblClick = false;

  DeviceRequest request = null;

  //column names for the top line of the table
  private static final int WORKLOAD_PROFILE_NAME = 0;
  private static final int WORKLOAD_PROFILE_DESCRIPTION = 1;
  private static final String[] COL_NAMES =
  {
  		Util.getString("PERF_COL_NAME"),  //name of profile
  		Util.getString("PERF_COL_DESCRIPTION") //description
  };

  //arrays for workload profile table values
  private WorkloadProfileTable wpTable;
  private WorkloadProfileModel wpModel;
  private Planner_WorkloadProfile[] wps;

  //requestType
  private int requestType;
  //request types for a list service request or for a delete service request
  private int REQ_LIST = 0;
  private int REQ_DELETE = 1;

  //Workload Profile create and details dialogs
  private JDialog createDialog;
  private JDialog detailDialog;
  
  private String title = null;
  private boolean topButton = true;
  private boolean properAdmin = false;
  private Dimension dim = null;

  /**
   * Constructor to build a panel that contains a title and a table
   * of workload profiles
   * @param title The String title of the panel
   * @param topButton boolean if true, place the create and delete buttons
   * at the top
	 * @param dim The dimension of the panel
   */
  public WorkloadProfileTablePanel(String title, boolean topButton, 
 		 Dimension dim)
  {
  	this.title = title;
  	this.topButton = topButton;
  	this.dim = dim;
    //is the user a disk admin
    properAdmin = GuiMain.capabilities.isDiskAdmin();
    
    //build the panel
    add(getComponent());

  } //end WorkloadProfileTablePanel

  /**
   * Constructor that creates a panel with only a table of the workload
   * profiles and no buttons or title
   */
  public WorkloadProfileTablePanel(Dimension dim)
  {
  	// With no title and no top buttons, delButton and createButton stay null; selectionChanged
  	// guards on topButton for that reason.
  	this(null, false, dim);
  } //end WorkloadProfileTablePanel (constructor)

  /**
   * Gets the component
   * @return a built component that consists of a button title and table
   */
  public JComponent getComponent()
  {
    //grid bag panel
    GridBagPanel result = new GridBagPanel();
		
  	//if the buttons are at the top of the panel
		if (topButton)
		{		
	    //put create and delete buttons in a panel
	    JPanel topButtonPanel = new JPanel();
	    
	    // Create button - only enabled for a disk admin
	    createButton = new JButton(Util.getString("PERF_BUTTON_CREATE"));
	    createButton.addActionListener(this);
	    GuiUtil.setAccessible(createButton, createButton.getText(), 
	  		  createButton.getText()); 
			createButton.setToolTipText(Util.getString("PERF_TOOLTIP_CREATE"));
	    // Create and Delete are enabled only for a disk admin. Delete is later switched by
	    // selectionChanged.
	    createButton.setEnabled(properAdmin);
	    createButton.setMnemonic(KeyEvent.VK_R);
	
	    // Delete button
	    delButton = new JButton(Util.getString("PERF_BUTTON_DELETE"));
	    delButton.addActionListener(this);
	    GuiUtil.setAccessible(delButton, delButton.getText(), 
	    		delButton.getText());
			delButton.setToolTipText(Util.getString("PERF_TOOLTIP_DELETE"));
	    delButton.setEnabled(properAdmin);
	    delButton.setMnemonic(KeyEvent.VK_D);
	
	    // add buttons to the button panel
	    topButtonPanel.add(createButton);
	    topButtonPanel.add(delButton);
	
	    // add button panel to view
	    result.add(topButtonPanel, new Insets(5, 30, 0, 8));
	    result.newRow();

		} // end if for topButton

    //add the title
    if (title != null)
    {
		  tableTitle = new JLabel(title);
		  //add the title to the view
	    result.add(tableTitle, new Insets(5, 30, 0, 8));
	    result.newRow();
    }
    // add the table
	  wpTable = new WorkloadProfileTable();  
	  // Removes any earlier selection so the deleted name, if it shows up again, can be selected
	  // afresh.
	  wpTable.setSelectionPolicy(1);
	  wpTable.mouseListener = this;
	  wpTable.setRowIcon(10, true);
	  wpTable.setMinWidth(WORKLOAD_PROFILE_DESCRIPTION, 300);

    //use the blank icon at the first column for all rows that 
    //have not have the highlighted icon
    wpTable.alternateRowIcon = new TJCTable.BlankIcon();

    //create the scrolltable and add it to the view
		JScrollPane scrollTable = new JScrollPane(wpTable, 
				JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollTable.setPreferredSize(dim);
		result.add(scrollTable, new Insets(0, 5, 2, 8));
		result.add(new JLabel(), 1);

    return result;
  } //end getComponent

  /**
   * Populate the table with workload profiles
   * @param wps workload profiles returned by the server
   */
  public void populate(Planner_WorkloadProfile[] wps)
  {
  	//Save the list of workload profiles
  	this.wps = wps;
  	
	  // A new model is built on each populate because the model reads its row count from wps only
	  // in its constructor.
	  wpModel = new WorkloadProfileModel(); 
	  wpTable.setDataSource(wpModel);
	  
  	// Sorts by name ascending before the first row is selected, so row 0 is the first name
  	// alphabetically.
  	wpTable.sortByColumn(WORKLOAD_PROFILE_NAME, 0);
  	
    wpTable.getSelectionModel().setRowSelection(0, 0);
  } //end populate

  /**
   * Send a request to the server to return a list of workload profiles
   */
  public void sendListRequest()
  {
  	//Save the request type
  	requestType = REQ_LIST;
  	
    // typeCode also indexes RequestCode.serviceNames, so the service name always matches the type
    // code.
    DeviceRequest listRequest = new DeviceRequest();
    listRequest.typeCode = RequestCode.STORM_GUI;
    listRequest.serviceName = RequestCode.serviceNames[listRequest.typeCode];
    listRequest.deviceManager = DeviceRequest.DR_PM;
    // Subtype 87 is the list call and subtype 90 the delete call on the same service. The list
    // request carries an empty WorkloadProfileServiceReq.
    listRequest.subType = 87;
    listRequest.flags = Request.MUST_COMPLETE;

    WorkloadProfileServiceReq req =  new WorkloadProfileServiceReq();

    listRequest.requestData = req;

    GuiClient.doRequest(this, listRequest);	
  } //end sendListRequest
  
  /**
   * Send a request to the server to delete the workload profile
   */
  public void sendDeleteRequest(String delProfileName)
  {
  	//Save the request type
  	requestType = REQ_DELETE;
  	
    DeviceRequest request = new DeviceRequest();
    request.typeCode = RequestCode.STORM_GUI;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.deviceManager =  DeviceRequest.DR_PM;
    request.subType = 90;
    request.flags = Request.MUST_COMPLETE;

    WorkloadProfileServiceReq req = new WorkloadProfileServiceReq();
    // The raw stored name is sent, never the localized name, which matters for predefined profiles
    // even though they are blocked from deletion.
    req.workloadProfileName = delProfileName;

    request.requestData = req;

    GuiClient.doRequest(this, request);
  } //end sendDeleteRequest

  /**
   * Handle the server response to a list or delete request
   * @param status short status of the request
   * @param response for a list request a Collection of workload profiles,
   * for a delete request the name of the deleted workload profile
   */
  public void handleResponse(short status, Response response)
  {
  	// There is one shared requestType field, so a list response that arrives after a later delete
  	// request is handled as a delete. Each response is matched to the most recent request type.
  	if (requestType == REQ_LIST)
  	{
  		//if the request was successful
      if (status < 4)
      {
      	//get the collection of responseData
        Collection responseData = (Collection) response.responseData;

        // A successful list with null data leaves the table as it was; populate is not called.
        if (responseData != null)
        {
        	//get the array of workload profiles
        	Planner_WorkloadProfile[] wps = 
        			new Planner_WorkloadProfile[responseData.size()];
        	//convert the responseData to the type desired, 
        	//i.e. a Planner_WorkloadProfile collection
    	    responseData.toArray(wps);
    
          //populate the workload profile table
    	    populate(wps);
        }
      } //end if
  	}
  	else  //must be delete
  	{
  		//if the request was successful
      if (status < 4 && response.responseData != null)
      {
      	//delete the specified workload profile
      	WorkloadProfileDeleted( (String) response.responseData);
      	
      	//deselect the specified workload profile from the table
      	// so that it can be reselected
      	getListTable().clearSelection();
      } //end if
  	}

  } //end handleResponse

  /**
   * Update the workload profile table with the new workload profile
   * @param newData the newly created workload profile
   */
  public void WorkloadProfileCreated(Planner_WorkloadProfile newData)
  {
    //update the wps Planner_WorkloadProfile array
    Planner_WorkloadProfile mwps[] = new Planner_WorkloadProfile[wps.length+1];
    for (int i=0; i<wps.length; i++)
      mwps[i] = wps[i];
    mwps[wps.length] = newData;

    wps = mwps;

    wpModel.createRow();
  } //end WorkloadProfileCreated

  /**
   * Update the workload profile table by removing the deleted workload profile
   * @param delProfileName the name of the deleted workload profile
   */
  public void WorkloadProfileDeleted(String delProfileName)
  {
    //update the wps Planner_WorkloadProfile array
    Planner_WorkloadProfile mwps[] = new Planner_WorkloadProfile[wps.length-1];
    int index=0;
    for (int i=0; i<wps.length; i++)
    {
      String curName = wps[i].getName();
      // Compares against the raw stored name, not the localized display name, because the server
      // returns the raw name it deleted.
      if (!curName.equals(delProfileName))
        mwps[index++] = wps[i];
    }

    wps = mwps;

    wpModel.deleteRow();
  } //end WorkloadProfileDeleted

  /**
   * Update the workload profile table with the updated workload profile
   * @param updateData the updated workload profile
   */
  public void WorkloadProfileUpdated(Planner_WorkloadProfile updateData)
  {
    String updateProfileName = updateData.getName();

    //update the wps Planner_WorkloadProfile array
    int updateRowIndex = -1;
    // Matches by raw name and stops at the first hit. If nothing matches, updateRowIndex stays -1
    // and is passed as is to updateRow.
    for (int i=0; i<wps.length; i++)
    {
      String curName = wps[i].getName();
      if (curName.equals(updateProfileName))
      {
        //switch out the corresponding row in the array
        wps[i] = updateData;
        updateRowIndex = i;
        break;
      }
    }

    wpModel.updateRow(updateRowIndex);
  } //end WorkloadProfileUpdated

  /*** Define the Workload Profile Table class ***/
  private class WorkloadProfileTable
    extends TJCTable
  {
  	WorkloadProfileTable()
  	{
  		super();
  	}
  	
  }

  /*** Define the Workload Profile Model ***/
  private class WorkloadProfileModel
    extends TJCTableData
  {
  	WorkloadProfileModel()
  	{
  		//Names of the columns
      columnNames = COL_NAMES;
  		// The row count is taken from wps once, so wps must be set before the model is built.
  		// createRow and deleteRow keep the count in step after that.
  		rowCount = wps.length;  //number of rows is the number of workload profiles
  	}

  	/**
  	 * Get the table item at the specified column and row
  	 * @param col the column
  	 * @param row the row
  	 */
		public Object getTableDataItem(int row, int col)
		{
	    switch (col)
	    {
	      case WORKLOAD_PROFILE_NAME:
			    // Predefined profiles store message keys as their name and description, so they
			    // are shown localized. Custom profiles show the text as the user entered it.
			    if (!wps[row].isCustom())
			    	return Util.getString (wps[row].getName());
			    return wps[row].getName(); 
				case WORKLOAD_PROFILE_DESCRIPTION:
			    if (!wps[row].isCustom())
			    	return Util.getString (wps[row].getDescription());
					return wps[row].getDescription();
			}
				// Reached only for a column index other than the two defined columns.
				return null;
		}

    /**
     * Create a row in the workload profile table
     */
    public void createRow()
    {
      //increase the rowCount
      rowCount++;

      //let the data listeners know
      fireNumRowsChanged();
      // The full data reset follows the row-count change so the table redraws every row, because
      // positions shift once the table re-sorts.
      fireDataReset();

      //sort by workload profile name so that it is inserted in the 
      //appropriate row of the workload profile table
		  wpTable.sortByColumn(WORKLOAD_PROFILE_NAME, 0);
    } //end createRow

    /**
     * Delete a row from the workload profile table
     */
    public void deleteRow()
    {
      //decrease the rowCount
      rowCount--;

      //let the data listeners know
      fireNumRowsChanged();
      fireDataReset();

      //sort by workload profile name to keep the rows of the
      //workload profile table in order
		  wpTable.sortByColumn(WORKLOAD_PROFILE_NAME, 0);
    } //end deleteRow

    /**
     * Update the workload profile table with the new workload profile
     */
    public void updateRow(int updateRowIndex)
    {
      //let the data listeners know
      fireRowChanged(updateRowIndex);
      fireDataReset();

      //sort by workload profile name to keep the rows of the
      //workload profile table in order
		  wpTable.sortByColumn(WORKLOAD_PROFILE_NAME, 0);
    } //end updateRow

  }

  /******** TJCTableMouseInterface *****************/

  /**
   * the select method of TJCTableMouseInterface
   */
  public boolean select(int viewRow, int viewCol)
  {
    boolean selectIt = true;

    // dblClick is only ever false in this class, so selection is never suppressed here.
    if (dblClick)
    {
      // Ignore the first mouse click that would select the row
      dblClick = false;
      selectIt = false;
    }
    return selectIt;
  } // end select

  /**
   * the showPopup method of TJCTableMouseInterface
   */
  public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
  {
  } //end showPopup

  /**
   * the selection changed method of TJCTableMouseInterface
   */
  public void selectionChanged(boolean state)
  {
    // Reads the live admin flag from GuiMain rather than properAdmin, which was cached at
    // construction. delButton exists only when topButton is true.
    if (topButton && GuiMain.isProperAdmin())
    {
      delButton.setEnabled(state);  //enable the delete button
    }
  } //end selectionChanged

  /**
   * the double-click method of TJCTableMouseInterface,
   * which will cause the showDetails method to be invoked
   */
  public void doubleClick(int dataRow, int dataCol)
  {
    // Show details of this workload profile
 		showDetails(wps[dataRow].getName());
  } //end doubleClick

  /**
   * the showDefaultChart method of TJCTableMouseInterface
   */
  public void showDefaultChart(int dataRow)
  {
    
  } //end showDefaultChart

  /******** end TJCTableMouseInterface *****************/

  /**
   * ActionListener method which is triggered by the buttons
   * on the panel
   */
  public void actionPerformed(ActionEvent e)
  {
    //source of the event
    Object source = e.getSource();

    if (source == createButton) //if it is the create button
    {
      createProfile();
    }
    else if (source == delButton) //if it is the delete button
    {
      deleteProfile();
    }
  } //end actionPerformed

  /**
   * Create the profile when the create button is pressed
   */
  public void createProfile()
  {
    createDialog = new JDialog(GuiMain.pGuiMain);
    // The dialog is modal, so show() blocks until the wizard closes it through getCreateDialog.
    createDialog.setModal(true);
    createDialog.setSize(new Dimension(PerfConstants.WORKLOAD_WIZARD_WIDTH, 
    		PerfConstants.WORKLOAD_WIZARD_HEIGHT));

    createDialog.setTitle(Util.getString("PERF_TITLE_CREATE_WORKLOAD"));

    //build the workload profile wizard view
    WorkloadProfileWizard wpWizard = new WorkloadProfileWizard(this);

    //create scroll panel
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getViewport().add(wpWizard);

    // Add the scrollPane Panel to the content pane.
    Container pane = createDialog.getContentPane();
    pane.add(scrollPane, BorderLayout.CENTER);

    //center dialog on the screen
    GuiUtil.centerDialog(createDialog);
    // pack() runs after centerDialog, so the final size may differ from the size used for
    // centering.
    createDialog.pack();

    //show the dialog box
    createDialog.show();
  } //end createProfile

  /**
   * Show the details of the selected workload profile
   */
  public void showDetails(String profileName)
  {
    detailDialog = new JDialog(GuiMain.pGuiMain);
    detailDialog.setModal(true);
    detailDialog.setSize(new Dimension(PerfConstants.WORKLOAD_WIZARD_WIDTH, 
    		PerfConstants.WORKLOAD_WIZARD_HEIGHT));
    
    //set the title for the profile name
  	String titleString = Util.getString ("PERF_TITLE_DETAILS", profileName);
    detailDialog.setTitle(titleString);

    //panel to build the details view
    WorkloadProfileDetailsPanel detailPanel = new WorkloadProfileDetailsPanel(this, profileName, properAdmin);
    
     //send a request to the server to return workload profile
    //data for the profileName
    detailPanel.sendDetailsRequest(profileName);

    //create scroll panel
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getViewport().add(detailPanel);

    // Add the scrollPane Panel to the content pane.
    Container pane = detailDialog.getContentPane();
    pane.add(scrollPane, BorderLayout.CENTER);

    //center the dialog in the screen and pack the dialog
    GuiUtil.centerDialog(detailDialog);
    detailDialog.pack();

    //show the dialog
    detailDialog.show();
  } //end showDetails

  /**
   * Delete the selected workload profile when the Delete button is clicked
   */
  public void deleteProfile()
  {
    // These are data indexes into wps, not view rows, so they stay correct however the table is
    // sorted.
    int [] selectedRows = wpTable.getSelectedDataRows();

    if (selectedRows.length > 0)
    {
      Vector nameV = new Vector();
      String defaultProfileNames=null;
      for (int i=0; i < selectedRows.length; i++)
      {
        String name = null;
        // Predefined profiles store a message key as their name, so the shown name is looked up
        // with Util.getString before it goes into the error text.
        if (!wps[selectedRows[i]].isCustom())
        {
          name = Util.getString(wps[selectedRows[i]].getName());
          if (defaultProfileNames == null)
            defaultProfileNames = name;
          else
            defaultProfileNames = defaultProfileNames + ", " + name;
        }
        else
        {
          name = wps[selectedRows[i]].getName();
          nameV.add(name);
        }
      }

      //if there is a delete of predefined workload profile
      if (defaultProfileNames != null)
      {
        JOptionPane.showMessageDialog(GuiMain.pGuiMain,
          Util.getString("PMSG_WPSysNotAllowDelete",defaultProfileNames),
          Util.getString("PERF_TITLE_ERROR"),JOptionPane.ERROR_MESSAGE);
        // If any selected profile is predefined, nothing is deleted, not even the custom profiles
        // picked with it.
        return;
      }

      //convert the vector of names to a String array for the JList
      String[] names = (String[])
        (String[])nameV.toArray(new String[nameV.size()]);

      //build a JList of the workload profile names that will be deleted
      JList nameList = new JList(names);
      // Caps the visible height of the confirmation list at 6 rows, so 3 names show 3 rows and 20
      // names show 6 rows with a scroll bar.
      int listSize = names.length<6?names.length:6;
      nameList.setVisibleRowCount(listSize);
      JScrollPane scrollPane = new JScrollPane(nameList);
      int rc = JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
        new Object[] {Util.getString("PERF_WP_DELETE_CONFIRM"),scrollPane},
        Util.getString("PERF_TITLE_DELETE_WORKLOAD"),
        JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

      // OK_CANCEL_OPTION returns OK_OPTION on confirm, which has the same value as YES_OPTION, so
      // this branch runs only when the user confirms.
      if (rc == JOptionPane.YES_OPTION)
      {
        // One delete request is sent per custom profile, and each response removes a single row
        // through handleResponse.
        for (int i=0; i<nameV.size(); i++)
          sendDeleteRequest((String)nameV.get(i));
      }
    } //end if

  } //end deleteProfile

  /**
   * Get the create dialog box
   * @return the dialog box
   */
  public JDialog getCreateDialog()
  {
  	return createDialog;
  }

  /**
   * Get the details dialog box
   * @return the dialog box
   */
  public JDialog getDetailDialog()
  {
  	return detailDialog;
  }

  /**
   * Get the work load profile table
   * @return wpTable
   */
	public TJCTable getListTable() {
		return wpTable;
	}
	
	public Planner_WorkloadProfile getWorkloadProfileData(int index)
	{
		return wps[index];
	}
}
