package unnamed;

import java.io.IOException;

/** Forwards calls to another source. */
public abstract class ForwardingSource implements DataSource {
    public boolean closed;
    public final HttpCodec connection;
    public final RequestUrl upstream;

    public final ForwardingTimeout timeoutState;

    @Override
    public final t03 getTimeout() {
        return this.timeoutState;
    }

    @Override
    public long read(long byteCount, DataBuffer sink) {
        HttpCodec connection = this.connection;
        // Fails fast with a NullPointerException if sink is null.
        sink.getClass();
        try {
            return ((BufferedInput) connection.carrier.source).read(byteCount, sink);
        } catch (Exception e) {
            // the source may throw IOException without declaring it
            if (e instanceof IOException) {
                // After an I/O failure the connection takes no new streams, and the body is closed
                // with empty trailers before the exception is rethrown.
                connection.link.noNewStreams();
                this.closeBody(HttpCodec.NO_TRAILERS);
            }
            throw e;
        }
    }

    public final void closeBody(HeaderList bytesRead) {
        bytesRead.getClass();
        HttpCodec codec = this.connection;
        // Closing twice is harmless: state 6 means already closed. Any state other than 5 is an
        // error.
        if (codec.state == 6) {
            return;
        }

        if (codec.state != 5) {
            throw new IllegalStateException("state: " + (int) codec.state);
        }

        ForwardingTimeout timeout = this.timeoutState;
        t03 delegate = timeout.delegate;
        // The delegate is detached first, so timeout calls on this source after close no longer
        // reach the underlying source.
        timeout.delegate = t03.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        codec.state = 6;
        // Trailers go to the cookie store only when there are some and both the client and its
        // store are present.
        if (bytesRead.size() > 0) {
            ClientConfig client = codec.client;
            if (client != null) {
                CookieStore cookieStore = client.cookieStore;
                if (cookieStore != null) {
                    CookieSupport.receiveHeaders(cookieStore, this.upstream, bytesRead);
                }
            }
        }
    }

    public ForwardingSource(HttpCodec connection, RequestUrl upstream) {
        upstream.getClass();
        this.connection = connection;
        this.upstream = upstream;
        // Wraps the underlying timeout so that closeBody can detach it.
        t03 timeout = ((BufferedInput) connection.carrier.source).raw.timeout();
        timeout.getClass();
        ForwardingTimeout forwarding = new ForwardingTimeout();
        forwarding.delegate = timeout;
        this.timeoutState = forwarding;
    }
}
