/*
 * Loads a properties file, looks values up with fallback to shorter parent names, and rewrites the
 * whole file whenever an existing value changes. The rewrite writes the fixed list of ordered keys
 * first, then two log file names built from the base directory, then the remaining native.msg and
 * native.trace keys. The base directory is either passed in or cut from the file path before
 * "conf". main rewrites the file named by its only argument.
 */
package com.syrerio.sanmgmt.logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class reads and sets properties in the native logging properties file.
 *
 */
public class CCLogProperties {
	Properties ccProperties = null;
    private String filename = null;
    
    private String baseDir = null;

	public CCLogProperties(String baseDir, String propertyFilename) throws IOException
	{
		this.baseDir = baseDir;
		// No separator is inserted here, so baseDir must already end with one.
		String pFilename = baseDir + propertyFilename;
		filename = pFilename;
		FileInputStream in = new FileInputStream(pFilename);
		ccProperties = new Properties();
		ccProperties.load(in);
		in.close();		
	}

    public CCLogProperties(String pFilename) throws IOException
	{
		setBaseDir(pFilename);
		filename = pFilename;
		FileInputStream in = new FileInputStream(pFilename);
		ccProperties = new Properties();
		ccProperties.load(in);
		in.close();		
	}
    
    private void setBaseDir(String filename)
    {
    	// The first "conf" is used: "/opt/app/conf/log.properties" gives index 9 and baseDir
    	// "/opt/app". A path without "conf" gives index -1, and substring then throws.
    	int index = filename.indexOf("conf");
        baseDir = filename.substring(0,index-1);
    }


	
	/**
	 * Only keys already in the file can be changed; an unknown key returns false and nothing is
	 * written. An equal value skips the rewrite. If the file cannot be opened, the result is false
	 * but the new value is already kept in memory.
	 */
	public boolean setProperty(String property, String value)
	{
		boolean result = true;
		try {
			String tempVal = ccProperties.getProperty(property);
			if (tempVal == null)
				return false;
			else
			{
				if (!tempVal.equals(value))
				{
					ccProperties.setProperty(property, value);
					persist();
				}
			}				
		} catch (FileNotFoundException e)
		{
			result = false;
		}
		return result;
	}

	/**
	 * Takes the last segment as the key and tries it under shorter parents. Example: "a.b.c.k"
	 * looks up "a.b.c.k", then "a.b.k", then "a.k". A name with no dot throws.
	 */
	public String getProperty(String property)
	{
		String value = null;
		int dotLocation = property.lastIndexOf(".");
		String key = property.substring(dotLocation+1, property.length());
		String target = property.substring(0,dotLocation);
		dotLocation = target.lastIndexOf(".");
		// The first match wins, so the longest parent name takes precedence; the loop stops after
		// the name whose target had no dot.
		while (value == null & target != null) {
			value = ccProperties.getProperty(target + "." + key);
			target = (dotLocation == -1) ? null : target.substring(0,dotLocation);
			dotLocation = (target == null) ? -1 : target.lastIndexOf(".");
		}
		return value;
	}
	
	/**
	 * Writes every key starting with filter in the order the Properties enumeration gives,
	 * doubling backslashes so that Properties.load reads them back as single ones.
	 */
	private void persistSubset(PrintWriter out, Properties p, String filter)
	{
		Enumeration names = p.propertyNames();
		StringBuffer sb = null;
		while (names.hasMoreElements())
		{
			String key = (String) names.nextElement();
			// The prefix "native.msg" also matches "native.msg.level", which is already written
			// from the ordered list; this check stops a second line.
			if (key.startsWith(filter) && !(inOrderedProperties(key)))
			{
				sb = new StringBuffer();
				sb.append(key);
				sb.append("=");
				sb.append(String.valueOf(p.getProperty(key)).replace("\\", "\\\\"));
				out.println(sb.toString());
			}
		}
	}
	
	private boolean inOrderedProperties(String key)
	{
		boolean returnVal = false;
		for (int i = 0; i < orderedProperties.length; i++)
		{
			if (key.equals(orderedProperties[i]))
			{
				returnVal = true;
				break;
			}
		}
		return returnVal;
	}
	
	/**
	 * persist writes these keys in exactly this order, before all other keys.
	 */
	private final String[] orderedProperties = {
			"native.available.loggers",
			"native.className",
			"native.msg.level",
			"native.msg.listenerNames",
			"native.trace.level",
			"native.trace.listenerNames",
			"native.fh.className",
			"native.fh.appending",
			"native.fh.fileDir",
			"native.fh.trace.maxFileSize",
			"native.fh.trace.maxFiles",
			"native.fh.msg.formatterName",
			"native.fh.msg.maxFileSize",
			"native.fh.msg.maxFiles",
			"native.fmt.className",
			"native.fmt.separator",
			"native.fmt.pdxml.classname"
	};
	
	public String getLogDir()
	{
		// Without a base directory the log file names in persist become bare names.
		String returnVal = "";
		if (baseDir != null)
		{
			StringBuffer sb = new StringBuffer();
			sb.append(baseDir);
			sb.append(File.separator);
			sb.append("log");
			sb.append(File.separator);
			returnVal = cclogApprovedPath(sb.toString());
		}
		return returnVal;
	}
	
	/**
	 * Each segment is followed by a doubled backslash: "C:\app\log\" becomes "C:\\app\\log\\".
	 * Empty segments between consecutive backslashes are dropped, and a path with no backslash is
	 * returned unchanged.
	 */
	private String cclogApprovedPath(String path)
	{
		if (path.indexOf("\\") != -1) {			
			StringTokenizer toc = new StringTokenizer(path,"\\");
			StringBuffer newPathString = new StringBuffer();
			while (toc.hasMoreTokens())
			{
				newPathString.append(toc.nextToken());
				newPathString.append("\\\\");
			}
			return newPathString.toString();
		}
		return path;
	}
	
	public void persist() throws FileNotFoundException
	{
		// The file is truncated, so keys that are neither in the ordered list nor under native.msg
		// or native.trace are not kept.
		PrintWriter out = new PrintWriter(new FileOutputStream(filename, false));

		StringBuffer sb = null;
		for (int i = 0; i < orderedProperties.length; i++) {
			sb = new StringBuffer();
			sb.append(orderedProperties[i]);
			sb.append("=");
			// A key missing from the file is written with the text "null".
			sb.append(String.valueOf(ccProperties.getProperty(orderedProperties[i])).replace("\\", "\\\\"));
			out.println(sb.toString());
		}
		
		String logDir = getLogDir();		
		sb = new StringBuffer();
		sb.append("native.fh.trace.fileName=");
		// logDir is not escaped again here because getLogDir has already doubled its backslashes.
		sb.append(logDir);
		sb.append("traceNative.log"); 
		out.println(sb.toString());
		sb = new StringBuffer();
		sb.append("native.fh.msg.fileName=");
		sb.append(logDir);
		sb.append("msgNative.log");
		out.println(sb.toString());
		out.println("#########################################################");
		out.println("# Component Configuration                               #");
		out.println("#########################################################");
		persistSubset(out, ccProperties,"native.msg");
		persistSubset(out, ccProperties,"native.trace");
		out.flush();
		out.close();
	}

	public static void main(String[] args)
	{
		if (args.length == 1)
		{
			try
			{
				CCLogProperties cc = new CCLogProperties(args[0]);
				cc.persist();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
