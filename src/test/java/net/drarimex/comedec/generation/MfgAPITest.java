/*
 * Generates a manifest directly through MfgAPI with no configuration file. It checks the exact
 * text written, that no temporary file is left, and that an existing output is not overwritten.
 */
package net.drarimex.comedec.generation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MfgAPITest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void genereLeManifesteSansConfigurationSansEcraser() throws Exception {
		String xml = dossier.getRoot() + "/demande.xml";
		Files.copy(Paths.get("example/demande.xml"), Paths.get(xml));
		File manifeste = new File(dossier.getRoot(), "manifeste.txt");

		// The call returns true once the manifest is written at the given path from the request,
		// template, editor code and key.
		assertTrue(MfgAPI.generateManifesteTxtFromXML(xml, manifeste.getPath(), "example/template.txt", "EDT042",
				"cle-secrete-editeur"));
		assertEquals("MANIFESTE\n"
				+ "    EDITEUR = EDT042\n"
				+ "    DEMANDE\n"
				+ "        NUMERO = 2026-000153\n"
				+ "        DATE = 2026-12-17\n"
				+ "        COMMUNE = Nantes\n"
				+ "        ACTE\n"
				+ "            TYPE = NAISSANCE\n"
				+ "            NOM = Lefèvre\n"
				+ "            PRENOMS = Anaïs Marie\n"
				+ "            NAISSANCE = 1990-04-12\n"
				+ "    CLE = 2026-000153\n"
				+ "    CRC = 6d01c8749a5fee01d9ee2bf35d84cda79311dc6f9f572d08604789904a58472d\n",
				new String(Files.readAllBytes(manifeste.toPath()), "UTF-8"));
		// The request_TMP.txt working file written beside the request must be gone afterwards.
		assertFalse(new File(dossier.getRoot(), "demande_TMP.txt").exists());

		// The output file now exists, so the same call must return false.
		assertFalse(MfgAPI.generateManifesteTxtFromXML(xml, manifeste.getPath(), "example/template.txt", "EDT042",
				"cle-secrete-editeur"));
	}
}
