package de.daltato.sp.pencil;

/**
 * Token literal values and constants.
 */
public interface PageCommandParserConstants {

  /** End of File. */
  int EOF = 0;
  /** RegularExpression Id. */
  int INTEGER = 1;
  /** RegularExpression Id. */
  int REAL = 2;
  /** RegularExpression Id. */
  int FALSE = 3;
  /** RegularExpression Id. */
  int TRUE = 4;
  /** RegularExpression Id. */
  int OBJ = 5;
  /** RegularExpression Id. */
  int HEXDIGIT = 6;
  /** RegularExpression Id. */
  int BINSTRING = 7;
  /** RegularExpression Id. */
  int STREAM = 8;
  /** RegularExpression Id. */
  int LINEBREAK = 9;
  /** RegularExpression Id. */
  int WHITE = 10;
  /** RegularExpression Id. */
  int k = 11;
  /** RegularExpression Id. */
  int K = 12;
  /** RegularExpression Id. */
  int cm = 13;
  /** RegularExpression Id. */
  int Tm = 14;
  /** RegularExpression Id. */
  int BMC = 15;
  /** RegularExpression Id. */
  int cs = 16;
  /** RegularExpression Id. */
  int CS = 17;
  /** RegularExpression Id. */
  int Do = 18;
  /** RegularExpression Id. */
  int gs = 19;
  /** RegularExpression Id. */
  int MP = 20;
  /** RegularExpression Id. */
  int ri = 21;
  /** RegularExpression Id. */
  int sh = 22;
  /** RegularExpression Id. */
  int ET = 23;
  /** RegularExpression Id. */
  int b = 24;
  /** RegularExpression Id. */
  int bstar = 25;
  /** RegularExpression Id. */
  int B = 26;
  /** RegularExpression Id. */
  int Bstar = 27;
  /** RegularExpression Id. */
  int BT = 28;
  /** RegularExpression Id. */
  int BX = 29;
  /** RegularExpression Id. */
  int EMC = 30;
  /** RegularExpression Id. */
  int EX = 31;
  /** RegularExpression Id. */
  int f = 32;
  /** RegularExpression Id. */
  int F = 33;
  /** RegularExpression Id. */
  int fstar = 34;
  /** RegularExpression Id. */
  int h = 35;
  /** RegularExpression Id. */
  int n = 36;
  /** RegularExpression Id. */
  int q = 37;
  /** RegularExpression Id. */
  int Q = 38;
  /** RegularExpression Id. */
  int s = 39;
  /** RegularExpression Id. */
  int S = 40;
  /** RegularExpression Id. */
  int Tstar = 41;
  /** RegularExpression Id. */
  int W = 42;
  /** RegularExpression Id. */
  int Wstar = 43;
  /** RegularExpression Id. */
  int i = 44;
  /** RegularExpression Id. */
  int J = 45;
  /** RegularExpression Id. */
  int j = 46;
  /** RegularExpression Id. */
  int w = 47;
  /** RegularExpression Id. */
  int M = 48;
  /** RegularExpression Id. */
  int G = 49;
  /** RegularExpression Id. */
  int g = 50;
  /** RegularExpression Id. */
  int Tc = 51;
  /** RegularExpression Id. */
  int TL = 52;
  /** RegularExpression Id. */
  int Tr = 53;
  /** RegularExpression Id. */
  int Ts = 54;
  /** RegularExpression Id. */
  int Tw = 55;
  /** RegularExpression Id. */
  int Tz = 56;
  /** RegularExpression Id. */
  int l = 57;
  /** RegularExpression Id. */
  int Td = 58;
  /** RegularExpression Id. */
  int TD = 59;
  /** RegularExpression Id. */
  int d0 = 60;
  /** RegularExpression Id. */
  int m = 61;
  /** RegularExpression Id. */
  int re = 62;
  /** RegularExpression Id. */
  int v = 63;
  /** RegularExpression Id. */
  int y = 64;
  /** RegularExpression Id. */
  int c = 65;
  /** RegularExpression Id. */
  int d1 = 66;
  /** RegularExpression Id. */
  int rg = 67;
  /** RegularExpression Id. */
  int RG = 68;
  /** RegularExpression Id. */
  int sQuote = 69;
  /** RegularExpression Id. */
  int Tj = 70;
  /** RegularExpression Id. */
  int PS = 71;
  /** RegularExpression Id. */
  int dQuote = 72;
  /** RegularExpression Id. */
  int BDC = 73;
  /** RegularExpression Id. */
  int d = 74;
  /** RegularExpression Id. */
  int DP = 75;
  /** RegularExpression Id. */
  int sc = 76;
  /** RegularExpression Id. */
  int SC = 77;
  /** RegularExpression Id. */
  int scn = 78;
  /** RegularExpression Id. */
  int SCN = 79;
  /** RegularExpression Id. */
  int Tf = 80;
  /** RegularExpression Id. */
  int TJ = 81;
  /** RegularExpression Id. */
  int TEXTSTRING = 94;
  /** RegularExpression Id. */
  int NAME = 98;
  /** RegularExpression Id. */
  int IMAGEDATA = 100;

