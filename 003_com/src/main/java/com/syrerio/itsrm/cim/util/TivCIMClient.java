/*
 * Opens a CIM-XML connection to a CIM object manager, works out what kind of server is behind it,
 * and then acts as a thin query layer over the SBLIM CIMClient. The constructor stores the service
 * and credentials and calls setClient. setClient walks a list of candidate namespaces and, for
 * each one, retries a test request under up to four HTTP option combinations until one succeeds.
 * The first namespace that connects stays in m_nspace_str and in the client. versionCheck then
 * probes that server to fill the numeric type, vendor, package, version and specification fields.
 * The path-taking query methods, apart from enumNameSpaces and getClassWithQualifiers, pass each
 * supplied object path through validateNameSpace, which rewrites it to the client's namespace
 * before the request.
 */
package com.syrerio.itsrm.cim.util;

import com.syrerio.itsrm.cim.access.CIMAccessParameterSet;
import com.syrerio.itsrm.cim.access.CIMService;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.sblim.wbem.cim.CIMAuthenticationException;
import org.sblim.wbem.cim.CIMClass;
import org.sblim.wbem.cim.CIMException;
import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMNameSpace;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.cim.CIMProperty;
import org.sblim.wbem.cim.CIMSecurityException;
import org.sblim.wbem.cim.CIMTransportException;
import org.sblim.wbem.cim.CIMValue;
import org.sblim.wbem.cim.UnsignedInt16;
import org.sblim.wbem.cim.UnsignedInt32;
import org.sblim.wbem.cim.UnsignedInt64;
import org.sblim.wbem.client.CIMClient;
import org.sblim.wbem.client.PasswordCredential;
import org.sblim.wbem.client.UserPrincipal;
import org.sblim.wbem.util.GlobalProperties;


/**
 * Instances are usable only after a successful three-argument construction. Until then client is
 * null, and almost every query method dereferences it without a check.
 */
public class TivCIMClient {



    /**
     * These classification fields start at 0 and are written only by versionCheck during
     * setClient. A caller reading them after construction sees the result of that single probe.
     */
    private int cimomType = 0;
    private int cimomVendor = 0;
    private int cimVersion = 0;
    private int specification = 0;
    private int cimPackage = 0;
    private int[] cimProviders;

    /**
     * Holds the CIMNameSpace built by the latest setCIMClientConnection call. simpleConnectionTest
     * and isESSCIMOM read its namespace string to build their test paths, so it must match the
     * client that is currently being tested.
     */
    private CIMNameSpace namespace = null;
    /**
     * Holds the namespace the caller requested, or null to mean "search". setClient then
     * overwrites it with each candidate in turn, so once construction succeeds it holds the
     * normalised namespace that connected, which versionCheck matches against.
     */
    private String m_nspace_str;
    private CIMService cimService;
    private CIMAccessParameterSet accessParams;
    /**
     * Passed as the keystore password to the process-wide GlobalProperties, and only when the
     * service protocol is https.
     */
    private String TRUSTSTORE_PWORD = "<truststore-password>";
    /**
     * The class that the connection test fetches, and the root under which isESSCIMOM enumerates
     * subclasses. A namespace that lacks it fails the test in setClient.
     */
    private String TESTCLASSNAME = "CIM_ComputerSystem";
    /**
     * Replaced on every connection attempt. Once setClient returns, it is the client that passed
     * the test, and every later query goes through it.
     */
    private CIMClient client = null;

    /**
     * Filled as a side effect of isICAT12 or getVersionFromXMLCMInstance, and read only by
     * versionCheck to choose the package code.
     */
    private String cimomVersion = null;
    private String modelNumber = null;

    /**
     * Leaves every field at its default, including a null client. Query methods called on such an
     * instance fail with a NullPointerException, except createObjectPath, which checks for null.
     */
    public TivCIMClient() {
    }


    /**
     * setClient throws StorageException when no namespace connects or when version detection
     * fails, so a constructed object always holds a tested client.
     */
    public TivCIMClient(CIMService cimom, CIMAccessParameterSet params, String namespace) throws StorageException {
        setCimService(cimom);
        setAccessParams(params);
        setNamespaceStr(namespace);
        setClient();
        // GlobalProperties is static and shared by every client in the process. Because this call
        // runs after setClient, the connection attempts above use whatever timeout was in force
        // before it.
        GlobalProperties.setHttpTimeOut(360000);

    }

    /**
     * Builds a new CIMClient each time it is called, replacing the field. Because of this, each
     * retry in setClient starts from a new client.
     */
    private void setCIMClientConnection(String a_namespace) throws CIMException {

        UserPrincipal username = new UserPrincipal(accessParams.getUsername());
        PasswordCredential password = new PasswordCredential(accessParams.getPassword());
        String hostURL = (new StringBuffer()).append(cimService.getProtocol()).append("://")
                .append(cimService.getHost()).append(":").append(Integer.toString(cimService.getPort())).toString();
        namespace = new CIMNameSpace(hostURL, a_namespace);
        client = new CIMClient(namespace, username, password, "CIM_XML");

    }

