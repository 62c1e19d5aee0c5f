// Stand-in for the HTTP library's form POST request: URL-encoded fields, then an observable typed by the reply class.
package l.f.i;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

public class r {
    private final String url;
    private final StringBuilder form = new StringBuilder();

    r(String url) {
        this.url = url;
    }

    public r q(String key, Object value) {
        if (form.length() > 0) form.append('&');
        form.append(URLEncoder.encode(key, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8));
        return this;
    }

    public <T> Observable<T> b(Class<T> type) {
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

        public <R> R g(Function<? super Observable<T>, ? extends R> converter) {
            return converter.apply(this);
        }
    }
}
