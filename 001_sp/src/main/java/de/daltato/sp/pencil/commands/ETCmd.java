/*
 * Page command "ET" with no operands; accept routes it to the Visitor overload for ETCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class ETCmd 
extends NoArgCmd {

    public ETCmd() {
        name = "ET";
    }
    
    //METHODEN
    
    
     
    //-------------------
    public void accept(Visitor v) {
	v.visit(this);
    }
    
}
