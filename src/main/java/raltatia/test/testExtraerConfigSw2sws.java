/*
 * Reads a fixed sw2sws XML file through tablaHTML, collecting table configurations and concepts
 * into two static lists. It then runs interpretarTablaHTML on a second fixed file, steps through
 * its tuples and prints both lists.
 */
package raltatia.test;

import java.util.ArrayList;

import raltatia.sw2sws.extraccion.tablaHTML;
import raltatia.tipos.conceptosSw2sws;
import raltatia.tipos.configSw2sws;

public class testExtraerConfigSw2sws {
	private static ArrayList<configSw2sws> configTablaSw2sws=new ArrayList<configSw2sws>();
	private static ArrayList<conceptosSw2sws> configTablaHtml=new ArrayList<conceptosSw2sws>();


	public static void main(String[] args) {
		boolean bandera=true;
		try {
			tablaHTML t = new tablaHTML("C:\\WebsEjemplo\\observatorio\\Wc2bee73c25b16.htm.sw2sws.sw2sws.xml");
			if (t.getParseoOk()) {
				bandera=true;
				int res=0;
				// A result of 1 stores a configuration and a concept, 2 stores only a concept, 3
				// or more ends the loop, and 0 or a negative value keeps it polling.
				while (res<3) {
					res=t.nextTablaSw2sws();
					if (res==1) {
						configTablaSw2sws.add(t.getConfiguracionTabla());
						configTablaHtml.add(t.getConcepto());
					}
					if (res==2) {
						configTablaHtml.add(t.getConcepto());
					}
				}
			}
			
			//!< analizo la primera tabla con este método.
			t.interpretarTablaHTML("C:\\WebsEjemplo\\observatorio\\prueba.tabla");
			// The first pass uses res=0 without calling nextTuplaHTML; the loop stops at the first
			// negative result.
			for (int res=0; res>-1; res=t.nextTuplaHTML()) { }

			
		} catch (Exception e) {
			System.out.println("Fallo.");	
		}
		
		// bandera starts true and is never set false, so the lists print even after a caught
		// exception.
		if (bandera) {
			  for (configSw2sws i: configTablaSw2sws) {
				  System.out.println(i.getNombre() + "  filas " + i.getFilas() + " columnas " + i.getColumnas());   
			  }
			  for (conceptosSw2sws j: configTablaHtml) {
				  System.out.println(j.getNombre() + " concepto: " + j.getNombreConcepto() + ", unidades: " + j.getPrefijo());
			  }
		}
	}

}
