/*
 * Collects the volumes that are not marked controlled from a vector of storage pools, in pool
 * order and then in volume order within each pool. The class is a static utility that cannot be
 * instantiated. Every failure, including a null pool list, is reported to the caller as BTM0132E
 * with the original exception as its cause.
 */
package com.syrerio.itsrm.cim.lun;

import com.syrerio.itsrm.cim.objects.StoragePool;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Vector;

public class LUNList {

    /**
     * Cached Class used only for trace names, loaded on the first traced call.
     */
    static Class classLUNList;

    /**
     * The private constructor leaves only the static method usable.
     */
    private LUNList() {

    }

    /**
     * Returns a new vector, which is empty when the list has no pools or every volume is
     * controlled.
     */
    public static Vector getUnassignedLUNs(Vector storage_pools) throws StorageException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry((classLUNList == null ? (classLUNList = loadClass("com.syrerio.itsrm.cim.lun.LUNList")) : classLUNList).getName(), "getUnassignedLUNs", "storage_pools");
        }
        Vector unassignedVols = new Vector();

        try {
            // The BTM0100E thrown here is raised inside the try, so the catch below logs it and
            // wraps it as the cause of BTM0132E.
            if (storage_pools == null) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit((classLUNList == null ? (classLUNList = loadClass("com.syrerio.itsrm.cim.lun.LUNList")) : classLUNList).getName(), "getUnassignedLUNs");
                }
                throw new StorageException("BTM0100E", null);
            }
            for (int i = 0; i < storage_pools.size(); i++) {
                // An element that is not a StoragePool, or a null pool, throws here and is wrapped
                // by the catch below.
                StoragePool sp = (StoragePool)storage_pools.elementAt(i);
                Vector vols = sp.getVolumes();
                for (int j = 0; j < vols.size(); j++) {
                    Volume vol = (Volume)vols.elementAt(j);
                    // Null entries are skipped. Example: pool A holding [v1 controlled, v2, null]
                    // and pool B holding [v3] yields [v2, v3].
                    if (vol != null && !vol.isControlled())
                        unassignedVols.addElement(vol);
                }
            }

        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception((classLUNList == null ? (classLUNList = loadClass("com.syrerio.itsrm.cim.lun.LUNList")) : classLUNList).getName(), "getUnassignedLUNs", e);
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit((classLUNList == null ? (classLUNList = loadClass("com.syrerio.itsrm.cim.lun.LUNList")) : classLUNList).getName(), "getUnassignedLUNs");
            }
            // The original failure, such as a cast error, is kept as the cause.
            throw new StorageException("BTM0132E", null, null, e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit((classLUNList == null ? (classLUNList = loadClass("com.syrerio.itsrm.cim.lun.LUNList")) : classLUNList).getName(), "getUnassignedLUNs", unassignedVols);
        }
        return unassignedVols;
    }

    // Loads a class by name for use in trace output.
    static Class loadClass(String className) {
        try {
            // Resolves the name through Class.forName; a missing class is turned into
            // NoClassDefFoundError.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
