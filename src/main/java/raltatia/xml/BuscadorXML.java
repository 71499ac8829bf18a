/*
 * Performs depth-first searches over a DOM tree, either for the first node whose name matches or
 * for the first text node whose content matches, and looks up attribute values on a given node.
 * The searches are recursive and visit each node before its children, and the children in document
 * order. The constructor keeps the document and its root element.
 */
package raltatia.xml;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BuscadorXML {
	
// ATRIBUTOS //////////////////////////////////////
	
	private Document doc;
	private Node root;
	
// CONSTRUCTORES //////////////////////////////////
	
	public BuscadorXML (Document documento) {
		this.doc = documento;
		try {
			root = doc.getDocumentElement();
		} catch (Exception e) {
			System.out.println(e);
		}
		
	}
	
// METODOS ////////////////////////////////////////
	
	public Node buscaNodo(Node nodo, String nombre) {
		Node tmp;
		// A null start node yields null.
		if (nodo == null) {
			return nodo;
		} else if (nodo.getNodeName().trim().equals(nombre.trim())) {
			return nodo;
		} else if (nodo.hasChildNodes()) {
			NodeList listaNodos = nodo.getChildNodes();
			int totalNodos = listaNodos.getLength();
			
			// Children are tried in order, and the first non-null match ends the loop, so the
			// earliest match in document order wins. Names are trimmed on both sides, so " item"
			// matches "item".
			for(int i=0; i<totalNodos; i++) {
				tmp = buscaNodo(listaNodos.item(i), nombre.trim());
				if(tmp != null ) return tmp;
			}
		}
		return null;
	}
	
	public Node buscaValor(Node nodo, String texto) {
		Node tmp;
		
		// Only text nodes are compared, after trimming. Elements are descended into but never
		// returned. The start node must not be null.
		if(nodo.getNodeType() == Node.TEXT_NODE && nodo.getNodeValue().trim().equals(texto.trim())) {
			return nodo;
		} else if(nodo.hasChildNodes()) {
			NodeList listaNodos = nodo.getChildNodes();
			int totalNodos = listaNodos.getLength();
			
			for(int i=0; i<totalNodos; i++) {
				tmp = buscaValor(listaNodos.item(i), texto);
				if(tmp != null) return tmp;
			}
		}
		
		return null;
	}
	
	public String buscaAtributosByName(Node nodo, String atr){
		String res;
		// Null means either that the node has no attributes or that the named one is absent.
		if(!nodo.hasAttributes()) res = null;
		else {
			if ((nodo.getAttributes().getNamedItem(atr)) == null) res=null;
			else res = nodo.getAttributes().getNamedItem(atr).getNodeValue();
		}
		return res;
	}
}
