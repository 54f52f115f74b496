/*
 * Page command "Q" with no operands; accept hands it to the Visitor overload for QCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class QCmd 
extends NoArgCmd 
{
    
    public QCmd() {
        name = "Q";
    }

    
    //METHODEN
    
  

    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }	
    
   
}
