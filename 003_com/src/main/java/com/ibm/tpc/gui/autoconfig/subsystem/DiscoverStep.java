/*
 * Runs one wizard page that starts device discovery for the connections added in the connections
 * step, then polls the server until every resulting job has finished. refresh rebuilds the
 * widgets, shows a placeholder label and sends the initiate request. handleResponse takes each
 * Job[] reply, redraws the job table, and either schedules another status request two seconds
 * later or re-enables navigation. Previous, Next and Finish start disabled, and a double click on
 * a table row opens that job's log in a modal viewer. JobsTableModel maps each Job to its status,
 * start time, end time and log file columns.
 */
package com.ibm.tpc.gui.autoconfig.subsystem;

import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.gui.autoconfig.AutoConfigWizard;
import com.ibm.tpc.gui.config.common.LabelRenderer;
import com.ibm.tpc.gui.config.common.NumberRenderer;
import com.ibm.tpc.gui.fabric.zone.GridBagPanel;
import com.ibm.tpc.gui.jobmanagement.JobTable;
import com.ibm.tpc.server.guireq.jobmanagement.Job;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.gui.ProgressBarPanel;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TUIWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class DiscoverStep extends TUIWizardPage implements GuiRequestor, TJCTableMouseInterface
{
  private static final long serialVersionUID = 1L;
  // Main wizard
  private AutoConfigWizard acWiz;
  // create new Progress Bar Panel
  public static ProgressBarPanel progressBarPanel;
  //Table panel that shows jobs
  private JPanel jobPanel;
  // gridbag for widgets in step
  private GridBagPanel gridbag;
  //table to show the discovery jobs
  private TJCTable table = null;
  // TableModel for the job table
  private JobsTableModel tableModel = null;
  //jobs table
  public Job[] jobArray;
  //no data label
  private JLabel noData = null;

  /**
   * Resource type handed to LogViewer in showLogFile; the constructor replaces this default when
   * deviceType is 2 or 4.
   */
  private short resourceType = 117;
  
  /**
   * Constructor
   */
  public DiscoverStep(AutoConfigWizard acWiz, int deviceType)
  {
	  super(GuiUtil.getString("AUTOCONFIG_SSPAGE_DISCOVER_TITLE"), 
	  		GuiUtil.getString("AUTOCONFIG_SSPAGE_DISCOVER_DESC"));
	  
	  // deviceType 3, and any value other than 2 or 4, keeps the header from the super call and
	  // the default resourceType.
	  if(deviceType == 3)
	  {
	  	// storage subsystems keep the default header
	  }
	  else if(deviceType == 2)
	  {
		  setHeader(GuiUtil.getString("AUTOCONFIG_FABPAGE_DISCOVER_TITLE"), 
		  		GuiUtil.getString("AUTOCONFIG_FABPAGE_DISCOVER_DESC"));
		  resourceType = 114;
	  }
	  else if(deviceType == 4)
	  {
		  setHeader(GuiUtil.getString("AUTOCONFIG_TAPEPAGE_DISCOVER_TITLE"), 
		  		GuiUtil.getString("AUTOCONFIG_TAPEPAGE_DISCOVER_DESC"));
		  resourceType = 134;
	  }
	  
  	  this.acWiz = acWiz;
  	  setName(getClass().getName());
  	  
  	  // All three navigation buttons start disabled. handleResponse enables Next when discovery
  	  // ends, and enables Previous only when every job has finished.
  	  getPreviousButton().setEnabled(false);
  	  getNextButton().setEnabled(false);
	  getFinishButton().setEnabled(false);
  }
  
  
  /**
   * Create dialog
   */
  private void create()
  {
    // Set the layout manager
    Container pane = getContentPane();
    pane.setLayout(new BorderLayout());

    //Initialize progress bar panel
    gridbag = new GridBagPanel();
    JButton stopButton = new JButton();
    // The static field is replaced on every create, so it always refers to the panel built by the
    // latest refresh; only its progress label is placed in this page's layout.
    progressBarPanel = new ProgressBarPanel(stopButton, GuiUtil.getString("AUTOCONFIG_LABEL_PROGRESS"), 0);
    JPanel pbpPanel = new JPanel();
	pbpPanel.setLayout(new BorderLayout());
    gridbag.newRow();
	pbpPanel.add(progressBarPanel.getProgressLabel(),BorderLayout.WEST);
	gridbag.add(pbpPanel);
    
    // create a JPanel to hold the Job table.
    jobPanel = new JPanel();
    jobPanel.setLayout(new BorderLayout());
    jobPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
    jobPanel.setSize(700, 200);
  }

  
  /**
   * Refresh the dialog.
   */
  public void refresh()
  {
  	// The old widgets and the previous job list are cleared so that addJobTable starts from an
  	// empty list and shows the no-data label until the first reply arrives.
  	getContentPane().removeAll();
  	jobArray = null;
  	create();
    jobPanel.setPreferredSize(new Dimension(700, 200));
    addJobTable();
    gridbag.newRow();
    gridbag.add(jobPanel);
    getContentPane().add(gridbag,BorderLayout.WEST);
    // Starts the progress indicator; each final branch of handleResponse turns it off again.
    progressBarPanel.setProgress(true);
    revalidate();
    // The request is sent last, so the placeholder label and the progress indicator are already
    // laid out when it goes out.
    sendInitiateDiscoveryRequest();
  }
  
  /**
   * Add the Job table to the dialog.
   */
  public void addJobTable()
  {
	// A model is built even when jobArray is null, and then it has zero rows. With no jobs the
	// label is shown instead of a table. Otherwise any earlier table and label are taken out of
	// jobPanel and a fresh table is built over the new model.
	tableModel = new JobsTableModel(jobArray);
    if (jobArray == null || jobArray.length == 0 || tableModel == null)
    {
      if (table != null)
      {
        remove(table);
      }
      noData = new JLabel(GuiUtil.getString("AUTOCONFIG_SSDISC_LABEL_NODATA"));
      jobPanel.add(noData);
    }
    else
    {
      if (table != null)
      {
        table.removeAll();
        jobPanel.remove(table);
      }
      if (noData != null)
      {
        jobPanel.remove(noData);
      }
      table = new TJCTable();
      table.setDataSource(tableModel);
      table.setCellRenderer(Number.class, new NumberRenderer());
      table.setCellRenderer(JLabel.class, new LabelRenderer());
      table.setSelectionPolicy(1);
      table.setAllowCellResize(2);
      table.updateUI();

      table.updateUI();

      table.setRowIcon(10, true);
      table.setVertSBDisplay(0);
      table.setHorizSBDisplay(0);
      table.setVisibleColumns(4);
      table.setVisibleRows(10);
      // Routes mouse events from the table to this page, so that doubleClick can open a job's log.
      table.mouseListener = this;

      // put the table into the panel
      jobPanel.add(table);
    }
  }
  
  /**
   * send initiate discovery request to the device server
   */
  public void sendInitiateDiscoveryRequest()
  {
		DeviceRequest request = new DeviceRequest();
	    request.typeCode = RequestCode.STORM_GUI;
	    request.serviceName = RequestCode.serviceNames[request.typeCode];
	    request.deviceManager = DeviceRequest.DR_PM;
	    request.subType = 194;
	    request.flags = Request.MUST_COMPLETE;

	    // Only the connections newly added in the connections step are sent; when that list is
	    // empty, no request is sent at all.
	    DeviceConnection[] dvcConns = acWiz.connectionsStep.getNewConnections().toArray(new DeviceConnection[0]);
	    
	    request.requestData = dvcConns;

	    if(dvcConns != null && dvcConns.length > 0)
	    {
	    	// disable the Next button until the operation is complete
		    getNextButton().setEnabled(false);
		    getPreviousButton().setEnabled(false);
			// send request to the server
		    GuiClient.doRequest(this, request);
	    }
  }
  
	/**
	 * send service request to check the progress of the discovery
	**/
	public void sendJobStatusUpdateRequest(int[] jobIDs)
	{
	    DeviceRequest request = new DeviceRequest();
	    request.typeCode = RequestCode.STORM_GUI;
	    request.serviceName = RequestCode.serviceNames[request.typeCode];
	    request.deviceManager = DeviceRequest.DR_PM;
	    request.subType = 205;
	    request.flags = Request.MUST_COMPLETE;	  
	    // The IDs come from each job's device server run id, in jobArray order.
	    request.requestData = jobIDs;
	    // This final copy lets the anonymous listener pass this page as the requestor.
	    final DiscoverStep thisStep = this;
		// Create timer	    
	    Timer delayedRequest = new Timer(2000, 
	    				new ActionListener() 
	    				{	
	    					// The Swing timer fires once after 2000 ms, and the request is then
	    					// queued again on the event thread. Polls are therefore at least two
	    					// seconds apart, and each reply schedules at most one new poll.
	    					public void actionPerformed(ActionEvent e) 
	    					{
		    				SwingUtilities.invokeLater(new Runnable() 
							{
								public void run() 
								{
			    					GuiClient.doRequest(thisStep,request);
							    }
	    					});
	    			    }
					});
		// only wait once....		
	    delayedRequest.setRepeats(false);
	    // start timer...
	    delayedRequest.start();
	}

	/*
	 * Refreshes the device selection step before moving on.
	 */
	@Override
	public boolean nextBegin()
	{
		// Rebuilds selectNewDeviceStep before the wizard shows it; returning true lets the page
		// change go ahead.
		acWiz.selectNewDeviceStep.refresh();
		return true;
	}
  
	/**
	 * handle responses for the discovery and job status requests
	 */
	public void handleResponse(short status, Response response)
	{
		// There are four outcomes. A non-empty Job[] redraws the table and then either polls again
		// or finishes. An empty Job[], data of any other type, and a null response each put a
		// failure message in the no-data label, stop the progress indicator and enable only Next.
		if (response != null) //response
		{
			if (response.responseData != null && (response.responseData instanceof Job[])) //response data
			{
				jobArray = (Job[])response.responseData;
				
				if(jobArray != null && jobArray.length >= 1)
				{
					addJobTable();
					revalidate();
					boolean allJobsCompleted = true;
					int[] jobIDs = new int[jobArray.length];
					// Example: with statuses {8, 1}, status 1 is not finished, so Next and
					// Previous stay disabled and both run IDs are polled again. With statuses {0,
					// 12}, both buttons are enabled and the progress indicator stops.
					for (int i=0; i<jobArray.length; i++)
					{
						Job eachJob = jobArray[i];
						// statuses 0, 8, 4 and 12 count as finished
						if ((eachJob.iStatus != 0) && 
							(eachJob.iStatus != 8) &&
							(eachJob.iStatus != 4) &&
							(eachJob.iStatus != 12))
						{
							allJobsCompleted = false;
						}
						jobIDs[i] = new Long(eachJob.lDeviceServerRunId).intValue();
					}
					
					if(allJobsCompleted)
					{
						// Enable the Next button.
			            getNextButton().setEnabled(true);
			            getPreviousButton().setEnabled(true);
						progressBarPanel.setProgress(false);
					}
					else
					{					
				    	// disable the Next button until the operation is complete
					    getNextButton().setEnabled(false);
					    getPreviousButton().setEnabled(false);				
						// Each poll reply comes back through this method, so polling continues
						// until a reply shows every job finished or carries no jobs.
						sendJobStatusUpdateRequest(jobIDs);
					}
				}
				else
				{
			        if (noData != null)
			        {
			        	noData.setText(GuiUtil.getString("AUTOCONFIG_RESULTS_FAILURE","AUTOCONFIG_DISC_FAILURE"));
			        }
			        else
			        {
			        	noData = new JLabel(GuiUtil.getString("AUTOCONFIG_RESULTS_FAILURE","AUTOCONFIG_DISC_FAILURE"));
			        	jobPanel.add(noData);
			        }			        
					progressBarPanel.setProgress(false);
					nextButton.setEnabled(true);
				}
			}
			else // No response data
			{
				// With neither an error message nor an exception, the generic no-data text is
				// shown.
				if(response.getErrorMessage() == null && response.getException() == null)
				{
			        if (noData != null)
			        {
			        	// The <html> wrapper makes the JLabel render the <P> tag as a paragraph
			        	// break.
			        	noData.setText("<html>" + GuiUtil.getString("AUTOCONFIG_RESULTS_FAILURE","<P>"+GuiUtil.getString("AUTOCONFIG_SSDISC_LABEL_NODATA"))+"</html>");
			        }
			        else
			        {
			        	noData = new JLabel("<html>" + GuiUtil.getString("AUTOCONFIG_RESULTS_FAILURE","<P>"+GuiUtil.getString("AUTOCONFIG_SSDISC_LABEL_NODATA"))+"</html>");
			        	jobPanel.add(noData);
			        }
			        
					progressBarPanel.setProgress(false);
					nextButton.setEnabled(true);
				}
				else
				{
					String errTxt = response.getErrorMessage();
					
					// An empty or missing message falls back to the exception's localized text.
					// The enclosing test ensures that at least one of the two is non-null.
					if(errTxt == null || errTxt.equalsIgnoreCase(""))
						errTxt = response.getException().getLocalizedMessage();
					
			        if (noData != null)
			        {
			        	noData.setText("<html>" + GuiUtil.getString("AUTOCONFIG_RESULTS_FAILURE","<P>"+errTxt)+"</html>");
			        }
			        else
			        {
			        	noData = new JLabel("<html>" + GuiUtil.getString("AUTOCONFIG_RESULTS_FAILURE","<P>"+errTxt)+"</html>");
			        	jobPanel.add(noData);
			        }
			        
					progressBarPanel.setProgress(false);
					nextButton.setEnabled(true);
				}
			}		
		}
		else
		{
	        if (noData != null)
	        {
	        	noData.setText("<html>" + GuiUtil.getString("AUTOCONFIG_RESULTS_FAILURE","<P>"+GuiUtil.getString("AUTOCONFIG_RESULTS_LABEL_NODATA"))+"</html>");
	        }
	        else
	        {
	        	noData = new JLabel("<html>" + GuiUtil.getString("AUTOCONFIG_RESULTS_FAILURE","<P>"+GuiUtil.getString("AUTOCONFIG_RESULTS_LABEL_NODATA"))+"</html>");
	        	jobPanel.add(noData);
	        }				
			progressBarPanel.setProgress(false);
			nextButton.setEnabled(true);
		}
	}
	
	  /**
	   * Display the specified log file in the provided 
	   * log viewer panel. 
	   */
	  public void showLogFile(String logFile)
	  {
		  // The log file name and the resourceType chosen in the constructor go to LogViewer,
		  // which supplies the panel shown in the dialog.
		  LogViewer logViewer = new LogViewer(logFile, resourceType);
		  JPanel wPanel = logViewer.getWizardPanel();
		  
		  JFrame logFrame = new JFrame();
		  // The dialog is modal and owned by a new frame that is never shown and only supplies the
		  // icon. setVisible blocks the caller until the dialog closes, and closing disposes only
		  // the dialog.
		  JDialog logDialog = new JDialog(logFrame, true);
		  // Set size and location.
		  logDialog.setSize(600,150);
		  logDialog.setLocation(50,50);
	      URL iURL = GuiMain.class.getResource("images/icon.gif");
	      logFrame.setIconImage(Toolkit.getDefaultToolkit().getImage(iURL));
		  // Set title, etc.
		  logDialog.setTitle(GuiUtil.getString("AUTOCONFIG_SSDISC_LABEL_LOG_FILE_VIEWER"));
		  // Close operation...
		  logDialog.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		  // Get content pane.
	      Container pane = logDialog.getContentPane();
	      pane.add(wPanel);
	      // Show it...
	      logDialog.setVisible(true);  
	  }

	  public void selectionChanged(boolean oneSelected)
	  {
	  }
	  
	  public void doubleClick(int dataRow, int dataCol)
	  {
	    // The click is ignored when the model has no rows or the table reports -999 as its current
	    // row. Only the first selected data row is used, as a direct index into the model's jobs
	    // array.
	    if (tableModel == null || tableModel.getNumRows() == 0 || table.getCurrentRow() == -999)
	        return;

	    int sRows[] = table.getSelectedDataRows();
	    if (sRows.length > 0)
	    {
	      Job job = tableModel.jobs[sRows[0]];
	      showLogFile(job.sLogFileName);
	    }
	  }

	  /**
	   * Every cell click is accepted for selection.
	   */
	  public boolean select(int viewRow, int viewCol)
	  {
		  return true;
	  }
	  
	  public void showPopup(int dataRow, int dataCol, Component c, int x, int y)
	  {
	  }
	  
	  // required by TJCTableMouseInterface
	  public void showDefaultChart(int dataRow)
	  {
	    // not used here.
	  }  
	  
	  /**
	   * Table model for JobsTable
	   */
	  public class JobsTableModel extends TJCTableData
	  {
		  private static final long serialVersionUID = 1L;
		  private JobTable jobTable = new JobTable();

		    public final String[] COL_NAMES = 
		    {
		        GuiUtil.getString("AUTOCONFIG_SSDISC_LABEL_STATUS"),
		        GuiUtil.getString("AUTOCONFIG_SSDISC_LABEL_START_TIME"),
		        GuiUtil.getString("AUTOCONFIG_SSDISC_LABEL_END_TIME"),
		        GuiUtil.getString("AUTOCONFIG_SSDISC_LABEL_LOG_FILE_NAME"),
		    };
		    /**
		     * These column indexes follow the order of COL_NAMES.
		     */
		    private static final int STATUS = 0;
		    private static final int START_TIME = 1;
		    private static final int END_TIME = 2;
		    private static final int LOG_FILE_NAME = 3;
		    public Job jobs[];

	    /**
	     * A null job list yields a model with zero rows.
	     */
	    JobsTableModel(Job[] jobs)
	    {
	      this.jobs = jobs;
	      columnNames = COL_NAMES;
	      if (jobs != null)
	      {
	        rowCount = jobs.length;
	      }
	      else
	      {
	        rowCount = 0;
	      }
	    }
	    
	    /**
	     * Status text comes from JobTable using the job's type, and both times are formatted by
	     * JobTable.printDate. An unknown column, or a row past the end of the array, yields an
	     * empty string.
	     */
	    public Object getTableDataItem(int row, int col)
	    {
	      try
	      {
	        Job job = jobs[row];
	        String sLogFileName;
	        switch (col)
	        {
	          case STATUS:
	            return jobTable.translateJobStatusString (job.iStatus, job.sJobType);
	          case START_TIME:
	            return JobTable.printDate(job.lStartTime);
	          case END_TIME:
	            return JobTable.printDate(job.lFinishTime);
	          case LOG_FILE_NAME:
	            sLogFileName = job.sLogFileName;
	            return sLogFileName;
	          default:
	            return "";
	        }/* end switch */
	      }
	      catch (ArrayIndexOutOfBoundsException arrayex)
	      {
	        return "";
	      }
	    }
	  }
}
