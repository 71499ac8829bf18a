package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Stand-in for the Oracle server and its JDBC driver (test classpath only): answers
 * jdbc:oracle:thin:@host:port:SID URLs from an H2 database in Oracle mode, in the file SID in the
 * working directory; the host and port are not contacted. Beside H2 it gives what Jena's Oracle
 * driver asks of Oracle: the dictionary views TAB (TNAME) and SEQ (SEQUENCE_NAME), and Oracle's
 * table-name limit of 30 in the connection's metadata.
 */
public class OracleDriver implements Driver {

	private static final String PREFIJO = "jdbc:oracle:thin:";

	static {
		try {
			java.sql.DriverManager.registerDriver(new OracleDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIJO);
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) return null;
		String sid = url.substring(url.lastIndexOf(':') + 1);
		Connection h2 = new org.h2.Driver().connect("jdbc:h2:./" + sid + ";MODE=Oracle", info);
		Statement st = h2.createStatement();
		st.execute("CREATE VIEW IF NOT EXISTS TAB AS SELECT TABLE_NAME AS TNAME FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_SCHEMA = 'PUBLIC'");
		st.execute("CREATE VIEW IF NOT EXISTS SEQ AS SELECT SEQUENCE_NAME FROM INFORMATION_SCHEMA.SEQUENCES WHERE SEQUENCE_SCHEMA = 'PUBLIC'");
		st.close();
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Connection.class},
				new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) throws Throwable {
						Object r = delegar(h2, m, a);
						return m.getName().equals("getMetaData") ? metadatos((DatabaseMetaData) r) : r;
					}
				});
	}

	// Oracle's limit of 30 characters for a table name, where H2 says 0 (no limit).
	private DatabaseMetaData metadatos(DatabaseMetaData md) {
		return (DatabaseMetaData) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {DatabaseMetaData.class},
				new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) throws Throwable {
						return m.getName().equals("getMaxTableNameLength") ? 30 : delegar(md, m, a);
					}
				});
	}

	private static Object delegar(Object destino, Method m, Object[] a) throws Throwable {
		try {
			return m.invoke(destino, a);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause();
		}
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() {
		return Logger.getLogger(getClass().getName());
	}
}
