/*
 * Builds a read-only Swing view of one directory's statistics from a RespDirectory passed in as an
 * untyped description. build lays out caption and value rows for location, ownership, sizes,
 * counts and three timestamps in a scrollable grid at the top. It puts the eight size-range rows
 * from getRanges in the center, and a FileAttributes panel for the directory's attributes at the
 * bottom. getTime turns each timestamp into a label by reusing the instance's Date and DateFormat
 * fields, so concurrent calls on one instance would share and overwrite that state.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.RespDirectory;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class implements ReportingObjectBuilder, delivering the detail data for a directory.
 */
public class DirectoryDetailData implements ReportingObjectBuilder {

  /**
   * Reused by getTime for every timestamp by resetting its millisecond value, rather than creating
   * a new Date per label.
   */
  Date date = new Date();
  /**
   * Default-locale date-and-time format shared by every getTime call on this instance; DateFormat
   * is not synchronized.
   */
  DateFormat df = DateFormat.getDateTimeInstance();

  /**
   * Builds the detail data panel for a directory.
   */
  public Component build(Object description) {

    // Any description other than a RespDirectory fails here with ClassCastException; a null passes
    // the cast and fails at the first field read below.
    RespDirectory dirNode = (RespDirectory)description;

    // Three constraint roles make up every row: gbcIndent for the caption, gbcPlop for the value,
    // and gbcLast for a blank filler that closes the row.
    GridBagConstraints gbcIndent = new GridBagConstraints();
    GridBagConstraints gbcPlop = new GridBagConstraints();
    GridBagConstraints gbcLast = new GridBagConstraints();
    // The 6-pixel left inset indents captions from the panel edge, and the 20-pixel right insets
    // separate the caption and value columns.
    Insets insetA = new Insets(3, 6, 3, 20);
    Insets insetB = new Insets(3, 0, 3, 20);
    Insets insetC = new Insets(3, 0, 3, 0);

    // West anchoring left-aligns captions and values inside their cells, so texts of unequal width
    // share a left edge.
    gbcIndent.anchor = GridBagConstraints.WEST;
    gbcIndent.insets = insetA;
    gbcPlop.anchor = GridBagConstraints.WEST;
    gbcPlop.insets = insetB;
    // REMAINDER makes the filler the last cell of its row, so the next add starts a new row;
    // without it every pair would run on in a single row.
    gbcLast.gridwidth = GridBagConstraints.REMAINDER;
    gbcLast.insets = insetC;

    JPanel descPanel = GuiMain.getPanel();
    // Captions are looked up in the message catalog by key; the file-count and total-size keys are
    // reused as column headings in getRanges.
    JLabel computerLabel = new JLabel(MessageLog.getMessageNoID("STG1102L"));
    JLabel filesystemLabel = new JLabel(MessageLog.getMessageNoID("STG5003L"));
    JLabel pathLabel = new JLabel(MessageLog.getMessageNoID("STG1219L"));
    JLabel ownerLabel = new JLabel(MessageLog.getMessageNoID("STG5040L"));
    JLabel OSgroupLabel = new JLabel(MessageLog.getMessageNoID("STG5039L"));
    JLabel totalSizeLabel = new JLabel(MessageLog.getMessageNoID("STG4054L"));
    JLabel fileCountLabel = new JLabel(MessageLog.getMessageNoID("STG5076L"));
    JLabel dirCountLabel = new JLabel(MessageLog.getMessageNoID("STG5077L"));
    JLabel largestLabel = new JLabel(MessageLog.getMessageNoID("STG2057L"));
    JLabel secondLargestLabel = new JLabel(MessageLog.getMessageNoID("STG5078L"));
    JLabel accessTimeLabel = new JLabel(MessageLog.getMessageNoID("STG2009L"));
    JLabel modifyTimeLabel = new JLabel(MessageLog.getMessageNoID("STG2010L"));
    JLabel createTimeLabel = new JLabel(MessageLog.getMessageNoID("STG5024L"));

    // The computer name is looked up from computerID through GuiMain, while the other values are
    // read straight from the response, with byte sizes formatted by GuiUtil.formatBytes and counts
    // as plain decimal integers.
    JLabel computer = new JLabel(GuiMain.getComputer(dirNode.computerID).gcTSName);
    JLabel filesystem = new JLabel(dirNode.filesystem);
    JLabel path = new JLabel(dirNode.name);
    JLabel owner = new JLabel(dirNode.owner);
    JLabel OSgroup = new JLabel(dirNode.OSgroup);
    JLabel totalSize = new JLabel(GuiUtil.formatBytes(dirNode.size));
    JLabel fileCount = new JLabel(Integer.toString(dirNode.fileCount));
    JLabel dirCount = new JLabel(Integer.toString(dirNode.directoryCount));
    JLabel largest = new JLabel(GuiUtil.formatBytes(dirNode.largest));
    JLabel secondLargest = new JLabel(GuiUtil.formatBytes(dirNode.secondLargest));
    // Timestamps go through getTime, so an unset value shows as a dash instead of a formatted
    // epoch date.
    JLabel accessTime = getTime(dirNode.accessTime);
    JLabel modifyTime = getTime(dirNode.modifyTime);
    JLabel createTime = getTime(dirNode.createTime);

    // Each row is added as a caption, value and filler triple; the order of the triples is the
    // order of the rows on screen.
    descPanel.add(computerLabel, gbcIndent);
    descPanel.add(computer, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(filesystemLabel, gbcIndent);
    descPanel.add(filesystem, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(pathLabel, gbcIndent);
    descPanel.add(path, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(ownerLabel, gbcIndent);
    descPanel.add(owner, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(OSgroupLabel, gbcIndent);
    descPanel.add(OSgroup, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(totalSizeLabel, gbcIndent);
    descPanel.add(totalSize, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(fileCountLabel, gbcIndent);
    descPanel.add(fileCount, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(dirCountLabel, gbcIndent);
    descPanel.add(dirCount, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(largestLabel, gbcIndent);
    descPanel.add(largest, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(secondLargestLabel, gbcIndent);
    descPanel.add(secondLargest, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(accessTimeLabel, gbcIndent);
    descPanel.add(accessTime, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(modifyTimeLabel, gbcIndent);
    descPanel.add(modifyTime, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);
    descPanel.add(createTimeLabel, gbcIndent);
    descPanel.add(createTime, gbcPlop);
    descPanel.add(new JLabel(" "), gbcLast);

    // Runs only after every row has been added to descPanel.
    GuiMain.completePanel(descPanel);

    JPanel panel = new JPanel();
    panel.setLayout(new BorderLayout());
    // In BorderLayout the NORTH scroll pane gets its preferred height, and the range grid at
    // CENTER takes the remaining space.
    panel.add(new JScrollPane(descPanel,
        JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
        JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED), BorderLayout.NORTH);
    panel.add(getRanges(dirNode), BorderLayout.CENTER);
    // The fresh outer panel's background colour is passed to FileAttributes together with the
    // directory's attributes.
    Color color = panel.getBackground();
    panel.add(new FileAttributes(dirNode.attributes, color), BorderLayout.SOUTH);
    return panel;
  }

  /** Creates a panel showing the range information */
  private JPanel getRanges(RespDirectory dirNode) {
    // Same constraint roles as in build, but each row holds two value cells, count then size,
    // before the filler, giving a four-column grid.
    JPanel rangePanel = GuiMain.getPanel();
    GridBagConstraints gbcIndent = new GridBagConstraints();
    GridBagConstraints gbcPlop = new GridBagConstraints();
    GridBagConstraints gbcLast = new GridBagConstraints();

    Insets insetD = new Insets(3, 6, 3, 20);
    Insets insetE = new Insets(3, 0, 3, 20);
    Insets insetF = new Insets(3, 0, 3, 0);
    gbcIndent.anchor = GridBagConstraints.WEST;
    gbcIndent.insets = insetD;
    gbcPlop.anchor = GridBagConstraints.WEST;
    gbcPlop.insets = insetE;
    gbcLast.gridwidth = GridBagConstraints.REMAINDER;
    gbcLast.insets = insetF;

    JLabel rangeLabel = new JLabel(MessageLog.getMessageNoID("STG5081L"));
    JLabel countLabel = new JLabel(MessageLog.getMessageNoID("STG5076L"));
    JLabel sizeLabel = new JLabel(MessageLog.getMessageNoID("STG4054L"));
    // Header row: the range heading, the count and size column headings, then the filler that ends
    // the row.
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
    // Each of the eight ranges has its own count and size fields on RespDirectory, formatted the
    // same way as the totals in build.
    JLabel range1Count = new JLabel(Integer.toString(dirNode.range1Count));
    JLabel range1Size = new JLabel(GuiUtil.formatBytes(dirNode.range1Size));
    JLabel range2Count = new JLabel(Integer.toString(dirNode.range2Count));
    JLabel range2Size = new JLabel(GuiUtil.formatBytes(dirNode.range2Size));
    JLabel range3Count = new JLabel(Integer.toString(dirNode.range3Count));
    JLabel range3Size = new JLabel(GuiUtil.formatBytes(dirNode.range3Size));
    JLabel range4Count = new JLabel(Integer.toString(dirNode.range4Count));
    JLabel range4Size = new JLabel(GuiUtil.formatBytes(dirNode.range4Size));
    JLabel range5Count = new JLabel(Integer.toString(dirNode.range5Count));
    JLabel range5Size = new JLabel(GuiUtil.formatBytes(dirNode.range5Size));
    JLabel range6Count = new JLabel(Integer.toString(dirNode.range6Count));
    JLabel range6Size = new JLabel(GuiUtil.formatBytes(dirNode.range6Size));
    JLabel range7Count = new JLabel(Integer.toString(dirNode.range7Count));
    JLabel range7Size = new JLabel(GuiUtil.formatBytes(dirNode.range7Size));
    JLabel range8Count = new JLabel(Integer.toString(dirNode.range8Count));
    JLabel range8Size = new JLabel(GuiUtil.formatBytes(dirNode.range8Size));
    // Rows are added in range order 1 to 8, each as caption, count, size and filler.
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

    GuiMain.completePanel(rangePanel);
    return rangePanel;
  }

  /** Return a JLabel for a time value */
  private JLabel getTime(long time) {
    JLabel timeLabel;
    // Zero or negative values count as unset; for example, 0 gives "-", while 1 is formatted as
    // one millisecond after the epoch.
    if (time < 1) {
      timeLabel = new JLabel("-");
    } else {
      // The shared Date is overwritten here and formatted at once, so each label's text is fixed
      // before the next call changes it.
      date.setTime(time);
      timeLabel = new JLabel(df.format(date));
    }
    return timeLabel;
  }
}
