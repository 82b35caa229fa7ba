/*
 * Checks for, and downloads, a per-host replay text file from a remote HTTP API using basic
 * credentials. Both public operations build the name IP_collectionType.txt, build a new HTTP
 * client, send a GET under a device-type folder, and count only status 200 as success. They then
 * close the response and the client. The file-path overload of copyReplayFile opens the file and
 * hands the stream to the stream overload. main runs the availability check and, if it succeeds,
 * copies into output.txt. Failures are printed to standard error and reported as false rather than
 * thrown.
 */
package com.ibm.tpc.ep.common;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;

import org.apache.commons.io.IOUtils;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

public class GSAAccessor {
	/**
	 * getCollectionFileResponse appends "/", the device type, "/" and the file name to this base.
	 */
	private static final String gsaAPIURI="https://files.example/api/gsa/projects/t/tpc_test_defects/dc_replay/";


	public static boolean replayAvailable(String IP, String collectionType,
			String username, String password, String deviceType) {
		boolean returnVal = false;
		HttpResponse response = null;
		CloseableHttpClient client = null;
		String filename = IP + "_" + collectionType + ".txt";
		try {
			client = createClient(username, password);
			response = getCollectionFileResponse(client, filename, deviceType);
		}catch(Exception e){
			System.err.println("Encountered a problem checking for replay file, " 
					+ filename +" : " + e.getMessage());
			e.printStackTrace(System.err);
		}
		if(response != null){
			int statusCode = response.getStatusLine().getStatusCode();
			System.out.println("Status Code: " + statusCode );
			// 401 and 403 only add a credentials message; they still return false below.
			if(statusCode == 401 || statusCode == 403){
				System.err.println("User credentials are either invalid or user does not have read permission for folder");
			}
		}
		if(response != null && response.getStatusLine().getStatusCode() == 200){
			returnVal = true;
		}
		// closeResponse ignores null, so this cleanup is harmless when client creation or the
		// request failed.
		closeResponse(response);
		closeResponse(client);

		return returnVal;
	}

	public static boolean copyReplayFile(String IP, String collectionType,
			String username, String password, String outputFile, String deviceType) {
		boolean returnVal = false;
		// The file is created or truncated before any network call, so a failed download still
		// leaves an empty file.
		try(FileOutputStream outStream = new FileOutputStream(new File(outputFile))){
			returnVal = copyReplayFile(IP, collectionType, username, password, outStream, deviceType);
		} catch (FileNotFoundException e) {
			System.err.println("Encountered a problem copying replay file, " 
					+ outputFile +", to output stream : " + e.getMessage());
			e.printStackTrace(System.err);
		} catch (IOException e) {
			System.err.println("Encountered a problem copying replay file, " 
					+ outputFile +", to output stream : " + e.getMessage());
			e.printStackTrace(System.err);
		}

		return returnVal;
	}

	/**
	 * Does not close out; the caller owns the stream.
	 */
	public static boolean copyReplayFile(String IP, String collectionType,
			String username, String password, OutputStream out, String deviceType){
		boolean fileCopied = false;
		HttpResponse response = null;
		CloseableHttpClient client = null;
		String filename = IP + "_" + collectionType + ".txt";
		try {
			client = createClient(username, password);
			response = getCollectionFileResponse(client, filename, deviceType);
		} catch (KeyManagementException | NoSuchAlgorithmException | IOException e) {
			System.err.println("Encountered a problem retrieving replay file, " 
					+ filename +" : " + e.getMessage());
			e.printStackTrace(System.err);
		}
		if(response != null && response.getStatusLine().getStatusCode() == 200){
			try {
				// If copying throws partway, bytes already written stay in out while the result
				// remains false.
				IOUtils.copy(response.getEntity().getContent(), out );
				fileCopied = true;
			} catch (UnsupportedOperationException | IOException e) {
				System.err.println("Encountered a problem copying replay file, " 
						+ filename +", to output stream : " + e.getMessage());
				e.printStackTrace(System.err);
			}
		}

		closeResponse(response);
		closeResponse(client);
		return fileCopied;
	}

	/**
	 * Takes Object so one helper can close both the client and the response; anything that is not
	 * Closeable at runtime is skipped, and close errors are printed and swallowed.
	 */
	private static void closeResponse(Object response) {
		if (response instanceof Closeable) {
			try {
				((Closeable) response).close();
			} catch (IOException e) {
				e.printStackTrace(System.err);
			}
		}
	}

	private static CloseableHttpClient createClient(String username, String password)
					throws KeyManagementException, NoSuchAlgorithmException {
		CredentialsProvider provider = new BasicCredentialsProvider();
		UsernamePasswordCredentials credentials = new UsernamePasswordCredentials(username, password);

		// AuthScope.ANY offers these credentials to any host, port or realm that issues a
		// challenge.
		provider.setCredentials(AuthScope.ANY, credentials);

		SSLContext sslContext = SSLContext.getInstance("SSL_TLSv2");
		// use the platform's default trust managers
		sslContext.init(null, null, new SecureRandom());

		// A new client is built for every call and closed by the caller after its response.
		return HttpClientBuilder.create().setSSLContext(sslContext)
				.setDefaultCredentialsProvider(provider).build();
	}

	private static HttpResponse getCollectionFileResponse(HttpClient client, String filename,
			String deviceType) throws ClientProtocolException, IOException{
		HttpResponse response = null;
		HttpGet request = new HttpGet(gsaAPIURI+"/"+deviceType+"/"+filename);

		// Throws only on transport or protocol failures; HTTP error statuses come back as normal
		// responses that the caller must close.
		response = client.execute(request);
		return response;

	}

	public static void main(String[] args) throws Exception {
		// Exactly five arguments are required; otherwise usage is printed and the JVM exits with
		// status 1.
		if(args == null || args.length != 5){
			System.out.println("Usage:  GSAAccessor IP collectiontype gsa_user gsa_pass devicetype");
			System.out.println(args.length);
			System.exit(1);
		}
		String IP = args[0];
		String collType = args[1];
		String username = args[2];
		String password = args[3];
		String deviceType = args[4];
		long time = System.currentTimeMillis();
		boolean available = replayAvailable(IP, collType, username, password, deviceType);
		long time2 = System.currentTimeMillis();
		// Integer division by 1000 truncates, so 1999 ms prints as 1 second.
		System.out.println("Call took: " + (time2 - time )/1000 + " seconds.");
		if(available){
			// The start time is reset so the second timing covers only the copy, whose boolean
			// result is ignored.
			time = time2;
			copyReplayFile(IP, collType, username, password, "output.txt", deviceType);
			time2 = System.currentTimeMillis();
			System.out.println("Call took: " + (time2 - time )/1000 + " seconds.");
		}
	}

}
