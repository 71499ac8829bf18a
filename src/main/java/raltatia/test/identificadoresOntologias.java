package raltatia.test;

import com.hp.hpl.jena.ontology.OntClass;
import com.hp.hpl.jena.ontology.OntModel;
import com.hp.hpl.jena.ontology.OntModelSpec;
import com.hp.hpl.jena.ontology.OntProperty;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;
import com.hp.hpl.jena.rdf.model.Property;
import com.hp.hpl.jena.rdf.model.Resource;
import com.hp.hpl.jena.rdf.model.Statement;
import com.hp.hpl.jena.rdf.model.StmtIterator;
import com.hp.hpl.jena.util.PrintUtil;
import com.hp.hpl.jena.util.iterator.ExtendedIterator;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import raltatia.util.StringTokenV2;

/**
 * @class		identificadoresOntologias
 * @brief		intenta detectar palabras en idioma dado que pueden funcionar como claves características de una ontología.
 * @details     recibe:
 *              ontologia.fuente:
 *              ontologia.namespace:
 *              ontologia.ficheros.palabras.clave: nombre de fichero de salida con palabras claves detectadas.       
 *              ontologia.idioma
 *
 */
public class identificadoresOntologias {
	static Logger logger = Logger.getLogger(identificadoresOntologias.class); 
    private static final String CONFIGURATION_FILE = "./conf/ontologia.properties";  //!< fichero de configuración.
    private static HashMap propiedades; //!< Los parámetros de configuración de la aplicación.

