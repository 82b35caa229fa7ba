/*
 * Maps a batch of external processes to and from XML with JAXB. The root element
 * ExternalProcessBatch holds repeated ExternalProcess elements, each carrying a password, process
 * ID, working directory and input file name. TimerQueue builds an instance and calls toXML to
 * produce the child JVM's stdin. BatchedEPLauncher reads that text back with fromXML, so both
 * sides depend on this one mapping.
 */
package com.ibm.saas.agent.tasks.batch;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

@XmlRootElement(name = "ExternalProcessBatch")
@XmlAccessorType(XmlAccessType.FIELD)
public class BatchedEpData {
    /**
     * JAXB needs this no-argument constructor to create the root while unmarshalling.
     */
    public BatchedEpData() {};

    public BatchedEpData(List<BatchedEpData.ExternalProcess> externalProcesses) {
	this.externalProcesses = externalProcesses;
    }

    /**
     * Each list item becomes one ExternalProcess element directly under the root, with no wrapping
     * element around the list.
     */
    @XmlElement(name = "ExternalProcess")
    private List<BatchedEpData.ExternalProcess> externalProcesses = null;

    public List<BatchedEpData.ExternalProcess> getExternalProcesses() {
	return externalProcesses;
    }

    public void setExternalProcesses(List<BatchedEpData.ExternalProcess> externalProcesses) {
	this.externalProcesses = externalProcesses;
    }
    
    
    @XmlRootElement(name="ExternalProcess")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static class ExternalProcess
    {
        public ExternalProcess() {};
        public ExternalProcess(String password,
			       Integer processID,
			       String workingDir,
			       String inputFileName)
        {
            this.password = password;
            this.processID = processID;
            this.workingDir = workingDir;
            this.inputFileName = inputFileName;
        }

        /**
         * Under field access these package-private fields become child elements named after the
         * fields, and the getters are not used for binding. BatchedEPLauncher reads processID
         * directly.
         */
        String password;
        Integer processID;
        String workingDir;
        String inputFileName;

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public Integer getProcessID() {
            return processID;
        }

        public void setProcessID(Integer processID) {
            this.processID = processID;
        }

        public String getWorkingDir() {
            return workingDir;
        }

        public void setWorkingDir(String workingDir) {
            this.workingDir = workingDir;
        }

        public String getInputFileName() {
            return inputFileName;
        }

        public void setInputFileName(String inputFileName) {
            this.inputFileName = inputFileName;
        }
    }
    
    public static String toXML(BatchedEpData batchedEpData) throws JAXBException
    {
    	// A new JAXBContext is built on every call, in both directions.
    	JAXBContext jaxbContext = JAXBContext.newInstance(BatchedEpData.class);
		Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
		
		// Unformatted output gives the whole document as one string with no indentation or line
		// breaks, ready to pass as stdin.
		jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, false);
		StringWriter sw = new StringWriter();
		jaxbMarshaller.marshal(batchedEpData, sw);
		String xmlData = sw.toString();
		return xmlData;
    }
    
    public static BatchedEpData fromXML(InputStream input) throws JAXBException, IOException
    {
    	JAXBContext jaxbContext = JAXBContext.newInstance(BatchedEpData.class);
    	Unmarshaller jaxbUnMarshaller = jaxbContext.createUnmarshaller();
    	// Parse without DTDs or external entities.
    	XMLInputFactory xmlInputFactory = XMLInputFactory.newFactory();
    	xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
    	xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
    	try {
    	    // The input is decoded as UTF-8 whatever the platform default charset is.
    	    XMLStreamReader xmlReader = xmlInputFactory.createXMLStreamReader(new InputStreamReader(input, "UTF-8"));
    	    // ExternalProcess is also a root element known to this context, so a document rooted
    	    // at it would unmarshal but then fail this cast with ClassCastException.
    	    return (BatchedEpData) jaxbUnMarshaller.unmarshal(xmlReader);
    	} catch (XMLStreamException e) {
    	    // StAX errors are rewrapped so that callers only handle JAXBException and IOException.
    	    throw new JAXBException(e);
    	}
    }
    
}
