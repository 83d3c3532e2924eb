/*
 * JAXB registry for the report classes. Each method only calls a no-argument constructor, so
 * fields start null or 0 until a caller fills them through the setters.
 */
package net.drarimex.comedec.log;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Fabrique des classes du compte rendu d'execution ; JAXB la trouve lorsque
 * le contexte est cree sur le nom du package net.drarimex.comedec.log.
 */
@XmlRegistry
public class ObjectFactory {

	public ObjectFactory() {
	}

	public LogMFG createLogMFG() {
		return new LogMFG();
	}

	public Config createConfig() {
		return new Config();
	}

	public Config.Directories createConfigDirectories() {
		return new Config.Directories();
	}

	public Config.Directories.MFG createConfigDirectoriesMFG() {
		return new Config.Directories.MFG();
	}

	public Config.Directories.Wso createConfigDirectoriesWso() {
		return new Config.Directories.Wso();
	}

	public Log createLog() {
		return new Log();
	}

	public Log.Quantities createLogQuantities() {
		return new Log.Quantities();
	}

	public Log.Quantities.MFG createLogQuantitiesMFG() {
		return new Log.Quantities.MFG();
	}

	public Log.Quantities.Wso createLogQuantitiesWso() {
		return new Log.Quantities.Wso();
	}

	public Log.Documents createLogDocuments() {
		return new Log.Documents();
	}

	public Log.Documents.Document createLogDocumentsDocument() {
		return new Log.Documents.Document();
	}

	public Log.Documents.Document.Status createLogDocumentsDocumentStatus() {
		return new Log.Documents.Document.Status();
	}

}
