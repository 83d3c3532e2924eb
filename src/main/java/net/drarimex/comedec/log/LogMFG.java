package net.drarimex.comedec.log;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Racine du XML de compte rendu d'execution (MFG.&lt;horodatage&gt;.xml) :
 * la configuration utilisee puis le journal des documents traites.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "config", "log" })
@XmlRootElement(name = "logMFG")
public class LogMFG {

	@XmlElement(required = true)
	protected Config config;
	@XmlElement(required = true)
	protected Log log;

	public void setConfig(Config value) {
		this.config = value;
	}

	public void setLog(Log value) {
		this.log = value;
	}

}
