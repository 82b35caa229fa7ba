/*
 * Shows the details of one filesystem in a tabbed pane with an info tab, a pools tab and an NSDs
 * tab. The constructor sends a filesystem-info request through GuiClient.doRequest with this
 * object as requestor, and handleResponse builds the info tab from the returned Share and its
 * Filesystem. The pools and NSDs tabs stay empty until first selected, when stateChanged creates
 * their tables once. Boolean flags record which tabs are built, so nothing is rebuilt and a failed
 * info load can be retried.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCLabelGenerator;
import com.klg.jclass.chart.data.JCDefaultDataSource;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCPieChart;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class IFSFileSystemsData extends JTabbedPane implements ChangeListener, GuiRequestor
{

//------------------------------------------------------------------------------------------------
// private static data
//------------------------------------------------------------------------------------------------
	private static GridBagLayout gridBag = new GridBagLayout();
	/**
	 * Static layout constraints shared by every instance; each constructor sets them to the same
	 * values again.
	 */
	private static GridBagConstraints gbcFill_1 = new GridBagConstraints();
	private static GridBagConstraints gbcFill_2 = new GridBagConstraints();
	private static GridBagConstraints gbcLabel = new GridBagConstraints();
	private static GridBagConstraints gbcLast = new GridBagConstraints();
	/**
	 * A 1x1 preferred size, so the pane asks for almost no space of its own.
	 */
	private static final Dimension DIM11 = new Dimension(1,1);

	/**
	 * Tab titles, padded with two spaces on each side.
	 */
	private static final String FILESYSTEM     = "  " + MessageLog.getMessageNoID("STG1140L") + "  ";
	private static final String POOLS          = "  " + MessageLog.getMessageNoID("STG9602L") + "  ";
	private static final String NSDS		   = "  " + MessageLog.getMessageNoID("STG9603L") + "  ";

	private static final String NOT_MOUNTED    = "                     " + MessageLog.getMessageNoID("STG1133T");

//------------------------------------------------------------------------------------------------
// tab indices
//------------------------------------------------------------------------------------------------
	protected static final int INFO_INDEX = 0;
	/**
	 * Tab positions follow the order addTab is called in the constructor, and stateChanged
	 * switches on them.
	 */
	protected static final int POOL_INDEX = 1;
	protected static final int NSD_INDEX = 2;
	
//------------------------------------------------------------------------------------------------
// instance data
//------------------------------------------------------------------------------------------------
	private boolean poolTabCreated=false;
	/**
	 * Set once a tab's content has been built, so later selections do not build it again.
	 */
	private boolean nsdTabCreated=false;
	private boolean fsTabCreated=false;
	private int fsID;
	private IFSFileSystemsDDI ddi;

	/**
	 * The info panel is placed in this scroll pane's viewport only after the server response
	 * arrives.
	 */
	private JScrollPane fsTab=new JScrollPane();
	private JPanel poolTab=new JPanel(new BorderLayout());
	private JPanel nsdTab=new JPanel(new BorderLayout());

//------------------------------------------------------------------------------------------------
//constructor
//------------------------------------------------------------------------------------------------

	public IFSFileSystemsData (int fsID, IFSFileSystemsDDI ddi)
	{
		this.fsID = fsID;
		getFileSystemInfo();

		// Tabs and the selection listener are added only when a non-null ddi is passed; otherwise
		// the pane has no tabs.
		if (ddi != null)
		{
			setPreferredSize(DIM11);
			addChangeListener(this);
			addTab(FILESYSTEM, fsTab);
			addTab(POOLS,poolTab);
			addTab(NSDS,nsdTab);
		}

		gbcFill_1.gridheight = 40;
		gbcFill_1.weighty = 1.0;
		gbcFill_1.ipadx = 60;
		gbcFill_2.gridwidth = 4;
		gbcFill_2.weightx = 1.0;
		gbcLabel.anchor = GridBagConstraints.WEST;
		gbcLabel.ipadx = 30;
		gbcLast.anchor  = GridBagConstraints.WEST;
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
	}

	private void getFileSystemInfo()
	{
		Request request = new Request();
		GuiRequest.filesystemInfo(request, fsID);
		// The response comes back through handleResponse on this object.
		GuiClient.doRequest(this, request);
	}

