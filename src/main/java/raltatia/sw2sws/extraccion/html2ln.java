package raltatia.sw2sws.extraccion;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

import raltatia.file.html2txt;
import raltatia.pln.sw2sws.extraerFrasesFreeLing;
import raltatia.util.StringTokenV2;
import raltatia.util.archivoBat;

/**
 * Reads a list file one line per procesar call, turns each listed HTML file into a TXT file, runs
 * FreeLing on it and writes the result as an .LN.xml file. It also writes the log file ficherOut
 * and a companion ficherOut.tabla.
 */
public class html2ln {

	Logger		logger		= Logger.getLogger(getClass());

	private String							fichero						= "";										// Fichero donde se describen todos los ficheros HTML
	private int								numFicheros					= 0;

	private String							fichOrigen					= "";
	private String							ontologiaOrigen				= "";

	private String							fichDestinoTXT				= "";
	private String							fichDestinoTXTbak			= "";
	private String							fichDestinoLNBandera		= "";
	private String							fichDestinoTXTFreeLing		= "";
	private String							fichDestinoLN				= "";

	private StringTokenV2					entrada2					= null;
	private StringTokenV2					nombreFichero				= null;

	private String							entrada						= "";
	private File							siExiste					= null;
	private html2txt						estadisticas				= null;
	private extraerFrasesFreeLing			pruebaLectura				= null;										// Obtenemos frases etiquetadas en Freeling
	private FileWriter						fw							= null;
	private BufferedWriter					bw							= null;
	private PrintWriter						salida						= null;
	private FileWriter						fw2							= null;
	private BufferedWriter					bw2							= null;
	private PrintWriter						logs						= null;
	private FileWriter						fw3							= null;
	private BufferedWriter					bw3							= null;
	private PrintWriter						fichBat						= null;
	private FileWriter						fw4							= null;
	private PrintWriter						fichTablas					= null;
	private FileInputStream					ent1						= null;										// Stream de entrada de bytes
	private BufferedInputStream				ent2						= null;										// Buffer de entrada
	private DataInputStream					entradaFichero				= null;										// Fichero a formatear
	
	int										numFrasesExtraida	= 0;										// Frases en LN
	int										numFrasesTotales	= 0;										// Frases leidas en total

	private String							fichOrigenBakcontrolTabla	= "";

	public html2ln(String fichero, String ficherOut) throws Exception {
		PropertyConfigurator.configure("./config/log4j.properties");
		
		this.fichero	= fichero;

		// La lista se abre antes que las salidas, que así no quedan abiertas si falta
		ent1			= new FileInputStream(fichero);
		fw2				= new FileWriter(ficherOut);								// inicializamos fichero generacion logs
		bw2				= new BufferedWriter(fw2);
		logs 			= new PrintWriter(bw2);

		// Mantenimiento de las tablas
		fw4				= new FileWriter(ficherOut + ".tabla");
		fichTablas		= new PrintWriter(fw4);
		
		ent2 			= new BufferedInputStream(ent1);
		entradaFichero	= new DataInputStream(ent2);
		try {
			while ((entrada = entradaFichero.readLine()) != null) {
				numFicheros++;
			}
			// The count is the number of lines minus two, so a five-line list file reports 3 and
			// an empty one reports -2. A read error stops the count silently at the value reached.
			numFicheros--;
			numFicheros--;
		} catch (Exception e) {

		}
		// The counting pass used up the stream, so the file is reopened and procesar starts again
		// at its first line, header lines included, filtering them itself.
		entradaFichero.close();
		ent2.close();
		ent1.close();
		// Tenemos que reabrir el fichero
		ent1			= new FileInputStream(fichero);
		ent2			= new BufferedInputStream(ent1);
		entradaFichero	= new DataInputStream(ent2);
		
		
		// Generamos los log
		logs.write("<ln>\n");
		// Both output files start with an entry whose attributes are empty, ahead of any real
		// entry.
		logs.write("<fichero ontologia=\"\" html=\"\" ln=\"\"/>\n");
		logs.flush();
		
		// Mantenimiento de las tablas
		fichTablas.write("<tabla>\n");
		fichTablas.write("<fichero html=\"\" sw2sws=\"\"/>\n");
		fichTablas.flush();

		
		logger.debug("  Construcctor html2ln(String fichero,String ficherOut) ejecutado.");
	}

	/**
	 * Devolvemos el número de ficheros a procesar
	 */
	public int getFicherosAProcesar() {
		return numFicheros;
	}

