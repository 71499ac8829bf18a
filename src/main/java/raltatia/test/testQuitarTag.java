/*
 * Tries StringTokenV2 on a fixed line of HTML tags split at spaces. When "<th" is found, it prints
 * the positions of "<th" and the following ">", then rebuilds the line with a bare "<th>" in place
 * of that span. It then searches the rebuilt line for "<p" the same way, but only prints the
 * result.
 */
package raltatia.test;

import raltatia.util.StringTokenV2;

/**
 * @class		testQuitarTag.java
 * @brief		prueba simple para quitar etiquetas html
 *
 */
public class testQuitarTag {

    public static void main (String[] args) throws Exception {
    	StringTokenV2 entradaTabla=null;
        String etiqueta="";
        int xInicial=0;
        int xFinal=0;
        
		
    	// The single-space separator puts each attribute, and each part of a quoted value such as
    	// "ana gomez", in a separate token.
    	entradaTabla=new StringTokenV2("<p align=\"center\"> <th nowrap=\"nowrap\" width=\"36%\">  <z camion=\"lslsl\" > <a polar=45 nombre=ana gomez />", " ");
    	etiqueta="th";

    	                 if (entradaTabla.isIncluidaSubcadena("<" + etiqueta)) {
                             System.out.println(entradaTabla.toString());
    
                             xInicial=entradaTabla.getPosicionSubcadena("<" + etiqueta);
                             System.out.println("xInicial: "+ xInicial);
                             xFinal=entradaTabla.getPosicionSubcadena(">", xInicial);
                             System.out.println("xFinal: "+xFinal);           		
    
                             // le quitamos el etiqueta.
                             System.out.println(entradaTabla.getHasta(xInicial) + " <" + etiqueta + "> " + entradaTabla.getDesde(xFinal+2));
                             // Reassigning entradaTabla means the "<p" search below runs on the
                             // line already rebuilt around <th>, not on the original text.
                             entradaTabla=new StringTokenV2(entradaTabla.getHasta(xInicial) + " <" + etiqueta + "> " +   entradaTabla.getDesde(xFinal+2), " ");
                     }
                     
                     
                     
                     // Unlike the th step, the rebuilt text here is only printed and entradaTabla
                     // is left unchanged.
                     etiqueta="p";
                     if (entradaTabla.isIncluidaSubcadena("<" + etiqueta)) {
                             System.out.println(entradaTabla.toString());
    
                             xInicial=entradaTabla.getPosicionSubcadena("<" + etiqueta);
                             System.out.println("xInicial: "+ xInicial);
                             xFinal=entradaTabla.getPosicionSubcadena(">", xInicial);
                             System.out.println("xFinal: "+xFinal);           		
    
                             // le quitamos el etiqueta.
                             System.out.println(entradaTabla.getHasta(xInicial) + " <" + etiqueta + "> " + entradaTabla.getDesde(xFinal+2));
                     }
                     
 }     	
			
    	
    }
