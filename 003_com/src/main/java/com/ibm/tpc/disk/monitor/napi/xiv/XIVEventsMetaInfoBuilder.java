/*
 * Scans an XIV output file with regular expressions and returns a map of counts and flags. Three
 * patterns count volume, volume-map and pool event matches, storing each nonzero count plus a
 * PROCESS_EVENTS flag. Two more pull the machine type and serial number and set
 * SET_STORAGE_UNDETECTABLE when either disagrees with the subsystem name. Every pattern rereads
 * the file, and the map belongs to the builder, so later calls add to earlier results.
 */
package com.ibm.tpc.disk.monitor.napi.xiv;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * XIVEventsMetaInfoBuilder class.
 * This class will build the meta events information based on the
 * parsing of an output file
 */
public class XIVEventsMetaInfoBuilder {
    
    private HashMap<String, Object> eventsMetaInfoMap;
    /**
     * As a regex, the quote and the underscore each repeat zero or more times, so this counts
     * places where "code value=" is followed by optional quotes and then VOLUME.
     */
    private static final String VOLUME_EVENTS_MATCHER = "code value=\"*VOLUME_*";
    /**
     * Each dot matches any character, so a preceding "UN" matches, and so do the =" before a
     * quoted MAP_VOLUME.
     */
    private static final String VOLUME_MAP_EVENTS_MATCHER = "..MAP_VOLUME";
    private static final String POOL_EVENTS_MATCHER = "code value=\"*POOL_*";
    /**
     * Group 1 captures the text of the value element that follows the machine_type name element.
     */
    private static String MACHINE_TYPE = "<name[^>]*machine_type\\s*\"/>\\s*<value\\s*value=\\\"(.*?)\\\"/>";
    private static String MACHINE_SERIAL_NUMBER = "<name[^>]*machine_serial_number\\s*\"/>\\s*<value\\s*value=\\\"(.*?)\\\"/>";
    
    private String ssName;
    
    public static final String PROCESS_EVENTS = "process_events";
    
    public static final String SET_STORAGE_UNDETECTABLE = "set_storage_undetectable";
    
    public static final String KEY_VOL_EVENTS = "volume_events";
    
    public static final String KEY_MAP_EVENTS = "map_events";
    
    public static final String KEY_POOL_EVENTS = "pool_events";
    
    public static final String KEY_SS_EVENTS = "ss_events";
    
    public static final String KEY_HOST_EVENTS = "host_events";
    
    public static final String KEY_MACHINE_TYPE = "machine_type";
    
    public static final String KEY_MACHINE_SERIAL_NUMBER = "machine_serial_number";
    
    public XIVEventsMetaInfoBuilder() {
	
	ssName = null;
	
	eventsMetaInfoMap = new HashMap<String, Object>();
	
    }
    
    public XIVEventsMetaInfoBuilder(String subSystemName) {
	
	ssName = subSystemName;
	
	eventsMetaInfoMap = new HashMap<String, Object>();
	
    }
    
    private CharSequence convertFileContents(String filename) throws IOException {
	
	FileInputStream fs = new FileInputStream(filename);
	
	try {
	    // Maps the whole file read-only, with its size cast to int, and decodes it as ISO-8859-1,
	    // where every byte becomes one character. Decoding yields a new buffer, so closing the
	    // stream afterwards leaves it readable.
	    FileChannel fc = fs.getChannel();
	    
	    // Read the file contents into a byte buffer
	    
	    ByteBuffer bbuf = fc.map(FileChannel.MapMode.READ_ONLY, 0,
	            (int) fc.size());
	    
	    // Convert the byte buffer into a character buffer
	    
	    CharBuffer cbuf = Charset.forName("8859_1").newDecoder().decode(bbuf);
	    
	    return cbuf;
	} finally {
	    fs.close();
	}
	
    }
    
    private void populateMetaInfo(Pattern pattern, String inf, String key) {
	
	try {
	    
	    Matcher matcher = pattern.matcher(convertFileContents(inf));
	    
	    int counter = 0;
	    while (matcher.find()) {
		counter++;
	    }
	    
	    // A zero count or an unreadable file leaves the key absent rather than 0, so a missing key
	    // means no events were found.
	    if (counter > 0) {
		eventsMetaInfoMap.put(key, counter);
		eventsMetaInfoMap.put(PROCESS_EVENTS, 1);
		
	    }
	    
	} catch (IOException e) {
	}
    }
    
    private void populateSSName(Pattern pattern, String inf, String key) {
	
	try {
	    Matcher matcher = pattern.matcher(convertFileContents(inf));
	    
	    String matchString = null;
	    
	    if (matcher.find()) {
		
		matchString = matcher.group(1);
	    }
	    
	    // The machine type must be the prefix before a dot in ssName, and the serial number must
	    // be the suffix after one. Example: ssName "T.S" with type "T" and serial "S" adds
	    // nothing, while type "X" puts 0 under SET_STORAGE_UNDETECTABLE.
	    if (null != matchString && (key.equals(KEY_MACHINE_TYPE)
	            && !ssName.startsWith(matchString + ".")
	            || key.equals(KEY_MACHINE_SERIAL_NUMBER)
	            && !ssName.endsWith("." + matchString))) {
		eventsMetaInfoMap.put(SET_STORAGE_UNDETECTABLE, 0);
	    }
	    
	} catch (IOException e) {
	}
    }
    
    public HashMap<String, Object> buildXIVEventsMetaInfo(String inf) {
	
	try {
	    
	    Pattern pattern = Pattern.compile(VOLUME_EVENTS_MATCHER);
	    
	    populateMetaInfo(pattern, inf, KEY_VOL_EVENTS);
	    
	    pattern = Pattern.compile(VOLUME_MAP_EVENTS_MATCHER);
	    
	    populateMetaInfo(pattern, inf, KEY_MAP_EVENTS);
	    
	    pattern = Pattern.compile(POOL_EVENTS_MATCHER);
	    
	    populateMetaInfo(pattern, inf, KEY_POOL_EVENTS);
	    
	    pattern = Pattern.compile(MACHINE_TYPE);
	    
	    populateSSName(pattern, inf, KEY_MACHINE_TYPE);
	    
	    pattern = Pattern.compile(MACHINE_SERIAL_NUMBER);
	    
	    populateSSName(pattern, inf, KEY_MACHINE_SERIAL_NUMBER);
	    
	} catch (Exception e) {
	    e.printStackTrace();
	    
	}
	
	return eventsMetaInfoMap;
	
    }
    
    public static void main(String[] argv) {
	
	XIVEventsMetaInfoBuilder ff = new XIVEventsMetaInfoBuilder(
	        "12812.78254102");
	
	String inf = "D:\\Program Files\\ibm\\TPC\\device\\log\\"
	        + "epm\\XIVEvent.2812.7825410.20120606-153049\\22\\101_output.txt";
	
	System.out.println(ff.buildXIVEventsMetaInfo(inf).toString());
	
    }
    
}
