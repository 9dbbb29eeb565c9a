// Stand-in for AndroidX ViewModelProvider.KeyedFactory: builds a view model for a key.
package b.q;

public abstract class b0 extends d0 implements a0 {
    public abstract <T extends y> T c(String key, Class<T> modelClass);

    @Override
    public <T extends y> T a(Class<T> modelClass) {
        throw new UnsupportedOperationException("a keyed factory is called through c(key, class)");
    }
}
