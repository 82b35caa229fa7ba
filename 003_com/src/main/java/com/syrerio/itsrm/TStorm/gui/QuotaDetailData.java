/*
 * Builds a read-only Swing detail view for one quota violation. build casts its argument to
 * RespQuotaViolation and fills a grid of caption/value rows in a panel from GuiMain.getPanel. It
 * then places that panel above a scrollable table of eight size ranges made by getRanges. Captions
 * come from MessageLog message keys, byte amounts go through GuiUtil.formatBytes, and alert
 * timestamps go through getTime. getTime reuses the Date and DateFormat held in this object's
 * fields, so every call on one instance shares and overwrites that state.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.RespQuotaViolation;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class QuotaDetailData implements ReportingObjectBuilder
{
    /**
     * getTime overwrites this Date on each call, so it only ever holds the last timestamp that was
     * formatted.
     */
    Date date = new Date();
    /**
     * DateFormat.getDateTimeInstance uses the default locale and default style, so the alert times
     * follow the machine's regional settings.
     */
    DateFormat df = DateFormat.getDateTimeInstance();
    /**
     * Quota type display texts, resolved once at class initialisation. FILESYSTEM and COMPUTER use
     * the same message keys as the filesystem and computer row captions in build.
     */
    final static String FILESYSTEM = MessageLog.getMessageNoID("STG5003L");
    final static String COMPUTER = MessageLog.getMessageNoID("STG1102L");
    final static String NETWORK_WIDE = MessageLog.getMessageNoID("STG2038L");
    
    public QuotaDetailData()
    {
    }

	/**
	 * The cast throws ClassCastException for any object that is not a RespQuotaViolation. A null
	 * argument passes the cast but fails with NullPointerException at the first field read below.
	 */
	public Component build(Object objectToBuild)
	{
		Object o = objectToBuild;
        RespQuotaViolation quotaNode = (RespQuotaViolation)o;

        // There are three constraint roles: gbcIndent for the caption column, gbcPlop for the
        // value column, and gbcLast, whose REMAINDER gridwidth ends the row. Every row adds its
        // components in that order. Without the trailing filler label, the next caption would
        // continue on the same grid row. The same objects are passed to every add because
        // GridBagLayout stores a copy of the constraints per component.
        GridBagConstraints gbcIndent = new GridBagConstraints();
        GridBagConstraints gbcPlop   = new GridBagConstraints();
        GridBagConstraints gbcLast   = new GridBagConstraints();
    
        // Insets are top, left, bottom, right. Each row gets 3 pixels above and below. Captions
        // are indented 6 pixels from the left edge, captions and values are each followed by a 20
        // pixel gap, and the filler has no horizontal padding.
        Insets insetA = new Insets(3, 6, 3, 20);
        Insets insetB = new Insets(3, 0, 3, 20);
        Insets insetC = new Insets(3, 0, 3, 0);

        gbcIndent.anchor = GridBagConstraints.WEST;
        gbcIndent.insets = insetA;
        gbcPlop.anchor   = GridBagConstraints.WEST;
        gbcPlop.insets   = insetB;
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
        gbcLast.insets   = insetC;
    

		JPanel  descPanel = GuiMain.getPanel();
		JLabel quotaCreatorLabel = new JLabel(MessageLog.getMessageNoID("STG5089L"));
		JLabel quotaNameLabel = new JLabel(MessageLog.getMessageNoID("STG5090L"));
		JLabel quotaTypeLabel = new JLabel(MessageLog.getMessageNoID("STG5091L"));
		JLabel computerLabel = new JLabel(MessageLog.getMessageNoID("STG1102L"));
		JLabel filesystemLabel = new JLabel(MessageLog.getMessageNoID("STG5003L"));
		JLabel spaceUsedLabel = new JLabel(MessageLog.getMessageNoID("STG3193L"));
        JLabel thresholdLabel = new JLabel(MessageLog.getMessageNoID("STG5092L"));
		JLabel percentageLabel = new JLabel(MessageLog.getMessageNoID("STG5102L"));
		JLabel numberTimesLabel = new JLabel(MessageLog.getMessageNoID("STG5103L"));
		JLabel notifyUserLabel = new JLabel(MessageLog.getMessageNoID("STG5096L"));
		JLabel fileCountLabel = new JLabel(MessageLog.getMessageNoID("STG5076L"));
		JLabel dirCountLabel = new JLabel(MessageLog.getMessageNoID("STG5077L"));
		JLabel largestLabel = new JLabel(MessageLog.getMessageNoID("STG2057L"));
		JLabel secondLargestLabel = new JLabel(MessageLog.getMessageNoID("STG5078L"));
		JLabel firstAlertLabel = new JLabel(MessageLog.getMessageNoID("STG5097L"));
		JLabel lastAlertLabel = new JLabel(MessageLog.getMessageNoID("STG5098L"));
		
		JLabel quotaCreator = new JLabel(quotaNode.quotaCreator);
		JLabel quotaName = new JLabel(quotaNode.quotaName);
		JLabel quotaType;

        // Only 3 and 1 have their own texts. Any other value, such as 0, 2 or 7, falls through to
        // the network-wide text.
        if (quotaNode.quotaType == 3)
            quotaType = new JLabel(FILESYSTEM);
        else if (quotaNode.quotaType == 1)
            quotaType = new JLabel(COMPUTER);
        else   // network wide
            quotaType = new JLabel(NETWORK_WIDE);

        JLabel computer = new JLabel(quotaNode.computer);
		JLabel filesystem = new JLabel(quotaNode.filesystem);
		// Byte quantities are shown through GuiUtil.formatBytes, while counts are plain integers.
		// The percentage is printed as an integer with a percent sign appended, so 85 becomes
		// "85%".
		JLabel spaceUsed = new JLabel(GuiUtil.formatBytes(quotaNode.spaceUsed));
		JLabel threshold = new JLabel(GuiUtil.formatBytes(quotaNode.threshold));
		JLabel percentage = new JLabel(Integer.toString(quotaNode.percentage) + "%");
		JLabel numberTimes = new JLabel(Integer.toString(quotaNode.numberTimes));
		JLabel notifyUser = new JLabel(quotaNode.notifyUser);
		JLabel fileCount = new JLabel(Integer.toString(quotaNode.fileCount));
		JLabel dirCount = new JLabel(Integer.toString(quotaNode.directoryCount));
		JLabel largest = new JLabel(GuiUtil.formatBytes(quotaNode.largest));
		JLabel secondLargest = new JLabel(GuiUtil.formatBytes(quotaNode.secondLargest));
		// A timestamp below 1 is shown as "-" rather than as a date.
		JLabel firstAlertTime = getTime(quotaNode.firstAlertTime);
        JLabel lastAlertTime = getTime(quotaNode.lastAlertTime);
		
		// The order of these add calls is the on-screen order of the rows, from top to bottom.
		descPanel.add(quotaCreatorLabel, gbcIndent);
        descPanel.add(quotaCreator, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		descPanel.add(quotaNameLabel, gbcIndent);
        descPanel.add(quotaName, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

        descPanel.add(quotaTypeLabel, gbcIndent);
        descPanel.add(quotaType, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);
        
		descPanel.add(computerLabel, gbcIndent);
        descPanel.add(computer, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		descPanel.add(filesystemLabel, gbcIndent);
        descPanel.add(filesystem, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);
		
		descPanel.add(spaceUsedLabel, gbcIndent);
        descPanel.add(spaceUsed, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		descPanel.add(thresholdLabel, gbcIndent);
        descPanel.add(threshold, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);
        
		descPanel.add(percentageLabel, gbcIndent);
        descPanel.add(percentage, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		descPanel.add(numberTimesLabel, gbcIndent);
        descPanel.add(numberTimes, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		descPanel.add(fileCountLabel,gbcIndent);
        descPanel.add(fileCount, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		descPanel.add(dirCountLabel,gbcIndent);
        descPanel.add(dirCount, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		descPanel.add(largestLabel,gbcIndent);
        descPanel.add(largest, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		descPanel.add(secondLargestLabel, gbcIndent);
        descPanel.add(secondLargest, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		descPanel.add(firstAlertLabel, gbcIndent);
        descPanel.add(firstAlertTime, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		descPanel.add(lastAlertLabel, gbcIndent);
        descPanel.add(lastAlertTime, gbcPlop);
        descPanel.add(new JLabel(" "), gbcLast);

		// This is called only after the last detail row has been added, so it sees the complete
		// set of rows.
		GuiMain.completePanel(descPanel);

        GuiMain.getPanel();
        
        // In BorderLayout the detail grid in NORTH keeps its preferred height. The range table in
        // CENTER takes all the remaining space, and because it is a scroll pane it scrolls when
        // that space is too small.
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());
        panel.add(descPanel, BorderLayout.NORTH);
        panel.add(getRanges(quotaNode), BorderLayout.CENTER);

        return panel;
	}

    /**
     * Builds a four-column grid: caption, count, formatted size, and the row-ending filler. A
     * header row comes first, then one row for each of the eight ranges. Row N reads rangeNCount
     * and rangeNSize from the response, so captions and data stay paired only as long as the
     * numbering matches.
     */
    private JScrollPane getRanges(RespQuotaViolation quotaNode)
    {
        JPanel rangePanel = GuiMain.getPanel();
        
        // The constraints and insets repeat those in build so that both grids share the same
        // indent and column spacing.
        GridBagConstraints gbcIndent = new GridBagConstraints();
        GridBagConstraints gbcPlop = new GridBagConstraints();
        GridBagConstraints gbcLast = new GridBagConstraints();
    
        Insets insetD = new Insets(3, 6, 3, 20);
        Insets insetE = new Insets(3, 0, 3, 20);
        Insets insetF = new Insets(3, 0, 3, 0);
    
        gbcIndent.anchor = GridBagConstraints.WEST;
        gbcIndent.insets = insetD;
        gbcPlop.anchor   = GridBagConstraints.WEST;
        gbcPlop.insets   = insetE;
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
        gbcLast.insets   = insetF;
    
        JLabel rangeLabel = new JLabel(MessageLog.getMessageNoID("STG5081L"));
        JLabel countLabel = new JLabel(MessageLog.getMessageNoID("STG5076L"));
        JLabel sizeLabel = new JLabel(MessageLog.getMessageNoID("STG4054L"));
        
        // Both header cells after the first use gbcPlop, so "count" and "size" sit above the count
        // and size columns of the rows below.
        rangePanel.add(rangeLabel, gbcIndent);
        rangePanel.add(countLabel, gbcPlop);
        rangePanel.add(sizeLabel, gbcPlop);
        rangePanel.add(new JLabel(" "), gbcLast);
        
        JLabel range1Label = new JLabel(MessageLog.getMessageNoID("STG2061L"));
        JLabel range2Label = new JLabel(MessageLog.getMessageNoID("STG2062L"));
        JLabel range3Label = new JLabel(MessageLog.getMessageNoID("STG2063L"));
        JLabel range4Label = new JLabel(MessageLog.getMessageNoID("STG2064L"));
        JLabel range5Label = new JLabel(MessageLog.getMessageNoID("STG2065L"));
        JLabel range6Label = new JLabel(MessageLog.getMessageNoID("STG2066L"));
        JLabel range7Label = new JLabel(MessageLog.getMessageNoID("STG2067L"));
        JLabel range8Label = new JLabel(MessageLog.getMessageNoID("STG2068L"));
        
        // Counts go through Integer.toString and sizes through GuiUtil.formatBytes, the same
        // formatting as the detail grid above.
        JLabel range1Count = new JLabel(Integer.toString(quotaNode.range1Count));
        JLabel range1Size = new JLabel(GuiUtil.formatBytes(quotaNode.range1Size));
        JLabel range2Count = new JLabel(Integer.toString(quotaNode.range2Count));
        JLabel range2Size = new JLabel(GuiUtil.formatBytes(quotaNode.range2Size));
        JLabel range3Count = new JLabel(Integer.toString(quotaNode.range3Count));
        JLabel range3Size = new JLabel(GuiUtil.formatBytes(quotaNode.range3Size));
        JLabel range4Count = new JLabel(Integer.toString(quotaNode.range4Count));
        JLabel range4Size = new JLabel(GuiUtil.formatBytes(quotaNode.range4Size));
        JLabel range5Count = new JLabel(Integer.toString(quotaNode.range5Count));
        JLabel range5Size = new JLabel(GuiUtil.formatBytes(quotaNode.range5Size));
        JLabel range6Count = new JLabel(Integer.toString(quotaNode.range6Count));
        JLabel range6Size = new JLabel(GuiUtil.formatBytes(quotaNode.range6Size));
        JLabel range7Count = new JLabel(Integer.toString(quotaNode.range7Count));
        JLabel range7Size = new JLabel(GuiUtil.formatBytes(quotaNode.range7Size));
        JLabel range8Count = new JLabel(Integer.toString(quotaNode.range8Count));
        JLabel range8Size = new JLabel(GuiUtil.formatBytes(quotaNode.range8Size));
        
        rangePanel.add(range1Label, gbcIndent);
        rangePanel.add(range1Count, gbcPlop);
        rangePanel.add(range1Size, gbcPlop);
        rangePanel.add(new JLabel(" "), gbcLast);
        
        rangePanel.add(range2Label, gbcIndent);
        rangePanel.add(range2Count, gbcPlop);
        rangePanel.add(range2Size, gbcPlop);
        rangePanel.add(new JLabel(" "), gbcLast);
        
        rangePanel.add(range3Label, gbcIndent);
        rangePanel.add(range3Count, gbcPlop);
        rangePanel.add(range3Size, gbcPlop);
        rangePanel.add(new JLabel(" "), gbcLast);
        
        rangePanel.add(range4Label, gbcIndent);
        rangePanel.add(range4Count, gbcPlop);
        rangePanel.add(range4Size, gbcPlop);
        rangePanel.add(new JLabel(" "), gbcLast);
        
        rangePanel.add(range5Label, gbcIndent);
        rangePanel.add(range5Count, gbcPlop);
        rangePanel.add(range5Size, gbcPlop);
        rangePanel.add(new JLabel(" "), gbcLast);
        
        rangePanel.add(range6Label, gbcIndent);
        rangePanel.add(range6Count, gbcPlop);
        rangePanel.add(range6Size, gbcPlop);
        rangePanel.add(new JLabel(" "), gbcLast);
        
        rangePanel.add(range7Label, gbcIndent);
        rangePanel.add(range7Count, gbcPlop);
        rangePanel.add(range7Size, gbcPlop);
        rangePanel.add(new JLabel(" "), gbcLast);
        
        rangePanel.add(range8Label, gbcIndent);
        rangePanel.add(range8Count, gbcPlop);
        rangePanel.add(range8Size, gbcPlop);
        rangePanel.add(new JLabel(" "), gbcLast);
        
        // As in build, this is called once every range row is in the panel.
        GuiMain.completePanel(rangePanel);
        
        // The range grid becomes the viewport's view, so it scrolls on its own while the detail
        // rows in NORTH stay fixed.
        JScrollPane sPanel = new JScrollPane();
        sPanel.setViewportView(rangePanel);
        
        return sPanel;
    }
    
	/**
	 * Returns a new label each call. Values of 0 or below are taken as no alert time and shown as
	 * "-". Any other value is used as milliseconds since the epoch, through Date.setTime. For
	 * example, 0 gives "-" and 1 gives the instant one millisecond after the epoch, formatted in
	 * the local time zone.
	 */
	private JLabel getTime(long time)
	{
        JLabel timeLabel;
        
        if (time < 1)
            timeLabel = new JLabel("-");
        else
        {
            // This changes the shared date field. The label text is computed at once by df.format,
            // so a later call does not alter labels that were already returned.
            date.setTime(time);
	        timeLabel = new JLabel(df.format(date));
        }
    
        return timeLabel;
	}
}
