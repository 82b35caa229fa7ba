package com.ibm.tpc.vmmgr;

import com.ibm.tpc.AbstractDiscoverProcess;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.util.UStack;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.scanner.HypervisorContainer;
import com.ibm.tpc.vmmgr.util.VersionHelper;

import java.io.InvalidClassException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

/**
 * @see AbstractDiscoverProcess Inherits documentation
 */
public abstract class VMMgrDiscoverProcess extends AbstractDiscoverProcess {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.AbstractDiscoverProcess#getScannerId(java.util.Map)
     */
    public String getScannerId(Map pParameters) throws ParameterException {
        // The scanner id is capped at 54 characters. "PVM" plus the separator uses 4 of them, so
        // 54 - 3 - 2 = 49 is left for the hypervisor name. That is one character less than is
        // actually free.
        final int cMaxLen = 54;
        int mSubStrLen = cMaxLen - "PVM".length() - 2;
        StringBuffer mScannerId = new StringBuffer("PVM");

        mScannerId.append(":");

        try {
            String mHypervisorName = null;

            // A value of the wrong type here raises ClassCastException, which the catch below
            // turns into a ParameterException.
            VMDatasourceHypervisors bDSH = (VMDatasourceHypervisors) pParameters
                    .get("PARAM_VM_DATASOURCE");

            // The data source is required even when a hypervisor name is present, so a missing
            // entry always fails the call.
            if (bDSH == null) {
                throw new ParameterException("Missing parameter: "
                        + "PARAM_VM_DATASOURCE");
            }

            // Check if the name of the hypervisor is already known.

            HypervisorContainer mHypervisor = (HypervisorContainer) pParameters
                    .get("PARAM_HYPERVISOR_CONTAINER");

            // A container whose name is null counts as absent, and the id falls back to the data
            // source host.
            if ((mHypervisor != null) && (mHypervisor.getName() != null)) {
                mHypervisorName = mHypervisor.getName();
                if (mHypervisorName.length() > mSubStrLen) {
                    // For example, a 60-character name is cut to its first 49 characters, giving a
                    // 53-character id.
                    mHypervisorName = mHypervisorName.substring(0, mSubStrLen); // truncate
                }
            }

            // If we don't have the hypervisor name use the data source host
            if (mHypervisorName != null) {
                mScannerId.append(mHypervisorName);
            } else {
                // The id is rebuilt from scratch here, so the "PVM:" prefix written above is
                // discarded and "DVM:<host>" is used instead.
                mScannerId = new StringBuffer("DVM");

                mScannerId.append(":");
                // The host is appended without the length cap that applies to hypervisor names.
                mScannerId.append(bDSH.getDataSource().getHost());
            }
        } catch (ClassCastException bEx) {
            throw new ParameterException("Invalid parameter type.");
        }

        String mScannerIdSting = mScannerId.toString();

        // This call's result is ignored and has no effect on the returned id.
        mScannerIdSting.length();

        return mScannerIdSting;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.AbstractDiscoverProcess#getAuthoritativeReferenceType(java.util.Map)
     */
    public int getAuthoritativeReferenceType(Map pParameters)
            throws ParameterException {
        // The reference type is always 6, whatever parameters are passed.
        return 6;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.AbstractDiscoverProcess#getAuthoritativeReferenceId(java.util.Map)
     */
    public int getAuthoritativeReferenceId(Map pParameters)
            throws ParameterException {
        // -1 is returned when the parameters or the hypervisor id entry are missing.
        int mReferenceId = -1;

        if (pParameters != null) {
            String mHypervisorId = (String) pParameters
                    .get("PARAM_HYPERVISOR_ID");

            if (mHypervisorId != null) {
                // A non-numeric id string throws NumberFormatException rather than
                // ParameterException.
                mReferenceId = Integer.parseInt(mHypervisorId);
            }
        }

        return mReferenceId;
    }

    /**
     * This class is a specialized CapabilityHandler for the VMMgr.
     * 
     * @see CapabilityHandler Inherits documentation
     */

    public static class VMMgrCapabilityHandler extends
            AbstractDiscoverProcess.CapabilityHandler {

        /* Process cache for processess that implement this interface. */
        private TreeMap cProcessMap = new TreeMap();

        /**
         * This method tries to find the befitting agent to execute this job.
         * 
         * @param pProcessName
         *            the process name to execute.
         * @param pParameters
         *            the parameter list, so we can match to the version and
         *            capabilities
         * 
         * @see AbstractDiscoverProcess Inherits documentation
         */
        public AbstractDiscoverProcess findBestMatch(String pProcessName,
                Map pParameters) {
            // Stays null when no registered class matches, and that null is returned to the
            // caller.
            VMMgrDiscoverProcess mProcess = null;

            // The stack is filled in the same order as registerProcess fills it (version, product,
            // vendor, name), so the lookup walks the map the same way registration did. Reordering
            // either side breaks matching.
            UStack mData = new UStack();
            mData.push(pParameters.get("PARAM_VERSION"));
            mData.push(pParameters.get("PARAM_PRODUCT"));
            mData.push(pParameters.get("PARAM_VENDOR"));
            mData.push(pProcessName);

            Class mProcessClass = null;
            TreeMap mLevelTree = new TreeMap();

            // This lookup is not synchronized on cProcessMap, while registration is.
            mProcessClass = VersionHelper.findBestMatch(cProcessMap,
                    mData);

            if (mProcessClass != null) {
                try {
                    // The class must have a public no-argument constructor. Failures are rethrown
                    // unchecked.
                    mProcess = (VMMgrDiscoverProcess) mProcessClass
                            .newInstance();
                    // Each match gets a fresh instance with the requested process name set as its
                    // command.
                    mProcess.getRequest().setCommand(pProcessName);
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }

            return mProcess;
        }

        /**
         * This method registers a process as being able to handle discovers
         * using the VMMgr.
         * 
         * @param pProcessClass
         *            the new VMMgr process class
         * 
         * @see #RegistrationData
         * 
         * @throws InvalidClassException
         *             when the class doesn't have <code>public static RegistrationData[]
         * getRegistrationData()</code>.
         */
        public boolean registerProcess(Class pProcessClass)
                throws InvalidClassException, IllegalArgumentException {
            int i;
            RegistrationData mRegistration[];

            // This is checked first so that findBestMatch's cast of the created instance to
            // VMMgrDiscoverProcess cannot fail.
            if (!VMMgrDiscoverProcess.class.isAssignableFrom(pProcessClass)) {
                throw new InvalidClassException(pProcessClass.getName(),
                        "Class doesn't extend "
                                + VMMgrDiscoverProcess.class.getName());
            }

            // Check, if it can be registered
            try {
                // getRegistrationData must be a public static method with no parameters. It is
                // invoked with a null target.
                Method mGetRegistrationData = pProcessClass.getMethod(
                        "getRegistrationData", null);
                mRegistration = (RegistrationData[]) mGetRegistrationData
                        .invoke(null, null);
            } catch (Exception e) {
                // Any reflection failure is reported as InvalidClassException, including a missing
                // method, a wrong return type or an exception thrown inside the method. A null
                // array returned by the method passes this check.
                throw new InvalidClassException(
                        pProcessClass.getName(),
                        "Class doesn't implement getRegistrationData() properly.");
            }

            // Do the registration
            for (i = 0; i < mRegistration.length; i++) {
                // One entry is added for each RegistrationData, so a single class can serve
                // several vendor, product and version combinations.
                UStack bStack = new UStack();
                bStack.push(mRegistration[i].getVersion());
                bStack.push(mRegistration[i].getProduct());
                bStack.push(mRegistration[i].getVendor());
                bStack.push(mRegistration[i].getName());

                // Registrations may run concurrently, so writes to the shared map are serialized.
                synchronized (cProcessMap) {
                    VersionHelper.addClassToMap(cProcessMap, bStack,
                            pProcessClass);
                }
            }

            return true;
        }
    }

    /**
     * Describes one name, vendor, product and version combination a process can handle. Null
     * vendor, product or version are allowed.
     */
    public static class RegistrationData extends AbstractRegistrationData {
        // Constant--------------------------------------------------------
        protected static VMMgrCapabilityHandler cCapabilityHandler = new VMMgrCapabilityHandler();
        // Instance Variables----------------------------------------------
        private String cProduct = null;
        private String cVersion = null;
        private String cVendor = null;

        // Constructors----------------------------------------------------
        /**
         * This is the constructor for this class
         * 
         * @param pName
         *            the full qualified name of the SN operation
         * @param pVendor
         *            the vendor to regard
         * @param pProduct
         *            the product to regard
         * @param pVersion
         *            the product version to regard
         * 
         * @throws NullPointerException
         *             if the name is null or ""
         */
        public RegistrationData(String pName, String pVendor, String pProduct,
                String pVersion) {
            // A blank name is rejected with NullPointerException, not IllegalArgumentException.
            if (pName == null || pName.trim().length() == 0) {
                throw new NullPointerException(
                        "Name must not be null nor blank.");
            }

            mName = pName;
            cVersion = pVersion;
            cProduct = pProduct;
            cVendor = pVendor;
        }

        /**
         * This is the constructor for this class
         * 
         * @param pName
         *            the full qualified name of the SN operation
         * @param pVendor
         *            the vendor to regard
         */
        public RegistrationData(String pName, String pVendor) {
            // Product and version are left null.
            this(pName, pVendor, null, null);
        }

        /**
         * This is the constructor for this class
         * 
         * @param pName
         *            the full qualified name of the SN operation
         * @param pVendor
         *            the vendor to regard
         * @param pProduct
         *            the product to regard
         */
        public RegistrationData(String pName, String pVendor, String pProduct) {
            this(pName, pVendor, pProduct, null);
        }

        /**
         * This is the constructor for this class
         * 
         * @param pName
         *            the full qualified name of the SN operation
         */
        public RegistrationData(String pName) {
            // Vendor, product and version are all left null.
            this(pName, null, null, null);
        }

        // Methods---------------------------------------------------------
        /*
         * (non-Javadoc)
         * 
         * @see com.ibm.tpc.AbstractDiscoverProcess.AbstractRegistrationData#getCapabilityHandler()
         */
        public CapabilityHandler getCapabilityHandler() {

            // Every RegistrationData shares one static handler, so all registrations go into the
            // same process map.
            return cCapabilityHandler;
        }

        /**
         * This statc method allows you to obtain the Capability Handler for the
         * VMMgr.
         * 
         * @return the CapabilityHandler for the VMMgr
         */
        public static VMMgrCapabilityHandler getVMMgrCapabilityHandler() {
            return cCapabilityHandler;
        }

        /**
         * This method allows you to obtain the product.
         * 
         * @return the product
         */
        public String getProduct() {
            return this.cProduct;

        }

        /**
         * This method allows you to set the product.
         * 
         * @param product
         *            the value to be set
         */
        public void setProduct(String product) {
            this.cProduct = product;
        }

        /**
         * This method allows you to obtain the version for which to call the
         * SN operation.
         * 
         * @return the version for which to call the SN operation
         */
        public String getVersion() {

            return this.cVersion;

        }

        /**
         * This method allows you to set the version that invokes the SN
         * operation.
         * 
         * @param version
         *            the version for which to call the SN operation
         */
        public void setVersion(String version) {
            this.cVersion = version;
        }

        /**
         * This method allows you to obtain the vendor that calls the SN
         * operation.
         * 
         * @return the vendor that calls the SN operation
         */
        public String getVendor() {
            return this.cVendor;
        }

        /**
         * This method allows you to set the vendor for which the SN operation
         * is called.
         * 
         * @param vendor
         *            the vendor that calls the SN operation
         */
        public void setVendor(String vendor) {
            this.cVendor = vendor;
        }
    }

    /**
     * The constructor
     * 
     * @param pDescription
     *            The process description
     * @param pIsMainProcess
     *            indicates, whether this is a main or an intermediate process
     * @param pParameters
     *            Parameter descriptions
     * @param pParameterTypes
     *            parameter class types
     */

    public VMMgrDiscoverProcess(String pDescription, boolean pIsMainProcess,
            String[] pParameters, String[] pParameterTypes) {
        super(pDescription, pIsMainProcess, pParameters, pParameterTypes);
    }
}
