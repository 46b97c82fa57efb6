// OkHttp 4's internal HttpUrl.Builder.parse, reached from Java under its JVM name
package unnamed;

import okhttp3.HttpUrl;

final class HttpUrlParser {
    static HttpUrl.Builder parse(HttpUrl.Builder builder, HttpUrl base, String input) {
        return builder.parse$okhttp(base, input);
    }
}
