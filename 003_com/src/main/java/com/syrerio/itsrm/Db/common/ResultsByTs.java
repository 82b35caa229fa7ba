/*
 * Holds the scan results for one tablespace and links further results into a singly linked list
 * through rtNext. loadResultsByTs fills an instance from a parser entity: it reads the single ID
 * column, then walks the child entities by name. Along the way it loads tables, segments, users,
 * the size distribution, the summary and tablespaces, and recurses into nested ResultsByTs
 * children, appending each to the end of the rtNext chain. The collected lists are copied into the
 * array fields only after every child has loaded. packUsers separately turns the transient rtUser
 * linked list into the serializable rtPackedUsers array.
 */
package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.TStorm.common.SSizeDist;
import com.syrerio.itsrm.TStorm.common.SUserOrGroup;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/** Results broken down by Tablespace */
public class ResultsByTs
    implements Serializable {

    /** for serialization */
    static final long serialVersionUID = 1320250052237695554L;

    /** Next Tablespace. This is a pointer, not an array */
    public ResultsByTs rtNext;

    /** The Tablespace */
    public Tablespace rtTablespace;

    /** TABKEY */
    public int rtID;

    /** Largest tables */
    public Table[] rtLargestTables;

    /** Most empty segments */
    public Segment[] rtMostEmpty;

    /** Most extents segments */
    public Segment[] rtMostExtents;

    /** Summary */
    public TsSummary rtSummary;

    /** Size distribution */
    public SSizeDist rtSizeDist;

    /** User or groups */
    public transient SUserOrGroup rtUser;

    /** User or groups */
    public SUserOrGroup[] rtPackedUsers;

    /** Constructor */
    public ResultsByTs() {
    }

    /** 
     * Pack the users
     */
    public void packUsers() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(ResultsByTs.class.getName(), "packUsers", "");

	// The first pass only counts the nodes, so the array can be sized exactly before filling.
	int nUsers = 0;
	SUserOrGroup user;
	for (user = rtUser; user != null;
	     user = (SUserOrGroup)user.sugNext) {
	    nUsers++;
	}

	rtPackedUsers = new SUserOrGroup[nUsers];
	nUsers = 0;
	// The second pass detaches each node by nulling sugNext and stores the nodes in list order.
	// For example, A->B->C becomes [A, B, C] with rtUser left null, so a second call produces an
	// empty array.
	while (rtUser != null) {
	    user = (SUserOrGroup)rtUser.sugNext;
	    rtUser.sugNext = null;
	    rtPackedUsers[nUsers] = rtUser;
	    nUsers++;
	    rtUser = user;
	}

        if (TraceLogger.enableTrace)
            TraceLogger.exit(ResultsByTs.class.getName(), "packUsers");

    }

    /** Load the ResultsByTs from the parser.
     *
     * @param parser the parser which has the data
     * @param passedEntity the entity to use
     * if passedEntity is null then the next entity is used
     * @return true if successful
     * @exception GeneralException error on data load
     */
    public boolean loadResultsByTs(ParserAPI parser,
                                   ParserAPI.Entity passedEntity)
        throws GeneralException {
        ParserAPI.Entity entity;

        // When no entity is passed, findNextEntity is called with null to obtain one.
        if (passedEntity == null) {
            entity = parser.findNextEntity(passedEntity);
        } else {
            entity = passedEntity;
        }
        String entityName = entity.entityName;
        parser.getEntityHeader(entityName);

        Vector<String[]> valuesVector = parser.getEntityData(entity);
        // Only the first data row is read, and it must hold exactly one column, the ID. Otherwise
        // false is returned before any field is set. A non-numeric ID throws
        // NumberFormatException.
        String[] values = valuesVector.firstElement();
        
        // check the # of columns in one row
        if (values.length != 1) {
            return false;
        }
        
        // set the fields
        rtID = Integer.parseInt(values[0]);

        // load the child entities
        Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);
        ArrayList<Table> tables = new ArrayList<Table>();
        ArrayList<Segment> mostEmpty = new ArrayList<Segment>();
        ArrayList<Segment> mostExtents = new ArrayList<Segment>();
        ArrayList<SUserOrGroup> packedUsers = new ArrayList<SUserOrGroup>();
        // Any child that fails to load returns false at once. Fields set by earlier children stay
        // set, but the four array fields keep their previous values because they are assigned only
        // after this loop.
        for (int i = 0; i < entities.size(); i++) {
            ParserAPI.Entity subEntity = entities.elementAt(i);
            String subEntityName = subEntity.entityName;
            if (subEntityName.equals("Table")) {
                Table t = new Table();
                if (!t.loadTable(parser, subEntity)) {
                    return false;
                }
                // Each table is packed as soon as it loads, before it is stored.
                t.pack();
                tables.add(t);
            } else if (subEntityName.equals("Segment") &&
                       subEntity.varName.equals("rtMostEmpty")) {
                Segment s = new Segment();
                if (!s.loadSegment(parser, subEntity)) {
                    return false;
                }
                mostEmpty.add(s);
            } else if (subEntityName.equals("Segment") &&
                       subEntity.varName.equals("rtMostExtents")) {
                Segment s = new Segment();
                if (!s.loadSegment(parser, subEntity)) {
                    return false;
                }
                mostExtents.add(s);
            } else if (subEntityName.equals("ResultsByTs")) {
                // add to end of the rtNext list
                
                if (rtNext == null) {
                    // first one for results
                    rtNext = new ResultsByTs();
                    // The nested results load recursively, so their own children and chains are
                    // built before they are linked in here.
                    if (!rtNext.loadResultsByTs(parser, subEntity)) {
                        return false;
                    }
                } else {
                    // get the last element
                    ResultsByTs nextPointer = rtNext;
                    // Walks to the tail on every append, so with chain A->B the new C is linked
                    // after B and file order is kept.
                    while (nextPointer.rtNext != null) {
                        nextPointer = nextPointer.rtNext;
                    }
                    ResultsByTs tmpResultsByTs = new ResultsByTs();
                    if (!tmpResultsByTs.loadResultsByTs(parser, subEntity)) {
                        return false;
                    }
                    nextPointer.rtNext = tmpResultsByTs;
                }
            } else if (subEntityName.equals("SUserOrGroup")) {
                // Users go straight into the packed list, not through the rtUser chain that
                // packUsers consumes.
                SUserOrGroup s = new SUserOrGroup();
                if (!s.loadSUserOrGroup(parser, subEntity)) {
                    return false;
                }
                packedUsers.add(s);
            } else if (subEntityName.equals("SSizeDist")) {
                // The size distribution and the summary are single-valued, so a later child of
                // either kind replaces an earlier one.
                rtSizeDist = new SSizeDist();
                if (!rtSizeDist.loadSSizeDist(parser, subEntity)) {
                    return false;
                }
            } else if (subEntityName.equals("TsSummary")) {
                rtSummary = new TsSummary();
                if (!rtSummary.loadTsSummary(parser, subEntity)) {
                    return false;
                }
            } else if (subEntityName.equals("Tablespace")) {
                if (rtTablespace == null) {
                    // first one for results
                    rtTablespace = new Tablespace();
                    if (!rtTablespace.loadTablespace(parser, subEntity)) {
                        return false;
                    }
                } else {
                    // get the last element
                    Tablespace nextPointer = rtTablespace;
                    // Tablespaces are appended to the tail of the rtTablespace chain through next,
                    // the same way as the nested results above.
                    while (nextPointer.next != null) {
                        nextPointer = (Tablespace)nextPointer.next;
                    }
                    Tablespace tmpTablespace = new Tablespace();
                    if (!tmpTablespace.loadTablespace(parser, subEntity)) {
                        return false;
                    }
                    nextPointer.next = tmpTablespace;
                }
            } else {
                // no other entities are allowed
                return false;
            }
        }
        
        // pack
        rtLargestTables = new Table[0];
        // toArray with a zero-length array returns a new array of the list's size, so an empty
        // list yields an empty array, never null.
        rtLargestTables = tables.toArray(rtLargestTables);
        rtMostEmpty = new Segment[0];
        rtMostEmpty = mostEmpty.toArray(rtMostEmpty);
        rtMostExtents = new Segment[0];
        rtMostExtents = mostExtents.toArray(rtMostExtents);
        rtPackedUsers = new SUserOrGroup[0];
        rtPackedUsers = packedUsers.toArray(rtPackedUsers);

        // Reached only when the ID row was valid and every child loaded.
        return true;
    }

}
