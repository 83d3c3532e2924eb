/*
 * Builds a small template and request on disk, then checks XPath line parsing and the content and
 * name of the temporary file.
 */
package net.drarimex.comedec.tmp;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import net.drarimex.comedec.exception.MFGExecption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MfgTmpFileTest {

	@Rule
	public TemporaryFolder dossier = new TemporaryFolder();

	@Test
	public void seulesLesLignesXpathSontLuesEtRemplacees() throws Exception {
		String template = ecrit("template.txt", "MANIFESTE\n  EDITEUR = [EDITEUR]\n  NOM = {/d/nom}\n  NOM = {/d/autre}\n"
				+ "  CLE = {/d/@n}\n  CRC = [CRC]\n");
		String xml = ecrit("d.xml", "<d n=\" 7 \"><nom>Dupont</nom></d>");

		// Only lines with {xpath} are kept. Both NOM xpaths are grouped, in order, under one key,
		// each with the flag false that was passed in.
		assertEquals("{NOM={/d/nom=false, /d/autre=false}, CLE={/d/@n=false}}",
				MfgTmpFile.generateXpathOnlyFile(template, false).toString());
		String tmp = MfgTmpFile.generateTmpFile(xml, template, MfgTmpFile.generateXpathOnlyFile(template, false));
		// The temporary file is named after the request without its extension, plus _TMP.txt, in
		// the request's directory.
		assertEquals(new File(dossier.getRoot(), "d_TMP.txt").getPath(), tmp);
		// The attribute value " 7 " is trimmed to 7. The missing /d/autre becomes empty, which is
		// allowed because the flag is false. The [..] lines pass through unchanged.
		assertEquals("MANIFESTE\n  EDITEUR = [EDITEUR]\n  NOM = Dupont\n  NOM = \n  CLE = 7\n  CRC = [CRC]\n",
				new String(Files.readAllBytes(new File(tmp).toPath()), "UTF-8"));
	}

	@Test(expected = MFGExecption.class)
	public void unXpathInvalideEstRefuse() throws Exception {
		// "/d/[" is not valid XPath, so generateTmpFile must throw MFGExecption.
		String template = ecrit("template.txt", "  NOM = {/d/[}\n");
		MfgTmpFile.generateTmpFile(ecrit("d.xml", "<d/>"), template, MfgTmpFile.generateXpathOnlyFile(template, false));
	}

	private String ecrit(String nom, String contenu) throws Exception {
		File f = new File(dossier.getRoot(), nom);
		Files.write(f.toPath(), contenu.getBytes("UTF-8"));
		return f.getPath();
	}
}
