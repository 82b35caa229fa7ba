/*
 * Builds a read-only panel that shows the details of one file taken from a RespFile. The build
 * method lays out ten label/value rows in a grid-bag panel and places it at the top of a
 * BorderLayout container inside a horizontally scrolling pane. A FileAttributes component fills
 * the rest of the container and uses the container's background colour. Timestamps go through
 * getTime, which reuses one shared Date and DateFormat on every call.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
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
 * This class builds a JPanel containing a file's detail data. <br>
 * 
 * @see ReportingObjectBuilder
 * @see FileAttributes
 * @see RespFile
 */

public class FileDetailData implements ReportingObjectBuilder {

    /**
     * Reused by getTime for every timestamp and reset just before each format, so its value
     * between calls means nothing.
     */
    Date date = new Date();
    /**
     * Default-locale date-time formatter, shared by all calls of getTime.
     */
    DateFormat df = DateFormat.getDateTimeInstance();

    /**
     * The argument must be a RespFile, or the cast throws ClassCastException; each call builds a
     * fresh container.
     */
    public Component build(Object o) {
        RespFile rf = (RespFile) o;
        // gbcIndent places the label column, gbcPlop the value column, and gbcLast ends each row.
        GridBagConstraints gbcIndent = new GridBagConstraints(), gbcPlop = new GridBagConstraints(), gbcEast = new GridBagConstraints(), gbcLast = new GridBagConstraints();
        // insetA gives labels a 6-pixel left indent; insetA and insetB both leave 20 pixels on the
        // right to separate the label and value columns.
        Insets insetA = new Insets(5, 6, 6, 20), insetB = new Insets(5, 0, 6, 20), insetC = new Insets(5, 0, 6, 0);

        gbcIndent.anchor = GridBagConstraints.WEST;
        gbcIndent.insets = insetA;

        gbcPlop.anchor = GridBagConstraints.WEST;
        gbcPlop.insets = insetB;

        gbcEast.anchor = GridBagConstraints.EAST;
        gbcEast.insets = insetC;

        // REMAINDER makes the component the last in its row, so the blank label added after each
        // value starts a new grid row.
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
        gbcLast.insets = insetC;

        JPanel p = GuiMain.getPanel();

        JLabel atl = new JLabel(MessageLog.getMessageNoID("STG2009L")), cmpl = new JLabel(MessageLog.getMessageNoID("STG1102L")), ctl = new JLabel(MessageLog
                .getMessageNoID("STG5024L")), fsl = new JLabel(MessageLog.getMessageNoID("STG5003L")), mtl = new JLabel(MessageLog.getMessageNoID("STG2010L")), osgl = new JLabel(
                MessageLog.getMessageNoID("STG5039L")), ownl = new JLabel(MessageLog.getMessageNoID("STG5040L")), pathl = new JLabel(MessageLog.getMessageNoID("STG1219L")), psizel = new JLabel(
                MessageLog.getMessageNoID("STG1231L")), lsizel = new JLabel(MessageLog.getMessageNoID("STG5041L"));

        // Times go through getTime, so unset or tiny values show "-"; the path is always joined to
        // the name with '/', and both sizes are formatted by GuiUtil.formatBytes.
        JLabel at = getTime(rf.accessTime), cmp = new JLabel(GuiMain.getComputer(rf.computerID).gcTSName), ct = getTime(rf.createTime), fs = new JLabel(rf.filesystem), mt = getTime(rf.modifyTime), osg = new JLabel(
                rf.getOSgroup()), own = new JLabel(rf.owner), path = new JLabel(rf.path + '/' + rf.name), psize = new JLabel(GuiUtil.formatBytes(rf.size)), lsize = new JLabel(GuiUtil.formatBytes(rf.logicalSize));

        // Each row is label, value, then a blank spacer that closes the row; the order of these
        // groups sets the display order.
        p.add(cmpl, gbcIndent);
        p.add(cmp, gbcPlop);
        p.add(new JLabel(" "), gbcLast);

        p.add(fsl, gbcIndent);
        p.add(fs, gbcPlop);
        p.add(new JLabel(" "), gbcLast);

        p.add(pathl, gbcIndent);
        p.add(path, gbcPlop);
        p.add(new JLabel(" "), gbcLast);

        p.add(ownl, gbcIndent);
        p.add(own, gbcPlop);
        p.add(new JLabel(" "), gbcLast);

        p.add(osgl, gbcIndent);
        p.add(osg, gbcPlop);
        p.add(new JLabel(" "), gbcLast);

        p.add(psizel, gbcIndent);
        p.add(psize, gbcPlop);
        p.add(new JLabel(" "), gbcLast);

        p.add(lsizel, gbcIndent);
        p.add(lsize, gbcPlop);
        p.add(new JLabel(" "), gbcLast);

        p.add(atl, gbcIndent);
        p.add(at, gbcPlop);
        p.add(new JLabel(" "), gbcLast);

        p.add(mtl, gbcIndent);
        p.add(mt, gbcPlop);
        p.add(new JLabel(" "), gbcLast);

        p.add(ctl, gbcIndent);
        p.add(ct, gbcPlop);
        p.add(new JLabel(" "), gbcLast);

        // Called only after every row has been added to the panel.
        GuiMain.completePanel(p);

        JPanel c = new JPanel();
        c.setLayout(new BorderLayout());

        // Vertical scrolling is never shown, so the panel keeps its full height, while long paths
        // can scroll horizontally.
        JScrollPane sp = new JScrollPane(p, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        c.add(sp, BorderLayout.NORTH);

        // The background is read from the container so that FileAttributes matches it.
        Color color = c.getBackground();

        // CENTER takes the remaining space, while the NORTH details keep their preferred height.
        FileAttributes fa = new FileAttributes(rf.attributes, color);
        c.add(fa, BorderLayout.CENTER);

        return c;
    }

    /**
     * Any time below 86,400,000 ms (one day after the epoch) shows "-": l = 0 gives "-", and l =
     * 86,400,000 gives a formatted date.
     */
    private JLabel getTime(long l) {
        JLabel label;
        if (l < 86400000L)
            label = new JLabel("-");
        else {
            date.setTime(l);
            label = new JLabel(df.format(date));
        }
        return label;
    }
}
