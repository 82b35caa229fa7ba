package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.CreateHeaderPanel;
import com.syrerio.itsrm.gui.CreateOrEdit;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Editor that shows a schedule tab and an alert tab for one aggregator, built either from a header
 * passed in or from one retrieved from the server.
 */
public class AggregatorCreateOrEdit implements CreateOrEdit, 
											   GuiRequestor,
	                                           ChangeListener {

  /**
   * Tab positions follow the order of addTab in create(), and validate() and getHelpID() rely on
   * the same numbers.
   */
  private static final int SCHEDULE_TAB = 0;
  private static final int ALERT_TAB    = 1;
	
  private CreateOrEditDDI              DDI;
  private CreateHeaderPanel            createHeaderPanel;
  private JTabbedPane                  tabs;
  private JSgcScheduleCreateWhenData   scheduleEditor;
  private AbstractAlertEditor          alertEditor;

  

  /**
   * Sets the DDI type codes this editor is registered under before any panel is built.
   */
  public AggregatorCreateOrEdit(final CreateOrEditDDI pDDI) 
  {
    DDI            = pDDI;
    DDI.showEnabled = true;
    DDI.typeCode    = 5;
    DDI.subType     = 20;
  }

  
  // gets the data for this create/edit panel
  public CreateHeader getData() 
  {
    // The result is discarded; the schedule editor presumably writes its fields into the shared
    // header, which the header panel then returns.
    scheduleEditor.getData();
    ProbePing schedule = (ProbePing) createHeaderPanel.getData();
    // The alert part is stored on the same object, so the returned header carries both tabs.
    schedule.pbAlert = alertEditor.getData();
    
    return schedule;
  }
  

  // validates the data in this panel and updates the DDI.exceptionTabIndex property
  public void validate(final CreateHeader newHeader) throws GeneralException 
  {
    ScheduleHeader schedule = (ScheduleHeader) newHeader;
    
    // The index is set before each check so that, if that check throws, it names the tab to show.
    DDI.exceptionTabIndex = SCHEDULE_TAB;
    scheduleEditor.validate(schedule);

    DDI.exceptionTabIndex = ALERT_TAB;
    alertEditor.validateData();
  }
  
  

  // shows a particular tab
  public void showTab(final int tabIndex) 
  {
    tabs.setSelectedIndex(tabIndex);
  }
  
  
  // return a reference to this panel's header
  public CreateHeaderPanel getHeaderPanel() 
  {
    return createHeaderPanel;
  }

  

  public void gettingFocus() 
  { 
    createHeaderPanel.gettingFocus();
    
    GuiMain.fileSaveAs.setEnabled(false); // this action is not supported by this editor

  }

  
  public void losingFocus() 
  { 
    createHeaderPanel.losingFocus();
  }

  

  /**
   * Replaces the data in this editor window. This window should already be 
   * created and showing. The description field is cleared.
   * 
   * @param newHeader
   *            - the new data to display
   */
  public void replace(CreateHeader newHeader) 
  {
    // The description is cleared before the new data is shown.
    DDI.setDescription("");

    createHeaderPanel.replace(newHeader);
    // The alert tab is left as it was; only the header and schedule parts are replaced.
    scheduleEditor.replace((ScheduleHeader) newHeader);
  }

  
   
  private void create(ProbePing schedule) 
  {
    String s;

    createHeaderPanel = new CreateHeaderPanel(schedule, this, DDI); 

    scheduleEditor = new JSgcScheduleCreateWhenData((short) 31, DDI, true, true);
    Component whenPanel = scheduleEditor.build(schedule);	

    // With no alert stored, the editor starts from its defaults.
    if (schedule.pbAlert == null) 
    	alertEditor = new AggregatorAlertEditor();
    else
    	alertEditor = new AggregatorAlertEditor(schedule.pbAlert);


    // Build the tabbed pane to display schedule

    tabs = new JTabbedPane();
    tabs.setFont(BaseTree.boldFont);

    s = MessageLog.getMessageNoID("GUI8222L");
    tabs.addTab(s, whenPanel);

    s = MessageLog.getMessageNoID("STG4036L");
    tabs.addTab(s, alertEditor.getComponent());
    
    // Restores the last tab the user viewed; the listener is attached afterwards, so this call
    // does not write back into DDI.tabIndex.
    tabs.setSelectedIndex(DDI.tabIndex);
    tabs.addChangeListener(this);
    createHeaderPanel.add(tabs, BorderLayout.CENTER);

    DDI.panel = createHeaderPanel;
    DDI.show();
    // Runs after show() so the header panel and menu state are set once the panel is visible.
    gettingFocus();
  }	// create


/**
 * Submits a request to retrieve the data from the database.
*/
  private void submitRetrieve() 
  {
    final ProbePing schedule = new ProbePing((short) 31);
    final Request req        = GuiRequest.newRequest((short) 20, schedule);
     
    // Request flags sent with the retrieve; the value is passed as is.
    req.flags                = Request.MUST_COMPLETE;
   
    GuiClient.doRequest(this, req);
  }	// submitRetrieve



  // builds the panel for a new schedule
  public void build(final int ID) 
  {
    // The ID is ignored; the retrieve always asks for a fresh type 31 schedule, and the panel is
    // built when the response arrives.
    submitRetrieve();
  }	// build
  
  

  // builds the panel for an existing schedule
  public void build(final CreateHeader createHeader) 
  {
 	  create((ProbePing) createHeader);
  }	// build


  public void handleResponse(final short status, final Response response) 
  {
    // Statuses above 4 are failures; nothing is built and the editor stays empty.
    if (status > 4) {
      return;
    }
    
    final ProbePing schedule = (ProbePing) response.responseData;
   
    // A copy is kept as the saved state so later edits can be compared against it.
    DDI.oldCreateHeader      = (CreateHeader) schedule.clone();
      
    create(schedule);
  }


  public void stateChanged(final ChangeEvent e) 
  {
    DDI.tabIndex = tabs.getSelectedIndex();
  }  

  
  public String getHelpID(int tab)
  {
	switch (tab)
	{
	  case SCHEDULE_TAB:
		return "asco25";
	  case ALERT_TAB:
	    return "adm_dsc_alert";		  	  
	}
	
	// Any other tab has no help topic.
	return null;
  }
  
} // AggregatorCreateOrEdit
