/*
 * Turns the results file written by an external process into TPCAsyncResult objects. getResults
 * calls getResultsFromResultsFile, which splits each line by delimiter into one ResultInfo, using
 * getNumberOfTokens and getPorts, which subclasses can override to change the line layout. For
 * each ResultInfo, getResults picks a message, return code and status from the numeric status. It
 * then emits either one VolumeID result, or one ExtendedVolumeAssignments result per initiator
 * port. createVolumeID builds volume keys from the process's volume map and the database, while
 * subclasses fill the shared cache in processMapperResult and may read it in their own
 * createVolumeID.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public abstract class ProvisioningResultProcessor {
	
	/**
	 * Rows keyed by ColumnInfo that subclasses add in processMapperResult; the base class never
	 * reads them, and they accumulate until clearCache is called.
	 */
	protected Vector<Hashtable<ColumnInfo, Object>> cache =
		new Vector<Hashtable<ColumnInfo, Object>>();
	/**
	 * Public, static and not final, so a change affects parsing in every instance; String.split
	 * treats it as a regular expression, so "vol1/0" splits into "vol1" and "0".
	 */
	public static String delimiter = "/";
	
	/** Default number of tokens in results file **/
	private final int DEFAULT_NUMBER_OF_TOKENS = 2;
	
	/** Optional map of post process data **/
	protected Map<String, Object> cPostProcessData = null;
	
	public ProvisioningResultProcessor(){};
	/**
	 * Keeps the caller's map reference for subclasses; the base class does not read it afterwards.
	 */
	public ProvisioningResultProcessor(Map<String, Object> pPostProcessData)
	{
		this.cPostProcessData = pPostProcessData;
	}
	
	
	public void clearCache()
	{
		cache.clear();
	}
	
	public abstract void processMapperResult(MapperResult mr);
	
	/**
	 * Parses the results file and converts each entry; any exception stops the loop, and the
	 * results built so far are returned.
	 */
	@SuppressWarnings("unchecked")
	protected List<TPCAsyncResult> getResults(BasicExternalProcess bep, Token pToken, String subsystemName, short subsystemNameFormat)
	{
		String mMethod = "getResults";
		LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, mMethod,
				new Object[] { bep, pToken });
		List<TPCAsyncResult> results = new ArrayList<TPCAsyncResult>();
		try{
			String volumeID = null;
	        ArrayList<String> initiatorPorts = null;
	        int status = 0;
			List<ResultInfo> ri = this.getResultsFromResultsFile(bep, pToken);
			if (ri!=null)
			{
				Iterator itr = ri.iterator();
				while (itr.hasNext()) 
				{
					ResultInfo result = (ResultInfo) itr.next();
					volumeID = result.getEntityID();
					initiatorPorts=result.getPorts();
					status = result.getStatus();
					TPCMessage mMessage=new TPCMessage("HWNEP0138I",new String[] { bep.getDeviceDisplayName()});
					int rc=0;
					Exception retException=null;
					int retStatus=1;
					// Negative status other than -100 gives rc 10001 and status 0; the message
					// comes from the process status, then from the process messages, then falls
					// back to HWNEP0135E, so a line "vol1/-5" with neither gives HWNEP0135E with
					// insert "-5".
					if (status < 0 && status != -100) {
						mMessage=ExternalProcessUtil.getTPCMessageForEPStatus(bep.getStatus());
						if (mMessage==null){
							mMessage=ExternalProcessUtil.getTPCMessageForEPMessages(bep);
							if (mMessage==null){
								mMessage=new TPCMessage("HWNEP0135E",new String[]{String.valueOf(status)});
							}
						}
						rc=10001;
						retException=DiskMessageHelper.getTPCServerException(mMessage.getMsgId(), mMessage.getMsgInserts(),mLTH);
						retStatus=0;
					}
					// Status -100 is reported with its own return code
					if (status==-100)
					{
						// Unlike the general failure case, the process-messages fallback is not
						// tried here.
						mMessage=ExternalProcessUtil.getTPCMessageForEPStatus(bep.getStatus());
						if (mMessage==null){
							mMessage=new TPCMessage("HWNEP0135E",new String[]{String.valueOf(status)});
						}
						rc=10003;
						retException=DiskMessageHelper.getTPCServerException(mMessage.getMsgId(), mMessage.getMsgInserts(),mLTH);
						retStatus=0;
					}
					// Without initiator ports a single result carrying the volume ID is returned,
					// otherwise one result per port.
					if (initiatorPorts == null || initiatorPorts != null && initiatorPorts.size()<=0) {
						TPCAsyncResult asyncResult = new TPCAsyncResult();
						asyncResult.setTPCMessage(mMessage);
						asyncResult.setRc(rc);
						asyncResult.setStatus(retStatus);
						if (retException!=null)
							asyncResult.setReturnException(retException);
						// Called even when volumeID is null (for example after a missing results
						// file); createVolumeID catches its own failures and returns a VolumeID
						// holding just the raw string.
						VolumeID vid = createVolumeID(bep, pToken, volumeID,
							subsystemName, subsystemNameFormat);
						asyncResult.setResults(new VolumeID[] { vid });
						asyncResult.setJobLogFileName(bep.getWorkingDir() + File.separator
							+ bep.getLogMessagesFilename());
						results.add(asyncResult);
					}
					else {
						for (String currentPort : initiatorPorts)
						{
							TPCAsyncResult asyncResult = new TPCAsyncResult();
							asyncResult.setTPCMessage(mMessage);
							asyncResult.setRc(rc);
							asyncResult.setStatus(retStatus);
							if (retException!=null)
								asyncResult.setReturnException(retException);
							
							// Each per-port result carries a one-element array.
							ExtendedVolumeAssignments [] evas = new ExtendedVolumeAssignments[1];
							ExtendedVolumeAssignments eva = new ExtendedVolumeAssignments();
							
							if (volumeID != null) {
								VolumeID vid = createVolumeID(bep, pToken, volumeID,
									subsystemName, subsystemNameFormat);
								String volIdString = vid.getStorageVolumeID();
								try {
									// Asks DiskManager for this volume's assignments filtered to
									// the current WWPN; only a first map that has the port as key
									// replaces the empty eva, and a failure only logs a warning.
									HashMap bfilter = new HashMap();
									bfilter.put("WWPN", new String[] {currentPort});
									HashMap bassignres [] = DiskManager.get().getStorageVolumeAssignments(new String[] {volIdString},bfilter);
									if (bassignres.length > 0) {
										if (bassignres[0].containsKey(currentPort)) {
											eva = (ExtendedVolumeAssignments)bassignres[0].get(currentPort);
										}
									}
								}
								catch (Exception e) {
									mLTH.traceWarning("Unable to retrieve extended assignment information for volume " + volIdString + " and initiator port " + currentPort + ".");
								}
								// Set after the lookup, so it overrides any volume ID in the
								// fetched assignment.
								eva.setStorageVolumeID(volIdString);
							}
                                //else create empty eva object and just populate storage id

							eva.setStorageID(currentPort);
							evas[0] = eva;
							asyncResult.setResults(evas);
							
							asyncResult.setJobLogFileName(bep.getWorkingDir() + File.separator
									+ bep.getLogMessagesFilename());
							results.add(asyncResult);
						}
					}
				}
			}
		} catch(Exception e) {
			// The exception goes to standard output only, and the partial list is returned while
			// the finally block still logs the exit.
			System.out.println(e);
			return results;
		}finally{
			mLTH.exit(results);
		}
		return results;
	}
	
	/**
	 * Reads the results file from the process's working directory, one ResultInfo per line. A
	 * missing file yields a single failure entry (null ID, no ports, status -1), a read error
	 * appends such an entry after any entries already parsed, and an empty file yields an empty
	 * list.
	 */
	protected ArrayList<ResultInfo> getResultsFromResultsFile(BasicExternalProcess pEp, Token pToken) 
	{
		String mMethod = "getResultsFromResultsFile";
		LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, mMethod, new Object[] { pEp, pToken });
	
        // These values live outside the line loop, so a malformed line reuses the previous good
        // line's volume, status and format (null, 0 and null before the first good line).
        String volumeID = null;		
        // One list reused for every line and cleared after each; ResultInfo copies it, so clearing
        // does not change stored entries.
        final ArrayList<String> ports = new ArrayList<String>();	
        int status = 0;
        String statusStr = null;

        ResultInfo rInfo = null;
        String formatStr = null;
        final ArrayList<ResultInfo> rInfos = new ArrayList<ResultInfo>();
        
        try
        {
            String resultsFileName = pEp.getWorkingDir();
            File resultsFile = new File(resultsFileName, pEp.getResultsFilename());
            if (resultsFile.exists())
            {
                BufferedReader reader = null;
                try
                {

                    reader = new BufferedReader(new FileReader(resultsFile));
                    // An empty file reports not ready, so nothing is read and no entry is added.
                    if (reader.ready()) 
                    {                        
                            String line = null;
                            while ((line = reader.readLine()) != null) 
                            {
                            	mLTH.traceInfo("resultsFile = \"" + resultsFile.getPath() + "\",  line = " + line);
                                line = line.trim();
                                final String[] lineTokens = line.split(delimiter);
                                int tokenPos = 0;
                                
                                // The count must cover the volume token, the tokens getPorts
                                // consumes and the status token; split drops trailing empty
                                // strings, so "vol1/" has one token and counts as malformed.
                                if (lineTokens.length == this.getNumberOfTokens())
                                {
                                    volumeID = new String(lineTokens[tokenPos++].trim());
                                    tokenPos = getPorts(lineTokens,tokenPos,ports,volumeID,pEp);
	                                // An empty status token becomes -1, while a non-numeric one
	                                // throws and ends reading through the catch below with a
	                                // failure entry.
	                                statusStr = lineTokens[tokenPos];
	                                status = statusStr.length() > 0 ? Integer.parseInt(statusStr) : -1;
                                    // Only the sign of the status decides the text, so 0 and 7
                                    // both give "SUCCEEDED".
                                    formatStr = new String(status >= 0 ? "SUCCEEDED" : "FAILED");
                                    mLTH.traceInfo("resultsFile = \"" + resultsFile.getPath() + "\",  volumeID = "+volumeID+",  status = " + status+", formatStr = \"" + formatStr + "\"");
                                }
                                else
                                {
                                	// No exception is raised; the entry added below still carries
                                	// the last good values.
                                	mLTH.traceInfo("Malformed results file \"" + resultsFile.getPath()+ "\"");
                                }
                                rInfo = new ResultInfo(volumeID,ports,status,formatStr);
                                rInfos.add(rInfo);
                                ports.clear();
                            }                      
                        
                    }
                } catch (Exception e)
                {
                	mLTH.traceError("Error reading results file "
                				+ resultsFile.getPath(), e);
                	// Adds a failure entry so the caller sees the read error as a negative status.
                	rInfos.add(new ResultInfo(null,new ArrayList<String>(),-1,null));
                } finally
                {
                    if (reader != null)
                        try
                        {
                            reader.close();
                        } catch (IOException ignore)
                        {
                        }
                }
            } else {
            	mLTH.traceInfo("resultsFile \"" + resultsFile.getPath() + "\" does not exist");
            	rInfos.add(new ResultInfo(null,new ArrayList<String>(),-1,null));
            }
        }finally{  
        	mLTH.exit(rInfos);
        }
        
        return rInfos;
	}
