package com.ibm.tpc.disk;

/**
 * <p>
 * The DiskManagerConfiguration interface defines the configurable values
 * and their defaults.
 * <p>
 *
 */
public interface DiskManagerConfiguration {

    /**
     * Default 150000 (2.5 minutes, in milliseconds) in DM_DEFAULT_CONFIG;
     * DiskManagerConstants.CM_CONTEST_TIMEOUT holds the same number separately, so the two must be
     * kept in step by hand.
     */
    static String CONTEST_TIMEOUT =
        "CIMOMManager.TestConnectionTimeout";

    static String MONITOR_SELF_TEST =
        "DiskMonitor.DoSelfTest";

    static String LTHELPER_POOLSIZE =
        "LogTraceHelper.PoolSize";

    static String THREAD_POOLSIZE =
        "DiskThread.PoolSize";

    static String JOB_POOLSIZE =
        "JobContext.PoolSize";

    static String CIMCLNT_POOLSIZE =
        "CIMClientWrapper.PoolSize";

    static String CIMCLNT_TIMEOUT =
        "CIMClientWrapper.Timeout";

    static String CIMCLNT_RETRIES_ON_DISCONNECT =
        "CIMClientWrapper.RetriesOnDisconnect";

    static String CIMCLNT_RETRY_INTERVAL =
        "CIMClientWrapper.RetryInterval";

    static String CIMCLNT_REQSYNC =
        "CIMClientWrapper.ReqSync.Enabled";

    static String CIMCLNT_REQSYNC_CONFIG =
        "CIMClientWrapper.ReqSync.Configureable";

    /**
     * Defaults use bracketed entries of the form [name;*], each holding two fields split by a
     * semicolon, concatenated without separators, for example "[DS4000;*][DS5000;*][NetApp;*]".
     */
    static String CIMCLNT_REQSYNC_SSTYPES =
        "CIMClientWrapper.ReqSync.SubsystemTypes";

    static String CIMCLNT_REQSYNC_TAPEMODELS =
        "CIMClientWrapper.ReqSync.TapeModels";

    static String CIMCLNT_REQSYNC_NS =
        "CIMClientWrapper.ReqSync.NameSpaces";

    static String CIMCLNT_REQSYNC_VENDOR =
        "CIMClientWrapper.ReqSync.Vendors";

    static String CIMCLNT_SAXPARS =
        "CIMClientWrapper.SaxParsing.Enabled";

    static String CIMCLNT_SAXPARS_CONFIG =
        "CIMClientWrapper.SaxParsing.Configureable";

    static String CIMCLNT_SAXPARS_SSTYPES =
        "CIMClientWrapper.SaxParsing.SubsystemTypes";

    static String CIMCLNT_SAXPARS_NS =
        "CIMClientWrapper.SaxParsing.NameSpaces";

    /**
     * Defaults to the empty string in DM_DEFAULT_CONFIG, unlike the other SaxParsing lists.
     */
    static String CIMCLNT_SAXPARS_VENDOR =
        "CIMClientWrapper.SaxParsing.Vendors";

    static String CIMCLNT_SAXPARS_TAPEMODELS =
        "CIMClientWrapper.SaxParsing.TapeModels";

    static String CIMCLNT_POST_SSTYPES =
        "CIMClientWrapper.Post.SubsystemTypes";

    static String CIMCLNT_POST_NS =
        "CIMClientWrapper.Post.NameSpaces";

    static String CIMCLNT_POST_VENDOR =
        "CIMClientWrapper.Post.Vendors";

    static String CIMCLNT_POST_TAPEMODELS =
        "CIMClientWrapper.Post.TapeModels";

    /**
     * The key is spelled "RetryIntervall" with a double l; the constant name and the key text must
     * keep their current spelling for lookups to match.
     */
    static String SUBDELETION_MIN_RETRY_INTERVALL =
        "SubSystemDeletion.RetryIntervall";

    /**
     * The key text is matched exactly as spelled, including "MultiRTetry"; editing the string
     * makes stored settings under the old key unreachable.
     */
    static String SUBDELETION_MULT_RETRY =
        "SubSystemDeletion.MultiRTetry";

