/*
 * Mutable builder for ReportTable that extends the table itself, so build returns this same object
 * and later changes made through the builder show in the table it returned. The column and row
 * lists are created on the first add; the set methods adopt the caller's list as it is, and later
 * add and remove calls then change that same list. mergeJsonObject appends the columns and rows
 * found in a Gson object, decoding each element with ReportTableColumn.fromJsonObject or
 * ReportTableRow.fromJsonObject.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportTable;
import com.ibm.srm.utils.api.datamodel.ReportTableColumn;
import com.ibm.srm.utils.api.datamodel.ReportTableRow;

public final class ReportTableBuilder extends ReportTable implements ReportTable.Builder {

  /**
   * Keeps the given list reference without copying it, so later addColumns and removeColumns calls
   * change the caller's list. Passing null leaves the table with no column list.
   */
  public ReportTable.Builder setColumns(java.util.List<ReportTableColumn> columns)
  {
    this.columns = columns;
    return this;
  }
  public ReportTable.Builder addColumns(ReportTableColumn value)
  {
    // Null is ignored, so this method never puts a null into the list.
    if(value == null) {
      return this;
    }
    if(this.columns == null) {
      this.columns = new java.util.ArrayList<ReportTableColumn>();
    }
    this.columns.add(value);
    return this;
  }
  /**
   * Stores the result of value.build() at the time of the call; null is ignored as in the other
   * overload.
   */
  public ReportTable.Builder addColumns(ReportTableColumn.Builder value)
  {
    if(value == null) {
      return this;
    }
    if(this.columns == null) {
      this.columns = new java.util.ArrayList<ReportTableColumn>();
    }
    this.columns.add(value.build());
    return this;
  }
  public ReportTable.Builder addAllColumns(java.util.Collection<ReportTableColumn> columns)
  {
    if(columns == null) {
      return this;
    }
    if(this.columns == null) {
      this.columns = new java.util.ArrayList<ReportTableColumn>();
    }
    // Appends in the collection's iteration order. An empty collection still leaves an empty list
    // in place, unlike mergeJsonObject, which skips empty arrays.
    this.columns.addAll(columns);
    return this;
  }
  public ReportTable.Builder removeColumns(ReportTableColumn value)
  {
    if(value == null || this.columns == null || this.columns.size() == 0) {
      return this;
    }
    // List.remove(Object) drops only the first equal element, so with [a, a] one call leaves [a].
    this.columns.remove(value);
    return this;
  }
  public ReportTable.Builder removeColumns(ReportTableColumn.Builder value)
  {
    if(value == null || this.columns == null || this.columns.size() == 0) {
      return this;
    }
    // Removes the first element equal to value.build(), using the same List.remove(Object) rule.
    this.columns.remove(value.build());
    return this;
  }
  public ReportTable.Builder setRows(java.util.List<ReportTableRow> rows)
  {
    this.rows = rows;
    return this;
  }
  /**
   * Rows follow the same rules as columns: null is ignored, the list is created on the first add,
   * and remove drops one equal element.
   */
  public ReportTable.Builder addRows(ReportTableRow value)
  {
    if(value == null) {
      return this;
    }
    if(this.rows == null) {
      this.rows = new java.util.ArrayList<ReportTableRow>();
    }
    this.rows.add(value);
    return this;
  }
  public ReportTable.Builder addRows(ReportTableRow.Builder value)
  {
    if(value == null) {
      return this;
    }
    if(this.rows == null) {
      this.rows = new java.util.ArrayList<ReportTableRow>();
    }
    this.rows.add(value.build());
    return this;
  }
  public ReportTable.Builder addAllRows(java.util.Collection<ReportTableRow> rows)
  {
    if(rows == null) {
      return this;
    }
    if(this.rows == null) {
      this.rows = new java.util.ArrayList<ReportTableRow>();
    }
    this.rows.addAll(rows);
    return this;
  }
  public ReportTable.Builder removeRows(ReportTableRow value)
  {
    if(value == null || this.rows == null || this.rows.size() == 0) {
      return this;
    }
    this.rows.remove(value);
    return this;
  }
  public ReportTable.Builder removeRows(ReportTableRow.Builder value)
  {
    if(value == null || this.rows == null || this.rows.size() == 0) {
      return this;
    }
    this.rows.remove(value.build());
    return this;
  }

  public ReportTable build()
  {
    return this;
  }
  /**
   * Sets both lists to null rather than emptying them, so a list adopted through setColumns or
   * setRows keeps its contents.
   */
  public ReportTable.Builder clear()
  {
    this.columns = null;
    this.rows = null;
    return this;
  }
  public ReportTable.Builder mergeJsonObject(com.google.gson.JsonObject obj)
    throws java.io.IOException
  {
    if(obj == null) {
      return this;
    }
    try  {
      com.google.gson.JsonElement elem;
      elem = obj.get("columns");
      if(elem != null && !elem.isJsonNull()) {
        final com.google.gson.JsonArray array = elem.getAsJsonArray();
        // Empty arrays are skipped entirely, so {"columns": []} leaves a null list null. Existing
        // entries are kept and new ones appended: [a] merged with [b, c] gives [a, b, c].
        if(array.size() > 0) {
          if(this.columns == null) {
            this.columns = new java.util.ArrayList<ReportTableColumn>();
          }
          for (com.google.gson.JsonElement e: array) {
            this.columns.add(ReportTableColumn.fromJsonObject(e.getAsJsonObject()));
          }
        }
      }
      elem = obj.get("rows");
      if(elem != null && !elem.isJsonNull()) {
        final com.google.gson.JsonArray array = elem.getAsJsonArray();
        if(array.size() > 0) {
          if(this.rows == null) {
            this.rows = new java.util.ArrayList<ReportTableRow>();
          }
          for (com.google.gson.JsonElement e: array) {
            this.rows.add(ReportTableRow.fromJsonObject(e.getAsJsonObject()));
          }
        }
      }
      return this;
    } catch(Throwable t) {
      throw new java.io.IOException(t);
    }
  }
}
