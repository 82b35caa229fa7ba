/*
 * Captures the JVM default locale once and persists it so that other processes can read it.
 * getInstance creates the single instance lazily. The constructor fills the static language and
 * country fields and then writes the file, so a write failure propagates out of getInstance. main
 * runs this once and reports success or failure through the process exit code.
 */
package com.ibm.saas.agent;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;

/**
 * Reads the language and country of the JVM default Locale and writes them
 * as LOCALE_LANGUAGE and LOCALE_COUNTRY to resources/CurrentLocale.txt
 * below the working directory.
 */
public class LocaleUtil {

	//Default Locale
	private static String DEFAULT_LOCALE = "en_US";
	private static String language;
	private static String country;
	
	private static String localeFileName = "CurrentLocale.txt";
	
	private static LocaleUtil localeUtil = null;
	
	private LocaleUtil() throws Exception{
		language = Locale.getDefault().getLanguage();
		country = Locale.getDefault().getCountry();
		saveCurrentLocale();
	}
	
	public static LocaleUtil getInstance() throws Exception{
		// If the constructor throws, localeUtil stays null and the next call tries again. The
		// language and country fields are already set by then.
		if (localeUtil == null){
			localeUtil = new LocaleUtil();
		}
		return localeUtil;
	}
	
	public static String getCurrentLanguage(){
		return language;
	}
	
	public static String getCurrentCountry(){
		return country;
	}
	
    private static void saveCurrentLocale() throws Exception {

        String javaBase = System.getProperty("user.dir");
        // The file always sits in a resources folder under the current working directory, for
        // example <user.dir>/resources/CurrentLocale.txt.
        String localeFile = javaBase + System.getProperty("file.separator") + "resources"
                + System.getProperty("file.separator") + localeFileName;

        try {
        	// Opening with append false replaces any earlier contents with the two current lines.
        	BufferedWriter writer = new BufferedWriter(new FileWriter(localeFile, false));
        	writer.write("LOCALE_LANGUAGE=" + language); writer.newLine();
        	writer.write("LOCALE_COUNTRY=" + country); writer.newLine();
        	writer.flush();
        } catch (FileNotFoundException fnfe){
        	System.out.println("Locale file not found \"" + localeFile + "\". Use default locale " + DEFAULT_LOCALE + ".");
        	throw fnfe;
        } catch (IOException ioe){
        	System.out.println("Locale file not found \"" + localeFile + "\". Use default locale " + DEFAULT_LOCALE + ".");
        	throw ioe;
        }
    }
    
    public static void main(String[] args) {

		try {
			LocaleUtil.getInstance();
	        System.exit(0); //exit with no errors
		} catch ( Exception e ) {
			System.out.println("Exception encountered while fetching or saving current locale " + e);
			System.exit(1); //exit with errors
		}
    }
}
