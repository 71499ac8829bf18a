package raltatia.sw2sws.identificacion;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;

import raltatia.sw2sws.config.repositorioOntologias;
import raltatia.util.StringTokenV2;

/**
 * Esta clase sirve para identificar si una página web puede incluir expresiones compatibles 
 * con alguna ontología. Del resultado de la identificación, se puede generar unas etiquetas 
 * para ser consumidas desde el transformador sw2sws para saber qué siguiente acción.
 *  
 *  El transformador a través de un fichero de configuración ha aprendido a conocer cuales 
 *  son las ontologías y los términos más importantes.
 * 
 */
public class identificarHTML {

	
	
	String  etiquetas = "";
	String  informe = "";
	String  listaPalabrasIdentificadas = "";

	// Contadores y vocablos por ontología
	private int contadorVocablos[] = new int[100]; 
	private mapeoIdiomas vocablosClaves = null; 
	private String vocablosClavesCadena[][] = new String[100][100];
	private int numeroTerminos[] = new int[100]; 
	private int numOntologias =0; 
	private String[] ro = new String[100];
	private int numTokenPorOntologia[] = new int[100];
	private int tieneSw2sws = 0;
	private String etiquetaSw2sws = "";


	// Declaraciones para el fichero de direcciones a analizar
	String entrada = "";
	String fichero = "";
	FileInputStream primeraOnline = null;
	BufferedInputStream primeraDato = null;
	DataInputStream primeraLinea = null;

	StringTokenV2 entrada2 = null;
	StringTokenV2 entrada2Ont = null;
	int ciclo = 1;
	int ciclo2 = 1;
	int numTokensPorRegistro = 0;
	int contador = 0;
	int contadorAnterior = 0;



	/**
	 * Constructor.
	 * Cargar el mapeo de ontologías desde un fichero.
	 * 
	 * @param ruta o directorio donde se almacena el fichero de ontologías con su mapeo. 
	 * @param fichero con todos las ontologías y el mapeo a cada ontología.
	 */
	public identificarHTML(String dirOntologias, String fichOntologias){
		
		//crear su analizador a partir del fichero
		try{
			
			//Cargar definidos los ontogias candidatas a existir en la página
			repositorioOntologias definicion = new repositorioOntologias(dirOntologias + "\\" + fichOntologias);
			numOntologias = definicion.getNumeroDeOntologias();
			
			// bucle para cargar los vocablos
			int ciclo = 1;
			String fichmapeo = "";
			
			for (ciclo = 1; ciclo < numOntologias + 1; ciclo++){

				// fichero de mapeo de la ontología
				fichmapeo = dirOntologias + "\\" + definicion.getRIO(ciclo);
				
				// obtener las RO de cada ontología
				ro[ciclo] = definicion.getRO(ciclo);

				// cargar vocablos claves
				vocablosClaves = new mapeoIdiomas(fichmapeo);
				vocablosClavesCadena[ciclo] = vocablosClaves.getOrigen();
				numeroTerminos[ciclo] = vocablosClaves.getNumTerminos(); 
			}       // del for 


		} catch (Exception e) {
			System.out.println("Se ha producido un error: " + e);
		}
	}


	

