/*
 * Gives protobuf-lite messages a length-prefixed write and gives their builders a byte-capped
 * input stream wrapper. writeDelimitedTo asks the subclass for its serialized size, writes that
 * size as a varint, then writes the body through the subclass's writeTo on the same
 * CodedOutputStream. LimitedInputStream counts down a byte budget across reads and skips, so a
 * reader cannot pass the end of one frame.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class AbstractMessage implements MessageLite {

    public int memoizedHashCode = 0;
    
    /**
     * Builds the library's exception for a message that lacks required fields; the exception is
     * returned, not thrown.
     */
    public UninitializedMessageException newUninitializedMessageException() {
        return new UninitializedMessageException(this);
    }

    // Writes the size as a varint, followed by the message itself.
    public void writeDelimitedTo(OutputStream output) throws IOException {
        int serialized = getSerializedSize();
        // Buffer fits the whole frame but is capped at 4096 bytes. A 300-byte message needs a
        // 2-byte varint, so the buffer is 302; a 10000-byte message gets 4096 and is written out
        // in chunks.
        int bufferSize = Math.min(
                CodedOutputStream.computeRawVarint32Size(serialized) + serialized, 4096
        );
        
        CodedOutputStream codedOutput = CodedOutputStream.newInstance(output, bufferSize);
        
        // The length goes first so a reader can find where this message ends among several written
        // back to back.
        codedOutput.writeRawVarint32(serialized);
        writeTo(codedOutput);
        // CodedOutputStream buffers, so without this flush the tail of the frame could stay in the
        // buffer; the underlying stream is left open.
        codedOutput.flush();
    }
    
    /**
     * BuilderType lets clone and mergeFrom return the concrete builder type, so calls can be
     * chained.
     */
    public static abstract class AbstractMessageBuilder<BuilderType extends AbstractMessageBuilder> 
        implements MessageLite.Builder {
        
        public static UninitializedMessageException newUninitializedException(MessageLite message) {
            return new UninitializedMessageException(message);
        }
        
        @Override
        public abstract BuilderType clone();
        @Override
        public abstract BuilderType mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException;
        
        // Stream that lets at most a fixed number of bytes through.
        public static final class LimitedInputStream extends FilterInputStream {
            
            /**
             * Bytes still allowed through. Once it reaches 0, reads report end of stream even if
             * the wrapped stream has more.
             */
            private int remaining;
            
            public LimitedInputStream(InputStream in, int limit) {
                super(in);
                this.remaining = limit;
            }

            @Override
            public int available() throws IOException {
                // Never reports more than the budget, so callers that size buffers from
                // available() stay inside the window.
                return Math.min(super.available(), this.remaining);
            }

            @Override
            public int read() throws IOException {
                if (this.remaining <= 0) return -1;
                
                int result = super.read();
                // Only a real byte (0–255) counts against the budget; -1 from the wrapped stream
                // leaves it unchanged.
                if (result >= 0) --remaining;
                
                return result;
            }

            @Override
            public long skip(long n) throws IOException {
                // Skips at most the remaining count. With 10 remaining, skip(50) asks the wrapped
                // stream for 10 and subtracts however many it actually skipped.
                long result = super.skip(Math.min(n, this.remaining));
                if (result >= 0) {
                    this.remaining -= result;
                }
                
                return result;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (this.remaining <= 0) return -1;
                
                // The request is cut to the remaining count. With len 100 and 30 remaining, at
                // most 30 bytes are read, and once those are used up the next call returns -1.
                int result = super.read(b, off, Math.min(len, this.remaining));
                if (result >= 0) this.remaining -= result;
                
                return result;
            }
            
        }
    }
}