  /** Lexical state. */
  int DEFAULT = 0;
  /** Lexical state. */
  int InTextString = 1;
  /** Lexical state. */
  int InName = 2;
  /** Lexical state. */
  int ImDa = 3;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "<INTEGER>",
    "<REAL>",
    "\"false\"",
    "\"true\"",
    "\"obj\"",
    "<HEXDIGIT>",
    "<BINSTRING>",
    "<STREAM>",
    "<LINEBREAK>",
    "<WHITE>",
    "\"k\"",
    "\"K\"",
    "\"cm\"",
    "\"Tm\"",
    "\"BMC\"",
    "\"cs\"",
    "\"CS\"",
    "\"Do\"",
    "\"gs\"",
    "\"MP\"",
    "\"ri\"",
    "\"sh\"",
    "\"ET\"",
    "\"b\"",
    "\"b*\"",
    "\"B\"",
    "\"B*\"",
    "\"BT\"",
    "\"BX\"",
    "\"EMC\"",
    "\"EX\"",
    "\"f\"",
    "\"F\"",
    "\"f*\"",
    "\"h\"",
    "\"n\"",
    "\"q\"",
    "\"Q\"",
    "\"s\"",
    "\"S\"",
    "\"T*\"",
    "\"W\"",
    "\"W*\"",
    "\"i\"",
    "\"J\"",
    "\"j\"",
    "\"w\"",
    "\"M\"",
    "\"G\"",
    "\"g\"",
    "\"Tc\"",
    "\"TL\"",
    "\"Tr\"",
    "\"Ts\"",
    "\"Tw\"",
    "\"Tz\"",
    "\"l\"",
    "\"Td\"",
    "\"TD\"",
    "\"d0\"",
    "\"m\"",
    "\"re\"",
    "\"v\"",
    "\"y\"",
    "\"c\"",
    "\"d1\"",
    "\"rg\"",
    "\"RG\"",
    "\"\\'\"",
    "\"Tj\"",
    "\"PS\"",
    "\"\\\"\"",
    "\"BDC\"",
    "\"d\"",
    "\"DP\"",
    "\"sc\"",
    "\"SC\"",
    "\"scn\"",
    "\"SCN\"",
    "\"Tf\"",
    "\"TJ\"",
    "\"(\"",
    "\"\\\\n\"",
    "\"\\\\r\"",
    "\"\\\\t\"",
    "\"\\\\b\"",
    "\"\\\\f\"",
    "\"\\\\\\r\\n\"",
    "<token of kind 89>",
    "<token of kind 90>",
    "<token of kind 91>",
    "<token of kind 92>",
    "<token of kind 93>",
    "\")\"",
    "\"/\"",
    "<token of kind 96>",
    "<token of kind 97>",
    "\"\"",
    "\"ID\"",
    "\"\\nEI\"",
    "<token of kind 101>",
    "\" \"",
    "\"\\t\"",
    "\"\\n\"",
    "\"\\r\"",
    "<token of kind 106>",
    "\"[\"",
    "\"]\"",
    "\"<<\"",
    "\">>\"",
    "\"BI\"",
  };

}
