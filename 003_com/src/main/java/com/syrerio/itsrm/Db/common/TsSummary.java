/*
 * Fills a tablespace summary record from one parsed entity. The parser supplies the entity's
 * header names and data rows, and only the first row is copied, column by column, into the public
 * fields here and the inherited history fields. Each header name is looked up in a static map to
 * an enum constant, and a switch on that constant picks the field and the parser that fits its
 * type. The load is not all-or-nothing: fields set before a failing column keep their new values.
 */
package com.syrerio.itsrm.Db.common;

import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.TStorm.common.History;
import com.syrerio.itsrm.common.GeneralException;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class TsSummary extends History
{
	static final long serialVersionUID = 4129019637754186556L;

	public int tsuTablespaceID;
	public int tsuStatisticID;
	public long tsuTotalSize;
	public long tsuUnusedSpace;
	public int tsuFreelistBlocks;
	public long tsuTableCount;
	public int tsuIndexCount;
	public int tsuOtherCount;
	public long tsuTbSize;
	public long tsuTbUsed;
	public long tsuIxSize;
	public long tsuIxUsed;
	public long tsuLogUsed;

	/**
	 * Switch keys for the loader; f_NotDefined has no map entry and stands for any header the map
	 * does not know.
	 */
	private enum FieldNameValue
	{
		f_NotDefined,
		f_tsuTablespaceID,			
		f_tsuStatisticID,			
		f_tsuTotalSize,			
		f_tsuUnusedSpace,			
		f_tsuFreelistBlocks,			
		f_tsuTableCount,			
		f_tsuIndexCount,			
		f_tsuOtherCount,			
		f_tsuTbSize,			
		f_tsuTbUsed,			
		f_tsuIxSize,			
		f_tsuIxUsed,			
		f_tsuLogUsed,
		f_hsStatisticTime,
		f_hsAccumCount,
		f_hsStatisticType
	}

	/**
	 * Maps a header name to its field; a name missing from this map gives null, which is handled
	 * as f_NotDefined so the load returns false.
	 */
	private static Map<String, FieldNameValue> s_mapFieldNameValues = new HashMap<String, FieldNameValue>();

	static {

		s_mapFieldNameValues.put("tsuTablespaceID", FieldNameValue.f_tsuTablespaceID);
		s_mapFieldNameValues.put("tsuStatisticID", FieldNameValue.f_tsuStatisticID);
		s_mapFieldNameValues.put("tsuTotalSize", FieldNameValue.f_tsuTotalSize);
		s_mapFieldNameValues.put("tsuUnusedSpace", FieldNameValue.f_tsuUnusedSpace);
		s_mapFieldNameValues.put("tsuFreelistBlocks", FieldNameValue.f_tsuFreelistBlocks);
		s_mapFieldNameValues.put("tsuTableCount", FieldNameValue.f_tsuTableCount);
		s_mapFieldNameValues.put("tsuIndexCount", FieldNameValue.f_tsuIndexCount);
		s_mapFieldNameValues.put("tsuOtherCount", FieldNameValue.f_tsuOtherCount);
		s_mapFieldNameValues.put("tsuTbSize", FieldNameValue.f_tsuTbSize);
		s_mapFieldNameValues.put("tsuTbUsed", FieldNameValue.f_tsuTbUsed);
		s_mapFieldNameValues.put("tsuIxSize", FieldNameValue.f_tsuIxSize);
		s_mapFieldNameValues.put("tsuIxUsed", FieldNameValue.f_tsuIxUsed);
		s_mapFieldNameValues.put("tsuLogUsed", FieldNameValue.f_tsuLogUsed);
		s_mapFieldNameValues.put("hsStatisticTime", FieldNameValue.f_hsStatisticTime);
		s_mapFieldNameValues.put("hsAccumCount", FieldNameValue.f_hsAccumCount);
		s_mapFieldNameValues.put("hsStatisticType", FieldNameValue.f_hsStatisticType);
	}

	public boolean loadTsSummary(ParserAPI parser, ParserAPI.Entity passedEntity) throws GeneralException
	{
		ParserAPI.Entity entity;

		// With no entity given, the parser is asked for the next one starting from null; a null
		// result there would make the entityName read below throw.
		if (passedEntity == null)
		{
			entity = parser.findNextEntity(passedEntity);
		}
		else
		{
			entity = passedEntity;
		}

		String entityName = entity.entityName;
		String[] fieldNames = parser.getEntityHeader(entityName);
		Vector<String[]> valuesVector = parser.getEntityData(entity);
		// Only the first data row is loaded; an empty vector makes firstElement throw
		// NoSuchElementException rather than return false.
		String[] values = valuesVector.firstElement();

		// Parse errors from loadValues are not caught here and reach the caller as
		// NumberFormatException.
		if (this.loadValues(fieldNames, values))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Pairs headers[i] with values[i]; for example headers {tsuTablespaceID, tsuTotalSize} with
	 * values {"4", "2048"} set tsuTablespaceID to 4 and tsuTotalSize to 2048, and the method
	 * returns true.
	 */
	private boolean loadValues(String[] headers, String values[])
	{
		int headerSize = headers.length;
		int valueSize = values.length;
		if (headerSize != valueSize)
		{
			// Header and value counts must match
			return false;
		}

		for (int i = 0; i < headerSize; i++)
		{
			String header = headers[i];
			String value = values[i];
		
			// Any constant without a case below, f_NotDefined included, reaches default, which
			// stops the loop and returns false.
			switch (TsSummary.s_mapFieldNameValues.containsKey(header) ? TsSummary.s_mapFieldNameValues.get(header) : FieldNameValue.f_NotDefined)
			{
			case f_tsuTablespaceID:
				// int fields use Integer.parseInt, so a value above 2147483647 throws
				// NumberFormatException instead of being truncated.
				this.tsuTablespaceID = Integer.parseInt(value);
				break;
			case f_tsuStatisticID:
				this.tsuStatisticID = Integer.parseInt(value);
				break;
			case f_tsuTotalSize:
				this.tsuTotalSize = Long.parseLong(value);
				break;
			case f_tsuUnusedSpace:
				this.tsuUnusedSpace = Long.parseLong(value);
				break;
			case f_tsuFreelistBlocks:
				this.tsuFreelistBlocks = Integer.parseInt(value);
				break;
			case f_tsuTableCount:
				this.tsuTableCount = Long.parseLong(value);
				break;
			case f_tsuIndexCount:
				this.tsuIndexCount = Integer.parseInt(value);
				break;
			case f_tsuOtherCount:
				this.tsuOtherCount = Integer.parseInt(value);
				break;
			case f_tsuTbSize:
				this.tsuTbSize = Long.parseLong(value);
				break;
			case f_tsuTbUsed:
				this.tsuTbUsed = Long.parseLong(value);
				break;
			case f_tsuIxSize:
				this.tsuIxSize = Long.parseLong(value);
				break;
			case f_tsuIxUsed:
				this.tsuIxUsed = Long.parseLong(value);
				break;
			case f_tsuLogUsed:
				this.tsuLogUsed = Long.parseLong(value);
				break;
			case f_hsStatisticTime:
				this.hsStatisticTime = Long.parseLong(value);
				break;
			case f_hsAccumCount:
				// Parsed as a short, so a value outside -32768..32767 throws
				// NumberFormatException.
				this.hsAccumCount = Short.parseShort(value);
				break;
			default:
				return false;
			}
		}
		return true;
	}
}
