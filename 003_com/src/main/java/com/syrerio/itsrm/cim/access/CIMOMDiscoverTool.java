/*
 * Finds CIM object managers advertised through SLP, checks that a set of access parameters can
 * open a session, and builds PathToLUN records that tie host hardware accounts, and optionally FC
 * ports, to storage volumes. Discovery asks an SLP locator for "service:wbem" URLs in the
 * "default" scope and turns each usable URL into a CIMService. The per-volume path builders choose
 * a traversal from the client's specification value: the SMIS10 helper for value 2, the Bluefin
 * helper otherwise. getPathsToAllLUNsExcludePorts instead walks every controller once, fills three
 * maps and joins them, dropping duplicate account/volume pairs. Public methods that open a client
 * release it in a finally block.
 */
package com.syrerio.itsrm.cim.access;

import com.ibm.slp.Locator;
import com.ibm.slp.ServiceLocationAttribute;
import com.ibm.slp.ServiceLocationEnumeration;
import com.ibm.slp.ServiceLocationManager;
import com.ibm.slp.ServiceType;
import com.ibm.slp.ServiceURL;
import com.syrerio.itsrm.cim.objects.FCPort;
import com.syrerio.itsrm.cim.objects.HardwareAccount;
import com.syrerio.itsrm.cim.objects.ObjectPathFactory;
import com.syrerio.itsrm.cim.objects.PathToLUN;
import com.syrerio.itsrm.cim.objects.Volume;
import com.syrerio.itsrm.cim.util.CIMCommonTool;
import com.syrerio.itsrm.cim.util.StorageObjectCreationTool;
import com.syrerio.itsrm.cim.util.TivCIMClient;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMObjectPath;

/**
 * This class discovers CIMOMs via calls to an SLP server. It also tests CIM
 * access via specified CIM service parameters.
 */
public class CIMOMDiscoverTool {

	/**
	 * Class name given, with the storage system object path string, to
	 * ObjectPathFactory.buildCIMObjectPath when the storage system path is resolved in
	 * getPathToLUNs and getPathsToAllLUNsExcludePorts.
	 */
	private static String TESTCLASSNAME = "CIM_ComputerSystem";

	private static String TRUSTSTORE_PWORD = "<truststore-password>";

