package com.ibm.tpc.gui.agent;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.sql.Time;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

/**
 * Shared base for the agent table displays; refresh rates are shared per agent type, while the
 * refresh state belongs to each instance.
 */
public abstract class AgentListDDI extends DataDisplayInfo
{
	/**
	 * Request whose response fills the table, sent both on initial display and on each timed
	 * refresh.
	 */
	abstract protected Request getAgentRequest();

	abstract protected AgentListPanel getPanel();

	abstract public TJCTableData getTableModel();

	abstract Object elementAt(int dataRow);

	/**
	 * The fireEvent flag is false when info data follows, so only the last refresh fires the table
	 * event.
	 */
	abstract protected void refreshAgents(short status, Response response, boolean fireEvent);
	
	/**
	 * Default does nothing; subclasses that return a non-null getAgentInfoRequest handle that
	 * response here.
	 */
	protected void refreshAgentsInfo(short status, Response response, boolean fireEvent)
	{
		return;
	}
	
	// timer to schedule refresh of agents
	private static Timer refreshAgentsTimer = new Timer(true);

	// refresh rates store; rate is stored in milliseconds (-1 means never refresh)
	private static Hashtable refreshRatesStore = new Hashtable();

	// true, when refresh job for the first time has been submitted
	private boolean refreshStarted = false;

	// type of the Agents
	private int agentType = -1;

	// number of the column to be sorted by
	private int sortColumn = 0;

	// direction or sorting
	private int sortDirection = 0;

	// array of the selected rows in the Data table (rows is a data row!)
	private int[] selectedDataRows = null;

	private String helpID;

	protected TJCTableData tableModel;

	// time of the last refresh activity
	private long lastRefreshTime = System.currentTimeMillis();

	// indicates whether refresh task started, but has not finished refreshing
	private boolean refreshInProgress = false;

	/**
	 * Every instance of one type shares one refresh rate, and the first instance seeds it at 60000
	 * ms (one minute).
	 */
	public AgentListDDI(int type, String panelTitle, String helpID)
	{
		super();
		agentType = type;
		this.helpID = helpID;
		setDescription(panelTitle);
		displayInScrollPane = true; // this is a table display
		// choose the initial sort column for the agent type
		switch (type)
		{
		case 2:
		case 7:
		case 8:
			sortColumn = 2;
			break;
		case 6:
		case 14:
			sortColumn = 1;
			break;
		default:
			break;
		}

		// set default refresh rate for the type
		if (refreshRatesStore.get(new Integer(type)) == null)
		{
			refreshRatesStore.put(new Integer(type), new Integer(60 * 1000));
		}
	}

	// save new refresh rate in the refresh store 
	// refresh rate < 0  	means never refresh
	// otherwise is is a time interval between refresh Requests in milliseconds
	void setRefreshRate(int newRefreshRate)
	{
		// Affects every display of the same agent type, because the store is static and keyed by
		// type.
		refreshRatesStore.put(new Integer(agentType), new Integer(newRefreshRate));
	}

	/**
	 * Never null for a constructed instance, since the constructor puts an entry for its type.
	 */
	int getRefreshRate()
	{
		Integer tmp = (Integer) refreshRatesStore.get(new Integer(agentType));
		return tmp.intValue();
	}

	/**
	 * Called on the completion of table refresh request.
	 * Records the current system time as the last timeStamp of table refresh.
	 * Updates the time stamp in appropriate GUI-field on success.
	 * Parameter indicates whether data refresh completed with success or failure.
	 */
	void setLastRefreshTime(boolean succ)
	{
		// Store current time as lastRefreshTime
		synchronized (this)
		{
			// Written inside the lock, but isTimeForAnotherRefresh reads it without one.
			lastRefreshTime = System.currentTimeMillis();
		}
		// Mark the end of refresh activity: so another refresh job may be submitted
		setRefreshInProgress(false);
		// Be robust: Do not attempt to use GUI-element if it does not exist yet
		AgentListPanel alp = (AgentListPanel) panel;
		// On failure the shown time is left unchanged; the stored time still moves, so the next
		// try waits one full interval.
		if (succ && alp != null)
		{
			// Update last refresh time in GUI-field
			alp.jLastRefreshTime.setText(new Time(lastRefreshTime).toString());
			// Update GUI
			alp.jLastRefreshTime.revalidate();
		}
	}