    /**
     * Tries candidate namespaces in list order and returns the first client that passes
     * simpleConnectionTest and versionCheck. Security, transport and authentication failures on
     * the first attempt end the whole search with a specific message code. Errors that look
     * namespace-related move on to the next candidate. Other CIM errors are collected and the same
     * namespace is retried with different MPost and HTTP/1.1 settings. Any StorageException,
     * including one from versionCheck, aborts the search at once, so a namespace that connects but
     * cannot be classified stops the loop.
     */
    private CIMClient setClient() throws StorageException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "setClient", "");
        }
        String host = cimService.getHost();
        String protocol = cimService.getProtocol();
        int port = cimService.getPort();
        String certfname = accessParams.getCertfname();
        String username = accessParams.getUsername();
        String password = accessParams.getPassword();
        String hostURL = (new StringBuffer()).append(protocol).append("://").append(host).append(":")
                .append(Integer.toString(port)).toString();

        Vector vecNSpaces = new Vector();

        // Sets the keystore only for https. For http the global keystore settings are left as they
        // are, possibly set by an earlier instance.
        if (protocol.equalsIgnoreCase("https")) {
            GlobalProperties.setKeystore(certfname);
            GlobalProperties.setKeystore_password(TRUSTSTORE_PWORD.toCharArray());
        }

        // A null requested namespace means "discover". The list comes from the config file or, if
        // that yields nothing, from the built-in list, so it is never empty on this path.
        if (m_nspace_str == null) {
            vecNSpaces = getNamespaceConfig();
            String inspace = cimService.getInteropNamespace();
            if (inspace != null) {
                boolean isfound = false;
                int index = 0;
                // The interop namespace is compared without regard to case. If it is already
                // listed it keeps its existing position; otherwise it is put first so that it is
                // tried before everything else.
                while (index < vecNSpaces.size() && isfound == false) {
                    if (inspace.equalsIgnoreCase((String) vecNSpaces.get(index++))) {
                        isfound = true;
                    }
                }
                if (isfound == false) {
                    vecNSpaces.add(0, inspace);
                }
            }
        } else {
            // An explicit namespace is tried on its own, with no fallback to other namespaces.
            vecNSpaces.add(m_nspace_str);
        }

        int i = 0;
        client = null;
        // nspace_exceptions_count only tracks whether any namespace-type error occurred. It picks
        // the final message code when nothing else failed.
        int nspace_exceptions_count = 0;
        // Head of a linked chain of StorageExceptions, one for each non-namespace CIM failure
        // across all attempts and namespaces. It is deduplicated after the loop.
        StorageException otherExceptionList = null;
        while (i < vecNSpaces.size()) {
            // Config lines are trimmed here and backslashes become forward slashes, so "\root\ibm"
            // is tried as "/root/ibm".
            m_nspace_str = (String) vecNSpaces.get(i++);
            m_nspace_str = m_nspace_str.trim();
            m_nspace_str = setNameSpaceDelimiters(m_nspace_str);

            try {
                namespace = new CIMNameSpace(hostURL, m_nspace_str);
                namespace.setPort(port);

                try {
                    // First attempt uses MPost on and HTTP/1.1 on. The fallbacks below try (off,
                    // on), then (off, off), then (on, off), and each one builds a new client.
                    setCIMClientConnection(m_nspace_str);
                    if (client != null) {
                        // These protocol flags are set on the client that exists at this point.
                        // simpleConnectionTest then queries with this same client, so the flags
                        // apply to the test.
                        client.useMPost(true);
                        client.useHttp11(true);
                        simpleConnectionTest(m_nspace_str);
                    }
                } catch (CIMSecurityException cse) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(TivCIMClient.class.getName(), "setClient", cse);
                    }
                    // These three failure types end setClient immediately on the first attempt
                    // without trying other namespaces. A bad host, certificate or credentials
                    // would fail the same way for every namespace.
                    throw new StorageException("BTM0025E", new Object[] { hostURL });

                } catch (CIMTransportException cte) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(TivCIMClient.class.getName(), "setClient", cte);
                    }
                    throw new StorageException("BTM0028E", new Object[] { hostURL });
                } catch (CIMAuthenticationException cae) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(TivCIMClient.class.getName(), "setClient", cae);
                    }
                    throw new StorageException("BTM0027E", new Object[] { hostURL });
                } catch (CIMException ce) {

                    String descr = ce.getDescription();

                    // The first attempt treats five spellings as a namespace error. The retries
                    // below check only "NAMESPACE" and "NOT_FOUND", so a description containing
                    // just "namespace" is collected as an ordinary error when it comes from a
                    // retry.
                    if (descr != null
                            && (descr.indexOf("NAMESPACE") >= 0 || descr.indexOf("NOT_FOUND") >= 0
                                    || descr.indexOf("Namespace") >= 0 || descr.indexOf("namespace") >= 0 || descr
                                        .indexOf("NameSpace") >= 0)) {
                        nspace_exceptions_count++;
                        // continue skips the remaining retries and moves straight to the next
                        // candidate namespace.
                        continue;
                    }

                    // Each non-namespace failure is wrapped and appended, so one namespace can add
                    // up to four entries to the chain.
                    if (otherExceptionList == null) {
                        otherExceptionList = new StorageException("BTM0001E", null, null, ce);
                    } else {
                        otherExceptionList.addException(new StorageException("BTM0001E", null, null, ce));
                    }

                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(TivCIMClient.class.getName(), "setClient", ce);
                    }

                    try {
                        setCIMClientConnection(m_nspace_str);
                        if (client != null) {
                            client.useMPost(false);
                            client.useHttp11(true);
                            simpleConnectionTest(m_nspace_str);
                        }
                    } catch (CIMException ce2) {
                        descr = ce2.getDescription();

                        if (descr != null && (descr.indexOf("NAMESPACE") >= 0 || descr.indexOf("NOT_FOUND") >= 0)) {
                            nspace_exceptions_count++;
                            continue;
                        } else {
                            if (otherExceptionList == null) {
                                otherExceptionList = new StorageException("BTM0001E", null, null, ce2);
                            } else {
                                otherExceptionList.addException(new StorageException("BTM0001E", null, null, ce2));
                            }
                        }

                        try {
                            setCIMClientConnection(m_nspace_str);
                            if (client != null) {
                                client.useMPost(false);
                                client.useHttp11(false);
                                simpleConnectionTest(m_nspace_str);
                            }
                        } catch (CIMException ce3) {
                            descr = ce3.getDescription();

                            if (descr != null && (descr.indexOf("NAMESPACE") >= 0 || descr.indexOf("NOT_FOUND") >= 0)) {
                                nspace_exceptions_count++;
                                continue;
                            } else {
                                if (otherExceptionList == null) {
                                    otherExceptionList = new StorageException("BTM0001E", null, null, ce3);
                                } else {
                                    otherExceptionList.addException(new StorageException("BTM0001E", null, null, ce3));
                                }
                            }

                            try {
                                setCIMClientConnection(m_nspace_str);
                                if (client != null) {
                                    client.useMPost(true);
                                    client.useHttp11(false);
                                    simpleConnectionTest(m_nspace_str);
                                }
                            } catch (CIMException ce4) {
                                descr = ce4.getDescription();

                                if (descr != null && (descr.indexOf("NAMESPACE") >= 0 || descr.indexOf("NOT_FOUND") >= 0)) {
                                    nspace_exceptions_count++;
                                    continue;
                                } else {
                                    if (otherExceptionList == null) {
                                        otherExceptionList = new StorageException("BTM0001E", null, null, ce4);
                                    } else {
                                        otherExceptionList.addException(new StorageException("BTM0001E", null, null, ce4));
                                    }
                                }

                                // All four combinations have failed for this namespace, so move on
                                // to the next candidate.
                                continue;
                            }

                        }
                    }
                }

                // Reaching this point means one attempt passed the connection test without
                // throwing. versionCheck then classifies the server using the namespace left in
                // m_nspace_str.
                if (client != null) {
                    versionCheck();
                } else {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exit(TivCIMClient.class.getName(), "setClient");
                    }
                    throw new StorageException("BTM0001E", (Object[]) null);
                }

                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TivCIMClient.class.getName(), "setClient", client);
                }
                return client;

            }
