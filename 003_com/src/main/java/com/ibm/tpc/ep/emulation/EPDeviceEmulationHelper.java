package com.ibm.tpc.ep.emulation;

import com.ibm.srm.utils.runtime.Environment;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.GenericNAPIExternalProcess;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class EPDeviceEmulationHelper {
	public static String DEVICE_ID="Device_ID";
	public static String DEVICE_NAME="Device_Name";
	
	/**
	 * Generate and return a unique fake IP address
	 * Based off of current timestamp
	 * @return - unique Fake-IP address
	 */
	public static String generateUniqueFakeIP() {
		Long currentTime=System.currentTimeMillis();
		String currentTimeString=currentTime.toString();
		if(currentTimeString.length()>12){
			currentTimeString=currentTimeString.substring(currentTimeString.length()-12);
		}
		int digits=currentTimeString.length()/4;
		String fakeIP=currentTimeString.substring(0,digits)+"."+currentTimeString.substring(digits, digits*2)+"."+currentTimeString.substring(digits*2, digits*3)+"."+currentTimeString.substring(digits*3, currentTimeString.length());
		return fakeIP;  //fakeIP is four dot-separated groups of timestamp digits
	}
	
	/**
	 * Generate and return a unique string
	 * Based off of current timestamp
	 * 
	 * @return- unique string of timestamp digits
	 */
	public static String generateUniqueHexStringFromTimestamp(){
	    DateFormat dateFormat = new SimpleDateFormat("yyyyDDDkkmmssSSS");
	    String curTime = dateFormat.format(Calendar.getInstance().getTime());
	    return curTime;
	}
	
	/**
	 * Give a hostname, this method looks in the resolutionFile and returns
	 * the associated fake IP.
	 * If hostname is not present, a fake IP is generated, added to the resolutionFile, and returned.
	 * 
	 * @param hostname - the hostname or device name to resolve
	 * @return fakeIP
	 * @throws IOException
	 */
	public static String populateResolutionFile(String hostname) throws IOException{
		String fakeIP = resolveIPFromHostname(hostname);
		if(fakeIP == null){
			//generate fake IP
			fakeIP = generateUniqueFakeIP();
			//create fake deviceID
			String fakeID = generateUniqueHexStringFromTimestamp();
			//write mapping to resolution.txt
			writeToResolutionFile(fakeIP, hostname, fakeID);
		}
		return fakeIP;
	}
	
	/**
	 * Given a fakeIP, this method looks in the resolutionFile and returns the 
	 * desired value associated with it. ie- desiredValue example would be DEVICE_NAME or DEVICE_ID
	 * 
	 * 
	 * @param fakeIP - ip to resolve
	 * @param desiredValue- what value to return
	 * @return resolved value, or null if not found
	 * @throws IOException
	 */
	public static String resolveValueFromIP(String fakeIP, String desiredValue) throws IOException{
		// The resolution file is a series of blocks: an IP line, then "key:value" lines, then a
		// blank line separating blocks.
		String resolutionFilePath = getEmulationDir()+ System.getProperty("file.separator")+"resolution.txt";
		BufferedReader reader = null;
		try{
			File f=new File(resolutionFilePath);
			if(f.isFile()){
				FileInputStream inputStream = new FileInputStream(resolutionFilePath);
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				reader = new BufferedReader(inputStreamReader);
				String inputLine; 
				boolean hostnameFound = false;
				while((inputLine = reader.readLine()) != null) {
					// Matching is by prefix, so an IP that is a prefix of another IP also selects
					// that other block.
					if(inputLine.startsWith(fakeIP)){
						hostnameFound = true;
					}
					
					if(inputLine.trim().isEmpty()){
						hostnameFound = false;
					}
					
					if(hostnameFound){
						// Values containing ':' are cut at the first colon after the key.
						if( inputLine.split(":")[0].equals(desiredValue)){
							return inputLine.split(":")[1];
						}
					}
				}
			}else{
				return null;
			}
		}catch (IOException e) {
			e.printStackTrace();
			throw new IOException("Error reading resolution file.");
		}finally{
			try {
				if (reader != null)
					reader.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		return null;
	}
	
	
	/**
	 * Given a hostname, this method looks in the resolutionFile and returns the associated fake IP.
	 * If hostname is not present, null is returned.
	 * 
	 * @param hostname - hostname to resolve
	 * @return resolved ip
	 * @throws IOException
	 */
	public static String resolveIPFromHostname(String hostname) throws IOException{
		String resolutionFilePath = getEmulationDir()+ System.getProperty("file.separator")+"resolution.txt";
		BufferedReader reader = null;
		try{
			File f=new File(resolutionFilePath);
			if(f.isFile()){
				FileInputStream inputStream = new FileInputStream(resolutionFilePath);
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				reader = new BufferedReader(inputStreamReader);
				String inputLine, ip = null;
				// The first line is taken as the IP of the first block; after each blank line the
				// next line becomes the current IP.
				ip = reader.readLine();   //get first line, ie- fake IP
				while((inputLine = reader.readLine()) != null) {
					if(inputLine.trim().isEmpty()){
						inputLine = reader.readLine();   //get next fake IP
						if(inputLine != null){
							ip = inputLine;
						}
					}else{
						if(inputLine.split(":")[0].equals(DEVICE_NAME) && inputLine.split(":")[1].equals(hostname)){
							return ip;
						}
					}
				}
			}else{
				return null;
			}
		}catch (IOException e) {
			e.printStackTrace();
			throw new IOException("Error reading resolution file.");
		}finally{
			try {
				if (reader != null)
					reader.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
		
		return null;
	}
	
	/**
	 * Add fakeIP-hostname pairing to the resolution file
	 * Add this entry to the beginning of the file
	 * Leave space in between different groups of fake devices in order to more easily see
	 * which group a certain device belongs to
	 * @param deviceIP
	 * @param deviceName
	 * @param deviceID
	 * @throws IOException
	 */
	public static void writeToResolutionFile(String deviceIP, String deviceName, String deviceID) throws IOException{
		String resolutionFilePath = getEmulationDir() + System.getProperty("file.separator")+ "resolution.txt";
		BufferedReader br = null;
		try{
			//read contents of file
			if(new File(resolutionFilePath).isFile()){
				FileInputStream resolutionFile = new FileInputStream(resolutionFilePath);
		        InputStreamReader inputStreamReader = new InputStreamReader(resolutionFile);
		        br = new BufferedReader(inputStreamReader);
			}
	        String line;
	        String file = "";
	        boolean deviceInfoExists = false;
	        // The whole file is needed because the new entry is written at the start and the old
	        // content appended after it; reading stops at the first block whose line starts with
	        // deviceIP.
	        while (br != null && (line = br.readLine()) != null && !deviceInfoExists) {
	        	file+=line+"\n";
	        	if(line.startsWith(deviceIP)){
	        		deviceInfoExists = true;
	        	}
	        }
	        
	        if(!deviceInfoExists){  //device info does not exist in file - add it
	        	// Rewriting from the in-memory copy replaces the file; a failure midway loses the
	        	// old contents.
	        	PrintStream stream = new PrintStream(resolutionFilePath);
		        stream.println(deviceIP);
		        stream.println(DEVICE_NAME+":"+deviceName);
		        stream.println(DEVICE_ID+":"+deviceID);
		        stream.println();
		        stream.print(file);
		        stream.close();
	        }
	        
		}catch (IOException e) {
			e.printStackTrace();
			throw new IOException("Error reading resolution file.");
		}finally{
			try {
				if (br != null)
					br.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Find and return emulation directory
	 * @return
	 */
	public static String getEmulationDir() {
        // Get the Emulation directory based off of Environment
        final Environment env = Environment.getEnvironment();
        final StringBuilder sb = new StringBuilder(Environment.getHomeDirectory());
        if (sb == null || sb.length() == 0)
            throw new RuntimeException("Failed to get the base directory");

       
            // On the device server the home directory is one level below the base, so ".." steps
            // back up before appending config/emulation.
            if (env.equals(Environment.DEVICE_SERVER)) {
                sb.append(File.separatorChar).append("..");
            }

            // Append /config/emulation directory
            sb.append(File.separatorChar).append("config").append(File.separatorChar).append("emulation");

            final String emulationBaseDir = sb.toString();
            return emulationBaseDir;
    }
	
	/**
	 * Remove pairing from the fake IP resolution file
	 * @param value
	 * @throws IOException
	 */
	public static void removePairingFromFile(String value) throws IOException{
		// This works on fakeIPResolution.txt, not the resolution.txt used by the other methods.
		String ipHostnameResolutionFilePath = getEmulationDir() + System.getProperty("file.separator")+ "fakeIPResolution.txt";
		ArrayList<String> linesToWrite = new ArrayList<String>();
		if(new File(ipHostnameResolutionFilePath).isFile()){
			BufferedReader reader = null;
			try{
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(ipHostnameResolutionFilePath)));
				String line = null;
				while((line = reader.readLine())!=null){
					// A line is removed when it starts or ends with value, so one call can drop
					// several unrelated lines sharing that prefix or suffix.
					if(!line.startsWith(value) && !line.endsWith(value)){  //then not pairing we want to remove
						linesToWrite.add(line);
					}
				}
				
				PrintStream stream = new PrintStream(new File(ipHostnameResolutionFilePath));
				for(String l: linesToWrite){
					stream.println(l);
				}
				stream.close();
			
			}catch (IOException e) {
				e.printStackTrace();
				throw new IOException("Error reading resolution file.");
			}finally{
				try {
					if (reader != null)
						reader.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Get the IP address that we connect into the NAPI servers with.
	 * 
	 * @param myEP
	 * @return the IP address for connection to the NAPI servers 
	 */
	public static String getNapiIPFromEP(BasicExternalProcess myEP){
	
		String napiIP = null;
		if (myEP instanceof GenericNAPIExternalProcess) {
			GenericNAPIExternalProcess myNAPI = (GenericNAPIExternalProcess) myEP;
			napiIP = myNAPI.getNapi().getNapiIP();
		}
		return napiIP;
	}
	
	/**
	 * Get the data source IP address of the NAPI external process.
	 * @param myEP
	 * @return the data source IP address, or null if not a NAPI external process
	 */
	public static String getDataSourceIPAddress(BasicExternalProcess myEP){
		
		String dataSourceIPAddress = null;
		if (myEP instanceof GenericNAPIExternalProcess) {
			GenericNAPIExternalProcess myNAPI = (GenericNAPIExternalProcess) myEP;
			dataSourceIPAddress = myNAPI.getNapi().getDataSourceIpAddress();
		}
		return dataSourceIPAddress;
		
	}
	
	/**
	 * Check whether the device of the external process is emulated.
	 * @param myEP
	 * @return true if the data source IP is a fake one or the NAPI IP is in the resolution file
	 */
	public static boolean checkEmulated(BasicExternalProcess myEP){
		
		String napiIP = getNapiIPFromEP(myEP);
		if (napiIP != null ) {			
			
			String DataSourceIPAddress = getDataSourceIPAddress(myEP);
			// A data source IP starting with "FAKE-" marks emulation without reading the
			// resolution file.
			if (DataSourceIPAddress != null && DataSourceIPAddress.startsWith("FAKE-")) {
				return true;
			}
			
			try {
				// Otherwise the device is emulated only if its NAPI IP has a Device_Name entry in
				// resolution.txt; read errors count as not emulated.
				String deviceName = 
				EPDeviceEmulationHelper.resolveValueFromIP(napiIP, EPDeviceEmulationHelper.DEVICE_NAME);
				if(deviceName!=null){
					return true;
				}
			} catch (IOException e) {
				e.printStackTrace();
				System.err.println("Error reading resolution file in device emulation");
				return false;
			}
			
		}
		
		return false;
		
	}
	
}
