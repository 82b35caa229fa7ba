package com.ibm.tpc.ep.elastic.common;

import com.ibm.tpc.ep.sonas.data.Field;

import java.util.ArrayList;

public class EPCLIOutputParser {
	
	/**
	 * Builds an ArrayList of Field[] Objects based on Header / Data Key Value Pairs
	 * 
	 * @param outputResult
	 * @param fieldDelimiter
	 * @return
	 * @deprecated
	 */
	@Deprecated
	public static ArrayList<Field[]> parseFieldsGenericDelimiterBased(String outputResult, String fieldDelimiter)	{
		ArrayList<Field[]> fields = null;
		try	{
			fields = new ArrayList<Field[]>();	
			// Line 0 is always skipped. The header is on line 1, or on line 2 when line 1 starts
			// with "[", for example "[I]". The data rows follow the header.
			String[] parts = outputResult.split("\n");
			
			int iBodyStart = 2;
			if (parts.length >= 2 && parts[1].startsWith("[")) {
				iBodyStart = iBodyStart+1;  //Example: [I]
			}
			if (parts.length >= iBodyStart+1) {

				String aHeader = parts[iBodyStart-1];
				String[] headerparts = aHeader.split(fieldDelimiter);
				for (int i=iBodyStart; i<parts.length; i++) {
					// Lines carrying the EFSSG1000I message are skipped rather than parsed as
					// data.
					if (!parts[i].contains("EFSSG1000I"))  {

						String[] bodyparts = parts[i].split(fieldDelimiter);
						ArrayList<Field> fieldList = new ArrayList<Field>();
						for (int j=0; j<bodyparts.length && j<headerparts.length; j++) {

							Field aField = new Field();
							// Values beyond the last header name are ignored. A null input
							// returns an empty list.
							aField.setName(headerparts[j]);
							aField.setValue(bodyparts[j]);
							fieldList.add(aField);
						}
						int fieldListSize = fieldList.size();
						if (fieldListSize > 0)   {
							Field[] aFields = fieldList.toArray(new Field[fieldList.size()]);
							fields.add(aFields);
						}
					}
				}
			}
		} catch(Exception ex) { ex.printStackTrace(); }
		return fields;
	}

}