	/**
	 * Reads the configuration, loads the ontology and writes to
	 * ./out/<ontologia.ficheros.palabras.clave> an XML list of terms taken from the local names of
	 * the classes and properties in ontologia.namespace. If the configuration cannot be read, the
	 * run still goes on with the empty starting values.
	 */
	public static void main(String[] args) {
	    String source="";
	    String namespace="";
	    String ficheroClaves="";
	    String idioma="";
	    StringTokenV2 entrada=null;

	      // LECTURA DE PARÁMETROS DE TRABAJO
	      try {
	    	  // abro fichero de configuración.
	    	  FileInputStream f = new FileInputStream(CONFIGURATION_FILE);

	    	  // creo clase con propieades para las propiedades del sistema.
	    	  Properties propiedadesTemporales = new Properties();

	    	  // cargo las propiedades desde fichero.
	    	  propiedadesTemporales.load(f);

	    	  f.close();

	    	  // A key missing from the file gives null here, not "". A missing output name
	    	  // therefore ends up as the file "./out/null".
	    	  propiedades = new HashMap(propiedadesTemporales);

	    	  // Recogemos la ruta URL origen de la ontologia definida como parámetro.
    	      source = (String)propiedades.get("ontologia.fuente");

    	      // obtenemos el namespace
    	      namespace=(String)propiedades.get("ontologia.namespace");
    	      
    	      // obtenemos el fichero a generar con palabras claves.
    	      ficheroClaves=(String)propiedades.get("ontologia.ficheros.palabras.clave");
    	      
    	      // obtenemos el idioma en formato 2caracteres.
    	      idioma=(String)propiedades.get("ontologia.idioma");

    	      
	          logger.info("Leido fichero " + CONFIGURATION_FILE + " con éxito."); 
	          logger.info("namespace = " + namespace);
	          logger.info("fichero fuente de la ontología en = " + source);
	      }catch (Exception e){
	        // errores en lectura del fichero de propiedades.
	        System.out.println("Fallo en leer el fichero " + CONFIGURATION_FILE);
	      }

	      // llamo a log4j con la configuración en propiedades
	      PropertyConfigurator.configure("./conf/log4j.properties");

	      logger.info("Entrando en la aplicación."); 
		
	      // cargamos la ontologia indicada en la configuración
	      OntModel owlModel=ModelFactory.createOntologyModel(OntModelSpec.OWL_DL_MEM_RULE_INF);
	      // Maps the namespace URI to the source location, so a reference to the namespace is
	      // loaded from source rather than fetched from the URI.
	      owlModel.getDocumentManager().addAltEntry(namespace, source);

	      // With the rule reasoner spec, listing classes and properties below goes through
	      // inference, which is why the run is announced as slow.
	      owlModel.read(source);

	      String nombreClase="";
	      String nombrePropiedad="";
	      String variasPalabras="";
	      String termino="";
	      int ciclo=0;
	      int ciclo2=0;
	      int numToken=0;

	      try {
      				// The out directory must already exist. Otherwise the exception ends in the
      				// generic "Fallo" at the bottom and no file is written.
      				FileWriter fw=new FileWriter("./out/" + ficheroClaves, java.nio.charset.Charset.forName("ISO-8859-15"));
                BufferedWriter bw=new BufferedWriter(fw);
                PrintWriter salida=new PrintWriter(bw);  //!<  salida codigo generado.

                salida.write("<?xml version=\"1.0\" encoding=\"ISO-8859-15\"?>\n");
                salida.write("<ontologia url=\"" + source + "\" uri=\"" + namespace + "\">" + "\n");
                salida.write("  <idioma  origen=\"" + idioma + "\">" + "\n");
                salida.flush();
                
                // Shared by classes and properties, so a word already written for a class is not
                // written again as a property term. Keys and values are both the term itself.
                Hashtable ht = new Hashtable();
    
	            logger.info("Listamos clases."); 			      
    
	            System.out.println();
	            System.out.println("Este proceso es muy lento. Sea paciente .....");
	            System.out.println();
	            System.out.println("Listamos clases.");
	            System.out.println("-------------------------");
	            System.out.println();
	
	            // Becomes true at the first class of the namespace; a foreign class listed after
	            // that is only logged, and the loop goes on to the classes that follow it.
	            boolean bandera=false;
	            OntClass c=null;
	            OntClass cBak = null;
	            for (ExtendedIterator i=owlModel.listNamedClasses(); i.hasNext(); ) {
		                c = (OntClass) i.next();
						            	
		                System.out.println("Analizando nodo: "+c.getNameSpace());
		
		              	if ( c.getNameSpace().equals(namespace)) {
		              		bandera=true;
		              		nombreClase=c.getLocalName();
		              		// "" means the name had no capital or underscore to split at; the else
		              		// branch handles that case.
		              		variasPalabras=separarPalabras(nombreClase);
		                    logger.info("Nombre de clase [" + nombreClase + "] implica que el valor de la variable variasPalabras es " + variasPalabras); 			                  
		                    
	                    logger.info("Clase [" + nombreClase + "] definido en el NAMESPACE " + c.getNameSpace()); 
	                    System.out.println("Clase [" + nombreClase + "] definido en el NAMESPACE " + c.getNameSpace()); 		              	   			                  
		                    
	 	                  //  separo variasPalabras.
	                    if (variasPalabras.length()>0) {
	                          // en caso de ser cadena de más de una palabra la separo    		                  	
	                    		System.out.println(nombreClase + " [" + variasPalabras + "]");		                          		
		                          
	                          // Tokens are read 1-based, from 1 to numToken.
	                          entrada=new StringTokenV2(variasPalabras, " ");
	                          numToken=entrada.getNumeroTokenTotales();   		                 
		                          
		                          if (numToken>1) {
	                    	          		logger.info("la clase [" + nombreClase + "] se puede separar en palabras [" + variasPalabras + "]");		                          	    		                  	
		                          }
	
		                          for (ciclo2=1; ciclo2<numToken+1; ciclo2++) {
		                                 termino=entrada.getToken(ciclo2);
		                                 // Words of 3 characters or fewer are dropped: for
		                                 // elDiaDeLaMarmota only "marmota" is written, while
		                                 // "dia", "de" and "la" are not. An unsplit name in the
		                                 // else branch is written whatever its length.
		                                 if (termino.length()>3) {
			                                 if (ht.get(termino)==null) {
			                                	 // Class terms carry esclase="si" and the class name
			                                	 // in instanciablecon. Property terms below carry
			                                	 // esclase="no" and an empty instanciablecon.
			                                	 salida.write("         <termino origen=\"" + termino + "\" esclase=\"si\" instanciablecon=\"" + nombreClase + "\" />" + "\n");
			                                	 salida.flush();
			                                	 ht.put(termino, termino);		                		                        			                		                        			                			                		              
			                                 }  // si no existe lo publicamos y añadimos al hash.
		                                 }
		                          } // repetimos por cada token (palabra) que tengamos.
	                    }	else {
	                          // nombre de clase no se puede separar en palabras.                    	
	                          if (ht.get(nombreClase)==null) {
	                           	 System.out.println(nombreClase);
	                        	 salida.write("         <termino origen=\"" + nombreClase + "\" esclase=\"si\" instanciablecon=\"" + nombreClase + "\" />" + "\n");
	                        	 salida.flush();
	                             ht.put(nombreClase, nombreClase);                   		                        			                		                        			                		                    	 			                		                        			                		                    	  
	                          }
	                          
	                    }
	                     }
	                     //analizar el primer caso en que sale del "if"y ya hemos encontrado la clase buscada.
	                     else if (bandera==true) {
	                     		 logger.info("Localizado (pero no perteneciente al namespace buscado) la clase: " + c.getNameSpace()); 
	                     }
	             }

	             
	             c=null;
	             logger.info("Listamos propiedades."); 
	             
	             System.out.println();
	             System.out.println();
	             System.out.println("Listamos propiedades.");
	             System.out.println("-------------------------");
	             System.out.println();

	             // Reset so the property loop applies the same rule as the class loop.
	             bandera=false;
	        		 OntProperty c2=null;
	             for (ExtendedIterator i=owlModel.listOntProperties(); i.hasNext(); ) {
		              	   c2 = (OntProperty) i.next();
		              	if ( c2.getNameSpace().equals(namespace)) {
		              		bandera=true;
		              		nombrePropiedad=c2.getLocalName();
		              		variasPalabras=separarPalabras(nombrePropiedad);
		                    logger.info("Propiedad [" + nombrePropiedad + "] definido en el NAMESPACE " + c2.getNameSpace());

		                    // separo variasPalabras.
		                    if (variasPalabras.length()>0) {
		                          // en caso de ser cadena de más de una palabra la separo
		                    		System.out.println(nombrePropiedad + " [" + variasPalabras + "]");		              		   

		                          entrada=new StringTokenV2(variasPalabras, " ");
		                          numToken=entrada.getNumeroTokenTotales();
		                          
		                          if (numToken>1) {
	                    	          		logger.info("la propiedad [" + nombrePropiedad + "] se puede separar en palabras [" + variasPalabras + "]");		                          	    		                  	
		                          }
	
		                          for (ciclo2=1; ciclo2<numToken+1; ciclo2++) {
		                                 termino=entrada.getToken(ciclo2);
		                                 
		                                 if (termino.length()>3) {
			                                 if (ht.get(termino)==null) {		    			                            	
			                                	 salida.write("         <termino origen=\"" + termino + "\""  + "  esclase=\"no\" instanciablecon=\"\" />" + "\n");
			                                	 salida.flush();
			                                	 ht.put(entrada.getToken(ciclo2), entrada.getToken(ciclo2));
			                                 }       
		                                 }
		                          } // repetimos por cada token (palabra) que tengamos.
		                    }	else {
		                          // nombre de propiedad no se puede separar en palabras.                    	
		                          if (ht.get(nombrePropiedad)==null) {
		                           	 System.out.println(nombrePropiedad);
		                           	 salida.write("         <termino origen=\"" + nombrePropiedad + "\""  + "  esclase=\"no\" instanciablecon=\"\" />" +"\n");
		                           	 salida.flush();
		                                ht.put(nombrePropiedad, nombrePropiedad);                   		                        			                		                        			                		                    	 			                		                        			                		                    	  
		                          }
		                    }
		                   }
		                   else if (bandera==true) {
		                   	     logger.info("Localizado (pero no perteneciente al namespace buscado) la propiedad: " + c2.getNameSpace()); 
		                   }
		         }

	             
	             c2=null;
	             logger.info("Saliendo de la aplicación."); 
	             // Reached only if both loops finish without an exception; otherwise the file is
	             // left without its closing tags.
	             salida.write("</idioma>\n");
	             salida.write("</ontologia>\n");
	             salida.flush();
	             salida.close();

	
	 
	      } catch (Exception e) {
	    	  // Any failure while writing, including a missing output directory, ends here with its
	    	  // cause.
	    	  System.out.println("Fallo: " + e);
	      }

		

	}