//------------------------------------------------------------------------------------------------
// method: handleResponse (GuiRequestor)
//------------------------------------------------------------------------------------------------

	public void handleResponse(short status, Response response)
	{
		// A status of 4 or less counts as success; any higher status leaves the info tab empty.
		if (status <= 4)
		{
			// Skipped once the tab is built, so a repeated response does not add a second panel.
			if (fsID > 0 && !fsTabCreated)
			{
                // The response carries a Share, and the Filesystem is taken from its shResource.
                Share sh = (Share) response.responseData;
                Filesystem fs = (Filesystem) sh.shResource;
				createFS(fs,sh);
			}
		}
	}

	private void createFS(Filesystem fs, Share sh)
	{
		// Returns before fsTabCreated is set, so selecting the info tab again sends a new request.
		if (fs == null) return;

		JPanel panel = new JPanel(gridBag);

		fsTab.setViewportView(panel);

		JLabel lFSInfo = new JLabel(MessageLog.getMessageNoID("STG9684L"));
		JLabel lComputerID = new JLabel(MessageLog.getMessageNoID("STG1102L"));
		JLabel lType             = new JLabel(MessageLog.getMessageNoID("STG1232L"));
		JLabel lMountPoint       = new JLabel(MessageLog.getMessageNoID("STG1230L"));
		JLabel lPhysicalSize     = new JLabel(MessageLog.getMessageNoID("STG3352L"));
		JLabel lCapacity   	     = new JLabel(MessageLog.getMessageNoID("STG3350L"));
		JLabel lProbeTime        = new JLabel(MessageLog.getMessageNoID("STG1182L"));
		JLabel lScanTime         = new JLabel(MessageLog.getMessageNoID("STG1233L"));
		JLabel lDiscovered       = new JLabel(MessageLog.getMessageNoID("STG1134L") + "    ");
		JLabel lRemovedTime      = new JLabel(MessageLog.getMessageNoID("STG1229L"));
		JLabel lMaxFiles   	     = new JLabel(MessageLog.getMessageNoID("STG1234L") + "    ");
		JLabel lUsedInodes       = new JLabel(MessageLog.getMessageNoID("STG1235L"));
		JLabel lFreeInodes       = new JLabel(MessageLog.getMessageNoID("STG1236L"));
		String sUsedSpace        = MessageLog.getMessageNoID("STG1237L");
		String sFreeSpace        = MessageLog.getMessageNoID("STG1184L");
		JLabel lUsedSpace        = new JLabel(sUsedSpace);
		JLabel lFreeSpace        = new JLabel(sFreeSpace);

		JLabel dComputerID = new JLabel();
		JLabel dType       = new JLabel();
		JLabel dUseCount   = new JLabel();
		JLabel dMountPoint = new JLabel();
		JLabel dPhysicalSize   = new JLabel();
		JLabel dCapacity   = new JLabel();
		JLabel dScanTime   = new JLabel();
		JLabel dProbeTime   = new JLabel();
		JLabel dDiscovered = new JLabel();
		JLabel dRemovedTime = new JLabel();
		JLabel dMaxFiles   = new JLabel();
		JLabel dUsedInodes = new JLabel();
		JLabel dFreeInodes = new JLabel();
		JLabel dUsedSpace  = new JLabel();
		JLabel dFreeSpace  = new JLabel();
		// One series for used space and one for free space, each with a single point and each
		// scaled by 512. For example, 2048 becomes 1,048,576 bytes.
		double[][] chartY = {{fs.fsUsedSpace * 512l}, {fs.fsFreeSpace*512l}};
		String[] chartL = {sUsedSpace, sFreeSpace};
		ChartOptions defaults = new ChartOptions();

		defaults.isTitleCustomizable = false;

		GuiReportReq dummyGrr = new GuiReportReq();

		dummyGrr.reportType = 2;

		TJCPieChart chart = new TJCPieChart(null,
			new JCDefaultDataSource((double[][]) null,chartY,null,chartL," "), 21,false, defaults, dummyGrr);

		// Style 0 is the used-space series and style 1 the free-space series, following the row
		// order of chartY.
		ChartDataView dView = chart.getDataView(0);

		dView.getChartStyle(0).setFillColor(Color.blue);
		dView.getChartStyle(1).setFillColor(Color.magenta);

		chart.getHeader().setVisible(false);
		// Axis labels are shown as formatted byte counts instead of raw numbers.
		dView.getYAxis().setLabelGenerator(new JCLabelGenerator()
		{
			public Object makeLabel(double value, int precision)
			{
				return new String(GuiUtil.formatBytes((long)value));
			}
		});

		dComputerID.setText(GuiMain.getComputer(fs.fsComputerID).gcTSName);
		// A type of -1 gets a message text. Other types index TYPES with a +1 offset, so type 0
		// reads TYPES[1].
		if (fs.fsType == -1) dType.setText(MessageLog.getMessageNoID("STG1020L"));
		else dType.setText(Filesystem.TYPES[fs.fsType+1]);
		dUseCount.setText(numFormat(fs.fsUseCount));
		dMountPoint.setText(fs.fsMountPoint + ((ddi != null) ? NOT_MOUNTED : " "));
		dPhysicalSize.setText(Util.formatPrefBytes(fs.fsPhysicalSize*512l));
		dCapacity.setText(Util.formatPrefBytes(fs.fsCapacity * 512l));
		// times earlier than one day after the epoch are shown as blank
		dScanTime.setText((fs.fsScanTime < 86400000L) ? " " : DateFormat.getDateTimeInstance().format(new Date(fs.fsScanTime)));
		// The probe and removal times come from the Share, not from the Filesystem.
		dProbeTime.setText((sh.shScanTime < 86400000L) ? " " : DateFormat.getDateTimeInstance().format(new Date(sh.shScanTime)));
		dDiscovered.setText((fs.fsDiscoveredTime < 86400000L) ? " " : DateFormat.getDateTimeInstance().format(new Date(fs.fsDiscoveredTime)));
		dRemovedTime.setText((sh.shRemovedTime < 86400000L) ? " " : DateFormat.getDateTimeInstance().format(new Date(sh.shRemovedTime)));
		// Uses the same +1 offset. When the type name matches TYPES[9] (type 8), the file and
		// inode counts show the STG0019T text instead of numbers.
		if (Filesystem.TYPES[fs.fsType+1].equalsIgnoreCase(Filesystem.TYPES[9]))
		{
			dMaxFiles.setText(MessageLog.getMessageNoID("STG0019T"));
			dUsedInodes.setText(MessageLog.getMessageNoID("STG0019T"));
			dFreeInodes.setText(MessageLog.getMessageNoID("STG0019T"));
		}
		else
		{
			dMaxFiles.setText(numFormat(fs.fsMaxFiles));
			dUsedInodes.setText(numFormat(fs.fsUsedInodes));
			dFreeInodes.setText(numFormat(fs.fsFreeInodes));
		}
		dUsedSpace.setText(Util.formatPrefBytes(fs.fsUsedSpace * 512l));
		dFreeSpace.setText(Util.formatPrefBytes(fs.fsFreeSpace * 512l));
		// A filler spanning 40 rows with vertical weight and 60 pixels of padding, forming a left
		// margin column. The next filler spans four columns with horizontal weight.
		panel.add(new JLabel(" "), gbcFill_1);
		panel.add(new JLabel(" "), gbcFill_2);
		panel.add(new JLabel("     "), gbcLast);
		panel.add(lFSInfo, gbcLast);
		panel.add(new JLabel("     "), gbcLast);
		// Each row is a west-anchored caption added with gbcLabel, then its value added with
		// gbcLast, whose REMAINDER width ends the row. The order of the add calls is the order of
		// the rows.
		panel.add(lComputerID, gbcLabel);
		panel.add(dComputerID, gbcLast);
		panel.add(lType, gbcLabel);
		panel.add(dType, gbcLast);
		panel.add(lMountPoint, gbcLabel);
		panel.add(dMountPoint, gbcLast);
		panel.add(lPhysicalSize, gbcLabel);
		panel.add(dPhysicalSize, gbcLast);
		panel.add(lCapacity, gbcLabel);
		panel.add(dCapacity, gbcLast);
		panel.add(new JLabel(" "), gbcLast);
		panel.add(lProbeTime, gbcLabel);
		panel.add(dProbeTime, gbcLast);
		panel.add(lScanTime, gbcLabel);
		panel.add(dScanTime, gbcLast);
		panel.add(lDiscovered, gbcLabel);
		panel.add(dDiscovered, gbcLast);
		panel.add(lRemovedTime, gbcLabel);
		panel.add(dRemovedTime, gbcLast);
		panel.add(lMaxFiles, gbcLabel);
		panel.add(dMaxFiles, gbcLast);
		panel.add(lUsedInodes, gbcLabel);
		panel.add(dUsedInodes, gbcLast);
		panel.add(lFreeInodes, gbcLabel);
		panel.add(dFreeInodes, gbcLast);
		panel.add(lUsedSpace, gbcLabel);
		panel.add(dUsedSpace, gbcLast);
		panel.add(lFreeSpace, gbcLabel);
		panel.add(dFreeSpace, gbcLast);
		panel.add(new JLabel(" "), gbcLast);
		// An empty caption cell, so the chart lines up in the value column.
		panel.add(new JLabel(" "), gbcLabel);
		panel.add(chart, gbcLast);
		// Set only after every component has been added.
		fsTabCreated = true;
	}

	public void stateChanged(ChangeEvent e)
	{
		// Each branch builds its tab at most once. The info tab re-sends its request only when the
		// panel was never built.
		switch(getSelectedIndex())
		{
		case INFO_INDEX:
			if(!fsTabCreated)
				getFileSystemInfo();
			break;
		case POOL_INDEX:
			if(!poolTabCreated)
			{
				// The pools and NSDs tables are given only the filesystem id.
				poolTab.add(new IFSPoolsTable(fsID),BorderLayout.CENTER);
				poolTabCreated = true;
			}
			break;
		case NSD_INDEX:
			if(!nsdTabCreated)
			{
				nsdTab.add(new IFSNSDTable(fsID),BorderLayout.CENTER);
				nsdTabCreated = true;
			}
			break;
		default:
		}    	
	}

//------------------------------------------------------------------------------------------------
// numeric format methods
//------------------------------------------------------------------------------------------------
	private java.text.DecimalFormat d0Fmt = new java.text.DecimalFormat();
    /**
     * The int and short overloads widen to long and share one formatter.
     */
    private String numFormat(int num) { return(numFormat((long)num)); }
    private String numFormat(short num) { return(numFormat((long)num)); }
    private String numFormat(long num)
    {
        d0Fmt.setMaximumFractionDigits(2);
        // Negative counts show the STG0019T text. Other counts are formatted with the default
        // locale's grouping, for example 1234567 as "1,234,567" in a US locale.
        return (num < 0) ? MessageLog.getMessageNoID("STG0019T"): d0Fmt.format(num);
    }

}
