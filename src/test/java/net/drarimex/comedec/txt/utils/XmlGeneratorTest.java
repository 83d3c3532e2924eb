/*
 * Checks that XmlGenerator writes a complete report and closes it afterwards.
 */
package net.drarimex.comedec.txt.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlGeneratorTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void generateFileEcritEtLibereLeRapport() throws Exception {
		File rapport = dossier.newFile("MFG.xml");
		XmlGenerator.xmlGenerator.generateFile(rapport.getPath());

		assertTrue(new String(Files.readAllBytes(rapport.toPath()), "UTF-8").trim().endsWith("</logMFG>"));
		// Linux : aucun descripteur ouvert du processus ne designe plus le rapport
		File descripteurs = new File("/proc/self/fd");
		// The test is skipped rather than failed where /proc/self/fd does not exist.
		assumeTrue(descripteurs.isDirectory());
		for (File fd : descripteurs.listFiles()) {
			// Each descriptor is a link that getCanonicalFile resolves to its target, so a match
			// would mean the report is still open.
			assertFalse(fd.getCanonicalFile().equals(rapport.getCanonicalFile()));
		}
	}
}
