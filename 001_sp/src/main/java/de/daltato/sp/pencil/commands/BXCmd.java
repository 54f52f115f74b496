/*
 * Page command "BX" with no operands; accept routes it to the Visitor overload for BXCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class BXCmd 
extends NoArgCmd {

    public BXCmd() {
        name = "BX";
    }
    
    //METHODEN
    
    
 
    //-------------------
    public void accept(Visitor v) {
	v.visit(this);
    }

    
}