    /**
     * Discovers all CIM agents registered to an SLP directory server.
     * Errors are logged and result in an empty vector.
     */
    public static Vector discoverCIMOMs()
        throws StorageException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME,
                              "discoverCIMOMs",
                              "");
        }
        Vector cim_services = null;
        ServiceLocationAttribute att = null;
        ServiceLocationEnumeration enumAtt = null;

        // Stops the attribute scan at the first InteropSchemaNamespace attribute; it is reset for
        // each URL before that URL's scan starts.
        boolean found = false;
        try {
            // The locator is bound to Locale.US. The empty query string below puts no attribute
            // filter on the search, so every registered wbem service in the scope is returned.
            Locator locator = ServiceLocationManager.getLocator(Locale.US);
            Vector scopes = new Vector();
            Vector attributeIds = new Vector();
            scopes.add("default");
            String query = "";
            ServiceType servicetype = new ServiceType("service:wbem");
            ServiceLocationEnumeration en =
                locator.findServices(servicetype,scopes,query);

            CIMService cimom = null;
            cim_services = new Vector();
            // protocol is reset to null for each URL, so a URL with neither scheme leaves it null
            // and that URL is dropped at the port/protocol check.
            String host, inspace, protocol = null;
            Integer port;
            while (en.hasMoreElements()) {
                try {
                    ServiceURL url = (ServiceURL)en.next();
                    cimom = null;
                    protocol = null;
                    if (url.toString().indexOf("https") > 0) {
                        protocol = "https";
                    } else if (url.toString().indexOf("http") > 0) {
                        protocol = "http";
                    }
                    host = url.getHost();
                    port = url.getPort();
                    inspace = null;
                    // attributeIds names the attribute requested from the locator for this URL.
                    attributeIds.add("InteropSchemaNamespace");
                    //try to find the namespace first and create proper cimom
                    try {
                        // A failure to read attributes is only traced; the URL is still used, and
                        // inspace stays null so the constructor without a namespace is chosen.
                        enumAtt = locator.findAttributes(url,scopes,attributeIds);
                        found = false;
                        while (enumAtt.hasMoreElements() && (! found)) {
                            att = (ServiceLocationAttribute)enumAtt.next();
                            if (att.getId().equalsIgnoreCase("InteropSchemaNamespace")) {
                                found = true;
                                // Only the first value of the attribute is used as the interop
                                // namespace.
                                inspace = (String)att.getValues().get(0);
                            }
                        }
                    } catch (Exception attexc) {
                        if (TraceLogger.enableTrace) {
                            TraceLogger.exception(CLASSNAME,
                                                  "discoverCIMOMs",
                                                  attexc);
                        }
                    }
                    // A host string may carry the port after a comma. For example, host
                    // "cim1,5988" becomes host "cim1" with port 5988. A non-numeric suffix makes
                    // Integer.valueOf throw, and the per-URL catch below skips that URL.
                    if (host != null) {
                        int comma_indx = host.indexOf(",");
                        if (comma_indx >= 0) {
                            port = Integer.valueOf(host.substring(comma_indx + 1));
                            host = host.substring(0,comma_indx);
                        }
                        // A URL yields a CIMService only with a positive port and a recognised
                        // protocol; the four-argument constructor is used when a namespace was
                        // found.
                        if ((port > 0) && (protocol != null)) {
                            if (inspace == null) {
                                cimom = new CIMService(host,
                                                       port.intValue(),
                                                       protocol);
                            } else {
                                cimom = new CIMService(host,
                                                       port.intValue(),
                                                       protocol,
                                                       inspace);
                            }
                        }
                    }
                    if (cimom != null) {
                        cim_services.addElement(cimom);
                    }
                } catch (Exception slpe) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(CLASSNAME,
                                              "discoverCIMOMs",
                                              slpe);
                    }
                }
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME,
                                 "discoverCIMOMs",
                                 cim_services);
            }
            return cim_services;
        } catch (CIMException ce) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME,
                                      "discoverCIMOMs",
                                      ce);
            }
            StorageException se =
                new StorageException("BTM0006E", null);
            se.addException(new StorageException("BTM0002E",
                                                 new Object[] {ce.toString()},
                                                 null,
                                                 ce));
            MessageLog.logException(se);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME,
                                 "discoverCIMOMs");
            }
            return new Vector();
        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME,
                                      "discoverCIMOMs",
                                      e);
            }
            StorageException see =
                    new StorageException("BTM0006E",
                                         null,
                                         null,
                                         e);
            MessageLog.logException(see);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME,
                                 "discoverCIMOMs");
            }
            return new Vector();
        }
    }

    /**
     * Tests a set of CIM service parameters.
     * @param cimom the CIM agent to connect to
     * @param accessparams the parameters to use to access the CIMOM
     * @return 0 if the connected client has a namespace, 1 otherwise
     * @throws StorageException if the connection to the CIMOM fails
     */
    public static int testCIMAccessParameters(CIMService cimom,
                                              CIMAccessParameterSet accessparams)
        throws StorageException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME,
                              "testCIMAccessParameters",
                              "cimom, accessparams");
        }
        int errcode;

        TivCIMClient client = null;

        try {
            // Connects with a null namespace. The result code depends only on whether the
            // resulting client reports a namespace: 0 when it does, 1 when it is null.
            client = CIMOMAccessTool.connectToCIMOM(cimom,
                                             accessparams, null);
            if (client.getNameSpace() == null) {
                errcode = 1;
            } else {
                errcode = 0;
            }
            // The finally block calls disconnectFromCIMOM again with the same client on every
            // path, including this successful one.
            CIMOMAccessTool.disconnectFromCIMOM(client);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME,
                                 "testCIMAccessParameters",
                                 errcode);
            }
            return errcode;
        } catch (StorageException se) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME,
                                      "testCIMAccessParameters",
                                      se);
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME,
                                 "testCIMAccessParameters");
            }
            throw se;
        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(CLASSNAME,
                                      "testCIMAccessParameters",
                                      e);
            }
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(CLASSNAME,
                                 "testCIMAccessParameters");
            }
            throw new StorageException("BTM0001E",
                                       null,
                                       null,
                                       e);
        } finally {
            // Also runs when the connection failed, in which case client is still null.
            CIMOMAccessTool.disconnectFromCIMOM(client);
            client = null;
        }
    }

    /**
     * Discover the vector of storage systems registered to the cimom
     */
    public static Vector getStorSysForCIMOM(CIMService cimom,
                                            CIMAccessParameterSet accessparams)
        throws StorageException {
        return CIMObjectRetrievalTool.getStorageSystemsGivenCIMOM(cimom,
                                                                  accessparams);
    }

    /**
     * Discover the vector of clusters for the storage systems
     */
    public static Vector getClustersForCIMOM(CIMService cimom,
                                             CIMAccessParameterSet accessparams)
        throws StorageException {
        return LSObjectRetrievalTool.getClustersGivenCIMOM(cimom,
                                                           accessparams);
    }

    /**
     * Builds the PathToLUN objects for the volumes of a storage system.
     * If vecVolumes is null, the volumes are retrieved from the CIMOM.
     */
    public static Vector getPathToLUNs(String sscimObjStr,
                                       CIMService cimom,
                                       CIMAccessParameterSet accessparams,
                                       String namespace,
                                       Vector vecVolumes,
                                       boolean getPorts)
        throws StorageException {
        Vector vecPathToLuns = null;
        Volume a_vol = null;
        CIMObjectPath volcop, sscop = null;
        TivCIMClient client = null;
        try {
            vecPathToLuns = new Vector();
            // This client is owned by the method: it is used for every volume below and released
            // in the finally block.
            client =
                CIMOMAccessTool.connectToCIMOM(cimom,
                                        accessparams,
						                 namespace);
			// The storage system path is resolved once; the vendor name read from it is passed to
			// every model object created for its volumes.
			sscop = ObjectPathFactory.buildCIMObjectPath(sscimObjStr,
																TESTCLASSNAME,
																"CIM_FCPort",
																client);
			String vendor = CIMCommonTool.getVendorName(sscop,client);
            //if cached Volumes not passed in, then retrieve them ourselves
            if (vecVolumes == null) {
                vecVolumes =
                    CIMObjectRetrievalTool.getVolumesGivenStorageSystem(sscimObjStr,
                                                                        client,
                                                                        vendor);
            }
            new Vector();
            HardwareAccount a_hwaccount = null;
            PathToLUN a_path2lun = null;
            // Decided once for all volumes: specification value 2 selects the SMIS10 traversal,
            // and any other value selects the Bluefin traversal.
            boolean isSMIS10  = (client.getSpecification() == 2);
            for (int i = 0; i < vecVolumes.size(); i++) {
                a_vol = (Volume)vecVolumes.get(i);
                volcop =
                    ObjectPathFactory.buildCIMObjectPath(a_vol.getObjPathString(),
                                                         "CIM_StorageVolume",
                                                         "CIM_FCPort",
                                                         client);
                // The SMIS10 helper is always called here with chkClxns true, so hardware IDs
                // reached through collections are included. It returns null when a controller's
                // privileges cannot be read, which is why the result is null-checked before
                // addAll.
                if (isSMIS10) {
                    Vector vecSMIS10 =
                       getPathToLunsGivenVolumeSMIS10(client,
                                                      volcop,
                                                      a_vol,
                                                      vendor,
												      getPorts,
                                                      true);
                    if (vecSMIS10 != null)
                        vecPathToLuns.addAll(vecSMIS10);
                } else {
                    vecPathToLuns.addAll(
                       getPathToLunsGivenVolumeBluefin(client,
                                                       volcop,
                                                       a_vol,
                                                       vendor,
													   getPorts));
                }
            }
            return vecPathToLuns;
        } catch (StorageException se) {
            throw se;
        } catch (CIMException ce) {
            try  {
				client.close();
			} catch (Exception ignore) {} //ignore errors closing, do best effort
            StorageException se = new StorageException("BTM0012E",
                                                  new Object[] {sscimObjStr});
            se.addException(new StorageException("BTM0002E",
                                                 new Object[] {ce.toString()},
                                                 null,
                                                 ce));
            throw se;
        } catch (Exception e) {
            throw new StorageException("BTM0012E",
                                       new Object[] {sscimObjStr},
                                       null,
                                       e);
        } finally {
            CIMOMAccessTool.disconnectFromCIMOM(client);
            client = null;
        }
    }

    /**
     * Builds PathToLUN records for a single volume through a client the caller already holds; this
     * method neither opens nor closes it. When mmCapabilities is given, its
     * ProtocolControllerSupportsCollections value decides whether hardware IDs in collections are
     * added; with null they are. A NullPointerException, including the one addAll throws if the
     * SMIS10 helper returns null, makes the method return null. Other exceptions are logged as
     * BTM0571W with the volume path, and the vector is returned.
     */
    public static Vector getPathsToLUN(String ssvendor,
                                       TivCIMClient client,
                                       Volume a_vol,
									   boolean getPorts,
									   CIMInstance mmCapabilities) {
		CIMObjectPath volcop = null;
		Vector vecPathToLuns = new Vector();
        try {
        	boolean check_clxns = true;
            // check_clxns defaults to true and is overridden only when capabilities are supplied;
            // this value is passed to the SMIS10 branch only.
            if (mmCapabilities != null)
			   check_clxns =
				 ((Boolean) client.getValue(mmCapabilities, "ProtocolControllerSupportsCollections")).booleanValue();
			new Vector();
			HardwareAccount a_hwaccount = null;
			PathToLUN a_path2lun = null;
			// Same selection as in getPathToLUNs: specification value 2 chooses the SMIS10
			// traversal, and anything else chooses the Bluefin traversal.
			boolean isSMIS10 = (client.getSpecification() == 2);
			volcop = ObjectPathFactory.buildCIMObjectPath(a_vol.getObjPathString(),
																	"CIM_StorageVolume",
																	"CIM_FCPort",
																	client);
			if (isSMIS10) {
				vecPathToLuns.addAll(
				   getPathToLunsGivenVolumeSMIS10(client,
                                                  volcop,
												  a_vol,
												  ssvendor,
												  getPorts,
												  check_clxns));
			} else {
				vecPathToLuns.addAll(
				   getPathToLunsGivenVolumeBluefin(client,
                                                   volcop,
										  		   a_vol,
										 		   ssvendor,
										  		   getPorts));
			}
	    	return vecPathToLuns;
    	} catch (NullPointerException np) {
    		return null;
        } catch (Exception e) {
			//log failure and return what was collected so far
			MessageLog.logMessage("BTM0571W",
								  a_vol.getObjPathString(),
								  e.toString());
    		return vecPathToLuns;
        }
    }

	/**
	 * Convenience overload that always includes FC ports, by passing getPorts as true.
	 */
	public static Vector getPathToLUNs(String sscimObjStr,
									   CIMService cimom,
									   CIMAccessParameterSet accessparams,
									   String namespace,
									   Vector vecVolumes)
		throws StorageException {
		return getPathToLUNs(sscimObjStr,
							 cimom,
							 accessparams,
							 namespace,
							 vecVolumes,
							 true);
	}

	/**
	 * Creates a vector of path to LUN objects for a given volume, using the
	 * controllers with an authorization view, their hardware accounts and,
	 * if requested, their FC ports.
	 *
	 * @param client - client connected to CIMOM
	 * @param volcop - the volume object path being currently investigated
	 * @param a_vol - the Volume model object associated with the volume object
	 *        path
	 * @param vendor - the vendor of the storage system
	 * @param getPorts - whether FC ports are included in the paths
	 *
	 * @return Vector containing PathToLUN objects for the given volume
	 *
	 * @throws CIMException
	 * @throws StorageException
	 */
	private static Vector getPathToLunsGivenVolumeBluefin(TivCIMClient client,
														  CIMObjectPath volcop,
														  Volume a_vol,
														  String vendor,
														  boolean getPorts)
		throws CIMException, StorageException {
		Vector vecPathToLuns = new Vector();
		//find controller, then port and hardware id
		Enumeration enum_controllers =
			client.associators(volcop,
							   "CIM_ControlledBy",
							   "CIM_SCSIController");
		Boolean isavtrue = null;
		CIMObjectPath controllercop = null;
		CIMInstance ctrlrInst = null;
        CIMClass ctrlCls = null;
		CIMObjectPath fcportcop = null;
		CIMInstance fcportinst = null;
		FCPort a_fcport = null;
		HardwareAccount a_hwaccount = null;
		PathToLUN a_path2lun = null;
		Vector vecFCPorts = new Vector();
        Vector vecHWAs = new Vector();
        CIMClass hwCls = null;

		// Every SCSI controller associated with the volume through CIM_ControlledBy is examined,
		// but only those whose AuthorizationView property is true contribute records.
		while (enum_controllers.hasMoreElements()) {
			ctrlrInst = (CIMInstance)enum_controllers.nextElement();
			isavtrue = (Boolean)client.getValue(ctrlrInst, "AuthorizationView");

			if (isavtrue.booleanValue()) {

                // The controller class is fetched once, from the first qualifying controller's
                // CreationClassName, and reused for every later controller. addQualifiers is
                // applied before the object path is taken from the instance.
                if (ctrlCls == null)
                    ctrlCls = client.getClass((String)ctrlrInst.getProperty("CreationClassName").getValue().getValue());

                ctrlrInst = client.addQualifiers(ctrlrInst, ctrlCls);

				controllercop =
					client.getObjectPath(ctrlrInst);

				// With ports, each FC port of the controller is paired with each hardware account
				// of the controller. For example, 2 ports and 3 accounts yield 6 PathToLUN records
				// for this volume.
				if (getPorts) {
					vecFCPorts = new Vector();
					Enumeration enum_fcports =
						client.associatorNames(controllercop,
											   "CIM_ConcreteIdentity",
											   "CIM_FCPort");

					while (enum_fcports.hasMoreElements()) {
						fcportcop = (CIMObjectPath)enum_fcports.nextElement();
						fcportinst = client.getInstance(fcportcop);
						a_fcport =
							StorageObjectCreationTool.createFCPort(client,
												      			   vendor,
												      			   fcportinst,
														  		   false);

						// The helper appends without clearing, so the vector is cleared first. The
						// accounts are re-queried for each port, and the returned class is fed
						// back in so the account class is fetched only once.
						vecHWAs.clear();
                        hwCls = getHWAsforCtrlrBluefin(client,
                                               controllercop,
                                               vendor,
                                               vecHWAs,
                                               hwCls);

						for (int hwaidx = 0; hwaidx < vecHWAs.size(); hwaidx++) {
							a_hwaccount = (HardwareAccount)vecHWAs.get(hwaidx);
							//create PathToLUN data structure
							a_path2lun = new PathToLUN(a_hwaccount,
											  		   a_fcport,
											  		   a_vol);
							vecPathToLuns.add(a_path2lun);
						}
					}
				} else {
					// Without ports, one record per hardware account is created with a null port.
					vecHWAs.clear();
                    hwCls = getHWAsforCtrlrBluefin(client,
                                               controllercop,
                                               vendor,
                                               vecHWAs,
                                               hwCls);

					for (int hwaidx = 0; hwaidx < vecHWAs.size(); hwaidx++) {
						a_hwaccount = (HardwareAccount)vecHWAs.get(hwaidx);
						//create PathToLUN data structure
						a_path2lun = new PathToLUN(a_hwaccount,
											  	   null,
											  	   a_vol);
						vecPathToLuns.add(a_path2lun);
					}
				}
			}
		}

		return vecPathToLuns;
	}

    /**
	 * Get hardware accounts for a controller
	 *
	 * @param client - client connected to CIMOM
	 * @param controllercop - controller the hardware acct is associated to
	 * @param vendor - storage vendor/manufacturer
	 * @param vecHWAs - Vector that will be populated with HardwareAccounts for an controller
	 * @param hwCls - cached class of the hardware accounts, or null
	 *
     * @return the input hwCls value if it's not null, else the CIMClass of the first hardware account found
     */
	private static CIMClass getHWAsforCtrlrBluefin(TivCIMClient client,
										   CIMObjectPath controllercop,
										   String vendor,
                                           Vector vecHWAs,
                                           CIMClass hwCls)
        throws CIMException {
		CIMInstance hwaccountinst = null;
		FCPort a_fcport = null;
		HardwareAccount a_hwaccount = null;
		CIMObjectPath acicop = null;

		// Two hops: controller to CIM_AccessControlInformation names through
		// CIM_AuthorizationTarget, then each of those to CIM_HardwareAccount instances through
		// CIM_AuthorizationSubject.
		Enumeration enum_acis = client.associatorNames(controllercop,
													   "CIM_AuthorizationTarget",
													   "CIM_AccessControlInformation");

		while (enum_acis.hasMoreElements()) {
			acicop = (CIMObjectPath)enum_acis.nextElement();
			Enumeration enum_hwaccounts = client.associators(acicop,
									  						 "CIM_AuthorizationSubject",
									  						 "CIM_HardwareAccount");

			while (enum_hwaccounts.hasMoreElements()) {
				hwaccountinst = (CIMInstance)enum_hwaccounts.nextElement();

                // The class is fetched from the first account's CreationClassName only when the
                // caller passed null; it is then reused for every later account and returned so
                // the caller can cache it.
                if (hwCls == null)
                    hwCls = client.getClass((String)hwaccountinst.getProperty("CreationClassName").getValue().getValue());

				hwaccountinst = client.addQualifiers(hwaccountinst, hwCls);

				a_hwaccount =
					StorageObjectCreationTool.createHWAccount(client,
													 vendor,
													 hwaccountinst);
                // Results are appended to the caller's vector, which this method does not clear.
                vecHWAs.add(a_hwaccount);
			}
		}

        return hwCls;
	}

	/**
	 * Builds PathToLUN records for one volume. It follows CIM_ProtocolControllerForUnit to each
	 * SCSI protocol controller, then each controller's privileges to CIM_StorageHardwareID
	 * accounts, and adds IDs from collections when chkClxns is true. With getPorts, every FC port
	 * of a controller is paired with every account of that controller; otherwise the port is null.
	 * It returns null, discarding records from earlier controllers, when the CIM_Privilege
	 * fallback query fails.
	 */
	private static Vector getPathToLunsGivenVolumeSMIS10(TivCIMClient client,
														 CIMObjectPath volcop,
														 Volume a_vol,
														 String vendor,
														 boolean getPorts,
														 boolean chkClxns)
		throws CIMException,StorageException {
		Vector vecPathToLuns = new Vector();
	    //find controller, then port and hardware account
		Enumeration enum_controllers =
				client.associatorNames(volcop,
							   "CIM_ProtocolControllerForUnit",
							   "CIM_SCSIProtocolController");

		CIMObjectPath controllercop = null;
		CIMObjectPath privilegecop = null;
		CIMObjectPath hwaccountCOP = null;
		CIMInstance fcportinst = null;
        CIMClass fcportCls = null;
		FCPort a_fcport = null;
		CIMInstance hwaccountinst = null;
		HardwareAccount hw = null;
		Enumeration enum_privileges = null;
		Vector vecHWAccts = new Vector();
		PathToLUN a_path2lun = null;
		String host = null;
        String hwaCrxnClassName = null;
        CIMClass hwaClass = null;

		while(enum_controllers.hasMoreElements()) {
			controllercop = (CIMObjectPath)enum_controllers.nextElement();
			// Accounts are gathered per controller; clearing here keeps one controller's accounts
			// from being paired with another controller's ports.
			vecHWAccts.clear();
			// The CIM_AuthorizedPrivilege association is tried first and its failure is ignored;
			// the CIM_Privilege association is queried when that gives nothing.
			try {
				enum_privileges =
					client.associatorNames(controllercop,
									   "CIM_AuthorizedTarget",
									   "CIM_AuthorizedPrivilege");
			} catch (CIMException ignorableCE) {
				//nothing, see if 'shared' profile worked
			}
			if (enum_privileges == null ||
				! enum_privileges.hasMoreElements()) {
				try {
					enum_privileges =
						client.associatorNames(controllercop,
									   	   "CIM_AuthorizedTarget",
									   	   "CIM_Privilege");
				} catch (CIMException ignorableCE) {
					// A failed fallback query ends the whole traversal with null rather than
					// skipping this controller.
					return null;
				}
			}
			while(enum_privileges.hasMoreElements()) {
				host = null;
				privilegecop = (CIMObjectPath)enum_privileges.nextElement();
				// Only for vendor code 4 is a host name taken from the privilege's ElementName.
				// For example, "a.b.hostx" gives "hostx", "a.b.c.d" gives "c.d", and "a.b" leaves
				// host null.
				if (client.getCimomVendor() == 4) {
					//host name is the text after the second '.' of the element name
					CIMInstance pi = client.getInstance(privilegecop);
					String work = (String)client.getValue(pi,
														  "ElementName");
					if (work != null) {
						int z = work.indexOf('.');
						if (z > -1) {
							z = work.indexOf('.',z+1);
							if (z > -1) {
								host = work.substring(z+1);
							}
						}
					}
				}

                // The property list limits what the CIMOM returns for each hardware ID; a null
                // list requests all properties.
                String[] hwaprops = getHWAProps(client);

				Enumeration enum_storagehwids =
					client.associators(privilegecop,
									   "CIM_AuthorizedSubject",
									   "CIM_StorageHardwareID",
                                       hwaprops);
				while(enum_storagehwids.hasMoreElements()) {
					hwaccountinst = (CIMInstance)enum_storagehwids.nextElement();
                    hwaccountCOP = client.getObjectPath(hwaccountinst);

                    // The class name is taken from the first account's object path, and the class
                    // is fetched once. Both are then reused for every account of every controller,
                    // including those found through collections.
                    if (hwaCrxnClassName == null)
                        hwaCrxnClassName = hwaccountCOP.getObjectName();

                    if (hwaClass == null)
                        hwaClass = client.getClass(hwaCrxnClassName);

                    hwaccountinst = client.addQualifiers(hwaccountinst, hwaClass);

					hw =
						StorageObjectCreationTool.createHWAccount(client,
														vendor,
														hwaccountinst);
					// The derived host name is applied only to directly associated accounts, not
					// to those found through collections.
					if (host != null)
						hw.setHostName(host);
					vecHWAccts.add(hw);
				}
				// Collection members arrive as object paths, so each instance is fetched
				// separately before qualifiers are added.
				if (chkClxns) {
					Vector vecHWidcops =
						CIMCommonTool.getStorageHardwareIDPathsInCollections(client,
																 privilegecop);
					for (int hwidx = 0; hwidx < vecHWidcops.size(); hwidx++) {
						hwaccountCOP = (CIMObjectPath)vecHWidcops.get(hwidx);
						hwaccountinst = client.getInstance(hwaccountCOP);

                        if (hwaCrxnClassName == null)
                            hwaCrxnClassName = hwaccountCOP.getObjectName();

                        if (hwaClass == null)
                            hwaClass = client.getClass(hwaCrxnClassName);

                        hwaccountinst = client.addQualifiers(hwaccountinst, hwaClass);

						hw =
							StorageObjectCreationTool.createHWAccount(client,
															vendor,
															hwaccountinst);
						vecHWAccts.add(hw);
					}
				}
			}

			//code to add fc port and create new path to lun entries.
			if (getPorts) {
				// Same package rule as for hardware IDs: packages 1, 8 and 9 get a null list, and
				// so all port properties.
				String[] props = getFCPortProps(client);

				Enumeration enum_fcports =
					client.associators(controllercop,
									   "CIM_ProtocolControllerForPort",
									   "CIM_FCPort",
                                       props);

				while (enum_fcports.hasMoreElements()) {
					fcportinst = (CIMInstance)enum_fcports.nextElement();

                    // The FC port class is fetched from the first port's CreationClassName and
                    // reused for all later ports of all controllers.
                    if (fcportCls == null)
                        fcportCls = client.getClass((String)fcportinst.getProperty("CreationClassName").getValue().getValue());

                    fcportinst = client.addQualifiers(fcportinst, fcportCls);

					a_fcport =
						StorageObjectCreationTool.createFCPort(client,
												      vendor,
												      fcportinst,
													  false);
					//add ptl entries to vector for each host account found
					for (int i = 0; i < vecHWAccts.size(); i++) {
						hw = (HardwareAccount)vecHWAccts.get(i);
						//create PathToLUN data structure
						a_path2lun = new PathToLUN(hw,
										   a_fcport,
										   a_vol);
						vecPathToLuns.add(a_path2lun);
					}
				}
			} else {
				//add ptl entries to vector for each host account found
				for (int i = 0; i < vecHWAccts.size(); i++) {
					hw = (HardwareAccount)vecHWAccts.get(i);
					//create PathToLUN data structure
					a_path2lun = new PathToLUN(hw,
									   		   null,
									   		   a_vol);
					vecPathToLuns.add(a_path2lun);
				}
			}
		}
		return vecPathToLuns;
	}

	/**
	 * Builds port-less PathToLUN records for every volume of a storage system in one pass over its
	 * controllers, rather than once per volume. It never throws: a failure is logged as BTM0012E,
	 * and whatever records were added before it are returned. For client package value 1 it hands
	 * off to getPathToLUNs with getPorts false.
	 */
	public static Vector getPathsToAllLUNsExcludePorts(String sscimObjStr,
                                                       CIMService cimom,
										  			   CIMAccessParameterSet accessparams,
										  			   String namespace) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASSNAME,
                              "getPathsToAllLUNsExcludePorts",
                              "sscimObjStr, cimom, accessparams, namespace");
        }

		Vector vecPathToLuns = new Vector();
		TivCIMClient client = null;
		try {
			MessageLog.logMessage("BTM0576I");
			// Three maps are filled in the first phase: privilege InstanceID to hardware accounts,
			// controller key to privilege paths, and controller key to volume paths.
			HashMap priv2SHWIDMap = new HashMap();
			HashMap ctrlr2PrivMap = new HashMap();
			HashMap ctrl2VolMap = new HashMap();
			Vector vecControllers = null;
			CIMObjectPath controllercop = null;
			CIMObjectPath privilegecop = null;
			CIMObjectPath volcop = null;
			CIMObjectPath hwaccountCOP = null;
			CIMInstance hwaccountinst = null;
			HardwareAccount hw = null;
			Enumeration enum_privileges = null;
			Vector vecHWAccts = new Vector();
			Vector vecPrivs = null;
			Vector vecVols = null;
			PathToLUN a_path2lun = null;
			String host = null;
			String hwaCrxnClassName = null;
			CIMClass hwaClass = null;
			boolean chkclxns = true;
			String ctrlrKey = null;
			Enumeration enum_vols = null;
			Volume a_vol = null;
			boolean chkforvols = false;

			client = CIMOMAccessTool.connectToCIMOM(cimom,
                                                    accessparams,
                                                    namespace);

			// For package value 1 this client is closed, and the work is delegated to
			// getPathToLUNs with no cached volumes; that method opens its own connection. The
			// finally block below still calls disconnectFromCIMOM on this client.
			if (client.getCimPackage() == 1) {
                try {
                    client.close();
                } catch (Exception ignorable) {
                    //nothing to be done.
                }
				return getPathToLUNs(sscimObjStr,
									 cimom,
									 accessparams,
									 namespace,
									 null,
									 false);
			}

            CIMObjectPath sscop = ObjectPathFactory.buildCIMObjectPath(sscimObjStr,
																	   TESTCLASSNAME,
																	   "CIM_FCPort",
																	   client);
        	// If the storage system exposes masking capabilities, their
        	// ProtocolControllerSupportsCollections value sets chkclxns. Any failure, or no
        	// capabilities at all, keeps the default of true.
        	try {
				Enumeration enum_cap =
					client.associators(sscop,
							   		   "CIM_ElementCapabilities",
							   		   "CIM_ProtocolControllerMaskingCapabilities");
	        	if (enum_cap.hasMoreElements())
				   chkclxns =
					 ((Boolean) client.getValue((CIMInstance) enum_cap.nextElement(),
				 	                   	   "ProtocolControllerSupportsCollections")).booleanValue();
        	} catch (Exception nobigdeal) {
	        	//ignore
	        }

			vecControllers = getAllControllers(client,sscop);

			for (int idxctrlr = 0; idxctrlr < vecControllers.size(); idxctrlr++) {
				// Progress is logged at controller indexes 50, 100, 150 and so on; the last index
				// is logged after the final controller.
				if ((idxctrlr > 0) && ((idxctrlr % 50) == 0))
					MessageLog.logMessage("BTM0577I",
										  new Integer(idxctrlr));
				try {
					// Reset for each controller. It becomes true when a privilege yields an
					// account or was already mapped, and only then are the controller's volumes
					// gathered.
					chkforvols = false;
					controllercop = (CIMObjectPath)vecControllers.get(idxctrlr);
					ctrlrKey = getControllerKey(client,controllercop);

					try {
						enum_privileges =
							client.associatorNames(controllercop,
							   				   	   "CIM_AuthorizedTarget",
							   				   	   "CIM_AuthorizedPrivilege");
					} catch (CIMException ignorableCE) {
						//nothing, see if 'shared' profile worked
					}
					// If CIM_AuthorizedPrivilege gave nothing, CIM_Privilege is tried; if that
					// query fails, the controller is logged as BTM0575W and skipped.
					if (enum_privileges == null ||
						! enum_privileges.hasMoreElements()) {
						try {
							enum_privileges =
								client.associatorNames(controllercop,
													   "CIM_AuthorizedTarget",
													   "CIM_Privilege");
						} catch (CIMException ignorableCE) {
							MessageLog.logMessage("BTM0575W",
												  controllercop.toString(),
												  ignorableCE);
							continue;
						}
					}
					while(enum_privileges.hasMoreElements()) {
						host = null;
						privilegecop = (CIMObjectPath)enum_privileges.nextElement();
						//build privilege id to list of scsi host id object paths map
						vecHWAccts =
							(Vector) priv2SHWIDMap.get(client.getValue(privilegecop,
														   			   "InstanceID"));
						if (vecHWAccts == null) {
                            vecHWAccts = new Vector();

							if (client.getCimomVendor() == 4) {
							    host = getHostNameFromHPPrivilege(client,
                                                                  client.getInstance(privilegecop));
							}

                            String[] hwaprops = getHWAProps(client);

							Enumeration enum_storagehwids =
								client.associators(privilegecop,
												   "CIM_AuthorizedSubject",
												   "CIM_StorageHardwareID",
                                                   hwaprops);
							while(enum_storagehwids.hasMoreElements()) {
								hwaccountinst = (CIMInstance)enum_storagehwids.nextElement();
                                hwaccountCOP = client.getObjectPath(hwaccountinst);
								if (hwaCrxnClassName == null)
									hwaCrxnClassName = hwaccountCOP.getObjectName();
								if (hwaClass == null)
									hwaClass = client.getClass(hwaCrxnClassName);
                                hwaccountinst = client.addQualifiers(hwaccountinst, hwaClass);

								// The vendor is passed as null when accounts are created on this
								// path.
								hw =
									StorageObjectCreationTool.createHWAccount(client,
																	null,
																	hwaccountinst);
								if (host != null)
									hw.setHostName(host);
								vecHWAccts.add(hw);
								chkforvols = true;
							}

							// A namespace or privilege path containing "XP" forces collection
							// checking on. Because chkclxns is never reset, it then stays on for
							// every later privilege and controller.
							if ((client.getNameSpace().getNameSpace().indexOf("XP") >= 0) ||
								(privilegecop.toString().indexOf("XP") >= 0))
								chkclxns = true;

							if (chkclxns) {
								Vector vecHWidcops =
									CIMCommonTool.getStorageHardwareIDInstancesInCollections(client,
																			 	 		 privilegecop);
								for (int hwidx = 0; hwidx < vecHWidcops.size(); hwidx++) {
									hwaccountinst =
										(CIMInstance)vecHWidcops.get(hwidx);
									hwaccountCOP = client.getObjectPath(hwaccountinst);

                                    if (hwaCrxnClassName == null)
                                        hwaCrxnClassName = hwaccountCOP.getObjectName();

                                    if (hwaClass == null)
                                        hwaClass = client.getClass(hwaCrxnClassName);

                                    hwaccountinst = client.addQualifiers(hwaccountinst, hwaClass);

									hw =
										StorageObjectCreationTool.createHWAccount(client,
																			    null,
																			    hwaccountinst);
									vecHWAccts.add(hw);
									chkforvols = true;
								}
							}
							// The list is stored even when it is empty, so the privilege is not
							// queried again. A later controller reaching it takes the else branch
							// and sets chkforvols.
							priv2SHWIDMap.put(client.getValue(privilegecop,
													  "InstanceID"),
											  vecHWAccts);
						} else {
							chkforvols = true;
						}

						//build controller to privilege object path map
						vecPrivs = (Vector) ctrlr2PrivMap.get(ctrlrKey);
                        if (vecPrivs == null)
                            vecPrivs = new Vector();

						vecPrivs.add(privilegecop);
						ctrlr2PrivMap.put(ctrlrKey, vecPrivs);
					}

					if (chkforvols) {
						//build controller to volume object path map
						enum_vols = client.associatorNames(controllercop,
									   			   "CIM_ProtocolControllerForUnit",
									   			   "CIM_StorageVolume");
						// Volumes are appended to any existing entry, so controllers that produce
						// the same key share one volume list.
						vecVols = (Vector) ctrl2VolMap.get(ctrlrKey);
                        if (vecVols == null)
                            vecVols = new Vector();

                        while (enum_vols.hasMoreElements()) {
							volcop = (CIMObjectPath)enum_vols.nextElement();
							vecVols.add(volcop);
						}
						ctrl2VolMap.put(ctrlrKey, vecVols);
					}
				} catch (Exception e) {
					MessageLog.logMessage("BTM0575W",
										  controllercop.toString(),
										  e);
					continue;
				}
				if ((idxctrlr + 1) == vecControllers.size())
					MessageLog.logMessage("BTM0577I",
										   new Integer(idxctrlr));
			}

			// In the join phase, each controller's volumes are paired with the union of the
			// accounts from all of its privileges.
			HashMap vol2SHWIDMap = new HashMap();
			Vector vecSHWIDs4Vol = new Vector();
			Vector vecSHWIDs4Ctlr = null;
			Vector vecPrivs4Ctlr = new Vector();
			Vector vecTempSHWIDs = new Vector();

			Iterator itCtlr = ctrlr2PrivMap.keySet().iterator();
			while (itCtlr.hasNext()) {
				vecSHWIDs4Ctlr = new Vector();
				ctrlrKey = (String)itCtlr.next();
				vecPrivs4Ctlr = (Vector) ctrlr2PrivMap.get(ctrlrKey);
				for (int idxpriv = 0; idxpriv < vecPrivs4Ctlr.size(); idxpriv++) {
					privilegecop = (CIMObjectPath)vecPrivs4Ctlr.get(idxpriv);
					// The lookup uses the same InstanceID key that was used when the map was
					// filled.
					vecTempSHWIDs = (Vector) priv2SHWIDMap.get(client.getValue(privilegecop,
                                                                               "InstanceID"));
					vecSHWIDs4Ctlr.addAll(vecTempSHWIDs);
				}

				vecVols = (Vector) ctrl2VolMap.get(ctrlrKey);
                if (vecVols == null)
                    vecVols = new Vector();

				for (int idxvol = 0; idxvol < vecVols.size(); idxvol++) {
					volcop = (CIMObjectPath)vecVols.get(idxvol);
					// The Volume is built from the path string and its DeviceID key value, so its
					// CimId is available for the duplicate check below.
					a_vol = new Volume(volcop.toString(),
                                       (String)client.getValue(volcop,
                                                               "DeviceID"));
					//create PathToLUN data structures
					for (int idxshwid = 0; idxshwid < vecSHWIDs4Ctlr.size(); idxshwid++) {
						hw = (HardwareAccount)vecSHWIDs4Ctlr.get(idxshwid);

						//check for duplicate
						vecSHWIDs4Vol = (Vector)vol2SHWIDMap.get(a_vol.getCimId());
						if (vecSHWIDs4Vol == null)
							vecSHWIDs4Vol = new Vector();

						boolean isdup = false;
						for (int idxshwid2 = 0; idxshwid2 < vecSHWIDs4Vol.size(); idxshwid2++) {
							if (((HardwareAccount)vecSHWIDs4Vol.get(idxshwid2)).getCimId().equalsIgnoreCase(hw.getCimId())) {
								isdup = true;
								break;
							}
						}

						if (isdup)
							continue;

						vecSHWIDs4Vol.add(hw);
						vol2SHWIDMap.put(a_vol.getCimId(), vecSHWIDs4Vol);
						a_path2lun = new PathToLUN(hw,
  										  		   null,
  										  		   a_vol);
						vecPathToLuns.add(a_path2lun);
					}
				}
			}

			// The client is closed here on success; the finally block still disconnects it.
			client.close();
		} catch (Exception e) {
			MessageLog.logMessage("BTM0012E", sscimObjStr);
		} finally {
			CIMOMAccessTool.disconnectFromCIMOM(client);
			client = null;
        }

		return vecPathToLuns;
	}

	/**
	 * Builds "DeviceID+CreationClassName+SystemName+SystemCreationClassName" from the controller
	 * path's key values. Paths with the same key values therefore share one entry in the
	 * controller maps.
	 */
	private static String getControllerKey(TivCIMClient client,
								   	 CIMObjectPath controllercop) {
		StringBuffer key =
			new StringBuffer(((String)client.getValue(controllercop,"DeviceID")));
		key.append('+');
		key.append((String)client.getValue(controllercop,"CreationClassName"));
		key.append('+');
		key.append((String)client.getValue(controllercop,"SystemName"));
		key.append('+');
		key.append((String)client.getValue(controllercop,"SystemCreationClassName"));
		return key.toString();
	}

	/**
	 * Applies the same ElementName rule used inline in the SMIS10 traversal and returns null when
	 * ElementName is null or has fewer than two dots. For example, "x.y.z" gives "z", and "x.y"
	 * gives null.
	 */
	private static String getHostNameFromHPPrivilege(TivCIMClient client, CIMInstance privInst) {
		String host = null;

    	//host name is the text after the second '.' of the element name
    	String work = (String)client.getValue(privInst,
    										  "ElementName");
    	if (work != null) {
    		int z = work.indexOf('.');
    		if (z > -1) {
    			z = work.indexOf('.',z+1);
    			if (z > -1) {
    				host = work.substring(z+1);
	    		}
	    	}
    	}

        return host;
	}

	/**
	 * Enumerates every CIM_SCSIProtocolController path in the client's namespace and keeps those
	 * belonging to the storage system or any of its child systems. A system is identified as
	 * "CreationClassName+Name", and a controller as "SystemCreationClassName+SystemName".
	 */
	private static Vector getAllControllers(TivCIMClient client,
											CIMObjectPath sscop)
		throws Exception {
		Vector ctrlsVec = new Vector();
		Vector ssIDVec = new Vector();

		Enumeration enumCtlrs =
			client.enumInstPaths("CIM_SCSIProtocolController");
		String ssCCName = (String)client.getValue(sscop, "CreationClassName");
		String ssName = (String)client.getValue(sscop, "Name");
		ssIDVec.add(new StringBuffer().append(ssCCName).append("+").append(ssName).toString());

		Enumeration enumChildSSes =
			CIMCommonTool.getChildSystems(sscop,
										  client);
		while (enumChildSSes.hasMoreElements()) {
			sscop = (CIMObjectPath)enumChildSSes.nextElement();
			ssCCName = (String)client.getValue(sscop, "CreationClassName");
			ssName = (String)client.getValue(sscop, "Name");
			ssIDVec.add(new StringBuffer().append(ssCCName).append("+").append(ssName).toString());
		}

		while (enumCtlrs.hasMoreElements()) {
			CIMObjectPath tmpCtlr = (CIMObjectPath)enumCtlrs.nextElement();
			ssCCName = (String)client.getValue(tmpCtlr, "SystemCreationClassName");
			ssName = (String)client.getValue(tmpCtlr, "SystemName");
			String testSSID = new StringBuffer().append(ssCCName).append("+").append(ssName).toString();
			// A controller matches on an exact, case-insensitive id match, or when any system id
			// merely contains its SystemName. For example, system id "CS+ARRAY01" accepts a
			// controller whose SystemName is "ARRAY01", whatever its class name.
			for (int i = 0; i < ssIDVec.size(); i++) {
				if (((String)ssIDVec.get(i)).equalsIgnoreCase(testSSID)) {
					ctrlsVec.add(tmpCtlr);
					break;
				} else if (((String)ssIDVec.get(i)).indexOf(ssName) >= 0) {
	                //also accept a system id that merely contains the system name
					ctrlsVec.add(tmpCtlr);
					break;
				}
			}
		}
		return ctrlsVec;
	}

    /**
     * Chooses the property list for hardware ID queries. It is null, meaning all properties, for
     * packages 1, 8 and 9. Otherwise it holds InstanceID, ElementName, StorageID and IDType when
     * the specification value is 2, and only Name for any other value.
     */
    private static String[] getHWAProps(TivCIMClient client) {
		int pkg = client.getCimPackage();
		String[] props = null;

		//packages 1, 8 and 9 get all properties (null property list)
		if ((pkg != 1) &&
			(pkg != 8) &&
			(pkg != 9)) {
			Vector propsvec = new Vector();
			if (client.getSpecification() == 2) {
	    		propsvec.add("InstanceID");
				propsvec.add("ElementName");
	 			propsvec.add("StorageID");
	 			propsvec.add("IDType");
			} else {
				propsvec.add("Name");
			}

			// The vector is copied into an array because the associators call takes a String
			// array.
			props = new String[propsvec.size()];
            for (int pi = 0; pi < propsvec.size(); pi++)
                props[pi] = (String)propsvec.get(pi);

		    propsvec = null;
		}
	    return props;
	}

	/**
	 * Chooses the property list for FC port queries: null, meaning all properties, for packages 1,
	 * 8 and 9, and otherwise the four properties DeviceID, PermanentAddress, PortNumber and
	 * SystemName.
	 */
	private static String[] getFCPortProps(TivCIMClient client) {
		int pkg = client.getCimPackage();
		String[] props = null;

		//packages 1, 8 and 9 get all properties (null property list)
		if ((pkg != 1) &&
			(pkg != 8) &&
			(pkg != 9)) {
			Vector propsvec = new Vector();
			propsvec.add("DeviceID");
			propsvec.add("PermanentAddress");
			propsvec.add("PortNumber");
			propsvec.add("SystemName");

			props = new String[propsvec.size()];
            for (int pi = 0; pi < propsvec.size(); pi++)
                props[pi] = (String)propsvec.get(pi);

		    propsvec = null;
		}
	    return props;
	}

    //class initialization code
    private final static String CLASSNAME = CIMOMDiscoverTool.class.getName();

}
