/*
 * Loads a locale-specific text file from disk. readText builds candidate names with getFileName
 * and tries them in turn: the full locale first, then the language alone, then English. readFile
 * decodes one candidate and returns null when it cannot be read.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/** Class SSPCLicenseText allows to read License texts from local disk based on given base name and locale.
  *
  */
public class SSPCLicenseText {


public String readText(String baseNameIn) 
{
  return readText(baseNameIn, Locale.getDefault());
}

public String readText(String baseNameIn, Locale locale)
{
  String firstTryLang = locale.getLanguage();
  String firstTryCountry = locale.getCountry();
  String file = getFileName(baseNameIn, firstTryLang, firstTryCountry);
  // A null from readFile makes readText try the next, broader name. For locale fr_CA the names
  // tried are baseNameIn_fr_CA, then baseNameIn_fr, then baseNameIn_en, and null is returned if
  // all three fail.
  String contents = readFile(file);
  
  if (contents == null) 
  {
	  firstTryCountry = null;
	  file = getFileName(baseNameIn, firstTryLang, firstTryCountry);
	  contents = readFile(file);
	  
	  if (contents == null) 
	  {
		  firstTryLang = "en"; 
		  file = getFileName(baseNameIn, firstTryLang, firstTryCountry);
		  contents = readFile(file);
	  }
  }
	
  return contents;
}

private String readFile(String file) 
{
	File meFile = new File(file);
	String contents = null;
	BufferedReader in = null;
	
	try 
	{			
	  InputStream instream = new FileInputStream(meFile);
	  in = new BufferedReader(new InputStreamReader(instream, "UnicodeLittle"));
	  
	  char[] cbuf = new char[65536]; // Arbitrary character limit
	  int offset = 0;
	  int count = 99999;
	  // The loop stops when read returns 0 or -1. A -1 lowers offset by one, which the next line
	  // adds back: a 10-character file gives reads of 10 and -1 and a final length of 10. When the
	  // buffer is full the requested length is 0, so the text ends at 65536 characters.
	  while (count > 0)
	  {
	    count = in.read(cbuf, offset, cbuf.length-offset);
	    offset += count;
	  }
	  if (count < 0) offset++; // Adjust to allow for first -1
	  contents = new String(cbuf, 0, offset);
	}
	catch (UnsupportedEncodingException e) {return null;}
	catch (IOException e) {return null;} // Probably file not found
	finally 
	{
	  if (in != null)
	  {
	    try {in.close();}
	    catch (Exception dummy) {}
	  }
	}
	
	return contents;
}

private String getFileName(String baseName, String lang, String country)
{
  // For example ("license", "fr", "CA") gives "license_fr_CA"; a part that Util.isEmpty rejects is
  // left out together with its underscore.
  StringBuffer sb = new StringBuffer(baseName);
  if (!Util.isEmpty(lang)) 
  {
    sb.append('_');
    sb.append(lang);
  }
  if (!Util.isEmpty(country))
  {
    sb.append('_');
    sb.append(country);
  }
  return sb.toString();
}

}
