package com.ibm.tpc.common.helper;

import com.ibm.tpc.epm.impl.BasicExternalProcess;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Compares the saved type/serial number of the storage subsystem
 * with the one read out of the external process output file.
 * Only the name.value.machine_type and
 * name.value.machine_serial_number values are taken.
 * 
 */
public class ExternalJobOutputHelper {

	
	/**
	 * Captures the value attribute of the value element that follows the name element ending in
	 * machine_type. The lazy group stops at the first closing quote.
	 */
	private static String MACHINE_TYPE = "<name[^>]*machine_type\\s*\"/>\\s*<value\\s*value=\\\"(.*?)\\\"/>"; //$NON-NLS-1$
	private static String MACHINE_SERIAL_NUMBER = "<name[^>]*machine_serial_number\\s*\"/>\\s*<value\\s*value=\\\"(.*?)\\\"/>"; //$NON-NLS-1$	
	private static String subsystemID4MessageMod;

	
	
	/**
	 * @param filename	the file to read
	 * @return	content of the file as a CharSequence
	 * @throws IOException
	 */
	private static CharSequence convertFileContents(final String filename)throws IOException {
		FileInputStream fs = new FileInputStream(filename);
		try {
			FileChannel fc = fs.getChannel();
			// Maps the whole file, and the cast to int limits it to files under 2 GB. ISO-8859-1
			// decoding cannot fail on any byte.
			ByteBuffer bbuf = fc.map(FileChannel.MapMode.READ_ONLY, 0, (int)fc.size());
			CharBuffer cbuf = Charset.forName("8859_1").newDecoder().decode(bbuf); //$NON-NLS-1$
			return cbuf;
		} finally {
			fs.close();
		}
	}
	
	/**
	 * @param ssName	name of subsystem in repository
	 * @param pExtProcess	external process whose output file is read
	 * @return true if both strings are equal, otherwise false.
	 */
	public static boolean compareTypeAndSerialNumber(String ssName, BasicExternalProcess pExtProcess){
		boolean isEqual = false;		
		String ssNameModified = null;
		try {
			String fileName = pExtProcess.getWorkingDir()+File.separator+pExtProcess.getOutputFilename();
			CharSequence cbuf = convertFileContents(fileName);
			Pattern pattern = Pattern.compile(MACHINE_TYPE);
			Matcher matcher = pattern.matcher(cbuf);
			String typeString = null;
			if (matcher.find()){
				typeString = matcher.group(1);
			}
			pattern = Pattern.compile(MACHINE_SERIAL_NUMBER);
			matcher = pattern.matcher(cbuf);
			String serialNumberString = null;
			if (matcher.find()){
				serialNumberString = matcher.group(1);
			}
			ssNameModified = typeString;
			// Builds "type.serial". If only one is found it is used alone, and if neither is found
			// the result is null. Example: type 2107 with serial 75ABC gives "2107.75ABC".
			ssNameModified = ssNameModified != null ? (serialNumberString != null ? ssNameModified + "." + serialNumberString : ssNameModified):serialNumberString;    //$NON-NLS-1$
			
			// either both are null or both are equal
			if( ( null == ssName && null == ssNameModified ) || 
			    ( null != ssName && null != ssNameModified && ssName.equals( ssNameModified ) ) ){
				isEqual = true;
			}
			
			// modify subsystemID4MessageMod to show the collected subsystem information
			if(!isEqual) {
				// On mismatch, both names have dots replaced by dashes and the stored name is
				// replaced by the collected one inside subsystemID4MessageMod, which must already
				// have been set. Missing names appear as "-".
				if(null == ssNameModified) ssNameModified = "-"; 	 //$NON-NLS-1$
				if(null == ssName)         ssName         = "-";     //$NON-NLS-1$
				
				ssNameModified = ssNameModified.replace('.','-');
				ssName         = ssName        .replace('.','-');
				subsystemID4MessageMod = subsystemID4MessageMod.replace( ssName, ssNameModified );
			}
			
			
		} catch (IOException e) {
			// read errors are ignored; the result stays false.
		}
		return isEqual;
	}

	/**
	 * @param subsystemID4MessageMod The subsystemID4MessageMod to set.
	 */
	public static void setSubsystemID4MessageMod(String subsystemID4MessageMod) {
		ExternalJobOutputHelper.subsystemID4MessageMod = subsystemID4MessageMod;
	}

	/**
	 * @return Returns the subsystemID4MessageMod.
	 */
	public static String getSubsystemID4MessageMod() {
		return subsystemID4MessageMod;
	}
	
}
