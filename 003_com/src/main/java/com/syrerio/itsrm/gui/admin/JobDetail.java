/*
 * Builds a read-only Swing panel that describes one started job. The constructor copies the job's
 * schedule, name, run number, status, times and exit code into value labels. It then lays each
 * caption and value pair out as a GridBagLayout row beside a wide filler column. Times use the
 * default date-time format, and a time of zero means the step was not reached, so its value stays
 * blank and its caption is disabled. The panel also listens to its own log button, which opens a
 * LogViewer on the job's log file.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Detail view of a started job.
 */
public class JobDetail extends JPanel implements ActionListener
{
	/** gridbag layout of the panel */
	private GridBagLayout gridBag = new GridBagLayout();

	/** constraints for the gridbag layout */
	private GridBagConstraints gbConstraints = new GridBagConstraints();

	/** header showing what type of panel this is */
	private JLabel iHeader = new JLabel(MessageLog.getMessageNoID("ADG0226L", null));

	private JLabel iBlank0 = new JLabel(" ");

	/**
	 * Each caption carries a colon and trailing spaces, so it stays visibly apart from its value
	 * in the next grid cell.
	 */
	private JLabel iSchedLabel = new JLabel(MessageLog.getMessageNoID("ADG0215L", null) + ":    ");

	private JLabel iSched = new JLabel();

	private JLabel iJobLabel = new JLabel(MessageLog.getMessageNoID("ADG0216L", null) + ":    ");

	private JLabel iJob = new JLabel();

	private JLabel iRunLabel = new JLabel(MessageLog.getMessageNoID("ADG0217L", null) + ":    ");

	private JLabel iRun = new JLabel();

	private JLabel iBlank1 = new JLabel(" ");

	private JLabel iStatusLabel = new JLabel(MessageLog.getMessageNoID("ADG0218L", null) + ":    ");

	private JLabel iStatus = new JLabel();

	private JLabel iToStartLabel = new JLabel(MessageLog.getMessageNoID("ADG0220L", null) + ":    ");

	private JLabel iToStart = new JLabel();

	private JLabel iStartedLabel = new JLabel(MessageLog.getMessageNoID("ADG0221L", null) + ":    ");

	private JLabel iStarted = new JLabel();

	private JLabel iFinishLabel = new JLabel(MessageLog.getMessageNoID("ADG0224L", null) + ":    ");

	private JLabel iFinish = new JLabel();

	private JLabel iElapsedLabel = new JLabel(MessageLog.getMessageNoID("ADG0227L", null) + ":    ");

	private JLabel iElapsed = new JLabel();

	private JLabel iRetCodeLabel = new JLabel(MessageLog.getMessageNoID("ADG0225L", null) + ":    ");

	private JLabel iRetCode = new JLabel();

	private JLabel iBlank3 = new JLabel(" ");

	private JLabel iBlank4 = new JLabel(" ");

	private JButton logButton = new JButton(MessageLog.getMessageNoID("ADG0017L", null));

	private JLabel iRunDoneLabel = new JLabel(MessageLog.getMessageNoID("ADG0228T", null));

	/** left filler column */
	private JLabel iFiller1 = new JLabel("                         ");

	private JLabel iFiller2 = new JLabel(" ");

	/** show as part of job status */
	private String INIT = MessageLog.getMessageNoID("ADG0234T", null);

	private String WAITING = MessageLog.getMessageNoID("ADG0235T", null);

	private String EXECUTING = MessageLog.getMessageNoID("ADG0236T", null);

	private String COMPLETED = MessageLog.getMessageNoID("ADG0237T", null);

	/** started job we are viewing */
	private StartedJob sj = null;

	/** node in left side tree */
	private AgentTreeNode node = null;

	/**
	 * start log viewer to show log file for job run
	 */
	public void actionPerformed(ActionEvent ev)
	{
		// Relies on the node and job stored by the constructor; the viewer gets the agent's
		// computer ID, the tree node and the job's log file name, and the local reference is not
		// kept.
		LogViewer logViewer = new LogViewer(node.computerID, node, sj.logFileName);
	}

