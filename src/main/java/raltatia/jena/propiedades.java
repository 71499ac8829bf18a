package raltatia.jena;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Iterator;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.ontology.OntResource;
import com.hp.hpl.jena.rdf.model.ModelFactory;

/**
 * Extrae las propiedades de la ontología ./conf/<nombre>.owl, con su dominio y rango,
 * a un XML que se guarda en ./out/<nombre>.propiedades.
 */
public class propiedades {

	private String xml = "";

	/**
	 * @param nombre nombre de la ontología, sin la extensión .owl.
	 */
	public propiedades(String nombre) throws Exception {
		OntModel m = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM, null);
		m.read("file:./conf/" + nombre + ".owl");

		StringBuilder texto = new StringBuilder();
		texto.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		texto.append("<propiedades ontologia=\"" + nombre + "\">\n");
		for (Iterator i = m.listAllOntProperties(); i.hasNext(); ) {
			OntProperty p = (OntProperty) i.next();
			texto.append("  <propiedad nombre=\"" + p.getLocalName() + "\" dominio=\"" + getNombre(p.getDomain())
					+ "\" rango=\"" + getNombre(p.getRange()) + "\"/>\n");
		}
		texto.append("</propiedades>\n");
		xml = texto.toString();

		PrintWriter salida = new PrintWriter(new FileWriter("./out/" + nombre + ".propiedades"));
		salida.write(xml);
		salida.close();
	}

	private String getNombre(OntResource r) {
		return (r == null || r.isAnon()) ? "" : r.getLocalName();
	}

	/**
	 * @return el XML con las propiedades.
	 */
	public String getXml() {
		return xml;
	}
}
