/*
 * Holds string constants grouped into seven nested interfaces, each one computed by passing a
 * literal to StringDecoder.decode rather than written as plain text. Because every initializer
 * calls a method, none of these fields is a compile-time constant, so callers read each value at
 * run time instead of having it copied into their own class files, and a change to the decoder
 * takes effect without recompiling them. Each nested interface is initialized separately, the
 * first time one of its fields is read, and at that moment all of its decode calls run in
 * declaration order.
 */
package unnamed;

/**
 * Serves only as a namespace: it declares no fields of its own, and the interfaces nested inside
 * it are implicitly public and static, so they are referenced as
 * EncodedStrings.EncodedStringsFirst and so on.
 */
public interface EncodedStrings {
  /**
   * Reading any one field here decodes all twenty-five at once; if decode throws for any of them,
   * initialization fails with ExceptionInInitializerError and every later read from this interface
   * fails with NoClassDefFoundError.
   */
  interface EncodedStringsFirst {
    String a = StringDecoder.decode("");
    String b = StringDecoder.decode("");
    String c = StringDecoder.decode("");
    String d = StringDecoder.decode("");
    String e = StringDecoder.decode("");
    String f = StringDecoder.decode("");
    String g = StringDecoder.decode("");
    String h = StringDecoder.decode("");
    String i = StringDecoder.decode("");
    String j = StringDecoder.decode("");
    String k = StringDecoder.decode("");
    String l = StringDecoder.decode("");
    String m = StringDecoder.decode("");
    String n = StringDecoder.decode("");
    String o = StringDecoder.decode("");
    String p = StringDecoder.decode("");
    String q = StringDecoder.decode("");
    String r = StringDecoder.decode("");
    String s = StringDecoder.decode("");
    String t = StringDecoder.decode("");
    String u = StringDecoder.decode("");
    String v = StringDecoder.decode("");
    String w = StringDecoder.decode("");
    String x = StringDecoder.decode("");
    String y = StringDecoder.decode("");
  }
  /**
   * Its twenty-two fields are fixed once decoded, because interface fields are implicitly public
   * static final and cannot be reassigned at run time.
   */
  interface EncodedStringsSecond {
    String a = StringDecoder.decode("");
    String b = StringDecoder.decode("");
    String c = StringDecoder.decode("");
    String d = StringDecoder.decode("");
    String e = StringDecoder.decode("");
    String f = StringDecoder.decode("");
    String g = StringDecoder.decode("");
    String h = StringDecoder.decode("");
    String i = StringDecoder.decode("");
    String j = StringDecoder.decode("");
    String k = StringDecoder.decode("");
    String l = StringDecoder.decode("");
    String m = StringDecoder.decode("");
    String n = StringDecoder.decode("");
    String o = StringDecoder.decode("");
    String p = StringDecoder.decode("");
    String q = StringDecoder.decode("");
    String r = StringDecoder.decode("");
    String s = StringDecoder.decode("");
    String t = StringDecoder.decode("");
    String u = StringDecoder.decode("");
    String v = StringDecoder.decode("");
  }
  /**
   * The largest group, with eighty-four fields; after the single letters the names go on with a
   * digit suffix, a0 through F0, which keeps each identifier unique inside the interface.
   */
  interface EncodedStringsThird {
    String a = StringDecoder.decode("");
    String b = StringDecoder.decode("");
    String c = StringDecoder.decode("");
    String d = StringDecoder.decode("");
    String e = StringDecoder.decode("");
    String f = StringDecoder.decode("");
    String g = StringDecoder.decode("");
    String h = StringDecoder.decode("");
    String i = StringDecoder.decode("");
    String j = StringDecoder.decode("");
    String k = StringDecoder.decode("");
    String l = StringDecoder.decode("");
    String m = StringDecoder.decode("");
    String n = StringDecoder.decode("");
    String o = StringDecoder.decode("");
    String p = StringDecoder.decode("");
    String q = StringDecoder.decode("");
    String r = StringDecoder.decode("");
    String s = StringDecoder.decode("");
    String t = StringDecoder.decode("");
    String u = StringDecoder.decode("");
    String v = StringDecoder.decode("");
    String w = StringDecoder.decode("");
    String x = StringDecoder.decode("");
    String y = StringDecoder.decode("");
    String z = StringDecoder.decode("");
    String A = StringDecoder.decode("");
    String B = StringDecoder.decode("");
    String C = StringDecoder.decode("");
    String D = StringDecoder.decode("");
    String E = StringDecoder.decode("");
    String F = StringDecoder.decode("");
    String G = StringDecoder.decode("");
    String H = StringDecoder.decode("");
    String I = StringDecoder.decode("");
    String J = StringDecoder.decode("");
    String K = StringDecoder.decode("");
    String L = StringDecoder.decode("");
    String M = StringDecoder.decode("");
    String N = StringDecoder.decode("");
    String O = StringDecoder.decode("");
    String P = StringDecoder.decode("");
    String Q = StringDecoder.decode("");
    String R = StringDecoder.decode("");
    String S = StringDecoder.decode("");
    String T = StringDecoder.decode("");
    String U = StringDecoder.decode("");
    String V = StringDecoder.decode("");
    String W = StringDecoder.decode("");
    String X = StringDecoder.decode("");
    String Y = StringDecoder.decode("");
    String Z = StringDecoder.decode("");
    String a0 = StringDecoder.decode("");
    String b0 = StringDecoder.decode("");
    String c0 = StringDecoder.decode("");
    String d0 = StringDecoder.decode("");
    String e0 = StringDecoder.decode("");
    String f0 = StringDecoder.decode("");
    String g0 = StringDecoder.decode("");
    String h0 = StringDecoder.decode("");
    String i0 = StringDecoder.decode("");
    String j0 = StringDecoder.decode("");
    String k0 = StringDecoder.decode("");
    String l0 = StringDecoder.decode("");
    String m0 = StringDecoder.decode("");
    String n0 = StringDecoder.decode("");
    String o0 = StringDecoder.decode("");
    String p0 = StringDecoder.decode("");
    String q0 = StringDecoder.decode("");
    String r0 = StringDecoder.decode("");
    String s0 = StringDecoder.decode("");
    String t0 = StringDecoder.decode("");
    String u0 = StringDecoder.decode("");
    String v0 = StringDecoder.decode("");
    String w0 = StringDecoder.decode("");
    String x0 = StringDecoder.decode("");
    String y0 = StringDecoder.decode("");
    String z0 = StringDecoder.decode("");
    String A0 = StringDecoder.decode("");
    String B0 = StringDecoder.decode("");
    String C0 = StringDecoder.decode("");
    String D0 = StringDecoder.decode("");
    String E0 = StringDecoder.decode("");
    String F0 = StringDecoder.decode("");
  }
  /**
   * Decoded apart from the larger groups, so reading one of these five fields does not run the
   * decode calls in any other nested interface.
   */
  interface EncodedStringsFourth {
    String a = StringDecoder.decode("");
    String b = StringDecoder.decode("");
    String c = StringDecoder.decode("");
    String d = StringDecoder.decode("");
    String e = StringDecoder.decode("");
  }
  interface EncodedStringsFifth {
    String a = StringDecoder.decode("");
    String b = StringDecoder.decode("");
    String c = StringDecoder.decode("");
    String d = StringDecoder.decode("");
  }
  /**
   * The sixth and seventh groups hold two fields each; the same name a or b in different nested
   * interfaces is a different constant, so every reference must be qualified by its interface.
   */
  interface EncodedStringsSixth {
    String a = StringDecoder.decode("");
    String b = StringDecoder.decode("");
  }
  interface EncodedStringsSeventh {
    String a = StringDecoder.decode("");
    String b = StringDecoder.decode("");
  }
}
