/*
 * Shares native NetWare tree logins among threads through a list of Tree records rooted at
 * treesInUse, one per tree name, each holding a queue of per-user NameList entries. Only the queue
 * head logs in. Later users wait as WAITING until the head's count in nlID falls to zero; dispose
 * then makes the next entry STARTING and wakes it. Each successful decryptAndLogIn must be matched
 * by logOut with the same tree and user, or queued users never proceed.
 */
package com.syrerio.itsrm.Nas.agent.netware;

import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

public class NetWareUtil {

	/**
	 * Guarded by the class lock; trees match by name, ignoring case.
	 */
	private static Tree treesInUse;

	/**
	 * Values of NameList.nlState. WAITING means queued behind another user, STARTING logs in with
	 * credentials, ACTIVE logs in without them, and ERROR means the shared login failed.
	 */
	private final static byte ERROR = (byte) -1;
	private final static byte WAITING = (byte) 0;
	private final static byte STARTING = (byte) 1;
	private final static byte ACTIVE = (byte) 2;

	static {
		init();
	}

	private static native void init();

	public static native LdapTree enumTrees() throws LocalizableException;

	private static native long logInToTree(LdapTree pLdapTree) throws LocalizableException;

	private static native void logOut(long pLdapTree, boolean mustDestroyContext);

	private static native boolean doVerify(LdapTree pLdapTree) throws LocalizableException;

	/**
	 * Expects pCurrent to be the tree's head and the class lock to be held. If it is the last
	 * entry, the whole Tree is removed from the list; otherwise the next entry becomes head and is
	 * woken as STARTING.
	 */
	private static void dispose(Tree pAnchor, Tree pLastAnchor, NameList pCurrent) {
		if (pCurrent.nlNext == null) {
			if (pLastAnchor != null) {
				pLastAnchor.next = pAnchor.next;
			} else {
				treesInUse = pAnchor.next;
			}
		} else {
			pAnchor.head = pCurrent.nlNext;
			synchronized (pAnchor.head) {
				pAnchor.head.nlState = STARTING;
				pAnchor.head.notifyAll();
			}
		}
	}

	/**
	 * nlID counts the callers sharing the entry. With two sharers, the first release leaves 1 and
	 * keeps the native context; the second reaches 0, destroys the context and disposes the entry.
	 */
	private static void decrementRefCountEtc(Tree anchor, Tree lastAnchor, NameList pCurrent, long pLdapTree) {
		--(pCurrent.nlID);
		boolean mustDestroyContext = (pCurrent.nlID <= 0);
		logOut(pLdapTree, mustDestroyContext);
		if (mustDestroyContext) {
			dispose(anchor, lastAnchor, pCurrent);
		}
	}

	public static long decryptAndLogIn(LdapTree pLdapTree)
			throws LocalizableException {
		if (TraceLogger.enableTrace) {
			//method entry trace
			TraceLogger.entry(NetWareUtil.class.getName(),
					"decryptAndLogIn", "ldapTree");
		}
		NameList current = null;
		Tree lastAnchor = null;
		Tree anchor = null;
		boolean looking = true;

		synchronized (NetWareUtil.class) {
			anchor = treesInUse;
			while (looking && anchor != null) {
				if (anchor.name.equalsIgnoreCase(pLdapTree.getLtName())) {
					looking = false;
				} else {
					lastAnchor = anchor;
					anchor = anchor.next;
				}
			}

			if (looking) {
				current = new NameList();
				current.nlName = pLdapTree.ltLdapUser;
				current.nlState = STARTING;

				anchor = new Tree();
				anchor.name = pLdapTree.getLtName();
				anchor.head = current;
				anchor.tail = current;

				if (lastAnchor != null) {
					lastAnchor.next = anchor;
				} else {
					treesInUse = anchor;
				}
			} else if (anchor.tail.nlName.equalsIgnoreCase(pLdapTree.ltLdapUser)) {
				current = anchor.tail;
			} else {
				current = new NameList();
				current.nlName = pLdapTree.ltLdapUser;
				current.nlState = WAITING;

				anchor.tail.nlNext = current;
				anchor.tail = current;
			}

			// The entry stays locked through LockManager from here until it is released below; the
			// wait and notifyAll calls on current run within that span.
			LockManager.lockJavaObject(current);
		}

		++(current.nlID);
		while (current.nlState == WAITING) {
			try {
				current.wait();
			} catch (InterruptedException ie) {
				//catch block trace
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(NetWareUtil.class.getName(),
							"decryptAndLogIn", ie);
				}
			}
		}

		boolean doUnlock = true;
		LocalizableException ex = null;
		long result = -1;
		switch (current.nlState) {
		case STARTING:
			// A copy carries the decrypted password and the true tree name, so the caller's object
			// keeps its encrypted password.
			LdapTree decrypted = new LdapTree();
			decrypted.setLtName(pLdapTree.getTrueLtName());
			decrypted.ltLdapUser = pLdapTree.ltLdapUser;
			decrypted.ltPassword = Encrypt.decrypt(pLdapTree.ltPassword);

			try {
				result = logInToTree(decrypted);
			} catch (LocalizableException e) {
				//catch block trace
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(NetWareUtil.class.getName(),
							"decryptAndLogIn", e);
				}
				ex = e;
			}

