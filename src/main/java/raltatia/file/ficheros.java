package raltatia.file;

import raltatia.util.StringTokenV2;

/**
 * Esta clase borra los ficheros de un directorio que tienen una extensión dada.
 */
public class ficheros { 

	String tipoArchivo = "";
	String directorio = "";
	
	/**
	 * El constructor hace que se asignen estos valores por defecto para cargar la configuración de la clase.
	 */
	public ficheros(){
		directorio = ".";
		tipoArchivo = "tmp";
	}
	
	/**
	 * Si se desean definir parámetros distintos se usará este constructor.
	 * @param directorio Donde se encuentran los ficheros
	 * @param tipoArchivo Que tipo de ficheros tienen la extensión por ej para xml 'xml'.
	 */
	public ficheros(String directorio, String tipoArchivo){
		this.directorio = directorio;
		this.tipoArchivo = tipoArchivo;
	}
	
	/**
	 * Método para borrado de ficheros
	 *
	 */
	public void borrarTemp(){
		try {
			java.io.File fichero = new java.io.File(directorio); 
			java.io.File ficherotrabajo = null;
			String[] listaArchivos = null; 
			listaArchivos = fichero.list(new filtro(tipoArchivo)); 
			String archivoUso = ""; 
			StringTokenV2 entrada3 = null;	
			for (int i=0; i<listaArchivos.length; i++) { 
				archivoUso = listaArchivos[i]; 
				entrada3 = new StringTokenV2(archivoUso, "");
				if (directorio.equals(".")==false){ 
					// Outside "." the name is joined with a backslash, so "C:\\temp" and "a.tmp"
					// give "C:\\temp\\a.tmp". With "." the name resolves against the working
					// directory.
					ficherotrabajo = new java.io.File(directorio + "\\" + archivoUso);
				}
				else{
					ficherotrabajo = new java.io.File(archivoUso);
				}
				if (ficherotrabajo.isFile()==true){
					// With the non-short-circuit | both tests run. xml and err files are deleted
					// only when empty; every other extension is deleted whatever its size.
					if (tipoArchivo.equals("xml") | tipoArchivo.equals("err")){
						// Los ficheros xml y err solo se borran si están vacíos
						if (ficherotrabajo.length() == 0){
							ficherotrabajo.delete();
						}
					}
					else{
						ficherotrabajo.delete();
					}
				} // Fin del if
			} // Fin del for 
		} catch (Exception e) { 
			// If directorio is not a directory, list returns null and the loop's
			// NullPointerException ends here, so nothing is deleted.
			System.err.println("error: " + e.getMessage());          
		} // Fin del catch
	}
}
