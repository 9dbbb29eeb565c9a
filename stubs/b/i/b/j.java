// Stand-in for AndroidX NotificationCompat.Builder: collects the fields and builds a framework Notification.
package b.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class j {
    private final Context context;
    private final String channelId;
    private CharSequence title, text;
    /** Carries icon, flags and time. */
    public Notification m = new Notification();
    /** Priority. */
    public int g;
    /** Category. */
    public String i;
    /** Content intent. */
    public PendingIntent f;

    public j(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        m.when = System.currentTimeMillis();
    }

    public j d(int flag, boolean on) {
        if (on) m.flags |= flag; else m.flags &= ~flag;
        return this;
    }

    public j c(CharSequence title) { this.title = title; return this; }
    public j b(CharSequence text) { this.text = text; return this; }

    public Notification a() {
        Notification.Builder b = Build.VERSION.SDK_INT >= 26 ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        Notification n = b.setSmallIcon(m.icon).setContentTitle(title).setContentText(text).setContentIntent(f)
                .setPriority(g).setCategory(i).setWhen(m.when).build();
        n.flags |= m.flags;
        return n;
    }
}
