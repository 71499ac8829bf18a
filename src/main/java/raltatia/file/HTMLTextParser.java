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

	// Elementos en línea: su texto sigue en la línea del texto que los rodea.
	private static final String EN_LINEA = ",a,abbr,b,big,code,em,font,i,small,span,strong,sub,sup,u,";

	/**
	 * @param caminoFichin ruta del fichero HTML.
	 * @return el texto, una línea por bloque de la página, o null si no se puede leer el fichero.
	 */
	public String htmltoText(String caminoFichin) {
		try {
			DOMParser parser = new DOMParser();
			FileInputStream entrada = new FileInputStream(caminoFichin);
			parser.parse(new InputSource(entrada));
			entrada.close();
			StringBuilder texto = new StringBuilder();
			StringBuilder linea = new StringBuilder();
			extraerTexto(parser.getDocument(), texto, linea);
			cerrarLinea(texto, linea);
			return texto.toString();
		} catch (Exception e) {
			return null;
		}
	}

	// Recorre el árbol fuera de script y style; cada elemento que no es en línea empieza y
	// termina una línea.
	private void extraerTexto(Node nodo, StringBuilder texto, StringBuilder linea) {
		if (nodo.getNodeType() == Node.TEXT_NODE) {
			linea.append(nodo.getNodeValue());
		} else if (!nodo.getNodeName().equalsIgnoreCase("script") && !nodo.getNodeName().equalsIgnoreCase("style")) {
			boolean bloque = nodo.getNodeType() == Node.ELEMENT_NODE && !EN_LINEA.contains("," + nodo.getNodeName().toLowerCase() + ",");
			if (bloque) {
				cerrarLinea(texto, linea);
			}
			for (Node hijo = nodo.getFirstChild(); hijo != null; hijo = hijo.getNextSibling()) {
				extraerTexto(hijo, texto, linea);
			}
			if (bloque) {
				cerrarLinea(texto, linea);
			}
		}
	}

	// Añade la línea en curso, sin espacios repetidos, si no queda vacía.
	private void cerrarLinea(StringBuilder texto, StringBuilder linea) {
		String limpia = linea.toString().replaceAll("\\s+", " ").trim();
		if (limpia.length() > 0) {
			texto.append(limpia).append("\n");
		}
		linea.setLength(0);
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
