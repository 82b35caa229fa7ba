/*
 * Builds a PDF performance report for one storage subsystem, either interactively on a worker
 * thread through run(), or without prompts from command-line options in the String[] constructor.
 * Both paths bind to the disk manager service and resolve the device type. collectAttributes then
 * writes the title, general and detail pages into the shared ATSCreateDocument. collectMetrics
 * pulls hourly performance data per component into ATSComponent objects and turns them into
 * summary tables, charts and glossaries, and completeDetailPage back-fills the counts gathered
 * along the way. The document is written to a temporary XML file, converted to PDF, and the
 * temporary file deleted. The fields are shared state between these steps, so the serial number,
 * dates, pat and m_Devtype must all be set before any collection runs.
 */
package com.ibm.tpc.ats;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.PerfTimeRange;
import com.ibm.tpc.perf.api.ApiConstants;
import com.ibm.tpc.perf.api.IMetric;
import com.ibm.tpc.perf.api.IPerfData;
import com.ibm.tpc.perf.api.report.PerfReportResult;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.LayeredBarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.time.Hour;
import org.kohsuke.args4j.CmdLineException;
import org.kohsuke.args4j.CmdLineParser;
import org.kohsuke.args4j.Option;
import org.w3c.dom.Element;

/**
 * Holds every value of one report run in instance fields, so an instance drives one report; the
 * interactive run() can instead write a batch command line that replays the same report through
 * the -cl constructor.
 */
public final class ATSExtractThread extends Thread {
		
	/**
	 * Static, so every constructor overwrites it and all instances share the last collector; it is
	 * the parent for every dialog and the sink for status, text and stack-trace output.
	 */
	private static ATSCollector 		m_Collector;
	@Option(name = "-cmpny", usage="Customer Company")
	private String m_sCompany;
	@Option(name = "-indst", usage="Customer Industry")
	private String m_sIndustry;
	@Option(name = "-ctry", usage="Customer Country")
	private String m_sCountry;
	@Option(name = "-contact", usage="Customer Contact Name")
	private String m_sContact;
	@Option(name = "-tele", usage="Customer Telephone")
	private String m_sTelephone;
	@Option(name = "-email", usage="Customer Email")
	private String m_sEmail;	
	@Option(name = "-ibmcontact", usage="IBM Contact Name")
	private String m_sIBMContact;
	@Option(name = "-ibmctry", usage="IBM Country")
	private String m_sIBMCountry;
	@Option(name = "-ibmtele", usage="IBM Telephone")
	private String m_sIBMTelephone;
	@Option(name = "-ibmemail", usage="IBM Email")
	private String m_sIBMEmail;	
	@Option(name = "-hn", usage="Hostname")
	private String m_sHostname;
	@Option(name = "-port", usage="Port Number")
	private String m_sPortnum;
	@Option(name = "-uid", usage="Username")
	private String m_sUsername;
	@Option(name = "-pw", usage="Password")
	private String m_sPassword;
	@Option(name = "-sn", usage="Serial Number")
	private String m_sSerialNumber;
	/**
	 * Report window bounds; null until promptDateRange or the command-line constructor sets them,
	 * and the file-name and title code dereferences them.
	 */
	private Calendar m_sStartDate;
	private Calendar m_sEndDate;
	/**
	 * Window length in seconds: computed as end minus start in promptDateRange, or given by -time
	 * for a window ending at the current hour.
	 */
	@Option(name = "-time", usage="Duration in seconds (ending now)")
	private long duration;
	private String m_sServerType;
	private String m_sServerName;
	/**
	 * Raw -dir value; it is turned into m_fileDir, and an empty value falls back to the default
	 * directory.
	 */
	@Option(name = "-dir", usage="Directory to save report")
	private String m_sDir;
	private File m_fileDir;
	/**
	 * Component selection as the text produced by ATSComponentDialog.getMask; it is written out as
	 * -comp and fed back through setMask.
	 */
	@Option(name = "-comp", usage="Mask of components to report")
	private String m_sCompMask;
	/**
	 * When true, run() writes a .bat command line instead of collecting data and building a PDF.
	 */
	private boolean m_bCreateBatch;
	/**
	 * Set by -cl; it makes initConnection return right after the version check, so no subsystem or
	 * date prompts appear and the serial number comes from -sn.
	 */
	@Option(name = "-cl", usage="Parse command line")
	private boolean m_bRunBatch;

	/**
	 * -1 until get_devtype maps the subsystem TYPE to 1, 2, 3, 4 or 7; 4 (the "SVC" type) selects
	 * the node, I/O group and MD group branch everywhere.
	 */
	private short						m_Devtype;
	/**
	 * Bound in initConnection; every collect and chart method calls through it, so it must be set
	 * before any of them.
	 */
	private IDiskManagerService 		dms;
	/**
	 * Time window passed to every getPerfDataForSubsystems call in print_metrics; it must be built
	 * before metrics are collected.
	 */
	private PerfActivityTime 			pat;
	/**
	 * Built up in call order across the title, general, detail, component and glossary steps;
	 * nulled after toFile.
	 */
	private ATSCreateDocument			m_Document;
	
	/**
	 * Its is*Selected answers decide which collect methods add sections to the report.
	 */
	private ATSComponentDialog 			dlgComponent; 
		
	/**
	 * Binary unit sizes used by getGB to pick a suffix; each is the previous one times 1024.
	 */
	public static final long KILOBYTE = 1024L;
    public static final long MEGABYTE = KILOBYTE * KILOBYTE;
    public static final long GIGABYTE = MEGABYTE * KILOBYTE;
    public static final long TERABYTE = GIGABYTE * KILOBYTE;
    public static final long PETABYTE = TERABYTE * KILOBYTE;

	public static final String nameWidth="6cm";

	/**
	 * Attribute names requested for the subsystem; setDetailPage reads the result maps by these
	 * same keys, so a name dropped here shows as null on the detail page.
	 */
	String subsystem_attributes[] = {
		    	"NAME",
		    	"DISPLAY_NAME",
				"USER_PROVIDED_NAME",
		    	"TYPE",
		    	"IP_ADDRESS",
		    	"CODE_LEVEL",
		    	"N_DISKS",
		    	"N_LUNS",
		    	"CACHE",
		    	"NVS",
		    	"ALLOCATED_CAPACITY",
		    	"AVAILABLE_CAPACITY",
		    	"MODEL_ID",
		    	"VG_CAPACITY",
		    	"VG_FREESPACE"
		  }; 
	
	/**
	 * setPortInfoPage reads DISPLAY_NAME, PORT_SPEED, TYPE and PORT_NUMBER from the maps fetched
	 * with these names.
	 */
	String   				port_attributes[]={
					"NAME",
					"PORT_NUMBER",
					"TYPE",
					"DISPLAY_NAME",
					"PORT_SPEED",
					"FC_PORT_ID"
	};
	
    /**
     * Shared by the array page, the MD group page and the per-pool volume charts, which read
     * DISPLAY_NAME, the managed space values, RAID_LEVEL, LSS and RANK_GROUP.
     */
    String 						pool_attributes[] = {
    			"TOTAL_MANAGED_SPACE",
    			"REMAINING_MANAGED_SPACE",
    			"PRIMORDIAL",
    			"CAPACITY",
    			"NUMBER_OF_STORAGE_VOLUMES",
    			"TOTAL_AVAILABLE_SPACE",
    			"RAID_LEVEL",
    			"INSTANCE_ID",
    			"LSS",
    			"FORMAT",
    			"DISPLAY_NAME",
    			"RANK_GROUP"
    };
    
    /**
     * Volume capacity is derived from BLOCK_SIZE times NUMBER_OF_BLOCKS, and DISPLAY_NAME links a
     * volume to its metric instance.
     */
    String 						volume_attributes[] = {
					"CAPACITY",
					"PACKAGE_REDUNDANCY",
					"DATA_REDUNDANCY",
					"SIZE_ALLOCATED",
					"BLOCK_SIZE",
					"CONSUMABLE_BLOCKS",
					"NUMBER_OF_BLOCKS",
					"NAME",
					"POOL_ID",
					"LOGICAL_DISK_TYPE",
					"REPLICATION_MODE",
					"OVERHEAD",
					"LSS",
					"SERIAL_NUMBER",
					"DISPLAY_NAME",
					"UNIQUE_ID",
					"ELEMENT_NAME",
					"VOLUME_NUMBER",
					"FORMAT"
    };

	/**
	 * Counts printed by completeDetailPage; each one stays 0 unless its component was selected and
	 * returned at least one id.
	 */
	private Integer m_nNumPorts;
	private Integer m_nNumVols;
	private Integer m_nNumMDGroups;
	private Integer m_nNumArrays;
    
	/**
	 * Interactive, PDF-producing variant; the real work happens in run() once the thread is
	 * started.
	 */
	public ATSExtractThread(ATSCollector collector)
	{
		m_Collector=collector;
		initiaizeGlobals();
		m_Document=new ATSCreateDocument(m_Collector);
	}

	/**
	 * With batch true, run() collects the same inputs but saves a .bat file instead of a report.
	 */
	public ATSExtractThread(ATSCollector collector, boolean batch)
	{
		m_Collector=collector;
		initiaizeGlobals();
		m_bCreateBatch=batch;
		m_Document=new ATSCreateDocument(m_Collector);
	}
	
