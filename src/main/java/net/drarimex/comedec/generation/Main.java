package net.drarimex.comedec.generation;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import net.drarimex.comedec.exception.MFGExecption;
import net.drarimex.comedec.pdfg.tools.PDFGConnectionException;
import net.drarimex.comedec.pdfg.tools.PDFGFileException;
import net.drarimex.comedec.tmp.MfgTmpFile;
import net.drarimex.comedec.txt.utils.UtilsConstantes;
import net.drarimex.comedec.txt.utils.XmlGenerator;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Permet d'appeler le composant manifest en ligne de commande.
 * 
 */
public class Main {

	/**
	 * 
	 * Logger.
	 * 
	 */
	private static final Logger logger = Logger.getLogger("mfg.log");

	/**
	 * 
	 * Logger logique applicative.
	 * 
	 */
	private static final Logger init = Logger.getLogger("INIT");

	/**
	 * Expects exactly one argument, the configuration file path. Any other count is reported as a
	 * configuration read error with code 4.
	 */
	public static void main(String[] args) {
		// Validation du paramétre.
		if (args.length != 1) {
			init.error("Vous n'avez pas renseigné le fichier de configuration");
			// Initialisation du log pour erreur de lecture du fichier de
			// configuration
			TxtGenerator.gestionMfgExceptionExit(4, 0,
					"Erreur de lecture du fichier de configuration");
			// gestionMfgExceptionExit runs first because System.exit does not return. Every
			// failure exits with -1, so only the reported code tells the causes apart.
			System.exit(-1);
		}
		generateManifesteTxt(args[0]);
	}

	/**
	 * 
	 * Génère et/ou signe les manifestes selon le mode indiqué dans le fichier
	 * de configuration, puis écrit le XML de log.
	 * 
	 * @param args
	 *            le fichier de configuration
	 * 
	 */
	public static void generateManifesteTxt(String args) {
		TxtGenerator t = TxtGenerator.getInstance(args);

		try {
			// Compared ignoring case: signOnly only signs existing files, generateAndSign
			// generates then signs, and any other value only generates. A null mode fails here and
			// ends in the generic handler with code 1.
			if (!t.getMode().equalsIgnoreCase("signOnly")) {
				// incrementer le factoring
				XmlGenerator.xmlGenerator.addQuantiteMFGIn(1);
				TxtGenerator.addDocument();
				// generation du fichier temporaire contenant les correspondance
				// tag xml et xpath
				Map<String, Map<String, Boolean>> map = MfgTmpFile
						.generateXpathOnlyFile(t.getTemplateFile(), true);
				String xmlFile = TxtGenerator.getConfigMFG().getDocuments()
						.getXml();
				String template = TxtGenerator.getConfigMFG().getDocuments()
						.getTemplate();

				String tmpPath = MfgTmpFile.generateTmpFile(xmlFile, template,
						map);
				String outFilePath = TxtGenerator.getConfigMFG()
						.getDirectories().getMfg().getOut();

				String reslt = t.generateManifest(tmpPath, outFilePath);

				// si le parametre mode = "generateAndSign" alors on appel le
				// composant de signature
				if (t.getMode().equalsIgnoreCase("generateAndSign")) {
					// on ajoute le prefixe "file://localhost/" au chemin du
					// fichier a signer
					XmlGenerator.xmlGenerator.addQuantiteWsoIn(1);
					SigneMfg.signMfgFile("file://localhost/" + reslt);
				}

			} else {
				File[] listeFile = new File(t.getOutFileName()).listFiles();
				// listFiles returns null when the path is not a readable directory. That counts as
				// 0, so the signing input count is recorded before the empty check throws. Every
				// entry, subdirectories included, is counted and sent to signing.
				TxtGenerator.NB_FILE = (listeFile == null) ? 0 : listeFile.length;
				// Indiquer si signature multiple au log pour preparer sign
				XmlGenerator.xmlGenerator.addQuantiteWsoIn(TxtGenerator.NB_FILE);
				if ((listeFile == null) || (listeFile.length <= 0)) {
					throw new MFGExecption("Pas de fichier à signe dans le repertoire "
							+ t.getOutFileName());
				}
				// The first exception ends the loop, leaving later files unsigned; the signing
				// handlers report TxtGenerator.NB_FILE_SIGNED as the count.
				for (File f : listeFile) {
					SigneMfg.signMfgFile("file://localhost/"
							+ f.getAbsolutePath());
				}

			}

		} catch (SAXException e) {
			logger.error("Erreur lie à SAXException " + e);
			// Initialisation du log pour erreur de lecture du fichier de
			// configuration
			TxtGenerator.gestionMfgExceptionExit(4, 0,
					"Erreur de lecture du fichier de configuration");
			System.exit(-1);
		} catch (PDFGConnectionException e) {
			logger.error("Erreur lie à PDFGConnectionException " + e);
			// Initialisation du log pour erreur de signature
			TxtGenerator.gestionWsoExceptionExit(1, TxtGenerator.NB_FILE_SIGNED,
					"Erreur de signatire");
			System.exit(-1);
		} catch (PDFGFileException e) {
			logger.error("Erreur lie à PDFGFileException " + e);
			// Initialisation du log pour erreur de signature
			TxtGenerator.gestionWsoExceptionExit(1, TxtGenerator.NB_FILE_SIGNED,
					"Erreur de signatire");
			System.exit(-1);
		} catch (IOException e) {
			logger.error("Erreur lie à IOException " + e);
			// Initialisation du log pour erreur de lecture de template
			// manifeste
			TxtGenerator.gestionMfgExceptionExit(3, 0,
					"Erreur de lecture du template manifeste");
			System.exit(-1);
		} catch (MFGExecption e) {
			logger.error("Erreur lie à MFGExecption " + e);
			// Initialisation du log pour erreur de lecture du fichier de
			// configuration
			TxtGenerator.gestionMfgExceptionExit(4, 0,
					"Erreur dans le fichier de configuration");
			System.exit(-1);
		} catch (Exception e) {
			// Initialisation du log pour erreur de generation du manifeste
			TxtGenerator.gestionMfgExceptionExit(1, 0,
					"Erreur de génération du manifeste");
			System.exit(-1);
		}
		// Reached only when the try completes, since every handler exits. The log path is LOG_DIR
		// + "/" + XML_LOG_FILE.
		XmlGenerator.xmlGenerator.generateFile(TxtGenerator.LOG_DIR
				.concat("/").concat(UtilsConstantes.XML_LOG_FILE));
	}
}
