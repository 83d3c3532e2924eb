package net.drarimex.comedec.generation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.MissingResourceException;

import net.drarimex.comedec.exception.MFGExecption;
import net.drarimex.comedec.tmp.MfgTmpFile;

import org.apache.log4j.Logger;

/**
 * Composant de génération des manifestes.
 */
public class MfgAPI {

	/**
	 * 
	 * Logger.
	 * 
	 */
	private static final Logger logger = Logger.getLogger("Mfg.class");

	/**
	 * Génère le fichier manifeste à partir d'un template de manifeste et d'un
	 * fichier xml. Le template manifeste est sur un format spécifique (
	 * arborescence + balise xpath ).
	 * 
	 * @param xmlFile
	 *            le repertoire du xml
	 * @param outFilePath
	 *            le fichier manifeste à générer
	 * @param templatePath
	 *            le repertoire du template manifeste
	 * @param codeEditeur
	 *            le code editeur pour signer le manifeste
	 * @param cleEditeur
	 *            la cle editeur pour signer le manifeste
	 * @return true si reussite
	 */
	public static boolean generateManifesteTxtFromXML(String xmlFile,
			String outFilePath, String templatePath, String codeEditeur,
			String cleEditeur) {
		// Never throws: every failure is logged and turned into false. False also comes back when
		// the output file already exists.
		boolean resultat = true;
		logger.info("[MFG][generateManifesteTxtFromXML] IN");
		try {
			logger.info("[MFG][generateManifesteTxtFromXML] Nom du template utilisé: "
					+ templatePath);

			// Used only to log the absolute path; nothing here checks that the template exists.
			File file = new File(templatePath);
			logger.info("[MFG][generateManifesteTxtFromXML] Recuperation du fichier template: "
					+ file.getAbsolutePath());
			Map<String, Map<String, Boolean>> map = MfgTmpFile
					.generateXpathOnlyFile(templatePath, false);
			String tmpPath = MfgTmpFile.generateTmpFile(xmlFile, templatePath,
					map);
			resultat = generateManifest(tmpPath, outFilePath, codeEditeur,
					cleEditeur);

		} catch (NullPointerException e) {
			logger.error(
					"[MFG][generateManifesteTxtFromXML] NullPointerException. "
							+ e.getMessage(), e);
			return false;
		} catch (MissingResourceException e) {
			logger.error(
					"[MFG][generateManifesteTxtFromXML] MissingResourceException. "
							+ e.getMessage(), e);
			return false;
		} catch (IOException e) {
			logger.error("[MFG][generateManifesteTxtFromXML] IOException. "
					+ e.getMessage(), e);
			return false;
		} catch (MFGExecption e) {
			logger.error("[MFG][generateManifesteTxtFromXML] MFGExecption. "
					+ e.getMessage(), e);
			return false;
		} catch (ClassCastException e) {
			logger.error("[MFG][generateManifesteTxtFromXML] ClassCastException. "
					+ e.getMessage(), e);
			return false;
		} catch (SecurityException e) {
			logger.error("[MFG][generateManifesteTxtFromXML] SecurityException. "
					+ e.getMessage(), e);
			return false;
		} catch (Exception e) {
			// The separate catches differ only in their log label; all of them return false.
			logger.error(
					"[MFG][generateManifesteTxtFromXML] Exception. "
							+ e.getMessage(), e);
			return false;
		}

		logger.info("[MFG][generateManifesteTxtFromXML] OUT");
		return resultat;
	}

