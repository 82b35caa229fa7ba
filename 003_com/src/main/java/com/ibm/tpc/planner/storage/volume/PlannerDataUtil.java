package com.ibm.tpc.planner.storage.volume;

import com.ibm.log.PDLogger;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.gui.planner.StoragePlannerInputs;
import com.ibm.tpc.gui.planner.VolNameAndCapacity;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.optimizer.framework.entity.RaidType;
import com.ibm.tpc.optimizer.framework.entity.StorageController;
import com.ibm.tpc.optimizer.framework.entity.StoragePool;
import com.ibm.tpc.optimizer.framework.entity.StorageVolume;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Component;
import com.ibm.tpc.planner.data.spec.Planner_DataPath;
import com.ibm.tpc.planner.data.spec.Planner_Host;
import com.ibm.tpc.planner.data.spec.Planner_Mdiskgroup;
import com.ibm.tpc.planner.data.spec.Planner_Message;
import com.ibm.tpc.planner.data.spec.Planner_Pool2Subsystem;
import com.ibm.tpc.planner.data.spec.Planner_SVC;
import com.ibm.tpc.planner.data.spec.Planner_SVCVdisk;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.storage.resiliency.common.PlannerDataHelper;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencyPlannerUtils;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.logging.TraceLoggerFactory;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.logging.LoggerBridge;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

/**
 * Provides functionality to convert provisioning manager data to the plannerData object.
 * 
 */
public class PlannerDataUtil {

    private static ILogger traceLogger = null;
    private static boolean traceLogging = false;
    private static int envType = Environment.getEnv().environmentType();
    private static final String className = PlannerDataUtil.class.getName();
    private static HashMap<String, Integer> maxVolumeLengthBySS = new HashMap<String, Integer>();

    static {
        if (envType == 1) {
            traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.analytics.AdvPlannerTraceLogger");
        } else {
            PDLogger pd = TraceLoggerFactory.getLogger("planner.logger");
            if (pd != null) traceLogger = new LoggerBridge(pd);
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogging = true;
        }

        // maximum volume name length per subsystem type
        maxVolumeLengthBySS.put("ESS", 8);
        maxVolumeLengthBySS.put("DS4000", 30);
        maxVolumeLengthBySS.put("DS5000", 30);
        maxVolumeLengthBySS.put("DS6000", 16);
        maxVolumeLengthBySS.put("DS8000", 16);
        maxVolumeLengthBySS.put("XIV", 63);
        maxVolumeLengthBySS.put("SVC", 15);
        maxVolumeLengthBySS.put("SVC61", 60);
        maxVolumeLengthBySS.put("HDS", 16);
        maxVolumeLengthBySS.put("HP", 30);
        maxVolumeLengthBySS.put("XP", 16);
        maxVolumeLengthBySS.put("EMC", 16);
        maxVolumeLengthBySS.put("FUJITSU", 16);
        maxVolumeLengthBySS.put("NetApp", 249);
        maxVolumeLengthBySS.put("SUN", 16);
        maxVolumeLengthBySS.put("Storwize V7000", 60);
        maxVolumeLengthBySS.put("Storwize V7000U", 60);
        maxVolumeLengthBySS.put("Unknown", 16);
    }

    /**
     * Query the existing planner data objects to get the planner pool matching the IDM pool
     * 
     * @param inputPools : the current planner data objects we have
     * @param poolIn : an IDM pool
     * @return a planner pool that represents the IDM pool
     */
    public static Planner_StoragePool getPlannerData(Planner_Component[] inputPools, StoragePool poolIn) {
        if (poolIn == null) return null;

        Planner_StoragePool poolOut = null;

        // first see if we already have a representation of this device
        Planner_Component[] mdgs = inputPools;
        if (inputPools != null) {
            for (int i = 0; i < mdgs.length; i++) {
                // Matching is by entity ID; the first planner component with the same ID is reused
                // and cast, which assumes it is a pool.
                if (mdgs[i].getId() == poolIn.getEntityId()) {
                    poolOut = (Planner_StoragePool) mdgs[i];
                    break;
                }
            }
        }

        // if we dont have a planner pool yet, create one
        if (poolOut == null) {
            // The entity ID is narrowed to int for the planner ID, so IDs above Integer.MAX_VALUE
            // would not match on later lookups.
            poolOut = new Planner_StoragePool((int) poolIn.getEntityId());
            poolOut.setDisplayName(poolIn.getName());
            poolOut.setFormat(poolIn.getFormat());

        }

        // The pool key is built from the pool's controller and instance, so the controller must be
        // non-null.
        String poolIDString = ExternalKeyConverter.frameKeyStoragePool(poolIn.getTpcInstanceId(), poolIn
                .getStorageController().getName(), poolIn.getStorageController().getNameFormat());
        poolOut.poolDMID = poolIDString;
        // Space values are scaled by 1024 twice; for example 2 becomes 2097152. Long
        // multiplication avoids int overflow.
        poolOut.setAvailableRealSpace(poolIn.getFreeRealSpace() * 1024L * 1024L);
        poolOut.setAvailableSpace(poolIn.getTotalAvailableSpace() * 1024L * 1024L);
        poolOut.setConfiguredRealSpace(poolIn.getConfiguredSpace() * 1024L * 1024L);
        // A pool counts as encryptable only when its encryption group ID is present and not blank.
        poolOut.setEncryptable(poolIn.getEncryptionGroupId() != null
                && !poolIn.getEncryptionGroupId().trim().equals(""));
        poolOut.setFormat(poolIn.getFormat());
        // Fields are copied on every call, so an existing planner pool is refreshed from the
        // current data, not only on creation.
        poolOut.setNumberOfVolumes(poolIn.getNumVolumes(1));
        poolOut.setOnline(poolIn.isOnline());

        RaidType r = RaidType.getRaidType(poolIn.getRaidType());
        poolOut.setRaidLevel(r.getTpcDbRaidStr());

        poolOut.setOperationalStatus(poolIn.getOperationalStatus());
        poolOut.setPoolDiskType(poolIn.getPoolDiskType());
        poolOut.setTotalManagedSpace(poolIn.getTotalSpace() * 1024L * 1024L);
        poolOut.setVirtualCapacity(poolIn.getVirtualCapacity() * 1024L * 1024L);
        poolOut.getReservationCurrent().setPhysicalSpace(poolIn.getReservedPhysicalSpace());
        poolOut.getReservationCurrent().setVirtualSpace(poolIn.getReservedVirtualSpace());

        return poolOut;
    }

