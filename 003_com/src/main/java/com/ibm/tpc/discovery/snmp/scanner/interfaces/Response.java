package com.ibm.tpc.discovery.snmp.scanner.interfaces;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Contains the response to a snmp scanner
 */
public class Response implements Serializable
{

   private static final String COPYRIGHT = "copyright";

   private static final long serialVersionUID = 20001130L;
   
  
   public static final String level = "LEVEL";
   public static final String benchmarkLevel= "BENCHMARK";
   public static final String benchmarkLabel= "BENCHMARK LABEL";
   public static final String sameAsBenchmark = "SAME AS BENCHMARK" ; 
  
   private Hashtable parameters = new Hashtable() ;

   /**
	* The various return codes
	*/
   public static int RETURN_CODE_OK = 0;
   public static int RETURN_CODE_ERROR = 47;
   public static int RETURN_CODE_INACTIVE_SCANNER = 48;

   /**
	* Return code
	*/
   private int returnCode;

   /**
	* Data collected by scanner.. this is in a compressed format
	*/
   private byte[] data;

   /**
	* Constructs a <code>Response</code> object with a string of the data
	* from the scanner.
	*/
   public Response(
	  int returnCode, 
	  String data)
   {
	  this( returnCode, data, new Hashtable());
   }

   /**
	* Constructs a <code>Response</code> object with an string array of the data
	* from the scanner.
	*/
   public Response(
	  int returnCode,
	  String[] data)
   {
	  // The two-argument constructors pass a fresh empty Hashtable, so getParameters never returns
	  // null for them.
	  this( returnCode, data, new Hashtable() );
   }

   /**
	* Constructs a <code>Response</code> object with a string of the data
	* from the scanner. The parameters are stored.
	*/
   public Response(
	  int returnCode, 
	  String data,
	  Hashtable parameters)
   {
	  this.returnCode = returnCode;
	  this.parameters = parameters;
	  // An empty string is treated like null, so getData later returns an empty string rather than
	  // compressed empty input.
	  if( data != null && !data.equals("")) {
		 // getBytes uses the platform default charset, and getData decodes with the same default,
		 // so the text round-trips only when both run under the same charset.
		 this.data = compressData( data.getBytes());
	  } else {
		 this.data = null;
	  }
   }

   /**
	* Constructs a <code>Response</code> object with a string array of the data
	* from the scanner.
	*/
   public Response(
	  int returnCode,
	  String[] data,
	  Hashtable parameters )
   {
	  this.returnCode = returnCode;
	  this.parameters = parameters;
	  // An array with no elements stores null data, the same as a null array; an array of empty
	  // strings still compresses an empty byte array, which compressData turns into null.
	  if( data != null && data.length != 0) {
		 this.data = compressData( convertToByteArray( data ));
	  } else {
		 this.data = null;
	  }
   }

   /**
	* Returns the return code from the scanner.
	*
	* @return
	*      int - return code
	*/
   public int getReturnCode()
   {
	  return returnCode;
   }

   /**
	* Returns the <code>String</code> that contains the data.
	*
	* @return
	*      String - the data
	*/
   public String getData()
   {
	  // Both null and empty stored data read back as an empty string, never null.
	  if( data == null || data.length == 0 ) {
		 return new String();
	  } else {
		 byte[] uncompressData = uncompressData( data );
		  
		 // If decompression fails, uncompressData returns null and this constructor throws
		 // NullPointerException.
		 return new String(uncompressData);
	  }
   }

   /**
	* Returns the parameters from the scanner
	*
	* @return
	*      the <code>Hashtable</code> containing the parameters
	*/
   public Hashtable getParameters()
   {
	  return parameters;
   }

   /**
	* Returns a string representation of the object
	*/
   public String toString()
   {
	  String result = new String();
	  result = result.concat("\nResponse object\n");
	  result = result.concat("  Return code = " + returnCode + "\n");
	  // The data check tests the compressed field, so a response built from empty input prints no
	  // data section.
	  if( data != null ) {
		 result = result.concat("  Data = \n" + getData() + "\n\n" );
	  }
	  return result;
   }

   /**
	* Compresses data
	*/
   private byte[] compressData( byte[] data )
   {
	  byte[] compressedData = null;
	   
	  if( data == null || data.length == 0 ) {
		 compressedData = null;
	  } else {
		   
		 try {
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			GZIPOutputStream gzipOut = new GZIPOutputStream(byteOut);
			gzipOut.write(data,0,data.length);
			// close must run before toByteArray, because it writes the remaining deflated bytes
			// and the gzip trailer; reading the buffer earlier gives a truncated stream.
			gzipOut.close();
			compressedData = byteOut.toByteArray();
		 } catch (IOException ioe) {
			 ioe.printStackTrace(); 
			// A compression failure leaves data null, so the response then looks like one built
			// without data.
			compressedData = null;
		 }
	  }    
	   
	  return compressedData;
   }

   /**
	* Uncompresses data
	*/
   private byte[] uncompressData( byte[] data )
   {
	  String methodName = "uncompressData";
	  byte[] uncompressedData = null;

	  if( data == null || data.length == 0 ) {
		 uncompressedData = null;
	  } else {
		 try {
			ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
			GZIPInputStream gzipIn = new GZIPInputStream(byteIn);
			ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int bytes_read = 0;
			// Reads in 1024-byte chunks until end of stream; the output buffer grows as needed, so
			// input size is not limited here.
			while (( bytes_read = gzipIn.read(buffer, 0, buffer.length)) != -1) { 
			   byteOut.write(buffer, 0, bytes_read);
			}
			gzipIn.close();        
			uncompressedData = byteOut.toByteArray();
		 } catch (IOException ioe) {
			// On failure the result stays null and the caller receives no partial data.
			ioe.printStackTrace();
		 }
	  }        

	  return uncompressedData;
   }

   private String convertToString( String[] data )
   {
	  StringBuffer convertedString = new StringBuffer();
	   
	  String result = null;
	   
	  if( data == null || data.length == 0 ) {
		 result = null;
	  } else {
		 for( int i = 0; i < data.length; i++ ) {
			// Elements are joined with no separator, so ["ab","c"] and ["a","bc"] both become
			// "abc"; a null element is appended as the text "null".
			convertedString.append( data[i] );
		 }
		 result= convertedString.toString();
	  }

	  return result;
   }

   private byte[] convertToByteArray( String[] data )
   {
	  byte[] result = null;
	  if( data == null || data.length == 0 ) {
		 result = null;
	  } else {
		 result = convertToString( data ).getBytes();
	  }
	  return result;
   }

}
