/*
 * Marshals JAXB-bound objects into indented XML fragments and returns them as strings. The second
 * overload builds a context for RestPayloadResponse first. Failures are printed and give null
 * instead of an exception.
 */
package com.ibm.tpc.ep.brocade.utils;

import com.ibm.tpc.ep.brocade.payload.RestPayloadResponse;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class PayloadWrite {
	
	public static String writeToString(Object respDirect, JAXBContext context) {
		
		String resToXml = null;
		try{
			if (respDirect == null) {
			    System.out.println("error");
			  } else {
			    Marshaller m = context.createMarshaller();
			    m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
			    // JAXB_FRAGMENT leaves out the XML declaration.
			    m.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
			    // The object is marshalled twice: once to standard output and once into the
			    // StringWriter that forms the return value.
			    m.marshal(respDirect, System.out);
			    StringWriter sw =  new StringWriter();
			    m.marshal(respDirect, sw);
			    // A trailing newline is added to the returned XML.
			    resToXml = sw.append("\n").toString();
			  }
			}catch (Exception ex) {
		    System.out.println(ex.getMessage());
		    ex.printStackTrace();
		  }

		return resToXml;
	}
	
	public static String writeToString(RestPayloadResponse respDirect) {

		String resToXml = null;
		try{
			// A new JAXBContext is created on every call.
			JAXBContext context = JAXBContext.newInstance(RestPayloadResponse.class);
			
			return writeToString(respDirect, context);
			}catch (JAXBException ex) {
		    System.out.println(ex.getMessage());
		    ex.printStackTrace();
		  }

		return resToXml;
	}
}