	/**
	 * Runs the whole report synchronously inside the constructor from parsed options; on a parse
	 * error it returns with m_Document still null and nothing written.
	 */
	public ATSExtractThread(ATSCollector collector, String[] args)
	{
		m_Collector=collector;
		initiaizeGlobals();
        // CmdLineParser reads the @Option annotations on this object and writes the parsed values
        // straight into those fields.
        CmdLineParser parser = new CmdLineParser(this);
        try {
			parser.parseArgument(args);
		} catch (CmdLineException e) {
			e.printStackTrace();
			e.printStackTrace(m_Collector.getATSCollectorStream());
			m_Collector.flushStream();
			return;
		}
		// without -dir the default directory is used further down
		m_fileDir = m_sDir != null ? new File(m_sDir) : null;
		m_Document=new ATSCreateDocument(m_Collector);

		// The -sn value is the only device id used for every query in this path.
		String id[] = {m_sSerialNumber};
		// Start is now minus duration and end is now, both truncated to the hour. For example, at
		// 14:37 with -time 7200 the start becomes 12:00 and the end 14:00.
		m_sStartDate=Calendar.getInstance();
		long millis=m_sStartDate.getTimeInMillis()-(duration * 1000);
		m_sStartDate.setTimeInMillis(millis);
		m_sStartDate.set(Calendar.MINUTE, 0);
		m_sStartDate.set(Calendar.SECOND, 0);
		m_sStartDate.set(Calendar.MILLISECOND, 0);
		m_sEndDate=Calendar.getInstance();
		m_sEndDate.set(Calendar.MINUTE, 0);
		m_sEndDate.set(Calendar.SECOND, 0);
		m_sEndDate.set(Calendar.MILLISECOND, 0);
		
		try {
			initConnection();
	        // Queried only to fail early when the subsystem has no performance data; the ranges
	        // themselves are not used.
	        PerfTimeRange[] ptr = dms.getTimeRangesWithPerfDataForSubsystems((short) 2, (short) 1, id);
	        if (ptr.length<=0)
	        	throw new Exception("No time ranges found");
	        // pat uses the hour-truncated start together with the full duration in seconds.
	        pat = new PerfActivityTime(m_sStartDate, (int) duration, 0, 86400, PerfActivityTime.zone_server);
	        String type[] = {"TYPE"};
	        // Only TYPE is fetched at this point, because the device type is needed before the
	        // component dialog is built.
	        HashMap[] subsysType=dms.getStorageSubsystemAttributes(id, type);
	        m_Devtype=get_devtype((String)subsysType[0].get("TYPE"));
	        // The dialog is built but never shown; setMask applies -comp so that the is*Selected
	        // checks reflect the command line.
	        dlgComponent=new ATSComponentDialog(collector, m_Devtype);
	        dlgComponent.setMask(m_sCompMask);
			// Order matters: the attribute pages come first, the metric sections follow, and
			// completeDetailPage runs last because it needs the counts set during collectMetrics.
			Element e=collectAttributes(id);
			collectMetrics();
			completeDetailPage(e);
			m_Collector.addStatusMessage("Creating PDF File\n");
			m_Collector.addTextMessage("Calling createPdf\n");
			// toFile returns the temporary XML path; nulling m_Document drops the in-memory tree
			// before the PDF conversion runs.
			String tmpXmlFile=m_Document.toFile();
			m_Document=null;
			// A missing or empty -dir falls back to the file-system view's default directory.
			if (m_fileDir==null || m_fileDir.toString().equals("")) {
				ATSFileSystemView fsv = new ATSFileSystemView();
				m_fileDir = fsv.getDefaultDirectory();	
			}	
			SimpleDateFormat formatter = new SimpleDateFormat ("MMddyy");
			// The name follows the pattern "<server name> MMddyy to MMddyy.pdf", using the
			// hour-truncated start and end.
			File myfile=new File(m_fileDir, m_sServerName+" "+formatter.format(m_sStartDate.getTime())+" to "+formatter.format(m_sEndDate.getTime())+".pdf");
			// Resets the option and state fields only after the file name has been built from
			// m_sServerName and the dates.
			initiaizeGlobals();
			// The third argument is true here and false in run(); the two modes differ only in
			// that flag.
			ATSCreateDocument.createPdf(myfile, tmpXmlFile, true);
			File f=new File(tmpXmlFile);
			f.delete();
			m_Collector.addStatusMessage("PDF File Complete\n");			
		} catch (Exception e) {			
			e.printStackTrace();
			e.printStackTrace(m_Collector.getATSCollectorStream());
			m_Collector.flushStream();
			return;
		} 	    


	}

	/**
	 * Fills the Components block that setDetailPage returned. Type 4 gets VDisk and MD group
	 * lines; other types get a volume line, plus a pool line only when arrays were counted.
	 */
	private void completeDetailPage(Element e) {
		m_Document.subcontact(e, m_nNumPorts.toString(), "Number of Ports:");
		if (m_Devtype==4) {
			m_Document.subcontact(e, m_nNumVols.toString(), "Number of VDisks:");
			m_Document.subcontact(e, m_nNumMDGroups.toString(), "Number of MD Groups:");
		}
		else {
			m_Document.subcontact(e, m_nNumVols.toString(), "Number of Volumes:");
			if (m_nNumArrays != 0)
				m_Document.subcontact(e, m_nNumArrays.toString(), "Number of Pools:");
		}
	}

	/**
	 * Resets every option, prompt value and collection counter to "", null, -1, false or 0. It
	 * leaves duration, m_sDir, m_fileDir, m_Document and dlgComponent untouched.
	 */
	private void initiaizeGlobals() {
		m_sCompany="";
		m_sIndustry="";
		m_sCountry="";
		m_sContact="";
		m_sTelephone="";
		m_sEmail="";
		m_sIBMContact="";
		m_sIBMCountry="";
		m_sIBMTelephone="";
		m_sIBMEmail="";
		m_sHostname="";
		m_sPortnum="";
		m_sUsername="";
		m_sPassword="";
		m_sSerialNumber="";
		m_sStartDate=null;
		m_sEndDate=null;
		m_sServerType="";
		m_sServerName="";
		m_sCompMask="";
		m_Devtype = -1;
		m_bCreateBatch=false;
		m_bRunBatch=false;
		dms=null; 
		pat=null;
		m_nNumPorts=0;
		m_nNumVols=0;
		m_nNumMDGroups=0;
		m_nNumArrays=0;	
	}

	@Override
	public void run()
	{
		// Runs the interactive flow: connection dialog, subsystem and date selection, component
		// dialog, two contact dialogs, then either the batch file or the PDF.
		m_Collector.logInfoMessage("Max memory: " + Runtime.getRuntime().maxMemory());

		try {
			// The collector's buttons are disabled for the whole run and re-enabled in the finally
			// block, whatever the outcome.
			m_Collector.setButtons(false);
			getConnectionInfo();
	        // initConnection returns null when the connection failed, after reporting it, so the
	        // run just ends.
	        String id[] =initConnection();
	    	if (id==null)
	    		return;
	        String type[] = {"TYPE"};
	        HashMap[] subsysType=dms.getStorageSubsystemAttributes(id, type);
	        m_Devtype=get_devtype((String)subsysType[0].get("TYPE"));
			// The component dialog is built for m_Devtype, so the type must be resolved first.
			displayComponentDialog();
			m_Collector.addStatusMessage("Prompting for Customer Information\n");
			getCustomerInfo();
			m_Collector.addStatusMessage("Prompting for IBM Contact Information\n");
			getIBMInfo();			
			// The batch branch only records inputs; no attributes or metrics are collected.
			if (m_bCreateBatch) {
				writeBATFile();
				m_Collector.addStatusMessage("BAT File Complete.\n");
			}
			else {
				m_Collector.addStatusMessage("Prompting for File name\n");
				// The output file is chosen before collection, so a cancel costs nothing; its
				// suggested name needs the server name and dates set by initConnection.
				File myfile=displayPDFFileDialog();
				Element e=collectAttributes(id);
				collectMetrics();
				completeDetailPage(e);
				m_Collector.addStatusMessage("Creating PDF File\n");
				m_Collector.addTextMessage("Calling createPdf\n");
				String tmpXmlFile=m_Document.toFile();
				m_Document=null;
				initiaizeGlobals();
				ATSCreateDocument.createPdf(myfile, tmpXmlFile, false);
				File f=new File(tmpXmlFile);
				f.delete();
				m_Collector.addStatusMessage("PDF File Complete\n");
			}
		} catch (ATSCancelException e) {			
			e.printStackTrace();
			e.printStackTrace(m_Collector.getATSCollectorStream());
			m_Collector.flushStream();
		}
		catch (OutOfMemoryError e) {			
			e.printStackTrace();
			e.printStackTrace(m_Collector.getATSCollectorStream());
			// totalMemory is reported as the heap size reached when the allocation failed.
			long highWater=Runtime.getRuntime().totalMemory();
			System.out.println("High water in bytes: " + highWater);
    		m_Collector.addStatusMessage("Out of Memory.  Java Heap size of " + highWater + " bytes exceeded\n");
			m_Collector.flushStream();
		}
		catch (Exception e) {			
			m_Collector.addStatusMessage("Unknown Error: Please check the collector.log file for more information\n");
			e.printStackTrace();
			e.printStackTrace(m_Collector.getATSCollectorStream());
			m_Collector.flushStream();
		}
		finally {
			m_Collector.setButtons(true);
		}

	}

	/**
	 * Directory-only chooser opened at the remembered directory from dir.dat, or the default one;
	 * the chosen directory is remembered again, and a cancel throws ATSCancelException.
	 */
	private File displayDirDialog() throws ATSCancelException {
		JFileChooser fc = new JFileChooser();
		ATSFileSystemView fsv = new ATSFileSystemView();

        fc.setAcceptAllFileFilterUsed(false);
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		File dir = readDIRFile();
		if (dir==null || dir.toString().equals(""))
			dir = fsv.getDefaultDirectory();
		fc.setCurrentDirectory(dir);
		fc.setDialogTitle("Select Directory to Save Reports");
		int returnVal = fc.showSaveDialog(m_Collector);
		if (returnVal != JFileChooser.APPROVE_OPTION) {
			throw new ATSCancelException("Directory not chosen");
		}    						            		
		File myfile = fc.getSelectedFile();
		writeDIRFile(myfile.toString());
		return myfile;
		
	}

	/**
	 * Builds one command line that replays this run with -cl. Connection, serial number, duration
	 * and mask are always included; contact fields are added only when non-empty and are always
	 * quoted, so an empty industry produces no -indst and stays "" on replay.
	 */
	private void writeBATFile() throws ATSCancelException {
		String cmd;
		m_Collector.addStatusMessage("Prompting for Report Directory\n");		
		File dir=displayDirDialog();
		m_Collector.addStatusMessage("Prompting to Save Batch File\n");		
		// The first install path is checked for existence; when it is absent, the second path is
		// written without any check.
		cmd = "C:\\Program Files\\IBM\\IBM TPC Reporter for Disk\\TPC Reporter for Disk.exe";		
	    File f = new File(cmd);	
	    if (f.exists())
	    	cmd = "\"C:\\Program Files\\IBM\\IBM TPC Reporter for Disk\\TPC Reporter for Disk.exe\"";
	    else
	    	cmd = "\"C:\\Program Files (x86)\\IBM\\IBM TPC Reporter for Disk\\TPC Reporter for Disk.exe\"";			
		// -cl sets m_bRunBatch in the replay, so initConnection skips the subsystem and date
		// prompts.
		cmd+=" -cl ";
		cmd+=" -hn " + m_sHostname;
		cmd+=" -uid " + m_sUsername;
		cmd+=" -port " +m_sPortnum;
		cmd+=" -pw " +m_sPassword;
		cmd+=" -sn " +m_sSerialNumber;
		cmd+=" -time " +duration;
		cmd+=" -comp " +m_sCompMask;
		// -cmpny is always written, as "" when no company was entered.
		cmd+=" -cmpny \""+m_sCompany+"\"";
		if (m_sIndustry.length()>0)
			cmd+=" -indst \""+m_sIndustry+"\"";
		if (m_sCountry.length()>0)
			cmd+=" -ctry \""+m_sCountry+"\"";
		if (m_sContact.length()>0)
			cmd+=" -contact \""+m_sContact+"\"";
		if (m_sTelephone.length()>0)
			cmd+=" -tele \""+m_sTelephone+"\"";
		if (m_sEmail.length()>0)
			cmd+=" -email \""+m_sEmail+"\"";
		if (m_sIBMContact.length()>0)
			cmd+=" -ibmcontact \""+m_sIBMContact+"\"";
		if (m_sIBMCountry.length()>0)
			cmd+=" -ibmctry \""+m_sIBMCountry+"\"";
		if (m_sIBMTelephone.length()>0)
			cmd+=" -ibmtele \""+m_sIBMTelephone+"\"";
		if (m_sIBMEmail.length()>0)
			cmd+=" -ibmemail \""+m_sIBMEmail+"\"";
		// Quoted so that a directory containing spaces stays a single argument.
		cmd+=" -dir \""+dir.toString()+"\"";
		// Errors while writing the file are logged to status and the collector log, not rethrown.
		try {
			f = displayBATFileDialog();
	    	PrintWriter out = new PrintWriter(new FileOutputStream(f));
			out.println(cmd);
			out.close();
		}
		catch (Exception e) {
			m_Collector.addStatusMessage("Unknown Error: Please check the collector.log file for more information\n");
			e.printStackTrace();
			e.printStackTrace(m_Collector.getATSCollectorStream());
			m_Collector.flushStream();
		}

			
	}

