// Stand-in for the photo-movie listener: started, paused, resumed, progress time, ended.
package g.d.a.k.a;

public interface a_2 {
    void a();

    void b();

    void e();

    void h(int time);

    void i();
}
