/*
 * Holds a set of MonTableSpec entries on top of the CreateHeader base, kept either as a chain
 * linked through mtsNext (tableSpecs) or as an array (tableSpecsArray). pack moves the chain into
 * the array and empties tableSpecs, while unpack relinks the array into the chain and drops the
 * array. Either call, when it finds its source set, leaves only the other form. clone copies both
 * forms entry by entry with cloneTable, and equals compares both without regard to order.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.logging.TraceLogger;

public class TableGroup extends CreateHeader {

	static final long serialVersionUID = 3724898024722547390L;
	
	/**
	 * Transient, so it is not serialized and reads back false.
	 */
	public transient boolean tablesAbove;

	public MonTableSpec tableSpecs;
	public MonTableSpec[] tableSpecsArray;
	/**
	 * The clone's chain is rebuilt from cloneTable copies in the original order, with lastTable
	 * tracking the tail; when present, the array is copied element by element the same way.
	 */
	public Object clone() {
		final String methodName = "clone";
		if(TraceLogger.enableTrace){
			TraceLogger.entry(TableGroup.class.getName(), methodName, "");
		}
		TableGroup newGroup = (TableGroup)super.clone();
		MonTableSpec newTable = null;
		MonTableSpec lastTable = null;
		for (MonTableSpec table = tableSpecs; table != null; table = table.mtsNext) {
			newTable = table.cloneTable();
			if (lastTable == null)
				newGroup.tableSpecs = newTable;
			else
				lastTable.mtsNext = newTable;
			lastTable = newTable;
		}
		if (tableSpecsArray != null) {
			int count = tableSpecsArray.length;
			newGroup.tableSpecsArray = new MonTableSpec[count];
			for (int i = 0; i < count; i++) {
				newGroup.tableSpecsArray[i] = tableSpecsArray[i].cloneTable();
			}
		}
		Object retval = newGroup;
		if(TraceLogger.enableTrace){
			TraceLogger.exit(TableGroup.class.getName(), methodName, retval);
		}
		return retval;
	}

	/**
	 * After super.equals, the chain and then the array are each compared by count and by checking
	 * that every entry here equals some entry there, in any order. Matching is not one-to-one: [A,
	 * A] and [A, B] have equal counts and each A finds a match, so they compare equal. The
	 * argument must be a TableGroup, because it is cast directly.
	 */
	public boolean equals(Object thing) {
		final String methodName = "equals";
		if(TraceLogger.enableTrace){
			TraceLogger.entry(TableGroup.class.getName(), methodName, "thing");
		}
		TableGroup other = (TableGroup)thing;
		boolean result = false;
		if (super.equals(other)) {
			result = true;
			if (tableSpecs != null || other.tableSpecs != null) {
				result = false;
				// scan the list to see if every table that I have has a match in the other list
				int i = 0;
				int j = 0;
				MonTableSpec table;
				for (table = tableSpecs; table != null; table = table.mtsNext)
					i++;
				for (table = other.tableSpecs; table != null; table = table.mtsNext)
					j++;
				if (i == j) {
					for (table = tableSpecs; table != null; table = table.mtsNext) {
						MonTableSpec otherTable;
						for (otherTable = other.tableSpecs; otherTable != null; otherTable = otherTable.mtsNext) {
							if (table.equals(otherTable)) {
								break;
							}
						}
						if (otherTable == null) {
							break;
						}
					}
					// table is null only when the outer loop ran to the end, meaning no entry
					// broke out for lack of a match.
					if (table == null)
						result = true;
				}
			}
			if (result && (tableSpecsArray != null || other.tableSpecsArray != null)) {
				result = false;
				// scan the array to see if every table that I have has a match in the other array
				int thisCount = 0;
				int thatCount = 0;
				if (tableSpecsArray != null)
					thisCount = tableSpecsArray.length;
				if (other.tableSpecsArray != null)
					thatCount = other.tableSpecsArray.length;
				if (thisCount == thatCount) {
					int i;
					for (i = 0; i < thisCount; i++) {
						MonTableSpec table = tableSpecsArray[i];
						int j;
						for (j = 0; j < thatCount; j++) {
							MonTableSpec otherTable = other.tableSpecsArray[j];
							if (table.equals(otherTable)) {
								break;
							}
						}
						if (j >= thatCount) {
							break;
						}
					}
					if (i >= thisCount)
						result = true;
				}
			}
		}
		if(TraceLogger.enableTrace){
			TraceLogger.exit(TableGroup.class.getName(), methodName, result);
		}
		return result;
	}

	/**
	 * Moves the chain into a new array in the same order, so A→B→C becomes [A, B, C] with each
	 * mtsNext cleared. tableSpecs is then set to null; with no chain, any existing array is left
	 * untouched.
	 */
	public void pack() {
		final String methodName = "pack";
		if(TraceLogger.enableTrace){
			TraceLogger.entry(TableGroup.class.getName(), methodName, "");
		}
		if (tableSpecs != null ) {
			// count the items in the list
			int counter = 0;
			for (MonTableSpec tbs = tableSpecs; tbs != null; tbs = tbs.mtsNext)
				counter++;
			tableSpecsArray = new MonTableSpec[counter];
			// put entries in the array
			MonTableSpec tbs = tableSpecs;
			for (int i = 0; i < counter; i++) {
				MonTableSpec nextEntry = tbs.mtsNext;
				tbs.mtsNext = null;
				tableSpecsArray[i] = tbs;
				tbs = nextEntry;
			}
			tableSpecs = null;
		}
		if(TraceLogger.enableTrace){
			TraceLogger.exit(TableGroup.class.getName(), methodName);
		}
	}

	/**
	 * Relinks the array into tableSpecs in index order and drops the array; it expects at least
	 * one element, since element 0 is read unconditionally.
	 */
	public void unpack() {
		final String methodName = "unpack";
		if(TraceLogger.enableTrace){
			TraceLogger.entry(TableGroup.class.getName(), methodName, "");
		}
		if (tableSpecsArray != null) {
			
			// create the linked list
			MonTableSpec tbs = tableSpecsArray[0];
			tableSpecs = tbs;
			for (int i = 1; i < tableSpecsArray.length; i++) {
				tbs.mtsNext = tableSpecsArray[i];
				tbs = tbs.mtsNext;
			}
			// Ends the chain at the last array element.
			tbs.mtsNext = null;
			tableSpecsArray = null;
		}
		if(TraceLogger.enableTrace){
			TraceLogger.exit(TableGroup.class.getName(), methodName);
		}
	}
};
