package raltatia.jena;

import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Lee un fichero de resultados SPARQL en XML: las variables de la cabecera y las tuplas,
 * recorridas una a una.
 */
public class sparqlXML {

	private ArrayList<String> variables = new ArrayList<String>();
	private NodeList tuplas = null;
	private int tuplaActual = 0;

	/**
	 * @param fichero ruta del fichero de resultados.
	 */
	public sparqlXML(String fichero) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		DocumentBuilder db = dbf.newDocumentBuilder();
		Document doc = db.parse(new java.io.File(fichero));

		NodeList cabecera = doc.getElementsByTagNameNS("*", "variable");
		for (int i = 0; i < cabecera.getLength(); i++) {
			variables.add(((Element) cabecera.item(i)).getAttribute("name"));
		}
		tuplas = doc.getElementsByTagNameNS("*", "result");
	}

	public int getNumVariables() {
		return variables.size();
	}

	/**
	 * @param i índice de la variable, desde 0.
	 * @return su nombre, o null si no existe.
	 */
	public String getNombreVariable(int i) {
		if (i < 0 || i >= variables.size()) return null;
		return variables.get(i);
	}

	// Nodo del valor de la variable i en la tupla actual, o null.
	private Element getValor(int i) {
		String nombre = getNombreVariable(i);
		if (nombre == null || !isQuedanTuplas()) return null;
		NodeList enlaces = ((Element) tuplas.item(tuplaActual)).getElementsByTagNameNS("*", "binding");
		for (int j = 0; j < enlaces.getLength(); j++) {
			Element enlace = (Element) enlaces.item(j);
			if (enlace.getAttribute("name").equals(nombre)) {
				for (Node n = enlace.getFirstChild(); n != null; n = n.getNextSibling()) {
					if (n.getNodeType() == Node.ELEMENT_NODE) return (Element) n;
				}
			}
		}
		return null;
	}

	/**
	 * @return el valor de la variable i en la tupla actual, o null si no está ligada.
	 */
	public String getTupla(int i) {
		Element valor = getValor(i);
		return valor == null ? null : valor.getTextContent();
	}

	/**
	 * @return "uri", "literal" o "bnode" según el valor de la variable i en la tupla actual.
	 */
	public String getTipoVariable(int i) {
		Element valor = getValor(i);
		return valor == null ? null : valor.getLocalName();
	}

	public boolean isQuedanTuplas() {
		return tuplaActual < tuplas.getLength();
	}

	public void nextTupla() {
		tuplaActual++;
	}
}