	/**
	 * Procesar una página web (fichero) para ver de qué ontología(s)
	 * user sus expresiones.... con el uso de sus términos.
	 * 
	 * @param es el fichero específico que hay que analizar.
	 */
	public void procesar(String fichin){
		
		entrada = "";
		etiquetas = "";
		etiquetaSw2sws = "";
		informe = "";
		listaPalabrasIdentificadas = "";

		tieneSw2sws = 0;
		etiquetaSw2sws = "";
		contadorVocablos = new int[100];
		numTokenPorOntologia = new int[100];

		try{

			primeraOnline = new FileInputStream(fichin);
			primeraDato = new BufferedInputStream(primeraOnline);
			primeraLinea = new DataInputStream(primeraDato);

			entrada2=null;
			ciclo=1;
			ciclo2=1;
			
			while ((entrada = primeraLinea.readLine()) != null) {

				// ... guardando los tokens
				entrada2 = new StringTokenV2(entrada.toLowerCase(),"-");

				ciclo = 1;
				ciclo2 = 1;
				for(ciclo=1;ciclo<numOntologias+1;ciclo++){
					numTokenPorOntologia[ciclo] = numTokenPorOntologia[ciclo]+entrada2.getNumeroTokenTotales();

					for(ciclo2=1;ciclo2<numeroTerminos[ciclo]+1;ciclo2++){

						/* Hay una serie de vocablos para la ontologia analizada.
						 * Si dicha palabra se encuentra en alguna parte de la línea
						 * entonces la consideramos como conocida
						 */

						if(entrada2.isIncluidaSubcadena(vocablosClavesCadena[ciclo][ciclo2])) {
							contadorVocablos[ciclo]++;
							listaPalabrasIdentificadas = listaPalabrasIdentificadas + ":" + 
								vocablosClavesCadena[ciclo][ciclo2]+" (ONTOLOGIA X)";
						}
					}
				}       // del for

				// saber si la página contiene una tabla sw2sws
				if (entrada2.isIncluidaSubcadena("</sw2sws>")){
					tieneSw2sws = 1;
				}
			}     // del while
			primeraLinea.close();


			// generar las etiquetas
			for(ciclo=1,contador=0,contadorAnterior=0;ciclo<numOntologias+1;ciclo++){
				// contadorAnterior guarda la mayor frecuencia vista hasta ahora
				contadorAnterior = Math.max(contadorAnterior, contador);
				contador = (contadorVocablos[ciclo]*100)/numTokenPorOntologia[ciclo];

				if (contador > contadorAnterior){
					//vemos los porcentajes
					informe = fichin + ";" + ro[ciclo] + ";" + contador;
				}

				// etiquetas
				if (contador > 0){
					etiquetas = etiquetas + "<fichero html=\"" + fichin + "\" ontologia=\"" + ro[ciclo] + "\" frecuencia=\""+contador+"\"/>" +"\n";
				}
			}   // del for generar etiquetas....
			
			
			
			if (tieneSw2sws == 1){
				etiquetaSw2sws ="<fichero html=\"" + fichin + "\" />" +"\n";  
			}


		} catch (Exception e) {
			System.out.println("Se ha producido un error: " + e);
		}     // del try
	}


	
	/**
	 * Método para extraer las identificaciones de ontologías. 
	 * Se devuelven el conjunto de ontologías (RO) tratadas.
	 * 
	 * @return el vector de ontologías.
	 */
	public String[] getRO(){
		return ro;
	}

	
	/**
	 * Método para obtener el valor del número de ontologías tratadas. 
	 * 
	 * @return cantidad de ontologías
	 */
	public int getNumOntologias (){
		return numOntologias;
	}

	
	/**
	 * Devuelve las etiquetas que se deberían generar a partir de un fichero
	 * 
	 * @return formato del tag:
	 *         <!-- <fichero html="fichero"
	 *                       ontologia="nombreOntologia" 
	 *                       frecuencia=""/>
	 *         -->	
	 *        la frecuencia es un número
	 */
	public String getEtiquetas(){
		return etiquetas;
	}
	
	
	/**
	 * Generar un informe para consumirlo desde una hoja de cálculo u otra herramienta
	 * para poder trabajar con él.    (formato CSV)
	 * 
	 * @return el contenido sobre el fichero procesado y la ontología detectada
	 */
	public String getInforme(){
		return informe;
	}
	
	
	/**
	 * Obtener las palabras identificadas.
	 * 
	 * @return las palabras identificadas, separadas por ":"
	 */
	public String getlistaPalabrasIdentificadas(){
		return listaPalabrasIdentificadas;
	}
	
	
	public int getHaySw2sws(){
		return tieneSw2sws;
	}
	
	public String getEtiquetaSw2sws(){
		return etiquetaSw2sws;
	}
	
}
