// Stand-in for the permission helper's callback: a = granted (all when every one is), b = denied (never = permanently).
package g.c.a;

import java.util.List;

public interface d_2 {
    void a(List<String> permissions, boolean all);

    void b(List<String> permissions, boolean never);
}
