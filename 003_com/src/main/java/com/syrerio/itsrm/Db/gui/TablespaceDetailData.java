/*
 * Builds a tabbed detail view for one tablespace or database: the constructor fills a first tab
 * with label/value rows chosen by the numeric DBMS type code, then sends a list request for the
 * same object through GuiClient. When the reply reaches handleResponse, the returned NameList
 * chain is turned into GuiReportReq selections that back extra report table tabs (capacity, plus
 * devices or log files for some types). DbmsType is set once in the constructor and read again in
 * handleResponse, so both phases agree on which rows and tabs apply. stateText, date and df are
 * reused scratch state, and sizes arrive in 512-byte units that getSize converts to bytes.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.Db.common.DbUtil;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.server.guireq.RespTablespace;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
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

/**
 * A JTabbedPane whose tabs are added in order: the detail grid first, then report tabs only after
 * a successful, non-empty list reply.
 */
@SuppressWarnings("serial")
public class TablespaceDetailData extends JTabbedPane implements GuiRequestor {
    /**
     * Single Date reused by getTime, which sets it and formats it at once, so each formatted time
     * comes from that call's value.
     */
    Date date = new Date();
    /**
     * Formatter in the default locale's date-time style, applied to every timestamp row.
     */
    DateFormat df = DateFormat.getDateTimeInstance();
    /**
     * Copied from tablespace.tsDbmsType; selects captions, which rows appear, state mapping, tab
     * titles and which reports handleResponse requests.
     */
    int DbmsType;
    /**
     * Scratch text for the current row; it is overwritten for status, temporary, logging and the
     * type 3 kind rows, each time after the previous JLabel has already taken its value.
     */
    String stateText;
    /**
     * Tab titles and state texts are looked up once, when the class loads, from the message
     * catalog.
     */
    static final String DATAFILE_DETAIL = MessageLog.getMessageNoID("DBG0114L");
    static final String TABLESPACE_DETAIL = MessageLog.getMessageNoID("DBG0115L");
    static final String DATABASE_DETAIL = MessageLog.getMessageNoID("DBG0132L");
    static final String LOGFILE_DETAIL = MessageLog.getMessageNoID("DBG0400L");
    static final String DEVICE_DETAIL = MessageLog.getMessageNoID("DBG0514L");
    static final String FRAGMENT_DETAIL = MessageLog.getMessageNoID("DBG0513L");
    static final String CONTAINER_DETAIL = MessageLog.getMessageNoID("DBG2029L");
    /**
     * DMS and SMS label the type 3 storage kind, chosen from tsMinExtents in the constructor.
     */
    static final String DMS = MessageLog.getMessageNoID("DBG2018L");
    static final String SMS = MessageLog.getMessageNoID("DBG2019L");
    static final String REGULAR = MessageLog.getMessageNoID("DBG2020L");
    static final String LONG = MessageLog.getMessageNoID("DBG2021L");
    static final String DECLARED_TEMP = MessageLog.getMessageNoID("DBG2022L");
    static final String SYSTEM_TEMP = MessageLog.getMessageNoID("DBG2023L");
    /**
     * Shown as the status whenever tsRemovedTime is positive, whatever tsStatus holds.
     */
    static final String DROPPED = MessageLog.getMessageNoID("DBG0185L");
    static final String ONLINE = MessageLog.getMessageNoID("DBG0076L");
    static final String OFFLINE = MessageLog.getMessageNoID("DBG0077L");
    static final String SUSPECT = MessageLog.getMessageNoID("DBG0520L");
    static final String READ_ONLY = MessageLog.getMessageNoID("DBG0039L");
    static final String READ_WRITE = MessageLog.getMessageNoID("DBG0038L");
    static final String RECOVER = MessageLog.getMessageNoID("DBG0101L");
    static final String DBO_ONLY = MessageLog.getMessageNoID("DBG0530L");
    static final String SINGLE_USER = MessageLog.getMessageNoID("DBG0531L");
    static final String QUIESCE_NONSHARE = MessageLog.getMessageNoID("DBG2024L");
    static final String LOAD_PENDING = MessageLog.getMessageNoID("DBG2025L");
    static final String BACKUP_PENDING = MessageLog.getMessageNoID("DBG2026L");
    static final String RESTORE_PENDING = MessageLog.getMessageNoID("DBG2027L");
    static final String REORG_IN_PROGRESS = MessageLog.getMessageNoID("DBG2028L");
    /**
     * Replaces the free space value for type 3 when tsMinExtents is 1.
     */
    static final String NA = GuiUtil.getString("NA");

