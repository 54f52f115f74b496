/*
 * Page command with operator name "B" and no operands; accept passes it to the Visitor overload
 * for BCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class BCmd 
extends NoArgCmd 
{
    
    public BCmd() {
        name = "B";
    }
    
    //METHODEN
    
    
    
    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }	

    
}
