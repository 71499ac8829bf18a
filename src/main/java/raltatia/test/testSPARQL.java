/*
 * Loads a periodic-table OWL ontology into an inferencing Jena model and runs a SPARQL SELECT for
 * elements whose atomic weight lies between 80 and 100. It saves the results as SPARQL XML, then
 * reads that file back through sparqlXML and prints each result row variable by variable. The file
 * is the hand-off between the two halves, so it must be fully written and closed before sparqlXML
 * opens it.
 */
package raltatia.test;

import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.query.Query;
import com.hp.hpl.jena.query.QueryExecution;
import com.hp.hpl.jena.query.QueryExecutionFactory;
import com.hp.hpl.jena.query.QueryFactory;
import com.hp.hpl.jena.query.ResultSet;
import com.hp.hpl.jena.query.ResultSetFormatter;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;

import raltatia.jena.sparqlXML;

public class testSPARQL {

    public static void main(String[] args) {
        
        String source = "http://www.ontologias.example/owl/Ontologias/Quimica/periodictable.owl.rdf";
        String namespace = "http://www.daml.org/2003/01/periodictable/PeriodicTable#";

        OntModel owlModel = null;
        // The rule-inference spec lets the query match inferred triples as well as those read from
        // the source.
        owlModel = ModelFactory.createOntologyModel(OntModelSpec.OWL_DL_MEM_RULE_INF);
        // Maps the ontology namespace to the source URL, so any reference to that namespace is
        // loaded from the source rather than fetched from the namespace address.
        owlModel.getDocumentManager().addAltEntry(namespace, source);
        owlModel.read(source);


        String queryString = "";
        // Both filters are strict: a weight of 80 or of 100 is dropped, while 95.9 passes.
        queryString  =  "PREFIX tp: <http://www.daml.org/2003/01/periodictable/PeriodicTable#> SELECT * " +
                                           "   WHERE { " +
                                           "     ?elemento tp:atomicWeight ?pesoatomico . " +
                                           "     FILTER (?pesoatomico < 100). "+
                                           "     FILTER (?pesoatomico > 80). "+
                                           " }";

        Query query = QueryFactory.create(queryString) ;

        // Execute the query and obtain results
        QueryExecution qe = QueryExecutionFactory.create(query, owlModel);    
        try {
          // The result set can be read only once, and asXMLString consumes it here; qe is closed
          // in finally whether or not the writing succeeds.
          ResultSet results = qe.execSelect() ;

          // normal le ponemos el salto de línea al final
          String ficheroXmlOut = ResultSetFormatter.asXMLString(results);
          FileWriter fw = new FileWriter(".\\out\\salidaSPARQL.xml");          
          BufferedWriter bw = new BufferedWriter(fw);
          PrintWriter salida = new PrintWriter(bw);
          salida.write(ficheroXmlOut+"\n");
          salida.flush();
          salida.close();
          bw.close();
          fw.close();

          // Reopens the file just written, which needs the writers above closed first so the whole
          // document is on disk.
          sparqlXML p1 = new sparqlXML(".\\out\\salidaSPARQL.xml");

          System.out.println("num variables: " + p1.getNumVariables());
            System.out.println("variable [" + p1.getNombreVariable(0) + "] de tipo [" +  p1.getTipoVariable(0)+"]" );
            System.out.println("variable [" + p1.getNombreVariable(1) + "] de tipo [" +  p1.getTipoVariable(1)+"]" );
            System.out.println("variable [" + p1.getNombreVariable(2) + "] de tipo [" +  p1.getTipoVariable(2)+"]" );
            System.out.println("variable [" + p1.getNombreVariable(3) + "] de tipo [" +  p1.getTipoVariable(3)+"]" );
            System.out.println("variable [" + p1.getNombreVariable(4) + "] de tipo [" +  p1.getTipoVariable(4)+"]" );
            System.out.println("variable [" + p1.getNombreVariable(5) + "] de tipo [" +  p1.getTipoVariable(5)+"]" );
            System.out.println("variable [" + p1.getNombreVariable(6) + "] de tipo [" +  p1.getTipoVariable(6)+"]" );

            int i=0;
            int j=p1.getNumVariables();
            // Prints every variable of the current row, then nextTupla advances; the loop ends
            // when isQuedanTuplas reports no rows left.
            while (p1.isQuedanTuplas()) {
                System.out.println();
                for (i=0;i<j;i++)
                {
                    System.out.println(" ["+ p1.getNombreVariable(i) + "] : ["+ p1.getTupla(i) +"]");
                }
                p1.nextTupla();
            }



        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            qe.close(); }


        System.out.println("--fin");
    }

}
