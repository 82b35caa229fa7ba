/*
 * Serializable holder for the attributes of a sorted temporary file: its path, unsorted and sorted
 * names, widest value per column, row count, sort order, sort status, metric name map and any
 * exception raised while sorting. Every setter stores the given reference and every getter returns
 * it, with no copying or checks. sortStatus is an int that starts at 0, which equals SORT_SUCCESS
 * rather than SORT_STATUS_UNKNOWN until setSortStatus is called.
 */
package com.syrerio.itsrm.BatchReporting;

import java.io.Serializable;
import java.util.HashMap;

public class TempSortedFileAttributes implements Serializable{

	private static final long serialVersionUID = 5490851479827842807L;

	private String path;
	private String unsortedName=null;
	private String sortedName=null;





	/**
	 * One entry per column, as toString prints them in order.
	 */
	private int[] maxColWidths;
	private int numDataRows;
	private int[]sortOrder;
	private int sortStatus;
	/**
	 * Starts as an empty map, so getMetricNameMap returns a map rather than null until set
	 * otherwise.
	 */
	private HashMap metricNameMap=new HashMap();
    private Exception sortException;

    /**
     * Values meant for sortStatus: unknown, success and failure.
     */
    public static final int SORT_STATUS_UNKNOWN = -1;
    public static final int SORT_SUCCESS = 0;
    public static final int SORT_FAIL = 8;

	public int[] getMaxColWidths() {
		return maxColWidths;
	}
	public void setMaxColWidths(int[] maxColWidths) {
		this.maxColWidths = maxColWidths;
	}
	public int getNumDataRows() {
		return numDataRows;
	}
	public void setNumDataRows(int numDataRows) {
		this.numDataRows = numDataRows;
	}
	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	/**
	 * Returns an empty string while maxColWidths is null; otherwise lists path, numDataRows and
	 * the widths separated by commas.
	 */
	public String toString(){
		StringBuffer retBuff=new StringBuffer();
		if(maxColWidths != null){
			retBuff.append("Path = ");
			retBuff.append(path);
			retBuff.append("; ");
			retBuff.append("/n");
			retBuff.append("numDataRows = ");
			retBuff.append(numDataRows);
			retBuff.append("/n");
			retBuff.append("maxColWidths = ");
			for(int i = 0; i < maxColWidths.length; i++){
				retBuff.append(new Integer(maxColWidths[i]).toString());
				if(i!=maxColWidths.length-1){
					retBuff.append(", ");
				}
			}

		}
		return retBuff.toString();
	}

	public int[] getSortOrder() {
		return sortOrder;
	}
	public void setSortOrder(int[] sortOrder) {
		this.sortOrder = sortOrder;
	}
	public int getSortStatus() {
		return sortStatus;
	}
	public void setSortStatus(int sortStatus) {
		this.sortStatus = sortStatus;
	}
	public Exception getSortException() {
		return sortException;
	}
	public void setSortException(Exception sortException) {
		this.sortException = sortException;
	}
	public HashMap getMetricNameMap() {
		return metricNameMap;
	}
	public void setMetricNameMap(HashMap metricNameMap) {
		this.metricNameMap = metricNameMap;
	}
	public String getSortedName() {
		return sortedName;
	}
	public void setSortedName(String sortedName) {
		this.sortedName = sortedName;
	}
	public String getUnsortedName() {
		return unsortedName;
	}
	public void setUnsortedName(String unsortedName) {
		this.unsortedName = unsortedName;
	}


}
