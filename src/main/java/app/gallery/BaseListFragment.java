/*
 * Fragment base whose J override, after calling super, stores f() cast to AppCompatActivity in the
 * public activity field; a non-null result of another type throws ClassCastException.
 */
package app.gallery;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class BaseListFragment extends Fragment
{
    public AppCompatActivity activity;

    @Override
    public void J(Bundle savedInstanceState)
    {
        super.J(savedInstanceState);
        activity = (AppCompatActivity)f();
    }

}
