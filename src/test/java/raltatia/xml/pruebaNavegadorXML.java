package raltatia.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;

/**
 * Walks a small DOM with NavegadorXML and searches it with its BuscadorXML, checking attribute,
 * text and node lookups.
 */
public class pruebaNavegadorXML {

	@Test
	public void navegaYBusca() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
				"<raiz a=\"1\">\n <uno b=\"2\">texto</uno>\n <!-- nota -->\n <dos><tres c=\"3\"> valor </tres></dos>\n</raiz>".getBytes("UTF-8")));
		NavegadorXML nav = new NavegadorXML(doc);
		// A new navigator starts at the document element, so the root's attribute a can be read
		// even before goToRoot.
		assertEquals("1", nav.getAtributoValueByName("a"));
		nav.goToRoot();
		assertEquals("1", nav.getAtributoValueByName("a"));
		// childNode moves to the first child, and nextElement then skips whitespace text and the
		// comment, returning the element siblings uno and dos.
		nav.childNode();
		assertEquals("uno", nav.nextElement().getNodeName());
		assertEquals("2", nav.getAtributoValueByName("b"));
		assertEquals("texto", nav.getElementData());
		assertEquals("dos", nav.nextElement().getNodeName());
		// Past the last element nextElement returns null, and the current node stays on the
		// trailing text node.
		assertNull(nav.nextElement());
		assertEquals("#text", nav.getThisNodeName());

		BuscadorXML b = nav.buscador;
		assertEquals("3", b.buscaAtributosByName(b.buscaNodo(doc.getDocumentElement(), "tres"), "c"));
		// Searching for valor finds the text " valor " and returns that text node, whose parent is
		// tres.
		assertEquals("tres", b.buscaValor(doc.getDocumentElement(), "valor").getParentNode().getNodeName());
		// A name that is not in the tree gives null.
		assertNull(b.buscaNodo(doc.getDocumentElement(), "cuatro"));
	}
}
