package raltatia.file;

import java.io.File;
import java.io.RandomAccessFile;

import raltatia.util.StringTokenV2;

/**
 * <p>
 * Esta clase genera un fichero en formato texto a la ruta indicada con el listado de todos los ficheros que se encuentran
 * bajo la ruta dada, con el formato ruta;fichero
 * </p>
 */
public class lista {
	/**
	 * These fields are static and shared by all instances. The constructor resets both counts,
	 * so each listing counts only its own files and directories.
	 */
	private static String rutaPrograma = "";
	private static String tipoArchivo = "TODOS";
	private static int numeroFicheros = 0;
	private static int numeroDirectoriosPadre = 0;

	/**
	 * Constructor de la clase
	 * 
	 * @param rutaRaiz raiz del directorio donde se va a hacer el listado
	 * @param rutaProgram fichero donde se escribe el listado
	 * @param tipoArchiv tipo de archivos que se quiere filtrar o TODOS 
	 */
	public lista(String rutaRaiz, String rutaProgram, String tipoArchiv) {
		/* rutaRaiz: directorio donde se van a procesar los ficheros.
		 * rutaProgram: fichero donde se escribe el listado.
		 * tipo archivo: extensión de los archivos a procesar o TODOS. */
		String raizFija = rutaRaiz;
		rutaPrograma = rutaProgram;
		tipoArchivo = tipoArchiv;		
		numeroFicheros = 0;
		numeroDirectoriosPadre = 0;
		listdir(rutaRaiz, raizFija);
	}
	
	/** 
	 * Lo que hace este método es crear el fichero con los listados de los directorios y subdirectorios 
	 * 
	 * @param directorio directorio a leer
	 * @param raiz raiz del directorio
	**/
	public static void listdir(String directorio, String raiz) {
		RandomAccessFile salida = null;

		try {
			String ruta = "";
			String archivo = "";
			StringTokenV2 entrada = null;
			StringTokenV2 entrada2 = null;
			StringTokenV2 entrada3 = null;
			StringTokenV2 extension = null;
			int numPtosExt = 0;
			
			File ficheroactual = null;
			File fichero = new File(directorio);
			entrada = new StringTokenV2(fichero.getAbsolutePath(), ".");
			ruta = entrada.getToken(1);
			String archivoUso = ""; 
			File[] listaFiles = fichero.listFiles();
			// If directorio cannot be listed, listFiles returns null, and the resulting exception
			// ends only this call with the message below.
			for (int i = 0; i < listaFiles.length; i++) {
				if (listaFiles[i].isDirectory()){  //evalua si es un directorio			
					// Recursion is depth-first, so a subdirectory's files are written before the
					// parent's remaining entries. A failure inside it is caught in that call, and
					// the parent continues.
					listdir(listaFiles[i].getAbsolutePath(), raiz);
						// This branch writes nothing and only counts the directory, at any depth.
						// Opening with "rw" creates rutaPrograma if it is missing.
						salida = new RandomAccessFile(rutaPrograma, "rw");
						salida.seek(salida.length());
						numeroDirectoriosPadre++;
						salida.close();
				}
				else{ // aqui procesa la información correspondiente a cada una de las rutas
					// En directorio está la ruta
					entrada2 = new StringTokenV2(directorio, ""); 
					archivoUso = listaFiles[i].getName(); 
					entrada3 = new StringTokenV2(archivoUso, ""); 
					// Se obtiene la extensión
					extension = new StringTokenV2(archivoUso, ".");
					numPtosExt = extension.getNumeroTokenTotales();

					if (tipoArchivo.equals("TODOS")){
						salida = new RandomAccessFile(rutaPrograma, "rw");
						// Seeking to the end makes each run append to whatever rutaPrograma
						// already holds.
						salida.seek(salida.length());
						// writeBytes keeps only the low 8 bits of each char.
						salida.writeBytes(entrada2.getToken(1) + ";" + archivoUso + "\n");
						numeroFicheros++;
						salida.close();
					}
					else{
						//Si el archivo termina en la extensión que pide el usuario
						 if (extension.getToken(numPtosExt).equals(tipoArchivo)){
							salida = new RandomAccessFile(rutaPrograma, "rw");
							salida.seek(salida.length());
							salida.writeBytes(entrada2.getToken(1) + ";" + archivoUso + "\n");
							numeroFicheros++;
							salida.close();
						}
					}
				}
			} // aqui cierra el for
		} // aqui cierra el try
		catch (Exception e) {
			System.out.println("salida de la secuencia de grabación lista.txt");
		}
	}
	
	/**
	 * Devuelve el número de ficheros que encontró el listado
	 * 
	 * @return numeroFicheros Número de ficheros que encontró en el directorio a listar
	 */
	public int getNumeroFicheros(){
		return numeroFicheros;
	}
	
	/**
	 * Devuelve el número de directorios padre que encontró el listado
	 * 
	 * @return numeroDirectoriosPadre Número de directorios/subdirectorios que encontró en el directorio a listar
	 */
	public int getNumeroDirectoriosPadre(){
		return numeroDirectoriosPadre;
	}
}
