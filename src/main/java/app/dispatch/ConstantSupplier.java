/*
 * Returns the value given at construction from every call to a, ignoring the container.
 */
package app.dispatch;

public final class ConstantSupplier implements f_2 {
    public final Object value;

    public ConstantSupplier(Object obj) {
        this.value = obj;
    }

    @Override
    public Object a(s_2 container) {
        return this.value;
    }
}