	/*****************************************************************************************/
	/** @fn	printStatements
	 *  @brief  saca por pantalla la información.
	 */
	public static void printStatements(Model m, Resource s, Property p, Resource o) {
		// Prints every statement matching the pattern. A null subject, predicate or object acts as
		// a wildcard in Jena's listStatements.
		StmtIterator i = m.listStatements(s, p, o);

		while (i.hasNext()) {
			Statement stmt = i.nextStatement();
		    System.out.println(" - " + PrintUtil.print(stmt));
			
		}
	}

	/**
	 * @brief separa palabras en índice tipo CamelCase, ejemplo: elDiaDeLaMarmota.
	 * @param token de entrada compuesto (p.e.: UnaPeliculaFantastica).
	 * @return token de salida con las palabras separadas por espacios y en minúscula, o cadena vacía si no hay nada que separar.
	 */
	public static String separarPalabras(String token) {
	    // Lower-cases the token, splits it at every capital and turns "_" into two spaces. Each
	    // scan rebuilds token2 from token, so only the last matching position survives and a scan
	    // splits only the last occurrence of a letter. The two passes split up to two occurrences.
	    // For elDiaDeLaMarmota, pass one gives "elDia deLaMarmota", then " la" and " marmota";
	    // pass two splits the first D, giving "el dia de la marmota".
	    String token2="";
	    int pasadas=0;
	    int i=0;
	    int ciclo=0;
	    String[] mayuscula = new String[27];
	    String[] minuscula = new String[27];

	    mayuscula[0]="A";
	    minuscula[0]="a";
	    mayuscula[1]="B";
	    minuscula[1]="b";
	    mayuscula[2]="C";
	    minuscula[2]="c";
	    mayuscula[3]="D";
	    minuscula[3]="d";
	    mayuscula[4]="E";
	    minuscula[4]="e";
	    mayuscula[5]="F";
	    minuscula[5]="f";
	    mayuscula[6]="G";
	    minuscula[6]="g";
	    mayuscula[7]="H";
	    minuscula[7]="h";
	    mayuscula[8]="I";
	    minuscula[8]="i";
	    mayuscula[9]="J";
	    minuscula[9]="j";
	    mayuscula[10]="K";
	    minuscula[10]="k";
	    mayuscula[11]="L";
	    minuscula[11]="l";
	    mayuscula[12]="M";
	    minuscula[12]="m";
	    mayuscula[13]="N";
	    minuscula[13]="n";
	    mayuscula[14]="O";
	    minuscula[14]="o";
	    mayuscula[15]="P";
	    minuscula[15]="p";
	    mayuscula[16]="Q";
	    minuscula[16]="q";
	    mayuscula[17]="R";
	    minuscula[17]="r";
	    mayuscula[18]="S";
	    minuscula[18]="s";
	    mayuscula[19]="T";
	    minuscula[19]="t";
	    mayuscula[20]="U";
	    minuscula[20]="u";
	    mayuscula[21]="V";
	    minuscula[21]="v";
	    mayuscula[22]="W";
	    minuscula[22]="w";
	    mayuscula[23]="X";
	    minuscula[23]="x";
	    mayuscula[24]="Y";
	    minuscula[24]="y";
	    mayuscula[25]="Z";
	    minuscula[25]="z";
	    mayuscula[26]="_";
	    minuscula[26]=" ";

	    for (pasadas=0; pasadas<2; pasadas++) {

	          for (i=0; i<mayuscula.length; i++) {
	                for (ciclo=0; ciclo<token.length(); ciclo++) {
	                      // The last character is never split, so "ClaseA" becomes " claseA".
	                      if (ciclo+1 < token.length()) {
	                            if ( token.substring(ciclo, ciclo+1).equals(mayuscula[i]) ) {
	                            	 // A capital at index 0 also gets a space, so
	                            	 // UnaPeliculaFantastica returns " una pelicula fantastica"
	                            	 // with a leading space. Only A-Z are listed; accented
	                            	 // capitals and digits stay as they are.
	                            	 token2=token.substring(0,ciclo) + " " + minuscula[i] + token.substring(ciclo+1,token.length());
	                            }
	                      }
	                }
	                // Only a split makes token2 longer than token, so later letters work on the
	                // text already split.
	                if (token2.length()>token.length()) {
	                      token=token2;
	                }
	          }
	    }

	    // Returns token2, not token, so a name with nothing to split gives "" rather than the
	    // input.
	    return token2;
	}

}