    /**
     * Query the existing planner data objects to get the planner subsystem matching the IDM subsystem
     * 
     * @param inputSSs : the current planner data objects we have
     * @param subsysIn : an IDM subsystem
     * @return a planner subsystem that represents the IDM subsystem, or null if none was found
     */
    public static Planner_Subsystem getPlannerData(Planner_Component[] inputSSs, StorageController subsysIn) {

        if (subsysIn == null) return null;
        Planner_Subsystem subsysOut = null;

        // first see if we already have a representation of this device
        Planner_Component[] subsystems = inputSSs;
        if (inputSSs != null) {
            for (int i = 0; i < subsystems.length; i++) {
                if (subsystems[i].getId() == subsysIn.getEntityId()) {
                    subsysOut = (Planner_Subsystem) subsystems[i];
                    break;
                }
            }
        }

        // the subsystem is expected to be present already
        if (subsysOut == null) {
            // Subsystems are never created here; a missing one is reported on stderr and null is
            // returned.
            System.err.println("WEIRD!!!! COULDNT FIND SUBSYSTEM IN PLANNERDATA. SHOULD NEVER HAPPEN");
        }

        return subsysOut;
    }

    /**
     * Query the existing planner data objects to get the planner volume matching the IDM volume
     * 
     * @param inputVolumes : the current planner data objects we have
     * @param volIn : an IDM volume
     * @return a planner volume that represents the IDM volume
     */
    public static Planner_StorageVolume getPlannerData(Planner_Component[] inputVolumes, StorageVolume volIn) {

        if (volIn == null) return null;
        Planner_StorageVolume volOut = null;

        // first see if we already have a representation of this device
        Planner_Component[] volumes = inputVolumes;
        if (inputVolumes != null) {
            for (int i = 0; i < volumes.length; i++) {
                if (volumes[i].getId() == volIn.getEntityId()) {
                    volOut = (Planner_StorageVolume) volumes[i];
                    break;
                }
            }
        }

        // if we dont have a planner volume yet, create one
        if (volOut == null) {
            // A new volume gets only its ID; unlike pools, no other attributes are copied here.
            volOut = new Planner_StorageVolume((int) volIn.getEntityId());
        }

        return volOut;
    }

    /**
     * Adds the input subsystems and pools that are missing from the plan, together with the pool to subsystem
     * relationships of the added pools.
     * 
     * @param plan : the planner data we're going to solve against
     * @param inputSSs : the input subsystems
     * @param inputPools : the input pools
     * @param inputPool2SS : the input pool to subsystem relationships
     */
    public static void reinstaneInput(PlannerData plan, Planner_Subsystem[] inputSSs, Planner_StoragePool[] inputPools,
            Planner_Pool2Subsystem[] inputPool2SS) {

        // put the subsystems in
        Planner_Subsystem[] capPlannerSvcs = plan.getAllSubsystems();
        // Subsystems already in the plan, matched by ID, are kept and the input copy is dropped,
        // so existing plan objects win.
        for (int i = 0; i < inputSSs.length; i++) {
            boolean isThere = false;
            for (int j = 0; j < capPlannerSvcs.length; j++) {
                if (inputSSs[i].getId() == capPlannerSvcs[j].getId()) {
                    isThere = true;
                    break;
                }
            }
            if (isThere == false) {
                plan.add(inputSSs[i]);
            }
        }

        // put the mdisks groups in, and add in the appropriate relationship
        Planner_StoragePool[] capPlannerMdgs = plan.getAllStoragePools();
        for (int i = 0; i < inputPools.length; i++) {
            boolean isThere = false;
            for (int j = 0; j < capPlannerMdgs.length; j++) {
                if (inputPools[i].getId() == capPlannerMdgs[j].getId()) {
                    isThere = true;
                    break;
                }
            }
            if (isThere == false) {
                plan.add(inputPools[i]);
                // and put the mdg2ss in
                for (int j = 0; j < inputPool2SS.length; j++) {
                    if (inputPool2SS[j].getPool().getId() == inputPools[i].getId()) {
                        plan.add(inputPool2SS[j]);
                    }
                }
            }
        }
    }

