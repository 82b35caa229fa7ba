package com.syrerio.itsrm.install.licenses;

import com.syrerio.itsrm.common.Util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * load the appropriate license text file based on locale
 * 
 */
public class LicenseText {
	
	/**
	 * readText
	 * 
	 * @param baseNameIn file name, ex: GUIlicense
	 */
	public String readText(String baseNameIn) {
		return readText(baseNameIn, Locale.getDefault());
	}

	/**
	 * readText
	 * 
	 * @param baseNameIn file name, ex: GUIlicense
	 */
	public String readText(String baseNameIn, Locale locale) {

		// Missing language or country strings are skipped by getFileName, so an empty locale
		// resolves straight to the bare base name.
		String loc = locale.getLanguage();
		String sub = locale.getCountry();

		String file = getFileName(baseNameIn, loc, sub);
		
		String text = readFile(file); // try with subcode
				
		// Lookup falls back in order: language_country, then language only, then English; null if
		// none of the three resources exists.
		if (text == null) {
			sub = null;
			file = getFileName(baseNameIn, loc, sub);
			text = readFile(file); // try without subcode
			
			if (text == null) {
				// Country stays null here, so the last attempt is baseName_en with no subcode.
				loc = "en";                      // language code
				file = getFileName(baseNameIn, loc, sub);
				text = readFile(file);
			}
		}

		return text;
	}


	/**
	 * readFile
	 * 
	 * @param file the path to the file relative to this class file path
	 *             (ex: LicenseText.class)
	 * @return the content of the file as a String
	 */
	private String readFile(String file) {
		// The name is resolved relative to this class's package unless it starts with a slash.
		InputStream stream = getClass().getResourceAsStream(file);
		if (stream == null) {
			return null;
		}

		// The whole file must fit in 65536 chars; a longer file fills the buffer, read then
		// returns 0 and the loop stops, so the text is cut off.
		char[] buffer = new char[65536];
		// Any positive start value just makes the loop run at least once.
		int count = 99999;
		int offset = 0;
		
		BufferedReader in = null;

		try {
			in = new BufferedReader(new InputStreamReader(stream, "UnicodeLittle"));
			
			while (count > 0) {
				count = in.read(buffer, offset, buffer.length-offset);
				// At end of stream read returns -1, which is added here and undone below.
				offset += count;
			}
			if (count<0) offset++; // undo the -1 added at end of stream
			
			String str = new String(buffer, 0, offset);
			return str;
		}
		catch (UnsupportedEncodingException e) {
			return null;
		}
		catch (IOException e) {
			return null;
		}
		finally {
			if (in != null) {
				try {
					in.close();
				}
				catch (Exception ex) {
					// ignore
				}
			
			}
		}
	}


	/**
	 * getFileName
	 */
	private String getFileName(String baseName, String language, String subCode) {
		StringBuffer sb = new StringBuffer(baseName);

		if (!Util.isEmpty(language)) {
			sb.append('_');
			sb.append(language);     // ex:  _fr
		}
		if (!Util.isEmpty(subCode)) {
			sb.append('_');
			sb.append(subCode);      // ex:  _CA
		}
		return sb.toString();
	}
}
