package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.srm.utils.logging.ComponentType;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.srm.utils.logging.profiling.CsvProfileHelper;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;

/**
 * The NAPI Datacollection event class.
 * 
 *
 */
public class NAPIDCEvent extends NAPIEvent {
    
    private static final long serialVersionUID = -1873162722688477405L;
    
    private Map<String, String> dcFileDetails = null;
    private String filePath = null;
    
    private CsvProfileHelper profiler = null;
    
    private ITracer tracer = LogAndTraceManager.getComponentTracer(ComponentType.EVENTS);
    
    /**
     * Static, so every NAPIDCEvent shares one map, and setDCEventProperties replaces it for all of
     * them.
     */
    private static HashMap<String, String> DCEventProperties = new HashMap<String, String>();
    
    public final static String FORM_FIELD_DEVICE_DB2ID = "DEVICE_DB2_ID";
    
    /**
     * The constructor.
     * @param filepath full file path of the data collection file.
     * @param fileDetails data collection file details.
     * @param profiler the CsvProfileHelper.
     */
    public NAPIDCEvent(String filepath, Map<String, String> fileDetails, CsvProfileHelper profiler) {
        // Starts with source name "unknown" and an empty IP; both are replaced below.
        super("unknown", "", DCEvent, null, -1);
        
        // source name is derived from the device natural key in the file details
        setEventSourceName(getSourceName(fileDetails));
        dcFileDetails = fileDetails;
        filePath = filepath;
        setEventPriority(EVENT_PRIOPRITY_LOW);
        this.profiler = profiler;
        // A missing DEVICE_UUID passes null to the query; the id falls back to 0 when no row
        // matches or the lookup fails.
        int ssId = getSSId(fileDetails.get("DEVICE_UUID")); 
        // Replaces the empty deviceIP from super with the subsystem id as text.
        setSource(Integer.toString(ssId));
        if (profiler != null) {
        	// Profiling is optional; a null profiler skips this record.
        	String dateTime = ZonedDateTime.now().toString();
        	profiler.record(className, "NAPIDCEvent", new String[]{dateTime, "NAPIDCEvent has been created", Long.toString(profiler.getId()), getEventSourceName(), "File:" + filepath});
        }
    }
    
    // Source name is everything after the second ':' of DEVICE_NKEY, or the whole key otherwise
    private String getSourceName(Map<String, String> fileDetails) {
        String sourceName = "unknown";
        String naturalKey = fileDetails.getOrDefault("DEVICE_NKEY", "");
        // An empty or missing key leaves the result as "unknown".
        if (!naturalKey.isEmpty()) {
            try {
                // For example, "a:b:c:d" gives "c:d", because the pieces after the first two are
                // joined again with ':'. "a:b" has fewer than three pieces, so the whole key is
                // kept.
                String[] values = naturalKey.split(":");
                if(values.length == 3) {
                    sourceName = values[2];
                }else if(values.length >3) {
                    StringBuilder sb = new StringBuilder(values[2]);
                    for(int i=3; i<values.length; i++) {
                        sb.append(":");
                        sb.append(values[i]);
                    }
                    sourceName =  sb.toString();
                } else {
                    sourceName = naturalKey;
                }
            }catch(Exception e) {
                sourceName = naturalKey;
            }
        }
        return sourceName;
    }

    /**
     * Get the data collection file details.
     * @return the DC file details.
     */
    public Map<String, String> getDcFileDetails() {
        return dcFileDetails;
    }

    /**
     * Set the data collection file details.
     * @param dcFileDetails
     */
    public void setDcFileDetails(Map<String, String> dcFileDetails) {
        this.dcFileDetails = dcFileDetails;
    }

    /**
     * Get the data collection file path.
     * @return the file path.
     */
    public String getFilePath() {
        return filePath;
    }

    /**
     * Set the data collection file path.
     * @param filePath
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Get the CsvProfileHelper.
     * @return CsvProfileHelper
     */
    public CsvProfileHelper getProfiler() {
		return profiler;
	}
    
    /**
	 * @return Return the hashmap to user to store device miniprobe run status
	 */
	public HashMap<String, String> getDCEventProperties() {
		return DCEventProperties;
	}

	/**
	 * @param eventProp
	 *            User can set the hashmap for device miniprobe run status
	 */
	public void setDCEventProperties(HashMap<String, String> eventProp) {
		DCEventProperties = eventProp;
	}

    /**
     * Get db2 source id from metadata DB.
     * @param ssUuId Subsystem UUID
     * @return sub system db2 id
     */
    private int getSSId(String ssUuId) {
        int ssId = 0;
        String selectSSId = " SELECT SS.SUBSYSTEM_ID FROM T_RES_STORAGE_SUBSYSTEM AS SS JOIN T_STORAGE_SYSTEM AS TSS ON TSS.ID = SS.SUBSYSTEM_ID WHERE TSS.UUID = ? ";
        // The connection and statement close automatically. The result set is not in the
        // try-with-resources.
        try (DBConnection connection = ServiceUtils.getConnection();
             DBPreparedStatement ps = connection.prepareStatement(selectSSId)) {
            ps.setString(1, ssUuId);
            DBResultSet rs = ps.executeQuery();
            // If several rows match, the last one wins.
            while (rs.next()) {
                ssId = rs.getInt(1);
            }
        } catch (Exception e) {
            tracer.error(className, "getSSId", "Error in getting the subsystem id", e);
        }
        return ssId;
    }
}
