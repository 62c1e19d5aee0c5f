// Stand-in for ButterKnife's Unbinder: the type every generated _ViewBinding implements.
package butterknife;

public interface Unbinder {
    void unbind();
}
