package com.syrerio.sanmgmt.util;

import com.ibm.log.mgr.DataStoreConfig;
import com.ibm.log.mgr.PropertyFileDataStore;
import com.ibm.log.util.LogException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class TPCPropertyFileDataStore 
{
	private PropertyFileDataStore pfds = null;
	
	public static final String SUFFIX_GOOD = ".lastgood";
	public static final String SUFFIX_DAMAGED = ".damaged";	
	
	/**
	 * Constructor.  Updates the lastgood file after instantiating the PropertyFileDataStore.
	 * If any failure of the instantiation, uses the existing lastgood file instead. 
	 * 
	 * @throws IOException
	 * @throws LogException
	 */
	public TPCPropertyFileDataStore(String inputFilename) throws IOException , LogException{
		
		//check for current configuration
		try{
			// If loading fails, recovery from the .lastgood copy is tried. The suffixes are
			// appended to the full name, e.g. "a.properties.lastgood".
			pfds = new PropertyFileDataStore(inputFilename);	
		} catch (Exception e){
			//recover from last good configuration backup
			System.err.println("Could not read or initialize " + inputFilename);
			System.err.println("Trying to use last good configuration.");
			e.printStackTrace();

			File lastGood = new File(inputFilename.concat(SUFFIX_GOOD));
			// A zero-length backup counts as missing, so an empty file never replaces the current
			// one.
			if(lastGood.exists() && lastGood.length() > 0 ){
				try{
					// The damaged file is copied aside before it is overwritten, and a failure
					// here is tolerated so that the restore still proceeds.
					copyFile(inputFilename, inputFilename.concat(SUFFIX_DAMAGED)); //backup damaged current configuration
				} catch (Exception ex){
					ex.printStackTrace();
					System.err.println("Could not copy damaged configuration.");
				}
				// Unlike the backup step, a failure of this copy propagates as a LogException and
				// the constructor fails.
				copyFile(inputFilename.concat(SUFFIX_GOOD), inputFilename); //replace current with last good
				pfds = new PropertyFileDataStore(inputFilename);
			} else {
				IOException ioe = new IOException("Last good configuration doesn't exist or has a file size of 0.");
				throw ioe;
			}
		}
		
		//update last good configuration backup
		String outputFilename = inputFilename.concat(SUFFIX_GOOD);
		// This runs only after a successful load, so .lastgood is only refreshed from a file that
		// loaded. Failure to refresh it is not fatal.
		try{
			copyFile(inputFilename, outputFilename);
		} catch ( Exception e){
			e.printStackTrace();
			System.err.println("Could not copy last good configuration.");
		}
	}

	private void copyFile(String inputFile, String outputFile) throws LogException{
		File iFile = new File(inputFile);
		File oFile = new File(outputFile); 
		FileReader in;
		FileWriter out;
		int c;
		
		//remove any existing target file before copying
		oFile.delete();	
		
		try {
			in = new FileReader(iFile);
			out = new FileWriter(oFile);
			
			while ((c = in.read()) != -1)
				out.write(c);
			
			in.close();
			out.close();
		} catch (Exception e){
			// Any failure while opening, reading or writing surfaces to the caller as this single
			// LogException.
			LogException le = new LogException("File copy failed");
			throw le;
		} 
	}
	
	public boolean containsConfig(String configName){
		return pfds.containsConfig(configName);
	}
	
	public DataStoreConfig getConfig(String configName){
		return pfds.getConfig(configName);
	}
	
	public void updateConfig(DataStoreConfig config){
		pfds.updateConfig(config);
	}
	
	public void saveConfig( boolean convertSaveFileFormat) throws Exception {
		pfds.saveConfig( convertSaveFileFormat );
	}
	
	public PropertyFileDataStore getPropertyFileDataStore(){
		return pfds;
	}
}
