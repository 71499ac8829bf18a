/*
 * Loads the semantic views listed in ejemplos/vistas.xml into the database, one per generarVS
 * call. It then reopens the stored models to check their triple counts and checks that a view file
 * naming an unreadable source returns an error code.
 */
package raltatia.file;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

import com.hp.hpl.jena.db.DBConnection;
import com.hp.hpl.jena.rdf.model.ModelMaker;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import raltatia.trabajo;

/**
 * vistasemantica contra el sustituto de Oracle de stubs/ (base de datos xe en el directorio de trabajo).
 */
public class pruebavistasemantica {

	@Test
	public void cargaCadaDestinoEnElAlmacen() throws Exception {
		trabajo.preparar("ejemplos");
		// Deletes the database file so that triple counts from earlier runs do not add up.
		new File("xe.mv.db").delete();
		vistasemantica v = new vistasemantica("ejemplos/vistas.xml");
		// There are two views, so each of the first two calls returns 1 and the third returns -1.
		// The name reported is that of the last view loaded.
		assertEquals(1, v.generarVS());
		assertEquals(1, v.generarVS());
		assertEquals(-1, v.generarVS());
		assertEquals("file:ejemplos/vistas/vinos.rdf", v.getNombreVistaSemantica());
		java.sql.Connection h2 = java.sql.DriverManager.getConnection("jdbc:oracle:thin:@127.0.0.1:1521:xe", "websem", "<DB_PASSWORD>");
		// The only session left should be this connection.
		java.sql.ResultSet sesiones = h2.createStatement().executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS");
		sesiones.next();
		assertEquals(1, sesiones.getInt(1));
		h2.close();

		ModelMaker maker = ModelFactory.createModelRDBMaker(
				new DBConnection("jdbc:oracle:thin:@127.0.0.1:1521:xe", "websem", "<DB_PASSWORD>", "Oracle"));
		// Expected triple count of each stored model.
		assertEquals(4, maker.openModel("file:ejemplos/vistas/perros.rdf", true).size());
		assertEquals(2, maker.openModel("file:ejemplos/vistas/vinos.rdf", true).size());

		trabajo.escribir("vistas-rotas.xml", "<c>\n<vistas>\n<vistasemantica destino=\"file:noexiste.rdf\"/>\n</vistas>\n</c>\n");
		// A destination that cannot be read gives -2.
		assertEquals(-2, new vistasemantica("vistas-rotas.xml").generarVS());
	}
}
