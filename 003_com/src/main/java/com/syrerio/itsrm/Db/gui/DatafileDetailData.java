/*
 * Builds the detail panel for one datafile from a RespDbCapacity reply, as a
 * ReportingObjectBuilder whose build method receives the reply as a plain Object. Each row is a
 * caption label with the info constraints, a value label with the value constraints, and a blank
 * label whose REMAINDER width ends the row. Extra blank rows split the panel into name, space,
 * extent, status and time groups. The isUsedSpaceReport flag decides whether the space group leads
 * with used or free space. Every getTime call shares the Date and DateFormat fields.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.server.guireq.RespDbCapacity;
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

/**
 * The Datafile detail data panel.
 */
public class DatafileDetailData implements ReportingObjectBuilder
{
    Date date = new Date();
    DateFormat df = DateFormat.getDateTimeInstance();

    //
    // build
    //
    public Component build(Object object)
    {
        // The cast throws ClassCastException for any other object type, so callers must pass a
        // RespDbCapacity.
        RespDbCapacity resp = (RespDbCapacity) object;
        //
        // Set up the GridBagConstraints
        //
        GridBagConstraints info = new GridBagConstraints();
        GridBagConstraints value = new GridBagConstraints();
        GridBagConstraints newline = new GridBagConstraints();
        //
        //  Insets - top, left, bottom, right
        //
        Insets info_margin = new Insets(1, 6, 1, 20);
        Insets value_margin = new Insets(1, 0, 1, 20);
        Insets end_line = new Insets(1, 0, 1, 0);
        info.anchor = GridBagConstraints.WEST;
        info.insets = info_margin;
        value.anchor = GridBagConstraints.WEST;
        value.insets = value_margin;
        // REMAINDER makes the blank filler label take the rest of the row, so the next add starts
        // a new row; without it, captions and values would run on along one line.
        newline.gridwidth = GridBagConstraints.REMAINDER;
        newline.insets = end_line;
        //
        // Display all info
        //
        JPanel panel = GuiMain.getPanel();
        JLabel ComputerName = new JLabel(MessageLog.getMessageNoID("STG1102L")); // computer
        JLabel InstanceName = new JLabel(MessageLog.getMessageNoID("DBG0111L")); // instance
        JLabel DatabaseName = new JLabel(MessageLog.getMessageNoID("DBG0020L")); // database
        JLabel TablespaceName = new JLabel(MessageLog.getMessageNoID("DBG0050L")); // tablespace
        JLabel PathName = new JLabel(MessageLog.getMessageNoID("STG1219L")); // datafile
        JLabel SpacePercent;
        // Only the caption changes here; the value beside it is resp.percentage either way, so the
        // caption is what says whether that number is used or free space.
        if(resp.isUsedSpaceReport)
        {
        	SpacePercent = new JLabel(MessageLog.getMessageNoID("STG2041L")); // used space percent
        }else
        {
        	SpacePercent = new JLabel(MessageLog.getMessageNoID("STG2040L")); // free space percent        
        }
        JLabel UsedSpace = new JLabel(MessageLog.getMessageNoID("STG1237L")); // usedSpace
        JLabel FreeSpace = new JLabel(MessageLog.getMessageNoID("STG1213L")); // freespace
        JLabel TotalSize = new JLabel(MessageLog.getMessageNoID("STG2056L")); // totalsize
        JLabel FreeExtents = new JLabel(MessageLog.getMessageNoID("DBG0072L")); // freeExtents
        JLabel CoalescedExt = new JLabel(MessageLog.getMessageNoID("DBG0073L")); // coalescedExtents
        JLabel MinFree = new JLabel(MessageLog.getMessageNoID("DBG0074L")); // minFree
        JLabel MaxFree = new JLabel(MessageLog.getMessageNoID("DBG0075L")); // maxFree
        JLabel Status = new JLabel(MessageLog.getMessageNoID("DBG0045L")); // status
        JLabel AutoExtend = new JLabel(MessageLog.getMessageNoID("DBG0112L")); // auto extend
        JLabel MaxSize = new JLabel(MessageLog.getMessageNoID("DBG0113L")); // maxSize
        JLabel CreateTime = new JLabel(MessageLog.getMessageNoID("DBG0033L")); // createTime
        JLabel DiscoverTime = new JLabel(MessageLog.getMessageNoID("DBG0019L")); // DiscoveredTime
        //
        // Fill in static panel details
        //
        JLabel ComputerNameV = new JLabel(resp.computerName);
        JLabel InstanceNameV = new JLabel(resp.instanceName);
        JLabel DatabaseNameV = new JLabel(resp.databaseName);
        JLabel TablespaceNameV = new JLabel(resp.tablespaceName);
        JLabel PathNameV = new JLabel(resp.pathName);
        // Sizes go to Util.formatPrefBytes unchanged, unlike DatabaseDetailData, which multiplies
        // its values by 512 first.
        JLabel FreeSpaceV = getSize(resp.freeSpace);
        JLabel UsedSpaceV = getSize(resp.usedSpace);
        // The percentage is shown as given with a % sign appended, so 37 shows as "37%".
        JLabel UsedPercentV = new JLabel(resp.percentage + "%");
        JLabel TotalSizeV = getSize(resp.totalSize);
        JLabel FreeExtV = getInt(resp.freeExtents);
        JLabel CoalExtV = getInt(resp.coalescedExtents);
        JLabel MinFreeV = getSize(resp.minFreeExtent);
        JLabel MaxFreeV = getSize(resp.maxFreeExtent);
        JLabel StatusV = new JLabel(resp.displayStatus);
        JLabel AutoExtendV = new JLabel(resp.displayAutoExtend);
        JLabel MaxSizeV = getSize(resp.maxSize);
        JLabel CreateTimeV = getTime(resp.createTime);
        JLabel DiscoverTimeV = getTime(resp.discoveredTime);
        //
        // Add static info to panel
        //
        panel.add(ComputerName, info);
        panel.add(ComputerNameV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(InstanceName, info);
        panel.add(InstanceNameV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(DatabaseName, info);
        panel.add(DatabaseNameV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(TablespaceName, info);
        panel.add(TablespaceNameV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(PathName, info);
        panel.add(PathNameV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(new JLabel(" "), newline); // end of line
        // Used-space reports list used, percent, then free; free-space reports list free, percent,
        // then used, so the percentage row sits between the two amounts in both cases.
        if(resp.isUsedSpaceReport)
        {
	        panel.add(UsedSpace, info);
	        panel.add(UsedSpaceV, value);
	        panel.add(new JLabel(" "), newline); // end of line
	        panel.add(SpacePercent, info);
	        panel.add(UsedPercentV, value);
	        panel.add(new JLabel(" "), newline); // end of line        
	        panel.add(FreeSpace, info);
	        panel.add(FreeSpaceV, value);
	        panel.add(new JLabel(" "), newline); // end of line        	   	        
        }else
        {
	        panel.add(FreeSpace, info);
	        panel.add(FreeSpaceV, value);
	        panel.add(new JLabel(" "), newline); // end of line
	        panel.add(SpacePercent, info);
	        panel.add(UsedPercentV, value);
	        panel.add(new JLabel(" "), newline); // end of line
	        panel.add(UsedSpace, info);
	        panel.add(UsedSpaceV, value);
	        panel.add(new JLabel(" "), newline); // end of line
	    }
        panel.add(TotalSize, info);
        panel.add(TotalSizeV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(FreeExtents, info);
        panel.add(FreeExtV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(CoalescedExt, info);
        panel.add(CoalExtV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(MinFree, info);
        panel.add(MinFreeV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(MaxFree, info);
        panel.add(MaxFreeV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(Status, info);
        panel.add(StatusV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(AutoExtend, info);
        panel.add(AutoExtendV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(MaxSize, info);
        panel.add(MaxSizeV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(CreateTime, info);
        panel.add(CreateTimeV, value);
        panel.add(new JLabel(" "), newline); // end of line
        panel.add(DiscoverTime, info);
        panel.add(DiscoverTimeV, value);
        panel.add(new JLabel(" "), newline); // end of line
        //
        //  Complete the panel
        //
        GuiMain.completePanel(panel);
        return panel;
    }

    /**
     * Free, used, total, min and max extent sizes and max size all pass through this one
     * formatting path.
     */
    private JLabel getSize(long size)
    {
        return new JLabel(Util.formatPrefBytes(size));
    }
    private JLabel getInt(int number)
    {
        // Integer.toString gives plain digits with no grouping, so 12345 shows as "12345".
        return new JLabel(Integer.toString(number));
    }

    private JLabel getTime(long time)
    {
        // A time of 0 or less shows "-" instead of being formatted as a date.
        if (time < 1)
        {
            return new JLabel("-");
        }
        // The shared Date is overwritten on each call, but each label's text is fixed when it is
        // formatted, so labels built earlier keep their values.
        date.setTime(time);
        return new JLabel(df.format(date));
    }

 }
