/*
 * Returns a volume to its storage pool by calling the CIM extrinsic method ReturnToStoragePool on
 * the storage configuration service of the system that hosts the volume. remove turns the volume's
 * path string into an object path and passes it as the TheElement reference argument. It then asks
 * getStorageConfig to walk from the volume to its computer systems and on to their hosted
 * configuration service, which becomes the target of the call. The client is either supplied by
 * the caller and left open, or opened from the stored service settings at the start of each remove
 * and closed in its finally block.
 */
package com.syrerio.itsrm.cim.lun;

import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMOMAccessTool;
import com.syrerio.itsrm.cim.access.CIMService;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.cim.util.CIMCommonTool;
import com.syrerio.itsrm.cim.util.ExtrinsicMethodException;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.util.Enumeration;
import java.util.Vector;

import org.sblim.wbem.cim.CIMArgument;
import org.sblim.wbem.cim.CIMDataType;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMValue;

/**
 * This class encapsulates the capabilities that are needed to return a Volume
 * to its storage pool on a particular controller.
 */

public class ControlDelete {

    /**
     * Null until connected; with the first constructor it is opened inside remove and reset to
     * null afterwards, so every call opens a fresh connection.
     */
    private TivCIMClient client = null;
    private CIMService cimservice;
    private CIMAccessParameterSet cimaccessparam;
    private String namespace = null;

    /**
     * True only for the constructor that takes access parameters, meaning this object owns the
     * connection and must close it; a caller-supplied client is never closed here.
     */
    private boolean disconnect = false;

    /**
     * Cached Class used only for trace names, filled lazily on the first traced call.
     */
    static Class classControlDelete;

    /**
     * Constructs a new capability instance with the parameters specified.
     *
     * @param cimservice cimservice
     * @param cimaccessparams access parameters
     * @param namespace Name space of the OM server
     */
    public ControlDelete(CIMService cimservice, CIMAccessParameterSet cimaccessparams, String namespace) {

        // These three values are used only when remove finds no client and has to connect.
        this.cimservice = cimservice;
        this.cimaccessparam = cimaccessparams;
        this.namespace = namespace;
        disconnect = true;

    }

    /**
     * Constructs a new capability instance with the parameters specified.
     *
     * @param client
     */
    public ControlDelete(TivCIMClient client) {

        // The caller owns this client and remains responsible for closing it.
        this.client = client;
        disconnect = false;

    }

    /**
     * Release the retrieved LUN from the subsytem.
     *
     * @param volume
     *            Volume object to be released
     * @throws StorageException
     */
    public void remove(Volume volume) throws StorageException {

        if (TraceLogger.enableTrace) {
            // The ternary loads and caches the class on first use, so later trace calls reuse the
            // cached value.
            TraceLogger.entry((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "remove", "volume");
        }

        StorageException se = null;

        Vector inParams = new Vector();
        Vector outParams = new Vector();

        int rc = 0;

        // A null volume is rejected before any connection is made, outside the try, so the finally
        // block does not run; the trace exit is therefore logged by hand before the throw.
        if (volume == null) {
            se = new StorageException("BTM0236E", null);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "remove");
            }
            throw se;
        }

