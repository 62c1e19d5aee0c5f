// Stand-in for the HTTP library's observer: a value, then completion, or an error.
package h.a.a.g;

public abstract class a<T> {
    public abstract void f(T value);

    public abstract void b();

    public abstract void onError(Throwable e);
}
