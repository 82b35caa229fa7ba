package com.syrerio.itsrm.TStorm.cluster.common;

import com.syrerio.itsrm.TStorm.cluster.hacmp.CommandProcessor;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Iterator;
import java.util.Vector;

public class Odm
{
	/**
	 * Runs odmget with the criteria wrapped in double quotes, so criteria containing a double
	 * quote changes the command. Any failure is wrapped in a StorageException that carries the
	 * command text.
	 */
	public static Iterator get(String criteria, String objectClass)
	throws StorageException
	{
		Iterator	itr = null;
		StringBuffer command = new StringBuffer();
		
		try
		{
			command.append("odmget -q \"");
			command.append(criteria);
			command.append("\" ");
			command.append(objectClass);
			CommandProcessor cmdProcessor = new CommandProcessor();
			itr = cmdProcessor.process(command.toString());
		}
		catch (Exception e)
		{
			String[] args = {command.toString()};
			throw new StorageException("AGT0273E", args, null, e);
		}
		
		return itr;
	}
	/**
	 * The objectClass is supposed to answer a List of names
	 * @param criteria Critera to search and find, such as PdDv.type = "value"
	 * @param objectClass The name of the class to search For instance: "PdDv"
	 * @param key The name of the property to read
	 * @return Values of the property found
	 * @throws StorageException
	 */
	public static Vector getProperyByName(String criteria, String objectClass, String key)
	throws StorageException
	{
		Vector values = new Vector();
		Iterator resultItr = get(criteria, objectClass);
			
		while(resultItr.hasNext())
		{
		  //data format is:
		/*	PdDv:
		     	type = "sissas4p"
			class = "adapter"
		 	subclass = "sisscsi"
		 	prefix = "saa1"
			devid = "devid"
		 	catalog = "catalog"
		 	bosinst_data = "bosinst_data"
		 	color = "color"
			uniquetype = "uniquetype"
			setno = "setno"
		*/
			String line  = (String) resultItr.next();
			line = line.trim();
			// This is a prefix match, so a key such as "class" also matches lines that start with
			// "classX".
			if(line.startsWith(key))
			{
				// Expects the form key = "value": token 0 is the key, token 1 is "=", token 2 is
				// the value with its quotes removed. Only the first word of a value containing
				// spaces is kept, and a line with fewer than three tokens throws
				// ArrayIndexOutOfBoundsException.
				String splitLine[] = line.split("\\s+");
				String value = splitLine[2].replaceAll("\"","");
				values.add(value);
			}
		}
		return values;
	}
}
