package com.syrerio.itsrm.gui.admin;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.syrerio.itsrm.agent.req.AgtStatusResp;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * table detail view showing the started jobs on an agent.
 * @see com.syrerio.itsrm.jobs.StartedJob
 */
public class JobTable extends TJCTable implements GuiRequestor, ActionListener,
		TJCTableMouseInterface
{
	/** column headers */
	private static final String SCHEDULE = MessageLog.getMessageNoID("ADG0215L");

	private static final String JOB = MessageLog.getMessageNoID("ADG0216L");

	private static final String RUN = MessageLog.getMessageNoID("ADG0217L");

	private static final String STATUS = MessageLog.getMessageNoID("ADG0218L");

	private static final String SCHEDULED = MessageLog.getMessageNoID("ADG0220L");

	private static final String STARTED = MessageLog.getMessageNoID("ADG0221L");

	private static final String INIT = MessageLog.getMessageNoID("ADG0234T");

	private static final String WAITING = MessageLog.getMessageNoID("ADG0235T");

	private static final String EXECUTING = MessageLog.getMessageNoID("ADG0236T");

	private static final String COMPLETED = MessageLog.getMessageNoID("ADG0237T");

	/** job/display status - byte */
	private final static Byte INIT_BYTE = new Byte((byte) 73);

	private final static Byte WAIT_BYTE = new Byte((byte) 87);

	private final static Byte EXEC_BYTE = new Byte((byte) 69);

	private final static Byte COMP_BYTE = new Byte((byte) 67);

	/* column indexes */
	private final static int SCHEDULE_COL = 0;

	private final static int JOB_COL = 1;

	private final static int RUN_COL = 2;

	private final static int STATUS_COL = 3;

	private final static int SCHEDULED_COL = 4;

	private final static int STARTED_COL = 5;

	/** dark green color */
	private static final Color DARKGREEN = new Color(0, 75, 0);

	/** dark blue color */
	private static final Color DARKBLUE = new Color(0, 0, 175);

	/**
	 * The order must match the *_COL indexes used by the model.
	 */
	private static final String[] colNames =
	{SCHEDULE, JOB, RUN, STATUS, SCHEDULED, STARTED};

	/** data model for this table */
	private JobTableModel jtm = null;

	/** the started jobs shown in the table */
	protected StartedJob[] jobs = new StartedJob[0];

	/** tree node associated with this table, if any */
	private AgentTreeNode node = null;

	/** the agent status response */
	private AgtStatusResp asr = null;

	/** row of the job the popup menu was opened for */
	private int popupJob;

	/** view log */
	private static final String LOG = "ADG0017L";

	/**
	 * create table and request the agent's jobs
	 */
	public JobTable(AgentTreeNode aNode)
	{
		node = aNode;
		Request req = new Request();
		ServerRequest.agentJobs(req, node.computerID);
		// Minus one means no popup has been opened yet.
		popupJob = -1;
		GuiClient.doRequest(this, req);
	}

	/**
	 * status response
	 */
	public void handleResponse(short reqStatus, Response rsp)
	{
		// Status values above 4 are treated as failure; the table is then built with no rows, or
		// with any jobs left from an earlier response.
		if (reqStatus > 4)
		{
			asr = null;
		}
		else
		{
			asr = (AgtStatusResp) rsp.responseData;
			// toArray fills the existing array only if it is big enough, otherwise a new one is
			// returned; the result replaces jobs either way.
			if (asr != null && asr.jobs != null && !asr.jobs.isEmpty())
				jobs = (StartedJob[]) (asr.jobs.toArray(jobs));
		}
		jtm = new JobTableModel();
		setDataSource(jtm);
		// Status cells are Byte values so this renderer picks them up by class; dates use the
		// shared date renderer.
		setCellRenderer(Byte.class, new StatusRenderer());
		setCellRenderer(Date.class, TableCellRenderers.date);
		setRowIcon(10, true);
		// Mouse callbacks (select, doubleClick, showPopup) are only wired once data has arrived.
		mouseListener = this;
	}

	/**
	 * table model over the started jobs
	 */
	private class JobTableModel extends TJCTableData
	{
		/** constructor */
		JobTableModel()
		{
			columnNames = colNames;
			rowCount = jobs.length;
		}

		/**
		 * fetch data for a single cell
		 */
		public Object getTableDataItem(int r, int c)
		{
			switch (c)
			{
			case SCHEDULE_COL:
				return jobs[r].jobRun.schedCreator + "." + jobs[r].jobRun.getSchedName();
			case JOB_COL:
				return jobs[r].jobRun.jobName;
			case RUN_COL:
				return Integer.toString(jobs[r].runNumber);
			case STATUS_COL:
				return new Byte(jobs[r].jobStatus);
			case SCHEDULED_COL:
				// A zero time gives the epoch date here, unlike the detail panel, which shows a
				// blank.
				return new Date(jobs[r].jobRun.desiredStartTime);
			case STARTED_COL:
				return new Date(jobs[r].started);
			default:
				return null;
			}
		}
	}

	/**
	 * render the display status field
	 */
	public class StatusRenderer extends JCLabelCellRenderer
	{
		/**
		 * get component used to render status, with a text and color per job status
		 */
		@Override
		public Component getRendererComponent(JCCellInfo cell, Object obj, boolean selectable)
		{
			JLabel label = (JLabel) super.getRendererComponent(cell, obj, selectable);
			if (obj == null)
				label.setText("");
			else if (INIT_BYTE.compareTo((Byte) obj) == 0)
			{
				label.setForeground(DARKBLUE);
				label.setText(INIT);
			}
			else if (WAIT_BYTE.compareTo((Byte) obj) == 0)
			{
				label.setForeground(Color.black);
				label.setText(WAITING);
			}
			else if (EXEC_BYTE.compareTo((Byte) obj) == 0)
			{
				label.setForeground(DARKGREEN);
				label.setText(EXECUTING);
			}
			else if (COMP_BYTE.compareTo((Byte) obj) == 0)
			{
				label.setForeground(Color.red);
				label.setText(COMPLETED);
			}
			else
			{
				label.setText("");
			}
			return label;
		}
	};

	public boolean select(int dataRow, int dataCol)
	{
		// Returning false keeps rows from being selected; double click and popup still work.
		return false;
	}

	/**
	 * a started job was selected
	 */
	public void doubleClick(int dataRow, int dataCol)
	{
		AgentDDI adi = new AgentDDI();
		// The detail panel keeps this job object, so it shows the state at the time of the click.
		adi.panel = new JobDetail(jobs[dataRow], node);
		adi.setDescription(MessageLog.getMessageNoID("ADG0216L") + "   " +
			jobs[dataRow].jobRun.jobName);
		adi.treeNode = node;
		adi.runNumber = jobs[dataRow].runNumber;
		adi.show();
	}

	/** dont need but have to implement */
	public void selectionChanged(boolean add)
	{
	}

	/** set up and show the popup menu */
	public void showPopup(int dataRow, int c, Component panel, int x, int y)
	{
		// The row is saved because the menu action arrives later, without the row.
		popupJob = dataRow;
		JPopupMenu popup = new JPopupMenu();

		JMenuItem viewLog = new JMenuItem(MessageLog.getMessageNoID(LOG));
		viewLog.setToolTipText(MessageLog.getMessageNoID("ADG0259T"));
		viewLog.setActionCommand(LOG);
		viewLog.addActionListener(this);
		
		// log only for executing or completed jobs
		if (jobs[popupJob].jobStatus == 69 ||
		    jobs[popupJob].jobStatus == 67)
		   popup.add(viewLog);

		popup.show(panel, x, y);
		popup.requestFocus();
	}

	/**
	 * do nothing
	 */
	public void showDefaultChart(int dataRow)
	{
	}

	/**
	 * perform action from action menu items in a popup menu
	 */
	public void actionPerformed(ActionEvent ev)
	{
		String command = ev.getActionCommand();
		// Identity comparison works because the action command was set to this same LOG constant
		// in showPopup.
		if (command == LOG)
		{
			// Uses the row saved when the popup opened; the job list must not change between
			// opening and choosing.
			LogViewer logViewer = new LogViewer(node.computerID, node,jobs[popupJob].logFileName);
		}

	}

}