    static String SUBDELETION_RETRY =
        "SubSystemDeletion.DeletionRetry";

    static String CIM_ASYNC_JOB_RETRIEVAL_RETRY =
        "CIMJobContext.JobRetrievalRetry";

    /**
     * The default of 1800 retries with a 1000 ms sleep bounds asynchronous job retrieval at about
     * 1800 × 1 s = 30 minutes; changing either value changes that total.
     */
    static String CIM_ASYNC_JOB_RETRIEVAL_SLEEP =
        "CIMJobContext.JobRetrievalSleep";

    static String TRACK_PROBE_PERFORMANCE =
        "Probe.TrackProbePerformance";

    static String PROBE_COMMIT_THRESHOLD =
        "Probe.CommitThreshold";

    static String PROBE_DL_MAX_RETRY =
        "Probe.Deadlock.MaxRetries";

    static String PROBE_DL_MAX_RETRY_INT =
        "Probe.Deadlock.MaxRetryInterval";

    /**
     * Array, InBand and Discovery timeouts default to "0", while SVC and LMM default to 3600000 ms
     * (60 × 60 × 1000 = one hour).
     */
    static String PROBE_ARRAY_TIMEOUT =
        "Probe.Timeout.Array";

    static String PROBE_INBAND_TIMEOUT =
        "Probe.Timeout.InBand";

    static String PROBE_SVC_TIMEOUT =
        "Probe.Timeout.SVC";

    static String PROBE_LMM_TIMEOUT =
        "Probe.Timeout.LMM";

    static String DISCOVERY_TIMEOUT =
        "Discovery.Timeout";

    static String PROBE_HDS_NOVOLUMETODISK =
        "Probe.HDS.NoVolumeToDisk";

    static String CONFIGURATION_FASTT_ATTACH_RETRIES =
        "Configuration.FAStTAssignRetries";

    static String CONFIGURATION_FASTT_ATTACH_DEVICENUMBER_OFFSET =
        "Configuration.FAStTAssignDeviceNumberOffset";

    static String CONFIGURATION_ESS_GETINSTANCE_RETRIES =
        "Configuration.ESSGetInstanceRetries";

    static String CONFIGURATION_ESS_GETINSTANCE_SLEEP =
        "Configuration.ESSGetInstanceSleep";

    static String CONFIGURATION_VOL_CREATE_DS6K_BUNCH_LIMIT =
        "Configuration.DS6000VolumeCreationBunchLimit";

    static String CONFIGURATION_VOL_CREATE_DS8K_BUNCH_LIMIT =
        "Configuration.DS8000VolumeCreationBunchLimit";

    static String CONFIGURATION_INVOKE_METHOD_TIMEOUT =
    	"Configuration.InvokeMethodTimeout";

    static String CONFIGURATION_USE_MULTIPLE_WWPNS_PER_HOST =
        "Configuration.UseMultipleWWPNsPerHost";

    static String CONFIGURATION_HOSTNAME_TPCHANDLING_PREFIX =
        "Configuration.HostnameTPCHandlingPrefix";

    /**
     * This is a value, not a key: the default prefix text itself; it is not listed in
     * DM_DEFAULT_CONFIG.
     */
    static String CONFIGURATION_HOSTNAME_TPCHANDLING_PREFIX_DEFAULT =
        "TPC_";

    static String CONFIGURATION_HOSTNAME_TPCHANDLING_ENABLED =
        "Configuration.HostnameTPCHandlingEnabled";

    static String CONFIGURATION_XIV_VOL_SIZE_BLOCK_BOUNDARY =
        "Configuration.XIVVolumeSizeBlockBoundary";

    static String CONFIGURATION_VDISK_MIRROR_WRITE_PRIORITY =
        "Configuration.VDiskMirrorWritePriority";

    static String HOSTPORT_THROTTLING_INDICATION_WAIT =
        "Hostport.Throttling.wait";

    static String NAPI_TIMEOUT_TESTCONNECTION =
        "NAPI.Timeout.TestConnection";

    static String NAPI_TIMEOUT_EVENTPOLL =
        "NAPI.Timeout.EventPoll";

