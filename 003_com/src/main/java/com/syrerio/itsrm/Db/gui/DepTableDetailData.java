/*
 * Builds a scrollable, read-only detail panel for one table described by a RespTable. build lays
 * out label/value rows on a panel from GuiMain, where each row is three cells: an indented
 * caption, the value, and a blank label that ends the row. The small get* helpers turn numbers,
 * byte sizes and timestamps into JLabels. The Date and DateFormat fields are created once in the
 * constructor and reused by getTime on every call.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.TablesAdjuster;
import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.TStorm.gui.ReportingObjectBuilder;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Builds the detail panel for a table.
 */
public class DepTableDetailData 
	implements ReportingObjectBuilder {

	/**
	 * Reused by getTime, which overwrites it with each timestamp instead of allocating a new Date.
	 */
	Date   date;
	/**
	 * Default-locale date-time format, fixed when this builder is constructed.
	 */
	DateFormat df;
    
    /**
     * Constructor
     */
    public DepTableDetailData() {
        super();
        date = new Date();
        df = DateFormat.getDateTimeInstance();
    }
    
	/**
	 * Create a panel dependant upon object passed in.
	 *
	 */
	public Component build(Object object) {
        // The argument must be a RespTable; any other type fails here with a ClassCastException.
        RespTable node = (RespTable)object;
		// gbcIndent anchors captions west with a 6-pixel left inset. gbcPlop anchors values with
		// no left inset. gbcLast uses REMAINDER so the blank label after each value closes the
		// row.
		GridBagConstraints gbcIndent = new GridBagConstraints();
		GridBagConstraints gbcPlop = new GridBagConstraints();
		GridBagConstraints gbcLast = new GridBagConstraints();
		Insets insetA = new Insets(1, 6, 1, 20);
		Insets insetB = new Insets(1, 0, 1, 20);
		Insets insetC = new Insets(1, 0, 1, 0);
		gbcIndent.anchor = GridBagConstraints.WEST;
		gbcIndent.insets = insetA;
		gbcPlop.anchor = GridBagConstraints.WEST;
		gbcPlop.insets = insetB;
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
		gbcLast.insets = insetC;
	
		// The constraints passed to add below take effect only if this panel uses a GridBagLayout.
		JPanel panel = GuiMain.getPanel();
		// The computer, instance and database rows are shown only when computer is set. instance
		// and database themselves are not checked.
		if (node.computer != null) {
			JLabel computerLbl  = new JLabel(MessageLog.getMessageNoID("STG1102L"));
			JLabel instanceLbl  = new JLabel(MessageLog.getMessageNoID("DBG0111L"));
			JLabel databaseLbl  = new JLabel(MessageLog.getMessageNoID("DBG0020L"));
			JLabel computer  = new JLabel(node.computer);
			JLabel instance  = new JLabel(node.instance);
			JLabel database  = new JLabel(node.database);
	
			panel.add(computerLbl, gbcIndent);
			panel.add(computer, gbcPlop);
			panel.add(new JLabel(" "), gbcLast);
			
			panel.add(instanceLbl, gbcIndent);
			panel.add(instance, gbcPlop);
			panel.add(new JLabel(" "), gbcLast);
			
			panel.add(databaseLbl, gbcIndent);
			panel.add(database, gbcPlop);
			panel.add(new JLabel(" "), gbcLast);
		}					
		JLabel tablespaceLbl  = new JLabel(MessageLog.getMessageNoID("DBG0050L"));
		JLabel partitionLbl  = new JLabel(MessageLog.getMessageNoID("DBG0225L"));
		JLabel creatorLbl  = new JLabel(MessageLog.getMessageNoID("STG5005L"));
		JLabel tableLbl  = new JLabel(MessageLog.getMessageNoID("DBG0161L"));
		JLabel pctFreeLbl  = new JLabel(MessageLog.getMessageNoID("STG2040L"));
		JLabel pctUsedLbl  = new JLabel(MessageLog.getMessageNoID("STG2041L"));
		JLabel iniTransLbl  = new JLabel(MessageLog.getMessageNoID("DBG0201L"));
		JLabel maxTransLbl  = new JLabel(MessageLog.getMessageNoID("DBG0202L"));
		JLabel analyzeTimeLbl  = new JLabel(MessageLog.getMessageNoID("DBG0208L"));
		JLabel userStatsLbl  = new JLabel(MessageLog.getMessageNoID("DBG0210L"));
		JLabel avgRowLengthLbl  = new JLabel(MessageLog.getMessageNoID("DBG0211L"));
		JLabel rowCountLbl  = new JLabel(MessageLog.getMessageNoID("DBG0212L"));
		JLabel chainRowCountLbl  = new JLabel(MessageLog.getMessageNoID("DBG0213L"));
		JLabel avgFreeSpaceLbl  = new JLabel(MessageLog.getMessageNoID("DBG0214L"));
		JLabel avgFreelistSpLbl  = new JLabel(MessageLog.getMessageNoID("DBG0215L"));

		JLabel tablespace  = new JLabel(node.tablespace);
		JLabel partition  = new JLabel(node.partition);
		JLabel creator  = new JLabel(node.creator);
		JLabel table  = new JLabel(node.table);
		// The percentage is shown as a whole number with a suffix, e.g. pctFree 10 becomes "10%".
		JLabel pctFree  = new JLabel(Integer.toString(node.pctFree) + "%");
		JLabel pctUsed  = new JLabel(Integer.toString(node.pctUsed) + "%");
		JLabel iniTrans = getInt(node.iniTransactions);
		JLabel maxTrans = getInt(node.maxTransactions);
		JLabel analyzeTime = getTime(node.analyzeTime);

		String data;
		// Shows the boolean as the YES or NO text defined by TablesAdjuster.
		if (node.userStats)
			data = TablesAdjuster.YES;
		else
			data = TablesAdjuster.NO;
		JLabel userStats  = new JLabel(data);
		JLabel avgRowLength = getInt(node.avgRowLength);
		JLabel rowCount = getLong(node.rowCount);
		JLabel chainRowCount = getLong(node.chainedRowCount);
		// Byte counts go through Util.formatBytes rather than being printed raw.
		JLabel avgFreeSpace = getSize(node.avgFreeSpace);
		JLabel avgFreelistSp = getSize(node.avgFreelistSp);

		panel.add(tablespaceLbl, gbcIndent);
		panel.add(tablespace, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(partitionLbl, gbcIndent);
		panel.add(partition, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(creatorLbl, gbcIndent);
		panel.add(creator, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(tableLbl, gbcIndent);
		panel.add(table, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(new JLabel(" "), gbcLast);  // for white space
		
		panel.add(pctFreeLbl, gbcIndent);
		panel.add(pctFree, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(pctUsedLbl, gbcIndent);
		panel.add(pctUsed, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(iniTransLbl, gbcIndent);
		panel.add(iniTrans, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(maxTransLbl, gbcIndent);
		panel.add(maxTrans, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(new JLabel(" "), gbcLast);  // for white space
		
		panel.add(analyzeTimeLbl, gbcIndent);
		panel.add(analyzeTime, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(userStatsLbl, gbcIndent);
		panel.add(userStats, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(new JLabel(" "), gbcLast);  // for white space
		
		panel.add(avgRowLengthLbl, gbcIndent);
		panel.add(avgRowLength, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
		
		panel.add(rowCountLbl, gbcIndent);
		panel.add(rowCount, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
	
		panel.add(chainRowCountLbl, gbcIndent);
		panel.add(chainRowCount, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
	
		panel.add(avgFreeSpaceLbl, gbcIndent);
		panel.add(avgFreeSpace, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
	
		panel.add(avgFreelistSpLbl, gbcIndent);
		panel.add(avgFreelistSp, gbcPlop);
		panel.add(new JLabel(" "), gbcLast);
	
		// The panel is finished before it is wrapped, so the scroll pane sees its final contents.
		GuiMain.completePanel(panel);
        // now to display the whole thing
		JScrollPane sPanel = new JScrollPane();
		sPanel.setViewportView(panel);
		return sPanel;
	 }

    private JLabel getSize(long size) {
		return new JLabel(Util.formatBytes(size));
    }
	
    private JLabel getInt(int number) {
		return new JLabel(Integer.toString(number));
    }
	
	private JLabel getLong(long number) {
		return new JLabel(Long.toString(number));
	}
	
	/**
	 * Values below 1 (zero or negative) show "-", so 0 displays as "-". Otherwise the value is
	 * taken as milliseconds since the epoch, loaded into the shared Date and formatted with df.
	 */
	private JLabel getTime(long time) {
		JLabel timeLabel;
		if (time < 1)
			timeLabel = new JLabel("-");
		else {
			date.setTime(time);
			timeLabel = new JLabel(df.format(date));
		}
		return timeLabel;
    }
	
}
