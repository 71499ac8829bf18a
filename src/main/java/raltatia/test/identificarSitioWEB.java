package raltatia.test;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;

import raltatia.file.lista;
import raltatia.sw2sws.identificacion.identificarHTML;
import raltatia.util.StringTokenV2;

/**
 * @class		identificarSitioWEB.java
 * @brief		identifica las ontologías dominantes en las páginas HTML de un sitio.
 *
 */
public class identificarSitioWEB {

	/**
	 * Takes one argument, the site directory; any other number of arguments does nothing. Per-page
	 * labels go to lista.txt.identificado, and the share of pages per ontology is printed on the
	 * console.
	 */
	public static void main(String[] args) {

		String fichin="";  // fichero con directorio de entrada.
		String fichout=""; // fichero de vistas.
		String entrada="";
		String ficheroLista="./lista.txt";
		String informeSitioWeb="";

		// verificar que hay un argumento.
		if (args.length==1) {
			// lista must write ./lista.txt before it is opened below. Each of its lines holds a
			// directory and a file name separated by ";".
			fichin=args[0];
			fichout="lista.txt"+".identificado";  // lista.txt.identificado
			
			// ficheroLista --> contiene lista de todas las paginas con extension "htm"
			new lista(fichin, ficheroLista, "htm");
			
		  	// abrir fichero donde guardar la información.
		  	try {
			     // abrir y leer el fichero en orden secuencial
			   	 FileInputStream primeraOnline = new FileInputStream(ficheroLista);  
			   	 BufferedInputStream primeraDato = new BufferedInputStream(primeraOnline);					
			   	 DataInputStream primeraLinea = new DataInputStream(primeraDato);
				   
					// creando fichero de salida codigo generado
				   FileWriter fw=new FileWriter("./" + fichout);
				   BufferedWriter bw=new BufferedWriter(fw);
				   PrintWriter salida=new PrintWriter(bw);  //!<  salida codigo generado.

				   StringTokenV2 entrada2=null;  // divisor del fichero de sitios
				   StringTokenV2 entrada3=null;  // divisor de las etiquetas identificadas en cada página.
				   
				   int totpag=0;
				   int food=0;
				   int pizza=0;
				   int wine=0;
				   int vertebrados=0;
				   int parentesco=0;

				   // nueva cabecera
				   salida.write("<web iden_uri=\"" + fichin + "\">" + " \n");
				   salida.flush();

				   //verificar si cada una de las etiquetas incluidas pertenece a alguna de las ontologias?. El parametro es
				   // otro fichero de configuración deonde indicamos cada una de ellas.
				   identificarHTML paginaWeb=new identificarHTML(".\\ontologias", "ontologias.xml");
				   
				   String[] ro=paginaWeb.getRO();   // definición de rasgos ontológicos
				   int numRo=paginaWeb.getNumOntologias();  // cuantas ontologías estamos analizando.
				   // Indexed like ro, from 1 to numRo, so at most 99 ontologies fit. More would
				   // throw and end the run in the catch.
				   int[] contador = new int[100];  // contador de etiquetas
				   int ciclo = 0;
				   
				   
				   // leer ficheros de html analizar uno a uno.
					  while ((entrada = primeraLinea.readLine()) != null)   {
							 // Token 1 and token 2 are joined with a backslash, so the paths are
							 // Windows paths.
							 entrada2=new StringTokenV2(entrada,";");
							 
							 // carga objeto y su etiquetas de configuración
							 paginaWeb.procesar(entrada2.getToken(1) + "\\" + entrada2.getToken(2));

						     // nueva identificación
						     System.out.println("estoy en identificarSitioWEB");
						     salida.write(paginaWeb.getEtiquetas() + " " + "\n");
						     salida.flush();

						     // verifica cual es el comportamiento de la web.
						     entrada3=new StringTokenV2(paginaWeb.getInforme(),";");
						     System.out.println(paginaWeb.getInforme());
						     for (ciclo=1; ciclo<numRo+1; ciclo++) {
						    	  // A page counts at most once per ontology, however many of its
						    	  // labels match.
						    	  if (entrada3.isIncluidaSubcadena(ro[ciclo])) {
						    		  contador[ciclo]++;
						    	  }
						     }
						     
						     totpag++;
					} // fin lectura de fichero de lista por línea.
					primeraLinea.close();
					
					salida.flush();

					// informe final y cerramos fichero de salida.
					informeSitioWeb="Dominancia de ontologías: \n";
					 for (ciclo=1; ciclo<numRo+1; ciclo++) {
				    	  if (contador[ciclo]>0)  {
				    		  // The percentage is an integer rounded down: 2 pages out of 3 give
				    		  // 66%. With no pages every counter is 0, so the division is never
				    		  // reached.
				    		  informeSitioWeb=informeSitioWeb + ro[ciclo] + ": " + (contador[ciclo]*100/totpag) + "%" + "\n" ;
				    	  }
				     }
					 
					salida.write("</web> " + "\n");
					salida.flush();
					salida.close();

					// informe por pantalla
					System.out.println("Sitio Web: "+fichin+"\n"+informeSitioWeb);
					
		     } catch (Exception e){
		         // Any failure, including a missing list file, only prints the exception.
		         System.out.println (e);
		     }

		}  // no hay argumento.
	}  // main

}
