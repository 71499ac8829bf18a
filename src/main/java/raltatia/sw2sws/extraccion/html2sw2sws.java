package raltatia.sw2sws.extraccion;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import raltatia.util.StringTokenV2;

/**
 * <p>
 * Recorre el fichero de entrada con las líneas <fichero html="..."/>, extrae
 * de cada fichero HTML su representación .sw2sws y mantiene el fichero .tabla
 * que relaciona cada HTML con su fichero .sw2sws.
 */
public class html2sw2sws {

	Logger		logger		= Logger.getLogger(getClass());

	private String							fichero						= "";										// Fichero donde se describen todos los ficheros HTML
	private int								numFicheros					= 0;

	private String							fichOrigen					= "";

	private String							fichDestinoSw2swsBandera	= "";
	private String							fichDestinoSw2sws			= "";

	private StringTokenV2					entrada2					= null;
	private StringTokenV2					nombreFichero				= null;

	private String							entrada						= "";
	private File							siExiste					= null;
	private extraerSw2sws					codigosw2sws				= null;
	private FileWriter						fw4							= null;
	private PrintWriter						fichTablas					= null;
	private FileInputStream					ent1						= null;										// Stream de entrada de bytes
	private BufferedInputStream				ent2						= null;										// Buffer de entrada
	private DataInputStream					entradaFichero				= null;										// Fichero a formatear
	
	int										numFrasesExtraida	= 0;										// Frases en LN
	int										numFrasesTotales	= 0;										// Frases leidas en total

	private String							fichOrigenBakcontrolTabla	= "";

	public html2sw2sws(String fichero, String ficherOut) throws Exception {
		PropertyConfigurator.configure("./config/log4j.properties");
		
		this.fichero	= fichero;

		// La lista se abre antes que la tabla, que así no queda abierta si falta
		ent1			= new FileInputStream(fichero);
		// Mantenimiento de las tablas
		fw4				= new FileWriter(ficherOut + ".tabla");
		fichTablas		= new PrintWriter(fw4);
		
		ent2 			= new BufferedInputStream(ent1);
		entradaFichero	= new DataInputStream(ent2);
		try {
			while ((entrada = entradaFichero.readLine()) != null) {
				// The count is the number of lines minus two, as in html2ln: five lines give 3,
				// and an empty file gives -2.
				numFicheros++;
			}
			numFicheros--;
			numFicheros--;
		} catch (Exception e) {

		}
		// The counting pass used up the stream, so the file is reopened for procesar to read from
		// the first line.
		entradaFichero.close();
		ent2.close();
		ent1.close();
		// Tenemos que reabrir el fichero
		ent1			= new FileInputStream(fichero);
		ent2			= new BufferedInputStream(ent1);
		entradaFichero	= new DataInputStream(ent2);
		
		
		// Mantenimiento de las tablas
		fichTablas.write("<tabla>\n");
		// The table opens with an entry whose attributes are empty, ahead of any real entry.
		fichTablas.write("<fichero html=\"\" sw2sws=\"\"/>\n");
		fichTablas.flush();

		
		logger.debug("  Construcctor ejecutado.");
	}

	/**
	 * Devolvemos el número de ficheros a procesar
	 */
	public int getFicherosAProcesar() {
		return numFicheros;
	}

	/**
	 * Handles one list line per call. Returns 1 when a line was read, even if it was skipped, and
	 * -1 at end of file after the table and the list are closed. Returns 0 on any exception, which
	 * is reported only on standard output.
	 */
	public int procesar() {
		int 					mas					= 0;
		String					fichDestinoSw2swsbak	= "";
		int						bandera				= 0;											// Vale 1 si el nombre del fichero destino contiene "ñ"
		File					fichSw2sws			= null;											// Controlar existencia del fichero destino XML
		
		logger.debug("  Procesando fichero " + fichero);

		try {
			if ((entrada = entradaFichero.readLine()) != null) {
				// Lines of ten or fewer characters after trimming are skipped but still return 1.
				if (entrada.trim().length() > 10) {
					entrada2 = new StringTokenV2(entrada.trim(), "\"");
					if (entrada2.isIncluidaSubcadena("<fichero html=")) {
						fichOrigen 		= entrada2.getToken(2);
						

						fichDestinoSw2swsbak	= fichDestinoSw2sws;
						fichDestinoSw2sws	= fichOrigen + ".sw2sws";
						
						// Only the destination name changes. Example: "mi pagina-1.html" gives
						// "mipagina_1.html.sw2sws".
						fichDestinoSw2sws		= fichDestinoSw2sws.replaceAll(" ", "");
						fichDestinoSw2sws		= fichDestinoSw2sws.replaceAll("-", "_");
						
						bandera = 0;
						// Detects lowercase "ñ" only.
						fichDestinoSw2swsBandera	= fichDestinoSw2sws.replaceAll("ñ", "nn");
						if (!fichDestinoSw2swsBandera.equals(fichDestinoSw2sws)) {
							bandera = 1;
						}
						logger.debug("  Seleccionado fichero destino [" + fichDestinoSw2sws + "], valor bandera=" + bandera);
			
						if(!fichDestinoSw2sws.equals(fichDestinoSw2swsbak) & bandera==0 ){	// No ejecutar la transformación si el destino es el mismo que el previo o contiene "ñ"
								codigosw2sws = new extraerSw2sws(fichOrigen,fichDestinoSw2sws);
								
								// Comprobar si XML se ha generado y no esta vacio
								fichSw2sws = new File(fichDestinoSw2sws + ".sw2sws.xml");
								// A row is added only when extraction left a non-empty
								// "<sanitised name>.sw2sws.xml". A line whose destination repeats the
								// previous line's does not reach here.
								if(fichSw2sws.exists() & fichSw2sws.length()>0){
									logger.debug("  Existe [" + fichDestinoSw2sws + ".sw2sws.xml] y ocupa: " + fichSw2sws.length() + " bytes");
									// Mantenimiento de las tablas
									fichTablas.write("<fichero html=\"" + fichOrigen + "\" sw2sws=\""+ fichDestinoSw2sws +  "\"/>\n");
									fichTablas.flush();
	
								}
								
						}
					}
				}
				mas = 1;
			} else {
				// Fichero que relaciona ficheros html con sw2sws
				fichTablas.write("</tabla>\n");
				fichTablas.flush();
				fw4.close();
				fichTablas.close();

				entradaFichero.close();
				ent2.close();
				ent1.close();
				mas = -1;
			}
		} catch (Exception e) {
			System.out.println("No se encuentra: " + fichOrigen + "\n");
		}
		return mas;
	}


}
