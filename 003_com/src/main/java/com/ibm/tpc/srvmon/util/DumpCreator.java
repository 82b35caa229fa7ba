package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.srvmon.DevSrvMonitorConstants;
import com.ibm.tpc.srvmon.DevSrvMonitorDumpConstants;
import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;
import com.ibm.tpc.srvmon.api.impl.RuntimeMonitor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The data dump creator.
 * 
 * @see com.ibm.tpc.srvmon.DevSrvMonitorDumpConstants
 */
public class DumpCreator implements DevSrvMonitorDumpConstants {
    
    // STATIC ------------------------------------------------------------------

    /** The total max space to occupy by dump files. */
    static public long stMaxFileOccupation = 2147483648l;
    
    // MEMBERS -----------------------------------------------------------------
   
    /** The runtime monitor reference. */
    private RuntimeMonitor cRTMon = null;
    
    // CONSTRUCTION ------------------------------------------------------------
    
    /**
     * Constructor.
     * @param pMon the runtime monitor reference
     */
    public DumpCreator(RuntimeMonitor pMon) {
        // All dump content is read from this monitor, so it must not be null when dumps are
        // requested.
        cRTMon = pMon;    
    }

    // EXT'L METHODS -----------------------------------------------------------

    /**
     * Get a text dump with the current state for the passed areas.
     * @param pNames a comma separated String with the area names to dump; may be null or empty for all areas
     * @return the dump text, or an error text if the dump failed
     */
    public String getDump(String pNames) {
    	try {
        	// Any runtime failure, such as an unknown area, is turned into error text instead of
        	// being thrown.
        	return getDumpContent(pNames, false).toString();    		
    	} catch (Exception pEx) {
    		return "Exception creating dump: "+pEx;
    	}
    }
    
    /**
     * Write a text dump for the passed areas into a new file.<br>
     * Also it takes care about the threshold for all files - and deletes old
     * ones if necessary.
	 * @param pNames a comma separated String with the area names to dump; may be null or empty for all areas
     * @return the absolute file name
     */
    public synchronized String writeDump(String pNames) {
        boolean mZipDump = false;
        List mFileList = null;
        // Zipping applies only to all-area dumps or a list with a comma after its first character;
        // a leading comma or a single name writes a plain file.
        if ((pNames == null) || (pNames.trim().length() == 0) || (pNames.indexOf(",") > 0)) {
            mZipDump = true;
        }

        // The directory snapshot must be taken before the new file is written, so the zip step can
        // tell new dumps from old ones.
        if (mZipDump)
            mFileList = prepareDumpMarking();
        
    	SimpleDateFormat mSDF = new SimpleDateFormat("yyyyMMdd-HHmmss");
    	// Names have one-second resolution; two dumps in the same second overwrite each other.
    	String mName = mSDF.format(new Date())+".tpcdump";
    	File mDumpFile = new File(mName);
        try {
        	FileWriter mDF = new FileWriter(mDumpFile);
        	mDF.write(getDumpContent(pNames, false).toString());
        	mDF.close();
        	// If the zip cannot be created, the path of the plain dump file is returned instead.
        	File mZip = mZipDump ? zipDumps(mFileList, new File(mName+".zip")) : null;
        	return mZip != null ? mZip.getAbsolutePath() : mDumpFile.getAbsolutePath(); 
        } catch (Throwable pEx) {
        	return "Exception writing dump: "+pEx;
        }
    }
    
    /**
     * Get a text dump with the current state of the internal cache for the passed areas.
     * @param pNames a comma separated String with the area names to dump; may be null or empty for all areas
     * @return the dump text, or an error text if the dump failed
     */
    public String  getCacheDump(String pNames) {
    	try {
        	return getDumpContent(pNames, true).toString();    		
    	} catch (Exception pEx) {
    		return "Exception creating dump: "+pEx;
    	}
    }
    
