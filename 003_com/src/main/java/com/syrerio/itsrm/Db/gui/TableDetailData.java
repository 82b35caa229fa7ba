/*
 * Builds a read-only Swing panel of detail rows for one table from a RespTable response and
 * returns it wrapped in a scroll pane. build() creates every caption and value label up front,
 * then adds only the rows that apply to the response's dbmsType: type 0 gets the longest list,
 * type 2 and type 3 each get their own extra rows, and any other type gets only the rows common to
 * all. Several RespTable fields are reused under different captions depending on dbmsType. The
 * private get* helpers turn raw numbers and timestamps into labels, showing the NA string (or "-"
 * for times) when the value is negative. getTime shares the instance's date and df fields, so
 * those belong to one builder object.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.TablesAdjuster;
import com.syrerio.itsrm.Db.server.guireq.RespTable;
import com.syrerio.itsrm.TStorm.gui.ReportingObjectBuilder;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * This class builds a panel of detailed data on a table.
 */
public class TableDetailData implements ReportingObjectBuilder
{
    // General variables for formatting dates and numbers
    Date date = new Date();
    /**
     * Default date-time style for the default locale. getTime points the shared date field at each
     * timestamp and formats it here.
     */
    DateFormat df = DateFormat.getDateTimeInstance();
    /**
     * Default DecimalFormat for the default locale, so grouping separators are applied; for
     * example, 12345 becomes "12,345" in an English locale. It is only used by getPct.
     */
    static private final DecimalFormat d0Fmt = new DecimalFormat();
    // Not available string
    static final String NA = GuiUtil.getString("NA");

