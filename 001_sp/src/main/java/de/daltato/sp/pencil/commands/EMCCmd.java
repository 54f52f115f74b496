/*
 * Page command "EMC" with no operands; accept passes it to the Visitor overload for EMCCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class EMCCmd 
extends NoArgCmd 
{
    
    public EMCCmd() {
        name = "EMC";
    }
    
    //METHODEN
    
   

    //-------------------
    public void accept(Visitor v) {
        v.visit(this);
    }	
    
    
}
