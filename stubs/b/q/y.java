// Stand-in for AndroidX ViewModel: a() is called when it is cleared from its store.
package b.q;

public abstract class y {
    public void a() { }
}
