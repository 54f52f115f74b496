/*
 * Turns the typed Visitor into a single-entry handler. Each of the 72 visit overloads is
 * overridden here, and each one passes its argument unchanged to the abstract visitorMethod. A
 * subclass therefore sees every command through one method whose parameter is typed PageCommand.
 * Callers still invoke a specific visit overload, which Java chooses at compile time from the
 * argument's declared type, and only then does the call end up in visitorMethod. No state is kept,
 * and every visit returns void, so any result a subclass builds must be held in its own fields.
 */
package de.daltato.sp.pencil;

import de.daltato.sp.pencil.commands.BCmd;
import de.daltato.sp.pencil.commands.BDCCmd;
import de.daltato.sp.pencil.commands.BMCCmd;
import de.daltato.sp.pencil.commands.BTCmd;
import de.daltato.sp.pencil.commands.BXCmd;
import de.daltato.sp.pencil.commands.BstarCmd;
import de.daltato.sp.pencil.commands.CSCmd;
import de.daltato.sp.pencil.commands.DPCmd;
import de.daltato.sp.pencil.commands.DoCmd;
import de.daltato.sp.pencil.commands.EMCCmd;
import de.daltato.sp.pencil.commands.ETCmd;
import de.daltato.sp.pencil.commands.EXCmd;
import de.daltato.sp.pencil.commands.FCmd;
import de.daltato.sp.pencil.commands.GCmd;
import de.daltato.sp.pencil.commands.JCmd;
import de.daltato.sp.pencil.commands.KCmd;
import de.daltato.sp.pencil.commands.MCmd;
import de.daltato.sp.pencil.commands.MPCmd;
import de.daltato.sp.pencil.commands.PSCmd;
import de.daltato.sp.pencil.commands.QCmd;
import de.daltato.sp.pencil.commands.RGCmd;
import de.daltato.sp.pencil.commands.SCCmd;
import de.daltato.sp.pencil.commands.SCNCmd;
import de.daltato.sp.pencil.commands.SCmd;
import de.daltato.sp.pencil.commands.TDCmd;
import de.daltato.sp.pencil.commands.TJCmd;
import de.daltato.sp.pencil.commands.TLCmd;
import de.daltato.sp.pencil.commands.TcCmd;
import de.daltato.sp.pencil.commands.TdCmd;
import de.daltato.sp.pencil.commands.TfCmd;
import de.daltato.sp.pencil.commands.TjCmd;
import de.daltato.sp.pencil.commands.TmCmd;
import de.daltato.sp.pencil.commands.TrCmd;
import de.daltato.sp.pencil.commands.TsCmd;
import de.daltato.sp.pencil.commands.TstarCmd;
import de.daltato.sp.pencil.commands.TwCmd;
import de.daltato.sp.pencil.commands.TzCmd;
import de.daltato.sp.pencil.commands.WCmd;
import de.daltato.sp.pencil.commands.WstarCmd;
import de.daltato.sp.pencil.commands.bCmd;
import de.daltato.sp.pencil.commands.bstarCmd;
import de.daltato.sp.pencil.commands.cCmd;
import de.daltato.sp.pencil.commands.cmCmd;
import de.daltato.sp.pencil.commands.csCmd;
import de.daltato.sp.pencil.commands.d1Cmd;
import de.daltato.sp.pencil.commands.dCmd;
import de.daltato.sp.pencil.commands.d0Cmd;
import de.daltato.sp.pencil.commands.dQuoteCmd;
import de.daltato.sp.pencil.commands.fCmd;
import de.daltato.sp.pencil.commands.fstarCmd;
import de.daltato.sp.pencil.commands.gCmd;
import de.daltato.sp.pencil.commands.gsCmd;
import de.daltato.sp.pencil.commands.hCmd;
import de.daltato.sp.pencil.commands.iCmd;
import de.daltato.sp.pencil.commands.inlImCmd;
import de.daltato.sp.pencil.commands.jCmd;
import de.daltato.sp.pencil.commands.kCmd;
import de.daltato.sp.pencil.commands.lCmd;
import de.daltato.sp.pencil.commands.mCmd;
import de.daltato.sp.pencil.commands.nCmd;
import de.daltato.sp.pencil.commands.qCmd;
import de.daltato.sp.pencil.commands.reCmd;
import de.daltato.sp.pencil.commands.rgCmd;
import de.daltato.sp.pencil.commands.riCmd;
import de.daltato.sp.pencil.commands.sCmd;
import de.daltato.sp.pencil.commands.sQuoteCmd;
import de.daltato.sp.pencil.commands.scCmd;
import de.daltato.sp.pencil.commands.scnCmd;
import de.daltato.sp.pencil.commands.shCmd;
import de.daltato.sp.pencil.commands.vCmd;
import de.daltato.sp.pencil.commands.wCmd;
import de.daltato.sp.pencil.commands.yCmd;

/**
 * Subclasses implement visitorMethod and can still override single visit methods, since none of
 * the forwarders is final. Such an override replaces the forwarding for that one type, and
 * visitorMethod is then no longer called for it unless the override calls super.visit or
 * visitorMethod itself.
 */
public abstract class SingleMethodVisitor extends Visitor {
  // overide this:

  public abstract void visitorMethod(PageCommand cmd);

  @Override
  public void visit(BCmd c) {
    // Passing c widens it to PageCommand, so inside visitorMethod the concrete type can only be
    // recovered with instanceof checks or calls on the object itself. A null c is forwarded as
    // null, because nothing here reads it.
    visitorMethod(c);
  }

  @Override
  public void visit(BDCCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(BMCCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(BTCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(BXCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(BstarCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(CSCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(DPCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(DoCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(EMCCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(ETCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(EXCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(FCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(GCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(JCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(KCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(MCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(MPCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(PSCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(QCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(RGCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(SCCmd c) {
    visitorMethod(c);
  }

  /**
   * SCNCmd here and scnCmd further down are different types with separate forwarders. Both reach
   * visitorMethod, and a subclass must tell them apart by their runtime class.
   */
  @Override
  public void visit(SCNCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(SCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TDCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TJCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TLCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TcCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TdCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TfCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TjCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TmCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TrCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TsCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TstarCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(TwCmd c) {
    visitorMethod(c);
  }

  /**
   * When a command type is added, its overload must be added here as well as in Visitor. Otherwise
   * the new type reaches Visitor's empty method and never arrives at visitorMethod, and nothing
   * reports it.
   */
  @Override
  public void visit(TzCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(WCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(WstarCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(bCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(bstarCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(cCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(cmCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(csCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(d1Cmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(dCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(d0Cmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(dQuoteCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(fCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(fstarCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(gCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(gsCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(hCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(iCmd c) {
    visitorMethod(c);
  }

  /**
   * Every forwarder has the same body. Only the parameter type differs, and dispatch depends on
   * that type alone, not on where the method sits in the class.
   */
  @Override
  public void visit(inlImCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(jCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(kCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(lCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(mCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(nCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(qCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(reCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(rgCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(riCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(sCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(sQuoteCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(scCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(scnCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(shCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(vCmd c) {
    visitorMethod(c);
  }

  @Override
  public void visit(wCmd c) {
    visitorMethod(c);
  }

  /**
   * This is the last forwarder. The set of forwarders matches Visitor's overloads one for one,
   * which is why visitorMethod is reached for every command type that Visitor declares.
   */
  @Override
  public void visit(yCmd c) {
    visitorMethod(c);
  }
}