	/**
	 * Génère un manifeste à partir d'un fichier de correspondance
	 * (tmp/template), puis supprime le fichier temporaire.
	 * 
	 * @param tmpFile
	 *            Le fichier temporaire pour la correspondance node xml et
	 *            xpath
	 * @param outFilePath
	 *            le nom fichier manifeste.
	 * @param codeEditeur
	 *            le code editeur
	 * @param cleEditeur
	 *            la cle editeur utilisée pour le calcul du CRC
	 * @return true si reussite
	 */
	private static boolean generateManifest(String tmpFile, String outFilePath,
			String codeEditeur, String cleEditeur) {

		logger.info("[MFG][generateManifest] IN");
		logger.debug("[MFG][generateManifest] Debut de generation du manifest [ "
				+ outFilePath + " ]");
		/* Lecture du tmp pour gen */
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				new FileInputStream(tmpFile), "UTF-8"))) {
			File file = new File(outFilePath);
			String cle = "";

			// An existing output is never overwritten. Returning here leaves the temporary file on
			// disk, because it is deleted only after a complete write.
			if (file.exists()) {
				logger.error("[MFG][generateManifest] Le fichier ["
						+ outFilePath + "] existe deja.");
				reader.close();

				return false;
			} else {
				file.createNewFile();
			}
			BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter( new FileOutputStream(file), "UTF-8"));
			String line;

			while ((line = reader.readLine()) != null) {
				// The CRC uses the last CLE value read, so the CLE line must come before the CRC
				// placeholder. Before any CLE line, calculCrc receives an empty key.
				int detectCle = TxtGenerator.detectProp(line, "CLE");
				if (detectCle > 0) {
					cle = line.substring(detectCle).replaceAll("^\\s+", "");
					logger.debug("[MFG][generateManifest] Recuperation de la clé à partir du fichier tmp [ CLE = "
							+ cle + " ]");
				}
				// Any line holding "[" is a placeholder, and everything from the first "[" to the
				// end of the line is replaced. For "CODE [EDITEUR]" the result is "CODE " plus
				// codeEditeur; a bracket without EDITEUR always becomes the CRC.
				if (line.contains("[")) {
					String expression = line.substring(line.indexOf("["),
					line.length());
					if (expression.contains("EDITEUR")) {
						// Remplacer cette partie par le code editeur
						line = line.replace(expression, codeEditeur);
						logger.debug("[MFG][generateManifest] Remplacement de la variable code emeteur par sa valeur [ EMETEUR = "
								+ codeEditeur + " ]");
					} else {
						// C'est l'expression du CRC
						String hash = TxtGenerator.calculCrc(cle, cleEditeur);
						logger.debug("[MFG][generateManifest] Remplacement de la variable crc par sa valeur [ CRC = "
								+ hash + " ]");
						line = line.replace(expression, hash);
					}

				}
				// Lines end with "\n" and are written in UTF-8 whatever the platform, matching how
				// the temporary file is read.
				writer.write(line + "\n");

			}
			writer.flush();
			writer.close();
			reader.close();
			// The temporary file is removed only on this success path, and the delete result is
			// not checked.
			logger.debug("[MFG][generateManifest] Suppression du fichier temporaire [  "
					+ tmpFile + " ]");
			// Suppression du tmp
			new File(tmpFile).delete();

		} catch (NullPointerException e) {
			logger
					.error(
							"[MFG][generateManifest] NullPointerException. Manifest NON generé. "
									+ e.getMessage(), e);
			return false;
		} catch (MissingResourceException e) {
			logger
					.error(
							"[MFG][generateManifest] MissingResourceException. Manifest NON generé. "
									+ e.getMessage(), e);
			return false;
		} catch (FileNotFoundException e) {
			logger
					.error(
							"[MFG][generateManifest] Erreur fichier introuvable. Manifest NON generé. "
									+ e.getMessage(), e);
			return false;
		} catch (IOException e) {
			logger
					.error(
							"[MFG][generateManifest] Erreur de lecture. Manifest NON generé. "
									+ e.getMessage(), e);
			return false;
		} catch (Exception e) {
			logger
					.error(
							"[MFG][generateManifest] Exception. Manifest NON generé. "
									+ e.getMessage(), e);
			return false;
		}

		logger.info("[MFG][generateManifest] OUT. Manifest generé [ "
				+ outFilePath + " ]");
		return true;
	}

}