    /**
     * Write a text dump with the current state of the internal cache for the passed areas into a new file.
     * @param pNames a comma separated String with the area names to dump; may be null or empty for all areas
     * @return the absolute file name
     */
    public synchronized String writeCacheDump(String pNames) {
    	SimpleDateFormat mSDF = new SimpleDateFormat("yyyyMMdd-HHmmss");
    	String mName = mSDF.format(new Date())+".cachedump";
    	File mDumpFile = new File(mName);
        try {
        	FileWriter mDF = new FileWriter(mDumpFile);
        	mDF.write(getDumpContent(pNames, true).toString());
        	mDF.close();
        	return mDumpFile.getAbsolutePath(); 
        } catch (Throwable pEx) {
        	return "Exception writing dump: "+pEx;
        }
    }
    
    // INTERNAL METHODS -------------------------------------------------------
    
    /**
     * Create the dump text for the passed areas.
     * @param pNames Names of the areas - may be null or empty for all areas
     * @param pDumpCache dump the cache instead of the current status
     * @return a buffer with the content
     */
    private StringBuffer getDumpContent(String pNames, boolean pDumpCache) {
        
        // Names built by getDumpAreas all begin with "." and the area routines depend on that when
        // calling substring(1).
        List mAreaNames = getDumpAreas(pNames);
        
        StringBuffer mBuffer = new StringBuffer();
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyyMMdd-HHmmss Z");
        // The header and footer text depend on whether the monitor reports the "Device_Server"
        // environment.
        if ("Device_Server".equals(cRTMon.getEnvironment()))
            mBuffer.append("IBM TPC Device Server Dump - created at ");
        else
            mBuffer.append("IBM TPC Data Server Dump - created at ");
        
        mBuffer.append(mSDF.format(new Date())).append("\r\n");
        
        
        mBuffer.append("\r\n").append("================================================================").append("\r\n");
        
        for (Iterator mAreas = mAreaNames.iterator(); mAreas.hasNext();) {
            if (pDumpCache)
                getCacheDumpContent((String)mAreas.next(), mBuffer);
            else
                getDumpContent((String)mAreas.next(), mBuffer);
		}
        mBuffer.append("\r\n");
        if ("Device_Server".equals(cRTMon.getEnvironment()))
            mBuffer.append("IBM TPC Device Server Dump - completed at ");
        else
            mBuffer.append("IBM TPC Data Server Dump - completed at ");
        
        mBuffer.append(mSDF.format(new Date())).append("\r\n");
        
        return mBuffer;
    }
    
    /**
     * Create a list areas depending on the passed parameter.
     * @param pNames the comma separated list of area names - may be null
     * @return all areas if passed parameter is null or empty - passed area names otherwise
     */
    private List getDumpAreas(String pNames) {
        List mAreaNames = null;
        
        String mArea = null;
        if ((pNames == null) || (pNames.trim().length() == 0)) {
            // An empty or blank argument selects every configured capture name.
            mAreaNames = Arrays.asList(DevSrvMonitorConstants.CAPTURE_NAMES);
        } else {
	        mAreaNames = new ArrayList();
	        for (StringTokenizer mT = new StringTokenizer(pNames, ","); mT.hasMoreTokens();) {
			    mArea = mT.nextToken();
	            // Adds the leading "." so "heap" and ".heap" refer to the same area.
	            mAreaNames.add(mArea.startsWith(".") ? mArea : "."+mArea);
			}
        }        
        return mAreaNames;
    }
    
    /**
     * Dump all data for the passed area into the buffer instance.<br>
     * Reads the data from the runtime monitor.
     * @param pName area name
     * @param pBuffer the buffer to dump to
     */
    private void getDumpContent(String pName, StringBuffer pBuffer) {
        pBuffer.append("\r\n").append("Area: ").append(pName.substring(1));
        pBuffer.append("\r\n").append("\r\n");
        
        String[][] mMetaData = cRTMon.readMonitorDataInfo(pName);
        Object[] mData = cRTMon.collectDataSample(pName, true);
        if ((mMetaData == null) || (mMetaData.length == 0) || (mData == null) || (mData.length == 0)) {
            pBuffer.append("No data for area: ").append(pName).append(" (Might be unknown area)").append("\r\n");
        } else {        
            // Starts at index 1, so element 0 of each sample is never printed; metadata must have
            // at least as many rows as the sample has entries.
            for (int bIndex = 1; bIndex < mData.length; bIndex++) {
                pBuffer.append(mMetaData[bIndex][0]).append(": ");
                pBuffer.append(DSMMessageHelper.toMsgString(mData[bIndex])).append("\r\n");
            }
        }
        pBuffer.append("\r\n").append("Area end: ").append(pName.substring(1)).append("\r\n");
        pBuffer.append("\r\n").append("================================================================").append("\r\n");
    }
    
