package raltatia.file;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filtro de ficheros por extensión.
 */
public class filtro implements FilenameFilter {

	String extension = "";

	/**
	 * @param extension extensión sin el punto, por ej 'xml'.
	 */
	public filtro(String extension) {
		this.extension = extension;
	}

	public boolean accept(File dir, String nombre) {
		return nombre.endsWith("." + extension);
	}
}
