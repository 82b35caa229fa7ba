/*
 * Declares the zoning control contract: library loading, session and transaction handling, edits
 * to zones, zone sets and aliases, member edits by name or by domain and port, capacity queries
 * and a dump of the current zoning. Apart from killBrocadeZoneControlProcesses,
 * establishSessionExec and the two library methods, every method takes an int session handle,
 * placed first except in pingExec, where it comes second.
 */
package com.ibm.tpc.control.interfaces.fabric;

public interface IBrocadeZoneControl {
		/**
		 * This is the only void method in the interface, so callers get no result back from it.
		 */
		public void killBrocadeZoneControlProcesses(String argHost);
		public int establishSessionExec(String argHost,String argUser,String argPassword);
		public int activateTransactionExec(int argSessionHandle);
		public int commitTransactionExec(int argSessionHandle);
		public int rollbackTransactionExec(int argSessionHandle);
		public int closeSessionExec(int argSessionHandle);
		/**
		 * The count is declared apart from the two arrays, and the interface sets no rule tying it
		 * to their lengths.
		 */
		public int createZoneExec(int argSessionHandle,String argZoneName,int argNumMembers,char[][] argZoneMemberNames, short[] argZoneMemberTypes);
		public int createZoneSetExec(int argSessionHandle,String argZoneSetName,int argNumZoneNames,char[][] argZoneNames);
		public int deleteZoneExec(int argSessionHandle,String argZoneName);
		public int deleteZoneSetExec(int argSessionHandle,String argZoneSetName);
		public int deactivateZoneSetExec(int argSessionHandle,String argZoneSetName);
		public int activateZoneSetExec(int argSessionHandle,String argZoneSetName);
		/**
		 * Neither library method takes a session handle, so their signatures allow calling them
		 * before establishSessionExec.
		 */
		public int openLibraryExec(String argPath);
		public int closeLibraryExec();
		/**
		 * This is the only method returning a String; every other method except the void one
		 * returns an int.
		 */
		public String getCurrentZoningInfoExec(int argSessionHandle);
		public int createZoneAliasExec(int argSessionHandle,String argZoneAliasName,int argNumMembers,char[][] argZoneMemberNames, short[] argZoneMemberTypes);
		public int deleteZoneAliasExec(int argSessionHandle,String argZoneAliasName);
		public int pingExec(String san, int argSessionHandle);
		public int getZoneMaxSetsExec(int argSessionHandle);
		public int getZoneMaxZonesPerSetExec(int argSessionHandle);
		public int getZoneMaxZonesExec(int argSessionHandle);
		public int getZoneMaxMembersExec(int argSessionHandle);
		public int getZoneMaxNameLenExec(int argSessionHandle);
		public int addZoneToZoneSetExec(int argSessionHandle, String argZoneName, String argZoneSetName);
		public int addZoneMemberToZoneExec(int argSessionHandle, String argZoneMemberName, String argZoneName, short argZoneMemberType);
		/**
		 * The domain and port methods name a member by two long values rather than a name string.
		 */
		public int removeZoneMemberDomainPortFromZoneExec(int argSessionHandle, long argDomain, long argPort, String argZoneMemberName);
		public int addZoneAliasToZoneExec(int argSessionHandle, String argZoneAliasName, String argZoneName);
		public int removeZoneFromZoneSetExec(int argSessionHandle, String argZoneName, String argZoneSetName);
		public int removeZoneMemberFromZoneExec(int argSessionHandle, String argZoneMemberName, String argZoneName);
		public int addZoneMemberDomainPortToZoneExec(int argSessionHandle, long argDomain, long argPort, String argZoneName);
		public int addZoneMemberToZoneAliasExec(int argSessionHandle, String argZoneMemberName, String argZoneAliasName, short argZoneMemberType);
		public int addZoneMemberDomainPortToZoneAliasExec(int argSessionHandle, long argDomain, long argPort, String argZoneAliasName);
		public int removeZoneAliasFromZoneExec(int argSessionHandle, String argZoneAliasName, String argZoneName);
		public int removeZoneMemberFromZoneAliasExec(int argSessionHandle, String argZoneMemberName, String argZoneAliasName);
		public int deleteZoneMemberDomainPortExec(int argSessionHandle, long argDomain, long argPort);
		public int removeZoneMemberDomainPortFromZoneAliasExec(int argSessionHandle, long argDomain, long argPort, String argZoneAliasName);
		public int deleteZoneMemberExec(int argSessionHandle, String argZoneMemberName);
}
