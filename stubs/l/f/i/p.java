// Stand-in for the HTTP library's entry point: form POST requests against one base URL.
package l.f.i;

public class p {
    private static String base;

    public static void baseUrl(String url) {
        base = url;
    }

    public static r n(String url) {
        return new r(base + url);
    }
}
