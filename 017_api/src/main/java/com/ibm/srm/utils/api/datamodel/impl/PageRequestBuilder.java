/*
 * Builds a PageRequest by setting its two inherited int fields directly; build() returns the same
 * object. mergeJsonObject sets startingRow and maxRows from a Gson object when present and not
 * JSON null, and any failure is rethrown as IOException.
 */
package com.ibm.srm.utils.api.datamodel.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ibm.srm.utils.api.datamodel.PageRequest;

import java.io.IOException;

/**
 * This objects provides a way to build a page request.
 */
public final class PageRequestBuilder extends PageRequest implements PageRequest.Builder {

	@Override
	public Builder setStartingRow(int startingRow) {
		this.startingRow = startingRow;
		return this;
	}

	@Override
	public Builder setMaxRows(int maxRows) {
		this.maxRows = maxRows;
		return this;
	}

	@Override
	public PageRequest build() {
		return this;
	}

	@Override
	public Builder clear() {
		this.startingRow = 0;
		this.maxRows = 0;
		return this;
	}

	@Override
	public Builder mergeJsonObject( JsonObject obj ) throws IOException {
		if( obj == null ) return this;
		try {
			JsonElement element = obj.get( "startingRow" );
			if( element != null && !element.isJsonNull() ){
				// Gson also parses numeric strings here, so "startingRow":"10" yields 10; other
				// strings throw.
				setStartingRow( element.getAsInt() );
			}
			element =  obj.get( "maxRows" );
			if( element != null && !element.isJsonNull() ){
				setMaxRows( element.getAsInt() );
			}
		} catch( Throwable t ) {
			// startingRow keeps its new value even if reading maxRows fails.
			throw new IOException( t );
		}
		return this;
	}

}
