/*
 * Package-private interface with no members.
 */
package com.ibm.tpc.discovery.parser;

interface PersistWrapper
{
}
