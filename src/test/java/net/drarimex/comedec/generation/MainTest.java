/*
 * Each test writes a configuration XML through lance and runs the program as a child JVM. It then
 * checks the exit status, the files left in the test directories, and values read by XPath from
 * the run's XML report. The @Before step creates every directory the configuration names and
 * copies the sample request, so each test starts from the same input. Because lance empties logs
 * before each run, rapport finds only that run's report.
 */
package net.drarimex.comedec.generation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.xml.xpath.XPathFactory;

import net.drarimex.comedec.txt.utils.MarshallerUtils;
import net.drarimex.comedec.wls.SignatureReportType;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.InputSource;

/**
 * Lance Main dans un processus java separe (Main finit par System.exit et garde un etat statique)
 * sur une configuration ecrite dans un dossier temporaire, puis lit le manifeste et le XML de log.
 */
public class MainTest {

	/**
	 * The path is absolute because the report must echo it exactly; generateOnly compares it with
	 * //template.
	 */
	private static final String TEMPLATE = new File("example/template.txt").getAbsolutePath();
	/**
	 * The built signer jar must exist under target before these tests run; SigneMfgTest expects
	 * verificationJar to accept it.
	 */
	private static final String SIGNER = new File("target/mfg-1.0-wlsigner.jar").getAbsolutePath();

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	private File logs;
	private File out;
	private File tmp;
	private File wsoOut;
	private String xml;

	@Before
	public void repertoires() throws Exception {
		logs = dossier.newFolder("logs");
		out = dossier.newFolder("out");
		tmp = dossier.newFolder("tmp");
		wsoOut = dossier.newFolder("wso-out");
		dossier.newFolder("wso-config");
		dossier.newFolder("wso-logs");
		// The request sits in the temporary root, and the report must echo this exact path under
		// //source.
		xml = dossier.getRoot() + "/demande.xml";
		Files.copy(Paths.get("example/demande.xml"), Paths.get(xml));
	}

	@Test
	public void generateOnlyEcritLeManifesteEtLeLog() throws Exception {
		assertEquals(0, lance("generateOnly", TEMPLATE, SIGNER));

		String manifeste = new String(Files.readAllBytes(new File(out, "demande.txt").toPath()), "UTF-8");
		assertTrue(manifeste.contains("\n    EDITEUR = EDT042\n"));
		assertTrue(manifeste.contains("\n            NOM = Lefèvre\n"));
		assertTrue(manifeste.contains("\n    CLE = 2026-000153\n"));
		// SHA-256 de "2026-000153|cle-secrete-editeur"
		assertTrue(manifeste.endsWith("\n    CRC = 6d01c8749a5fee01d9ee2bf35d84cda79311dc6f9f572d08604789904a58472d\n"));
		// Sorting removes any dependence on listing order. The test then expects this run's .log
		// first and its .xml second, both named MFG followed by digits and dots.
		String[] fichiers = logs.list();
		Arrays.sort(fichiers);
		assertTrue(fichiers[0].matches("MFG\\.[0-9.]+\\.log") && fichiers[1].matches("MFG\\.[0-9.]+\\.xml"));

		assertEquals("generateOnly " + logs + " " + out, rapport("concat(//mode,' ',//MFG/logs,' ',//MFG/out)"));
		// One request read, one generated, none failed.
		assertEquals("1 1 0", rapport("concat(//quantities/MFG/in,' ',//quantities/MFG/ok,' ',//quantities/MFG/ko)"));
		assertEquals("cle-secrete-editeur EDT042 " + TEMPLATE + " " + xml + " demande.txt",
				rapport("concat(//cleEditeur,' ',//codeEditeur,' ',//template,' ',//source,' ',//manifeste)"));
		assertEquals("0 Traitement OK", rapport("concat(//status/MFG/status,' ',//status/MFG/statusDetail)"));
	}

