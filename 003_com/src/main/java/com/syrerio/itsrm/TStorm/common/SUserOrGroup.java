/*
 * Extends the user-or-group history row with directory, other, unused-space and largest-file
 * figures plus a size distribution, and moves the row to and from SRA form. printData writes
 * seventeen values, with the two arrays comma-joined, and then the identity as a nested
 * UserOrGroup entry. loadSUserOrGroup reads an entity's header and first row through loadValues,
 * which maps each column name to an enum constant through a static table. It then loads each child
 * entity as the identity. The static map is filled once when the class loads and is only read
 * after that.
 */
package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.common.GeneralException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class SUserOrGroup extends SUGHist {
	static final long serialVersionUID = 1304604078315059001L;
	public int sugDirectoryCount;
	public int sugOtherCount;
	public long sugUnusedSpace;
	public long sugLargestSize;
	public long sug2ndLargestSize;
	public long[] sugSizes;     // upper limit of size ranges
	public int[] sugCounts;
	
	/**
	 * Gives each known column a constant so that loadValues can switch on it; f_NotDefined is not
	 * mapped to any name.
	 */
	private enum FieldNameValue {
		f_NotDefined,
		f_sugDirectoryCount,
		f_sugOtherCount,
		f_sugUnusedSpace,
		f_sugLargestSize,
		f_sug2ndLargestSize,
		f_sugSizes,
		f_sugCounts,
		f_sugFilesystemID,
		f_sugStatisticID,
		f_sugFileCount,
		f_sugTotalSize,
		f_sugTimestamp,
		f_sugAccumCount,
		f_sugType
	}
	/**
	 * Maps each column name to its constant, covering the inherited SUGHist columns as well as
	 * this class's own; loadValues rejects any name that is not in it.
	 */
	private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();

	static {
		s_mapFieldNameValues.put("sugDirectoryCount", FieldNameValue.f_sugDirectoryCount);
		s_mapFieldNameValues.put("sugOtherCount", FieldNameValue.f_sugOtherCount);
		s_mapFieldNameValues.put("sugUnusedSpace", FieldNameValue.f_sugUnusedSpace);
		s_mapFieldNameValues.put("sugLargestSize", FieldNameValue.f_sugLargestSize);
		s_mapFieldNameValues.put("sug2ndLargestSize", FieldNameValue.f_sug2ndLargestSize);
		s_mapFieldNameValues.put("sugSizes", FieldNameValue.f_sugSizes);
		s_mapFieldNameValues.put("sugCounts", FieldNameValue.f_sugCounts);
		
		s_mapFieldNameValues.put("sugFilesystemID", FieldNameValue.f_sugFilesystemID);
		s_mapFieldNameValues.put("sugStatisticID", FieldNameValue.f_sugStatisticID);
		s_mapFieldNameValues.put("sugFileCount", FieldNameValue.f_sugFileCount);
		s_mapFieldNameValues.put("sugTotalSize", FieldNameValue.f_sugTotalSize);
		s_mapFieldNameValues.put("sugTimestamp", FieldNameValue.f_sugTimestamp);
		s_mapFieldNameValues.put("sugAccumCount", FieldNameValue.f_sugAccumCount);
		s_mapFieldNameValues.put("sugType", FieldNameValue.f_sugType);
	}

	public static void printHeader(GenericPrint gp) {
		// Seventeen names, with sugTimestamp, sugAccumCount and sugType appearing twice, matching
		// the seventeen values printData writes.
		String[] nameArray = {"sugFilesystemID", "sugStatisticID", "sugFileCount", "sugTotalSize", "sugTimestamp", "sugAccumCount", "sugType", "sugDirectoryCount", "sugOtherCount", "sugUnusedSpace", "sugLargestSize", "sug2ndLargestSize", "sugTimestamp", "sugAccumCount", "sugType", "sugSizes", "sugCounts"};
		gp.printSRAHeaderNames(nameArray);
	}

	public void printData(GenericPrint gp) {
		// This one-argument form, which SUGHist.printData also reaches by dispatch, always wraps
		// the output in SUserOrGroup tags.
		printData(gp, true);
	}

	/**
	 * Passing false lets a caller that has already opened its own tag emit the values and identity
	 * without another wrapper.
	 */
	public void printData(GenericPrint gp, boolean printOpenCloseTag) {
		String sizes = null;
		if (sugSizes != null)		{
			StringBuffer sizesBuf = new StringBuffer();
			for (int i = 0; i < sugSizes.length; i++)  {
				sizesBuf.append(String.valueOf(sugSizes[i]));
				if (i != sugSizes.length-1) {
					sizesBuf.append(",");
				}
			}
			sizes = sizesBuf.toString();
			sizesBuf = null;
		}
		String counts = null;
		if (sugCounts != null)		{
			StringBuffer countsBuf = new StringBuffer();
			for (int i = 0; i < sugCounts.length; i++)  {
				countsBuf.append(String.valueOf(sugCounts[i]));
				if (i != sugCounts.length-1) {
					countsBuf.append(",");
				}
			}
			counts = countsBuf.toString();
			countsBuf = null;
		}
		// Positions must line up with printHeader: the base scalar fields, then this class's
		// figures, then the three repeated fields, then sizes and counts.
		String[] dataArray = {String.valueOf(sugFilesystemID), String.valueOf(sugStatisticID), 
				String.valueOf(sugFileCount), String.valueOf(sugTotalSize), String.valueOf(sugTimestamp), String.valueOf(sugAccumCount), String.valueOf(sugType), 
				String.valueOf(sugDirectoryCount), String.valueOf(sugOtherCount), String.valueOf(sugUnusedSpace), String.valueOf(sugLargestSize), String.valueOf(sug2ndLargestSize), String.valueOf(sugTimestamp), String.valueOf(sugAccumCount), String.valueOf(sugType),
				sizes, 
				counts};
		if (printOpenCloseTag) {
			gp.printOpenTag("SUserOrGroup");
		}
		gp.printSRADataValues(dataArray);
		// The identity is written after the values, still inside the tags when they are printed,
		// and is left out when it is null.
		if (sugIdentity != null) {
			sugIdentity.printData(gp, "UserOrGroup");
		}
		if (printOpenCloseTag) {
			gp.printCloseTag("SUserOrGroup");
		}
	}

	public boolean loadSUserOrGroup(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException {
		ParserAPI.Entity entity;
		if (passedEntity == null) {
			// With no entity supplied the parser is asked for the next one; otherwise the caller's
			// entity is used.
			entity = parser.findNextEntity(passedEntity);
		} else {
			entity = passedEntity;
		}
		String entityName = entity.entityName;
		String[] fieldNames = parser.getEntityHeader(entityName);
		Vector<String[]> valuesVector = parser.getEntityData(entity);
		// Only the first data row is used; firstElement throws if the entity has no rows.
		String[] values = valuesVector.firstElement();
		// On failure the children are not read, but fields already set by loadValues keep their
		// new values.
		if (!loadValues(fieldNames, values)) {
			return false;
		}
		// identity child entity
		Vector<ParserAPI.Entity> entities = parser.getEntityChildren(entity);
		for (int i = 0; i < entities.size(); i++) {
			ParserAPI.Entity subEntity = entities.elementAt(i);
			String subEntityName = subEntity.entityName;
			if (subEntityName.equals("UserOrGroup")) {
				// A fresh object is made for each child, so a failed child load leaves a partly
				// filled identity in sugIdentity.
				sugIdentity = new UserOrGroup();
				if (!sugIdentity.loadUserOrGroup(parser, subEntity)) {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	private boolean loadValues(String[] headers, String[] values)	{
		int headerSize = headers.length;
		int valueSize = values.length;
		if (headerSize != valueSize) {
			return false;
		}
		for (int i = 0; i < headerSize; i++) {
			String header = headers[i];
			String value = values[i];
			
			// unknown field names are rejected
			if (!s_mapFieldNameValues.containsKey(header)) {
				return false;
			}
			// The containsKey check above means get never returns null here; a null would make the
			// switch throw NullPointerException.
			switch (s_mapFieldNameValues.get(header)) {
			case f_sugFilesystemID:
				sugFilesystemID = Integer.parseInt(value);
				break;
			case f_sugStatisticID:
				sugStatisticID = Integer.parseInt(value);
				break;
			case f_sugFileCount:
				sugFileCount = Long.parseLong(value);
				break;
			case f_sugTotalSize:
				sugTotalSize = Long.parseLong(value);
				break;
			case f_sugTimestamp:
				sugTimestamp = Long.parseLong(value);
				break;
			case f_sugAccumCount:
				sugAccumCount = Short.parseShort(value);
				break;
			case f_sugType:
				sugType = Byte.parseByte(value);
				break;
			
			case f_sugDirectoryCount:
				sugDirectoryCount = Integer.parseInt(value);
				break;
			case f_sugOtherCount:
				sugOtherCount = Integer.parseInt(value);
				break;
			case f_sugUnusedSpace:
				sugUnusedSpace = Long.parseLong(value);
				break;
			case f_sugLargestSize:
				sugLargestSize = Long.parseLong(value);
				break;
			case f_sug2ndLargestSize:
				sug2ndLargestSize = Long.parseLong(value);
				break;
			case f_sugSizes: {
					// "10,100,1000" becomes {10, 100, 1000}; an empty value yields one empty
					// piece, and parseLong then throws NumberFormatException, which is not caught
					// here.
					String[] sizesValues = value.split(",");
					sugSizes = new long[sizesValues.length];
					for (int j = 0; j < sizesValues.length; j++) {
						sugSizes[j] = Long.parseLong(sizesValues[j]);
					}
				}
				break;
			case f_sugCounts: {
					String[] countsValues = value.split(",");
					sugCounts = new int[countsValues.length];
					for (int j = 0; j < countsValues.length; j++) {
						sugCounts[j] = Integer.parseInt(countsValues[j]);
					}
				}
				break;
				// Only f_NotDefined, which no name maps to, would reach this branch.
				default:
					return false;
			}
		}
		return true;
	}
}