    /**
     * Traces a core planner data object. Logs subsystems, storage pools other than mdisk groups, and storage
     * volumes other than vdisks.
     * 
     * @param pd : the core planner data object
     * @return the header string, with "null" appended if pd is null
     */
    public static String printPlannerData(PlannerData pd) {
        String methodName = "";
        String ret = "PLANNERDATA: ";
        if (pd == null) {
            ret = ret + "null";
            return ret;
        }
        // With tracing off, only the header is returned and the plan data is not walked.
        if (!traceLogging) return ret;

        Vector vec = pd.getData();
        for (int i = 0; i < vec.size(); i++) {
            Object obj = vec.get(i);
            if (obj instanceof Planner_Subsystem) {
                Planner_Subsystem ss = (Planner_Subsystem) obj;
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "SS: ID = " + ss.getId() + ", Name = "
                        + ss.getName());
            }
            if (obj instanceof Planner_StoragePool && !(obj instanceof Planner_Mdiskgroup)) {
                Planner_StoragePool pool = (Planner_StoragePool) obj;
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Pool: ID = " + pool.getId()
                        + ", DisplayName = " + pool.getDisplayName());
                // Assumes every non-mdisk-group pool has an associated subsystem, since index [0]
                // is read without a length check.
                Planner_Subsystem ss = pd.getAssociatedSubsystems(pool)[0];
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "associated with SS: ID = " + ss.getId()
                        + ", Name = " + ss.getName());
            }
            if (obj instanceof Planner_StorageVolume && !(obj instanceof Planner_SVCVdisk)) {
                Planner_StorageVolume volume = (Planner_StorageVolume) obj;
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Vol: ID = " + volume.getId()
                        + ", Name = " + volume.getName() + ", Size = " + volume.getSize() + " Bytes");
                Planner_StoragePool[] pools = pd.getAssociatedPools(volume);
                if (pools != null) {
                    for (int j = 0; j < pools.length; j++) {
                        Planner_StoragePool pool = pools[j];
                        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " in Pool: ID = " + pool.getId()
                                + ", DisplayName = " + pool.getDisplayName());
                    }
                }
            }
        } // end for
        traceLogger
                .text(IRecordType.TYPE_INFO, className, methodName, "Is volume name length exceeded? "
                        + pd.isVolumeNameLengthExceeded());
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Max prefix length allowed  "
                + pd.getMaxPrefixLengthAllowed());
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Max volume length allowed  "
                + pd.getMaxVolumeLengthAllowed());

        return ret;
    }

    /**
     * add a message to the planner data
     * 
     * @param plannerData : the planner data object to add to
     * @param type : type of message, see Planner_Message for allowable types
     * @param messageId : messageId
     * @param argList : arguments to the message
     * @return the planner object, now including the message
     */
    public static PlannerData addMessage(PlannerData plannerData, String type, String messageId, String[] argList) {
        Planner_Message message1 = new Planner_Message();
        message1.setType(type);
        message1.setMessageId(messageId);
        message1.setArgList(argList);
        plannerData.add(message1);
        return plannerData;
    }

    /**
     * sets the maximum amount of chars in the prefix. This is the maximum length of the prefix based on the
     * lenght of the volume names. Also determines whether the length of the users prefix has exceeded the
     * maximum prefix length possible.
     * <p>
     * Basically, this method looks at sees how many characters the planner requires for its other hardcoded
     * characters, and then figure out how many chars we have left for the prefix.
     * 
     * @param pd the planner data to update
     * @param prefix the user's requested prefix string
     * @param virtual if true, then set the prefix info for vdisks, else, prefix info for physical vols
     */
    public static void setMaxAllowedPrefixLength(PlannerData pd, String prefix, boolean virtual) {

        String methodName = "setMaxAllowedPrefixLength";
        if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        int maxVolNameLengthFound = 0;
        // The allowed length starts at 128 and only shrinks, so the result is the smallest limit
        // among the scanned subsystems.
        int maxVolNameLengthAllowed = 128;
        // Defaults to 1 when no created volume was found, which leaves room for a single suffix
        // character.
        int plannerRequiresChars = 1;
        int maxPrefixLenPossible = -1;

        // see if the subsystem restrict the length
        Planner_Subsystem[] ss = null;
        if (virtual) ss = pd.getAllSVCs();
        else ss = pd.getAllSubsystems();

        // Returns without touching pd when there are no subsystems, so the earlier prefix and
        // length values stay as they were.
        if (ss == null || ss.length == 0) return;

        for (int i = 0; i < ss.length; i++) {
            int maxVolLengthAllowedForSS = PlannerDataUtil.maxVolLengthAllowedForSS(ss[i]);
            if (maxVolNameLengthAllowed > maxVolLengthAllowedForSS) {
                maxVolNameLengthAllowed = maxVolLengthAllowedForSS;
            }

            // first find the max number of chars our planner needs to add to vol name
            Planner_StorageVolume[] vols = null;
            if (virtual) {
                vols = pd.getAllSVCVdisks();
            } else {
                vols = pd.getAssociatedVolumes(ss[i]);
            }
            for (int j = 0; j < vols.length; j++) {
                // Only volumes in state 2 are counted; every name-handling method in this class
                // applies the same state filter.
                if (vols[j].getState() == 2) {

                    // if volume is mirror copy, is it on this subsystem?
                    if (virtual) {
                        Planner_SVCVdisk vd = (Planner_SVCVdisk) vols[j];
                        Planner_SVC svc = pd.getAssociatedSVC(vd);
                        // In virtual mode vols holds every vdisk in the plan, so vdisks that
                        // belong to another SVC are skipped here and checked on their own SVC's
                        // pass.
                        if (svc != null && svc.getId() != ss[i].getId()) continue;
                        // if mirror copy, skip check
                        if (vd.isMirrored()) continue;
                    }

                    int len = vols[j].getName().length();
                    if (len > maxVolNameLengthFound) {
                        maxVolNameLengthFound = len;
                    }
                }
            }
        }

        if (maxVolNameLengthFound > 0) {
            // The planner's own characters are the longest planned name minus the current prefix;
            // with a longest name of "vol12" and prefix "vol", 2 characters remain for the
            // planner's suffix.
            plannerRequiresChars = maxVolNameLengthFound - prefix.length();
        }

        // set this in the pd.
        maxPrefixLenPossible = maxVolNameLengthAllowed - plannerRequiresChars;
        pd.setMaxPrefixLengthAllowed(maxPrefixLenPossible);
        pd.setMaxVolumeLengthAllowed(maxVolNameLengthAllowed);

        // see if the user has exceeded the prefix length
        if (prefix.length() > maxPrefixLenPossible) {
            pd.setVolumeNameLengthExceeded(true);
        } else {
            pd.setVolumeNameLengthExceeded(false);
        }

        if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    /**
     * Sets the volume name for all create volumes to the prefix. Also sets the max prefix length allowed
     * data.
     * 
     * @param pd the planner data to update
     * @param newPrefix the user's requested prefix string
     * @param virtual if true, then set the prefix info for vdisks, else, prefix info for physical vols
     */
    public static void updateVolumePrefix(PlannerData pd, String newPrefix, boolean virtual) {

        String methodName = "updateVolumePrefix";
        if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        // A null or blank prefix falls back to "vol" before trimming, so the prefix used
        // afterwards is never empty.
        if (newPrefix == null || newPrefix.trim().length() == 0) {
            newPrefix = "vol"; // new volume prefix needed ...use the default
        }

        // trim off any leading and ending spaces
        newPrefix = newPrefix.trim();

        // do for all subsystems
        Planner_Subsystem[] ss = null;
        if (virtual) ss = pd.getAllSVCs();
        else ss = pd.getAllSubsystems();

        if (ss == null || ss.length == 0) return;

        for (int i = 0; i < ss.length; i++) {
            Planner_StorageVolume[] vols = null;
            if (virtual) {
                vols = pd.getAllSVCVdisks();
            } else {
                vols = pd.getAssociatedVolumes(ss[i]);
            }

            Vector<String> existingVols = ResiliencyPlannerUtils.getExistingVNames(String.valueOf(ss[i].getId()),
                    virtual);

            for (int j = 0; j < vols.length; j++) {
                if (vols[j].getState() == 2) {

                    // if volume is mirror copy, is it on this subsystem?
                    if (virtual) {
                        Planner_SVCVdisk vd = (Planner_SVCVdisk) vols[j];
                        Planner_SVC svc = pd.getAssociatedSVC(vd);
                        if (svc != null && svc.getId() != ss[i].getId()) continue;
                        // if mirror copy, skip to not set prefix
                        if (vd.isMirrored()) continue;
                    }

                    // Each new name is added to existingVols straight away, so later volumes in
                    // the same pass avoid it; with "vol" already taken, successive volumes get
                    // vol1, vol2, vol3.
                    String potentialName = getUniqueName(newPrefix, existingVols);
                    // Names are stored in lower case because every membership test in this class
                    // compares lower-cased names.
                    existingVols.add(potentialName.toLowerCase());

                    vols[j].setName(potentialName);

                }
            }
        }

        // reset the max allowable prefix length
        PlannerDataUtil.setMaxAllowedPrefixLength(pd, newPrefix, virtual);

        if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

    }

    /**
     * creates unique name
     * 
     * @param newPrefix
     * @param existingVols
     */
    private static String getUniqueName(String newPrefix, Vector<String> existingVols) {
        String potentialName;
        // check for uniqueness, with out checking for length of namee.
        if (existingVols.contains(newPrefix.toLowerCase()) && !existingVols.contains("*" + newPrefix.toLowerCase())) {
            // the users prefix exists and is not overflow volume name, build up unique name to set
            int ipostfix = 0;

            // see if there is a similar prefix, otherwise add 1 to user prefix, then add 2, then add 3, etc
            // until get unique volume name.
            potentialName = newPrefix + suffix(ipostfix);

            while (existingVols.contains(potentialName.toLowerCase())
                    || existingVols.contains("*" + potentialName.toLowerCase())) {
                ipostfix++;
                potentialName = newPrefix + suffix(ipostfix);
            }
        } else {
            // user prefix is unique
            potentialName = newPrefix;
        }

        return potentialName;
    }

    /**
     * get the suffix given an integer that is the postfix index.
     * 
     * @param ipostfix
     * @return blank if ipostfix is 0, else the ipostfix integer.
     */
    public static String suffix(int ipostfix) {
        // use a blank suffix if the postfix is 0, to not put 0 as default in the prefix
        String suffix = ipostfix != 0 ? Integer.toString(ipostfix) : "";
        return suffix;
    }

    /**
     * This method determines if the user has supplied volume names.
     * 
     * @param userDefinedVolumesAttrs the user supplied volume names and capacities
     * @return true if not null and the list is not empty
     */
    public static boolean useSpecifiedVolumeNames(List<VolNameAndCapacity> userDefinedVolumesAttrs) {
        return userDefinedVolumesAttrs != null && !userDefinedVolumesAttrs.isEmpty();
    }

    /**
     * This method determines if the user has supplied volume names.
     * 
     * @param inputs the planner inputs
     * @return true if not null and the list is not empty
     */
    public static boolean useSpecifiedVolumeNames(StoragePlannerInputs inputs) {
        return inputs.userDefinedVolumesAttrs != null && !inputs.userDefinedVolumesAttrs.isEmpty();
    }

    /**
     * This method transforms the list of VolNameAndCapacity to a list of Strings containing names.
     * 
     * @param userDefinedVolumesAttrs the user supplied volume names and capacities
     * @return ArrayList<String> containing the list of volume names
     */
    public static ArrayList<String> getVolNameList(List<VolNameAndCapacity> userDefinedVolumesAttrs) {
        if (userDefinedVolumesAttrs == null) return null;

        ArrayList<String> rezultList = new ArrayList<String>(userDefinedVolumesAttrs.size());

        // Null entries give null names, so the result list keeps the input's size and order.
        for (VolNameAndCapacity volNameAndCapacity : userDefinedVolumesAttrs)
            rezultList.add(volNameAndCapacity != null ? volNameAndCapacity.getName() : null);

        return rezultList;
    }

    /**
     * This method transforms the list of VolNameAndCapacity to a list of Doubles containing capacities.
     * 
     * @param userDefinedVolumesAttrs the user supplied volume names and capacities
     * @return ArrayList<Double> containing the list of volume capacities
     */
    public static ArrayList<Double> getVolCapacityList(List<VolNameAndCapacity> userDefinedVolumesAttrs) {
        if (userDefinedVolumesAttrs == null) return null;

        ArrayList<Double> rezultList = new ArrayList<Double>(userDefinedVolumesAttrs.size());

        // Null entries give null capacities, keeping indexes aligned with getVolNameList.
        for (VolNameAndCapacity volNameAndCapacity : userDefinedVolumesAttrs)
            rezultList.add(volNameAndCapacity != null ? Double.valueOf(volNameAndCapacity.getCapacity()) : null);

        return rezultList;
    }

    /**
     * This method determines the maximum length of the suplied volume name.
     * 
     * @param userDefinedVolumeNames the user supplied volume names
     * @return the maximum length of the suplied volume names
     */
    public static int maxNameLengthSuppliedVolumes(List<String> userDefinedVolumeNames) {
        int maxNameLength = 0;
        if (userDefinedVolumeNames != null && !userDefinedVolumeNames.isEmpty()) {
            int currentLength;
            for (String name : userDefinedVolumeNames)
                if ((currentLength = (name != null ? name.length() : 0)) > maxNameLength) maxNameLength = currentLength;
        }
        return maxNameLength;
    }

    /**
     * This method determines the summ of the volume capacities.
     * 
     * @param userDefinedVolumesAttrs the user supplied volume names and capacities
     * @return the sum of all positive device capacities
     */
    public static double getSumOfCapacities(List<VolNameAndCapacity> userDefinedVolumesAttrs) {
        double sum = 0;
        if (userDefinedVolumesAttrs != null)
            for (VolNameAndCapacity volNameAndCapacity : userDefinedVolumesAttrs)
                sum += (volNameAndCapacity != null && volNameAndCapacity.getCapacity() > 0 ? volNameAndCapacity
                        .getCapacity() : 0);
        return sum;
    }

    /**
     * Determines the maximum volume name length allowed for the subsystem.
     * 
     * @param ss the subsystem
     * @return the maximum volume name length
     */
    public static int maxVolLengthAllowedForSS(Planner_Subsystem ss) {

        String methodName = "maxVolLengthAllowedForSS";
        if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, ss.getName());

        int maxVolLengthAllowedForSS = -1;
        String ssType = ss.getType();

        if (traceLogging) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Subsystem type= " + ssType);

        if (ssType != null
                && (ssType.trim().equals("SVC") || ssType.trim().equals("Storwize V7000") || ssType.trim().equals(
                        "Storwize V7000U")) // SVC or V7000
        ) {

            String codeLevel = PlannerDataHelper.getSubsystemCodeLevel(ss.getId());
            if (traceLogging)
                traceLogger
                        .text(IRecordType.TYPE_INFO, className, methodName, "SVC code level= " + codeLevel);

            if (codeLevel != null) {
                // Code levels starting with 3, 4 or 5 use the short SVC limit; any other level,
                // such as 6.1, uses the longer SVC61 limit.
                if (!codeLevel.startsWith("3") && !codeLevel.startsWith("4") && !codeLevel.startsWith("5")) {
                    // code levels other than 3, 4 and 5 allow the longer names
                    maxVolLengthAllowedForSS = maxVolumeLengthBySS.get("SVC61").intValue();
                } else // V3, V4 and V5
                {
                    maxVolLengthAllowedForSS = maxVolumeLengthBySS.get("SVC").intValue();
                }
            } else {
                // couldn't find/use a SVC code level
                maxVolLengthAllowedForSS = maxVolumeLengthBySS.get("Unknown").intValue();
            }
        } else // not SVC or Storwize V7000 or V7000U
        {
            Integer max = maxVolumeLengthBySS.get(ssType);
            // Types missing from the table, including a null type, fall back to the Unknown limit,
            // so this never returns -1.
            if (max == null) max = maxVolumeLengthBySS.get("Unknown");
            maxVolLengthAllowedForSS = max.intValue();
        }

        if (traceLogging)
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, maxVolLengthAllowedForSS);

        return maxVolLengthAllowedForSS;

    }

    /**
     * Query selecting the display name of a subsystem, or its name if no display name is set.
     */
    public static final String getSubsystemNameSelectClause = "select CASE "
            + "when subsystem.DISPLAY_NAME IS NOT NULL AND RTRIM(subsystem.DISPLAY_NAME) != ''             "
            + "then subsystem.DISPLAY_NAME             "
            + "else subsystem.NAME end "
            + "from T_RES_STORAGE_SUBSYSTEM subsystem "
            + "where subsystem.SUBSYSTEM_ID = ?";

    /**
     * Look up a StorageEntity, with entityId from databse, return its NAME.
     * 
     * @param entityID the ID that identifies a StorageEntity in RM database
     * @param getEntityNameSQL the SQL query used to get the name from StorageEntity table
     * @return name of the StorageEntity specified by entityID
     */
    public static String getEntityName(String entityID, String getEntityNameSQL) {
        String methodName = "getEntityName";
        // On no row or an SQL error the ID itself is returned as the name.
        String name = entityID;
        DBConnection conn = null;
        DBPreparedStatement dbPs = null;
        DBResultSet rs = null;
        try {
            // The statement, result set and connection are all closed here.
            conn = ServiceUtils.getConnectionOrException();
            dbPs = conn.prepareStatement(getEntityNameSQL);
            dbPs.setString(1, entityID);
            rs = dbPs.executeQuery();
            if (rs.next()) {
                name = rs.getString(1);
            }
        } catch (SQLException ex) {
            if (TraceLogger.enableTrace) TraceLogger.exception(className, methodName, ex);
        } finally {
            try {
                if (rs != null) rs.close();
            } catch (Exception ignore) {
            }
            try {
                if (dbPs != null) dbPs.close();
            } catch (Exception ignore) {
            }
            try {
                if (conn != null) conn.close();
            } catch (Exception ignore) {
            }
        }
        return name;

    }

    /**
     * Validate a PlannerData objects volume names. For all volumes that needs to be created (i.e., volume
     * objects with state attribute equals to Planner_StorageVolume.CREATE), makes sure that its name is not a
     * duplicate of other existing volume names on the storage subsystemand other existing planned volume
     * names. Also make sure that its name length is less than or equals to the maximum length allowed for a
     * certain type of StorageController. If there is a valid name, replaces user supplied volume name with it.
     * 
     * @param plan the PlannerData object to validate
     * @param spinputs the planner inputs
     */
    public static void uniqifyVolumeNames(PlannerData plan, StoragePlannerInputs spinputs) {
        String methodName = "uniqifyVolumeNames";
        if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, className, "uniqifyVolumeNames");

        Planner_StorageVolume[] storageVols = plan.getAllStorageVolumes();
        HashMap<Integer, Vector<String>> existingVolNamesMap = new HashMap<Integer, Vector<String>>();

        for (int idx = 0; idx < storageVols.length; idx++) {
            if (storageVols[idx].getState() == 2) { // check for duplicate volume
                // names
                Vector<String> existingVolNames = new Vector<String>();
                Vector<String> planVolNames = new Vector<String>();

                // Assumes every created volume has at least one associated subsystem and pool;
                // index [0] fails on an empty array.
                Planner_Subsystem subsystem = plan.getAssociatedSubsystems(storageVols[idx])[0];
                // Existing names are fetched once per subsystem and reused for the remaining
                // volumes on it.
                if (existingVolNamesMap.containsKey(subsystem.getId())) {
                    existingVolNames = existingVolNamesMap.get(subsystem.getId());
                } else {
                    Planner_StoragePool pool = plan.getAssociatedPools(storageVols[idx])[0];
                    try {
                        // Get existing volume names on the subsystem
                        String subsystemID = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.getPoolDMID(),
                                null);
                        existingVolNames = ResiliencyPlannerUtils.getExistingVNames(subsystemID,
                                spinputs.virtualizedStorage);
                    } catch (IDParseException e) {
                        if (traceLogging) traceLogger.exception(IRecordType.TYPE_ERROR, className,
                                "uniqifyVolumeNames", e);
                    }
                    existingVolNamesMap.put(subsystem.getId(), existingVolNames);
                }
                // Get volume names supplied by user from the plan
                Planner_StorageVolume[] assosiatedVols = plan.getAssociatedVolumes(subsystem);
                for (int x = 0; x < assosiatedVols.length; x++) {
                    // Names equal to the current volume's own name are left out so the volume is
                    // not counted as clashing with itself.
                    if (!assosiatedVols[x].getName().equals(storageVols[idx].getName()))
                        planVolNames.add(assosiatedVols[x].getName());
                }
                // Generates a valid and distinct volume name
                String newName = generateValidVolumeName(storageVols[idx].getName(),
                        spinputs.userDefinedVolumeLabelPrefix, plan.getMaxVolumeLengthAllowed(), existingVolNames,
                        planVolNames);
                if (newName != null && newName.length() > 0) {
                    // getAllStorageVolumes is called again on every step, so each test sees the
                    // current volumes in the plan.
                    for (int i = 0; i < plan.getAllStorageVolumes().length; i++) {
                        // Only the volume being checked is renamed; it is matched by identity, not
                        // by name.
                        if (plan.getAllStorageVolumes()[i] == storageVols[idx]) {
                            plan.getAllStorageVolumes()[i].setName(newName);
                            break;
                        }
                    }
                } // end if
            } // end if
        } // end for
        if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT, className, "uniqifyVolumeNames");
    }

    /**
     * Validate a PlannerData objects vdisk names. For all vdisks that needs to be created (i.e., vdisk objects
     * with state attribute equals to Planner_SVCVdisk.CREATE), makes sure that its name is not a duplicate of
     * other existing vdisk names on the storwize v7000 and other existing planned vdisk names. Also make sure
     * that its name length is less than or equals to the maximum length allowed for a certain type of
     * StorageController. If there is a valid name, replaces user supplied vdisk name with it.
     * 
     * @param plan the PlannerData object to validate
     * @param spinputs the planner inputs
     */
    public static void uniqifyVdiskNames(PlannerData plan, StoragePlannerInputs spinputs) {
        String method = "uniqifyVdiskNames";
        if (traceLogging) traceLogger.entry(IRecordType.TYPE_ENTRY, "PlannerDataUtil", "uniqifyVdiskNames");

        Planner_SVCVdisk[] vdisks = plan.getAllSVCVdisks();
        HashMap<Integer, Vector<String>> existingVolNamesMap = new HashMap<Integer, Vector<String>>();
        for (int i = 0; i < vdisks.length; i++) {
            // check for dublicate volume
            // names
            if (vdisks[i].getState() == 2) {
                Vector<String> existingVolNames = new Vector<String>();
                Vector<String> planVolNames = new Vector<String>();
                Planner_SVC subsystem = plan.getAssociatedSVC(vdisks[i]);

                // Unlike uniqifyVolumeNames, fetched names are never put into the map, so the
                // lookup is repeated for every vdisk.
                if (existingVolNamesMap.containsKey(subsystem.getId())) {
                    existingVolNames = existingVolNamesMap.get(subsystem.getId());
                } else {
                    // Existing vdisk names are found through the SVC's first mdisk group, which
                    // assumes the SVC has at least one.
                    Planner_Mdiskgroup pool = plan.getAssociatedMdiskgroups(subsystem)[0];
                    try {
                        // Get existing vdisk names
                        String subsystemId = ExternalKeyConverter.frameKeyStorageSubsystemFromPool(pool.poolDMID, null);
                        existingVolNames = ResiliencyPlannerUtils.getExistingVNames(subsystemId,
                                spinputs.virtualizedStorage);

                    } catch (IDParseException e) {
                        if (traceLogging) traceLogger.exception(IRecordType.TYPE_ERROR, className,
                                "uniqifyVdiskNames", e);
                    }
                }
                // Get vdisk names supplied by user from the plan
                Planner_StorageVolume[] assosiatedVols = plan.getAssociatedVolumes(subsystem);
                for (int x = 0; x < assosiatedVols.length; x++) {
                    if (!assosiatedVols[x].getName().equals(vdisks[i].getName()))
                        planVolNames.add(assosiatedVols[x].getName());
                }
                // Generates a valid and distinct volume name
                String newName = generateValidVolumeName(vdisks[i].getName(), spinputs.userDefinedVolumeLabelPrefix,
                        plan.getMaxVolumeLengthAllowed(), existingVolNames, planVolNames);
                if (newName != null && newName.length() > 0) {
                    for (int idx = 0; idx < plan.getAllSVCVdisks().length; idx++) {
                        if (plan.getAllSVCVdisks()[idx] == vdisks[i]) {
                            plan.getAllSVCVdisks()[idx].setName(newName);
                            break;
                        }
                    }
                } // end if
            } // end if
        } // end for
        if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT, className, "uniqifyVdiskNames");
    }

    /**
     * This method generates a valid volume name given a volume object, should be called only after an existing
     * volume name is retrieved and passed to a adv. pools objects
     * 
     * @param volName the name of volume passed
     * @param existingVolNames the list of volume names retrieved already
     * @param planVolNames the list of volume names previously created in the plan
     * @param prefix the prefix that needs to be put in front of the volume name
     * @param maxVolLengthAllowed the maximum length of a volume name allowed by this type of vol object
     * @return a valid volume name
     */
    private static String generateValidVolumeName(String volName, String prefix, int maxVolLengthAllowed,
            Vector<String> existingVolNames, Vector<String> planVolNames) {
        String method = "generateValidVolumeName";
        if (traceLogging)
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, "generateValidVolumeName", volName);

        String userDefinedVolumeLabelPrefix = "";
        if (prefix != null && prefix.length() > 0) {
            // A prefix at or beyond the limit is cut to one character less than the limit, which
            // leaves room for a one-digit suffix; with a limit of 8, "projectdata" becomes
            // "project".
            if (prefix.length() >= maxVolLengthAllowed) {
                userDefinedVolumeLabelPrefix = prefix.substring(0, maxVolLengthAllowed - 1);
            } else {
                userDefinedVolumeLabelPrefix = prefix;
            }
        } else {
            // With no prefix given, renamed volumes use "vol".
            userDefinedVolumeLabelPrefix = "vol";
        }
        String validName = new String();
        int suffix = -1; // suffixes added to potential names
        String potentialName = volName;

        // Makes sure volume name length check first
        if (potentialName.length() > maxVolLengthAllowed) {
            if (traceLogging) traceLogger.text(IRecordType.TYPE_WARN, className, "generateValidVolumeName",
                    "Potential name " + potentialName + " needs to be truncated.");
            suffix = 0;
            potentialName = userDefinedVolumeLabelPrefix + suffix(suffix);
        }

        if (existingVolNames != null
                && (existingVolNames.contains(potentialName.toLowerCase()) || existingVolNames.contains("*"
                        + potentialName.toLowerCase()))) {
            // Volume name is not unique

            while (existingVolNames.contains(potentialName.toLowerCase())
                    || existingVolNames.contains("*" + potentialName.toLowerCase())) {
                suffix++;
                potentialName = userDefinedVolumeLabelPrefix + suffix(suffix);

                // Makes sure volume name length check first
                if (potentialName.length() > maxVolLengthAllowed) {
                    if (traceLogging) traceLogger.text(IRecordType.TYPE_WARN, className,
                            "generateValidVolumeName",
                            "Potential name " + potentialName + " needs to be truncated.");
                    // When the suffix would push the name past the limit, the prefix loses one
                    // character and keeps the counter; "project9" at a limit of 8 becomes
                    // "projec10".
                    userDefinedVolumeLabelPrefix = userDefinedVolumeLabelPrefix.substring(0,
                            userDefinedVolumeLabelPrefix.length() - 1);
                    potentialName = userDefinedVolumeLabelPrefix + suffix(suffix);
                }

                if (planVolNames != null
                        && (planVolNames.contains(potentialName.toLowerCase()) || planVolNames.contains("*"
                                + potentialName.toLowerCase()))) {

                    // The inner loop keeps raising the same counter, so a name freed up in the
                    // plan check is then tested again by the outer loop against existing names.
                    while (planVolNames.contains(potentialName.toLowerCase())
                            || planVolNames.contains("*" + potentialName.toLowerCase())) {
                        suffix++;
                        potentialName = userDefinedVolumeLabelPrefix + suffix(suffix);

                        // Makes sure volume name length check first
                        if (potentialName.length() > maxVolLengthAllowed) {
                            if (traceLogging) traceLogger.text(IRecordType.TYPE_WARN, className,
                                    "generateValidVolumeName",
                                    "Potential name " + potentialName + " needs to be truncated.");
                            userDefinedVolumeLabelPrefix = userDefinedVolumeLabelPrefix.substring(0,
                                    userDefinedVolumeLabelPrefix.length() - 1);
                            potentialName = userDefinedVolumeLabelPrefix + suffix(suffix);
                        }

                    }// end while
                }
            }// end while
        }
        validName = potentialName;
        if (traceLogging) traceLogger.exit(IRecordType.TYPE_EXIT, "PlannerDataUtil", "generateValidVolumeName",
                volName);
        return validName;
    }

    /**
     * Returns two sets of entity IDs of storage pools and subsystems (separated in the HashSet array). The
     * first set are entities which are accessible from all hosts the volumes will be attached to; the second
     * set are entities which are accessible from some hosts only. Entity IDs are collected only for storage
     * pools and subsystems which have ASSIGNMENT relationships with the volumes' hosts.
     * 
     * @param planIn : the plan in input
     * @return two sets of entity IDs of storage pools and subsystems
     */
    public static HashSet<Long>[] initializeColocationInfo(PlannerData planIn) throws SQLException {

        String mSqlColocation;
        // Index 0 holds entities assigned to all hosts and index 1 those assigned to some; both
        // sets are always created, so callers get two empty sets when the plan has no hosts.
        HashSet<Long>[] rez = new HashSet[2];
        rez[0] = new HashSet<Long>(); // assignments to all hosts
        rez[1] = new HashSet<Long>(); // assignments to some hosts

        HashSet<Integer> hostIdSet = new HashSet<Integer>();
        Planner_Host[] hosts = planIn.getAllHosts();
        // Hosts are deduplicated by host ID so that nrHosts matches the distinct computer count
        // the query produces.
        for (Planner_Host host : hosts) {
            hostIdSet.add(host.getHostID());
        }
        int nrHosts = hostIdSet.size();
        if (nrHosts > 0) {
            // The host IDs are spliced into the SQL text instead of bound, because a VALUES list
            // needs one entry per host; they come from a set of Integers, so the text holds only
            // digits and separators. With hosts 7 and 12 the list becomes "7, 12" and h holds two
            // rows.
            mSqlColocation = "with h (computer_id) as (values __HOST_ID_LIST__),"
                    + "g (pool_id, subsystem_id, computer_id) as ("
                    + "select SV.POOL_ID, SV.SUBSYSTEM_ID, SSL.COMPUTER_ID from T_RES_VIEW_SSLUNCMP SSL inner join h on h.computer_id = ssl.computer_id inner join T_RES_STORAGE_VOLUME SV on SSL.SVID = SV.SVID and SV.DETECTABLE = 1 "
                    + "union select r.resource_id as pool_id, sp.subsystem_id, a.resource_id as computer_id from t_res_attribute a inner join h on h.computer_id = a.resource_id inner join t_plan_reservation r on r.schedule_id = a.attribute_id and r.resource_type = 190 inner join t_res_storage_pool sp on r.resource_id = sp.pool_id where a.resource_type in (1, 163) and a.attribute_type = 262"
                    + ") " + "select pool_id as entity_id, count(distinct computer_id) as nr_assignments from g group by pool_id "
                    + "union all select subsystem_id as entity_id, count(distinct computer_id) as nr_assignments from g group by subsystem_id";

            StringBuilder hostIdList = new StringBuilder();
            for (Integer hostId : hostIdSet) {
                hostIdList.append(hostIdList.length() > 0 ? ", " : "").append(hostId);
            }
            // The placeholder must be replaced before prepareStatement, since the statement
            // carries no bind parameters; nrHosts > 0 keeps the VALUES list from being empty.
            mSqlColocation = mSqlColocation.replace("__HOST_ID_LIST__", hostIdList);

            DBConnection dbCon = null;
            DBPreparedStatement mPs = null;
            DBResultSet mRs = null;
            try {
                dbCon = ServiceUtils.getConnectionOrException();
                mPs = dbCon.prepareStatement(mSqlColocation);
                mRs = mPs.executeQuery();
                while (mRs.next()) {
                    long mEntityId = mRs.getLong(1);
                    int nrAssignments = mRs.getInt(2);
                    // An entity counts as reachable from every host when its distinct host count
                    // reaches the number of plan hosts; for 3 hosts a pool seen by 3 goes to the
                    // first set, one seen by 1 or 2 to the second, and unseen ones to neither.
                    if (nrAssignments >= nrHosts) {
                        rez[0].add(mEntityId);
                    } else if (nrAssignments > 0) {
                        rez[1].add(mEntityId);
                    }
                }
            } finally {
                try {
                    if (mRs != null) {
                        mRs.close();
                    }
                } catch (SQLException ignored) {
                }
                try {
                    if (mPs != null) {
                        mPs.close();
                    }
                } catch (SQLException ignored) {
                }
                // This method closes the connection it opened, as getEntityName also does.
                try {
                    if (dbCon != null) {
                        dbCon.close();
                    }
                } catch (SQLException ignored) {
                }
            }
        } // endif (nrHosts > 0)

        return rez;
    } // end method
    // initializeColocationInfo

    public static boolean isMirrorCopy(Planner_StorageVolume volume) {
        return volume instanceof Planner_SVCVdisk && ((Planner_SVCVdisk) volume).isMirrored();
    }

    public static Planner_StorageVolume[] getAllVolumes(PlannerData plannerData, boolean excludeVDiskCopies) {
        ArrayList<Planner_StorageVolume> volumes = new ArrayList<Planner_StorageVolume>();
        // Walks the raw data vector, so volumes are returned in the order they were added;
        // mirrored vdisk copies are dropped when asked.
        for (Object element : plannerData.data) {
            if (!(element instanceof Planner_StorageVolume)) continue;

            Planner_StorageVolume volume = (Planner_StorageVolume) element;
            if (excludeVDiskCopies && isMirrorCopy(volume)) continue;

            volumes.add(volume);
        }

        return volumes.toArray(new Planner_StorageVolume[volumes.size()]);
    }

    public static Planner_DataPath[] getAllDataPaths(PlannerData plannerData, boolean excludeToVDiskCopies) {
        Planner_DataPath[] allDataPaths = plannerData.getAllDataPaths();
        if (excludeToVDiskCopies) {
            ArrayList<Planner_DataPath> dataPaths = new ArrayList<Planner_DataPath>();
            for (Planner_DataPath dataPath : allDataPaths) {
                // Paths are filtered by their target volume, so paths to mirrored vdisk copies are
                // dropped when excludeToVDiskCopies is set.
                if (!isMirrorCopy(dataPath.getVolume())) {
                    dataPaths.add(dataPath);
                }
            }
            allDataPaths = dataPaths.toArray(new Planner_DataPath[dataPaths.size()]);
        }
        return allDataPaths;
    }

    public static Planner_StoragePool getAssociatedPool(PlannerData plannerData, Planner_StorageVolume volume) {
        Planner_StoragePool pool = null;
        // Vdisks take their pool from their mdisk groups and other volumes from storage pools; the
        // first match is used, or null when there is none.
        if (volume instanceof Planner_SVCVdisk) {
            Planner_Mdiskgroup[] volPools = plannerData.getAssociatedMdiskgroups((Planner_SVCVdisk) volume);
            if (volPools.length > 0) {
                pool = volPools[0];
            }
        } else {
            Planner_StoragePool[] volPools = plannerData.getAssociatedPools(volume);
            if (volPools.length > 0) {
                pool = volPools[0];
            }
        }
        return pool;
    }

    public static Planner_Subsystem getAssociatedSubsystem(PlannerData plannerData, Planner_StorageVolume volume) {
        Planner_Subsystem subsystem = null;
        // Vdisks resolve to their SVC and other volumes to their first associated subsystem, or
        // null.
        if (volume instanceof Planner_SVCVdisk) {
            subsystem = plannerData.getAssociatedSVC((Planner_SVCVdisk) volume);
        } else {
            Planner_Subsystem[] subsystems = plannerData.getAssociatedSubsystems(volume);
            if (subsystems.length > 0) {
                subsystem = subsystems[0];
            }
        }
        return subsystem;
    }

}
