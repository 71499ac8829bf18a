package raltatia.file;

import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.cyberneko.html.parsers.DOMParser;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Extrae el texto de un fichero HTML con el analizador CyberNeko.
 */
public class HTMLTextParser {

	/**
	 * @param caminoFichin ruta del fichero HTML.
	 * @return el texto, una línea por nodo de texto, o null si no se puede leer el fichero.
	 */
	public String htmltoText(String caminoFichin) {
		try {
			DOMParser parser = new DOMParser();
			FileInputStream entrada = new FileInputStream(caminoFichin);
			parser.parse(new InputSource(entrada));
			entrada.close();
			StringBuilder texto = new StringBuilder();
			extraerTexto(parser.getDocument(), texto);
			return texto.toString();
		} catch (Exception e) {
			return null;
		}
	}

	// Recorre el árbol y añade cada nodo de texto fuera de script y style.
	private void extraerTexto(Node nodo, StringBuilder texto) {
		if (nodo.getNodeType() == Node.TEXT_NODE) {
			String linea = nodo.getNodeValue().replaceAll("\\s+", " ").trim();
			if (linea.length() > 0) {
				texto.append(linea).append("\n");
			}
		} else if (!nodo.getNodeName().equalsIgnoreCase("script") && !nodo.getNodeName().equalsIgnoreCase("style")) {
			for (Node hijo = nodo.getFirstChild(); hijo != null; hijo = hijo.getNextSibling()) {
				extraerTexto(hijo, texto);
			}
		}
	}

	/**
	 * Escribe el texto en el fichero indicado.
	 */
	public void writeTexttoFile(String texto, String caminoFichout) {
		try {
			PrintWriter salida = new PrintWriter(new FileWriter(caminoFichout));
			salida.print(texto);
			salida.close();
		} catch (Exception e) {
			System.out.println("Fallo al escribir " + caminoFichout);
		}
	}
}
