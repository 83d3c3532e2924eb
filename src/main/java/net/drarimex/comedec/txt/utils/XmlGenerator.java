package net.drarimex.comedec.txt.utils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.transform.stream.StreamResult;

import net.drarimex.comedec.log.Config;
import net.drarimex.comedec.log.Log;
import net.drarimex.comedec.log.LogMFG;
import net.drarimex.comedec.log.ObjectFactory;

public class XmlGenerator {
	// Singleton
	public static  XmlGenerator xmlGenerator = new XmlGenerator();
	//Root
	private static Config config;
	private static Log log;
	
	private static LogMFG logMFG;
	
	
	// Config
	private static Config.Directories directories;
	private static Config.Directories.MFG mfg;
	private static Config.Directories.Wso wso;	
	
	// Log
	private static Log.Quantities quantities;
	private static Log.Quantities.MFG quantitiesMfg;
	private static Log.Quantities.Wso quantitiesWso;
	private static Log.Documents documents;
	
	
		
    ObjectFactory objectFactory = new ObjectFactory();
    private XmlGenerator() {
    	logMFG = objectFactory.createLogMFG();
    	
    	config = objectFactory.createConfig();
    	log = objectFactory.createLog();
    	directories = objectFactory.createConfigDirectories();
    	mfg = objectFactory.createConfigDirectoriesMFG();
    	wso = objectFactory.createConfigDirectoriesWso();
    	quantities = objectFactory.createLogQuantities();
    	documents =objectFactory.createLogDocuments();
    	quantitiesMfg = objectFactory.createLogQuantitiesMFG();
    	quantitiesWso = objectFactory.createLogQuantitiesWso();
    	
    	directories.setMFG(mfg);
    	
    	log.setQuantities(quantities);
    	log.setDocuments(documents);
    	
    	config.setDirectories(directories);
    	
    	logMFG.setConfig(config);
    	logMFG.setLog(log);
    	
    }
    
    public void generateFile(String fileName) {
    	JAXBContext jaxbContext;
    	try {
    		
    		jaxbContext = JAXBContext.newInstance("net.drarimex.comedec.log");
			Marshaller marshaller = jaxbContext.createMarshaller();
			
			marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean(true));
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(fileName), "UTF-8");
			StreamResult result=new StreamResult(writer);
			
			try {
				marshaller.marshal(logMFG,result);
			} finally {
				writer.close();
			}
			
			
		} catch (JAXBException e) {
			e.printStackTrace();
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	
    
    }
    public void addMode(String mode){
    	config.setMode(mode);
    }
    
    public void addMFGLogsDirectory(String logs){
		mfg.setLogs(logs);
	}
	
	public void addMFGOutDirectory(String outDir) {
		mfg.setOut(outDir);
	}
	
	public void addWSOLogsDirectory(String logs){
		wso.setLogs(logs);
	}
	
	public void addWSOOutDirectory(String outDir) {
		wso.setOut(outDir);
	}
	
	public void addWSODirectory(){
		directories.setWso(wso);
		
		
	}
	
	public void addDocument(Log.Documents.Document document){
		documents.getDocument().add(document);
	}
	
	public Log.Documents.Document.Status addDocumentMFGStatus(
			Log.Documents.Document.Status documentStatus, int status, String statusLabel) {
		
		
		Log.Documents.Document.Status.MFG docStatus= new Log.Documents.Document.Status.MFG();
		
		docStatus.setStatus(status);
		docStatus.setStatusDetail(statusLabel);
		
		documentStatus.setMFG(docStatus);
		return documentStatus;
	}
	
public Log.Documents.Document.Status addDocumentWsoStatus(
			Log.Documents.Document.Status documentStatus, int status, String statusLabel) {
		
		
		Log.Documents.Document.Status.Wso docStatus= new Log.Documents.Document.Status.Wso();
		
		docStatus.setStatus(status);
		docStatus.setStatusDetail(statusLabel);
		
		documentStatus.setWso(docStatus);
		return documentStatus;
	}
	
	public void updateQuantiteMFG(int ok) {
		
		quantitiesMfg.setOk(ok);
		quantitiesMfg.setKo(quantitiesMfg.getIn() - ok);
		quantities.setMFG(quantitiesMfg);
		
	}
	public void addQuantiteMFGIn(int in) {
		
		quantitiesMfg.setIn(in);
	
		quantities.setMFG(quantitiesMfg);
	}
	
	public void updateQuantiteWso(int ok) {
		
		quantitiesWso.setOk(ok);
		quantitiesWso.setKo(quantitiesWso.getIn() - ok);
		quantities.setWso(quantitiesWso);
		
	}
	
	public void addQuantiteWsoIn(int in) {
		
		quantitiesWso.setIn(in);
	
		quantities.setWso(quantitiesWso);
	}
	
	
}