    /**
     * Default 7200000 ms = 120 × 60 × 1000, two hours.
     */
    static String NAPI_TIMEOUT_PROBE =
        "NAPI.Timeout.Probe";

    /**
     * Key spelled "EventPollIntervall"; the default of 60000 is one minute in milliseconds.
     */
    static String NAPI_EVENTPOLL_INTERVALL =
        "NAPI.EventPollIntervall";

    static String NAPI_GPFS_POLLINTERVALL_DELAY =
        "NAPI.GPFSPollIntervallDelay";

    static String NAPI_PURGE_EVENT_LOGS =
        "NAPI.PurgeEventLogs";

    static String NAPI_REMOVE_EVENT_ZIP_FILES =
        "NAPI.RemoveEventZipFiles";

    /**
     * The key is the bare word "simulatedDevice", which is also the prefix of the BaseDir key
     * below; default "0", with BaseDir defaulting to the empty string.
     */
    static String SIMULATED_DEVICE =
        "simulatedDevice";

    static String SIMULATED_DEVICE_BASEDIR =
        "simulatedDevice.BaseDir";    
    
    static String CONFIGURATION_SVCHOSTVOLUME_LOOP
    	= "Configuration.svchostvolumeloop";
    
    /**
     * configuration setting to control the cleanup of an ESS host alias to control if it deletes also non tpc_ managed host alias (tpc and non tpc)
     * tpconly = tpc only host alias (default)
     * all = tpc and non tpc host alias
     */
    static String CONFIGURATION_SSHOST_ALIAS_CLEANUP_SETTING
		= "Configuration.SSHostAliasCleanupSetting";    
    
    /**
     * configuration setting to control the maximum number of retries on hds, if extrinsic operation returns
     */
    static String CONFIGURATION_HDS_EXTRINSIC_METHOD_MAX_RETRY = "Configuration.HDSExtrinsicMethodMaxRetry";

    /**
     * configuration setting to control the wait time between to retries in milliseconds, if a extrinsic operation returns
     */
    static String CONFIGURATION_HDS_EXTRINSIC_METHOD_RETRY_WAIT = "Configuration.HDSExtrinsicMethodRetryWait";    
    
    /**
     * Key with no entry in DM_DEFAULT_CONFIG.
     */
    static String CONFIGURATION_SVC_CACHEMODE = "Configuration.SVCCacheMode";

    static String CONFIGURATION_HDSVSP_TARGET_PORTS_COUNT = "Configuration.HDSVSPTargetPortsCount";

    static String PROV_CONFLICT_MAXRETRY = "Prov.Conflict.maxRetry";

