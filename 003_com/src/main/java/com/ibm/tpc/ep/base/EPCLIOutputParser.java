package com.ibm.tpc.ep.base;

import com.ibm.tpc.ep.sonas.data.Field;

import java.util.ArrayList;

public class EPCLIOutputParser 
{
	/**
	 * Parses the CLI output which is supplied with an optional preamble and where fields are separated by a specified delimiter.
	 * The first line with field data after the preamble includes field names.
	 * 
	 * @param output The output String.
	 * @param delimiter The used delimiter.
	 * @return The list of Field[] objects where each object correlates to single created or matched object.
	 */
	@Deprecated
	public static ArrayList<Field[]> parseFieldsGenericDelimiterBased(String output, String delimiter)
	{
		ArrayList<Field[]> fields = null;
		
		try
		{
			fields = new ArrayList<Field[]>();
			// Lines are split on "\n" only, so a trailing "\r" from CRLF output stays on the last
			// field of each line.
			String[] parts = output.split("\n");
			// Line 0 is skipped; the header sits on line 1, or on line 2 when line 1 starts with
			// "[", and data starts on the line after the header.
			int fromIndex = 2;
			if (parts.length >= 2 && parts[1].startsWith("["))
				fromIndex = 3;

			// With no data line after the header the list comes back empty, not null.
			if (parts.length >= (fromIndex + 1))
			{
				// The delimiter is a regular expression, so characters such as "|" or "." must be
				// escaped by the caller.
				String[] headerParts = parts[fromIndex - 1].split(delimiter);
				for (int idx=fromIndex; idx < parts.length; idx++)
				{
					// Lines containing the message id EFSSG1000I are skipped rather than parsed as
					// data.
					if (!parts[idx].contains("EFSSG1000I")){
						String[] bodyParts = parts[idx].split(delimiter);
						ArrayList<Field> fieldList = new ArrayList<Field>();
						// Names are matched to values by position; values beyond the last
						// header name are ignored.
						for (int idx2 = 0; idx2 < bodyParts.length && idx2 < headerParts.length; idx2++)
						{
							Field aField = new Field();
							aField.setName(headerParts[idx2]);
							aField.setValue(bodyParts[idx2]);
							fieldList.add(aField);
						}
						int fieldListSize = fieldList.size();
						// An empty line still yields one empty field, so only lines for which
						// split returns nothing are dropped.
						if (fieldListSize > 0)
						{
							Field[] aFields = fieldList.toArray(new Field[fieldList.size()]);
							fields.add(aFields);
						}
					}
				}
			}
		}
		catch(Exception ex)
		{
			// Any failure, including a null output or delimiter, is only printed, and the rows
			// parsed so far are returned.
			ex.printStackTrace();
		}
		
		return fields;
	}
}
