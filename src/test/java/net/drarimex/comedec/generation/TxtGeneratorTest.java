/*
 * Checks that detectProp recognises a CLE key and nothing longer or different.
 */
package net.drarimex.comedec.generation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TxtGeneratorTest {

	@Test
	public void seuleUneLigneCleDonneLaCleDuCrc() {
		// 7 is the index just past '=': two spaces, CLE at 2 to 4, a space, then '=' at 6.
		assertEquals(7, TxtGenerator.detectProp("  CLE = 2026-000153", "CLE"));
		assertEquals(-1, TxtGenerator.detectProp("  CLEF = 2026-000153", "CLE"));
		assertEquals(-1, TxtGenerator.detectProp("  CRC = [CRC]", "CLE"));
	}
}
