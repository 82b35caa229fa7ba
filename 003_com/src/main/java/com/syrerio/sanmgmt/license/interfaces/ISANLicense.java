package com.syrerio.sanmgmt.license.interfaces;

import com.syrerio.sanmgmt.license.data.LicenseState;

/**
 * This is the interface for the license service. It allows the GUI to
 * request the license information and to set the license with a product
 * enrollment certificate file.
 */

public interface ISANLicense
{
    /**
     * Constant that indicates success of a license request.
     */
    public static final int STATUS_OK = 0;

    /**
     * Constant that indicates an error with a license request.
     */
    public static final int STATUS_ERROR = 1;

    /**
     * Error codes of the license service.
     */
    public static final int ERR_INIT_LUM = 10;
    public static final int ERR_REQUEST_LICENSE = 11;
    public static final int ERR_LICENSE_NOT_FOUND = 12;
    public static final int ERR_CREATING_LICENSE = 13;
    public static final int ERR_NEED_TO_ENROLL_LICENSE = 14;
    public static final int ERR_LICENSE_EXPIRED = 15;
    public static final int ERR_ADDING_LICENSE = 16;
    public static final int ERR_NO_LICENSE_FOUND = 17;
    public static final int ERR_CREATING_PRODUCTION_LICENSE = 18;
    public static final int ERR_STATUS_ERROR_GETTING_DAYS_LEFT = 19;
    public static final int ERR_ECF_FILE_NOT_FOUND = 20;
    public static final int ERR_UNKNOWN = 21;

    public static final String SERVICE_NAME = "SANLicense";

    /**
     * Interface fields are implicitly public static final, so every implementing class inherits
     * this constant.
     */
    final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5608-TC1\n(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Being an interface constant, this does not act as the serialVersionUID of implementing
     * classes.
     */
    final long serialVersionUID = 20001130L;

    /**
     * Constant that represents a product whose license has not been enrolled.
     */
    public static final int LICENSE_NOT_ENROLLED = -1;

    /**
     * Constant that represents a fully licensed production environment.
     */
    public static final int PRODUCTION = 1;

    /**
     * Constant that represents a "try and buy" environment.
     */
    public static final int TRYANDBUY = 2;    // Try and buy.

    /**
     * Constant that represents an expired "try and buy" environment.
     */
    public static final int EXPIRED_TRY_AND_BUY = 3;

    /**
     * Constant that represents an invalid license.
     */
    public static final int INVALID_LICENSE = 4;

    /**
     * Constant that represents this product has been licensed as an OEM.
     */
    public static final int OEM = 5;

    /**
     * This method returns additional information in the form of a formatted string
     * representing the current licensing state.
     *
     * @return a formatted string representation of the current license information.
     */
    public String getLicenseInfo();

    /**
     * This method returns a LicenseState object that represents the current licensing
     * state.
     *
     * @return a LicenseState object representing the current licensing state.
     * @see com.syrerio.sanmgmt.license.data.LicenseState
     */
    public LicenseState getLicenseState();

    /**
     * This method evaluates the current licensing state of this product to see if it
     * is acceptable state to run.
     *
     * @return
     * <li>OK : PRODUCTION;</li>
     * <li>OK : TRYANDBUY with unexpired Try and Buy</li>
     * <li>OK : OEM with unexpired OEM</li>
     * <li>!OK : INVALID_LICENSE;</li>
     * <li>!OK : EXPIRED_TRYANDBUY;</li>
     *
     * @see #getDebugInfo()
     */
    public boolean isLicensed();

    /**
     * This method allows a product enrollment file to be used to set the licensing
     * state.
     *
     * @return an opcode as to whether or not the operation has been successful
     * <li>STATUS_OK</li>
     * <li>STATUS_ERROR</li>
     *
     * @see #getDebugInfo()
     */
    public int setLicense( final String fileName );

    /**
     * This method provides additional information for use if there is a problem
     * with the operation of the product. It is not meant for the end user.
     */
    public String getDebugInfo();

    /**
     * This method indicates whether or not the counter for the number of licenses
     * consumed for OEM has exceeded the maximum number allowable or not.
     *
     * @return <code>true</code> if the number of licenses consumed have exceeded the
     * number allowable, <code>false</code> otherwise.
     */
    public boolean oemExceeded();
}
