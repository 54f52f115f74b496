/*
 * Page command "EX" without operands; accept hands it to the matching Visitor overload.
 */
package de.daltato.sp.pencil.commands;

import de.daltato.sp.pencil.Visitor;

public class EXCmd 
extends NoArgCmd {

    public EXCmd() {
        name = "EX";
    }

    //METHODEN



    //-------------------
    public void accept(Visitor v) {
	v.visit(this);
    }
}
