package raltatia.sw2sws.extraccion.hilo;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import raltatia.sw2sws.extraccion.html2ln;

/**
 * 
 * Este clase permite lanzar un hilo para extraer las tablas existente en un 
 * fichero con las ontologias existentes y la ruta donde situar los ficheros 
 * destino.
 */
public class extraccion extends Thread {

	Logger logger = Logger.getLogger(getClass()); 

	private int numHilo = 0;
	private String salidaXML = "";

	private html2ln extraerWeb = null;
	private int mas = 0;

	// parametros
	private String fichYdirIdentificacion = "";
	private String fichYdirVistas = "";

	
	/** 
	 * Constructor para configurar el objeto
	 * 
	 * @param dirIdentificacion, directorio donde está el fichero de 
	 *        identificación.
	 * @param ficIdentificacion, nombre del mismo.
	 * @param dirVistas, directorio donde tienen que ser almacenados los 
	 *        ficheros Vistas orientandos a objetos => <VOO ... />.
	 * @param ficVistas, primer nombre que se antepondrá del fichero Vistar.
	 */
	public extraccion(String dirIdentificacion, String ficIdentificacion,
			          String dirVistas, String ficVistas) {
		
		// establecer el logger que se va a usar
		PropertyConfigurator.configure("./config/log4j.properties");
		
		// Cadenas...
		fichYdirIdentificacion = dirIdentificacion + "\\" + ficIdentificacion;
		fichYdirVistas = dirVistas + "\\" + ficVistas +".ln";     

	}


	public void run (){
		run(numHilo);
	}

	/**
	 * Método del hilo que pone a disposición del transformador html2ln 
	 * los datos para extraer información a ficheros
	 */
	public void run (int numHilo){
		
		// Cargar el número de hilo
		this.numHilo = numHilo;   
		logger.debug("  Hilo: "+ this.numHilo);

		try {
			// Contructor
			extraerWeb = new html2ln(fichYdirIdentificacion, fichYdirVistas);
		} catch (Exception e1) {	
			e1.printStackTrace();
			return;
		}

		int fichProcesados = 0;
		int porcen = 0;

		
		while ((mas = extraerWeb.procesar()) != -1) { }
	
	}    // de run
	
}
