package net.drarimex.comedec.generated;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the net.drarimex.comedec.generated package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: net.drarimex.comedec.generated
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link ConfigMFG.Directories.Mfg }
	 * 
	 */
	public ConfigMFG.Directories.Mfg createConfigMFGDirectoriesMfg() {
		// Each create method returns a new instance with every field null, required elements
		// included; nothing is filled in here.
		return new ConfigMFG.Directories.Mfg();
	}

	/**
	 * Create an instance of {@link ConfigMFG.Wso }
	 * 
	 */
	public ConfigMFG.Wso createConfigMFGWso() {
		return new ConfigMFG.Wso();
	}

	/**
	 * Create an instance of {@link ConfigMFG.Directories }
	 * 
	 */
	public ConfigMFG.Directories createConfigMFGDirectories() {
		return new ConfigMFG.Directories();
	}

	/**
	 * Create an instance of {@link ConfigMFG.SignaturePolicy }
	 * 
	 */
	public ConfigMFG.SignaturePolicy createConfigMFGSignaturePolicy() {
		return new ConfigMFG.SignaturePolicy();
	}

	/**
	 * Create an instance of {@link ConfigMFG }
	 * 
	 */
	public ConfigMFG createConfigMFG() {
		// JAXB finds this @XmlRegistry class when a context is built from the package name. Keep
		// one create method per bound class so each stays known to such a context.
		return new ConfigMFG();
	}

	/**
	 * Create an instance of {@link ConfigMFG.Editeur }
	 * 
	 */
	public ConfigMFG.Editeur createConfigMFGEditeur() {
		return new ConfigMFG.Editeur();
	}

	/**
	 * Create an instance of {@link ConfigMFG.Documents }
	 * 
	 */
	public ConfigMFG.Documents createConfigMFGDocuments() {
		return new ConfigMFG.Documents();
	}

}
