/*
 * Page command "B*" with no operands; accept routes it to the Visitor overload for BstarCmd.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class BstarCmd 
extends NoArgCmd 
{

    public BstarCmd() {
	name = "B*";
    }
    
    //METHODEN

    
    
    //-------------------
    public void accept(Visitor v) {
	v.visit(this);
    }



}
