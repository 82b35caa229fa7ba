/*
 * Builds and JSON-merges an export request made of a report header and a report table. The builder
 * is the request itself: it extends TableExportRequest and build() returns this same instance, so
 * setters called after build() change the request already handed out. The getters, the setters and
 * mergeJsonObject all write the same two fields, and clear() sets both back to null.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.ReportHeader;
import com.ibm.srm.utils.api.datamodel.ReportTable;
import com.ibm.srm.utils.api.datamodel.TableExportRequest;

import java.io.IOException;

public final class TableExportRequestBuilder extends TableExportRequest implements TableExportRequest.Builder{
	
	@Override
	public ReportHeader.Builder getHeaderBuilder() {
		// A missing header is created empty and stored before the conversion, so calling this
		// getter leaves the header field non-null.
		if (header == null) {
			header = ReportHeader.newBuilder().build();
		}
		return header.toBuilder();
	}
	
	@Override
	public Builder setHeader(ReportHeader header) {
		this.header = header;
		return this;
	}
	
	@Override
	public Builder setHeader(ReportHeader.Builder header) {
		// A null builder clears the header instead of throwing; otherwise the builder's build()
		// result is stored.
		this.header = (header == null ? null : header.build());
		return this;
	}
	
	@Override
	public ReportTable.Builder getTableBuilder() {
		if (table == null) {
			table = ReportTable.newBuilder().build();
		}
		return table.toBuilder();
	}
	
	@Override
	public Builder setTable(ReportTable table) {
		this.table = table;
		return this;
	}
	
	@Override
	public Builder setTable(ReportTable.Builder table) {
		this.table = (table == null ? null : table.build());
		return this;
	}
	
	@Override
	public TableExportRequest build() {
		return this;
	}
	
	@Override
	public TableExportRequest.Builder clear() {
		header = null;
		table = null;
		return this;
	}
	
	@Override
	public TableExportRequest.Builder mergeJsonObject(JsonObject obj) throws IOException {
		if (obj == null) {
			return this;
		}
		// Absent keys and explicit JSON nulls keep the current values. Any failure is wrapped in
		// IOException, for example a value under either key that is not a JSON object. A header
		// merged before a failing table keeps its new value.
		try {
			JsonElement element;
			element = obj.get("header");
			if (element != null && !element.isJsonNull()) {
				this.setHeader(ReportHeader.fromJsonObject(element.getAsJsonObject()));
			}
			element = obj.get("table");
			if (element != null && !element.isJsonNull()) {
				this.setTable(ReportTable.fromJsonObject(element.getAsJsonObject()));
			}
		} catch (Throwable t) {
			throw new IOException(t);
		}
		return this;
	}
}
