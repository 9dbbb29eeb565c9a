// Stand-in for AppCompat's activity base class (the app's activities extend it); the work is in AppCompatActivity.
package b.b.c;

import androidx.appcompat.app.AppCompatActivity;

public class i extends AppCompatActivity {
}
