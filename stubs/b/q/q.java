// Stand-in for AndroidX Observer: receives each new LiveData value.
package b.q;

public interface q<T> {
    void a(T value);
}
