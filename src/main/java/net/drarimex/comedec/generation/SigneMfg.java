/*
 * Signs one generated PDF by running an external signer jar as a child process, then records the
 * outcome in a shared document status. verificationJar checks the jar's manifest first. Only if
 * that check passes does signMfgFile write a configuration file naming the PDF and its SHA-256,
 * launch the jar with that file and its hash, and read back the single CHECKSIG_ report left in a
 * temporary signatures directory. The report entry whose URL matches the PDF decides whether it is
 * signed. The outcome passes through the static documentStatus, seeded from
 * TxtGenerator.documentStatus and written to TxtGenerator.document at the end, after which the
 * produced files are uploaded and the temporary directory is removed.
 */
package net.drarimex.comedec.generation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import javax.xml.bind.JAXBException;

import net.drarimex.comedec.log.Log;
import net.drarimex.comedec.pdfg.tools.PDFGFile;
import net.drarimex.comedec.txt.utils.FichierTemporaire;
import net.drarimex.comedec.txt.utils.MarshallerUtils;
import net.drarimex.comedec.txt.utils.MfgConfigWLS;
import net.drarimex.comedec.txt.utils.XmlGenerator;
import net.drarimex.comedec.wls.DocumentType;
import net.drarimex.comedec.wls.SignatureReportType;
import net.drarimex.comedec.wls.StatusDocEnum;

import org.apache.log4j.Logger;

/**
 * Both methods are static, and the only shared state is documentStatus, which each call of
 * signMfgFile reassigns.
 */
public class SigneMfg {

    /**
     * These ints serve twice: as verificationJar's return values and as the status given to
     * addDocumentWsoStatus; note that a manifest mismatch (1 from verificationJar) ends up
     * recorded as incompatibility (3).
     */
    private static final int STATUT_DOCUMENT_WLS_SIGNE = 0;
    private static final int STATUT_DOCUMENT_WLS_NON_SIGNE = 1;
    private static final int STATUT_DOCUMENT_WLS_ERREUR_LANCEMENT_WLS = 2;
    private static final int STATUT_DOCUMENT_WLS_INCOMPATIBILITE_VERSION_WLS = 3;
    private static final int STATUT_DOCUMENT_WLS_DOCUMENT_NON_PRESENTE = 4;

    private static final Logger logger = Logger.getLogger("mfg.log");
    static Log.Documents.Document.Status documentStatus;

    /**
     * @param jarFile chemin du jar Worldline Signer
     * @return 0 si le jar est valide, 1 si le manifeste ne correspond pas, 2 en cas d'erreur de lecture
     */
    public static int verificationJar(String jarFile) {
        logger.debug("Debut de verification du fichier signer [ " + jarFile + " ]");

        // try-with-resources closes the jar on every return path; an IOException from opening it
        // (file missing or not a zip) yields 2.
        try (JarFile jar = new JarFile(jarFile)) {
            Manifest mf = jar.getManifest();

            // The constant is on the left of equals, so a missing attribute (null) counts as a
            // mismatch rather than throwing; a missing manifest also yields 1.
            if (mf == null || !("wlsigner".equals(mf.getMainAttributes().getValue("Specification-Title")))) {
                return STATUT_DOCUMENT_WLS_NON_SIGNE;
            }

            if (!("wlsigner".equals(mf.getMainAttributes().getValue("Implementation-Title")))) {
                return STATUT_DOCUMENT_WLS_NON_SIGNE;
            }

            // equals is case-sensitive, so a Sealed value of "True" fails the check.
            if (!("true".equals(mf.getMainAttributes().getValue("Sealed")))) {
                return STATUT_DOCUMENT_WLS_NON_SIGNE;
            }

            logger.debug("Fin de verification du fichier signer [ " + jarFile + " ]");

        } catch (IOException e) {
            logger.debug("Erreur lié au fichier [ " + jarFile + " ]", e);
            return STATUT_DOCUMENT_WLS_ERREUR_LANCEMENT_WLS;
        }

        return STATUT_DOCUMENT_WLS_SIGNE;
    }

