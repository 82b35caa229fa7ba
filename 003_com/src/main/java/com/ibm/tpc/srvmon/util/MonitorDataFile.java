/*
 * Writes the samples of one area as text lines into numbered files in the current directory, named
 * tpc. + number + area + _md, each starting with the heading line. Both construction and wrap open
 * the next higher file number and then delete every matching file outside the newest cFilesToKeep
 * numbers. writeSample appends and flushes one line per sample. I/O errors are logged rather than
 * thrown; if the first file cannot be created, cTarget stays null and later writes are skipped.
 */
package com.ibm.tpc.srvmon.util;

import com.ibm.tpc.srvmon.api.impl.DevSrvMonitorConfig;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MonitorDataFile
{

    private String            cArea        = null;
    private DevSrvMonitorConfig cConfig      = null;
    /**
     * -1 means the directory has not yet been scanned; see getNextFileNumber.
     */
    private int               cFileNumber  = -1;
    private int               cFilesToKeep = 2;
    private BufferedWriter    cTarget      = null;
    private String            cHeading     = null;
    
    public MonitorDataFile(String pArea, DevSrvMonitorConfig pConfig, String pHeading)
    {
        cArea = pArea;
        cConfig = pConfig;
        cHeading = pHeading;
        readConfig();
        try
        {
            setupTarget();
            dropFiles();
        }
        catch(IOException pEx)
        {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception creating monitor data file: " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
        }
    }
    
    public void writeSample(Object pSample[])
    {
        if(cTarget == null)
            return;
        try
        {
            cTarget.write(DSMMessageHelper.toMsgString(pSample));
            cTarget.write("\r\n");
            cTarget.flush();
        }
        catch(IOException pEx)
        {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception writing to data file: " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
        }
    }
    
    public void wrap()
    {
        try
        {
            close();
            setupTarget();
            dropFiles();
        }
        catch(IOException pEx)
        {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception wrapping monitor data file: " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
        }
    }
    
    public void close()
    {
        if(cTarget == null)
            return;
        try
        {
            cTarget.flush();
            cTarget.close();
        }
        catch(IOException pEx)
        {
            DevSrvMonitorConfig.writeMsg("ERROR - Exception closing monitor data file: " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
        }
    }
    
    private void readConfig()
    {
        try
        {
            cFilesToKeep = Integer.parseInt(cConfig.getConfigValue("mdFilesToKeep", "2"));
            // A value of 1 is raised to 2, so the previous file survives alongside the current
            // one; a value that is not a number keeps the default of 2.
            if(cFilesToKeep == 1)
                cFilesToKeep = 2;
        }
        catch(NumberFormatException pEx)
        {
            DevSrvMonitorConfig.writeMsg("WARNING - Exception reading config, using default");
            DevSrvMonitorConfig.writeError(pEx);
        }
    }
    
    private void setupTarget()
        throws IOException
    {
        String mFileName = getFileName(getNextFileNumber());
        cTarget = new BufferedWriter(new FileWriter(mFileName), 1024);
        
        cTarget.write(cHeading);
        cTarget.write("\r\n");
        cTarget.flush();
    }
    
    private void dropFiles()
    {
        List mKeepFileList = new ArrayList();
        // Keeps the current number and the ones just below it. Example: with current file 7 and 2
        // to keep, tpc.7<area>_md and tpc.6<area>_md stay; every other matching file is deleted,
        // and a failed delete is only logged.
        for(int bFileCount = cFileNumber; bFileCount > cFileNumber - cFilesToKeep; bFileCount--)
            mKeepFileList.add(getFileName(bFileCount));
        File mLogDir = new File(".");
        File mList[] = mLogDir.listFiles(new MDFFilter());
        for(int bIndex = 0; bIndex < mList.length; bIndex++)
        {
            String mFileName = mList[bIndex].getName();
            if(mKeepFileList.contains(mFileName) || mList[bIndex].delete())
                continue;
            DevSrvMonitorConfig.writeMsg("WARNING - Deletion of monitor data file " + mFileName + " failed.");
        }
        
    }
    
    private int getNextFileNumber()
    {
        // The first call scans the directory for the highest existing number; with no files the
        // count starts at 0, so the first file is number 1.
        if(cFileNumber == -1)
        {
            readFileNumber();
            if(cFileNumber == -1)
                cFileNumber = 0;
        }
        return ++cFileNumber;
    }
    
    private void readFileNumber()
    {
        File mLogDir = new File(".");
        File mList[] = mLogDir.listFiles(new MDFFilter());
        for(int bIndex = 0; bIndex < mList.length; bIndex++)
        {
            String mFileName = mList[bIndex].getName();
            int bCurrNum = -1;
            try
            {
                // Reads the digits between the first '.' and the next '.' found from index 4 on,
                // which is where the area name begins when it starts with '.'; for tpc.12.a_md
                // that gives 12. Names that do not parse are skipped.
                if((bCurrNum = Integer.parseInt(mFileName.substring(mFileName.indexOf('.') + 1, mFileName.indexOf('.', 4)))) > cFileNumber)
                    cFileNumber = bCurrNum;
            }
            catch(NumberFormatException pEx) { }
        }
        
    }
    
    private String getFileName(int pNum)
    {
        return (new StringBuilder()).append("tpc.").append(pNum).append(cArea).append("_md").toString();
    }
    
    private class MDFFilter
        implements FilenameFilter
    {

        public boolean accept(File pDir, String pName)
        {
            // Accepts this area's data file names with a number of one to nine digits.
            return pName.matches((new StringBuilder()).append("tpc.[0-9]{1,9}").append(cArea).append("_md").toString());
        }
        
    }
    
}
