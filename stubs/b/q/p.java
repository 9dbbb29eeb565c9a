// Stand-in for AndroidX MutableLiveData: i() sets the value.
package b.q;

import androidx.lifecycle.LiveData;

public class p<T> extends LiveData<T> {
    public void i(T value) { setValue(value); }
}