    /**
     * file must be a URL string, since it is parsed with new URL, and the PDF is read from the
     * configured mfg out directory under the file name taken from that URL; parse, hash, I/O and
     * upload failures outside the inner try propagate as Exception.
     */
    public static void signMfgFile(String file) throws Exception {

        // TxtGenerator's current status, which addDocument renews for each document. Every outcome
        // branch replaces it with the result of addDocumentWsoStatus, and the final value is
        // written back to TxtGenerator.document at the end.
        documentStatus = TxtGenerator.documentStatus;

        System.out.println("----Signature du fichier " + file);
        logger.debug("Debut de Signature du fichier [ " + file + " ]");
        int sortieSigner = 0;
        String repSignatures = null;
        String fileName = PDFGFile.getFileNameWhithoutExtension(new URL(file));

        // Creation du fichier a partir du chemin du fichier pdf
        File fichierPdfTemporaire = new File(
                TxtGenerator.getConfigMFG().getDirectories().getMfg().getOut() + File.separator + PDFGFile.getFileName(new URL(file)));

        // The hashes are computed on the local copy in the out directory, and the XML hashes stay
        // null at this stage.
        FichierTemporaire f = new FichierTemporaire();
        f.setFichier(fichierPdfTemporaire);
        f.setNomFichier(fileName);
        f.setAdler32(String.valueOf(PDFGFile.getAdler32(fichierPdfTemporaire)));
        f.setAdler32Xml(null);
        f.setSha256Xml(null);
        // If SHA-256 is unavailable the trace is only printed, and the configuration below is
        // built with whatever sha256Pdf the object then holds.
        try {
            f.setSha256Pdf(PDFGFile.getSha256(fichierPdfTemporaire));
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }

        // The check result maps onto sortieSigner: 0 proceeds to signing, 1 becomes 2 and 2
        // becomes 3; for example, a manifest without Sealed=true gives 1, so sortieSigner is 2.
        int retourVerificationJar = verificationJar(TxtGenerator.getConfigMFG().getWso().getBin());
        if (retourVerificationJar == STATUT_DOCUMENT_WLS_SIGNE) {
            System.out.println("----Creation du fichier de configuration pour Worldline signer");

            // Creation du repertoire temporaire
            repSignatures = PDFGFile.creationRepertoireTemporaire(TxtGenerator.getConfigMFG().getDirectories().getMfg().getTmp(), "signatures", "");

            // Creation du fichier de configuration WLS
            MfgConfigWLS config = new MfgConfigWLS();
            // The regex "\\\\" matches one backslash, so a path such as C:\a\b becomes C:/a/b
            // before it is used in a file URL.
            config.setUrlPolitiqueSignature(TxtGenerator.getConfigMFG().getSignaturePolicy().getUrl().replaceAll("\\\\", "/"));
            config.setUrlLogs(TxtGenerator.getConfigMFG().getWso().getLogs());
            // The signer writes its report and signature files into this directory, and they are
            // read back from it after the run.
            config.setUrlSignatures("file://localhost/" + repSignatures);
            config.addAttributSignature("signerRole", "APJ");
            config.addAttributSignature("CommitmentTypeIndication", "Lu et approuvé.");
            config.addDocument(f.getFichier().getName(), "file://localhost/" + f.getFichier().getCanonicalPath(),
                    f.getFichier().getName(), f.getSha256Pdf());

            try {
                // ecrit writes the configuration into the configured directory and returns its
                // path, which goes into the command.
                String fichierConfig = config
                        .ecrit(TxtGenerator.getConfigMFG().getWso().getConfig());
                System.out.println("----Lancement de Worldline signer");

                // Construction de la commande
                StringBuffer sb = new StringBuffer();
                sb.append("java -jar ");
                sb.append(TxtGenerator.getConfigMFG().getWso().getBin().replaceAll("\\\\", "/"));
                sb.append(" -urlparam file://localhost/");
                sb.append(fichierConfig.replaceAll("\\\\", "/"));
                sb.append(" -crcparam ");
                // crcparam is the SHA-256 of the configuration file, taken after it was written,
                // so the file must not change between ecrit and launch.
                sb.append(PDFGFile.getSha256(fichierConfig.replaceAll("\\\\", "/")));

                String command = sb.toString();

                System.out.println("------Commande : " + command);

                // Appel de l'applicatif Worldline Signer
                // Its error stream joins the output read below, so that a full error pipe cannot
                // block the signer while this reads its output.
                Process p = new ProcessBuilder(command.split(" ")).redirectErrorStream(true).start();
                // Lecture logs
                BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
                String line = "";
                // readLine returns null only once the process closes its output, so this loop ends
                // when the signer finishes writing, and waitFor follows.
                while ((line = reader.readLine()) != null) {
                    System.out.println(line);
                }
                reader.close();

                // Recuperation de la valeur retour de la commande signer
                int retour = p.waitFor();
                System.out.println("------ Retour commande : " + retour);

            } catch (Exception e) {
                logger.error("Erreur lors du Lancement de Worldline signer [ " + file + " ]", e);
                sortieSigner = 1;
                e.printStackTrace();
            }
        } else if (retourVerificationJar == STATUT_DOCUMENT_WLS_NON_SIGNE) {
            sortieSigner = 2;
        } else if (retourVerificationJar == STATUT_DOCUMENT_WLS_ERREUR_LANCEMENT_WLS) {
            sortieSigner = 3;
        }

        // Reached only when the jar check passed and the launch block threw nothing.
        if (sortieSigner == 0) {
            // Analyse des logs
            System.out.println("----Analyse des logs de Worldline Signer");
            logger.debug("Analyse des logs de Worldline Signer");
            // Recuperation du contenu du repertoire dans lequel on a fait signer
            File[] list = new File(repSignatures).listFiles();
            if (list != null) {
                int cpt = 0;
                File checksig = null;
                // Exactly one CHECKSIG_ file is required: zero or several lead to a launch error,
                // and checksig keeps the last one seen.
                for (int i = 0; i < list.length; i++) {
                    if (list[i].getName().startsWith("CHECKSIG_")) {
                        cpt++;
                        checksig = list[i];
                    }

                }

                if (cpt == 1) {

                    logger.debug("Validation de la signature");
                    SignatureReportType srt = null;
                    boolean validation = false;
                    try {
                        // The report is checked before it is unmarshalled; a JAXBException counts
                        // as invalid, and both failure paths record status 1.
                        validation = MarshallerUtils.validate(checksig.getPath());
                    } catch (JAXBException e) {
                        e.printStackTrace();
                        validation = false;
                    }
                    if (validation) {
                        try {
                            srt = MarshallerUtils.unmarshall(checksig);
                        } catch (Exception ex) {
                            logger.error("Erreur de Validation de la signature [ Document non signé]", ex);
                            documentStatus = XmlGenerator.xmlGenerator.addDocumentWsoStatus(documentStatus, STATUT_DOCUMENT_WLS_NON_SIGNE, "Document non signé");
                            srt = null;
                        }
                    } else {
                        logger.error("Erreur de Validation de la signature [ Document non signé]");
                        documentStatus = XmlGenerator.xmlGenerator.addDocumentWsoStatus(documentStatus, STATUT_DOCUMENT_WLS_NON_SIGNE, "Document non signé");

                        srt = null;
                    }

                    if (srt != null) {
                        List<DocumentType> lst = srt.getDocuments().getDocument();
                        // Only the entry whose URL equals this PDF's URL changes the status; if
                        // none matches, documentStatus keeps the value it was seeded with.
                        for (DocumentType dt : lst) {
                            // recuperation de l'URL
                            String url = dt.getUrl();
                            StatusDocEnum sde = dt.getStatus();

                            URL url1 = new URL(url);
                            URL url2 = new URL("file://localhost/" + f.getFichier().getCanonicalPath());

                            if (url1.equals(url2)) {

                                Log.Documents.Document.Status.Wso w = new Log.Documents.Document.Status.Wso();
                                if (sde.compareTo(StatusDocEnum.SIGNED) == 0) {
                                    // The static counter grows once for each matching SIGNED entry
                                    // and is passed to updateQuantiteWso below.
                                    TxtGenerator.NB_FILE_SIGNED++;
                                    w.setStatus(STATUT_DOCUMENT_WLS_SIGNE);
                                    w.setStatusDetail("Document signé");
                                    logger.debug("Signature Validée [ Document signé]");
                                    documentStatus = XmlGenerator.xmlGenerator.addDocumentWsoStatus(documentStatus,
                                            STATUT_DOCUMENT_WLS_SIGNE, "Signature OK");

                                } else {
                                    w.setStatus(STATUT_DOCUMENT_WLS_NON_SIGNE);
                                    w.setStatusDetail("Document non signé");
                                    logger.error("Erreur de Validation de la signature [ Document non signé]");

                                    documentStatus = XmlGenerator.xmlGenerator.addDocumentWsoStatus(documentStatus, STATUT_DOCUMENT_WLS_NON_SIGNE,
                                            "Document non signé");

                                }
                            }

                        }
                    }

                } else {
                    logger.error("Erreur de lancement de Worldline Signer [ Document non signé]");
                    documentStatus = XmlGenerator.xmlGenerator.addDocumentWsoStatus(documentStatus, STATUT_DOCUMENT_WLS_ERREUR_LANCEMENT_WLS, "Erreur de lancement de wso");

                }
            } else {
                logger.error("Erreur de lancement de Worldline Signer [ Document non signé]");
                documentStatus = XmlGenerator.xmlGenerator.addDocumentWsoStatus(documentStatus, STATUT_DOCUMENT_WLS_ERREUR_LANCEMENT_WLS, "Erreur de lancement de wso");

            }

            System.out.println("--Upload des fichiers produits");

            // Envoi des fichiers signature
            System.out.println("----Upload des fichiers de signature");
            // Every file in the directory is uploaded, whatever the analysis found: each goes as a
            // one-element URL list to the configured output, then is deleted locally.
            if (list != null) {
                for (int i = 0; i < list.length; i++) {
                    // Creation de l'url du fichier
                    ArrayList<URL> taburl = new ArrayList<URL>();
                    URL tmpUrl = new URL("file", "localhost", list[i].getCanonicalPath());
                    taburl.add(tmpUrl);
                    // Chemin de repertoire de sortie du fichier signature
                    String urlRepSignatures = TxtGenerator.getConfigMFG().getWso().getOut();
                    // Envoi du fichier
                    PDFGFile.uploadFile(taburl, new URL(urlRepSignatures));
                    // suppression du fichier dans le repertoire temporaire
                    list[i].delete();

                }
            }

            // Suppression du repertoire temporaire mfg
            File repertoire = new File(repSignatures);

            // Files were already deleted after upload, so this loop only removes leftovers; the
            // unconditional delete at the end removes the directory, which File.delete does only
            // when it is empty.
            if (repertoire.isDirectory()) {
                File[] listFile = repertoire.listFiles();
                boolean isDeleted = false;
                for (File file2 : listFile) {
                    isDeleted = file2.delete();

                }
                if (isDeleted) {
                    repertoire.delete();
                }
                repertoire.delete();
            }

        } else {
            // Values 1 and 3 both record status 2 but with different detail text; value 2 records
            // incompatibility (3).
            Log.Documents.Document.Status.Wso w = new Log.Documents.Document.Status.Wso();
            if (sortieSigner == 1) {
                w.setStatus(STATUT_DOCUMENT_WLS_ERREUR_LANCEMENT_WLS);
                w.setStatusDetail("Erreur de lancement de Worldline Signer");
                logger.error("Erreur de lancement de Worldline Signer [ Document non signé]");
                documentStatus = XmlGenerator.xmlGenerator.addDocumentWsoStatus(documentStatus, STATUT_DOCUMENT_WLS_ERREUR_LANCEMENT_WLS,
                        "Erreur de lancement de wso");

            } else if (sortieSigner == 2) {
                w.setStatus(STATUT_DOCUMENT_WLS_INCOMPATIBILITE_VERSION_WLS);
                w.setStatusDetail("La version de worldline signer est incompatible avec cette version de MFG");
                logger.error("La version de worldline signer est incompatible avec cette version de MFG [ Document non signé]");
                documentStatus = XmlGenerator.xmlGenerator.addDocumentWsoStatus(documentStatus, STATUT_DOCUMENT_WLS_INCOMPATIBILITE_VERSION_WLS,
                        "Incompatibilité de version wso");

            } else if (sortieSigner == 3) {
                w.setStatus(STATUT_DOCUMENT_WLS_ERREUR_LANCEMENT_WLS);
                w.setStatusDetail("Erreur de lancement de Worldline Signer");
                logger.error("Erreur de lancement de Worldline Signer [ Document non signé]");
                documentStatus = XmlGenerator.xmlGenerator.addDocumentWsoStatus(documentStatus, STATUT_DOCUMENT_WLS_ERREUR_LANCEMENT_WLS,
                        "Erreur de lancement de Worldline Signer");

            } else if (sortieSigner == 4) {
                w.setStatus(STATUT_DOCUMENT_WLS_DOCUMENT_NON_PRESENTE);
                w.setStatusDetail("Document non presente a la signature");
                logger.error("Document non presente a la signature [ Document non signé]");
                documentStatus = XmlGenerator.xmlGenerator.addDocumentWsoStatus(documentStatus, STATUT_DOCUMENT_WLS_DOCUMENT_NON_PRESENTE,
                        "Document non presente a la signature");

            }

        }
        // Whatever the outcome, the quantities count this document: ko = in - ok.
        XmlGenerator.xmlGenerator.updateQuantiteWso(TxtGenerator.NB_FILE_SIGNED);
        // The mode comparison ignores case, so SIGNONLY also matches; here addDocument runs before
        // the status is stored into TxtGenerator.document.
        if (TxtGenerator.getConfigMFG().getMode().equalsIgnoreCase("signOnly")) {
            TxtGenerator.addDocument();

        }
        // The status built during this call, starting from TxtGenerator.documentStatus, becomes
        // the status of TxtGenerator.document.
        TxtGenerator.document.setStatus(documentStatus);

    }

}
