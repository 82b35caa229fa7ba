/*
 * Lays out bracket lines that join widgets stacked vertically. setYOffsetForBacketLayout sorts the
 * widgets by y. It then groups lines that join the same pair of widget positions into one Record
 * keyed by RecordID. Each group gets a slot: 0 for a line within one widget, 1 for neighbours, and
 * 2 upward for wider spans, narrowest first. Each widget's attachment points are then spread
 * evenly over its icon height in PointBuffer order, and the widgets, offsets and slot are written
 * back onto every line in the group.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphAssociation;
import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

public class TopoBrackletLineLayoutUtilities {

    /**
     * Identifies a bracket line by the sorted positions of its two ends. An end whose entity is
     * not in widgetV keeps index -1 and a null widget.
     */
    protected static class RecordID {

	private AbstractJTopoBracketLine bracketLine;
	private GraphEntity.ID entityID1;
	private GraphEntity.ID entityID2;
	private AbstractJTopoEntity widget1;
	private AbstractJTopoEntity widget2;
	private int widget1Index = -1;
	private int widget2Index = -1;
	private int diff = -1;

	public RecordID(AbstractJTopoBracketLine bracketLine, Vector widgetV) {
	    //===============
	    // init entityIDs
	    //===============
	    this.bracketLine = bracketLine;
	    // The line's focus entity must be a GraphAssociation, or this cast throws.
	    GraphAssociation association = (GraphAssociation) bracketLine.getFocusEntity();
	    entityID1 = association.getFromID();
	    entityID2 = association.getToID();
	    //==================
	    // init widget index
	    //==================
	    for (int i = 0; i < widgetV.size(); i++) {
		AbstractJTopoEntity widget = (AbstractJTopoEntity) widgetV.elementAt(i);
		GraphEntity.ID entityID = widget.getFocusEntityID();
		if (entityID.equals(entityID1)) {
		    widget1 = widget;
		    widget1Index = i;
		}
		if (entityID.equals(entityID2)) {
		    widget2 = widget;
		    widget2Index = i;
		}
	    }
	    //=================================================
	    // 1st record has lower index, 2nd has larger index
	    //=================================================
	    if (widget1Index > widget2Index) {
		// swap index
		{
		    int t = widget1Index;
		    widget1Index = widget2Index;
		    widget2Index = t;
		}
		// swap entityIDs
		{
		    GraphEntity.ID t = entityID1;
		    entityID1 = entityID2;
		    entityID2 = t;
		}
		// swap widgets
		{
		    AbstractJTopoEntity t = widget1;
		    widget1 = widget2;
		    widget2 = t;
		}
	    }
	    //============
	    // init diff
	    //============
	    diff = widget2Index - widget1Index;
	}

	public String toString() {
	    StringBuffer sb = new StringBuffer();
	    sb.append("RecordID(");
	    sb.append("line's entityID=" + bracketLine.getFocusEntityID());
	    sb.append(", widget1Index=" + widget1Index + ", widget2Index=" + widget2Index + ", diff=" + diff);
	    sb.append(", entityID1=" + entityID1 + ", entityID2=" + entityID2);
	    return sb.toString();
	}

	/**
	 * Equality uses only the two indices, so all lines joining the same pair of positions collapse
	 * into one Record.
	 */
	public boolean equals(Object o) {
	    if (o == null) {
		return false;
	    }
	    if (o == this) {
		return true;
	    }
	    if (!(o instanceof RecordID)) {
		return false;
	    }
	    RecordID other = (RecordID) o;
	    // widget1Index
	    if (widget1Index != other.widget1Index) {
		return false;
	    }
	    // widget2Index
	    if (widget2Index != other.widget2Index) {
		return false;
	    }
	    return true;
	}

	public int hashCode() {
	    return entityID1.hashCode() + entityID2.hashCode();
	}

	public AbstractJTopoBracketLine getLine() {
	    return bracketLine;
	}

	public GraphEntity.ID getEntityID1() {
	    return entityID1;
	}

	public GraphEntity.ID getEntityID2() {
	    return entityID2;
	}

	public AbstractJTopoEntity getWidget1() {
	    return widget1;
	}

	public AbstractJTopoEntity getWidget2() {
	    return widget2;
	}

	public int getWidget1Index() {
	    return widget1Index;
	}

	public int getWidget2Index() {
	    return widget2Index;
	}

	public int getDiff() {
	    return diff;
	}
    }

    /**
     * Groups every bracket line that shares one RecordID and holds the layout assigned to them:
     * one y offset at each end and a slot.
     */
    protected static class Record {

	// aggregated
	protected RecordID recordID;

	protected Vector bracketLineV;
	// assigned
	protected int yOffset1;
	/**
	 * yOffset1 belongs to the upper widget and yOffset2 to the lower; both stay 0 for a diff 0
	 * record, which no point buffer receives.
	 */
	protected int yOffset2;
	protected int slot;

	// Methods
	// ========

	public Record(RecordID recordID) {
	    this.recordID = recordID;
	    bracketLineV = new Vector();
	}

	public String toString() {
	    StringBuffer sb = new StringBuffer();
	    sb.append("Record(");
	    sb.append("recordID=" + recordID);
	    sb.append(", yOffset1=" + yOffset1 + ", yOffset2=" + yOffset2 + ", slot=" + slot);
	    sb.append("\r\n   lineV={");
	    for (int i = 0; i < bracketLineV.size(); i++) {
		AbstractJTopoBracketLine bracketLine = (AbstractJTopoBracketLine) bracketLineV.elementAt(i);
		if (i > 0) {
		    sb.append(",");
		}
		sb.append(bracketLine.getFocusEntityID());
	    }
	    sb.append("}");
	    return sb.toString();
	}

	public RecordID getRecordID() {
	    return recordID;
	}

	public void addBracketLine(AbstractJTopoBracketLine line) {
	    bracketLineV.add(line);
	}

	public Vector getBracketLines() {
	    return bracketLineV;
	}

	//===================================
	// y offsets
	//===================================
	public int getYOffset1() {
	    return yOffset1;
	}

	public void setYOffset1(int offset) {
	    yOffset1 = offset;
	}

	public int getYOffset2() {
	    return yOffset2;
	}

	public void setYOffset2(int offset) {
	    yOffset2 = offset;
	}

	//============
	// slot
	//============
	public int getSlot() {
	    return slot;
	}

	public void setSlot(int slot) {
	    this.slot = slot;
	}
    }

    /**
     * Orders the records that attach to one widget from top to bottom. Records from the neighbour
     * above sit on top, records to the neighbour below sit at the bottom, and wider spans go in
     * between through addFirst and addLast.
     */
    protected static class PointBuffer {

	private Record top;
	private Record bottom;
	private LinkedList list;

	public PointBuffer() {
	    list = new LinkedList();
	}

	public void setTop(Record top) {
	    this.top = top;
	}

	public void setBottom(Record bottom) {
	    this.bottom = bottom;
	}

	public void addFirst(Record o) {
	    list.addFirst(o);
	}

	public void addLast(Record o) {
	    list.addLast(o);
	}

	/**
	 * top and bottom are added into the list itself, so a second call would add them again; the
	 * layout calls this once per widget.
	 */
	public Record[] getFinalResult() {
	    if (top != null) {
		list.addFirst(top);
	    }
	    if (bottom != null) {
		list.addLast(bottom);
	    }
	    return (Record[]) list.toArray(new Record[list.size()]);
	}
    }

    /**
     * @param widgetV : the widgets within the diagram
     * @param bracketLineV : the bracket lines within the diagram
     **/
    public static void setYOffsetForBacketLayout(Vector widgetV, Vector bracketLineV) {
	//======================================
	// Sort entities according to their y
	//======================================
	Collections.sort(widgetV, new Comparator() {

	    // Sorting by y makes a widget's index in widgetV its vertical rank. The caller's vector is
	    // reordered in place, and widgets with equal y keep their input order because the sort is
	    // stable.
	    public int compare(Object o1, Object o2) {
		AbstractJTopoEntity widget1 = (AbstractJTopoEntity) o1;
		AbstractJTopoEntity widget2 = (AbstractJTopoEntity) o2;
		Integer y1 = new Integer(widget1.getY());
		Integer y2 = new Integer(widget2.getY());
		return y1.compareTo(y2);
	    }

	    public boolean equals(Object obj) {
		return equals(obj);
	    }
	});
	//=========
	// records
	//=========
	Hashtable recordIDH = new Hashtable();
	Vector recordV = new Vector();
	for (int i = 0; i < bracketLineV.size(); i++) {
	    AbstractJTopoBracketLine bracketLine = (AbstractJTopoBracketLine) bracketLineV.elementAt(i);
	    RecordID recordID = new RecordID(bracketLine, widgetV);
	    Record record = (Record) recordIDH.get(recordID);
	    if (record == null) {
		record = new Record(recordID);
		recordIDH.put(recordID, record);
		recordV.add(record);
	    }
	    record.addBracketLine(bracketLine);
	}
	//******************************************************************************
	// Compute slot for each record
	//  sort recordV by diff asc and widget1Index asc
	//******************************************************************************
	Collections.sort(recordV, new Comparator() {

	    // Orders records by diff, narrowest first, then by the upper widget's index.
	    public int compare(Object o1, Object o2) {
		Record record1 = (Record) o1;
		Record record2 = (Record) o2;
		RecordID recordID1 = record1.getRecordID();
		RecordID recordID2 = record2.getRecordID();
		//======================
		// sort according to diff
		//======================
		int diff1 = recordID1.getDiff();
		int diff2 = recordID2.getDiff();
		if (diff1 < diff2) {
		    return -1;
		} else if (diff1 > diff2) {
		    return 1;
		}
		//==================================
		// sort according to widget1Index asc
		//==================================
		int widget1Index1 = recordID1.getWidget1Index();
		int widget2Index1 = recordID2.getWidget1Index();
		if (widget1Index1 < widget2Index1) {
		    return -1;
		} else if (widget1Index1 > widget2Index1) {
		    return 1;
		} else {
		    return 0;
		}
	    }

	    public boolean equals(Object obj) {
		return equals(obj);
	    }
	});
	// Slots 0 and 1 are reserved for diff 0 and diff 1, so wider spans start at 2 and each gets
	// its own slot. For example, diffs 0, 1, 2, 2, 3 get slots 0, 1, 2, 3, 4.
	int nextSlot = 2;
	for (int i = 0; i < recordV.size(); i++) {
	    Record record = (Record) recordV.elementAt(i);
	    RecordID recordID = record.getRecordID();
	    int diff = recordID.getDiff();
	    if (diff == 0) {
		record.setSlot(0);
	    } else if (diff == 1) {
		record.setSlot(1);
	    } else {
		record.setSlot(nextSlot++);
	    }
	}
	//************************************************************************
	// Compute y offset for each record
	//************************************************************************
	Hashtable pbH = new Hashtable();
	for (int i = 0; i < widgetV.size(); i++) {
	    pbH.put(new Integer(i), new PointBuffer());
	}
	//================================================
	// Distribute each record to its point buffer
	//================================================
	for (int i = 0; i < recordV.size(); i++) {
	    Record record = (Record) recordV.elementAt(i);
	    RecordID recordID = record.getRecordID();
	    int widget1Index = recordID.getWidget1Index();
	    int widget2Index = recordID.getWidget2Index();
	    int diff = recordID.getDiff();
	    //-----------------------------------------------------
	    // Put record to the point buffer of the entity with widget*Index
	    //-----------------------------------------------------
	    PointBuffer pb1 = (PointBuffer) pbH.get(new Integer(widget1Index));
	    PointBuffer pb2 = (PointBuffer) pbH.get(new Integer(widget2Index));
	    if (diff == 0) {
		//-----------------------------
		//------- 0 diff-record -------
		//-----------------------------
		// no need for a point buffer
	    } else if (diff == 1) {
		//-----------------------------
		//------- 1 diff-record -------
		//-----------------------------
		//==========================================
		// No need for an ordering in point buffers
		//==========================================
		pb1.setBottom(record);
		pb2.setTop(record);
	    } else {
		//-----------------------------
		//------- n diff-record -------
		//-----------------------------
		pb1.addFirst(record);
		pb2.addLast(record);
	    }
	}
	//=======================================================================
	// iterate each point buffer to calculate each record's yOffset for its
	// related object
	//=======================================================================
	for (int i = 0; i < widgetV.size(); i++) {
	    AbstractJTopoEntity widget = (AbstractJTopoEntity) widgetV.elementAt(i);
	    int widgetIndex = i;
	    PointBuffer pb = (PointBuffer) pbH.get(new Integer(i));
	    Record[] records = pb.getFinalResult();
	    // Every widget must be an AbstractJTopoIcon, or this cast throws.
	    int iconHeight = ((AbstractJTopoIcon) widget).iconTypeR.height;
	    //****************************************
	    // Calculate gap and starting yOffset
	    //****************************************
	    int gap = iconHeight / (records.length + 1);
	    int yOffset = 0;
	    if (gap < 3) {
		gap = 3;
		yOffset = (iconHeight - gap * (records.length + 1)) / 2;
	    }
	    for (int j = 0; j < records.length; j++) {
		yOffset += gap;
		Record record = records[j];
		RecordID recordID = record.getRecordID();
		// Comparing with the upper index tells which end of the record this widget is.
		if (recordID.getWidget1Index() == widgetIndex) {
		    record.setYOffset1(yOffset);
		} else {
		    record.setYOffset2(yOffset);
		}
	    }
	}
	//************************************
	// Apply each record's widgets, offsets and slot to its bracket lines
	//************************************
	for (int i = 0; i < recordV.size(); i++) {
	    Record record = (Record) recordV.elementAt(i);
	    RecordID recordID = record.recordID;
	    AbstractJTopoEntity widget1 = recordID.getWidget1();
	    AbstractJTopoEntity widget2 = recordID.getWidget2();
	    int yOffset1 = record.getYOffset1();
	    int yOffset2 = record.getYOffset2();
	    int slot = record.getSlot();
	    Vector v = record.getBracketLines();
	    for (int j = 0; j < v.size(); j++) {
		AbstractJTopoBracketLine bracketLine = (AbstractJTopoBracketLine) v.elementAt(j);
		ITopoAssociationModel associationModel = (ITopoAssociationModel) bracketLine.getWidgetModel();
		// The from widget is always the upper end, which may reverse the association's own
		// direction, and a widget is null when its entity was not in widgetV.
		associationModel.setFromWidget(widget1);
		associationModel.setToWidget(widget2);
		bracketLine.setFromYOffset(yOffset1);
		bracketLine.setToYOffset(yOffset2);
		bracketLine.setSlot(slot);
	    }
	}
    }
}
