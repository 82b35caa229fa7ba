/*
 * Declares an empty status type with no fields or methods.
 */
package com.ibm.tpc.common.api;

public class SubsystemConfigurationStatus
{
}