catch (StorageException se) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(TivCIMClient.class.getName(), "setClient", se);
                }
                throw se;
            } catch (Exception e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(TivCIMClient.class.getName(), "setClient", e);
                }
                throw new StorageException("BTM0001E", (Object[]) null, null, e);
            }
        }

        // Only non-namespace CIM errors reach this chain. Namespace errors alone lead to BTM0578E
        // below instead.
        if (otherExceptionList != null) {

            HashMap excMap = new HashMap();

            StorageException currentExcPtr = otherExceptionList;

            StorageException finalExceptionList = null;

            // Collapses duplicates by CIM description. For example, two namespaces that each fail
            // all four attempts with the same description give eight chained entries but one entry
            // in the exception that is thrown. Entries that do not wrap a CIMException are always
            // kept.
            while (currentExcPtr != null) {

                if (currentExcPtr.exception instanceof CIMException) {
                    if (excMap.get(((CIMException) currentExcPtr.exception).getDescription()) == null) {

                        // The map is keyed by description, so a later entry with the same text,
                        // including a null one, is skipped. Order of first appearance is
                        // preserved.
                        excMap.put(((CIMException) currentExcPtr.exception).getDescription(), currentExcPtr.exception);

                        if (finalExceptionList == null) {
                            finalExceptionList = new StorageException("BTM0001E", (Object[]) null,
                                    currentExcPtr.exception.getMessage());
                        } else {
                            finalExceptionList.addException(new StorageException("BTM0001E", (Object[]) null,
                                    currentExcPtr.exception.getMessage()));
                        }
                    }
                } else {
                    if (finalExceptionList == null) {
                        finalExceptionList = new StorageException("BTM0001E", (Object[]) null,
                                currentExcPtr.exception.getMessage());
                    } else {
                        finalExceptionList.addException(new StorageException("BTM0001E", (Object[]) null,
                                currentExcPtr.exception.getMessage()));
                    }
                }
                currentExcPtr = currentExcPtr.nextException;
            }

            throw finalExceptionList;

        } else {
            // Every candidate failed with a namespace-type error and nothing else was collected,
            // so BTM0578E is thrown in place of the generic code.
            if (nspace_exceptions_count > 0 && otherExceptionList == null) {
                throw new StorageException("BTM0578E", (Object[]) null);
            } else {
                throw new StorageException("BTM0001E", (Object[]) null);
            }
        }
    }

    /**
     * Fills the classification fields from the connected namespace and probe results. The fixed
     * namespaces EMA, XP and those containing "hitachi" are classified by name alone. Otherwise an
     * IBM object manager version decides between the SVC and ESS branches, and failing that, a
     * model number, a fixed version or the LSI provider build string is used. Throws BTM0054E when
     * an IBM manager is found but is neither SVC nor a recognised ESS version.
     */
    private void versionCheck() throws StorageException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "versionCheck", "");
        }
        try {

            int LSIpckg = -1;
            String className = null;
            // setClient has already replaced backslashes, so in practice the slash spellings are
            // the ones that match here.
            if (m_nspace_str.equalsIgnoreCase("/root/EMA") || m_nspace_str.equalsIgnoreCase("\\root\\EMA")
                    || m_nspace_str.equalsIgnoreCase("root/EMA") || m_nspace_str.equalsIgnoreCase("root\\EMA")) {
                setCimomType(1);
                setCimomVendor(4);
                setCimPackage(0);
                setCimVersion(2);
                setSpecification(2);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TivCIMClient.class.getName(), "versionCheck");
                }
                return;
            } else if (m_nspace_str.equalsIgnoreCase("/root/XP") || m_nspace_str.equalsIgnoreCase("\\root\\XP")
                    || m_nspace_str.equalsIgnoreCase("root/XP") || m_nspace_str.equalsIgnoreCase("root\\XP")) {
                setCimomType(1);
                setCimomVendor(2);
                setCimPackage(0);
                setCimVersion(2);
                setSpecification(2);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TivCIMClient.class.getName(), "versionCheck");
                }
                return;
            } else if (m_nspace_str.indexOf("hitachi") > 0) {

                setCimomType(3);
                setCimomVendor(2);
                setCimPackage(0);
                setCimVersion(2);
                setSpecification(2);
                // The match is case-sensitive, so "/root/hitachi/dm24" from the built-in list does
                // not contain "DM2" and gets package 9, while "/root/hitachi/DM24" gets 8.
                if (m_nspace_str.indexOf("DM2") > 0) {
                    setCimPackage(8);
                } else {
                    setCimPackage(9);
                }
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TivCIMClient.class.getName(), "versionCheck");
                }
                return;
            } else {
                // isICAT12 also stores the IBM object manager's version in cimomVersion when it
                // returns true. The XML mechanism probe runs only when it is false, so the two
                // sources never overwrite each other.
                boolean icat12 = isICAT12();

                if (!icat12) {
                    this.getVersionFromXMLCMInstance();
                }

                if (icat12) {
                    // Whenever isICAT12 returned true, cimomVersion is non-null. The SVC test runs
                    // first, so a server reporting both profiles is treated as SVC.
                    if (this.isSVCCIMOM() && cimomVersion != null) {
                        setCimomType(1);
                        setCimomVendor(1);
                        setCimVersion(2);
                        setSpecification(2);
                        if (cimomVersion.equalsIgnoreCase("1.2.0.4")) {
                            setCimPackage(6);
                        } else if (cimomVersion.equalsIgnoreCase("1.2.0.5")) {
                            setCimPackage(11);
                        } else if (cimomVersion.indexOf("1.2.1") >= 0) {
                            setCimPackage(12);
                        } else {
                            setCimPackage(14);
                        }
                    } else if (this.isESSCIMOM() && cimomVersion != null) {
                        if (cimomVersion.equalsIgnoreCase("1.2.0.15")) {
                            setCimomType(1);
                            setCimomVendor(1);
                            setCimPackage(7);
                            setCimVersion(2);
                            setSpecification(2);
                        } else if (cimomVersion.equalsIgnoreCase("1.2.0.13")) {
                            setCimomType(1);
                            setCimomVendor(1);
                            setCimPackage(2);
                            setCimVersion(2);
                            setSpecification(2);
                        } else if (cimomVersion.equalsIgnoreCase("1.2.0.29")) {
                            setCimomType(1);
                            setCimomVendor(1);
                            setCimPackage(10);
                            setCimVersion(2);
                            setSpecification(2);
                        } else if (cimomVersion.indexOf("1.2") >= 0) {
                            setCimomType(1);
                            setCimomVendor(1);
                            setCimPackage(13);
                            setCimVersion(2);
                            setSpecification(2);
                        } else if (cimomVersion.indexOf("5") >= 0) {
                            setCimomType(1);
                            setCimomVendor(1);
                            setCimPackage(15);
                            setCimVersion(2);
                            setSpecification(2);
                        } else {
                            if (TraceLogger.enableTrace) {
                                TraceLogger.exit(TivCIMClient.class.getName(), "versionCheck");
                            }
                            throw new StorageException("BTM0054E", (Object[]) null);
                        }
                    } else {
                        if (TraceLogger.enableTrace) {
                            TraceLogger.exit(TivCIMClient.class.getName(), "versionCheck");
                        }
                        throw new StorageException("BTM0054E", (Object[]) null);
                    }
                } else
                {
                    if (modelNumber != null && modelNumber.equals("2145")) {
                        if (cimomVersion != null && cimomVersion.indexOf("1.1.0.1") >= 0) {
                            setCimomType(1);
                            setCimomVendor(1);
                            setCimPackage(3);
                            setCimVersion(1);
                            setSpecification(1);
                        }
                    } else if (cimomVersion != null && cimomVersion.equalsIgnoreCase("1.1.0.2")) {
                        setCimomType(1);
                        setCimomVendor(1);
                        setCimPackage(1);
                        setCimVersion(1);
                        setSpecification(1);
                    } else if ((LSIpckg = getLSIProviderVersion()) != 0) {
                        setCimomType(3);
                        setCimomVendor(3);
                        setCimPackage(LSIpckg);
                        // Package 4 sets version 1 and package 5 sets version 3. No other non-zero
                        // value comes back from getLSIProviderVersion.
                        if (LSIpckg == 4) {
                            setCimVersion(1);
                        } else if (LSIpckg == 5) {
                            setCimVersion(3);
                        }
                        setSpecification(2);
                    } else {
                        setCimomType(0);
                        setCimomVendor(0);
                        setCimPackage(0);
                        setSpecification(2);
                        setCimVersion(2);
                    }
                }
            }
        } catch (CIMException ce) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TivCIMClient.class.getName(), "versionCheck", ce);
            }

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TivCIMClient.class.getName(), "versionCheck");
            }
            throw new StorageException("BTM0054E", (Object[]) null);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "versionCheck");
        }
    }

    /**
     * Reads the model number and version from every CIM_CIMXMLCommunicationMechanism instance, so
     * the last instance wins. Any failure is swallowed and leaves the fields as they were.
     */
    private void getVersionFromXMLCMInstance() throws CIMException {
        Enumeration enumMechanisms;
        try {
            enumMechanisms = this.enumInstances("CIM_CIMXMLCommunicationMechanism");
            while (enumMechanisms.hasMoreElements()) {
                CIMInstance mechinst = (CIMInstance) enumMechanisms.nextElement();
                // The "String" type makes getValue return "" for an absent or null property, so
                // these fields become "" rather than null when the data is missing.
                modelNumber = (String) this.getValue(mechinst, "IdentifyingNumber", "String");
                cimomVersion = (String) this.getValue(mechinst, "cimomVersion", "String");
            }
        } catch (Exception e) {
        }

    }


    /**
     * Returns true when some CIM_ObjectManager instance has a CreationClassName containing "IBM"
     * and a non-null Version. Each match overwrites cimomVersion, so the last match wins.
     * Enumeration failures are traced and give false.
     */
    private boolean isICAT12() throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "isICAT12", "");
        }

        Enumeration enumCimoms;
        boolean traceResult = false;
        String className = null;
        try {
            enumCimoms = enumInstances("CIM_ObjectManager");
            while (enumCimoms.hasMoreElements()) {
                CIMInstance cimominst = (CIMInstance) enumCimoms.nextElement();
                className = (String) getValue(cimominst, "CreationClassName", "String");
                if (className.indexOf("IBM") >= 0) {
                    Object cimVersion = getValue(cimominst, "Version");
                    if (cimVersion != null) {
                        cimomVersion = (String) cimVersion;
                        traceResult = true;
                    }
                }
            }
        } catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TivCIMClient.class.getName(), "isICAT12", e);
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "isICAT12", traceResult);
        }
        return traceResult;
    }

    /**
     * Recognises SVC by its registered profiles. Both "In Band Virtualization" and "Server" must
     * be present, and any "Array" profile forces false. For example, profiles {Server, Array, In
     * Band Virtualization} give false. Enumeration errors become BTM0054E rather than a plain
     * false.
     */
    private boolean isSVCCIMOM() throws StorageException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "isSVCCIMOM", "");
        }

        Enumeration enumProfiles;
        CIMInstance profileinst = null;
        String regName = null;
        boolean isSANVC = false;
        boolean isSANVCServer = false;
        boolean isSANVCInBand = false;
        boolean isESSArray = false;


        try {
            enumProfiles = this.enumInstances("CIM_RegisteredProfile");
            while (enumProfiles.hasMoreElements()) {
                profileinst = (CIMInstance) enumProfiles.nextElement();
                // With the "String" default, a missing RegisteredName reads as "", so the equals
                // checks below cannot meet null.
                regName = (String) this.getValue(profileinst, "RegisteredName", "String");

                if (regName.equals("In Band Virtualization")) {
                    isSANVCInBand = true;
                } else if (regName.equals("Server")) {
                    isSANVCServer = true;
                } else if (regName.equals("Array")) {
                    isESSArray = true;
                }
            }
            if (isESSArray) {
                isSANVC = false;
            } else if (isSANVCInBand && isSANVCServer) {
                isSANVC = true;
            }

        } catch (CIMException ce) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TivCIMClient.class.getName(), "isSVCCIMOM", ce);
            }

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TivCIMClient.class.getName(), "isSVCCIMOM");
            }
            throw new StorageException("BTM0054E", (Object[]) null);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "isSVCCIMOM", isSANVC);
        }

        return isSANVC;
    }

    /**
     * Searches the classes derived from the test class in the current namespace for one whose name
     * contains "IBMTSESS_StorageSystem" and that has at least one instance. The loop stops at the
     * first such class. Any exception gives false instead of propagating.
     */
    private boolean isESSCIMOM() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "isESSCIMOM", "");
        }

        boolean traceResult = false;
        try {

            CIMObjectPath cop = new CIMObjectPath(TESTCLASSNAME, namespace.getNameSpace());
            Enumeration enumeration = client.enumerateClasses(cop, true, false, false);
            Enumeration enum2 = null;
            CIMClass cl = null;
            String copname = null;
            while (enumeration.hasMoreElements() && traceResult == false) {
                cl = (CIMClass) enumeration.nextElement();
                copname = cl.getName();
                if (copname.indexOf("IBMTSESS_StorageSystem") >= 0) {
                    enum2 = client.enumerateInstanceNames(new CIMObjectPath(copname));
                    if (enum2.hasMoreElements()) {
                        traceResult = true;
                    }
                }
            }
        }

        catch (Exception e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TivCIMClient.class.getName(), "isESSCIMOM", e);
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "isESSCIMOM", traceResult);
        }

        return traceResult;
    }

    private int getLSIProviderVersion() throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getLSIProviderVersion", "");
        }

        String buildInfo = null;
        try {
            // validateNameSpace inside getValue rewrites this path to the client's namespace
            // whenever the two differ, so the lookup runs in the connected namespace. The path has
            // no keys, so the value comes from a server getProperty call, and its failures are
            // only traced.
            CIMObjectPath cop = new CIMObjectPath("LSISSI_Provider", "/root/lsissi");
            buildInfo = (String) getValue(cop, "BuildInfo");
        } catch (CIMException ignore) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TivCIMClient.class.getName(), "getLSIProviderVersion", ignore);
            }
        }

        Enumeration enumInst;
        try {
            CIMInstance inst = null;
            // If this enumeration yields no instances, buildInfo keeps the value from the lookup
            // above.
            enumInst = enumInstances("LSISSI_Provider");

            while (enumInst.hasMoreElements()) {
                inst = (CIMInstance) enumInst.nextElement();
                buildInfo = (String) getValue(inst, "BuildInfo", "String");
                // getValue with "String" never returns null, so the loop always stops after the
                // first instance, possibly replacing buildInfo with "".
                if (buildInfo != null) {
                    break;
                }
            }
        } catch (CIMException ignore) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TivCIMClient.class.getName(), "getLSIProviderVersion", ignore);
            }
            int traceResult = 0;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TivCIMClient.class.getName(), "getLSIProviderVersion", traceResult);
            }

            return traceResult;
        }

        if (buildInfo != null && (buildInfo.indexOf("1.0.2") >= 0 || buildInfo.indexOf("1.1.0") >= 0)) {
            int traceResult = 5;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TivCIMClient.class.getName(), "getLSIProviderVersion", traceResult);
            }

            return traceResult;
        } else if (buildInfo != null && buildInfo.indexOf("1.0.1") >= 0) {
            int traceResult = 4;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TivCIMClient.class.getName(), "getLSIProviderVersion", traceResult);
            }

            return traceResult;

        }

        else {
            int traceResult = 0;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TivCIMClient.class.getName(), "getLSIProviderVersion", traceResult);
            }

            return traceResult;
        }
    }

    public CIMClient getCIMClient() {
        return client;
    }

    /**
     * Requires a connected client. On an instance built with the default constructor, client is
     * null.
     */
    public void close() {
        client.close();
    }

    public CIMService getCIMService() {
        return cimService;
    }

    public CIMAccessParameterSet getCIMAccessParameterSet() {
        return accessParams;
    }


    /**
     * Succeeds only when the server answers, accepts the credentials and knows the test class in
     * the namespace. Any failure reaches setClient as a CIMException, whose description decides
     * between moving to another namespace and retrying.
     */
    private void simpleConnectionTest(String a_namespace) throws CIMException {
        if (client == null) {
            setCIMClientConnection(a_namespace);
        }
        CIMObjectPath cop = new CIMObjectPath(TESTCLASSNAME, namespace.getNameSpace());
        client.getClass(cop, false);

    }

    /**
     * The returned instance is the one addQualifiers rebuilds from classDef, so properties not
     * defined in that class are dropped.
     */
    public CIMInstance getInstance(CIMObjectPath path, CIMClass classDef) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getInstance", "path, classDef");
        }
        validateNameSpace(path);
        CIMInstance ci = client.getInstance(path, false, false);
        ci = addQualifiers(ci, classDef);
        CIMInstance traceResult = ci;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "getInstance", traceResult);
        }
        return traceResult;
    }

    /**
     * Rebuilds the instance's property list in the class's property order, keeping only properties
     * the instance actually has and copying the class qualifiers onto each. For example, an
     * instance with A, B, X and a class with B, A, C ends with B, A. The instance passed in is
     * changed in place and returned.
     */
    public CIMInstance addQualifiers(CIMInstance cis, CIMClass cls) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "addQualifiers", "cis, cls");
        }
        Vector propsFromClass = cls.getAllProperties();
        CIMProperty propFromClass = null;
        CIMProperty propFromInst = null;
        Vector propsForInstance = new Vector();

        for (int i = 0; i < propsFromClass.size(); i++) {
            propFromClass = (CIMProperty) propsFromClass.get(i);
            propFromInst = cis.getProperty(propFromClass.getName());
            if (propFromInst != null) {
                propFromInst.setQualifiers(propFromClass.getQualifiers());
                propsForInstance.add(propFromInst);
            }
        }
        cis.setProperties(propsForInstance);
        CIMInstance traceResult = cis;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "addQualifiers", traceResult);
        }
        return traceResult;

    }

    /**
     * Like the other path-taking methods, this rewrites the caller's path to the client's
     * namespace before sending it.
     */
    public CIMInstance getInstance(CIMObjectPath path) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getInstance", "path");
        }
        validateNameSpace(path);
        CIMInstance ci = client.getInstance(path, false);
        CIMInstance traceResult = ci;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "getInstance", traceResult);
        }
        return traceResult;
    }

    public CIMInstance getInstance(CIMObjectPath path, boolean getQualifiers) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getInstance", "path, getQualifiers");
        }
        validateNameSpace(path);
        CIMInstance ci = client.getInstance(path, false, getQualifiers);
        CIMInstance traceResult = ci;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "getInstance", traceResult);
        }
        return traceResult;
    }

    /**
     * The path is built in the client's namespace through createObjectPath, so no namespace is
     * supplied by the caller.
     */
    public Enumeration enumInstances(String className) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "enumInstances", "className");
        }
        CIMObjectPath cop = createObjectPath(className);
        Enumeration e = enumInstances(cop);
        Enumeration traceResult = e;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "enumInstances", traceResult);
        }
        return traceResult;
    }

    /**
     * props is handed on unchanged to the client's enumerateInstances as the property list.
     */
    public Enumeration enumInstances(String className, String[] props) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "enumInstances", "className, props");
        }
        CIMObjectPath cop = createObjectPath(className);
        Enumeration e = enumInstances(cop, props);
        Enumeration traceResult = e;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "enumInstances", traceResult);
        }
        return traceResult;
    }

    public Enumeration enumInstances(CIMObjectPath path) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "enumInstances", "path");
        }
        Enumeration e = null;
        validateNameSpace(path);
        e = client.enumInstances(path, true, false);
        Enumeration traceResult = e;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "enumInstances", traceResult);
        }
        return traceResult;
    }

    public Enumeration enumInstances(CIMObjectPath path, String[] props) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "enumInstances", "path, props");
        }
        Enumeration e = null;


        validateNameSpace(path);

        e = client.enumerateInstances(path, true, false, false, false, props);
        Enumeration traceResult = e;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "enumInstances", traceResult);
        }
        return traceResult;
    }

    /**
     * Drains the server enumeration into a Vector, so the whole result is held in memory before
     * returning.
     */
    public Vector enumInstancesV(String className) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "enumInstancesV", "className");
        }
        Enumeration e = this.enumInstances(className);
        Vector v = new Vector();
        CIMInstance ci = null;
        while (e.hasMoreElements()) {
            ci = (CIMInstance) e.nextElement();
            v.addElement(ci);
        }
        Vector traceResult = v;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "enumInstancesV", traceResult);
        }
        return traceResult;
    }

    /**
     * Same as enumInstancesV(String) but for a caller-supplied path, which is first forced into
     * the client's namespace.
     */
    public Vector enumInstancesV(CIMObjectPath path) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "enumInstancesV", "path");
        }
        Enumeration e = null;

        validateNameSpace(path);
        e = client.enumInstances(path, true, false);
        Vector v = new Vector();
        CIMInstance ci = null;
        while (e.hasMoreElements()) {
            ci = (CIMInstance) e.nextElement();
            v.addElement(ci);
        }
        Vector traceResult = v;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "enumInstancesV", traceResult);
        }
        return traceResult;
    }

    /**
     * The path is validated here and again in the private overload, which changes nothing the
     * second time.
     */
    public Enumeration enumInstPaths(String className) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "enumInstPaths", "className");
        }
        CIMObjectPath cop = createObjectPath(className);
        validateNameSpace(cop);
        Enumeration e = enumInstPaths(cop);
        Enumeration traceResult = e;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "enumInstPaths", traceResult);
        }
        return traceResult;
    }

    private Enumeration enumInstPaths(CIMObjectPath path) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "enumInstPaths", "path");
        }
        Enumeration e = null;

        validateNameSpace(path);
        e = client.enumerateInstanceNames(path);
        Enumeration traceResult = e;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "enumInstPaths", traceResult);
        }
        return traceResult;
    }

    public Vector enumInstPathsV(String className) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "enumInstPathsV", "className");
        }
        Enumeration e = this.enumInstPaths(className);
        CIMObjectPath cop = null;
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            cop = (CIMObjectPath) e.nextElement();
            v.addElement(cop);
        }
        Vector traceResult = v;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "enumInstPathsV", traceResult);
        }
        return traceResult;
    }

    /**
     * Materialises the instance names for a path into a Vector, with the same namespace rewriting
     * as enumInstPaths.
     */
    private Vector enumInstPathsV(CIMObjectPath path) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "enumInstPathsV", "path");
        }
        Enumeration e = this.enumInstPaths(path);
        CIMObjectPath cop = null;
        Vector v = new Vector();
        while (e.hasMoreElements()) {
            cop = (CIMObjectPath) e.nextElement();
            v.addElement(cop);
        }
        Vector traceResult = v;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "enumInstPathsV", traceResult);
        }
        return traceResult;
    }

    /**
     * No validateNameSpace call is needed here, because createObjectPath already uses the client's
     * namespace.
     */
    public CIMClass getClass(String className) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getClass", "className");
        }
        CIMClass cc = null;
        CIMObjectPath cop = createObjectPath(className);
        cc = client.getClass(cop, false);
        CIMClass traceResult = cc;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "getClass", traceResult);
        }
        return traceResult;
    }

    /**
     * Only the class name is taken from cop. Its namespace and keys are ignored, and the class is
     * fetched from the client's namespace.
     */
    public CIMClass getClassWithQualifiers(CIMObjectPath cop) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getClassWithQualifiers", "cop");
        }
        String classname = cop.getObjectName();
        CIMClass traceResult = getClass(classname);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "getClassWithQualifiers", traceResult);
        }
        return traceResult;
    }

    /**
     * Returns null both when the property is missing and when its value is null, so callers cannot
     * tell the two apart.
     */
    public Object getValue(CIMInstance ci, String propName) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getValue", "ci, propName");
        }
        Object o = null;
        CIMProperty cp = (CIMProperty) ci.getProperty(propName);
        if (cp != null) {

            CIMValue cv = cp.getValue();
            if (cv != null) {
                o = cv.getValue();
            }
        }
        Object traceResult = o;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "getValue", traceResult);
        }
        return traceResult;
    }

    public Object getValue(CIMInstance ci, String propName, String type) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getValue", "ci, propName, type");
        }
        Object o = null;
        CIMProperty cp = (CIMProperty) ci.getProperty(propName);
        if (cp != null) {

            CIMValue cv = cp.getValue();
            if (cv != null) {
                o = cv.getValue();
            }
        }
        // Missing or null values get a type-specific default: false, zero for the numeric types,
        // "" for String, or an empty Vector. A type name not in this list, compared without regard
        // to case, still returns null.
        if (o == null) {
            if (type.equalsIgnoreCase("Boolean")) {
                o = new Boolean(false);
            } else if (type.equalsIgnoreCase("UnsignedInt16")) {
                o = new UnsignedInt16(0);
            } else if (type.equalsIgnoreCase("UnsignedInt32")) {
                o = new UnsignedInt32(0);
            } else if (type.equalsIgnoreCase("UnsignedInt64")) {
                o = new UnsignedInt64("0");
            } else if (type.equalsIgnoreCase("String")) {
                o = new String("");
            } else if (type.equalsIgnoreCase("Float")) {
                o = new Float(0.0F);
            } else if (type.equalsIgnoreCase("Vector")) {
                o = new Vector();
            }
        }
        Object traceResult = o;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "getValue", traceResult);
        }
        return traceResult;
    }

    /**
     * Key properties are read straight from the path without a server round trip, with names
     * compared without regard to case. Any other property costs a getProperty request against the
     * path after its namespace has been rewritten.
     */
    public Object getValue(CIMObjectPath path, String propName) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getValue", "path, propName");
        }
        Object ret = null;
        validateNameSpace(path);
        Vector keys = path.getKeys();
        for (int i = 0; i < keys.size(); i++) {
            CIMProperty keyProp = (CIMProperty) keys.get(i);
            if (keyProp.getName().equalsIgnoreCase(propName)) {
                ret = keyProp.getValue().getValue();
                TraceLogger.exit(TivCIMClient.class.getName(), "getValue", ret);
                return ret;
            }
        }
        ret = client.getProperty(path, propName).getValue();
        TraceLogger.exit(TivCIMClient.class.getName(), "getValue", ret);
        return ret;
    }

    /**
     * Expects the method's return value to be an UnsignedInt32; any other type fails the cast. The
     * -1 start value is always overwritten when the call returns.
     */
    public int invokeMethod(CIMObjectPath path, String methodName, Vector inParams, Vector outParams)
            throws CIMException {
        int irc = -1;
        validateNameSpace(path);
        CIMValue vrc = client.invokeMethod(path, methodName, inParams, outParams);
        irc = ((UnsignedInt32) vrc.getValue()).intValue();
        return irc;
    }

    /**
     * Without a client the path carries no namespace. With one, it takes the namespace the client
     * connected to.
     */
    private CIMObjectPath createObjectPath(String className) throws CIMException {
        CIMObjectPath cop;
        if (client != null) {
            cop = new CIMObjectPath(className, client.getNameSpace().getNameSpace());
        } else {
            cop = new CIMObjectPath(className);
        }
        return cop;
    }

    public CIMObjectPath getObjectPath(CIMInstance ci) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getObjectPath", "ci");
        }
        String className = ci.getClassName();
        CIMObjectPath cop = createObjectPath(className);
        Vector keys = ci.getKeyValuePairs();
        // Together the two checks require keys to be non-null and non-empty. An instance without
        // key values cannot be addressed, so CIM_ERR_NOT_FOUND is thrown.
        if (keys != null && (keys == null || !keys.isEmpty())) {
            cop.setKeys(keys);
            CIMObjectPath traceResult = cop;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TivCIMClient.class.getName(), "getObjectPath", traceResult);
            }
            return traceResult;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "getObjectPath");
        }
        throw new CIMException("CIM_ERR_NOT_FOUND");
    }

    public Enumeration enumClass(CIMObjectPath path) throws CIMException {
        validateNameSpace(path);
        return client.enumClass(path, true);
    }


    public Enumeration associators(CIMObjectPath path, String assocClass, String resultClass) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "associators", "path, assocClass, resultClass");
        }

        validateNameSpace(path);
        Enumeration traceResult = client.associators(path, assocClass, resultClass, null, null, false, false, null);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "associators", traceResult);
        }
        return traceResult;
    }

    /**
     * Differs from the three-argument associators only in passing true as the first boolean flag.
     */
    public Enumeration associatorsWQualifiers(CIMObjectPath path, String assocClass, String resultClass)
            throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "associators", "path, assocClass, resultClass");
        }
        validateNameSpace(path);
        Enumeration traceResult = client.associators(path, assocClass, resultClass, null, null, true, false, null);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "associators", traceResult);
        }
        return traceResult;
    }

    public Enumeration associators(CIMObjectPath path, String assocClass, String resultClass, String[] properties)
            throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "associators", "path, assocClass, resultClass, role, resultRole");
        }

        validateNameSpace(path);
        Enumeration traceResult = client.associators(path, assocClass, resultClass, null, null, false, false,
                properties);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "associators", traceResult);
        }
        return traceResult;
    }

    /**
     * Unlike the forms without roles, this form and the next pass false then true as the two
     * boolean flags.
     */
    public Enumeration associators(CIMObjectPath path, String assocClass, String resultClass, String role,
            String resultRole) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "associators", "path, assocClass, resultClass, role, resultRole");
        }
        validateNameSpace(path);
        Enumeration traceResult = client.associators(path, assocClass, resultClass, role, resultRole, false, true, null);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "associators", traceResult);
        }
        return traceResult;
    }

    public Enumeration associators(CIMObjectPath path, String assocClass, String resultClass, String role,
            String resultRole, String[] properties) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "associators", "path, assocClass, resultClass, role, resultRole");
        }
        validateNameSpace(path);
        Enumeration traceResult = client.associators(path, assocClass, resultClass, role, resultRole, false, true,
                properties);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "associators", traceResult);
        }
        return traceResult;
    }

    public Enumeration associatorNames(CIMObjectPath path, String assocClass, String resultClass) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "associatorNames", "path, assocClass, resultClass");
        }
        validateNameSpace(path);
        Enumeration traceResult = client.associatorNames(path, assocClass, resultClass, null, null);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "associatorNames", traceResult);
        }
        return traceResult;
    }

    public Enumeration associatorNames(CIMObjectPath path, String assocClass, String resultClass, String role,
            String resultRole) throws CIMException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "associatorNames", "path, assocClass, resultClass, role, resultRole");
        }
        validateNameSpace(path);
        Enumeration traceResult = client.associatorNames(path, assocClass, resultClass, role, resultRole);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "associatorNames", traceResult);
        }
        return traceResult;
    }


    /**
     * The role argument is null, and the boolean flags are false then true.
     */
    public Enumeration references(CIMObjectPath path, String resultClass) throws CIMException {
        validateNameSpace(path);
        return client.references(path, resultClass, null, false, true, null);
    }

    public Enumeration referenceNames(CIMObjectPath path, String resultClass) throws CIMException {
        validateNameSpace(path);
        return client.referenceNames(path, resultClass, null);
    }

    /**
     * The path is passed as given, without namespace rewriting.
     */
    public Enumeration enumNameSpaces(CIMObjectPath path) throws CIMException {
        return client.enumNameSpace(path, true);
    }

    public CIMNameSpace getNameSpace() throws CIMException {
        return client.getNameSpace();
    }

    /**
     * Rewrites the caller's path in place. A null, empty or different namespace (compared without
     * regard to case) is replaced by the client's namespace, and an empty client namespace also
     * replaces it. For example, a path in "/root/cimv2" becomes "/root/ibm" on a client connected
     * to "/root/ibm". A null path is ignored.
     */
    private void validateNameSpace(CIMObjectPath path) {
        if (path != null) {
            String pathNSpace = path.getNameSpace();
            String clientNSpace = client.getNameSpace().getNameSpace();
            boolean bad_path_nspace = (pathNSpace == null || clientNSpace.equalsIgnoreCase("") || pathNSpace
                    .equalsIgnoreCase(""));
            if (bad_path_nspace) {
                path.setNameSpace(clientNSpace);
            } else {
                boolean nspaces_are_equal = pathNSpace.equalsIgnoreCase(clientNSpace);
                if (!nspaces_are_equal) {
                    path.setNameSpace(clientNSpace);
                }
            }
        }
    }

    /**
     * Writes to standard output, not the trace log, and skips null properties and null values.
     */
    public void dumpProperties(CIMInstance ci) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "dumpProperties", "ci");
        }
        Vector vec = ci.getProperties();
        if (vec == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TivCIMClient.class.getName(), "dumpProperties");
            }
            return;
        }
        System.out.println("--- Dumping: " + ci.getName() + " ---");
        CIMProperty cp;
        CIMValue cv;
        Iterator it = vec.iterator();
        while (it.hasNext()) {
            cp = (CIMProperty) it.next();
            if (cp != null) {
                cv = cp.getValue();
                if (cv != null) {
                    System.out.println("Property: " + cp.getName() + "   " + "Value: " + cv.getValue());
                }
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "dumpProperties");
        }
    }

    public int getCimomType() {
        return cimomType;
    }

    public int getCimomVendor() {
        return cimomVendor;
    }

    public int getCimPackage() {
        return cimPackage;
    }

    public int[] getCimProviders() {
        return cimProviders;
    }

    public int getCimVersion() {
        return cimVersion;
    }

    public int getSpecification() {
        return specification;
    }

    public CIMService getCimService() {
        return cimService;
    }

    public CIMAccessParameterSet getAccessParams() {
        return accessParams;
    }

    private void setCimomType(int cimomType) {
        this.cimomType = cimomType;
    }

    private void setCimomVendor(int cimomVendor) {
        this.cimomVendor = cimomVendor;
    }

    private void setCimPackage(int cimPackage) {
        this.cimPackage = cimPackage;
    }

    private void setCimProviders(int[] cimProviders) {
        this.cimProviders = cimProviders;
    }

    private void setCimVersion(int cimVersion) {
        this.cimVersion = cimVersion;
    }

    private void setSpecification(int specification) {
        this.specification = specification;
    }

    private void setAccessParams(CIMAccessParameterSet accessParams) {
        this.accessParams = accessParams;
    }

    private void setNamespaceStr(String namespace) {
        this.m_nspace_str = namespace;
    }

    private void setCimService(CIMService cimService) {
        this.cimService = cimService;
    }

    /**
     * Reads "config/namespace.config" relative to the working directory. Lines shorter than two
     * characters are skipped, and the rest are trimmed later in setClient. If the file is missing,
     * unreadable before any line or has no usable line, the built-in list is used.
     */
    private static Vector getNamespaceConfig() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TivCIMClient.class.getName(), "getNamespaceConfig", "");
        }

        Vector result = new Vector();
        File file = new File("config" + File.separator + "namespace.config");
        if (file.isFile()) {
            try {
                String line = null;
                FileReader fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                while ((line = br.readLine()) != null) {
                    if (line.length() > 1) {
                        result.add(line);
                    }
                }
                br.close();
                fr.close();
            } catch (IOException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(TivCIMClient.class.getName(), "getNamespaceConfig", e);
                }
            }
        }

        if (result.size() == 0) {
            result = useHardCodedNspaces();
        }

        Vector traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TivCIMClient.class.getName(), "getNamespaceConfig", traceResult);
        }
        return traceResult;
    }

    /**
     * Order matters, because setClient tries these namespaces first to last and keeps the first
     * that connects.
     */
    private static Vector useHardCodedNspaces() {
        Vector vecNSpaces = new Vector();
        vecNSpaces.add("/root/XP");
        vecNSpaces.add("/root/EMA");
        vecNSpaces.add("/root/hitachi/dm24");
        vecNSpaces.add("/root/hitachi/dm30");
        vecNSpaces.add("/root/ibm");
        vecNSpaces.add("/root/cimv2");
        vecNSpaces.add("/root/lsissi");

        return (vecNSpaces);
    }

    /**
     * Replaces every backslash with a forward slash while keeping the length the same, so the
     * precomputed loop bound stays valid. For example, "\root\EMA" becomes "/root/EMA", and a
     * trailing backslash becomes a trailing slash.
     */
    private static String setNameSpaceDelimiters(String nspace) {
        if (nspace == null) {
            return null;
        }
        String temp = null;
        char[] delim;
        int length = nspace.toCharArray().length;

        for (int index = 0; index < length; index++) {
            if (nspace.charAt(index) == '\\') {
                if (index == length - 1) {
                    delim = new char[1];
                    delim[0] = '/';
                    temp = new String(delim);
                } else {
                    temp = (new StringBuffer()).append('/').append(nspace.substring(index + 1)).toString();
                }
                // The string is rebuilt as the prefix before index followed by "/" and the rest,
                // so later indices still point at the same characters.
                nspace = nspace.substring(0, index);
                nspace = nspace.concat(temp);
            }
        }

        return nspace;
    }

}
