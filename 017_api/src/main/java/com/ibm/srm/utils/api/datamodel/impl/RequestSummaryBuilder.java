/*
 * Mutable builder for RequestSummary that extends the summary itself, so build returns this same
 * object; it sets the two int counts directly or from a Gson object.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.ibm.srm.utils.api.datamodel.RequestSummary;

public final class RequestSummaryBuilder extends RequestSummary implements RequestSummary.Builder {

  public RequestSummary.Builder setRequestRowCount(int requestRowCount)
  {
    this.requestRowCount = requestRowCount;
    return this;
  }
  public RequestSummary.Builder setTotalRowCount(int totalRowCount)
  {
    this.totalRowCount = totalRowCount;
    return this;
  }

  public RequestSummary build()
  {
    return this;
  }
  public RequestSummary.Builder clear()
  {
    // Zero is the cleared value, and it is also the value RequestSummarySchema leaves out when
    // writing.
    this.requestRowCount = 0;
    this.totalRowCount = 0;
    return this;
  }
  public RequestSummary.Builder mergeJsonObject(com.google.gson.JsonObject obj)
    throws java.io.IOException
  {
    if(obj == null) {
      return this;
    }
    try  {
      com.google.gson.JsonElement elem;
      elem = obj.get("requestRowCount");
      // Only keys present with a non-null value are applied. A value that getAsInt cannot convert,
      // such as an object, is rethrown as IOException.
      if(elem != null && !elem.isJsonNull()) {
        this.setRequestRowCount(elem.getAsInt());
      }
      elem = obj.get("totalRowCount");
      if(elem != null && !elem.isJsonNull()) {
        this.setTotalRowCount(elem.getAsInt());
      }
      return this;
    } catch(Throwable t) {
      throw new java.io.IOException(t);
    }
  }
}
