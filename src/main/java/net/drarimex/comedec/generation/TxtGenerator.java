/*
 * Loads an XML configuration through JAXB, checks the entries required by the selected mode,
 * registers directories and mode with the shared XmlGenerator, and opens a timestamped debug log
 * file. generateManifest then copies a temporary manifest to the output directory, replacing each
 * bracketed placeholder with either the editor code or a SHA-256 hex digest of the file's CLE
 * value joined to the editor key. The outcome is recorded on the static log document. The error
 * handlers write a numeric status into the XML log file, and their callers here then end the
 * process. getInstance must run first, because every static helper reads configMG, objectFactory
 * and the directory fields that init fills.
 */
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
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;

import net.drarimex.comedec.exception.MFGExecption;
import net.drarimex.comedec.generated.ConfigMFG;
import net.drarimex.comedec.log.Log;
import net.drarimex.comedec.log.ObjectFactory;
import net.drarimex.comedec.txt.utils.UtilsConstantes;
import net.drarimex.comedec.txt.utils.XmlGenerator;

import org.apache.log4j.DailyRollingFileAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Singleton whose configuration, current log document and status live in static fields, so static
 * helpers can reach them without the instance.
 */
public class TxtGenerator {

    /**
     * Only the path given on the first getInstance call is read; later calls return the same
     * instance and ignore their argument.
     */
    private static TxtGenerator singletonInstance = null;
    /**
     * Null until init unmarshals the configuration; any getter called before that fails with a
     * NullPointerException.
     */
    private static ConfigMFG configMG;
    /**
     * Holds the last digest written by generateManifest; it stays null until a line with a
     * non-EDITEUR placeholder has been processed.
     */
    private static String crc;
    /**
     * Gets its file appender only in initLoger; this class adds no appender to the INIT logger.
     */
    private final static Logger logger = Logger.getLogger("mfg.log");
    private final static Logger init = Logger.getLogger("INIT");
    /**
     * Read by gestionMfgExceptionExit, which writes no XML log while this is null.
     */
    public static String LOG_DIR;
    public static String TMP_DIR;
    public static String OUT_DIR;
    public static String BIN_DIR;
    public static int NB_FILE = 1;
    public static int NB_FILE_SIGNED = 0;

    public XmlGenerator xmlGenerator = XmlGenerator.xmlGenerator;

    /**
     * Replaced on each addDocument call; generateManifest dereferences it, so addDocument must run
     * before a manifest is generated.
     */
    public static Log.Documents.Document document;
    static ObjectFactory objectFactory;

    Log.Documents.Document.Out out;

    public static Log.Documents.Document.Status documentStatus;


    //SINGLETON
    private TxtGenerator(String path) {
        init(path);
    }

    public static TxtGenerator getInstance(String path) {
        if (singletonInstance == null)
            //creation unique d'une instance de la classe
            singletonInstance = new TxtGenerator(path);
        return singletonInstance;
    }




