/*
 * Mutable builder for ReportTableRow that extends the row itself, so build returns this same
 * object. The row is a list of string cells created on the first add, and setRow adopts the
 * caller's list without copying it.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportTableRow;

public final class ReportTableRowBuilder extends ReportTableRow implements ReportTableRow.Builder {

  public ReportTableRow.Builder setRow(java.util.List<String> row)
  {
    this.row = row;
    return this;
  }
  public ReportTableRow.Builder addRow(String value)
  {
    // Null is ignored here, so the cells after it move left by one position. addAllRow, by
    // contrast, appends nulls as given.
    if(value == null) {
      return this;
    }
    if(this.row == null) {
      this.row = new java.util.ArrayList<String>();
    }
    this.row.add(value);
    return this;
  }
  public ReportTableRow.Builder addAllRow(java.util.Collection<String> row)
  {
    if(row == null) {
      return this;
    }
    if(this.row == null) {
      this.row = new java.util.ArrayList<String>();
    }
    this.row.addAll(row);
    return this;
  }
  public ReportTableRow.Builder removeRow(String value)
  {
    if(value == null || this.row == null || this.row.size() == 0) {
      return this;
    }
    // Removes only the first equal cell: ["a","b","a"] minus "a" gives ["b","a"].
    this.row.remove(value);
    return this;
  }

  public ReportTableRow build()
  {
    return this;
  }
  public ReportTableRow.Builder clear()
  {
    this.row = null;
    return this;
  }
  public ReportTableRow.Builder mergeJsonObject(com.google.gson.JsonObject obj)
    throws java.io.IOException
  {
    if(obj == null) {
      return this;
    }
    try  {
      com.google.gson.JsonElement elem;
      elem = obj.get("row");
      if(elem != null && !elem.isJsonNull()) {
        final com.google.gson.JsonArray array = elem.getAsJsonArray();
        // Appends the string form of each array element after the existing cells. An empty array
        // leaves a null row null, and an object element fails and is rethrown as IOException.
        if(array.size() > 0) {
          if(this.row == null) {
            this.row = new java.util.ArrayList<String>();
          }
          for (com.google.gson.JsonElement e: array) {
            this.row.add(e.getAsString());
          }
        }
      }
      return this;
    } catch(Throwable t) {
      throw new java.io.IOException(t);
    }
  }
}
