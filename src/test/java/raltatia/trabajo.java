package raltatia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * Ayudas de las pruebas: el directorio de trabajo es target/trabajo (lo fija surefire), al que se
 * copian los ficheros del proyecto que lee el código.
 */
public class trabajo {

	public interface programa {
		void ejecutar() throws Exception;
	}

	/**
	 * Copia al directorio de trabajo las carpetas o ficheros del proyecto indicados, y siempre
	 * location-mapping.n3 (Jena lo lee una vez por proceso), y crea out/.
	 */
	public static void preparar(String... nombres) throws Exception {
		Path raiz = new File(System.getProperty("basedir")).toPath();
		String[] todos = java.util.Arrays.copyOf(nombres, nombres.length + 1);
		todos[nombres.length] = "location-mapping.n3";
		for (String nombre : todos) {
			Path origen = raiz.resolve(nombre);
			try (Stream<Path> rutas = Files.walk(origen)) {
				for (Path p : (Iterable<Path>) rutas::iterator) {
					Path destino = new File(nombre).toPath().resolve(origen.relativize(p));
					if (Files.isDirectory(p)) Files.createDirectories(destino);
					else Files.copy(p, destino, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
		new File("out").mkdirs();
	}

	/**
	 * Copia cada fichero de la carpeta al nombre prefijo + su nombre, como los nombres Windows
	 * (con barras invertidas) que construye el código.
	 */
	public static void copiarComo(String carpeta, String prefijo) throws Exception {
		for (File f : new File(carpeta).listFiles()) {
			Files.copy(f.toPath(), new File(prefijo + f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Ejecuta el programa y devuelve lo que escribe por la salida estándar.
	 */
	public static String salida(programa p) throws Exception {
		PrintStream anterior = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			p.ejecutar();
		} finally {
			System.setOut(anterior);
		}
		String texto = buffer.toString("UTF-8");
		anterior.print(texto);
		return texto;
	}

	public static String leer(String fichero) throws Exception {
		return new String(Files.readAllBytes(new File(fichero).toPath()), StandardCharsets.ISO_8859_1);
	}

	public static void escribir(String fichero, String texto) throws Exception {
		File f = new File(fichero);
		if (f.getParentFile() != null) f.getParentFile().mkdirs();
		Files.write(f.toPath(), texto.getBytes(StandardCharsets.ISO_8859_1));
	}
}