    public void init(String path) {

        objectFactory = new ObjectFactory();
        // Created here so the error handlers have a status object even if init fails before
        // addDocument is ever called.
        documentStatus = objectFactory.createLogDocumentsDocumentStatus();

        init.debug("Initialisation de de l'application avec le fichier de config " + path);
        JAXBContext jc;
        try {
            jc = JAXBContext.newInstance("net.drarimex.comedec.generated");
            // Create unmarshaller
            Unmarshaller unmarshaller = jc.createUnmarshaller();

            // The path is a URL string, and only its file part is opened, e.g.
            // "file:/conf/config.xml" opens "/conf/config.xml".
            configMG = (ConfigMFG) unmarshaller.unmarshal((new File (new URL(path).getFile())));


            // Each check treats null and the empty string alike and throws, so the first missing
            // entry is the one reported.
            if (null == configMG.getDirectories().getMfg().getLogs() || configMG.getDirectories().getMfg().getLogs().equals(""))
                throw new MFGExecption("le repertoire de log est introuvable ");
            // Set right after its own check, so a later configuration error can still be written
            // to the XML log.
            LOG_DIR = configMG.getDirectories().getMfg().getLogs();

            if (null == configMG.getDirectories().getMfg().getOut() || configMG.getDirectories().getMfg().getOut().equals(""))
                throw new MFGExecption("le repertoire de sortie est introuvable ");

            if (null == configMG.getDirectories().getMfg().getTmp() || configMG.getDirectories().getMfg().getTmp().equals(""))
                throw new MFGExecption("le repertoire de travail est introuvable ");


            if (null == configMG.getMode() || configMG.getMode().equals(""))
                throw new MFGExecption("Vous n'avez pas configuré le mode ");

            if (null == configMG.getEditeur().getCleEditeur() || configMG.getEditeur().getCleEditeur().equals(""))
                throw new MFGExecption("Vous n'avez pas renseigner votre clé editeur ");

            if (null == configMG.getEditeur().getCodeEditeur() || configMG.getEditeur().getCodeEditeur().equals(""))
                throw new MFGExecption("Vous n'avez pas renseigner votre code editeur ");

            // The mode is compared without case, so "SIGNONLY" also skips the template and request
            // checks.
            if (!configMG.getMode().equalsIgnoreCase("signOnly")) {

                if (null == configMG.getDocuments().getTemplate() || configMG.getDocuments().getTemplate().equals(""))
                    throw new MFGExecption("Vous n'avez pas renseigner le template du manifest ");

                if (null == configMG.getDocuments().getXml() || configMG.getDocuments().getXml().equals(""))
                    throw new MFGExecption("Vous n'avez pas renseigner le fichier xml de demande ");

            }


            // In generateOnly mode no signer entries are required, and no signer directories are
            // registered.
            if (!configMG.getMode().equalsIgnoreCase("generateOnly")) {
                if (null == configMG.getWso().getConfig() || configMG.getWso().getConfig ().equals(""))
                    throw new MFGExecption("Vous n'avez pas renseigner de configuration de wordline signer ");

                if (null == configMG.getWso().getLogs() || configMG.getWso().getLogs().equals(""))
                    throw new MFGExecption("Vous n'avez pas renseigner le repertoire de log du worldline signer ");

                if (null == configMG.getWso().getBin() || configMG.getWso().getBin().equals(""))
                    throw new MFGExecption("Vous n'avez pas renseigner le chemion du jar worldline signer ");

                if (null == configMG.getWso().getOut() || configMG.getWso().getOut().equals(""))
                    throw new MFGExecption("Vous n'avez pas renseigner de sortie worldline signer ");

                if (null == configMG.getSignaturePolicy().getUrl() || configMG.getSignaturePolicy().getUrl().equals(""))
                    throw new MFGExecption("Vous n'avez pas renseigner le fichier de police de sigature ");

                BIN_DIR = configMG.getWso().getConfig();

                xmlGenerator .addWSOLogsDirectory(configMG.getWso().getLogs());
                xmlGenerator .addWSOOutDirectory(configMG.getWso().getOut());
                xmlGenerator .addWSODirectory();


            }
            // Assigned only once every required entry has passed its check.
            OUT_DIR = configMG.getDirectories().getMfg().getOut();

            xmlGenerator.addMode(configMG.getMode());
            xmlGenerator .addMFGOutDirectory(OUT_DIR);
            xmlGenerator .addMFGLogsDirectory(LOG_DIR);

            // Runs last, so the mfg.log logger has no file appender while the checks run;
            // configuration errors go to the INIT logger.
            initLoger (LOG_DIR);	//Initialisation du gestionnaire de journalisation

        } catch (JAXBException | IllegalArgumentException e) {
            // IllegalArgumentException: the configuration file cannot be opened.
            init.error("Exception lors de l'instanciation JAXBContext ", e);
            // Status 4 marks a configuration error. Unread, the configuration gives no LOG_DIR,
            // so no XML log is written before the process exits.
            gestionMfgExceptionExit(4, 0, "Erreur de lecture du fichier de configuration");
            System.exit(-1);
        }
        catch (MFGExecption e) {
            init.error("Erreur dans le fichier de configuration ", e);
            // LOG_DIR may already be set here, in which case status 4 reaches the XML log before
            // the exit.
            gestionMfgExceptionExit(4, 0, "Erreur de lecture du fichier de configuration");
            System.exit (-1);
        }  catch (MalformedURLException e) {
            init.error("Erreur L'url du fichier de configuration ", e);
            gestionMfgExceptionExit(4, 0, "Erreur de lecture du fichier de configuration");
            System.exit(-1);
        }

    }


    public static ConfigMFG getConfigMFG() {
        return configMG;
    }

    public static String getCrc() {
        return crc;
    }



	/*
	 * METHODES UTILITAIRES
	 */

    public String getMode() {
        return configMG.getMode();
    }

    public String getTmpFileName() {
        return configMG.getDirectories().getMfg().getTmp();
    }

    public String getOutFileName() {
        return configMG.getDirectories().getMfg().getOut();
    }

