package com.syrerio.sanmgmt.license.data;

import java.io.Serializable;

/**
 * Returns the current state of the License and days left on Try and Buy if
 * Try and Buy is activated.
 *
 */
public class LicenseState
implements Serializable
{
    /**
     * Not static, so each instance carries its own copy of this string.
     */
    final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5608-TC1\n(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Not static, so serialization does not use this as the class's serialVersionUID.
     */
    final long serialVersionUID = 19991201L;
    /**
     * Fully Licensed
     */
    public static final int FULLY_LICENSED = 1;

    /**
     * Valid Try and Buy
     */
    public static final int TRY_AND_BUY = 2;

    /**
     * Invalid date for Try and Buy
     */
    public static final int EXPIRED_TRY_AND_BUY = 3;

    /**
     * Licensed as OEM.
     */
    public static final int OEM = 5;

    /**
     * Constant that represents an invalid license.
     */
    public static final int INVALID_LICENSE = 4;

    /**
     * This is the state of the license with the correct value set.
     */
    private int licenseStateValue = INVALID_LICENSE;

    /**
     * This is the days left in the Try and buy.
     */
    private int tryBuyDays = 0;

    /**
     * The maximum OEM count.
     */
    private int maxOemCount = 0;

    /**
     * The OEM count.
     */
    private int oemCount = 0;

    /**
     * Gets the license state value.
     */
    public int getLicenseStateValue()
    {
        return licenseStateValue;
    }

    /**
     * Gets the maximum OEM count.
     */
    public int getMaxOemCount()
    {
        return maxOemCount;
    }

    /**
     * Gets the OEM count.
     */
    public int getOemCount()
    {
        return oemCount;
    }

    /**
     * Gets the number of Try and Buy days left.
     */
    public int getTryBuyDays()
    {
        return tryBuyDays;
    }

    /**
     * Sets the license state value.
     */
    public void setLicenseStateValue( final int ls )
    {
        licenseStateValue = ls;
    }

    /**
     * Sets the maximum OEM count.
     */
    public void setMaxOemCount( final int num )
    {
        maxOemCount = num;
    }

    /**
     * Sets the OEM count.
     */
    public void setOemCount( final int num )
    {
        oemCount = num;
    }

    /**
     * Sets the number of Try and Buy days left.
     */
    public void setTryBuyDays( final int tbd )
    {
        tryBuyDays = tbd;
    }
}