    /**
     * Dump all cached data for the passed area into the buffer instance.<br>
     * Reads the cached data from the runtime monitor.
     * @param pName area name
     * @param pBuffer the buffer to dump to
     */
    private void getCacheDumpContent(String pName, StringBuffer pBuffer) {
        pBuffer.append("\r\n").append("Area: ").append(pName.substring(1));
        pBuffer.append("\r\n").append("\r\n");
        
        String[][] mMetaData = cRTMon.readMonitorDataInfo(pName);
        Object[] mData = cRTMon.readMonitorData(pName);
        if ((mMetaData == null) || (mMetaData.length == 0) || (mData == null) || (mData.length == 0)) {
            pBuffer.append("No data for area: ").append(pName).append(" (Might be unknown area)").append("\r\n");
        } else {        
         
	        createHeadings(mMetaData, pBuffer);
	        createDataLines(mData, pBuffer);
        }
        pBuffer.append("\r\n").append("Area end: ").append(pName.substring(1)).append("\r\n");
        pBuffer.append("\r\n").append("================================================================").append("\r\n");
    }
    
    /**
     * Insert heading data into the passed buffer.
     * @param pMetaData the meta data
     * @param pBuffer the buffer to insert into
     */
    public static void createHeadings(String[][] pMetaData, StringBuffer pBuffer) {
        int mColCount = pMetaData.length;
        for (int bIndex = 0; bIndex < mColCount; bIndex++) {
            pBuffer.append(pMetaData[bIndex][0]);
            // Always true inside the loop, so every heading, the last included, is followed by
            // ";".
            if (bIndex < mColCount)
                pBuffer.append(";");
        }        
        pBuffer.append("\r\n");
    }

    /**
     * Insert data lines into the passed buffer.
     * @param pData the data to dump
     * @param pBuffer the buffer to insert into
     */
    private static void createDataLines(Object[] pData, StringBuffer pBuffer) {
        int mRowCount = pData.length;
        int mColCount =0;
        Object[] mDataSample = null;
        for (int bIndex = 0; bIndex < mRowCount; bIndex++) {
            // Each row must itself be an Object[]; null rows are skipped.
            mDataSample = (Object[])pData[bIndex];
            if (mDataSample == null)
                continue;
            
            mColCount = mDataSample.length;
            for (int bInnerIndex = 0; bInnerIndex < mColCount; bInnerIndex++) {
                pBuffer.append(DSMMessageHelper.toMsgString(mDataSample[bInnerIndex]));
                if (bInnerIndex < mColCount)
                    pBuffer.append(";");
            }      
            pBuffer.append("\r\n");
        }
        pBuffer.append("\r\n");
    }
    
    /**
     * Create a list with all dump files in the current dir.
     * @return the content; never null
     */
    private List prepareDumpMarking() {
        List mReturn = new ArrayList();
        File mLogDir = new File(".");
        // Only files whose names end in .tpcdump or .tpcdump.zip in the working directory are
        // listed; listFiles returns null if that directory cannot be read.
        File[] mList = mLogDir.listFiles(new DMFilter());
        for (int bIndex = 0; bIndex < mList.length; bIndex++) {
            mReturn.add(mList[bIndex]);
        }                
        return mReturn;
    }
    
    /**
     * Zip all new dumps for one zip file.
     * Also clean the dumps if necessary.
     * @param pFiles the file available before the dump
     * @param pZipFile the ZIP file name
     * @return the ZIP File instance - null if creation failed
     */
    private File zipDumps(List pFiles, File pZipFile) {
    	File mLogDir = new File(".");
    	File[] mList = mLogDir.listFiles(new DMFilter());
    	List mDumpFiles = new ArrayList();
    	List mFileNames = new ArrayList();
    	for (Iterator mFileIt = pFiles.iterator(); mFileIt.hasNext();) {
    		mFileNames.add(((File)mFileIt.next()).getName()); 
		}
    	for (int bIndex = 0; bIndex < mList.length; bIndex++) {
    		// Files present before this dump are excluded, so the zip holds only files created
    		// since the snapshot, including the new dump.
    		if (!mFileNames.contains(mList[bIndex].getName()))
    			mDumpFiles.add(mList[bIndex]);
		}
    	File mReturn = createZip(mDumpFiles, pZipFile);
    	// The size check covers only files from the earlier snapshot, not the zip just made.
    	cleanDumps(pFiles);
    	return mReturn;
    }
    