//Retrieve initiator ports for each result from the comma separated token at tokenPos.
//Providers should override this method if the output of their command has no initiator ports.
	protected int getPorts(String[] tokens, int tokenPos, ArrayList<String> ports,String volumeID,BasicExternalProcess bEP){
	    if (tokens.length>0) {
	        final String portList=tokens[tokenPos].trim();
	        // The port token is split on commas and each port trimmed, so "p1, p2" gives p1 and
	        // p2.
	        final String[] portTokens=portList.split(",");
	        for (int i=0;i<portTokens.length;i++)
	            ports.add(new String(portTokens[i]).trim());
	    }
	    // The position moves past the port token even when no port was added, so the next token
	    // read is the status.
	    return ++tokenPos;
	}
	
//Number of tokens in result entry.  Providers can override this method if the number of tokens
//per result entry is greater than the default defined in this class.
	int getNumberOfTokens(){
		return DEFAULT_NUMBER_OF_TOKENS;
	}
	
	/**
	 * Finds the StorageVolume by device ID and then by volume string in the process's map, and
	 * frames the volume key from its name and name format plus the subsystem name and format. The
	 * pool key is set only when DBHelper finds a pool. Any exception, such as a missing device or
	 * volume entry, gives a VolumeID holding only the raw vol string.
	 */
	protected VolumeID createVolumeID(BasicExternalProcess bEp, Token pToken, String vol, String subsystemName, short subsystemNameFormat) {
		String mMethod = "createVolumeID";
		LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, mMethod, new Object[] { bEp, pToken });
		DBHelper dh = new DBHelper();
		VolumeID volumeID = new VolumeID();
		try {
			final Integer devID = bEp.getDeviceID();

			// Get volume info
			final Map<Integer,Map<String,StorageVolume>> subToVolMap = bEp.getSubsystemToVolInfoMap();
			Map<String,StorageVolume> hm = subToVolMap.get(devID);

			final StorageVolume sv = hm.get(vol);
			final short volNameFormat = sv.getNameFormat();
			final String volName = sv.getName();
			volumeID.setStorageVolumeID(ExternalKeyConverter.frameKeyStorageVolume(volName, volNameFormat, subsystemName, subsystemNameFormat));
			volumeID.setStorageVolumeAutoID(sv.getSvid());

			StoragePool sp = dh.getStoragePool(sv);
			if (sp != null) {
				volumeID.setStoragePoolID(ExternalKeyConverter.frameKeyStoragePool(sp.getInstanceId(), subsystemName,
					subsystemNameFormat));
			}

		} catch (Exception e) {
			mLTH.traceError("Error creating VolumeID for volume \"" + vol + "\"", e);
			volumeID.setStorageVolumeID(vol);
			return volumeID;
		} finally {
			// The DBHelper is closed on every path, including the early return from the catch.
			if (dh != null) {
				dh.close();
			}
			dh = null;

			mLTH.exit(volumeID);
		}

		return volumeID;
	}
}
