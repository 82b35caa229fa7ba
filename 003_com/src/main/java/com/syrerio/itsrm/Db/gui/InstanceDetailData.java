/*
 * Shows one database instance as a set of Swing tabs. The constructor can add a database tab, then
 * sends a size report request for this instance with itself as the requestor. The reply comes back
 * through handleResponse, which stores the size entries and adds the instance tab built by
 * getInstancePanel. That panel lays out label and value rows that depend on the instance type.
 * getTime and getInt turn raw values into labels. The field whazit is shared: it holds the type
 * text first, then the probe status text.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.server.guireq.DatabaseSize;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportRequest;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class InstanceDetailData extends JTabbedPane implements GuiRequestor
{
	Rdbms instance;
	/**
	 * Set by handleResponse and null when the report failed; only element 0 is ever read.
	 */
	DatabaseSize DbSize[];

	/**
	 * One Date reused by every getTime call; each call formats it at once, so overwriting it does
	 * not change labels already built.
	 */
	Date date=new Date();
	DateFormat df=DateFormat.getDateTimeInstance();

	String whazit;
	static final String DATABASE_DETAIL=MessageLog.getMessageNoID("DBG0132L");
	static final String INSTANCE_DETAIL=MessageLog.getMessageNoID("DBG0131L");

	public InstanceDetailData(Object obj)
	{
		// Defaults to including the database tab.
		this(obj,true);
	}

	public InstanceDetailData(Object obj,boolean databaseWanted)
	{
		super();
		this.instance=(Rdbms)obj;
		this.setFont(BaseTree.boldFont);

		// Only type 0 instances get the database tab. It is added here, before the request goes
		// out, so it comes before the instance tab that handleResponse adds later.
		if (databaseWanted && this.instance.rdbType==0) {
			this.addTab(DATABASE_DETAIL,new DatabaseDetailData(this.instance.rdbDatabase));
		}
		// The report covers exactly one resource, this instance's ID, and carries the instance
		// type so the reply matches it.
		GuiReportReq grr=new GuiReportReq((byte)2);
		grr.reportType=58;
		grr.reportSubtype=44;
		grr.selectedResources=new int[1];
		grr.selectedResources[0]=instance.rdbID;
		grr.dbmsType=instance.rdbType;

		Request request=new GuiReportRequest(grr);

		// Until the reply reaches handleResponse, the pane holds at most the database tab.
		GuiClient.doRequest(this,request);
	}

	public void handleResponse(short returnCode,Response resp)
	{
		// Return codes up to 4 count as success, and so does any negative value. A higher code
		// leaves DbSize null, so the instance tab is an empty panel.
		if(returnCode<=4)
			this.DbSize=(DatabaseSize[])resp.responseData;
		else
			this.DbSize=null;

		addTab(INSTANCE_DETAIL,getInstancePanel());
	}

	private JPanel getInstancePanel()
	{
		JPanel panel=GuiMain.getPanel();

		// With no data, the bare panel is returned without rows and without completePanel.
		if(this.DbSize==null) return(panel);

		// Each row is a label (A, indented on the left), a value (B) and a blank filler (C,
		// gridwidth REMAINDER) that ends the row.
		GridBagConstraints gbca=new GridBagConstraints();
		GridBagConstraints gbcb=new GridBagConstraints();
		GridBagConstraints gbcc=new GridBagConstraints();

		Insets insetA=new Insets(1,6,1,20);
		Insets insetB=new Insets(1,0,1,20);
		Insets insetC=new Insets(1,0,1,0);
		gbca.anchor=GridBagConstraints.WEST;
		gbca.insets=insetA;
		gbcb.anchor=GridBagConstraints.WEST;
		gbcb.insets=insetB;
		gbcc.gridwidth=GridBagConstraints.REMAINDER;
		gbcc.insets=insetC;

		JLabel typeLabel=new JLabel(MessageLog.getMessageNoID("DBG0011L"));
		JLabel nameLabel=new JLabel(MessageLog.getMessageNoID("DBG0012L"));
		JLabel versionLabel=new JLabel(MessageLog.getMessageNoID("DBG0013L"));
		JLabel homeLabel=new JLabel(MessageLog.getMessageNoID("DBG0253L"));
		JLabel portLabel=new JLabel(MessageLog.getMessageNoID("DBG0014L"));
		JLabel logonidLabel=new JLabel(MessageLog.getMessageNoID("DBG0015L"));
		JLabel probeStatusLabel=new JLabel(MessageLog.getMessageNoID("DBG0016L"));
		JLabel probeTimeLabel=new JLabel(MessageLog.getMessageNoID("DBG0017L"));
		JLabel startTimeLabel=new JLabel(MessageLog.getMessageNoID("DBG0018L"));
		JLabel discoverTimeLabel=new JLabel(MessageLog.getMessageNoID("DBG0019L"));

		JLabel databasesLabel=new JLabel(MessageLog.getMessageNoID("DBG0411L"));
		JLabel totalSizeLabel=new JLabel(MessageLog.getMessageNoID("DBG0030L"));
		JLabel dataFilesLabel=new JLabel(MessageLog.getMessageNoID("DBG0027L"));
		JLabel logFilesLabel=new JLabel(MessageLog.getMessageNoID("DBG0029L"));

		JLabel capacityLabel=new JLabel(MessageLog.getMessageNoID("DBG0031L"));
		JLabel freespaceLabel=new JLabel(MessageLog.getMessageNoID("DBG0032L"));
		JLabel logsizeLabel=new JLabel(MessageLog.getMessageNoID("DBG0412L"));
		JLabel logfreespLabel=new JLabel(MessageLog.getMessageNoID("DBG0413L"));

		JLabel fragmentsLabel=new JLabel(MessageLog.getMessageNoID("DBG0414L"));
		JLabel devicesLabel=new JLabel(MessageLog.getMessageNoID("DBG0415L"));
		JLabel mirrorSizeLabel=new JLabel(MessageLog.getMessageNoID("DBG0588L"));

		// Types 0, 1 and 3 are named here, and any other value takes the final branch. Types 3 and
		// the others also rename some size labels, so these settings must run before the labels
		// are added below.
		if(this.instance.rdbType==0){
			this.whazit=MessageLog.getMessageNoID("DBG0040L");
		}
		else if(this.instance.rdbType==1){
			this.whazit=MessageLog.getMessageNoID("DBG0041L");
		}
		else if(this.instance.rdbType==3){
			this.whazit=MessageLog.getMessageNoID("DBG2000L");
			databasesLabel.setText(MessageLog.getMessageNoID("DBG0025L"));
			dataFilesLabel.setText(MessageLog.getMessageNoID("DBG2008L"));
			capacityLabel.setText(MessageLog.getMessageNoID("DBG2010L"));
			freespaceLabel.setText(MessageLog.getMessageNoID("DBG2009L"));
			logsizeLabel.setText(MessageLog.getMessageNoID("DBG2014L"));
		}
		else{
			this.whazit=MessageLog.getMessageNoID("DBG0500L");
			capacityLabel.setText(MessageLog.getMessageNoID("DBG0590L"));
			freespaceLabel.setText(MessageLog.getMessageNoID("DBG0591L"));
			logsizeLabel.setText(MessageLog.getMessageNoID("DBG0592L"));
			logfreespLabel.setText(MessageLog.getMessageNoID("DBG0593L"));
		}

		JLabel type=new JLabel(this.whazit);
		JLabel name=new JLabel(this.instance.rdbName);
		JLabel version=new JLabel(this.instance.rdbVersion);
		JLabel home=new JLabel(this.instance.rdbHome);
		JLabel port=new JLabel(Integer.toString(this.instance.rdbPort));
		JLabel logonid=new JLabel(this.instance.rdbLoginID);

		// whazit is reused here: the type label above has already taken the type text. Any status
		// other than 0, 1 or 3 gets the default text.
		if(this.instance.rdbProbeStatus==0){
			this.whazit=MessageLog.getMessageNoID("DBG0042L");
		}
		else if(this.instance.rdbProbeStatus==1){
			this.whazit=MessageLog.getMessageNoID("DBG0043L");
		}
		else if(this.instance.rdbProbeStatus==3){
			this.whazit=MessageLog.getMessageNoID("DBG0108L");
		}
		else{
			this.whazit=MessageLog.getMessageNoID("DBG0044L");
		}

		// Zero placeholders. Type 0 instances never show these rows, because every size row below
		// sits inside rdbType != 0.
		JLabel dbcnt=getInt(0);
		JLabel dfcnt=getInt(0);
		JLabel lfcnt=getInt(0);
		JLabel totalSize=getInt(0);
		JLabel capacity=getInt(0);
		JLabel freespace=getInt(0);
		JLabel logsize=getInt(0);
		JLabel logfreesp=getInt(0);
		JLabel devices=getInt(0);

		if(this.instance.rdbType!=0){
			// Needs at least one entry in the report; an empty array would throw here.
			dbcnt=getInt(this.DbSize[0].dbsTablespaces);
			dfcnt=getInt(this.DbSize[0].dbsDataFiles);
			lfcnt=getInt(this.DbSize[0].dbsLogFiles);
			devices=getInt(this.DbSize[0].dbsDevices);
			// sizes are reported in 512-byte blocks
			long number=this.DbSize[0].dbsTotalSize*512L;
			// Multiplying by 512L keeps the arithmetic in long. For example, 8,388,608 blocks
			// gives 4,294,967,296 bytes before formatPrefBytes scales it.
			totalSize=new JLabel(Util.formatPrefBytes(number));
			number=this.DbSize[0].dbsDataCapacity*512L;
			capacity=new JLabel(Util.formatPrefBytes(number));
			number=this.DbSize[0].dbsFreespace*512L;
			freespace=new JLabel(Util.formatPrefBytes(number));
			number=this.DbSize[0].dbsLogSize*512L;
			logsize=new JLabel(Util.formatPrefBytes(number));
			number=this.DbSize[0].dbsLogFreespace*512L;
			logfreesp=new JLabel(Util.formatPrefBytes(number));
		}

		// Reads whazit after the probe-status mapping, so it shows the status text and not the
		// type text.
		JLabel probeStatus=new JLabel(this.whazit);
		JLabel probeTime=getTime(this.instance.rdbLastProbeTime);
		JLabel startTime=getTime(this.instance.rdbLastStartTime);
		JLabel discoverTime=getTime(this.instance.rdbDiscoveredTime);

		panel.add(typeLabel,gbca);
		panel.add(type,gbcb);
		panel.add(new JLabel(" "),gbcc);

		panel.add(nameLabel,gbca);
		panel.add(name,gbcb);
		panel.add(new JLabel(" "),gbcc);

		panel.add(versionLabel,gbca);
		panel.add(version,gbcb);
		panel.add(new JLabel(" "),gbcc);

		// Type 1 instances have no home row.
		if(this.instance.rdbType!=1){
			panel.add(homeLabel,gbca);
			panel.add(home,gbcb);
			panel.add(new JLabel(" "),gbcc);
		}

		panel.add(logonidLabel,gbca);
		panel.add(logonid,gbcb);
		panel.add(new JLabel(" "),gbcc);

		panel.add(portLabel,gbca);
		panel.add(port,gbcb);
		panel.add(new JLabel(" "),gbcc);

		// Size rows appear only for types other than 0. They are grouped into counts, then sizes,
		// with an extra blank filler between the groups.
		if(this.instance.rdbType!=0){
			panel.add(new JLabel(" "),gbcc);
			panel.add(databasesLabel,gbca);
			panel.add(dbcnt,gbcb);
			panel.add(new JLabel(" "),gbcc);

			// Only type 2 shows a device count.
			if(this.instance.rdbType==2){
				panel.add(devicesLabel,gbca);
				panel.add(devices,gbcb);
				panel.add(new JLabel(" "),gbcc);
			}

			// For type 2 the data-file count is labelled as fragments, and the log-file label is
			// renamed just below.
			if(this.instance.rdbType==2){
				panel.add(fragmentsLabel,gbca);
			}
			else{
				panel.add(dataFilesLabel,gbca);
			}
			panel.add(dfcnt,gbcb);
			panel.add(new JLabel(" "),gbcc);
			if(this.instance.rdbType==2) {
				logFilesLabel.setText(MessageLog.getMessageNoID("DBG0560L"));
			}
			panel.add(logFilesLabel,gbca);
			panel.add(lfcnt,gbcb);
			panel.add(new JLabel(" "),gbcc);

			panel.add(new JLabel(" "),gbcc);

			panel.add(totalSizeLabel,gbca);
			panel.add(totalSize,gbcb);
			panel.add(new JLabel(" "),gbcc);

			if(this.instance.rdbType==2){
				// Mirror size exists only for type 2, so it is computed here and not with the
				// other sizes.
				JLabel mirrorSize=new JLabel(Util.formatPrefBytes(this.DbSize[0].dbsMirrorSize*512L));
				panel.add(mirrorSizeLabel,gbca);
				panel.add(mirrorSize,gbcb);
				panel.add(new JLabel(" "),gbcc);
			}

			panel.add(capacityLabel,gbca);
			panel.add(capacity,gbcb);
			panel.add(new JLabel(" "),gbcc);

			panel.add(freespaceLabel,gbca);
			panel.add(freespace,gbcb);
			panel.add(new JLabel(" "),gbcc);

			panel.add(logsizeLabel,gbca);
			panel.add(logsize,gbcb);
			panel.add(new JLabel(" "),gbcc);

			// Type 3 has no log free space row.
			if(this.instance.rdbType!=3){
				panel.add(logfreespLabel,gbca);
				panel.add(logfreesp,gbcb);
				panel.add(new JLabel(" "),gbcc);
			}
		}

		panel.add(new JLabel(" "),gbcc);

		panel.add(probeStatusLabel,gbca);
		panel.add(probeStatus,gbcb);
		panel.add(new JLabel(" "),gbcc);

		panel.add(probeTimeLabel,gbca);
		panel.add(probeTime,gbcb);
		panel.add(new JLabel(" "),gbcc);

		// The start time row is shown only for type 0.
		if(this.instance.rdbType==0){
			panel.add(startTimeLabel,gbca);
			panel.add(startTime,gbcb);
			panel.add(new JLabel(" "),gbcc);
		}

		// Reached only when data is present, after every row has been added.
		GuiMain.completePanel(panel);
		return(panel);
	}

	private JLabel getTime(long time)
	{
		JLabel timeLabel;
		// A zero or negative timestamp shows "-". Otherwise the value is taken as milliseconds
		// since the epoch and formatted in the default locale's date-time style.
		if(time<1)
			timeLabel=new JLabel("-");
		else{
			this.date.setTime(time);
			timeLabel=new JLabel(this.df.format(this.date));
		}
		return(timeLabel);
	}

	private JLabel getInt(int number)
	{
		JLabel numberLabel;
		// Counts are formatted with TableCellStrings.NumberRenderer, so they match the number
		// style used elsewhere in tables.
		numberLabel=new JLabel(TableCellStrings.NumberRenderer(number));
		return(numberLabel);
	}
}
