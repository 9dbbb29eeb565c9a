/*
 * Inflates the gallery layout and obtains a GalleryViewModel kept in the fragment's store under a
 * key derived from the class's canonical name. It then hands the model's text field an anonymous q
 * whose callback copies each received string into the text view.
 */
package whatsapp.status.statusdownload.status.saver.statussaver.ui.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import b.q.a0;
import b.q.b0;
import b.q.d0;
import b.q.e0;
import b.q.q;
import b.q.y;

import app.ui.gallery.GalleryViewModel;

import downloadstatus.statussaver.statusdownloader.savestatus.R;

public class GalleryFragment extends Fragment {

    public GalleryViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        // Looks up the view model in the fragment's store, creating it through the factory if missing
        e0 store = p();
        a0 factory = j();
        String canonicalName = GalleryViewModel.class.getCanonicalName();
        // getCanonicalName returns null only for local or anonymous classes; GalleryViewModel is a
        // named class, so this check passes.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<GalleryViewModel> modelClass = GalleryViewModel.class;
        String key = c.b.a.a.a_2.g("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        y model = store.a.get(key);
        // An entry already of GalleryViewModel type is reused, and a d0 factory gets b called with
        // it; any other entry, including none, leads to creating a new model.
        if (modelClass.isInstance(model)) {
            if (factory instanceof d0) {
                ((d0) factory).b(model);
            }
        } else {
            model = factory instanceof b0 ? ((b0) factory).c(key, GalleryViewModel.class) : factory.a(GalleryViewModel.class);
            // put returns what the key held before; a displaced entry, which can only be a
            // non-GalleryViewModel object, has a() called on it before being dropped.
            y previousModel = store.a.put(key, model);
            if (previousModel != null) {
                previousModel.a();
            }
        }
        viewModel = (GalleryViewModel) model;
        View root = inflater.inflate(R.layout.fragment_gallery, container, false);
        final TextView textView = root.findViewById(R.id.text_gallery);
        viewModel.text.d(this, new q() {
            @Override
            public void a(Object o) {
                // Each value passed to a is cast to String, so a non-String value would throw
                // ClassCastException.
                String it = (String) o;
                textView.setText(it);
            }
        });
        return root;
    }
}
