/*
 * Test driver that reads switch systems from a CIM server and saves them through database mappers
 * in a fixed chain. The constructor opens one shared database connection. main optionally collects
 * CIM_ComputerSystem instances over the SBLIM WBEM client. It then calls mapSLP, feeds that
 * result's key references into mapNS, and feeds the namespace references into mapSwitch once per
 * instance. Each map method looks up a mapper through MapperRouter, persists a Hashtable of
 * attributes on the shared connection, commits, and returns the MapperResult, or null on
 * SQLException. The order matters because each step needs the keys produced by the one before it.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.discovery.parser.CIMProcessor;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import org.sblim.wbem.cim.CIMInstance;
import org.sblim.wbem.cim.CIMNameSpace;
import org.sblim.wbem.cim.CIMObjectPath;
import org.sblim.wbem.client.CIMClient;
import org.sblim.wbem.client.CIMEnumeration;
import org.sblim.wbem.client.PasswordCredential;
import org.sblim.wbem.client.UserPrincipal;

public class TPC4FabricSMISMapperTest
{

    /**
     * Shared by every map method; each persist runs on cConnection and is committed right after,
     * so each step is its own transaction.
     */
    private Database cDatabase = null;
    private DBConnection cConnection = null;
    /**
     * Controls whether main contacts the CIM server to collect switch instances before mapping.
     */
    private static boolean sUSE_CIMOMS = true;
    /**
     * Static, so the step numbers keep counting across instances; each map method post-increments
     * it once, which prints Step 1, 2, 3 and so on.
     */
    private static int sSTEP_COUNTER = 1;


    // --------------------------------------------------------------------
    public TPC4FabricSMISMapperTest()
    {
        // Runs before any map method can be called, so cConnection is set up by the time a method
        // persists through it.
        initialize();
    }


    /**
     * Gets the connection, selects the TPC schema on it and initializes the connection pool; on
     * SQLException it prints the trace and stops the JVM with exit status 0.
     */
    private void initialize()
    {
        // retrieve connection
        cDatabase = new Database("jdbc:db2:tpcdb", "db2admin", "<db2-password>");
        try
        {
            cConnection = cDatabase.getConnection();
            cConnection.setSchema("TPC");
            DBConnPoolDataSource.initialize("jdbc", "jdbc:db2:TPCDB", "TPC", "db2admin", "<db2-password>", 5);
        }
        catch (SQLException e)
        {
            e.printStackTrace();
            System.exit( 0 );
        }
    }

    // --------------------------------------------------------------------
    public MapperResult mapSLP()
    {
        System.out.println("Step "+ (sSTEP_COUNTER++)+": Map discovered SMI-S Agent for Tape (T_RES_REGISTERED_CIMOM)");
        // Keys are the attribute names the SLP mapper reads; statustimestamp is the current time
        // in Timestamp.toString form, yyyy-mm-dd hh:mm:ss.fffffffff.
        Hashtable mSlpParams = new Hashtable();
        mSlpParams.put("template-url-syntax", "http://203.0.113.10:5988");
        mSlpParams.put("service-hi-name", "SMI-S Agent for Tape - Version 1.1");
        mSlpParams.put("service-hi-description", "IBM LTO 3584 SMI-S Agent - Version 1.1.2.31");
        mSlpParams.put("protocolversion", "1.4");
        mSlpParams.put("service-id", "IBM_CIMOM_1115215430375_689381410");
        mSlpParams.put("interopschemanamespace", "root/ibm");
        mSlpParams.put("status", "3");
        Date date = new Date();
        Timestamp time = new Timestamp(date.getTime());
        mSlpParams.put("statustimestamp", time.toString());
        DBAttributeMapper mSLPMapper = MapperRouter.getMapperRouter().findMapper("SLP", "1.1.0", "3584", "1.1");
        try
        {
            // The returned result carries the key references that main passes on to mapNS; the
            // commit makes the row durable before the next step runs.
            MapperResult bResult = mSLPMapper.persist(cConnection, mSlpParams, "1");
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        // Reached only after an SQLException; no rollback is issued here.
        return null;
    }

    // --------------------------------------------------------------------
    public MapperResult mapNS(Hashtable pReferences, String pNamespace)
    {
        System.out.println("Step "+ (sSTEP_COUNTER++)+": Map Namespace (T_RES_CIMOM2NAMESPACE)");
        Hashtable mNSParams = new Hashtable();
        mNSParams.put("namespace", pNamespace);
        // References are added after the namespace entry, so a reference key named namespace would
        // replace pNamespace.
        mNSParams.putAll(pReferences);
        // Uses the same four-argument SLP mapper lookup as mapSLP; the parameter set, not the
        // mapper, differs between the two steps.
        DBAttributeMapper mSLPMapper = MapperRouter.getMapperRouter().findMapper("SLP", "1.1.0", "3584", "1.1");
        try
        {
            MapperResult bResult = mSLPMapper.persist(cConnection, mNSParams, "1");
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    // --------------------------------------------------------------------
    public MapperResult mapSwitch(Hashtable pReferences, CIMInstance pCIMInstance)
    {
        System.out.println("Step "+ (sSTEP_COUNTER++)+": Map Switch (T_RES_SWITCH)");
        Hashtable mSwitchParams = new Hashtable();

        // With a null instance, no properties are converted and only the references are persisted.
        if (pCIMInstance!=null)
        {
            // The converted properties go into the table, and the returned table is kept as the
            // parameter set.
            mSwitchParams = CIMProcessor.convertPropertiesToHashtable(pCIMInstance.getAllProperties(), mSwitchParams);
        }

        // Putting references last means that on a key clash the reference value wins over a CIM
        // property of the same name.
        mSwitchParams.putAll(pReferences);
        DBAttributeMapper mLibraryMapper = MapperRouter.getMapperRouter().findMapper("CIM_ComputerSystem", "1.1.0", null, null, "[5]");
        try
        {
            MapperResult bResult = mLibraryMapper.persist(cConnection, mSwitchParams, "2");
            cConnection.commit();
            System.out.println(" - success - ");
            return bResult;
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
        return null;
    }


    // --------------------------------------------------------------------
    public CIMClient getIBMClient() throws Exception
    {
        CIMNameSpace   clientNameSpace = null;
        CIMClient cc = null;

        // The client is bound to the /interop namespace at hostURL with a user principal and
        // password credential; any failure is passed to the caller through throws Exception.
        String mNamespace = "/interop";
        String hostURL   = "http://203.0.113.20:5988";
        System.out.println("System="+hostURL);

        clientNameSpace = new CIMNameSpace(hostURL, mNamespace);
        UserPrincipal userPr = new UserPrincipal("cimuser");
        PasswordCredential pwCred = new PasswordCredential( "<cim-password>".toCharArray() );

        cc = new CIMClient(clientNameSpace, userPr, pwCred);
        return cc;
    }


    // --------------------------------------------------------------------
    private ArrayList getTopLevelSystems(CIMClient cc)
    {
// TRAVERSE FROM CIM_REGISTERED PROFILE FOR SWITCH
        ArrayList mAllLibraries = new ArrayList();
        // Enumerates every CIM_RegisteredProfile instance name, then follows
        // CIM_ElementConformsToProfile from each one to CIM_ComputerSystem and collects the
        // resulting instances. A system reached from two profiles is added twice, because the list
        // is not checked for duplicates.
        CIMObjectPath regProfCOP = new CIMObjectPath("CIM_RegisteredProfile");
        System.out.println("Enumerate CIM_RegisteredProfile");
        String resultClass     = "CIM_ComputerSystem";
        Enumeration enumeration = cc.enumerateInstanceNames(regProfCOP);
        while (enumeration.hasMoreElements())
        {
            CIMObjectPath rpInstCOP = (CIMObjectPath)enumeration.nextElement();
            String rpInstName = rpInstCOP.toString();
            System.out.println("  -> "+rpInstName);
            System.out.println(); System.out.println("TRAVERSE (Namespace: "+rpInstCOP.getNameSpace()+"):  "+rpInstCOP+"  through  CIM_ElementConformsToProfile  to  "+resultClass);
            String assocClass   = "CIM_ElementConformsToProfile";
            String role         = null;
            String resultRole   = null;
            boolean inclQualifiers    = false;
            boolean inclClassOrigin   = true;
            String propertyList[]     = null;
            // Null role and resultRole apply no role filter; a null propertyList asks for all
            // properties; class origin is included and qualifiers are not.
            CIMEnumeration bComputerSystems = (CIMEnumeration) cc.associators(rpInstCOP, assocClass, resultClass, role, resultRole, inclQualifiers, inclClassOrigin, propertyList);
            // Guards against a null enumeration, so a profile with no conforming systems adds
            // nothing.
            if (bComputerSystems!=null && bComputerSystems.hasMoreElements())
            {
                while (bComputerSystems.hasMoreElements())
                {
                    mAllLibraries.add(bComputerSystems.nextElement());
                }
            }
        }
        return mAllLibraries;
    }


    // --------------------------------------------------------------------
    public static void main(String args[])
    {
        TPC4FabricSMISMapperTest test = new TPC4FabricSMISMapperTest();
        ArrayList mSwitches = null;
        CIMClient mCIMClient = null;
        
        if (sUSE_CIMOMS)
        {
            try
            {
                mCIMClient = test.getIBMClient();
                mSwitches = test.getTopLevelSystems(mCIMClient);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // ROOT
        MapperResult mSLPResult = test.mapSLP();
        Hashtable mSLPReferences = mSLPResult.getKeyReferences();

        MapperResult mNamespaceResult1 = test.mapNS(mSLPReferences, "root/irgendwas");
        Hashtable mNSReferences = mNamespaceResult1.getKeyReferences();

        // Each switch is mapped with the same namespace references, so every switch links to the
        // one namespace row created above.
        for (int i=0; i<mSwitches.size(); i++)
        {
            MapperResult mSwitchResult = test.mapSwitch(mNSReferences, (CIMInstance)mSwitches.get(i));
            mSwitchResult.getKeyReferences();
        }

        System.out.println("========================================");
        System.out.println("=     Test Switch mapper - done     =");
        System.out.println("========================================");
    }
}
