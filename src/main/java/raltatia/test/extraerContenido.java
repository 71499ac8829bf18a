/*
 * Loads an OWL ontology into a Jena model, with its URI redirected to a local copy, and asks
 * DescribeClass for a table of rows describing either the class named by the first argument or
 * every class in the model. Each table is read until a ":fin" row, and the pattern of ":vacio"
 * cells picks which XML element a row becomes in out/extraer.xml, while DescribeClass writes its
 * own text to out/prueba.txt. Properties matched against a fixed Spanish text are counted, and
 * that count divided by five is written as the class probability.
 */
package raltatia.test;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.Iterator;

import raltatia.jena.DescribeClass;
import raltatia.util.StringTokenV2;

/**
 * Esta clase es para la búsqueda de conceptos en jena.
 * Recorre las clases de la ontología, vuelca su descripción en XML y calcula
 * la probabilidad de que un texto describa cada clase.
 */


public class extraerContenido
{

    public static void main(String args[]) {
            String source = "http://ontologias.example/vertebrados_es.owl";
            
            
            //si se recibe parámetros
         	if (args.length >=1) {
         		System.out.println("argumento[0]="+args[0] );
         	}

           
            System.out.println("source="+source );
        
        // create an empty OntModel based on a default RDF model
        boolean isDAML = source.endsWith( ".daml" );
        // The DAML spec is chosen only when the source ends in ".daml"; the source here ends in
        // ".owl", so OWL_MEM is used.
        OntModel m = ModelFactory.createOntologyModel( isDAML ? 
                                                       OntModelSpec.DAML_MEM : 
                                                       OntModelSpec.OWL_MEM, 
                                                       null );

        // establece la ruta para el motor ontológico, ruta donde se obtiene las ontologías 
        m.getDocumentManager().addAltEntry( source, "file:./conf/vertebrados_es.owl" );
        
        // read the ontology model from the source location
        m.read( source );


            // describeClass receives the prueba.txt stream to print into and returns the row table
            // that the loops below turn into XML.
            DescribeClass dc = new DescribeClass();
             
            // Now write the resulting ontology to
            // a file called prueba.txt
            // try-catch block to handle exceptions
            try {
                // Create file
                FileOutputStream fw = new FileOutputStream("./out/prueba.txt");
                PrintStream salida = new PrintStream(fw);

                // Crear fichero XML de saida-entrada
                FileWriter fw2 = new FileWriter("./out/extraer.xml", java.nio.charset.Charset.forName("ISO-8859-15"));
                PrintWriter salida2 = new PrintWriter(fw2);
                // The declared encoding matches the ISO-8859-15 charset given to the FileWriter,
                // so accented names are read back correctly.
                salida2.println("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>");
                
                
                // From how the rows are used, column 0 holds the class name, 1 a superclass, 2 a
                // subclass, 3 a property name and 4 its value, with ":vacio" marking an empty
                // cell.
                String[][] clase = null;
                int fila = 0;
                String extraer = "Se trata de una animal cuya reproducción utiliza una estrategía interna, recubierto de pelos con respiración pulmonar, su sangre calificada como caliente, "+
                " y se desplaza velozmente soportando su peso en cuatro poderosas patas";
	        StringTokenV2 token = new StringTokenV2(extraer," ");

              // The denominator is fixed at 5 and the result is not capped: 3 matching properties
              // give 0.6, and 7 would give 1.4. Both values are doubles, so the division is not
              // truncated.
              double numPropie= 5;
            double numProEncon= 0;
            double coef=0;

	        //si se recibe parámetros
	        if (args.length >=1) {
	        	
	        	// The class URI is the source plus "#" plus the argument, so "Mamifero" becomes
	        	// ".../vertebrados_es.owl#Mamifero".
	        	OntClass c = m.getOntClass(source+"#"+args[0]);
	            clase= dc.describeClass( salida, c );

                  fila=0;
                  numProEncon= 0;

                    // The loop ends only at a row whose column 1 is ":fin". The branches are
                    // tested in order, so a row with all four cells empty is taken as the class
                    // header. A row matching none of the four patterns produces no output.
                    while (clase[fila][1].equals(":fin")==false) {
                        if ((clase[fila][1].equals(":vacio")&clase[fila][2].equals(":vacio")&
                            clase[fila][3].equals(":vacio")&clase[fila][4].equals(":vacio"))) {

                                    salida2.println("<clase nombre=\""+clase[fila][0]+"\">");
                        }

                        else if ((clase[fila][1].equals(":vacio")&clase[fila][2].equals(":vacio"))) {
                            salida2.println("  <propiedad nombre=\""+clase[fila][3]+"\" valor=\""+clase[fila][4]+"\"/>");
                             			// The non-short-circuit | runs both checks, but the
                             			// counter still rises by at most one per property row,
                             			// even when both the name and the value match.
                             			if (token.isIncluidaSubcadena(clase[fila][3])|token.isIncluidaSubcadena(clase[fila][4])) {
                        			numProEncon++;
                        			  }


                        }
                        else if ((clase[fila][1].equals(":vacio")&clase[fila][3].equals(":vacio")&
                            clase[fila][4].equals(":vacio"))) {
                            salida2.println("  <sub_clase hijo=\""+clase[fila][2]+"\"/>");
                        }
                        else if ((clase[fila][2].equals(":vacio")&clase[fila][3].equals(":vacio")&
                            clase[fila][4].equals(":vacio"))) {
                            salida2.println("  <super_clase padre=\""+clase[fila][1]+"\"/>");
                        }
                        fila++;                     
                        } // cierre while

                    
					
                    	coef= numProEncon/numPropie;
                    salida2.println("  Texto analizado: "+extraer);
                    salida2.println("  CLASE con probabilidad: "+coef);
                    // This closes the element opened by the header row; the analysed text and the
                    // probability sit inside it as plain text.
                    salida2.println("</clase>");
	           }
	      
	        else {

            // Recorrer las clases de la ontología
	        ExtendedIterator clases = m.listClasses();
                // Only this branch wraps its output in a <clases> root; the single-class branch
                // writes its <clase> element directly under the XML declaration.
                salida2.println("<clases>");
                while ( clases.hasNext() ) {

                    clase=dc.describeClass(salida, (OntClass) clases.next() );
                    
                   
                    fila=0;
                    // The counter is reset for each class, so matches from one class are not added
                    // to the next.
                    numProEncon= 0;

                    while (clase[fila][1].equals(":fin")==false) {
                        if ((clase[fila][1].equals(":vacio")&clase[fila][2].equals(":vacio")&
                            clase[fila][3].equals(":vacio")&clase[fila][4].equals(":vacio"))) {

                                    salida2.println("<clase nombre=\""+clase[fila][0]+"\">");
                        }

                        else if ((clase[fila][1].equals(":vacio")&clase[fila][2].equals(":vacio"))) {
                            salida2.println("  <propiedad nombre=\""+clase[fila][3]+"\" valor=\""+clase[fila][4]+"\"/>");

                        			if (token.isIncluidaSubcadena(clase[fila][3])|token.isIncluidaSubcadena(clase[fila][4])) {
                        			numProEncon++;
                        			  }
                        }
                        else if ((clase[fila][1].equals(":vacio")&clase[fila][3].equals(":vacio")&
                            clase[fila][4].equals(":vacio"))) {
                            salida2.println("  <sub_clase hijo=\""+clase[fila][2]+"\"/>");
                        }
                        else if ((clase[fila][2].equals(":vacio")&clase[fila][3].equals(":vacio")&
                            clase[fila][4].equals(":vacio"))) {
                            salida2.println("  <super_clase padre=\""+clase[fila][1]+"\"/>");
                        }
                        fila++;                     
                    }

                    
                    coef= numProEncon/numPropie;
                    salida2.println("  Texto analizado: "+extraer);
                    salida2.println("  CLASE con probabilidad: "+coef);
                    salida2.println("</clase>");

                    // A blank line in prueba.txt separates the output of one class from the next.
                    salida.println();
                }
                salida2.println("</clases>");

            }

                // vuelca el contenido pendiente a los ficheros
                salida2.close();
                // Closing flushes both files. If an IOException is thrown earlier, neither stream
                // is closed and only its message is printed.
                salida.close();

            } catch (IOException e) {
                System.err.println("Caught IOException: " +  e.getMessage());
            }

        // "ok" is printed even when an IOException was caught.
        System.out.println("ok");
    }
}