    /**
     * Create a ZIP for the passed files.  Overwrite an existing one.
     * @param pFiles the files to zip
     * @param pZipFile the ZIP file name
     * @return the ZIP File instance - null if creation failed
     */
    private File createZip(List pFiles, File pZipFile) {
        byte[] mBuffer = new byte[1024];
        ZipOutputStream mZO = null;
        FileInputStream mFI = null;
        File mDumpFile = null;
        int mLen = -1;
        try {
            mZO = new ZipOutputStream(new FileOutputStream(pZipFile));
            // Best compression trades CPU time for smaller archives of the text dumps.
            mZO.setLevel(Deflater.BEST_COMPRESSION);
    		for (Iterator mDumpFileIt = pFiles.iterator(); mDumpFileIt.hasNext();) {
    			mDumpFile = (File)mDumpFileIt.next();
        		mFI = new FileInputStream(mDumpFile);
    	        mZO.putNextEntry(new ZipEntry(mDumpFile.getName()));
    	        // A read of 0 or -1 ends the copy for that file.
    	        while ((mLen = mFI.read(mBuffer)) > 0) {
    	            mZO.write(mBuffer, 0, mLen);
    	        }
    	        mZO.closeEntry();
    	        mFI.close();
    		}
            // Source files are deleted only after the stream has closed without an exception.
            mZO.close();
    		
    		//Remove the single dump files after successful zip creation
    		for (Iterator mDumpFileIt = pFiles.iterator(); mDumpFileIt.hasNext();) {
    			mDumpFile = (File)mDumpFileIt.next();
    			if (mDumpFile != null) {
    				mDumpFile.delete();
    			}
    		}    		
    		return pZipFile;
    	} catch (IOException pEx) {
    		DevSrvMonitorConfig.writeMsg("ERROR - Cannot create zip for tpcdump: "+pEx.getMessage());
    		DevSrvMonitorConfig.writeError(pEx);
    		return null;
    	} finally {
    	    try {
	    	    // Closing again here is harmless after normal completion and releases the streams
	    	    // when a write fails partway.
	    	    if (mFI != null)
	    	        mFI.close();
    	        if (mZO != null)
	    	        mZO.close();
    	    } catch (IOException pIgnore) {
    	    }
    	}
    }
    
    /**
     * Clean the dumps if the total size of the passed files reaches the defined threshold.<br>
     * Only the oldest ZIP dump of the passed files is kept; all other passed files are deleted.
     * @param pFiles the list of files to count
     */
    private static void cleanDumps(List pFiles) {
    	long mSize = 0l;
    	for (Iterator mFileIt = pFiles.iterator(); mFileIt.hasNext();) {
    		mSize += ((File)mFileIt.next()).length(); 
		}
    	// The default limit is 2 GiB (2147483648 bytes); below that, nothing is deleted.
    	if (mSize < stMaxFileOccupation)
    		return;
    	
    	File mZipDump = null;
    	File mCandidate = null;
    	for (Iterator mFileIt = pFiles.iterator(); mFileIt.hasNext();) {
    		mCandidate = (File)mFileIt.next();
			if (mCandidate.getName().endsWith(".zip")) {
    			if (mZipDump == null) {
    				mZipDump = mCandidate;
    			} else if (mCandidate.lastModified() < mZipDump.lastModified()) {
    				mZipDump.delete();
    				mZipDump = mCandidate;
     			} else {
    				mCandidate.delete();
    			}
				continue;
			} else {
				mCandidate.delete();
			}    			
		}
    }
    
    // INNER CLASS -------------------------------------------------------------
    
    /**
     * Filter for (.tpcdump) and ZIPs.
     */
    private class DMFilter implements FilenameFilter {
        public boolean accept(File pDir, String pName) {
            return pName.endsWith(".tpcdump") || pName.endsWith(".tpcdump.zip");
        } 
    }
}
