/*
 * Keeps a cursor over a DOM document that moves to siblings, the first child or the parent, and
 * jumps to the root or to any given node. Each successful move reloads the current node's
 * attribute map and resets the attribute index through cargarAtributos, so attribute reads always
 * refer to the node under the cursor. A failed move returns null and leaves both the node cursor
 * and the attribute state as they were. A second index walks the attribute map forwards and
 * backwards. Building with a null document ends the process.
 */
package raltatia.xml;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class NavegadorXML {
		
	// ATRIBUTOS //////////////////////////////////////
	
	private Document  doc                = null;
	/**
	 * The current node, which every navigation method reads or replaces.
	 */
	private Node      nodoPivote         = null;
	private Node 	  raiz               = null;
	private NamedNodeMap atributos;
	/**
	 * Set to 0 when the current node has attributes and to -1 when it has none. goToNextAtributo
	 * can push it to the attribute count, which marks a position past the end.
	 */
	private int indiceAtributo     		 = 0;
	public  BuscadorXML buscador         = null;
	
// CONSTRUCTORES //////////////////////////////////
	
	public NavegadorXML(Document documento) {
		
		if (documento != null) {
			this.doc = documento;
			this.raiz = doc.getDocumentElement();
			this.nodoPivote = this.raiz;
			cargarAtributos();
			this.buscador = new BuscadorXML(doc);
			
			if (buscador == null) {
				System.out.println("Error la generación del buscador del navegador");
			}
			
		} else {
			System.out.println("Error documento nulo, imposible navegar en el documento");
			// Exits the JVM with status -1, so a navigator is never left without a root.
			System.exit(-1);
		}
	}

	// ACCIONES SOBRE NODOS ////////////////////////////////////
	
	public Node getThisNode() {
		
		return nodoPivote;
	}
	
	public Node nextNodo() {
		
		Node tmp;
		
		// A null sibling means the cursor is on the last node at this level.
		tmp = nodoPivote.getNextSibling();
		
		if(tmp != null) {
			nodoPivote = tmp;
			cargarAtributos();
			return nodoPivote;
		} else {
			return null;
		}
	}
	
	public Node lastNodo() {
		
		Node tmp;
		
		tmp = nodoPivote.getPreviousSibling();
		
		if(tmp != null) {
			nodoPivote = tmp;
			cargarAtributos();
			return nodoPivote;
		} else {
			return null;
		}
	}
	
	public Node childNode() {
		
		Node tmp;
		
		tmp = nodoPivote.getFirstChild();
		
		if(tmp != null) {
			nodoPivote = tmp;
			cargarAtributos();
			return nodoPivote;
		} else {
			return null;
		}
	}
	
	public Node parentNode() {
		
		Node tmp;
		
		tmp = nodoPivote.getParentNode();
		
		if(tmp != null) {
			nodoPivote = tmp;
			cargarAtributos();
			return nodoPivote;
		} else {
			return null;
		}
	}
	
	// Carga los atributos del nodo actual y reinicia el índice de atributo
	private boolean cargarAtributos() {
		
		// In DOM only element nodes report attributes, so text and comment nodes end up with a
		// null map and index -1.
		if(nodoPivote.hasAttributes()) {
			atributos = nodoPivote.getAttributes();
			indiceAtributo = 0;
			return true;
		} else {
			atributos = null;
			indiceAtributo = -1;
			return false;
		}
	}
	
	
	public Node getFirstHijo() {
		// Reads the first child without moving the cursor or touching the attribute state.
		Node n = nodoPivote.getFirstChild();
		return n;
	}
	
	public Node getPadre() {
		Node n = nodoPivote.getParentNode();
		return n;
	}
	
	
	public String getThisNodeName() {
		return nodoPivote.getNodeName();
	}
	
	// ACCIONES SOBRE ATRIBUTOS ////////////////////////////////////
	
	public String getAttributoName() {
		Node tmp;
		// Past-end and -1 indexes both give null.
		if(atributos != null && (indiceAtributo >= 0) && (indiceAtributo < atributos.getLength())) {
			tmp = atributos.item(indiceAtributo);
			if(tmp != null) return tmp.getNodeName();
			else return null;
		} else {
			return null;
		}
	}
	
	public String getAtributoValue() {
		Node tmp;
		// There is no upper bound here, but NamedNodeMap.item returns null for an index past the
		// end, so a past-end cursor still yields null.
		if(atributos != null && (indiceAtributo >= 0)) {
			tmp = atributos.item(indiceAtributo);
			if(tmp != null) return tmp.getNodeValue();
			else return null;
		} else {
			return null;
		}
	}
	
	public String getAtributoValueByName(String atrname) {
		if(atributos != null && atributos.getNamedItem(atrname) != null) {
			return atributos.getNamedItem(atrname).getNodeValue();
		} else {
			return null;
		}
	}
	
	public Node getAtributoNodeByName(String atrname) {
		if(atributos != null && atributos.getNamedItem(atrname) != null) {
			return atributos.getNamedItem(atrname);
		} else {
			return null;
		}
	}
	
	private boolean goToAtributo() {
		
		if(nodoPivote.hasAttributes()) {
			atributos = nodoPivote.getAttributes();
			indiceAtributo = 0;
			return true;
		} else {
			indiceAtributo = -1;
			atributos = null;
			return false;
		}
	}
	
	public Node goToNextAtributo() {
		if(atributos != null) {
			if((indiceAtributo >= 0) && (indiceAtributo < atributos.getLength())) {
				// With 2 attributes, index 0 becomes 1 and the second attribute is returned. The
				// next call moves it to 2 and returns null. Later calls fail the index < 2 test
				// and keep returning null.
				indiceAtributo++;
				if(indiceAtributo>=atributos.getLength())
					return null;
				else
					return atributos.item(indiceAtributo);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
	
	public Node goToLastAtributo() {
		if(atributos != null) {
			// The index never drops below 0. From the past-end index 2 with 2 attributes, it goes
			// back to 1 and returns the second attribute.
			if(indiceAtributo>0)
				indiceAtributo--;
			return atributos.item(indiceAtributo);
		} else {
			return null;
		}
	}
	
	// ACCIONES METANAVEGADORAS ////////////////////////////////////////
	
	public Node goToRoot() {
		nodoPivote = raiz;
		cargarAtributos();
		return nodoPivote;
	}
	
	/**
	 * A null target leaves the cursor unchanged.
	 */
	public Node goToNode(Node n) {
		if(n != null) {
			nodoPivote = n;
			cargarAtributos();
			return nodoPivote;
		} else {
			return null;
		}
	}
	
	public Node nextElement() {
		
		// Moves sibling by sibling until it reaches an element, skipping text such as whitespace
		// between tags. When no later element exists, null is returned and the cursor stays on the
		// last sibling reached.
		do {
			if(nextNodo() == null) return null;
		} while (!(nodoPivote.getNodeType() == Node.ELEMENT_NODE));
		
		return nodoPivote;
	}
	
	public Node lastElement() {
		
		do {
			// Same walk as nextElement, but backwards through previous siblings.
			if(lastNodo() == null) return null;
		} while (!(nodoPivote.getNodeType() == Node.ELEMENT_NODE));
		
		return nodoPivote;
	}
	
	public String getElementData() {
		
		String texto = null;
		int tmpAtr = indiceAtributo;
		if(nodoPivote == null) return null;
		else {
			Node guardo = nodoPivote;
			// For <a>hola</a> the first child is a text node, so "hola" is returned. If the first
			// child is an element, getNodeValue gives null.
			if(nodoPivote != null && (nodoPivote.getFirstChild() != null)) texto = nodoPivote.getFirstChild().getNodeValue();
			nodoPivote = goToNode(guardo);
			// goToNode reruns cargarAtributos, which resets indiceAtributo to 0, so the saved index is
			// put back to keep the attribute cursor where it was.
			indiceAtributo = tmpAtr;
		}
		return texto;
	} 
}
