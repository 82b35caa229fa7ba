/*
 * Extends MapperResult by recording each inserted, updated and unchanged row under its table name
 * and auto ID, in three maps of table to auto ID to row. Each add method passes the row to the
 * superclass first and then records it under its auto ID. addMapperResult merges another result
 * into both the superclass state and these maps, and the auto-ID getters read from the maps.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class MultiRowMapperResult extends MapperResult {
	/**
	 * Each map holds table name to (auto ID to row); a second add with the same table and auto ID
	 * replaces the earlier row here.
	 */
	HashMap<String, HashMap<String, Hashtable<ColumnInfo, Object>>> m_multiInsertedRows = new HashMap<String, HashMap<String, Hashtable<ColumnInfo, Object>>>();
	HashMap<String, HashMap<String, Hashtable<ColumnInfo, Object>>> m_multiUpdatedRows = new HashMap<String, HashMap<String, Hashtable<ColumnInfo, Object>>>();
	HashMap<String, HashMap<String, Hashtable<ColumnInfo, Object>>> m_multiNonModifiedRows = new HashMap<String, HashMap<String, Hashtable<ColumnInfo, Object>>>();

	public MultiRowMapperResult addMapperResult(MultiRowMapperResult aMapperResult) {
		super.addMapperResult(aMapperResult);
		// For a table present in both results, the rows are merged into this result's per-table
		// map; a repeated auto ID takes the other result's row.
		mergeRows(this.m_multiInsertedRows, aMapperResult.m_multiInsertedRows);
		mergeRows(this.m_multiUpdatedRows, aMapperResult.m_multiUpdatedRows);
		mergeRows(this.m_multiNonModifiedRows, aMapperResult.m_multiNonModifiedRows);
		// Returns this, so several merges can be chained.
		return this;
	}

	/**
	 * Gives the target a fresh inner map for each table it lacks instead of reusing the source's
	 * map, so later adds to either result do not show up in the other; the row Hashtables
	 * themselves are shared by reference.
	 */
	private static void mergeRows(HashMap<String, HashMap<String, Hashtable<ColumnInfo, Object>>> target,
			HashMap<String, HashMap<String, Hashtable<ColumnInfo, Object>>> source) {
		for (Map.Entry<String, HashMap<String, Hashtable<ColumnInfo, Object>>> entry : source.entrySet()) {
			HashMap<String, Hashtable<ColumnInfo, Object>> rows = target.get(entry.getKey());
			if (rows == null) {
				rows = new HashMap<String, Hashtable<ColumnInfo, Object>>();
				target.put(entry.getKey(), rows);
			}
			rows.putAll(entry.getValue());
		}
	}

	@Override
	public Set<String> getInsertedRowAutoIds(String tableName) {
		// Returns the live key set of the table's map, or null when the table has no inserted
		// rows, so callers need a null check; removing from the set removes those rows.
		HashMap<String, Hashtable<ColumnInfo, Object>> rows = this.m_multiInsertedRows.get(tableName);
		return rows != null ? rows.keySet() : null;
	}

	@Override
	public Set<String> getUpdatedRowAutoIds(String tableName) {
		HashMap<String, Hashtable<ColumnInfo, Object>> rows = this.m_multiUpdatedRows.get(tableName);
		return rows != null ? rows.keySet() : null;
	}

	@Override
	public Set<String> getModifiedRowAutoIds(String tableName) {
		// Builds a new set and, unlike the other getters, never returns null; inserted a, b and
		// updated b, c give a, b, c.
		HashSet<String> returnAutoIds = new HashSet<String>();
		HashMap<String, Hashtable<ColumnInfo, Object>> insertedRows = this.m_multiInsertedRows.get(tableName);
		if (insertedRows != null) {
			returnAutoIds.addAll(insertedRows.keySet());
		}
		HashMap<String, Hashtable<ColumnInfo, Object>> updatedRows = this.m_multiUpdatedRows.get(tableName);
		if (updatedRows != null) {
			returnAutoIds.addAll(updatedRows.keySet());
		}
		return returnAutoIds;
	}

	@Override
	public Set<String> getNonModifiedRowAutoIds(String tableName) {
		HashMap<String, Hashtable<ColumnInfo, Object>> rows = this.m_multiNonModifiedRows.get(tableName);
		return rows != null ? rows.keySet() : null;
	}

	private HashMap<String, Hashtable<ColumnInfo, Object>> getInsertedRows(String tableName) {
		return this.m_multiInsertedRows.get(tableName);
	}

	private HashMap<String, Hashtable<ColumnInfo, Object>> getUpdatedRows(String tableName) {
		return this.m_multiUpdatedRows.get(tableName);
	}

	private HashMap<String, Hashtable<ColumnInfo, Object>> getNonModifiedRows(String tableName) {
		return this.m_multiNonModifiedRows.get(tableName);
	}

	public void addInsertedRow(String table, String autoID, Hashtable<ColumnInfo, Object> row) {
		super.addInsertedRow(table, row);
		HashMap<String, Hashtable<ColumnInfo, Object>> rows = null;
		if ((rows = getInsertedRows(table)) == null) {
			rows = new HashMap<String, Hashtable<ColumnInfo, Object>>();
		}
		// Putting the inner map back matters only when it was just created; for a known table it
		// is the same map.
		rows.put(autoID, row);
		this.m_multiInsertedRows.put(table, rows);
	}

	public void addUpdatedRow(String table, String autoID, Hashtable<ColumnInfo, Object> row) {
		super.addUpdatedRow(table, row);
		HashMap<String, Hashtable<ColumnInfo, Object>> rows = null;
		if ((rows = getUpdatedRows(table)) == null) {
			rows = new HashMap<String, Hashtable<ColumnInfo, Object>>();
		}
		rows.put(autoID, row);
		this.m_multiUpdatedRows.put(table, rows);
	}

	public void addNonModifiedRow(String table, String autoID, Hashtable<ColumnInfo, Object> row) {
		super.addNonModifiedRow(table, row);
		HashMap<String, Hashtable<ColumnInfo, Object>> rows = null;
		if ((rows = getNonModifiedRows(table)) == null) {
			rows = new HashMap<String, Hashtable<ColumnInfo, Object>>();
		}
		rows.put(autoID, row);
		this.m_multiNonModifiedRows.put(table, rows);
	}

	/**
	 * Returns the internal map itself, so changes made through it alter this result.
	 */
	public HashMap<String, HashMap<String, Hashtable<ColumnInfo, Object>>> getMultiUpdatedRows() {
		return m_multiUpdatedRows;
	}
}
