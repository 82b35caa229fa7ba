/*
 * Writes one file-size distribution record for a filesystem statistic to a GenericPrint and reads
 * it back from parsed SRA entities. printHeader emits the column names, and printData emits the
 * values in the same four-column order inside SSizeDist tags, with both arrays flattened into
 * comma-separated strings. loadSSizeDist picks an entity, fetches its header names and first data
 * row, and hands them to loadValues, which matches them back into the fields by name, so the
 * header and data layouts must stay in step.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;

import java.io.Serializable;
import java.util.Vector;

public class SSizeDist implements Serializable {
	static final long serialVersionUID = 5317577153060520508L;
	public int szdFilesystemID;
	public int szdStatisticID;
	public long[] szdSizes; 	// upper limit of size ranges
	public int[] szdCounts;		// # of files in each range

	public static final int N_RANGES = 8;
	
	public static void printHeader(GenericPrint gp) {
		String[] nameArray = {"szdFilesystemID", "szdStatisticID", "szdSizes", "szdCounts"};
		gp.printSRAHeaderNames(nameArray);
	}
	
	public void printData(GenericPrint gp) {
		// Stays null when szdSizes is null, so that column is passed as a null element; an empty
		// array yields "". For example, {1024, 4096} becomes "1024,4096", with no comma after the
		// last item.
		String sizes = null;
		if (szdSizes != null)		{
			StringBuffer sizesBuf = new StringBuffer();
			for (int i = 0; i < szdSizes.length; i++)  {
				sizesBuf.append(String.valueOf(szdSizes[i]));
				if (i != szdSizes.length-1) {
					sizesBuf.append(",");
				}
			}
			sizes = sizesBuf.toString();
			sizesBuf = null;
		}
		String counts = null;
		if (szdCounts != null)		{
			StringBuffer countsBuf = new StringBuffer();
			for (int i = 0; i < szdCounts.length; i++)  {
				countsBuf.append(String.valueOf(szdCounts[i]));
				if (i != szdCounts.length-1) {
					countsBuf.append(",");
				}
			}
			counts = countsBuf.toString();
			countsBuf = null;
		}
		String[] dataArray = {String.valueOf(szdFilesystemID),
				String.valueOf(szdStatisticID),
				sizes,
				counts};
		gp.printOpenTag("SSizeDist");
		gp.printSRADataValues(dataArray);
		gp.printCloseTag("SSizeDist");
	}
	
	public boolean loadSSizeDist(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException {
		ParserAPI.Entity entity;
		if (passedEntity == null) {
			// With no entity supplied the parser is asked for the next one; otherwise the caller's
			// entity is used as is.
			entity = parser.findNextEntity(passedEntity);
		} else {
			entity = passedEntity;
		}
		String entityName = entity.entityName;
		String[] fieldNames = parser.getEntityHeader(entityName);
		Vector<String[]> valuesVector = parser.getEntityData(entity);
		// Only the first data row is read; firstElement throws NoSuchElementException if the
		// entity has no rows.
		String[] values = valuesVector.firstElement();
		if (loadValues(fieldNames, values)) {
			return true;
		}
		return false;
	}

	private boolean loadValues(String[] headers, String[] values)	{
		int headerSize = headers.length;
		int valueSize = values.length;
		// A row whose length differs from the header is rejected before any field is touched.
		if (headerSize != valueSize) {
			return false;
		}
		for (int i = 0; i < headerSize; i++) {
			String header = headers[i];
			String value = values[i];
			if (header.equals("szdFilesystemID")) {
				szdFilesystemID = Integer.parseInt(value);
			} else if (header.equals("szdStatisticID")) {
				szdStatisticID = Integer.parseInt(value);
			} else if (header.equals("szdSizes")) {
				// Reverses printData's join, so "1024,4096" gives {1024, 4096}; an empty value
				// splits to one empty string, and parseLong then throws NumberFormatException,
				// which is not caught here.
				String[] vals = value.split(",");
				szdSizes = new long[vals.length];
				for (int j = 0; j < vals.length; j++) {
					szdSizes[j] = Long.parseLong(vals[j]);
				}
			} else if (header.equals("szdCounts")) {
				String[] vals = value.split(",");
				szdCounts = new int[vals.length];
				for (int j = 0; j < vals.length; j++) {
					szdCounts[j] = Integer.parseInt(vals[j]);
				}
			} else {
				// Any unrecognised column fails the load, but fields set by earlier columns keep
				// their new values.
				return false;
			}
		}
		return true;
	}
}
