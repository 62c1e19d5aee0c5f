// Stand-in for the HTTP library's entry point: form POST requests against one base URL.
package rxhttp.wrapper.param;

/**
 * Unlike RxHttp, which keeps absolute http URLs as given, this stub always prefixes base.
 */
public class RxHttp {
    private static String base;

    public static void baseUrl(String url) {
        base = url;
    }

    public static RxHttpFormParam postForm(String url) {
        return new RxHttpFormParam(base + url);
    }
}
