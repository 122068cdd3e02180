// Stand-in for TFC's tooltip registration callback.
package net.dries007.tfc.util.tooltip;

public interface RegisterCallback<T, B> {
    void register(String name, T tooltip, Class<? extends B> blockClass);
}
