/*
 * Downloads one URL into a freshly named temporary file under the collector base directory and the
 * given EP working directory, and reports the outcome as a DownloadResult. A free-space check
 * against the advertised content length comes first. Up to three download attempts follow, with
 * the partial file of a failed attempt deleted before the next one. On success the result carries
 * the absolute path of the downloaded file. A null URL string leaves the result null, and errors
 * outside the retry loop are returned as a failed result rather than thrown.
 */
package com.ibm.saas.agent.tasks;

import com.ibm.saas.agent.Collector;
import com.ibm.saas.agent.CollectorUtil;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.DownloadResult;
import com.ibm.tpc.saas.request.InternalError;
import com.ibm.tpc.saas.request.Result;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

public class DownloadTask implements Callable<Result> {
	
	public static final String CLASS_NAME = DownloadTask.class.getName();
	
	/**
	 * Counts total attempts rather than extra ones: attempts 1, 2 and 3 are made before giving up.
	 */
	private static final int MAX_RETRIES = 3;
	
	private String urlString = null;
	private int processID;
	private String epRelativeWorkingDir = null;
	
	public DownloadTask(int processID, String epRelativeWorkingDir, String url) {
		this.urlString = url;
		this.processID = processID;
		this.epRelativeWorkingDir = epRelativeWorkingDir;
	}

	@Override
	public Result call() {
		final String method = "call";
		LogWrapper.entry(CLASS_NAME, method);
		
		DownloadResult downloadResult = null;
		
        File baseDir = Collector.getCollectorConfiguration().getBaseDir();

        try
		{
			if (urlString != null)
			{
				URL url = new URL(urlString);
				// Opens a connection just to read Content-Length, before any directory or file is
				// created.
				if (checkFreeSpace(url, baseDir))
				{
					File outputDir = new File(baseDir, this.epRelativeWorkingDir);
					outputDir.mkdirs();
					
					// The temp file name comes from the last segment of the URL's file part. For
					// "/x/data.zip", the base name is "data" and the extension is "zip".
					File file = new File(url.getFile());
					String baseName = FilenameUtils.getBaseName(file.getName());
					String suffix = FilenameUtils.getExtension(file.getName());
				
					int currentRetry = 1;
					File tempFile = null;
					String urlStringRetry = null;
					URL urlRetry = null;
					
					//try repeatedly to download the file
					while(true)
					{
						// Only true from the second pass on. The incomplete file of the previous
						// attempt is removed, and each attempt writes to a new temp name.
						if (tempFile != null)
						{
							//delete the downloaded (but incomplete file) if it exists
							tempFile.delete();
						}
						
						// createTempFile puts a generated number between prefix and suffix, such
						// as data12345.zip. A prefix shorter than three characters makes it throw
						// IllegalArgumentException, which is caught by the outer catch.
						tempFile = File.createTempFile(baseName, "." + suffix, outputDir);
						
						try
						{
							urlStringRetry = urlStringRetry == null ? urlString : urlStringRetry;
							urlRetry = urlRetry == null ? url : urlRetry;
							
							LogWrapper.text(CLASS_NAME, method, "Downloading " + urlStringRetry + " into " + CollectorUtil.quoteIfNecessary(tempFile.getAbsolutePath()));
							
							// Uses a 30 s connection timeout and a 120 s read timeout. The whole
							// body is copied into tempFile before success is recorded.
							FileUtils.copyURLToFile(urlRetry, tempFile, 30000, 120000);
							
							downloadResult = new DownloadResult(processID, epRelativeWorkingDir, true, tempFile.getAbsolutePath());
							
							LogWrapper.text(CLASS_NAME, method, "Download of " + urlStringRetry + " into " + CollectorUtil.quoteIfNecessary(tempFile.getAbsolutePath()) + " succeeded.");
							
							break;
						}
						catch(Throwable th)
						{
							LogWrapper.exception(CLASS_NAME, method, th, "Exception when downloading " + urlStringRetry + " into " + CollectorUtil.quoteIfNecessary(tempFile.getAbsolutePath()) + " (retry " + currentRetry + "/" + MAX_RETRIES + ")");
								
							// Trace: a failure on attempt 1 moves currentRetry to 2, and on
							// attempt 2 to 3. A failure on attempt 3 stores the throwable in the
							// result and leaves the loop.
							if (currentRetry < MAX_RETRIES)
							{
								currentRetry++;
																			
								//retry immediately
								urlStringRetry = null;
								urlRetry = null;
							}
							else
							{
								downloadResult = new DownloadResult(processID, epRelativeWorkingDir, th);																		
								break;
							}	
						}
					}
				}
				else
				{
					// Nothing is created in this case; outputDir is only made when the space check
					// passes.
					downloadResult = new DownloadResult(processID, epRelativeWorkingDir, InternalError.INSUFFICIENT_SPACE);
					LogWrapper.text(CLASS_NAME, method, "Insufficient space to download " + urlString + ".");
				}
			}
		}
		catch (Throwable t)
		{	
			// Catches errors from URL parsing, the space check's connection, directory setup and
			// temp file creation.
			downloadResult = new DownloadResult(processID, epRelativeWorkingDir, t);
			LogWrapper.exception(CLASS_NAME, method, t);
		}
		
		LogWrapper.exit(CLASS_NAME, method, downloadResult);
		return downloadResult;
	}

	
	/**
	 * Returns true when the content length is unknown or non-positive, or when it is below the
	 * free bytes of the given directory. getContentLength returns -1 when the header is absent or
	 * the value exceeds the int range.
	 */
	private boolean checkFreeSpace(URL url, File dir) throws IOException
	{
		final String method = "checkFreeSpace";
		LogWrapper.entry(CLASS_NAME, method);
	
		boolean result = false;

		//Find out how much free space there is
		URLConnection urlConnection = url.openConnection();
		int fileSize = urlConnection.getContentLength();
		long freeSpace = dir.getFreeSpace();
		
		if (fileSize <= 0) //This would happen if CONTENT-LENGTH is not included in the HTTP headers
		{
			LogWrapper.error(this.getClass().getName(), "call", "HTTP header CONTENT-LENGTH returned an invalid value. Freespace check will not be performed.");
			result = true;
		}
		
		// A length of 0 or -1 is also below any positive free space, so this test gives true for
		// those lengths as well.
		if (fileSize < freeSpace)
			result = true;

		LogWrapper.exit(CLASS_NAME, method, result);
		return result;
	}
}
