package net.drarimex.comedec.tmp;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import net.drarimex.comedec.exception.MFGExecption;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Fichier temporaire du manifeste : le template (arborescence + lignes
 * TAG = {xpath}) dont chaque xpath est remplace par sa valeur dans le XML de
 * demande. Les lignes a [variable] passent telles quelles.
 */
public class MfgTmpFile {

	private static final Logger logger = Logger.getLogger("mfg.log");

	/** Une ligne TAG = {xpath} du template. */
	private static final Pattern LIGNE_XPATH = Pattern.compile("^\\s*([^\\s=]+)\\s*=\\s*\\{(.+)\\}\\s*$");

	/**
	 * Lit les lignes TAG = {xpath} du template.
	 * 
	 * @param templatePath
	 *            le template manifeste
	 * @param obligatoire
	 *            true si chaque xpath doit avoir une valeur dans le XML
	 * @return pour chaque TAG, ses xpaths avec le drapeau obligatoire
	 */
	public static Map<String, Map<String, Boolean>> generateXpathOnlyFile(String templatePath, boolean obligatoire)
			throws IOException {
		Map<String, Map<String, Boolean>> map = new LinkedHashMap<String, Map<String, Boolean>>();
		for (String ligne : lecture(templatePath)) {
			Matcher m = LIGNE_XPATH.matcher(ligne);
			if (m.matches()) {
				if (!map.containsKey(m.group(1))) {
					map.put(m.group(1), new LinkedHashMap<String, Boolean>());
				}
				map.get(m.group(1)).put(m.group(2), obligatoire);
			}
		}
		return map;
	}

	/**
	 * Ecrit &lt;nom du xml&gt;_TMP.txt a cote du XML de demande : le template dont
	 * chaque {xpath} est remplace par le texte de l'xpath dans le XML.
	 * 
	 * @return le chemin du fichier temporaire
	 * @throws MFGExecption
	 *             xpath invalide, ou sans valeur alors qu'il est obligatoire
	 */
	public static String generateTmpFile(String xmlFile, String templatePath, Map<String, Map<String, Boolean>> map)
			throws IOException, SAXException, MFGExecption {
		File xml = new File(xmlFile);
		Document document;
		try {
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(xml);
		} catch (ParserConfigurationException e) {
			throw new MFGExecption(e);
		}
		XPath xpath = XPathFactory.newInstance().newXPath();
		Map<String, String> valeurs = new HashMap<String, String>();
		for (Map<String, Boolean> xpaths : map.values()) {
			for (Map.Entry<String, Boolean> e : xpaths.entrySet()) {
				String valeur;
				try {
					valeur = xpath.evaluate(e.getKey(), document).trim();
				} catch (XPathExpressionException ex) {
					throw new MFGExecption("xpath invalide [ " + e.getKey() + " ]", ex);
				}
				if (valeur.isEmpty() && e.getValue()) {
					throw new MFGExecption("Pas de valeur dans " + xmlFile + " pour l'xpath [ " + e.getKey() + " ]");
				}
				valeurs.put(e.getKey(), valeur);
			}
		}

		String nom = xml.getName();
		int point = nom.lastIndexOf('.');
		File tmp = new File(xml.getParentFile(), ((point > 0) ? nom.substring(0, point) : nom) + "_TMP.txt");
		logger.debug("Generation du fichier temporaire [ " + tmp + " ]");
		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8"));
		for (String ligne : lecture(templatePath)) {
			Matcher m = LIGNE_XPATH.matcher(ligne);
			if (m.matches()) {
				ligne = ligne.replace("{" + m.group(2) + "}", valeurs.get(m.group(2)));
			}
			writer.write(ligne + "\n");
		}
		writer.close();
		return tmp.getPath();
	}

	private static List<String> lecture(String templatePath) throws IOException {
		return Files.readAllLines(Paths.get(templatePath), StandardCharsets.UTF_8);
	}
}