        try {
            // Connects only when there is no client; with the first constructor this happens on
            // every call because finally clears the field.
            if (client == null)
                client = CIMOMAccessTool.connectToCIMOM(cimservice, cimaccessparam, namespace);

            // The same object path serves both as the method argument and as the starting point of
            // the association walk in getStorageConfig.
            CIMObjectPath volumeObjPath = ObjectPathFactory.buildCIMObjectPath(volume.getObjPathString());

            // first parameter (type 14: reference)
            inParams.add(new CIMArgument("TheElement", new CIMValue(volumeObjPath, CIMDataType.getPredefinedType(14))));

            // get the StorageConfigService, acting as a target of the method invocation.
            CIMObjectPath storageConfigurationService = getStorageConfig(volumeObjPath);

            // invoke the extrinsic method ReturnToStoragePool of CIM_StorageConfigurationService
            rc = client.invokeMethod(storageConfigurationService, "ReturnToStoragePool", inParams, outParams);

            // A nonzero return code counts as failure; this StorageException is caught by the
            // handler just below and replaced there by BTM0238E.
            if (rc != 0) {
                ExtrinsicMethodException methodException = new ExtrinsicMethodException("CreateOrModifyElementFromStoragePool", rc);
                se = new StorageException("BTM0237E", new Object[] { volume.getObjPathString() });
                se.addException(methodException);
                throw se;
            }
        } catch (StorageException e) {
            // Catches failures from getStorageConfig and from the return-code check, and rewraps
            // each as BTM0238E naming the volume, without attaching the original exception.
            if (TraceLogger.enableTrace) {
                TraceLogger.exception((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "remove", e);
            }
            se = new StorageException("BTM0238E", new Object[] { volume.getObjPathString() });
            throw se;
        } catch (CIMException e) {
            // CIM errors are reported as BTM0238E, with the CIM message text nested as a BTM0002E
            // entry.
            if (TraceLogger.enableTrace) {
                TraceLogger.exception((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "remove", e);
            }
            se = new StorageException("BTM0238E", new Object[] { volume.getObjPathString() });
            se.addException(new StorageException("BTM0002E", new Object[] { e.toString() }, null, e));
            throw se;
        } catch (Exception e) {
            // Any other exception, for example from building the path or connecting, becomes
            // BTM0238E with the original kept as its cause.
            if (TraceLogger.enableTrace) {
                TraceLogger.exception((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "remove", e);
            }
            se = new StorageException("BTM0238E", new Object[] { volume.getObjPathString() }, null, e);
            throw se;
        } finally {
            // Runs on success and on every failure inside the try, so a connection this object
            // opened is always closed; clearing the field forces the next remove to reconnect.
            if (disconnect) {
                CIMOMAccessTool.disconnectFromCIMOM(client);
                client = null;
            }

            if (TraceLogger.enableTrace) {
                TraceLogger.exit((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "remove");
            }
        }
    }

    /**
     * Finds the storage configuration service of the storage system that hosts the given volume.
     */
    private CIMObjectPath getStorageConfig(CIMObjectPath vCIMObjPath) throws StorageException {
        // The result is taken from the first computer system of type 1 that hosts exactly one
        // storage configuration service.
        if (TraceLogger.enableTrace) {
            TraceLogger.entry((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "getStorageConfig", "vCIMObjPath");
        }

        CIMObjectPath storageConfigOpPath;
        CIMObjectPath computerSystemOpPath;
        Enumeration ssEnum;

        try {
            // Get the StorageConfigurationService via a series of associatons
            ssEnum = client.associatorNames(vCIMObjPath, "CIM_SystemDevice", "CIM_ComputerSystem");

            while (ssEnum.hasMoreElements()) {
                computerSystemOpPath = (CIMObjectPath)ssEnum.nextElement();

                // Only systems for which getSystemType returns 1 are searched; all others are
                // skipped.
                if (CIMCommonTool.getSystemType(computerSystemOpPath, client) == 1) {

                    // Get a handle to the StorageConfigurationService for the subsystem
                    // and use that as the Target to execute the method from.
                    Enumeration en = client.associatorNames(computerSystemOpPath, "CIM_HostedService", "CIM_StorageConfigurationService");
                    // If a matching system hosts no service, the loop moves on to the next system
                    // rather than failing.
                    if (en.hasMoreElements()) {
                        storageConfigOpPath = (CIMObjectPath)en.nextElement();

                        // A second service on the same system makes the target ambiguous, so
                        // BTM0234E is thrown; it is not a CIMException, so it passes through the
                        // catch below unchanged.
                        if (en.hasMoreElements()) {
                            StorageException se = new StorageException("BTM0234E", new Object[] { computerSystemOpPath.toString() });
                            if (TraceLogger.enableTrace) {
                                TraceLogger.exit((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "getStorageConfig");
                            }
                            throw se;
                        }

                        if (TraceLogger.enableTrace) {
                            TraceLogger.exit((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "getStorageConfig", storageConfigOpPath);
                        }
                        return storageConfigOpPath;
                    }
                }
            }

        } catch (CIMException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "getStorageConfig", e);
            }
            // A CIM failure during the walk becomes BTM0239E naming the volume path, with the CIM
            // text nested as BTM0002E.
            StorageException se = new StorageException("BTM0239E", new Object[] { vCIMObjPath.toString() });
            se.addException(new StorageException("BTM0002E", new Object[] { e.toString() }, null, e));
            if (TraceLogger.enableTrace) {
                TraceLogger.exit((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "getStorageConfig");
            }
            throw se;
        }

        // Reached when no system was found, or no system of type 1 hosts a service.
        StorageException se = new StorageException("BTM0239E", new Object[] { vCIMObjPath.toString() });
        if (TraceLogger.enableTrace) {
            TraceLogger.exit((classControlDelete == null ? (classControlDelete = loadClass("com.syrerio.itsrm.cim.lun.ControlDelete")) : classControlDelete).getName(), "getStorageConfig");
        }
        throw se;
    }

    // Loads a class by name for use in trace output.
    static Class loadClass(String className) {
        try {
            // A missing class is turned into NoClassDefFoundError, an Error, so it is not caught
            // by the catch (Exception) blocks of the callers.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