    public String getLogFileName() {
        return configMG.getDirectories().getMfg().getLogs();
    }

    public String getCodeEditeur() {
        return configMG.getEditeur().getCodeEditeur();
    }

    public String getCleEmeteur() {
        return configMG.getEditeur().getCleEditeur();
    }

    public String getTemplateFile() {
        return configMG.getDocuments().getTemplate();
    }

    public String getXml()
    {
        return configMG.getDocuments().getXml();
    }

    /**
     * Each call replaces the static document and its status with new ones and registers the
     * document with the XML generator. Template and source are only filled outside signOnly mode.
     */
    public static void addDocument() {
        // The new document takes the editor key and code at once; the status object is replaced so
        // a new document never shares the previous one's status.
        document = objectFactory.createLogDocumentsDocument();
        documentStatus = objectFactory.createLogDocumentsDocumentStatus();
        document.setCleEditeur(configMG.getEditeur().getCleEditeur());
        document.setCodeEditeur(configMG.getEditeur().getCodeEditeur());

        if (!"signOnly".equalsIgnoreCase(configMG.getMode())) {
            document.setTemplate(configMG.getDocuments().getTemplate());
            document.setSource(configMG.getDocuments().getXml());
        }

        XmlGenerator .xmlGenerator.addDocument(document);

    }






