package com.syrerio.sanmgmt.license;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.License;
import com.syrerio.sanmgmt.license.data.LicenseState;
import com.syrerio.sanmgmt.license.interfaces.ISANLicense;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.LUMInfoException;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfo;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfoChecker;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.io.File;
import java.sql.SQLException;
import java.util.Locale;

/**
 * The licence service of the Device server (ISANLicense, SANLicense): the licensing state of the
 * SAN management, answered from the repository's licences, the products that the licence library
 * registered for this installation (T_RES_LICENSE rows with LICENSED = 1, read on each request).
 * The SAN management is licensed while a licensed product holds the fabric functions
 * (TPCLUMInfoChecker.TPCFABRICBM); anything else is an invalid licence. An enrollment file is handed
 * to the licence library (TPCLUMInfo), which registers only what its licence server grants; this
 * service grants nothing itself.
 */
public class SANLicense implements ISANLicense, IService {

    private static final String className = SANLicense.class.getName();

    private static final ILogger traceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.TSNMServiceManagerTrace");

    private final Status status = new Status(5, 6);

    /**
     * lastError and lastMessage are guarded by this object's lock and are reported by
     * getDebugInfo. A later successful check leaves them set; only a successful setLicense clears
     * them.
     */
    private int lastError = STATUS_OK;

    private String lastMessage = "";

    /** The product bits of the licensed products of the repository. */
    private int licensedProducts() throws SQLException {
        // The product bits are ORed together. For example, licensed rows with product index 2 and
        // 8 give 10.
        int mProducts = 0;
        // A pooled connection is taken on every call and closed in the finally block, so each
        // state query reads the repository anew.
        DBConnection mCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
        License.LicenseCursor mCursor = null;
        try {
            mCursor = License.getCursor(mCon, null, null);
            while (mCursor.next()) {
                License mLicense = mCursor.getObject();
                // Only LICENSED = 1 counts. Any other value is not licensed.
                if (mLicense.getLicensed() == 1) {
                    mProducts |= mLicense.getProductIndex();
                }
            }
            return mProducts;
        } finally {
            // getCursor can throw before the cursor exists, so it may still be null here. The
            // cursor is closed before its connection.
            if (mCursor != null) {
                mCursor.close();
            }
            mCon.close();
        }
    }

    /**
     * Synchronized so that code and message are always set as a pair, under the same lock that
     * getDebugInfo reads.
     */
    private synchronized void failed(int pError, String pMessage, Exception pCause) {
        lastError = pError;
        lastMessage = pMessage;
        traceLogger.text(IRecordType.TYPE_ERROR, className, "failed", "error " + pError + ": " + pMessage);
        if (pCause != null) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "failed", pCause);
        }
    }

    public LicenseState getLicenseState() {
        // A new state is returned on every path. When the fabric function is not licensed or the
        // rows can't be read, no setter is called on it.
        LicenseState mState = new LicenseState();
        try {
            int mProducts = licensedProducts();
            if (TPCLUMInfoChecker.isProductLicensed(mProducts, TPCLUMInfoChecker.TPCFABRICBM)) {
                mState.setLicenseStateValue(LicenseState.FULLY_LICENSED);
            } else {
                // 0 means no row is licensed at all. Licensed rows that lack the fabric function
                // give the other code.
                failed(mProducts == 0 ? ERR_NO_LICENSE_FOUND : ERR_LICENSE_NOT_FOUND,
                        "no licensed product holds the SAN management (licensed products " + mProducts + ")", null);
            }
        } catch (SQLException e) {
            // A read failure is not thrown. The caller gets the state with no value set, and the
            // cause is kept for getDebugInfo.
            failed(ERR_UNKNOWN, "the licences cannot be read: " + e.getMessage(), e);
        }
        return mState;
    }

    public boolean isLicensed() {
        // Queries the repository on every call; nothing is cached.
        return getLicenseState().getLicenseStateValue() == LicenseState.FULLY_LICENSED;
    }

    /** The licences of the repository, one product a line, and the state that they give. */
    public String getLicenseInfo() {
        StringBuilder mInfo = new StringBuilder();
        try {
            DBConnection mCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                License.LicenseCursor mCursor = License.getCursor(mCon, null, null);
                while (mCursor.next()) {
                    License mLicense = mCursor.getObject();
                    // String.valueOf turns a null product name into "null" instead of throwing.
                    // The line format is "name (index): licensed".
                    mInfo.append(String.valueOf(mLicense.getProductName()).trim()).append(" (").append(mLicense.getProductIndex())
                            .append("): ").append(mLicense.getLicensed() == 1 ? "licensed" : "not licensed").append('\n');
                }
                mCursor.close();
            } finally {
                mCon.close();
            }
        } catch (SQLException e) {
            failed(ERR_UNKNOWN, "the licences cannot be read: " + e.getMessage(), e);
        }
        // isLicensed queries the repository again. This summary line is appended even when the
        // list above could not be read.
        return mInfo.append("SAN management: ").append(isLicensed() ? "licensed" : "not licensed").toString();
    }

    /** Hands the product enrollment file to the licence library, which registers what it grants. */
    public int setLicense(final String fileName) {
        // Rejects a null name or a name that is not a regular file before the licence library is
        // called.
        if (fileName == null || !new File(fileName).isFile()) {
            failed(ERR_ECF_FILE_NOT_FOUND, "no enrollment file " + fileName, null);
            return STATUS_ERROR;
        }
        try {
            TPCLUMInfo.getTPCLumInfo().registerLicense(fileName);
            // Cleared under the lock so getDebugInfo never sees one field reset without the other.
            synchronized (this) {
                lastError = STATUS_OK;
                lastMessage = "";
            }
            return STATUS_OK;
        } catch (LUMInfoException e) {
            // A refusal by the licence library and a failure to store what it grants are recorded
            // with different codes.
            failed(ERR_REQUEST_LICENSE, e.getMessage(), e);
        } catch (SQLException e) {
            failed(ERR_ADDING_LICENSE, e.getMessage(), e);
        }
        return STATUS_ERROR;
    }

    public synchronized String getDebugInfo() {
        // Empty while no error is recorded.
        return lastError == STATUS_OK ? "" : "error " + lastError + ": " + lastMessage;
    }

    public boolean oemExceeded() {
        LicenseState mState = getLicenseState();
        // Only an OEM state counts. A count equal to the maximum is not exceeded.
        return mState.getLicenseStateValue() == LicenseState.OEM && mState.getOemCount() > mState.getMaxOemCount();
    }

    /**
     * Only the run status changes. The service holds no other resources, so saveState, restore and
     * remove have nothing to do.
     */
    public boolean startup() {
        status.setRunStatus(Status.RUNNING);
        return true;
    }

    public boolean shutdown() {
        status.setRunStatus(Status.STOPPED);
        return true;
    }

    public String getVersion() {
        return "5.2.4.1";
    }

    public String getName() {
        return SERVICE_NAME;
    }

    public boolean saveState() {
        return true;
    }

    public boolean restore() {
        return true;
    }

    public boolean remove() {
        return true;
    }

    public String getDescription() {
        return "Service that answers the licensing state of the SAN management.";
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Reads the repository twice: once for the list and once for the summary line.
     */
    public String getStats() {
        return getLicenseInfo();
    }

    public String getLocalizedName(Locale locale) {
        return SERVICE_NAME;
    }

    public String getLocalizedDescription(Locale locale) {
        return getDescription();
    }
}