	/**
	 * Mark refresh activity as having started or finished.
	 */
	private synchronized void setRefreshInProgress(boolean pRefreshInProgress)
	{
		refreshInProgress = pRefreshInProgress;
	}

	/**
	 * Determines whether refresh job running.
	 */
	private synchronized boolean isRefreshInProgress()
	{
		return refreshInProgress;
	}

	/**
	 * Check whether is it time for another refresh activity
	 */
	boolean isTimeForAnotherRefresh()
	{
		// If refresh is already in progress, do not submit another one
		if (isRefreshInProgress())
			return false;
		long now = System.currentTimeMillis();
		int refreshRate = getRefreshRate();
		// A negative rate means never refresh, which is how the status 12 path stops the timer
		// work.
		if (refreshRate < 0)
			return false;
		// The timer fires every 60 s, so rates under a minute still refresh only once per tick.
		if ((now - lastRefreshTime) < refreshRate)
			return false;
		return true;
	}

	protected int getAgentType()
	{
		return agentType;
	}

	public String getHelpID()
	{
		return helpID;
	}

	public void reDisplay()
	{ //re-populate the table and display
		getData();
		show();
	}

	/**
	 * Builds the panel lazily on first use; marks refresh in progress so the timer skips until the
	 * response handler calls setLastRefreshTime.
	 */
	public void getData()
	{ //build the table model, and display the data
		if (panel == null)
		{
			panel = getPanel();
			((AgentListPanel) panel).setComponents();
		}
		setRefreshInProgress(true);
		GuiClient.doRequest(getRequestor(), getAgentRequest());
	}

	/**
	 * Override - stop the refresh job and release the panel
	 */
	public void goingAway()
	{
		stopRefreshJob();
		panel = null;
	}

	public void panelToBeNulled()
	{
		panel = null;
	}

	private GuiRequestor getRequestor()
	{
		// The callback refreshes the table, then either starts the timer or chains the info
		// request before starting it.
		return new GuiRequestor() {
			public void handleResponse(short status, Response response)
			{

				refreshAgents(status, response, true);

				// Information on the remote Agents is collected only if a requestor for it exists
				GuiRequestor nextRequestor = getRequestorInfo();
				// Only this branch starts the timer; when an info requestor exists,
				// startRefreshJob has to be called from that chain.
				if (nextRequestor == null)
				{
					// start refresh
					startRefreshJob();
					// the initial data refresh in the main thread is done
					((AgentListPanel) panel).buttonRefresh();
				}
				else
				{
					// request the information on the remote Agents
					GuiClient.doRequest(
						getRequestorInfo(),
						getAgentInfoRequest());
				}
			}
		};
	}

	/**
	 * Creates requestor for Request to collect table info for the remote Agent
	 */
	protected GuiRequestor getRequestorInfo()
	{
		return null;
	}
	/**
	 * Returns a Request to get information on remote Agents associated with agent objects.
	 * Stub should be overridden where necessary. 
	 */
	protected Request getAgentInfoRequest()
	{
		return null;
	}

	BaseTreeNode getTreeNode(Object data, boolean display, boolean delete)
	{
		return AgentTreeNodesStore.getTreeNode(data, getAgentType(), treeNode, display, delete);
	}

	/**
	 * TimerTask for scheduling refreshing of the data in the table
	 */
	private TimerTask refreshTask = new TimerTask()
	{
		/**
		 * Performs refresh of the collection of the table model
		 */
		public void run()
		{
			Response response = null;
			Response responseInfo = null;
			// Storage for the status code
			short[] status = { 0 };
			short[] statusInfo = { 0 };
			StringBuffer errorMessage = new StringBuffer();

			// Skip refresh if it is not time for another refresh activity OR 
			// current display is not this one
			if ((AgentListDDI.this != DataDisplayInfo.getCurrent()) || !isTimeForAnotherRefresh()) {
				return;
			}
			// Mark start of refresh activity
			setRefreshInProgress(true);

			// Submit refresh request for the table and return the status through the storage
			response = GuiClient.doRefreshRequest(getAgentRequest(), status, errorMessage);
			// Collect information on remote agents: if required 
			// (not when the show-message status 12 has been returned)
			if ((status[0] != 12) && (getAgentInfoRequest() != null)) {
				// send the getAgentInfoRequest() request directly to the server
				responseInfo = GuiClient.doRefreshRequest(getAgentInfoRequest(), statusInfo, errorMessage); 
			}

			// Status 12 stops automatic refresh for the whole agent type and shows the message on
			// the Swing thread.
			if (status[0] == 12) {
				// Disable timer by setting the refresh rate to "NEVER" 
				setRefreshRate(-1);
				SwingUtilities.invokeLater(new RefreshDataModelError(errorMessage.toString()));
			} else {
				// Display of the data in  the main thread
				// Do not proceed any further if current display is not this one
				if (AgentListDDI.this != DataDisplayInfo.getCurrent())
					return;
				// The table model is touched only on the Swing thread, through invokeLater.
				SwingUtilities.invokeLater(new RefreshDataModel(status[0], response, statusInfo[0], responseInfo));
			}
		}

	};