    /**
     * Each row is a {key, default} pair, and every default is a string, even numeric and boolean
     * ones. Keys declared above but missing here (the ReqSync and SaxParsing Configureable and
     * TapeModels keys, all Post keys, Probe.HDS.NoVolumeToDisk, the hostname handling keys, XIV is
     * present, SVCCacheMode, VDiskMirrorWritePriority, Hostport.Throttling.wait) get no default
     * from this table.
     */
    static String[][] DM_DEFAULT_CONFIG = {
        { CONTEST_TIMEOUT, "150000" }, // 2.5 min contest time out
        { MONITOR_SELF_TEST, "true" }, // do self test capabilities of disk monitor
        { LTHELPER_POOLSIZE, "250" },  // thread pool size for logger helper
        { THREAD_POOLSIZE, "50" },     // thread pool size for disk threads
        { JOB_POOLSIZE, "100" },       // thread pool size for IBM Director job context
        { CIMCLNT_POOLSIZE, "50" },    // thread pool size for CIM client (UnicastRemoteObject) export
        { CIMCLNT_TIMEOUT, "600000" }, // default timeout for cim client in ms
        
        { CIMCLNT_REQSYNC, "true" },   // the CIMOM requires CIMXMLClient call synchronisation (ReqSync)
        { CIMCLNT_REQSYNC_SSTYPES, "[DS4000;*][DS5000;*][NetApp;*]" },
        { CIMCLNT_REQSYNC_NS, "[root/brocade1;*][root/mcdata;*]" },
        { CIMCLNT_REQSYNC_VENDOR, "[Brocade Communications, Inc.;*]" },
        
        { CIMCLNT_SAXPARS, "true" },   // the CIMOM requires sax parsing in CIMXMLClient
        { CIMCLNT_SAXPARS_SSTYPES, "[DS4000;*][DS5000;*][EMC;*][HDS;*][NetApp;*]" },
        { CIMCLNT_SAXPARS_NS, "[root/emc;*][root/hitachi/dm42;*][root/hitachi/dm43;*][root/hitachi/dm50;*][root/mcdata;*]" },
        { CIMCLNT_SAXPARS_VENDOR, "" },
        
        { SUBDELETION_MIN_RETRY_INTERVALL, "100" },
        { SUBDELETION_MULT_RETRY, "500" },
        { SUBDELETION_RETRY, "3" },
        
        { CIM_ASYNC_JOB_RETRIEVAL_RETRY, "1800" },
        { CIM_ASYNC_JOB_RETRIEVAL_SLEEP, "1000" }, // 30min; 1s X 1800
        
        { TRACK_PROBE_PERFORMANCE, "false" }, // this controls whether the complete performance trace for a probe is written to the trace
        { PROBE_COMMIT_THRESHOLD, "1" },
        { PROBE_DL_MAX_RETRY, "2" },
        { PROBE_DL_MAX_RETRY_INT, "5000" },
        { PROBE_ARRAY_TIMEOUT, "0" },
        { PROBE_INBAND_TIMEOUT, "0" },
        { PROBE_SVC_TIMEOUT, "3600000" }, // 60min; 1s X 60 X 60 (minutes)
        { PROBE_LMM_TIMEOUT, "3600000" }, // 60min; 1s X 60 X 60 (minutes)
        { DISCOVERY_TIMEOUT, "0" },
        { CONFIGURATION_FASTT_ATTACH_RETRIES, "3" },
        { CONFIGURATION_FASTT_ATTACH_DEVICENUMBER_OFFSET, "0" }, // offset for the device number in mapVolume; for LUN assignment on FAStTs
        { CONFIGURATION_ESS_GETINSTANCE_RETRIES, "5" },
        { CONFIGURATION_ESS_GETINSTANCE_SLEEP, "1000" },
        { CONFIGURATION_VOL_CREATE_DS6K_BUNCH_LIMIT, "20" },
        { CONFIGURATION_VOL_CREATE_DS8K_BUNCH_LIMIT, "20" },

        { CONFIGURATION_INVOKE_METHOD_TIMEOUT, "3600000" },
        { CONFIGURATION_USE_MULTIPLE_WWPNS_PER_HOST, "true" }, // true is default
        { CONFIGURATION_XIV_VOL_SIZE_BLOCK_BOUNDARY, "true" },
        { NAPI_TIMEOUT_TESTCONNECTION, "60000" }, // 60s
        { NAPI_TIMEOUT_PROBE, "7200000" }, // 120min; 1s X 60 X 120 (minutes)
        { NAPI_TIMEOUT_EVENTPOLL, "180000" }, // 3min;  1s X 60 X 3 (minutes)
        { NAPI_EVENTPOLL_INTERVALL, "60000"}, // 1 min
        { NAPI_GPFS_POLLINTERVALL_DELAY, "3"},
        { NAPI_PURGE_EVENT_LOGS, "true"},
        { NAPI_REMOVE_EVENT_ZIP_FILES, "true"},
        { SIMULATED_DEVICE, "0" },
        { SIMULATED_DEVICE_BASEDIR, "" },
        { CONFIGURATION_SVCHOSTVOLUME_LOOP, "5" },
        {CONFIGURATION_SSHOST_ALIAS_CLEANUP_SETTING, "tpconly"},
        {CONFIGURATION_HDS_EXTRINSIC_METHOD_MAX_RETRY, "5"},
        {CONFIGURATION_HDS_EXTRINSIC_METHOD_RETRY_WAIT, "120000"}, /* 120 seconds = 2 minutes*/
        {CONFIGURATION_HDSVSP_TARGET_PORTS_COUNT, "4"},
        {PROV_CONFLICT_MAXRETRY, "3"},
    };

}
