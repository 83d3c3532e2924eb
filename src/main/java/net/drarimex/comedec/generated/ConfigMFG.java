package net.drarimex.comedec.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Classe Java pour anonymous complex type.
 * 
 * <p>
 * Le fragment de schéma suivant indique le contenu attendu figurant dans cette
 * classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}mode"/>
 *         &lt;element ref="{}directories"/>
 *         &lt;element ref="{}documents"/>
 *         &lt;element ref="{}editeur"/>
 *         &lt;element ref="{}wso"/>
 *         &lt;element ref="{}signaturePolicy"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mode", "directories", "documents",
		"editeur", "wso", "signaturePolicy" })
@XmlRootElement(name = "configMFG")
public class ConfigMFG {

	// Fields are bound directly (XmlAccessType.FIELD), so JAXB fills them without calling the
	// setters; logic added to a setter does not run on unmarshal.
	@XmlElement(required = true)
	protected String mode;
	// required = true only shapes the schema. A plain unmarshal with no Schema set does not fail
	// on a missing element; it leaves the field null.
	@XmlElement(required = true)
	protected Directories directories;
	@XmlElement(required = true)
	protected Documents documents;
	@XmlElement(required = true)
	protected Editeur editeur;
	@XmlElement(required = true)
	protected Wso wso;
	// propOrder fixes the marshalled order of these six elements and must follow the schema
	// sequence. A new non-transient field left out of propOrder makes JAXB context creation fail.
	@XmlElement(required = true)
	protected SignaturePolicy signaturePolicy;

	/**
	 * Obtient la valeur de la propriété mode.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMode() {
		// Returned exactly as read, with no trimming or case folding; null when the element was
		// absent.
		return mode;
	}

	/**
	 * Définit la valeur de la propriété mode.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMode(String value) {
		this.mode = value;
	}

	/**
	 * Obtient la valeur de la propriété directories.
	 * 
	 * @return possible object is {@link Directories }
	 * 
	 */
	public Directories getDirectories() {
		// Main walks getDirectories().getMfg().getOut() without null checks, so both directories
		// and its mfg child must be present.
		return directories;
	}

	/**
	 * Définit la valeur de la propriété directories.
	 * 
	 * @param value
	 *            allowed object is {@link Directories }
	 * 
	 */
	public void setDirectories(Directories value) {
		this.directories = value;
	}

	/**
	 * Obtient la valeur de la propriété documents.
	 * 
	 * @return possible object is {@link Documents }
	 * 
	 */
	public Documents getDocuments() {
		// Main calls getXml() and getTemplate() on this result without a null check. If the
		// documents element is absent, that raises a NullPointerException, which Main reports
		// through its generic handler with code 1.
		return documents;
	}

	/**
	 * Définit la valeur de la propriété documents.
	 * 
	 * @param value
	 *            allowed object is {@link Documents }
	 * 
	 */
	public void setDocuments(Documents value) {
		this.documents = value;
	}

	/**
	 * Obtient la valeur de la propriété editeur.
	 * 
	 * @return possible object is {@link Editeur }
	 * 
	 */
	public Editeur getEditeur() {
		return editeur;
	}

	/**
	 * Définit la valeur de la propriété editeur.
	 * 
	 * @param value
	 *            allowed object is {@link Editeur }
	 * 
	 */
	public void setEditeur(Editeur value) {
		this.editeur = value;
	}

	/**
	 * Obtient la valeur de la propriété wso.
	 * 
	 * @return possible object is {@link Wso }
	 * 
	 */
	public Wso getWso() {
		return wso;
	}

	/**
	 * Définit la valeur de la propriété wso.
	 * 
	 * @param value
	 *            allowed object is {@link Wso }
	 * 
	 */
	public void setWso(Wso value) {
		this.wso = value;
	}

	/**
	 * Obtient la valeur de la propriété signaturePolicy.
	 * 
	 * @return possible object is {@link SignaturePolicy }
	 * 
	 */
	public SignaturePolicy getSignaturePolicy() {
		return signaturePolicy;
	}