    /**
     * Build the TableDetails output panel.
     *
     * @param object  table details class
     *
     * @return  output panel
     *
     */
    public Component build(Object object)
    {
        // Build output panel
        RespTable node = (RespTable)object;
        // GridBagConstraints for formatting labels
        // Constraint for the indented caption of a row
        GridBagConstraints gbcIndent = new GridBagConstraints();
        // Constraint for the value of a row
        GridBagConstraints gbcPlop = new GridBagConstraints();
        // Constraint for last component in row
        GridBagConstraints gbcLast = new GridBagConstraints();
        // Insets for formatting table details
        // Left inset 6
        Insets insetA = new Insets(1, 6, 1, 20);
        // Left inset 0
        Insets insetB = new Insets(1, 0, 1, 20);
        // Insets for last component in row
        Insets insetC = new Insets(1, 0, 1, 0);
        // Align left
        gbcIndent.anchor = GridBagConstraints.WEST;
        // Set indentation
        gbcIndent.insets = insetA;
        // Align left
        gbcPlop.anchor = GridBagConstraints.WEST;
        // set indentation
        gbcPlop.insets = insetB;
        // Last component on line
        gbcLast.gridwidth = GridBagConstraints.REMAINDER;
        // set indentation
        gbcLast.insets = insetC;
        // Create panel
        JPanel panel = GuiMain.getPanel();
        // Create labels
        JLabel computerLbl = new JLabel(MessageLog.getMessageNoID("STG1102L"));
        // Every caption is looked up by message ID when build runs, so each call produces fresh
        // labels in the current message set.
        JLabel instanceLbl = new JLabel(MessageLog.getMessageNoID("DBG0111L"));
        JLabel databaseLbl = new JLabel(MessageLog.getMessageNoID("DBG0020L"));
        JLabel tablespaceLbl = new JLabel(MessageLog.getMessageNoID("DBG0050L"));
        // The creator caption depends on dbmsType: type 3 uses its own message and every other
        // type shares the generic one.
        JLabel creatorLbl;

        if (node.dbmsType == 3)
        {
            creatorLbl = new JLabel(MessageLog.getMessageNoID("DBG2046L"));
        }
        else
        {
            creatorLbl = new JLabel(MessageLog.getMessageNoID("STG5005L"));
        }

        JLabel tableLbl = new JLabel(MessageLog.getMessageNoID("DBG0161L"));
        JLabel tableTypeLbl = new JLabel(MessageLog.getMessageNoID("DBG0193L"));
        JLabel totalSizeLbl = new JLabel(MessageLog.getMessageNoID("STG4054L"));
        JLabel unusedSpaceLbl = new JLabel(MessageLog.getMessageNoID("DBG9004L"));
        JLabel indexSizeLbl = new JLabel(MessageLog.getMessageNoID("DBG0195L"));
        JLabel freelistBlocksLbl = new JLabel(MessageLog.getMessageNoID("DBG0196L"));
        JLabel partitionsLbl = new JLabel(MessageLog.getMessageNoID("DBG0197L"));
        JLabel indexesLbl = new JLabel(MessageLog.getMessageNoID("DBG0198L"));
        JLabel segmentsLbl = new JLabel(MessageLog.getMessageNoID("DBG0199L"));
        JLabel extentsLbl = new JLabel(MessageLog.getMessageNoID("DBG0200L"));
        JLabel pctFreeLbl = new JLabel(MessageLog.getMessageNoID("STG2040L"));
        JLabel pctUsedLbl = new JLabel(MessageLog.getMessageNoID("STG2041L"));
        JLabel iniTransLbl = new JLabel(MessageLog.getMessageNoID("DBG0201L"));
        JLabel maxTransLbl = new JLabel(MessageLog.getMessageNoID("DBG0202L"));
        JLabel initialExtentLbl = new JLabel(MessageLog.getMessageNoID("DBG0203L"));
        JLabel nextExtentLbl = new JLabel(MessageLog.getMessageNoID("DBG0204L"));
        JLabel minExtentsLbl = new JLabel(MessageLog.getMessageNoID("DBG0205L"));
        JLabel maxExtentsLbl = new JLabel(MessageLog.getMessageNoID("DBG0206L"));
        JLabel pctIncreaseLbl = new JLabel(MessageLog.getMessageNoID("DBG0207L"));
        JLabel analyzeTimeLbl = new JLabel(MessageLog.getMessageNoID("DBG0208L"));
        JLabel numberAnalyzedLbl = new JLabel(MessageLog.getMessageNoID("DBG0209L"));
        JLabel userStatsLbl = new JLabel(MessageLog.getMessageNoID("DBG0210L"));
        JLabel avgRowLengthLbl = new JLabel(MessageLog.getMessageNoID("DBG0211L"));
        JLabel rowCountLbl = new JLabel(MessageLog.getMessageNoID("DBG0212L"));
        JLabel chainRowCountLbl = new JLabel(MessageLog.getMessageNoID("DBG0213L"));
        JLabel avgFreeSpaceLbl = new JLabel(MessageLog.getMessageNoID("DBG0214L"));
        JLabel avgFreelistSpLbl = new JLabel(MessageLog.getMessageNoID("DBG0215L"));
        JLabel discoveredTimeLbl = new JLabel(MessageLog.getMessageNoID("DBG0019L"));
        JLabel removedTimeLbl = new JLabel(MessageLog.getMessageNoID("DBG0034L"));
        JLabel usedSpaceLbl = new JLabel(MessageLog.getMessageNoID("DBG2050L"));
        JLabel usedPageLbl = new JLabel(MessageLog.getMessageNoID("DBG2049L"));
        JLabel clusterRatioLbl = new JLabel(MessageLog.getMessageNoID("DBG2051L"));
        JLabel maxRowsPageLbl = new JLabel(MessageLog.getMessageNoID("DBG0532L"));
        JLabel expRowSizeLbl = new JLabel(MessageLog.getMessageNoID("DBG0533L"));
        JLabel fillFactorLbl = new JLabel(MessageLog.getMessageNoID("DBG0534L"));
        JLabel pageGapLbl = new JLabel(MessageLog.getMessageNoID("DBG0535L"));
        JLabel forRowCntLbl = new JLabel(MessageLog.getMessageNoID("DBG0536L"));
        JLabel deletedRowsLbl = new JLabel(MessageLog.getMessageNoID("DBG0537L"));
        JLabel emptyPagesLbl = new JLabel(MessageLog.getMessageNoID("DBG0538L"));
        // Create field
        JLabel computer = new JLabel(node.computer);
        // Value labels show the response strings exactly as received, with no NA substitution,
        // unlike the numeric rows below.
        JLabel instance = new JLabel(node.instance);
        JLabel database = new JLabel(node.database);
        JLabel tablespace = new JLabel(node.tablespace);
        JLabel creator = new JLabel(node.creator);
        JLabel table = new JLabel(node.table);
        JLabel usedSpace = null;
        JLabel usedPage = null;
        JLabel clusterRatio = null;

        // For dbmsType 3, the maxTransactions, iniTransactions and pctIncrease fields carry used
        // space, used page and cluster ratio. These three labels stay null for every other type,
        // and they are only added to the panel in the type 3 branch further down.
        if (node.dbmsType == 3)
        {
            usedSpace = getPct(node.maxTransactions);
            usedPage = getPct(node.iniTransactions);
            clusterRatio = getPct(node.pctIncrease);
        }

        String data;

        // Maps the table type code to its display string: 0 cluster, 1 table, 2 partitioned, 3
        // subpartitioned. Any other code, including negative ones, falls through to the partition
        // string. The row that shows this label is only added for dbmsType 0.
        if (node.tableType == 0)
        {
            data = TablesAdjuster.CLUSTER;
        }
        else
        {
            if (node.tableType == 1)
            {
                data = TablesAdjuster.TABLEX;
            }
            else
            {
                if (node.tableType == 2)
                {
                    data = TablesAdjuster.PARTITIONED;
                }
                else
                {
                    if (node.tableType == 3)
                    {
                        data = TablesAdjuster.SUBPARTED;
                    }
                    else
                    {
                        data = TablesAdjuster.PARTITION;
                    }
                }
            }
        }

        JLabel tableType = new JLabel(data);
        JLabel totalSize = getSize(node.totalSize);
        JLabel unusedSpace = getSize(node.unusedSpace);
        JLabel indexSize = getSize(node.indexSize);
        JLabel freelistBlocks = getInt(node.freelistBlocks);
        JLabel partitions = getInt(node.partitions);
        JLabel indexes = getInt(node.indexes);
        JLabel segments = getInt(node.segments);
        JLabel extents = getInt(node.extents);
        // These two labels are built directly instead of through getInt, so there is no NA check
        // and the percent sign is always appended; for example, 10 gives "10%".
        JLabel pctFree = new JLabel(Integer.toString(node.pctFree) + "%");
        JLabel pctUsed = new JLabel(Integer.toString(node.pctUsed) + "%");
        // Each value is converted before the dbmsType branches run, so some labels are built and
        // never added; for dbmsType 2, a few of them are reused under other captions.
        JLabel iniTrans = getInt(node.iniTransactions);
        JLabel maxTrans = getInt(node.maxTransactions);
        JLabel initialExtent = getSize(node.initialExtent);
        JLabel nextExtent = getSize(node.nextExtent);
        JLabel minExtents = getInt(node.minExtents);
        JLabel maxExtents = getInt(node.maxExtents);
        JLabel pctIncrease = getInt(node.pctIncrease);
        JLabel analyzeTime = getTime(node.analyzeTime);
        JLabel numberAnalyzed = getInt(node.numberAnalyzed);

        // The data variable is reused here after the table type label has already captured its
        // text, so overwriting it does not change that label.
        if (node.userStats)
        {
            data = TablesAdjuster.YES;
        }
        else
        {
            data = TablesAdjuster.NO;
        }

        JLabel userStats = new JLabel(data);
        JLabel avgRowLength = getInt(node.avgRowLength);
        JLabel rowCount = getLong(node.rowCount);
        JLabel chainRowCount = getLong(node.chainedRowCount);
        JLabel avgFreeSpace = getSize(node.avgFreeSpace);
        JLabel avgFreelistSp = getSize(node.avgFreelistSp);
        JLabel discoveredTime = getTime(node.discoveredTime);
        JLabel removedTime = getTime(node.removedTime);
        // Add labels to panel
        // Computer
        panel.add(computerLbl,gbcIndent);
        // Every row follows the same three-step pattern: the caption with the indented constraint,
        // the value with the left-aligned constraint, then a blank label whose REMAINDER gridwidth
        // ends the row. A lone blank label with gbcLast produces an empty spacer row.
        // GridBagLayout copies the constraints on each add, so reusing the three constraint
        // objects is safe.
        panel.add(computer, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);
        // Instance
        panel.add(instanceLbl, gbcIndent);
        panel.add(instance, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);
        // Database
        panel.add(databaseLbl, gbcIndent);
        panel.add(database, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);

        // Only dbmsType 0 and 3 show a tablespace row. The tablespace label is still created for
        // other types but is never added.
        if ((node.dbmsType == 0) ||
            (node.dbmsType == 3))
        {
            // Tablespace
            panel.add(tablespaceLbl, gbcIndent);
            panel.add(tablespace, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
        }

        // Creator
        panel.add(creatorLbl, gbcIndent);
        panel.add(creator, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);
        // Table name
        panel.add(tableLbl, gbcIndent);
        panel.add(table, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);

        // The table type row is added only for dbmsType 0, even though the type string is computed
        // for every response.
        if (node.dbmsType == 0)
        {
            // Table type
            panel.add(tableTypeLbl, gbcIndent);
            panel.add(tableType, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
        }

        // Blank line
        panel.add(new JLabel(" "), gbcLast);
        // Total size
        panel.add(totalSizeLbl, gbcIndent);
        panel.add(totalSize, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);
        // Unused space
        panel.add(unusedSpaceLbl, gbcIndent);
        panel.add(unusedSpace, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);
        // Size of all indexes
        panel.add(indexSizeLbl, gbcIndent);
        panel.add(indexSize, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);

        // The freelist blocks row belongs to dbmsType 0 only; the total, unused and index size
        // rows above it are shown for every type.
        if (node.dbmsType == 0)
        {
            // Freelist blocks
            panel.add(freelistBlocksLbl, gbcIndent);
            panel.add(freelistBlocks, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
        }

        // Blank line
        panel.add(new JLabel(" "), gbcLast);

        if (node.dbmsType == 0)
        {
            // Partitions
            panel.add(partitionsLbl, gbcIndent);
            panel.add(partitions, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
        }

        // Indexes
        panel.add(indexesLbl, gbcIndent);
        panel.add(indexes, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);

        // The dbmsType 0 block shows storage parameters, extent settings and analyze statistics.
        // The average row length appears here for type 0, while types 2 and 3 show it further down
        // after the row count.
        if (node.dbmsType == 0)
        {
            // Segments
            panel.add(segmentsLbl, gbcIndent);
            panel.add(segments, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Extents
            panel.add(extentsLbl, gbcIndent);
            panel.add(extents, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Blank line
            panel.add(new JLabel(" "), gbcLast);
            // Percent free
            panel.add(pctFreeLbl, gbcIndent);
            panel.add(pctFree, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Percent used
            panel.add(pctUsedLbl, gbcIndent);
            panel.add(pctUsed, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Initial trans
            panel.add(iniTransLbl, gbcIndent);
            panel.add(iniTrans, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Max trans
            panel.add(maxTransLbl, gbcIndent);
            panel.add(maxTrans, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Blank line
            panel.add(new JLabel(" "), gbcLast);
            // Initial extent
            panel.add(initialExtentLbl, gbcIndent);
            panel.add(initialExtent, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Next extent
            panel.add(nextExtentLbl, gbcIndent);
            panel.add(nextExtent, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Min extents
            panel.add(minExtentsLbl, gbcIndent);
            panel.add(minExtents, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Max extents
            panel.add(maxExtentsLbl, gbcIndent);
            panel.add(maxExtents, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // % increase extent
            panel.add(pctIncreaseLbl, gbcIndent);
            panel.add(pctIncrease, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Blank line
            panel.add(new JLabel(" "), gbcLast);
            // Last analyze time
            panel.add(analyzeTimeLbl, gbcIndent);
            panel.add(analyzeTime, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Number analyzed
            panel.add(numberAnalyzedLbl, gbcIndent);
            panel.add(numberAnalyzed, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // User stats
            panel.add(userStatsLbl, gbcIndent);
            panel.add(userStats, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Average row length
            panel.add(avgRowLengthLbl, gbcIndent);
            panel.add(avgRowLength, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
        }
        else
        {
            // Blank line
            panel.add(new JLabel(" "), gbcLast);

            // For dbmsType 2, the extent fields are reused under different captions. initialExtent
            // holds max rows per page, maxExtents holds expansion row size, nextExtent holds fill
            // factor and minExtents holds page gap. setText replaces the size-formatted text with
            // the plain number, so 4096 shows as "4096" rather than a byte size.
            if (node.dbmsType == 2)
            {
                // Show initialExtent as a plain number instead of a size
                initialExtent.setText(Integer.toString(node.initialExtent));
                // Max rows per page
                panel.add(maxRowsPageLbl, gbcIndent);
                panel.add(initialExtent, gbcPlop);
                panel.add(new JLabel(" "), gbcLast);
                // Expansion row size
                panel.add(expRowSizeLbl, gbcIndent);
                // maxExtents keeps the text from getInt, so a negative value still shows NA here,
                // unlike the two rows whose text is reset with setText.
                panel.add(maxExtents, gbcPlop);
                panel.add(new JLabel(" "), gbcLast);
                // Show nextExtent as a plain number instead of a size
                nextExtent.setText(Integer.toString(node.nextExtent));
                // Fill factor
                panel.add(fillFactorLbl, gbcIndent);
                panel.add(nextExtent, gbcPlop);
                panel.add(new JLabel(" "), gbcLast);
                // Page gap
                panel.add(pageGapLbl, gbcIndent);
                // minExtents is also left as built by getInt, so here too a negative page gap
                // shows NA.
                panel.add(minExtents, gbcPlop);
                panel.add(new JLabel(" "), gbcLast);
                // Blank line
                panel.add(new JLabel(" "), gbcLast);
            }
        }

        // Row count
        panel.add(rowCountLbl, gbcIndent);
        // The row count row is shown for every dbmsType, including types that get none of the
        // type-specific rows.
        panel.add(rowCount, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);

        // The tail section splits three ways: type 0 shows chained rows and free-space averages,
        // type 2 reuses the same fields for forwarded, deleted and empty-page counts, and type 3
        // shows chained rows plus the three percentage rows. Any other type adds nothing here and
        // goes straight to the discovery times.
        if (node.dbmsType == 0)
        {
            // Chained Row count
            panel.add(chainRowCountLbl, gbcIndent);
            panel.add(chainRowCount, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Blank line
            panel.add(new JLabel(" "), gbcLast);
            // Average free space
            panel.add(avgFreeSpaceLbl, gbcIndent);
            panel.add(avgFreeSpace, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Average freelist space
            panel.add(avgFreelistSpLbl, gbcIndent);
            panel.add(avgFreelistSp, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
        }
        else if (node.dbmsType == 2)
        {
            // Average row length
            panel.add(avgRowLengthLbl, gbcIndent);
            panel.add(avgRowLength, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // For row count
            panel.add(forRowCntLbl, gbcIndent);
            // For dbmsType 2, the chained row count field carries the forwarded row count, so the
            // same value label is shown under a different caption.
            panel.add(chainRowCount, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Show avgFreeSpace as a plain number instead of a size
            avgFreeSpace.setText(Integer.toString(node.avgFreeSpace));
            // Deleted row count
            panel.add(deletedRowsLbl, gbcIndent);
            // avgFreeSpace has just had its text replaced with the raw integer, so for dbmsType 2
            // the deleted-row count prints as a plain number instead of a byte size.
            panel.add(avgFreeSpace, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Show avgFreelistSp as a plain number instead of a size
            avgFreelistSp.setText(Integer.toString(node.avgFreelistSp));
            // Empty pages
            panel.add(emptyPagesLbl, gbcIndent);
            // Likewise, avgFreelistSp carries the empty page count for dbmsType 2 and is shown as
            // a plain integer.
            panel.add(avgFreelistSp, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
        }
        else if (node.dbmsType == 3)
        {
            // Average row length
            panel.add(avgRowLengthLbl, gbcIndent);
            panel.add(avgRowLength, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Chained row count
            chainRowCountLbl.setText(MessageLog.getMessageNoID(
                    "DBG2047L"));
            // The chained row caption is swapped for the type 3 message before the label is added,
            // so the same label object serves both type 0 and type 3.
            panel.add(chainRowCountLbl, gbcIndent);
            panel.add(chainRowCount, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Blank line
            panel.add(new JLabel(" "), gbcLast);
            // Used space
            panel.add(usedSpaceLbl, gbcIndent);
            // usedSpace, usedPage and clusterRatio are non-null only because the earlier dbmsType
            // 3 check filled them. Both checks must stay in step, because adding a null component
            // to a Swing container throws.
            panel.add(usedSpace, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Used page
            panel.add(usedPageLbl, gbcIndent);
            panel.add(usedPage, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
            // Cluster ratio
            panel.add(clusterRatioLbl, gbcIndent);
            panel.add(clusterRatio, gbcPlop);
            panel.add(new JLabel(" "), gbcLast);
        }

        // Blank line
        panel.add(new JLabel(" "), gbcLast);
        // Discovered time
        panel.add(discoveredTimeLbl, gbcIndent);
        // The discovery and removal times are shown for every dbmsType. A time of zero or less
        // shows "-" rather than a date.
        panel.add(discoveredTime, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);
        // Removed time
        panel.add(removedTimeLbl, gbcIndent);
        panel.add(removedTime, gbcPlop);
        panel.add(new JLabel(" "), gbcLast);
        // Complete panel
        GuiMain.completePanel(panel);
        // The panel is completed before it is put into the scroll pane, which becomes the
        // component returned to the caller.
        JScrollPane sPanel = new JScrollPane();
        sPanel.setViewportView(panel);
        // Return panel
        return sPanel;
    }

    /**
     * Format size value and return it on a label.
     *
     * @param size  size to convert
     *
     * @return  number formatted
     *
     */
    private JLabel getSize(long size)
    {
        JLabel sizeLabel;

        // Only negative sizes count as missing. Zero is passed to the formatter like any other
        // size.
        if (size < 0)
        {
            // No value exists
            sizeLabel = new JLabel(NA);
        }
        else
        {
            // Format it
            sizeLabel = new JLabel(Util.formatPrefBytes(size));
        }

        // Each call returns a new label, so the caller can change its text later without affecting
        // any other row.
        return sizeLabel;
    }

    /**
     * Return integer on a label.
     *
     * @param number the number to convert
     *
     * @return the number on a label
     *
     */
    private JLabel getInt(int number)
    {
        JLabel numberLabel;

        // A negative value shows the NA string; zero and positive values print as plain decimal
        // text, with no grouping.
        if (number < 0)
        {
            // No value exists
            numberLabel = new JLabel(NA);
        }
        else
        {
            // Format it
            numberLabel = new JLabel(Integer.toString(number));
        }

        // Callers such as the dbmsType 2 branch may later replace this text with setText.
        return numberLabel;
    }

    /**
     * Return long integer on a label.
     *
     * @param number the long number to convert
     *
     * @return the number on a label
     *
     */
    private JLabel getLong(long number)
    {
        JLabel numberLabel;

        // Same rule as getInt, applied to long counts: -1 gives NA, and 1500000 gives "1500000"
        // without separators.
        if (number < 0)
        {
            // No value exists
            numberLabel = new JLabel(NA);
        }
        else
        {
            // Format it
            numberLabel = new JLabel(Long.toString(number));
        }

        // Row and chained row counts pass through here, so values beyond the int range are shown
        // in full.
        return numberLabel;
    }

    /**
     * Return time on a label.
     *
     * @param time the time to convert
     *
     * @return the time on a label
     *
     */
    private JLabel getTime(long time)
    {
        JLabel timeLabel;

        // A threshold of 1 rather than 0 means an epoch value of 0 also shows as "-", along with
        // every negative time.
        if (time < 1)
        {
            timeLabel = new JLabel("-");
        }
        else
        {
            // The shared Date is overwritten on each call. This works because df.format reads it
            // immediately and the label keeps only the resulting string.
            date.setTime(time);
            timeLabel = new JLabel(df.format(date));
        }

        return timeLabel;
    }

    /**
     * Return number formatted on a label.
     *
     * @param number the number to convert
     *
     * @return the formatted number on a label
     *
     */
    private JLabel getPct(int number)
    {
        JLabel pctLabel;
        String data;

        // Negative input shows NA. Otherwise the value goes through the shared DecimalFormat, with
        // no percent sign added.
        if (number < 0)
        {
            data = NA;
        }
        else
        {
            // For example, 95 gives "95" and 1234 gives "1,234" in an English locale.
            data = d0Fmt.format(number);
        }

        pctLabel = new JLabel(data);
        return pctLabel;
    }
}
