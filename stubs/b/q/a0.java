// Stand-in for AndroidX ViewModelProvider.Factory: builds a view model of the given class.
package b.q;

public interface a0 {
    <T extends y> T a(Class<T> modelClass);
}