	/**
	 * Définit la valeur de la propriété signaturePolicy.
	 * 
	 * @param value
	 *            allowed object is {@link SignaturePolicy }
	 * 
	 */
	public void setSignaturePolicy(SignaturePolicy value) {
		this.signaturePolicy = value;
	}

	/**
	 * <p>
	 * Classe Java pour anonymous complex type.
	 * 
	 * <p>
	 * Le fragment de schéma suivant indique le contenu attendu figurant dans
	 * cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}mfg"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "mfg" })
	public static class Directories {

		// The only child. Main reads its getOut() as the output location passed to
		// generateManifest.
		@XmlElement(required = true)
		protected Mfg mfg;

		/**
		 * Obtient la valeur de la propriété mfg.
		 * 
		 * @return possible object is {@link Mfg }
		 * 
		 */
		public Mfg getMfg() {
			return mfg;
		}

		/**
		 * Définit la valeur de la propriété mfg.
		 * 
		 * @param value
		 *            allowed object is {@link Mfg }
		 * 
		 */
		public void setMfg(Mfg value) {
			this.mfg = value;
		}

		/**
		 * <p>
		 * Classe Java pour anonymous complex type.
		 * 
		 * <p>
		 * Le fragment de schéma suivant indique le contenu attendu figurant
		 * dans cette classe.
		 * 
		 * <pre>
		 * &lt;complexType>
		 *   &lt;complexContent>
		 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
		 *       &lt;sequence>
		 *         &lt;element ref="{}tmp"/>
		 *         &lt;element ref="{}logs"/>
		 *         &lt;element ref="{}out"/>
		 *       &lt;/sequence>
		 *     &lt;/restriction>
		 *   &lt;/complexContent>
		 * &lt;/complexType>
		 * </pre>
		 * 
		 * 
		 */
		@XmlAccessorType(XmlAccessType.FIELD)
		@XmlType(name = "", propOrder = { "tmp", "logs", "out" })
		public static class Mfg {

			// tmp, logs and out are taken verbatim as text; nothing here checks that they name
			// existing directories.
			@XmlElement(required = true)
			protected String tmp;
			@XmlElement(required = true)
			protected String logs;
			@XmlElement(required = true)
			protected String out;

			/**
			 * Obtient la valeur de la propriété tmp.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getTmp() {
				return tmp;
			}

			/**
			 * Définit la valeur de la propriété tmp.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setTmp(String value) {
				this.tmp = value;
			}

			/**
			 * Obtient la valeur de la propriété logs.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getLogs() {
				return logs;
			}

			/**
			 * Définit la valeur de la propriété logs.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setLogs(String value) {
				this.logs = value;
			}

			/**
			 * Obtient la valeur de la propriété out.
			 * 
			 * @return possible object is {@link String }
			 * 
			 */
			public String getOut() {
				return out;
			}

