/*
 * Collects storage volume table rows from mapper results into the shared cache. It reads results
 * lines of the form copyID:volID/status with no port token, and returns one TPCAsyncResult per
 * line. A successful line carries a VolumeSynchData whose svid is looked up among the cached rows,
 * so processMapperResult must run before getResults. Without a matching row the svid comes from an
 * empty VolumeID.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.api.VolumeSynchData;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.mapping.MapperResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class RemoveVDiskCopyResultProcessor extends ProvisioningResultProcessor {

	private static final String volumeTableName = TResStorageVolumeTable
			.getTablename();
	private final HashSet<String> requestedSerialNumbers = null;
	
	
	public RemoveVDiskCopyResultProcessor() {}
	
	public void processMapperResult(MapperResult mr) {
		if (mr != null){
			if (this.requestedSerialNumbers == null){
				// Only the storage volume table row of each mapper result is kept, and null or
				// empty rows are skipped.
				final Hashtable<String,Hashtable<ColumnInfo,Object>> results = mr.getAllRows();
				if(results != null && !results.isEmpty()){					
					final Hashtable<ColumnInfo,Object> columns = results.get(RemoveVDiskCopyResultProcessor.volumeTableName);
					
					if(columns != null && !columns.isEmpty()){
						this.cache.add(columns);
					}
				}
			} else{
				final Hashtable<String,Hashtable<ColumnInfo,Object>> results = mr.getAllRows();
				if(results != null && !results.isEmpty()){					
					final Hashtable<ColumnInfo,Object> columns = results.get(RemoveVDiskCopyResultProcessor.volumeTableName);
					
					if(columns != null && !columns.isEmpty()){
						final String serialNumber = (String) columns.get(TResStorageVolumeTable.getColumnInfo(
						        "SERIAL_NUMBER"));
						final String cachedNumber = (String) columns.get(TResStorageVolumeTable.getColumnInfo(
								"SUBSYSTEM_ID")) + ":" + serialNumber;
						
						if(this.requestedSerialNumbers.contains(cachedNumber)){
							this.cache.add(columns);
						}
					}
				}
			}
		}
	}
	
	@Override
	//Remove vdiskcopy message doesn't contain initiator ports so no additional parsing is required.
	protected int getPorts(String[] tokens, int tokenPos, ArrayList<String> ports, String volumeID,BasicExternalProcess pEp){
		return tokenPos;
	}
	
	@Override
	protected VolumeID createVolumeID(BasicExternalProcess bEp, Token pToken, String vol, String subsystemName, short subsystemNameFormat) {
	    DBHelper dh = new DBHelper();
        final VolumeID volID = new VolumeID();
        
        try{
            final Iterator iterator = cache.iterator();
            while(iterator.hasNext()){
                final Hashtable<ColumnInfo,Object> volume = (Hashtable<ColumnInfo,Object>) iterator.next();
                
                if(isStorageVolumeEqualToVol(vol, subsystemName, subsystemNameFormat, volume)){
                	String poolID = (String) volume.get(TResStorageVolumeTable.getColumnInfo("POOL_ID"));
                    
                    final StoragePool sp = dh.getStoragePoolObject(Integer.valueOf(poolID));
                    volID.setStoragePoolID(ExternalKeyConverter.frameKeyStoragePool(sp.getInstanceId(), subsystemName, subsystemNameFormat));
                    
                    
                    
                    final String volName = (String) volume.get(TResStorageVolumeTable.getColumnInfo("NAME"));
                    final String volNameFormat = (String) volume.get(TResStorageVolumeTable.getColumnInfo("NAME_FORMAT"));
                    
                    volID.setStorageVolumeID(ExternalKeyConverter.frameKeyStorageVolume(volName, Short.parseShort(volNameFormat) , subsystemName, subsystemNameFormat));
                    volID.setStorageVolumeAutoID(Integer.parseInt((String) volume.get(TResStorageVolumeTable.getColumnInfo("SVID"))));
                    break;
                }
            }
        } finally{
            if( dh != null )
            {
                dh.close();
            }
            
            dh = null;
        }
        
        return volID;
	}
	
	private boolean isStorageVolumeEqualToVol(String vol, String subsystemName, short subsystemNameFormat, Hashtable<ColumnInfo,Object> volume){
		String volumeName = (String)volume.get(TResStorageVolumeTable.getColumnInfo("VOLUME_ID"));
	    boolean isEqual = false;
	    
	    // vol must not be null, and the match is exact and case-sensitive.
	    if(vol.equals(volumeName)){
	        isEqual = true;
	    }
	    
	    return isEqual;
	}
	
	/**
	 * Any negative status, -100 included, gives rc 10001 with the same message fallback as the
	 * base class. There is no catch here, so exceptions reach the caller after the exit is logged.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected List<TPCAsyncResult> getResults(BasicExternalProcess bep, Token pToken, String subsystemName, short subsystemNameFormat)
	{
		String mMethod = "getResults";
		LogTraceHelper mLTH = LogTraceHelper.entry(pToken, this, mMethod,
				new Object[] { bep, pToken });
		List<TPCAsyncResult> results = new ArrayList<TPCAsyncResult>();
		try{
	        String entityID = null;
	        int status = 0;
			List<ResultInfo> ri = this.getResultsFromResultsFile(bep, pToken);
			if (ri!=null)
			{
				Iterator itr = ri.iterator();
				while (itr.hasNext()) 
				{
					ResultInfo result = (ResultInfo) itr.next();
					entityID = result.getEntityID(); 
					status = result.getStatus();
					TPCMessage mMessage=new TPCMessage("HWNEP0138I",new String[] { bep.getDeviceDisplayName()});
					int rc=0;
					Exception retException=null;
					int retStatus=1;
					TPCAsyncResult asyncResult = new TPCAsyncResult();
					asyncResult.setJobLogFileName(bep.getWorkingDir() + File.separator
							+ bep.getLogMessagesFilename());
					// The form of the entityID is <vdiskCopyID>:<volID>.
					if (status < 0) {					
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
					} else if (entityID != null) {
						// The entity ID must contain a colon; parts[0] is the copy ID and parts[1]
						// the volume ID, so "1:42" gives copy "1" and volume "42".
						String[] parts = entityID.split(":");							
						VolumeSynchData vdiskcopy = new VolumeSynchData(); 
						vdiskcopy.setCopyID(parts[0]);
//				        now create the volumeID for use in the vdiskcopy result.
						VolumeID volID = createVolumeID(bep, pToken, parts[1],
								subsystemName, subsystemNameFormat);
						// The raw volume string is stored, not the framed key; only the svid comes
						// from the cache lookup.
						vdiskcopy.setVolumeID(parts[1]);
						vdiskcopy.setSvid(volID.getStorageVolumeAutoID());
						asyncResult.setResults(new VolumeSynchData[] { vdiskcopy });
					}
				
					// A non-negative status with a null entity ID still yields a success result,
					// but without any result data.
					asyncResult.setTPCMessage(mMessage);
					asyncResult.setRc(rc);
					asyncResult.setStatus(retStatus);
					if (retException!=null)
						asyncResult.setReturnException(retException);
					
					results.add(asyncResult);	
				}
			}
		} 
	
		finally{
			mLTH.exit(results);
		}
		return results;
	}
}
