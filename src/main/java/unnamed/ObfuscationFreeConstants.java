/*
 * Groups constants for use elsewhere: four small int values and three sets of strings. Each string
 * field gets its value from StringDecoder.decode when its own interface is first initialised.
 */
package unnamed;

public interface ObfuscationFreeConstants {
    interface IntConstants {
        /**
         * These ints are compile-time constants, so the compiler copies their values into the code
         * that uses them.
         */
        int intOne = 1;
        int intTwo = 2;
        int intThree = 3;
        int intFour = 4;
    }

    /**
     * These fields are not compile-time constants because they come from a method call. All
     * twenty-five decode calls run together when any field of this interface is first read.
     */
    interface EncryptedStringsC {
        String stringA =  StringDecoder.decode("");
        String stringB =  StringDecoder.decode("");
        String stringC =  StringDecoder.decode("");
        String stringD =  StringDecoder.decode("");
        String stringE =  StringDecoder.decode("");
        String stringF =  StringDecoder.decode("");
        String stringG =  StringDecoder.decode("");
        String stringH =  StringDecoder.decode("");
        String stringI =  StringDecoder.decode("");
        String stringJ =  StringDecoder.decode("");
        String stringK =  StringDecoder.decode("");
        String stringL =  StringDecoder.decode("");
        String stringM =  StringDecoder.decode("");
        String stringN =  StringDecoder.decode("");
        String stringO =  StringDecoder.decode("");
        String stringP =  StringDecoder.decode("");
        String stringQ =  StringDecoder.decode("");
        String stringR =  StringDecoder.decode("");
        String stringS =  StringDecoder.decode("");
        String stringT =  StringDecoder.decode("");
        String stringU =  StringDecoder.decode("");
        String stringV =  StringDecoder.decode("");
        String stringW =  StringDecoder.decode("");
        String stringX =  StringDecoder.decode("");
        String stringY =  StringDecoder.decode("");
    }

    /**
     * This interface is initialised apart from the other string groups, so reading one of its
     * fields runs only these ten decode calls.
     */
    interface EncryptedStringsA {
        String stringA =  StringDecoder.decode("");
        String stringB =  StringDecoder.decode("");
        String stringC =  StringDecoder.decode("");
        String stringD =  StringDecoder.decode("");
        String stringE =  StringDecoder.decode("");
        String stringF =  StringDecoder.decode("");
        String stringG =  StringDecoder.decode("");
        String stringH =  StringDecoder.decode("");
        String stringI =  StringDecoder.decode("");
        String stringJ =  StringDecoder.decode("");
    }

    /**
     * Three more strings, decoded together the first time any of them is read.
     */
    interface EncryptedStringsB {
        String stringA =  StringDecoder.decode("");
        String stringB =  StringDecoder.decode("");
        String stringC =  StringDecoder.decode("");
    }
}
