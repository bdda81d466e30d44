/*
 * Joins several input sources, in append order, into one source. Opening it opens every part and
 * chains their streams, the length is the sum of the part lengths, and the text form concatenates
 * the parts' strings. Parts are added with append, which returns this so calls can be chained.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;

public class CompositeInputSource extends InputSource {

    private ArrayList<InputSource> parts = new ArrayList<>();

    @Override
    public InputStream openStream() throws Throwable {
        // Every part is opened here at once, before any byte is read; a Throwable from any part's
        // openStream goes straight to the caller.
        CompositeInputStream compositeInputStream = new CompositeInputStream();
        for (InputSource part : parts) {
            compositeInputStream.addStream(part.openStream());
        }
        return compositeInputStream;
    }

    @Override
    public long length() throws Throwable {
        // Example: parts of 10 and 5 bytes give 15, and a source with no parts reports 0.
        long totalLength = 0;
        for (InputSource part : parts) {
            totalLength += part.length();
        }
        return totalLength;
    }

    // Append another input source
    public CompositeInputSource append(InputSource inputSource) throws Throwable {
        parts.add(inputSource);
        return this;
    }

    /**
     * @return concated content string
     */
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (InputSource part : parts) {
            stringBuilder.append(part.toString());
        }
        return stringBuilder.toString();
    }

}