	/**
	 * Reports a refresh error in the Swing main thread and switches the refresh rate to "Never".
	 */
	private class RefreshDataModelError implements Runnable
	{
		private String errorMessage;

		RefreshDataModelError(String errorMessage)
		{
			this.errorMessage = errorMessage;
		}

		/**
		 * Index 0 is "Never", matching the rate of -1 already stored.
		 */
		public void run()
		{
			GuiClient.serverError((short) 12, errorMessage);
			setLastRefreshTime(false);
			// Be robust: Do not attempt to use GUI-element if it does not exist yet
			AgentListPanel alp = (AgentListPanel) panel;
			if (alp != null)
			{
				alp.refreshRatesComboBox.setSelectedIndex(0); // "Never" is the first item in the Combo box and it's index is 0
				// Update GUI - but only if current
				if (AgentListDDI.this == DataDisplayInfo.getCurrent())
				{
					alp.refreshRatesComboBox.revalidate();
				}
			}
		}
	}

	/**
	 * Passes the refreshed responses and their statuses to the Swing main thread
	 * and updates the table data there.
	 */
	private class RefreshDataModel implements Runnable
	{
		private short innerStatus;
		private Response innerResponse;
		private short innerStatusInfo;
		private Response innerResponseInfo;

		RefreshDataModel(short pStatus, Response pResponse, short pStatusInfo, Response pResponseInfo)
		{
			innerResponse = pResponse;
			innerStatus = pStatus;
			innerStatusInfo = pStatusInfo;
			innerResponseInfo = pResponseInfo;
		}

		public void run()
		{
			// Do not proceed any further if current display is not this one
			if (AgentListDDI.this != DataDisplayInfo.getCurrent())
				return;
			
			// Fires the agents event only when no info refresh follows, so the table fires once
			// per tick.
			boolean fireOnAgents = (innerResponse != null && innerResponseInfo == null);
			// Primary table data may be null
			if (innerResponse != null) {
				// Re-fresh agents table data. If no further response is present - fireOnAgents=true   
				refreshAgents(innerStatus, innerResponse, fireOnAgents);
				// Refresh additional table data
				if (innerResponseInfo != null)  {
					refreshAgentsInfo(innerStatusInfo, innerResponseInfo, true);
				}
			}
		}
	}

	/**
	 * Schedules the task refreshing the data in the table, once
	 */
	protected void startRefreshJob()
	{
		// A TimerTask can be scheduled only once, so the flag guards against IllegalStateException
		// on redisplay.
		if (!refreshStarted)
			refreshAgentsTimer.schedule(refreshTask, 0 /* now */, 60 * 1000);
		// all refreshes run every 60 seconds
		refreshStarted = true;
	}

	/**
	 * Stop the auto refresh job
	 */
	private void stopRefreshJob()
	{
		refreshTask.cancel();
	}

	/* --------------------------------------------------------------------------------
	 * Define getters and  setters for auxiliary fields 
	 * -----------------------------------------------------------------------------*/
	int[] getSelectedDataRows()
	{
		if (selectedDataRows == null)
			return null;
		else
			return selectedDataRows.clone();
	}

	void setSelectedDataRows(int[] selectedDataRows)
	{
		if (selectedDataRows != null)
			this.selectedDataRows = selectedDataRows.clone();
		else
			this.selectedDataRows = null;
	}

	int getSortColumn()
	{
		return sortColumn;
	}

	void setSortColumn(int column)
	{
		sortColumn = column;
	}

	int getSortDirection()
	{
		return sortDirection;
	}

	void setSortDirection(int direction)
	{
		sortDirection = direction;
	}

}
