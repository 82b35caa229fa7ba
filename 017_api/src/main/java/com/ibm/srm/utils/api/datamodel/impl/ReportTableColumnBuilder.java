/*
 * Mutable builder for ReportTableColumn that extends the column itself, so build returns this same
 * object; it holds the column, styles and type strings and can fill them from a Gson object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.ReportTableColumn;

public final class ReportTableColumnBuilder extends ReportTableColumn implements ReportTableColumn.Builder {

  public ReportTableColumn.Builder setColumn(String column)
  {
    this.column = column;
    return this;
  }
  public ReportTableColumn.Builder setStyles(String styles)
  {
    this.styles = styles;
    return this;
  }
  public ReportTableColumn.Builder setType(String type)
  {
    this.type = type;
    return this;
  }

  public ReportTableColumn build()
  {
    return this;
  }
  /**
   * Nulls all three fields, and ReportTableColumnSchema.writeTo writes no field that is null.
   */
  public ReportTableColumn.Builder clear()
  {
    this.column = null;
    this.styles = null;
    this.type = null;
    return this;
  }
  public ReportTableColumn.Builder mergeJsonObject(com.google.gson.JsonObject obj)
    throws java.io.IOException
  {
    if(obj == null) {
      return this;
    }
    try  {
      com.google.gson.JsonElement elem;
      elem = obj.get("column");
      // Only keys present with a non-null value overwrite a field, so merging {"type": "x"} keeps
      // column and styles as they were. An object value fails getAsString and is rethrown as
      // IOException.
      if(elem != null && !elem.isJsonNull()) {
        this.setColumn(elem.getAsString());
      }
      elem = obj.get("styles");
      if(elem != null && !elem.isJsonNull()) {
        this.setStyles(elem.getAsString());
      }
      elem = obj.get("type");
      if(elem != null && !elem.isJsonNull()) {
        this.setType(elem.getAsString());
      }
      return this;
    } catch(Throwable t) {
      throw new java.io.IOException(t);
    }
  }
}
