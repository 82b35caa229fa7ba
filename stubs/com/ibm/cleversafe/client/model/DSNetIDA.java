/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: an
 * information dispersal setting (width and thresholds).
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;

public class DSNetIDA implements Serializable {

	private String id;
	private int width;
	private int threshold;
	private int readThreshold;
	private int writeThreshold;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getThreshold() {
		return threshold;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	public int getReadThreshold() {
		return readThreshold;
	}

	public void setReadThreshold(int readThreshold) {
		this.readThreshold = readThreshold;
	}

	public int getWriteThreshold() {
		return writeThreshold;
	}

	public void setWriteThreshold(int writeThreshold) {
		this.writeThreshold = writeThreshold;
	}
}