    public String generateManifest(String tmpFile, String outFileName) {

        String resultFileName = new File(tmpFile).getName();
        // The output name drops the temporary suffix, e.g. "DOC_TMP.txt" becomes "DOC.txt".
        String resultFileNameWithoutTmpSuffix = resultFileName.replace("_TMP.txt", ".txt");

        // A separator is added only when the directory does not already end with one, so "out" and
        // "out/" give the same path.
        if (!(outFileName.endsWith("/") || outFileName.endsWith("\\"))) {
            outFileName = outFileName.concat("/");
        }
        outFileName = outFileName.concat(resultFileNameWithoutTmpSuffix);

        logger.debug("Debut de generation du du manifest [ " + outFileName + " ]");
        BufferedReader reader = null;
        BufferedWriter writer = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(tmpFile), "UTF-8"));
            File file = new File(outFileName);
            // Empty until a CLE line is read, so a placeholder placed before that line is hashed
            // with an empty key.
            String cle = "";
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so a manifest left from an earlier run
            // is overwritten.
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // detectProp returns the index just after '=', or -1, so a positive value means
                // the line sets CLE.
                int detectCle = detectProp(line, "CLE");
                if (detectCle > 0) {
                    //ligne Cle
                    cle = line.substring(detectCle).replaceAll("^\\s+", "");
                    logger.debug("Recuperation de la clé à partir du fichier tmp [ CLE = " + cle + " ]");
                }

                if (line.contains("[")) {
                    // The expression runs from the first '[' to the end of the line, so any text
                    // after the closing bracket is replaced too.
                    String expression = line.substring(line.indexOf("["), line.length());
                    if (expression.contains("EDITEUR")) {
                        line = line.replace(expression, this.getCodeEditeur());
                        logger.debug("Remplacement de la variable code emeteur par sa valeur [ EMETEUR = " + this.getCodeEditeur() + " ]");

                    } else {
                        // Any bracketed expression other than EDITEUR is treated as the digest
                        // placeholder; the digest is recomputed for each such line using the key
                        // read so far.
                        String hash = calculCrc(cle, this.getCleEmeteur());
                        crc = hash;
                        logger.debug("Remplacement de la variable crc par sa valeur [ CRC = " + hash + " ]");
                        line = line.replace(expression, hash);
                    }
                }
                // Every line is written with "\n", whatever line endings the temporary file used.
                writer.write(line + "\n");
            }
            writer.flush();
            writer.close();
            reader.close();
            logger.debug("Suppression du fichier temporaire [  " + tmpFile + " ]");
            // The temporary file is deleted only after both streams are closed and every line has
            // been copied.
            new File(tmpFile).delete();

            //Generation de la reference du manifeste
            out = new Log.Documents.Document.Out();
            out.setManifeste(file.getName());
            document.setOut(out);
            document.setStatus(xmlGenerator.addDocumentMFGStatus(documentStatus, 0, "Traitement OK"));
            xmlGenerator.updateQuantiteMFG(1);

        } catch (FileNotFoundException e) {
            logger.error(" Erreur fichier introuvable " + e.getMessage(), e);
            gestionMfgExceptionExit(3, 0, "Erreur de lecture du template manifeste");
            System.exit(-1);
        } catch (IOException e) {
            logger.error(" Erreur de lecture " + e.getMessage(), e);
            gestionMfgExceptionExit(1, 0, "Erreur de génération du manifeste");
            System.exit(-1);
        }
        // Returns the full output path, built from the directory and the name without the suffix.
        return outFileName;
    }




    /**
     * Hashes "key|editorKey" as UTF-8 with SHA-256 and returns 64 lowercase hex characters, or
     * null when the digest cannot be created.
     */
    public static String calculCrc(String cleXpath, String cleEmeteur) {
        MessageDigest md = null;
        StringBuffer sb = new StringBuffer();
        byte[] tab;
        sb.append(cleXpath);
        sb.append('|');
        sb.append(cleEmeteur);
        try {
            md = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
            logger.error("Exception lors de l'instanciation du MessageDigest");
            logger.debug("Fin");
            return null;
        }
        try {
            tab = md.digest(sb.toString().getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            logger.error("Exception UnsupportedEncodingException lors du calcul de la clef");
            logger.debug("Fin");
            return null;
        }
        StringBuffer hex = new StringBuffer(tab.length * 2);
        for (int i = 0; i < tab.length; i++) {
            // Bytes below 16 are padded with a zero, e.g. 0x0a gives "0a", so every byte takes
            // exactly two characters.
            if ((tab[i] & 0x0ff) < 16)
                hex.append("0");
            hex.append(Integer.toString(tab[i] & 0x0ff, 16));
        }
        String crc = hex.toString();
        logger.debug("Clef calculée (" + crc + ")");

        return crc;
    }

    /**
     * Each run writes to a new file named MFG.yyyyMMdd.HHmmss.log in the log directory; the daily
     * pattern adds a '.yyyy-MM-dd' suffix when the file rolls over.
     */
    private static void initLoger(String logDir) {
        DailyRollingFileAppender fileApender = new DailyRollingFileAppender();
        fileApender.setDatePattern("'.'yyyy-MM-dd");
        fileApender.setLayout(new PatternLayout("%d [%-5p] (%F:%M:%L) %m%n"));

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd.HHmmss");
        String timeStamp = sdf.format(new Date());

        fileApender.setFile(logDir.concat ("/MFG.").concat (timeStamp).concat (".log"));
        fileApender.activateOptions();

        logger.addAppender(fileApender);
        logger.setLevel(Level.DEBUG);
    }


    /**
     * Matches a line that starts with optional whitespace, then the keyword, optional whitespace
     * and '='. It returns the index after the first '=', e.g. "  CLE=x" gives 6, and returns -1
     * when the line does not match. The keyword goes into the regex unescaped, and "CLEF=x" does
     * not match "CLE".
     */
    public static int detectProp(String ligne, String motCle) {
        int positionApresEgal = -1;
        Pattern pattern = Pattern.compile("^(\\s)*(" + motCle + ")(\\s)*=(.)*$");
        Matcher m = pattern.matcher(ligne);
        if (m.find()) {
            positionApresEgal = ligne.indexOf("=") + 1;
        }
        return positionApresEgal;
    }



    /**
     * Writes the document status and the XML log file immediately, registering a document when
     * none was. Without LOG_DIR (configuration unread, or without logs) no XML log is written.
     */
    public static void gestionMfgExceptionExit (int status, int qt, String detail) {
        if (LOG_DIR == null)
            return;
        if (document == null)
            addDocument();
        // The status object is the one created in init or addDocument, now filled with the given
        // code and detail.
        document.setStatus(XmlGenerator .xmlGenerator.addDocumentMFGStatus(documentStatus, status, detail));
        XmlGenerator .xmlGenerator.updateQuantiteMFG(qt);
        // The whole XML log is written at once to the fixed file name inside LOG_DIR.
        XmlGenerator .xmlGenerator.generateFile(LOG_DIR.concat("/").concat(UtilsConstantes .XML_LOG_FILE));
    }



    /**
     * Mirrors gestionMfgExceptionExit for signer errors but has no LOG_DIR guard, so it relies on
     * init having assigned LOG_DIR.
     */
    public static void gestionWsoExceptionExit (int status, int qt, String detail) {
        if (document == null)
            addDocument();
        document.setStatus(XmlGenerator .xmlGenerator.addDocumentWsoStatus(documentStatus, status, detail));
        XmlGenerator .xmlGenerator.updateQuantiteWso(qt);
        XmlGenerator .xmlGenerator.generateFile (LOG_DIR.concat ("/").concat (UtilsConstantes.XML_LOG_FILE));
    }




}
