/*
 * Runs a two-round challenge-response handshake between two nodes that share a node key from
 * SerializedKeyVault, acting as the initiating side through sendAuthentication and as the
 * answering side through receiveAuthentication. In round one the initiator seals a fresh nonce, a
 * second random value, a random password and an encryption setting under the node key. Both sides
 * derive the session key from that password, and the answerer replies under the session key with
 * the echoed nonce and a challenge of its own. In round two the initiator returns that challenge,
 * the answerer checks it, registers a session and sends its ID, and the initiator checks the
 * echoed nonce and a zero return code before storing the key. The nonce and challenge fields carry
 * state from round one to round two, so one instance must run one side's phases in order, and init
 * resets them between runs.
 */
package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.AuthKeys;
import com.syrerio.itsrm.common.AuthenticationException;
import com.syrerio.itsrm.common.AuthenticationFailedException;
import com.syrerio.itsrm.common.AuthenticationRequiredException;
import com.syrerio.itsrm.common.NoSuchPaddingException;
import com.syrerio.itsrm.common.TempTraceLogger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.SealedObject;
import javax.crypto.SecretKey;

/**
 * 
 * Implements the system level authentication interface.
 * 
 */

public class SystemAuthenticator extends AuthenticatorImpl {

	// source of the nonces and challenges exchanged during authentication
	private static final SecureRandom RANDOM = new SecureRandom();

	private final Crypto crypto;
	/**
	 * Supplies the node key that seals the first request on both sides and the random password
	 * from which the initiator derives the session key.
	 */
	private SerializedKeyVault vault;
	/**
	 * On the initiating side this is the nonce sent in round one; on the answering side it is the
	 * nonce received from the initiator, which is echoed back.
	 */
	private int localNonce;
	/**
	 * Used on the initiating side only: the nonce the answerer echoed, compared with localNonce in
	 * sendPhase2.
	 */
	private int peerNonce;
	/**
	 * On the initiating side this is the challenge received in round one and returned in round
	 * two; on the answering side it is the value the initiator returned.
	 */
	private int peerChallenge;
	/**
	 * On the answering side this is the challenge issued in round one and compared in round two;
	 * the initiating side overwrites it with field a of the final reply, which the answerer sets
	 * to 0.
	 */
	private int localChallenge;

