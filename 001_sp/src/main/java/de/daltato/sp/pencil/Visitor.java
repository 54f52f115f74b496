/*
 * Declares one visit overload for each of 72 command types, and every body is empty, so a plain
 * Visitor ignores every command it is given. A subclass overrides only the overloads for the types
 * it needs and inherits do-nothing behaviour for the rest. Java picks the overload at compile time
 * from the argument's declared type. There is no visit taking PageCommand or Object, so a caller
 * must hold a reference typed as one of the listed command classes. No state is kept and every
 * method returns void.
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
 * The class is concrete rather than abstract, so it can be instantiated directly as a visitor that
 * does nothing. SingleMethodVisitor extends it to route every overload into one abstract method.
 */
public class Visitor {
  /**
   * The body is empty and ignores c, so a subclass that does not override this overload drops BCmd
   * values without any notice. A null argument is accepted and does nothing.
   */
  public void visit(BCmd c) {
  }

  public void visit(BDCCmd c) {
  }

  public void visit(BMCCmd c) {
  }

  public void visit(BTCmd c) {
  }

  public void visit(BXCmd c) {
  }

  public void visit(BstarCmd c) {
  }

  public void visit(CSCmd c) {
  }

  public void visit(DPCmd c) {
  }

  public void visit(DoCmd c) {
  }

  public void visit(EMCCmd c) {
  }

  public void visit(ETCmd c) {
  }

  public void visit(EXCmd c) {
  }

  public void visit(FCmd c) {
  }

  public void visit(GCmd c) {
  }

  public void visit(JCmd c) {
  }

  public void visit(KCmd c) {
  }

  public void visit(MCmd c) {
  }

  public void visit(MPCmd c) {
  }

  public void visit(PSCmd c) {
  }

  public void visit(QCmd c) {
  }

  public void visit(RGCmd c) {
  }

  public void visit(SCCmd c) {
  }

  public void visit(SCNCmd c) {
  }

  public void visit(SCmd c) {
  }

  /**
   * TDCmd here and TdCmd below are distinct types with distinct overloads, as are pairs such as
   * SCmd and sCmd. Overriding one of them leaves the other empty.
   */
  public void visit(TDCmd c) {
  }

  public void visit(TJCmd c) {
  }

  public void visit(TLCmd c) {
  }

  public void visit(TcCmd c) {
  }

  public void visit(TdCmd c) {
  }

  public void visit(TfCmd c) {
  }

  public void visit(TjCmd c) {
  }

  public void visit(TmCmd c) {
  }

  public void visit(TrCmd c) {
  }

  public void visit(TsCmd c) {
  }

  public void visit(TstarCmd c) {
  }

  public void visit(TwCmd c) {
  }

  public void visit(TzCmd c) {
  }

  public void visit(WCmd c) {
  }

  public void visit(WstarCmd c) {
  }

  public void visit(bCmd c) {
  }

  public void visit(bstarCmd c) {
  }

  public void visit(cCmd c) {
  }

  public void visit(cmCmd c) {
  }

  public void visit(csCmd c) {
  }

  public void visit(d1Cmd c) {
  }

  public void visit(dCmd c) {
  }

  public void visit(d0Cmd c) {
  }

  public void visit(dQuoteCmd c) {
  }

  public void visit(fCmd c) {
  }

  public void visit(fstarCmd c) {
  }

  public void visit(gCmd c) {
  }

  public void visit(gsCmd c) {
  }

  public void visit(hCmd c) {
  }

  public void visit(iCmd c) {
  }

  /**
   * Calling visit with a bare null literal does not compile, because many overloads accept it and
   * none is more specific than the others. A null held in a variable of a listed type reaches that
   * type's empty method and has no effect.
   */
  public void visit(inlImCmd c) {
  }

  public void visit(jCmd c) {
  }

  public void visit(kCmd c) {
  }

  public void visit(lCmd c) {
  }

  public void visit(mCmd c) {
  }

  public void visit(nCmd c) {
  }

  public void visit(qCmd c) {
  }

  public void visit(reCmd c) {
  }

  public void visit(rgCmd c) {
  }

  public void visit(riCmd c) {
  }

  public void visit(sCmd c) {
  }

  public void visit(sQuoteCmd c) {
  }

  public void visit(scCmd c) {
  }

  public void visit(scnCmd c) {
  }

  public void visit(shCmd c) {
  }

  public void visit(vCmd c) {
  }

  public void visit(wCmd c) {
  }

  /**
   * This is the final overload. A new command type needs a method added here, and also a matching
   * forwarder in SingleMethodVisitor if its instances are to reach visitorMethod.
   */
  public void visit(yCmd c) {
  }
}
