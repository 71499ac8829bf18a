/*
 * Reads the vertebrados_es ontology from conf, checks the rows describeClass returns for Mamifero,
 * and then runs describeClass over every class in the model. Printed output goes to an in-memory
 * stream and is never inspected; only the returned rows are checked.
 */
package raltatia.jena;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Iterator;

import org.junit.Test;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import raltatia.trabajo;

public class pruebaDescribeClass {

	@Test
	public void filasDeSuperclaseSubclaseYRestricciones() throws Exception {
		trabajo.preparar("conf");
		OntModel m = ModelFactory.createOntologyModel(OntModelSpec.OWL_MEM, null);
		m.read("file:./conf/vertebrados_es.owl");
		PrintStream salida = new PrintStream(new ByteArrayOutputStream());
		DescribeClass dc = new DescribeClass();

		String[][] filas = dc.describeClass(salida, m.getOntClass("http://ontologias.example/vertebrados_es.owl#Mamifero"));
		// Nine rows: the header, the ":fin" row, and seven superclass, restriction or direct
		// subclass rows between them.
		assertEquals(9, filas.length);
		assertArrayEquals(new String[] {"Mamifero", ":vacio", ":vacio", ":vacio", ":vacio"}, filas[0]);
		String todas = "";
		// Joining each row with "|" lets a single contains check match a whole row wherever it
		// appears.
		for (String[] f : filas) todas += String.join("|", f) + "\n";
		assertEquals(true, todas.contains("Mamifero|Vertebrado|:vacio|:vacio|:vacio\n"));
		assertEquals(true, todas.contains("Mamifero|:vacio|Perro|:vacio|:vacio\n"));
		assertEquals(true, todas.contains("Mamifero|:vacio|:vacio|numeroPatas|cuatro\n"));
		assertEquals(":fin", filas[8][1]);

		// Every class the model lists must yield rows that end with the ":fin" row, whatever its
		// superclasses and restrictions.
		for (Iterator i = m.listClasses(); i.hasNext(); ) {
			String[][] otra = dc.describeClass(salida, (OntClass) i.next());
			assertEquals(":fin", otra[otra.length - 1][1]);
		}
	}
}
