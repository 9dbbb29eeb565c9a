// Stand-in for AndroidX ViewModelProvider.OnRequeryFactory: told when a stored view model is reused.
package b.q;

public class d0 {
    public void b(y model) { }
}
