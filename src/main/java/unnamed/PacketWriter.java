/*
 * Writes packets to the socket of the current session. send numbers unnumbered packets from a
 * shared counter and registers a PendingResponse with that number in the session's
 * pendingRequests. It then writes a 17-byte header and the UTF-8 body in one write. session must
 * be set before send; any write failure goes to the session's callback as a ConnectionManager, and
 * send returns null.
 */
package unnamed;

import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;

/**
 *
 * 网络数据写入器
 */
public class PacketWriter {

    // 会话的序列号
    public final AtomicLong sequence;

    public Session session;
    public final SessionCallback errorHandler;

    public PacketWriter(SessionCallback errorHandler) {
        this.sequence = new AtomicLong();
        this.errorHandler = errorHandler;
    }

    // 向服务器发送指定的数据包
    public PendingResponse send(com.mob.mcl.c.g packet) {
        // 数据包没有序号会自动生成一个序号并设置
        if (packet.c == 0) {
            // Only 0 counts as unnumbered. incrementAndGet makes the first generated number 1, and
            // preset nonzero numbers are kept.
            packet.c = sequence.incrementAndGet();
        }
        // A local copy makes the null check and every later use refer to the same session, even if
        // the field is reassigned meanwhile.
        Session session = this.session;
        // With no session set this throws NullPointerException before anything is registered.
        Objects.requireNonNull(session);
        PendingResponse response = new PendingResponse();
        synchronized (session.pendingRequests) {
            session.pendingRequests.put(response, packet.c);
        }
        try {
            OutputStream outputStream = session.socket.getOutputStream();
            // 17字节包头：1字节标志 + 两个int + 8字节序号，后接正文
            ByteBuffer buffer = ByteBuffer.allocate(packet.a + 17);
            buffer.put((byte) 1);
            buffer.putInt(packet.a);
            buffer.putInt(packet.b);
            buffer.putLong(packet.c);
            String body = packet.d;
            if (body != null) {
                // If the encoded body needs more room than is left after the header, put throws
                // BufferOverflowException, and the catch below reports it as a session error.
                buffer.put(body.getBytes(Charset.forName("UTF-8")));
            }
            // The whole backing array is written, so a short body leaves zero bytes at the end.
            // Example: packet.a = 10 and a 4-byte body write 27 bytes, ending in 6 zeros.
            outputStream.write(buffer.array());
            outputStream.flush();
        } catch (Throwable e) {
            ((ConnectionManager) session.callback).onSessionError(session, e);
            // The PendingResponse stays in pendingRequests; only the return value becomes null.
            response = null;
        }
        return response;
    }
}