	/**
	 * Suggests "<hostname>_<server name>.bat" in the remembered directory; picking an existing
	 * file asks for confirmation, and answering No reopens the chooser.
	 */
	private File displayBATFileDialog() throws ATSCancelException {
		JFileChooser fc;
		fc = new JFileChooser();

		ATSFileSystemView fsv = new ATSFileSystemView();
        fc.setAcceptAllFileFilterUsed(false);
		File myfile;
		File dir = readDIRFile();
		if (dir==null || dir.toString().equals(""))
			dir = fsv.getDefaultDirectory();
		fc.setSelectedFile(new File(dir, m_sHostname+"_"+m_sServerName+".bat"));	   
		fc.setDialogTitle("Save BAT file as...");
		while (true) {
			int returnVal = fc.showSaveDialog(m_Collector);
			if (returnVal != JFileChooser.APPROVE_OPTION) {
				throw new ATSCancelException("Output file not chosen");
			}    						            		
			dir = fc.getCurrentDirectory();
		    myfile=fc.getSelectedFile();
		    if (myfile.exists()) {	    	
		        int rval=JOptionPane.showConfirmDialog(m_Collector, "Do you want to overwrite "+myfile+"?", "Warning: file already exists", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		        if (rval==JOptionPane.YES_OPTION)
		        	break;
		    }		    
		    else break;
		}
		// Remembers the chooser's current directory, not the file itself, for the next dialog.
		writeDIRFile(dir.toString());
		return myfile;
	}

	/**
	 * Reads the first line of dir.dat in the working directory and keeps the trimmed text before
	 * the first ';', so "reports ;x" gives "reports". It returns null when the file is missing,
	 * empty or unreadable; a blank first line makes nextToken throw, which also ends in null.
	 */
	public File readDIRFile() {
		try {
			File fileDIR = new File("dir.dat");
			if(!fileDIR.exists()) {
				return null;
			}
			BufferedReader in = new BufferedReader(new FileReader(fileDIR));
			String line = in.readLine();
			if (line==null) {
				in.close();
				return null;
			}
			StringTokenizer tokenizer = new StringTokenizer(line, ";");
			String m_Directory = tokenizer.nextToken().trim();
			in.close();
			return new File(m_Directory);
		}
		catch (Exception e) {
			e.printStackTrace();
			e.printStackTrace(m_Collector.getATSCollectorStream());
			m_Collector.flushStream();
		}

		return null;
	}
	
	/**
	 * Replaces dir.dat with a single line holding dir; failures are logged only.
	 */
	public void writeDIRFile(String dir) {
		try {
			File fileDIR = new File("dir.dat");
			if (fileDIR.exists()) {
				fileDIR.delete();
			}
			PrintWriter out = 
		    	new PrintWriter(new FileOutputStream(fileDIR));
			out.println(dir);
			out.close();
		}
		catch (Exception e) {
			e.printStackTrace();
			e.printStackTrace(m_Collector.getATSCollectorStream());
			m_Collector.flushStream();
		}
	}
	
	
	/**
	 * Suggests "<server name> MMddyy to MMddyy.pdf" in the remembered directory, so m_sServerName
	 * and both dates must already be set. It also updates m_fileDir as a side effect.
	 */
	private File displayPDFFileDialog() throws ATSCancelException {
		JFileChooser fc = new JFileChooser();
		ATSFileSystemView fsv = new ATSFileSystemView();

        fc.setAcceptAllFileFilterUsed(false);
		ATSPDFFilter filter = new ATSPDFFilter();
		fc.addChoosableFileFilter(filter);
		m_fileDir = readDIRFile();
		if (m_fileDir==null || m_fileDir.toString().equals(""))
			m_fileDir = fsv.getDefaultDirectory();
		SimpleDateFormat formatter = new SimpleDateFormat ("MMddyy");
		fc.setSelectedFile(new File(m_fileDir, m_sServerName+" "+formatter.format(m_sStartDate.getTime())+" to "+formatter.format(m_sEndDate.getTime())+".pdf"));	   
		fc.setDialogTitle("Save PDF Report file as...");
		int returnVal;
		File myfile;
		while (true) {
			returnVal = fc.showSaveDialog(m_Collector);
			if (returnVal != JFileChooser.APPROVE_OPTION) {
				throw new ATSCancelException("Output file not chosen");
			}    						            		
		    m_fileDir = fc.getCurrentDirectory();
		    myfile=fc.getSelectedFile();
		    // A name the PDF filter rejects shows a message and the loop reopens the chooser; only
		    // an accepted new file, or a confirmed overwrite, ends the loop.
		    if (!filter.accept(myfile)){
	    		JOptionPane.showMessageDialog(m_Collector, "Error: "+myfile+" is not a pdf file", "Error: "+myfile+" is not a pdf file", JOptionPane.INFORMATION_MESSAGE);	                 		    	
		    }
		    else if (myfile.exists()) {	    	
		        int rval=JOptionPane.showConfirmDialog(m_Collector, "Do you want to overwrite "+myfile+"?", "Warning: file already exists", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		        if (rval==JOptionPane.YES_OPTION)
		        	break;
		    }
		    else break;
		}
		writeDIRFile(m_fileDir.toString());
		return myfile;
	}

	/**
	 * Title page: company as subtitle, server name, window as yyyy-MM-dd HH:mm, and today's date
	 * as the issue date.
	 */
	private void setTitlePage(String name) {
		m_Document.subtitle(m_sCompany);
		m_Document.server(name);
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm");
		m_Document.duration(formatter.format(m_sStartDate.getTime()), formatter.format(m_sEndDate.getTime()));
		formatter = new SimpleDateFormat("MMMMM dd, yyyy");
		Date today = new Date();
		m_Document.today(formatter.format(today));				
	}

	/**
	 * Writes a General section with a TOC entry and three contact blocks filled from the dialog or
	 * option values; these stay "" when they were not supplied.
	 */
	private void setGeneralPage() { 
		m_Document.section("General", true);
		m_Document.addToTOC("General");
		// The header line includes the collector's version field.
		Element e=m_Document.contact("IBM TPC Reporter for Disk - v"+m_Collector.version, "15cm", null);
		m_Document.item(e, "IBM TotalStorage Productivity Center");
		e=m_Document.contact("Customer Information", null, null);
		m_Document.Append(e, "company", m_sCompany);
		m_Document.Append(e, "industry", m_sIndustry);
		e=m_Document.contact("Customer Contact", null, null);
		m_Document.Append(e, "name", m_sContact);
		m_Document.Append(e, "email", m_sEmail);
		m_Document.Append(e, "telephone", m_sTelephone);
		m_Document.Append(e, "country", m_sCountry);
		e=m_Document.contact("IBM/Partner Contact", null, null);
		m_Document.Append(e, "name", m_sIBMContact);
		m_Document.Append(e, "email", m_sIBMEmail);
		m_Document.Append(e, "telephone", m_sIBMTelephone);
		m_Document.Append(e, "country", m_sIBMCountry);
		m_Document.copyright();			
	}

    /**
     * Uses only the first attribute map. It writes Information and Capacity blocks and returns the
     * empty Components element that completeDetailPage fills later.
     */
    private Element setDetailPage(HashMap[] subsysAttr) throws Exception {  	    			
		m_Document.section(m_sServerType, true);
		m_Document.addToTOC(m_sServerType);
        Element e=m_Document.contact("Information", "6cm", "8cm");
        m_Document.subcontact(e, subsysAttr[0].get("DISPLAY_NAME"), "System Name:");
	    m_Document.subcontact(e, subsysAttr[0].get("TYPE"), "System Type:");
	    m_Document.subcontact(e, subsysAttr[0].get("MODEL_ID"), "Model ID:");
	    m_Document.subcontact(e, subsysAttr[0].get("USER_PROVIDED_NAME"), "Alias Name:");
	    m_Document.subcontact(e, subsysAttr[0].get("CODE_LEVEL"), "Code Level:");
	    m_Document.leader();
        e=m_Document.contact("Capacity", "6cm", "8cm");
	    // Both values go through getGB with its default 512 multiplier, so they are treated as
	    // counts of 512-byte units.
	    Number total=(Number)subsysAttr[0].get("ALLOCATED_CAPACITY");
	    Number free=(Number)subsysAttr[0].get("AVAILABLE_CAPACITY");
	    m_Document.subcontact(e, getGB(total), "Allocated Capacity:");
	    m_Document.subcontact(e, getGB(free), "Available Capacity:");
	    // Percent allocated is total / (total + free) * 100, truncated; for example total 300 and
	    // free 100 give 75.
	    int val=(int)((total.doubleValue()/(total.doubleValue()+free.doubleValue()))*100);
	    m_Document.subcontact(e, val+"%", "%Allocated Capacity:");
	    total=(Number)subsysAttr[0].get("VG_CAPACITY");
	    free=(Number)subsysAttr[0].get("VG_FREESPACE");
	    m_Document.subcontact(e, getGB(total), "Volume Group Capacity:");
	    m_Document.subcontact(e, getGB(free), "Volume Group Freespace:");
	    // Here VG_CAPACITY is taken as the whole, so the percentage is (1 - free / total) * 100;
	    // for example total 400 and free 100 give 75.
	    val=(int)((1-(free.doubleValue()/total.doubleValue()))*100);
	    m_Document.subcontact(e, val+"%", "%Allocated VG Capacity:");
	    // Cache and NVS use a multiplier of 1, so their values are taken as bytes.
	    m_Document.subcontact(e, getGB(subsysAttr[0].get("CACHE"), 1), "Cache Size:");
	    m_Document.subcontact(e, getGB(subsysAttr[0].get("NVS"), 1), "Nonvolatile Storage:");
	    m_Document.leader();
        e=m_Document.contact("Components", "6cm", "8cm");
        return e;
    }
				
    /**
     * Wraps each map in ATSSortableHashMap so AlphanumComparator can order the ports, then writes
     * a four-column table with one row per port.
     */
    private void setPortInfoPage(HashMap[] attrib) throws Exception {
		m_Document.section("Port Information", true);
        ATSSortableHashMap[] portAttr=new ATSSortableHashMap[attrib.length];
        for (int i=0; i<attrib.length; i++) {
            portAttr[i]=new ATSSortableHashMap(attrib[i]);
        }
        List<ATSSortableHashMap> portList=Arrays.asList(portAttr);
        // Arrays.asList is backed by portAttr, so sorting the list reorders the array itself; the
        // toArray call just copies that order.
        Collections.sort(portList, new AlphanumComparator());
        portAttr=portList.toArray(new ATSSortableHashMap[0]);
	    Element table=m_Document.Append(m_Document.getRoot(), "table");
	    m_Document.Append(table, "column", "", "6cm", "columnwidth");
	    m_Document.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
	    m_Document.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
	    m_Document.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
	    Element tableheader=m_Document.Append(table, "tableheader");
	    m_Document.Append(tableheader, "head2", "Name");
	    m_Document.Append(tableheader, "head2", "Speed");
	    m_Document.Append(tableheader, "head2", "Type");
	    m_Document.Append(tableheader, "head2", "Port No.");
	    for (int i=0; i<portAttr.length; i++) {
	        Element tablerow=m_Document.Append(table, "tablerow");
	        m_Document.Append(tablerow, "item", get_string(portAttr[i].get("DISPLAY_NAME")));
	        // PORT_SPEED is cast to Long, so any other boxed type would throw ClassCastException.
	        m_Document.Append(tablerow, "item", get_speed((Long)portAttr[i].get("PORT_SPEED")));
	        m_Document.Append(tablerow, "item", get_string(portAttr[i].get("TYPE")));
	        m_Document.Append(tablerow, "item", get_string(portAttr[i].get("PORT_NUMBER")));
	    }    	
    }

	/**
	 * Null or 0 gives "". Values of at least 1,000,000,000 are divided by 1,000,000,000, so
	 * 4000000000 becomes "4 Gbps"; smaller values are divided by 1,000,000.
	 */
	private String get_speed(Long o) {
		if (o!=null) {
			long val=(o).longValue();
			if (val==0)
				return "";
			if (val<1000000000L)
				val=val/1000000L;
			else
				val=val/1000000000L;
			Long l = new Long(val);
			String s = l.toString() + " Gbps";
			return s;
		}
		return "";
	}
    
    /**
     * null gives "" and longer text is cut to 32 characters, so a 40-character name keeps only its
     * first 32.
     */
    private String get_string(Object o) {
    	int maxSize = 32;
    	if (o!=null) {
    		String s=o.toString();
    		if (maxSize<s.length())
    			s=s.substring(0, maxSize);
    		return s;
    	}
    	return "";
    }

    /**
     * Same as the one-argument form but with a caller-chosen limit; the volume table uses 24 for
     * UNIQUE_ID.
     */
    private String get_string(Object o, int maxSize) {
    	if (o!=null) {
    		String s=o.toString();
    		if (maxSize<s.length())
    			s=s.substring(0, maxSize);
    		return s;
    	}
    	return "";
    }

    /**
     * Titles the section by device type, sorts volumes by name and writes six columns. Capacity is
     * derived from the block count times the block size.
     */
    private void setVolumeInfoPage(HashMap[] attrib) throws Exception {
    	if (m_Devtype==4)
    		m_Document.section("VDisk Information", true);
    	else
    		m_Document.section("Volume Information", true);
        ATSSortableHashMap[] volumeAttr=new ATSSortableHashMap[attrib.length];
        for (int i=0; i<attrib.length; i++) {
            volumeAttr[i]=new ATSSortableHashMap(attrib[i]);
        }
        List<ATSSortableHashMap> volumeList=Arrays.asList(volumeAttr);
        Collections.sort(volumeList, new AlphanumComparator());
        volumeAttr=volumeList.toArray(new ATSSortableHashMap[0]);
	    Element table=m_Document.Append(m_Document.getRoot(), "table");
	    m_Document.Append(table, "column", "", "6cm", "columnwidth");
	    m_Document.Append(table, "column", "", "2cm", "columnwidth");
	    m_Document.Append(table, "column", "", "3cm", "columnwidth");
	    m_Document.Append(table, "column", "", "1cm", "columnwidth");
	    m_Document.Append(table, "column", "", "2cm", "columnwidth");
	    m_Document.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
	    Element tableheader=m_Document.Append(table, "tableheader");
	    m_Document.Append(tableheader, "head2", "Name");
	    m_Document.Append(tableheader, "head2", "Capacity");
	    m_Document.Append(tableheader, "head2", "Pool ID");
	    m_Document.Append(tableheader, "head2", "LSS");
	    m_Document.Append(tableheader, "head2", "Vol. No.");
	    m_Document.Append(tableheader, "head2", "Unique ID");
	    for (int i=0; i<volumeAttr.length; i++) {
	        Element tablerow=m_Document.Append(table, "tablerow");
	        m_Document.Append(tablerow, "item", get_string(volumeAttr[i].get("DISPLAY_NAME")));
	        // Both values are read without null checks, so each volume must carry BLOCK_SIZE and
	        // NUMBER_OF_BLOCKS.
	        Number n=(Number) volumeAttr[i].get("BLOCK_SIZE");
	        Number num=(Number) volumeAttr[i].get("NUMBER_OF_BLOCKS");
	        long bs=n.longValue();
	        m_Document.Append(tablerow, "item", getGB(num, bs));
	        m_Document.Append(tablerow, "item", get_string(volumeAttr[i].get("POOL_ID")));
	        m_Document.Append(tablerow, "item", get_string(volumeAttr[i].get("LSS")));
	        m_Document.Append(tablerow, "item", get_string(volumeAttr[i].get("VOLUME_NUMBER")));
	        m_Document.Append(tablerow, "item", get_string(volumeAttr[i].get("UNIQUE_ID"), 24));
	    }    	
    }

    /**
     * Shared by the array and MD group pages. The Rank Group column, header and cell are added
     * only for types 2 and 3, and the three includeRankGroup checks must agree or the table's
     * columns and cells go out of step.
     */
    private void setPoolInfoPage(String title, HashMap[] attrib) throws Exception {
		m_Document.section(title, true);
        ATSSortableHashMap[] arrayAttr=new ATSSortableHashMap[attrib.length];
        for (int i=0; i<attrib.length; i++) {
            arrayAttr[i]=new ATSSortableHashMap(attrib[i]);
        }
        List<ATSSortableHashMap> arrayList=Arrays.asList(arrayAttr);
        Collections.sort(arrayList, new AlphanumComparator());
        arrayAttr=arrayList.toArray(new ATSSortableHashMap[0]);
	    Element table=m_Document.Append(m_Document.getRoot(), "table");
	    m_Document.Append(table, "column", "", "6cm", "columnwidth");
	    m_Document.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
	    m_Document.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
	    m_Document.Append(table, "column", "", "1cm", "columnwidth");
	    m_Document.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
	    m_Document.Append(table, "column", "", "1cm", "columnwidth");
	    if (includeRankGroup())
	    	m_Document.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
	    m_Document.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
	    Element tableheader=m_Document.Append(table, "tableheader");
	    m_Document.Append(tableheader, "head2", "Name");
	    m_Document.Append(tableheader, "head2", "Tot. Space");
	    m_Document.Append(tableheader, "head2", "Rem. Space");
	    m_Document.Append(tableheader, "head2", "No. Vols.");
	    m_Document.Append(tableheader, "head2", "RAID Level");
	    m_Document.Append(tableheader, "head2", "LSS");
	    if (includeRankGroup())
	    	m_Document.Append(tableheader, "head2", "Rank Group");
	    m_Document.Append(tableheader, "head2", "% Alloc.");
	    for (int i=0; i<arrayAttr.length; i++) {
	        Element tablerow=m_Document.Append(table, "tablerow");
	        m_Document.Append(tablerow, "item", get_string(arrayAttr[i].get("DISPLAY_NAME")));
	        m_Document.Append(tablerow, "item", getGB(arrayAttr[i].get("TOTAL_MANAGED_SPACE")));
	        m_Document.Append(tablerow, "item", getGB(arrayAttr[i].get("REMAINING_MANAGED_SPACE")));
	        m_Document.Append(tablerow, "item", get_string(arrayAttr[i].get("NUMBER_OF_STORAGE_VOLUMES")));
	        m_Document.Append(tablerow, "item", get_string(arrayAttr[i].get("RAID_LEVEL")));
	        m_Document.Append(tablerow, "item", get_string(arrayAttr[i].get("LSS")));
	        if (includeRankGroup())
	        	m_Document.Append(tablerow, "item", get_string(arrayAttr[i].get("RANK_GROUP")));
		    Number total=(Number)arrayAttr[i].get("TOTAL_MANAGED_SPACE");
		    Number free=(Number)arrayAttr[i].get("REMAINING_MANAGED_SPACE");
		    // % Alloc is (1 - remaining / total) * 100, truncated; for example total 1000 and
		    // remaining 250 give 75.
		    int val=(int)((1-(free.doubleValue()/total.doubleValue()))*100);
		    Integer Val = new Integer(val);
		    m_Document.Append(tablerow, "item", Val.toString());
	    }    	
    }

	/**
	 * True only for device types 2 and 3, the ones that get a Rank Group column.
	 */
	private boolean includeRankGroup() {
		if (m_Devtype == 2 ||
			m_Devtype == 3)
			return true;
		return false;
	}

	/**
	 * Builds one component's report in order: performance summary tables, a Statistics section
	 * with aggregate bar charts, per-instance line charts, then a definitions glossary. A
	 * component with no instances adds nothing.
	 */
	private void createChartPage(ATSComponent Comp) throws Exception {
		HashMap<String, ATSLineChart> charts = new HashMap<String, ATSLineChart>();
		String compname=Comp.compname;
		ATSMetric totMet;
		String title = null;
		int chartsPerPage=0;
		
		if (Comp.cdata.isEmpty())
			return;
		m_Collector.addStatusMessage("Generating " + Comp.compname + " Performance Summary\n");
		createPerformanceSummary(Comp, m_Document);
		String sectionName = compname + " Statistics";
		m_Document.section(sectionName, true);
		m_Document.addToTOC(sectionName);
		m_Collector.addStatusMessage("Generating Aggregate " + Comp.compname + " Charts\n");
		int count=createSpecialCharts(Comp, m_Document);
		// After aggregate charts a continued section begins, except for comptype 12, whose
		// per-pool charts are handled in the same way.
		if (count > 0 && Comp.comptype!=12)
			m_Document.section(sectionName + " -- cont'd", false);
		String keyMet;
		m_Collector.addStatusMessage("Generating Individual " + Comp.compname + " Charts\n");
		HashMap cd=Comp.cdata;
		// Instance keys are sorted alphanumerically so the charts follow name order.
		Object[] keyComp = cd.keySet().toArray();
		List keyList=Arrays.asList(keyComp);
        Collections.sort(keyList, new AlphanumComparator());
        keyComp= keyList.toArray();
		String[][] records=Comp.records;
		// For each instance, the first pass collects the time series of every "Default" record
		// into one line chart per title in column 4; column 3 holds the metric key, and several
		// records sharing a title land on the same chart.
		for (int k=0; k<keyComp.length; k++) {
			ATSCompData data=(ATSCompData)cd.get(keyComp[k]);
			for (int j=0; j<records.length; j++) {
					if (records[j][0].equals("Default")) {
						keyMet=records[j][3];
						ATSMetric met=data.metrics.get(keyMet);
						if (met==null)
							continue;
						title=records[j][4];
						if (title==null)
							continue;
						ATSLineChart chart=charts.get(title);
						if (chart==null) {
							chart = new ATSLineChart(met.im.getUnitTypeText());
							charts.put(title, chart);
							// The title doubles as a metric key, so each title must also name a
							// metric held by the instance; that metric supplies the chart's
							// heading and units.
							totMet=data.metrics.get(title);
				       		chart.setTitle(totMet.im.getName());
				       		chart.setSubTitle(data.dispName);
				       		chart.setUnits(totMet.im.getUnitTypeText());
						}
						chart.addTimeSeries(met.ts);
					}
			}
				// The second pass emits each chart once. Removing it from the map makes later
				// records with the same title skip it, and leaves the map empty for the next
				// instance.
				for (int j=0; j<records.length; j++) {
						if (records[j][0].equals("Default")) {
							keyMet=records[j][3];
							ATSMetric met=data.metrics.get(keyMet);
							if (met==null)
								continue;
							title=records[j][4];
							if (title==null)
								continue;
							ATSLineChart chart=charts.get(title);
							if (chart==null) {
								continue;
							}
							charts.remove(title);
							chart.createChart();
							// chartsPerPage counts across all instances; a continued section
							// starts before charts 3, 6, 9 and so on, so each section holds three
							// charts.
							if (chartsPerPage>2 && chartsPerPage%3==0) {
								m_Document.section(sectionName + " -- cont'd", false);
							}
							m_Document.AppendChart(chart.linechart);
							chartsPerPage++;
						}
				}
		}
		createGlossary(Comp);
	}
	
	/**
	 * Uses the first instance's ATSCompData to decide which metrics are recorded, then lists the
	 * name, abbreviation and description of each such metric from Comp.im.
	 */
	private void createGlossary(ATSComponent Comp) throws Exception {
		Iterator iter=Comp.cdata.keySet().iterator();
		if (!iter.hasNext())
			return;
		ATSCompData cdata=Comp.cdata.get(iter.next());
		m_Document.section(Comp.compname+" Definitions", true);
		m_Document.addToTOC(Comp.compname+" Definitions");
		Element table=m_Document.Append(m_Document.getRoot(), "table");
		Element tableheader=m_Document.Append(table, "tableheader");
		m_Document.Append(tableheader, "head2", "Name");
		m_Document.Append(tableheader, "head2", "Abbrev");
		m_Document.Append(tableheader, "head2", "Definition");
	    m_Document.Append(table, "column", "", "4cm", "columnwidth");
	    m_Document.Append(table, "column", "", "2cm", "columnwidth");
	    m_Document.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
	    IMetric[] im=Comp.im;
	    for (int i=0; i<im.length; i++) {
	    	if (cdata.recordMetric(im[i].getAbbrevName())) {
	    		Element tablerow=m_Document.Append(table, "tablerow");
	    		m_Document.Append(tablerow, "item", im[i].getName());
	    		m_Document.Append(tablerow, "item", im[i].getAbbrevName());
	    		m_Document.Append(tablerow, "item", im[i].getDesc());
	    	}
	    }
	}
	
	/**
	 * Picks the aggregate metrics by comptype, matching the codes the collect methods pass: 2 for
	 * ports, 10 and 7 for arrays and MD groups, 12 for volumes, 5 and 15 for I/O groups and nodes.
	 * Subsystem data gets none, and the method returns the running chart count.
	 */
	private int createSpecialCharts(ATSComponent Comp, ATSCreateDocument doc) throws Exception {
		int count=0;
		if (Comp.comptype==2) {
			count=createSpecialChart(Comp, "Tot Port I/Os", doc, count);
			count=createSpecialChart(Comp, "Tot Port MBs", doc, count);
		}
		else if (Comp.comptype==10 || 
				Comp.comptype==7) {
			count=createSpecialChart(Comp, "Tot I/Os", doc, count);
			count=createSpecialChart(Comp, "Tot MB", doc, count);
			count=createSpecialChart(Comp, "Tot Time", doc, count);				
		}
		else if (Comp.comptype==12){
			// Volumes are grouped by pool name in a TreeMap ordered by AlphanumComparator; pools
			// without volumes are skipped, and two pools with the same DISPLAY_NAME keep only the
			// later one.
			String[] ids = dms.getStoragePoolsForSubsystem(m_sSerialNumber, null);
			String[] agCharts = {"Tot I/Os", "Tot MB", "Tot Time"};
			HashMap[][] poolAttrib = new HashMap[ids.length][];
			String vols[][] = new String[ids.length][];
			HashMap[] volAttrib = new HashMap[ids.length];
			TreeMap<String, HashMap[]> volumeAttributePools = new TreeMap<String, HashMap[]>(new AlphanumComparator());
			int i;
			for (i = 0; i < ids.length; i++) {
			       String[] pool = {ids[i]};
			       poolAttrib[i] = dms.getStoragePoolAttributes(pool, pool_attributes);
			       vols[i]=dms.getStorageVolumesForPool(ids[i], null);
			       if (vols[i].length==0)
			    	   continue;
			       volAttrib = dms.getStorageVolumeAttributes(vols[i], volume_attributes);
			       String poolName = (String) poolAttrib[i][0].get("DISPLAY_NAME");
			       volumeAttributePools.put(poolName, volAttrib);
			}
			String poolName;
			// The metric loop is outer, so every pool's I/O chart comes first, then every pool's
			// MB chart, then every pool's Time chart.
			for (i = 0; i < agCharts.length; i++) {
				Iterator<String> it = volumeAttributePools.keySet().iterator();
				while (it.hasNext()) {
					poolName = it.next();
					volAttrib = volumeAttributePools.get(poolName);
					count=createSpecialVolChart(Comp, agCharts[i], doc, count, volAttrib, poolName);
				}
			}
		}
		else if (Comp.comptype==5 || 
				Comp.comptype==15) {
			count=createSpecialChart(Comp, "Tot MB", doc, count);
			count=createSpecialChart(Comp, "Tot I/Os", doc, count);
		}
		else if (Comp.comptype==11) {
			count=createSpecialChart(Comp, "Tot Disk I/Os", doc, count);
			count=createSpecialChart(Comp, "Tot Disk MB", doc, count);			
		}
		return count;
	}
	
	/**
	 * Draws Max, Avg and Min bar charts of one metric across all instances in batches. The first
	 * pass finds the overall maximum so every batch shares one axis bound, and every instance is
	 * expected to hold the metric.
	 */
	private int createSpecialChart(ATSComponent Comp, String metric, ATSCreateDocument doc, int count) {
		ATSMetric met=null;
		double max=0; 
		double tmp=0;
		// Batch size limit checked against numMets below.
		int perChart=9-1;
		HashMap cd=Comp.cdata; 
		DefaultCategoryDataset dataset = new DefaultCategoryDataset( );
		Object[] keys=cd.keySet().toArray();
		List keyList=Arrays.asList(keys);
        Collections.sort(keyList, new AlphanumComparator());
        keys= keyList.toArray();
		for (int j=0; j<keys.length; j++) {
				ATSCompData data=(ATSCompData)cd.get(keys[j]);
				met=data.metrics.get(metric);
				tmp = met.Max();
				if (tmp>max)
					max=tmp;
		}
        // numMets starts at 1 and resets to 0 after each chart, so the first chart holds 7
        // instances and every later one 8; with 20 instances the charts hold 7, 8 and 5.
        int numMets=1;
		for (int j=0; j<keys.length; j++) {
				ATSCompData data=(ATSCompData)cd.get(keys[j]);
				met=data.metrics.get(metric);
		        numMets++;
		        dataset.addValue( met.Max() , "Max", data.dispName);
		        dataset.addValue( met.Average() , "Avg", data.dispName);
		        dataset.addValue( met.Min() , "Min", data.dispName);
		        if (numMets == perChart) {
		        	JFreeChart chart = createBarChart(dataset, 
		        			met.im.getAbbrevName() +" for " + Comp.compname + "s", 
		        			met.im.getUnitTypeText(), 
		        			Comp.compname,
		        			max);
					// count carries across calls; every chart numbered 3, 6, 9 and so on opens a
					// continued Aggregate Statistics section.
					if (count > 0 && count%3==0)
						doc.section(Comp.compname + " Aggregate Statistics" + " -- cont'd", false);
		        	doc.AppendChart(chart);
		        	count++;
		        	numMets = 0;
		        	dataset = new DefaultCategoryDataset();
		        	// Nulling met marks the dataset as flushed, so the trailing block below is
		        	// skipped when the instances fill the last batch exactly.
		        	met=null;
		        }
		}
        if (met != null) {
        	JFreeChart chart = createBarChart(dataset, 
        			met.im.getAbbrevName() +" for " + Comp.compname + "s", 
        			met.im.getUnitTypeText(), 
        			Comp.compname,
        			max);
			if (count > 0 && count%3==0)
				doc.section(Comp.compname + " Aggregate Statistics" + " -- cont'd", false);
        	doc.AppendChart(chart);
        	count++;
        }
		return count;
	}
	
	/**
	 * Per-pool version of the batched bar charts. Volumes are sorted by name and matched to metric
	 * instances by DISPLAY_NAME, and volumes without a name, instance or metric are skipped; the
	 * axis maximum is per pool.
	 */
	private int createSpecialVolChart(ATSComponent Comp, String metric, ATSCreateDocument doc, int count, HashMap[] volAttrib, String poolName) {
		if (volAttrib==null || poolName==null)
			return count;
		double tmp=0;				
		double max=0;
		ATSMetric met = null;
		int perChart = 9-1;
		HashMap cd=Comp.cdata; 
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        ATSSortableHashMap[] volAttr=new ATSSortableHashMap[volAttrib.length];
        for (int i=0; i<volAttrib.length; i++) {
            volAttr[i]=new ATSSortableHashMap(volAttrib[i]);
        }
        List<ATSSortableHashMap> volList=Arrays.asList(volAttr);
        Collections.sort(volList, new AlphanumComparator());
        volAttr=volList.toArray(new ATSSortableHashMap[0]);
		for (int j=0; j<volAttr.length; j++) {
				try {
					String dispName = (String)volAttr[j].get("DISPLAY_NAME");
					if (dispName==null || dispName=="")
							continue;
					ATSCompData data = (ATSCompData) cd.get(dispName);
					if (data == null) {
						continue;
					}
					met = data.metrics.get(metric);
					if (met==null)
						continue;
					tmp = met.Max();
					if (tmp>max)
						max=tmp;
				}
				catch (NullPointerException e) {}
		}
        // Same batching as createSpecialChart: 7 volumes in the first chart of a pool, then 8 per
        // chart.
        int numMets=1;
		for (int j=0; j<volAttr.length; j++) {
				ATSCompData data;
				try {
					String dispName = (String)volAttr[j].get("DISPLAY_NAME");
					if (dispName==null || dispName=="")
						continue;
					data=(ATSCompData)cd.get(dispName);
					if (data==null)
						continue;
					met=data.metrics.get(metric);
					if (met==null)
						continue;
				}
				catch (NullPointerException e) {
					continue;
				}
		        numMets++;
		        dataset.addValue( met.Max() , "Max", data.dispName);
		        dataset.addValue( met.Average() , "Avg", data.dispName);
		        dataset.addValue( met.Min() , "Min", data.dispName);
		        if (numMets == perChart) {
		        	JFreeChart chart = createBarChart(dataset, 
		        			met.im.getAbbrevName() + " for Pool " + poolName, 
		        			met.im.getUnitTypeText(), 
		        			Comp.compname,
		        			max);
					if (count > 0 && count%3==0)
						doc.section(Comp.compname + " Aggregate Statistics" + " -- cont'd", false);
		        	doc.AppendChart(chart);
		        	count++;
		        	numMets = 0;
		        	dataset = new DefaultCategoryDataset();
		        	met=null;
		        }
		}
        if (met != null) {
        	JFreeChart chart = createBarChart(dataset, 
        			met.im.getAbbrevName() + " for Pool " + poolName, 
        			met.im.getUnitTypeText(), 
        			Comp.compname,
        			max);
			if (count > 0 && count%3==0)
				doc.section(Comp.compname + " Aggregate Statistics" + " -- cont'd", false);
        	doc.AppendChart(chart);
        	count++;
        }
		return count;
	}

	/**
	 * Starts from a horizontal stacked bar chart with a legend but no tooltips or URLs, then swaps
	 * in LayeredBarRenderer so the Max, Avg and Min bars overlap instead of stacking.
	 */
	private static JFreeChart createBarChart(
	        CategoryDataset dataset, String title, String Metric, String compname, double max) {
	        JFreeChart chart = ChartFactory.createStackedBarChart(
	        title, 
	        compname, 
	        Metric, 
	        dataset,
	        PlotOrientation.HORIZONTAL,
	        true,
	        false,
	        false
	        );
	        chart.setBackgroundPaint(Color.white);
	        CategoryPlot plot = (CategoryPlot) chart.getPlot();
	        plot.setBackgroundPaint(Color.lightGray);
	        plot.setRangeGridlinePaint(Color.white);

	        LayeredBarRenderer renderer = new LayeredBarRenderer();
	        renderer.setDrawBarOutline(false);
	        // Series indexes follow the order in which rows were first added: 0 is Max in green, 1
	        // is Avg in blue and 2 is Min in red.
	        renderer.setSeriesPaint(0, Color.green, true) ;
	        renderer.setSeriesPaint(1, Color.blue, true) ;
	        renderer.setSeriesPaint(2, Color.red, true); 	    
	        plot.setRenderer(renderer);
	        
	        NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
	        // A fixed upper bound keeps every batch of one metric on the same scale.
	        rangeAxis.setUpperBound(max);
	        return chart;
	    }
	
	/**
	 * Walks the tabular metric keys from nextTabularKey(null) until it returns null, starting a
	 * new section and table every perTable keys; only the first section gets a TOC entry. A metric
	 * present in data adds an Avg and a Max column under one head1 label. The tables are returned
	 * in order for createPerformanceSummary to fill.
	 */
	public ArrayList<Element> createPerfSummTableHeader(ATSComponent Comp, ATSCreateDocument doc, int perTable, ATSCompData data) {
		boolean first=true;
		ArrayList<Element> tables=new ArrayList<Element>();
		String keyComp=Comp.nextTabularKey(null);
		while (keyComp!=null) {
			if (first){
				doc.section(Comp.compname+" Performance Summary", true);
				m_Document.addToTOC(Comp.compname+" Performance Summary");
				first=false;
			}
			else
				doc.section(Comp.compname+" Performance Summary -- cont'd", false);
			Element table=doc.Append(doc.getRoot(), "table");
			tables.add(table);
			Element tableheader1=doc.Append(table, "tableheader");
			doc.Append(tableheader1, "item", " ");
			Element tableheader2=doc.Append(table, "tableheader");
			doc.Append(tableheader2, "head2", "Name");
			doc.Append(table, "column", "", "6cm", "columnwidth");
			// The key advances even when data lacks the metric, so a table covers perTable keys
			// but may have fewer column pairs.
			for (int i=0; i<perTable && keyComp!=null; i++, keyComp=Comp.nextTabularKey(keyComp)){
				ATSMetric met=data.metrics.get(keyComp);	
				if (met!=null) {
		    		doc.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
		    		doc.Append(table, "column", "", "proportional-column-width(1)", "columnwidth");
					doc.Append(tableheader1, "head1", met.abbrevName+" ("+met.im.getUnitTypeText()+")");
					doc.Append(tableheader2, "head2", "Avg");
					doc.Append(tableheader2, "head2", "Max");
				}
			}
		}
		return tables;
	}

	/**
	 * Fills the header tables by walking the same key sequence three keys per table. Each instance
	 * holding a metric appends its Avg and Max to its own row, created on first use, and an
	 * Aggregate row gets the mean of the averages and the largest maximum.
	 */
	private void createPerformanceSummary(ATSComponent Comp, ATSCreateDocument doc) {
		String keyMet=null;
		Element firstrow=null;
		double columnMax=0;
		double columnAvgSum=0;
		int columnCnt=0;
		short prec=0;

		HashMap cd=Comp.cdata;
		Iterator itComp=cd.keySet().iterator();
		if (!itComp.hasNext())
			return;
		Object keyComp=itComp.next();
		ATSCompData data=(ATSCompData)cd.get(keyComp);
		int perTable=3;

		ArrayList<Element> tables=createPerfSummTableHeader(Comp, doc, perTable, data);
		Object[] keys=Comp.cdata.keySet().toArray();
		List keyList=Arrays.asList(keys);
        Collections.sort(keyList, new AlphanumComparator());
        keys= keyList.toArray();
		for (int i=0; i<tables.size(); i++) {
			Element tablerow;
			Element table=tables.get(i);
			// Subsystem data (comptype 1) gets no Aggregate row.
			if (Comp.comptype!=1) {
				firstrow=doc.Append(table, "tablerow");
				doc.Append(firstrow, "bolditem", "Aggregate");
			}
			for (int j=0; j<perTable; j++) {
				keyMet=Comp.nextTabularKey(keyMet);
				if (keyMet==null)
					break;
				int count=0;
				for (int k=0; k<keys.length; k++) {
					data=Comp.cdata.get(keys[k]);
					ATSMetric met=data.metrics.get(keyMet);
					if (met!=null) {
						count++;
						// The row is cached on the instance, so the later metrics of the same
						// table append to the same row.
						if (data.tablerow==null) {
							tablerow=doc.Append(table, "tablerow");
							doc.Append(tablerow, "item", data.dispName);
							data.tablerow=tablerow;
						}
						else
							tablerow=data.tablerow;
						prec=met.im.getPrecision();
						Double avg, max;
						avg=met.Average();
						max=met.Max();
						doc.Append(tablerow, "item", avg.toString());
						doc.Append(tablerow, "item", max.toString());
						if (max>columnMax)
							columnMax=max;
						columnAvgSum+=avg;
						columnCnt++;
					}
				}
				// For example, averages 10 and 20 with maxima 50 and 70 give an Aggregate of 15.0
				// and 70.0; the average is rounded to the precision of the last metric read.
				if (Comp.comptype!=1 && count!=0) {
					Double avg= new Double(columnAvgSum/columnCnt);
					avg=round(avg, prec);
					Double max = new Double(columnMax);
					doc.Append(firstrow, "bolditem", avg.toString());
					doc.Append(firstrow, "bolditem", max.toString());
				}
				// The column accumulators are reset for every metric.
				columnCnt=0;
				columnAvgSum=columnMax=0;
			}
			// Clearing the cached rows makes the next table start fresh rows for every instance.
			for (int k=0; k<keys.length; k++) {
				data=Comp.cdata.get(keys[k]);
				data.tablerow=null;
			}
			// Stops once the keys run out; otherwise it goes on to the next table, continuing from
			// the same keyMet.
			if (keyMet==null)
				return;			
		}
	}
	
	/**
	 * Treats the value as a count of 512-byte units.
	 */
	public static String getGB(Object i)
	{
		return getGB(i,512);
	}
	
	/**
	 * Multiplies by bs to get bytes, picks the largest unit not above that value and formats with
	 * one decimal; 2097152 units of 512 give 1073741824 bytes, shown as "1.0GB". The long product
	 * wraps past Long.MAX_VALUE, and a null value throws.
	 */
	public static String getGB(Object i, long bs)
	{
		String format="0.0";
		Number n=(Number)i;
		double div;
		long val=n.longValue()*bs;
		if (val>=PETABYTE){
			format+="PB";
			div=PETABYTE;
		}
		else if (val>=TERABYTE){
			format+="TB";
			div=TERABYTE;
		}
		else if (val>=GIGABYTE){
			format+="GB";
			div=GIGABYTE;
		}
		else if (val>=MEGABYTE){
			format+="MB";
			div=MEGABYTE;
		}
		else if (val>=KILOBYTE){
			format+="kB";
			div=KILOBYTE;
		}
		else {
			format+="B";
			div=1;
		}			
		// The unit letters sit in the pattern's suffix as literal text after the 0.0 number part.
		DecimalFormat df = new DecimalFormat(format);
		Double v=new Double(((double)val)/div);
		String s=df.format(v).toString();
		return s;
	}
	
	/**
	 * Shows the date dialog and returns it only on success; a cancel throws ATSCancelException.
	 */
	private ATSDateDialog displayDateDialog() throws ATSCancelException
	{
		ATSDateDialog dlgDate = new ATSDateDialog(m_Collector);
		dlgDate.setVisible(true);
		if(!dlgDate.succeeded())
		{
			throw new ATSCancelException("Date Selection dialog cancelled.");
		}
		return dlgDate;
	}
	
	/**
	 * Replaces dlgComponent with one built for the current device type and stores its mask so that
	 * a batch file can replay it.
	 */
	private void displayComponentDialog() throws ATSCancelException
	{
		m_Collector.addStatusMessage("Prompting for Components to Report\n");		
		dlgComponent = new ATSComponentDialog(m_Collector, m_Devtype);
		dlgComponent.setVisible(true);
		if(!dlgComponent.succeeded())
		{
			throw new ATSCancelException("Date Selection dialog cancelled.");
		}
		m_sCompMask=dlgComponent.getMask();
	}

	/**
	 * Copies the six customer fields only when the dialog succeeds; a cancel throws and leaves
	 * them unchanged.
	 */
	private void getCustomerInfo() throws ATSCancelException {
		ATSCustomerDialog dlgCustomer = new ATSCustomerDialog(m_Collector);
		dlgCustomer.setVisible(true);
		if(dlgCustomer.succeeded())
		{
			m_sCompany=dlgCustomer.getCompany();
			m_sIndustry=dlgCustomer.getIndustry();
			m_sCountry=dlgCustomer.getCountry();
			m_sContact=dlgCustomer.getContact();
			m_sTelephone=dlgCustomer.getTelephone();
			m_sEmail=dlgCustomer.getEmail();
		}
		else
		{
			throw new ATSCancelException("customer information dialog cancelled.");
		}
			
	}

	/**
	 * Same pattern for the four contact fields of the second contact block.
	 */
	private void getIBMInfo() throws ATSCancelException {
		ATSIBMDialog dlgIBM = new ATSIBMDialog(m_Collector);
		dlgIBM.setVisible(true);
		if(dlgIBM.succeeded())
		{
			m_sIBMContact=dlgIBM.getContact();
			m_sIBMCountry=dlgIBM.getCountry();
			m_sIBMTelephone=dlgIBM.getTelephone();
			m_sIBMEmail=dlgIBM.getEmail();
		}
		else
		{
			throw new ATSCancelException("IBM information dialog cancelled.");
		}
			
	}
	
	/**
	 * The port is kept as text and parsed in initConnection.
	 */
	private void getConnectionInfo() throws ATSCancelException {
		ATSConnectionDialog dlgConnection = new ATSConnectionDialog(m_Collector);
		dlgConnection.setVisible(true);
		if(dlgConnection.succeeded())
		{
			m_sHostname=dlgConnection.getHostname();
			m_sPortnum=dlgConnection.getPortnum();
			m_sUsername=dlgConnection.getUsername();
			m_sPassword=dlgConnection.getPassword();
		}
		else
		{
			throw new ATSCancelException("Connection Information dialog cancelled.");
		}
			
	}

	/**
	 * Returns the chosen index into list, which stays aligned with snums in initConnection.
	 */
	private int getSNDialog(Vector<String> list) throws ATSCancelException {
		int index;
		ATSSNDialog dlgSNDialog = new ATSSNDialog(m_Collector, list);
		dlgSNDialog.setVisible(true);
		if(dlgSNDialog.succeeded()) 
		{
			index=dlgSNDialog.getSerialIndex();
		}
		else 
		{
			throw new ATSCancelException("Get Serial Number dialog cancelled.");
		}
		return index;
	}
	
    /**
     * Logs every requested attribute of every map as name, tab, value; null arguments are ignored.
     */
    public void displayAttributes(HashMap [] attributes, String attribNames[]) {
		if (attributes==null || attribNames==null) 
			return;

        for (int i = 0 ; i < attributes.length ; i++) {
            for (int j = 0 ; j < attribNames.length ; j++) {
				m_Collector.addTextMessage(attribNames[j]+"\t"+ attributes[i].get(attribNames[j])+"\n");
            }
		}
    }



	/**
	 * Also sets m_sServerName from DISPLAY_NAME, replacing the name picked in the dialog. The
	 * document appends in call order, so the title, TOC, general and detail steps must stay in
	 * this sequence.
	 */
	private Element collectAttributes(String[] id) throws Exception {
		HashMap[] subsysAttr = new HashMap[0];   
		m_Collector.addStatusMessage("Collecting Subsystem Attributes\n");
	    subsysAttr=dms.getStorageSubsystemAttributes(id, subsystem_attributes);
	    m_Collector.addTextMessage("\nSubsystem attributes\n===========\n");
	    displayAttributes(subsysAttr, subsystem_attributes);
	    m_sServerName=(String)subsysAttr[0].get("DISPLAY_NAME");
	    setTitlePage(m_sServerName);
	    m_Document.setTOCPage();
	    setGeneralPage();
		return setDetailPage(subsysAttr);
	}
	
	/**
	 * Sets the section order of the report: subsystem first, then I/O groups, nodes, MD groups and
	 * volumes for type 4, or ports, arrays and volumes for the other types.
	 */
	private void collectMetrics() throws Exception {
		collectSubsysMetrics();
		if (m_Devtype == 4) {
			collectSVCIOGroupMetrics();
			collectSVCNodeMetrics();
			collectSVCMDGroupMetrics();
			collectVolumeMetrics();
		}
		else {
			collectPortMetrics();
			collectArrayMetrics();
			collectVolumeMetrics();
		}
		m_Collector.addTextMessage("End of getConnection()\n");	
	}
	
	private void collectSVCNodeMetrics() throws Exception {
		if (dlgComponent.isNodesSelected()) {
			m_Collector.addTextMessage("\nSVC Node data\n===========\n");
			m_Collector.addStatusMessage("Collecting SVC Node Metrics\n");
			ATSComponent Comp = new ATSComponent((short) 15, "SVC Node", m_Devtype, m_Collector, m_sStartDate, duration);
			print_metrics(Comp);
		}
	}

	/**
	 * m_nNumMDGroups is set only when MD groups were selected and at least one pool id came back.
	 */
	private void collectSVCMDGroupMetrics() throws Exception {
		if (dlgComponent.isMDGrpsSelected()) {
			m_Collector.addStatusMessage("Collecting SVC MD Group Attributes\n");
			m_Collector.addTextMessage("\nSVC MD Group attributes\n===========\n");
			String ids[]= dms.getStoragePoolsForSubsystem(m_sSerialNumber, null);
			if (ids.length>0) {
				HashMap[] mdgroupAttr = dms.getStoragePoolAttributes(ids, pool_attributes);
				m_nNumMDGroups=mdgroupAttr.length;
				displayAttributes(mdgroupAttr, pool_attributes);
				setPoolInfoPage("SVC MD Group Information", mdgroupAttr);
				m_Collector.addTextMessage("\nSVC MD Group data\n===========\n");
				m_Collector.addStatusMessage("Collecting SVC MD Group Metrics\n");
				ATSComponent Comp = new ATSComponent((short) 7, "SVC MD Group", m_Devtype, m_Collector, m_sStartDate, duration);
				// The pool table page adds no TOC entry itself, so the entry is added here.
				m_Document.addToTOC(Comp.compname + " Information");
				print_metrics(Comp);		
			}
		}
	}

	private void collectSVCIOGroupMetrics() throws Exception {
		if (dlgComponent.isIOGrpsSelected()) {
			m_Collector.addTextMessage("\nSVC I/O Group data\n===========\n");
			m_Collector.addStatusMessage("Collecting SVC IO Group Metrics\n");
			ATSComponent Comp = new ATSComponent((short) 5, "SVC I/O Group", m_Devtype, m_Collector, m_sStartDate, duration);
			print_metrics(Comp);		
		}
	}

	/**
	 * Type 4 labels volumes as "VDisk", and that label also becomes the component's name in
	 * section titles.
	 */
	private void collectVolumeMetrics() throws Exception {
        m_Collector.addTextMessage("\nVolume attributes\n===========\n");
		if (dlgComponent.isVolsSelected()) {
			String v;
			if (m_Devtype == 4)
				v="VDisk";
			else
				v="Volume";
			m_Collector.addStatusMessage("Collecting "+v+" Attributes\n");
			String ids[]= dms.getStorageVolumesForSubsystem(m_sSerialNumber, null);
			if (ids.length>0) {
				HashMap[] volumeAttr = dms.getStorageVolumeAttributes(ids, volume_attributes);
				m_nNumVols=volumeAttr.length;
				displayAttributes(volumeAttr, volume_attributes);
				setVolumeInfoPage(volumeAttr);
				m_Collector.addTextMessage("\nVolume data\n===========\n");
				m_Collector.addStatusMessage("Collecting "+v+" Metrics\n");
				ATSComponent Comp = new ATSComponent((short) 12, v, m_Devtype, m_Collector, m_sStartDate, duration);
				m_Document.addToTOC(Comp.compname + " Information");
				print_metrics(Comp);		
			}
		}
	}

	/**
	 * Arrays are skipped for device types 4 and 7 even when they are selected.
	 */
	private void collectArrayMetrics() throws Exception {
        m_Collector.addTextMessage("\nArray attributes\n===========\n");
		if (m_Devtype != 4 && 
				m_Devtype != 7 &&
				dlgComponent.isArraysSelected()) {
			m_Collector.addStatusMessage("Collecting Array Attributes\n");
			String ids[]= dms.getStoragePoolsForSubsystem(m_sSerialNumber, null);
			if (ids.length>0) {
				HashMap[] arrayAttr = dms.getStoragePoolAttributes(ids, pool_attributes);
				m_nNumArrays=arrayAttr.length;
				displayAttributes(arrayAttr, pool_attributes);
				setPoolInfoPage("Storage (Extent) Pool Information", arrayAttr);
				m_Collector.addStatusMessage("Collecting Array Metrics\n");
				m_Collector.addTextMessage("\nArray data\n===========\n");
				ATSComponent Comp = new ATSComponent((short) 10, "Array", m_Devtype, m_Collector, m_sStartDate, duration);
				m_Document.addToTOC("Storage (Extent) Pool Information");
				print_metrics(Comp);		
			}
		}
	}

	private void collectPortMetrics() throws Exception {
        m_Collector.addTextMessage("\nPort attributes\n===========\n");
		if (dlgComponent.isPortsSelected()) {
			m_Collector.addStatusMessage("Collecting Port Attributes\n");
			String [] ids = dms.getPortsForSubsystem(m_sSerialNumber, null);
			if (ids.length>0) {
				HashMap[] portAttr = dms.getPortAttributes(ids, port_attributes);
				m_nNumPorts=portAttr.length;
				displayAttributes(portAttr, port_attributes);
				setPortInfoPage(portAttr);
				m_Collector.addTextMessage("\nPort data\n===========\n");
				m_Collector.addStatusMessage("Collecting Port Metrics\n");
				ATSComponent Comp = new ATSComponent((short) 2, "Port", m_Devtype, m_Collector, m_sStartDate, duration);
				m_Document.addToTOC(Comp.compname + " Information");
				print_metrics(Comp);		
			}	
		}
	}

	/**
	 * Always collected, regardless of the component selection.
	 */
	private void collectSubsysMetrics() throws Exception {
		m_Collector.addTextMessage("\nSubsystem data\n===========\n");
		m_Collector.addStatusMessage("Collecting Subsystem Metrics\n");
		ATSComponent Comp = new ATSComponent((short) 1, "Subsystem", m_Devtype, m_Collector, m_sStartDate, duration);
		print_metrics(Comp);		
	}

	/**
	 * Binds the disk manager service with the user's credentials and checks the server version. In
	 * -cl mode it returns null right after that; otherwise it lists subsystems with performance
	 * data, prompts for one and for the date range, and returns its id. A connection failure also
	 * returns null.
	 */
	private String[] initConnection() throws Exception {		
		int j=0;
		SecurityContext sc = new UserSecurityContext(m_sUsername, m_sPassword);
		// The bind and the port parse happen outside the try, so a non-numeric port throws
		// NumberFormatException to the caller instead of returning null.
		dms =(IDiskManagerService) ServiceRegistry.bind(m_sHostname, Integer.parseInt(m_sPortnum), 
				   "DiskManagerService", 
				   IDiskManagerService.class, sc);  
	    m_Collector.addStatusMessage("Connecting to TPC Server...");
	    String ids[];
		try {		    
	    	String version;
	    	try {
	    		IService ifs=(IService) ServiceRegistry.bind(m_sHostname, Integer.parseInt(m_sPortnum), 
	  			   "FabricManagerService", 
	  			   IService.class, sc);  
	    		version=ifs.getVersion();
	    	}
	    	catch (Exception e) {
	    		// When the version query fails, the fallback equals the minimum that checkVersion
	    		// accepts, so the check passes.
	    		version="3.3.1.81";
	    	}
	    	checkVersion(version);
	        ids=dms.getSubsystemIdsWithPerfData((short) 2);
	        m_Collector.addStatusMessage("done\n");	        
		}
	    catch (Exception e) {
			e.printStackTrace();
			e.printStackTrace(m_Collector.getATSCollectorStream());
			m_Collector.addStatusMessage("Connection failed\n");
			m_Collector.flushStream();
			return null;
	    }
		// The command-line constructor ignores this null and uses the -sn serial number.
		if (m_bRunBatch)
			return null;
		m_Collector.addStatusMessage("Collecting list of subsystems\n");
		Vector<String> list=new Vector<String>();
		Vector<String> snums=new Vector<String>();
	    // Subsystems whose attributes cannot be read are logged and left out; j advances only on
	    // success, keeping list and snums index-aligned.
	    for (int i = 0 ; i < ids.length ; i++) {
	    	String id[] = {ids[i]};
	    	try {
	    		HashMap[] subsysAttr = dms.getStorageSubsystemAttributes(id, subsystem_attributes);
		        String did=(String)subsysAttr[0].get("DISPLAY_NAME");
		        snums.add(j, ids[i]);
		        list.add(j,  did);
		        j++;
		        m_Collector.addTextMessage("Device ID\t" + did + "\n");
	    	}
			catch (Exception e) {
				e.printStackTrace();
				e.printStackTrace(m_Collector.getATSCollectorStream());
				m_Collector.flushStream();
	    	}
	        m_Collector.addTextMessage("Device ID\t" + ids[i] + "\n");
	    } 
	    m_Collector.addStatusMessage("Prompting for Subsystem\n");
	    int index=getSNDialog(list);
	    m_sServerName=list.get(index);
	    m_sSerialNumber=snums.get(index);
	    m_Collector.addTextMessage("Selected\t" + m_sSerialNumber + "\n"); 
	    m_Collector.addTextMessage("index\t" + index + "\n"); 
	    String[] id = {snums.get(index)};
	    // promptDateRange sets pat, the dates and duration before this id goes back to run().
	    promptDateRange(id);
	    return id;
	}

	public void checkVersion(String version) throws Exception {
		int begin=0;
		int end;
		String error1="Minimum TPC version 3.3.1.81 required"; 
		String error2="TPC for Disk version not supported"; 
		int ver[]= new int[4];
		int min[]={3, 3, 1, 81};
    	m_Collector.addTextMessage("TPC Version " + version + "\n");
		end=version.indexOf(".");
		ver[0]=Integer.parseInt(version.substring(begin, end));
		begin=end+1;
		end=version.indexOf(".", begin);
		ver[1]=Integer.parseInt(version.substring(begin, end));
		begin=end+1;
		end=version.indexOf(".", begin);
		ver[2]=Integer.parseInt(version.substring(begin, end));
		begin=end+1;
		ver[3]=Integer.parseInt(version.substring(begin));
		for (int i=0; i<ver.length; i++) {
			if (ver[i] < min[i]) {
	      		JOptionPane.showMessageDialog( m_Collector , error1, error2, JOptionPane.INFORMATION_MESSAGE);
	    		throw new Exception(error1+"\n");
			}
			else if (ver[i] > min[i])
				return;
		}    		
	}

	/**
	 * Logs each range that has data, then asks for a window. Windows under 7200 seconds are
	 * rejected with ATSCancelException; for example 10:00 to 11:30 is 5400 seconds. On success it
	 * sets pat, both dates and duration.
	 */
	private void promptDateRange(String[] id) throws TPCRemoteException, Exception {
		PerfTimeRange[] ptr = dms.getTimeRangesWithPerfDataForSubsystems((short) 2,(short) 1, id);
        if (ptr.length<=0)
        	throw new Exception("No time ranges found");
        Calendar start=Calendar.getInstance(), end=Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
		for (int i=0; i<ptr.length;i++) {
			start=ptr[i].getStartAsCalendar();
			// Cloned so that adding the duration moves only the end and leaves the range's start
			// as it was.
			end=(Calendar)start.clone();
			long dur=ptr[i].getDuration();
			end.add(Calendar.SECOND, (int)dur);				
			m_Collector.addTextMessage(formatter.format(start.getTime())+ " to " + formatter.format(end.getTime()) + "\n");
		}

        m_Collector.addStatusMessage("Prompting for Date Range\n");
		ATSDateDialog dlgDate = displayDateDialog();
		start=dlgDate.getStartDate();
		end=dlgDate.getEndDate();
		long endMillis = end.getTimeInMillis(); 
		long startMillis = start.getTimeInMillis(); 
		long durationMillis = endMillis - startMillis;  
		long dur=durationMillis/1000;
        formatter.setLenient (false);
        m_Collector.addTextMessage("Start Time:\t"+formatter.format(start.getTime()) + "\n");
        m_Collector.addTextMessage("End Time:\t"+formatter.format(end.getTime()) + "\n");
        m_Collector.addTextMessage("Duration in Seconds:\t"+dur + "\n");
		if (dur<7200){
    		m_Collector.addStatusMessage("Time Duration must be at least two hours\n");
    		throw new ATSCancelException("Time Duration must be at least two hours\n");			
		}
		pat = new PerfActivityTime(start, (int)dur, 0, 86400, PerfActivityTime.zone_server);
		m_sStartDate=start;
		m_sEndDate=end;
		duration=dur;
     }

	/**
	 * Maps the TYPE string to a device code and sets m_sServerType, which becomes the detail
	 * section's title. Any other string, after a status message, throws; a null type throws
	 * NullPointerException.
	 */
	private short get_devtype(String subsysType) throws Exception {
		if (subsysType.equals("SVC")) {
			m_sServerType="SAN Volume Controller";
    		return 4;
    	}
		else if (subsysType.equals("ESS")) {
			m_sServerType="Enterprise Storage Server";
    		return 1;
    	}
		else if (subsysType.equals("DS8000")) {
			m_sServerType="IBM System Storage DS8000";
    		return 3;
    	}
		else if (subsysType.equals("DS6000")) {
			m_sServerType="IBM System Storage DS6000";
    		return 2;
    	}
		else if (subsysType.equals("FAStT")) {
			m_sServerType="IBM System Storage DS4000";
    		return 7;
    	}
		else {
			m_Collector.addStatusMessage("Subsystem Type not Supported\n");
			throw new Exception("Subsystem Type Unknown");
		}
	}
	
	/**
	 * Fetches the metric list for the component, reads every page of performance data into hourly
	 * time series per instance, then builds the component's report pages. When no metrics come
	 * back it returns without adding any section.
	 */
	private void print_metrics(ATSComponent Comp) throws Exception {
        
	    long cont = 0;
	    String[] device_list = {m_sSerialNumber};
        
        if (Comp == null)
        	return;
        IMetric im[] = dms.getDiskMetricList((short) 2, Comp.comptype, m_sSerialNumber);
        int[] metric_types = new int[im.length];
        if (im.length==0)
        	return;
        Comp.setIM(im);
        Class c;
		// metric_types follows im's order, so column j of every returned row belongs to im[j].
		for (int i=0; i < im.length; i++) {
		    metric_types[i] = im[i].getMetricType();
		    c =  ApiConstants.DATATYPE_CLASS_MAP[im[i].getDataType()][0];
		}
			
		// Paging starts with token 0 and repeats until the server returns 0 again.
		do {
			PerfReportResult prr=dms.getPerfDataForSubsystems((short) 2, Comp.comptype, device_list, 
                pat, metric_types, null, null, -1, 0, cont);
			cont = prr.getContinuationToken();
        	IPerfData[] perfdata = prr.getPerfData();
	        // Stops at the first null entry in a page.
	        for (int i = 0 ; i < perfdata.length && perfdata[i] !=null ; i++) {
	        	String dispName=perfdata[i].getComponentId().getDisplayName();
				String rv = "";
				
	        	Object[] row = perfdata[i].getColumnValues();
	            // Instances are keyed by display name, so rows for one component share one
	            // ATSCompData.
	            ATSCompData cd = Comp.addInstance(dispName);
	            HashMap metrics=cd.metrics;
	    		int hour=perfdata[i].getTimestamp().getTimeAsCalendar().get(Calendar.HOUR_OF_DAY);
	    		int day=perfdata[i].getTimestamp().getTimeAsCalendar().get(Calendar.DAY_OF_MONTH);
	    		int month=perfdata[i].getTimestamp().getTimeAsCalendar().get(Calendar.MONTH)+1;
	    		int year=perfdata[i].getTimestamp().getTimeAsCalendar().get(Calendar.YEAR);
	    	    // The timestamp is reduced to its hour; addOrUpdate lets a later value for the
	    	    // same hour replace the earlier one.
	    	    Hour m_hour=new Hour(hour, day, month, year);
				for (int j=0;j < row.length;j++) {
					String key=im[j].getAbbrevName();
					ATSMetric met = (ATSMetric)metrics.get(key);
					// Only metrics already registered in the instance's map are recorded; the
					// others are skipped.
					if (met==null)
						continue;
					
					short prec=im[j].getPrecision();
					short dt=im[j].getDataType();
	                Number data=(Number)row[j];
	                if (data==null)
		                rv+="null, ";
	    			else if (prec==0) {
	    				met.ts.addOrUpdate(m_hour, data);
	                    rv += data.toString()+ ", ";
	    			}
	    			else {
	    				double r = roundRow(data, prec, dt);
	    				met.ts.addOrUpdate(m_hour, r);
	                    rv += r + ", ";
	    			}	    			
				}
	        }
		} while (cont!=0);
		// Charts and tables are built only after every page has been read.
		createChartPage(Comp);
	}

	/**
	 * Data types 1, 2 and 3 are read as longs carrying prec implied decimal places, so 12345 with
	 * prec 2 becomes 123.45. Types 4 and 5 are read as doubles and rounded to prec. Any other type
	 * throws and ends the report.
	 */
	private double roundRow(Number data, short prec, short dt) throws Exception {
		double r;
		if ((3 == dt) || (2 == dt) || (1 == dt)) {
		    r = data.longValue();
			// integer types carry prec implied decimal places
			short places = prec;
			while(places-- > 0) {
				r /= 10.0;
			}
		}
		else if ((5 == dt) || (4 == dt) ) {
		    r = data.doubleValue();
		}
		else
		    throw new Exception("Data type not handled: " + dt + "\n");
			
		// For the long types this rounding leaves the already scaled value unchanged.
		return round(r, prec);
	}

	/**
	 * Rounds half up to decimalPlace digits with Math.round: 1.2367 at 2 places becomes 123.67,
	 * then 124, then 1.24. A zero or negative count rounds to a whole number.
	 */
	double round(double value, int decimalPlace) { 
		double power_of_ten = 1; 
		while (decimalPlace-- > 0) 
			power_of_ten *= 10.0; 
		return Math.round(value * power_of_ten) / power_of_ten; 
	}

}