	@Test
	public void chaqueErreurEstRapporteeEtSortEnMoinsUn() throws Exception {
		// A missing template makes the run exit with 255, and the report records MFG status 3.
		assertEquals(255, lance("generateOnly", dossier.getRoot() + "/absent.txt", SIGNER));
		assertEquals("3 Erreur de lecture du template manifeste", statutMfg());

		File sansValeur = dossier.newFile("template.txt");
		// The sample request has no value for this XPath, so generation fails with MFG status 4.
		Files.write(sansValeur.toPath(), "MANIFESTE\n    VILLE = {/demande/ville}\n".getBytes("UTF-8"));
		assertEquals(255, lance("generateOnly", sansValeur.getPath(), SIGNER));
		assertEquals("4 Erreur dans le fichier de configuration", statutMfg());

		// An empty mode here, and a missing mode element next, both fail while reading the
		// configuration, with the same status-4 detail.
		assertEquals(255, lance("", TEMPLATE, SIGNER));
		assertEquals("4 Erreur de lecture du fichier de configuration", statutMfg());

		// sans mode
		assertEquals(255, lance(null, TEMPLATE, SIGNER));
		assertEquals("4 Erreur de lecture du fichier de configuration", statutMfg());

		// configuration illisible : sans repertoire de log, pas de rapport
		assertEquals(255, lanceMain(new File(dossier.getRoot(), "absente.xml").toURI().toString()));

		// out est vide
		assertEquals(255, lance("signOnly", TEMPLATE, SIGNER));
		// With signOnly and nothing to sign, the configuration check fails with MFG status 4.
		assertEquals("4 Erreur dans le fichier de configuration", statutMfg());

		// A subdirectory makes out non-empty. Signing it then fails on the wso side with status 1,
		// and the run still exits with 255.
		new File(out, "sous-dossier").mkdir();
		assertEquals(255, lance("signOnly", TEMPLATE, SIGNER));
		assertEquals("1 Erreur de signatire", rapport("concat(//status/wso/status,' ',//status/wso/statusDetail)"));
	}

	@Test
	public void generateAndSignSigneLeManifeste() throws Exception {
		assertEquals(0, lance("generateAndSign", TEMPLATE, SIGNER));

		assertEquals("0 0 Signature OK", rapport("concat(//status/MFG/status,' ',//status/wso/status,' ',//status/wso/statusDetail)"));
		assertEquals("1 1 0", rapport("concat(//quantities/wso/in,' ',//quantities/wso/ok,' ',//quantities/wso/ko)"));
		// The signing run must leave the tmp directory empty.
		assertArrayEquals(new String[0], tmp.list());
		// Exactly one CHECKSIG_ report is expected, next to the demande.txt.sig signature.
		File[] checksig = wsoOut.listFiles((d, nom) -> nom.startsWith("CHECKSIG_"));
		assertEquals(1, checksig.length);
		assertTrue(new File(wsoOut, "demande.txt.sig").isFile());

		SignatureReportType rapport = MarshallerUtils.unmarshall(Files.readAllBytes(checksig[0].toPath()));
		assertEquals("SUCCESS", rapport.getStatus().value());
		assertEquals("file://localhost/" + new File(out, "demande.txt").getCanonicalPath(),
				rapport.getDocuments().getDocument().get(0).getUrl());
	}

	@Test
	public void signOnlySigneChaqueFichierDeOut() throws Exception {
		// Two files in out mean signOnly must produce two documents, each with wso status 0.
		Files.write(new File(out, "a.txt").toPath(), "CLE = 1\n".getBytes("UTF-8"));
		Files.write(new File(out, "b.txt").toPath(), "CLE = 2\n".getBytes("UTF-8"));

		assertEquals(0, lance("signOnly", TEMPLATE, SIGNER));

		assertEquals("2 2", rapport("concat(count(//document),' ',count(//document/status/wso[status=0]))"));
		assertEquals("2 2 0", rapport("concat(//quantities/wso/in,' ',//quantities/wso/ok,' ',//quantities/wso/ko)"));
	}

	@Test
	public void unSignataireIncompatibleEstRapporte() throws Exception {
		File autre = dossier.newFile("autre.jar");
		// A jar with an empty manifest lacks the title and Sealed attributes that verificationJar
		// looks for. The run still exits with 0, but reports wso status 3 and counts 1 in, 0 ok, 1
		// ko.
		new JarOutputStream(new FileOutputStream(autre), new Manifest()).close();
		assertEquals(0, lance("generateAndSign", TEMPLATE, autre.getPath()));

		assertEquals("3 Incompatibilité de version wso", rapport("concat(//status/wso/status,' ',//status/wso/statusDetail)"));
		assertEquals("1 0 1", rapport("concat(//quantities/wso/in,' ',//quantities/wso/ok,' ',//quantities/wso/ko)"));
	}

