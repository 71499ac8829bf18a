/*
 * Calls vvss.isExist on two page URLs, the second a shortened form of the first, and prints each
 * result under a label.
 */
package raltatia.test;

import raltatia.sw2sws.interpretacion.vvss;

public class testVVSS {

    public static void main(String[] args) {

        vvss dato = new vvss();        

        String pagina = "";


        pagina = "http://mascotas.facilisimo.com/reportajes/gatos/razas-de-gatos/korat-el-gato-de-la-buena-suerte_185682.html";
        System.out.println("El MD5 del contenido de "+pagina+"\n" +dato.isExist(pagina));
        System.out.println();
        pagina = "http://mascotas.facilisimo.com/reportajes/gatos/185682.html";
        System.out.println("El MD5 del contenido de "+pagina+"\n" +dato.isExist(pagina));

    }



}
