/*
 * JAXB mapping of the configuration section of the run report. It holds the run mode and, under
 * directories, the logs and out paths of MFG and, optionally, of wso. Objects are filled through
 * the setters only and then marshalled.
 */
package net.drarimex.comedec.log;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Partie configuration du compte rendu : le mode et les repertoires de MFG et
 * de Worldline Signer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mode", "directories" })
public class Config {

	// MainTest passes generateOnly, generateAndSign and signOnly as modes, and expects the report
	// to echo the mode unchanged under //mode.
	@XmlElement(required = true)
	protected String mode;
	@XmlElement(required = true)
	protected Directories directories;

	public void setMode(String value) {
		this.mode = value;
	}

	public void setDirectories(Directories value) {
		this.directories = value;
	}

	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "mfg", "wso" })
	public static class Directories {

		// This element is written as MFG in capitals, while wso takes its element name from the
		// field. Being unannotated, wso is optional and may stay null.
		@XmlElement(name = "MFG", required = true)
		protected MFG mfg;
		// Absent du compte rendu en mode generateOnly.
		protected Wso wso;

		public void setMFG(MFG value) {
			this.mfg = value;
		}

		public void setWso(Wso value) {
			this.wso = value;
		}

		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "logs", "out" })
		public static class MFG {

			@XmlElement(required = true)
			protected String logs;
			@XmlElement(required = true)
			protected String out;

			public void setLogs(String value) {
				this.logs = value;
			}

			public void setOut(String value) {
				this.out = value;
			}

		}

		// Wso inherits the logs and out fields, so wso carries the same two children as MFG.
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "")
		public static class Wso extends MFG {
			// meme contenu que MFG
		}

	}

}
