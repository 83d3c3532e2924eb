/*
 * Tests the signer jar check and report validation in SigneMfg and MarshallerUtils.
 */
package net.drarimex.comedec.generation;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.xml.bind.JAXBException;

import net.drarimex.comedec.txt.utils.MarshallerUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SigneMfgTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void verificationJarNeReconnaitQueLeSignataire() throws Exception {
		// verificationJar returns 0 for the built signer jar.
		assertEquals(0, SigneMfg.verificationJar("target/mfg-1.0-wlsigner.jar"));

		Manifest nonScelle = new Manifest();
		nonScelle.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		nonScelle.getMainAttributes().putValue("Specification-Title", "wlsigner");
		nonScelle.getMainAttributes().putValue("Implementation-Title", "wlsigner");
		File jar = dossier.newFile("autre.jar");
		new JarOutputStream(new FileOutputStream(jar), nonScelle).close();
		// Both titles but no Sealed attribute must give 1.
		assertEquals(1, SigneMfg.verificationJar(jar.getPath()));

		// A missing file must give 2, distinct from an incompatible one.
		assertEquals(2, SigneMfg.verificationJar(dossier.getRoot() + "/absent.jar"));
	}

	@Test(expected = JAXBException.class)
	public void unRapportHorsSchemaEstRefuse() throws Exception {
		File rapport = dossier.newFile("CHECKSIG_x.xml");
		// The report has every element, yet validation must still reject it with JAXBException.
		Files.write(rapport.toPath(), ("<signatureReport OIDPolicy=\"1.2\" status=\"DONE\"><crcParam/>"
				+ "<certificateSelected dn=\"CN=a\"/><signatureAttributes/><documents/></signatureReport>").getBytes("UTF-8"));
		MarshallerUtils.validate(rapport.getPath());
	}
}
