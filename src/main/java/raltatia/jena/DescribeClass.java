package raltatia.jena;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.Restriction;
import com.hp.hpl.jena.rdf.model.Literal;
import com.hp.hpl.jena.rdf.model.RDFNode;
import com.hp.hpl.jena.rdf.model.Resource;

/**
 * Describe una clase de una ontología: sus superclases, subclases y restricciones de propiedad.
 */
public class DescribeClass {

	private static final String VACIO = ":vacio";

	/**
	 * Escribe la descripción de la clase y la devuelve como filas de cinco columnas:
	 * 0 la clase, 1 la superclase, 2 la subclase, 3 la propiedad y 4 su valor, con ":vacio"
	 * en las celdas sin uso. La primera fila es la cabecera y la última tiene ":fin" en la columna 1.
	 *
	 * @param salida donde se escribe la descripción.
	 * @param c clase a describir.
	 * @return las filas de la descripción.
	 */
	public String[][] describeClass(PrintStream salida, OntClass c) {
		String nombre = getNombre(c);
		ArrayList<String[]> filas = new ArrayList<String[]>();
		filas.add(new String[] {nombre, VACIO, VACIO, VACIO, VACIO});
		salida.println("Clase " + nombre);

		for (Iterator i = c.listSuperClasses(); i.hasNext(); ) {
			OntClass sup = (OntClass) i.next();
			if (sup.isRestriction()) {
				Restriction r = sup.asRestriction();
				String propiedad = r.getOnProperty().getLocalName();
				String valor = VACIO;
				if (r.isHasValueRestriction()) {
					valor = getValor(r.asHasValueRestriction().getHasValue());
				} else if (r.isSomeValuesFromRestriction()) {
					valor = getValor(r.asSomeValuesFromRestriction().getSomeValuesFrom());
				} else if (r.isAllValuesFromRestriction()) {
					valor = getValor(r.asAllValuesFromRestriction().getAllValuesFrom());
				}
				filas.add(new String[] {nombre, VACIO, VACIO, propiedad, valor});
				salida.println("  propiedad: " + propiedad + " = " + valor);
			} else if (!sup.isAnon()) {
				filas.add(new String[] {nombre, sup.getLocalName(), VACIO, VACIO, VACIO});
				salida.println("  superclase: " + sup.getLocalName());
			}
		}

		for (Iterator i = c.listSubClasses(true); i.hasNext(); ) {
			OntClass sub = (OntClass) i.next();
			if (!sub.isAnon()) {
				filas.add(new String[] {nombre, VACIO, sub.getLocalName(), VACIO, VACIO});
				salida.println("  subclase: " + sub.getLocalName());
			}
		}

		filas.add(new String[] {nombre, ":fin", VACIO, VACIO, VACIO});
		return filas.toArray(new String[filas.size()][]);
	}

	// Nombre local de una clase, o el identificador si es anónima.
	private String getNombre(OntClass c) {
		return c.isAnon() ? c.getId().toString() : c.getLocalName();
	}

	// Nombre local de un recurso o forma léxica de un literal.
	private String getValor(RDFNode nodo) {
		if (nodo == null) return VACIO;
		if (nodo.isLiteral()) return nodo.as(Literal.class).getLexicalForm();
		Resource r = nodo.as(Resource.class);
		return r.isAnon() ? r.getId().toString() : r.getLocalName();
	}
}