	/**
	 * Handles one list line per call. Returns 1 when a line was read, whether or not it produced
	 * output, and -1 at end of file after the closing tags are written and every stream is closed.
	 * Returns 0 on any exception, including a missing HTML file, a FreeLing failure or a path
	 * containing a double quote.
	 */
	public int procesar() {
		int 					mas					= 0;
		String					fichDestinoLNbak	= "";
		int						bandera				= 0;											// Vale 1 si el nombre del fichero destino contiene "ñ"
		File					fichSw2sws			= null;											// Controlar existencia del fichero destino XML
		
		logger.debug("  Procesando fichero ide.");

		try {
			if ((entrada = entradaFichero.readLine()) != null) {
				logger.debug("  linea: " + entrada.trim());
				// Lines of ten or fewer characters after trimming are skipped but still return 1.
				if (entrada.trim().length() > 10) {
					entrada2 = new StringTokenV2(entrada.trim(), "\"");
					if (entrada2.isIncluidaSubcadena("<fichero html=")) {
						// Values are taken by fixed token positions after splitting on double
						// quotes, so the html value must come before the ontology value on the
						// line.
						fichOrigen 		= entrada2.getToken(2);
						ontologiaOrigen	= entrada2.getToken(4);
						
						logger.debug("  Seleccionado fichero HTML [" + fichOrigen + "]. ");

						fichDestinoLNbak	= fichDestinoLN;
						// ***** TXT ***
						fichDestinoTXTbak	= fichDestinoTXT;
						fichDestinoTXT	= fichOrigen + ".txt";
						fichDestinoLN	= fichOrigen + ".LN.xml";
						
						// Only the destination names change, and fichOrigen keeps its spaces and
						// hyphens for reading. Example: "mi pagina-1.html" gives
						// "mipagina_1.html.txt" and "mipagina_1.html.LN.xml".
						fichDestinoTXT		= fichDestinoTXT.replaceAll(" ", "");
						fichDestinoLN		= fichDestinoLN.replaceAll(" ", "");
						fichDestinoTXT		= fichDestinoTXT.replaceAll("-", "_");
						fichDestinoLN		= fichDestinoLN.replaceAll("-", "_");
						
						// Preparacion para FreeLing
						fichDestinoTXTFreeLing	= fichDestinoTXT + "";// Con la tilde incluida "ñ"
						// Si la tilde Ññ  da problemas
						bandera = 0;
						// This replace-and-compare detects lowercase "ñ" only; an uppercase "Ñ"
						// leaves bandera at 0.
						fichDestinoLNBandera	= fichDestinoLN.replaceAll("ñ", "nn");
						if (!fichDestinoLNBandera.equals(fichDestinoLN)) {
							bandera = 1;
						}
						logger.debug("  Seleccionado fichero destino [" + fichDestinoLN + "], valor bandera=" + bandera);
			
						if(!fichDestinoLN.equals(fichDestinoLNbak) & bandera==0 ){	// No ejecutar la transformación si el destino es el mismo que el previo o contiene "ñ"
							// The comparison is with whatever fichDestinoTXT held after the
							// previous call. When they are equal, html2txt and FreeLing are not
							// rerun and pruebaLectura from the previous call is reused.
							if (!fichDestinoTXTbak.equals(fichDestinoTXT)) {
								// Creamos y filtramos el fichero HTML TXT
								logger.debug("  Comienzo de filtrar HTML de [" + fichOrigen + "] y generamos la salida en [" + fichDestinoTXT + "]");
								estadisticas = new html2txt(fichOrigen,fichDestinoTXT);
								logger.debug("  Se ha filtrado HTML de [" + fichOrigen + "] y generamos la salida en [" + fichDestinoTXT + "]");
								
								// Mantenimiento de las tablas
								fichSw2sws = new File(fichOrigen + ".txt.sw2sws.xml");
								// The file tested here is named from fichOrigen, not from the
								// sanitised TXT name.
								if(fichSw2sws.exists() & fichSw2sws.length()>0){
									logger.debug("  Existe [" + fichOrigen + ".txt.sw2sws.xml] y ocupa: " + fichSw2sws.length() + " bytes");
									if(!fichOrigen.equals(fichOrigenBakcontrolTabla)){	// cada fichero HTML se anota una sola vez en la tabla
										fichTablas.write("<fichero html=\"" + fichOrigen + "\" sw2sws=\""+ fichOrigen +  ".txt.sw2sws.xml\"/>\n");
										fichTablas.flush();
									}else{
										// No se actualiza en fichero .sw2sws.xml xq ya existe*.
										logger.debug("  No se actualiza en fichero .sw2sws.xml xq ya existe.");
									}
									logger.debug("  fichOrigenBakcontrolTabla: " + fichOrigenBakcontrolTabla);
									logger.debug("  fichOrigen.equals(fichOrigenBakcontrolTabla): " + fichOrigen.equals(fichOrigenBakcontrolTabla));
									// This is updated only when that file exists, so a repeat is
									// suppressed only if it follows the last recorded HTML file.
									// The same file further down the list is recorded again.
									fichOrigenBakcontrolTabla = fichOrigen;
								}

								// Generamos y ejecutamos el bat que lanza el analizador de FreeLing
								fw3 = new FileWriter("runFreeLing.bat");
								bw3 = new BufferedWriter(fw3);
								fichBat = new PrintWriter(bw3);
								// This line is only echoed; the set on the next line is the one
								// that takes effect.
								fichBat.println("echo   ******  set FREELINGSHARE=C://datos//usuario//FreeLing-2.0-win-es//share");
								fichBat.println("set FREELINGSHARE=./share");
								fichBat.println(".\\bin\\analyzer -f .\\config\\morfologico.cfg <" + entreComillasBat(fichDestinoTXT) + " >" + entreComillasBat(fichDestinoTXT + ".mrf"));
								fichBat.flush();
								// The writers are closed before archivoBat runs the file, so the
								// command is complete on disk.
								fichBat.close();
								bw3.close();
								fw3.close();
								logger.debug("  Se lanza FreeLing.");
								new archivoBat("runFreeLing.bat");
								logger.debug("  FreeLing ejecutado.");
								// Reads the analyzer output that the batch redirected to
								// fichDestinoTXT + ".mrf".
								pruebaLectura = new extraerFrasesFreeLing(fichDestinoTXT + ".mrf");		// Creamos el objeto para obtener las frases en una sola string
								logger.debug("  Extraemos frases de FreeLing de [" + fichDestinoTXT + ".mrf]");								
								logger.debug("  getEtiquetas() [" + pruebaLectura.getEtiquetas() + "]");
								logger.debug(pruebaLectura.getCabecera());
								logger.debug(pruebaLectura.getEtiquetas());
								logger.debug(pruebaLectura.getPie());
							}
							
							// Si hay frases en LN se formaliza entre etiquetas <ln></ln>
							if(pruebaLectura.getEtiquetas().length()>10){
								fw = new FileWriter(fichDestinoLN);// Formalizar el fichero destino ya transformado a lenguaje natural
								bw = new BufferedWriter(fw);
								salida = new PrintWriter(bw);
								salida.write(pruebaLectura.getCabecera() + "\n");
								salida.write(pruebaLectura.getEtiquetas() + "\n");
								salida.write(pruebaLectura.getPie() + "\n");
								
								numFrasesExtraida	= numFrasesExtraida + pruebaLectura.getNumFrasesExtraida();
								numFrasesTotales	= numFrasesTotales  + pruebaLectura.getNumFrasesTotales();
								
								logger.debug("  Formalizamos la representación de lenguaje natural en [" + fichDestinoLN + "]");
								
								salida.flush();
								salida.close();
								bw.close();
								fw.close();
								// The log entry is written only after the LN file has been closed.
								logs.write("<fichero ontologia=\"" + ontologiaOrigen + "\" html=\"" + fichOrigen + "\" ln=\""+ fichDestinoLN + "\"/>\n");
								logs.flush();
							}
							// Borramos el TXT temporal
							nombreFichero		= new StringTokenV2(fichOrigen.trim(),"\"");
							nombreFichero.getCambiar("\\",",");
							nombreFichero.getCambiar(",","\\\\");
							// This name is built from fichOrigen and ontologiaOrigen, not from the
							// TXT name given to html2txt. It stays in fichDestinoTXT for the
							// comparison on the next call.
							fichDestinoTXT		= nombreFichero.toString() +"."+ ontologiaOrigen + ".txt";
							// borramos fichero temporal
							siExiste 			= new File (fichDestinoTXTFreeLing);
							if (siExiste.isFile()){
								siExiste.delete();
							}

						}
					}
				}
				mas = 1;
			} else {
				// This runs once, at end of list. Every stream is closed afterwards, so a further
				// call fails reading and returns 0.
				logs.write("</ln>\n");
				logs.flush();
				// Fichero que relaciona ficheros html con sw2sws
				fichTablas.write("</tabla>\n");
				fichTablas.flush();
				fw4.close();
				fichTablas.close();

				
				logs.close();
				bw2.close();
				fw2.close();

				entradaFichero.close();
				ent2.close();
				ent1.close();
				mas = -1;
			}
		} catch (Exception e) {
			// Every failure is reported with its cause, both on standard output and in the log,
			// and the line is not retried. The writers of the entry are closed.
			System.out.println("No se encuentra: " + fichOrigen + " (" + e + ")\n");
			logs.write("No se encuentra: " + fichOrigen + " (" + e + ")\n");
			logs.flush();
			if (fichBat != null) fichBat.close();
			if (salida != null) salida.close();
		}
		return mas;
	}

	/**
	 * Devuelve la ruta entre comillas para usarla como argumento literal en un fichero .bat
	 */
	private static String entreComillasBat(String ruta) {
		// A double quote cannot appear inside a quoted batch argument, so the path is rejected.
		// Percent signs are doubled so cmd does not expand them as variables, for example
		// C:\a%b.txt becomes "C:\a%%b.txt". procesar catches the exception.
		if (ruta.indexOf('"') >= 0) {
			throw new IllegalArgumentException(ruta);
		}
		return "\"" + ruta.replace("%", "%%") + "\"";
	}


}
