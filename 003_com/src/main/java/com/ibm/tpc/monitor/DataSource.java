/*
 * Holds the kind of an event data source, CIM object manager or NAPI, together with an untyped
 * identifier object, both settable through the constructor or the setters.
 */
package com.ibm.tpc.monitor;

public class DataSource {
	public enum TYPE {CIMOM, NAPI};
	private TYPE type;
	private Object identifier;
	public DataSource() {}
	
	public DataSource(TYPE type, Object identifier) {
		this.type = type;
		this.identifier = identifier;
	}
	
	public TYPE getType() {
		return this.type;
	}
	
	public Object getIdentifier() {
		return this.identifier;
	}
	
	public void setType(TYPE type) {
		this.type = type;
	}
	
	public void setIdentifier(Object identifier) {
		this.identifier = identifier;
	}
}
