/*
 * Reads a response body from an HttpCodec's carrier source and ends the exchange when a read
 * fails. The constructor wraps the raw source's timeout in a ForwardingTimeout. closeBody detaches
 * that timeout, moves the codec from state 5 to 6, and passes any trailers to the client's cookie
 * jar for the upstream URL.
 */
package unnamed;

import java.io.IOException;
import okhttp3.CookieJar;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;
import okio.Timeout;

/** Forwards calls to another source. */
public abstract class ForwardingSource implements DataSource {
    public boolean closed;
    public final HttpCodec connection;
    public final HttpUrl upstream;

    public final ForwardingTimeout timeoutState;

    @Override
    public final Timeout getTimeout() {
        return this.timeoutState;
    }

    @Override
    public long read(long byteCount, Buffer sink) {
        // Null check on sink, so a null fails before anything is read.
        sink.getClass();
        try {
            return ((BufferedInput) connection.carrier.source).read(byteCount, sink);
        } catch (Exception e) {
            // the source may throw IOException without declaring it
            if (e instanceof IOException) {
                // On IOException the connection stops taking new streams and the body is closed
                // with no trailers; the exception then propagates.
                connection.link.noNewStreams();
                this.closeBody(HttpCodec.NO_TRAILERS);
            }
            throw e;
        }
    }

    public final void closeBody(Headers trailers) {
        trailers.getClass();
        HttpCodec codec = this.connection;
        // State 6 returns at once, so a repeated closeBody does nothing; any state other than 5 or
        // 6 throws.
        if (codec.state == 6) {
            return;
        }

        if (codec.state != 5) {
            throw new IllegalStateException("state: " + codec.state);
        }

        ForwardingTimeout timeout = this.timeoutState;
        Timeout delegate = timeout.delegate;
        // Timeout.NONE is put in first, and then the old delegate's deadline and timeout are
        // cleared.
        timeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        codec.state = 6;
        // Cookies are taken from trailers only when there are any and both a client and a cookie
        // jar exist.
        if (trailers.size() > 0) {
            ClientConfig client = codec.client;
            if (client != null) {
                CookieJar cookieStore = client.cookieStore;
                if (cookieStore != null) {
                    HttpHeaders.receiveHeaders(cookieStore, this.upstream, trailers);
                }
            }
        }
    }

    public ForwardingSource(HttpCodec connection, HttpUrl upstream) {
        upstream.getClass();
        this.connection = connection;
        this.upstream = upstream;
        Timeout timeout = ((BufferedInput) connection.carrier.source).raw.timeout();
        timeout.getClass();
        ForwardingTimeout forwarding = new ForwardingTimeout();
        forwarding.delegate = timeout;
        this.timeoutState = forwarding;
    }
}