			// On failure the entry is marked ERROR and sharers are woken to fail with it. Its lock
			// is dropped before the class lock is taken, keeping class-then-entry order, and
			// doUnlock prevents a second release.
			if (ex != null) {
				current.nlState = ERROR;

				current.notifyAll();
				LockManager.unLockJavaObject(current);
				doUnlock = false;

				synchronized (NetWareUtil.class) {
					dispose(anchor, lastAnchor, current);
				}
			}
			break;

		case ACTIVE:
			try {
				// Logs in with only the true tree name set and no credentials.
				LdapTree loginLess = new LdapTree();
				loginLess.setLtName(pLdapTree.getTrueLtName());
				result = logInToTree(loginLess);
			} catch (LocalizableException e) {
				//catch block trace
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(NetWareUtil.class.getName(),
							"decryptAndLogIn", e);
				}
				ex = e;
			}

			if (ex != null) {
				// Same lock order as above: drop the entry lock, take the class lock, relock the
				// entry, then undo this caller's count.
				LockManager.unLockJavaObject(current);
				synchronized (NetWareUtil.class) {
					LockManager.lockJavaObject(current);
					decrementRefCountEtc(anchor, lastAnchor, current,
							-1);
				}
			}
			break;

		case ERROR:
			ex = new LocalizableException("NAA0044E", new String[] {
					pLdapTree.getLtName(), pLdapTree.ltLdapUser});
			break;

		default:
			ex = new LocalizableException("NAA0068E", new Object[] { pLdapTree.ltLdapUser,
					pLdapTree.getLtName(), new Integer(current.nlState)});
		}

		if (doUnlock) {
			LockManager.unLockJavaObject(current);
		}

		if (ex != null) {
			if (TraceLogger.enableTrace) {
				//method exit trace
				TraceLogger.exit(NetWareUtil.class.getName(), "decryptAndLogIn");
			}
			throw ex;
		}
		long result2 = result;
		if (TraceLogger.enableTrace) {
			//method exit trace
			TraceLogger.exit(NetWareUtil.class.getName(), "decryptAndLogIn",
					result2);
		}
		return result2;
	}

	/**
	 * Runs under the class lock. A missing tree, an empty queue or a head with another user name
	 * logs a message, dumps the stack and ends the JVM with status 177.
	 */
	public static synchronized void logOut(LdapTree pLdapTree, long ldapTree) {
		boolean looking = true;
		Tree anchor = treesInUse;
		Tree lastAnchor = null;
		while (looking && anchor != null) {
			if (anchor.name.equalsIgnoreCase(pLdapTree.getLtName())) {
				looking = false;
			} else {
				lastAnchor = anchor;
				anchor = anchor.next;
			}
		}
		String msgID = null;
		NameList current = null;
		if (looking) {
			msgID = "NAA0070E";
		} else if ((current = anchor.head) == null) {
			msgID = "NAA0071E";
		} else if (!current.nlName.equalsIgnoreCase(pLdapTree.ltLdapUser)) {
			msgID = "NAA0069E";
		}
		if (msgID != null) {
			String[] args = { pLdapTree.ltLdapUser, pLdapTree.getLtName()};
			MessageLog.logMessage(msgID, args);
			Thread.dumpStack();
			System.exit(177);
		}

		synchronized (current) {
			decrementRefCountEtc(anchor, lastAnchor, current, ldapTree);
		}
	}

	public static boolean verifyLogin(LdapTree pLdapTree) {
		if (TraceLogger.enableTrace) {
			//method entry trace
			TraceLogger.entry(NetWareUtil.class.getName(), "verifyLogin",
					"tree");
		}
		boolean result = false;
		String encrypted = pLdapTree.ltPassword;
		// The decrypted password sits in the caller's object only for doVerify, and finally
		// restores the encrypted one; a LocalizableException is printed and yields false.
		pLdapTree.ltPassword = Encrypt.decrypt(encrypted);
		try {
			result = doVerify(pLdapTree);
		} catch (LocalizableException e) {
			//catch block trace
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(NetWareUtil.class.getName(),
						"verifyLogin", e);
			}
			e.print();
		} finally {
			pLdapTree.ltPassword = encrypted;
		}
		boolean result2 = result;
		if (TraceLogger.enableTrace) {
			//method exit trace
			TraceLogger.exit(NetWareUtil.class.getName(), "verifyLogin",
					result2);
		}
		return result2;
	}

	public static native long connectToFiler(long pNDSContext,
			String pTargetServerAddress);

	public static native void disconnectFromFiler(long pConnection);

	/**
	 * One per tree name: head is the entry allowed to log in, tail is the latest queued entry, and
	 * next is the following tree.
	 */
	private static class Tree {
		public Tree next;
		public String name;
		public NameList head;
		public NameList tail;
	}
}
