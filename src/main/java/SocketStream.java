import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A connection over a socket, to the game server or the update server. Reads block on the
 * socket's input; writes go into a 5000-byte ring that a writer thread, started through the task
 * runner on the first write, sends in order. A write failure is reported by the next write. The
 * last int or byte parameter of each method is a guard and is not examined.
 */
public class SocketStream implements Runnable {

    static final int BUFFER_SIZE = 5000;

    Socket socket;
    InputStream input;
    OutputStream output;
    AsyncLoader scheduler;
    LinkedNode writerTask;
    boolean closed = false;
    // Ring of bytes not yet sent: readPos is the next byte to send, writePos the next free slot.
    byte[] buffer;
    int readPos = 0;
    int writePos = 0;
    boolean ioError = false;

    public SocketStream(Socket socket, AsyncLoader scheduler) throws IOException {
        this.scheduler = scheduler;
        this.socket = socket;
        this.socket.setSoTimeout(30000);
        this.socket.setTcpNoDelay(true);
        this.input = this.socket.getInputStream();
        this.output = this.socket.getOutputStream();
    }

    /** Bytes that can be read without blocking; 0 once closed. */
    public int available(int guard) throws IOException {
        return this.closed ? 0 : this.input.available();
    }

    /** Reads one byte, blocking; -1 at the end of the stream, 0 once closed. */
    public int read(int guard) throws IOException {
        return this.closed ? 0 : this.input.read();
    }

    public int readByte(int guard) throws IOException {
        return read(guard);
    }

    /** Reads exactly len bytes into data[off..], blocking; EOFException if the stream ends first. */
    public void read(byte[] data, int off, int len, int guard) throws IOException {
        if (this.closed) {
            return;
        }
        while (len > 0) {
            int n = this.input.read(data, off, len);
            if (n <= 0) {
                throw new EOFException();
            }
            off += n;
            len -= n;
        }
    }

    public void readBytes(byte[] data, int off, int len, int guard) throws IOException {
        read(data, off, len, guard);
    }

    public void readFully(byte[] data, int off, int len, int guard) throws IOException {
        read(data, off, len, guard);
    }

    /** Queues data[off..off+len) for the writer thread; throws if an earlier write failed or the ring is full. */
    public void write(byte[] data, int off, int len, int guard) throws IOException {
        if (this.closed) {
            return;
        }
        if (this.ioError) {
            this.ioError = false;
            throw new IOException();
        }
        if (this.buffer == null) {
            this.buffer = new byte[BUFFER_SIZE];
        }
        synchronized (this) {
            for (int i = 0; i < len; ++i) {
                this.buffer[this.writePos] = data[off + i];
                this.writePos = (this.writePos + 1) % BUFFER_SIZE;
                if (this.writePos == (this.readPos + BUFFER_SIZE - 100) % BUFFER_SIZE) {
                    throw new IOException();
                }
            }
            if (this.writerTask == null) {
                this.writerTask = this.scheduler.requestThread(this, 3, (byte) 0);
            }
            this.notifyAll();
        }
    }

    /** Closes the socket; the writer thread ends once it sees the flag. */
    public void close(int guard) {
        synchronized (this) {
            this.closed = true;
            this.notifyAll();
        }
        try {
            if (this.input != null) {
                this.input.close();
            }
            if (this.output != null) {
                this.output.close();
            }
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (IOException e) {
        }
    }

    public void clear(int guard) {
        close(guard);
    }

    public void release(int guard) {
        close(guard);
    }

    @Override
    public void run() {
        try {
            while (true) {
                int start;
                int len;
                synchronized (this) {
                    if (this.readPos == this.writePos) {
                        if (this.closed) {
                            break;
                        }
                        try {
                            this.wait();
                        } catch (InterruptedException e) {
                        }
                    }
                    if (this.closed && this.readPos == this.writePos) {
                        break;
                    }
                    start = this.readPos;
                    len = this.writePos >= this.readPos ? this.writePos - this.readPos : BUFFER_SIZE - this.readPos;
                }
                if (len > 0) {
                    try {
                        this.output.write(this.buffer, start, len);
                    } catch (IOException e) {
                        this.ioError = true;
                    }
                    boolean drained;
                    synchronized (this) {
                        this.readPos = (this.readPos + len) % BUFFER_SIZE;
                        drained = this.readPos == this.writePos;
                    }
                    try {
                        if (drained) {
                            this.output.flush();
                        }
                    } catch (IOException e) {
                        this.ioError = true;
                    }
                }
            }
            try {
                this.output.close();
            } catch (IOException e) {
            }
        } catch (Exception e) {
            ClientException.reportError(null, e);
        }
    }
}
