package whatsapp.status.statusdownload.status.saver.statussaver.ui.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.gallery.GalleryViewModel;
import b.b.c.i;
import b.n.b.w;
import downloadstatus.statussaver.statusdownloader.savestatus.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {
    @Test
    public void pagerShowsTheViewModelTextAndKeepsOneModelPerStore() {
        i activity = Robolectric.buildActivity(i.class).setup().get();
        final GalleryFragment fragment = new GalleryFragment();
        ViewPager pager = new ViewPager(activity, null);
        activity.setContentView(pager);
        pager.setAdapter(new w(activity.v()) {
            @Override
            public Fragment f(int position) {
                return fragment;
            }

            @Override
            public int c() {
                return 1;
            }

            @Override
            public CharSequence d(int position) {
                return "Gallery";
            }
        });
        assertEquals("This is gallery fragment", ((TextView) pager.findViewById(R.id.text_gallery)).getText().toString());
        GalleryViewModel model = fragment.viewModel;
        fragment.onCreateView(activity.getLayoutInflater(), pager, null);
        assertSame(model, fragment.viewModel);
    }
}