	/**
	 * @param aSJ
	 * @param aNode
	 */
	public JobDetail(StartedJob aSJ, AgentTreeNode aNode)
	{
		setLayout(gridBag);

		// Both references are kept so that actionPerformed can later open this job's log.
		sj = aSJ;
		node = aNode;
		DateFormat df = DateFormat.getDateTimeInstance();
		iSched.setText(sj.jobRun.schedCreator + "." + sj.jobRun.getSchedName());
		iJob.setText(sj.jobRun.jobName);
		iRun.setText(Integer.toString(sj.runNumber));
		// The status is a character code ('C', 'E', 'I' or 'W'); any other value matches no case
		// and leaves the status label empty.
		switch (sj.jobStatus)
		{
			case 67: // 'C' completed
				iStatus.setText(COMPLETED);
				break;
			case 69: // 'E' executing
				iStatus.setText(EXECUTING);
				break;
			case 73: // 'I' init
				iStatus.setText(INIT);
				break;
			case 87: // 'W' waiting
				iStatus.setText(WAITING);
				break;
		}
		// A desired start time of 0 is shown as a single space rather than a 1970 date.
		iToStart.setText(sj.jobRun.desiredStartTime == 0 ? " " : df.format(new Date(
				sj.jobRun.desiredStartTime)));
		// A start time of 0 means the job has not started, so finish and elapsed time cannot exist
		// either and all three captions are greyed out.
		if (sj.started == 0)
		{
			iStarted.setText(" ");
			iStartedLabel.setEnabled(false);
			iFinish.setText(" ");
			iFinishLabel.setEnabled(false);
			iElapsed.setText(" ");
			iElapsedLabel.setEnabled(false);
		}
		else
		{
			iStarted.setText(df.format(new Date(sj.started)));
			iStartedLabel.setEnabled(true);
			// A job that has started but not finished shows its start time only.
			if (sj.finished == 0)
			{
				iFinish.setText(" ");
				iFinishLabel.setEnabled(false);
				iElapsed.setText(" ");
				iElapsedLabel.setEnabled(false);
			}
			else
			{
				iFinish.setText(df.format(new Date(sj.finished)));
				iFinishLabel.setEnabled(true);
				// The difference is in milliseconds, e.g. started 1000 and finished 61000 passes
				// 60000 to formatElapsed.
				iElapsed.setText(GuiUtil.formatElapsed(sj.finished - sj.started, false));
				iElapsedLabel.setEnabled(true);
			}
		}
		iRetCode.setText(Integer.toString(sj.exitCode));
		/*
		 * layout panel
		 */
		gbConstraints.fill = GridBagConstraints.BOTH;
		gbConstraints.weightx = 0.0;
		gbConstraints.weighty = 1.0;
		gbConstraints.gridwidth = 2;
		// The filler spans two columns and 30 rows with weighty 1, forming a left margin beside
		// all later rows; GridBagLayout copies the constraints on each add, so reusing and
		// changing one object is allowed.
		gbConstraints.gridheight = 30;
		add(iFiller1, gbConstraints);
		gbConstraints.gridheight = 1;
		gbConstraints.weighty = 0.0;
		gbConstraints.weightx = 1.0;
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// REMAINDER ends the first row, and weightx 1 gives this filler the spare horizontal
		// space.
		add(iFiller2, gbConstraints);

		// weightx goes back to 0 so that later cells do not claim extra width.
		gbConstraints.weightx = 0.0;
		add(iHeader, gbConstraints);
		iHeader.setFont(iHeader.getFont().deriveFont(16.0F));
		add(iBlank0, gbConstraints);

		// Each field row follows the same pattern: the caption takes one cell, and the value uses
		// REMAINDER to close the row.
		gbConstraints.gridwidth = 1;
		add(iSchedLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(iSched, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(iJobLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(iJob, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(iRunLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(iRun, gbConstraints);
		add(iBlank1, gbConstraints);

		gbConstraints.gridwidth = 1;
		add(iStatusLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(iStatus, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(iToStartLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(iToStart, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(iStartedLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(iStarted, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(iFinishLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(iFinish, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(iElapsedLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(iElapsed, gbConstraints);
		gbConstraints.gridwidth = 1;
		add(iRetCodeLabel, gbConstraints);
		gbConstraints.gridwidth = GridBagConstraints.REMAINDER;
		add(iRetCode, gbConstraints);

		add(iBlank3, gbConstraints);
		add(iBlank4, gbConstraints);
		// The button takes a single cell instead of the rest of the row, so it keeps its natural
		// width.
		gbConstraints.gridwidth = 1;
		// log button only for executing or completed jobs
		if (sj.jobStatus == 69 ||
			sj.jobStatus == 67)
			add(logButton, gbConstraints);
		logButton.addActionListener(this);
		logButton.setToolTipText(GuiUtil.getString("TOOLTIP_BUTTON_VIEWLOG"));
	}
}