	/** Signataire bavard : beaucoup de lignes sur sa sortie d'erreur, puis le signataire de remplacement. */
	public static class Bavard {
		public static void main(String[] args) throws Exception {
			// About 200 KB of error output, more than a pipe buffer usually holds. A parent that
			// never reads this stream would leave the child blocked.
			for (int i = 0; i < 10000; i++) {
				System.err.println("wlsigner: trace " + i);
			}
			// Passing args cast to Object makes it the single String[] argument instead of
			// spreading it as varargs.
			Class.forName("wlsigner.WlSigner").getMethod("main", String[].class).invoke(null, (Object) args);
		}
	}

	/**
	 * The timeout turns a hung signer run into a test failure.
	 */
	@Test(timeout = 60000)
	public void unSignataireBavardNeBloquePas() throws Exception {
		Manifest manifeste = new Manifest();
		Attributes attributs = manifeste.getMainAttributes();
		attributs.put(Attributes.Name.MANIFEST_VERSION, "1.0");
		attributs.put(Attributes.Name.MAIN_CLASS, Bavard.class.getName());
		// Class-Path entries are space-separated URIs. Test classes supply Bavard, and the signer
		// jar supplies wlsigner.WlSigner.
		attributs.put(Attributes.Name.CLASS_PATH, new File("target/test-classes").toURI() + " " + new File(SIGNER).toURI());
		// These titles plus Sealed are what SigneMfgTest shows verificationJar accepting, so this
		// jar passes the version check.
		attributs.putValue("Specification-Title", "wlsigner");
		attributs.putValue("Implementation-Title", "wlsigner");
		attributs.putValue("Sealed", "true");
		File bavard = dossier.newFile("bavard.jar");
		new JarOutputStream(new FileOutputStream(bavard), manifeste).close();

		assertEquals(0, lance("generateAndSign", TEMPLATE, bavard.getPath()));
		assertEquals("0 Signature OK", rapport("concat(//status/wso/status,' ',//status/wso/statusDetail)"));
	}

	private int lance(String mode, String template, String signer) throws Exception {
		// Clearing logs leaves rapport with only this run's XML report to read.
		for (File f : logs.listFiles()) {
			f.delete();
		}
		String racine = dossier.getRoot().getPath();
		// A null mode drops the mode element entirely, while an empty string keeps an empty one.
		// The wso out directory goes in as a file URI, and the wso logs as a "file:" path.
		String config = "<configMFG>" + (mode == null ? "" : "<mode>" + mode + "</mode>")
				+ "<directories><mfg><tmp>" + tmp + "</tmp><logs>" + logs + "</logs><out>" + out + "</out></mfg></directories>"
				+ "<documents><template>" + template + "</template><xml>" + xml + "</xml></documents>"
				+ "<editeur><cle_editeur>cle-secrete-editeur</cle_editeur><code_editeur>EDT042</code_editeur></editeur>"
				+ "<wso><config>" + racine + "/wso-config</config><bin>" + signer + "</bin>"
				+ "<out>" + wsoOut.toURI() + "</out><logs>file:" + racine + "/wso-logs</logs></wso>"
				+ "<signaturePolicy url=\"urn:oid:1.2.250.1.999.1.1\"/></configMFG>";
		File fichier = new File(racine, "config.xml");
		Files.write(fichier.toPath(), config.getBytes("UTF-8"));
		return lanceMain(fichier.toURI().toString());
	}

	private int lanceMain(String config) throws Exception {
		// The child uses the same java binary and classpath. Its merged output goes to sortie.txt
		// rather than a pipe, so it cannot block on unread output and stays on disk for
		// inspection.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), Main.class.getName(), config)
				.redirectErrorStream(true).redirectOutput(new File(dossier.getRoot(), "sortie.txt")).start();
		return p.waitFor();
	}

	private String statutMfg() throws Exception {
		return rapport("concat(//status/MFG/status,' ',//status/MFG/statusDetail)");
	}

	private String rapport(String xpath) throws Exception {
		// This assumes the run wrote a report. If logs holds no .xml file, indexing xml[0] throws.
		File[] xml = logs.listFiles((d, nom) -> nom.endsWith(".xml"));
		return XPathFactory.newInstance().newXPath().evaluate(xpath, new InputSource(xml[0].getPath()));
	}
}