    /**
     * The argument must be castable to Tablespace or the first line throws ClassCastException; the
     * later instanceof check lets a RespTablespace also add a data size row for type 2.
     */
    public TablespaceDetailData(Object object) {
        Tablespace tablespace = (Tablespace)object;
        this.DbmsType = tablespace.tsDbmsType;
        this.setFont(BaseTree.boldFont);
        JPanel tsPanel = GuiMain.getPanel();
        // Each grid row uses three constraints: caption at gbcIndent, value at gbcPlop, then a
        // blank label at gbcLast that ends the row; a lone blank at gbcLast gives an empty spacer
        // row.
        GridBagConstraints gbcIndent = new GridBagConstraints();
        GridBagConstraints gbcPlop = new GridBagConstraints();
        GridBagConstraints gbcLast = new GridBagConstraints();
        // insetA indents the caption 6 px from the left, and both insetA and insetB leave a 20 px
        // gap on the right before the next column.
        Insets insetA = new Insets(1, 6, 0, 20);
        Insets insetB = new Insets(1, 0, 0, 20);
        Insets insetC = new Insets(1, 0, 0, 0);
        // Anchor 17 is GridBagConstraints.WEST, so captions and values sit left-aligned in their
        // cells.
        gbcIndent.anchor = 17;
        gbcIndent.insets = insetA;
        gbcPlop.anchor = 17;
        gbcPlop.insets = insetB;
        // gridwidth 0 is GridBagConstraints.REMAINDER, which makes the filler label the last cell
        // of its row.
        gbcLast.gridwidth = 0;
        gbcLast.insets = insetC;
        JLabel name = new JLabel(MessageLog.getMessageNoID("DBG0012L"));
        JLabel owner = new JLabel(MessageLog.getMessageNoID("DBG0021L"));
        JLabel status = new JLabel(MessageLog.getMessageNoID("DBG0045L"));
        JLabel rdbmsType = new JLabel(MessageLog.getMessageNoID("DBG0011L"));
        JLabel temporary = new JLabel(MessageLog.getMessageNoID("DBG0060L"));
        // The count caption differs for types 2 and 3; every other type uses the default caption.
        JLabel dataFiles = this.DbmsType == 2 ? new JLabel(MessageLog.getMessageNoID("DBG0509L")) 
        		: (this.DbmsType == 3 ? new JLabel(MessageLog.getMessageNoID("DBG2008L")) 
        				: new JLabel(MessageLog.getMessageNoID("DBG0061L")));
        JLabel deviceCount = new JLabel(MessageLog.getMessageNoID("DBG0508L"));
        JLabel tableCount = new JLabel(MessageLog.getMessageNoID("DBG0062L"));
        JLabel indexCount = new JLabel(MessageLog.getMessageNoID("DBG0063L"));
        JLabel otherCount = new JLabel(MessageLog.getMessageNoID("DBG0064L"));
        JLabel emptyBlocks = new JLabel(MessageLog.getMessageNoID("DBG0216L"));
        JLabel minExtentSize = new JLabel(MessageLog.getMessageNoID("DBG0065L"));
        JLabel initialExtent = new JLabel(MessageLog.getMessageNoID("DBG0066L"));
        JLabel nextExtent = new JLabel(MessageLog.getMessageNoID("DBG0067L"));
        JLabel minExtents = new JLabel(MessageLog.getMessageNoID("DBG0068L"));
        JLabel maxExtents = new JLabel(MessageLog.getMessageNoID("DBG0069L"));
        JLabel pctIncrease = new JLabel(MessageLog.getMessageNoID("DBG0070L"));
        JLabel logging = new JLabel(MessageLog.getMessageNoID("DBG0071L"));
        JLabel totalSize = new JLabel(MessageLog.getMessageNoID("DBG0030L"));
        JLabel dataSize = new JLabel(MessageLog.getMessageNoID("DBG0589L"));
        JLabel mirrorSize = new JLabel(MessageLog.getMessageNoID("DBG0588L"));
        // The free space caption varies by type in the same way as the data files caption.
        JLabel freespace = this.DbmsType == 2 ? new JLabel(MessageLog.getMessageNoID("DBG0522L")) : 
        	(this.DbmsType == 3 ? new JLabel(MessageLog.getMessageNoID("DBG2032L")) : 
        		new JLabel(MessageLog.getMessageNoID("DBG0032L")));
        JLabel logSize = new JLabel(MessageLog.getMessageNoID("DBG0552L"));
        JLabel logFreeSpace = new JLabel(MessageLog.getMessageNoID("DBG0402L"));
        JLabel freeExtents = new JLabel(MessageLog.getMessageNoID("DBG0072L"));
        JLabel coalescedExt = new JLabel(MessageLog.getMessageNoID("DBG0073L"));
        JLabel minFreeExtent = new JLabel(MessageLog.getMessageNoID("DBG0074L"));
        JLabel maxFreeExtent = new JLabel(MessageLog.getMessageNoID("DBG0075L"));
        JLabel discoverTime = new JLabel(MessageLog.getMessageNoID("DBG0019L"));
        JLabel scanTime = new JLabel(MessageLog.getMessageNoID("STG1233L"));
        JLabel removedTime = new JLabel(MessageLog.getMessageNoID("DBG0034L"));
        // Type 0 gets its own block size caption; all other types share the second one.
        JLabel blocksize = this.DbmsType == 0 ? new JLabel(MessageLog.getMessageNoID("DBG0022L")) : new JLabel(MessageLog.getMessageNoID("DBG0507L"));
        JLabel name2 = new JLabel(tablespace.tsName);
        JLabel owner2 = new JLabel(tablespace.tsOwner);
        JLabel rdbmsType2 = new JLabel(DbUtil.getDbmsType(tablespace.tsDbmsType));
        // Removal time is checked first, so a removed tablespace always shows DROPPED.
        if (tablespace.tsRemovedTime > 0L) {
            this.stateText = DROPPED;
        } else if (this.DbmsType == 0) {
            // Type 0: status 0 is online, 1 offline, and any other value, e.g. 2, falls through to
            // read only.
            this.stateText = tablespace.tsStatus == 0 ? ONLINE : (tablespace.tsStatus == 1 ? OFFLINE : READ_ONLY);
        } else if (this.DbmsType == 3) {
            // Type 3 maps status 1 and 4 to 8 to their own texts; 0, 2, 3 and any other code end
            // in the ONLINE branch.
            if (tablespace.tsStatus == 1) {
                this.stateText = OFFLINE;
            } else if (tablespace.tsStatus == 4) {
                this.stateText = QUIESCE_NONSHARE;
            } else if (tablespace.tsStatus == 5) {
                this.stateText = LOAD_PENDING;
            } else if (tablespace.tsStatus == 6) {
                this.stateText = BACKUP_PENDING;
            } else if (tablespace.tsStatus == 7) {
                this.stateText = RESTORE_PENDING;
            } else if (tablespace.tsStatus == 8) {
                this.stateText = REORG_IN_PROGRESS;
            } else {
                this.stateText = ONLINE;
            }
        } else if (this.DbmsType == 1) {
            // Type 1 uses the same three-way mapping as type 0.
            this.stateText = tablespace.tsStatus == 0 ? ONLINE : (tablespace.tsStatus == 1 ? OFFLINE : READ_ONLY);
        } else {
            // Every other type: 0 online, 1 read write, 2 read only, 4 offline, 5 suspect, 6 owner
            // only, 7 single user; any remaining value, e.g. 3 or 9, shows RECOVER.
            this.stateText = tablespace.tsStatus == 0 ? ONLINE : (tablespace.tsStatus == 1 ? READ_WRITE : (tablespace.tsStatus == 2 ? READ_ONLY : (tablespace.tsStatus == 4 ? OFFLINE : (tablespace.tsStatus == 5 ? SUSPECT : (tablespace.tsStatus == 6 ? DBO_ONLY : (tablespace.tsStatus == 7 ? SINGLE_USER : RECOVER))))));
        }
        JLabel status2 = new JLabel(this.stateText);
        // Temporary and logging both reuse the same pair of yes/no catalog texts.
        this.stateText = tablespace.tsTemporary ? MessageLog.getMessageNoID("DBG0078L") : MessageLog.getMessageNoID("DBG0079L");
        JLabel temporary2 = new JLabel(this.stateText);
        JLabel totalSize2 = this.getSize(tablespace.tsTotalSize);
        JLabel freespace2 = this.getSize(tablespace.tsFreespace);
        // For type 3 a tsMinExtents of 1 is the SMS kind (see below), and its free space shows NA
        // instead of a size.
        if (this.DbmsType == 3 && tablespace.tsMinExtents == 1) {
            freespace2.setText(NA);
        }
        JLabel logSize2 = this.getSize(tablespace.tsLogSize);
        JLabel logFreeSpace2 = this.getSize(tablespace.tsLogFreespace);
        JLabel emptyBlocks2 = this.getSize(tablespace.tsUnusedSpace);
        // Count fields go through getInt, so they are shown as plain formatted numbers, not byte
        // sizes.
        JLabel dataFiles2 = this.getInt(tablespace.tsDataFiles);
        JLabel tableCount2 = this.getInt(tablespace.tsTableCount);
        JLabel indexCount2 = this.getInt(tablespace.tsIndexCount);
        JLabel otherCount2 = this.getInt(tablespace.tsOtherCount);
        JLabel minExtentSize2 = this.getSize(tablespace.tsMinExtentSize);
        JLabel initialExtent2 = this.getSize(tablespace.tsInitialExtent);
        JLabel nextExtent2 = this.getSize(tablespace.tsNextExtent);
        JLabel minExtents2 = this.getInt(tablespace.tsMinExtents);
        JLabel maxExtents2 = this.getInt(tablespace.tsMaxExtents);
        // The percentage is shown unformatted with a trailing percent sign, e.g. 50 becomes "50
        // %".
        JLabel pctIncrease2 = new JLabel(Integer.toString(tablespace.tsPctIncrease) + " %");
        JLabel blocksize2 = this.getInt(tablespace.tsBlockSize);
        JLabel mirrorSize2 = this.getSize(tablespace.tsMirrorSize);
        this.stateText = tablespace.tsLogging ? MessageLog.getMessageNoID("DBG0078L") : MessageLog.getMessageNoID("DBG0079L");
        JLabel logging2 = new JLabel(this.stateText);
        JLabel freeExtents2 = this.getInt(tablespace.tsFreeExtents);
        JLabel coalescedExt2 = this.getInt(tablespace.tsCoalescedExt);
        JLabel minFreeExtent2 = this.getSize(tablespace.tsMinFreeExtent);
        JLabel maxFreeExtent2 = this.getSize(tablespace.tsMaxFreeExtent);
        JLabel discoverTime2 = this.getTime(tablespace.tsDiscoveredTime);
        JLabel scanTime2 = this.getTime(tablespace.tsScanTime);
        JLabel removedTime2 = this.getTime(tablespace.tsRemovedTime);
        // Rows are added in display order; name, DBMS type and status appear for every type.
        tsPanel.add(name, gbcIndent);
        tsPanel.add(name2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        tsPanel.add(rdbmsType, gbcIndent);
        tsPanel.add(rdbmsType2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        tsPanel.add(status, gbcIndent);
        tsPanel.add(status2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        // Temporary and logging rows are shown only for type 0.
        if (this.DbmsType == 0) {
            tsPanel.add(temporary, gbcIndent);
            tsPanel.add(temporary2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(logging, gbcIndent);
            tsPanel.add(logging2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
        }
        //Begin DB2

        if (this.DbmsType == 3) {
            // For type 3, tsMinExtents and tsMaxExtents carry kind codes, not extent counts:
            // minExtents 1 shows SMS, any other value DMS.
            tsPanel.add(new JLabel(" "), gbcLast);
            this.stateText = tablespace.tsMinExtents == 1 ? SMS : DMS;
            JLabel tsType = new JLabel(MessageLog.getMessageNoID("DBG2030L"));
            JLabel tsType2 = new JLabel(this.stateText);
            tsPanel.add(tsType, gbcIndent);
            tsPanel.add(tsType2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            // maxExtents 0 is regular, 1 long, 2 system temporary, and any other value declared
            // temporary.
            this.stateText = tablespace.tsMaxExtents == 0 ? REGULAR : (tablespace.tsMaxExtents == 1 ? LONG : (tablespace.tsMaxExtents == 2 ? SYSTEM_TEMP : DECLARED_TEMP));
            JLabel type = new JLabel(MessageLog.getMessageNoID("DBG2031L"));
            JLabel type2 = new JLabel(this.stateText);
            tsPanel.add(type, gbcIndent);
            tsPanel.add(type2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
        }
        //End DB2

        tsPanel.add(new JLabel(" "), gbcLast);
        tsPanel.add(totalSize, gbcIndent);
        tsPanel.add(totalSize2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        // Type 2 adds a mirror size row, and a data size row only when a RespTablespace with
        // positive dbCapacity was passed; zero or negative skips that row.
        if (this.DbmsType == 2) {
            tsPanel.add(mirrorSize, gbcIndent);
            tsPanel.add(mirrorSize2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(new JLabel(" "), gbcLast);
            if (object instanceof RespTablespace) {
                RespTablespace rt = (RespTablespace)object;
                if (rt.dbCapacity > 0L) {
                    JLabel dataSize2 = this.getSize(rt.dbCapacity);
                    tsPanel.add(dataSize, gbcIndent);
                    tsPanel.add(dataSize2, gbcPlop);
                    tsPanel.add(new JLabel(" "), gbcLast);
                }
            }
        }
        tsPanel.add(freespace, gbcIndent);
        tsPanel.add(freespace2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        //Begin DB2

        if (this.DbmsType != 3) {
            // Empty blocks are shown for every type except 3.
            tsPanel.add(emptyBlocks, gbcIndent);
            tsPanel.add(emptyBlocks2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
        }
        //End DB2

        if (this.DbmsType == 1 || this.DbmsType == 2) {
            // Log size and log free space rows appear only for types 1 and 2.
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(logSize, gbcIndent);
            tsPanel.add(logSize2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(logFreeSpace, gbcIndent);
            tsPanel.add(logFreeSpace2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
        }
        tsPanel.add(new JLabel(" "), gbcLast);
        if (this.DbmsType == 2) {
            // For type 2 the device count is read from the tsOID field.
            JLabel deviceCount2 = this.getInt(tablespace.tsOID);
            tsPanel.add(deviceCount, gbcIndent);
            tsPanel.add(deviceCount2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
        }
        // Data file, table and index counts are shown for all types; the other count is left out
        // for type 3.
        tsPanel.add(dataFiles, gbcIndent);
        tsPanel.add(dataFiles2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        tsPanel.add(tableCount, gbcIndent);
        tsPanel.add(tableCount2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        tsPanel.add(indexCount, gbcIndent);
        tsPanel.add(indexCount2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        //Begin DB2

        if (this.DbmsType != 3) {
            tsPanel.add(otherCount, gbcIndent);
            tsPanel.add(otherCount2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
        }
        //End Db2

        tsPanel.add(new JLabel(" "), gbcLast);
        // Extent settings are shown only for type 0.
        if (this.DbmsType == 0) {
            tsPanel.add(minExtentSize, gbcIndent);
            tsPanel.add(minExtentSize2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(initialExtent, gbcIndent);
            tsPanel.add(initialExtent2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(nextExtent, gbcIndent);
            tsPanel.add(nextExtent2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(minExtents, gbcIndent);
            tsPanel.add(minExtents2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(maxExtents, gbcIndent);
            tsPanel.add(maxExtents2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(pctIncrease, gbcIndent);
            tsPanel.add(pctIncrease2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
        }
        // Block size uses getInt, so it is printed as a plain number without the 512-byte scaling
        // applied to sizes.
        tsPanel.add(blocksize, gbcIndent);
        tsPanel.add(blocksize2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        tsPanel.add(new JLabel(" "), gbcLast);
        // Free extent statistics are shown only for type 0.
        if (this.DbmsType == 0) {
            tsPanel.add(freeExtents, gbcIndent);
            tsPanel.add(freeExtents2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(coalescedExt, gbcIndent);
            tsPanel.add(coalescedExt2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(minFreeExtent, gbcIndent);
            tsPanel.add(minFreeExtent2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(maxFreeExtent, gbcIndent);
            tsPanel.add(maxFreeExtent2, gbcPlop);
            tsPanel.add(new JLabel(" "), gbcLast);
            tsPanel.add(new JLabel(" "), gbcLast);
        }
        // Timestamps below 1 print "-", so an object never removed shows a dash for removal time.
        tsPanel.add(discoverTime, gbcIndent);
        tsPanel.add(discoverTime2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        tsPanel.add(scanTime, gbcIndent);
        tsPanel.add(scanTime2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        tsPanel.add(removedTime, gbcIndent);
        tsPanel.add(removedTime2, gbcPlop);
        tsPanel.add(new JLabel(" "), gbcLast);
        // Called only after every row has been added, so the panel is completed with its final
        // contents.
        GuiMain.completePanel(tsPanel);
        // Types 1 and 2 title the first tab as database detail; all other types as tablespace
        // detail.
        if (this.DbmsType != 1 && this.DbmsType != 2) {
            this.addTab(TABLESPACE_DETAIL, tsPanel);
        } else {
            this.addTab(DATABASE_DETAIL, tsPanel);
        }
        // computerList is expected to fill request.requestData with a GuiListReq, which the cast
        // on the next line relies on; the list code and the tablespace ID select what the server
        // returns.
        Request request = new Request();
        GuiRequest.computerList(request);
        GuiListReq requestData = (GuiListReq)request.requestData;
        requestData.listRequested = 10053;
        requestData.qualifierID = tablespace.ID;
        // This panel is passed as the requestor, so the reply reaches handleResponse, which adds
        // the remaining tabs.
        GuiClient.doRequest(this, request);
    }

    /**
     * Status values up to 4 are treated as usable; any higher status, or an empty list, leaves
     * only the detail tab.
     */
    @Override
    public void handleResponse(short status, Response response) {  
    	NameList element;
    	
        if (status <= 4) {
            // i and j both end up equal to the list length; i sizes the capacity request and j the
            // device or log request, and only one of those two runs for a given type.
            int i = 0;
            int j = 0;
            element = (NameList)response.responseData;
            while (element != null) {
                ++i;
                ++j;
                element = element.nlNext;
            }
            // The capacity report request always carries reportType 38, subtype 40 and the current
            // DBMS type.
            if (i > 0) {
                GuiReportReq grrD = new GuiReportReq((byte)2);
                grrD.reportType = 38;
                grrD.reportSubtype = 40;
                grrD.selectedResources = new int[i];
                grrD.dbmsType = (byte)this.DbmsType;
                element = (NameList)response.responseData;
                while (element != null) {
                    // Filling with --i stores IDs in reverse list order, e.g. entries A, B, C give
                    // [C, B, A], and leaves i at 0.
                    grrD.selectedResources[--i] = element.nlID;
                    element = element.nlNext;
                }
                // For type 2 the device tab is added before the capacity tab, giving the order
                // detail, devices, fragments.
                if (this.DbmsType == 2) {
                    GuiReportReq grrDv = new GuiReportReq((byte)2);
                    grrDv.reportType = 60;
                    grrDv.reportSubtype = 40;
                    grrDv.selectedResources = new int[j];
                    grrDv.dbmsType = (byte)this.DbmsType;
                    element = (NameList)response.responseData;
                    while (element != null) {
                        // Same reverse fill as the capacity request, using the same nlID values.
                        grrDv.selectedResources[--j] = element.nlID;
                        element = element.nlNext;
                    }
                    JPanel dvPanel = new DbDeviceTable(grrDv, null);
                    // Every report tab gets the same preferred size from DetailDDI.DIM11.
                    dvPanel.setPreferredSize(DetailDDI.DIM11);
                    this.addTab(DEVICE_DETAIL, dvPanel);
                }
                //Begin Db2

                JPanel dfPanel = new DbCapacityTable(grrD, null);
                dfPanel.setPreferredSize(DetailDDI.DIM11);
                // The capacity table's tab title depends on the type: fragments for 2, containers
                // for 3, data files otherwise.
                if (this.DbmsType == 2) {
                    this.addTab(FRAGMENT_DETAIL, dfPanel);
                } else if (this.DbmsType == 3) {
                    this.addTab(CONTAINER_DETAIL, dfPanel);
                } else {
                    this.addTab(DATAFILE_DETAIL, dfPanel);
                }
                //End Db2

                if (this.DbmsType == 1) {
                    // For type 1 the log file report takes nlID2 from each entry rather than nlID;
                    // j still equals the list length because the type 2 branch did not run.
                    GuiReportReq grrL = new GuiReportReq((byte)2);
                    grrL.reportType = 38;
                    grrL.reportSubtype = 60;
                    grrL.selectedResources = new int[j];
                    grrL.dbmsType = (byte)this.DbmsType;
                    element = (NameList)response.responseData;
                    while (element != null) {
                        // Filled in reverse order like the other selections, so index 0 holds the
                        // last entry's nlID2.
                        grrL.selectedResources[--j] = element.nlID2;
                        element = element.nlNext;
                    }
                    JPanel dfPanel2 = new DbLogFileTable(grrL, null);
                    dfPanel2.setPreferredSize(DetailDDI.DIM11);
                    this.addTab(LOGFILE_DETAIL, dfPanel2);
                }
            }
        }
    }

    /**
     * Sizes are stored in 512-byte units; the value is multiplied to bytes before formatting, e.g.
     * 2048 becomes 1,048,576 bytes.
     */
    private JLabel getSize(long size) {
        JLabel label = new JLabel(Util.formatPrefBytes(size * 512L));
        return label;
    }

    /**
     * Formats a count through the shared table cell number renderer, so counts read the same as in
     * the report tables.
     */
    private JLabel getInt(int number) {
        JLabel label = new JLabel(TableCellStrings.NumberRenderer(number));
        return label;
    }

    /**
     * Times are milliseconds for Date.setTime; zero or negative means no time recorded and prints
     * "-", otherwise the shared date is set and formatted immediately.
     */
    private JLabel getTime(long time) {
        JLabel label;
        if (time < 1L) {
            label = new JLabel("-");
        } else {
            this.date.setTime(time);
            label = new JLabel(this.df.format(this.date));
        }
        return label;
    }
}