			/**
			 * Définit la valeur de la propriété out.
			 * 
			 * @param value
			 *            allowed object is {@link String }
			 * 
			 */
			public void setOut(String value) {
				this.out = value;
			}

		}

	}

	/**
	 * <p>
	 * Classe Java pour anonymous complex type.
	 * 
	 * <p>
	 * Le fragment de schéma suivant indique le contenu attendu figurant dans
	 * cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}template"/>
	 *         &lt;element ref="{}xml"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "template", "xml" })
	public static class Documents {

		// Main passes xml and template to MfgTmpFile.generateTmpFile as the data file and the
		// template file.
		@XmlElement(required = true)
		protected String template;
		@XmlElement(required = true)
		protected String xml;

		/**
		 * Obtient la valeur de la propriété template.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getTemplate() {
			return template;
		}

		/**
		 * Définit la valeur de la propriété template.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setTemplate(String value) {
			this.template = value;
		}

		/**
		 * Obtient la valeur de la propriété xml.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getXml() {
			return xml;
		}

		/**
		 * Définit la valeur de la propriété xml.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setXml(String value) {
			this.xml = value;
		}

	}

	/**
	 * <p>
	 * Classe Java pour anonymous complex type.
	 * 
	 * <p>
	 * Le fragment de schéma suivant indique le contenu attendu figurant dans
	 * cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}cle_editeur"/>
	 *         &lt;element ref="{}code_editeur"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "cleEditeur", "codeEditeur" })
	public static class Editeur {

		// The XML names cle_editeur and code_editeur differ from the Java names. Renaming the
		// field is harmless, but changing the name attribute stops existing configuration files
		// from binding.
		@XmlElement(name = "cle_editeur", required = true)
		protected String cleEditeur;
		@XmlElement(name = "code_editeur", required = true)
		protected String codeEditeur;

		/**
		 * Obtient la valeur de la propriété cleEditeur.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCleEditeur() {
			return cleEditeur;
		}

		/**
		 * Définit la valeur de la propriété cleEditeur.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCleEditeur(String value) {
			this.cleEditeur = value;
		}

		/**
		 * Obtient la valeur de la propriété codeEditeur.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getCodeEditeur() {
			return codeEditeur;
		}

		/**
		 * Définit la valeur de la propriété codeEditeur.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setCodeEditeur(String value) {
			this.codeEditeur = value;
		}

	}

	/**
	 * <p>
	 * Classe Java pour anonymous complex type.
	 * 
	 * <p>
	 * Le fragment de schéma suivant indique le contenu attendu figurant dans
	 * cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;simpleContent>
	 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
	 *       &lt;attribute name="url" type="{http://www.w3.org/2001/XMLSchema}string" />
	 *     &lt;/extension>
	 *   &lt;/simpleContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "value" })
	public static class SignaturePolicy {

		// @XmlValue holds the element's text. A class with an @XmlValue property may carry
		// attributes but no child elements.
		@XmlValue
		protected String value;
		// Not required, so url is null when the attribute is absent. propOrder lists only value
		// because attributes have no order.
		@XmlAttribute
		protected String url;

		/**
		 * Obtient la valeur de la propriété value.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getValue() {
			return value;
		}

		/**
		 * Définit la valeur de la propriété value.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setValue(String value) {
			this.value = value;
		}

		/**
		 * Obtient la valeur de la propriété url.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getUrl() {
			return url;
		}

		/**
		 * Définit la valeur de la propriété url.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setUrl(String value) {
			this.url = value;
		}

	}

	/**
	 * <p>
	 * Classe Java pour anonymous complex type.
	 * 
	 * <p>
	 * Le fragment de schéma suivant indique le contenu attendu figurant dans
	 * cette classe.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element ref="{}config"/>
	 *         &lt;element ref="{}bin"/>
	 *         &lt;element ref="{}out"/>
	 *         &lt;element ref="{}logs"/>
	 *       &lt;/sequence>
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "config", "bin", "out", "logs" })
	public static class Wso {

		// out and logs repeat element names used under directories/mfg but bind to separate
		// fields, each read only within its own parent.
		@XmlElement(required = true)
		protected String config;
		@XmlElement(required = true)
		protected String bin;
		@XmlElement(required = true)
		protected String out;
		@XmlElement(required = true)
		protected String logs;

		/**
		 * Obtient la valeur de la propriété config.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getConfig() {
			return config;
		}

		/**
		 * Définit la valeur de la propriété config.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setConfig(String value) {
			this.config = value;
		}

		/**
		 * Obtient la valeur de la propriété bin.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getBin() {
			return bin;
		}

		/**
		 * Définit la valeur de la propriété bin.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setBin(String value) {
			this.bin = value;
		}

		/**
		 * Obtient la valeur de la propriété out.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getOut() {
			return out;
		}

		/**
		 * Définit la valeur de la propriété out.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setOut(String value) {
			this.out = value;
		}

		/**
		 * Obtient la valeur de la propriété logs.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getLogs() {
			return logs;
		}

		/**
		 * Définit la valeur de la propriété logs.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setLogs(String value) {
			this.logs = value;
		}

	}

}
