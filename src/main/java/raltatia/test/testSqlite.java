/*
 * Inserts one row into a SQLite table through a prepared statement, then lists every row of that
 * table ordered by last name. Each value is first passed, with a length, through control, and the
 * value its getter returns is what gets bound.
 */
package raltatia.test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import raltatia.sqlite.control;

public class testSqlite {

    public static void main(String[] args) {
        
        try {

            // Loads the SQLite JDBC driver so DriverManager can serve the jdbc:sqlite URL; if the
            // driver is missing, only the ClassNotFoundException message is printed.
            Class.forName("org.sqlite.JDBC");
            Connection conn = DriverManager.getConnection("jdbc:sqlite:./out/TTPanual.s3db");
            Statement stat = conn.createStatement();

            String COD_SOLICITUD =  "4538457789012345670";
            String USERFIRSTNAME =  "JUAN PEDRO ANTONIO";
            String USERLASTNAME1 =  "GOMEZ RUIZ";
            int USERRESIDENCESTREETNUMBER =  1259000455;
            
             PreparedStatement campo = conn.prepareStatement("INSERT INTO solocitud (COD_SOLICITUD,USERFIRSTNAME,USERLASTNAME1,USERRESIDENCESTREETNUMBER) "+
                       "VALUES (?, ?, ?, ?);");
            campo.setString(1, setString(18,COD_SOLICITUD));
            campo.setString(2, setString(20,USERFIRSTNAME));
            campo.setString(3, setString(20,USERLASTNAME1));
            campo.setInt(4, setInt(2,USERRESIDENCESTREETNUMBER));

            // With auto-commit off, the insert stays in an open transaction; switching auto-commit
            // back on commits it under JDBC rules.
            conn.setAutoCommit(false);
            campo.executeUpdate();
            campo.close();
            conn.setAutoCommit(true);



            // Runs after the commit, so the new row appears in the listing alongside earlier ones.
            ResultSet rs = stat.executeQuery("select * from solocitud order by USERLASTNAME1;");
            while (rs.next()) {
                System.out.println("COD_SOLICITUD...............: " + rs.getString("COD_SOLICITUD"));
                System.out.println("USERFIRSTNAME...............: " + rs.getString("USERFIRSTNAME"));
                System.out.println("USERLASTNAME1...............: " + rs.getString("USERLASTNAME1"));               
                // The numeric column is read with getString, so it prints as text.
                System.out.println("USERRESIDENCESTREETNUMBER...: " + rs.getString("USERRESIDENCESTREETNUMBER"));
                 System.out.println("-----------------------------------");
            }
            rs.close();
            stat.close();
            conn.close();                                        
        } catch (SQLException ex) {
            System.out.println(ex.getMessage());
        } catch (ClassNotFoundException ex) {
            System.out.println(ex.getMessage());
        }
    }

    /**
     * Builds a control from the length and value and returns its getString result; setInt below
     * does the same for ints through getInt.
     */
    public static String setString(int longitudDato, String cadParaGrabar ) {
        control ajustarDato = new control(longitudDato,cadParaGrabar);
        return ajustarDato.getString();
    }

    public static int setInt(int longitudDato, int cadParaGrabar ) {
        control ajustarDato = new control(longitudDato,cadParaGrabar);
        return ajustarDato.getInt();
    }

    


}
