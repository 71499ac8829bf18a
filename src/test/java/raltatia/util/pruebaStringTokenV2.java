package raltatia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Checks StringTokenV2 splitting, its position and cut methods, and edits that rebuild the tokens.
 */
public class pruebaStringTokenV2 {

	@Test
	public void tokensDesdeUnoSinVacios() {
		// Empty fields between repeated separators are skipped, which leaves three tokens: a, b
		// and c.
		StringTokenV2 t = new StringTokenV2(";;a;b;;c;", ";");
		assertEquals(3, t.getNumeroTokenTotales());
		assertEquals("a", t.getToken(1));
		assertEquals("c", t.getToken(3));
		// Tokens are numbered from 1, and index 0 or any index past the last token gives an empty
		// string.
		assertEquals("", t.getToken(0));
		assertEquals("", t.getToken(4));
		// getNextToken starts at the first token, whatever getToken calls came before.
		assertEquals("a", t.getNextToken());
		assertEquals("b", t.getNextToken());
		assertEquals("", new StringTokenV2("   ", " ").getToken(1));
		// An empty separator leaves the whole string as one token.
		assertEquals("a b.c", new StringTokenV2("a b.c", "").getToken(1));
	}

	@Test
	public void posicionesYRecortes() {
		StringTokenV2 t = new StringTokenV2("<td a=1>5</td>", " ");
		int p = t.getPosicionSubcadena(">");
		// Positions count from 0: the first > in <td a=1>5</td> is at index 7, and searching again
		// from index 8 finds the next one at 13.
		assertEquals(7, p);
		assertEquals(13, t.getPosicionSubcadena(">", p + 1));
		assertEquals(-1, t.getPosicionSubcadena("<th"));
		assertEquals("<td a=1", t.getHasta(p));
		// getHasta(7) keeps indices 0 to 6, but getDesde(9) starts at the 5 at index 8, so
		// getDesde counts from 1.
		assertEquals("5</td>", t.getDesde(p + 2));
		// Out-of-range ends are clamped: getHasta past the end returns the whole string, and
		// getDesde past it returns an empty string.
		assertEquals("<td a=1>5</td>", t.getHasta(20));
		assertEquals("", t.getDesde(40));
		assertTrue(t.isIncluidaSubcadena("a=1"));
		// isIncluidaSubcadena is case-sensitive.
		assertFalse(t.isIncluidaSubcadena("TD"));
	}

	@Test
	public void cambiosRehacenLosTokens() {
		StringTokenV2 t = new StringTokenV2("dir\\sub\\pag.htm", "\"");
		// getCambiar replaces every occurrence, and toString returns the changed text.
		t.getCambiar("\\", ",");
		assertEquals("dir,sub,pag.htm", t.toString());
		t.getCambiar(",", "\\\\");
		assertEquals("dir\\\\sub\\\\pag.htm", t.toString());
		StringTokenV2 u = new StringTokenV2("uno, dos. tres", " ");
		// getQuitar deletes the characters and splits the text again, so token 2 is dos once the
		// comma is gone.
		u.getQuitar(",");
		u.getQuitar(".");
		assertEquals("uno dos tres", u.toString());
		assertEquals("dos", u.getToken(2));
	}
}