	/**
	 * Gives each instance its own key vault and puts the protocol fields into the same reset state
	 * that init restores.
	 */
	public SystemAuthenticator() {
		super();
		// initilize localNonce and peerNonce to distinct values
		crypto = new Crypto();
		// The four sentinels are distinct and negative, so no two fields compare equal before a
		// round sets them; RANDOM.nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so real
		// values can never collide with them.
		localNonce = -1;
		peerNonce = -2;
		peerChallenge = -3;
		localChallenge = -4;
		vault = new SerializedKeyVault();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrerio.itsrm.request.AuthenticatorImpl#init()
	 */
	void init() {
		if (TraceLogger.enableTrace) {
			String signature = "";
			TraceLogger.entry(SystemAuthenticator.class.getName(),
					"init", signature);
		}
		// Restores the constructor's sentinels, so a reused instance cannot compare a nonce or
		// challenge left over from an earlier handshake.
		localNonce = -1;
		peerNonce = -2;
		peerChallenge = -3;
		localChallenge = -4;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(SystemAuthenticator.class.getName(),
					"init");
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrerio.itsrm.request.AuthenticatorImpl#sendAuthentication(com.syrerio.itsrm.request.SocketTransceiver,
	 *      int, int, boolean)
	 */
	void sendAuthentication(SocketTransceiver tc, int targetCID, int encryption,
			boolean dontPersistSession) throws AuthenticationException {
		if (TraceLogger.enableTrace) {
			String signature = "tc, targetCID, encryption, dontPersistSession";
			TraceLogger.entry(SystemAuthenticator.class.getName(),
					"sendAuthentication", signature);
		}
		TempTraceLogger.simpleEntryTrace("sendAuthentication", this);
		boolean authenticated = false;
		SecretKey sessionKey = null;
		try {
			// Round one must finish first: it fixes localNonce, peerNonce and peerChallenge and
			// returns the session key that round two seals with.
			sessionKey = sendPhase1(tc, encryption);
		} catch (AuthenticationException ae) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(SystemAuthenticator.class.getName(),
						"sendAuthentication", ae);
			}
			StorageException se;
			se = new StorageException("GEN0300E", null);
			se.addException(ae);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"sendAuthentication");
			}
			throw ae;
		}
		try {
			// dontPersistSession is passed through so the handshake can succeed without the key
			// being stored for targetCID.
			authenticated = sendPhase2(tc, targetCID, sessionKey, dontPersistSession);
		} catch (AuthenticationException ae) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(SystemAuthenticator.class.getName(),
						"sendAuthentication", ae);
			}
			StorageException se;
			se = new StorageException("GEN0301E", null);
			se.addException(ae);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"sendAuthentication");
			}
			throw ae;
		}
		// A false result from round two, meaning a nonzero return code or a nonce mismatch,
		// becomes GEN0311E, so a normal return always means authenticated.
		if (!authenticated) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"sendAuthentication");
			}
			throw new AuthenticationException("GEN0311E", null);
		}
		TempTraceLogger.simpleExitTrace("sendAuthentication", this,
				authenticated);
		if(TraceLogger.enableTrace){
			TraceLogger.exit(SystemAuthenticator.class.getName(),
										"sendAuthentication");
		}
	}

	/*
	 * This method completes Phase1 of the authentication protocol
	 * 
	 * It does the following: 1. generates a shared secret key out of a
	 * random password 2. generates a AuthKeys object and sends it to peer
	 * 3. wait for peer to respond 4. de-serializes the data and verifies that
	 * it is valid
	 * 
	 * It acts as the client in a client-server model
	 */
	private SecretKey sendPhase1(Transceiver tc, int encryption)
			throws AuthenticationException {
		if (TraceLogger.enableTrace) {
			String signature = "tc, encryption";
			TraceLogger.entry(SystemAuthenticator.class.getName(),
					"sendPhase1", signature);
		}
		TempTraceLogger.simpleEntryTrace("sendPhase1", this, tc);
		SecretKey sessionKey = null;
		Request req1 = null;
		Response res1 = null;
		AuthKeys requestKeys = new AuthKeys();
		// The nonce lies in 0 to 2147483646 and the answerer must echo it in field b; for example,
		// sending a = 1234 means the reply must carry b = 1234.
		requestKeys.a = localNonce = RANDOM.nextInt(Integer.MAX_VALUE);
		// Field b carries a second random value; receivePhase1 reads only a, c and encryption from
		// this object.
		requestKeys.b = RANDOM.nextInt(Integer.MAX_VALUE);
		requestKeys.c = vault.getRandomPassword();
		requestKeys.encryption = encryption;
		SealedObject sealedRequestKeys = null;
		try {
			// The key is derived before sending because the reply comes back sealed with the key
			// the answerer derives from the same password, not with the node key.
			sessionKey = Crypto.generateSecret(requestKeys.c);
			// The answerer unseals with its own vault's node key, so both vaults must return the
			// same key for the request to be read.
			SecretKey requestKey = vault.getKeyForNode();
			sealedRequestKeys = Crypto.sealObject(requestKey, requestKeys);
			req1 = generateRequest(sealedRequestKeys, (short) 2);
			// Any failure from key derivation through transmission is reported as GEN0314E
			// carrying the underlying exception's text.
			res1 = tc.transmitRequest(req1, null);
		} catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(SystemAuthenticator.class.getName(),
						"sendPhase1", e);
			}
			TempTraceLogger.simpleTrace(e.toString(), this);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"sendPhase1");
			}
			throw new AuthenticationException("GEN0314E", null, e.toString());
		}
		AuthKeys responseKeys = null;
		// Failures are told apart by code: no response gives GEN0317E, a missing or unsealed
		// payload GEN0316E, a wrong unsealed type GEN0315E and a failed unseal GEN0314E.
		if (res1 != null && res1 instanceof Response) {
			if (res1.responseData != null
					&& res1.responseData instanceof SealedObject) {
				Object unsealedObj = null;
				try {
					// The cast sits inside the try, so a payload of another type fails as
					// GEN0314E; the GEN0315E branch below is reached only when the unsealed value
					// is null.
					unsealedObj = (AuthKeys) Crypto.unsealObject(sessionKey,
							(SealedObject) res1.responseData);
				} catch (Exception e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(SystemAuthenticator.class
								.getName(), "sendPhase1", e);
					}
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(SystemAuthenticator.class.getName(),
								"sendPhase1");
					}
					throw new AuthenticationException("GEN0314E", null, e
							.toString());
				}
				if (unsealedObj instanceof AuthKeys) {
					responseKeys = (AuthKeys) unsealedObj;
				} else {
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(SystemAuthenticator.class.getName(),
								"sendPhase1");
					}
					throw new AuthenticationException("GEN0315E", null);
				}
			} else {
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(SystemAuthenticator.class.getName(),
							"sendPhase1");
				}
				throw new AuthenticationException("GEN0316E", null);
			}
			// Field b is the answerer's echo of localNonce, checked in sendPhase2, and field a is
			// its challenge, which sendPhase2 sends back.
			peerNonce = responseKeys.b;
			peerChallenge = responseKeys.a;
		} else {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"sendPhase1");
			}
			throw new AuthenticationException("GEN0317E", null);
		}
		TempTraceLogger.simpleExitTrace("sendPhase1", this, sessionKey);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(SystemAuthenticator.class.getName(), "sendPhase1",
					sessionKey);
		}
		return sessionKey;
	}

	/*
	 * This method completes Phase2 of the authentication protocol
	 * 
	 * It does the following: 1. sends the peer's challenge back and receives a
	 * AuthKeys object from peer auth 2. checks if the recievedNonce equals the
	 * sentNonce 3. checks the returnCode 4. returns boolean true if
	 * authenticated or false if not 5. if true, persists the session unless
	 * told not to
	 * 
	 * It acts as the client in a client-server model
	 */
	private boolean sendPhase2(Transceiver tc, int targetCID,
			SecretKey sessionKey, boolean doNotPersitSesssion)
			throws AuthenticationException {
		if (TraceLogger.enableTrace) {
			String signature = "tc, targetCID, sessionKey, doNotPersitSesssion";
			TraceLogger.entry(SystemAuthenticator.class.getName(),
					"sendPhase2", signature);
		}
		TempTraceLogger.simpleEntryTrace("sendPhase2", this, tc, sessionKey);
		boolean phase2_authenticated = false;
		Request req2 = null;
		Response res2 = null;
		AuthKeys challengeKeys = new AuthKeys();
		// Field a is zero and field b carries the challenge back; receivePhase2 reads only field b
		// and compares it with its localChallenge.
		challengeKeys.a = 0;
		challengeKeys.b = peerChallenge;
		try {
			SealedObject sealedChallenge = Crypto.sealObject(sessionKey,
					challengeKeys);
			req2 = generateRequest(sealedChallenge, (short) 2);
			res2 = tc.transmitRequest(req2, null);
		} catch (Exception e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(SystemAuthenticator.class.getName(),
						"sendPhase2", e);
			}
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"sendPhase2");
			}
			// Failures while sealing or transmitting the challenge are reported as GEN0314E with
			// the cause's text.
			throw new AuthenticationException("GEN0314E", null, e.toString());
		}
		AuthKeys responseKeys = null;
		if (res2 != null && res2 instanceof Response) {
			if (res2.responseData != null
					&& res2.responseData instanceof SealedObject) {
				Object unsealedObj = null;
				try {
					unsealedObj = (AuthKeys) Crypto.unsealObject(sessionKey,
							(SealedObject) res2.responseData);
				} catch (Exception e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(SystemAuthenticator.class
								.getName(), "sendPhase2", e);
					}
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(SystemAuthenticator.class.getName(),
								"sendPhase2");
					}
					throw new AuthenticationException("GEN0314E", null, e
							.toString());
				}
				if (unsealedObj instanceof AuthKeys) {
					responseKeys = (AuthKeys) unsealedObj;
				} else {
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(SystemAuthenticator.class.getName(),
								"sendPhase2");
					}
					throw new AuthenticationException("GEN0315E", null);
				}
			} else {
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(SystemAuthenticator.class.getName(),
							"sendPhase2");
				}
				throw new AuthenticationException("GEN0316E", null);
			}
			// The answerer puts 0 in field a of its final reply, so localChallenge ends as 0 here
			// and is not checked on this side. Success then needs rc 0 and a matching nonce from
			// round one: sent 1234, echoed 1234 and rc 0 give true, while an echo of 1235 gives
			// false and sendAuthentication throws GEN0311E.
			localChallenge = responseKeys.a;
			// now do some basic checks
			if (responseKeys.rc == 0 && true == (localNonce == peerNonce))
				phase2_authenticated = true;
			// Only a non-negative session ID is stored; an authenticated reply with a negative ID
			// still returns true but records nothing, as does a set doNotPersitSesssion.
			if (phase2_authenticated) {
				// persist the session key
				if (res2.sessionID >= 0) {
					if (!doNotPersitSesssion) {
						sm.addInitSession(targetCID,
								res2.sessionID, sessionKey);
					}
				}
			}
		} else {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"sendPhase2");
			}
			throw new AuthenticationException("GEN0317E", null);
		}
		TempTraceLogger.simpleExitTrace("sendPhase2", this,
				phase2_authenticated);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(SystemAuthenticator.class.getName(), "sendPhase2",
					phase2_authenticated);
		}
		return phase2_authenticated;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.syrerio.itsrm.request.AuthenticatorImpl#receiveAuthentication(com.syrerio.itsrm.request.Request,
	 *      com.syrerio.itsrm.request.SocketTransceiver)
	 */
	int receiveAuthentication(Request req1, SocketTransceiver tc)
			throws AuthenticationException, AuthenticationRequiredException,
			AuthenticationFailedException {
		if (TraceLogger.enableTrace) {
			String signature = "req1, tc";
			TraceLogger.entry(SystemAuthenticator.class.getName(),
					"receiveAuthentication", signature);
		}
		TempTraceLogger.simpleEntryTrace("receiveAuthentication", this, tc);
		SecretKey sessionKey = null;
		int sessionID = -4; // default error sessionID;
		try {
			// Round one must precede round two on the same instance: it sets localChallenge, which
			// receivePhase2 compares against, and returns the key the second request is sealed
			// with.
			sessionKey = receivePhase1(tc, req1);
		} catch (AuthenticationException ae) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(SystemAuthenticator.class.getName(),
						"receiveAuthentication", ae);
			}
			StorageException se;
			se = new StorageException("GEN0302E", null);
			se.addException(ae);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"receiveAuthentication");
			}
			throw ae;
		}
		try {
			// On every path that returns, sessionID is the value from receivePhase2; a failure is
			// rethrown instead of returning the -4 default.
			sessionID = receivePhase2(tc, sessionKey);
		} catch (AuthenticationException ae) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(SystemAuthenticator.class.getName(),
						"receiveAuthentication", ae);
			}
			StorageException se;
			se = new StorageException("GEN0303E", null);
			se.addException(ae);
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"receiveAuthentication");
			}
			throw ae;
		}
		TempTraceLogger.simpleExitTrace("receiveAuthentication", this);
		if(TraceLogger.enableTrace){
			TraceLogger.exit(SystemAuthenticator.class.getName(),
						"receiveAuthentication");
		}
		return sessionID;
	}

	/*
	 * This method completes Phase1 of the authentication protocol
	 * 
	 * It does the following: 1. receives a AuthKeys object from peer auth 2.
	 * generates a shared secret key out of the supplied password 3. generates a
	 * AuthKeys object and sends it to peer
	 * 
	 * It acts as the server in a client-server model
	 */
	public SecretKey receivePhase1(SocketTransceiver tc, Request req1)
			throws AuthenticationException, AuthenticationRequiredException {
		if (TraceLogger.enableTrace) {
			String signature = "tc, req1";
			TraceLogger.entry(SystemAuthenticator.class.getName(),
					"receivePhase1", signature);
		}
		TempTraceLogger.simpleEntryTrace("receivePhase1", this, req1);
		SecretKey sessionKey = null;
		AuthKeys responseKeys = null;
		SealedObject sealedKeys = null;
		// A non-null request whose type code is not 7 is rejected with
		// AuthenticationRequiredException instead of being treated as a handshake.
		if (req1 != null && req1 instanceof Request
				&& req1.typeCode != 7) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"receivePhase1");
			}
			throw new AuthenticationRequiredException("GEN0320E", null);
		}
		if (req1.requestData != null
				&& req1.requestData instanceof SealedObject) {
			try {
				// This is the same node key the initiator sealed with in sendPhase1.
				SecretKey requestKey = vault.getKeyForNode();
				Object unsealedObj = null;
				SealedObject sealedObj = (SealedObject) req1.requestData;
				unsealedObj = Crypto.unsealObject(requestKey, sealedObj);
				AuthKeys requestKeys = null;
				// Any exception in this block, including the GEN0315E thrown for a payload that is
				// not AuthKeys, is caught below and replaced with GEN0314E without the cause text.
				if (unsealedObj instanceof AuthKeys) {
					requestKeys = (AuthKeys) unsealedObj;
				} else {
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(SystemAuthenticator.class.getName(),
								"receivePhase1");
					}
					throw new AuthenticationException("GEN0315E", null);
				}
				// Deriving from the same password c gives both sides the same session key; only
				// the sealed password travels, not the key.
				sessionKey = Crypto.generateSecret(requestKeys.c);
				// The initiator's nonce is kept so it can be echoed back in the reply.
				localNonce = requestKeys.a;
				// The initiator's encryption setting is applied to the transceiver before any
				// reply is sent.
				tc.recEncryptType = requestKeys.encryption;
			} catch (Exception e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(SystemAuthenticator.class.getName(),
							"receivePhase1", e);
				}
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(SystemAuthenticator.class.getName(),
							"receivePhase1");
				}
				throw new AuthenticationException("GEN0314E", null);
			}
			try {
				responseKeys = new AuthKeys();
				// The new challenge, in 0 to 2147483646, is kept in localChallenge for
				// receivePhase2, and the initiator's nonce goes back in field b so the initiator
				// can match it.
				responseKeys.a = localChallenge = RANDOM.nextInt(Integer.MAX_VALUE);
				responseKeys.b = localNonce;
				sealedKeys = Crypto.sealObject(sessionKey, responseKeys);
			} catch (Exception e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(SystemAuthenticator.class.getName(),
							"receivePhase1", e);
				}
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(SystemAuthenticator.class.getName(),
							"receivePhase1");
				}
				throw new AuthenticationException("GEN0319E", null);
			}
			// The reply has status 0 and is sealed with the session key, so only a peer that
			// derived the same key can read the challenge.
			Response res1 = new Response((short) 0, sealedKeys);
			tc.transmitResponse(req1, res1);
		} else {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"receivePhase1");
			}
			throw new AuthenticationException("GEN0316E", null);
		}
		TempTraceLogger.simpleExitTrace("receivePhase1", this, sessionKey);
		if(TraceLogger.enableTrace){
			TraceLogger.exit(SystemAuthenticator.class.getName(),
						"receivePhase1", sessionKey);
		}
		return sessionKey;
	}

	/*
	 * This method completes Phase2 of the authentication protocol
	 * 
	 * It does the following: 1. receives a AuthKeys object back from peer
	 * auth 2. checks that the returned challenge equals the one sent 3.
	 * registers a new session and sends the response 4. returns the new
	 * session ID if authenticated or throws an exception if not
	 * 
	 * It acts as the server in a client-server model
	 */
	public int receivePhase2(SocketTransceiver tc, SecretKey sessionKey)
			throws AuthenticationException, AuthenticationFailedException {
		if (TraceLogger.enableTrace) {
			String signature = "tc, sessionKey";
			TraceLogger.entry(SystemAuthenticator.class.getName(),
					"receivePhase2", signature);
		}
		TempTraceLogger.simpleEntryTrace("receivePhase2", this, tc, sessionKey);
		// The second round reads its request directly from the transceiver, so it must follow the
		// reply sent in receivePhase1 on the same connection.
		Request req2 = tc.receiveRequest();
		if (req2 != null && req2 instanceof Request) {
			if (req2.requestData != null
					&& req2.requestData instanceof SealedObject) {
				try {
					// The session key comes from round one; a request sealed with any other key
					// fails to unseal and becomes GEN0312E.
					AuthKeys challengeKeys = (AuthKeys) Crypto.unsealObject(
							sessionKey, (SealedObject) req2.requestData);
					peerChallenge = challengeKeys.b;
					// The returned challenge must equal the one issued in round one; for example,
					// issued 987 and returned 987 passes, while returned 0 fails with
					// AuthenticationFailedException GEN0311E.
					if (peerChallenge != localChallenge) {
						if (TraceLogger.enableTrace) {
							TraceLogger.exit(SystemAuthenticator.class
									.getName(), "receivePhase2");
						}
						throw new AuthenticationFailedException("GEN0311E",
								null);
					}
				} catch (GeneralSecurityException x) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(SystemAuthenticator.class
								.getName(), "receivePhase2", x);
					}
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(SystemAuthenticator.class.getName(),
								"receivePhase2");
					}
					throw new AuthenticationException("GEN0312E", null, x
							.toString());
				} catch (IOException x) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(SystemAuthenticator.class
								.getName(), "receivePhase2", x);
					}
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(SystemAuthenticator.class.getName(),
								"receivePhase2");
					}
					throw new AuthenticationException("GEN0312E", null, x
							.toString());
				} catch (ClassNotFoundException x) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(SystemAuthenticator.class
								.getName(), "receivePhase2", x);
					}
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(SystemAuthenticator.class.getName(),
								"receivePhase2");
					}
					throw new AuthenticationException("GEN0312E", null, x
							.toString());
				}
				int sessionID = -4;
				try {
					// The final reply carries only zeros and a null password; the initiator needs
					// rc to be 0 and copies field a into its localChallenge.
					AuthKeys responseKeys = new AuthKeys();
					responseKeys.b = 0;
					responseKeys.a = 0;
					responseKeys.c = null;
					responseKeys.rc = 0;
					SealedObject sealedKeys = Crypto.sealObject(sessionKey,
							responseKeys);
					Response res2 = new Response((short) 0,
							sealedKeys);
					// A new ID is drawn and the key recorded under it before the reply is sent,
					// because the reply carries the ID that the initiator stores with its copy of
					// the key.
					sessionID = SessionManager.getNewSessionID();
					sm.addRecSession(sessionID, sessionKey);
					res2.sessionID = sessionID;
					tc.transmitResponse(req2, res2);
				} catch (Exception e) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception(SystemAuthenticator.class
								.getName(), "receivePhase2", e);
					}
					if (TraceLogger.enableTrace) {
						TraceLogger.exit(SystemAuthenticator.class.getName(),
								"receivePhase2");
					}
					// Failures while sealing, registering or sending are all reported as GEN0319E.
					throw new AuthenticationException("GEN0319E", null);
				}
				// if here then everything is ok
				TempTraceLogger.simpleExitTrace("receivePhase2", this,
						"Authenticated");
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(SystemAuthenticator.class.getName(),
							"receivePhase2");
				}
				return sessionID;
			} else {
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(SystemAuthenticator.class.getName(),
							"receivePhase2");
				}
				throw new AuthenticationException("GEN0316E", null);
			}
		} else {
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(SystemAuthenticator.class.getName(),
						"receivePhase2");
			}
			throw new AuthenticationException("GEN0318E", null);
		}
	}

	/**
	 * Wraps an incoming stream so that reads are decrypted with the given session key through
	 * Crypto's cipher stream.
	 */
	InputStream decryptInputStream(InputStream in, Key sessionKey)
			throws NoSuchPaddingException, NoSuchAlgorithmException,
			InvalidKeyException, InvalidAlgorithmParameterException {
		if (TraceLogger.enableTrace) {
			String signature = "in, sessionKey";
			TraceLogger.entry(SystemAuthenticator.class.getName(),
					"decryptInputStream", signature);
		}
		InputStream inputStream = Crypto.getCipherInputStream(sessionKey, in);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(SystemAuthenticator.class.getName(),
					"decryptInputStream", inputStream);
		}
		return inputStream;
	}

	/**
	 * Counterpart of decryptInputStream: writes are encrypted with the key, so both ends must hold
	 * the same session key for the two streams to match.
	 */
	OutputStream encryptOutputStream(OutputStream out, Key sessionKey)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchPaddingException, NoSuchAlgorithmException {
		if(TraceLogger.enableTrace){
			String signature = "out, sessionKey";
			TraceLogger.entry(SystemAuthenticator.class.getName(),
						"encryptOutputStream", signature);
		}
		OutputStream outputStream = Crypto.getCipherOutputStream(sessionKey,
				out);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(SystemAuthenticator.class.getName(),
					"encryptOutputStream", outputStream);
		}
		return outputStream;
	}

}
