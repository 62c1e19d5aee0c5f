// Stand-in for the HTTP library's form POST request: URL-encoded fields, then an observable typed by the reply class.
package rxhttp.wrapper.param;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/**
 * Builds a holder of URL, encoded form and reply class that never sends anything, unlike RxHttp,
 * whose observable makes the request on subscription.
 */
public class RxHttpFormParam {
    private final String url;
    private final StringBuilder form = new StringBuilder();

    RxHttpFormParam(String url) {
        this.url = url;
    }

    public RxHttpFormParam add(String key, Object value) {
        if (form.length() > 0) form.append('&');
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return new Observable<>(url, form.toString(), type);
    }

    public static class Observable<T> {
        public final String url, body;
        public final Class<T> type;

        Observable(String url, String body, Class<T> type) {
            this.url = url;
            this.body = body;
            this.type = type;
        }

        public <R> R to(Function<? super Observable<T>, ? extends R> converter) {
            return converter.apply(this);
        }
    }
}
