package net.drarimex.comedec.txt.utils;

import java.util.ResourceBundle;

/**
 * Lit les proprietes de l'application dans le fichier mfg.properties du
 * classpath.
 */
public class UtilsProperties {

	private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("mfg");

	/**
	 * @param key
	 *            la cle de la propriete
	 * @return la valeur de la propriete
	 * @throws java.util.MissingResourceException
	 *             si la cle est absente
	 */
	public static String getProperty(String key) {
		return BUNDLE.getString(key);
	}
}
